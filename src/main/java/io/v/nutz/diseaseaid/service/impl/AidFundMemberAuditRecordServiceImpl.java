/*
 * Reads audit records and member profiles with raw SQL. findOneUser selects a fixed set of user
 * columns by id and formats workDate as year-month-day. findOne joins the record with its audit
 * state and its user, then attaches the union, retirement and fund audit objects, fetched through
 * the injected AuditService, under the keys una, rea and fua. Both queries bind their id as a
 * named parameter rather than building it into the SQL text.
 */
package io.v.nutz.diseaseaid.service.impl;

import io.v.nutz.diseaseaid.model.AidFundMemberAuditRecord;
import io.v.nutz.diseaseaid.service.AidFundMemberAuditRecordService;
import io.v.nutz.modules.services.AuditService;
import io.v.nutz.service.impl.ViServiceImpl;

import java.util.List;

import org.nutz.dao.Dao;
import org.nutz.dao.Sqls;
import org.nutz.dao.entity.Record;
import org.nutz.dao.sql.Sql;
import org.nutz.ioc.loader.annotation.Inject;
import org.nutz.ioc.loader.annotation.IocBean;
import org.nutz.lang.Strings;
import org.nutz.lang.util.NutMap;

@IocBean(args = { "refer:dao" })
public class AidFundMemberAuditRecordServiceImpl extends ViServiceImpl<AidFundMemberAuditRecord> implements AidFundMemberAuditRecordService {

	// Used only by findOne to resolve the three audit id columns into audit objects.
	@Inject
	private AuditService auditService;

	public AidFundMemberAuditRecordServiceImpl(Dao dao) {
		super(dao);
	}

	@Override
	public NutMap findOneUser(String userId) {
		Sql sql = Sqls.create("SELECT\n" +
                "\tu.username,\n" +
                "\tu.loginname,\n" +
                " \tu.sex,\n" +
                " \tu.birthday,\n" +
				" \tDATE_FORMAT(u.workDate,'%Y-%m-%d') as workDate,\n" +
                " \tu.schoolTime,\n" +
                " \tu.nation,\n " +
                " \tu.position,\n " +
                " \tu.jobTitle,\n " +
                " \tu.political,\n " +
                " \tu.mobile,\n " +
                " \tu.unionname,\n " +
                " \tu.unitname\n" +
                "FROM\n" +
                "     `user` u where u.id = @userId\n").setParam("userId", userId);

		return  fetch(sql);
	}

	@Override
	public Record findOne(String id) {
		// LEFT JOINs keep the record even when its state or user row is absent; those columns then
		// come back null.
		Sql sql = Sqls.create("SELECT\n" +
                "\tafmar.*,\n" +
                "\tu.username,\n" +
				"\tu.loginname,\n" +
                " \tu.sex,\n" +
                " \tu.birthday,\n" +
                " \tu.nation,\n " +
                " \tu.position,\n " +
                " \tu.jobTitle,\n " +
                " \tu.political,\n " +
                " \tu.mobile,\n " +
                " \tu.unionname,\n " +
                " \tu.unitname,\n" +
                "\tst.stateName,\n" +
                "\tst.stateColor\n" +
                "FROM\n" +
                "\t`aid_fund_member_audit_record` afmar\n" +
                "\tLEFT JOIN audit_state st ON st.stateId = afmar.stateId\n" +
                "\tLEFT JOIN `user` u ON u.id = afmar.userId where afmar.id=@id\n").setParam("id", id);
		// Only the first row is used; an id that matches no record gives null.
		List<Record> records = list(sql);
		if(records.isEmpty())
			return null;
		Record record = records.get(0);
		// Each linked audit is fetched only when its id column is non-blank, so a record lacking
		// that stage has no una, rea or fua entry at all.
		if(Strings.isNotBlank(record.getString("unionAuditId")))
			record.set("una", auditService.fetch(record.getString("unionAuditId")));
		if(Strings.isNotBlank(record.getString("retirementAuditId")))
			record.set("rea", auditService.fetch(record.getString("retirementAuditId")));
		if(Strings.isNotBlank(record.getString("fundAuditId")))
			record.set("fua", auditService.fetch(record.getString("fundAuditId")));
		return  record;
	}
}
