/*
 * Deletes a character's row and then her chat rows by id, reaching the DAOs by casting the use
 * case's repository to DatabaseHolder.
 */
package app.createcharacter

import app.core.DatabaseHolder as CharactersRepositoryImpl

internal suspend fun CreateCharacterViewModel.removeCharacter(characterId: Long) {

    // Remove the item
    val repository = charactersUseCase.repository as CharactersRepositoryImpl
    repository.girlCreateDao.removeCharacter(characterId)
    repository.chatDao.removeChaTById(characterId)
}
