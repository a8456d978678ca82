// Stand-in for the Caltalia billing SDK (not served by any registry): a placement and the paywall it shows.
package com.caltalia.sdk.domain

class CaltaliaPlacement(val identifier: String, val paywall: CaltaliaPaywall)
