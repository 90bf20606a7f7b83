/*
 * Binds a list of RSS feed entries to RecyclerView rows, filling in the title, the HTML-rendered
 * description, a formatted publication date and the link for each. Every bound row gets a
 * FeedRssItemClickListener built around this adapter. The row's view holder forwards taps to that
 * listener with the current adapter position.
 */
package it.het.cralvanvitelli;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import it.het.cralvanvitelli.item.FeedRSS;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.FeedViewHolder> {

    /**
     * The list is held by reference, as the constructor only assigns it, so getItemCount and
     * binding follow whatever the caller's list contains.
     */
    ArrayList<FeedRSS> items;
    Activity activity;
    AlphaAnimation fadeAnimation = new AlphaAnimation(1.0f, 0.5f);

    @Override
    public FeedViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {

        final LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        final View view = layoutInflater.inflate(R.layout.feedrss_item, viewGroup, false);

        return new FeedViewHolder(view);

    }

    @Override
    public void onBindViewHolder(FeedViewHolder feedViewHolder, final int i) {

        feedViewHolder.titleView.setText(items.get(i).getTitle().trim());
        feedViewHolder.descriptionView.setText(Html.fromHtml(items.get(i).getDescription().trim()));

        // Show the RSS date in Italian format; fall back to the raw value if it can't be parsed
        try {
            // Parses the RFC 822 style date used in RSS, with English day and month names. It then
            // reprints the date as day/month/year hours:minutes in the device's default time zone;
            // any parse failure drops to the catch branch, which shows the raw trimmed text.
            Date d = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH).parse(items.get(i).getPubDate().trim());
            String date = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ITALIAN).format(d);
            // A trailing space is appended in both branches.
            feedViewHolder.pubDateView.setText(date + " ");
        }  catch (Exception e) {
            feedViewHolder.pubDateView.setText(items.get(i).getPubDate().trim() + " ");
        }

        feedViewHolder.linkView.setText(items.get(i).getLink().trim());

        feedViewHolder.setItemClickListener(new FeedRssItemClickListener(this));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public FeedAdapter(ArrayList<FeedRSS> items, Activity activity) {

        this.items = items;
        this.activity = activity;

    }

    public interface OnItemClickListener {
        public void onItemClick(View view , int position, boolean isLongClick);
    }


    public static class FeedViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener {

        public TextView titleView;
        public TextView pubDateView;
        public TextView descriptionView;
        public TextView linkView;

        private OnItemClickListener listener;

        /**
         * Looks up the four text views once per inflated row and makes the whole row clickable,
         * routing clicks to onClick below.
         */
        public FeedViewHolder(View view) {
            super(view);

            titleView = (TextView) view.findViewById(R.id.titolo);
            pubDateView = (TextView) view.findViewById(R.id.pubdate);
            descriptionView = (TextView) view.findViewById(R.id.descrizione);
            linkView = (TextView) view.findViewById(R.id.link);

            view.setOnClickListener(this);

        }

        public void setItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // getPosition reports the holder's current position, so the listener learns which
            // entry was tapped even after the holder has been recycled.
            listener.onItemClick(v, getPosition(), false);
        }

    }

}
