/*
 * Looks up string-to-string entries that match a given prefix.
 */
package com.fendaria.component.widget.store.dict;

import java.util.Map;

public interface DictProvider {

    Map<String, String> lookup(String prefix);

}
