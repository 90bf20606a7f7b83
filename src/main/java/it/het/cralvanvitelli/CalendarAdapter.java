/*
 * Supplies one cell view per CalendarDay to a grid-style AdapterView and styles each cell by the
 * day's type code. The list passed in is held by reference and indexed directly by position, so
 * getCount, getItem and getView all read the same list.
 */
package it.het.cralvanvitelli;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.het.cralvanvitelli.item.CalendarDay;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class CalendarAdapter extends BaseAdapter
{
    private Context context;
    private ArrayList<CalendarDay> days;
    private LayoutInflater inflater;

    public CalendarAdapter(Context context, ArrayList<CalendarDay> days)
    {
        super();

        this.context = context;
        this.days = days;
    }

    public int getCount()
    {
        return days.size();
    }

    public Object getItem(int position)
    {
        return days.get(position);
    }

    public long getItemId(int position)
    {
        // The position doubles as the item id.
        return position;
    }

    /**
     * Each call inflates a new cell from calendar_item and does not reuse convertView, so every
     * cell starts from the layout's default styling.
     */
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // The inflater is fetched from the context on the first call and kept for later calls.
        if (inflater == null)
        {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        View itemView = inflater.inflate(R.layout.calendar_item, null);
        TextView txtDateCell = (TextView) itemView.findViewById(R.id.dateCell);
        LinearLayout linearLayout = (LinearLayout) itemView.findViewById(R.id.linear1);
        CalendarDay day = days.get(position);

        // Types "D", "P" and "L" all show the two-digit day of month, formatted with the Italian
        // locale; "P" adds red bold text and "L" green2 bold text. For example, a day on the 5th
        // shows "05". Any other type string becomes the cell text itself, in the accent colour,
        // bold, at 20sp.
        if (day.getTipo().equals("D"))
        {
            txtDateCell.setText(new SimpleDateFormat("dd", Locale.ITALY).format(day.getDay()));
        }
        else if (day.getTipo().equals("P"))
        {
            txtDateCell.setText(new SimpleDateFormat("dd", Locale.ITALY).format(day.getDay()));
            txtDateCell.setTextColor(itemView.getResources().getColor(R.color.red));
            txtDateCell.setTypeface(txtDateCell.getTypeface(), Typeface.BOLD);
        }
        else if (day.getTipo().equals("L"))
        {
            txtDateCell.setText(new SimpleDateFormat("dd", Locale.ITALY).format(day.getDay()));
            txtDateCell.setTextColor(itemView.getResources().getColor(R.color.green2));
            txtDateCell.setTypeface(txtDateCell.getTypeface(), Typeface.BOLD);
        }
        else
        {
            txtDateCell.setText(day.getTipo());
            txtDateCell.setTextColor(itemView.getResources().getColor(R.color.colorAccent));
            txtDateCell.setTypeface(txtDateCell.getTypeface(), Typeface.BOLD);
            txtDateCell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }

        return itemView;
    }
}
