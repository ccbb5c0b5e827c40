/*
 * Medical aid contract: add or edit a MedicalAid record, and compute the grant amount for a stored
 * record given its id.
 */
package io.v.nutz.diseaseaid.service;

import cn.wizzer.framework.base.service.BaseService;

import io.v.nutz.diseaseaid.model.MedicalAid;

public interface MedicalAidService extends BaseService<MedicalAid> {

	/**
	 * 添加
	 * @param medicalAid
	 */
	void doAdd(MedicalAid medicalAid);

	/**
	 * 编辑
	 * @param medicalAid
	 */
	void doEdit(MedicalAid medicalAid);

	/**
	 * 查询金额
	 * @param id
	 * @return
	 */
	double getTotalGrant(String id);

}
