/*
 * Empties androidx FileProvider's private static sCache map through reflection. forget() throws if
 * that field cannot be found.
 */
package com.pelvavex.photosuit;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * FileProvider keeps the storage roots it resolved for the whole process, while Robolectric gives each
 * test new folders: tests that share files forget those roots before and after they run.
 */
public final class FileProviderRoots {

    private FileProviderRoots() {
    }

    public static void forget() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The field is static, so get(null) reads it without an instance.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
