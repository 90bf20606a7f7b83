/*
 * Shows a searchable list of Scheda records received through the intent, filtered on description
 * and address. allSchede holds the full set and visibleSchede the filtered one;
 * SearchQueryListener rewrites visibleSchede and the adapter as the query changes, and setSchede
 * replaces both with a new list. wasLoggedIn and reloadData track login state, and onResume
 * compares them with the current state to reload the category's list when needed. The search
 * query, type, category and both flags survive recreation through the saved-state bundle.
 */
package it.het.cralvanvitelli;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import it.het.cralvanvitelli.api.ApiClient;
import it.het.cralvanvitelli.item.Categoria;
import it.het.cralvanvitelli.item.DettaglioScheda;
import it.het.cralvanvitelli.item.Scheda;

import java.util.ArrayList;

public class SchedeActivity extends BaseActivity {

    /**
     * Full list, taken from the intent or from the last setSchede call. updateList checks its size
     * to choose between the list and the empty view.
     */
    ArrayList<Scheda> allSchede;
    ArrayList<Scheda> visibleSchede;
    String tipo = "";

    TextView emptyView;

    RecyclerView recyclerView;

    /**
     * Current search text, kept in step by SearchQueryListener and saved across recreation.
     */
    String searchQuery = "";

    Categoria categoria;

    /**
     * Login state at the time of the last load, compared with isLoggedIn() in
     * reloadIfLoginChanged.
     */
    boolean wasLoggedIn = false;
    boolean reloadData = false;

    /**
     * Text to put back into the search box when the options menu is rebuilt; it is copied from
     * searchQuery before each invalidateOptionsMenu.
     */
    String initialQuery = "";

    /**
     * Keeps each Scheda whose trimmed, lower-cased description or address contains the trimmed,
     * lower-cased query, in the original order. An empty query matches every item, because every
     * string contains "". For example, the query " Via " becomes "via" and matches the address
     * "Via Roma 1".
     */
    ArrayList<Scheda> filterSchede(ArrayList<Scheda> schede, String query)
    {
        ArrayList<Scheda> filteredModelList = new ArrayList<>();

        for (int i = 0; i < schede.size(); i++)
        {
            if (schede.get(i).getDescrizione().trim().toLowerCase().contains(query.toLowerCase().trim()) ||
                schede.get(i).getIndirizzo().trim().toLowerCase().contains(query.toLowerCase().trim()))
            {
                filteredModelList.add(schede.get(i));
            }
        }

        return filteredModelList;
    }

    public void openDettaglioScheda(DettaglioScheda ds, String tipo)
    {
        Intent intent = new Intent(this, DSActivity.class);

        intent.putExtra(getPackageName() + ".tipo", tipo);
        intent.putExtra(getPackageName() + ".dettaglioScheda", org.parceler.Parcels.wrap(ds));

        startActivity(intent);
    }

    /**
     * Installs a new data set. The full list is stored as given and visibleSchede starts
     * unfiltered; then the list is redrawn and the menu rebuilt so the current search text
     * reappears in the search box.
     */
    public void setSchede(ArrayList<Scheda> schede)
    {
        allSchede = schede;
        // wrap/unwrap round trip yields an independent copy of the list
        visibleSchede = org.parceler.Parcels.unwrap(org.parceler.Parcels.wrap(schede));

        updateList();

        initialQuery = searchQuery;

        invalidateOptionsMenu();
    }

    public void setReloadData(boolean bool)
    {
        reloadData = bool;
    }

    /**
     * Forces a reload before the base class handles the login, so the next reloadIfLoginChanged
     * fetches again even if the login state compares equal.
     */
    @Override
    public void onLoginSuccess()
    {
        setReloadData(true);

        super.onLoginSuccess();
    }

    /**
     * The empty view is chosen from allSchede, not visibleSchede, so a search that matches nothing
     * shows an empty list instead of the empty message. A new layout manager and adapter are set
     * on every call.
     */
    public void updateList()
    {
        if (allSchede.size() > 0)
        {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(new SchedeAdapter(visibleSchede, this));
        }
        else
        {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reloads when the user has logged in or out since the last load, or when reloadData is set.
     * Both flags are reset before the call, so a repeated onResume does not fetch again.
     */
    public void reloadIfLoginChanged()
    {
        if (isLoggedIn() != wasLoggedIn || reloadData)
        {
            reloadData = false;
            wasLoggedIn = isLoggedIn();
            ApiClient.loadSchede(categoria, this, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_schede);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace);

        // Recorded before the first onResume, so that resume reloads only if the login state has
        // changed since creation.
        wasLoggedIn = isLoggedIn();

        Bundle bundle = getIntent().getExtras();

        allSchede = org.parceler.Parcels.unwrap(bundle.getParcelable(getPackageName() + ".listaSchede"));
        visibleSchede = org.parceler.Parcels.unwrap(bundle.getParcelable(getPackageName() + ".listaSchede"));

        this.tipo = bundle.getString(getPackageName() + ".tipo");
        this.categoria = org.parceler.Parcels.unwrap(bundle.getParcelable(getPackageName() + ".categoria"));

        searchQuery = bundle.getString(getPackageName() + ".search", "");
        if (searchQuery == null)
        {
            searchQuery = "";
        }

        // Only types "C" and "E" take the toolbar title from the category; tipo must be non-null
        // here.
        if (tipo.equals("C") || tipo.equals("E"))
        {
            toolbar.setTitle(categoria.getDescrizione());
        }

        emptyView = (TextView) findViewById(R.id.emptyView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The divider is added once here, while updateList may replace the adapter many times.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        updateList();
    }

    /**
     * Runs again on every invalidateOptionsMenu. A non-blank initialQuery expands the search box
     * and puts its text back without submitting it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_search_login, menu);

        MenuItem itemSearch = menu.findItem(R.id.action_search);

        final SearchView searchView = (SearchView) itemSearch.getActionView();

        EditText search = ((EditText) searchView.findViewById(android.support.v7.appcompat.R.id.search_src_text));

        search.setTextColor(getResources().getColor(R.color.colorAccent));
        search.setHintTextColor(getResources().getColor(R.color.colorAccent));

        ((ImageView) searchView.findViewById(R.id.search_close_btn)).getDrawable()
            .setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);

        searchView.setQueryHint("Cerca...");

        searchView.setOnQueryTextListener(new SearchQueryListener(this, searchView, itemSearch));

        if (!initialQuery.trim().equals(""))
        {
            itemSearch.expandActionView();

            searchView.setQuery(initialQuery, false);
        }

        MenuItem itemLogin = menu.findItem(R.id.action_login);
        // Exactly one of login and logout is visible, picked from the current login state.
        itemLogin.setVisible(!isLoggedIn());
        itemLogin.setOnMenuItemClickListener(new SchedeLoginMenuListener(this));

        MenuItem itemLogout = menu.findItem(R.id.action_logout);
        itemLogout.setVisible(isLoggedIn());
        itemLogout.setOnMenuItemClickListener(new SchedeLogoutMenuListener(this));

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // The up arrow finishes the activity; the item is still passed on to the base class.
        if (id == android.R.id.home)
        {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Restores what onSaveInstanceState wrote. The lists are not part of the saved state; onCreate
     * reads them again from the intent.
     */
    @Override
    public void onRestoreInstanceState(Bundle inState)
    {
        super.onRestoreInstanceState(inState);
        searchQuery = inState.getString(getPackageName() + ".search");
        tipo = inState.getString(getPackageName() + ".tipo");
        categoria = org.parceler.Parcels.unwrap(inState.getParcelable(getPackageName() + ".categoria"));
        wasLoggedIn = inState.getBoolean(getPackageName() + ".isLoggedLast");
        reloadData = inState.getBoolean(getPackageName() + ".reloadData");
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Copying the query before rebuilding the menu puts the search text back when the user
        // returns to the screen.
        initialQuery = searchQuery;
        invalidateOptionsMenu();

        reloadIfLoginChanged();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        outState.putString(getPackageName() + ".search", searchQuery);
        outState.putString(getPackageName() + ".tipo", tipo);
        outState.putParcelable(getPackageName() + ".categoria", org.parceler.Parcels.wrap(categoria));
        outState.putBoolean(getPackageName() + ".isLoggedLast", wasLoggedIn);
        // Always saved as true, so a recreated activity reloads its list on its next onResume.
        outState.putBoolean(getPackageName() + ".reloadData", true);
    }
}
