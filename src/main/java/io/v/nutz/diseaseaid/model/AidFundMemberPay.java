/*
 * 会员缴费: one row per member and year.
 */
package io.v.nutz.diseaseaid.model;

import lombok.Data;

import org.nutz.dao.entity.annotation.Column;
import org.nutz.dao.entity.annotation.EL;
import org.nutz.dao.entity.annotation.Name;
import org.nutz.dao.entity.annotation.Prev;
import org.nutz.dao.entity.annotation.Table;

@Data
@Table("aid_fund_member_pay")
public class AidFundMemberPay {

    @Name
    @Prev(els = @EL("uuid()"))
    private String id;

    @Column
    private String userId;

    /**
     * Yearly fee priced by the configured pay mode when the list is built.
     */
    @Column
    private Double money;

    /**
     * The year the fee is for; createMemberPayList writes the year after the current one.
     */
    @Column
    private Integer year;

    /**
     * False on the rows createMemberPayList makes.
     */
    @Column
    private Boolean payed;
}
