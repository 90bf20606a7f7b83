package it.het.cralvanvitelli;

import android.view.MenuItem;

class SchedeMenuListener implements MenuItem.OnMenuItemClickListener
{
    final SchedeActivity activity;

    SchedeMenuListener(SchedeActivity activity)
    {
        super();

        this.activity = activity;
    }

    /**
     * Starts login on the list screen and consumes the menu click.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem)
    {
        activity.login();
        return true;
    }
}
