/*
 * Supplies the class side of assignments between an equipment class and the entities or template
 * entities associated with it. The stored associations of the owning class become the persistent
 * assignment list. Lock failures map to entity-specific message IDs. The data handler is chosen
 * per assigned object from the owning class's data handler.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.IDataHandler;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentEntityBaseDataHolder;
import com.talvaria.mes.apps.masterdata.impl.data.AbstractAssignmentSupport;
import com.talvaria.mes.commons.base.ifc.objects.MESPropertyChangeSupport;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;

import java.util.ArrayList;
import java.util.List;

public class EqmAssignmentSupportEntitiesToClass<T extends IS88EquipmentEntityBase>
        extends
            AbstractAssignmentSupport<EquipmentClassDataHolder, IEquipmentEntityBaseDataHolder, T> {

    EqmAssignmentSupportEntitiesToClass(EquipmentClassDataHolder owningClass, MESPropertyChangeSupport pcs) {
        super(owningClass, pcs);
    }

    @Override
    protected List<T> getPersistentBackendAssignments() {
        IMESS88EquipmentClass clazz = this.owner.getObject();

        // The associated entities are cast unchecked to List<T> and copied into a new ArrayList,
        // so changes to the returned list do not alter the class's own list.
        return new ArrayList<>((List<T>) clazz.getAssociatedEntities());
    }

    @Override
    protected String getMessageIdObjectToLockForSaveOfMasterHasUnsavedChanges() {
        return "EntityToLockHasUnsavedChanges_ErrorMsg";
    }

    @Override
    protected String getMessageIdObjectToLockForDeletionOfMasterHasUnsavedChanges() {
        return "EntityToLockForDeletionOfClassHasUnsavedChanges_ErrorMsg";
    }

    @Override
    protected String getMessageIdCannotLockObjectForSaveOfMaster() {
        return "CannotLockEntity_ErrorMsg";
    }

    @Override
    protected String getMessageIdCannotLockObjectForDeletionOfMaster() {
        return "CannotLockEntityForDeletionOfClass_ErrorMsg";
    }

    @Override
    protected IDataHandler getDataHandlerOfAssignedObjects() {
        // No single handler serves all assigned objects; the choice is made per object in
        // getDataHandlerOfAssignedObject.
        return null;
    }

    @Override
    protected IDataHandler getDataHandlerOfAssignedObject(T assignedObject) {
        EquipmentClassDataHandler eqClassDataHandler = (EquipmentClassDataHandler) this.owner.getObjectType()
                .getDataHandler();

        // An assigned IMESS88Equipment gets the entity handler; any other IS88EquipmentEntityBase
        // gets the handler for template entities.
        return assignedObject instanceof IMESS88Equipment
                ? eqClassDataHandler.getDataHandlerForEntities()
                : eqClassDataHandler.getDataHandlerForTemplateEntities();
    }
}
