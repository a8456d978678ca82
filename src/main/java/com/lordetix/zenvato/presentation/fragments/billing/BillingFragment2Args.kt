/*
 * Carries one required String argument, previousScreen, to a navigation destination and converts
 * it to and from a Bundle or a SavedStateHandle under the same key. Both readers throw
 * IllegalArgumentException when the key is missing or holds null, so each round trip through a
 * matching writer and reader returns an equal instance.
 */
package com.lordetix.zenvato.presentation.fragments.billing

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class BillingFragment2Args(
    val previousScreen: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Writes under the same key that fromBundle looks up, so fromBundle(args.toBundle())
        // equals args.
        result.putString("previousScreen", this.previousScreen)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("previousScreen", this.previousScreen)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BillingFragment2Args {
            // Points the bundle at this class's loader before any value is read from it.
            bundle.setClassLoader(BillingFragment2Args::class.java.getClassLoader())
            val __previousScreen : String?
            if (bundle.containsKey("previousScreen")) {
                // The key is known to be present here, so a null result means a null was stored
                // under it.
                __previousScreen = bundle.getString("previousScreen")
                if (__previousScreen == null) {
                    throw IllegalArgumentException("Argument \"previousScreen\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"previousScreen\" is missing and does not have an android:defaultValue")
            }
            // Both null paths have thrown by now, so the value is non-null: a Bundle holding
            // "home" gives BillingFragment2Args("home").
            return BillingFragment2Args(__previousScreen)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BillingFragment2Args {
            val __previousScreen : String?
            if (savedStateHandle.contains("previousScreen")) {
                __previousScreen = savedStateHandle["previousScreen"]
                if (__previousScreen == null) {
                    throw IllegalArgumentException("Argument \"previousScreen\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"previousScreen\" is missing and does not have an android:defaultValue")
            }
            return BillingFragment2Args(__previousScreen)
        }
    }
}
