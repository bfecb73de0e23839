/*
 * Supplies the entity side of assignments between an equipment entity and its equipment classes.
 * It provides the classes stored for the owning entity, message IDs for class lock failures on
 * save or deletion of the entity, and the data handler used for the assigned classes. That handler
 * is found among the object types that reference the entity's type.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.IDataHandler;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataObjectType;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentClassDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentObjectType;
import com.talvaria.mes.apps.masterdata.impl.data.AbstractAssignmentSupport;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.MESPropertyChangeSupport;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

import java.util.List;

public class EqmAssignmentSupportClassesToEntity
        extends
            AbstractAssignmentSupport<AbstractEquipmentEntityDataHolder, IEquipmentClassDataHolder, IMESS88EquipmentClass> {

    EqmAssignmentSupportClassesToEntity(AbstractEquipmentEntityDataHolder owningEntity, MESPropertyChangeSupport pcs) {
        super(owningEntity, pcs);
    }

    @Override
    protected List<IMESS88EquipmentClass> getPersistentBackendAssignments() {
        // The persistent assignments are the classes the wrapped entity reports, taken as
        // returned.
        return this.owner.getObject().getEquipmentClasses();
    }

    @Override
    protected String getMessageIdObjectToLockForSaveOfMasterHasUnsavedChanges() {
        return "ClassToLockHasUnsavedChanges_ErrorMsg";
    }

    @Override
    protected String getMessageIdObjectToLockForDeletionOfMasterHasUnsavedChanges() {
        return "ClassToLockForDeletionOfEntityHasUnsavedChanges_ErrorMsg";
    }

    @Override
    protected String getMessageIdCannotLockObjectForSaveOfMaster() {
        return "CannotLockClass_ErrorMsg";
    }

    @Override
    protected String getMessageIdCannotLockObjectForDeletionOfMaster() {
        return "CannotLockClassForDeletionOfEntity_ErrorMsg";
    }

    @Override
    protected IDataHandler getDataHandlerOfAssignedObjects() {
        // Every referencing object type is cast to IEquipmentObjectType, and the first one that is
        // a class type supplies the handler. The order of getReferencingObjectTypes decides which
        // one wins if several are class types.
        for (IMasterDataObjectType objectType : this.owner.getObjectType().getReferencingObjectTypes()) {
            IEquipmentObjectType equipmentObjectType = (IEquipmentObjectType) objectType;
            if (equipmentObjectType.isClass()) {
                return equipmentObjectType.getDataHandler();
            }
        }

        // Reached when no referencing type is a class type, including when the list is empty.
        throw new MESRuntimeException("no suitable data handler for EQ classes found");
    }
}
