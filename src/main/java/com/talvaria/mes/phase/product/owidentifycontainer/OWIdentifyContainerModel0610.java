/*
 * Backs a container-identification phase in a weighing operation by comparing the property and
 * state values an equipment requirement demands with those of the identified container, then
 * recording the container in the runtime phase data and output. createEquipmentTableList rebuilds
 * equipmentList with a requirement row and, when phase data already holds a container id, a row
 * rebuilt from the serialized history. setIdentifiedEquipment then adds or removes the identified
 * row, rebuilds the property list and refreshes the view; with explicit save it also persists data
 * and output and may publish the container to the operation context. The constructor fixes the
 * weighing kind only for an active executor, which decides whether an order step output provider
 * exists and which BOM key setBomPosition records. Two flags, one for skipped checks and one for
 * manual blocking, gate barcode identification.
 */
package com.talvaria.mes.phase.product.owidentifycontainer;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.eqpropertylist.EquipmentPropertyListModel;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.parameter.exceptiondef.MESParamExceptionDef0300;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESEquipmentService;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentReqParameter;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESEquipmentPropertyReq;
import com.talvaria.mes.services.s88.ifc.recipe.equipment.IMESFSMEquipmentPropertyReq;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESFSMEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.mes.shared.product.wd.OperationContext0610;
import com.talvaria.mes.shared.product.wd.OrderStepOutputProvider0610;
import com.talvaria.mes.shared.product.wd.WDOWAbstractWeighBaseModel0610;
import com.talvaria.mes.shared.product.wd.WDOWAbstractWeighPhaseBaseExecutor0610;
import com.talvaria.mes.shared.product.wd.WeighingOperationType0610;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.SerializationUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Model of the identify container phase.
 */
public class OWIdentifyContainerModel0610 extends WDOWAbstractWeighBaseModel0610<MESRtPhaseDataOWIdentCont0610>
    implements
      IOWIdentifyContainerModel0610 {

  /** The row of the table. */
  private List<RtPhaseTableRowModelIdentCont0610> equipmentList = null;
  /** The equipment which hold the container the weighing shall start with. */
  private IMESS88Equipment eq;
  /**
   * Set only through setEquipmentExceptionIdentifier and returned unchanged by its getter; nothing
   * else in this class reads it.
   */
  private String equipmentExceptionIdentifier = null;
  /**
   * the phase parameter name for {@link ActionControlConstraintConfiguration},
   * define the parameter name for enable/disable the identify manually exception
   */
  public static final String PARAMETER_IDENTIFY_MANUALLY = "Enter identifier manually";
  /**
   * the check key VALIDATION_CHECK for {@link ActionControlConstraintConfiguration},
   * validate if the target container is empty and not being used other activities
   */
  public static final String CHECK_KEY_VALIDATION_CHECK = "VALIDATION_CHECK";
  /**
   * the phase parameter name for {@link ActionControlConstraintConfiguration}
   * for enable/disable validate the property is valid value, e.g. not OOT
   */
  public static final String PARAMETER_PROPERTY_VALUE_CHECK = "Property value check";
  /**
   * the phase parameter name for {@link ActionControlConstraintConfiguration}
   * for enable/disable check container state, e.g., DIRTY_CONTAINER
   */
  public static final String PARAMETER_CONTAINER_STATUS_CHECK = "Container status check";
  /**
   * the phase parameter name for {@link ActionControlConstraintConfiguration}
   * for container selection mode, e.g. Barcode or RFID or no restriction
   */
  public static final String PARAMETER_COMPLETION_MODE = "Mode";
  /**
   * the phase parameter name for {@link ActionControlConstraintConfiguration}
   * for enable/disable the unbind exception
   * check key UNBIND
   */
  public static final String PARAMETER_UNBIND = "Unbind";
  /**
   * the phase parameter name for {@link ActionControlConstraintConfiguration},
   * define the parameter name for enable/disable the skip exception
   * check key SKIP
   */
  public static final String PARAMETER_SKIP = "Skip container identification";
  /**
   * {@link ParamConstraint} key IDENTIFY_MANUALLY has the value "Enter identifier manually".
   */
  public static final String CHECK_KEY_IDENTIFY_MANUALLY = "IDENTIFY_MANUALLY";

  /**
   * LOGGER
   */
  private static final Log LOGGER = LogFactory.getLog(OWIdentifyContainerModel0610.class);

  /**
   * MESEquipmentService
   */
  private final IMESEquipmentService mesEquipmentService = ServiceFactory.getService(IMESEquipmentService.class);
  /**
   * {@link ParamConstraint} key UNBIND has the value "Unbind".
   */
  public static final String CHECK_KEY_UNBIND = "UNBIND";
  /**
   * {@link ParamConstraint} key SKIP has the value "Skip container identification".
   */
  public static final String CHECK_KEY_SKIP = "SKIP";
  /**
   * when confirm button enabled, because other exceptions are executed, and
   * there property/ container usage/ container status check are not validated, this
   * flag will set to true, and in case of completion, users can still use barcode scan
   * without property values check, which will relax the checks already been
   * defined by the phase designer.
   */
  private boolean allowConfirmBecauseSkipped = false;
  /**
   * when confirm the identify container phase manually with empty target container id, this
   * flag will set to true, then the phase will be allowed to manual complete.
   */
  private boolean phaseIsBlocked = false;

  /**
   * Non-null only when the executor was active at construction and the phase was then output
   * weighing; every other path leaves it null.
   */
  private final OrderStepOutputProvider0610 osoProvider;

  /**
   * Constructor.
   *
   * @param theExecutor
   *          the executor for this model
   */

  public OWIdentifyContainerModel0610(final WDOWAbstractWeighPhaseBaseExecutor0610 theExecutor) {
    super(theExecutor);
    // For a non-active executor the weighing context is neither initialized nor saved, and the
    // final field still has to be assigned on this path, hence the explicit null before returning.
    if(!IPhaseExecutor.Status.ACTIVE.equals(theExecutor.getStatus())){
      osoProvider =  null;
      return;
    }
    // Must run before the isOutputWeighing test below, because it may be the call that first marks
    // the phase as output weighing.
    initWeighingContext(theExecutor);
    osoProvider = isOutputWeighing() ? new OrderStepOutputProvider0610(executor) : null;
  }


  @Override
  public final OrderStepOutput getOrderStepOutput() {
    // Returns null for dispense or inline weighing, so callers must handle a missing order step
    // output.
    return isOutputWeighing() ? osoProvider.getOrderStepOutput(false) : null;
  }

  /**
   * A weighing kind that is already set is kept as is; otherwise
   * WeighingOperationType0610.isDispense chooses dispense/inline or output weighing, and the
   * choice is stored with OperationContext0610.save so later phases see it.
   */
  private void initWeighingContext(final WDOWAbstractWeighPhaseBaseExecutor0610 theExecutor) {
    if (isDispenseWeighing() || isInlineWeighing() || isOutputWeighing()) {
      return;
    }
    if (WeighingOperationType0610.isDispense(theExecutor)) {
      setIsDispenseOrInline(true);
    } else {
      setIsOutputWeighing();
    }
    OperationContext0610.save(theExecutor);
  }

  /**
   * Always throws, so no caller may ask this phase for a tare.
   */
  public IMeasuredValue getTare() {
    throw new UnsupportedOperationException("This phase cannot provide a tare value.");
  }

  /**
   * Discards any earlier rows and starts from an empty list, so rows added by
   * setIdentifiedEquipment do not survive a rebuild.
   */
  @Override
  public List<RtPhaseTableRowModelIdentCont0610> createEquipmentTableList() {
    // row(s) requirements
    equipmentList = new ArrayList<>();
    if (getEquipmentRequirementParameter() != null) {
      RtPhaseTableRowModelIdentCont0610 equipmentTableRow =
          new RtPhaseTableRowModelIdentCont0610(getEquipmentRequirementParameter().getS88EquipmentClass(),
              getAllRequiredPropertyValues());
      equipmentList.add(equipmentTableRow);
    }
   //add identified container row
    if (getRtPhase() != null && getRtPhase().getRtPhaseData() != null
        && StringUtils.isNotEmpty(((MESRtPhaseDataOWIdentCont0610) getRtPhase().getRtPhaseData()).getContId())) {
      //identified container row id
      String contId = ((MESRtPhaseDataOWIdentCont0610) getRtPhase().getRtPhaseData()).getContId();
      //get properties values history in phases data.
      List contPropAndStates = (List)SerializationUtils.deserialize(((MESRtPhaseDataOWIdentCont0610) getRtPhase().getRtPhaseData()).getContPropValsAndStates());
      // The deserialized list is the one fillPhaseData stores, indexed by PropValsAndStatesEnum
      // positions; only the identified container's state entry, rows of {name, value, usage}, is
      // shown here.
      @SuppressWarnings("unchecked")
      List<String[]> propValAndState = (List<String[]>)contPropAndStates.get(PropValsAndStatesEnum.CONT_IDENT_PROP_VALS_STATES.getPosition());
      RtPhaseTableRowModelIdentCont0610 equipmentTableRow =
          new RtPhaseTableRowModelIdentCont0610(eq, propValAndState);
      equipmentList.add(equipmentTableRow);

      // The row above is built from eq as it stood before this reload; after the reload,
      // getIdentifiedEquipment returns the freshly loaded equipment.
      IS88EquipmentService equipmentService = ServiceFactory.getService(IS88EquipmentService.class);

      // load again because of FSMs and Status Graphs
      eq = equipmentService.loadEquipmentByIdentifier(contId);
    }

    return equipmentList;
  }

  /**
   * A completed phase reports the id stored in phase data; an open phase reports the base model's
   * current target container; with neither, the empty initial value is returned.
   */
  @Override
  public String getTargetContainerId() {
    String containerId = "";
    if (getStatus() == IPhaseExecutor.Status.COMPLETED) {

      if (getRtPhase() != null && getRtPhase().getRtPhaseData() != null
          && StringUtils.isNotEmpty(((MESRtPhaseDataOWIdentCont0610) getRtPhase().getRtPhaseData()).getContId())) {
        containerId = ((MESRtPhaseDataOWIdentCont0610) getRtPhase().getRtPhaseData()).getContId();
      }
    } else if (hasTargetContainer()) {
      containerId = getCurrentTargetContainer().getS88Equipment().getIdentifier();
    }
    return containerId;
  }

  /**
   * Only the first of the phase's equipment requirement parameters is used, and null means the
   * phase has none; each call reads the list from the executor's phase again.
   */
  public IMESEquipmentReqParameter getEquipmentRequirementParameter() {
    IMESEquipmentReqParameter parameter = null;
    List<?> equipmentReqParameters = executor.getPhase().getEquipmentReqParameters();
    if (!equipmentReqParameters.isEmpty()) {
      parameter = (IMESEquipmentReqParameter)equipmentReqParameters.get(0);
    }
    return parameter;
  }

  /**
   * With two non-FSM requirements and one FSM requirement the result has four rows: the two
   * values, a blank {"","",""} delimiter, then the state row; the delimiter is left out when
   * either part is empty.
   */
  public List<String[]> getAllRequiredPropertyValues() {
    List<String[]> result = new ArrayList<String[]>();
    result.addAll(getRequiredPropertyValues());
    if (!getRequiredPropertyValues().isEmpty() && !getRequiredPropertyStateValues().isEmpty()) {
      // add empty delimiter line
      result.add(new String[]{"", "", ""});
    }

    result.addAll(getRequiredPropertyStateValues());

    return result;
  }

  /**
   * Without a requirement parameter this returns an immutable empty list; otherwise a new mutable
   * list of non-FSM requirement rows.
   */
  public List<String[]> getRequiredPropertyValues() {
    if (getEquipmentRequirementParameter() == null) {
      return Collections.emptyList();
    }
    List<String[]> result = new ArrayList<String[]>();

    result.addAll(getNonFSMPropertyRequirements());
    return result;
  }

  /**
   * Same contract as getRequiredPropertyValues, but for FSM (state) requirements.
   */
  public List<String[]> getRequiredPropertyStateValues() {
    if (getEquipmentRequirementParameter() == null) {
      return Collections.emptyList();
    }
    List<String[]> result = new ArrayList<String[]>();
    result.addAll(getFSMPropertyRequirements());
    return result;
  }

  /**
   * Only non-FSM properties whose identifiers appear among the required non-FSM property names are
   * listed, so the rows line up with the requirement rows.
   */
  public List<String[]> getIdentifiedEquipmentPropertyValues(final IMESS88Equipment equipment) {
    if (equipment == null) {
      return Collections.emptyList();
    }
    List<String[]> result = new ArrayList<String[]>();
    result.addAll(getNonFSMProperties(equipment));
    return result;
  }

  /**
   * Lists every FSM property state, not filtered by requirement, followed by one row per status
   * graph assignment.
   */
  @Override
  public List<String[]> getIdentifiedEquipmentPropertyStateValues(final IMESS88Equipment equipment) {
    if (equipment == null) {
      return Collections.emptyList();
    }
    List<String[]> result = new ArrayList<String[]>();

    result.addAll(getFSMPropertyStateValues(equipment));
    result.addAll(getS88CleaningGraphStateValues(equipment));
    return result;
  }

  private List<String[]> getFSMPropertyStateValues(final IMESS88Equipment equipment) {
    List<String[]> result = new ArrayList<String[]>();
    for (Object prop : equipment.getProperties()) {
      if (prop instanceof IMESFSMEquipmentProperty) {
        result.add(getFSMPropertyStateValue((IMESFSMEquipmentProperty)prop));
      }
    }
    return result;
  }

  /**
   * Builds the row {identifier, current state text, usage}; the current state must be non-null for
   * toString to succeed.
   */
  private String[] getFSMPropertyStateValue(final IMESFSMEquipmentProperty fsmEquipmentProperty) {
    String id = fsmEquipmentProperty.getIdentifier();
    String value = fsmEquipmentProperty.getCurrentState().toString();
    String usage = getPropertyUsage(fsmEquipmentProperty);
    return new String[]{id, value, usage};
  }

  /**
   * Each assignment is cast to IMESS88StatusGraphAssignment, so any other element type fails with
   * ClassCastException.
   */
  private List<String[]> getS88CleaningGraphStateValues(final IMESS88Equipment equipment) {
    List<String[]> result = new ArrayList<String[]>();
    for (Object graphAssignment : equipment.getStatusGraphAssignments()) {
      result.add(getS88GraphStateValue((IMESS88StatusGraphAssignment)graphAssignment));
    }
    return result;
  }

  /**
   * The graph name falls back to its identifier when the display name is empty; the third column
   * stays blank because graphs carry no usage here.
   */
  private String[] getS88GraphStateValue(final IMESS88StatusGraphAssignment graphAssignment) {
    IMESS88StatusGraphState currentState = graphAssignment.getCurrentState();
    IMESS88StatusGraph statusGraph = graphAssignment.getStatusGraph();
    String displayName = statusGraph.getDisplayName();
    String name = StringUtils.isEmpty(displayName) ? statusGraph.getIdentifier() : displayName;
    String statusDisplayString = currentState.getDisplayString();
    return new String[]{name, statusDisplayString, ""};
  }

  @Override
  public IMESS88Equipment getIdentifiedEquipment() {
    return eq;
  }

  @Override
  public void setIdentifiedEquipment(final IMESS88Equipment equipment) {
    setIdentifiedEquipment(equipment, false);
  }

  @Override
  public List<RtPhaseTableRowModelIdentCont0610> getEquipmentTableList() {
    return equipmentList;
  }

  /**
   * equipmentList is null until createEquipmentTableList has run, so that call must come first. A
   * null equipment removes the first row with a non-null equipment identifier; a non-null one
   * appends a new row without removing an earlier identified row.
   */
  @Override
  public void setIdentifiedEquipment(final IMESS88Equipment equipment, final boolean saveExplicitly) {
    this.eq = equipment;
    if (eq == null) {
      for (RtPhaseTableRowModelIdentCont0610 row : getEquipmentTableList()) {
        if (row.getEquipmentIdentifier() != null) {
          getEquipmentTableList().remove(row);
          // Leaving the for-each right after remove stops the iterator from being advanced over
          // the modified list, which would throw ConcurrentModificationException.
          break;
        }
      }
    }
    else {
      RtPhaseTableRowModelIdentCont0610 equipmentTableRow = new RtPhaseTableRowModelIdentCont0610(eq,
          getIdentifiedEquipmentPropertyStateValues(eq));
      getEquipmentTableList().add(equipmentTableRow);
    }
    // The property list is rebuilt in every case, including for null equipment.
    getPropertyListModel().createRootPropertyList(eq);
    if (saveExplicitly) {
      // saveExplicitly is always true inside this branch, so createPhaseData saves data and output
      // here.
      createPhaseData(saveExplicitly);
      writeContainerEquipmentToContextIfNeccessary(equipment);
    }
    ((OWIdentifyContainerView0610)executor.getView()).refreshActiveGrid();

  }

  /**
   * Null entries and FSM properties are skipped; the required-name list is rebuilt for every
   * remaining property.
   */
  private List<String[]> getNonFSMProperties(final IMESS88Equipment equipment) {
    List<String[]> result = new ArrayList<String[]>();
    for (Object prop : equipment.getProperties()) {
      if(prop == null || (prop instanceof IMESFSMEquipmentProperty)){
        continue;
      }
      String id = ((IMESEquipmentProperty<?>)prop).getIdentifier();
      if (getRequiredPropertyNames().contains(id)) {
        result.add(getNonFSMPropertyProperty((IMESEquipmentProperty<?>)prop));
      }
    }
    return result;
  }

  /**
   * Callers must first check that getEquipmentRequirementParameter is non-null, since it is
   * dereferenced here without a check.
   */
  private List<String[]> getFSMPropertyRequirements() {
    List<String[]> result = new ArrayList<String[]>();
    for (IMESEquipmentPropertyReq req : getEquipmentRequirementParameter().getPropertyRequirements()) {
      if (req instanceof IMESFSMEquipmentPropertyReq) {
        result.add(getFSMPropertyRequirementStateProperty((IMESFSMEquipmentPropertyReq)req));
      }
    }
    return result;
  }

  /**
   * Null requirements are skipped explicitly here; in the FSM variant the instanceof test already
   * excludes them.
   */
  private List<String[]> getNonFSMPropertyRequirements() {
    List<String[]> result = new ArrayList<String[]>();
    for (IMESEquipmentPropertyReq req : getEquipmentRequirementParameter().getPropertyRequirements()) {
      if(req == null || (req instanceof IMESFSMEquipmentPropertyReq)){
        continue;
      }
      result.add(getNonFSMPropertyRequirementStateProperty(req));

    }
    return result;
  }

  private String[] getNonFSMPropertyProperty(final IMESEquipmentProperty<?> equipmentProperty) {
    String id = equipmentProperty.getIdentifier();
    String display = equipmentProperty.getDisplayString();
    String usage = getPropertyUsage(equipmentProperty);
    return new String[]{id, display, usage};
  }

  /**
   * The shown value is the requirement's description when it is not empty, otherwise its display
   * string.
   */
  private String[] getFSMPropertyRequirementStateProperty(final IMESFSMEquipmentPropertyReq fsmRequiredProperty) {
    String id = fsmRequiredProperty.getIdentifier();
    String descr = fsmRequiredProperty.getDescription();
    String value = StringUtils.isNotEmpty(descr) ? descr : fsmRequiredProperty.getDisplayString();
    String usage = getPropertyUsage(fsmRequiredProperty);
    return new String[]{id, value, usage};
  }

  /**
   * Non-FSM requirements show their UI representation of the required value.
   */
  private String[] getNonFSMPropertyRequirementStateProperty(
      final IMESEquipmentPropertyReq<?> requiredProperty) {
    String id = requiredProperty.getIdentifier();
    String value = requiredProperty.getUIRepresentation();
    String usage = getPropertyUsage(requiredProperty);
    return new String[]{id, value, usage};
  }

  /**
   * Usage is the meaning of the property type's usage, or "" when the property has no type.
   */
  private String getPropertyUsage(final IEquipmentPropertyCommons fsmEquipmentProperty) {
    return (fsmEquipmentProperty.getEquipmentPropertyType() == null ?
        "" :
        fsmEquipmentProperty.getEquipmentPropertyType().getUsage().getMeaning());
  }

  /**
   * Fills data and output from getIdentifiedEquipment; null equipment stores empty id and
   * description. Only with saveExplicitly are both saved, data first, and a DatasweepException is
   * logged and rethrown as MESRuntimeException.
   */
  private void createPhaseData(final boolean saveExplicitly) {
    IMESS88Equipment identifiedEquipment = getIdentifiedEquipment();
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("createPhaseData: " + identifiedEquipment);
    }

    MESRtPhaseDataOWIdentCont0610 data = getRtPhaseData();
    MESRtPhaseOutputOWIdentCont0610 output = (MESRtPhaseOutputOWIdentCont0610)getRtPhase().getRtPhaseOutput();

    String identifiedEquipmentIdentifier = identifiedEquipment != null ? identifiedEquipment.getIdentifier() : "";
    String identifiedEquipmentShortDesc = identifiedEquipment != null ? identifiedEquipment.getShortDescription() : "";

    fillPhaseData(data, identifiedEquipment, identifiedEquipmentIdentifier, identifiedEquipmentShortDesc);
    fillPhaseOutput(output, identifiedEquipment, identifiedEquipmentIdentifier, identifiedEquipmentShortDesc);

    if (saveExplicitly) {
      try {
        data.Save(null, null, PCContext.getDefaultAccessPrivilege());
        output.Save(null, null, PCContext.getDefaultAccessPrivilege());
      } catch (DatasweepException e) {
        LOGGER.error(e.getMessage(), e);
        throw new MESRuntimeException(e);
      }
    }
  }

  /**
   * The requirement fields are written only when a requirement parameter exists; otherwise their
   * earlier values stay in data.
   */
  private void fillPhaseData(final MESRtPhaseDataOWIdentCont0610 data,
                             final IMESS88Equipment identifiedEquipment,
                             final String identifiedEquipmentIdentifier,
                             final String identifiedEquipmentShortDesc) {

    IMESEquipmentReqParameter equipmentRequirement = getEquipmentRequirementParameter();
    if (equipmentRequirement != null) {
      data.setContReqClassId(equipmentRequirement.getIdentifier());
      data.setContReqClassShortDesc(equipmentRequirement.getShortDescription());
      data.setContReqType(equipmentRequirement.getEquipmentRequirementType());
    }
    data.setContId(identifiedEquipmentIdentifier);
    data.setContShortDesc(identifiedEquipmentShortDesc);
    List<String[]> requiredPropertyValues = getRequiredPropertyValues();
    List<String[]> requiredPropertyStateValues = getRequiredPropertyStateValues();
    // eq is the same equipment that createPhaseData passed in as identifiedEquipment.
    List<String[]> identifiedPropertyValues = getIdentifiedEquipmentPropertyValues(eq);
    List<String[]> identifiedPropertyStateValues = getIdentifiedEquipmentPropertyStateValues(eq);
    List<Object> propAndStateVals = new ArrayList<Object>();
    // ArrayList.add(index, …) throws IndexOutOfBoundsException when an index exceeds the current
    // size, so these positions must let the four insertions succeed in this order;
    // createEquipmentTableList reads the state entry back by the same position.
    propAndStateVals.add(PropValsAndStatesEnum.CONT_REQ_PROP_VALS.getPosition(), requiredPropertyValues);
    propAndStateVals.add(PropValsAndStatesEnum.CONT_REQ_PROP_VALS_STATES.getPosition(), requiredPropertyStateValues);
    propAndStateVals.add(PropValsAndStatesEnum.CONT_IDENT_PROP_VALS.getPosition(), identifiedPropertyValues);
    propAndStateVals.add(PropValsAndStatesEnum.CONT_IDENT_PROP_VALS_STATES.getPosition(), identifiedPropertyStateValues);
    // Java serialization turns the whole list into a byte array, which createEquipmentTableList
    // reverses with SerializationUtils.deserialize.
    data.setContPropValsAndStates(SerializationUtils.serialize((Serializable)propAndStateVals));
    data.setContObject(identifiedEquipment);
    // The BOM keys and the property-list plugin's data are written into the same phase data object
    // before any save.
    setBomPosition(data);
    fillPropertyListPhaseData(data);
  }

  private void fillPropertyListPhaseData(final MESRtPhaseDataOWIdentCont0610 data) {
    getPropertyListModel().fillPhaseData(data);

  }

  private void fillPhaseOutput(final MESRtPhaseOutputOWIdentCont0610 output,
                               final IMESS88Equipment identifiedEquipment,
                               final String identifiedEquipmentIdentifier,
                               final String identifiedEquipmentShortDesc) {
    output.setContObject(identifiedEquipment);
    output.setContId(identifiedEquipmentIdentifier);
    output.setContShortDescription(identifiedEquipmentShortDesc);
  }

  /**
   * Both setters are always called, so at most one key is set and the other is cleared: output
   * weighing records the order step output key, dispense or inline weighing records the selected
   * input key, and both stay null when no kind applies or nothing is selected.
   */
  private void setBomPosition(final MESRtPhaseDataOWIdentCont0610 data) {
    Long osi =  null;
    Long oso = null;
    if(isOutputWeighing()){
      OrderStepOutput orderStepOutput = osoProvider.getOrderStepOutput(false);
      oso = orderStepOutput != null ? orderStepOutput.getKey() : null;
    } else if (isDispenseWeighing() || isInlineWeighing()){
      OrderStepInput orderStepInput = OperationContext0610.getSelectedOSI(executor);
      osi = orderStepInput != null ? orderStepInput.getKey() : null;
    }
    data.setOrderStepInputKey(osi);
    data.setOrderStepOutputKey(oso);
  }

  /**
   * Fills the BOM position only when both keys are null, so an existing position is never
   * overwritten.
   */
  @Override
  public void ensureBomPositionInRtPhaseData() {
    MESRtPhaseDataOWIdentCont0610 data = getRtPhaseData();
    if(data.getOrderStepInputKey() == null && data.getOrderStepOutputKey() == null) {
    setBomPosition(data);
    }
  }


  /**
   * Collects identifiers of non-FSM, non-null property requirements; returns an immutable empty
   * list when there is no requirement parameter.
   */
  private List<String> getRequiredPropertyNames() {
    if (getEquipmentRequirementParameter() == null) {
      return Collections.emptyList();
    }
    List<String> result = new ArrayList<String>();
    List<?> propReqs = getEquipmentRequirementParameter().getPropertyRequirements();
    for (Object propReq : propReqs) {
      if(propReq == null || (propReq instanceof IMESFSMEquipmentPropertyReq)){
        continue;
      }
      result.add(((IMESEquipmentPropertyReq<?>)propReq).getIdentifier());
    }
    return result;
  }

  @Override
  public void setEquipmentExceptionIdentifier(final String equipmentIdentifierException) {
    this.equipmentExceptionIdentifier = equipmentIdentifierException;
  }
  @Override
  public String getEquipmentExceptionIdentifier() {
    return equipmentExceptionIdentifier;
  }

  /**
   * The S88 equipment is converted by the MES equipment service; a null result or a container
   * result is passed to the operation context as the target container, while any other equipment
   * leaves the context unchanged.
   */
  private void writeContainerEquipmentToContextIfNeccessary(final IMESS88Equipment equipment) {
    // only S88Equipment instance
    LOGGER.info("writeContainerEquipmentToContextIfNeccessary: " + equipment);
      IMESEquipment mesEquipment = mesEquipmentService.createMESEquipment(equipment);
      if(mesEquipment == null || mesEquipment instanceof IMESContainerEquipment){
        OperationContext0610.setTargetContainer(executor, (IMESContainerEquipment)mesEquipment);
        LOGGER.info("writeContainerEquipmentToContextIfNeccessary: YES [weighing context, it is a container]" + mesEquipment);
      }else{
        LOGGER.info("writeContainerEquipmentToContextIfNeccessary: NO [weighing context, because no container equipment]" + mesEquipment);
      }
  }

  @Override
  public MESParamExceptionDef0300 getParameterUnbind() {
    return getExceptionParameter(OWIdentifyContainerModel0610.PARAMETER_UNBIND);
  }

  @Override
  public MESParamExceptionDef0300 getParameterIdentifyManually() {
    return getExceptionParameter(OWIdentifyContainerModel0610.PARAMETER_IDENTIFY_MANUALLY);
  }

  @Override
  public MESParamExceptionDef0300 getParameterSkip() {
    return getExceptionParameter(OWIdentifyContainerModel0610.PARAMETER_SKIP);
  }

  /**
   * Looks up the exception definition by phase parameter name in the executor's process parameter
   * data.
   */
  private MESParamExceptionDef0300 getExceptionParameter(final String parameterName) {
    return executor.getProcessParameterData(MESParamExceptionDef0300.class, parameterName);
  }

  @Override
  public void setAllowConfirmBecauseSkipped(final boolean on) {
    this.allowConfirmBecauseSkipped = on;

  }

  @Override
  public boolean getAllowConfirmBecauseSkipped() {
    return this.allowConfirmBecauseSkipped;
  }

  /**
   * Barcode identification is blocked as soon as either the skipped-confirm flag or the blocked
   * flag is set.
   */
  @Override
  public boolean blockIdentificationByBarcode() {
    return this.allowConfirmBecauseSkipped || phaseIsBlocked;
  }

  /**
   * One-way switch: no method in this class resets it to false.
   */
  @Override
  public void setPhaseBlocked() {
    this.phaseIsBlocked = true;

  }

  @Override
  public boolean isPhaseBlocked() {
    return this.phaseIsBlocked;
  }

  /**
   * The executor must be a RtPhaseExecutorOWIdentCont0610, otherwise this cast throws
   * ClassCastException.
   */
  private EquipmentPropertyListModel getPropertyListModel(){
    return ((RtPhaseExecutorOWIdentCont0610)executor).getPropertyListPluginExecutor().getModel();
  }
}
