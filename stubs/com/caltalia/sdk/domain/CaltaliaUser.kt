// Stand-in for the Caltalia billing SDK (not served by any registry): the user the SDK loaded.
package com.caltalia.sdk.domain

class CaltaliaUser(val userId: String, val subscriptions: List<CaltaliaSubscription>)
