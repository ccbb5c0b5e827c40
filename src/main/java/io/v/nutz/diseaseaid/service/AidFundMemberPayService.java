/*
 * Service for member payment records, plus one call that builds the yearly payment list.
 */
package io.v.nutz.diseaseaid.service;

import io.v.nutz.diseaseaid.model.AidFundMemberPay;
import io.v.nutz.service.ViService;

public interface AidFundMemberPayService extends ViService<AidFundMemberPay> {

    /**
     * 生成会员缴纳列表
     */
    void createMemberPayList();

}
