/*
 * Declares audit-record lookups: one user's profile as a map by userId, and one audit record with
 * joined details by id.
 */
package io.v.nutz.diseaseaid.service;

import io.v.nutz.diseaseaid.model.AidFundMemberAuditRecord;
import io.v.nutz.service.ViService;

import org.nutz.dao.entity.Record;
import org.nutz.lang.util.NutMap;

public interface AidFundMemberAuditRecordService extends ViService<AidFundMemberAuditRecord> {

	NutMap findOneUser( String userId);

	Record findOne(String id);
}
