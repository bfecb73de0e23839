package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.EditorContext;

/**
 * Extension to {@link CellEditorFactory} which makes it possible to do an
 * initial registration of the factory at the CellEditorManager and to construct
 * additional contexts (comparator, converter and editor).
 *
 */
public interface ICellEditorFactoryEx extends CellEditorFactory {

    /**
     * Method is called once on registration of a CellEditor class at the
     * CellEditorManager for a certain type.
     * The editor context returned by the method is passed to the CellEditorManager as
     * parameter of the call to
     * {@link CellEditorManager#registerEditor(Class, CellEditorFactory, EditorContext)}.
     * @param type data type which shall be edited by the cell editor
     * @return editor context used by CellEditorFactory (WYSIWYGCellEditor) for registration
     */
    public EditorContext register(Class<?> type);

    /**
     * Method is called each time a dedicated editor shall be returned by the CellEditorFactory (WYSIWYGCellEditor). If a
     * dedicated editor context is required according to any used data dictionary element information the returned
     * context should be used by the editor calling this method.
     * @param beanPropDescr bean property descriptor of value type which should be edited by factory
     * @return dynamic CellEditor context of cell editor description
     */
    public EditorContext createEditorContext(IMESBeanPropertyDescriptor beanPropDescr);

    /**
     * Method is called to retrieve optional the converter context for formatting
     * cell values related to the pass {@link DataDictionaryElement}.
     * @param beanPropDescr bean property descriptor of value type which should be edited by factory
     * @return the converter context or null
     */
    public ConverterContext createConverterContext(IMESBeanPropertyDescriptor beanPropDescr);

    /**
     * Method is called to retrieve optional the comparator context for comparison
     * of cell values related to the pass {@link DataDictionaryElement}.
     * @param beanPropDescr bean property descriptor of value type which should be edited by factory
     * @return the comparator context or null
     */
    public ComparatorContext createComparatorContext(IMESBeanPropertyDescriptor beanPropDescr);

}
