/*
 * Narrows the access-privilege cell editor's choices to privileges whose X_isWorkcenterRelevant
 * UDA equals the integer value of MesClassUtility.LONG_TRUE.
 */
package com.talvaria.mes.apps.masterdata.ifc.grid.editor;

import com.datasweep.compatibility.client.AccessPrivilegeFilter;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;

public class MESWkcAccessPrivilegeCellEditorFactory extends MESAccessPrivilegeCellEditorFactory {
	@Override
	protected void configureFilter(AccessPrivilegeFilter privilegeFilter) {
		privilegeFilter.forUdaEqualTo("X_isWorkcenterRelevant", //$NON-NLS-1$
				MesClassUtility.LONG_TRUE.intValue());
	}
}
