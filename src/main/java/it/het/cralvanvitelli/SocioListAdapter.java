package it.het.cralvanvitelli;

import it.het.cralvanvitelli.item.Socio;

/**
 * Adds only a reference to the owning ProfiloActivity.
 */
class SocioListAdapter extends c.c.a.b.a_2<Socio>
{
    final ProfiloActivity activity;

    SocioListAdapter(ProfiloActivity activity)
    {
        super();

        this.activity = activity;
    }
}
