package com.talvaria.mes.apps.masterdata.ifc.grid.editor;

import com.datasweep.compatibility.client.LocationFilter;

/**
 * Factory for creating special cell editor for storage areas, which are differentiated from other {@link Location}s by
 * present or absence of the attribute X_hierarchy with value 1
 * 
 */
public class MESStorageAreaCellEditorFactory extends MESLocationCellEditorFactory {

	/**
	 * @see com.talvaria.mes.apps.masterdata.ifc.grid.editor.MESLocationCellEditorFactory#configureFilter(com.datasweep.compatibility.client.LocationFilter)
	 */
	@Override
	protected void configureFilter(LocationFilter locationFilter) {
		// Replaces the base no-op, so only locations whose X_hierarchy UDA equals 1 are offered.
		locationFilter.forUdaEqualTo("X_hierarchy", 1); //$NON-NLS-1$
	}

}
