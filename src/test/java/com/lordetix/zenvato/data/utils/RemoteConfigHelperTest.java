/*
 * Sets up remote config and checks that each switch and value read through RemoteConfigHelper and
 * ChatLimitHelper equals its bundled default. It then parses the create-character default.
 */
package com.lordetix.zenvato.data.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.util.ChatLimitHelper;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lordetix.zenvato.presentation.fragments.create_character_2._data.CreateCharacterData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigHelperTest {

    @Test
    public void switchesAnswerTheirDefaultsOnceRemoteConfigIsSetUp() {
        // getResult is read at once, so the returned task must already be complete, or it throws
        // IllegalStateException; its result here is false.
        assertFalse(RemoteConfigHelper.setupRemoteConfig().getResult());
        assertEquals(FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS,
                FirebaseRemoteConfig.getInstance().getInfo().getLastFetchStatus());

        // Each expected value is the bundled default, so changing a default file changes the
        // numbers this test expects.
        assertEquals(3L, RemoteConfigHelper.INSTANCE.paywallType());
        assertEquals("subs", RemoteConfigHelper.INSTANCE.getMonetizationGroup());
        assertEquals(1.0, ChatLimitHelper.getChatTemperature(), 0.0);
        assertEquals(0.5, ChatLimitHelper.getChatFrequency(), 0.0);
        assertEquals(2, ChatLimitHelper.getShowNotificationDialogInterval());
        assertEquals(9L, ChatLimitHelper.getCountOfFreeGirls());
        // Switches that are on only at 2 stay off with their default of 1.
        assertFalse(ChatLimitHelper.shouldShowConnectionDialog());
        assertFalse(ChatLimitHelper.shouldSendFirstImageAfterMessage());
        assertEquals("You feel more attracted to me. Show it!",
                FirebaseRemoteConfig.getInstance().getString("LEVEL_UP_PROMPT"));
    }

    @Test
    public void createCharacterDataDefaultIsParsedFromTheRawFile() {
        // Read through ChatLimitHelper from the raw default; Emily must be among the names, and
        // exactly three relationships must be locked.
        CreateCharacterData data = ChatLimitHelper.getCreateCharacterData();

        assertTrue(data.getNames().getValues().contains("Emily"));
        assertEquals(3, data.getRelationships().getLockedCount());
        assertFalse(data.getFlirtyLevels().getValues().isEmpty());
    }
}
