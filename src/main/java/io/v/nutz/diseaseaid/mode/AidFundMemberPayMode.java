/*
 * Computes a member's yearly fee according to the institution chosen as pay mode, with each
 * constant overriding money(user, year). CUG charges a flat 180 when the member joined before the
 * given year. Otherwise it counts years from the quit year, or from the school year (never earlier
 * than 2015), at 180 each plus 18 per earlier year. HUTB always returns 120. Every constant also
 * holds a recordService taken from the IoC container when the enum initializes.
 */
package io.v.nutz.diseaseaid.mode;

import io.v.nutz.annontation.SelectEnum;
import io.v.nutz.diseaseaid.service.AidFundMemberAuditRecordService;
import io.v.nutz.lang.Lang;
import io.v.nutz.sys.models.Sys_user;
import io.v.nutz.util.ViResource;

import java.util.Calendar;
import java.util.Date;

import org.nutz.lang.Strings;

/**
 * 缴费模式
 */
@SelectEnum(fields = {"name", "description"})
public enum AidFundMemberPayMode {

	/**
	 * 中国地质大学
	 */
	CUG("中国地质大学", "") {
		private final double money = 180d;
		private final int critical=2015;
		@Override
		public double money(Sys_user user, int year) {
			// One Calendar per call, so concurrent callers don't overwrite each other's time.
			Calendar calendar = Calendar.getInstance();
			// 入会时间
			Date joinTime = Lang.defaultValue(user.getAidFundMemberJoinTime(),new Date());
			calendar.setTime(joinTime);
			int joinYear = calendar.get(Calendar.YEAR);
			if(joinYear < year){
				// 正常缴纳
				return money;
			}
			// 当年入会
			// 退会时间
			Date quitTime = user.getAidFundMemberQuitTime();
			if(quitTime != null){
				// 退会
				calendar.setTime(quitTime);
				int quitYear = calendar.get(Calendar.YEAR);
				// Example: quit year 2018, year 2020 gives 3*180 + 2*18 = 576.
				return (year + 1 - quitYear)*money + (year - quitYear)*money*0.1;
			}
			// 在校时间
			String schoolTime = user.getSchoolTime();
			if(Strings.isBlank(schoolTime)){
				return money;
			}
			// Only the first four characters are parsed; a non-numeric prefix throws
			// NumberFormatException.
			int schoolYear = Integer.parseInt(schoolTime.substring(0, 4));
			// Example: schoolTime "2012-09", year 2020 gives beforeYear 2015, so 6*180 + 5*18 =
			// 1170.
			int beforeYear = Math.max(schoolYear,critical);
			return (year + 1 - beforeYear)*money + (year - beforeYear)*money*0.1;
		}
	},

	HUTB("湖南工商大学", "") {
		@Override
		public double money(Sys_user user, int year) {
			return 120d;
		}
	};

	private final String name;
	private final String description;

	// Looked up during enum initialization, so ViResource.ioc must be ready before this enum is
	// first loaded.
	public AidFundMemberAuditRecordService recordService = ViResource.ioc.getByType(AidFundMemberAuditRecordService.class);

	AidFundMemberPayMode(String name, String description) {
		this.name = name;
		this.description = description;
	}

	public abstract double money(Sys_user user,int year);

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public AidFundMemberAuditRecordService getRecordService() {
		return recordService;
	}
}
