/*
 * Static factory for the two PageStore types: a DiskPageStore built with a Context, or a
 * NullPageStore.
 */
package com.fendaria.component.widget.store.cache;

import android.content.Context;

public class StoreFactory {

    public static PageStore createDiskStore(Context context) {
        return new DiskPageStore(context);
    }

    public static PageStore createNullStore() {
        return new NullPageStore();
    }

}
