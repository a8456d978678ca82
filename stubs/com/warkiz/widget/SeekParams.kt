// Stand-in for the IndicatorSeekBar widget's change report (com.warkiz.widget, not served by any registry).
package com.warkiz.widget

/**
 * The library's SeekParams also carries progressFloat, thumbPosition and tickText.
 */
class SeekParams(val seekBar: IndicatorSeekBar, val progress: Int, val fromUser: Boolean)
