package br.net.ixbelix.rockframework.core.util;

/**
 * Argument checks that throw IllegalArgumentException naming the argument. Used only through its
 * static methods.
 */
public abstract class Assert {

    public static void notNull(final Object value, final String name) {
        if (value == null) {
            throw new IllegalArgumentException("Argument '" + name + "' must not be null");
        }
    }

    private Assert() {
    }
}
