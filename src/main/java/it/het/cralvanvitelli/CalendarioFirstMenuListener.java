package it.het.cralvanvitelli;

import android.view.MenuItem;

class CalendarioFirstMenuListener implements MenuItem.OnMenuItemClickListener
{
    final CalendarioActivity activity;

    CalendarioFirstMenuListener(CalendarioActivity activity)
    {
        super();

        this.activity = activity;
    }

    /**
     * Starts login on the calendar screen and consumes the menu click.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        activity.login();
        return true;
    }
}
