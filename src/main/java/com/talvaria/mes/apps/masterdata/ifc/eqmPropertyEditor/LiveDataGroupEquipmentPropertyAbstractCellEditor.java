package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

/**
 * Abstract base class for the cell editors of equipment property types based on a {@link LiveDataGroupEquipmentPropertyType}.
 *
 * @param <EquipmentObjectType>
 *            the type of the edited object
 */
@SuppressWarnings("serial")
public abstract class LiveDataGroupEquipmentPropertyAbstractCellEditor<EquipmentObjectType> extends
        AbstractFlexEquipmentPropertyTypeCellEditorWithPopup<EquipmentObjectType, LiveDataGroupTagDefinition, String, LiveDataGroupEquipmentPropertyPopupPanel<EquipmentObjectType>> {
    /**
     * Builds a fresh popup for each edit and passes this editor, so the panel reads the editable
     * flags and transfer logic of the concrete subclass.
     */
    @Override
    protected AbstractEquipmentPropertyTypeCellEditorPopupPanel<EquipmentObjectType> createPopupPanel( EquipmentObjectType editedObject ) {
        String helpMsgID = getHelpMsgID();
        String titleMessage = getTitleMessage();
        return new LiveDataGroupEquipmentPropertyPopupPanel<EquipmentObjectType>((AbstractFlexEquipmentPropertyTypeCellEditorWithPopup) this, editedObject, helpMsgID, titleMessage);
    }

    /**
     * Datatype part of the online help name shared by the property and property type editors.
     */
    @Override
    protected String getHelpNameDatatype() {
        return "LiveDataGroup";
    }
}
