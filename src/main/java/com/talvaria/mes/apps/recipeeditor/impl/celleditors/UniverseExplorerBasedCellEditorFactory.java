/*
 * Creates a universe explorer cell editor from the given traits; the editor's constructor throws a
 * MESRuntimeException when the traits report that the value is not mandatory.
 */
package com.talvaria.mes.apps.recipeeditor.impl.celleditors;

import com.talvaria.mes.apps.recipeeditor.ifc.celleditors.IUniverseExplorerBasedCellEditorFactory;
import com.talvaria.mes.apps.recipeeditor.ifc.celleditors.IUniverseExplorerBasedCellEditorTraits;

import javax.swing.table.TableCellEditor;

public class UniverseExplorerBasedCellEditorFactory implements IUniverseExplorerBasedCellEditorFactory {
    @Override
    public TableCellEditor createUniverseExplorerBasedCellEditor(final IUniverseExplorerBasedCellEditorTraits<?> traits) {
        return new UniverseExplorerBasedCellEditor<>(traits);
    }
}
