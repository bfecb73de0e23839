/*
 * Turns a recorded exception and its S88 execution context into a B2MML ProcessRecordedException
 * document and wraps it in an outgoing message, and wraps received ConfirmRecordedException
 * documents as response messages. The request path runs from
 * createProcessExceptionRecordExternalMessage into buildXMLObjectToSend. That method fills the
 * application area with the configured sender and receiver names, then the data area with order,
 * batch, description, choice elements, signatures, station and work center, then any extra
 * information. Three services are looked up once when the enum class is initialised and are shared
 * by both constants, and each constant carries the channel it belongs to.
 */
package com.talvaria.mes.services.s88.ifc.messaging.externalexceptionhandling;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.messaging.ifc.IMessageType;
import com.talvaria.mes.commons.messaging.ifc.MessageChannelType;
import com.talvaria.mes.services.commons.ifc.CommonXMLTypeHelper;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.IS88ExternalExceptionHandlingService;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.mesa.xml.b2MMLV0600.ConfirmRecordedExceptionDocument;
import org.mesa.xml.b2MMLV0600.DateTimeType;
import org.mesa.xml.b2MMLV0600.IdentifierType;
import org.mesa.xml.b2MMLV0600.NameType;
import org.mesa.xml.b2MMLV0600.OtherInformationType;
import org.mesa.xml.b2MMLV0600.PersonnelIdentificationManifestType;
import org.mesa.xml.b2MMLV0600.ProcessRecordedExceptionDataAreaType;
import org.mesa.xml.b2MMLV0600.ProcessRecordedExceptionDocument;
import org.mesa.xml.b2MMLV0600.ProcessRecordedExceptionType;
import org.mesa.xml.b2MMLV0600.TextType;
import org.mesa.xml.b2MMLV0600.TransApplicationAreaType;
import org.mesa.xml.b2MMLV0600.TransReceiverType;
import org.mesa.xml.b2MMLV0600.TransSenderType;
import org.mesa.xml.b2MMLV0600AllExtensions.ChoiceElementType;

/**
 * Each constant is bound to the channel constant of the same name. The constant name serves as the
 * message type, and the channel name serves as the channel.
 */
public enum ExternalExceptionHandlingMessageFactory implements IMessageType
{
  PROCESS_EXCEPTION_RECORD_EXTERNALLY_REQUEST(ExternalExceptionHandlingMessageChannel.PROCESS_EXCEPTION_RECORD_EXTERNALLY_REQUEST),
  EXCEPTION_RECORD_EXTERNAL_RESPONSE(ExternalExceptionHandlingMessageChannel.EXCEPTION_RECORD_EXTERNAL_RESPONSE);

  private static final Log                                LOGGER                                      = LogFactory.getLog(ExternalExceptionHandlingMessageFactory.class);

  /**
   * Looked up once when the enum class is initialised and shared by both constants.
   */
  private static final IS88ExecutionService               S88_EXECUTION_SERVICE                       = ServiceFactory.getService(IS88ExecutionService.class);
  private static final IS88ExceptionRecordingService      S88_EXCEPTION_RECORDING_SERVICE             = ServiceFactory.getService(IS88ExceptionRecordingService.class);
  private static final IS88ExternalExceptionHandlingService S88_EXTERNAL_EXCEPTION_HANDLING_SERVICE   = ServiceFactory.getService(IS88ExternalExceptionHandlingService.class);

  /**
   * Prefix for the configuration keys read by getExternalExceptionHandlingSender and
   * getExternalExceptionHandlingReceiver.
   */
  private static final String                             CONFIG_PATH                                 = "LibraryHolder/services-S88-ifc.jar/";
  private static final String                             EXTERNAL_EXCEPTION_HANDLING_SENDER_CONFIG_PATH = CONFIG_PATH + "ExternalExceptionHandlingSender";
  private static final String                             EXTERNAL_EXCEPTION_HANDLING_RECEIVER_CONFIG_PATH = CONFIG_PATH + "ExternalExceptionHandlingReceiver";

  /**
   * Set once in the constructor; it supplies both the channel name and the channel type.
   */
  private ExternalExceptionHandlingMessageChannel         channel;

  ExternalExceptionHandlingMessageFactory(final ExternalExceptionHandlingMessageChannel messageChannel)
  {
    this.channel = messageChannel;
  }

  @Override
  public String getMessageType()
  {
    return this.name();
  }

  public String getMessageChannel()
  {
    return this.channel.name();
  }

  @Override
  public MessageChannelType getMessageChannelType()
  {
    return this.channel.getChannelType();
  }

  /**
   * A null exceptionRecord yields a message with a null document, and no service is called in that
   * case. Otherwise the external handling service supplies the key-value map that ends up in
   * OtherInformations.
   */
  public ProcessExceptionRecordExternallyMessage createProcessExceptionRecordExternalMessage(final IMESExceptionRecord exceptionRecord, //
      final IS88ExceptionRecordContext context)
  {
    if (exceptionRecord == null)
    {
      return new ProcessExceptionRecordExternallyMessage(this, null);
    }
    final ProcessRecordedExceptionDocument document = buildXMLObjectToSend(exceptionRecord, //
        context, S88_EXTERNAL_EXCEPTION_HANDLING_SERVICE.getOtherInformation(exceptionRecord, context));
    return new ProcessExceptionRecordExternallyMessage(this, document);
  }

  /**
   * The steps follow the document layout: application area, then data area, then the optional
   * other information. The finished document is logged at debug level before it is returned.
   */
  private ProcessRecordedExceptionDocument buildXMLObjectToSend(final IMESExceptionRecord exceptionRecord, //
      final IS88ExceptionRecordContext context, //
      final Map<String, Object> otherInformation)
  {
    final ProcessRecordedExceptionDocument document = ProcessRecordedExceptionDocument.Factory.newInstance();
    final ProcessRecordedExceptionType processRecordedException = document.addNewProcessRecordedException();
    // The receiver name is read from configuration on every call and defaults to "QMS".
    fillApplicationArea(processRecordedException.addNewApplicationArea(), getExternalExceptionHandlingReceiver());
    fillException(processRecordedException.addNewDataArea(), exceptionRecord, context);
    // The helper's result is attached only when it is non-null, so the element is left out rather
    // than written empty.
    final OtherInformationType otherInformations = createOtherInformation(otherInformation);
    if (otherInformations != null)
    {
      processRecordedException.setOtherInformations(otherInformations);
    }

    LOGGER.debug(document);

    return document;
  }

  private void fillApplicationArea(final TransApplicationAreaType applicationArea, //
      final String receiverName)
  {
    // The receiver (the external system)
    final TransReceiverType receiver = applicationArea.addNewReceiver();
    final IdentifierType receiverId = IdentifierType.Factory.newInstance();
    receiverId.setStringValue(receiverName);
    receiver.setLogicalID(receiverId);
    // The sender (this MES system)
    final TransSenderType sender = applicationArea.addNewSender();
    final IdentifierType senderId = IdentifierType.Factory.newInstance();
    senderId.setStringValue(getExternalExceptionHandlingSender());
    sender.setLogicalID(senderId);
  }

  /**
   * Requires a non-null record and a non-null context, and the context must yield a process order
   * item.
   */
  private void fillException(final ProcessRecordedExceptionDataAreaType xmlException, //
      final IMESExceptionRecord exceptionRecord, //
      final IS88ExceptionRecordContext context)
  {
    // The record's communication id fills PSUniqueExceptionID, while its identifier goes into
    // ExceptionIdentifier further down.
    xmlException.setPSUniqueExceptionID(convertIdentifier(exceptionRecord.getCommunicationId()));
    final ProcessOrderItem processOrderItem = context.getProcessOrderItem();
    xmlException.setOrderOrWorkflowIdentifier(convertIdentifier(processOrderItem.getName()));
    // The processing type stored on the order item must be the exact name of an S88ProcessingType
    // constant, or valueOf throws IllegalArgumentException.
    final S88ProcessingType processingType = S88ProcessingType.valueOf(//
        MESNamedUDAProcessOrderItem.getProcessingType(processOrderItem));
    // Batch and material number are written only for non-workflow orders that have a batch. A
    // workflow order or a missing batch leaves both elements out.
    if (S88ProcessingType.WORKFLOW != processingType)
    {
      final Batch batch = MESNamedUDAProcessOrderItem.getBatch(processOrderItem);
      if (batch != null)
      {
        xmlException.setTargetBatchIdentifier(convertIdentifier(batch.getName()));
        xmlException.setTargetMaterialNumber(convertIdentifier(batch.getPartNumber()));
      }
    }
    xmlException.setExceptionIdentifier(convertIdentifier(exceptionRecord.getIdentifier()));
    // The recording service combines the record with its comments into the description. The
    // reference is the context rendered as text by the execution service.
    xmlException.setExceptionDescription(convertText(S88_EXCEPTION_RECORDING_SERVICE.//
        getCompleteExceptionDescription(exceptionRecord, exceptionRecord.getExceptionComments())));
    xmlException.setExceptionReference(convertText(S88_EXECUTION_SERVICE.getExceptionRecordContextString(context)));
    // Risk class and category are converted without a check, so both must be set on the record,
    // because convertChoiceElement dereferences them.
    xmlException.setExceptionRiskChoiceElement(convertChoiceElement(exceptionRecord.getRiskClass()));
    xmlException.setExceptionCategoryChoiceElement(convertChoiceElement(exceptionRecord.getExceptionCategory()));
    final IMESChoiceElement excClassification = exceptionRecord.getExcClassification();
    // The classification is sent only when the record has one and the feature is activated. If
    // either condition fails, the element is omitted.
    if ((excClassification != null) && S88_EXCEPTION_RECORDING_SERVICE.isExceptionClassificationActivated())
    {
      xmlException.setExceptionClassificationChoiceElement(convertChoiceElement(excClassification));
    }

    final List<PersonnelIdentificationManifestType> signatures = convertExceptionSignatures(exceptionRecord);
    // get(0) always finds an entry because convertActualSignatures always adds a first signature.
    // A second entry exists only when the e-signature names a second user.
    xmlException.setExceptionFirstSignature(signatures.get(0));
    if (signatures.size() > 1)
    {
      xmlException.setExceptionSecondSignature(signatures.get(1));
    }

    // The station comes from the current session, not from the context, and is written only when
    // present.
    final Station station = getStation(context);
    if (station != null)
    {
      xmlException.setStationIdentifier(convertIdentifier(station.getName()));
    }

    final WorkCenter workCenter = getWorkCenter(context);
    // Unlike the station, the work center element is always written, with an empty string when no
    // work center can be resolved from the context.
    xmlException.setWorkCenterIdentifier(convertIdentifier(workCenter != null ? workCenter.getName() : ""));

  }

  private OtherInformationType createOtherInformation(final Map<String, Object> otherInformation)
  {
    return CommonXMLTypeHelper.createOtherInformation(otherInformation);
  }

  /**
   * Wraps a plain string in a fresh XMLBeans element so that it can be handed to a setter;
   * convertText does the same for text elements.
   */
  private IdentifierType convertIdentifier(final String value)
  {
    final IdentifierType identifier = IdentifierType.Factory.newInstance();
    identifier.setStringValue(value);
    return identifier;
  }

  private TextType convertText(final String value)
  {
    final TextType text = TextType.Factory.newInstance();
    text.setStringValue(value);
    return text;
  }

  /**
   * Copies the list name, meaning, localized text and value. The element and its choice list must
   * both be non-null.
   */
  private ChoiceElementType convertChoiceElement(final IMESChoiceElement mesChoiceElement)
  {
    final ChoiceElementType choiceElement = ChoiceElementType.Factory.newInstance();
    choiceElement.setChoiceListName(mesChoiceElement.getChoiceList().getName());
    choiceElement.setMeaning(mesChoiceElement.getMeaning());
    choiceElement.setLocalized(mesChoiceElement.getLocalizedMessage());
    choiceElement.setValue(mesChoiceElement.getValue());
    return choiceElement;
  }

  /**
   * Each signature gets the record key as its record reference before its checksum is computed,
   * because the checksum reads that reference.
   */
  private List<PersonnelIdentificationManifestType> convertExceptionSignatures(//
      final IMESExceptionRecord exceptionRecord//
  )
  {
    final List<PersonnelIdentificationManifestType> signatures = convertActualSignatures(exceptionRecord);

    for (final PersonnelIdentificationManifestType signature : signatures)
    {
      // For example, a record key of 42 becomes the identifier "42" on every signature of that
      // record.
      signature.setRecordReference(convertIdentifier(String.valueOf(exceptionRecord.getKey())));
      generateChangeIndicationCheckSum(signature);
    }
    return signatures;
  }

  /**
   * Builds one or two signature entries. The first is either a system placeholder or the first
   * signer. The second is added only when the e-signature names a second user.
   */
  private List<PersonnelIdentificationManifestType> convertActualSignatures(//
      final IMESExceptionRecord exceptionRecord//
  )
  {
    final List<PersonnelIdentificationManifestType> signatures = new ArrayList<PersonnelIdentificationManifestType>();

    // the first signature
    final PersonnelIdentificationManifestType signature = PersonnelIdentificationManifestType.Factory.newInstance();
    final IMESSignature eSignature = exceptionRecord.getESignature();
    // A system-triggered record without an e-signature gets a placeholder: its creation time, the
    // localized system signer label as its only name, and the localized not-applicable text as its
    // reason. A system-triggered record that carries an e-signature is handled like a manual one.
    if (exceptionRecord.isSystemTriggered() && eSignature == null)
    {
      signature.setTimeStamp(convertTime(exceptionRecord.getCreationTime()));
      signature.addNewName().setStringValue(getInfoForSystemTriggeredException());
      final String localizedMessage = I18nMessageUtility.getLocalizedMessage("ui_Common", "notApplicable_Label");
      signature.addNewReason().setStringValue(localizedMessage);

    }
    else
    {
      // Expects a record that is not in the placeholder case to carry an e-signature, since
      // convertFirstSignature reads it directly.
      convertFirstSignature(signature, eSignature);
    }
    signatures.add(signature);

    // and possibly a second signature
    if ((eSignature != null) && (getSecondSignerUserName(eSignature) != null))
    {
      // The second entry draws on the second-signer fields of the same e-signature: timestamp2,
      // username2, reason2 and description2.
      final PersonnelIdentificationManifestType secondSignature = PersonnelIdentificationManifestType.Factory.newInstance();
      convertSecondSignature(secondSignature, eSignature);
      signatures.add(secondSignature);
    }

    return signatures;
  }

  /**
   * Names are added in a fixed order: user name, then the "first last" full name, then the email
   * if the user has one. The checksum later reads the first name entry, so the user name must stay
   * first.
   */
  private void convertFirstSignature(//
      final PersonnelIdentificationManifestType performerPersIdentificationManifest, //
      final IMESSignature eSig)
  {
    performerPersIdentificationManifest.setTimeStamp(convertTime(eSig.getTimestamp()));
    performerPersIdentificationManifest.addNewName().setStringValue(getFirstSignerUserName(eSig));
    performerPersIdentificationManifest.addNewName().setStringValue(getFirstSignerFullName(eSig));
    // Looks up the user by login name. An unknown name throws and aborts the whole document build.
    final String mailAddressOfUser = getMailAddressOfUser(eSig.getUsername());
    if (!StringUtils.isEmpty(mailAddressOfUser))
    {
      performerPersIdentificationManifest.addNewName().setStringValue(mailAddressOfUser);
    }
    // Reason and description are added only when they are set, so the checksum falls back to an
    // empty reason when none is present.
    if (eSig.getReason() != null)
    {
      performerPersIdentificationManifest.addNewReason().setStringValue(eSig.getReason());
    }
    if (eSig.getDescription() != null)
    {
      performerPersIdentificationManifest.addNewDescription().setStringValue(eSig.getDescription());
    }
  }

  /**
   * Mirrors convertFirstSignature for the second signer, with the same name order and the same
   * optional fields.
   */
  private void convertSecondSignature(//
      final PersonnelIdentificationManifestType secondPersIdentificationManifest, //
      final IMESSignature eSig)
  {
    secondPersIdentificationManifest.setTimeStamp(convertTime(eSig.getTimestamp2()));
    secondPersIdentificationManifest.addNewName().setStringValue(getSecondSignerUserName(eSig));
    secondPersIdentificationManifest.addNewName().setStringValue(getSecondSignerFullName(eSig));
    final String mailAddressOfUser = getMailAddressOfUser(eSig.getUsername2());
    if (!StringUtils.isEmpty(mailAddressOfUser))
    {
      secondPersIdentificationManifest.addNewName().setStringValue(mailAddressOfUser);
    }
    if (eSig.getReason2() != null)
    {
      secondPersIdentificationManifest.addNewReason().setStringValue(eSig.getReason2());
    }
    if (eSig.getDescription2() != null)
    {
      secondPersIdentificationManifest.addNewDescription().setStringValue(eSig.getDescription2());
    }
  }

  /**
   * A null time is passed on as a null calendar value, and the element is still created.
   */
  private DateTimeType convertTime(final Time time)
  {
    final DateTimeType dateTime = DateTimeType.Factory.newInstance();
    dateTime.setCalendarValue(time == null ? null : time.getCalendar());
    return dateTime;
  }

  /**
   * Localized label used as the signer name for system-triggered records without an e-signature.
   */
  private String getInfoForSystemTriggeredException()
  {
    return I18nMessageUtility.getLocalizedMessage("ui_Signatures", "SystemLoggingSignature_DisplayUsername");
  }

  /**
   * Returns the user's email, which callers add only when it is non-empty. Throws
   * IllegalArgumentException when no user exists for the name.
   */
  private String getMailAddressOfUser(final String userName)
  {
    final User user = PCContext.getFunctions().getUser(userName);

    if (user != null)
    {
      return user.getEmail();
    }
    else
    {
      throw new IllegalArgumentException("invalid user name" + userName);
    }
  }

  /**
   * Ignores the context and returns the station of the current session, which may be null.
   */
  private Station getStation(final IS88ExceptionRecordContext context)
  {
    return PCContext.getFunctions().getStation();
  }

  /**
   * Resolves the work center by kind of context. A phase uses its own and otherwise its parent's,
   * an operation template uses its own, an operation always asks its parent, and a unit procedure
   * uses its own. A null context yields null, which also ends the recursion when a parent is null.
   */
  private WorkCenter getWorkCenter(final IS88ExceptionRecordContext context)
  {
    if (context == null)
    {
      return null;
    }
    else
    {
      if (context instanceof IMESRtPhase)
      {
        final IMESRtPhase phase = (IMESRtPhase) context;
        WorkCenter workCenter = phase.getWorkCenter();
        if (workCenter == null)
        {
          // For example, a phase without a work center whose parent resolves to one returns that
          // work center; if the parent is null, the result is null.
          workCenter = getWorkCenter(phase.getParent());
        }
        return workCenter;
      }
      else
      {
        if (context instanceof IMESOperationRtTemplate)
        {
          return ((IMESOperationRtTemplate) context).getWorkCenter();
        }
        else
        {
          if (context instanceof IMESRtOperation)
          {
            return getWorkCenter(((IMESRtOperation) context).getParent());
          }
          else
          {
            if (context instanceof IMESRtUnitProcedure)
            {
              return ((IMESRtUnitProcedure) context).getWorkCenter();
            }
          }
        }
      }
    }

    // Reached only for a non-null context that matches none of the four kinds.
    throw new MESRuntimeException("unknown subclass of IS88ExceptionRecordContext " + context.getClass().getSimpleName() + ": " + context);
  }

  /**
   * Takes the MD5 hex digest of the first name entry, the record reference and the reason (empty
   * when absent), joined without separators, and stores it as ChangeIndication. For example, name
   * "op1", reference "42" and reason "Verified" hash the string "op142Verified". The name list
   * must be non-empty and the record reference set before this runs.
   */
  private void generateChangeIndicationCheckSum(final PersonnelIdentificationManifestType personnelIdentificationManifest)
  {
    final NameType name = personnelIdentificationManifest.getNameList().get(0);
    final IdentifierType recordReference = personnelIdentificationManifest.getRecordReference();
    final String reason = personnelIdentificationManifest.isSetReason() ? personnelIdentificationManifest.getReason().getStringValue() : "";
    final String checkSum = DigestUtils.md5Hex(name.getStringValue() + recordReference.getStringValue() + reason);
    personnelIdentificationManifest.setChangeIndication(checkSum);
  }

  /**
   * Wraps a received confirmation document as it is, without checking it.
   */
  public ExceptionRecordExternalResponseMessage createExceptionRecordExternalResponseMessage(final ConfirmRecordedExceptionDocument xmlExternalResponse)
  {
    return new ExceptionRecordExternalResponseMessage(this, xmlExternalResponse);
  }

  /**
   * Returns a response message with a null document.
   */
  public ExceptionRecordExternalResponseMessage createTemplateForListener()
  {
    return new ExceptionRecordExternalResponseMessage(this, null);
  }

  private String getFirstSignerUserName(final IMESSignature eSig)
  {
    return eSig.getUsername();
  }

  /**
   * Joins first and last name with one space, so "Ann" and "Lee" give "Ann Lee".
   */
  private String getFirstSignerFullName(final IMESSignature eSig)
  {
    return eSig.getUserFirstName() + " " + eSig.getUserLastName();
  }

  private String getSecondSignerUserName(final IMESSignature eSig)
  {
    return eSig.getUsername2();
  }

  private String getSecondSignerFullName(final IMESSignature eSig)
  {
    return eSig.getUser2FirstName() + " " + eSig.getUser2LastName();
  }
  
  /**
   * Package-visible; reads this system's logical sender name from configuration and defaults to
   * "MES".
   */
  static String getExternalExceptionHandlingSender()
  {
    return MESConfiguration.getMESConfiguration().getString(EXTERNAL_EXCEPTION_HANDLING_SENDER_CONFIG_PATH, "MES", //
        "Defines the logical name of this PharmaSuite system that sends exceptions to an external system.");
  }
  
  /**
   * Same lookup for the receiver's logical name, which defaults to "QMS".
   */
  static String getExternalExceptionHandlingReceiver()
  {
    return MESConfiguration.getMESConfiguration().getString(EXTERNAL_EXCEPTION_HANDLING_RECEIVER_CONFIG_PATH, "QMS", //
        "Defines the logical name of the external system that receives exceptions from this PharmaSuite system and responds to them.");
  }
}
