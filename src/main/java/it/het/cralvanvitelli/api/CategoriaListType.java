/*
 * Subclass of Gson TypeToken that captures List<Categoria>, so its getType() keeps the element
 * type at runtime; owner keeps the creating listener.
 */
package it.het.cralvanvitelli.api;

import com.google.gson.reflect.TypeToken;

import it.het.cralvanvitelli.item.Categoria;

import java.util.List;

class CategoriaListType extends TypeToken<List<Categoria>> {
    final CategoryListResponseListener owner;
    CategoriaListType(CategoryListResponseListener parent){
        super();
        owner = parent;
    }
}
