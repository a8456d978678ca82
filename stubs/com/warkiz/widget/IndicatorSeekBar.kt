// Stand-in for the IndicatorSeekBar widget (com.warkiz.widget, not served by any registry): a SeekBar from
// 0 to 100 that reports each change, the start and the end of a drag to its OnSeekChangeListener.
package com.warkiz.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import kotlin.math.roundToInt

class IndicatorSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SeekBar(context, attrs) {

    init {
        max = 100
    }

    fun setProgress(progress: Float) {
        // Rounds to a whole step here; the library keeps float progress, read back with
        // getProgressFloat.
        setProgress(progress.roundToInt())
    }

    fun setOnSeekChangeListener(listener: OnSeekChangeListener?) {
        setOnSeekBarChangeListener(if (listener == null) null else object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) =
                listener.onSeeking(SeekParams(this@IndicatorSeekBar, progress, fromUser))

            override fun onStartTrackingTouch(seekBar: SeekBar) = listener.onStartTrackingTouch(this@IndicatorSeekBar)

            override fun onStopTrackingTouch(seekBar: SeekBar) = listener.onStopTrackingTouch(this@IndicatorSeekBar)
        })
    }
}
