/*
 * Lists the feed entries passed in the launching intent in a vertical, divided RecyclerView, or
 * shows an empty-state text when there are none. The intent's title goes on the toolbar, and
 * FeedAdapter draws the entries. The menu offers login or logout depending on isLoggedIn and is
 * rebuilt on every resume. The login state seen at creation is kept in loggedIn and carried across
 * recreation under ".isLoggedLast".
 */
package it.het.cralvanvitelli;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import org.parceler.Parcels;

import it.het.cralvanvitelli.item.FeedRSS;

import java.util.ArrayList;

public class FeedRSSActivity extends BaseActivity {

    ArrayList<FeedRSS> feeds;
    RecyclerView recyclerView;
    TextView emptyText;
    /**
     * Login state recorded in onCreate, saved and restored with the instance state.
     */
    boolean loggedIn = false;

    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
    }



    /**
     * feeds must be non-null. An empty list shows only emptyText; otherwise a new layout manager
     * and adapter are attached on each call.
     */
    public void updateList(){
        if (feeds.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(new FeedAdapter(feeds, this));
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedrss);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace);

        // The feeds arrive Parcels-wrapped, and a missing title falls back to an empty string.
        Bundle bundleIntent = getIntent().getExtras();
        feeds = Parcels.unwrap(bundleIntent.getParcelable(getPackageName() + ".listaFeed"));
        String title = bundleIntent.getString(getPackageName() + ".titolo", "");

        toolbar.setTitle(title);


        loggedIn = isLoggedIn();
        emptyText = (TextView) findViewById(R.id.emptyView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The divider is added here rather than in updateList, which replaces the adapter and
        // layout manager each time it runs.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        updateList();

    }

    /**
     * Login shows only when logged out and logout only when logged in; each listener opens the
     * matching dialog of this activity.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_login, menu);

        menu.findItem(R.id.action_search);

        MenuItem action_login = menu.findItem(R.id.action_login);
        action_login.setVisible(!isLoggedIn());
        action_login.setOnMenuItemClickListener(new FeedRssLoginListener(this));

        MenuItem action_logout = menu.findItem(R.id.action_logout);
        action_logout.setVisible(isLoggedIn());
        action_logout.setOnMenuItemClickListener(new FeedRssLogoutListener(this));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The up arrow closes this screen; the base class still receives every item.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        loggedIn = savedInstanceState.getBoolean(getPackageName() + ".isLoggedLast");
    }

    /**
     * Rebuilding the menu makes the login and logout items follow isLoggedIn again after the
     * activity returns to the front.
     */
    @Override
    public void onResume(){
        super.onResume();
        invalidateOptionsMenu();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putBoolean(getPackageName() + ".isLoggedLast", loggedIn);
    }
}
