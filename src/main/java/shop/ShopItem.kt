package shop

import com.caltalia.sdk.domain.CaltaliaProduct

/**
 * An item with a null caltaliaProduct cannot be bought from the shop handler.
 */
data class ShopItem(
    val imageRes: Int,
    val coins: Int,
    val oldCoins: Int,
    val price: String,
    val priceConst: Int,
    val isPremium: Boolean,
    val isShowOldPrice: Boolean,
    val caltaliaProduct: CaltaliaProduct?
)
