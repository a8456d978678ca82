/*
 * Per-character picture bookkeeping keyed by URL and girl id: it sorts a URL into a tier, records
 * sends and openings, hands out the next picture URL per tier, and preloads a URL.
 */
package app.domain

/** Which of a character's pictures were sent and opened, and which one comes next. */
interface ImageAccessRegistry {
    fun categoryFromUrl(url: String): ImageTier
    fun isImageOpened(url: String): Boolean
    fun markImageSent(girlId: Int, url: String)
    fun getGirlBaseUrl(girlId: Int): String
    fun getNextHotImageUrl(girlId: Int): String
    fun getNextBeachImageUrl(girlId: Int): String
    fun preloadImage(url: String)
}
