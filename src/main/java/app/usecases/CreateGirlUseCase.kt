package app.usecases

import app.domain.AiRepository

/**
 * Holds the AI repository only, and no operations are defined here.
 */
class CreateGirlUseCase(val ai: AiRepository) {
}
