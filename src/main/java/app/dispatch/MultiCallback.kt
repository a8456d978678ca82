/*
 * Runs one-argument callbacks for fragments, purchase results, coroutines and collection helpers
 * in one class. kind chooses the behaviour, and target holds the object it acts on, cast to the
 * type that kind expects. invoke(Any?) is the entry point: some kinds are handled there, while
 * others pass to onItemSelected, onProductSelected, onError or the String overload, and each of
 * these switches on kind again. A target of the wrong type for its kind fails with a
 * ClassCastException at the cast.
 */
package app.dispatch

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.chips.OptionItem
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.MainActivity
import com.lordetix.zenvato.presentation.fragments.create_character.character_customization.CharacterCustomizationFragment
import com.lordetix.zenvato.presentation.fragments.create_character.entername.EnterNameFragment
import com.lordetix.zenvato.presentation.fragments.create_character_2.enter_name.EnterName2Fragment
import com.lordetix.zenvato.presentation.fragments.create_character_2.hobbies.Hobbies2Fragment
import com.lordetix.zenvato.presentation.fragments.create_character_2.personality.Personality2Fragment
import com.lordetix.zenvato.presentation.fragments.gallery.CharacterGalleryFragment
import com.lordetix.zenvato.presentation.fragments.main.select_girl.ChooseGirlFragment
import com.lordetix.zenvato.presentation.fragments.paywalls.PaywallFragment2
import com.lordetix.zenvato.presentation.fragments.paywalls.PaywallFragment3
import com.lordetix.zenvato.presentation.fragments.paywalls.PaywallFragment4
import com.lordetix.zenvato.presentation.fragments.paywalls.other.BillingUtils
import com.lordetix.zenvato.presentation.fragments.start_screens.girl_character.GirlBestParametersFragment
import com.caltalia.sdk.CaltaliaPurchaseResult
import com.caltalia.sdk.domain.CaltaliaProduct
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.domain.PurchaseState
import kotlinx.coroutines.sync.Semaphore

/** Flattened from many sibling functors. Dispatches on [kind]. */
class MultiCallback(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Handles position clicks for kind 13; every other kind lands in the final branch and
     * must carry a GirlBestParametersFragment.
     */
    fun onItemSelected(it: Int) {
        when (kind) {
            13 -> {
                val fragment = target as ChooseGirlFragment
                fragment.selectedIndex = it
            }

            else -> {
                val fragment = target as GirlBestParametersFragment
                fragment.viewModel.selectedIndex = it
            }
        }
    }

    /**
     * Kinds 14 to 16 update a paywall fragment's selected product and its yearly flag.
     */
    fun onProductSelected(it: CaltaliaProduct) {
        when (kind) {
            14 -> {
                val fragment = target as PaywallFragment2
                // The view model receives only whether the product is yearly, while the fragment
                // stores the full product.
                fragment.viewModel.updateSelectedProduct(BillingUtils.isYearly(it))
                fragment.selectedProduct = it
            }

            15 -> {
                Log.d("tag_benefit", "name ${it.name}")
                val fragment = target as PaywallFragment3
                fragment.paywallViewModel.updateSelectedProduct(BillingUtils.isYearly(it))
                fragment.product = it
            }

            16 -> {
                Log.d("tag_benefit", "name ${it.name}")
                val fragment = target as PaywallFragment4
                fragment.paywallViewModel.updateSelectedProduct(BillingUtils.isYearly(it))
                fragment.product = it
            }
        }
    }

    /**
     * A null error still runs the branch, so kind 23 resumes even on normal completion.
     */
    fun onError(e: Throwable?) {
        when (kind) {
            23 -> {
                (target as CancellableContinuation<Unit>).resume(Unit)
            }

            25 -> {
                (target as Semaphore).release()
            }
        }
    }

    override fun invoke(it: Any?): Any? {
        when (kind) {
            1 -> {
                val entry = it as Map.Entry<*, *>
                val value = entry.value as View
                // Example: with target ["hero"], an entry whose view has the transition name
                // "hero" gives true, and a view with another name or no name gives false.
                return (target as Collection<String>).contains(ViewCompat.getTransitionName(value))
            }

            5 -> {
                val result = it as CaltaliaPurchaseResult
                // A null subscription counts as not active, so such results fall through to the
                // failure checks.
                if (result.subscription?.isActive() == true) {
                    (target as MutableStateFlow<PurchaseState>).value = PurchaseState.SUCCESS
                } else {
                    // Without an error, only a purchase still waiting for acknowledgement counts as failed
                    if (result.error == null && result.purchase?.isAcknowledged != false) {
                        return Unit
                    }
                    (target as MutableStateFlow<PurchaseState>).value = PurchaseState.FAILED
                }
                return Unit
            }

            8, 9, 12, 20 -> {
                // These kinds all take a String, so any other argument fails the cast; the String
                // overload then picks the action by kind.
                invoke(it as String)
                return Unit
            }

            10 -> {
                val selectedItems = it as List<Int>
                Log.d("tag_items", "onSelectedListChanged: ${selectedItems.size}")
                // Example: two selected items give the text "2/3". binding must be non-null here,
                // or the call throws.
                val countText = "${selectedItems.size}/3"
                Log.d("tag_items", "new text: $countText")
                val fragment = target as Hobbies2Fragment
                fragment.binding!!.tvSelected.text = countText
                fragment.viewModelLazy.value.selectedHobbyIndices = selectedItems
                return Unit
            }

            13, 18 -> {
                // Kind 13 sets the index on ChooseGirlFragment directly, while kind 18 sets it on
                // the view model of GirlBestParametersFragment.
                onItemSelected((it as Number).toInt())
                return Unit
            }

            14, 15, 16, 17 -> {
                onProductSelected(it as CaltaliaProduct)
                return Unit
            }

            19 -> {
                // The identity check lets a collection that contains itself print a marker instead
                // of recursing into its own toString.
                return if (it === target) "(this Collection)" else it.toString()
            }

            21 -> {
                val i = (it as Number).toInt()
                // Returns null for a group that did not take part in the match.
                return (target as MatchGroupCollection)[i]
            }

            22 -> {
                val input = it as IntRange
                // The end of the range is inclusive: 1..3 on "kotlin" gives "otl".
                return (target as CharSequence).substring(input)
            }

            23 -> {
                onError(it as Throwable?)
                return Unit
            }

            24 -> {
                val e = it as Throwable
                val copier = target as (Throwable) -> Throwable
                // Example: for IllegalStateException("x"), a copy with the message "x" is
                // returned, while a copy with the message "y" gives null. A copier that throws
                // also gives null.
                return try {
                    val r = copier.invoke(e)
                    if (e.message == r.message || r.message == e.toString()) {
                        r
                    } else {
                        null
                    }
                } catch (t: Throwable) {
                    null
                }
            }

            25 -> {
                // Kind 25 releases one semaphore permit whatever the outcome, even when the cause
                // is null.
                onError(it as Throwable?)
                return Unit
            }

            else -> return Unit
        }
    }

    operator fun invoke(p0: String) {
        when (kind) {

            8 -> {
                val fragment = target as EnterNameFragment
                // EDITABLE makes the field hold editable text, so the user can go on typing after
                // it is filled.
                fragment.binding.et.setText(p0, TextView.BufferType.EDITABLE)
            }

            9 -> {
                val fragment = target as EnterName2Fragment
                fragment.binding.et.setText(p0, TextView.BufferType.EDITABLE)
            }

            12 -> {
                val fragment = target as CharacterGalleryFragment
                val project = fragment.character
                val bundle =
                    Bundle().apply {
                        putString("imageUrl", p0)
                        putString("characterName", project.name)
                    }
                // requireActivity throws if the fragment is not attached, and the non-null
                // assertion throws if the activity has no nav host yet.
                val navHost = (fragment.requireActivity() as MainActivity).navHostFragment!!
                navHost.findNavController()
                    .navigate(R.id.galleryImageFragment, bundle, null)
            }

            else -> {
                (target as ArrayList<String>).add(p0)
            }
        }
    }
}
