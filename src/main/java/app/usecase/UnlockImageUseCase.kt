/*
 * Decides whether a picture can be shown unblurred, and charges coins to open it. isImageOpened
 * joins the subscription check with the per-URL record held by the image registry. unlock prices
 * the picture and charges only when that check fails. It then writes the URL's flag into the
 * registry's preferences, so later checks pass without paying again. The companion maps a picture
 * URL to its blurred twin.
 */
package app.usecase

import app.core.ImageAccessPolicy
import app.domain.AppHudRepository
import app.domain.ImageAccessRegistry
import app.domain.ImageTier
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.domain.repositories.UserRepository

/**
 * Opens a locked chat or gallery picture for coins. A subscriber sees every picture; a picture
 * once opened stays open (kept by URL in the image preferences).
 */
class UnlockImageUseCase(
    private val userRepository: UserRepository,
    val imagesRepository: ImageAccessRegistry,
    private val billingRepository: AppHudRepository
) {

    fun isImageOpened(url: String): Boolean =
        billingRepository.hasActiveSubscription() || imagesRepository.isImageOpened(url)

    fun categoryFromUrl(url: String): ImageTier = imagesRepository.categoryFromUrl(url)

    /** Coins a picture costs: the regenerate price, twice that for a hot one. */
    fun priceOf(url: String): Int {
        val price = RemoteConfigHelper.getRegeneratePrice().toInt()
        // Example: a regenerate price of 10 makes a HOT picture cost 20 and a picture of any other
        // tier cost 10.
        return if (categoryFromUrl(url) == ImageTier.HOT) price * 2 else price
    }

    /** Takes the price from the user's coins and opens the picture, or calls onFailure when the coins are short. */
    fun unlock(imageUrl: String, onSuccess: () -> Unit, onFailure: () -> Unit) {
        val price = priceOf(imageUrl)
        if (!isImageOpened(imageUrl)) {
            // A balance equal to the price is enough, and it leaves zero coins.
            if (userRepository.getUser().coins < price) return onFailure()
            userRepository.addCoins(-price)
            (imagesRepository as ImageAccessPolicy).preferences.edit().putBoolean(imageUrl, true).apply()
        }
        // Also reached for subscribers and for pictures already open, who are charged nothing.
        onSuccess()
    }

    /** unlock in the form the gallery's unlock button calls it, with the app's dispatch callbacks. */
    fun unlockImage(imageUrl: String, onSuccess: () -> Any?, onFailure: () -> Any?) =
        unlock(imageUrl, { onSuccess() }, { onFailure() })

    companion object {
        /** The blurred copy that stands beside each picture: "7.webp" gives "7-blur.webp". */
        fun toBlurredUrl(url: String): String = url.replace(".webp", "-blur.webp")

        /** The address a locked picture is shown from: its blurred copy. */
        fun resolveUrl(url: String): String = toBlurredUrl(url)
    }
}
