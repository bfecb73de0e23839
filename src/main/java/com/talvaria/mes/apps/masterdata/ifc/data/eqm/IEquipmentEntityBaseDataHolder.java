/*
 * Declares the data holder shared by equipment entities and template entities. Each entity keeps a
 * list of assigned class holders that can be changed, checked and reloaded. It also records a
 * per-class style flag and runs its own validation for mass changes.
 */
package com.talvaria.mes.apps.masterdata.ifc.data.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.IStatusControlledMasterDataHolder;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;

import java.util.List;

/**
 * The type argument T fixes the result type of getObject for each concrete kind of entity.
 */
public interface IEquipmentEntityBaseDataHolder<T extends IS88EquipmentEntityBase>
        extends IEquipmentWithPropertiesDataHolder, IStatusControlledMasterDataHolder {

    @Override
    T getObject();

    /**
     * Class assignments mirror the entity assignments on IEquipmentClassDataHolder, seen from the
     * entity's side.
     */
    void assignClass(IEquipmentClassDataHolder classDataHolder);
    List<IEquipmentClassDataHolder> getAssignedClasses();
    void setAddedAssignedClass(IEquipmentClassDataHolder addedClass);
    void removeAssignedClass(IEquipmentClassDataHolder removedClass);

    boolean hasAssignedClass(IEquipmentClassDataHolder classDataHolder);

    void refreshAssignedClasses();

    /**
     * The style flag is read and set per assigned class, so one entity can mark some of its
     * classes and not others.
     */
    boolean isStyleClass(IEquipmentClassDataHolder classDataHolder);
    void setStyleClass(IEquipmentClassDataHolder classDataHolder, boolean styleClass);

    /**
     * Returns validation messages for the entity in the context of a mass change.
     */
    List<IValidationMessage> validateForMassChange();
}
