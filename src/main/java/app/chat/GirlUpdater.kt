/*
 * Reloads the current character's stored record and writes it back with isFilled set to true.
 */
package app.chat

internal suspend fun ChatViewModel.updateGirl() {
    val currentGirl = girlCreateDao.getGirlById(getCharacter().getId())
    girlCreateDao.updateGirl(
        currentGirl.copy(
            isFilled = true
        )
    )
}
