/*
 * Maps each column of the X_ArchivePurgeEvent AT row to typed getter and setter pairs over the
 * inherited dgtATRow. Plain columns are read with a cast, and each setter reads the old value
 * first, writes the new one, then fires a property change carrying both. Four choice columns store
 * only a Long value. They resolve to IMESChoiceElement through MESChoiceListHelper with a fixed
 * list name and offer element, meaning and value views. The signature and user references are
 * delegated to MESATObjectReferenceFieldHandler instances, which the copy constructor, row refresh
 * and save preparation each keep in step with the row.
 */
package com.talvaria.mes.services.archivepurge.impl.processing.event.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.archivepurge.ifc.processing.event.generated.IMESGeneratedArchivePurgeEvent;

public abstract class MESGeneratedArchivePurgeEvent extends MESATObject implements IMESGeneratedArchivePurgeEvent {
	//CHECKSTYLE:OFF

	private final MESATObjectReferenceFieldHandler<IMESSignature> refAssignedSignature =
			MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESSignature.class,
					"X_assignedSignature");
	/**
	 * Same arrangement as refAssignedSignature, for the User referenced by the X_user column.
	 */
	private final MESATObjectReferenceFieldHandler<User> refUser =
			MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, User.class,
					"X_user");

	//CHECKSTYLE:ON
	@Override
	public String getATDefinitionName() {
		// This name must match the definition that MESArchivePurgeEvent reads its error column
		// lengths from.
		return "X_ArchivePurgeEvent";
	}

	public MESGeneratedArchivePurgeEvent(long key) {
		super(key);
	}

	/**
	 * The superclass copies the row first; field initializers then create fresh handlers, and the
	 * two calls below copy the source's handler state into them.
	 */
	public MESGeneratedArchivePurgeEvent(MESGeneratedArchivePurgeEvent source) {
		super(source);

		refAssignedSignature.initFromCopyConstructor(source.refAssignedSignature);
		refUser.initFromCopyConstructor(source.refUser);
	}

	public MESGeneratedArchivePurgeEvent(ATRow baseATRow) {
		super(baseATRow);
	}

	public MESGeneratedArchivePurgeEvent() {
		super();
	}

	/**
	 * Both handlers re-synchronize with the refreshed row before the superclass runs its own
	 * refresh logic, so cached references do not outlive the row data they came from.
	 */
	@Override
	protected void synchronizeAfterATRowRefresh() {
		refAssignedSignature.synchronizeAfterATRowRefresh();
		refUser.synchronizeAfterATRowRefresh();

		super.synchronizeAfterATRowRefresh();
	}

	@Override
	public IMESSignature getAssignedSignature() {
		return refAssignedSignature.getReference();
	}

	@Override
	public void setAssignedSignature(IMESSignature value) {
		// The handler receives the change support and property name, so it fires the property
		// change itself rather than this method doing so.
		refAssignedSignature.setReference(value, pcs, "assignedSignature");
	}

	@Override
	public String getDeviceId() {
		return (String) dgtATRow.getValue("X_deviceId");
	}

	@Override
	public void setDeviceId(String value) {
		// The old value is captured before the write so the event can carry both the old and the
		// new value; every plain setter below follows this read, write, fire order.
		String deviceId = getDeviceId();
		dgtATRow.setValue("X_deviceId", value);
		firePropertyChange("deviceId", deviceId, value);
	}

	@Override
	public String getErrorDetailsInternal() {
		return (String) dgtATRow.getValue("X_errorDetailsInternal");
	}

	@Override
	public void setErrorDetailsInternal(String value) {
		// No length limit is applied here; MESArchivePurgeEvent overrides this setter and the
		// error message setter to fit the value to the column first.
		String errorDetailsInternal = getErrorDetailsInternal();
		dgtATRow.setValue("X_errorDetailsInternal", value);
		firePropertyChange("errorDetailsInternal", errorDetailsInternal, value);
	}

	@Override
	public String getErrorMessage() {
		return (String) dgtATRow.getValue("X_errorMessage");
	}

	@Override
	public void setErrorMessage(String value) {
		String errorMessage = getErrorMessage();
		dgtATRow.setValue("X_errorMessage", value);
		firePropertyChange("errorMessage", errorMessage, value);
	}

	@Override
	public String getEventIdentifier() {
		return (String) dgtATRow.getValue("X_eventIdentifier");
	}

	@Override
	public void setEventIdentifier(String value) {
		String eventIdentifier = getEventIdentifier();
		dgtATRow.setValue("X_eventIdentifier", value);
		firePropertyChange("eventIdentifier", eventIdentifier, value);
	}

	@Override
	public IMESChoiceElement getEventType() {
		// The column holds only the Long value of the element; the element is rebuilt on each call
		// from the ArchivePurgeEventType list.
		return MESChoiceListHelper.getChoiceElement("ArchivePurgeEventType",
				(Long) dgtATRow.getValue("X_eventType"));
	}

	@Override
	public final String getEventTypeAsMeaning() {
		// Calls getEventType twice, so the element is resolved from the list twice per call; the
		// other AsMeaning and AsValue getters do the same.
		return null == getEventType() ? null : getEventType().getMeaning();
	}

	@Override
	public final Long getEventTypeAsValue() {
		return null == getEventType() ? null : getEventType().getValue();
	}

	@Override
	public void setEventType(IMESChoiceElement newElement) {
		// NOTE:
		// we support 3 different possibilities to call this function:
		//
		// (a) # getEventType :
		//           IMESChoiceElement
		// -> setEventType :
		//           IMESChoiceElement
		//
		// (b) # getEventTypeAsValue :
		//           Long
		// -> setEventType :
		//           MESChoiceListHelper.getChoiceElement("ArchivePurgeEventType", Long value)
		//
		// (c) # getEventTypeAsMeaning :
		//           String
		// -> setEventType :
		//           MESChoiceListHelper.getChoiceElement("ArchivePurgeEventType", String meaning)
		//

		IMESChoiceElement eventType = getEventType();

		// The old element is resolved before the row is written, because after the write
		// getEventType would return the new one.
		String oldMeaning = (null != eventType) ? eventType.getMeaning() : null;
		String newMeaning = (null != newElement) ? newElement.getMeaning() : null;

		Long oldValue = (null != eventType) ? eventType.getValue() : null;
		Long newValue = (null != newElement) ? newElement.getValue() : null;

		// Only the Long value is persisted; the meaning is recomputed from the list on every read.
		// For example, switching from an element with value 1 to null stores null and fires
		// eventTypeAsValue with old 1 and new null.
		dgtATRow.setValue("X_eventType", newValue);
		// Three events are fired so that listeners bound to the element, the meaning or the value
		// view are each notified of one logical change.
		firePropertyChange("eventType", eventType, newElement);
		firePropertyChange("eventTypeAsMeaning", oldMeaning, newMeaning);
		firePropertyChange("eventTypeAsValue", oldValue, newValue);
	}

	@Override
	public final void setEventTypeAsMeaning(String value) {
		// A null meaning clears the column without a lookup; any other meaning is resolved in the
		// ArchivePurgeEventType list before it reaches the common setter.
		setEventType(null == value ? null : MESChoiceListHelper.getChoiceElement("ArchivePurgeEventType", value));
	}

	@Override
	public final void setEventTypeAsValue(Long value) {
		// Same as setEventTypeAsMeaning, but resolves the element by its Long value.
		setEventType(null == value ? null : MESChoiceListHelper.getChoiceElement("ArchivePurgeEventType", value));
	}

	@Override
	public IMESChoiceElement getExecutionType() {
		// Resolved from the ArchivePurgeExecutionType list; MESArchivePurgeEvent fills this column
		// from the processing context.
		return MESChoiceListHelper.getChoiceElement("ArchivePurgeExecutionType",
				(Long) dgtATRow.getValue("X_executionType"));
	}

	@Override
	public final String getExecutionTypeAsMeaning() {
		return null == getExecutionType() ? null : getExecutionType().getMeaning();
	}

	@Override
	public final Long getExecutionTypeAsValue() {
		return null == getExecutionType() ? null : getExecutionType().getValue();
	}

	@Override
	public void setExecutionType(IMESChoiceElement newElement) {
		// NOTE:
		// we support 3 different possibilities to call this function:
		//
		// (a) # getExecutionType :
		//           IMESChoiceElement
		// -> setExecutionType :
		//           IMESChoiceElement
		//
		// (b) # getExecutionTypeAsValue :
		//           Long
		// -> setExecutionType :
		//           MESChoiceListHelper.getChoiceElement("ArchivePurgeExecutionType", Long value)
		//
		// (c) # getExecutionTypeAsMeaning :
		//           String
		// -> setExecutionType :
		//           MESChoiceListHelper.getChoiceElement("ArchivePurgeExecutionType", String meaning)
		//

		IMESChoiceElement executionType = getExecutionType();

		String oldMeaning = (null != executionType) ? executionType.getMeaning() : null;
		String newMeaning = (null != newElement) ? newElement.getMeaning() : null;

		Long oldValue = (null != executionType) ? executionType.getValue() : null;
		Long newValue = (null != newElement) ? newElement.getValue() : null;

		// As with the event type, the Long value is written and the element, meaning and value
		// events are fired after the write.
		dgtATRow.setValue("X_executionType", newValue);
		firePropertyChange("executionType", executionType, newElement);
		firePropertyChange("executionTypeAsMeaning", oldMeaning, newMeaning);
		firePropertyChange("executionTypeAsValue", oldValue, newValue);
	}

	@Override
	public final void setExecutionTypeAsMeaning(String value) {
		setExecutionType(null == value ? null : MESChoiceListHelper.getChoiceElement("ArchivePurgeExecutionType", value));
	}

	@Override
	public final void setExecutionTypeAsValue(Long value) {
		setExecutionType(null == value ? null : MESChoiceListHelper.getChoiceElement("ArchivePurgeExecutionType", value));
	}

	@Override
	public String getJobGroupIdentifier() {
		return (String) dgtATRow.getValue("X_jobGroupIdentifier");
	}

	@Override
	public void setJobGroupIdentifier(String value) {
		String jobGroupIdentifier = getJobGroupIdentifier();
		dgtATRow.setValue("X_jobGroupIdentifier", value);
		firePropertyChange("jobGroupIdentifier", jobGroupIdentifier, value);
	}

	@Override
	public String getObjectContext() {
		return (String) dgtATRow.getValue("X_objectContext");
	}

	@Override
	public void setObjectContext(String value) {
		String objectContext = getObjectContext();
		dgtATRow.setValue("X_objectContext", value);
		firePropertyChange("objectContext", objectContext, value);
	}

	@Override
	public IMESChoiceElement getObjectDisplayType() {
		// The list name ArchivePurgeDisplayObjectType differs in word order from the property name
		// objectDisplayType; both must stay as they are for the lookup and the events.
		return MESChoiceListHelper.getChoiceElement("ArchivePurgeDisplayObjectType",
				(Long) dgtATRow.getValue("X_objectDisplayType"));
	}

	@Override
	public final String getObjectDisplayTypeAsMeaning() {
		return null == getObjectDisplayType() ? null : getObjectDisplayType().getMeaning();
	}

	@Override
	public final Long getObjectDisplayTypeAsValue() {
		return null == getObjectDisplayType() ? null : getObjectDisplayType().getValue();
	}

	@Override
	public void setObjectDisplayType(IMESChoiceElement newElement) {
		// NOTE:
		// we support 3 different possibilities to call this function:
		//
		// (a) # getObjectDisplayType :
		//           IMESChoiceElement
		// -> setObjectDisplayType :
		//           IMESChoiceElement
		//
		// (b) # getObjectDisplayTypeAsValue :
		//           Long
		// -> setObjectDisplayType :
		//           MESChoiceListHelper.getChoiceElement("ArchivePurgeDisplayObjectType", Long value)
		//
		// (c) # getObjectDisplayTypeAsMeaning :
		//           String
		// -> setObjectDisplayType :
		//           MESChoiceListHelper.getChoiceElement("ArchivePurgeDisplayObjectType", String meaning)
		//

		IMESChoiceElement objectDisplayType = getObjectDisplayType();

		String oldMeaning = (null != objectDisplayType) ? objectDisplayType.getMeaning() : null;
		String newMeaning = (null != newElement) ? newElement.getMeaning() : null;

		Long oldValue = (null != objectDisplayType) ? objectDisplayType.getValue() : null;
		Long newValue = (null != newElement) ? newElement.getValue() : null;

		// The stored value comes from the element supplied by
		// MESArchivePurgeEvent.setObjectMetaData through the metadata's display type.
		dgtATRow.setValue("X_objectDisplayType", newValue);
		firePropertyChange("objectDisplayType", objectDisplayType, newElement);
		firePropertyChange("objectDisplayTypeAsMeaning", oldMeaning, newMeaning);
		firePropertyChange("objectDisplayTypeAsValue", oldValue, newValue);
	}

	@Override
	public final void setObjectDisplayTypeAsMeaning(String value) {
		setObjectDisplayType(null == value ? null
				: MESChoiceListHelper.getChoiceElement("ArchivePurgeDisplayObjectType", value));
	}

	@Override
	public final void setObjectDisplayTypeAsValue(Long value) {
		setObjectDisplayType(null == value ? null
				: MESChoiceListHelper.getChoiceElement("ArchivePurgeDisplayObjectType", value));
	}

	@Override
	public String getObjectIdentifier() {
		return (String) dgtATRow.getValue("X_objectIdentifier");
	}

	@Override
	public void setObjectIdentifier(String value) {
		String objectIdentifier = getObjectIdentifier();
		dgtATRow.setValue("X_objectIdentifier", value);
		firePropertyChange("objectIdentifier", objectIdentifier, value);
	}

	@Override
	public Long getObjectKey() {
		// The key is stored as a nullable Long, so a cleared column returns null rather than zero.
		return (Long) dgtATRow.getValue("X_objectKey");
	}

	@Override
	public void setObjectKey(Long value) {
		Long objectKey = getObjectKey();
		dgtATRow.setValue("X_objectKey", value);
		firePropertyChange("objectKey", objectKey, value);
	}

	@Override
	public String getObjectRevision() {
		return (String) dgtATRow.getValue("X_objectRevision");
	}

	@Override
	public void setObjectRevision(String value) {
		String objectRevision = getObjectRevision();
		dgtATRow.setValue("X_objectRevision", value);
		firePropertyChange("objectRevision", objectRevision, value);
	}

	@Override
	public String getObjectStatus() {
		return (String) dgtATRow.getValue("X_objectStatus");
	}

	@Override
	public void setObjectStatus(String value) {
		String objectStatus = getObjectStatus();
		dgtATRow.setValue("X_objectStatus", value);
		firePropertyChange("objectStatus", objectStatus, value);
	}

	@Override
	public String getObjectSubtype() {
		return (String) dgtATRow.getValue("X_objectSubtype");
	}

	@Override
	public void setObjectSubtype(String value) {
		String objectSubtype = getObjectSubtype();
		dgtATRow.setValue("X_objectSubtype", value);
		firePropertyChange("objectSubtype", objectSubtype, value);
	}

	@Override
	public String getObjectType() {
		return (String) dgtATRow.getValue("X_objectType");
	}

	@Override
	public void setObjectType(String value) {
		String objectType = getObjectType();
		dgtATRow.setValue("X_objectType", value);
		firePropertyChange("objectType", objectType, value);
	}

	@Override
	public IMESChoiceElement getProcessingState() {
		// Both hasProcessingSucceeded and hasProcessingFailed in MESArchivePurgeEvent compare
		// against the element resolved here from the ArchivePurgeProcessingState list.
		return MESChoiceListHelper.getChoiceElement("ArchivePurgeProcessingState",
				(Long) dgtATRow.getValue("X_processingState"));
	}

	@Override
	public final String getProcessingStateAsMeaning() {
		return null == getProcessingState() ? null : getProcessingState().getMeaning();
	}

	@Override
	public final Long getProcessingStateAsValue() {
		return null == getProcessingState() ? null : getProcessingState().getValue();
	}

	@Override
	public void setProcessingState(IMESChoiceElement newElement) {
		// NOTE:
		// we support 3 different possibilities to call this function:
		//
		// (a) # getProcessingState :
		//           IMESChoiceElement
		// -> setProcessingState :
		//           IMESChoiceElement
		//
		// (b) # getProcessingStateAsValue :
		//           Long
		// -> setProcessingState :
		//           MESChoiceListHelper.getChoiceElement("ArchivePurgeProcessingState", Long value)
		//
		// (c) # getProcessingStateAsMeaning :
		//           String
		// -> setProcessingState :
		//           MESChoiceListHelper.getChoiceElement("ArchivePurgeProcessingState", String meaning)
		//

		IMESChoiceElement processingState = getProcessingState();

		String oldMeaning = (null != processingState) ? processingState.getMeaning() : null;
		String newMeaning = (null != newElement) ? newElement.getMeaning() : null;

		Long oldValue = (null != processingState) ? processingState.getValue() : null;
		Long newValue = (null != newElement) ? newElement.getValue() : null;

		// A null element stores null, which the success and failure checks in the subclass both
		// treat as false.
		dgtATRow.setValue("X_processingState", newValue);
		firePropertyChange("processingState", processingState, newElement);
		firePropertyChange("processingStateAsMeaning", oldMeaning, newMeaning);
		firePropertyChange("processingStateAsValue", oldValue, newValue);
	}

	@Override
	public final void setProcessingStateAsMeaning(String value) {
		// This is the String path; the enum overload in MESArchivePurgeEvent reaches the element
		// setter directly without a list lookup.
		setProcessingState(
				null == value ? null : MESChoiceListHelper.getChoiceElement("ArchivePurgeProcessingState", value));
	}

	@Override
	public final void setProcessingStateAsValue(Long value) {
		setProcessingState(
				null == value ? null : MESChoiceListHelper.getChoiceElement("ArchivePurgeProcessingState", value));
	}

	@Override
	public String getProcessorDetails() {
		return (String) dgtATRow.getValue("X_processorDetails");
	}

	@Override
	public void setProcessorDetails(String value) {
		String processorDetails = getProcessorDetails();
		dgtATRow.setValue("X_processorDetails", value);
		firePropertyChange("processorDetails", processorDetails, value);
	}

	@Override
	public String getSignatureComment() {
		return (String) dgtATRow.getValue("X_signatureComment");
	}

	@Override
	public void setSignatureComment(String value) {
		String signatureComment = getSignatureComment();
		dgtATRow.setValue("X_signatureComment", value);
		firePropertyChange("signatureComment", signatureComment, value);
	}

	@Override
	public String getSignatureData() {
		return (String) dgtATRow.getValue("X_signatureData");
	}

	@Override
	public void setSignatureData(String value) {
		String signatureData = getSignatureData();
		dgtATRow.setValue("X_signatureData", value);
		firePropertyChange("signatureData", signatureData, value);
	}

	@Override
	public Time getTimestampEnd() {
		// Timestamps are stored and returned as the client Time type, with no conversion applied.
		return (Time) dgtATRow.getValue("X_timestampEnd");
	}

	@Override
	public void setTimestampEnd(Time value) {
		Time timestampEnd = getTimestampEnd();
		dgtATRow.setValue("X_timestampEnd", value);
		firePropertyChange("timestampEnd", timestampEnd, value);
	}

	@Override
	public Time getTimestampStart() {
		return (Time) dgtATRow.getValue("X_timestampStart");
	}

	@Override
	public void setTimestampStart(Time value) {
		Time timestampStart = getTimestampStart();
		dgtATRow.setValue("X_timestampStart", value);
		firePropertyChange("timestampStart", timestampStart, value);
	}

	@Override
	public User getUser() {
		// The reference is served by the handler rather than read from dgtATRow directly, unlike
		// the plain columns.
		return refUser.getReference();
	}

	@Override
	public void setUser(User value) {
		refUser.setReference(value, pcs, "user");
	}

	@Override
	public String getUserData() {
		return (String) dgtATRow.getValue("X_userData");
	}

	@Override
	public void setUserData(String value) {
		String userData = getUserData();
		dgtATRow.setValue("X_userData", value);
		firePropertyChange("userData", userData, value);
	}

	@Override
	protected Response prepareATRowForSave() {
		// The superclass prepares the row first; then each handler writes its reference into the
		// same response, which is returned to the caller.
		Response rc = super.prepareATRowForSave();

		refAssignedSignature.prepareATRowForSave(rc);
		refUser.prepareATRowForSave(rc);

		return rc;
	}
}
