/*
 * A revision of a GHS Statement, rebuilt from one audit trail row.
 */
package com.talvaria.mes.services.recipe.impl.audittrail;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.audittrail.ifc.helper.ATRowObjectRevision;
import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.services.recipe.impl.MESGHSStatement;

/**
 * The revision implementation for GHS Statement.
 */
public class GHSStatementRevision extends ATRowObjectRevision implements IGHSStatementRevision {

	@Override
	protected IMESObject createBaseObject() {
		// The core object is cast to ATRow, so a core object of any other type throws
		// ClassCastException here.
		return new MESGHSStatement((ATRow) this.coreObject);
	}

}
