/*
 * Service contract for AidFundHistoryMember records, adding nothing beyond ViService.
 */
package io.v.nutz.diseaseaid.service;

import io.v.nutz.diseaseaid.model.AidFundHistoryMember;
import io.v.nutz.service.ViService;

public interface AidFundHistoryMemberService extends ViService<AidFundHistoryMember> {

}
