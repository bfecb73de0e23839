/*
 * Revision of an RS hint whose data is an AT row; the base object is that revision's row wrapped
 * as an MESRSHint.
 */
package com.talvaria.mes.services.recipe.impl.audittrail;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.audittrail.ifc.helper.ATRowObjectRevision;
import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.services.recipe.impl.MESRSHint;

public class RSHintRevision extends ATRowObjectRevision implements IRSHintRevision {

	protected IMESObject createBaseObject() {
		return new MESRSHint((ATRow) coreObject);
	}
}
