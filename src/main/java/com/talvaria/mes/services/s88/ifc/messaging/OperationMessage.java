package com.talvaria.mes.services.s88.ifc.messaging;

import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objectlock.IDeviceIdentificationService;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.messaging.ifc.BasePharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.IMessageType;
import com.talvaria.mes.commons.messaging.ifc.IOrderRelatedMessage;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.MessageType;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOpStation2RAS;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedRtOpStation2RAS;

import java.util.Optional;

import javax.jms.JMSException;
import javax.jms.Message;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds all necessary information as attributes and has support for reading and writing from/to JMS
 * message. For details about how the properties are created see toJMSMessage() and for the
 * parsing methods see fromJMSMessage(Message).
 * CHECKSTYLE:OFF DesignForExtensionCheck
 */
public class OperationMessage extends BasePharmaSuiteMessage implements IOrderRelatedMessage
{
  /**
   * Message Property Key.
   */
  private static final String MESSAGE_PROPERTY_KEY_RUNTIME_OPERATION_KEY = "RuntimeOperationKey";

  /**
   * Message Property Key.
   */
  private static final String MESSAGE_PROPERTY_KEY_PARENT_WORKCENTER_NAME = "ParentWorkCenterName";

  /**
   * Message Property Key.
   */
  private static final String MESSAGE_PROPERTY_KEY_STATION_NAME = "StationName";

  /**
   * Message Property Key.
   */
  private static final String MESSAGE_PROPERTY_KEY_DEVICE_IDENTIFIER = "DeviceIdentifier";

  /**
   * Message Property Key.
   */
  private static final String MESSAGE_PROPERTY_KEY_IS_SERVER_SIDE_EXECUTION =
      "IsServerSideExecution";

  /**
   * Message Property Key.
   */
  private static final String MESSAGE_PROPERTY_KEY_ERROR_REQUIRINING_REMOVE_FROM_COCKPIT =
      "ErrorRequiringRemoveFromCockpit";

  /**
   * Message Property Key.
   */
  private static final String MESSAGE_PROPERTY_KEY_RT_UNIT_PROCEDURE_KEY = "RtUnitProcedureKey";

  /**
   * Message Property Key.
   */
  private static final String MESSAGE_PROPERTY_KEY_PROCESSING_TYPE_VALUE = "ProcessingType";

  /**
   * Is set in any message requesting some action on a runtime operation and is also filled into any
   * resulting broadcast message.
   */
  private final Long runtimeOperationKey;

  /**
   * Is set in any message requesting some action on a runtime operation and is also filled into any
   * resulting broadcast message.
   */
  private final String parentWorkCenterName;

  /**
   * Is set in any message requesting some action on a runtime operation and is also filled into any
   * resulting broadcast message.
   */
  private final String stationName;

  /**
   * Is set in any message requesting some action on a runtime operation and is also filled into any
   * resulting broadcast message.
   */
  private final String deviceIdentifier;

  /**
   * True if the operation has the server side execution capability.
   */
  private final boolean isServerSideExecution;

  /**
   * Is set in any message requesting some action on a runtime operation and is also filled into any
   * resulting broadcast message.
   */
  private final Long rtUnitProcedureKey;

  /**
   * Is set in any message requesting some action on a runtime operation and is also filled into any
   * resulting broadcast message.
   */
  private final Long processOrderItemKey;

  /**
   * Is set in any message requesting some action on a runtime operation.
   */
  private final S88ProcessingType processingType;

  /**
   * Might be requested by the RAS to remove the component from the component list because it cannot
   * be handled by the RAS.
   */
  private boolean errorRequiringRemoveFromCockpit = false;

  /**
   * Create Operation Startable Broadcast.
   *
   * @param rtOperation The rt operation.
   * @param parentWorkCenterName The workcenter name.
   * @return The operation message.
   */
  public static OperationMessage createOperationStartableBroadcast(
      final IMESRtOperation rtOperation, final String parentWorkCenterName)
  {
    // A startable broadcast names the workcenter but carries no station or device identifier.
    return new Builder(MessageType.OPERATION_STARTABLE_BROADCAST)
        .rtOperation(rtOperation)
        .parentWorkCenter(parentWorkCenterName)
        .build();
  }

  /**
   * Create Operation Attach Request.
   *
   * @param rtOperation The rt operation.
   * @return The operation message.
   */
  public static OperationMessage createOperationAttachRequest(final IMESRtOperation rtOperation)
  {
    // The workcenter, station and device are taken from the PC this request is created on.
    return new Builder(MessageType.OPERATION_ATTACH_REQUEST)
        .rtOperationAndFillWorkCenterStationDevice(rtOperation)
        .build();
  }

  /**
   * Create Operation Attach Request.
   *
   * @param rtOperation The rt operation.
   * @param workCenter The current working center.
   * @return The operation message.
   */
  public static OperationMessage createOperationAttachRequest(final IMESRtOperation rtOperation,
                                                              final WorkCenter workCenter)
  {
    return new Builder(MessageType.OPERATION_ATTACH_REQUEST)
        .rtOperationAndFillWorkCenterStationDevice(rtOperation, workCenter)
        .build();
  }

  /**
   * Create Operation Attached Broadcast.
   *
   * @param opAttachRequest A reference to the OperationMessage containing the OPERATION_ATTACH_REQUEST.
   * @return The operation message.
   */
  public static OperationMessage createOperationAttachedBroadcast(
      final OperationMessage opAttachRequest)
  {
    // The broadcast copies the request's fields, including any reply error text.
    return new Builder(MessageType.OPERATION_ATTACHED_BROADCAST)
        .createBroadcastMessageFromRequest(opAttachRequest).build();
  }

  /**
   * Create Operation Complete Request.
   *
   * @param rtOperation The rt operation.
   * @return The operation message.
   */
  public static OperationMessage createOperationCompleteRequest(final IMESRtOperation rtOperation)
  {
    return new Builder(MessageType.OPERATION_COMPLETE_REQUEST)
        .rtOperationAndFillWorkCenterStationDevice(rtOperation)
        .build();
  }

  /**
   * Create Operation Complete Request.
   *
   * @param rtOperation The rt operation.
   * @param workCenter The current working center.
   * @return The operation message.
   */
  public static OperationMessage createOperationCompleteRequest(final IMESRtOperation rtOperation,
                                                                final WorkCenter workCenter)
  {
    return new Builder(MessageType.OPERATION_COMPLETE_REQUEST)
        .rtOperationAndFillWorkCenterStationDevice(rtOperation, workCenter)
        .build();
  }

  /**
   * Create Operation Abort Request.
   *
   * @param rtOperation rtOperation The rt operation.
   * @return The operation message.
   */
  public static OperationMessage createOperationAbortRequest(final IMESRtOperation rtOperation)
  {
    return new Builder(MessageType.OPERATION_ABORT_REQUEST)
        .rtOperationAndFillWorkCenterStationDevice(rtOperation)
        .build();
  }

  /**
   * Create Operation Complete Request.
   *
   * @param rtOperation The rt operation.
   * @param parentWorkCenterName The workcenter name.
   * @param stationName The station name.
   * @param deviceId The device identification.
   * @return The operation message.
   */
  public static OperationMessage createOperationCompleteRequest(final IMESRtOperation rtOperation,
                                                                final String parentWorkCenterName,
                                                                final String stationName,
                                                                final String deviceId)
  {
    // Names are passed explicitly, so the message can describe a station other than the current
    // PC.
    return new Builder(MessageType.OPERATION_COMPLETE_REQUEST)
        .rtOperation(rtOperation)
        .parentWorkCenter(parentWorkCenterName)
        .station(stationName)
        .deviceIdentifier(deviceId)
        .build();
  }

  /**
   * Create Operation Completed Broadcast.
   *
   * @param operationCompleteRequest A reference to the OperationMessage containing the
   *     OPERATION_COMPLETE_REQUEST.
   * @return The operation message.
   */
  public static OperationMessage createOperationCompletedBroadcast(
      final OperationMessage operationCompleteRequest)
  {
    return new Builder(MessageType.OPERATION_COMPLETED_BROADCAST)
        .createBroadcastMessageFromRequest(operationCompleteRequest).build();
  }

  /**
   * Create Operation Detach Request.
   *
   * @param rtOperation The rt operation.
   * @return The operation message.
   */
  public static OperationMessage createOperationDetachRequest(final IMESRtOperation rtOperation)
  {
    return new Builder(MessageType.OPERATION_DETACH_REQUEST)
        .rtOperationAndFillWorkCenterStationDevice(rtOperation)
        .build();
  }

  /**
   * Create Operation Detach Request.
   *
   * @param rtOperation The rt operation.
   * @param workCenter The current working center.
   * @return The operation message.
   */
  public static OperationMessage createOperationDetachRequest(final IMESRtOperation rtOperation,
                                                              final WorkCenter workCenter)
  {
    return new Builder(MessageType.OPERATION_DETACH_REQUEST)
        .rtOperationAndFillWorkCenterStationDevice(rtOperation, workCenter)
        .build();
  }

  /**
   * Create Operation Unattach Request.
   *
   * @param rtOperation The rt operation.
   * @return The operation message.
   */
  public static OperationMessage createOperationUnattachRequest(final IMESRtOperation rtOperation)
  {
    return new Builder(MessageType.OPERATION_UNATTACH_REQUEST)
        .rtOperationAndFillWorkCenterStationDevice(rtOperation)
        .build();
  }

  /**
   * Create Operation Unattach Request.
   *
   * @param rtOperation The rt operation.
   * @param workCenterName The workcenter name.
   * @param stationName The station name.
   * @param deviceId The device id.
   * @return The operation message.
   */
  public static OperationMessage createOperationUnattachRequest(final IMESRtOperation rtOperation,
                                                                final String workCenterName,
                                                                final String stationName,
                                                                final String deviceId)
  {
    // Names are passed explicitly rather than read from the PC context.
    return new Builder(MessageType.OPERATION_UNATTACH_REQUEST)
        .rtOperation(rtOperation)
        .parentWorkCenter(workCenterName)
        .station(stationName)
        .deviceIdentifier(deviceId)
        .build();
  }

  /**
   * Create Operation Detached Broadcast.
   *
   * @param operationDetachRequest A reference to the OperationMessage containing the
   *     OPERATION_DETACH_REQUEST.
   * @return The operation message.
   */
  public static OperationMessage createOperationDetachedBroadcast(
      final OperationMessage operationDetachRequest)
  {
    return new Builder(MessageType.OPERATION_DETACHED_BROADCAST)
        .createBroadcastMessageFromRequest(operationDetachRequest).build();
  }

  /**
   * Create Operation Unattached Broadcast.
   *
   * @param opUnattachRequest A reference to the OperationMessage containing the
   *     OPERATION_UNATTACH_REQUEST.
   * @return The operation message.
   */
  public static OperationMessage createOperationUnattachedBroadcast(
      final OperationMessage opUnattachRequest)
  {
    // Same copy rules as the other broadcasts built from a request.
    return new Builder(MessageType.OPERATION_UNATTACHED_BROADCAST).
        createBroadcastMessageFromRequest(opUnattachRequest).build();
  }

  /**
   * Create Operation Aborted Broadcast.
   *
   * @param operationMessage A reference to the OperationMessage containing the
   *     OPERATION_ABORT_REQUEST.
   * @return The operation message.
   */
  public static OperationMessage createOperationAbortedBroadcast(
      final OperationMessage operationMessage)
  {
    return new Builder(MessageType.OPERATION_ABORTED_BROADCAST).
        createBroadcastMessageFromRequest(operationMessage).build();
  }

  /**
   * Create Operation Hold on OES Request.
   *
   * @param rtOperation The rt operation.
   * @return The operation message.
   */
  public static OperationMessage createOperationHoldOnOESRequest(final IMESRtOperation rtOperation)
  {
    // Carries only the operation data. Workcenter, station and device stay null.
    return new Builder(MessageType.OPERATION_HOLD_OES_REQUEST).rtOperation(rtOperation).build();
  }

  /**
   * Create Operation Resume on OES Request.
   *
   * @param rtOperation The rt operation.
   * @return The operation message.
   */
  public static OperationMessage createOperationResumeOnOESRequest(
      final IMESRtOperation rtOperation)
  {
    // Carries only the operation data. Workcenter, station and device stay null.
    return new Builder(MessageType.OPERATION_RESUME_OES_REQUEST).rtOperation(rtOperation).build();
  }

  /** Creates the message from the given {@link Builder}. */
  protected OperationMessage(final Builder operationMessageBuilder)
  {
    // The base class keeps the message type and the reply error text. All other fields are copied
    // from the builder.
    super(operationMessageBuilder.messageType, operationMessageBuilder.localizedReplyErrorMessage);
    this.runtimeOperationKey = operationMessageBuilder.rtOperationKey;
    this.parentWorkCenterName = operationMessageBuilder.parentWorkCenterName;
    this.stationName = operationMessageBuilder.stationName;
    this.deviceIdentifier = operationMessageBuilder.deviceIdentifier;
    this.isServerSideExecution = operationMessageBuilder.isServerSideExecution;
    // This is the only field that can change after construction, through
    // setErrorRequiresRemoveFromCockpit.
    this.errorRequiringRemoveFromCockpit = operationMessageBuilder.errorRequiringRemoveFromCockpit;
    this.rtUnitProcedureKey = operationMessageBuilder.rtUnitProcedureKey;
    this.processOrderItemKey = operationMessageBuilder.processOrderItemKey;
    this.processingType = operationMessageBuilder.processingType;
  }

  /**
   * Selects the runtime operation key.
   *
   * @return The runtime operation key or null.
   */
  public Long getRuntimeOperationKey()
  {
    return this.runtimeOperationKey;
  }

  /**
   * Selects the runtime operation if there is one.
   *
   * @return A reference to the runtime operation based on the attribute runtimeOperationKey or null.
   */
  public IMESRtOperation getRuntimeOperation()
  {
    // A null key returns null without looking up the execution service.
    if (this.runtimeOperationKey == null)
    {
      return null;
    }
    IS88ExecutionService executionService =
        ServiceFactory.getService(IS88ExecutionService.class);
    return executionService.getRtOperation(this.runtimeOperationKey);
  }

  /**
   * Selects the parent workcenter name.
   *
   * @return The parent workcenter name.
   */
  public String getParentWorkCenterName()
  {
    return this.parentWorkCenterName;
  }

  /**
   * Selects the associated SMDB workcenter if there is one. If no workcenter is set null is returned.
   *
   * @return A reference to the associated SMDB workcenter.
   */
  public WorkCenter getParentWorkCenter()
  {
    // A null name returns null without a workcenter lookup.
    if (this.parentWorkCenterName == null)
    {
      return null;
    }
    return PCContext.getFunctions().getWorkCenterByName(this.parentWorkCenterName);
  }

  /**
   * Says true, if the current workcenter of this PC is the parent workcenter of this message and
   * the operation is not executed on the server side.
   *
   * @return True, if the current workcenter is responsible for processing this message.
   */
  public boolean isRelevantForCurrentWorkCenter()
  {
    // Server side operations are never relevant to a workcenter client, even one whose name
    // matches.
    if (this.isServerSideExecution)
    {
      return false;
    }

    WorkCenter currentWorkCenter = PCContext.getFunctions().getCurrentWorkCenter();
    String currentWorkCenterName = (currentWorkCenter != null) ? currentWorkCenter.getName() : null;

    // The non-empty check matters because StringUtils.equals(null, null) is true. Without it, a PC
    // with no current workcenter would claim every message that has no parent workcenter.
    return StringUtils.isNotEmpty(currentWorkCenterName)
        && StringUtils.equals(currentWorkCenterName, this.parentWorkCenterName);
  }

  /**
   * Says true if the current station and device identification is responsible for the station and
   * device identifier of the runtime operation.
   *
   * @return True, if the Station and DeviceIdentification used by this PC is responsible for the
   *     message.
   */
  public boolean isRelevantForCurrentStationAndDevice()
  {
    // Operations run on the server side are never handled by a station or device, whatever their
    // assignment says.
    if (this.isServerSideExecution)
    {
      return false;
    }

    // 1. Station
    Station station = PCContext.getFunctions().getStation();
    // Needs a runtime operation key. Without one, getRuntimeOperation() returns null and this call
    // throws before any station is compared.
    final IMESRtOpStation2RAS refreshedRtOpStation = getRuntimeOperation().getRefreshedRtOpStation();
    Station rtOperationStation = Optional.ofNullable(refreshedRtOpStation)
        .map(IMESGeneratedRtOpStation2RAS::getStation)
        .orElse(null);
    // If the operation has no station assignment, or that assignment has no station, every station
    // counts as relevant. Otherwise the names must match exactly.
    final boolean isStationRelevant = (rtOperationStation == null)
        || (StringUtils.equals(station.getName(), rtOperationStation.getName()));

    // 2. DeviceIdentifier
    IDeviceIdentificationService devIdService = ServiceFactory
        .getService(IDeviceIdentificationService.class);
    String deviceIdentification = devIdService.getDeviceIdentifier();
    final String rtOperationDeviceIdentifier =
        (refreshedRtOpStation != null) ? refreshedRtOpStation.getDeviceIdentifier() : null;
    // A null or empty device identifier on the operation matches every device. The PC's own
    // identifier is compared only when the operation names one.
    final boolean isDeviceIdentificationRelevant = StringUtils.isEmpty(rtOperationDeviceIdentifier)
        || deviceIdentification.equals(rtOperationDeviceIdentifier);

    return isStationRelevant && isDeviceIdentificationRelevant;
  }

  /**
   * Selects the station name.
   *
   * @return The station name.
   */
  public String getStationName()
  {
    return this.stationName;
  }

  /**
   * Selects the associated SMDB station if there is one. If no station is set null is returned.
   *
   * @return A reference to the station associated to the runtime operation.
   */
  public Station getStation()
  {
    // A null name returns null without a station lookup.
    if (this.stationName == null)
    {
      return null;
    }
    return PCContext.getFunctions().getStation(this.stationName);
  }

  /**
   * Selects the device identifier.
   *
   * @return The device identification, e.g. serial number of computer running this process
   *     execution.
   */
  public String getDeviceIdentifier()
  {
    return this.deviceIdentifier;
  }

  /**
   * True if the operation on the RAS should be run.
   *
   * @return flag indicating if the related operation should be executed on the RAS.
   */
  public boolean isServerSideExecution()
  {
    return this.isServerSideExecution;
  }

  /**
   * Cockpit should remove component from list, because of an error handled by the RAS.
   *
   * @return True, if the Cockpit should remove the component from the component list.
   */
  public boolean getErrorRequiresRemoveFromCockpit()
  {
    return this.errorRequiringRemoveFromCockpit;
  }

  /**
   * Indicates that the workcenter has to remove the component from the component list, because
   * there is an error triggered on the RAS.
   *
   * @param flag True, if the Cockpit should remove the component from the component list.
   */
  public void setErrorRequiresRemoveFromCockpit(final boolean flag)
  {
    // Takes effect only for JMS messages and broadcasts created after this call. Broadcasts copy
    // the value when they are built.
    this.errorRequiringRemoveFromCockpit = flag;
  }

  /**
   *
   * @return rtUnitProcedureKey
   */
  public Long getRtUnitProcedureKey()
  {
    return this.rtUnitProcedureKey;
  }

  /**
   *
   * @return parent processOrderItemKey
   */
  public Long getProcessOrderItemKey()
  {
    return this.processOrderItemKey;
  }

  /**
   *
   * @return the processingType
   */
  public S88ProcessingType getProcessingType()
  {
    return this.processingType;
  }

  /**
   * Creates a new instance of an operations message type object based on the jms message.
   *
   * @param jmsMessage A message retrieved from the JMS queue.
   * @return A reference to the created object.
   */
  @Override
  public IPharmaSuiteMessage fromJMSMessage(final Message jmsMessage)
  {
    try
    {
      // toJMSMessage omits null keys, so this read must tolerate a missing property. The property
      // name must match the one used on write.
      final Long runtimeOperationKey =
          getLongProperty(jmsMessage, MESSAGE_PROPERTY_KEY_RUNTIME_OPERATION_KEY);
      final String parentWorkCenterName =
          jmsMessage.getStringProperty(MESSAGE_PROPERTY_KEY_PARENT_WORKCENTER_NAME);
      final String stationName = jmsMessage.getStringProperty(MESSAGE_PROPERTY_KEY_STATION_NAME);
      final String deviceIdentifier =
          jmsMessage.getStringProperty(MESSAGE_PROPERTY_KEY_DEVICE_IDENTIFIER);
      // JMS reads a missing boolean property as false. toJMSMessage writes this flag only when it
      // is true, so a false value is carried by the property's absence.
      final boolean isServerSideExecution =
          jmsMessage.getBooleanProperty(MESSAGE_PROPERTY_KEY_IS_SERVER_SIDE_EXECUTION);
      // Same absent-means-false rule as the server side flag above.
      final boolean errorRequiringRemoveFromCockpit =
          jmsMessage.getBooleanProperty(MESSAGE_PROPERTY_KEY_ERROR_REQUIRINING_REMOVE_FROM_COCKPIT);

      final Long rtUnitProcedureKey =
          getLongProperty(jmsMessage, MESSAGE_PROPERTY_KEY_RT_UNIT_PROCEDURE_KEY);
      final Long processOrderItemKey =
          getLongProperty(jmsMessage, "ProcessOrderItemKey");

      // The processing type travels as its long value and is mapped back with
      // S88ProcessingType.valueOf. A missing property leaves the type null.
      final Long processingTypeValue =
          getLongProperty(jmsMessage, MESSAGE_PROPERTY_KEY_PROCESSING_TYPE_VALUE);
      final S88ProcessingType processingType =
          (null != processingTypeValue) ? S88ProcessingType.valueOf(processingTypeValue) : null;

      // The base class parses the message type and the reply error text. Both are passed to a new
      // Builder, so the result is a new object and this instance is not changed.
      IPharmaSuiteMessage superMessage = super.fromJMSMessage(jmsMessage);

      // we must parse all base type attributes too!
      return new Builder(superMessage.getMessageType())
          .replyErrorMessage(superMessage.getReplyErrorMessage())
          .rtOperationKey(runtimeOperationKey)
          .parentWorkCenter(parentWorkCenterName)
          .station(stationName)
          .deviceIdentifier(deviceIdentifier)
          .serverSideExecution(isServerSideExecution)
          .errorRequiringRemoveFromCockpit(errorRequiringRemoveFromCockpit)
          .rtUnitProcedureKey(rtUnitProcedureKey)
          .processOrderItemKey(processOrderItemKey)
          .processingType(processingType).build();

    }
    catch (final JMSException jmsException)
    {
      throw new MESRuntimeException(jmsException);
    }
  }

  /**
   * Creates a JMS message for each instance of the OperationMessage.
   *
   *
   * @return A message which will be posted to the JMS queue.
   */
  @Override
  public Message toJMSMessage()
  {
    // The base message is created first so that its own properties are set. The operation
    // properties are then added to the same message.
    final Message message = super.toJMSMessage();

    try
    {
      // Null fields are left out of the message entirely, not written as empty values.
      // fromJMSMessage depends on this.
      if (this.runtimeOperationKey != null)
      {
        message.setLongProperty(MESSAGE_PROPERTY_KEY_RUNTIME_OPERATION_KEY, this.runtimeOperationKey);
      }

      if (this.parentWorkCenterName != null)
      {
        message.setStringProperty(MESSAGE_PROPERTY_KEY_PARENT_WORKCENTER_NAME,
            this.parentWorkCenterName);
      }

      if (this.stationName != null)
      {
        message.setStringProperty(MESSAGE_PROPERTY_KEY_STATION_NAME, this.stationName);
      }

      if (this.deviceIdentifier != null)
      {
        message.setStringProperty(MESSAGE_PROPERTY_KEY_DEVICE_IDENTIFIER, this.deviceIdentifier);
      }

      // Only true is written. false is the default when the property is absent.
      if (this.isServerSideExecution)
      {
        message.setBooleanProperty(MESSAGE_PROPERTY_KEY_IS_SERVER_SIDE_EXECUTION, this.isServerSideExecution);
      }

      if (this.errorRequiringRemoveFromCockpit)
      {
        message.setBooleanProperty(MESSAGE_PROPERTY_KEY_ERROR_REQUIRINING_REMOVE_FROM_COCKPIT,
            this.errorRequiringRemoveFromCockpit);
      }

      if (this.rtUnitProcedureKey != null)
      {
        message.setLongProperty(MESSAGE_PROPERTY_KEY_RT_UNIT_PROCEDURE_KEY, this.rtUnitProcedureKey);
      }

      if (this.processOrderItemKey != null)
      {
        message.setLongProperty("ProcessOrderItemKey", this.processOrderItemKey);
      }

      if (this.processingType != null)
      {
        // Sent as a long so that fromJMSMessage can rebuild it with S88ProcessingType.valueOf.
        message.setLongProperty(MESSAGE_PROPERTY_KEY_PROCESSING_TYPE_VALUE, this.processingType.longValue());
      }

      return message;
    }
    catch (final JMSException jmsException)
    {
      throw new MESRuntimeException(jmsException);
    }
  }

  /**
   * Returns the parent rt procedure using the rt operation of this message.
   *
   * @return Rt procedure belonging to this operation.
   */
  public IMESRtProcedure getRtProcedure()
  {
    // Needs a runtime operation key, as getRuntimeOperation() returns null without one. The
    // procedure is two parent levels above the operation.
    return getRuntimeOperation().getParent().getParent();
  }

  /** Builder of class {@link OperationMessage}. */
  public static class Builder
  {
    private final IMessageType messageType;
    /**
     * Defaults used when a field is never set. Null fields are later omitted from the JMS message.
     */
    private String localizedReplyErrorMessage = null;
    private Long rtOperationKey = null;
    private String parentWorkCenterName = null;
    private String stationName = null;
    private String deviceIdentifier = null;
    /**
     * false by default. In JMS, false is carried by leaving the property out.
     */
    private boolean isServerSideExecution = false;
    private boolean errorRequiringRemoveFromCockpit = false;
    private Long rtUnitProcedureKey = null;
    private Long processOrderItemKey = null;
    private S88ProcessingType processingType = null;

    /**
     * Constructor.
     *
     * @param theMessageType The message type.
     */
    public Builder(final IMessageType theMessageType)
    {
      this.messageType = theMessageType;
    }

    /**
     * Build the {@link OperationMessage}.
     *
     * @return the operation message.
     */
    public OperationMessage build()
    {
      return new OperationMessage(this);
    }

    /**
     * Set the localized error message.
     *
     * @param replyErrorMessage The localized error message.
     * @return This {@link Builder}.
     */
    public Builder replyErrorMessage(final String replyErrorMessage)
    {
      this.localizedReplyErrorMessage = replyErrorMessage;
      return this;
    }

    /**
     * Set the real time operation key.
     *
     * @param theRtOperationKey The real time operation key.
     * @return This {@link Builder}.
     */
    public Builder rtOperationKey(final Long theRtOperationKey)
    {
      this.rtOperationKey = theRtOperationKey;
      return this;
    }

    /**
     * Set the real time unit procedure key.
     *
     * @param theRtUnitProcedureKey The real time unit procedure key.
     * @return This {@link Builder}.
     */
    public Builder rtUnitProcedureKey(final Long theRtUnitProcedureKey)
    {
      this.rtUnitProcedureKey = theRtUnitProcedureKey;
      return this;
    }

    /**
     * Set the process order item key.
     *
     * @param thePOIKey The process order item key.
     * @return This {@link Builder}.
     */
    public Builder processOrderItemKey(final Long thePOIKey)
    {
      this.processOrderItemKey = thePOIKey;
      return this;
    }

    /**
     * Set the processing type.
     *
     * @param theProcessingType The processing type.
     * @return This {@link Builder}.
     */
    public Builder processingType(final S88ProcessingType theProcessingType)
    {
      this.processingType = theProcessingType;
      return this;
    }

    /**
     * Set the parent workcenter name.
     *
     * @param theParentWorkCenterName The workcenter name.
     * @return This {@link Builder}.
     */
    public Builder parentWorkCenter(final String theParentWorkCenterName)
    {
      this.parentWorkCenterName = theParentWorkCenterName;
      return this;
    }

    /**
     * Set the station name.
     *
     * @param theStationName The station name.
     * @return This {@link Builder}.
     */
    public Builder station(final String theStationName)
    {
      this.stationName = theStationName;
      return this;
    }

    /**
     * Set the device identifier.
     *
     * @param theDeviceIdentifier The device identifier.
     * @return This {@link Builder}.
     */
    public Builder deviceIdentifier(final String theDeviceIdentifier)
    {
      this.deviceIdentifier = theDeviceIdentifier;
      return this;
    }

    /**
     * Set it the flag indicating if the related operation should be executed on the RAS.
     *
     * @param flagIsServerSideExecution The flag indicating if the related operation should be
     *     executed on the RAS.
     * @return This {@link Builder}.
     */
    public Builder serverSideExecution(final boolean flagIsServerSideExecution)
    {
      this.isServerSideExecution = flagIsServerSideExecution;
      return this;
    }

    /**
     * Set the flag indicating if the cockpit should remove the component from the component list,
     * because of an error handled by the RAS.
     *
     * @param flagErrorRequiringRemoveFromCockpit The error requiring remove from cockpit flag.
     * @return This {@link Builder}.
     */
    public Builder errorRequiringRemoveFromCockpit(final boolean flagErrorRequiringRemoveFromCockpit)
    {
      this.errorRequiringRemoveFromCockpit = flagErrorRequiringRemoveFromCockpit;
      return this;
    }

    /**
     * Set the real time operation.
     *
     * @param rtOperation The real time operation.
     * @return This {@link Builder}.
     */
    public Builder rtOperation(final IMESRtOperation rtOperation)
    {
      // A null operation leaves all operation related fields at their current values, which are
      // null by default.
      if (rtOperation == null)
      {
        return this;
      }
      else
      {
        // The procedure two levels up supplies the process order item key and the processing type.
        IMESRtProcedure parent = rtOperation.getParent().getParent();
        Long parentProcessOrderItemKey = parent.getProcessOrderItemKey();
        S88ProcessingType processingType = parent.getProcessingType();

        // The server side flag comes from the operation's capability, not from any caller.
        // Workcenter, station and device are not touched here.
        return rtOperationKey(rtOperation.getKey())
            .serverSideExecution(rtOperation.getOperation().hasServerSideExecutionCapability())
            .rtUnitProcedureKey(rtOperation.getParentRtUnitProcedureKey())
            .processOrderItemKey(parentProcessOrderItemKey).processingType(processingType);
      }
    }

    /**
     * Creates an operation message with the passed real time operation and fills the workcenter,
     * station, and deviceidentification from PC Context.
     *
     * @param rtOperation The runtime operation the message has information about.
     * @return This {@link Builder}.
     */
    public Builder rtOperationAndFillWorkCenterStationDevice(final IMESRtOperation rtOperation)
    {
      // With a null operation, nothing is read from the PC context and the builder stays as it is.
      if (rtOperation != null)
      {
        // The workcenter is the one of the station this PC is running on, not the workcenter
        // stored on the operation.
        return rtOperationAndFillWorkCenterStationDevice(
            rtOperation, PCContext.getFunctions().getStation().getWorkCenter());
      }
      else
      {
        return this;
      }
    }

    /**
     * Creates an operation message with the passed real time operation, the passed workcenter and
     * fills station, and deviceidentification from PC Context.
     *
     * @param rtOperation The runtime operation the message has information about.
     * @param workCenter The workcenter where the operation takes place. This information is
     *     normally set, when someone attaches the operation. If you have to send a message with a
     *     given attached workcenter, you can pass this workcenter explicitly with the help of this
     *     method.
     * @return This {@link Builder}.
     */
    public Builder rtOperationAndFillWorkCenterStationDevice(
        final IMESRtOperation rtOperation, final WorkCenter workCenter)
    {
      // With a null operation, the workcenter argument is ignored as well.
      if (rtOperation != null)
      {
        // Station and device always describe this PC, not the operation's own assignment.
        String name = PCContext.getFunctions().getStation().getName();

        IDeviceIdentificationService devIdService =
            ServiceFactory.getService(IDeviceIdentificationService.class);
        String deviceIdentification = devIdService.getDeviceIdentifier();

        Builder builder =
            rtOperation(rtOperation).station(name).deviceIdentifier(deviceIdentification);

        // A null workcenter leaves any parent workcenter name already set on the builder in place.
        if (workCenter != null)
        {
          builder.parentWorkCenter(workCenter.getName());
        }

        return builder;
      }
      else
      {
        return this;
      }
    }

    /**
     * Creates an operation message from the request.
     *
     * @param requestToBuildFrom The request to build the broadcast from.
     * @return This {@link Builder}.
     */
    public Builder createBroadcastMessageFromRequest(final OperationMessage requestToBuildFrom)
    {
      // A null request leaves the builder unchanged, so the broadcast carries only its message
      // type.
      if (requestToBuildFrom != null)
      {
        // Copies every request field except the processing type. Broadcasts built here therefore
        // carry no processing type.
        return replyErrorMessage(requestToBuildFrom.getReplyErrorMessage())
            .rtOperationKey(requestToBuildFrom.getRuntimeOperationKey())
            .serverSideExecution(requestToBuildFrom.isServerSideExecution())
            .parentWorkCenter(requestToBuildFrom.getParentWorkCenterName())
            .station(requestToBuildFrom.getStationName())
            .deviceIdentifier(requestToBuildFrom.getDeviceIdentifier())
            .errorRequiringRemoveFromCockpit(requestToBuildFrom.getErrorRequiresRemoveFromCockpit())
            .rtUnitProcedureKey(requestToBuildFrom.getRtUnitProcedureKey())
            .processOrderItemKey(requestToBuildFrom.getProcessOrderItemKey());
      }
      else
      {
        return this;
      }
    }
  }
}
