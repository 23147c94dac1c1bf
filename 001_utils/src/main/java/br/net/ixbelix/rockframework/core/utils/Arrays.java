package br.net.ixbelix.rockframework.core.utils;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for values typed as Object that may hold an array of any component type, primitive
 * arrays included. Used only through its static methods.
 */
public abstract class Arrays {

    /**
     * True for any array, and false for null.
     */
    public static boolean isArray(final Object value) {
        return value != null && value.getClass().isArray();
    }

    /**
     * True when the value is an array whose component type is exactly the given class, so
     * byte.class matches a byte[] and not a Byte[].
     */
    public static boolean isArrayOfType(final Object value, final Class<?> type) {
        return Arrays.isArray(value) && value.getClass().getComponentType() == type;
    }

    /**
     * Copies the elements of an array, in order, into a new list. Primitive values are boxed.
     */
    public static List<Object> toList(final Object array) {
        int length = Array.getLength(array);
        List<Object> list = new ArrayList<Object>(length);
        for (int i = 0; i < length; i++) {
            list.add(Array.get(array, i));
        }
        return list;
    }

    /**
     * Copies the elements of an array, in order, into a new Object[]. Primitive values are boxed.
     */
    public static Object[] toObjectArray(final Object array) {
        return Arrays.toList(array).toArray();
    }

    private Arrays() {
    }
}
