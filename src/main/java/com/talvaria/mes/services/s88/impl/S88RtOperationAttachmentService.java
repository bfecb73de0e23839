/*
 * Keeps the persisted mappings that tie a runtime operation to a work center and, optionally, to a
 * station and device identifier, each with a detached flag, an attachment mode and an order-step
 * key. The attach methods read every mapping of the operation, detached ones included, then either
 * reuse one that agrees with the target or create a new one, and save it. Weigh and dispense
 * operations may own several mappings; any other operation may own at most one, and a second one
 * makes the attach fail. The query methods build mapping filters or raw SQL with joins; device
 * queries are limited to operations whose parent unit procedure is in a non-final state and can be
 * split by whether the operation has the SERVER_RUN capability. Order-step hold and resume clear
 * or set work centers in bulk, and the delete methods remove mappings of terminated unit
 * procedures or operations.
 */
package com.talvaria.mes.services.s88.impl;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.BulkDeleteSupportForMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.sql.FastLaneReader;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.IS88RtOperationAttachmentService;
import com.talvaria.mes.services.s88.ifc.execution.AttachRtOperationToDeviceFailedException;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOpStation2RAS;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOpStation2RASFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperationFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedureFilter;
import com.talvaria.mes.services.s88.ifc.execution.RtOperationAttachmentMode;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;
import com.talvaria.mes.services.s88.ifc.recipe.CapabilityID;
import com.talvaria.mes.services.s88.impl.execution.MESRtOperation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds no instance state: every field is a static constant, and each call reads and writes
 * mappings through filters, SQL or MESATObjectManager, so any instance behaves the same.
 */
public class S88RtOperationAttachmentService implements IS88RtOperationAttachmentService {
	private static final Log LOGGER = LogFactory.getLog(S88RtOperationAttachmentService.class);
	/**
	 * Joins each mapping to its runtime operation and then to that operation's definition, so that
	 * capability rows keyed by the definition can be joined after it.
	 */
	private static final String OPERATION_JOIN = " INNER JOIN AT_X_RtOperation ON "
			+ "AT_X_RtOpStation2RAS.X_rtOperation_64 = AT_X_RtOperation.atr_key "
			+ " INNER JOIN AT_X_Operation ON AT_X_RtOperation.X_operation_64 = AT_X_Operation.atr_key ";
	/**
	 * Matches capability parameter rows of the operation building block that carry the SERVER_RUN
	 * identifier; the text starts with " JOIN", so the "INNER " or "LEFT " prefix added below
	 * decides the join type.
	 */
	private static final String CAPABILITY_JOIN = " JOIN AT_X_CapabilityParameter ON "
			+ "AT_X_CapabilityParameter.X_buildingBlockKey_I = AT_X_Operation.atr_key "
			+ "   and AT_X_CapabilityParameter.X_buildingBlockType_S = 'MESOperation' "
			+ "   and AT_X_CapabilityParameter.X_capabilityIdentifier_S = '" + CapabilityID.SERVER_RUN.getInternalIdentifier()
			+ "' ";
	private static final String RT_OP_STATION2RAS_TABLE_NAME = "AT_X_RtOpStation2RAS";
	private static final String RT_OP_STATION2RAS_KEY_COLUMN = RT_OP_STATION2RAS_TABLE_NAME + ".atr_key";
	/**
	 * The inner join drops every mapping whose operation lacks a SERVER_RUN capability row, so
	 * only server-run mappings are left.
	 */
	private static final String SERVER_RUN_JOIN = OPERATION_JOIN + "INNER " + CAPABILITY_JOIN;
	/**
	 * The left join keeps every mapping; rows whose operation has no SERVER_RUN capability get a
	 * null capability key, which getNonServerRunRtOpStation2RASKeys tests for.
	 */
	private static final String NOT_SERVER_RUN_JOIN = OPERATION_JOIN + "LEFT " + CAPABILITY_JOIN;
	private static final String IS_DETACHED_FOR_SQL = RT_OP_STATION2RAS_TABLE_NAME + ".X_isDetached_Y";
	/**
	 * Ends in WHERE, so getMappingsOfRtUnitProcedures appends an IN clause on the operation's
	 * parent column directly after it.
	 */
	private static final String SQL_MAPPINGS_OF_RT_UNITPROCEDURE = "FROM AT_X_RtOpStation2RAS "
			+ " INNER JOIN AT_X_RtOperation on AT_X_RtOpStation2RAS.X_rtOperation_64=" + "AT_X_RtOperation.atr_key WHERE ";

	/**
	 * Reuses the operation's single mapping, or for weigh and dispense its unassigned or already
	 * matching mapping, or else creates a new one; it then sets the work center and mode and
	 * saves. A null attachmentMode is written as well.
	 */
	@Override
	@Transactional
	public void attachRtOperationToWorkCenter(IMESRtOperation rtOperation, WorkCenter workCenter,
			RtOperationAttachmentMode attachmentMode) throws DatasweepException {
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("attachRtOperationToWorkCenter rtOperation" + rtOperation.getKey() + " workCenter=" + workCenter);
		}

		// Checked before any lookup, so nothing is read or saved for an unsaved operation.
		if (rtOperation.isNew()) {
			throw new IllegalArgumentException("rtOperation must be persistent");
		}
		if (workCenter == null) {
			throw new IllegalArgumentException("work center must not be null");
		}
		// Throws MESRuntimeException when a non weigh and dispense operation has more than one
		// mapping, or one that belongs to another work center.
		IMESRtOpStation2RAS op2RasEntry = setDetachedFlagOnExistingAttachmentsAndGetFirst(rtOperation, workCenter);
		// Null here means the operation has no mapping at all or, for weigh and dispense, none
		// that is unassigned or on this work center; the new mapping exists only in memory until
		// the save below.
		if (op2RasEntry == null) {
//         there is no entry of this rtOperation for the work center
			op2RasEntry = createRtOpStation2RASMappingforWorkCenter(rtOperation, workCenter);
		}
		// Also applied to a reused mapping, so a mapping found without a work center gets this
		// one; the mode is overwritten on every call.
		op2RasEntry.setWorkCenter(workCenter);
		op2RasEntry.setAttachmentMode(attachmentMode);
		op2RasEntry.save();
	}

	/**
	 * Returns null when the operation has no mapping at all, detached ones included. A non weigh
	 * and dispense operation may own exactly one mapping, and its work center must be unset or
	 * equal to the given one. For weigh and dispense, mappings of the given work center are marked
	 * attached again and saved one by one; null is returned when no mapping is without a work
	 * center or of the given one.
	 */
	private IMESRtOpStation2RAS setDetachedFlagOnExistingAttachmentsAndGetFirst(IMESRtOperation rtOperation,
			WorkCenter workCenter) throws DatasweepException {
//     re-attach existing entries that belong to the given work center
		List<IMESRtOpStation2RAS> mappings = getAttachedMappingsForRtOperation(rtOperation);
		IMESRtOpStation2RAS mapping = null;
		if (mappings.isEmpty()) {
			return null;
		} else if (!rtOperation.isWeighAndDispense()) {
			// Non weigh and dispense: the list must hold exactly one mapping, and its work center
			// must be unset or equal to the given one.
			mapping = getFirstMapping(mappings);
			checkMapping(mapping, workCenter);
		} else {
			// Prefers a mapping without a work center and then re-attaches this work center's
			// mappings. Example: mappings A(W1), B(none), C(W1) with W1 gives A and C saved as
			// attached, and B returned for the caller to assign to W1. Without B, A would be
			// returned.
			mapping = getFirstWadMapping(mappings);
			for (IMESRtOpStation2RAS mappingToAssignToWorkCenter : mappings) {
				// The caller has already rejected a null workCenter, so equals is safe; mappings
				// without a work center never match here.
				if (workCenter.equals(mappingToAssignToWorkCenter.getWorkCenter())) {
					mappingToAssignToWorkCenter.setIsDetached(false);
					mappingToAssignToWorkCenter.save();
					if (mapping == null) {
						mapping = mappingToAssignToWorkCenter;
					}
				}
			}
		}
		return mapping;
	}

	/**
	 * Expects a non-empty list: with more than one element it throws MESRuntimeException,
	 * otherwise it returns the only element.
	 */
	private IMESRtOpStation2RAS getFirstMapping(List<IMESRtOpStation2RAS> mappings) {
		if (mappings.size() > 1) {
			String message = String.format("Found %d non-distinct mappings for rtOperation: %s. Mappings are: %s",
					mappings.size(), this, mappings);
			throw new MESRuntimeException(message);
		}
		return mappings.get(0);
	}

	/**
	 * Get the <i>first</i> mapping without a work center for the dispense step, or
	 * null if there is none.
	 */
	private IMESRtOpStation2RAS getFirstWadMapping(List<IMESRtOpStation2RAS> mappings) {
		for (IMESRtOpStation2RAS wadMapping : mappings) {
			if (wadMapping.getWorkCenter() == null) {
				return wadMapping;
			}
		}
		return null;
	}

	/**
	 * A mapping that has no work center passes; one that has a work center must have one equal to
	 * the given one.
	 */
	private void checkMapping(IMESRtOpStation2RAS mapping, final WorkCenter workCenter) {
		if (mapping.getWorkCenter() != null && !mapping.getWorkCenter().equals(workCenter)) {
			throw new MESRuntimeException("Found pre-existing mapping that belongs to another workcenter: " + mapping);
		}
	}

	/**
	 * Returns filter for IMESRtOpStation2RAS. Convenience method.
	 */
	private static IMESRtOpStation2RASFilter createIMESRtOpStation2RASFilter() {
		return ObjectFactory.getInstance().createObject(IMESRtOpStation2RASFilter.class);
	}

	/**
	 * Clears station and device of the given mappings.
	 */
	private void unattachRtOperationFromDevice(List<IMESRtOpStation2RAS> op2rasEntries) throws DatasweepException {
		// Unlike setDetachedFlagForEntries, leaves the detached flag and the work center as they
		// are, so each mapping stays with its work center but loses station and device. Each entry
		// is saved on its own.
		for (IMESRtOpStation2RAS op2rasEntrie : op2rasEntries) {
			op2rasEntrie.setStation(null);
			op2rasEntrie.setDeviceIdentifier(null);
			op2rasEntrie.save();
		}
	}

	/**
	 * Sets detachedFlag for entries to given value
	 */
	private List<IMESRtOpStation2RAS> setDetachedFlagForEntries(List<IMESRtOpStation2RAS> op2rasEntries, boolean value)
			throws DatasweepException {
		// Detaching (value true) also clears device and station but keeps the work center;
		// re-attaching (false) changes only the flag. The same list is returned after every entry
		// has been saved.
		for (IMESRtOpStation2RAS op2rasEntrie : op2rasEntries) {
			op2rasEntrie.setIsDetached(value);
			if (value) {
				op2rasEntrie.setDeviceIdentifier(null);
				op2rasEntrie.setStation(null);
			}
			op2rasEntrie.save();
		}
		return op2rasEntries;
	}

	/**
	 * Builds an unsaved mapping; the order-step key comes from the operation's parent, and the
	 * hold and resume methods below filter mappings by that key.
	 */
	private IMESRtOpStation2RAS createRtOpStation2RASMappingforWorkCenter(IMESRtOperation rtOperation, WorkCenter workCenter) {
		IMESRtOpStation2RAS mapping = MESATObjectManager
				.createInstance(IMESRtOpStation2RAS.class);
		mapping.setRtOperation(rtOperation);
		mapping.setWorkCenter(workCenter);
		mapping.setOrderStepKey(rtOperation.getParent().getOrderStepKey());
		mapping.setAttachmentMode(mapping.getAttachmentMode());
		return mapping;
	}

	/**
	 * Finds or creates a matching mapping, marks it attached and writes device, station and work
	 * center. Unlike attachRtOperationToWorkCenter, a null mode keeps the mapping's current mode.
	 */
	@Transactional
	public void attachRtOperationToDevice(IMESRtOperation rtOperation, WorkCenter workCenter, Station station,
			String deviceIdentifier, RtOperationAttachmentMode attachmentMode)
			throws DatasweepException, AttachRtOperationToDeviceFailedException {
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("attachRtOperationToDevice workCenter=" + workCenter + " station=" + station + " device="
					+ deviceIdentifier + " rtOperation= " + rtOperation);
		}

		if (rtOperation.isNew()) {
			throw new IllegalArgumentException("rtOperation must be persistent");
		}
		if (station == null) {
			throw new IllegalArgumentException("station must not be null");
		}
		// An empty string is rejected as well as null.
		if (StringUtils.isEmpty(deviceIdentifier)) {
			throw new IllegalArgumentException("deviceIdentifier must not be null");
		}
		// Throws AttachRtOperationToDeviceFailedException when the existing mappings conflict with
		// the target or cannot be read.
		IMESRtOpStation2RAS mapping = getAttachableMapping(rtOperation, workCenter, station, deviceIdentifier);
		mapping.setIsDetached(false);
		mapping.setDeviceIdentifier(deviceIdentifier);
		mapping.setStation(station);
		mapping.setWorkCenter(workCenter);
		if (attachmentMode != null) {
			mapping.setAttachmentMode(attachmentMode);
		}
		mapping.save();
		// Only the first station an operation is attached to is stored on the operation; later
		// attaches to other stations leave it unchanged.
		if (rtOperation.getStation() == null) {
			rtOperation.setStation(station);
			rtOperation.save();
		}
	}

	/**
	 * Reads every mapping of the operation, detached ones included. None means a new mapping. A
	 * non weigh and dispense operation must own exactly one, agreeing on every field it has set.
	 * Weigh and dispense looks for an exact device match, then a compatible mapping with no
	 * device, then creates a new one.
	 */
	private IMESRtOpStation2RAS getAttachableMapping(IMESRtOperation rtOperation, final WorkCenter workCenter,
			final Station station, final String deviceIdentifier) throws AttachRtOperationToDeviceFailedException {
		List<IMESRtOpStation2RAS> attachedMappings;
		// A read failure is logged and turned into the declared attach exception, so callers see
		// one failure type.
		try {
			attachedMappings = getAttachedMappingsForRtOperation(rtOperation);
		} catch (DatasweepException e) {
			LOGGER.error("Retrieving mappings for operation " + rtOperation + " failed.", e);
			throw new AttachRtOperationToDeviceFailedException(rtOperation, deviceIdentifier);
		}
		IMESRtOpStation2RAS mapping = null;
		if (attachedMappings.isEmpty()) {
			mapping = createRtOp2RASMappingforStation(rtOperation, workCenter, station);
		} else if (!rtOperation.isWeighAndDispense()) {
			if (attachedMappings.size() > 1) {
				LOGGER.error("Found " + attachedMappings.size() + " non-distinct mappings for rtOperation: " + this
						+ ". Mappings are: " + attachedMappings);
				throw new AttachRtOperationToDeviceFailedException(rtOperation, deviceIdentifier);
			}
			mapping = attachedMappings.get(0);
			checkMapping(mapping, rtOperation, workCenter, station, deviceIdentifier);
		} else {
			// Example: M1(W, S, "d1") and M2(W, no station, no device), attaching to S with "d2".
			// The exact pass fails because "d1" differs and M2 has no device. The pass with null
			// finds M2, since its work center matches, its station is unset and its device is
			// empty; M2 then receives S and "d2".
			mapping = findMatchingMapping(workCenter, station, deviceIdentifier, attachedMappings);
			if (mapping == null) {
//            No matching mapping for station, try partial match without device
				mapping = findMatchingMapping(workCenter, station, null, attachedMappings);
				if (mapping == null) {
					mapping = createRtOp2RASMappingforStation(rtOperation, workCenter, station);
				}
			}
		}
		return mapping;
	}

	/**
	 * Each of work center, station and device on the mapping must be unset or equal to the
	 * requested value; the first mismatch is logged and thrown. A null requested work center
	 * rejects any mapping that has one.
	 */
	private void checkMapping(IMESRtOpStation2RAS mapping, IMESRtOperation rtOperation, WorkCenter workCenter,
			Station station, String deviceIdentifier) throws AttachRtOperationToDeviceFailedException {
		WorkCenter foundWorkCenter = mapping.getWorkCenter();
		if (foundWorkCenter != null && !foundWorkCenter.equals(workCenter)) {
			LOGGER.error("Found pre-existing mapping that belongs to another workcenter: " + mapping);
			throw new AttachRtOperationToDeviceFailedException(rtOperation, deviceIdentifier);
		}
		Station foundStation = mapping.getStation();
		if (foundStation != null && !foundStation.equals(station)) {
			LOGGER.error("Found pre-existing mapping that belongs to another station: " + mapping);
			throw new AttachRtOperationToDeviceFailedException(rtOperation, deviceIdentifier);
		}
		String foundDeviceIdentifier = mapping.getDeviceIdentifier();
		if (foundDeviceIdentifier != null && !foundDeviceIdentifier.equals(deviceIdentifier)) {
			LOGGER.error("Found pre-existing mapping that belongs to another device: " + mapping);
			throw new AttachRtOperationToDeviceFailedException(rtOperation, deviceIdentifier);
		}
	}

	/**
	 * Returns the first mapping in list order whose work center and station fit. A null
	 * deviceIdentifier accepts a mapping with a null or empty device; any other value needs exact
	 * equality.
	 */
	private IMESRtOpStation2RAS findMatchingMapping(final WorkCenter workCenter, final Station station,
			final String deviceIdentifier, final List<IMESRtOpStation2RAS> mappings) {
		for (IMESRtOpStation2RAS mapping : mappings) {
			if (!mappingBelongsToStation(mapping, workCenter, station)) {
				continue;
			}
//         At this point we know workCenter and station have matched, now lets compare deviceName
			String mappingDeviceIdentifier = mapping.getDeviceIdentifier();
			if (deviceIdentifier == null && StringUtils.isEmpty(mappingDeviceIdentifier)
					|| StringUtils.equals(mappingDeviceIdentifier, deviceIdentifier)) {
				return mapping;
			}
		}
		return null;
	}

	/**
	 * An unset work center or station on the mapping counts as a match, so unassigned mappings fit
	 * any target.
	 */
	private boolean mappingBelongsToStation(IMESRtOpStation2RAS mapping, WorkCenter workCenter, Station station) {
		WorkCenter mappingsWorkCenter = mapping.getWorkCenter();
		if (mappingsWorkCenter != null && !mappingsWorkCenter.equals(workCenter)) {
			return false;
		}
		Station mappingsStation = mapping.getStation();
		return mappingsStation == null || mappingsStation.equals(station);
	}

	/**
	 * Same as the work center variant but also sets the station; the device identifier is left to
	 * the caller.
	 */
	private IMESRtOpStation2RAS createRtOp2RASMappingforStation(IMESRtOperation rtOperation, WorkCenter workCenter,
			Station station) {
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("## createRtOp2RASMappingforStation rtOperation= " + rtOperation + " workCenter=" + workCenter
					+ " station=" + station);
		}
		IMESRtOpStation2RAS mapping = MESATObjectManager
				.createInstance(IMESRtOpStation2RAS.class);
		mapping.setRtOperation(rtOperation);
		mapping.setWorkCenter(workCenter);
		mapping.setStation(station);
		mapping.setOrderStepKey(rtOperation.getParent().getOrderStepKey());
		mapping.setAttachmentMode(mapping.getAttachmentMode());
		return mapping;
	}

	/**
	 * Counts non-detached mappings of the operation; a null workCenter drops the work center
	 * condition, so any attached mapping counts.
	 */
	public boolean isRtOperationAttachedToWorkCenter(IMESRtOperation rtOperation, WorkCenter workCenter)
			throws DatasweepException {
		IMESRtOpStation2RASFilter filter = createRtOpStation2RASFilterForWorkCenter(workCenter);
		filter.forRtOperationEqualTo(rtOperation);
		return filter.getCount() > 0;
	}

	private IMESRtOpStation2RASFilter createRtOpStation2RASFilterForWorkCenter(WorkCenter workCenter)
			throws DatasweepException {
		IMESRtOpStation2RASFilter filter = createIMESRtOpStation2RASFilter();
		if (workCenter != null) {
			filter.forWorkCenterEqualTo(workCenter);
		}
		filter.forIsDetachedEqualTo(Boolean.FALSE);
		return filter;
	}

	/**
	 * Needs a non-detached mapping that has both a station and a device identifier; being on a
	 * work center alone does not count.
	 */
	public boolean isRtOperationAttachedToAnyStation(IMESRtOperation rtOperation) throws DatasweepException {
		IMESRtOpStation2RASFilter filter = createIMESRtOpStation2RASFilter();
		filter.forRtOperationEqualTo(rtOperation);
		filter.forStationNotEqualTo(null);
		filter.forDeviceIdentifierNotEqualTo(null);
		filter.forIsDetachedEqualTo(Boolean.FALSE);
		return filter.getCount() > 0;
	}

	/**
	 * With a null station the filter has no station or device condition, so any non-detached
	 * mapping of the operation counts.
	 */
	public boolean isRtOperationAttachedToDevice(IMESRtOperation rtOperation, Station station, String deviceIdentifier)
			throws DatasweepException {
		IMESRtOpStation2RASFilter filter = createRtOpStation2RASFilterForStationAndDevice(station, deviceIdentifier);
		filter.forRtOperationEqualTo(rtOperation);
		return filter.getCount() > 0;
	}

	/**
	 * The device condition is added only together with a station; with a null station only the
	 * detached flag is filtered.
	 */
	private IMESRtOpStation2RASFilter createRtOpStation2RASFilterForStationAndDevice(Station station,
			String deviceIdentifier) throws DatasweepException {
		IMESRtOpStation2RASFilter filter = createIMESRtOpStation2RASFilter();
		if (station != null) {
			filter.forStationEqualTo(station);
			filter.forDeviceIdentifierEqualTo(deviceIdentifier);
		}
		filter.forIsDetachedEqualTo(Boolean.FALSE);
		return filter;
	}

	/**
	 * Returns one entry per non-detached mapping, so an operation with several mappings on the
	 * work center can appear more than once. A null mode matches every mode.
	 */
	public List<IMESRtOperation> getAttachedRtOperationsForWorkCenter(WorkCenter workCenter,
			RtOperationAttachmentMode attachmentMode) throws DatasweepException {
		List<IMESRtOperation> rtOperations = new ArrayList<IMESRtOperation>();
		IMESRtOpStation2RASFilter filter = createRtOpStation2RASFilterForWorkCenter(workCenter);
		if (attachmentMode != null)
			filter.forAttachmentModeLongEqualTo(RtOperationAttachmentMode.toPersistentValue(attachmentMode));
		List<IMESRtOpStation2RAS> mappings = filter.getFilteredObjects();
		for (IMESRtOpStation2RAS mapping : mappings) {
			rtOperations.add(mapping.getRtOperation());
		}
		return rtOperations;
	}

	public List<IMESRtOperation> getAttachedRtOperationsForDevice(Station station, String deviceIdentifier,
			RtOperationAttachmentMode attachmentMode, RunType typeOfRun) throws DatasweepException {
		return createListOfRtOperation(
				getAttachedMappingsForDevice(station, deviceIdentifier, attachmentMode, typeOfRun));
	}

	private List<IMESRtOperation> createListOfRtOperation(List<IMESRtOpStation2RAS> opStationList) {
		List<IMESRtOperation> rtOperations = new ArrayList<IMESRtOperation>();
		for (IMESRtOpStation2RAS mapping : opStationList) {
			rtOperations.add(mapping.getRtOperation());
		}
		return rtOperations;
	}

	/**
	 * A null station gives an empty list. With an empty device identifier, every non-detached
	 * mapping of the station's work center is taken regardless of station; otherwise station and
	 * device must both match. Mode, non-final unit procedures and run type then narrow the result.
	 */
	public List<IMESRtOpStation2RAS> getAttachedMappingsForDevice(Station station, String deviceIdentifier,
			RtOperationAttachmentMode attachmentMode, RunType typeOfRun) throws DatasweepException {
		if (station == null) {
			return Collections.emptyList();
		}
		IMESRtOpStation2RASFilter filter;
		if (StringUtils.isEmpty(deviceIdentifier)) {
			WorkCenter workCenter = station.getWorkCenter();
			// A station without a work center has nothing to match, so the result is empty rather
			// than unfiltered.
			if (workCenter == null) {
				return Collections.emptyList();
			}
			filter = createRtOpStation2RASFilterForWorkCenter(workCenter);
		} else {
			filter = createRtOpStation2RASFilterForStationAndDevice(station, deviceIdentifier);
		}
		if (attachmentMode != null) {
			filter.forAttachmentModeLongEqualTo(RtOperationAttachmentMode.toPersistentValue(attachmentMode));
		}
		// Nested filters restrict results to operations whose parent unit procedure is in one of
		// the non-final states.
		filter.forRtOperationIn(createRtOperationFilterForNonFinalRtUnitProcedures());
		List<IMESRtOpStation2RAS> attachedMappings = filter.getFilteredObjects();
		// ALL_TYPES skips the SQL round trip; every other run type goes through filterByRunType.
		if (RunType.ALL_TYPES.equals(typeOfRun)) {
			return attachedMappings;
		}
		return filterByRunType(attachedMappings, typeOfRun);
	}

	/**
	 * Creates a filter for runtime operations, only allowing operations belonging
	 * to non-final runtime unit procedures through.
	 * 
	 * @return <code>IMESRtOperationFilter</code>
	 */
	private IMESRtOperationFilter createRtOperationFilterForNonFinalRtUnitProcedures() {
		IMESRtOperationFilter filter = getS88ExecutionService().createRtOperationFilter();
		filter.forParentIn(createRtUnitProcedureFilterForNonFinalRtUnitProcedures());
		return filter;
	}

	/**
	 * Creates a filter for runtime unit procedures, only allowing unit procedures
	 * through that are in a non-final state.
	 * 
	 * @return <code>IMESRtUnitProcedureFilter</code>
	 */
	private IMESRtUnitProcedureFilter createRtUnitProcedureFilterForNonFinalRtUnitProcedures() {
		EnumSet<S88RuntimeEntityState> nonFinalStates = S88RuntimeEntityState.getNonFinalStates();
		IMESRtUnitProcedureFilter filter = getS88ExecutionService().createRtUnitProcedureFilter();
		filter.forStateIn(nonFinalStates);
		return filter;
	}

	/**
	 * Keeps the input order and keeps a mapping only when its key is among the keys the matching
	 * SQL query returns; any type other than the two handled ones throws IllegalArgumentException.
	 */
	private List<IMESRtOpStation2RAS> filterByRunType(final List<IMESRtOpStation2RAS> op2rasMappings, RunType type) {
		List<IMESRtOpStation2RAS> toReturn = new ArrayList<IMESRtOpStation2RAS>();
		switch (type) {
		case SERVER_RUN_ONLY:
			List<Long> serverRunRtOpStation2RASKeyList = getServerRunRtOpStation2RASKeys(op2rasMappings);
			for (IMESRtOpStation2RAS op2rasEntry : op2rasMappings) {
				if (serverRunRtOpStation2RASKeyList.contains(op2rasEntry.getKey())) {
					toReturn.add(op2rasEntry);
				}
			}
			break;
		case CLIENT_SIDE_ONLY:
			List<Long> nonServerRunRtOpStation2RASKeyList = getNonServerRunRtOpStation2RASKeys(op2rasMappings);
			for (IMESRtOpStation2RAS op2rasEntry : op2rasMappings) {
				if (nonServerRunRtOpStation2RASKeyList.contains(op2rasEntry.getKey())) {
					toReturn.add(op2rasEntry);
				}
			}
			break;
		default:
			throw new IllegalArgumentException("Not supported type for filtering");
		}
		return toReturn;
	}

	/**
	 * Sends the mapping keys as one IN clause in place of %s; only rows that survive the inner
	 * capability join come back. Example: keys 10, 11 and 12 where only the operation of 11 has
	 * SERVER_RUN gives [11].
	 */
	private List<Long> getServerRunRtOpStation2RASKeys(final List<IMESRtOpStation2RAS> op2rasMappings) {
		List<Long> rtOpStation2RASKeys = new ArrayList<Long>(op2rasMappings.size());
		for (IMESRtOpStation2RAS op2rasEntry : op2rasMappings) {
			rtOpStation2RASKeys.add(op2rasEntry.getKey());
		}
		ColumnDescriptor[] columnDescriptors = new ColumnDescriptor[] { new ColumnDescriptor(RT_OP_STATION2RAS_KEY_COLUMN) };
		String fromClause = " from AT_X_RtOpStation2RAS " + SERVER_RUN_JOIN;
		String whereClause = fromClause + " WHERE %s ";
		List<String[]> resultRows = DataBaseUtility.executeQueryWithOneInClause(columnDescriptors, whereClause,
				RT_OP_STATION2RAS_KEY_COLUMN, rtOpStation2RASKeys);
		List<Long> returnList = new ArrayList<Long>(resultRows.size());
		for (String[] rs : resultRows) {
			returnList.add(Long.parseLong(rs[0]));
		}
		return returnList;
	}

	/**
	 * The left join plus the null test on the capability key keeps exactly the mappings whose
	 * operation has no SERVER_RUN row, the complement of the server-run query over the same keys.
	 */
	private List<Long> getNonServerRunRtOpStation2RASKeys(final List<IMESRtOpStation2RAS> op2rasMappings) {
		List<Long> rtOpStation2RASKeys = new ArrayList<Long>(op2rasMappings.size());
		for (IMESRtOpStation2RAS op2rasEntry : op2rasMappings) {
			rtOpStation2RASKeys.add(op2rasEntry.getKey());
		}
		ColumnDescriptor[] columnDescriptors = new ColumnDescriptor[] { new ColumnDescriptor(RT_OP_STATION2RAS_KEY_COLUMN) };
		String fromClause = " from AT_X_RtOpStation2RAS " + NOT_SERVER_RUN_JOIN;
		String whereClause = fromClause + " WHERE AT_X_CapabilityParameter.atr_key is null and %s ";
		List<String[]> resultRows = DataBaseUtility.executeQueryWithOneInClause(columnDescriptors, whereClause,
				RT_OP_STATION2RAS_KEY_COLUMN, rtOpStation2RASKeys);
		List<Long> returnList = new ArrayList<Long>(resultRows.size());
		for (String[] rs : resultRows) {
			returnList.add(Long.parseLong(rs[0]));
		}
		return returnList;
	}

	/**
	 * Unlike the device queries, this ignores station, device, mode and unit-procedure state; it
	 * only requires a non-detached server-run mapping, and an operation with several such mappings
	 * is returned once per mapping.
	 */
	public List<IMESRtOperation> getAttachedRtOperationsForServerRunOnly() throws DatasweepException {
		ColumnDescriptor[] columnDescriptors = new ColumnDescriptor[] { new ColumnDescriptor("X_rtOperation_64") };
		List<String[]> serverRunRtOpStation2RASResults = selectServerRunOnlyMappings(columnDescriptors);
		return createMESRtOperationsFromKeys(serverRunRtOpStation2RASResults);
	}

	private List<String[]> selectServerRunOnlyMappings(final ColumnDescriptor[] columnDescriptors) {
		String fromClause = " from AT_X_RtOpStation2RAS " + SERVER_RUN_JOIN;
		// The detached column compared to 0 keeps only attached mappings.
		String whereClause = fromClause + " WHERE " + IS_DETACHED_FOR_SQL + " = 0 ";
		FastLaneReader fastLaneReader = new FastLaneReader();
		boolean autoCommit = true;
		return fastLaneReader.executeQueryUnformatted(columnDescriptors, autoCommit, whereClause);
	}

	/**
	 * Wraps each returned operation key in a MESRtOperation, one per row and in row order.
	 */
	private List<IMESRtOperation> createMESRtOperationsFromKeys(List<String[]> serverRunRtOpStation2RASResults) {
		List<IMESRtOperation> rtOperations = new ArrayList<IMESRtOperation>(serverRunRtOpStation2RASResults.size());
		for (String[] resultRow : serverRunRtOpStation2RASResults) {
			MESRtOperation rtOperation = new MESRtOperation(Long.parseLong(resultRow[0]));
			rtOperations.add(rtOperation);
		}
		return rtOperations;
	}

	/**
	 * Passes false for both flags, so callers, including both attach paths, also see detached
	 * mappings, in no defined order.
	 */
	@Override
	public List<IMESRtOpStation2RAS> getAttachedMappingsForRtOperation(IMESRtOperation rtOperation)
			throws DatasweepException {
		return getAttachedMappingsForRtOperation(rtOperation, false, false);
	}

	private List<IMESRtOpStation2RAS> getAttachedMappingsForRtOperation(IMESRtOperation rtOperation,
			boolean orderByCreationTime, boolean onlyAttached) throws DatasweepException {
		// A null operation yields an empty list without building a query.
		if (rtOperation == null) {
			return Collections.emptyList();
		}
		IMESRtOpStation2RASFilter filter = createRtOpStation2RASFilter();
		if (onlyAttached) {
			filter.forIsDetachedEqualTo(Boolean.FALSE);
		}
		if (orderByCreationTime) {
			// The ordering is added only on request; getLastAttachedMapping takes the last element
			// of this ordered list.
			filter.addOrderBy((short) 6, (short) 1);
		}
		filter.forRtOperationEqualTo(rtOperation);
		return filter.getFilteredObjects();
	}

	@Override
	@Transactional
	public void unattachRtOperationFromDevice(IMESRtOperation rtOperation, Station station, String deviceIdentifier)
			throws DatasweepException {
		// Clears station and device on both direct and work-center-level mappings that match,
		// without changing the detached flag.
		IMESRtOpStation2RASFilter filter = createRtOpStation2RASFilter(rtOperation, station, deviceIdentifier);
		List<IMESRtOpStation2RAS> op2rasEntries = filter.getFilteredObjects();
		unattachRtOperationFromDevice(op2rasEntries);
	}

	@Transactional
	public void detachRtOperationFromDevice(IMESRtOperation rtOperation, Station station, String deviceIdentifier)
			throws DatasweepException {
		// Marks the matching mappings detached and clears their station and device, keeping their
		// work center.
		setDetachedFlagForRtOperationAndDevice(rtOperation, station, deviceIdentifier, true);
	}

	private List<IMESRtOpStation2RAS> setDetachedFlagForRtOperationAndDevice(IMESRtOperation rtOperation,
			Station station, String deviceIdentifier, boolean value) throws DatasweepException {
		// detachRtOperationFromDevice is the only caller here and passes true.
		IMESRtOpStation2RASFilter filter = createRtOpStation2RASFilter(rtOperation, station, deviceIdentifier);
		List<IMESRtOpStation2RAS> op2rasEntries = filter.getFilteredObjects();
		return setDetachedFlagForEntries(op2rasEntries, value);
	}

	/**
	 * Convenience method for acquiring a filter over all RtOpStation2RAS that match
	 * given rtOperation and device information. Note: This query is <em>not</em>
	 * limited to entries that are already or still attached.
	 */
	private IMESRtOpStation2RASFilter createRtOpStation2RASFilter(IMESRtOperation rtOperation, Station station,
			String deviceIdentifier) throws DatasweepException {
		IMESRtOpStation2RASFilter directMappingsFilter = createIMESRtOpStation2RASFilter();
		IMESRtOpStation2RASFilter indirectMappingsFilter = createIMESRtOpStation2RASFilter();

		directMappingsFilter.forRtOperationEqualTo(rtOperation);
		directMappingsFilter.forStationEqualTo(station);
		directMappingsFilter.forDeviceIdentifierEqualTo(deviceIdentifier);

		indirectMappingsFilter.forRtOperationEqualTo(rtOperation);
		indirectMappingsFilter.forWorkCenterEqualTo(station.getWorkCenter());
		indirectMappingsFilter.forStationEqualTo(null);
		indirectMappingsFilter.forDeviceIdentifierEqualTo(null);

		// The OR combines mappings bound exactly to this station and device with mappings of the
		// station's work center that have neither station nor device. The station must be non-null
		// because its work center is read.
		directMappingsFilter.addOr((Filter) indirectMappingsFilter);
		return directMappingsFilter;
	}

	/**
	 * Returns a new filter with no conditions; callers add their own.
	 */
	public IMESRtOpStation2RASFilter createRtOpStation2RASFilter() {
		return createIMESRtOpStation2RASFilter();
	}

	public List<IMESRtOpStation2RAS> getRtOpStation2RAS(List<Long> rtOperationOrUnitProcedureKeys)
			throws DatasweepException {
		// The keys are handed to MESATObjectManager as keys of IMESRtOpStation2RAS instances and
		// loaded as refreshed objects.
		return MESATObjectManager.getRefreshedInstances(IMESRtOpStation2RAS.class, rtOperationOrUnitProcedureKeys);
	}

	/**
	 * Finds the mapping keys with SQL, loads the mappings and bulk-deletes them, attached or not.
	 */
	public void deleteAttachmentsForTerminatedRtUnitProcedure(List<IMESRtUnitProcedure> terminatedRtUnitProcedures)
			throws DatasweepException {
		List<IMESRtOpStation2RAS> toBeDeleted = getMappingsOfRtUnitProcedures(terminatedRtUnitProcedures);
		BulkDeleteSupportForMESATObject.deleteOptimized(toBeDeleted);
	}

	private List<IMESRtOpStation2RAS> getMappingsOfRtUnitProcedures(List<IMESRtUnitProcedure> terminatedRtUnitProcedures) {
//     Select keys of the RtOpStation2RAS entities
		FastLaneReader fastLaneReader = new FastLaneReader();
		ColumnDescriptor[] columnDescriptors = new ColumnDescriptor[] { new ColumnDescriptor(RT_OP_STATION2RAS_KEY_COLUMN) };
		// Runs one query per sublist, each with an IN clause on the operation's parent column, and
		// collects every returned mapping key.
		List<List<IMESRtUnitProcedure>> subLists = DataBaseUtility.splitUpElementList(terminatedRtUnitProcedures);
		ArrayList<Long> op2rasKeys = new ArrayList<Long>(terminatedRtUnitProcedures.size());
		for (List<IMESRtUnitProcedure> list : subLists) {
			String inClause = DataBaseUtility.constructSQLWithInOperatorForATObjects("AT_X_RtOperation.X_parent_64", list);
			List<String[]> keys = fastLaneReader.executeQueryUnformatted(columnDescriptors, true,
					SQL_MAPPINGS_OF_RT_UNITPROCEDURE + inClause);
			for (String[] key : keys) {
				op2rasKeys.add(Long.parseLong(key[0]));
			}
		}
//     Convert keys to objects
		return MESATObjectManager.getRefreshedInstances(IMESRtOpStation2RAS.class, op2rasKeys);
	}

	/**
	 * Deletes every mapping of the operation, detached or not; Datasweep failures are rethrown as
	 * MESRuntimeException, so the method declares no checked exception.
	 */
	public void deleteAttachmentsForTerminatedRtOperation(IMESRtOperation inRtOperation) {
		IMESRtOpStation2RASFilter filter = createIMESRtOpStation2RASFilter();
		try {
			filter.forRtOperationEqualTo(inRtOperation);
		} catch (DatasweepException e) {
			throw new MESRuntimeException("Error when filtering for runtime operation mapping", e);
		}
		List<IMESRtOpStation2RAS> toBeDeleted = filter.getFilteredObjects();
		try {
			BulkDeleteSupportForMESATObject.deleteOptimized(toBeDeleted);
		} catch (DatasweepException e) {
			throw new MESRuntimeException("Error when deleting runtime operation mapping", e);
		}
	}

	/**
	 * Clears work center, station and device on every mapping of the order step but leaves the
	 * detached flag and mode, then saves them in one bulk call.
	 */
	public void detachAllOperationsForHeldOrderStep(OrderStep orderStepToBeHeld) throws DatasweepException {
		IMESRtOpStation2RASFilter filter = createIMESRtOpStation2RASFilter();
		filter.forOrderStepKeyEqualTo(orderStepToBeHeld.getKey());
		List<IMESRtOpStation2RAS> op2rasMappings = filter.getFilteredObjects();
		for (IMESRtOpStation2RAS op2rasMapping : op2rasMappings) {
			op2rasMapping.setWorkCenter(null);
			op2rasMapping.setStation(null);
			op2rasMapping.setDeviceIdentifier(null);
		}
		BulkSaveableMESATObject.saveOptimized(op2rasMappings);
	}

	/**
	 * Restores only the work center; station and device stay empty after a hold, so device-level
	 * attachment is not restored here.
	 */
	public void attachAllOperationsForResumedOrderStep(long stateManagedOrderStepKey, WorkCenter workCenter)
			throws DatasweepException {
		IMESRtOpStation2RASFilter filter = createIMESRtOpStation2RASFilter();
		filter.forOrderStepKeyEqualTo(stateManagedOrderStepKey);
		List<IMESRtOpStation2RAS> op2rasMappings = filter.getFilteredObjects();
		for (IMESRtOpStation2RAS op2rasMapping : op2rasMappings) {
			op2rasMapping.setWorkCenter(workCenter);
		}
		BulkSaveableMESATObject.saveOptimized(op2rasMappings);
	}

	/**
	 * Requires a station and a cleared detached flag; the device identifier is not checked.
	 */
	public List<IMESRtOpStation2RAS> getAllAttachedRtOperationsForOrderStep(OrderStep order) throws DatasweepException {
		IMESRtOpStation2RASFilter filter = createIMESRtOpStation2RASFilter();
		filter.forOrderStepKeyEqualTo(order.getKey());
		filter.forStationNotEqualTo(null);
		filter.forIsDetachedEqualTo(false);
		return filter.getFilteredObjects();
	}

	/**
	 * Looked up on each call; protected, so a subclass can supply another execution service.
	 */
	protected IS88ExecutionService getS88ExecutionService() {
		return ServiceFactory.getService(IS88ExecutionService.class);
	}

	/**
	 * <p>
	 * Returns the work center of the runtime unit procedure.
	 * </p>
	 * <ul>
	 * <li>If the unit procedure is <i>completed</i> it will return
	 * {@link IMESRtUnitProcedure#getInitialWorkCenter()}.</li>
	 * <li>For unit procedures that are not <i>weigh and dispense</i> this behaves
	 * like {@link IMESRtUnitProcedure#getWorkCenter()}.</li>
	 * <li>For <i>weigh and dispense unit procedures</i> it will return the work
	 * center of the last attached mapping of the last not completed weigh and
	 * dispense runtime operation, falling back to
	 * {@link IMESRtUnitProcedure#getWorkCenter()}.</li>
	 * </ul>
	 *
	 * @param rtUnitProcedure
	 *            unit procedure
	 * @return work center
	 */
	public WorkCenter getWorkCenterOfRtUnitProcedure(IMESRtUnitProcedure rtUnitProcedure) {
		if (rtUnitProcedure.isCompleted()) {
//   Completed runtime unit procedure: use the initial work center
			return rtUnitProcedure.getInitialWorkCenter();
		} else if (!Boolean.valueOf(Boolean.TRUE.equals(rtUnitProcedure.getUnitProcedure().getIsWeighAndDispense()))) {
//   Not weigh and dispense: use the unit procedure's own work center
			return rtUnitProcedure.getWorkCenter();
		} else {
			// Example: operations O1, O2, O3 where O3 is completed and O2 is an open weigh and
			// dispense operation whose last attached mapping is on W2; the reverse scan skips O3
			// and returns W2.
			List<IMESRtOperation> rtOperations = getAllRtOperations(rtUnitProcedure);
			if (rtOperations.isEmpty()) {
				return rtUnitProcedure.getWorkCenter();
			}
			WorkCenter workCenter = getWorkCenterOfLastStartedAndNotCompletedWADRtOperations(rtOperations);
			if (workCenter != null) {
				return workCenter;
			}
			return rtUnitProcedure.getWorkCenter();
		}
	}

	private List<IMESRtOperation> getAllRtOperations(IMESRtUnitProcedure rtUnitProcedure) {
		try {
			return rtUnitProcedure.getAllRtOperations();
		} catch (DatasweepException e) {
			throw new MESRuntimeException("Unexpected exception when retrieving runtime operations of runtime unit procedure",
					e);
		}
	}

	/**
	 * Works on a reversed copy so the caller's list keeps its order; the latest operation in that
	 * order is checked first. A warning is logged when none yields a work center.
	 */
	private WorkCenter getWorkCenterOfLastStartedAndNotCompletedWADRtOperations(List<IMESRtOperation> rtOperations) {
		List<IMESRtOperation> reversedRtOperations = new ArrayList<IMESRtOperation>(rtOperations);
		Collections.reverse(reversedRtOperations);
		for (IMESRtOperation rtOperation : reversedRtOperations) {
			WorkCenter workCenter = getWorkCenterOfNotCompletedWADRtOperation(rtOperation);
			if (workCenter != null) {
				return workCenter;
			}
		}
		LOGGER.warn("All runtime operations of runtime unit procedure are either completed or have no work-center");
		return null;
	}

	/**
	 * Yields null for completed or non weigh and dispense operations and for those without an
	 * attached mapping; a mapping whose work center is null also yields null, so the scan moves on
	 * to the previous operation.
	 */
	private WorkCenter getWorkCenterOfNotCompletedWADRtOperation(IMESRtOperation rtOperation) {
		if (!rtOperation.isCompleted() && rtOperation.isWeighAndDispense()) {
			IMESRtOpStation2RAS op2station = getLastAttachedMapping(rtOperation);
			if (op2station == null) {
				return null;
			}
			return op2station.getWorkCenter();
		}
		return null;
	}

	/**
	 * Considers only non-detached mappings in the requested order and returns the last one, or
	 * null when there is none.
	 */
	private IMESRtOpStation2RAS getLastAttachedMapping(IMESRtOperation rtOperation) {
		List<IMESRtOpStation2RAS> mappings;
		try {
			mappings = getAttachedMappingsForRtOperation(rtOperation, true, true);
		} catch (DatasweepException e) {
			throw new MESRuntimeException("Unexpected exception when retrieving attached mappings of runtime operation", e);
		}
		if (mappings.isEmpty()) {
			return null;
		}
		return mappings.get(mappings.size() - 1);
	}
	
}
