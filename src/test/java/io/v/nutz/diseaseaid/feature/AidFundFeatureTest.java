/*
 * Checks AidFundFeature's role check, apply window, page filter and export against the container's
 * database, signing in through an in-memory Shiro realm. login installs a new realm for each
 * account. clean removes every user whose loginname starts with test-, along with their pay rows,
 * then puts the apply window back to 03-01 through 03-31 in the static settings.
 */
package io.v.nutz.diseaseaid.feature;

import static org.junit.Assert.*;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.hutool.core.date.DateUtil;

import io.v.nutz.dao.CndPlus;
import io.v.nutz.diseaseaid.model.AidFundMemberPay;
import io.v.nutz.sys.models.Sys_user;
import io.v.nutz.util.ViResource;
import io.v.nutz.web.commons.base.Globals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.UsernamePasswordToken;
import org.apache.shiro.mgt.DefaultSecurityManager;
import org.apache.shiro.realm.SimpleAccountRealm;
import org.apache.shiro.util.ThreadContext;
import org.junit.After;
import org.junit.Assume;
import org.junit.Test;
import org.nutz.dao.Cnd;
import org.nutz.dao.Dao;
import org.nutz.dao.Sqls;
import org.nutz.dao.sql.Sql;

public class AidFundFeatureTest {

    private final Dao dao = ViResource.ioc.get(Dao.class, "dao");

    private static void login(String loginname, String... roles) {
        SimpleAccountRealm realm = new SimpleAccountRealm();
        realm.addAccount(loginname, "secret", roles);
        SecurityUtils.setSecurityManager(new DefaultSecurityManager(realm));
        // getSubject returns the subject bound to the thread, so without the unbind the login
        // would act on the previous subject, tied to the old security manager.
        ThreadContext.unbindSubject();
        SecurityUtils.getSubject().login(new UsernamePasswordToken(loginname, "secret"));
    }

    @After
    public void clean() {
        for (Sys_user user : dao.query(Sys_user.class, Cnd.where("loginname", "like", "test-%")))
            dao.clear(AidFundMemberPay.class, Cnd.where("userId", "=", user.getId()));
        dao.clear(Sys_user.class, Cnd.where("loginname", "like", "test-%"));
        Globals.MyConfig.put("AidFundMemberApplyStartTime", "03-01");
        Globals.MyConfig.put("AidFundMemberApplyEndTime", "03-31");
    }

    @Test
    public void roleCheckAcceptsAnyOfTheThreeRoles() {
        login("test-hz", "HZ");
        assertTrue(AidFundFeature.judgmentAuthority());
        // A role outside the accepted ones, here teacher, must fail the check.
        login("test-none", "teacher");
        assertFalse(AidFundFeature.judgmentAuthority());
    }

    @Test
    public void applyWindowIsOpenOnlyStrictlyInside() {
        // On 31 December the window 01-01 to 12-31 ends on that day and is closed, so the first
        // assertion would fail; the test is skipped that day.
        Assume.assumeFalse(DateUtil.format(new Date(), "MM-dd").equals("12-31"));
        Globals.MyConfig.put("AidFundMemberApplyStartTime", "01-01");
        Globals.MyConfig.put("AidFundMemberApplyEndTime", "12-31");
        assertTrue(AidFundFeature.inApplyTimeRang());
        Globals.MyConfig.put("AidFundMemberApplyEndTime", DateUtil.format(new Date(), "MM-dd"));
        // An end date equal to today closes the window: the end day itself is outside.
        assertFalse(AidFundFeature.inApplyTimeRang());
        Globals.MyConfig.remove("AidFundMemberApplyEndTime");
        // With no end setting the window counts as closed rather than throwing.
        assertFalse(AidFundFeature.inApplyTimeRang());
    }

    /**
     * Each user gets a pay row for 1999 so the join in filter finds it.
     */
    private void member(String loginname, String unionId, String unitId, String sex) {
        Sys_user user = new Sys_user();
        user.setLoginname(loginname);
        user.setUnionId(unionId);
        user.setUnitId(unitId);
        user.setSex(sex);
        dao.insert(user);
        AidFundMemberPay pay = new AidFundMemberPay();
        pay.setUserId(user.getId());
        pay.setYear(1999);
        dao.insert(pay);
    }

    private Set<String> filter(AidFundFeature.Condition.PageParam param) {
        CndPlus cnd = new CndPlus();
        // The year 1999 narrows the join to the pay rows member makes.
        param.setYear("1999").participate(cnd);
        // $condition is replaced by the WHERE clause built from cnd, and the query string callback
        // returns the loginnames.
        Sql sql = Sqls.queryString("SELECT u.loginname FROM `user` u JOIN aid_fund_member_pay pay ON pay.userId = u.id $condition");
        dao.execute(sql.setCondition(cnd));
        return new HashSet<>(Arrays.asList(sql.getObject(String[].class)));
    }

    @Test
    public void pageFilterKeepsMatchingRowsAndLimitsNonAdminsToTheirUnion() {
        member("test-a1", "A", "X", "男");
        member("test-a2", "A", "Y", "女");
        member("test-b1", "B", "X", "男");
        login("test-admin", "sysadmin");
        // An empty sex adds no condition, so only unit X filters the admin's results.
        AidFundFeature.Condition.PageParam param = new AidFundFeature.Condition.PageParam().setUnit("X").setSex("");
        assertEquals(new HashSet<>(Arrays.asList("test-a1", "test-b1")), filter(param));
        assertEquals(new HashSet<>(Arrays.asList("test-b1")), filter(param.setUnion("B")));
        login("test-a1", "HZ");
        // As test-a1 with role HZ, an empty union still restricts to union A through the user's
        // own unionId, leaving test-a1 in unit X.
        assertEquals(new HashSet<>(Arrays.asList("test-a1")), filter(param.setUnion("")));
        // A null unit adds nothing, so the sex filter alone picks test-a2 within union A.
        assertEquals(new HashSet<>(Arrays.asList("test-a2")), filter(param.setUnit(null).setSex("女")));
    }

    @Test
    public void exportRowsGiveHeadersAndValues() {
        Sheet sheet = ExcelExportUtil.exportExcel(new ExportParams(), AidFundFeature.Member.class, new ArrayList<>(Arrays.asList(
                new AidFundFeature.Member().setLoginname("1001").setUsername("张三").setAidFundMemberJoinTime(DateUtil.parseDate("2020-05-01")),
                new AidFundFeature.Member().setLoginname("1002").setUsername("李四")))).getSheetAt(0);
        Row header = sheet.getRow(0);
        // The join time sits in column 7, both as header and as its value written as yyyy-MM-dd
        // text.
        assertEquals("工号", header.getCell(0).getStringCellValue());
        assertEquals("加入时间", header.getCell(7).getStringCellValue());
        assertEquals("张三", sheet.getRow(1).getCell(1).getStringCellValue());
        assertEquals("2020-05-01", sheet.getRow(1).getCell(7).getStringCellValue());
        assertEquals("1002", sheet.getRow(2).getCell(0).getStringCellValue());
    }
}
