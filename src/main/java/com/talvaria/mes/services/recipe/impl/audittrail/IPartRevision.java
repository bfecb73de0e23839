/*
 * Setters that PartAuditTrailCompletion calls to fill in child keys rebuilt from link-table
 * history.
 */
package com.talvaria.mes.services.recipe.impl.audittrail;

import com.talvaria.mes.commons.audittrail.ifc.helper.IObjectRevision;
import com.talvaria.mes.services.recipe.ifc.audittrail.IPartRevisionInfo;

import java.util.List;

/**
 * Revision interface for Part.
 */
public interface IPartRevision extends IObjectRevision, IPartRevisionInfo {

	void setRSHintKeys(List<Long> rsHintKeys);
	
	void setGHSStatementKeys(List<Long> ghsStatementKeys);

	/**
	 * Holds a single key, which may be null when no template was linked.
	 */
	void setS88EQMTemplateKey(Long s88eqmTemplateKey);

}
