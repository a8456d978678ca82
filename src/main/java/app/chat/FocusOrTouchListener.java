/*
 * Touch listener whose behaviour depends on kind: kinds 0 and 1 read a static field and return
 * true, which consumes the event; any other kind gives focus to the touched view if it lacks it
 * and returns false, so the event still reaches the view's normal touch handling.
 */
package app.chat;

import android.view.MotionEvent;
import android.view.View;

import app.analytics.ViewFocusHelper;

import com.lordetix.zenvato.presentation.fragments.chat.ChatFragment;
import com.lordetix.zenvato.presentation.fragments.splash.SplashFragment;

public final class FocusOrTouchListener implements View.OnTouchListener {

    public final int kind;

    public FocusOrTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (kind) {
            case 0:
                int offset;
                offset = ChatFragment.DEFAULT_OFFSET;
                return true;
            case 1:
                int initFlag;
                initFlag = SplashFragment.INIT_FLAG;
                return true;
            default:
                int focusFlag;
                focusFlag = ViewFocusHelper.FOCUS_FLAG;
                if (!view.hasFocus()) {
                    view.requestFocus();
                    return false;
                }
                return false;
        }
    }
}
