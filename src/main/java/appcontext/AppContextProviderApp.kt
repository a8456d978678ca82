package appcontext

import com.lordetix.zenvato.MyApp

/** The running application itself, with the preferences and objects it holds. */
fun AppContextProvider.getApp(): MyApp = MyApp.instance
