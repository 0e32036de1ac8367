/*
 * Stand-in for the Android wheel picker's widget.adapters.WheelViewAdapter: what a WheelView
 * shows.
 */
package widget.adapters;

import android.view.View;
import android.view.ViewGroup;

/**
 * Lacks the library's getEmptyItem and data set observer methods.
 */
public interface WheelViewAdapter {

    int getItemsCount();

    /**
     * The view of item index; an index outside 0..count-1 gives an empty item of the same look.
     */
    View getItem(int index, View convertView, ViewGroup parent);
}
