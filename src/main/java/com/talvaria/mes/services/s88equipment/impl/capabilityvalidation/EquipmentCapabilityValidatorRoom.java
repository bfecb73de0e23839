package com.talvaria.mes.services.s88equipment.impl.capabilityvalidation;

import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage.ValidationLevel;
import com.talvaria.mes.services.eqm.ifc.GraphDefinition;
import com.talvaria.mes.services.eqm.ifc.StatusGraphFactory;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentClassEntityCommons;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyHolder;
import com.talvaria.mes.services.s88equipment.ifc.IMESWorkCenterAssignmentEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.capabilityvalidation.IEquipmentCapabilityValidatorRoom;
import com.talvaria.mes.services.s88equipment.ifc.capabilityvalidation.StatusGraphValidationResult;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.S88StatusGraphPurpose;
import com.talvaria.mes.services.s88equipment.ifc.technical.CapabilityValidationEnum;
import com.talvaria.mes.services.s88equipment.ifc.technical.RoomCleaningEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.technical.WorkCenterAssignmentEquipmentPropertyType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Class used to validate Equipment types (Room) for Capability {@link CapabilityValidationEnum#Room}.
 * See {@link IEquipmentCapabilityValidatorRoom}.
 * 
 */
public class EquipmentCapabilityValidatorRoom extends AbstractEquipmentCapabilityValidator implements IEquipmentCapabilityValidatorRoom {
    private static final Class<RoomCleaningEquipmentPropertyType> ROOM_CLEANING_CONFIGURATION_PROPERTY_TYPE = RoomCleaningEquipmentPropertyType.class;
    private static final Class<WorkCenterAssignmentEquipmentPropertyType> WORK_CENTER_CONFIGURATION_PROPERTY_TYPE = WorkCenterAssignmentEquipmentPropertyType.class;
    private static final CapabilityValidationEnum CAPABILITY_ROOM = CapabilityValidationEnum.Room;

    private static final String ROOM_CLEANING_GRAPH_MISSING_MSGID = "EquipmentTypeValidation_RoomCleaningGraphNotConfigured_ErrorMsg";

    private static final Set<String> REQUIRED_ROOM_CLEANING_GRAPH_STATES = new HashSet<String>();
    private static final Set<String> REQUIRED_ROOM_CLEANING_GRAPH_TRIGGERS = new HashSet<String>();

    static {
        // Runs once when the class loads. The required triggers and states come from the
        // transitions of the room cleaning graph. The sets drop duplicates: two transitions
        // leaving the same state add that state once. The double cast only retypes the returned
        // list, unchecked.
        for (GraphDefinition.Transition el : (List<GraphDefinition.Transition>) (List) StatusGraphFactory.getRoomCleaningStatusGraphTransitions()) {
            REQUIRED_ROOM_CLEANING_GRAPH_TRIGGERS.add(el.getTrigger().getIdentifier());
            REQUIRED_ROOM_CLEANING_GRAPH_STATES.add(el.getStateFrom().getIdentifier());
            REQUIRED_ROOM_CLEANING_GRAPH_STATES.add(el.getStateTo().getIdentifier());
        }
    }

    /** Validation entry method for Room capability */
    @Override
    public List<IValidationMessage> validate(IEquipmentClassEntityCommons equipment) {
        List<IValidationMessage> result = new ArrayList<>();
        result.addAll(checkRequiredPropertyTypes(equipment));
        // Property checks and graph checks always both run, and property messages come before
        // graph messages in the result.
        result.addAll(checkRequiredStatusGraphs(equipment));
        return result;
    }

    /**
     * Check Required Equipment Properties
     * 
     * @param equipment
     * @return
     *         List of {@link IValidationMessage}, empty if no problem detected, never <code>null</code>
     */
    protected List<IValidationMessage> checkRequiredPropertyTypes(IEquipmentPropertyHolder equipment) {
        List<IValidationMessage> result = new ArrayList<>();
        result.addAll(checkWorkCenterConfiguration(equipment));
        result.addAll(checkRoomCleaningConfiguration(equipment));
        return result;
    }

    /**
     * Check Required Status Graphs needed to work with Room Equipment
     * 
     * @param equipment
     * @return
     *         List of {@link IValidationMessage}, empty if no problem detected, never <code>null</code>
     */
    protected List<IValidationMessage> checkRequiredStatusGraphs(IEquipmentClassEntityCommons equipment) {
        List<IValidationMessage> result = new ArrayList<>();
        result.addAll(checkRoomCleaningStatusGraph(equipment));
        return result;
    }

    /**
     * Check Work Center Assignment and WorkCenter Assignment property details
     * 
     * @param equipment
     * @return
     *         List of {@link IValidationMessage}, empty if no problem detected, never <code>null</code>
     */
    private List<IValidationMessage> checkWorkCenterConfiguration(IEquipmentPropertyHolder equipment) {
        // check required equipment properties are assigned
        Pair<?, List<IValidationMessage>> result = checkAndGetPropertyAssignedAndUnique(equipment,
                WORK_CENTER_CONFIGURATION_PROPERTY_TYPE, ValidationLevel.ERROR);

        List<IValidationMessage> validationResults = result.getSecond();
        // The assigned value from getFirst() is cast and checked in detail only when assignment
        // produced no messages. Detail messages are appended to the same list the assignment check
        // returned.
        if (validationResults.isEmpty()) {
            // check other details of equipment properties if sensible
            validationResults.addAll(checkWorkCenterConfigurationProperty((IMESWorkCenterAssignmentEquipmentProperty) result.getFirst(),
                    CAPABILITY_ROOM,
                    ValidationLevel.ERROR));
        }
        return validationResults;
    }

    /**
     * Check Room Cleaning Assignment
     * 
     * @param equipment
     * @return
     *         List of {@link IValidationMessage}, empty if no problem detected, never <code>null</code>
     */
    private List<IValidationMessage> checkRoomCleaningConfiguration(IEquipmentPropertyHolder equipment) {
        // check required equipment properties are assigned
        Pair<?, List<IValidationMessage>> result = checkAndGetPropertyAssignedAndUnique(equipment,
                ROOM_CLEANING_CONFIGURATION_PROPERTY_TYPE, ValidationLevel.ERROR);
        // Only assignment and uniqueness are checked for the room cleaning property; its content
        // is not checked here.
        return result.getSecond();
    }

    /**
     * Check Room Cleaning Status Graph
     * 
     * @param equipment
     * @return
     *         List of {@link IValidationMessage}, empty if no problem detected, never <code>null</code>
     */
    private List<IValidationMessage> checkRoomCleaningStatusGraph(IEquipmentClassEntityCommons equipment) {
        List<IValidationMessage> result = new ArrayList<>();
        StatusGraphValidationResult validationResult = checkTriggersAndStatesInGraph(equipment,
                S88StatusGraphPurpose.ROOM_CLEANING.getChoiceElement(),
                REQUIRED_ROOM_CLEANING_GRAPH_TRIGGERS, REQUIRED_ROOM_CLEANING_GRAPH_STATES);

        if (validationResult.isNotOk()) {
            // A technical error takes precedence. Only that single message is emitted, and missing
            // states or triggers are not listed, since the graph could not be checked properly.
            if (StringUtils.isNotEmpty(validationResult.getTechnicalErrorStr())) {
                // technical problem means there is something wrong with the graph definition, more detailed error
                // means configuration problem
                result.add(createStandardValidationDetailMessage(ValidationLevel.ERROR, "EquipmentTypeValidation_CheckingGraphTechnicalError_ErrorMsg",
                        S88StatusGraphPurpose.ROOM_CLEANING.getChoiceElement().getLocalizedMessage(),
                        validationResult.getTechnicalErrorStr()));
            } else {
                // The general message goes first, followed by the missing states and then the
                // missing triggers, all appended to this result list.
                result.add(createStandardValidationDetailMessage(ValidationLevel.ERROR, ROOM_CLEANING_GRAPH_MISSING_MSGID));
                validationResult.addMissingStates(result);
                validationResult.addMissingTriggers(result);
            }
        }
        return result;
    }
}
