/*
 * Stores medical aid records inside READ_COMMITTED transactions and computes a grant from a stored
 * record. Type 1 applies tiered rates to the self-paid amount; type 3 pays 10% of the
 * special-clinic self pay; any other type yields 0.
 */
package io.v.nutz.diseaseaid.service.impl;

import cn.wizzer.framework.base.service.BaseServiceImpl;

import io.v.nutz.diseaseaid.model.MedicalAid;
import io.v.nutz.diseaseaid.service.MedicalAidService;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.nutz.dao.Dao;
import org.nutz.ioc.aop.Aop;
import org.nutz.ioc.loader.annotation.IocBean;

@IocBean(args = { "refer:dao" })
public class MedicalAidServiceImpl extends BaseServiceImpl<MedicalAid> implements MedicalAidService {

	public MedicalAidServiceImpl(Dao dao) {
		super(dao);
	}

	@Override
	@Aop("txREAD_COMMITTED")
	public void doAdd(MedicalAid medicalAid) {
		insert(medicalAid);
	}

	@Override
	@Aop("txREAD_COMMITTED")
	public void doEdit(MedicalAid medicalAid) {
		update(medicalAid);
	}

	// Tier boundaries and fixed tier amounts below are all multiples of this 10000.
	private final double tenThousand = 10000D;

	@Override
	public double getTotalGrant(String id) {
		MedicalAid medicalAid = fetch(id);
		double totalGrant = 0;
		if(medicalAid.getType() == 1){
			// 大病
			double selfPayMoney = getMoney(medicalAid.getSelfPayMoney());
			// Each tier adds its own rate on the excess plus the full fixed amounts of the tiers
			// beneath it; e.g. 35000 gives 5000*0.6 + 5000 + 4000 + 1500 = 13500.
			if(selfPayMoney >= tenThousand*4){
				// 自付大于等于4万
				totalGrant = (selfPayMoney - tenThousand*4)*0.7;
				// The 70% share above 40000 is capped at 40000 before the lower tiers' fixed 16500
				// is added.
				totalGrant = totalGrant > tenThousand*4 ? tenThousand*4 : totalGrant;
				totalGrant += tenThousand*0.6;
				totalGrant += tenThousand*0.5;
				totalGrant += tenThousand*0.4;
				totalGrant += tenThousand*0.15;
			}else if ( selfPayMoney > tenThousand*3){
				totalGrant += (selfPayMoney - tenThousand*3)*0.6;
				totalGrant += tenThousand*0.5;
				totalGrant += tenThousand*0.4;
				totalGrant += tenThousand*0.15;
			}else if(selfPayMoney > tenThousand*2){
				totalGrant += (selfPayMoney - tenThousand*2)*0.5;
				totalGrant += tenThousand*0.4;
				totalGrant += tenThousand*0.15;
            }else if(selfPayMoney > tenThousand){
            	totalGrant += (selfPayMoney - tenThousand)*0.4;
            	totalGrant += tenThousand*0.15;
            }else if(selfPayMoney > tenThousand*0.5){
            	// Amounts of 5000 or less fall through every branch and yield 0.
            	totalGrant += (selfPayMoney - tenThousand*0.5)*0.3;
            }
            // Type 1 returns here unrounded; only other types reach the HALF_UP rounding to whole
            // units.
            return totalGrant;
		}else if(medicalAid.getType() == 2){
			// 门诊
		}else if(medicalAid.getType() == 3){
			// 特殊门诊
			totalGrant = getMoney(medicalAid.getSpecial_clinic_self_pay()) * 0.1;
		}
		return new BigDecimal(totalGrant).setScale(0, RoundingMode.HALF_UP).doubleValue();
	}

	private double getMoney(Double money){
		return money == null ? 0 : money;
	}
}
