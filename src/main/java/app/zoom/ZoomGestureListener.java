/*
 * Receives double tap, long press and confirmed single tap from the GestureDetector that
 * ImageZoomTouchListener builds. None of the handlers changes any state: each only calls
 * getClass() on the stored listener, which throws if that reference is null, and the two tap
 * handlers return true to mark the event as used.
 */
package app.zoom;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final ImageZoomTouchListener touchListener;

    public ZoomGestureListener(ImageZoomTouchListener imageZoomTouchListener) {
        this.touchListener = imageZoomTouchListener;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        this.touchListener.getClass();
        return true;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final void onLongPress(MotionEvent motionEvent) {
        this.touchListener.getClass();
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        this.touchListener.getClass();
        return true;
    }
}
