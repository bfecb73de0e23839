/*
 * Singleton factory, resolved through ObjectFactory, that turns an
 * IUniverseExplorerBasedCellEditorTraits description into a Swing TableCellEditor whose values
 * come from a universe explorer.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.celleditors;

import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

import javax.swing.table.TableCellEditor;

public interface IUniverseExplorerBasedCellEditorFactory extends ObjectFactory.ISingleton {

	static IUniverseExplorerBasedCellEditorFactory getInstance() {
		return ObjectFactory.getInstance().getSingletonInstance(IUniverseExplorerBasedCellEditorFactory.class);
	}

	TableCellEditor createUniverseExplorerBasedCellEditor(IUniverseExplorerBasedCellEditorTraits<?> editorTraits);
}
