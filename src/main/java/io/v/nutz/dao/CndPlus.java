package io.v.nutz.dao;

import org.nutz.dao.Cnd;

/**
 * A Cnd that callers can create.
 */
public class CndPlus extends Cnd {

    private static final long serialVersionUID = 1L;

    /**
     * Adds the condition only when the value is not empty.
     */
    public CndPlus andExcludeEmpty(String name, String op, Object value) {
        andEX(name, op, value);
        return this;
    }
}
