/*
 * Settings that a quick-filter selection cell editor reads: its rows, bound class, popup title and
 * table size, clear button, first column width and help id.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.celleditors;

import java.awt.Dimension;
import java.util.List;

public interface ISelectionCellEditorWithQuickFilterTraits {

	List<ISelectionCellEditorRowModel> getRowObjects();

	Class getBoundClass();

	String getPopupTitle();

	Dimension getResultTableSize();

	boolean addClearButton();

	int getFirstColumnMaxWidth();

	String getHelpMessageId();
}
