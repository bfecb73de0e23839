/*
 * Supplies the GHS Statement specifics that the inherited audit trail logic needs: a factory for
 * revision objects, the package and class names where revision info types live, and a cache reset
 * for this object's audit rows.
 */
package com.talvaria.mes.services.recipe.impl.audittrail;

import com.talvaria.mes.commons.audittrail.ifc.helper.IObjectRevision;
import com.talvaria.mes.commons.audittrail.ifc.helper.ObjectAuditTrail;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

/**
 * The AuditTrail implementation for the GHS Statement entity
 */
public class GHSStatementAuditTrail extends ObjectAuditTrail {

	/**
	 * These names point at GHSStatementRevision, which lives in the class package and implements
	 * IGHSStatementRevision.
	 */
	private static final String REVISION_INTERFACE_PACKAGE = "com.talvaria.mes.services.recipe.ifc.audittrail";
	private static final String REVISION_CLASS_PACKAGE = "com.talvaria.mes.services.recipe.impl.audittrail";
	private static final String REVISION_CLASS_NAME = "GHSStatementRevision";
	
	@Override
	public IObjectRevision createRevision() {
		return (IGHSStatementRevision) ServiceFactory.newMESObject(IGHSStatementRevision.class);
	}

	@Override
	public String getRevisionInfoClassName() {
		return REVISION_CLASS_NAME;
	}

	@Override
	public String getRevisionInfoClassPackageName() {
		return REVISION_CLASS_PACKAGE;
	}

	@Override
	public String getRevisionInfoInterfacePackageName() {
		return REVISION_INTERFACE_PACKAGE;
	}

	@Override
	protected void clearCache()	{
        // Looks up the audit definition named "X_GHSStatement" on every call and clears cached
        // audit rows for the inherited objectKey under its key.
        PCContext.getFunctions().clearATRowCacheForObject(PCContext.getFunctions().getATDefinition("X_GHSStatement").getKey(), objectKey);
    }
}
