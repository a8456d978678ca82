// Stand-in for the Caltalia billing SDK (not served by any registry): the attribution sources the app names.
package com.caltalia.sdk

enum class CaltaliaAttributionProvider { appsFlyer, firebase }
