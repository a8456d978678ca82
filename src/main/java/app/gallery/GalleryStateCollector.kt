/*
 * Shows the coin balance: each value from coinsViewModel.coins is formatted and written to
 * coinsTextView, and the write is skipped while binding is null.
 */
package app.gallery

import com.lordetix.zenvato.presentation.fragments.gallery.CharacterGalleryFragment

internal suspend fun CharacterGalleryFragment.galleryStateCollector() {
    coinsViewModel
        .coins
        .collect {
            val formatted = CurrencyUtils.formatCurrency(it)
            binding?.coinsTextView?.text = formatted
        }
}
