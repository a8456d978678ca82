package app.createcharacter

import app.core.DatabaseHolder

/**
 * Deletes the character row and its chat rows; requires the repository to be a
 * DatabaseHolder, or the cast throws.
 */
internal suspend fun CreateCharacterViewModel.removeCharacter(characterId: Long) {

    // Remove the item
    val repository = charactersUseCase.getCharactersRepository as DatabaseHolder
    repository.dao.removeCharacter(characterId)
    repository.chatDao.removeChaTById(characterId)
}
