/*
 * A worker that loads a character's avatar bitmap and hands it, together with her stored data and
 * the user, to PushNotificationHelper, which produces her follow-up.
 */
package com.lordetix.zenvato.data.utils.workmanager

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.notification.PushNotificationHelper
import app.notification.StandardNotification
import com.bumptech.glide.Glide
import com.lordetix.zenvato.data.database.ChatHistoryDao
import com.lordetix.zenvato.data.database.GirlCreateDao
import com.lordetix.zenvato.data.mappers.CharacterMapper
import com.lordetix.zenvato.data.network.ApiServiceBackground
import com.lordetix.zenvato.domain.repositories.UserRepository

/**
 * Scheduled per character ("character_id") after the user leaves her chat: she writes a follow-up
 * message, saved to her chat and shown as a notification.
 */
class InAppNotificationWorkManager(
    context: Context,
    params: WorkerParameters,
    private val apiServiceBackground: ApiServiceBackground,
    private val girlCreateDao: GirlCreateDao,
    private val chatDao: ChatHistoryDao,
    private val characterMapper: CharacterMapper,
    private val userRepository: UserRepository
) : Worker(context, params) {

    /**
     * Runs on WorkManager's background thread, which allows the blocking Glide get below.
     */
    override fun doWork(): Result {
        val characterId = inputData.getInt("character_id", -1)
        // If no character is stored for the id, the work fails.
        val girl = characterMapper.girDboToEntity(girlCreateDao.getGirlById(characterId) ?: return Result.failure())
        // submit().get() blocks until the bitmap is decoded or the load fails.
        val avatar = try {
            Glide.with(applicationContext).asBitmap().load(girl.avatarUrl).submit().get()
        } catch (e: Exception) {
            // A failed avatar load still ends as success, so WorkManager does not retry and no
            // helper runs.
            return Result.success()
        }
        PushNotificationHelper(
            applicationContext, StandardNotification(), girl, avatar,
            apiServiceBackground, girlCreateDao, chatDao, userRepository.getUser()
        ).launchPushJob()
        // Reported as success as soon as launchPushJob returns.
        return Result.success()
    }
}
