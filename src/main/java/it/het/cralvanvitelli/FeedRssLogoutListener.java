/*
 * Menu handler that opens the feed activity's logout dialog and reports the click as handled.
 */
package it.het.cralvanvitelli;

import android.view.MenuItem;

class FeedRssLogoutListener implements MenuItem.OnMenuItemClickListener{

    final FeedRSSActivity activity;

    FeedRssLogoutListener(FeedRSSActivity activity){
        this.activity = activity;
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.showLogoutDialog();
        return true;
    }
}
