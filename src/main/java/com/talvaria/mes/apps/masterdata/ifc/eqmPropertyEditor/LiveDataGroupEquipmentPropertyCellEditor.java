/*
 * Cell editor for live data group property instances with AUTOMATION usage. The tag definitions
 * come from the property type and cannot be edited here. Only an object that belongs to an entity
 * gets editable tag paths and an input update rate. On load, the type's definitions are merged
 * with the object's tag paths into table rows, and then the update rate field is filled. On save,
 * the tag paths and the update rate are written back, but only for entity-bound objects.
 */
package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.talvaria.mes.clientfw.commons.ifc.grid.editor.IMESCellEditorFactory;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.TagDefinition;
import com.talvaria.mes.services.s88equipment.ifc.technical.LiveDataGroupEquipmentPropertyType;

import java.util.List;
import java.util.Map;

import javax.swing.CellEditor;

/**
 * Cell editor for equipment properties based on {@link LiveDataGroupEquipmentPropertyType}.
 */
public class LiveDataGroupEquipmentPropertyCellEditor extends
        LiveDataGroupEquipmentPropertyAbstractCellEditor<IEquipmentPropertyCommons> {

    private static final long serialVersionUID = 1L;

    @Override
    protected boolean isPropertyRelatedDataEditable() {
        // The per-instance data, meaning the tag paths and the update rate, is editable only when
        // the edited object belongs to an entity.
        return EquipmentPropertyEditorUtil.belongsToEntity(this.getEditedObject());
    }

    @Override
    protected boolean isPropertyTypeRelatedDataEditable() {
        // The tag definitions belong to the property type, so they stay read-only in this editor.
        return false;
    }

    @Override
    protected void transferDataFromEditedObjectToUI(LiveDataGroupEquipmentPropertyPopupPanel popupPanel) {
        List<TagDefinition> typeSpecificTagDefinitions = this.getPropertyType().getTagDefinitions();
        // When tagPaths stays null, as it does for requirements, each row is built with the empty
        // tag path "".
        Map<String, String> tagPaths = null;

        // A requirement has no instance tag paths, so no IMESEquipmentProperty cast is made for
        // it.
        if (!EquipmentPropertyEditorUtil.belongsToRequirement(this.getEditedObject())) {
            tagPaths = ((IMESEquipmentProperty) getEditedObject()).getTagPaths();
        }

        popupPanel.setLiveDataGroupDefinition(typeSpecificTagDefinitions, tagPaths);
        // The dialog is resized only when at least one definition exists. An empty list still gets
        // the trailing empty row.
        if ((typeSpecificTagDefinitions.size()) > 0) {
            popupPanel.adjustDialogHeight();
        }

        // The update rate field is loaded only for entity-bound objects. The same check guards the
        // write-back.
        if (EquipmentPropertyEditorUtil.belongsToEntity(this.getEditedObject())) {
            IMESEquipmentProperty instanceSpecificTagPropertyType = (IMESEquipmentProperty) this.getEditedObject();
            EquipmentPropertyTypeAutomationHelper.transferDataFromEditedObjectToUI(
                    instanceSpecificTagPropertyType, popupPanel.getInputUpdateRateField(), null);
        }
    }

    @Override
    protected void transferDataFromUIToEditedObject( LiveDataGroupEquipmentPropertyPopupPanel popupPanel ) {
        // For objects that are not bound to an entity, nothing is written, so any edits in the
        // panel are dropped.
        if (EquipmentPropertyEditorUtil.belongsToEntity(this.getEditedObject())) {
            // The whole tag path map from the table replaces the object's previous map.
            Map<String, String> tagPaths = popupPanel.getFlexiblePropertyValues();
            ((IMESEquipmentProperty) getEditedObject()).setTagPaths(tagPaths);

            IMESEquipmentProperty instanceSpecificTagPropertyType = (IMESEquipmentProperty) this.getEditedObject();
            EquipmentPropertyTypeAutomationHelper.transferDataFromUIToEditedObject(
                    instanceSpecificTagPropertyType, popupPanel.getInputUpdateRateField(), null);
        }
    }

    /**
     * Registers the cell editor in the editor manager.
     */
    public static void register() {
        EquipmentPropertyEditorManager.registerCellEditorFactoryForProperty(new IMESCellEditorFactory() {
            @Override
            public CellEditor create() {
                return new LiveDataGroupEquipmentPropertyCellEditor();
            }
        }, LiveDataGroupEquipmentPropertyType.class, EnumEqmPropertyTypeUsage.AUTOMATION);
    }
}
