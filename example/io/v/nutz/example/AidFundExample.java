/*
 * Example caller: signs a member in through Shiro (SimpleAccountRealm stands in for the
 * application's sign-in service), takes services from ViResource.ioc and calls a few jobs.
 */
package io.v.nutz.example;

import cn.hutool.core.date.DateUtil;

import io.v.nutz.diseaseaid.feature.AidFundFeature;
import io.v.nutz.diseaseaid.mode.AidFundMemberMode;
import io.v.nutz.diseaseaid.mode.AidFundMemberPayMode;
import io.v.nutz.diseaseaid.model.AidFundMemberPay;
import io.v.nutz.diseaseaid.model.MedicalAid;
import io.v.nutz.diseaseaid.service.AidFundMemberAuditRecordService;
import io.v.nutz.diseaseaid.service.AidFundMemberPayService;
import io.v.nutz.diseaseaid.service.MedicalAidService;
import io.v.nutz.sys.models.Sys_user;
import io.v.nutz.sys.services.SysUserService;
import io.v.nutz.util.ViResource;

import java.util.Calendar;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.UsernamePasswordToken;
import org.apache.shiro.mgt.DefaultSecurityManager;
import org.apache.shiro.realm.SimpleAccountRealm;
import org.nutz.dao.Cnd;

/**
 * Runs one pass against the database the IoC container reaches, then removes the user, that user's
 * pay rows and the aid it added.
 */
public class AidFundExample {

    public static void main(String[] args) {
        // The in-memory realm holds a single account whose only role is HZ, a role that
        // judgmentAuthority accepts in the feature tests.
        SimpleAccountRealm realm = new SimpleAccountRealm();
        realm.addAccount("example-member", "secret", "HZ");
        // The security manager has to be installed before getSubject is called, and the login has
        // to come before the two feature checks, which read the signed-in subject.
        SecurityUtils.setSecurityManager(new DefaultSecurityManager(realm));
        SecurityUtils.getSubject().login(new UsernamePasswordToken("example-member", "secret"));
        System.out.println("judgmentAuthority: " + AidFundFeature.judgmentAuthority());
        System.out.println("inApplyTimeRang: " + AidFundFeature.inApplyTimeRang());

        MedicalAidService medicalAidService = ViResource.ioc.getByType(MedicalAidService.class);
        MedicalAid aid = new MedicalAid();
        aid.setType(1);
        // Type 1 with 35000 self-paid should give a total grant of 13500, as in the grant table of
        // the service tests; the aid is saved first because getTotalGrant reads it back by id.
        aid.setSelfPayMoney(35000D);
        medicalAidService.doAdd(aid);
        System.out.println("getTotalGrant(self pay 35000): " + medicalAidService.getTotalGrant(aid.getId()));

        SysUserService userService = ViResource.ioc.getByType(SysUserService.class);
        Sys_user user = new Sys_user();
        user.setUsername("张三");
        user.setLoginname("example-member");
        user.setSchoolTime("2012-09");
        user.setWorkDate(DateUtil.parseDate("2010-07-01"));
        // Code 1 marks a normal member, and only such users get a row from createMemberPayList.
        user.setAidFundMember(AidFundMemberMode.NORMAL.getCode());
        user.setAidFundMemberJoinTime(Calendar.getInstance().getTime());
        userService.insert(user);
        System.out.println("findOneUser: " + ViResource.ioc.getByType(AidFundMemberAuditRecordService.class).findOneUser(user.getId()));

        AidFundMemberPayService payService = ViResource.ioc.getByType(AidFundMemberPayService.class);
        payService.createMemberPayList();
        for (AidFundMemberPay pay : payService.query(Cnd.where("userId", "=", user.getId()))) {
            // The pay year is the year after the run, so CUG priced for year minus one matches the
            // stored money only when the AidFundMemberPayMode setting is CUG.
            System.out.println("pay " + pay.getYear() + ": " + pay.getMoney() + " (mode CUG gives "
                    + AidFundMemberPayMode.CUG.money(user, pay.getYear() - 1) + ")");
        }

        payService.clear(Cnd.where("userId", "=", user.getId()));
        userService.dao().delete(user);
        medicalAidService.dao().delete(aid);
    }
}
