/*
 * Provides a value on demand, chosen by index: 0 returns the application's appComponent, and any
 * other index returns the fragment's factory.
 */
package shop

import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.presentation.fragments.main.shop.ShopFragment
import kotlin.jvm.internal.Lambda

internal class ShopLazyProvider(
    private val fragment: ShopFragment,
    private val index: Int,
) : Lambda<Any?>(ZERO), () -> Any? {
    override fun invoke(): Any? = when (index) {
        ZERO -> (fragment.requireActivity().application as MyApp).appComponent
        else -> fragment.factory
    }

    private companion object {
        private const val ZERO = 0
    }
}
