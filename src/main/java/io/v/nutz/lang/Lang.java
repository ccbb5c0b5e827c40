package io.v.nutz.lang;

public final class Lang {

    /**
     * true when any value is null
     */
    public static boolean anyNull(Object... values) {
        for (Object value : values) {
            if (value == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * the value, or the default when it is null
     */
    public static <T> T defaultValue(T value, T defaultValue) {
        return value == null ? defaultValue : value;
    }
}
