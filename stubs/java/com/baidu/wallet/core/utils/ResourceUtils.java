// Stand-in for the Baidu wallet SDK's ResourceUtils, which is not served by any registry. It looks
// resources up by name in the app's package.
package com.baidu.wallet.core.utils;

import android.content.Context;

/**
 * Resources by name. A name the app does not have gives an empty string, colour 0 or id 0.
 */
public class ResourceUtils {

    public static String getString(Context context, String name) {
        int id = lookUp(context, name, "string");
        return id == 0 ? "" : context.getString(id);
    }

    public static int getColor(Context context, String name) {
        int id = lookUp(context, name, "color");
        return id == 0 ? 0 : context.getResources().getColor(id);
    }

    public static int getId(Context context, String name) {
        return lookUp(context, name, "id");
    }

    private static int lookUp(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
