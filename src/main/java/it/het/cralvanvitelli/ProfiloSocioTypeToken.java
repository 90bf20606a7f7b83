/*
 * Subclassing TypeToken captures Socio as the type that Gson reads back through getType().
 */
package it.het.cralvanvitelli;

import com.google.gson.reflect.TypeToken;

import it.het.cralvanvitelli.item.Socio;

/**
 * Adds only a reference to the owning ProfiloActivity.
 */
class ProfiloSocioTypeToken extends TypeToken<Socio>
{
    final ProfiloActivity activity;

    ProfiloSocioTypeToken(ProfiloActivity activity)
    {
        super();

        this.activity = activity;
    }
}
