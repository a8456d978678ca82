/*
 * Fills an IxneVikFragment's views from the view model's fallback character and wires them to
 * click actions. bind starts a lifecycle-bound coin collector, sets visibility that depends on the
 * subscription, loads the character image with Glide, and sets the name and relationship texts. It
 * then attaches IxneVikClickListener and CharacterClickListener entries and may offer a free-gift
 * dialog, whose accept action runs IxneVikProvider.ReceiveFreeGift. bind suspends, so it must be
 * called from a coroutine.
 */
package ixnevik

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dialogs.DialogOwner
import app.dispatch.CoinsAnimator
import app.navigation.checkAllCategory
import appcontext.AppContextProvider
import com.lordetix.zenvato.R
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.presentation.fragments.start_screens.completed_start.IxneVikFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.launch

class IxneVikBinder(
    private val fragment: IxneVikFragment
) {
    suspend fun bind() {
        val f = fragment

        // This single character feeds the image, both texts and both character listeners below.
        val characterEntity = fragment.completedViewModel.getFallbackCharacter()

        // The collector is not awaited, so bind continues at once; repeatOnLifecycle restarts
        // collection each time the fragment reaches STARTED and cancels it when the fragment drops
        // below that state.
        f.lifecycleScope.launch {
            f.repeatOnLifecycle(Lifecycle.State.STARTED) {
                fragment.chatViewModelLazy.value.coins.collect(CoinsAnimator(7, f))
            }
        }

        val binding = fragment.binding
        
        binding.apply {
            listHolder.apply {
                premiumButton.apply {
                    gift.visibility = if (!fragment.completedViewModel.isUserHaveSubscription()) View.VISIBLE else View.GONE
                }

                title.apply {
                    setText(R.string.wanna_some_spicy_chatting)
                }

                premiumButton.gift.setOnClickListener(IxneVikClickListener.OpenPaywall.create(f))
                shopButton.mainButton.setOnClickListener(IxneVikClickListener.OpenShop.create(f))

                btnBack.setOnClickListener(IxneVikClickListener.PressBack.create(f))
            }

            
            run {
                val url: String = when (characterEntity.isGenerated) {
                    true -> characterEntity.imageUrl
                    false -> characterEntity.avatarUrl
                }
                val request = Glide.with(root.context).load(url)
                checkAllCategory()
                // DiskCacheStrategy.ALL caches both the source and the transformed image; the
                // placeholder shows until the URL loads.
                request.diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.def_pre_loaded_girl_ava)
                    .into(extraHolderA)
            }

            titleText.apply {
                setText(characterEntity.name)
            }
            // For CUSTOM the caption is the custom text, or empty when that is null; any other
            // value shows its toString().
            val relationshipText = if (characterEntity.relationship == NewGirlEntity.RelationShip.CUSTOM) {
                characterEntity.customRelationship ?: ""
            } else {
                characterEntity.relationship.toString()
            }
            captionText.apply {
                setText(relationshipText)
            }


            firstView.setOnClickListener(
                CharacterClickListener.Chat.create(
                    owner = f,
                    girl = characterEntity
                )
            )
            thirdView.setOnClickListener(
                CharacterClickListener.Gallery.create(
                    owner = f,
                    girl = characterEntity
                )
            )

            // The subscription is checked again here; with a subscription extraHolderB keeps its
            // layout visibility and gets no listener.
            if (!f.completedViewModel.isUserHaveSubscription()) {
                extraHolderB.rootLayout.apply {
                    visibility = View.VISIBLE
                }
                extraHolderB.rootLayout.setOnClickListener(IxneVikClickListener.Gift.create(f))
            }
        }

        // The dialog's reward (1000 with an active subscription, else 100) matches what
        // ReceiveFreeGift adds, and that action checks availability again when the gift is taken.
        if (f.receiveFreeGiftUseCase.isAvailable()) {
            val activity = f.requireActivity()
            val helper = f.receiveFreeGiftUseCase
            val reward = if (helper.billingRepository.hasActiveSubscription()) 1000 else 100

            AppContextProvider.showRewardDialog(
                activity = activity, coinsGiven = reward,
                onTakeGift = { IxneVikProvider.ReceiveFreeGift.invoke(f) },
                dialogOwner = DialogOwner.ACTION_26
            )
        }
    }
}
