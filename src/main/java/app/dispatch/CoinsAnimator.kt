/*
 * Shows coin balances on several screens, stores snapshots, and unwraps paywall states, all
 * through one FlowCollector whose behaviour is fixed by caseId. FlowAdapter kind 0 builds it with
 * case 0 and wraps the real collector as target, so each paywall state is unwrapped before it is
 * passed on. For balance cases, emit hands the Coins to applyCoins. applyCoins asks the screen's
 * CoinsInToolbarViewModel whether to animate, then either runs a ValueAnimator that feeds
 * CoinsUpdateListener or writes the new number at once. The animation length comes from
 * durationFor.
 */
package app.dispatch

import android.animation.ValueAnimator
import com.lordetix.zenvato.domain.entities.Coins
import com.lordetix.zenvato.presentation.fragments.chat.ChatFragment
import com.lordetix.zenvato.presentation.fragments.create_character.CreateCharacterFragment
import com.lordetix.zenvato.presentation.fragments.create_character_2.CreateCharacter2Fragment
import com.lordetix.zenvato.presentation.fragments.gallery.CharacterGalleryFragment
import com.lordetix.zenvato.presentation.fragments.gallery.galleryimage.GalleryImageFragment
import com.lordetix.zenvato.presentation.fragments.main.MainFragment
import com.lordetix.zenvato.presentation.fragments.start_screens.completed_start.IxneVikFragment
import coins.toolbar.CoinsInToolbarViewModel
import app.ui.binding.BalanceBinding
import app.ui.binding.ShopHeaderBinding
import kotlin.math.abs
import kotlinx.coroutines.flow.FlowCollector
import snapshot.Snapshot
import snapshot.SnapshotHolder

/**
 * The type of target depends on caseId: a SnapshotHolder outside 0..7, a downstream FlowCollector
 * for 0, and a fragment for 1..7; any mismatch fails with ClassCastException at the first emit.
 */
class CoinsAnimator(
    val caseId: Int,
    val target: Any?
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Case 0 unwraps a cached state, cases 1..7 show a coin balance, any other case stores a snapshot.
        if (caseId !in 0..7) {
            (target as SnapshotHolder).latest.set(value as Snapshot)
            return
        }
        // The return after applyCoins keeps a Coins value from reaching the PaywallState cast
        // below, which would throw.
        if (caseId != 0) {
            applyCoins(value as Coins)
            return
        }

        // Success forwards its inner value downstream, loading and idle rethrow their stored cause
        // so the collecting flow fails with it, and the empty state throws IllegalStateException
        // through error().
        when (val paywallState = value as PaywallState) {
            is PaywallSuccessState -> (target as FlowCollector<Any?>).emit(paywallState.value)
            is PaywallLoadingState -> throw paywallState.cause
            PaywallEmptyState -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            is PaywallIdleState -> throw paywallState.cause
        }
    }

    // Gains animate longer than losses; larger changes animate longer.
    private fun durationFor(coins: Coins): Int {
        // Positive for a gain, negative for a loss, zero when nothing changed.
        val delta = coins.new - coins.old
        // Ranges are inclusive and tried in order, so a gain of exactly 10 gets 1000 and exactly
        // 50 gets 2000; for example old 100 and new 130 give delta 30, which matches 10..50 and
        // yields 2000.
        return if (delta > 0) {
            when (delta) {
                in 0..10 -> 1000
                in 10..50 -> 2000
                in 50..100 -> 3000
                else -> 5000
            }
        } else {
            // A delta of zero lands here because it is not above zero, so abs(0) gives 300; a loss
            // of 75 gives 900.
            when (abs(delta)) {
                in 0..10 -> 300
                in 10..50 -> 600
                in 50..100 -> 900
                else -> 1200
            }
        }
    }

    /**
     * Each case animates the balance from old to new over half of durationFor, then records coins
     * as lastCoinsShowed. When needToPlayAnim declines, the new balance is written directly and
     * lastCoinsShowed stays unchanged.
     */
    suspend fun applyCoins(coins: Coins) {
        // Each branch casts target to its own fragment type and reaches the view model through a
        // differently named property, always treated as CoinsInToolbarViewModel.
        when (caseId) {
            1 -> {
                val fragment = target as ChatFragment
                val defaultUpdate = ChatFragment.DEFAULT_OFFSET
                if ((fragment.paywallViewModel as CoinsInToolbarViewModel).needToPlayAnim(coins)) {
                    // lastCoinsShowed is updated only after the animator starts, so needToPlayAnim
                    // compares against the previous value.
                    ValueAnimator.ofInt(coins.old, coins.new).apply {
                        // Integer division then widening, so 2000 becomes 500 ms of... no: 2000
                        // becomes 1000 ms and 300 becomes 150 ms.
                        duration = (durationFor(coins) / 2).toLong()
                        // The listener receives the fragment, a code number and the animator
                        // itself so it can read the animated value.
                        addUpdateListener(app.listeners.CoinsUpdateListener(fragment, 1, this))
                    }.start()
                    (fragment.paywallViewModel as CoinsInToolbarViewModel).lastCoinsShowed = coins
                } else {
                    // This version's chat screen shows no coin balance (FragmentChatBinding has none).
                }
            }

            2 -> {
                val fragment = target as CreateCharacterFragment
                val defaultUpdate = CreateCharacterFragment.DEFAULT_FLAGS
                if ((fragment.toolbarViewModel as CoinsInToolbarViewModel).needToPlayAnim(coins)) {
                    ValueAnimator.ofInt(coins.old, coins.new).apply {
                        duration = (durationFor(coins) / 2).toLong()
                        addUpdateListener(app.listeners.CoinsUpdateListener(fragment, 2, this))
                    }.start()
                    (fragment.toolbarViewModel as CoinsInToolbarViewModel).lastCoinsShowed = coins
                } else {
                    ((fragment.binding.toolbar as ShopHeaderBinding).shopButton as BalanceBinding).balance.setText(coins.new.toString())
                }
            }

            3 -> {
                val fragment = target as CreateCharacter2Fragment
                val defaultUpdate = CreateCharacter2Fragment.DEFAULT_INDEX
                if ((fragment.viewModelCoins as CoinsInToolbarViewModel).needToPlayAnim(coins)) {
                    ValueAnimator.ofInt(coins.old, coins.new).apply {
                        duration = (durationFor(coins) / 2).toLong()
                        addUpdateListener(app.listeners.CoinsUpdateListener(fragment, 3, this))
                    }.start()
                    (fragment.viewModelCoins as CoinsInToolbarViewModel).lastCoinsShowed = coins
                } else {
                    ((fragment.binding!!.footerSection as ShopHeaderBinding).shopButton as BalanceBinding).balance.setText(coins.new.toString())
                }
            }

            4 -> {
                val fragment = target as CharacterGalleryFragment
                val defaultUpdate = CharacterGalleryFragment.DEFAULT_INDEX
                if ((fragment.coinsViewModel as CoinsInToolbarViewModel).needToPlayAnim(coins)) {
                    ValueAnimator.ofInt(coins.old, coins.new).apply {
                        duration = (durationFor(coins) / 2).toLong()
                        addUpdateListener(app.listeners.CoinsUpdateListener(fragment, 4, this))
                    }.start()
                    (fragment.coinsViewModel as CoinsInToolbarViewModel).lastCoinsShowed = coins
                } else {
                    // The gallery screens reach the balance through typed properties, with no
                    // casts on the path.
                    fragment.binding.toolbar.shopButton.balance.setText(coins.new.toString())
                }
            }

            5 -> {
                val fragment = target as GalleryImageFragment
                val defaultUpdate = GalleryImageFragment.DEFAULT_VALUE
                if ((fragment.coinsViewModel as CoinsInToolbarViewModel).needToPlayAnim(coins)) {
                    ValueAnimator.ofInt(coins.old, coins.new).apply {
                        duration = (durationFor(coins) / 2).toLong()
                        addUpdateListener(app.listeners.CoinsUpdateListener(fragment, 5, this))
                    }.start()
                    (fragment.coinsViewModel as CoinsInToolbarViewModel).lastCoinsShowed = coins
                } else {
                    fragment.binding.toolbar.shopButton.balance.setText(coins.new.toString())
                }
            }

            6 -> {
                val fragment = target as MainFragment
                val defaultUpdate = MainFragment.INITIAL_POSITION
                if ((fragment.toolbarViewModel as CoinsInToolbarViewModel).needToPlayAnim(coins)) {
                    ValueAnimator.ofInt(coins.old, coins.new).apply {
                        duration = (durationFor(coins) / 2).toLong()
                        // The code number passed here is 8, not the caseId 6.
                        addUpdateListener(app.listeners.CoinsUpdateListener(fragment, 8, this))
                    }.start()
                    (fragment.toolbarViewModel as CoinsInToolbarViewModel).lastCoinsShowed = coins
                } else {
                    // The main screen keeps its balance under coinsLayout rather than a shop
                    // button.
                    fragment.binding!!.toolbar.coinsLayout.balance.setText(coins.new.toString())
                }
            }

            else -> {
                // Every caseId outside 1..6, which means 7 when called from emit, must target
                // IxneVikFragment.
                val fragment = target as IxneVikFragment
                val defaultUpdate = IxneVikFragment.defaultState
                // Reading the Lazy's value creates the view model on first access.
                if ((fragment.chatViewModelLazy.value as CoinsInToolbarViewModel).needToPlayAnim(coins)) {
                    ValueAnimator.ofInt(coins.old, coins.new).apply {
                        duration = (durationFor(coins) / 2).toLong()
                        // The code number passed here is 9.
                        addUpdateListener(app.listeners.CoinsUpdateListener(fragment, 9, this))
                    }.start()
                    (fragment.chatViewModelLazy.value as CoinsInToolbarViewModel).lastCoinsShowed = coins
                } else {
                    // On this screen the shop button sits under listHolder.
                    fragment.binding!!.listHolder.shopButton.balance.setText(coins.new.toString())
                }
            }
        }
    }
}
