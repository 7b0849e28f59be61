/*
 * A PageStore that caches nothing: load always returns null and save discards the page.
 */
package com.fendaria.component.widget.store.cache;

import com.fendaria.component.widget.store.CachedPage;

public class NullPageStore implements PageStore {

    @Override
    public CachedPage load(String url) {
        return null;
    }

    @Override
    public void save(String url, CachedPage page) {

    }
}
