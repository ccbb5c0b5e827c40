/*
 * IoC bean serving Audit rows through ViServiceImpl, built with the container's bean named dao as
 * its only constructor argument.
 */
package io.v.nutz.modules.services.impl;

import io.v.nutz.modules.models.Audit;
import io.v.nutz.modules.services.AuditService;
import io.v.nutz.service.impl.ViServiceImpl;

import org.nutz.dao.Dao;
import org.nutz.ioc.loader.annotation.IocBean;

@IocBean(args = { "refer:dao" })
public class AuditServiceImpl extends ViServiceImpl<Audit> implements AuditService {

	public AuditServiceImpl(Dao dao) {
		super(dao);
	}

}
