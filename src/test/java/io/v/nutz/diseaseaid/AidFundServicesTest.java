/*
 * Checks the disease-aid services against the database of the container's dao bean. Rows a test
 * creates go through insert, or are added to made by hand. After each test, clean deletes them
 * together with those users' pay rows and audit_state rows from stateId 900 up. It then puts the
 * pay mode setting back to CUG, because the static Globals.MyConfig would carry a changed mode
 * into later tests.
 */
package io.v.nutz.diseaseaid;

import static org.junit.Assert.*;

import cn.hutool.core.date.DateUtil;

import io.v.nutz.diseaseaid.mode.AidFundMemberPayMode;
import io.v.nutz.diseaseaid.model.AidFundHistoryMember;
import io.v.nutz.diseaseaid.model.AidFundMemberAuditRecord;
import io.v.nutz.diseaseaid.model.AidFundMemberPay;
import io.v.nutz.diseaseaid.model.MedicalAid;
import io.v.nutz.diseaseaid.service.AidFundHistoryMemberService;
import io.v.nutz.diseaseaid.service.AidFundMemberAuditRecordService;
import io.v.nutz.diseaseaid.service.AidFundMemberPayService;
import io.v.nutz.diseaseaid.service.MedicalAidService;
import io.v.nutz.diseaseaid.service.impl.MedicalAidServiceImpl;
import io.v.nutz.modules.models.Audit;
import io.v.nutz.sys.models.Sys_user;
import io.v.nutz.util.ViResource;
import io.v.nutz.web.commons.base.Globals;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.nutz.dao.Chain;
import org.nutz.dao.Cnd;
import org.nutz.dao.Dao;
import org.nutz.dao.entity.Record;
import org.nutz.lang.util.NutMap;

public class AidFundServicesTest {

    private final Dao dao = ViResource.ioc.get(Dao.class, "dao");
    /**
     * Objects to delete after the current test, in the order they were made.
     */
    private final List<Object> made = new ArrayList<>();

    private <T> T insert(T obj) {
        // Dao.insert returns the object with its uuid id filled in, so clean can delete it later.
        made.add(dao.insert(obj));
        return obj;
    }

    @After
    public void clean() {
        made.forEach(obj -> {
            // Pay rows are cleared per user first, since createMemberPayList can make rows for the
            // users a test inserts.
            if (obj instanceof Sys_user)
                dao.clear(AidFundMemberPay.class, Cnd.where("userId", "=", ((Sys_user) obj).getId()));
            dao.delete(obj);
        });
        // audit_state rows go in through Chain and never enter made, so this range clear is what
        // removes them; new ones need a stateId of 900 or more.
        dao.clear("audit_state", Cnd.where("stateId", ">=", 900));
        Globals.MyConfig.put("AidFundMemberPayMode", "CUG");
    }

    private static Sys_user user(Integer aidFundMember, String joinTime, String quitTime, String schoolTime) {
        Sys_user user = new Sys_user();
        user.setLoginname("test-user");
        user.setAidFundMember(aidFundMember);
        user.setAidFundMemberJoinTime(joinTime == null ? null : DateUtil.parseDate(joinTime));
        user.setAidFundMemberQuitTime(quitTime == null ? null : DateUtil.parseDate(quitTime));
        user.setSchoolTime(schoolTime);
        return user;
    }

    private static MedicalAid aid(int type, Double selfPayMoney, Double specialClinicSelfPay) {
        MedicalAid aid = new MedicalAid();
        aid.setType(type);
        aid.setSelfPayMoney(selfPayMoney);
        aid.setSpecial_clinic_self_pay(specialClinicSelfPay);
        return aid;
    }

    @Test
    public void medicalAidIsAddedAndEditedThroughTheTransactionalBean() {
        MedicalAidService service = ViResource.ioc.getByType(MedicalAidService.class);
        // The container hands back a class other than MedicalAidServiceImpl itself, which is how
        // the transactional bean is told apart.
        assertNotEquals(MedicalAidServiceImpl.class, service.getClass());
        MedicalAid aid = aid(1, 35000D, null);
        service.doAdd(aid);
        made.add(aid);
        assertEquals(35000D, service.fetch(aid.getId()).getSelfPayMoney(), 0);
        aid.setSelfPayMoney(5000D);
        service.doEdit(aid);
        assertEquals(5000D, service.fetch(aid.getId()).getSelfPayMoney(), 0);
    }

    @Test
    public void grantFollowsTiersAndTypes() {
        MedicalAidService service = ViResource.ioc.getByType(MedicalAidService.class);
        // Each row is type, self-paid money, special clinic self-pay and expected grant: type 1
        // gives 0 for 5000, 900 for 8000, 13500 for 35000, 16500 for 40000 and 56500 for 120000;
        // type 3 with 1235 gives 124; type 2 gives 0.
        double[][] cases = { { 1, 35000, 0, 13500 }, { 1, 5000, 0, 0 }, { 1, 8000, 0, 900 }, { 1, 40000, 0, 16500 },
                { 1, 120000, 0, 56500 }, { 3, 0, 1235, 124 }, { 2, 50000, 5000, 0 } };
        for (double[] c : cases) {
            MedicalAid aid = insert(aid((int) c[0], c[1], c[2]));
            assertEquals(c[3], service.getTotalGrant(aid.getId()), 0.001);
        }
        // Null amounts must yield a grant of 0 for both type 1 and type 3 rather than failing.
        assertEquals(0, service.getTotalGrant(insert(aid(1, null, null)).getId()), 0);
        assertEquals(0, service.getTotalGrant(insert(aid(3, null, null)).getId()), 0);
    }

    @Test
    public void historyMembersAreAddedFetchedAndQueried() {
        AidFundHistoryMemberService service = ViResource.ioc.getByType(AidFundHistoryMemberService.class);
        AidFundHistoryMember member = new AidFundHistoryMember();
        member.setUserId("test-history");
        member.setYear(2019);
        service.insert(member);
        made.add(member);
        assertEquals(Integer.valueOf(2019), service.fetch(member.getId()).getYear());
        assertEquals(1, service.query(Cnd.where("userId", "=", "test-history").and("year", "=", 2019)).size());
    }

    @Test
    public void payListReplacesNextYearWithOneUnpaidRowPerMember() {
        AidFundMemberPayService service = ViResource.ioc.getByType(AidFundMemberPayService.class);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        Sys_user member = insert(user(1, "2010-01-01", null, null));
        Sys_user other = insert(user(0, "2010-01-01", null, null));
        service.createMemberPayList();
        // A second run must replace the row rather than add another, so the member still has
        // exactly one.
        service.createMemberPayList();
        List<AidFundMemberPay> pays = service.query(Cnd.where("userId", "=", member.getId()));
        assertEquals(1, pays.size());
        assertEquals(Integer.valueOf(year + 1), pays.get(0).getYear());
        // The stored money is CUG's price for the current year, CUG being the mode clean sets.
        assertEquals(AidFundMemberPayMode.CUG.money(member, year), pays.get(0).getMoney(), 0);
        assertFalse(pays.get(0).getPayed());
        // A user with code 0 gets no pay row.
        assertTrue(service.query(Cnd.where("userId", "=", other.getId())).isEmpty());

        Globals.MyConfig.put("AidFundMemberPayMode", "HUTB");
        service.createMemberPayList();
        assertEquals(120, service.query(Cnd.where("userId", "=", member.getId())).get(0).getMoney(), 0);

        Globals.MyConfig.put("AidFundMemberPayMode", "NONE");
        service.createMemberPayList();
        // An unknown mode name leaves the member's row at the 120 from the HUTB run.
        assertEquals(120, service.query(Cnd.where("userId", "=", member.getId())).get(0).getMoney(), 0);
    }

    @Test
    public void payModesPriceByJoinQuitAndSchoolTime() throws InterruptedException {
        assertEquals(120, AidFundMemberPayMode.HUTB.money(user(1, "2020-05-01", null, null), 2020), 0);
        // Expected CUG fees for 2020: 180 when joined in an earlier year, 576 when joined that
        // year after a quit, 1170 when joined that year with school time 2012-09, 774 with no join
        // date and school time 2017-09, and 180 when the school time is empty.
        assertEquals(180, AidFundMemberPayMode.CUG.money(user(1, "2019-05-01", "2018-01-01", "2012-09"), 2020), 0);
        assertEquals(576, AidFundMemberPayMode.CUG.money(user(1, "2020-05-01", "2018-01-01", "2012-09"), 2020), 0.001);
        assertEquals(1170, AidFundMemberPayMode.CUG.money(user(1, "2020-05-01", null, "2012-09"), 2020), 0.001);
        assertEquals(774, AidFundMemberPayMode.CUG.money(user(1, null, null, "2017-09"), 2020), 0.001);
        assertEquals(180, AidFundMemberPayMode.CUG.money(user(1, "2020-05-01", null, ""), 2020), 0);
        // Four threads, two per user, call CUG.money up to 20000 times each and record any result
        // off its single-thread value, so state kept between calls would show as a mismatch.
        Sys_user joined = user(1, "2010-05-01", null, null), quit = user(1, "2020-05-01", "2018-01-01", null);
        List<Thread> threads = new ArrayList<>();
        List<Double> wrong = new java.util.concurrent.CopyOnWriteArrayList<>();
        for (Sys_user u : new Sys_user[] { joined, quit, joined, quit })
            threads.add(new Thread(() -> {
                double expected = u == joined ? 180 : 576;
                for (int i = 0; i < 20000 && wrong.isEmpty(); i++)
                    if (Math.abs(AidFundMemberPayMode.CUG.money(u, 2020) - expected) > 0.001)
                        wrong.add(expected);
            }));
        threads.forEach(Thread::start);
        for (Thread t : threads)
            t.join();
        assertTrue(wrong.isEmpty());
        // CUG must use the very instance the container holds for the audit record service.
        assertSame(ViResource.ioc.getByType(AidFundMemberAuditRecordService.class),
                AidFundMemberPayMode.CUG.getRecordService());
    }

    @Test
    public void memberProfileAndAuditRecordAreRead() {
        AidFundMemberAuditRecordService service = ViResource.ioc.getByType(AidFundMemberAuditRecordService.class);
        Sys_user user = user(1, null, null, null);
        user.setUsername("李四");
        // A time of day is set so the check below proves findOneUser returns workDate as a date
        // only.
        user.setWorkDate(DateUtil.parseDateTime("2011-07-01 08:30:00"));
        insert(user);
        NutMap profile = service.findOneUser(user.getId());
        assertEquals("李四", profile.getString("username"));
        assertEquals("2011-07-01", profile.getString("workDate"));

        // stateId 901 is in the range clean clears; the row carries the name and colour findOne
        // joins in.
        dao.insert("audit_state", Chain.make("stateId", 901).add("stateName", "通过").add("stateColor", "green"));
        Audit union = new Audit();
        union.setStateId(901);
        insert(union);
        AidFundMemberAuditRecord record = new AidFundMemberAuditRecord();
        record.setUserId(user.getId());
        record.setStateId(901);
        record.setUnionAuditId(union.getId());
        // An empty retirement id and an unset fund id must give neither rea nor fua in the record.
        record.setRetirementAuditId("");
        insert(record);
        Record found = service.findOne(record.getId());
        assertEquals("李四", found.getString("username"));
        assertEquals("green", found.getString("stateColor"));
        assertEquals(union.getId(), ((Audit) found.get("una")).getId());
        assertFalse(found.containsKey("rea") || found.containsKey("fua"));
    }
}
