/*
 * Lets the user pinch-zoom and drag a snapshot of targetView. On the second finger down, the view
 * is drawn into a bitmap shown by a new ImageView at the view's window position, added through
 * host.w() over a background view, and the real view is hidden. Each accepted event goes first to
 * the scale detector (scale and dim), then the gesture detector, then the touchState switch
 * (drag). Lifting a finger while zoomed animates the copy back and sets resetting.
 */
package app.zoom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import androidx.appcompat.widget.m_2;

import motion.MotionUtils;
import tasks.SwitchRunnable;

public final class ImageZoomTouchListener implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {
    public View backgroundView;
    public final GestureDetector gestureDetector;
    public final m_2 host;
    public Point imageOffset;
    public PointF lastTouch;
    public final SwitchRunnable resetEndAction;
    public final Interpolator resetInterpolator;
    /**
     * While true, onTouch passes nothing to the detectors or the switch but still returns true.
     */
    public boolean resetting;
    public final ScaleGestureDetector scaleDetector;
    /**
     * Running pinch scale, clamped to 1..5 by onScale and set back to 1 when each pinch ends.
     */
    public float scaleFactor;
    public final View targetView;
    public PointF startTouch = new PointF();
    /**
     * 0 means no finger down, 1 one finger down, 2 a second finger went down and the copy is live.
     */
    public int touchState = 0;
    public final ZoomSettings zoomSettings;
    /**
     * Null until the first zoom starts, which makes onScaleBegin refuse and onScale do nothing
     * before that.
     */
    public ImageView zoomedImage;

    public ImageZoomTouchListener(
            m_2 host,
            View view,
            ZoomSettings settings) {
        SwitchRunnable r1 = new SwitchRunnable(8, this);
        this.resetEndAction = r1;
        this.lastTouch = new PointF();
        this.scaleFactor = 1.0f;
        this.imageOffset = new Point();
        this.resetting = false;
        this.host = host;
        this.targetView = view;
        this.zoomSettings = settings;
        this.resetInterpolator = new AccelerateDecelerateInterpolator();
        this.scaleDetector = new ScaleGestureDetector(view.getContext(), this);
        this.gestureDetector = new GestureDetector(view.getContext(), new ZoomGestureListener(this));
    }

    /**
     * Asks the given parent and every ancestor above it not to intercept touch events; the
     * argument must not be null.
     */
    public static void disallowInterceptRecursively(ViewParent parent) {
        parent.requestDisallowInterceptTouchEvent(true);
        if (parent.getParent() != null) {
            disallowInterceptRecursively(parent.getParent());
        }
    }

    @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        if (this.zoomedImage == null) {
            return false;
        }
        // Multiplies by this step's factor, then clamps: 4.5 × 1.2 = 5.4 becomes 5, and 1.0 × 0.8
        // becomes 1, so the copy never shrinks.
        float newScale = this.scaleFactor * scaleGestureDetector.getScaleFactor();
        this.scaleFactor = newScale;
        float fMax = Math.max(1.0f, Math.min(newScale, 5.0f));
        this.scaleFactor = fMax;
        this.zoomedImage.setScaleX(fMax);
        this.zoomedImage.setScaleY(this.scaleFactor);
        // Background alpha = min(0.75, (scale − 1) / 4 × 2) × 255, truncated: scale 1 gives 0,
        // scale 2 gives 127, scale 2.5 and above 191.
        this.backgroundView.setBackgroundColor(Color.argb((int) (Math.min(0.75f, ((this.scaleFactor - 1.0f) / 4.0f) * 2.0f) * 255.0f), 0, 0, 0));
        return true;
    }

    @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        return this.zoomedImage != null;
    }

    @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        this.scaleFactor = 1.0f;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        // Events with more than two pointers, and all events during the return animation, are
        // swallowed without effect.
        if (!this.resetting && event.getPointerCount() <= 2) {
            this.scaleDetector.onTouchEvent(event);
            this.gestureDetector.onTouchEvent(event);
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            ZoomSettings settings = this.zoomSettings;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    // The first down moves 0 to 1; the next down while in 1 starts the zoom;
                    // further downs in state 2 are ignored.
                    if (this.touchState == 0) {
                        this.touchState = 1;
                    } else if (this.touchState == 1) {
                        this.touchState = 2;
                        MotionUtils.setPoint(this.startTouch, event);
                        // Snapshot the target view into an overlay image that is scaled and moved instead of the view
                        View target = this.targetView;
                        this.zoomedImage = new ImageView(target.getContext());
                        this.zoomedImage.setLayoutParams(new ViewGroup.LayoutParams(target.getWidth(), target.getHeight()));
                        ImageView image = this.zoomedImage;
                        // createBitmap throws if the view's width or height is 0.
                        Bitmap bitmap = Bitmap.createBitmap(target.getWidth(), target.getHeight(), Bitmap.Config.ARGB_8888);
                        target.draw(new Canvas(bitmap));
                        image.setImageBitmap(bitmap);
                        int[] location = new int[2];
                        // The window position is the copy's start, the base for dragging and the
                        // target of the return animation.
                        target.getLocationInWindow(location);
                        this.imageOffset = new Point(location[0], location[1]);
                        this.zoomedImage.setX(this.imageOffset.x);
                        this.zoomedImage.setY(this.imageOffset.y);
                        if (this.backgroundView == null) {
                            this.backgroundView = new View(target.getContext());
                        }
                        this.backgroundView.setBackgroundResource(0);
                        this.host.w().addView(this.backgroundView);
                        this.host.w().addView(this.zoomedImage);
                        disallowInterceptRecursively(target.getParent());
                        target.setVisibility(View.INVISIBLE);
                        if (settings.resetOnRelease) {
                            this.host.w().setSystemUiVisibility(262);
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (this.touchState == 2) {
                        // lastTouch is reused as scratch: position = point − startTouch +
                        // imageOffset, e.g. start (100, 200), now (130, 180), offset (0, 50) gives
                        // (30, 30).
                        MotionUtils.setPoint(this.lastTouch, event);
                        PointF point = this.lastTouch;
                        point.x -= this.startTouch.x;
                        point.y -= this.startTouch.y;
                        point.x += this.imageOffset.x;
                        point.y += this.imageOffset.y;
                        this.zoomedImage.setX(point.x);
                        this.zoomedImage.setY(point.y);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_POINTER_UP:
                    if (this.touchState == 1) {
                        this.touchState = 0;
                    } else if (this.touchState == 2) {
                        // In state 2 lifting either finger ends the zoom; resetting is set before
                        // the animation starts so no event moves the copy while it returns.
                        this.resetting = true;
                        this.zoomedImage.animate().x(this.imageOffset.x).y(this.imageOffset.y).scaleX(1.0f).scaleY(1.0f)
                                .setInterpolator(this.resetInterpolator).withEndAction(this.resetEndAction).start();
                    }
                    return true;
                default:
                    return true;
            }
        }
        return true;
    }
}
