/*
 * Connects RS hint objects to the shared object audit-trail machinery. It creates revision objects
 * through the service factory, reports the revision class name and its implementation and
 * interface packages, and clears the cached AT rows of the tracked hint.
 */
package com.talvaria.mes.services.recipe.impl.audittrail;

import com.datasweep.compatibility.client.ATDefinition;
import com.talvaria.mes.commons.audittrail.ifc.helper.IObjectRevision;
import com.talvaria.mes.commons.audittrail.ifc.helper.ObjectAuditTrail;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

public class RSHintAuditTrail extends ObjectAuditTrail {
	/**
	 * Combined with REVISION_CLASS_PACKAGE or REVISION_INTERFACE_PACKAGE, this forms the qualified
	 * revision names reported by the getters below.
	 */
	private static final String REVISION_CLASS_NAME = "RSHintRevision";

	private static final String REVISION_CLASS_PACKAGE = "com.talvaria.mes.services.recipe.impl.audittrail";

	private static final String REVISION_INTERFACE_PACKAGE = "com.talvaria.mes.services.recipe.ifc.audittrail";

	public IObjectRevision createRevision() {
		return (IRSHintRevision) ServiceFactory.newMESObject(IRSHintRevision.class);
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

	/**
	 * The cached rows for objectKey under the "X_RSHint" AT definition are dropped, so the next
	 * read fetches them again.
	 */
	protected void clearCache() {
		ATDefinition atDef = PCContext.getFunctions().getATDefinition("X_RSHint");
		PCContext.getFunctions().clearATRowCacheForObject(atDef.getKey(), objectKey);
	}

}
