/*
 * Forwards directly to sendStartPrompt, passing newGirl, flag and callback in that order, not in
 * this function's parameter order.
 */
package app.chat

import com.lordetix.zenvato.domain.entities.MessageEntity
import com.lordetix.zenvato.domain.entities.NewGirlEntity

internal suspend fun ChatViewModel.insertNewGirl(
    newGirl: NewGirlEntity,
    callback: (List<MessageEntity>) -> Unit,
    flag: Boolean,
) {
    sendStartPrompt(newGirl, flag, callback)
}
