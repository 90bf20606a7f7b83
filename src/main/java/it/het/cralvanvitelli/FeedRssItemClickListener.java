/*
 * Plays the adapter's fade animation on the tapped row, then opens that entry's trimmed link with
 * ACTION_VIEW through the adapter's activity. position indexes adapter.items, and short and long
 * clicks behave the same.
 */
package it.het.cralvanvitelli;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class FeedRssItemClickListener implements FeedAdapter.OnItemClickListener{

    final FeedAdapter adapter;

    FeedRssItemClickListener(FeedAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, int position, boolean longClick) {
        view.startAnimation(adapter.fadeAnimation);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.items.get(position).getLink().trim()));
        adapter.activity.startActivity(intent);
    }
}
