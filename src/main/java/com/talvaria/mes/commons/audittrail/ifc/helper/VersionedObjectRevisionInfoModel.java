/*
 * Adds a revision getter for versioned core objects.
 */
package com.talvaria.mes.commons.audittrail.ifc.helper;

import com.datasweep.compatibility.client.IVPVersionObject;
import com.datasweep.compatibility.client.ProcessBillOfMaterials;
import com.datasweep.compatibility.client.Route;

public abstract class VersionedObjectRevisionInfoModel extends ObjectRevisionInfoModel {

	public String getRevision() {
		String revision = null;
		// Only these two types are cast and queried, so any other core object yields null.
		if (this.coreObject instanceof ProcessBillOfMaterials || this.coreObject instanceof Route) {
			revision = ((IVPVersionObject) this.coreObject).getExtendedRevision();
		}
		return revision;
	}

}
