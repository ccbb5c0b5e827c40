/*
 * 历史会员: a member in a past year.
 */
package io.v.nutz.diseaseaid.model;

import lombok.Data;

import org.nutz.dao.entity.annotation.Column;
import org.nutz.dao.entity.annotation.EL;
import org.nutz.dao.entity.annotation.Name;
import org.nutz.dao.entity.annotation.Prev;
import org.nutz.dao.entity.annotation.Table;

@Data
@Table("aid_fund_history_member")
public class AidFundHistoryMember {

    /**
     * Nutz fills the id with a fresh uuid before the insert, so getId is set once insert returns.
     */
    @Name
    @Prev(els = @EL("uuid()"))
    private String id;

    @Column
    private String userId;

    @Column
    private Integer year;
}
