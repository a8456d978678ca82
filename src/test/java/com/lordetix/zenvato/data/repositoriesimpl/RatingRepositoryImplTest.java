/*
 * Sends one review through RatingRepositoryImpl and reads the reviews collection back from its
 * JSON file under the app's files directory.
 */
package com.lordetix.zenvato.data.repositoriesimpl;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lordetix.zenvato.data.utils.AppPreferences;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RatingRepositoryImplTest {

    @Test
    public void aReviewIsStoredInTheReviewsCollection() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        new RatingRepositoryImpl(FirebaseFirestore.getInstance(), new AppPreferences(app))
                .sendReview("Lovely chats");

        // The file is read right after sendReview returns, so the write must be finished by then;
        // the stored review is matched as an exact object with a single review field.
        File reviews = new File(app.getFilesDir(), "firestore/reviews.json");
        assertTrue(new String(Files.readAllBytes(reviews.toPath()), "UTF-8")
                .contains("{\"review\":\"Lovely chats\"}"));
    }
}
