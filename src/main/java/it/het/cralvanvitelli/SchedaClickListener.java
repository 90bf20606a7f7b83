/*
 * On a scheda row tap, fades the tapped view with the adapter's shared animation. It then asks
 * ApiClient to load that scheda's detail by id and tipo for the adapter's activity, passing false
 * as the last argument.
 */
package it.het.cralvanvitelli;

import android.view.View;

import it.het.cralvanvitelli.api.ApiClient;
import it.het.cralvanvitelli.item.Scheda;

class SchedaClickListener implements SchedeAdapter.ItemClickCallback {
    final SchedeAdapter adapter;

    SchedaClickListener(SchedeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View v, int p, boolean l) {
        v.startAnimation(adapter.clickAnimation);

        // The scheda is looked up in adapter.schede at the position the holder reports at click
        // time.
        Scheda scheda = adapter.schede.get(p);
        ApiClient.loadDettaglioScheda(scheda.getId(), scheda.getTipo(), adapter.activity, false);
    }
}
