/*
 * Reuses the inventory batch-status selection editor unchanged, under a class local to this
 * parameter package.
 */
package com.talvaria.mes.parameter.product.wdbatchchecks;

import com.talvaria.mes.apps.inventory.ifc.grid.editor.BatchStatusSelectionCellEditor;

public class BatchStatusSelectionCellEditor0100 extends BatchStatusSelectionCellEditor {

	private static final long serialVersionUID = 1L;

}
