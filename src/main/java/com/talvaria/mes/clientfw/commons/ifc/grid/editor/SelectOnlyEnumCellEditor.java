package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.jidesoft.combobox.ListExComboBox;
import com.jidesoft.converter.EnumConverter;
import com.jidesoft.grid.EnumCellEditor;

import javax.swing.ComboBoxModel;

/**
 * Editor for the table properties which are represented with enum values by the type safe enum pattern.
 */
public class SelectOnlyEnumCellEditor extends EnumCellEditor {

    private static final long serialVersionUID = 1L;

    /**
     * Generate a EnumCellEditor with EnumConverter with the given enum target type
     *
     * @param enumConverter the converter to this cell editor
     */
    public SelectOnlyEnumCellEditor(final EnumConverter enumConverter) {
        // Calls super directly. The override below would map the style the same way.
        super(enumConverter);
        super.setEditorStyle(IMESEditorStyleSupport.EDITOR_STYLE_SELECT_ONLY);
    } // end of constructor(EnumConverter)

    @Override
    public void setEditorStyle(final int style) {
        // the normal editor style is replaced by the select only style
        final int finalStyle;
        // Style 0 never reaches the superclass; every other style passes through unchanged.
        if (style == IMESEditorStyleSupport.EDITOR_STYLE_NORMAL) {
            finalStyle = IMESEditorStyleSupport.EDITOR_STYLE_SELECT_ONLY;
        }
        else {
            finalStyle = style;
        }
        super.setEditorStyle(finalStyle);
    } // end of setEditorStyle(int)

    /** Creates the combo box used by this editor. */
    protected ListExComboBox createListComboBox(final ComboBoxModel model, final Class<?> clazz) {
        // Returns the MES combo box over the given model and element class.
        return new MESListExComboBox(model, clazz);
    } // end of createListComboBox(ComboBoxModel, Class<?>)

} // end of class SelectOnlyEnumCellEditor
