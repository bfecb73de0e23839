/*
 * Cell editor for live data group property types with AUTOMATION usage. Here the tag definitions
 * are editable and the per-instance data is not. On load, the type's definitions fill the table
 * without tag paths. On save, the rows that are not completely empty are written back as the new
 * definitions. Validation failures from the setter are turned into an unchecked
 * MESRuntimeException.
 */
package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.TagDefinition;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88EquEmptyTagIdentifierException;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88NonUniqueIdentifierException;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88UnsupportedLiveDataTypeException;
import com.talvaria.mes.services.s88equipment.ifc.technical.LiveDataGroupEquipmentPropertyType;

import java.util.List;

import javax.swing.CellEditor;

/**
 * Cell editor for equipment property types based on {@link LiveDataGroupEquipmentPropertyType}.
 */
public class LiveDataGroupEquipmentPropertyTypeCellEditor extends
        LiveDataGroupEquipmentPropertyAbstractCellEditor<IMESEquipmentPropertyType<?>> {

    private static final long serialVersionUID = 1L;

    @Override
    protected boolean isPropertyRelatedDataEditable() {
        // Tag paths and update rates belong to property instances, so they are locked when a type
        // is edited.
        return false;
    }

    @Override
    protected boolean isPropertyTypeRelatedDataEditable() {
        return true;
    }

    @Override
    protected void transferDataFromEditedObjectToUI( LiveDataGroupEquipmentPropertyPopupPanel popupPanel ) {
        List<TagDefinition> typeSpecificTagDefinitions = this.getEditedObject().getTagDefinitions();
        // The one-argument overload passes a null path map, so each row gets the empty tag path
        // "".
        popupPanel.setLiveDataGroupDefinition(typeSpecificTagDefinitions);
        if ((typeSpecificTagDefinitions.size()) > 0) {
            popupPanel.adjustDialogHeight();
        }
    }

    @Override
    protected void transferDataFromUIToEditedObject( LiveDataGroupEquipmentPropertyPopupPanel popupPanel ) {
        // Rows with a zero or null data type, a null id and a null unit are dropped. A row with
        // only id "T1" is kept with type code 0.
        List<TagDefinition> properties = popupPanel.getLiveDataGroupDefinition();
        // If every row is empty, setTagDefinitions is not called and the type keeps its earlier
        // definitions.
        if (properties.size() > 0) {
            try {
                this.getEditedObject().setTagDefinitions(properties);
            } catch (S88NonUniqueIdentifierException | S88UnsupportedLiveDataTypeException
                    | S88EquEmptyTagIdentifierException e) {
                // Duplicate ids, unsupported data types or empty ids are rethrown as an unchecked
                // exception, and the definitions are not stored.
                throw new MESRuntimeException(e);
            }
        }
    }

    /**
     * Registers the cell editor in the editor manager.
     */
    public static void register() {
        // The factory is registered for the property type, not for property instances.
        // LiveDataGroupEquipmentPropertyCellEditor registers separately for the instances.
        EquipmentPropertyEditorManager.registerCellEditorFactoryForPropertyType(new IMESCellEditorFactory() {
            @Override
            public CellEditor create() {
                return new LiveDataGroupEquipmentPropertyTypeCellEditor();
            }
        }, LiveDataGroupEquipmentPropertyType.class, EnumEqmPropertyTypeUsage.AUTOMATION);
    }
}
