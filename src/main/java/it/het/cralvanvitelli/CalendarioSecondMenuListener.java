package it.het.cralvanvitelli;

import android.view.MenuItem;

class CalendarioSecondMenuListener implements MenuItem.OnMenuItemClickListener
{
    final CalendarioActivity activity;

    CalendarioSecondMenuListener(CalendarioActivity activity)
    {
        super();

        this.activity = activity;
    }

    /**
     * Logs out from the calendar screen and consumes the menu click.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        activity.logout();
        return true;
    }
}
