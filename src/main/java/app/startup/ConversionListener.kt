/*
 * Receives AppsFlyer's attribution callbacks. When conversion data arrives, the map, which may be
 * null, goes to Caltalia.addAttribution under the AppsFlyer provider, together with the AppsFlyer
 * UID read with the stored context. Both failure callbacks only log at debug level under one tag,
 * and app-open attribution is ignored.
 */
package app.startup

import android.content.Context
import android.util.Log
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.caltalia.sdk.Caltalia
import com.caltalia.sdk.CaltaliaAttributionProvider

/** Hands AppsFlyer's install conversion data on to Caltalia as the AppsFlyer attribution. */
class ConversionListener(private val context: Context) : AppsFlyerConversionListener {

    override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
        Caltalia.addAttribution(
            CaltaliaAttributionProvider.appsFlyer,
            data,
            AppsFlyerLib.getInstance().getAppsFlyerUID(context)
        )
    }

    override fun onConversionDataFail(error: String?) {
        Log.d(TAG, "conversion data: $error")
    }

    override fun onAppOpenAttribution(data: MutableMap<String, String>?) {}

    override fun onAttributionFailure(error: String?) {
        Log.d(TAG, "attribution: $error")
    }

    companion object {
        private const val TAG = "ConversionListener"
    }
}
