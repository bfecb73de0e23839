package com.talvaria.mes.phase.eqtriggergraphtransition;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.parameter.booltrue.MESParamBooleanTrue0100;
import com.talvaria.mes.commons.parameter.equipmentobject.MESParamEqObject0200;
import com.talvaria.mes.commons.parameter.exceptiondef.MESParamExceptionDef0300;
import com.talvaria.mes.commons.parameter.plaininstruction.MESParamPlainInstr0100;
import com.talvaria.mes.commons.shared.phase.components.swing.PhaseRadioButton0300;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseModel0200;
import com.talvaria.mes.parameter.allowedgraphtriggers.MESParamEqAllowedTrig0100;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrigger;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.S88StatusGraphPurpose;
import com.talvaria.mes.shared.childgrid.EqChildGridHelper0100;
import com.talvaria.mes.shared.childgrid.RtPhaseTableRowModelChildGrid0100;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Phase model for the Execute Equipment Trigger phase
 */
@SuppressWarnings("serial")
public class RtPhaseModelEqTriggerTrans0200
        extends AbstractPhaseModel0200<MESRtPhaseDataEqTriggerTrans0200, MESRtPhaseOutputEqTriggerTrans0200> {
    /** Logger: */
    protected static final Log LOGGER = LogFactory.getLog(RtPhaseModelEqTriggerTrans0200.class);

    /** Message pack name (also key for language-dependent string resources) **/
    private static final String MSGPACK = "PhaseEqmEqTriggerTrans0200";

    private ButtonGroup buttonGroup = null;
    private IMESS88Equipment identifiedEquipment = null;
    private boolean rootEntityIdentified = false;
    private IMESS88StatusGraphAssignment statusGraphAssignment = null;
    /**
     * Declared after the other fields on purpose. Field initializers run in textual order, and the
     * capture's constructor fills identifiedEquipment, rootEntityIdentified and
     * statusGraphAssignment. Placing this line above their "= null" initializers would reset those
     * values right after the capture is built.
     */
    private PhaseCompletionCapture phaseCompletionCapture = new PhaseCompletionCapture();

    /**
     * Constructor for RtPhaseModelEqTriggerTrans0200
     *
     * @param executor
     *            the executor of the phase.
     */
    protected RtPhaseModelEqTriggerTrans0200(RtPhaseExecutorEqTriggerTrans0200 executor) {
        super(executor);
    }

    public RtPhaseExecutorEqTriggerTrans0200 getExecutor() {
        return (RtPhaseExecutorEqTriggerTrans0200) executor;
    }

    /**
     * Return maps with all allowed triggers for the output parameter table.
     *
     * @return the map.
     */
    public Map<String, String> getAllowedTriggersAsMap() {
        // Key and value are both the identifier. The TreeMap sorts by identifier and collapses
        // duplicate entries of the parameter list.
        Map<String, String> allowedTriggersMap = new TreeMap<>();

        for (String trigger : getParamAllowedTriggers()) {
            allowedTriggersMap.put(trigger, trigger);
        }
        return allowedTriggersMap;
    }

    /**
     * Determine the set of triggers that are applicable for this input parameter. The identified equipment is a group,
     * therefore all group members are looked up and the triggers configured for the purpose. Triggers that cannot be
     * executed on all of these equipment objects are marked with a suffix.
     *
     * @return The map of applicable triggers for the group.
     */
    @SuppressWarnings("unchecked")
    private Map<String, String> calculateApplicableTriggersForGroup() {
        // First collect for each configured trigger the value (display
        // string) of each group member
        MultiMap<String, String> triggerMap = new MultiMap<>();

        // create map with applicable triggers to return
        Map<String, String> applicableTriggersMap = new TreeMap<>();

        // rootEntityIdentified becomes true only after identifiedEquipment was set to a non-null
        // value, so the group path never reaches this line with a null equipment.
        List<IMESS88Equipment> groupMembers = this.identifiedEquipment.getGroup();

        for (IMESS88Equipment member : groupMembers) {
            IMESS88StatusGraphAssignment graphAssignment = member
                    .getStatusGraphAssignment(this.getParamPurpose());

            // A member without an assignment for the purpose is skipped entirely and does not
            // count as missing the trigger. If no member has an assignment, the returned map is
            // empty.
            if (graphAssignment != null) {
                IMESS88StatusGraph graph = graphAssignment.getStatusGraph();

                for (String trigger : this.getParamAllowedTriggers()) {
                    IMESS88StatusGraphTrigger graphTrigger = graph.getTriggerWithIdentifier(trigger);

                    if (graphTrigger != null) {
                        triggerMap.add(trigger, graphTrigger.getDisplayString());
                    } else {
                        // Trigger does not exist in this status graph: the fact that it is not available for all
                        // group members must be recorded for later displaying it in the UI. Thus an empty string is
                        // recorded for this group member.
                        triggerMap.add(trigger, "");
                    }
                }
            }
        }

        // Now check for every trigger whether all display strings are the
        // same
        for (String trigger : triggerMap.keySet()) {
            String commonDisplayString = "";
            boolean triggerMissing = false;

            List<String> displayStrings = triggerMap.getValuesAsList(trigger);

            for (String displayString : displayStrings) {
                // Every empty value counts as missing, whether it is the marker recorded above or
                // an empty display string returned by a graph.
                if (displayString.isEmpty()) {
                    // Trigger does not exist in at least one member of the group:
                    // -> The trigger is not applicable to the whole group.
                    triggerMissing = true;
                    continue;
                }

                // Example for trigger Start: the member strings Begin, Begin give Begin. Begin, Go
                // falls back to Start, and later strings keep it at Start.
                if (commonDisplayString.isEmpty()) {
                    commonDisplayString = displayString;
                } else if (displayString.equals(commonDisplayString)) {
                    commonDisplayString = displayString;
                } else {
                    // Difference found: Display strings vary between the
                    // group members: use the technical name
                    commonDisplayString = trigger;
                }
            }

            // Example: Start shown as Begin in both members gives Begin. Begin in one member and
            // missing in the other gives Begin plus the not-all suffix. Missing in every member
            // gives Start plus the no-trigger suffix.
            if (!triggerMissing) {
                // The trigger is applicable for all group members: put it
                // to the map of applicable triggers
                applicableTriggersMap.put(trigger, commonDisplayString);

            } else if (commonDisplayString.isEmpty()) {
                // trigger is not applicable in any group member: still put it in the list for GUI:
                // Identifier with suffix
                applicableTriggersMap.put(trigger, trigger + I18nMessageUtility.getLocalizedMessage(MSGPACK,
                        "NoTriggerApplicable_Label"));
            } else {
                // trigger is not applicable for all group members, still put it in list for GUI
                applicableTriggersMap.put(trigger, commonDisplayString + I18nMessageUtility.getLocalizedMessage(
                        MSGPACK, "NotAllTriggerApplicable_Label"));
            }
        }

        return applicableTriggersMap;
    }

    /**
     * Correct the listing of applicable triggers: if the display string of at least two triggers is equal, the
     * technical name (identifier) is used for all of these triggers.
     *
     * @param applicableTriggersMap
     *            applicable triggers map to correct
     */
    private void correctDuplicateDisplayStrings(Map<String, String> applicableTriggersMap) {
        // Invert the applicable triggers map
        MultiMap<String, String> inverseTriggerMap = new MultiMap<>();

        for (Map.Entry<String, String> triggerEntry : applicableTriggersMap.entrySet()) {
            inverseTriggerMap.add(triggerEntry.getValue(), triggerEntry.getKey());
        }

        // Put the technical names to the map instead of the display string
        // for cases where there are several triggers with the same value (= display string)
        for (String displayString : inverseTriggerMap.keySet()) {
            List<String> triggers = inverseTriggerMap.getValuesAsList(displayString);

            // Example: {Start=Go, Resume=Go, Stop=Halt} becomes {Start=Start, Resume=Resume,
            // Stop=Halt}. Labels carrying a suffix take part in the comparison as well.
            if (triggers.size() > 1) {
                for (String trigger : triggers) {
                    // replace only changes values of keys that already exist, and the loop
                    // iterates the inverse map. The caller's map therefore keeps its keys and its
                    // order.
                    applicableTriggersMap.replace(trigger, trigger);
                }
            }
        }
    }

    /**
     * Return a map with all allowed triggers and their display strings for the initially identified equipment and the
     * configured purpose. In case of a group as initial identified equipment the triggers are calculated over all
     * group members.
     *
     * @return the map of applicable triggers for the initial identified equipment member or group.
     */
    public Map<String, String> getApplicableTriggersAsMap() {
        // Map with trigger identifiers as keys and trigger descriptions as values
        Map<String, String> applicableTriggersMap = new TreeMap<>();

        // rootEntityIdentified is set by getPhaseInputEquipment, which already ran when the
        // completion capture was built. A non-root equipment without an assignment yields an empty
        // map.
        if (!rootEntityIdentified) {
            // Simple equipment module: Check which triggers can be executed with configured purpose
            if (this.statusGraphAssignment != null) {
                IMESS88StatusGraph graph = this.statusGraphAssignment.getStatusGraph();

                for (String trigger : this.getParamAllowedTriggers()) {
                    IMESS88StatusGraphTrigger graphTrigger = graph.getTriggerWithIdentifier(trigger);

                    if (graphTrigger != null) {
                        applicableTriggersMap.put(trigger.toString(), graphTrigger.getDisplayString());
                    } else {
                        // trigger is not applicable : still put it in the list for GUI: Identifier with suffix
                        applicableTriggersMap.put(trigger.toString(), trigger.toString()
                                + I18nMessageUtility.getLocalizedMessage(MSGPACK, "NoTriggerApplicable_Label"));
                    }
                }
            }
        } else {
            // Equipment group as initial input parameter => determine applicable triggers for the group
            applicableTriggersMap = this.calculateApplicableTriggersForGroup();
        }

        // Possibly correct identifiers in case display string is not unique
        correctDuplicateDisplayStrings(applicableTriggersMap);

        return applicableTriggersMap;
    }

    /**
     * Returns the button group for single selection of triggers to be executed.
     *
     * @return Button Group
     */
    public ButtonGroup getButtonGroup() {
        // Created on first use, so the view and the selection readers below work on the same
        // group.
        if (this.buttonGroup == null) {
            this.buttonGroup = new ButtonGroup();
        }
        return this.buttonGroup;
    }

    /**
     * Returns the equipment identifier.
     *
     * @return equipment identifier or an empty string.
     */
    public String getEquipmentIdentifier() {
        // Once phase data exists the recorded value is shown; before that, the live input
        // equipment.
        return this.hasRtPhaseData() ? this.getRtPhaseData()
                .getEqIdentifier() : getPhaseInputEquipmentIdentifier();
    }

    /**
     * Returns the short description of the equipment.
     *
     * @return equipment short description text or an empty string.
     */
    public String getEquipmentShortDescription() {
        // Same rule as getEquipmentIdentifier: recorded value once phase data exists, live input
        // equipment before that.
        return this.hasRtPhaseData() ? this.getRtPhaseData()
                .getEqShortDescription() : getPhaseInputEquipmentShortDescription();
    }

    /**
     * Returns the status graph.
     *
     * @return status graph or null.
     */
    private IMESS88StatusGraph getStatusGraph() {
        IMESS88StatusGraph statusGraph = null;
        IMESS88StatusGraphAssignment statusGraphAssignment = getPhaseInputEquipmentStatusGraphAssignment();

        // Check statusGraph
        if (statusGraphAssignment != null) {
            statusGraph = statusGraphAssignment.getStatusGraph();
        }

        return statusGraph;
    }

    /**
     * Returns the status graph name.
     *
     * @return status graph display name.
     */
    public String getStatusGraphDisplayName() {
        String statusGraphName = "";

        // check phase data if it exists:
        if (this.hasRtPhaseData()) {
            // get status graph from phase data:
            statusGraphName = this.getRtPhaseData().getEqStatusGraph();
        } else {
            // get status graph from status graph assignment:
            IMESS88StatusGraph statusGraph = getStatusGraph();
            if (statusGraph != null) {
                statusGraphName = statusGraph.getDisplayName();
            }
        }

        return statusGraphName;
    }

    /**
     * Returns the status graph identifier.
     *
     * @return status graph identifier or an empty string.
     */
    public String getStatusGraphIdentifier() {
        String statusGraphIdentifier = "";

        // check phase data if it exists:
        if (this.hasRtPhaseData()) {
            // get status graph identifier from phase data:
            statusGraphIdentifier = this.getRtPhaseData()
                    .getEqStatusGraphName();
        } else {
            IMESS88StatusGraph statusGraph = getStatusGraph();
            if (statusGraph != null) {
                statusGraphIdentifier = statusGraph.getIdentifier();
            }
        }
        return statusGraphIdentifier;
    }

    /**
     * Returns the phase instruction text.
     *
     * @return instruction text.
     */
    public String getInstructionText() {
        // The string names the process parameter and must match the configured parameter name.
        MESParamPlainInstr0100 instructionParam = executor
                .getProcessParameterData(MESParamPlainInstr0100.class, "Instruction");
        return instructionParam.getText();
    }

    /**
     * Returns whether to display child entities grid.
     *
     * @return boolean flag to display child entities grid
     */
    public Boolean getParamShowChildren() {
        MESParamBooleanTrue0100 param = executor.getProcessParameterData(MESParamBooleanTrue0100.class,
                "Show children");
        return param.getEnabled();
    }

    /**
     * Returns Allowed Triggers.
     *
     * @return List of allowed triggers.
     */
    public List<String> getParamAllowedTriggers() {
        MESParamEqAllowedTrig0100 param = executor.getProcessParameterData(MESParamEqAllowedTrig0100.class,
                "Allowed triggers");
        return param.getTriggers();
    }

    /**
     * Returns Allowed Purpose values.
     *
     * @return Purpose selected
     */
    public IMESChoiceElement getParamPurpose() {
        // The purpose comes from the same "Allowed triggers" parameter as the trigger list.
        MESParamEqAllowedTrig0100 param = executor.getProcessParameterData(MESParamEqAllowedTrig0100.class,
                "Allowed triggers");
        return param.getPurpose();
    }

    /**
     * Returns the equipment configuration exception text the param.
     *
     * @return the equipment configuration exception text
     */
    public String getParamConfigurationExceptionText() {
        MESParamExceptionDef0300 ed0300 = executor.getProcessParameterData(MESParamExceptionDef0300.class,
                "Equipment data mismatch");

        return ed0300.getExceptionDescr();
    }

    /**
     * Returns identified equipment entity parameter.
     *
     * @return the identified equipment entity.
     */
    public MESParamEqObject0200 getParamIdentifiedEquipment() {
        return executor.getProcessParameterData(MESParamEqObject0200.class, "Identified equipment entity");
    }

    /**
     * Returns the phase completion capture instance.
     *
     * @return the PhaseCompletionCapture instance
     */
    public PhaseCompletionCapture getPhaseCompletionCapture() {
        return phaseCompletionCapture;
    }

    /**
     * initializes status graph assignment connected to identified equipment entity.
     *
     * throws S88EquipmentConfigurationException on errors.
     */
    public void initPhaseInputEquipmentStatusGraphAssignment() throws S88EquipmentConfigurationException {
        // Same lookup as getPhaseInputEquipmentStatusGraphAssignment, but configuration errors
        // propagate. An assignment that is already cached is kept.
        if (this.statusGraphAssignment == null) {
            this.statusGraphAssignment = getPhaseInputEquipmentStatusGraphAssignmentMatchingPurpose();
        }
    }

    /**
     * get status graph assignment connected to identified equipment entity.
     *
     * @return status graph assignment or null on configuration errors.
     */
    public IMESS88StatusGraphAssignment getPhaseInputEquipmentStatusGraphAssignment() {
        // A null result is not cached, so every call repeats the lookup. Configuration errors are
        // swallowed here; only initPhaseInputEquipmentStatusGraphAssignment lets them reach the
        // caller.
        if (this.statusGraphAssignment == null) {
            try {
                this.statusGraphAssignment = getPhaseInputEquipmentStatusGraphAssignmentMatchingPurpose();
            } catch (S88EquipmentConfigurationException e) {
                return null;
            }
        }
        return this.statusGraphAssignment;
    }

    /**
     * Returns status graph assignment matching the configured purpose connected to the identified equipment
     * entity.
     *
     * @return status graph assignment matching the configured purpose.
     * @throws S88EquipmentConfigurationException
     *             , if phase is configured incorrectly to handle the identified equipment entity
     */
    public IMESS88StatusGraphAssignment getPhaseInputEquipmentStatusGraphAssignmentMatchingPurpose()
            throws S88EquipmentConfigurationException {
        IMESS88StatusGraphAssignment graphAssignment = null;

        IMESS88Equipment eq = getPhaseInputEquipment();

        // check equipment:
        if (eq == null) {
            throw new S88EquipmentConfigurationException(MSGPACK, "IdentifiedEquipmentNull_ErrorMsg");
        }

        // check hierarchy:
        if (eq.getParentEntity() != null) {
            String[] messageParam = { getPhaseInputEquipmentIdentifier() };
            throw new S88EquipmentConfigurationException(MSGPACK, "IdentifiedEquipmentIsASubgroup_ErrorMsg",
                    messageParam);
        }

        // check purpose:
        IMESChoiceElement purpose = getParamPurpose();

        if (purpose != null) {
            graphAssignment = identifiedEquipment.getStatusGraphAssignment(purpose);

            // For a root entity a missing assignment is not an error: null is returned and the
            // triggers are computed per group member instead. Any other equipment must have an
            // assignment for the purpose.
            if ((graphAssignment == null) && !this.rootEntityIdentified) {
                // error for the purpose cannot be used
                String[] messageParam = {
                        getPhaseInputEquipmentIdentifier(),
                        S88StatusGraphPurpose.valueOf(getParamPurpose()).getLocalizedRepresentation() };
                throw new S88EquipmentConfigurationException(MSGPACK,
                        "NoStatusGraphAssignedForPurpose_ErrorMsg", messageParam);
            }
        } else {
            throw new S88EquipmentConfigurationException(MSGPACK, "NoPurposeOrTriggerConfigured_ErrorMsg");
        }

        return graphAssignment;
    }

    /**
     * Returns the Phase Input equipment identified at the input parameters.
     *
     * @return the Phase Input equipment identified or null
     */
    public IMESS88Equipment getPhaseInputEquipment() {
        // Only a non-null equipment is cached. While the parameter or its equipment object is
        // null, each call reads the parameter again and rootEntityIdentified stays false.
        if (identifiedEquipment == null) {
            MESParamEqObject0200 param = getParamIdentifiedEquipment();
            identifiedEquipment = (param != null) ? param.getEquipmentObject() : null;

            if (identifiedEquipment != null) {
                this.rootEntityIdentified = identifiedEquipment.isRootEntity();
            }
        }
        return identifiedEquipment;
    }

    /**
     * Returns whether the module instance was initialised with a root entity.
     *
     * @return boolean flag indicating root entity identified
     */
    public boolean isRootEntityIdentified() {
        return this.rootEntityIdentified;
    }

    /**
     * Returns the Phase Input equipment identifier identified at the parameter.
     *
     * @return equipment identifier or an empty string.
     */
    public String getPhaseInputEquipmentIdentifier() {
        return (getPhaseInputEquipment() != null) ? getPhaseInputEquipment().getIdentifier() : "";
    }

    /**
     * Returns the Phase Input equipment short description identified at the parameter.
     *
     * @return equipment short description text or an empty string.
     */
    public String getPhaseInputEquipmentShortDescription() {
        // A null short description is returned as an empty string.
        return (getPhaseInputEquipment() != null && getPhaseInputEquipment().getShortDescription() != null) ? getPhaseInputEquipment()
                .getShortDescription() : "";
    }

    /**
     * Returns the identifier of the currently selected trigger.
     *
     * @return the identifier of the selected trigger or null
     */
    public String getSelectedTriggerIdentifier() {
        String result = null;
        ButtonGroup buttonGroup = getButtonGroup();

        for (AbstractButton button : Collections.list(buttonGroup.getElements())) {
            // The models are compared by identity. When nothing is selected getSelection returns
            // null, so no button matches and the result stays null. Every button in the group must
            // be a PhaseRadioButton0300, or the cast fails.
            if (button.getModel() == buttonGroup.getSelection()) {
                result = ((PhaseRadioButton0300) button).getKey();
            }
        }
        return result;
    }

    /**
     * Returns the name of the currently selected trigger.
     *
     * @return the name of the selected trigger or null
     */
    public String getSelectedTriggerName() {
        String result = null;
        ButtonGroup buttonGroup = getButtonGroup();

        for (AbstractButton button : Collections.list(buttonGroup.getElements())) {
            if (button.getModel() == buttonGroup.getSelection()) {
                String triggerIdentifier = ((PhaseRadioButton0300) button).getKey();
                // Uses only the cached assignment. For a root group, where the lookup returns
                // null, the name stays null even when a trigger is selected.
                if (this.statusGraphAssignment != null) {
                    IMESS88StatusGraphTrigger graphTrigger = this.statusGraphAssignment
                            .getStatusGraph()
                            .getTriggerWithIdentifier(triggerIdentifier);

                    // Find the graph trigger for the identifier to read its name.
                    // If no trigger is found with this identifier, the name stays null.
                    if (graphTrigger != null) {
                        result = graphTrigger.getDisplayName();
                    }
                }
            }
        }
        return result;
    }

    /**
     * Checks if the given exception name is production exception.
     *
     * @param exceptionName
     *            the exception name
     * @return true if the given exception name is production exception, false otherwise
     */
    public boolean isException(String exceptionName) {
        boolean isException = false;

        RtPhaseExecutorEqTriggerTrans0200.SystemTriggeredExceptions[] exceptions = RtPhaseExecutorEqTriggerTrans0200.SystemTriggeredExceptions
                .values();
        for (RtPhaseExecutorEqTriggerTrans0200.SystemTriggeredExceptions exception : exceptions) {
            // exceptionName must not be null; it is compared with each constant's toString.
            if (exceptionName.equals(exception.toString())) {
                isException = true;
                break;
            }
        }

        return isException;
    }

    /**
     * Checks on the exception node if production exceptions exists with demand for signature, if any is true.
     *
     * @return true if one or more (pairs of) production exceptions required signature
     */
    public boolean isExceptionSigned() {

        for (RtPhaseExecutorEqTriggerTrans0200.SystemTriggeredExceptions exception : RtPhaseExecutorEqTriggerTrans0200.SystemTriggeredExceptions
                .values()) {
            // Returns true on the first system-triggered exception that requires a signature.
            if (this.executor.isExceptionSigned(exception.toString())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the child entity list.
     *
     * @return child entity list
     */
    @SuppressWarnings("unchecked")
    public List<RtPhaseTableRowModelChildGrid0100> getChildEntities() {
        // With phase data the grid comes from the stored serialized values. Otherwise the live
        // list is returned, which is null when equipment or purpose is missing.
        if (hasRtPhaseData()) {
            return EqChildGridHelper0100
                    .deserializeChildGridValues(((MESRtPhaseDataEqTriggerTrans0200) this.getRtPhase()
                            .getRtPhaseData()).getChildGridData());
        } else {
            return getPhaseCompletionCapture().equipmentChildList;
        }
    }

    /**
     * Returns the number of child entities.
     *
     * @return the number of entities
     */
    public Integer getNumberOfChildEntities() {
        // A null child list counts as zero.
        return getChildEntities() != null ? getChildEntities().size() : 0;
    }

    /**
     * Nested class that captures information of the phase execution for equipment to be written into the phase
     * data and output.
     */
    class PhaseCompletionCapture {

        // Captured information from Return data
        private String equipmentIdentifier = "";
        private String equipmentShortDescription = "";
        private String statusGraphDisplayName = "";
        private String statusGraphIdentifier = "";
        private String postStateDisplayName = "";
        private String postStateIdentifier = "";
        private String preStateDisplayName = "";
        private String preStateIdentifier = "";
        private String selectedTriggerName = "";
        private String selectedTriggerIdentifier = "";
        private Boolean triggerExecutionResult = false;
        private List<RtPhaseTableRowModelChildGrid0100> equipmentChildList = null;

        /**
         * Constructor. Captured values are initialised from the input parameters.
         */
        PhaseCompletionCapture() {
            // Runs while the outer model's fields are being initialized, so this first call
            // resolves and caches the equipment and the root flag.
            IMESS88Equipment equipment = getPhaseInputEquipment();
            this.equipmentIdentifier = equipment != null ? equipment.getIdentifier() : "";
            this.equipmentShortDescription = equipment != null && equipment.getShortDescription() != null ? equipment
                    .getShortDescription() : "";

            // initialize the status graph assignment after retrieving equipment entity
            statusGraphAssignment = getPhaseInputEquipmentStatusGraphAssignment();
            initializeEquipmentChildList(equipment, getParamPurpose());
        }

        /**
         * Fills the equipment child list field.
         *
         * @param equipment
         *            equipment
         * @param paramPurpose
         *            purpose
         */
        protected final void initializeEquipmentChildList(IMESS88Equipment equipment, IMESChoiceElement paramPurpose) {
            // Without equipment or purpose the child list stays null.
            if (equipment != null && paramPurpose != null) {
                this.equipmentChildList = EqChildGridHelper0100.getEquipmentChildList(equipment,
                        new EquipmentChildFilterWithPurpose0200(paramPurpose),
                        new StatusColumnValueS88GraphStateWithPurpose0200(paramPurpose));
            }
        }

        /**
         * Capture the post state and the selected trigger. The equipment entity, short description, equipment status
         * graph and status graph name are not captured here; they are captured in the constructor of
         * {@link PhaseCompletionCapture} and in capturePreState(). The status graph assignments of all descendants
         * are refreshed and the child list is updated.
         */
        public void capturePostState() {

            this.selectedTriggerIdentifier = getSelectedTriggerIdentifier();

            // Find the graph trigger for the identifier to read its name.
            // If no trigger is found with this identifier, the name is null.
            this.selectedTriggerName = getSelectedTriggerName();

            // read post execution status and set up post execution status in respective capture class fields:
            if (statusGraphAssignment != null) {
                // Refreshed before reading, so the state after the trigger is read rather than the
                // one loaded before it.
                statusGraphAssignment.refresh();
                this.postStateIdentifier = statusGraphAssignment.getCurrentState().getIdentifier();
                this.postStateDisplayName = statusGraphAssignment.getCurrentState().getDisplayName();
            }

            IMESS88Equipment equipment = getPhaseInputEquipment();
            IMESChoiceElement purpose = getParamPurpose();

            // refresh the state of the descendants to read the actual state of every member.
            if (equipment != null && purpose != null) {
                // Descendants are refreshed before the child list is rebuilt; otherwise the grid
                // would show the states from before the trigger.
                List<IMESS88Equipment> list = equipment.getDescendants();
                for (IMESS88Equipment eq : list) {
                    IMESS88StatusGraphAssignment graphAssignment = eq.getStatusGraphAssignment(getParamPurpose());
                    if (graphAssignment != null) {
                        graphAssignment.refresh();
                    }
                }
                // update the child list
                initializeEquipmentChildList(equipment, purpose);
            }
        }

        /**
         * Captures the pre state.
         */
        public void capturePreState() {

            if (statusGraphAssignment != null) {
                this.statusGraphIdentifier = statusGraphAssignment.getStatusGraph().getIdentifier();
                this.statusGraphDisplayName = statusGraphAssignment.getStatusGraph().getDisplayName();
                this.preStateIdentifier = statusGraphAssignment.getCurrentState().getIdentifier();
                this.preStateDisplayName = statusGraphAssignment.getCurrentState().getDisplayName();
                // The post state starts equal to the pre state. capturePostState overwrites it
                // only when an assignment exists, so without one it records the state as
                // unchanged.
                this.postStateIdentifier = statusGraphAssignment.getCurrentState().getIdentifier();
                this.postStateDisplayName = statusGraphAssignment.getCurrentState().getDisplayName();
            }
        }

        /**
         * Captures the post state and the trigger execution result.
         *
         * @param triggerExecutionResult
         *            true is trigger execution successful, otherwise false
         */
        public void captureTriggerExecutionResult(boolean triggerExecutionResult) {
            // The post state is captured whether the trigger succeeded or not.
            capturePostState();
            this.triggerExecutionResult = triggerExecutionResult;
        }

        /**
         * Stores all captured information into phase data and phase output, should be called after
         * captureTriggerExecutionResult(boolean)
         */
        public void recordCaptured() {
            // Phase data and output are filled from the captured fields. Fields that were never
            // captured keep their empty defaults.
            this.setPhaseData();
            this.setPhaseOutput();
        }

        /**
         * Sets the values in the phase data using the captured information.
         */
        private void setPhaseData() {
            MESRtPhaseDataEqTriggerTrans0200 phaseData = getRtPhaseData();
            phaseData.setEqIdentifier(this.equipmentIdentifier);
            phaseData.setEqShortDescription(this.equipmentShortDescription);
            // The names cross over here: EqStatusGraph receives the display name and
            // EqStatusGraphName the identifier. The same pairing holds for SelectedTrigger,
            // OldStatus and NewStatus. getStatusGraphDisplayName and getStatusGraphIdentifier read
            // the values back in this pairing.
            phaseData.setEqStatusGraph(this.statusGraphDisplayName);
            phaseData.setEqStatusGraphName(this.statusGraphIdentifier);
            phaseData.setSelectedTrigger(this.selectedTriggerName);
            phaseData.setSelectedTriggerName(this.selectedTriggerIdentifier);
            phaseData.setOldStatus(this.preStateDisplayName);
            phaseData.setOldStatusName(this.preStateIdentifier);
            phaseData.setNewStatus(this.postStateDisplayName);
            phaseData.setNewStatusName(this.postStateIdentifier);
            // Write the results into the child grid structure in phase data:
            if (this.equipmentChildList != null) {
                phaseData.setChildGridData(EqChildGridHelper0100.serializeChildGridValues(this.equipmentChildList));
            }
        }

        /**
         * Sets the values in the phase output using the captured information.
         */
        private void setPhaseOutput() {
            MESRtPhaseOutputEqTriggerTrans0200 phaseOut = getRtPhaseOutput();
            // The output carries identifiers only; display names are written to phase data alone.
            phaseOut.setTriggerSuccessful(triggerExecutionResult);
            phaseOut.setEqStatusGraph(this.statusGraphIdentifier);
            phaseOut.setSelectedTrigger(this.selectedTriggerIdentifier);
            phaseOut.setOldStatusName(this.preStateIdentifier);
            phaseOut.setNewStatusName(this.postStateIdentifier);
        }
    }

    /**
     * Exception is used when status graph assignment is not available for the config purpose or equipment object is not
     * assigned to the phase.
     */
    public static class S88EquipmentConfigurationException extends MESException {
        private static final long serialVersionUID = 1L;

        public S88EquipmentConfigurationException(String aMessagePackName, String aKeyName) {
            super(aMessagePackName, aKeyName);
        }

        public S88EquipmentConfigurationException(String aMessagePackName, String aKeyName, Object[] aMessageParams) {
            super(aMessagePackName, aKeyName, aMessageParams);
        }
    }

}
