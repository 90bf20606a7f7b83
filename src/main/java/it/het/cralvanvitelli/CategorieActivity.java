/*
 * Shows the categories passed in through the launching Intent, lets the user filter them from a
 * toolbar search box, and opens SchedeActivity for a chosen category. The data lives in categorie
 * and categorieVisibili. updateView draws it into a RecyclerView, or an empty-state text when
 * there is none, and setCategorie can replace it later. On each resume the options menu is rebuilt
 * from pendingSearch and the login state. reloadIfNeeded then asks ApiClient for categories when
 * the login state changed or reloadData is set. Search text, last login state, tipo and the reload
 * flag are kept in the saved-instance Bundle.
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
import it.het.cralvanvitelli.item.Scheda;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

public class CategorieActivity extends BaseActivity {
    /**
     * Full list as received; its size alone decides between the list and the empty view.
     */
    ArrayList<Categoria> categorie;
    /**
     * List handed to the adapter, the one a search can narrow.
     */
    ArrayList<Categoria> categorieVisibili;
    String tipo= "";
    String searchQuery = "";
    /**
     * Login state at the last load, compared in reloadIfNeeded to detect a login or logout since
     * then.
     */
    boolean loggedLast = false;
    boolean reloadData = false;
    /**
     * Query to put back into the SearchView the next time the menu is built; it is filled from
     * searchQuery before each invalidateOptionsMenu.
     */
    String pendingSearch = "";
    TextView emptyView;
    RecyclerView recyclerView;

    /**
     * Keeps a category if its description, or any of its schede, contains the query. Both sides
     * are trimmed and lower-cased. A blank query matches every category, because every string
     * contains "". Package-private because CategorieSearchListener calls it.
     */
    ArrayList<Categoria> filterCategorie(ArrayList<Categoria> list, String query) {
        ArrayList<Categoria> new_list = new ArrayList<Categoria>();
        for (int i = 0; i < list.size(); i++) {
            // The query is trimmed and lower-cased on every iteration, so " Mare " matches a
            // descrizione of "Case al mare".
            if (list.get(i).getDescrizione().trim().toLowerCase().contains(query.toLowerCase().trim()) || matchesSchede(list.get(i).getSchede(), query)) {
                new_list.add(list.get(i));
            }
        }
        return new_list;
    }

    /**
     * True when any scheda's descrizione or indirizzo contains the query, compared the same
     * trimmed, lower-case way; a null list matches nothing, so that category can only match on its
     * own description.
     */
    private boolean matchesSchede(ArrayList<Scheda> schede, String query) {
        if (schede == null)
            return false;
        for (int i = 0; i < schede.size(); i++) {
            if (schede.get(i).getDescrizione().trim().toLowerCase().contains(query.toLowerCase().trim()) || schede.get(i).getIndirizzo().trim().toLowerCase().contains(query.toLowerCase().trim())) {
                return true;
            }
        }
        return false;
    }

    public void setCategorie(ArrayList<Categoria> categorie) {
        this.categorie = categorie;
        // The visible list is reset from the full list, so an earlier filter no longer applies to
        // what updateView shows.
        categorieVisibili = Parcels.unwrap(Parcels.wrap(categorie));
        updateView();
        // Copying searchQuery and rebuilding the menu puts the current search back into the
        // SearchView over the new data.
        pendingSearch = searchQuery;
        invalidateOptionsMenu();
    }

    public void openSchede(List<Scheda> schede, Categoria categoria) {
        Intent intent = new Intent(this, SchedeActivity.class);
        // Keys are prefixed with the package name; the current search text goes along with the
        // schede and the category.
        intent.putExtra(getPackageName() + ".listaSchede", Parcels.wrap(schede));
        intent.putExtra(getPackageName() + ".tipo", categoria.getTipo());
        intent.putExtra(getPackageName() + ".search", searchQuery);
        intent.putExtra(getPackageName() + ".categoria", Parcels.wrap(categoria));
        startActivity(intent);
    }

    public void setReloadData(boolean reload) {
        this.reloadData = reload;
    }

    @Override
    public void onLoginSuccess() {
        // Set before delegating so the next reloadIfNeeded fetches again.
        setReloadData(true);
        super.onLoginSuccess();
    }

    public void updateView() {
        // Emptiness is judged on categorie, not categorieVisibili, so a search with no hits still
        // shows the RecyclerView rather than emptyView. recyclerView and emptyView are assigned
        // only in onCreate, and a new layout manager and adapter are made on every call.
        if (categorie.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(new CategoriaAdapter(categorieVisibili, this));
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void reloadIfNeeded() {
        // Example: loaded while logged out (loggedLast false), then the user logs in; isLoggedIn()
        // returns true, the two differ, and categories are fetched again. The flag and state are
        // updated before the request.
        if (isLoggedIn() != loggedLast || reloadData) {
            reloadData = false;
            loggedLast = isLoggedIn();
            ApiClient.loadCategorie(tipo, CategorieActivity.this, true);
        }
    }

    @Override
    protected void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(R.layout.activity_categorie);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace);

        final Bundle extras = getIntent().getExtras();
        // Both lists come from the same extra; the Intent must carry it and the tipo extra, or
        // these lines throw.
        categorie = Parcels.unwrap(extras.getParcelable(getPackageName() + ".listaCategorie"));
        categorieVisibili = Parcels.unwrap(extras.getParcelable(getPackageName() + ".listaCategorie"));

        tipo = extras.getString(getPackageName() + ".tipo");

        loggedLast = isLoggedIn();

        //Mette il titolo corretto al toolbar
        if (tipo.equals("C")) {
            toolbar.setTitle("Convenzioni");
        } else if (tipo.equals("E")) {
            toolbar.setTitle("Eventi");
        }

        emptyView = (TextView) findViewById(R.id.emptyView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        updateView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_login, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        final SearchView searchView = (SearchView) searchItem.getActionView();
        // Search text colore
        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.colorAccent));
        // Search hint colore
        searchEditText.setHintTextColor(getResources().getColor(R.color.colorAccent));
        // Search resetTextButton colore
        ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        closeButton.getDrawable().setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);

        searchView.setQueryHint("Cerca...");
        searchView.setOnQueryTextListener(new CategorieSearchListener(this, searchView, searchItem));
        // A blank pending query leaves the search collapsed; otherwise it is expanded and filled
        // without submitting it.
        if (!pendingSearch.trim().equals("")) {
            searchItem.expandActionView();
            searchView.setQuery(pendingSearch, false);
        }

        final MenuItem loginItem = menu.findItem(R.id.action_login);
        // Exactly one of login and logout is visible, chosen by the current login state;
        // invalidateOptionsMenu in onResume runs this again.
        loginItem.setVisible(!isLoggedIn());
        loginItem.setOnMenuItemClickListener(new CategorieLoginMenuListener(this));

        final MenuItem logoutItem = menu.findItem(R.id.action_logout);
        logoutItem.setVisible(isLoggedIn());
        logoutItem.setOnMenuItemClickListener(new CategorieLogoutMenuListener(this));

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes this screen, and the item is still passed to the superclass.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Android calls this before onResume, so the restored query and flags are the ones
        // onResume uses; tipo here overrides the value read from the extras.
        searchQuery = savedInstanceState.getString(getPackageName() + ".search");
        loggedLast = savedInstanceState.getBoolean(getPackageName() + ".isLoggedLast");
        tipo = savedInstanceState.getString(getPackageName() + ".tipo");
        reloadData = savedInstanceState.getBoolean(getPackageName() + ".reloadData");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The menu is rebuilt with the saved query and login state first, then data is reloaded if
        // needed.
        pendingSearch = searchQuery;
        invalidateOptionsMenu();
        reloadIfNeeded();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(getPackageName() + ".search", searchQuery);
        outState.putBoolean(getPackageName() + ".isLoggedLast", loggedLast);
        outState.putString(getPackageName() + ".tipo", tipo);
        // Stores true rather than the current flag, so a recreated activity reloads its categories
        // on its first onResume.
        outState.putBoolean(getPackageName() + ".reloadData", true);
    }
}
