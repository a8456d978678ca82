/*
 * Keeps a TreeSet cached per resolver and reloads it through FileUtils when asked to or when it is
 * missing or empty. If the set is still empty after loading, it checks whether the instance is a
 * KnownNativeApp of type 2. For such an app with a target SDK of 30 or higher, it logs a
 * package-visibility warning.
 */
package app.analytics

import android.util.Log
import sdk.Settings
import java.util.TreeSet

abstract class NativeAppResolver {
    var resolved: TreeSet<Any>? = null
    abstract fun getProtocol(): String

    /**
     * Synchronized so concurrent callers cannot load and assign resolved at the same time.
     */
    @Synchronized
    fun refresh(rebuildCache: Boolean) {
        // A non-empty cached set is kept unless rebuildCache is true; null or empty always
        // triggers a load.
        if (rebuildCache || resolved == null || resolved!!.isEmpty()) {
            this.resolved = FileUtils.loadResolved(this)
        }
        if (resolved == null || resolved!!.isEmpty()) {
            // This cast throws ClassCastException for any subclass that is not a KnownNativeApp.
            when ((this as KnownNativeApp).type) {
                2 -> {
                    if (Settings.getApplicationContext().applicationInfo.targetSdkVersion >= 30) {
                        Log.w(
                            "i7.d0",
                            "Apps that target Android API 30+ (Android 11+) cannot call Facebook native apps unless the package visibility needs are declared. Please follow https://developers.facebook.com/docs/android/troubleshooting/#faq_267321845055988 to make the declaration."
                        )
                    }
                }
            }
        }
    }
}
