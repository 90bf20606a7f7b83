package it.het.cralvanvitelli;

import android.view.MenuItem;

class ProfiloSecondMenuListener implements MenuItem.OnMenuItemClickListener
{
    final ProfiloActivity activity;

    ProfiloSecondMenuListener(ProfiloActivity activity)
    {
        super();

        this.activity = activity;
    }

    /**
     * Logs out from the profile screen and consumes the menu click.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        activity.logout();
        return true;
    }
}
