/*
 * ArrayAdapter whose closed view and drop-down rows both pass through label. That method writes
 * the item's text and left icon and applies the size, colour and gravity fixed in the constructor.
 * Rows come from spinner_operator_row, and the text view inside them is located by the id passed
 * in.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.absrech.R;

import java.util.List;

/** Shows each OperatorItem's icon and label in the row's text view, in the given size (sp), colour and gravity. */
public class OperatorSpinnerAdapter extends ArrayAdapter<OperatorItem> {
    private final int textViewId, textSize, textColor, gravity;

    public OperatorSpinnerAdapter(Context context, int textViewId, List<OperatorItem> items, int textSize, int textColor, int gravity) {
        // ArrayAdapter inflates spinner_operator_row and fills textViewId with toString(), which
        // label then overwrites.
        super(context, R.layout.spinner_operator_row, textViewId, items);
        this.textViewId = textViewId;
        this.textSize = textSize;
        this.textColor = textColor;
        this.gravity = gravity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The closed view and the drop-down rows go through the same label call, so both look
        // alike.
        return label(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return label(super.getDropDownView(position, convertView, parent), position);
    }

    private View label(View row, int position) {
        // Rows are recycled, so every property is set again on each call rather than only when a
        // row is created.
        TextView text = row.findViewById(textViewId);
        text.setText(getItem(position).getLabel());
        // The icon is drawn on the left at its intrinsic size; an icon id of 0 shows no drawable.
        text.setCompoundDrawablesWithIntrinsicBounds(getItem(position).getIcon(), 0, 0, 0);
        // The size is taken as sp, so it scales with the user's font setting: 14 gives 14sp.
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        text.setTextColor(textColor);
        text.setGravity(gravity);
        return row;
    }
}
