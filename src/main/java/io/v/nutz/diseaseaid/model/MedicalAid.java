/*
 * 医疗救助记录; type 1 大病, 2 门诊, 3 特殊门诊.
 */
package io.v.nutz.diseaseaid.model;

import lombok.Data;

import org.nutz.dao.entity.annotation.Column;
import org.nutz.dao.entity.annotation.EL;
import org.nutz.dao.entity.annotation.Name;
import org.nutz.dao.entity.annotation.Prev;
import org.nutz.dao.entity.annotation.Table;

@Data
@Table("medical_aid")
public class MedicalAid {

    @Name
    @Prev(els = @EL("uuid()"))
    private String id;

    @Column
    private Integer type;

    /**
     * Amount that type 1 aids are graded on; null gives a grant of 0.
     */
    @Column
    private Double selfPayMoney;

    /**
     * Amount that type 3 aids are graded on, for example 1235 gives 124; a type 2 aid gets 0 in
     * the tests.
     */
    @Column
    private Double special_clinic_self_pay;
}
