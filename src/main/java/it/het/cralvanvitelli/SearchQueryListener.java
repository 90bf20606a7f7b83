/*
 * Filters SchedeActivity's list as the search text changes or is submitted: it writes the query
 * into activity.searchQuery and rebuilds the adapter from filterSchede. Both handlers skip
 * filtering when the list is hidden and return false, so SearchView keeps its default handling. A
 * failure during filtering is logged to Crashlytics and reported to the user in an error dialog.
 */
package it.het.cralvanvitelli;

import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.view.View;

import com.crashlytics.android.Crashlytics;

import it.het.cralvanvitelli.dialog.MessageDialogFragment;

class SearchQueryListener implements SearchView.OnQueryTextListener
{
    final SchedeActivity activity;

    final SearchView searchView;

    final MenuItem menuItem;

    SearchQueryListener(SchedeActivity activity, SearchView searchView, MenuItem menuItem)
    {
        super();

        this.activity = activity;
        this.searchView = searchView;
        this.menuItem = menuItem;
    }


    @Override
    public boolean onQueryTextChange(String query)
    {
        // Stored even when the list is hidden, so the query still reaches the menu rebuild and the
        // saved state.
        activity.searchQuery = query;

        if (activity.recyclerView != null && activity.recyclerView.getVisibility() == View.VISIBLE)
        {
            try
            {
                // Filtering always starts from allSchede, so deleting characters widens the result
                // again.
                activity.visibleSchede = activity.filterSchede(activity.allSchede, activity.searchQuery);
                activity.recyclerView.setAdapter(new SchedeAdapter(activity.visibleSchede, activity));
                activity.recyclerView.getAdapter().notifyDataSetChanged();
            }
            catch (Exception e)
            {
                Crashlytics.logException(e);

                MessageDialogFragment.newInstance("Attenzione", "Errore aggiornamento dati!", false, R.drawable.error)
                        .show(activity.getFragmentManager(), "dialog");
            }
        }

        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query)
    {
        // On submit the search box is iconified and its action view collapsed; the submitted query
        // is then applied to the list in the same way as a text change.
        if (!searchView.isIconified())
        {
            searchView.setIconified(true);
        }

        menuItem.collapseActionView();
        activity.searchQuery = query;

        if (activity.recyclerView != null && activity.recyclerView.getVisibility() == View.VISIBLE)
        {
            try
            {
                activity.visibleSchede = activity.filterSchede(activity.allSchede, activity.searchQuery);
                activity.recyclerView.setAdapter(new SchedeAdapter(activity.visibleSchede, activity));
                activity.recyclerView.getAdapter().notifyDataSetChanged();
            }
            catch (Exception e)
            {
                Crashlytics.logException(e);

                MessageDialogFragment.newInstance("Attenzione", "Errore aggiornamento dati!", false, R.drawable.error)
                        .show(activity.getFragmentManager(), "dialog");
            }

        }

        return false;
    }
}
