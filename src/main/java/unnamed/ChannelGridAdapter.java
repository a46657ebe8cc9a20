/*
 * Supplies grid cells that each show one channel item's name. An inflated cell is reused through a
 * ViewHolder stored in the view's tag. The cell count is the size of the item list passed in, and
 * a failure while filling a cell is logged instead of thrown.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.absrech.R;

import java.util.List;

@SuppressWarnings("ALL")
public class ChannelGridAdapter extends BaseGridAdapter<String> {

    private static final String TAG = ChannelGridAdapter.class.getSimpleName();
    private final Context context;

    private List<ChannelItem> items;
    private LayoutInflater inflater;
    private ProgressDialog progressDialog;

    public ChannelGridAdapter(Context context, List<ChannelItem> items, String serviceType) {
        this.context = context;
        this.items = items;
        // progrss dialogue
        progressDialog = new ProgressDialog(this.context);
        progressDialog.setCancelable(false);
        // Get the layout inflater
        inflater =(LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh cell is inflated and has its label looked up. A recycled cell reuses the
        // holder from its tag, so the lookup runs once per view.
        if (view == null) {
            view = inflater.inflate(R.layout.gridview_layout_packiddth, parent, false);
            holder = new ViewHolder();
            holder.label = view.findViewById(R.id.channelname);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        try {
            // The size check skips labelling when the list is empty. Any exception while
            // labelling, such as a position past the end, is logged and the cell is returned with
            // its previous text.
            if (items.size() > 0) {
                // set the label
                holder.label.setText(items.get(position).getName());
            }
        } catch (Exception e) {
            AppLogger.getInstance().setTag(TAG);
            AppLogger.getInstance().logException(e);
        }
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    static class ViewHolder {
        TextView label;
    }
}
