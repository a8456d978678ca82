package app.usecases

import com.lordetix.zenvato.domain.repositories.RatingRepository

/** The RatingUseCase class represents a use case for ratings.
It takes in a RatingRepository instance, which handles the data layer operations for ratings.*/
class RatingUseCase(val ratingRepository: RatingRepository) {
}
