/*
 * Declares the data holder for a concrete piece of equipment. It adds a tree of child entity
 * holders to the base entity contract, and a way to list all descendants. It narrows both the
 * object type and the result of the signed save.
 */
package com.talvaria.mes.apps.masterdata.ifc.data.eqm;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IS88EqmSaveWithSignatureResult;

import java.util.List;

/**
 * Extends the base holder without a type argument, so the generic parameter is raw and getObject
 * is narrowed by the override below.
 */
public interface IEquipmentEntityDataHolder extends IEquipmentEntityBaseDataHolder {
    @Override
    IMESS88Equipment getObject();

    /**
     * Child entities are equipment entity holders, so the hierarchy can nest to any depth.
     */
    void assignChildEntity(IEquipmentEntityDataHolder childEntity);
    List<IEquipmentEntityDataHolder> getAssignedChildEntities();
    void removeChildEntity(IEquipmentEntityDataHolder childEntity);

    boolean hasChildEntity(IEquipmentEntityDataHolder childEntity);

    boolean hasChildren();

    void refreshChildEntities();

    /**
     * Unlike getAssignedChildEntities, this reaches all descendants, not only direct children.
     */
    List<IEquipmentEntityDataHolder> getDescendantEntitiesFromCacheOrDB();

    /**
     * Narrows the signed save's result type and may throw DatasweepException; the flag tells a
     * create apart from an update.
     */
    @Override
    IS88EqmSaveWithSignatureResult saveWithSignature(IESignatureExecutor eSignatureExecutor, boolean isCreateOperation) throws DatasweepException;
}
