package com.fendaria.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads the region list bundled in the app's assets.
 */
public class GetPlaceUtil {

    /**
     * The whole text of the asset file.
     */
    public String getJson(Context context, String fileName) throws IOException {
        StringBuilder json = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                json.append(line);
            }
        } finally {
            reader.close();
        }
        return json.toString();
    }
}
