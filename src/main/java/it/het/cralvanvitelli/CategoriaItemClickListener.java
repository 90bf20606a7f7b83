/*
 * On a category row tap, fades the tapped view with the adapter's shared animation. It then asks
 * ApiClient to load the schede of the tapped category for the adapter's activity, passing false as
 * the last argument.
 */
package it.het.cralvanvitelli;

import android.view.View;

import it.het.cralvanvitelli.api.ApiClient;

class CategoriaItemClickListener implements CategoriaAdapter.ItemClickCallback {
    final CategoriaAdapter adapter;

    CategoriaItemClickListener(CategoriaAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View v, int p, boolean l) {
        v.startAnimation(adapter.clickAnimation);

        ApiClient.loadSchede(adapter.categorie.get(p), adapter.activity, false);
    }
}
