/*
 * Shows a month grid for one detail record, either an Evento or a Convenzione, received through
 * the launching Intent. onCreate unwraps the record with Parcels and sets the toolbar title.
 * onResume rebuilds the options menu and calls initViews. initViews takes the record's start date
 * as the month to show, falling back to today, then calls shiftMonth(0) and attaches a
 * CalendarAdapter and the month buttons. shiftMonth moves currentDate, rebuilds days through
 * buildDays and refreshes the title. dettaglio must be set before initViews runs, and the
 * lifecycle order of onCreate before onResume ensures this.
 */
package it.het.cralvanvitelli;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.animation.AlphaAnimation;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import it.het.cralvanvitelli.item.CalendarDay;
import it.het.cralvanvitelli.item.Convenzione;
import it.het.cralvanvitelli.item.DettaglioScheda;
import it.het.cralvanvitelli.item.Evento;
import it.het.cralvanvitelli.item.Prenotazione;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Locale;

public class CalendarioActivity extends BaseActivity {
	DettaglioScheda dettaglio;

	Date currentDate;

	GridView calendarGrid;

	ImageButton backButton;

	ImageButton nextButton;

	AlphaAnimation clickAnimation;

	String monthTitle;

	ArrayList<CalendarDay> days;

	TextView titleView;

	public CalendarioActivity() {
		this.clickAnimation = new AlphaAnimation(1.0F, 0.5F);
		this.monthTitle = "";
		this.days = new ArrayList<>();
	}

	/**
	 * Builds the grid cells in order: seven weekday headers, blank cells up to the first day's
	 * column, one cell per day of the month, then trailing blanks.
	 */
	public ArrayList<CalendarDay> buildDays(Date date) {
		CalendarDay giorno;
		ArrayList<CalendarDay> list = new ArrayList<>();
		Calendar c = GregorianCalendar.getInstance(Locale.ITALY);
		c.setTime(date);
		// The first seven cells are short lowercase Italian weekday names, forming the grid's
		// header row.
		for (int x = 2; x < 9; x++) {
			Calendar calendar = GregorianCalendar.getInstance(Locale.ITALY);
			calendar.set(Calendar.DAY_OF_WEEK, x % 7);
			String dayName = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.ITALY);
			dayName = dayName.toLowerCase(Locale.ITALY);
			list.add(new CalendarDay(dayName));
		}
		// Moving to day 1 gives the weekday of the month's first day, which sets how many blank
		// cells lead the grid.
		c.set(Calendar.DAY_OF_MONTH, 1);
		int i = c.get(Calendar.DAY_OF_WEEK);
		// empty cells before the first day, weeks starting on Monday
		int b = (i + 7 - 2) % 7;
		// Example: a month starting on Wednesday (DAY_OF_WEEK 4) gets (4+5)%7 = 2 blanks; one
		// starting on Sunday (1) gets 6.
		for (int j = 0; j < b; j++)
			list.add(new CalendarDay(""));
		int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int w = 1; w <= days; w++) {
			boolean flag = false;
			c.set(Calendar.DAY_OF_MONTH, w);
			// Dates are compared as yyyy-MM-dd strings, which sort in date order, so the compareTo
			// checks are inclusive date-range tests when the record's dates use the same format.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ITALY);
			// Only an Evento carries the user's bookings; a Convenzione has none.
			Iterator<Prenotazione> s = this.dettaglio instanceof Evento ? ((Evento) this.dettaglio).getPrenotazioniutente().iterator() : new ArrayList<Prenotazione>().iterator();
			while (s.hasNext()) {
				Prenotazione ev = s.next();
				if (ev.getDatainizio().compareTo(simpleDateFormat.format(c.getTime())) <= 0 && ev.getDatafine().compareTo(simpleDateFormat.format(c.getTime())) >= 0) {
					flag = true;
					break;
				}
			}
			// A day inside one of the user's bookings is tagged "P" even when it also lies in the
			// record's span; other days get "L" inside the span and "D" outside it.
			if (flag) {
				giorno = new CalendarDay(c.getTime(), "P");
			} else {
				String startDate = this.dettaglio.getDatainizio();
				String endDate = this.dettaglio.getDatafine();
				// A detail without a start date has no span to mark.
				if (startDate != null && startDate.compareTo(simpleDateFormat.format(c.getTime())) <= 0 && endDate.compareTo(simpleDateFormat.format(c.getTime())) >= 0) {
					giorno = new CalendarDay(c.getTime(), "L");
				} else {
					giorno = new CalendarDay(c.getTime(), "D");
				}
			}
			list.add(giorno);
		}
		// Pads the list to a multiple of 7. Example: 7 headers, 2 blanks and 31 days give 40
		// cells; 7 - 39%7 = 3, so the loop adds 2 blanks for 42 cells, or six rows. A list already
		// at 35 cells gets none.
		int totDays = 7 - (list.size() - 1) % 7;
		for (int l = 1; l < totDays; l++)
			list.add(new CalendarDay(""));
		return list;
	}

	/**
	 * Calendar.add carries across years, so -1 from a January date lands in December of the
	 * previous year.
	 */
	public void shiftMonth(int m) {
		Calendar c = GregorianCalendar.getInstance(Locale.ITALY);
		c.setTime(this.currentDate);
		// m = 0 rebuilds the current month without moving.
		c.add(Calendar.MONTH, m);
		this.currentDate = c.getTime();
		this.days = buildDays(this.currentDate);
		this.monthTitle = c.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ITALY);
		// Italian month display names are lowercase, such as "marzo", so the first letter is
		// capitalized before the year is appended.
		this.monthTitle = org.apache.commons.lang3.StringUtils.capitalize(this.monthTitle);
		this.monthTitle = this.monthTitle + " " + c.get(Calendar.YEAR);
		this.titleView.setText(this.monthTitle);
	}

	void initViews() {
		this.calendarGrid = (GridView) findViewById(R.id.gridView);
		this.backButton = (ImageButton) findViewById(R.id.back);
		this.nextButton = (ImageButton) findViewById(R.id.next);
		this.titleView = (TextView) findViewById(R.id.title2);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ITALY);
		// A missing or unparsable start date falls through the catch, and the grid opens on the
		// current month.
		try {
			this.currentDate = format.parse(this.dettaglio.getDatainizio());
		} catch (Exception e) {
			this.currentDate = new Date();
		}
		// This runs before the adapter is created, so the adapter receives the freshly built days
		// list.
		shiftMonth(0);
		CalendarAdapter adapter = new CalendarAdapter(this, this.days);
		this.calendarGrid.setAdapter(adapter);
		this.backButton.setOnClickListener(new PreviousMonthClickListener(this));
		this.nextButton.setOnClickListener(new NextMonthClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendario);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.colorAccent));
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace);
		// The record is stored under the package name plus ".dettaglioScheda".
		this.dettaglio = org.parceler.Parcels.unwrap(getIntent().getExtras().getParcelable(getPackageName() + ".dettaglioScheda"));
		if (this.dettaglio instanceof Convenzione) {
			toolbar.setTitle(((Convenzione) this.dettaglio).getNominativo());
		} else if (this.dettaglio instanceof Evento) {
			toolbar.setTitle(((Evento) this.dettaglio).getTitolo());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_login, menu);
		MenuItem item = menu.findItem(R.id.action_login);
		// Login is visible only when logged out and logout only when logged in; re-running this
		// after invalidateOptionsMenu keeps the menu in step with the login state.
		item.setVisible(!this.isLoggedIn());
		item.setOnMenuItemClickListener(new CalendarioLoginMenuListener(this));
		item = menu.findItem(R.id.action_logout);
		item.setVisible(this.isLoggedIn());
		item.setOnMenuItemClickListener(new CalendarioLogoutMenuListener(this));
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The home/up arrow closes this screen.
		if (id == android.R.id.home) {
			this.finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		this.invalidateOptionsMenu();
		// Running initViews on every resume sends the grid back to the record's starting month and
		// replaces the adapter and button listeners.
		this.initViews();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
