package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESScalesConfiguration;

/**
 * The cell editor/renderer for scales configuration properties in the equipment properties editor.
 * Since this property doesn't have any single property values, they are displayed in a dialog or in
 * an embedded table instead.
 * <p>
 * Since the editor works with {@link IMESEquipmentPropertyType} objects, this class supports both
 * equipment properties and equipment template property types.
 * </p>
 */
public class ScalesConfigurationEquipmentPropertyTypeCellEditor
                extends AbstractEquipmentPropertyTypeCellEditorWithPopup<IMESEquipmentPropertyType<IMESScalesConfiguration>> {
    private static final long serialVersionUID = 1L;

    @Override
    /**
     * {@inheritDoc}
     */
    protected String getHelpNameDatatype() {
        return "Help Name Not implemented yet.";
    }

    /**
     * {@inheritDoc}
     */
    protected String getHelpMsgID() {
        // Builds the help message ID from the datatype name and from whether a type or a property
        // is edited. For example, datatype X while editing a property type gives
        // "PropertyType_Editor_X_PropertyType".
        final String s = isEditingPropertyType() ? "PropertyType" : "Property";
        return "PropertyType_Editor_" + getHelpNameDatatype() + "_" + s;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected AbstractEquipmentPropertyTypeCellEditorPopupPanel<IMESEquipmentPropertyType<IMESScalesConfiguration>> createPopupPanel(
                    final IMESEquipmentPropertyType<IMESScalesConfiguration> objectToEdit) {
        // Read-only is taken only from the editor's style. There is no per-object check here.
        return new ScalesConfigurationEquipmentPropertyTypePopupPanel(objectToEdit, getHelpMsgID(),
                        hasReadOnlyStyle());
    }

    // nothing to register
    public static void register() {
    }

    /**
     * The popup dialog that gets opened when the user presses on the popup dialog button of this
     * dialog opener cell editor.
     *
     */
    protected static class ScalesConfigurationEquipmentPropertyTypePopupPanel
                    extends AbstractEquipmentPropertyTypeCellEditorPopupPanel<IMESEquipmentPropertyType<IMESScalesConfiguration>> {
        private static final long serialVersionUID = 1L;

        /**
         * Create a new instance of this class.
         *
         * @param objectToEdit - the object to edit.
         * @param helpMsgId - the popup help message ID.
         * @param isCompletelyReadOnly - true, if this popup dialog must be read-only.
         */
        public ScalesConfigurationEquipmentPropertyTypePopupPanel(
                        final IMESEquipmentPropertyType<IMESScalesConfiguration> objectToEdit, final String helpMsgId,
                        final boolean isCompletelyReadOnly) {
            // The panel only passes its arguments on. The two transfer methods below neither load
            // nor store any data.
            super(objectToEdit, helpMsgId, isCompletelyReadOnly);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void transferDataFromEditedObjectToUI() {
            // nothing is transferred
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void transferDataFromUIToEditedObject() {
            // nothing is transferred
        }

    } // end of ScalesConfigurationEquipmentPropertyTypePopupPanel
}
