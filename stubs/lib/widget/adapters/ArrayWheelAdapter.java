/*
 * Stand-in for the Android wheel picker's widget.adapters.ArrayWheelAdapter: the items of an
 * array, each shown as item layout whose root (or first) TextView gets String.valueOf(item).
 */
package widget.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ArrayWheelAdapter<T> implements WheelViewAdapter {

    private final Context context;
    private final int itemResource;
    private final T[] items;

    /**
     * @param itemResource 条目布局，根视图（或其中第一个）为 TextView
     */
    public ArrayWheelAdapter(Context context, int itemResource, T[] items) {
        this.context = context;
        this.itemResource = itemResource;
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(itemResource, parent, false);
        }
        TextView textView = findTextView(view);
        if (textView != null) {
            // An index out of range gives the item view with empty text in this stub; the wheel
            // library's text adapters return null from getItem there and use a separate empty
            // item.
            textView.setText(index >= 0 && index < getItemsCount() ? String.valueOf(items[index]) : "");
        }
        return view;
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
