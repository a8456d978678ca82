package com.lordetix.zenvato.domain.repositories

/**
 * Records whether the user has already left a review.
 */
interface RatingRepository {
    fun isUserMadeReview():Boolean
    fun userMadeReview()

    fun sendReview(review: String)

    /** Where the review flag is kept: the app's preferences (a PreferencesDataSource). */
    val dataSource: Any
}
