/*
 * Two named modes, notify on scroll and notify on idle scroll state; no code here picks between
 * them.
 */
package app.home.feed;

public enum ScrollNotifyMode {

    NOTIFY_ON_SCROLL,
    NOTIFY_ON_SCROLL_STATE_IDLE

}
