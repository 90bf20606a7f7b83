/*
 * Plays the click animation and moves the calendar one month back through shiftMonth. Only after
 * that shift is the grid rebound to a new CalendarAdapter over activity.days.
 */
package it.het.cralvanvitelli;

import android.view.View;

class PreviousMonthClickListener implements View.OnClickListener
{
    final CalendarioActivity activity;

    PreviousMonthClickListener(CalendarioActivity activity)
    {
        super();

        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        v.startAnimation(activity.clickAnimation);
        activity.shiftMonth(-1);
        activity.calendarGrid.setAdapter(new CalendarAdapter(activity, activity.days));
    }
}
