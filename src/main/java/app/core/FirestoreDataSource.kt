package app.core

import com.google.firebase.firestore.FirebaseFirestore
import com.lordetix.zenvato.domain.repositories.RatingRepository as FirestoreRepository
import app.misc.AppPrefs
import java.util.Date

/**
 * Holds the database and preferences: the review flag lives in the preferences, the review text
 * goes to the "reviews" collection.
 */
class FirestoreDataSource(
    val db: FirebaseFirestore,
    val appPreferences: AppPrefs
) : FirestoreRepository {
    override val dataSource: Any get() = appPreferences

    override fun isUserMadeReview(): Boolean = appPreferences.prefs.getBoolean("rating", false)

    override fun userMadeReview() {
        appPreferences.prefs.edit().putBoolean("rating", true).apply()
    }

    override fun sendReview(review: String) {
        db.collection("reviews").document(Date().toString()).set(hashMapOf("review" to review))
    }
}
