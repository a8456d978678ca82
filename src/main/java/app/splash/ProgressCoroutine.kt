/*
 * Runs the splash screen's startup work and drives its progress bar. It first starts a Timer that
 * counts ticks once a second, adds a default user if the user table is empty, and starts Glide
 * preloads for the character avatars and both avatar URL lists. It then steps progress from 0 to
 * 100, writing each value into the view model's state flow. The last step logs which elapsed-time
 * bucket applies to analytics and emits Loaded with the subscription result.
 */
package app.splash

import android.app.Activity
import android.os.Bundle
import android.util.Log
import app.core.AvatarUrlBuilder
import app.core.UserRepositoryImpl
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.mappers.toUserDbo
import com.lordetix.zenvato.domain.entities.Gender
import com.lordetix.zenvato.domain.entities.User
import kotlinx.coroutines.delay
import analytics.Analytics
import kotlin.jvm.internal.Ref
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

 suspend fun progressCoroutine(
        delayTimer: Timer, viewModel: SplashViewModel,
        pressedBackCounter: Ref.IntRef,
        activity: Activity,
    ) {
        // counts the seconds spent on the splash screen
        delayTimer.schedule(object : TimerTask() {
            override fun run() {
                // The first tick fires at once, so the count runs one ahead of whole seconds. For
                // example, after 3.5 s the ticks at 0, 1, 2 and 3 s have made it 4.
                pressedBackCounter.element++
            }
        }, 0L, 1000L)
 // Both values come from casting the repository to UserRepositoryImpl, so any other UserRepository
 // implementation makes this throw ClassCastException.
 val userDao = (viewModel.userRepository as UserRepositoryImpl).userDao
        val context = (viewModel.userRepository as UserRepositoryImpl).context

        // Добавляем новый объект, если список пуст
        if (userDao.getAll().isEmpty()) {
            userDao.insert(
                User(
                    1,
                    0,
                    context.getString(R.string.default_user_name_2),
                    Locale.getDefault().displayLanguage,
                    Gender.MALE
                ).toUserDbo()
            )
        }
        // предзагрузка аватарок персонажа
        val loadCharacters = viewModel.getCharactersUseCase.getCharactersRepository.loadAllGirls()
        loadCharacters.map { it.avatarUrl }.forEach {
            viewModel.preloadImage(activity, it)
        }

        // предзагрузка аватарок из Select character
        try {
            // If building the URLs throws, the message is logged and the build runs once more. An
            // exception from that second call leaves this function.
            AvatarUrlBuilder.buildAvatarUrls()
        } catch (e: Exception) {
            Log.d("SelectCharacterTag", e.message.toString())
            AvatarUrlBuilder.buildAvatarUrls()
        }.forEach {
            viewModel.preloadImage(activity, it)
        }

        try {
            AvatarUrlBuilder.buildBlurAvatarUrls()
        } catch (e: Exception) {
            Log.d("SelectCharacterTag", e.message.toString())
            AvatarUrlBuilder.buildBlurAvatarUrls()
        }.forEach {
            viewModel.preloadImage(activity, it)
        }
 // This loop runs 101 steps of delayMillis each, which is about 20 s at the default 200 ms, or 20
 // ms per step once checkSpeedUp has divided it.
 for (i in 0..100) {
            delay(viewModel.delayMillis)

            viewModel.stateFlow.value = SplashState.Progress(i)
            viewModel.checkSpeedUp()

            if (i >= 100) {
                delayTimer.cancel()
                // The tick count picks the bucket; for example, a count of 4 logs the 4-6 s event.
                val eventName = when (pressedBackCounter.element) {
                    in 0..3 -> "splash_progress_end 1-3 s"
                    in 4..6 -> "splash_progress_end 4-6 s"
                    in 7..10 -> "splash_progress_end 7-10 s"
                    in 11..15 -> "splash_progress_end 11-15 s"
                    else -> "splash_progress_end > 15 s"
                }
                val bundle = Bundle()
                bundle.putInt("item", 1)
                Analytics.getInstance().logEvent(bundle, eventName)

                delay(viewModel.delayMillis)
                // Loaded is emitted only after the final step and one more delay, and it carries
                // whether a subscription exists.
                viewModel.stateFlow.value = SplashState.Loaded(viewModel.caltaLiaUseCase.hasSubscription())
            }
        }
}
