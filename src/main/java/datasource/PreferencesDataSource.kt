package datasource

import com.lordetix.zenvato.data.utils.AppPreferences

/** A store kept in the app's preferences file. */
class PreferencesDataSource(val preferences: AppPreferences)
