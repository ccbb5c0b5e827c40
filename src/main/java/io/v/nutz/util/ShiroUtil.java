package io.v.nutz.util;

import org.apache.shiro.SecurityUtils;

/**
 * Role checks for the current Shiro subject.
 */
public final class ShiroUtil {

    public static boolean hasRole(String role) {
        return SecurityUtils.getSubject().hasRole(role);
    }

    /**
     * @param roles comma-separated roles; true when the subject has any of them
     */
    public static boolean hasAnyRoles(String roles) {
        for (String role : roles.split(",")) {
            if (hasRole(role.trim())) {
                return true;
            }
        }
        return false;
    }
}
