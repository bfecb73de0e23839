package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructure;

/**
 * Package-internal extension of the {@link IMFCStructure}.
 */
interface IMFCStructureImpl extends IMFCStructure {

	/**
	 * Rebuilds the execution-path-specific MFC structures based on the full MFC structure.
	 */
	void rebuildPathSpecificMFCStructures();
}
