// Stand-in for the Zoomy pinch-to-zoom library (not served by any registry): the Builder the gallery calls; register() makes the target zoom with two fingers and spring back on release.
package com.ablanco.zoomy

import android.annotation.SuppressLint
import android.app.Activity
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

object Zoomy {
    class Builder(private val activity: Activity) {
        private var target: View? = null
        /**
         * Never read in this stub; Zoomy hides the system bars during a zoom when this is on.
         */
        private var immersive = true
        private var animate = true

        fun target(view: View) = apply { target = view }
        fun enableImmersiveMode(enable: Boolean) = apply { immersive = enable }
        fun animateZooming(enable: Boolean) = apply { animate = enable }

        @SuppressLint("ClickableViewAccessibility")
        fun register() {
            val view = target ?: return
            val detector = ScaleGestureDetector(activity, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScale(d: ScaleGestureDetector): Boolean {
                    val scale = (view.scaleX * d.scaleFactor).coerceIn(1f, 5f)
                    view.scaleX = scale
                    view.scaleY = scale
                    return true
                }
            })
            view.setOnTouchListener { v, event ->
                detector.onTouchEvent(event)
                val action = event.actionMasked
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    if (animate) v.animate().scaleX(1f).scaleY(1f).start() else { v.scaleX = 1f; v.scaleY = 1f }
                }
                event.pointerCount > 1 || v.scaleX > 1f
            }
        }
    }
}
