/*
 * Supplies the parent-entity side of equipment assignment handling. It gives
 * AbstractAssignmentSupport the child entities stored for the owning equipment entity, the message
 * IDs for lock failures and the data handler of the children. Only the save-of-master case is
 * supported; the deletion message IDs throw.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.IDataHandler;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentEntityDataHolder;
import com.talvaria.mes.apps.masterdata.impl.data.AbstractAssignmentSupport;
import com.talvaria.mes.commons.base.ifc.objects.MESPropertyChangeSupport;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.List;

public class EqmAssignmentSupportChildEntitiesToParentEntity
        extends
            AbstractAssignmentSupport<EquipmentEntityDataHolder, IEquipmentEntityDataHolder, IMESS88Equipment> {

    /**
     * False by default, so children come from the cache or the database until
     * setDeepRefreshOfDescendants(true) is called.
     */
    private boolean performDeepRefreshOfChildren;

    EqmAssignmentSupportChildEntitiesToParentEntity(EquipmentEntityDataHolder owningEntity,
            MESPropertyChangeSupport pcs) {
        super(owningEntity, pcs);
    }

    @Override
    protected List<IMESS88Equipment> getPersistentBackendAssignments() {
        IMESS88Equipment parentEntity = this.owner.getObject();

        // A deep refresh reads the children from the database and bypasses any cached list.
        return this.performDeepRefreshOfChildren
                ? parentEntity.getChildrenFromDB()
                : parentEntity.getChildrenFromCacheOrDB();
    }

    @Override
    protected String getMessageIdObjectToLockForSaveOfMasterHasUnsavedChanges() {
        return "ChildEntityToLockHasUnsavedChanges_ErrorMsg";
    }

    @Override
    protected String getMessageIdObjectToLockForDeletionOfMasterHasUnsavedChanges() {
        throw new UnsupportedOperationException();
    }

    @Override
    protected String getMessageIdCannotLockObjectForSaveOfMaster() {
        return "CannotLockChildEntity_ErrorMsg";
    }

    @Override
    protected String getMessageIdCannotLockObjectForDeletionOfMaster() {
        throw new UnsupportedOperationException();
    }

    @Override
    protected IDataHandler getDataHandlerOfAssignedObjects() {
        // Children use the data handler of the owner's own object type, since parent and children
        // are both IMESS88Equipment.
        return ((IMasterDataHolder) this.owner).getObjectType().getDataHandler();
    }

    public void setDeepRefreshOfDescendants(boolean yes) {
        performDeepRefreshOfChildren = yes;
    }
}
