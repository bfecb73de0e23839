/*
 * Supplies the order- and workflow-specific part of archive-purge processing for one
 * ProcessOrderItem. A subclass provides the event type and the default prerequisite bean names.
 * This class provides the object and processing metadata, the locking, and the prerequisite
 * checks. The constructor captures the start time and derives the event identifier once, so every
 * later getProcessingMetaData call reports the same identifier and time. beforeProcessing locks
 * the order's parent through TemporaryLockingHelper, and afterProcessing releases that lock only
 * if this instance took it. checkPrerequisites looks up a check suite keyed by the event type and
 * asserts each check against the order.
 */
package com.talvaria.mes.services.archivepurge.impl.processing.order;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.CheckSuiteUtility;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.MESFileUtils;
import com.talvaria.mes.commons.versioning.ifc.VersionControlUtility;
import com.talvaria.mes.services.archivepurge.ifc.processing.ArchivePurgeDisplayObjectType;
import com.talvaria.mes.services.archivepurge.ifc.processing.ArchivePurgeEventType;
import com.talvaria.mes.services.archivepurge.ifc.processing.ArchivePurgeObjectMetaData;
import com.talvaria.mes.services.archivepurge.ifc.processing.ArchivePurgeProcessingMetaData;
import com.talvaria.mes.services.archivepurge.ifc.processing.IArchivePurgeProcessingCoreService;
import com.talvaria.mes.services.archivepurge.ifc.processing.IArchivePurgeUIListener;
import com.talvaria.mes.services.archivepurge.ifc.processing.event.IArchivePurgeProcessingResult;
import com.talvaria.mes.services.archivepurge.ifc.processing.order.IOrderArchivePurgePrerequisite;
import com.talvaria.mes.services.archivepurge.ifc.processing.order.OrderDisplayObjectTypeHelper;
import com.talvaria.mes.services.archivepurge.impl.processing.AbstractArchivePurgeProcessor;
import com.talvaria.mes.services.archivepurge.impl.processing.TemporaryLockingHelper;
import com.talvaria.mes.services.inventory.ifc.IBatchService;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.s88.ifc.IS88WorkflowOrderService;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;

import java.text.SimpleDateFormat;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public abstract class OrderAbstractArchivePurgeProcessor extends AbstractArchivePurgeProcessor {
	
	/**
	 * The event type's camel-case name is appended to this prefix in checkPrerequisites, so each
	 * event type reads its own check-suite configuration.
	 */
	private static final String PREREQUISITES_CONFIGURATION_KEY_PREFIX = 
			"LibraryHolder/service-archivepurge-impl.jar/PrerequisitesOrder"; //$NON-NLS-1$

	private static final IArchivePurgeProcessingCoreService ARCHIVE_PURGE_PROCESSING_CORE_SVC = 
			ServiceFactory.getService(IArchivePurgeProcessingCoreService.class);

	private static final IS88WorkflowOrderService WORKFLOW_ORDER_SERVICE = 
			ServiceFactory.getService(IS88WorkflowOrderService.class);

	/**
	 * The order or workflow being processed; all metadata, the event identifier and the
	 * prerequisite checks are read from it.
	 */
	private final ProcessOrderItem poi;

	/**
	 * Built over the parent of poi, not poi itself, so the lock covers the parent object.
	 */
	private final TemporaryLockingHelper lockingHelper;
	
	/**
	 * Captured once at construction and reused as both the processing start time and the timestamp
	 * inside the event identifier, so the two always agree.
	 */
	private final Time startTime;
	
	private final String eventIdentifier;

	private static final String DATE_FORMAT_MSG_ID = "DateForFileName_WithHoursMinutesSeconds"; //$NON-NLS-1$
	/**
	 * Resolved from the message id once, when the class is loaded; generateEventIdentifier builds
	 * a fresh SimpleDateFormat from this pattern on each call.
	 */
	private static final String DATE_FORMAT = 
			MESDateUtility.getDateTimePattern(new MESDateUtility.MessageIDHolder(DATE_FORMAT_MSG_ID)).getPattern();
	
	private static final String EVENT_IDENTIFIER_DELIMITER = "_"; //$NON-NLS-1$
	
	/**
	 * Protected so that subclasses such as OrderArchiveProcessor join their additional data with
	 * the same separator.
	 */
	protected static final String ADDITIONAL_DATA_DELIMITER = " / "; //$NON-NLS-1$
	
	
	/**
	 * startTime must be assigned before generateEventIdentifier runs because the identifier embeds
	 * it; thePOI must not be null, since getParent is called on it here.
	 */
	public OrderAbstractArchivePurgeProcessor(final ProcessOrderItem thePOI, final IArchivePurgeUIListener theUiListener) {
		super(theUiListener);
		
		this.poi = thePOI;
		this.lockingHelper = new TemporaryLockingHelper(this.poi.getParent());
		
		this.startTime = PCContext.getCurrentServerTime();
		this.eventIdentifier = generateEventIdentifier(this.poi, this.startTime);
	}

	
	/**
	 * Joins the localized display abbreviation, the order name, the batch identifier (BATCH type
	 * only) and the formatted start time with "_". For example, abbreviation A, order O1, batch B7
	 * and time T give "A_O1_B7_T" before MESFileUtils.getFileNameString converts it. If the
	 * abbreviation is empty, appendData adds no leading "_" before the name.
	 */
	private static String generateEventIdentifier(
			final ProcessOrderItem processOrderItem,
			final Time processingStartTime) {
		
		final S88ProcessingType s88ProcessingType = getS88ProcessingType(processOrderItem);
		final ArchivePurgeDisplayObjectType orderDisplayObjectType = 
				ArchivePurgeDisplayObjectType.getEnumForOrderProcessingType(s88ProcessingType);
		final String displayAbbreviation = ArchivePurgeDisplayObjectType.getLocalizedAbbreviation(orderDisplayObjectType);
		
		final StringBuilder eventIdentifierStringBuilder = new StringBuilder(displayAbbreviation);
		
		// append order/workflow name
		appendData(eventIdentifierStringBuilder, processOrderItem.getName(), EVENT_IDENTIFIER_DELIMITER);
		
		// append batch identifier, if it's a batch
		if (s88ProcessingType == S88ProcessingType.BATCH) {
			// When the order has no batch, getBatchIdentifier substitutes a localized placeholder
			// text, so the identifier still has a batch part.
			final Batch batch = MESNamedUDAProcessOrderItem.getBatch(processOrderItem);
			final String batchIdentifier = getBatchIdentifier(batch);
			appendData(eventIdentifierStringBuilder, batchIdentifier, EVENT_IDENTIFIER_DELIMITER);
		}
		
		// append timestamp of processing start
		final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT, I18nMessageUtility.getCurrentLocale());
		// Formats in the start time's own time zone rather than the JVM default, so the timestamp
		// shows the captured server time.
		simpleDateFormat.setTimeZone(processingStartTime.getTimeZone());
		final String processingStartTimeFormatted = simpleDateFormat.format(processingStartTime.getCalendar().getTime());
		appendData(eventIdentifierStringBuilder, processingStartTimeFormatted, EVENT_IDENTIFIER_DELIMITER);
		
		return MESFileUtils.getFileNameString(eventIdentifierStringBuilder.toString(), ""); //$NON-NLS-1$
	}

	
	protected final ProcessOrderItem getProcessOrderItem() {
		return this.poi;
	}

	protected final String getOrderIdentifier() {
		return getProcessOrderItem().getName();
	}
	
	protected final S88ProcessingType getS88ProcessingType() {
		return getS88ProcessingType(getProcessOrderItem());
	}
	
	/**
	 * Enum.valueOf throws IllegalArgumentException when the stored processing type matches no
	 * S88ProcessingType constant, and NullPointerException when it is null.
	 */
	public static S88ProcessingType getS88ProcessingType(final ProcessOrderItem processOrderItem) {
		return S88ProcessingType.valueOf(MESNamedUDAProcessOrderItem.getProcessingType(processOrderItem));
	}
	
	protected final boolean isOrderOfProcessingTypeWorkflow() {
		return getS88ProcessingType() == S88ProcessingType.WORKFLOW;
	}
	
	protected final ArchivePurgeDisplayObjectType getDisplayObjectType() {
		return OrderDisplayObjectTypeHelper.getOrderDisplayObjectType(getProcessOrderItem());
	}
	
	protected final boolean hasOrderBeenExportedSuccessfully() {
		return hasOrderBeenExportedSuccessfully(getProcessOrderItem());
	}
	
	protected static boolean hasOrderBeenExportedSuccessfully(final ProcessOrderItem processOrderItem) {
		return OrderUtils.isOrderExportedForArchive(processOrderItem);
	}

	
	/**
	 * Rebuilt on every call, reading the order again each time. Revision is always null for
	 * orders. Status is the localized name of the current "orderStatus" FSM state, and the object
	 * context comes from the overridable getObjectRelatedAdditionalData.
	 */
	@Override
	public ArchivePurgeObjectMetaData getObjectMetaData() {
		
		final Long primaryKey = getProcessOrderItem().getKey();
		final String identifier = getProcessOrderItem().getName();
		final String revision = null;
		final String status = getProcessOrderItem().getCurrentState("orderStatus") //$NON-NLS-1$
				.getState().getLocalizedName();
		final String objectTypeName = ARCHIVE_PURGE_PROCESSING_CORE_SVC.getObjectType(getProcessOrderItem());
		final String objectTypeDescription = MESNamedUDAProcessOrderItem.getProcessingTypeAsMeaning(getProcessOrderItem());
		final ArchivePurgeDisplayObjectType displayObjectType = getDisplayObjectType();
		final String objectContext = getObjectRelatedAdditionalData();
		return new ArchivePurgeObjectMetaData(primaryKey, identifier, revision, objectTypeName, objectTypeDescription, 
				displayObjectType, status, objectContext);
	}
	
	/**
	 * Joins the part number (BATCH only), the workflow cockpit name (WORKFLOW only) and the master
	 * recipe name with revision, using " / ". For example, a BATCH order with part P1 and recipe
	 * display name R gives "P1 / R". With no control recipe the empty recipe string still adds the
	 * separator, giving "P1 / ".
	 */
	protected String getObjectRelatedAdditionalData() {
		
		final StringBuilder objectRelatedAdditionalDataStringBuilder = new StringBuilder(""); //$NON-NLS-1$
		
		final S88ProcessingType s88ProcessingType = getS88ProcessingType();
		
		if (s88ProcessingType == S88ProcessingType.BATCH) {
			// for batches, add info: part number
			final String partNumber = getProcessOrderItem().getPartNumber();
			appendData(objectRelatedAdditionalDataStringBuilder, partNumber, ADDITIONAL_DATA_DELIMITER);
		}

		if (s88ProcessingType == S88ProcessingType.WORKFLOW) {
			// for workflows, add info: workflow cockpit name
			final String s88CockpitName = getWorkflowCockpitName(getProcessOrderItem());
			appendData(objectRelatedAdditionalDataStringBuilder, s88CockpitName, ADDITIONAL_DATA_DELIMITER);
		}
		
		// add info: master recipe identifier and revision
		final String masterRecipeIdentifierAndRevision = getMasterRecipeIdentifierAndRevision(getProcessOrderItem());
		appendData(objectRelatedAdditionalDataStringBuilder, masterRecipeIdentifierAndRevision, ADDITIONAL_DATA_DELIMITER);
		
		return objectRelatedAdditionalDataStringBuilder.toString();
	}

	/**
	 * The delimiter is added only when the builder already holds text and the delimiter is
	 * non-empty, so the first element never starts with a separator. StringBuilder appends a null
	 * dataToAppend as the text "null".
	 */
	protected static void appendData(
			final StringBuilder appendTo, 
			final String dataToAppend, 
			final String delimiter) {
		
		if (StringUtils.isEmpty(appendTo) == false &&
				StringUtils.isEmpty(delimiter) == false) {
			appendTo.append(delimiter);
		}
		
		appendTo.append(dataToAppend);		
	}
	
	/**
	 * The batch service is looked up on each call. A null batch yields the localized
	 * NoBatchAvailableForEventIdentifier_Text message instead of an identifier.
	 */
	private static String getBatchIdentifier(final Batch batch) {
		if (batch != null) {
			final IBatchService BATCH_SVC = ServiceFactory.getService(IBatchService.class);
			return BATCH_SVC.retrieveBatchIdentifier(batch);
		}	
		return I18nMessageUtility.getLocalizedMessage(
				"srv_archivepurge", "NoBatchAvailableForEventIdentifier_Text"); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * Returns an empty string when the order has no control recipe. Otherwise it combines the
	 * master recipe's name and extended revision through
	 * VersionControlUtility.getUniqueDisplayName.
	 */
	private static String getMasterRecipeIdentifierAndRevision(final ProcessOrderItem processOrderItem) {
		String masterRecipeIdentifierAndRevision = ""; //$NON-NLS-1$
		final ControlRecipe controlRecipe = OrderUtils.getControlRecipe(processOrderItem);
		if (controlRecipe != null) {
			final MasterRecipe masterRecipe = controlRecipe.getMasterRecipe();
			masterRecipeIdentifierAndRevision = VersionControlUtility.getUniqueDisplayName(
					masterRecipe.getName(), masterRecipe.getExtendedRevision());
		}
		return masterRecipeIdentifierAndRevision;
	}
	
	/**
	 * Returns an empty string when the order has no control recipe. Otherwise it asks the workflow
	 * order service for the processing name of the master recipe.
	 */
	private static String getWorkflowCockpitName(final ProcessOrderItem processOrderItem) {
		String s88CockpitName = ""; //$NON-NLS-1$
		final ControlRecipe controlRecipe = OrderUtils.getControlRecipe(processOrderItem);
		if (controlRecipe != null) {
			final MasterRecipe masterRecipe = controlRecipe.getMasterRecipe();
			s88CockpitName = WORKFLOW_ORDER_SERVICE.getWorkflowProcessingName(masterRecipe);
		}
		return s88CockpitName;
	}

	
	/**
	 * Combines the identifier and start time fixed at construction with the subclass's event type
	 * and additional data. The identifier is read through the overridable getEventIdentifier.
	 */
	@Override
	public ArchivePurgeProcessingMetaData getProcessingMetaData() {
		
		final String eventIdentifier = getEventIdentifier();
		final Time processingStartTime = this.startTime;
		final ArchivePurgeEventType eventType = getEventType();
		
		final String processingRelatedAdditionalData = getProcessingRelatedAdditionalData();
		
		return new ArchivePurgeProcessingMetaData(eventIdentifier, processingStartTime, eventType, processingRelatedAdditionalData);
	}
	
	
	protected abstract ArchivePurgeEventType getEventType();


	protected String getEventIdentifier() {
		return this.eventIdentifier;
	}


	/**
	 * The base class adds nothing here. OrderArchiveProcessor overrides this to report its export
	 * paths.
	 */
	protected String getProcessingRelatedAdditionalData() {
		// no info to add for orders
		return null;
	}

	
	/**
	 * Takes the lock only if the parent is not locked yet; afterProcessing later releases it.
	 */
	@Override
	public void beforeProcessing() throws MESException {
		this.lockingHelper.lockObjectIfNotLockedYet();
	}

	/**
	 * Runs for every result, but releases only a lock this instance acquired, so a lock held
	 * before processing began stays in place.
	 */
	@Override
	public void afterProcessing(final IArchivePurgeProcessingResult processingResult) {
		// unlock order if it was locked by this instance
		this.lockingHelper.unlockObjectIfLockedByThisInstance();
	}
	
	/**
	 * The suite key is the prefix plus the event type's camel-case name, and the subclass's bean
	 * names are passed as defaults. Each prerequisite signals failure by throwing MESException, so
	 * the first failing check ends the loop, and any later checks do not run.
	 */
	@Override
	public void checkPrerequisites() throws MESException {
		final String archiveEventTypeCamelCaseName = getEventType().nameCamelCase();
		final String suiteDescription = "Prequisites that are checked before an order / a workflow is processed " + //$NON-NLS-1$
				"(" + archiveEventTypeCamelCaseName + ")"; //$NON-NLS-1$ //$NON-NLS-2$
		// The double cast through a raw List is unchecked: elements are not type-checked here,
		// only when each is used in the loop.
		final List<IOrderArchivePurgePrerequisite> prerequisites =
				(List<IOrderArchivePurgePrerequisite>) (List) 
						CheckSuiteUtility.getCheckSuite(
								PREREQUISITES_CONFIGURATION_KEY_PREFIX + archiveEventTypeCamelCaseName, 
								getDefaultPrerequisiteBeanNames(), 
								suiteDescription, 
								IOrderArchivePurgePrerequisite.class);
				
		for (final IOrderArchivePurgePrerequisite prerequisite : prerequisites) {
			prerequisite.assertPrerequisiteFor(getProcessOrderItem());
		}
	}


	protected abstract List<String> getDefaultPrerequisiteBeanNames();
}
