/*
 * Declares how equipment holders manage their properties and status graph assignments. They can
 * list, add and remove each kind, and ask whether a type, purpose or graph is already present.
 * Several validators take a State and return validation messages. Classes and entities both extend
 * this contract.
 */
package com.talvaria.mes.apps.masterdata.ifc.data.eqm;

import com.datasweep.compatibility.client.State;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;

import java.util.Collections;
import java.util.List;

/**
 * Extends the assigned-objects holder without a type argument, so its generic parameter is raw.
 */
public interface IEquipmentWithPropertiesDataHolder extends IEquipmentWithAssignedObjectsDataHolder{

    List<IMESEquipmentProperty> getProperties();

    List<IMESS88StatusGraphAssignment> getStatusGraphs();

    /**
     * These checks let callers test for an existing type, unique technical type, purpose or graph
     * before calling addProperty or addStatusGraph.
     */
    boolean hasPropertyOfType(IMESEquipmentPropertyType<?> propertyType);
    boolean hasPropertyOfUniqueTechnicalPropertyType(IMESEquipmentPropertyType<?> propertyType);
    boolean hasPropertyWithSamePurpose(IMESEquipmentPropertyType<?> propertyType);
    /**
     * Status graphs are looked up here by uuid string, not by object.
     */
    boolean hasStatusGraphAssigned(final String uuid);
    boolean hasStatusGraphAssignedWithSamePurpose(IMESChoiceElement purpose);

    <T> IMESEquipmentProperty<T> addProperty(IMESEquipmentPropertyType<T> propertyType);

    /**
     * Returns the assignment object, which removeStatusGraph takes back later.
     */
    IMESS88StatusGraphAssignment addStatusGraph(IMESS88StatusGraph statusGraph);

    void removeProperty(IMESEquipmentProperty<?> property);
    void removeStatusGraph(IMESS88StatusGraphAssignment statusGraphAssignment);

    /**
     * Each validator takes the State to check against; validateAssignments also takes a showAlways
     * flag.
     */
    List<IValidationMessage> validateAssignments(boolean showAlways, final State state);
    List<IValidationMessage> validateCapabilities(final State state);
    List<IValidationMessage> validateRequiredStatusOfAssignedStatusGraphs(final State state);
    List<IValidationMessage> validateUniquePurposeOfAssignedStatusGraphs(final State state);

    List<IValidationMessage> validateUniquePurposeOfAssignedProperties(final State state);

    /**
     * Narrows the object type so callers can use the equipment kind checks.
     */
    @Override
    IEquipmentObjectType getObjectType();

    /**
     * The default returns Collections.emptyList, which cannot be changed, so callers must copy it
     * before adding messages.
     */
    default List<IValidationMessage> validateStandAlone() {
        return Collections.emptyList();
    }
}
