/*
 * Keeps CategorieActivity.searchQuery in step with a SearchView and refilters the shown categories
 * whenever the text changes or is submitted. On each refilter it replaces the list's adapter with
 * one built on the filtered result. Filtering runs only while the recycler view exists and is
 * visible, but the query is stored in every case. Failures are logged to Crashlytics and reported
 * with an error dialog.
 */
package it.het.cralvanvitelli;

import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.view.View;

import com.crashlytics.android.Crashlytics;

import it.het.cralvanvitelli.dialog.MessageDialogFragment;

/**
 * Filters the categories list as the search text changes or is submitted, rebuilding the adapter
 * from activity.filterCategorie.
 */
class CategorieSearchListener implements SearchView.OnQueryTextListener {
    final CategorieActivity activity;
    final SearchView searchView;
    final MenuItem menuItem;

    CategorieSearchListener(CategorieActivity activity, SearchView searchView, MenuItem menuItem) {
        this.activity = activity;
        this.searchView = searchView;
        this.menuItem = menuItem;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The query is stored before the visibility check, so it is kept even while the list is
        // hidden or absent.
        activity.searchQuery = newText;

        if (activity.recyclerView != null && activity.recyclerView.getVisibility() == View.VISIBLE) {
            try {
                // If filterCategorie throws, categorieVisibili keeps its previous value and the
                // user sees an error dialog instead.
                activity.categorieVisibili = activity.filterCategorie(activity.categorie, activity.searchQuery);

                // A new CategoriaAdapter is built rather than reusing the old one, so its click
                // listeners index into the filtered list and its positions.
                activity.recyclerView.setAdapter(new CategoriaAdapter(activity.categorieVisibili, activity));
                activity.recyclerView.getAdapter().notifyDataSetChanged();
            } catch (Exception e) {
                Crashlytics.logException(e);
                MessageDialogFragment.newInstance("Attenzione", "Errore aggiornamento dati!", false, R.drawable.error).show(activity.getFragmentManager(), "dialog");
            }
        }
        // Returning false lets the SearchView also apply its default handling for text changes.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting closes the search UI first: it iconifies the view if it is open and collapses
        // the action view. It then filters with the submitted query, the same way as a text
        // change.
        if (!searchView.isIconified()) {
            searchView.setIconified(true);
        }
        menuItem.collapseActionView();
        activity.searchQuery = query;

        if (activity.recyclerView != null && activity.recyclerView.getVisibility() == View.VISIBLE) {
            try {
                activity.categorieVisibili = activity.filterCategorie(activity.categorie, activity.searchQuery);

                activity.recyclerView.setAdapter(new CategoriaAdapter(activity.categorieVisibili, activity));
                activity.recyclerView.getAdapter().notifyDataSetChanged();
            } catch (Exception e) {
                Crashlytics.logException(e);
                MessageDialogFragment.newInstance("Attenzione", "Errore aggiornamento dati!", false, R.drawable.error).show(activity.getFragmentManager(), "dialog");
            }
        }
        // Returning false leaves the submit to the SearchView's default handling as well.
        return false;
    }
}
