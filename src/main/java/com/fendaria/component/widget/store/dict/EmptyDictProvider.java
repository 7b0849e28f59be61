/*
 * A DictProvider that finds nothing: each call returns a new, empty, mutable map, never null.
 */
package com.fendaria.component.widget.store.dict;

import java.util.HashMap;
import java.util.Map;

public class EmptyDictProvider implements DictProvider {

    @Override
    public Map<String, String> lookup(String prefix) {
        return new HashMap<>();
    }
}
