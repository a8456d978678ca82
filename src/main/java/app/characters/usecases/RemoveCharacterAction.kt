/*
 * Builds the coroutine body that deletes a character and then its chat by the same id, through
 * DAOs reached by casting the use case's repository.
 */
package app.characters.usecases

import app.core.DatabaseHolder as CharactersRepositoryImpl
import kotlinx.coroutines.CoroutineScope

fun RemoveCharacterAction(
    viewModel: PaywallStatusViewModel,
    characterId: Long
): suspend CoroutineScope.() -> Unit =
    {
        val repository = viewModel.charactersUseCase.repository as CharactersRepositoryImpl
        repository.girlCreateDao.removeCharacter(characterId)
        repository.chatDao.removeChaTById(characterId)
    }
