package io.v.nutz.base.utils;

import io.v.nutz.sys.models.Sys_user;
import io.v.nutz.sys.services.SysUserService;
import io.v.nutz.util.ViResource;

import org.apache.shiro.SecurityUtils;
import org.nutz.dao.Cnd;

public final class Vi {

    /**
     * The unionId of the signed-in user, or null when no user has the principal as loginname.
     */
    public static String getUnionId() {
        Object loginname = SecurityUtils.getSubject().getPrincipal();
        Sys_user user = ViResource.ioc.getByType(SysUserService.class).dao().fetch(Sys_user.class, Cnd.where("loginname", "=", loginname));
        return user == null ? null : user.getUnionId();
    }
}
