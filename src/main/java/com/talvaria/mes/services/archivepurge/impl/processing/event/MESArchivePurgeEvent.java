/*
 * Adds higher-level operations on top of the generated X_ArchivePurgeEvent accessors. It copies
 * object, processing and context metadata into the row through the generated setters, so each
 * copied field fires its own property change. It maps the ArchivePurgeProcessingState enum onto
 * the stored choice element and back. It passes the two error text columns through a fitting step
 * bounded by lengths read once from the AT definition. It also exposes the choice columns as
 * localized strings.
 */
package com.talvaria.mes.services.archivepurge.impl.processing.event;

import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.services.archivepurge.ifc.processing.ArchivePurgeObjectMetaData;
import com.talvaria.mes.services.archivepurge.ifc.processing.ArchivePurgeProcessingContext;
import com.talvaria.mes.services.archivepurge.ifc.processing.ArchivePurgeProcessingMetaData;
import com.talvaria.mes.services.archivepurge.ifc.processing.ArchivePurgeProcessingState;
import com.talvaria.mes.services.archivepurge.ifc.processing.event.IMESArchivePurgeEvent;
import com.talvaria.mes.services.archivepurge.impl.processing.event.generated.MESGeneratedArchivePurgeEvent;

import java.util.Objects;

public class MESArchivePurgeEvent extends MESGeneratedArchivePurgeEvent implements IMESArchivePurgeEvent {

	//CHECKSTYLE:OFF

	private static final int ERROR_MESSAGE_DB_LENGTH;
	/**
	 * Both lengths are read once per class load and shared by every instance, so a changed column
	 * definition takes effect only after the class is loaded again.
	 */
	private static final int ERROR_DETAILS_INTERNAL_DB_LENGTH;

	static {
		// The definition name here matches the one returned by getATDefinitionName in the
		// generated superclass. Any exception thrown in this block surfaces as a failure to
		// initialize the class.
		ATDefinition atDefinition = PCContext.getFunctions().getATDefinition("X_ArchivePurgeEvent");
		ERROR_MESSAGE_DB_LENGTH = atDefinition.getATColumnDefinition("X_errorMessage").getTextLength();
		ERROR_DETAILS_INTERNAL_DB_LENGTH = atDefinition.getATColumnDefinition("X_errorDetailsInternal").getTextLength();
	}

	//CHECKSTYLE:ON

	public MESArchivePurgeEvent(long key) {
		super(key);
	}

	public MESArchivePurgeEvent(MESArchivePurgeEvent source) {
		super(source);
	}

	public MESArchivePurgeEvent(ATRow baseATRow) {
		super(baseATRow);
	}

	public MESArchivePurgeEvent() {
		super();
	}

	@Override
	public void setObjectMetaData(ArchivePurgeObjectMetaData objectMetaData) {
		// Each call goes through a generated setter, so this one method fires up to eight property
		// changes, in the order the setters appear.
		setObjectKey(objectMetaData.getKey());
		setObjectIdentifier(objectMetaData.getIdentifier());
		setObjectRevision(objectMetaData.getRevision());
		setObjectType(objectMetaData.getType());
		setObjectSubtype(objectMetaData.getSubType());
		// The display type arrives as an enum-like value and is unwrapped to its choice element,
		// because the generated setter stores only the element's Long value.
		setObjectDisplayType(objectMetaData.getDisplayType().getChoiceElement());
		setObjectStatus(objectMetaData.getStatus());
		setObjectContext(objectMetaData.getObjectContext());
	}

	@Override
	public void setProcessingMetaData(ArchivePurgeProcessingMetaData processingMetaData) {
		// The start timestamp is copied from the processing metadata here; nothing in this class
		// sets the end timestamp.
		setEventIdentifier(processingMetaData.getEventIdentifier());
		setTimestampStart(processingMetaData.getStartTime());
		setEventType(processingMetaData.getEventType().getChoiceElement());
		setProcessorDetails(processingMetaData.getProcessorDetails());
	}

	@Override
	public void setProcessingContext(ArchivePurgeProcessingContext processingContext) {
		setExecutionType(processingContext.getExecutionType().getChoiceElement());
		setJobGroupIdentifier(processingContext.getJobGroupIdentifier());
	}

	@Override
	public void setProcessingState(ArchivePurgeProcessingState processingState) {
		// A null state maps to a null element, which the choice-element overload stores as a null
		// column value and reports through three property changes.
		setProcessingState(processingState == null ? null : processingState.getChoiceElement());
	}

	@Override
	public boolean hasProcessingSucceeded() {
		// Objects.equals makes a null stored state return false here and in hasProcessingFailed; a
		// state that is neither SUCCESS nor FAILURE also returns false from both.
		return Objects.equals(getProcessingState(), ArchivePurgeProcessingState.SUCCESS.getChoiceElement());
	}

	@Override
	public boolean hasProcessingFailed() {
		return Objects.equals(getProcessingState(), ArchivePurgeProcessingState.FAILURE.getChoiceElement());
	}

	@Override
	public void setErrorMessage(String value) {
		// Overrides the generated setter so every write path, including setObjectMetaData callers
		// and direct calls, is fitted to the column length before the row and property change see
		// it.
		super.setErrorMessage(DataBaseUtility.fitIntoDatabaseColumn(value, ERROR_MESSAGE_DB_LENGTH));
	}

	@Override
	public void setErrorDetailsInternal(String value) {
		super.setErrorDetailsInternal(DataBaseUtility.fitIntoDatabaseColumn(value, ERROR_DETAILS_INTERNAL_DB_LENGTH));
	}

	/**
	 * Returns the element's localized message, or null when the column holds no resolvable
	 * element; the other three AsString getters follow the same pattern.
	 */
	public String getEventTypeAsString() {
		IMESChoiceElement eventType = super.getEventType();
		return eventType != null ? eventType.getLocalizedMessage() : null;
	}

	public String getExecutionTypeAsString() {
		IMESChoiceElement executionType = super.getExecutionType();
		return executionType != null ? executionType.getLocalizedMessage() : null;
	}

	public String getProcessingStateAsString() {
		IMESChoiceElement processingState = super.getProcessingState();
		return processingState != null ? processingState.getLocalizedMessage() : null;
	}

	public String getObjectDisplayTypeAsString() {
		IMESChoiceElement objectDisplayType = super.getObjectDisplayType();
		return objectDisplayType != null ? objectDisplayType.getLocalizedMessage() : null;
	}
}
