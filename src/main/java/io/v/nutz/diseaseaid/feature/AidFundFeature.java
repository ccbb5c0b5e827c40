/*
 * Helpers for the aid fund: a role check, a yearly application window read from configuration, a
 * page filter that adds user and payment-year conditions to a joined query, and row types for
 * Excel exports. The filter expects the query to alias the user table as u and the payment table
 * as pay.
 */
package io.v.nutz.diseaseaid.feature;

import cn.afterturn.easypoi.excel.annotation.Excel;
import cn.hutool.core.date.DateUtil;

import io.v.nutz.base.utils.Vi;
import io.v.nutz.dao.CndPlus;
import io.v.nutz.lang.Lang;
import io.v.nutz.util.ShiroUtil;
import io.v.nutz.web.commons.base.Globals;

import lombok.Data;
import lombok.experimental.Accessors;

import java.util.Calendar;
import java.util.Date;

public interface AidFundFeature {

    /**
     * Passes the three roles as one comma-separated string to ShiroUtil.hasAnyRoles for the
     * current subject.
     */
    static boolean judgmentAuthority() {
        return ShiroUtil.hasAnyRoles("sysadmin,HZ,ltxgbc");
    }

    /**
     * 判断时间
     *
     */
    static boolean inApplyTimeRang() {
        final String aidFundMemberApplyStartTime = Globals.MyConfig.getString("AidFundMemberApplyStartTime");
        final String aidFundMemberApplyEndTime = Globals.MyConfig.getString("AidFundMemberApplyEndTime");
        // If either setting is missing, no window is open and applying is refused.
        if (Lang.anyNull(aidFundMemberApplyStartTime, aidFundMemberApplyEndTime)) {
            return false;
        }
        final Integer year = Calendar.getInstance().get(Calendar.YEAR);
        final Date now = new Date();
        // Each setting is joined to the current year and parsed as a full date, so it must be
        // month-day text. The end must fall after the start within the same year, or the check
        // below is always false.
        final Date startDate = DateUtil.parseDate(year + "-" + aidFundMemberApplyStartTime);
        final Date endDate = DateUtil.parseDate(year + "-" + aidFundMemberApplyEndTime);
        // Both bounds are exclusive, and each parsed date is midnight, so no time on the end day
        // is inside the window.
        return now.compareTo(startDate) > 0 && now.compareTo(endDate) < 0; // 必须在范围之内
    }

    interface Condition {

        /**
         * Holds filter values bound from a page request; each field feeds one equality condition
         * through andExcludeEmpty.
         */
        @Data
        @Accessors(chain = true)
        class PageParam {

            String unit;
            String union;
            String personType;
            String userState;
            String sex;
            String year;

            /**
             * 参与联表查询
             *
             */
            public void participate(final CndPlus cnd) {
                // Delegates to the two-argument form with an empty prefix.
                participate(cnd, "");
            }

            /**
             * 参与联表查询
             *
             */
            public void participate(final CndPlus cnd, final String preFix) {
                // Users without sysadmin are also limited to the union id from Vi.getUnionId, on
                // top of any union chosen below.
                if (!ShiroUtil.hasRole("sysadmin")) {
                    cnd.andExcludeEmpty("u.unionid", "=", Vi.getUnionId());
                }
                cnd.andExcludeEmpty("u.unitId", "=", getUnit());
                cnd.andExcludeEmpty("u.unionId", "=", getUnion());
                cnd.andExcludeEmpty("u.personType", "=", getPersonType());
                cnd.andExcludeEmpty("u.userState", "=", getUserState());
                cnd.andExcludeEmpty("u.sex", "=", getSex());
                // Uses the pay alias, so the query must join the payment table.
                cnd.andExcludeEmpty("pay.year", "=", getYear());// 缴费年份
            }
        }
    }

    /**
     * 会员导出
     *
     */
    @Data
    @Accessors(chain = true)
    class Member {

        @Excel(name = "工号", width = 20)
        private String loginname;

        @Excel(name = "姓名", width = 20)
        private String username;

        @Excel(name = "性别", width = 10)
        private String sex;

        @Excel(name = "人员类型", width = 20)
        private String personType;

        @Excel(name = "在职状态", width = 20)
        private String userState;

        @Excel(name = "所在单位", width = 20)
        private String unitname;

        @Excel(name = "所属工会", width = 20)
        private String unionname;

        @Excel(name = "加入时间", width = 20, exportFormat = "yyyy-MM-dd")
        private Date aidFundMemberJoinTime;
    }

    @Data
    @Accessors(chain = true)
    class UserStateChangeRecord {

        @Excel(name = "工号", width = 20)
        private String jobNumber;

        @Excel(name = "姓名", width = 20)
        private String username;

        @Excel(name = "在职状态", width = 20)
        private String userState;

    }

    @Data
    @Accessors(chain = true)
    class pay {

        @Excel(name = "工号", width = 20)
        private String loginname;

        @Excel(name = "姓名", width = 20)
        private String username;

        @Excel(name = "年份", width = 20)
        private String year;

        @Excel(name = "身份证号", width = 20)
        private String idcard;

        @Excel(name = "所属单位", width = 20)
        private String unitname;

        @Excel(name = "扣款金额", width = 20)
        private String money;

        @Excel(name = "人员类型", width = 20)
        private String personType;

        @Excel(name = "是否新会员", width = 20)
        private String aidYear;

        @Excel(name = "总金额", width = 20)
        private String total;

    }
}
