/*
 * Wraps a status-controlled S88 equipment object that also holds equipment properties and status
 * graph assignments, and exposes adding, removing and querying both kinds of assignment to the
 * master data layer. Property calls go through getPropertyHolder, which casts the wrapped object.
 * Status graph calls go straight to getObject(). validateTransition ties the parts together:
 * before a status change into a non-editable state, it gathers the messages of five checks run
 * against the next state. The constructor's type check must pass before any other method can be
 * relied on.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm;

import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.Transition;
import com.talvaria.mes.apps.masterdata.ifc.data.IStatusControlledMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentWithPropertiesDataHolder;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.commons.versioning.ifc.fsm.IStatusControlled;
import com.talvaria.mes.services.commons.ifc.statushistory.IMESStatusHistoryOwner;
import com.talvaria.mes.services.s88equipment.ifc.AbstractTechnicalEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IAssignableEquipmentObject;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentClassEntityCommons;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyHolder;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;

import java.util.Collections;
import java.util.List;

/**
 * Data object for S88 equipment entities.
 * 
 * @param <T>
 *            Wrapped object type
 */
abstract class AbstractStatusControlledEquipmentWithPropertiesDataHolder<T extends IMESATObject & IEquipmentClassEntityCommons & IMESStatusHistoryOwner & IStatusControlled>
        extends
            AbstractStatusControlledEquipmentDataHolder<T>
        implements
            IEquipmentWithPropertiesDataHolder,
            IStatusControlledMasterDataHolder {

    /**
     * The wrapped object must also implement IEquipmentPropertyHolder. The check runs after the
     * superclass constructor, so an unsuitable object is rejected with IllegalArgumentException
     * only after super has already received it.
     */
    public AbstractStatusControlledEquipmentWithPropertiesDataHolder(T wrappedObject) {
        super(wrappedObject);

        if (!(wrappedObject instanceof IEquipmentPropertyHolder)) {
            throw new IllegalArgumentException("wrappedObject must be an equipment property holder");
        }
    }

    @Override
    public List<IMESEquipmentProperty> getProperties() {
        // The holder's list is retyped through a raw cast, not converted, so its elements are used
        // as IMESEquipmentProperty as they stand.
        return (List) getPropertyHolder().getProperties();
    }

    @Override
    public List<IMESS88StatusGraphAssignment> getStatusGraphs() {
        return getObject().getStatusGraphAssignments();
    }

    /**
     * This cast cannot fail for an instance that got through the constructor check.
     */
    private IEquipmentPropertyHolder getPropertyHolder() {
        return (IEquipmentPropertyHolder) getObject();
    }

    @Override
    public boolean hasPropertyOfType(IMESEquipmentPropertyType<?> propertyType) {
        return getPropertyHolder().getPropertyOfType(propertyType) != null;
    }

    @Override
    public boolean hasPropertyOfUniqueTechnicalPropertyType(IMESEquipmentPropertyType<?> propertyType) {
        AbstractTechnicalEquipmentPropertyType technicalPropertyType = propertyType.getTechnicalEquipmentPropertyType();

        // Only technical property types marked unique are checked. For a non-unique type a second
        // property is allowed, so false is returned.
        if (!technicalPropertyType.isUnique()) {
            // TPT is not unique
            return false;
        }

        // The lookup uses the runtime class of the technical type. Any existing property whose
        // technical type has the same class counts as a match, even if its property type differs.
        Class<? extends AbstractTechnicalEquipmentPropertyType> technicalPropertyTypeClass =
                technicalPropertyType.getClass();

        return !getPropertyHolder().getPropertiesOfTechnicalPropertyType(technicalPropertyTypeClass).isEmpty();
    }

    @Override
    public boolean hasPropertyWithSamePurpose(IMESEquipmentPropertyType<?> propertyType) {
        IMESChoiceElement purpose = propertyType.getPurpose();
        // A property type without a purpose cannot clash with another one, so false is returned at
        // once.
        if (purpose == null) {
            // Nothing to check
            return false;
        }

        return !getPropertyHolder().getPropertiesOfTechnicalPropertyTypeByPurpose(purpose).isEmpty();
    }

    @Override
    public boolean hasStatusGraphAssigned(String identifier) {
        return this.getObject().getStatusGraphAssignment(identifier) != null;
    }

    @Override
    public boolean hasStatusGraphAssignedWithSamePurpose(IMESChoiceElement purpose) {
        return this.getObject().getStatusGraphAssignment(purpose) != null;
    }

    @Override
    public <PT> IMESEquipmentProperty<PT> addProperty(IMESEquipmentPropertyType<PT> propertyType) {
        return getPropertyHolder().addProperty(propertyType);
    }

    @Override
    public IMESS88StatusGraphAssignment addStatusGraph(IMESS88StatusGraph statusGraph) {
        return this.getObject().addStatusGraph(statusGraph);
    }

    @Override
    public void removeProperty(IMESEquipmentProperty<?> property) {
        getPropertyHolder().removeProperty(property);
    }

    @Override
    public void removeStatusGraph(IMESS88StatusGraphAssignment statusGraphAssignment) {
        this.getObject().removeStatusGraphAssignment(statusGraphAssignment);
    }

    /**
     * Counts both properties and status graph assignments flagged to show on the tile. For
     * example, 3 properties of which 2 are flagged, plus 1 flagged graph, give 3.
     */
    @Override
    public int getNumberOfPropertiesShownInTileable() {
        int numberOfProperties = 0;

        // Properties
        for (IAssignableEquipmentObject property : this.getProperties()) {
            if (property.getUiShowOnTile()) {
                numberOfProperties++;
            }
        }

        // Status graphs
        for (IMESS88StatusGraphAssignment statusGraph : this.getStatusGraphs()) {
            if (statusGraph.getUiShowOnTile()) {
                numberOfProperties++;
            }
        }

        return numberOfProperties;
    }

    @Override
    public List<IValidationMessage> validateTransition(Transition transition) {
        // skip all checks if the target state of the transition is editable
        if (this.isTargetStateOfTransitionEditable(transition)) {
            return Collections.emptyList();
        }

        // otherwise: check assignments, capabilities and status graphs
        boolean onlyQueriedObject = true;

        // The next state is resolved from the current status and the given transition, so the
        // checks below judge the object as it would be after the change.
        State nextState = FSMHelper.getTransitionInstance(this.getStatus(), transition).getNextState();

        // validateAssignments must return a mutable list, since the other checks' messages are
        // appended to it in this order: capabilities, property purposes, status graph states,
        // status graph purposes.
        List<IValidationMessage> messages = this.validateAssignments(onlyQueriedObject, nextState);
        messages.addAll(this.validateCapabilities(nextState));
        messages.addAll(this.validateUniquePurposeOfAssignedProperties(nextState));
        messages.addAll(this.validateRequiredStatusOfAssignedStatusGraphs(nextState));
        messages.addAll(this.validateUniquePurposeOfAssignedStatusGraphs(nextState));
        return messages;
    }

    @Override
    public void destruct() {
        // Returns early when wasDestructed reports true, so a repeated call does not run the
        // superclass teardown again.
        if (this.wasDestructed()) {
            return;
        }

        super.destruct();
    }

}
