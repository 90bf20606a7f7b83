/*
 * Feeds a RecyclerView from a list of Scheda items. Each row shows the trimmed description, an
 * image built from ApiClient.attachmentsUrl plus the category attachment, and a second line chosen
 * by tipo. Type "C" rows show the address, while type "E" rows show the event dates in Italian.
 * Every bind attaches a new SchedaClickListener, which reads this adapter's list, activity and
 * shared animation when a row is tapped.
 */
package it.het.cralvanvitelli;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import it.het.cralvanvitelli.api.ApiClient;
import it.het.cralvanvitelli.item.Scheda;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class SchedeAdapter extends RecyclerView.Adapter<SchedeAdapter.SchedaViewHolder> {
    Activity activity;
    ArrayList<Scheda> schede;
    /**
     * One instance is shared by all rows and is read by the click listener; it fades a tapped view
     * from full to half opacity.
     */
    AlphaAnimation clickAnimation = new AlphaAnimation(1.0f, 0.5f); // from,to

    public SchedeAdapter(ArrayList<Scheda> schede, Activity activity) {
        this.schede = schede;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(SchedaViewHolder holder, int position) {
        holder.titleView.setText(schede.get(position).getDescrizione().trim());
        holder.imageView.setImageURI(Uri.parse(ApiClient.attachmentsUrl + schede.get(position).getAllegatocategoria()));
        holder.imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);

        // Because holders are recycled, each branch sets addressView's visibility explicitly. A
        // tipo other than "C" or "E" leaves addressView as the recycled holder last had it.
        if (schede.get(position).getTipo().equals("C")) {
            // An address that is blank after trimming hides the line with GONE, so it takes no
            // space in the row.
            if (!schede.get(position).getIndirizzo().trim().equals("")) {
                holder.addressView.setText(schede.get(position).getIndirizzo().trim());
                holder.addressView.setVisibility(View.VISIBLE);
            } else
                holder.addressView.setVisibility(View.GONE);
        } else if (schede.get(position).getTipo().equals("E")) {
            String dateText = "";

            try {
                // Dates are read as yyyy-MM-dd and written as the day without a leading zero, the
                // full Italian month name and the four-digit year.
                SimpleDateFormat formatoDelTestoDaLeggere = new SimpleDateFormat("yyyy-MM-dd", Locale.ITALY);
                SimpleDateFormat formatoDelTestoDaScrivere = new SimpleDateFormat("d MMMM yyyy", Locale.ITALY);

                // Equal start and end strings give a single date prefixed "il"; otherwise the text
                // is a range "dal ... al ...". The comparison is done on the raw strings, before
                // any parsing.
                if (schede.get(position).getDatainizio().equals(schede.get(position).getDatafine()))
                    dateText = "il " + formatoDelTestoDaScrivere.format(formatoDelTestoDaLeggere.parse(schede.get(position).getDatainizio()));
                else
                    dateText = "dal " + formatoDelTestoDaScrivere.format(formatoDelTestoDaLeggere.parse(schede.get(position).getDatainizio())) + " al " + formatoDelTestoDaScrivere.format(formatoDelTestoDaLeggere.parse(schede.get(position).getDatafine()));
            } catch (Exception ex) {
            }

            // dateText is assigned only after the whole text is built, so any parse failure leaves
            // it empty; the line is still made visible, showing blank text.
            holder.addressView.setText(dateText);
            holder.addressView.setVisibility(View.VISIBLE);
        }

        // A new listener is set on every bind because holders move between positions.
        holder.setListener(new SchedaClickListener(this));
    }

    @Override
    public int getItemCount() {
        return schede.size();
    }

    @Override
    public SchedaViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.scheda_item, viewGroup, false);
        return new SchedaViewHolder(view);
    }

    public interface ItemClickCallback {
        void onItemClick(View view, int position, boolean isLongClick);
    }

    public static class SchedaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleView, addressView;
        public SimpleDraweeView imageView;

        private ItemClickCallback listener;

        /**
         * The three views are looked up once per holder, and the click handler is attached to the
         * whole row.
         */
        public SchedaViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.scheda);
            addressView = (TextView) itemView.findViewById(R.id.indirizzo);
            imageView = (SimpleDraweeView) itemView.findViewById(R.id.icon);
            itemView.setOnClickListener(this);
        }

        public void setListener(ItemClickCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // getPosition is read at click time, so the listener gets the holder's current
            // position.
            listener.onItemClick(v, getPosition(), false);
        }
    }
}
