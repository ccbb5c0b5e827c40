/*
 * Service for user rows; it adds nothing to the ViService members.
 */
package io.v.nutz.sys.services;

import io.v.nutz.sys.models.Sys_user;
import io.v.nutz.service.ViService;

public interface SysUserService extends ViService<Sys_user> {

}
