/*
 * Stand-in for the Android wheel picker's OnWheelChangedListener (kankan wheel, here in the
 * top-level package widget): told each time a WheelView's current item changes.
 */
package widget;

public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
