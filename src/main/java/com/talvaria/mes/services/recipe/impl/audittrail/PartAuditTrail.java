/*
 * Supplies the Part revision factory and the revision info names, much like the GHS Statement
 * audit trail. It adds no cache reset. Revision data the base class cannot fill is handed to
 * PartAuditTrailCompletion, which reads link-table audit history for RS hints, GHS statements and
 * the S88 equipment template, then sets those keys on each revision.
 */
package com.talvaria.mes.services.recipe.impl.audittrail;

import com.talvaria.mes.commons.audittrail.ifc.IObjectRevisionInfo;
import com.talvaria.mes.commons.audittrail.ifc.helper.AuditTrailCompletion;
import com.talvaria.mes.commons.audittrail.ifc.helper.IObjectRevision;
import com.talvaria.mes.commons.audittrail.ifc.helper.ObjectAuditTrail;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.util.List;

/**
 * AuditTrail for Part
 */
public class PartAuditTrail extends ObjectAuditTrail {

	private static final String REVISION_INTERFACE_PACKAGE = "com.talvaria.mes.services.recipe.ifc.audittrail";
	private static final String REVISION_CLASS_PACKAGE = "com.talvaria.mes.services.recipe.impl.audittrail";
	private static final String REVISION_CLASS_NAME = "PartRevision";
	
	/**
	 * Builds a fresh, empty revision through the service factory.
	 */
	public IObjectRevision createRevision() {
		return (IPartRevision) ServiceFactory.newMESObject(IPartRevision.class);
	}

	public String getRevisionInfoClassName() {
		return REVISION_CLASS_NAME;
	}

	public String getRevisionInfoClassPackageName() {
		return REVISION_CLASS_PACKAGE;
	}

	public String getRevisionInfoInterfacePackageName() {
		return REVISION_INTERFACE_PACKAGE;
	}
	
	@Override
	protected void reconstructMissingInfo(List<IObjectRevisionInfo> revisionInfos) {
		// The completion gets this audit trail and the inherited objectKey, and reconstruct runs
		// at once, so the revision infos are changed in place before this method returns.
		AuditTrailCompletion completion = new PartAuditTrailCompletion(revisionInfos, objectKey, this);
		completion.reconstruct();
	}
}
