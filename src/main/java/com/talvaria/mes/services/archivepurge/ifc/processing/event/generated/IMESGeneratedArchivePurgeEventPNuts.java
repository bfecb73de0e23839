package com.talvaria.mes.services.archivepurge.ifc.processing.event.generated;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;

/**
 * Interface with data access for business object {@code ArchivePurgeEvent}.
 * 
 */
public interface IMESGeneratedArchivePurgeEventPNuts extends IMESATObjectPNuts{
  
  /**
   * Returns the value of attribute {@code User}.
   */
  Response getUser();
  
  /**
   * Returns the value of attribute {@code TimestampEnd}.
   */
  Response getTimestampEnd();
  
  /**
   * Returns the value of attribute {@code TimestampStart}.
   */
  Response getTimestampStart();
  
  /**
   * Returns the value of attribute {@code EventType}.
   */
  Response getEventType();
  
  /**
   * Returns the value of attribute {@code ExecutionType}.
   */
  Response getExecutionType();
  
  /**
   * Returns the value of attribute {@code ObjectDisplayType}.
   */
  Response getObjectDisplayType();
  
  /**
   * Returns the value of attribute {@code ProcessingState}.
   */
  Response getProcessingState();
  
  /**
   * Returns the assigned signature, if any.
   */
  Response getAssignedSignature();
  
  /**
   * Returns the value of attribute {@code EventType} as persistent value.
   */
  Response getEventTypeAsValue();
  
  /**
   * Returns the value of attribute {@code ExecutionType} as persistent value.
   */
  Response getExecutionTypeAsValue();
  
  /**
   * Returns the value of attribute {@code ObjectDisplayType} as persistent value.
   */
  Response getObjectDisplayTypeAsValue();
  
  /**
   * Returns the value of attribute {@code ObjectKey}.
   */
  Response getObjectKey();
  
  /**
   * Returns the value of attribute {@code ProcessingState} as persistent value.
   */
  Response getProcessingStateAsValue();
  
  /**
   * Returns the value of attribute {@code DeviceId}.
   */
  Response getDeviceId();
  
  /**
   * Returns the value of attribute {@code ErrorDetailsInternal}.
   */
  Response getErrorDetailsInternal();
  
  /**
   * Returns the value of attribute {@code ErrorMessage}.
   */
  Response getErrorMessage();
  
  /**
   * Returns the value of attribute {@code EventIdentifier}.
   */
  Response getEventIdentifier();
  
  /**
   * Returns the value of attribute {@code EventType} as localized meaning.
   */
  Response getEventTypeAsMeaning();
  
  /**
   * Returns the value of attribute {@code ExecutionType} as localized meaning.
   */
  Response getExecutionTypeAsMeaning();
  
  /**
   * Returns the value of attribute {@code JobGroupIdentifier}.
   */
  Response getJobGroupIdentifier();
  
  /**
   * Returns the value of attribute {@code ObjectContext}.
   */
  Response getObjectContext();
  
  /**
   * Returns the value of attribute {@code ObjectDisplayType} as localized meaning.
   */
  Response getObjectDisplayTypeAsMeaning();
  
  /**
   * Returns the value of attribute {@code ObjectIdentifier}.
   */
  Response getObjectIdentifier();
  
  /**
   * Returns the value of attribute {@code ObjectRevision}.
   */
  Response getObjectRevision();
  
  /**
   * Returns the value of attribute {@code ObjectStatus}.
   */
  Response getObjectStatus();
  
  /**
   * Returns the value of attribute {@code ObjectSubtype}.
   */
  Response getObjectSubtype();
  
  /**
   * Returns the value of attribute {@code ObjectType}.
   */
  Response getObjectType();
  
  /**
   * Returns the value of attribute {@code ProcessingState} as localized meaning.
   */
  Response getProcessingStateAsMeaning();
  
  /**
   * Returns the value of attribute {@code ProcessorDetails}.
   */
  Response getProcessorDetails();
  
  /**
   * Returns the value of attribute {@code SignatureComment}.
   */
  Response getSignatureComment();
  
  /**
   * Returns the value of attribute {@code SignatureData}.
   */
  Response getSignatureData();
  
  /**
   * Returns the value of attribute {@code UserData}.
   */
  Response getUserData();
  
  /**
   * Changes the value of attribute {@code AssignedSignature}.
   */
  Response setAssignedSignature(IMESSignature assignedSignature);
  
  /**
   * Changes the value of attribute {@code DeviceId}.
   */
  Response setDeviceId(String deviceId);
  
  /**
   * Changes the value of attribute {@code ErrorDetailsInternal}.
   */
  Response setErrorDetailsInternal(String errorDetailsInternal);
  
  /**
   * Changes the value of attribute {@code ErrorMessage}.
   */
  Response setErrorMessage(String errorMessage);
  
  /**
   * Changes the value of attribute {@code EventIdentifier}.
   */
  Response setEventIdentifier(String eventIdentifier);
  
  /**
   * Changes the value of attribute {@code EventType}.
   */
  Response setEventType(IMESChoiceElement eventType);
  
  /**
   * Changes the value of attribute {@code EventType} as localized meaning.
   */
  Response setEventTypeAsMeaning(String eventTypeAsMeaning);
  
  /**
   * Changes the value of attribute {@code EventType} as persistent value.
   */
  Response setEventTypeAsValue(Long eventTypeAsValue);
  
  /**
   * Changes the value of attribute {@code ExecutionType}.
   */
  Response setExecutionType(IMESChoiceElement executionType);
  
  /**
   * Changes the value of attribute {@code ExecutionType} as localized meaning.
   */
  Response setExecutionTypeAsMeaning(String executionTypeAsMeaning);
  
  /**
   * Changes the value of attribute {@code ExecutionType} as persistent value.
   */
  Response setExecutionTypeAsValue(Long executionTypeAsValue);
  
  /**
   * Changes the value of attribute {@code JobGroupIdentifier}.
   */
  Response setJobGroupIdentifier(String jobGroupIdentifier);
  
  /**
   * Changes the value of attribute {@code ObjectContext}.
   */
  Response setObjectContext(String objectContext);
  
  /**
   * Changes the value of attribute {@code ObjectDisplayType}.
   */
  Response setObjectDisplayType(IMESChoiceElement objectDisplayType);
  
  /**
   * Changes the value of attribute {@code ObjectDisplayType} as localized meaning.
   */
  Response setObjectDisplayTypeAsMeaning(String objectDisplayTypeAsMeaning);
  
  /**
   * Changes the value of attribute {@code ObjectDisplayType} as persistent value.
   */
  Response setObjectDisplayTypeAsValue(Long objectDisplayTypeAsValue);
  
  /**
   * Changes the value of attribute {@code ObjectIdentifier}.
   */
  Response setObjectIdentifier(String objectIdentifier);
  
  /**
   * Changes the value of attribute {@code ObjectKey}.
   */
  Response setObjectKey(Long objectKey);
  
  /**
   * Changes the value of attribute {@code ObjectRevision}.
   */
  Response setObjectRevision(String objectRevision);
  
  /**
   * Changes the value of attribute {@code ObjectStatus}.
   */
  Response setObjectStatus(String objectStatus);
  
  /**
   * Changes the value of attribute {@code ObjectSubtype}.
   */
  Response setObjectSubtype(String objectSubtype);
  
  /**
   * Changes the value of attribute {@code ObjectType}.
   */
  Response setObjectType(String objectType);
  
  /**
   * Changes the value of attribute {@code ProcessingState}.
   */
  Response setProcessingState(IMESChoiceElement processingState);
  
  /**
   * Changes the value of attribute {@code ProcessingState} as localized meaning.
   */
  Response setProcessingStateAsMeaning(String processingStateAsMeaning);
  
  /**
   * Changes the value of attribute {@code ProcessingState} as persistent value.
   */
  Response setProcessingStateAsValue(Long processingStateAsValue);
  
  /**
   * Changes the value of attribute {@code ProcessorDetails}.
   */
  Response setProcessorDetails(String processorDetails);
  
  /**
   * Changes the value of attribute {@code SignatureComment}.
   */
  Response setSignatureComment(String signatureComment);
  
  /**
   * Changes the value of attribute {@code SignatureData}.
   */
  Response setSignatureData(String signatureData);
  
  /**
   * Changes the value of attribute {@code TimestampEnd}.
   */
  Response setTimestampEnd(Time timestampEnd);
  
  /**
   * Changes the value of attribute {@code TimestampStart}.
   */
  Response setTimestampStart(Time timestampStart);
  
  /**
   * Changes the value of attribute {@code User}.
   */
  Response setUser(User user);
  
  /**
   * Changes the value of attribute {@code UserData}.
   */
  Response setUserData(String userData);
}
