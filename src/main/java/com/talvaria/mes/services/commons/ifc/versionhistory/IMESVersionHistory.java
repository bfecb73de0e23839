package com.talvaria.mes.services.commons.ifc.versionhistory;

import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.services.commons.ifc.versionhistory.generated.IMESGeneratedVersionHistory;

/**
 * Version history record that combines the generated X_VersionHistory accessors with the MES
 * object API.
 */
public interface IMESVersionHistory extends IMESGeneratedVersionHistory, IMESObject {
	// Note: add your additional interface methods here - because these new methods will not be overwritten by the code generator
	public Long getCreationSequenceIndex();
}
