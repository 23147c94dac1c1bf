package br.net.ixbelix.rockframework.core.utils;

import java.util.Collection;
import java.util.Map;

/**
 * Null-safe tests on strings, collections and maps. Used only through its static methods.
 */
public abstract class Conditions {

    /**
     * True when the string is neither null nor "". Blank text such as " " counts as not empty.
     */
    public static boolean isNotEmpty(final String value) {
        return value != null && value.length() > 0;
    }

    public static boolean isNotEmpty(final Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean isNotEmpty(final Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }

    /**
     * True when the map is not null and holds the key.
     */
    public static boolean isContainingKey(final Map<?, ?> map, final Object key) {
        return map != null && map.containsKey(key);
    }

    private Conditions() {
    }
}
