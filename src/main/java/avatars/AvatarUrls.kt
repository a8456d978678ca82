/*
 * Derives blurred avatar URLs by rewriting the path with a regular expression.
 */
package avatars

/**
 * A URL not ending in /<segment>/ava.webp comes back unchanged, since replace finds no match.
 */
object AvatarUrls {
    /**
     * The blurred picture of the same avatar on the image host (AvatarUrlBuilder's two forms):
     * .../girls/<id>/ava.webp becomes .../girls/avablur/ava_blur<id>.webp.
     */
    fun lockedVariant(url: String): String =
        url.replace(Regex("/([^/]+)/ava\\.webp$"), "/avablur/ava_blur$1.webp")
}
