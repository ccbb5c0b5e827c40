package io.v.nutz.lang;

public final class Enum {

    /**
     * The constant of that name, or null for a null or unknown name.
     */
    public static <T extends java.lang.Enum<T>> T instance(Class<T> type, String name) {
        for (T constant : type.getEnumConstants()) {
            if (constant.name().equals(name)) {
                return constant;
            }
        }
        return null;
    }
}
