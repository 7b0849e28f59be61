package com.fendaria.component.service.update;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers for the update check.
 */
public class IoUtils {

    /**
     * Closes the stream, ignoring null and any error while closing.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // Nothing left to do with a stream that fails to close.
        }
    }
}
