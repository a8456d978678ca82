/*
 * Allocates a zero-filled float buffer sized by ShapeMath.sizeOf for the given shape, keeping that
 * shape array itself.
 */
package app.tensor

import app.shapes.ShapeMath

class Tensor(shape: IntArray) {
    var shape: IntArray

    var size: Int

    var data: FloatArray

    init {
        this.shape = shape
        val size = ShapeMath.sizeOf(shape)
        this.size = size
        this.data = FloatArray(size)
    }
}
