/*
 * Keeps zoom state for one owner: a host made from that owner, settings, an overlay view and an
 * initially false active flag.
 */
package app.zoom;

import android.view.View;

import androidx.appcompat.widget.m_2;
import androidx.fragment.app.j0_2;

public final class ZoomHolder {

    public final m_2 host;
    public ZoomSettings zoomSettings;
    public View overlayView;
    public boolean active = false;

    public ZoomHolder(j0_2 owner) {
        this.host = new m_2(8, owner);
    }
}
