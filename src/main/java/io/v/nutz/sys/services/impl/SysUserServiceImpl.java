/*
 * IoC bean serving user rows through ViServiceImpl, built with the container's bean named dao as
 * its only constructor argument.
 */
package io.v.nutz.sys.services.impl;

import io.v.nutz.sys.models.Sys_user;
import io.v.nutz.sys.services.SysUserService;
import io.v.nutz.service.impl.ViServiceImpl;

import org.nutz.dao.Dao;
import org.nutz.ioc.loader.annotation.IocBean;

@IocBean(args = { "refer:dao" })
public class SysUserServiceImpl extends ViServiceImpl<Sys_user> implements SysUserService {

	public SysUserServiceImpl(Dao dao) {
		super(dao);
	}

}
