package com.talvaria.mes.services.s88.ifc.messaging;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.IMESDevice;
import com.talvaria.mes.commons.base.ifc.objects.IMESDeviceService;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.messaging.ifc.BasePharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.IMessageType;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.MessageType;
import com.talvaria.mes.services.commons.ifc.order.ProcessOrderHelper;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;

import java.util.List;

import javax.jms.JMSException;
import javax.jms.Message;

import org.apache.commons.lang3.StringUtils;

/**
 * A message for PharmaSuite PEV.
 *
 */
public class PEVMessage extends BasePharmaSuiteMessage {

  /** message key for the work center name */
  private static final String MESSAGE_PROPERTY_KEY_WORKCENTER_NAME = "WorkCenterName";

  /** message key for the station name */
  private static final String MESSAGE_PROPERTY_KEY_STATION_NAME = "StationName";

  /** message key for the device identifier */
  private static final String MESSAGE_PROPERTY_KEY_DEVICE_IDENTIFIER = "DeviceIdentifier";

  /** message key for the control recipe key */
  private static final String MESSAGE_PROPERTY_KEY_CONTROL_KEY = "ControlRecipeKey";

  /** message key for the procedure name */
  private static final String MESSAGE_PROPERTY_KEY_PROCEDURE_NAME = "ProcedureName";

  /** message key for the unit procedure name */
  private static final String MESSAGE_PROPERTY_KEY_UNIT_PROCEDURE_NAME = "UnitProcedureName";

  /** message key for the operation name */
  private static final String MESSAGE_PROPERTY_KEY_OPERATION_NAME = "OperationName";

  /** message key for the phase name */
  private static final String MESSAGE_PROPERTY_KEY_PHASE_NAME = "PhaseName";

  /** the name of the work center */
  private final String workCenterName;

  /** the name of the station */
  private final String stationName;

  /** the device identifier of the station */
  private final String deviceIdentifier;

  /** the control recipe key */
  private final Long controRecipeKey;

  /** the procedure name */
  private final String procedureName;

  /** the unit procedure name */
  private final String unitProcedureName;

  /** the operation name */
  private final String operationName;

  /** the phase name */
  private final String phaseName;

  /**
   * A null operation yields a request that carries only its type, with every property field null.
   */
  public static PEVMessage createOpenControlRecipeInPEVMessage(IMESRtOperation rtOperation) {
    return new Builder(MessageType.OPEN_CONTROL_RECIPE_IN_PEV_REQUEST)
        .rtOperationAndFillWorkCenterStationDevice(rtOperation).build();
  }

  public static PEVMessage createOpenControlRecipeInPEVMessage(IMESRtUnitProcedure rtUnitProc) {
    return new Builder(MessageType.OPEN_CONTROL_RECIPE_IN_PEV_REQUEST)
        .rtOperationAndFillWorkCenterStationDevice(rtUnitProc).build();
  }

  /**
   * @return a template which could be used to test for message type names.
   */
  public static PEVMessage createOpenControlRecipeInPEVMessageTemplate() {
    return new PEVMessage();
  }

  /**
   * Default constructor used for type checking only.
   */
  protected PEVMessage() {
    // Every field is empty or 0L rather than null. Serializing this template would therefore write
    // all properties, including a control recipe key of 0.
    super(MessageType.OPEN_CONTROL_RECIPE_IN_PEV_REQUEST, "");
    this.workCenterName = "";
    this.stationName = "";
    this.deviceIdentifier = "";
    this.controRecipeKey = 0L;
    this.procedureName = "";
    this.unitProcedureName = "";
    this.operationName = "";
    this.phaseName = "";
  }

  /**
   * Constructor - only called by builder.
   *
   * @param operationMessageBuilder
   *          the builder from which the object is to be built
   */
  protected PEVMessage(final Builder operationMessageBuilder) {
    // Values are taken over as they are; any of them may be null when the matching builder setter
    // was never called.
    super(operationMessageBuilder.messageType, operationMessageBuilder.localizedReplyErrorMessage);
    this.workCenterName = operationMessageBuilder.workCenterName;
    this.stationName = operationMessageBuilder.stationName;
    this.deviceIdentifier = operationMessageBuilder.deviceIdentifier;
    this.controRecipeKey = operationMessageBuilder.controlRecipeKey;
    this.procedureName = operationMessageBuilder.procedureName;
    this.unitProcedureName = operationMessageBuilder.unitProcedureName;
    this.operationName = operationMessageBuilder.operationName;
    this.phaseName = operationMessageBuilder.phaseName;
  }

  /**
   * @return the name of the work center - may be null
   */
  public String getWorkCenterName() {
    return workCenterName;
  }

  /**
   * @return the work center corresponding to the work center name - may be null, if work center name is null
   */
  public WorkCenter getWorkCenter() {
    // Skips the lookup for a null name. A non-null name with no matching work center may still
    // return null.
    if (this.workCenterName == null) {
      return null;
    }
    else {
      return PCContext.getFunctions().getWorkCenterByName(this.workCenterName);
    }
  }

  /**
   * Null-safe comparison: a message without a device identifier counts as relevant only when the
   * current device identifier is also null. Any other value must match exactly, including case.
   */
  public boolean isRelevantForCurrentDevice() {
    return StringUtils.equals(getCurrentDeviceIdentifier(), this.deviceIdentifier);
  }

  /**
   * @return the name of the station - may be null
   */
  public String getStationName() {
    return stationName;
  }

  /**
   * @return the station corresponding to the station name - may be null, if station name is null
   */
  public Station getStation() {
    if (this.stationName == null) {
      return null;
    }
    else {
      return PCContext.getFunctions().getStation(this.stationName);
    }
  }

  /**
   * @return the device identifier - may be null
   */
  public String getDeviceIdentifier() {
    return deviceIdentifier;
  }

  /**
   * @return the key of the control recipe to open in PEV - may be null
   */
  public Long getControlRecipeKey() {
    return controRecipeKey;
  }

  public String getProcedureName() {
    return procedureName;
  }

  public String getUnitProcedureName() {
    return unitProcedureName;
  }

  public String getOperationName() {
    return operationName;
  }

  public String getPhaseName() {
    return phaseName;
  }

  /** {@inheritDoc} */
  @Override
  public Message toJMSMessage() {
    // Null fields are not written as properties. On receipt, getStringProperty yields null for an
    // absent property, so null values survive the round trip.
    Message message = super.toJMSMessage();
    try {
      if (this.workCenterName != null) {
        message.setStringProperty(MESSAGE_PROPERTY_KEY_WORKCENTER_NAME, this.workCenterName);
      }
      if (this.stationName != null) {
        message.setStringProperty(MESSAGE_PROPERTY_KEY_STATION_NAME, this.stationName);
      }
      if (this.deviceIdentifier != null) {
        message.setStringProperty(MESSAGE_PROPERTY_KEY_DEVICE_IDENTIFIER, this.deviceIdentifier);
      }
      if (this.controRecipeKey != null) {
        message.setLongProperty(MESSAGE_PROPERTY_KEY_CONTROL_KEY, this.controRecipeKey);
      }
      if (this.procedureName != null) {
        message.setStringProperty(MESSAGE_PROPERTY_KEY_PROCEDURE_NAME, this.procedureName);
      }
      if (this.unitProcedureName != null) {
        message.setStringProperty(MESSAGE_PROPERTY_KEY_UNIT_PROCEDURE_NAME, this.unitProcedureName);
      }
      if (this.operationName != null) {
        message.setStringProperty(MESSAGE_PROPERTY_KEY_OPERATION_NAME, this.operationName);
      }
      if (this.phaseName != null) {
        message.setStringProperty(MESSAGE_PROPERTY_KEY_PHASE_NAME, this.phaseName);
      }
    }
    catch (JMSException e) {
      // JMS failures are rethrown unchecked, so callers of toJMSMessage need no checked handling.
      throw new MESRuntimeException(e);
    }
    return message;
  }

  /** {@inheritDoc} */
  @Override
  public IPharmaSuiteMessage fromJMSMessage(final Message jmsMessage) {
    try {
      final String workCenterNameProperty = jmsMessage.getStringProperty(MESSAGE_PROPERTY_KEY_WORKCENTER_NAME);
      final String stationName = jmsMessage.getStringProperty(MESSAGE_PROPERTY_KEY_STATION_NAME);
      final String deviceIdentifier = jmsMessage.getStringProperty(MESSAGE_PROPERTY_KEY_DEVICE_IDENTIFIER);
      // The key is written only when non-null, so this property may be absent from the message.
      final Long controlRecipeKey = getLongProperty(jmsMessage, MESSAGE_PROPERTY_KEY_CONTROL_KEY);
      final String procedureName = jmsMessage.getStringProperty(MESSAGE_PROPERTY_KEY_PROCEDURE_NAME);
      final String unitProcedureName = jmsMessage.getStringProperty(MESSAGE_PROPERTY_KEY_UNIT_PROCEDURE_NAME);
      final String operationName = jmsMessage.getStringProperty(MESSAGE_PROPERTY_KEY_OPERATION_NAME);
      final String phaseName = jmsMessage.getStringProperty(MESSAGE_PROPERTY_KEY_PHASE_NAME);

      // The base class supplies the message type and reply error message. The result is a new
      // message; this instance is left unchanged.
      final IPharmaSuiteMessage message = super.fromJMSMessage(jmsMessage);

      return new Builder(message.getMessageType()).replyErrorMessage(message.getReplyErrorMessage())
          .workCenterName(workCenterNameProperty).stationName(stationName).deviceIdentifier(deviceIdentifier)
          .controlRecipeKey(controlRecipeKey).procedureName(procedureName).unitProcedureName(unitProcedureName)
          .operationName(operationName).phaseName(phaseName).build();
    }
    catch (JMSException e) {
      throw new MESRuntimeException(e);
    }
  }

  private static String getCurrentDeviceIdentifier() {
    final IMESDeviceService deviceService = ServiceFactory.getService(IMESDeviceService.class);
    final IMESDevice currentDevice;
    try {
      currentDevice = deviceService.getCurrentDevice();
    }
    catch (DatasweepException caughtException) {
      // Failure to read the current device surfaces as an unchecked exception; callers building or
      // filtering messages are not given a checked one.
      throw new MESRuntimeException("Unexpected exception when reading current device", caughtException);
    }
    return currentDevice.getDeviceIdentifier();
  }

  public static String getMessageSelector() {
    // Builds a JMS selector such as DeviceIdentifier = 'DEV1' so a consumer receives only messages
    // addressed to its own device. Under JMS selector rules, messages lacking the DeviceIdentifier
    // property never match, so requests must carry the identifier set in toJMSMessage.
    return String.format("%s = '%s'", MESSAGE_PROPERTY_KEY_DEVICE_IDENTIFIER, getCurrentDeviceIdentifier());
  }

  // QUALITY BEGIN: Builder pattern.

  /**
   * Builder for this object.
   * <p>
   * The builder can be filled from a runtime operation or a runtime unit procedure.
   *
   */
  public static class Builder {

    /** the type of the message */
    private final IMessageType messageType;

    // message properties section

    /** the localized error message , may be null if no error occurred */
    private String localizedReplyErrorMessage = null;

    /** the name of the work center - may be null */
    private String workCenterName = null;

    /** the name of the station - may be null */
    private String stationName = null;

    /** the device identifier of the station - may be null */
    private String deviceIdentifier = null;

    /** the control recipe key */
    private Long controlRecipeKey;

    /** the procedure name */
    private String procedureName;

    /** the unit procedure name */
    private String unitProcedureName;

    /** the operation name */
    private String operationName;

    /** the phase name */
    private String phaseName;

    /**
     * Primary constructor. Initializes mandatory members only.
     *
     * @param theMessageType
     *          the type of the message
     */
    private Builder(IMessageType theMessageType) {
      super();
      this.messageType = theMessageType;
    }

    /**
     * Builds the message object from this builder.
     *
     * @return the newly built message
     */
    public PEVMessage build() {
      return new PEVMessage(this);
    }

    /**
     * A null operation leaves the builder untouched, so station, device, work center and recipe
     * data all stay null and are omitted from the JMS message. The procedure name is taken from
     * the operation's grandparent (operation, then unit procedure, then procedure).
     */
    public Builder rtOperationAndFillWorkCenterStationDevice(IMESRtOperation rtOperation) {
      if (rtOperation == null) {
        return this;
      }

      Builder builder = fillWorkCenterStationDevice();
      builder.controlRecipeKey(ProcessOrderHelper.getControlRecipe(rtOperation.getProcessOrderItem()).getKey());
      IMESOperation operation = rtOperation.getOperation();
      IMESUnitProcedure parent = operation.getParent();
      builder.procedureName(parent.getParent().getName());
      builder.unitProcedureName(parent.getName());
      builder.operationName(operation.getName());
      IMESRtPhase firstActiveRtPhase = getFirstActiveRtPhase(rtOperation);
      // An empty string rather than null when no phase is active. This keeps the PhaseName
      // property present in the JMS message.
      builder.phaseName(firstActiveRtPhase != null ? firstActiveRtPhase.getBasicName() : "");
      return builder;
    }

    /**
     * The unit-procedure variant never sets a phase; the phase name is always empty. The operation
     * name is that of the first RUNNING operation in load order, or empty if none is running.
     */
    public Builder rtOperationAndFillWorkCenterStationDevice(IMESRtUnitProcedure rtUnitProc) {
      if (rtUnitProc == null) {
        return this;
      }

      Builder builder = fillWorkCenterStationDevice();
      builder.controlRecipeKey(ProcessOrderHelper.getControlRecipe(rtUnitProc.getProcessOrderItem()).getKey());
      IMESUnitProcedure unitProcedure = rtUnitProc.getUnitProcedure();
      builder.procedureName(unitProcedure.getParent().getName());
      builder.unitProcedureName(unitProcedure.getName());
      IMESRtOperation firstRunningRtOperation = getFirstRunningRtOperation(rtUnitProc);
      builder.operationName(firstRunningRtOperation != null ? firstRunningRtOperation.getBasicName() : "");
      builder.phaseName("");
      return builder;
    }

    private IMESRtPhase getFirstActiveRtPhase(IMESRtOperation rtOperation) {
      IS88ExecutionService execService = ServiceFactory.getService(IS88ExecutionService.class);
      List<IMESRtPhase> allActiveRtPhases = execService.getAllActiveRtPhases(rtOperation);
      // The first entry in the order the execution service returns, or null for an empty list.
      return allActiveRtPhases.isEmpty() ? null : allActiveRtPhases.get(0);
    }

    private IMESRtOperation getFirstRunningRtOperation(IMESRtUnitProcedure rtUnitProc) {
      List<IMESRtOperation> allRtOperations;
      try {
        allRtOperations = rtUnitProc.getAllRtOperations();
      }
      catch (DatasweepException caughtException) {
        throw new MESRuntimeException("Unexpected error on loading runtime operations of runtime unit procedure: "
            + rtUnitProc.getExtendedName(), caughtException);
      }
      IMESChoiceElement runningState = S88RuntimeEntityState.RUNNING.getChoiceElement();
      for (IMESRtOperation rtOperation : allRtOperations) {
        // Compares choice elements with equals, so an operation with a null state is skipped
        // rather than failing.
        if (runningState.equals(rtOperation.getState())) {
          return rtOperation;
        }
      }
      return null;
    }

    /**
     * Setter for <code>replyErrorMessage</code>. <br>
     * Could be null for a reply success message.
     *
     * @param replyErrorMessage
     *          value to be used as replyErrorMessage in the object to be built
     * @return this - to build fluent call chains
     */
    public Builder replyErrorMessage(final String replyErrorMessage) {
      this.localizedReplyErrorMessage = replyErrorMessage;
      return this;
    }

    /**
     * Setter for the work center name.
     *
     * @param theWorkCenterName
     *          the name of the work center - may be null
     * @return this - to build fluent call chains
     */
    public Builder workCenterName(final String theWorkCenterName) {
      this.workCenterName = theWorkCenterName;
      return this;
    }

    /**
     * Setter for the station name.
     *
     * @param theStationName
     *          the name of the station - may be null
     * @return this - to build fluent call chains
     */
    public Builder stationName(final String theStationName) {
      this.stationName = theStationName;
      return this;
    }

    /**
     * Setter for the device identifier.
     *
     * @param theDeviceIdentifier
     *          the device identifier of the station - may be null
     * @return this - to build fluent call chains
     */
    public Builder deviceIdentifier(final String theDeviceIdentifier) {
      this.deviceIdentifier = theDeviceIdentifier;
      return this;
    }

    public Builder controlRecipeKey(Long theControlRecipeKey) {
      this.controlRecipeKey = theControlRecipeKey;
      return this;
    }

    public Builder procedureName(String theProcedureName) {
      this.procedureName = theProcedureName;
      return this;
    }

    public Builder unitProcedureName(String theUnitProcedureName) {
      this.unitProcedureName = theUnitProcedureName;
      return this;
    }

    public Builder operationName(String theOperationName) {
      this.operationName = theOperationName;
      return this;
    }

    public Builder phaseName(String thePhaseName) {
      this.phaseName = thePhaseName;
      return this;
    }

    /**
     * Fills in the sender's own station, current device and work center from the client context,
     * not from the runtime entity. The setters return this, so the returned builder is this
     * builder.
     */
    private Builder fillWorkCenterStationDevice() {
      Station station = PCContext.getFunctions().getStation();
      final String stationName = station.getName();
      final String deviceIdentifier = getCurrentDeviceIdentifier();
      Builder builder = stationName(stationName).deviceIdentifier(deviceIdentifier);
      builder.workCenterName(getWorkCenterName(station));
      return builder;
    }

    private String getWorkCenterName(Station station) {
      WorkCenter workCenter = station.getWorkCenter();
      if (workCenter == null) {
        workCenter = PCContext.getFunctions().getCurrentWorkCenter();
      }
      // Falls back first to the current work center, then to a fixed placeholder. A builder filled
      // this way therefore never carries a null work center name, and getWorkCenter would look up
      // the placeholder by name.
      return workCenter != null ? workCenter.getName() : "<Unknown work center>";
    }

    /**
     * Copies every field of the request, including its reply error message. The message type stays
     * the one this builder was created with. A null request leaves the builder unchanged.
     */
    public Builder createReplyMessageFromRequest(final PEVMessage requestToBuildFrom) {
      if (requestToBuildFrom != null) {
        return replyErrorMessage(requestToBuildFrom.getReplyErrorMessage())
            .workCenterName(requestToBuildFrom.getWorkCenterName()).stationName(requestToBuildFrom.getStationName())
            .deviceIdentifier(requestToBuildFrom.getDeviceIdentifier())
            .controlRecipeKey(requestToBuildFrom.getControlRecipeKey())
            .procedureName(requestToBuildFrom.getProcedureName())
            .unitProcedureName(requestToBuildFrom.getUnitProcedureName())
            .operationName(requestToBuildFrom.getOperationName()).phaseName(requestToBuildFrom.getPhaseName());
      }
      else {
        return this;
      }
    }

  }

  // QUALITY END
}
