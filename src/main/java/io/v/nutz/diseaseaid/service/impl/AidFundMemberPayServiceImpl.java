/*
 * Builds next year's payment list. It loads the users whose aidFundMember equals NORMAL's code and
 * resolves the pay mode named by the AidFundMemberPayMode config entry. Only when that mode is known
 * does it delete every row already stored for that year and insert one unpaid row per member,
 * priced by that mode. Rerunning therefore replaces that year's rows instead of duplicating them.
 */
package io.v.nutz.diseaseaid.service.impl;

import io.v.nutz.diseaseaid.mode.AidFundMemberMode;
import io.v.nutz.diseaseaid.mode.AidFundMemberPayMode;
import io.v.nutz.diseaseaid.model.AidFundMemberPay;
import io.v.nutz.diseaseaid.service.AidFundMemberPayService;
import io.v.nutz.service.impl.ViServiceImpl;
import io.v.nutz.sys.models.Sys_user;
import io.v.nutz.sys.services.SysUserService;
import io.v.nutz.web.commons.base.Globals;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.nutz.dao.Cnd;
import org.nutz.dao.Dao;
import org.nutz.ioc.loader.annotation.Inject;
import org.nutz.ioc.loader.annotation.IocBean;

@IocBean(args = { "refer:dao" })
public class AidFundMemberPayServiceImpl extends ViServiceImpl<AidFundMemberPay> implements AidFundMemberPayService {

	@Inject
	private SysUserService userService;

	public AidFundMemberPayServiceImpl(Dao dao) {
		super(dao);
	}

	@Override
	public void createMemberPayList() {
		int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
		// 生成
		List<Sys_user> aidFundMembers = userService.query(Cnd.where("aidFundMember", "=", AidFundMemberMode.NORMAL.getCode()));
		List<AidFundMemberPay> pays = new ArrayList<>();
		String payMode = Globals.MyConfig.getString("AidFundMemberPayMode");
		AidFundMemberPayMode mode = io.v.nutz.lang.Enum.instance(AidFundMemberPayMode.class,payMode);
		// An unrecognized config value ends the run before the clear, keeping that year's rows.
		if(null == mode){
			return ;
		}
		// 清空年份
		this.clear(Cnd.where("year","=",year));
		aidFundMembers.forEach(member -> {
			AidFundMemberPay pay = new AidFundMemberPay();
			pay.setUserId(member.getId());
			// If the current year is Y, rows are stored under Y+1 but priced with money(member,
			// Y).
			pay.setMoney(mode.money(member,year - 1));
			pay.setYear(year);
			pay.setPayed(false);
			pays.add(pay);
		});
		// All rows go to the database in one insert call once the loop has built the list.
		dao().insert(pays);
	}
}
