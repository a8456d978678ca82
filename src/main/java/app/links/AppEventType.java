/*
 * Enumerates two kinds of app event: mobile installs and custom app events.
 */
package app.links;

public enum AppEventType {

    MOBILE_INSTALL_EVENT,

    CUSTOM_APP_EVENTS;
}
