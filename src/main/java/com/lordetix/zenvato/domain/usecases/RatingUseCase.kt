/*
 * Forwards review sending and the has-reviewed flag to RatingRepository. sendReview does not set
 * the flag here, so marking the review as made is a separate userMadeReview call.
 */
package com.lordetix.zenvato.domain.usecases

import com.lordetix.zenvato.domain.repositories.RatingRepository
import javax.inject.Inject

class RatingUseCase @Inject constructor(private val ratingRepository: RatingRepository) {

    fun sendReview(review:String){
        ratingRepository.sendReview(review)
    }

    fun isUserMadeReview(): Boolean{
        return ratingRepository.isUserMadeReview()
    }

    fun userMadeReview(){
        ratingRepository.userMadeReview()
    }
}
