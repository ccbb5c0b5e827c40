/*
 * 用户
 */
package io.v.nutz.sys.models;

import java.util.Date;

import lombok.Data;

import org.nutz.dao.entity.annotation.Column;
import org.nutz.dao.entity.annotation.EL;
import org.nutz.dao.entity.annotation.Name;
import org.nutz.dao.entity.annotation.Prev;
import org.nutz.dao.entity.annotation.Table;

@Data
@Table("user")
public class Sys_user {

    @Name
    @Prev(els = @EL("uuid()"))
    private String id;

    @Column
    private String username;

    @Column
    private String loginname;

    @Column
    private String sex;

    @Column
    private Date birthday;

    @Column
    private Date workDate;

    /**
     * Start of schooling as year-month text such as 2012-09; CUG pricing reads it and also accepts
     * an empty string.
     */
    @Column
    private String schoolTime;

    @Column
    private String nation;

    @Column
    private String position;

    @Column
    private String jobTitle;

    @Column
    private String political;

    @Column
    private String mobile;

    @Column
    private String unitId;

    @Column
    private String unitname;

    /**
     * Non-admin users of the page filter see only members with their own unionId.
     */
    @Column
    private String unionId;

    @Column
    private String unionname;

    @Column
    private String personType;

    @Column
    private String userState;

    /**
     * Holds an AidFundMemberMode code; only users with 1 get yearly pay rows.
     */
    @Column
    private Integer aidFundMember;

    /**
     * Join and quit dates both feed the CUG fee; either may be null.
     */
    @Column
    private Date aidFundMemberJoinTime;

    @Column
    private Date aidFundMemberQuitTime;
}
