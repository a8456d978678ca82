// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads, not served in a usable version).
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }

    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}
