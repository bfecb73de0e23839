/*
 * Supplies placeholder implementations of every ICellEditorFactoryEx method, each returning null,
 * so a subclass overrides only what it needs and callers must accept null results.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.EditorContext;

import javax.swing.CellEditor;

/**
 * Adapter for {@link ICellEditorFactoryEx} which makes it easier to implement special cell editor factories.
 *
 */
public abstract class CellEditorFactoryAdapter implements ICellEditorFactoryEx {

    public CellEditor create() {
        return null;
    }

    @Override
    public EditorContext register(Class<?> type) {
        return null;
    }

    @Override
    public EditorContext createEditorContext(IMESBeanPropertyDescriptor beanPropDescr) {
        return null;
    }

    @Override
    public ConverterContext createConverterContext(IMESBeanPropertyDescriptor beanPropDescr) {
        // Null means the factory offers no converter context for the property.
        return null;
    }

    @Override
    public ComparatorContext createComparatorContext(IMESBeanPropertyDescriptor beanPropDescr) {
        return null;
    }
}
