/*
 * Row of a selection cell editor, exposing the object chosen in it.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.celleditors;

public interface ISelectionCellEditorRowModel {

	Object getSelectedObject();
}
