/*
 * Extends JIDE's CellEditorFactory with a create() method that returns a Swing CellEditor.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.jidesoft.grid.CellEditorFactory;

import javax.swing.CellEditor;

public interface IMESCellEditorFactory extends CellEditorFactory
{

	CellEditor create();

}
