/*
 * Holds zoom options; resetOnRelease starts true and gates the system UI call when zooming begins.
 */
package app.zoom;

public final class ZoomSettings {
    public boolean resetOnRelease = true;

    public ZoomSettings() {
    }
}
