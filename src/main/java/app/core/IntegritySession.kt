package app.core

import android.content.Context
import androidx.appcompat.widget.z3_2
import domain.EmptyItems
import state.ItemsState
import java.security.SecureRandom
import java.util.Base64

class IntegritySession(context: Context) {
    val context: Context

    val integrityManager: ja.d_2

    /**
     * 32 random bytes encode to 44 Base64 characters, fixed for the session's lifetime, so every
     * request from one session shares this nonce.
     */
    val nonce: String =
        Base64.getEncoder().encodeToString(
            ByteArray(32).also { SecureRandom().nextBytes(it) }
        )

    var items: ItemsState = EmptyItems

    init {
        this.context = context
        // The shared integrity component is created once, on first use.
        val component = synchronized(ja.c_2::class.java) {
            if (ja.c_2.a == null) {
                val builder = d6.j_2()
                var componentContext = context
                val applicationContext = context.applicationContext
                // The application context is preferred, so the shared component does not keep a
                // shorter-lived context.
                if (applicationContext != null) {
                    componentContext = applicationContext
                }
                builder.u = componentContext

                ja.c_2.a = z3_2(componentContext, 0)
            }
            ja.c_2.a
        }
        // This cast throws if the component's g is not an oa.h_2.
        integrityManager = (component.g as oa.h_2).c() as ja.d_2
    }
}
