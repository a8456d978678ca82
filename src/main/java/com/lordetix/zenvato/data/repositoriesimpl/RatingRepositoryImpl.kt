/*
 * Stores user reviews in a Firestore collection and keeps the has-reviewed flag in AppPreferences.
 * sendReview does not set the flag, so callers must call userMadeReview separately for
 * isUserMadeReview to return true.
 */
package com.lordetix.zenvato.data.repositoriesimpl

import com.lordetix.zenvato.data.utils.AppPreferences
import com.lordetix.zenvato.domain.repositories.RatingRepository
import com.google.firebase.firestore.FirebaseFirestore
import datasource.PreferencesDataSource
import java.util.Date
import javax.inject.Inject

class RatingRepositoryImpl @Inject constructor(
    private val db: FirebaseFirestore,
    private val appPreferences: AppPreferences,
) : RatingRepository {

    /**
     * A new PreferencesDataSource is built on every read of this property.
     */
    override val dataSource get() = PreferencesDataSource(appPreferences)

    override fun isUserMadeReview(): Boolean {
        return appPreferences.isUserMadeReview()
    }

    override fun sendReview(review: String) {
        val reviewEntity = hashMapOf(
            "review" to review
        )
        // The document id is the current time as Date.toString(). The returned task is not
        // awaited, so write success or failure is not observed here.
        db.collection(REVIEWS_COLLECTION_NAME).document(Date().toString())
            .set(reviewEntity)

    }

    override fun userMadeReview() {
        appPreferences.userMadeReview()
    }

    companion object {
        private const val REVIEWS_COLLECTION_NAME = "reviews"
    }
}
