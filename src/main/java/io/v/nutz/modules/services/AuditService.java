/*
 * Service for Audit rows; it adds nothing to the ViService members.
 */
package io.v.nutz.modules.services;

import io.v.nutz.modules.models.Audit;
import io.v.nutz.service.ViService;

public interface AuditService extends ViService<Audit> {

}
