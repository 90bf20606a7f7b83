/*
 * Menu listener that starts InfoActivity from MainActivity. It returns true to mark the click as
 * handled, so no further menu handling runs for it.
 */
package it.het.cralvanvitelli;

import android.content.Intent;
import android.view.MenuItem;

class InfoMenuItemListener implements MenuItem.OnMenuItemClickListener
{
    final MainActivity activity;

    InfoMenuItemListener(MainActivity activity)
    {
        super();

        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        Intent i = new Intent(activity, InfoActivity.class);
        activity.startActivity(i);

        return true;
    }
}
