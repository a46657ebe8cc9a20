package unnamed;

import android.widget.BaseAdapter;

/** Base of the grid adapters: rows are their own views, so no item objects or ids are kept here. */
public abstract class BaseGridAdapter<T> extends BaseAdapter {
    public BaseGridAdapter() {
    }

    @Override
    public T getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
