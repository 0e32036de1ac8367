/*
 * Stand-in for the Android wheel picker's OnWheelScrollListener (package widget): told when the
 * user starts moving a WheelView and when it has settled on an item.
 */
package widget;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
