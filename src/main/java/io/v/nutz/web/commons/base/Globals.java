package io.v.nutz.web.commons.base;

import org.nutz.ioc.impl.PropertiesProxy;
import org.nutz.lang.util.NutMap;

public final class Globals {

    /**
     * The application's settings, loaded from config.properties; callers may change entries.
     */
    public static final NutMap MyConfig = new NutMap();

    static {
        MyConfig.putAll(new PropertiesProxy("config.properties").toMap());
    }
}
