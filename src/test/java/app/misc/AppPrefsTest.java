/*
 * Checks under Robolectric that AppPrefs writes its back-from-chat counter to the
 * application_data_prefs file, and that the app's name resource resolves to the expected string.
 */
package app.misc;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {

    @Test
    public void backFromChatTimesIsKeptInTheAppDataFile() {
        Application app = RuntimeEnvironment.getApplication();
        new AppPrefs(app).setBackFromChatTimes(3);

        // A default of 0 makes the check fail if the 3 went to another file or key.
        assertEquals(3, app.getSharedPreferences("application_data_prefs", Context.MODE_PRIVATE)
                .getInt("BACK_FROM_CHAT_TIMES", 0));
        assertEquals("Zenvato", app.getString(com.lordetix.zenvato.R.string.app_name));
    }
}
