/*
 * Adapts a list of SpinnerItem to a spinner, inflating R.layout.spinner_item for both the closed
 * view and the drop-down rows. ArrayAdapter fills the text view with each item's toString, so both
 * overrides hand the row to label, which replaces that text with the item's name.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.absrech.R;

import java.util.List;

/** Shows each SpinnerItem's name in the row's text view. */
public class SpinnerItemAdapter extends ArrayAdapter<SpinnerItem> {
    private final int textViewId;

    public SpinnerItemAdapter(Context context, int textViewId, List<SpinnerItem> items) {
        super(context, R.layout.spinner_item, textViewId, items);
        this.textViewId = textViewId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return label(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return label(super.getDropDownView(position, convertView, parent), position);
    }

    private View label(View row, int position) {
        ((TextView) row.findViewById(textViewId)).setText(getItem(position).getName());
        return row;
    }
}
