package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellEditorManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESConverterContext;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDADataDictionaryElement;
import com.talvaria.mes.commons.base.ifc.utility.DsListUtility;

import javax.swing.CellEditor;

import org.apache.commons.lang3.ArrayUtils;

/** Editor responsible for selecting an list of named items
 * <p> The name of available lists is just a string; the actual list of items is fetched
 * via utility {@link DsListUtility}.
 */
public class MESDsListCellEditor extends MESListComboBoxCellEditor {

    private static final long serialVersionUID = 1L;

    private static final IMESCellEditorFactory CELL_EDITOR_FACTORY = new MESDsListCellEditorFactory();

    /** Name of converter context. */
    public static final String CONVERTER_CONTEXT_NAME = "MesDsListConverter";

    /** Factory method for creating the converter context. */
    public static MESConverterContext createDsListConverterContext(IMESExtendedPropertyDescriptor beanPropDescr) {
        // The list name comes from the property's data dictionary element.
        final String listName = MESNamedUDADataDictionaryElement.getListName(beanPropDescr.getDataDictionaryElement());
        final boolean allowNull = !beanPropDescr.isMandatory();

        String[] items = DsListUtility.getListArray(listName);
        // Optional properties get an extra null entry, so no value can be chosen. For example, a
        // list of 3 names yields 4 items with null last. Mandatory properties get no such entry.
        if (allowNull) {
            items = ArrayUtils.add(items, null);
        }
        // The items go to the converter context under a fixed name.
        return new MESConverterContext(CONVERTER_CONTEXT_NAME, items);
    }

    /** Factory for the related cell editor. */
    public static IMESCellEditorFactory getCellEditorFactory() {
        return CELL_EDITOR_FACTORY;
    }

    /** Helper method for registering this editor to all relevant classes. */
    public static void register() {
        // Keyed by String.class, so the manager maps String properties in general to this editor.
        MESCellEditorManager.registerEditor(String.class, getCellEditorFactory());
    }

    /** Factory for DS list editor. */
    public static class MESDsListCellEditorFactory extends DefaultMESCellEditorFactory {

        /** Default constructor. */
        public MESDsListCellEditorFactory() {
            // The cast through the raw Class type matches the constructor's Class<? extends
            // CellEditor> parameter.
            super((Class<? extends CellEditor>) (Class) MESDsListCellEditor.class);
        }

        @Override
        public MESConverterContext createConverterContext(IMESExtendedPropertyDescriptor beanPropDescr) {
            // The converter context is built per property, so each property gets its own item list
            // and null handling.
            return MESDsListCellEditor.createDsListConverterContext(beanPropDescr);
        }
    }
}
