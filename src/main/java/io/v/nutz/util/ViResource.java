package io.v.nutz.util;

import org.nutz.ioc.Ioc;
import org.nutz.ioc.impl.NutIoc;
import org.nutz.ioc.loader.combo.ComboIocLoader;

/**
 * The project's one IoC container: ioc/ settings, every @IocBean under io.v.nutz and the
 * transaction beans (txREAD_COMMITTED and the like).
 */
public final class ViResource {

    public static final Ioc ioc;

    static {
        try {
            ioc = new NutIoc(new ComboIocLoader("*js", "ioc/", "*anno", "io.v.nutz", "*tx"));
        } catch (ClassNotFoundException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
