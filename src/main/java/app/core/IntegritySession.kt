package app.core

import android.content.Context
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.StandardIntegrityManager
import java.security.SecureRandom
import java.util.Base64

class IntegritySession(context: Context) {
    val context: Context

    val integrityManager: StandardIntegrityManager

    /**
     * 32 random bytes encode to 44 Base64 characters, fixed for the session's lifetime, so every
     * request from one session shares this nonce.
     */
    val nonce: String =
        Base64.getEncoder().encodeToString(
            ByteArray(32).also { SecureRandom().nextBytes(it) }
        )

    /** Set once the splash starts preparing the token provider, so it is prepared once. */
    var warmUpStarted = false

    /** The prepared Play Integrity token provider, once the warm-up succeeded. */
    var tokenProvider: StandardIntegrityManager.StandardIntegrityTokenProvider? = null

    init {
        this.context = context
        // The application context is preferred, so the manager does not keep a shorter-lived context.
        integrityManager = IntegrityManagerFactory.createStandard(context.applicationContext ?: context)
    }
}
