/*
 * Checks that ChatLimitHelper.refreshLimits followed by saveLimits writes the current time into
 * both push timestamps in private_prefs.
 */
package app.util;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatLimitHelperTest {

    @Test
    public void pushLimitsAreRefreshedWithTheCurrentTimeInThePrivatePrefs() {
        // Taken before the calls, so a stored time of at least this value proves the write
        // happened during this test; the 0 default fails an absent key.
        long before = System.currentTimeMillis();

        ChatLimitHelper.refreshLimits();
        ChatLimitHelper.saveLimits();

        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("private_prefs", Context.MODE_PRIVATE);
        assertTrue(prefs.getLong("KEY_LAST_STANDARD_PUSH_TIME", 0L) >= before);
        assertTrue(prefs.getLong("KEY_LAST_PUSH_TIME", 0L) >= before);
    }
}
