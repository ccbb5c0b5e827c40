/*
 * 会员审核记录, with the ids of its union, retirement and fund audits.
 */
package io.v.nutz.diseaseaid.model;

import lombok.Data;

import org.nutz.dao.entity.annotation.Column;
import org.nutz.dao.entity.annotation.EL;
import org.nutz.dao.entity.annotation.Name;
import org.nutz.dao.entity.annotation.Prev;
import org.nutz.dao.entity.annotation.Table;

@Data
@Table("aid_fund_member_audit_record")
public class AidFundMemberAuditRecord {

    @Name
    @Prev(els = @EL("uuid()"))
    private String id;

    @Column
    private String userId;

    /**
     * Matches the stateId of an audit_state row, whose name and colour findOne joins in.
     */
    @Column
    private Integer stateId;

    /**
     * Id of an Audit row, returned by findOne under key una; an empty or null audit id yields no
     * key at all.
     */
    @Column
    private String unionAuditId;

    @Column
    private String retirementAuditId;

    @Column
    private String fundAuditId;
}
