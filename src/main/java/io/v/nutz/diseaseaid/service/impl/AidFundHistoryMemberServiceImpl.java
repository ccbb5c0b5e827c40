/*
 * IoC-managed history-member service whose persistence comes entirely from ViServiceImpl over the
 * injected Dao.
 */
package io.v.nutz.diseaseaid.service.impl;

import io.v.nutz.diseaseaid.model.AidFundHistoryMember;
import io.v.nutz.diseaseaid.service.AidFundHistoryMemberService;
import io.v.nutz.service.impl.ViServiceImpl;

import org.nutz.dao.Dao;
import org.nutz.ioc.loader.annotation.IocBean;

/**
 * "refer:dao" makes the container pass its bean named dao into the constructor.
 */
@IocBean(args = { "refer:dao" })
public class AidFundHistoryMemberServiceImpl extends ViServiceImpl<AidFundHistoryMember> implements AidFundHistoryMemberService {

	public AidFundHistoryMemberServiceImpl(Dao dao) {
		super(dao);
	}

}
