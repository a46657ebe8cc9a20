package unnamed;

import android.widget.BaseAdapter;

/** Base of the grid adapters: rows are their own views, so no item objects or ids are kept here. */
public abstract class yt1<T> extends BaseAdapter {
    public yt1() {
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
