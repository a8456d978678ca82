package app.core

import com.google.firebase.firestore.FirebaseFirestore
import com.lordetix.zenvato.domain.repositories.RatingRepository as FirestoreRepository
import app.misc.AppPrefs
import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.data.utils.AppPreferences
import datasource.PreferencesDataSource
import java.util.Date

/**
 * Holds the database and preferences: the review flag lives in the preferences, the review text
 * goes to the "reviews" collection.
 */
class FirestoreDataSource(
    val db: FirebaseFirestore,
    val appPreferences: AppPrefs
) : FirestoreRepository {
    /** The chat reads the flag through a PreferencesDataSource: AppPreferences keeps the same "application_data_prefs" file. */
    override val dataSource: Any get() = PreferencesDataSource(AppPreferences(MyApp.instance))

    override fun isUserMadeReview(): Boolean = appPreferences.prefs.getBoolean("rating", false)

    override fun userMadeReview() {
        appPreferences.prefs.edit().putBoolean("rating", true).apply()
    }

    override fun sendReview(review: String) {
        db.collection("reviews").document(Date().toString()).set(hashMapOf("review" to review))
    }
}
