/*
 * Adds no behaviour or state to SortableTableEx. It exists as a separate type, built with the
 * default constructor.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid;

/**
 * Sortable table whose enabled state is set by its owning pane, which mirrors its own
 * sensitivity onto the table.
 */
public class SensitiveSortableTableEx extends SortableTableEx {

	private static final long serialVersionUID = 1L;

	public SensitiveSortableTableEx() {
		super();
	}
}
