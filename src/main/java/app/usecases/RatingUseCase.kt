package app.usecases

import app.domain.RatingRepository

/** The RatingUseCase class represents a use case for ratings.
It takes in a RatingRepository instance, which handles the data layer operations for ratings.*/
class RatingUseCase(val ratingRepository: RatingRepository) {
}
