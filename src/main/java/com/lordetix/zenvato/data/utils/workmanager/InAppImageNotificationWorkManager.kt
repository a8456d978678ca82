/*
 * A coroutine worker that posts a character's next gallery picture into her chat, marks that
 * picture as sent and raises her in-app image count.
 */
package com.lordetix.zenvato.data.utils.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.domain.ImageAccessRegistry
import app.usecases.ChatUseCase
import com.lordetix.zenvato.data.database.GirlCreateDao
import com.lordetix.zenvato.data.mappers.CharacterMapper
import com.lordetix.zenvato.domain.entities.MessageEntity

/**
 * Scheduled per character ("character_id") after the user leaves her chat: she sends her next
 * picture (beach or hot, by her gallery) into the chat.
 */
class InAppImageNotificationWorkManager(
    context: Context,
    params: WorkerParameters,
    private val girlCreateDao: GirlCreateDao,
    private val characterMapper: CharacterMapper,
    private val chatUseCase: ChatUseCase,
    private val imagesRepository: ImageAccessRegistry
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // A missing key gives -1, which is then looked up like any other id.
        val characterId = inputData.getInt("character_id", -1)
        // If no character is stored for the id, the work ends as failed and nothing is sent.
        val girl = characterMapper.girDboToEntity(girlCreateDao.getGirlById(characterId) ?: return Result.failure())
        val imageUrl = if (girl.beachGallery) imagesRepository.getNextBeachImageUrl(characterId)
        else imagesRepository.getNextHotImageUrl(characterId)
        chatUseCase.sendMessage(
            characterId.toLong(),
            MessageEntity(message = "", sentByUser = false, characterAvatar = girl.avatarUrl, isIncludeImage = true, imageUrl = imageUrl, isMessageRead = false)
        )
        // Marked only after sendMessage returns, so an exception there leaves the image unmarked.
        imagesRepository.markImageSent(characterId, imageUrl)
        // The raised count lives only on the entity until updateGirl writes it back through the
        // mapper.
        girl.sentImagesInAppNotificationCount++
        girlCreateDao.updateGirl(characterMapper.girlEntityToDbo(girl))
        return Result.success()
    }
}
