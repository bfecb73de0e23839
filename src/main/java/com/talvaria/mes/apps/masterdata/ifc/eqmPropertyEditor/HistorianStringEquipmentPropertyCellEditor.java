/*
 * Cell editor for string equipment properties used as historian tags. It edits the tag path
 * through a popup. register() adds a factory under StringEquipmentPropertyType with HISTORIAN
 * usage, so the editor manager can create a new instance for each edit. createPopupPanel builds
 * the inner panel with a localized title. The inner panel's transfer methods copy the tag path
 * between the edited object and tagPathField, and then let the base class transfer the rest.
 */
package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.technical.StringEquipmentPropertyType;

import javax.swing.CellEditor;

import org.apache.commons.lang3.StringUtils;

public class HistorianStringEquipmentPropertyCellEditor extends
        AbstractEquipmentPropertyTypeCellEditorWithPopup<IEquipmentPropertyCommons> {
    private static final long serialVersionUID = 1L;

    /**
     * Prefixes the id, so "Title" looks up "CellEditorEqmProperty_HistorianString_Title", with
     * msgParameter filled into the message.
     */
    private static String getMessage(String msgId, Object... msgParameter) {
        return MDTEditorMessages.getMessage("CellEditorEqmProperty_HistorianString_" + msgId, msgParameter);
    }

    public static void register() {
        EquipmentPropertyEditorManager.registerCellEditorFactoryForProperty(new IMESCellEditorFactory() {
            @Override
            public CellEditor create() {
                return new HistorianStringEquipmentPropertyCellEditor();
            }
        }, StringEquipmentPropertyType.class, EnumEqmPropertyTypeUsage.HISTORIAN);
    }

    @Override
    public boolean isEditorStyleSupported( int editorStyle ) {
        // Every editor style is accepted, whatever its value.
        return true;
    }

    @Override
    protected AbstractEquipmentPropertyTypeCellEditorPopupPanel<IEquipmentPropertyCommons> createPopupPanel(
            IEquipmentPropertyCommons objectToEdit) {
        // The help id and the title are read from the outer editor before the panel exists,
        // because the panel constructor builds the UI at once.
        String helpMsgID = getHelpMsgID();
        String title = getMessage("Title", getPropertyTypeIdentifier());
        return new StringEquipmentPropertyPopupPanel(objectToEdit, helpMsgID, title);
    }

    @Override
    protected String getHelpNameDatatype() {
        return "String_Historian";
    }

    private class StringEquipmentPropertyPopupPanel extends AbstractEquipmentPropertyTypeForHistorianCellEditorPopupPanel {
        private static final long serialVersionUID = 1L;

        public StringEquipmentPropertyPopupPanel( IEquipmentPropertyCommons objectToEdit, String helpMsgID, String title ) {
            // The read-only flag comes from the enclosing editor instance, so the panel follows
            // that editor's style.
            super(objectToEdit, helpMsgID, HistorianStringEquipmentPropertyCellEditor.this.hasReadOnlyStyle());
            setTitle(title);
            // createUI runs after setTitle, so the title is set before the UI is created.
            createUI();
        }

        @Override
        protected void transferDataFromEditedObjectToUI() {
            // The edited object must be an IMESEquipmentProperty, or this cast throws a
            // ClassCastException.
            String tagPath = ((IMESEquipmentProperty) getEditedObject()).getTagPath();
            tagPathField.setText(tagPath);
            super.transferDataFromEditedObjectToUI();
        }

        /**
         * An empty field is stored as a null tag path, while any other text, such as "Line1/Temp",
         * is stored as typed.
         */
        @Override
        protected void transferDataFromUIToEditedObject() {
            ((IMESEquipmentProperty) getEditedObject()).setTagPath(StringUtils.isEmpty(tagPathField.getText()) ? null : tagPathField.getText());
            super.transferDataFromUIToEditedObject();
        }

        @Override
        protected int createEngineeringUoMLine( int yRow ) {
            // Returns yRow unchanged, so no row is used and no engineering unit line appears for
            // string values.
            return yRow;
        }
    }
}
