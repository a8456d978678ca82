// Stand-in for the Caltalia billing SDK (not served by any registry): an error reported to a callback.
package com.caltalia.sdk

class CaltaliaError(val message: String)
