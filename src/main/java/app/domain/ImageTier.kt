package app.domain

/** A character picture's category, read from its file name. */
enum class ImageTier { HOT, BEACH, CASUAL }
