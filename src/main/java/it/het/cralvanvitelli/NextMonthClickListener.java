/*
 * Plays the click animation and moves the calendar one month forward through shiftMonth. It then
 * rebinds the grid to a new CalendarAdapter built from activity.days after the shift.
 */
package it.het.cralvanvitelli;

import android.view.View;

class NextMonthClickListener implements View.OnClickListener
{
    final CalendarioActivity activity;

    NextMonthClickListener(CalendarioActivity activity)
    {
        super();

        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        v.startAnimation(activity.clickAnimation);
        activity.shiftMonth(1);
        activity.calendarGrid.setAdapter(new CalendarAdapter(activity, activity.days));
    }
}
