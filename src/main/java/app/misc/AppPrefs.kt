/*
 * Wraps one private SharedPreferences store; setBackFromChatTimes writes BACK_FROM_CHAT_TIMES in
 * the background through apply.
 */
package app.misc

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

class AppPrefs(application: Application) {

    val prefs: SharedPreferences =
        application.getSharedPreferences("application_data_prefs", Context.MODE_PRIVATE)

    /**
     * Returns the same instance as prefs under a second name.
     */
    val sharedPreferences get() = prefs

    fun setBackFromChatTimes(times: Int) {
        prefs
            .edit()
            .putInt("BACK_FROM_CHAT_TIMES", times)
            .apply()
    }
}
