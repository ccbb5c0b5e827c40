/*
 * 审核
 */
package io.v.nutz.modules.models;

import lombok.Data;

import org.nutz.dao.entity.annotation.Column;
import org.nutz.dao.entity.annotation.EL;
import org.nutz.dao.entity.annotation.Name;
import org.nutz.dao.entity.annotation.Prev;
import org.nutz.dao.entity.annotation.Table;

@Data
@Table("audit")
public class Audit {

    @Name
    @Prev(els = @EL("uuid()"))
    private String id;

    /**
     * Refers to the stateId of an audit_state row, which carries the state's name and colour.
     */
    @Column
    private Integer stateId;
}
