/*
 * Menu handler that opens the feed activity's login dialog and reports the click as handled.
 */
package it.het.cralvanvitelli;

import android.view.MenuItem;

class FeedRssLoginListener implements MenuItem.OnMenuItemClickListener{

    final FeedRSSActivity activity;

    FeedRssLoginListener(FeedRSSActivity activity){
        this.activity = activity;
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.showLoginDialog();
        return true;
    }
}
