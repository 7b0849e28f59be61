/*
 * Loads and saves a CachedPage, keyed by its URL string.
 */
package com.fendaria.component.widget.store.cache;

import com.fendaria.component.widget.store.CachedPage;

public interface PageStore {

    CachedPage load(String url);

    void save(String url, CachedPage page);

}
