/*
 * RecyclerView adapter that binds each OfferItem to an offer_row layout. It takes the DTH or
 * prepaid listener from ApiConstants when an amount is tapped. The choice is made again on every
 * tap from the static PlanRoffersFragment.typeExtra, not from the constructor's type argument.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.absrech.R;

import java.util.List;

/**
 * Lists each offer's amount and description. Tapping an amount hands it to the recharge screen that opened the
 * plan screen (mobile or DTH, as PlanRoffersFragment.typeExtra says) and closes the plan screen.
 */
public class OfferListAdapter extends RecyclerView.Adapter<OfferListAdapter.OfferHolder> {
    private final Context context;
    private final List<OfferItem> offers;

    /**
     * The type argument is not stored; the listener choice reads PlanRoffersFragment.typeExtra
     * instead.
     */
    public OfferListAdapter(Context context, List<OfferItem> offers, String type) {
        this.context = context;
        this.offers = offers;
    }

    @Override
    public OfferHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OfferHolder(LayoutInflater.from(context).inflate(R.layout.offer_row, parent, false));
    }

    @Override
    public void onBindViewHolder(OfferHolder holder, int position) {
        final OfferItem offer = offers.get(position);
        holder.amount.setText(offer.getAmount());
        holder.description.setText(offer.getDescription());
        holder.amount.setOnClickListener(v -> {
            // PlanActivity puts the plan_dthroffer or plan_roffer string into the type argument,
            // so a DTH screen matches here and picks dthAmountListener, and any other value picks
            // prepaidAmountListener.
            AmountListener listener = PlanRoffersFragment.typeExtra.equals(context.getString(R.string.plan_dthroffer))
                    ? ApiConstants.dthAmountListener : ApiConstants.prepaidAmountListener;
            // When no listener is registered the amount is dropped, but the screen still closes
            // below.
            if (listener != null) {
                listener.onAmountReceived(offer.getAmount(), PlanRoffersFragment.typeExtra, offer.getDescription());
            }
            // Only an Activity context can be finished; with any other context the plan screen
            // stays open after the tap.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list passed in is used as is, so it must not be null and must not change without a
        // notify call.
        return offers.size();
    }

    public static class OfferHolder extends RecyclerView.ViewHolder {
        final TextView amount, description;

        OfferHolder(View row) {
            super(row);
            amount = row.findViewById(R.id.offer_amount);
            description = row.findViewById(R.id.offer_description);
        }
    }
}
