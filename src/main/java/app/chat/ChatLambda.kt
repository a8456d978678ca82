/*
 * A single callback class whose invoke branches on kind, and the argument's expected type depends
 * on that kind: a mismatched argument throws ClassCastException. Kinds 0, 1, 2, 4 and 5 push a
 * message list into the chat adapter, each with a different follow-up. Kind 3 hides the keyboard,
 * while 6 and 11 start view-model work. Kinds 7 and 9 open the gallery image screen. Kinds 8, 10
 * and 13 take an Activity and act on the fragment, and 12 submits a review. Any other kind posts
 * ChatFragmentProvider(ctx, 16) to the UI thread.
 */
package app.chat

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.navigation.runWithActivity
import com.lordetix.zenvato.R
import com.lordetix.zenvato.domain.entities.MessageEntity
import com.lordetix.zenvato.presentation.fragments.chat.ChatFragment
import app.core.FirestoreDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date
import kotlin.jvm.internal.Lambda

internal class ChatLambda(val ctx: ChatFragment, val kind: Int) : Lambda<Unit>(1), Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                // The cast checks only that the argument is a List, not its element type, so a
                // wrong element type fails later, when an element is read.
                val list = p1 as List<MessageEntity>
                val fragment = ctx
                fragment.chatAdapter.updateMessages(list)
                // Kinds 0 and 4 behave the same: they update the adapter, then refresh through the
                // companion refreshChatList.
                ChatFragment.refreshChatList(fragment)
            }

            1 -> {
                val list = p1 as List<MessageEntity>
                val fragment = ctx
                fragment.chatAdapter.updateMessages(list)
                // Kind 1 refreshes through the fragment's own refreshAdapter instead of
                // refreshChatList.
                fragment.refreshAdapter()
            }

            2 -> {
                val list = p1 as List<MessageEntity>
                val fragment = ctx
                // Kind 2 updates the adapter with no refresh call.
                fragment.chatAdapter.updateMessages(list)
            }

            4 -> {
                val list = p1 as List<MessageEntity>
                val fragment = ctx
                fragment.chatAdapter.updateMessages(list)
                ChatFragment.refreshChatList(fragment)
            }

            5 -> {
                val list = p1 as List<MessageEntity>
                val fragment = ctx
                // Kind 5 performs the update inside the block given to runWithActivity rather than
                // directly.
                fragment.runWithActivity {
                    fragment.chatAdapter.updateMessages(list)
                }
            }

            3 -> {
                // The Activity argument is cast but not used; the keyboard is hidden through
                // requireActivity, which throws if the fragment is detached.
                val activity = p1 as Activity
                (ctx.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(ctx.requireActivity().currentFocus?.windowToken, 0)
            }

            6, 11 -> {
                val entity = p1 as MessageEntity
                val fragment = ctx
                val vm = fragment.chatViewModel
                when (kind) {
                    6 -> {

                        // The save is launched on the IO dispatcher in the view model's scope, so
                        // it is tied to the view model's lifetime, not the fragment's.
                        vm.viewModelScope.launch(Dispatchers.IO) {
                            fragment.chatViewModel.saveMessage(entity)
                        }
                    }

                    else -> {

                        // When sendFirstImageMessage calls back, the character intro is fetched
                        // inside runWithActivity.
                        vm.viewModelScope.launch {
                            fragment.chatViewModel.sendFirstImageMessage {
                                ctx.runWithActivity {
                                    fragment.getCharacterIntro()
                                }
                            }
                        }
                    }
                }
            }

            7 -> {
                val url = p1 as String
                val fragment = ctx
                // Kinds 7 and 9 build the same imageUrl bundle and navigate to
                // galleryImageFragment with no navigation options.
                Bundle().apply {
                    putString("imageUrl", url)
                }.let {
                    fragment.findNavController().navigate(R.id.galleryImageFragment, it, null)
                }
            }

            8, 10, 13 -> {
                // All three kinds require an Activity argument, but only kind 13 uses it.
                val activity = p1 as Activity
                when (kind) {
                    8 -> ctx.lifecycleScope.launch {
                        ctx.updateCharacterIntro()
                    }

                    10 -> {

                        // The confetti view is made visible before playAnimation, and nothing in
                        // this branch hides it again.
                        ctx.binding!!.animConfetti.apply {
                            visibility = View.VISIBLE
                        }
                        ctx.binding!!.animConfetti.playAnimation()
                    }

                    // The scroll is posted to the UI thread as a ChatScrollRunnable in mode 0.
                    13 -> activity.runOnUiThread(
                        ChatScrollRunnable(
                            fragment = ctx,
                            mode = 0
                        )
                    )
                }
            }

            9 -> {
                val url = p1 as String
                val fragment = ctx
                // Subscribers open the image directly. Others get refreshChat and then a kind-8
                // ChatLambda passed to runWithActivity, which updates the character intro.
                if (fragment.chatViewModel.isUserHaveSubscription()) {
                    Bundle().apply {
                        putString("imageUrl", url)
                    }.let {
                        fragment.findNavController().navigate(R.id.galleryImageFragment, it, null)
                    }
                } else {
                    fragment.refreshChat()
                    fragment.runWithActivity(ChatLambda(fragment, 8))
                }
            }

            12 -> {
                val reviewText = p1 as String
                val fragment = ctx
                with(fragment.chatViewModel) {
                    // Store the review under the current date
                    ratingRepository.sendReview(reviewText)
                }
                // Called after sendReview returns, on the same ratingRepository.
                fragment.chatViewModel.ratingRepository.userMadeReview()
            }

            else -> {
                // Reached by every kind not matched above; the argument must still be an Activity.
                val activity = p1 as Activity
                activity.runOnUiThread { ChatFragmentProvider(ctx, 16)() }
            }
        }
    }
}
