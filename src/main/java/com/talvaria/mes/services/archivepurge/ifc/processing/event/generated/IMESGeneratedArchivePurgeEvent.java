/*
 * Declares the persisted shape of an archive/purge event record. For each property it gives a
 * property name, a logical column name and a physical SQL column name, followed by typed getters
 * and setters over those properties. Referring to these constants instead of literal strings keeps
 * queries and filters in step with the column names. Each choice-list property is offered three
 * ways: as the IMESChoiceElement itself, as its meaning text and as its Long value.
 */
package com.talvaria.mes.services.archivepurge.ifc.processing.event.generated;

import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;

/**
 * Interface to access Archive/Purge Event (AT: X_ArchivePurgeEvent).<br><br>
 * <i>This interface is generated, and for internal usage only!!<br>
 * Do NOT add/change anything here in any way!</i>
 *
 */
public interface IMESGeneratedArchivePurgeEvent extends  IMESATObject {     

    /**
     * SQL_TABLE_NAME is the definition name with an "AT_" prefix added, giving the table that
     * holds these records.
     */
    public static final String ATDEFINITION_NAME = "X_ArchivePurgeEvent";
    public static final String SQL_TABLE_NAME = "AT_X_ArchivePurgeEvent";
    /**
     * Each property has three constants in a fixed order. PROP_NAME_ is the bean property behind
     * the getter and setter below, COL_NAME_ is "X_" plus that property name, and SQL_COL_NAME_
     * adds a suffix to COL_NAME_. For example, assignedSignature gives X_assignedSignature and
     * X_assignedSignature_64.
     */
    public static final String PROP_NAME_ASSIGNEDSIGNATURE = "assignedSignature";
    public static final String SQL_COL_NAME_ASSIGNEDSIGNATURE = "X_assignedSignature_64";
    public static final String COL_NAME_ASSIGNEDSIGNATURE = "X_assignedSignature";
    public static final String PROP_NAME_DEVICEID = "deviceId";
    /**
     * String properties such as deviceId take an "_S" suffix on the SQL column, giving
     * X_deviceId_S from X_deviceId.
     */
    public static final String SQL_COL_NAME_DEVICEID = "X_deviceId_S";
    public static final String COL_NAME_DEVICEID = "X_deviceId";
    public static final String PROP_NAME_ERRORDETAILSINTERNAL = "errorDetailsInternal";
    public static final String SQL_COL_NAME_ERRORDETAILSINTERNAL = "X_errorDetailsInternal_S";
    public static final String COL_NAME_ERRORDETAILSINTERNAL = "X_errorDetailsInternal";
    public static final String PROP_NAME_ERRORMESSAGE = "errorMessage";
    public static final String SQL_COL_NAME_ERRORMESSAGE = "X_errorMessage_S";
    public static final String COL_NAME_ERRORMESSAGE = "X_errorMessage";
    public static final String PROP_NAME_EVENTIDENTIFIER = "eventIdentifier";
    public static final String SQL_COL_NAME_EVENTIDENTIFIER = "X_eventIdentifier_S";
    public static final String COL_NAME_EVENTIDENTIFIER = "X_eventIdentifier";
    public static final String PROP_NAME_EVENTTYPE = "eventType";
    /**
     * The choice-list properties eventType, executionType, objectDisplayType and processingState
     * all take an "_I" suffix on the SQL column instead of "_S".
     */
    public static final String SQL_COL_NAME_EVENTTYPE = "X_eventType_I";
    public static final String COL_NAME_EVENTTYPE = "X_eventType";
    public static final String PROP_NAME_EXECUTIONTYPE = "executionType";
    public static final String SQL_COL_NAME_EXECUTIONTYPE = "X_executionType_I";
    public static final String COL_NAME_EXECUTIONTYPE = "X_executionType";
    public static final String PROP_NAME_JOBGROUPIDENTIFIER = "jobGroupIdentifier";
    public static final String SQL_COL_NAME_JOBGROUPIDENTIFIER = "X_jobGroupIdentifier_S";
    public static final String COL_NAME_JOBGROUPIDENTIFIER = "X_jobGroupIdentifier";
    public static final String PROP_NAME_OBJECTCONTEXT = "objectContext";
    public static final String SQL_COL_NAME_OBJECTCONTEXT = "X_objectContext_S";
    public static final String COL_NAME_OBJECTCONTEXT = "X_objectContext";
    public static final String PROP_NAME_OBJECTDISPLAYTYPE = "objectDisplayType";
    public static final String SQL_COL_NAME_OBJECTDISPLAYTYPE = "X_objectDisplayType_I";
    public static final String COL_NAME_OBJECTDISPLAYTYPE = "X_objectDisplayType";
    public static final String PROP_NAME_OBJECTIDENTIFIER = "objectIdentifier";
    public static final String SQL_COL_NAME_OBJECTIDENTIFIER = "X_objectIdentifier_S";
    public static final String COL_NAME_OBJECTIDENTIFIER = "X_objectIdentifier";
    public static final String PROP_NAME_OBJECTKEY = "objectKey";
    /**
     * objectKey is the only plain Long property, and it shares the "_I" suffix with the
     * choice-list columns.
     */
    public static final String SQL_COL_NAME_OBJECTKEY = "X_objectKey_I";
    public static final String COL_NAME_OBJECTKEY = "X_objectKey";
    public static final String PROP_NAME_OBJECTREVISION = "objectRevision";
    public static final String SQL_COL_NAME_OBJECTREVISION = "X_objectRevision_S";
    public static final String COL_NAME_OBJECTREVISION = "X_objectRevision";
    public static final String PROP_NAME_OBJECTSTATUS = "objectStatus";
    public static final String SQL_COL_NAME_OBJECTSTATUS = "X_objectStatus_S";
    public static final String COL_NAME_OBJECTSTATUS = "X_objectStatus";
    public static final String PROP_NAME_OBJECTSUBTYPE = "objectSubtype";
    public static final String SQL_COL_NAME_OBJECTSUBTYPE = "X_objectSubtype_S";
    public static final String COL_NAME_OBJECTSUBTYPE = "X_objectSubtype";
    public static final String PROP_NAME_OBJECTTYPE = "objectType";
    public static final String SQL_COL_NAME_OBJECTTYPE = "X_objectType_S";
    public static final String COL_NAME_OBJECTTYPE = "X_objectType";
    public static final String PROP_NAME_PROCESSINGSTATE = "processingState";
    public static final String SQL_COL_NAME_PROCESSINGSTATE = "X_processingState_I";
    public static final String COL_NAME_PROCESSINGSTATE = "X_processingState";
    public static final String PROP_NAME_PROCESSORDETAILS = "processorDetails";
    public static final String SQL_COL_NAME_PROCESSORDETAILS = "X_processorDetails_S";
    public static final String COL_NAME_PROCESSORDETAILS = "X_processorDetails";
    public static final String PROP_NAME_SIGNATURECOMMENT = "signatureComment";
    public static final String SQL_COL_NAME_SIGNATURECOMMENT = "X_signatureComment_S";
    public static final String COL_NAME_SIGNATURECOMMENT = "X_signatureComment";
    public static final String PROP_NAME_SIGNATUREDATA = "signatureData";
    public static final String SQL_COL_NAME_SIGNATUREDATA = "X_signatureData_S";
    public static final String COL_NAME_SIGNATUREDATA = "X_signatureData";
    public static final String PROP_NAME_TIMESTAMPEND = "timestampEnd";
    /**
     * For both timestamps only the SQL constant differs from the usual pattern: its name ends in
     * _UTC and its value in "_u". The property and logical column names are formed like the
     * others.
     */
    public static final String SQL_COL_NAME_TIMESTAMPEND_UTC = "X_timestampEnd_u";
    public static final String COL_NAME_TIMESTAMPEND = "X_timestampEnd";
    public static final String PROP_NAME_TIMESTAMPSTART = "timestampStart";
    public static final String SQL_COL_NAME_TIMESTAMPSTART_UTC = "X_timestampStart_u";
    public static final String COL_NAME_TIMESTAMPSTART = "X_timestampStart";
    public static final String PROP_NAME_USER = "user";
    /**
     * Like assignedSignature, the user column ends in a numeric suffix rather than "_S" or "_I",
     * so SQL must use this value exactly as declared.
     */
    public static final String SQL_COL_NAME_USER = "X_user_48";
    public static final String COL_NAME_USER = "X_user";
    public static final String PROP_NAME_USERDATA = "userData";
    public static final String SQL_COL_NAME_USERDATA = "X_userData_S";
    public static final String COL_NAME_USERDATA = "X_userData";

    /**
     * The signature is held as an IMESSignature object; signatureComment and signatureData further
     * down are separate String properties with their own columns.
     */
    public IMESSignature getAssignedSignature();
    public void setAssignedSignature(IMESSignature assignedSignature);
    public String getDeviceId();
    public void setDeviceId(String deviceId);
    public String getErrorDetailsInternal();
    public void setErrorDetailsInternal(String errorDetailsInternal);
    /**
     * Has the same signature as IArchivePurgeProcessingResult.getErrorMessage(), so in
     * IMESArchivePurgeEvent one method answers both; errorDetailsInternal above is a different
     * column.
     */
    public String getErrorMessage();
    public void setErrorMessage(String errorMessage);
    public String getEventIdentifier();
    public void setEventIdentifier(String eventIdentifier);
    /**
     * The three getters and three setters give three views of the one eventType property: the
     * IMESChoiceElement, its meaning String and its Long value. executionType, objectDisplayType
     * and processingState follow the same pattern.
     */
    public IMESChoiceElement getEventType();
    public String getEventTypeAsMeaning();
    public Long getEventTypeAsValue();
    public void setEventType(IMESChoiceElement eventType);
    public void setEventTypeAsMeaning(String meaning);
    public void setEventTypeAsValue(Long eventType);
    public IMESChoiceElement getExecutionType();
    public String getExecutionTypeAsMeaning();
    public Long getExecutionTypeAsValue();
    public void setExecutionType(IMESChoiceElement executionType);
    public void setExecutionTypeAsMeaning(String meaning);
    public void setExecutionTypeAsValue(Long executionType);
    public String getJobGroupIdentifier();
    public void setJobGroupIdentifier(String jobGroupIdentifier);
    public String getObjectContext();
    public void setObjectContext(String objectContext);
    public IMESChoiceElement getObjectDisplayType();
    public String getObjectDisplayTypeAsMeaning();
    public Long getObjectDisplayTypeAsValue();
    public void setObjectDisplayType(IMESChoiceElement objectDisplayType);
    public void setObjectDisplayTypeAsMeaning(String meaning);
    public void setObjectDisplayTypeAsValue(Long objectDisplayType);
    public String getObjectIdentifier();
    public void setObjectIdentifier(String objectIdentifier);
    /**
     * The key is a Long rather than a long, so it can be null, and unboxing a null result throws a
     * NullPointerException.
     */
    public Long getObjectKey();
    public void setObjectKey(Long objectKey);
    public String getObjectRevision();
    public void setObjectRevision(String objectRevision);
    public String getObjectStatus();
    public void setObjectStatus(String objectStatus);
    public String getObjectSubtype();
    public void setObjectSubtype(String objectSubtype);
    public String getObjectType();
    public void setObjectType(String objectType);
    /**
     * Matches IArchivePurgeProcessingResult.getProcessingState(), which is what lets an
     * IMESArchivePurgeEvent be passed to IArchivePurgeProcessor.afterProcessing as its processing
     * result.
     */
    public IMESChoiceElement getProcessingState();
    public String getProcessingStateAsMeaning();
    public Long getProcessingStateAsValue();
    public void setProcessingState(IMESChoiceElement processingState);
    public void setProcessingStateAsMeaning(String meaning);
    public void setProcessingStateAsValue(Long processingState);
    public String getProcessorDetails();
    public void setProcessorDetails(String processorDetails);
    public String getSignatureComment();
    public void setSignatureComment(String signatureComment);
    public String getSignatureData();
    public void setSignatureData(String signatureData);
    /**
     * timestampStart and timestampEnd are independent properties; this interface does not require
     * start to precede end or either one to be set.
     */
    public Time getTimestampEnd();
    public void setTimestampEnd(Time timestampEnd);
    public Time getTimestampStart();
    public void setTimestampStart(Time timestampStart);
    /**
     * user holds a User object, while userData below is a separate free-text String column.
     */
    public User getUser();
    public void setUser(User user);
    public String getUserData();
    public void setUserData(String userData);

}
