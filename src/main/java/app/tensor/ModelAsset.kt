/*
 * Describes one model asset whose file, options and ready callback start null and can be set
 * later.
 */
package app.tensor

import java.io.File

class ModelAsset(
    val useCase: String,
    val assetUri: String,
    val label: String?,
    val rank: Int,
    val vector: FloatArray?
) {
    var file: File? = null

    var options: ModelOptions? = null
    var onReady: Runnable? = null
}
