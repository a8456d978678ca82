/*
 * Reads the paywall screen's one required string argument, previousScreen, from a Bundle, and
 * throws IllegalArgumentException when it is absent or null.
 */
package app.paywall

import android.os.Bundle

data class PaywallFragmentArgs(val previousScreen: String) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaywallFragmentArgs {
            // Sets the bundle's class loader before any value is read, so unparcelled values
            // resolve with this class's loader.
            bundle.classLoader = PaywallFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("previousScreen")) {
                throw IllegalArgumentException("Required argument \"previousScreen\" is missing and does not have an android:defaultValue")
            }
            // A key that is present but mapped to null still fails here, apart from the
            // missing-key check above.
            val previousScreen = bundle.getString("previousScreen")
                ?: throw IllegalArgumentException("Argument \"previousScreen\" is marked as non-null but was passed a null value.")
            return PaywallFragmentArgs(previousScreen)
        }
    }
}
