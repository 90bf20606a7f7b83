package it.het.cralvanvitelli;

import android.view.MenuItem;

class ProfiloFirstMenuListener implements MenuItem.OnMenuItemClickListener
{
    final ProfiloActivity activity;

    ProfiloFirstMenuListener(ProfiloActivity activity)
    {
        super();

        this.activity = activity;
    }

    /**
     * Starts login on the profile screen and consumes the menu click.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        activity.login();
        return true;
    }
}
