/*
 * Connects S88 equipment to LiveData for tag writes, reads with optional verification schemes,
 * value monitoring, group flushing, tag verification and browsing. Tag requests, given as a
 * property type plus a tag ID, are turned into LDItems from the tag group of that equipment
 * property type. Each call goes to the LiveData connector chosen by the equipment's AI server
 * name. Reads keep LDItems and tags in one LinkedHashMap, so the request order, the read items and
 * the verification pass all line up by index. Each failure becomes an AutomationException that
 * carries equipment or server/area details in its additional message.
 */
package com.talvaria.mes.services.s88equipment.impl.automation;

import com.talvaria.livedata.FTException;
import com.talvaria.livedata.TagData;
import com.talvaria.mes.commons.base.ifc.objectlock.MESSessionContextProvider;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.livedata.ifc.ILiveDataConnector;
import com.talvaria.mes.commons.livedata.ifc.ILiveDataService;
import com.talvaria.mes.commons.livedata.ifc.IMESLDTag;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroup;
import com.talvaria.mes.commons.livedata.ifc.LDBrowseResult;
import com.talvaria.mes.commons.livedata.ifc.LDError;
import com.talvaria.mes.commons.livedata.ifc.LDGroupDetails;
import com.talvaria.mes.commons.livedata.ifc.LDItem;
import com.talvaria.mes.commons.livedata.ifc.LDMonitorResult;
import com.talvaria.mes.commons.livedata.ifc.LDReadResult;
import com.talvaria.mes.commons.livedata.ifc.LDResult;
import com.talvaria.mes.commons.livedata.ifc.LDVerifyTagsResult;
import com.talvaria.mes.commons.livedata.ifc.LDWriteResult;
import com.talvaria.mes.commons.livedata.ifc.LiveDataGroupDescriptor;
import com.talvaria.mes.commons.livedata.ifc.Operators;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.automation.EquipmentPropertyTag;
import com.talvaria.mes.services.s88equipment.ifc.automation.EquipmentPropertyTagForVerification;
import com.talvaria.mes.services.s88equipment.ifc.automation.EquipmentPropertyTagWithValue;
import com.talvaria.mes.services.s88equipment.ifc.automation.IAutomationService;
import com.talvaria.mes.services.s88equipment.ifc.automation.IMultipleTagsResultContainer;
import com.talvaria.mes.services.s88equipment.ifc.automation.ITagResultContainer;
import com.talvaria.mes.services.s88equipment.ifc.automation.LiveDataSource;
import com.talvaria.mes.services.s88equipment.ifc.automation.MultipleTagsResultContainer;
import com.talvaria.mes.services.s88equipment.ifc.automation.S88EquipmentAutomationHelper;
import com.talvaria.mes.services.s88equipment.ifc.automation.S88EquipmentAutomationVerificationHelper;
import com.talvaria.mes.services.s88equipment.ifc.automation.TagResultContainer;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.AutomationCancelledException;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.AutomationException;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.AutomationInterruptedException;
import com.talvaria.mes.services.s88equipment.ifc.tagverification.ITagVerificationService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * This service provides helper methods for LiveData automation using information from equipment.
 */
public class AutomationService implements IAutomationService {

	/**
	 * Wraps every identifier/value pair under the one given property type and hands them to
	 * writeMultipleTagValues with no data source. The result is then keyed by tag ID alone.
	 * Because a HashMap is used, the input order is not kept, and a tag that resolved to no item
	 * has no entry.
	 */
	@Override
	public Map<String, LDError> writeValues(final IMESS88Equipment equipment,
										final IMESEquipmentPropertyType equipmentPropertyType,
										final Map<String, Object> identifierValues) throws AutomationException {
		try {
			List<EquipmentPropertyTagWithValue> equipmentPropertyTagWithValue = new ArrayList<>();

			// Each map key becomes the tag ID and each map value becomes the value to write, so
			// tag IDs in this batch are unique by construction.
			for (Map.Entry<String, Object> identifierValueplainpair : identifierValues.entrySet()) {
				equipmentPropertyTagWithValue.add(new EquipmentPropertyTagWithValue(equipmentPropertyType, identifierValueplainpair.getKey(),
						identifierValueplainpair.getValue()));
			}

			Map<EquipmentPropertyTagWithValue, LDError> newResult = writeMultipleTagValues(equipment, null, equipmentPropertyTagWithValue);
			Map<String, LDError> ldErrorMap = new HashMap<>();
			// Tag IDs are unique here because they come from the keys of the input map, so no
			// entry overwrites another when the result is keyed by ID.
			for (Map.Entry<EquipmentPropertyTagWithValue, LDError> equipmentPropertyTagWithValuePair : newResult.entrySet()) {
				ldErrorMap.put(equipmentPropertyTagWithValuePair.getKey().getTagID(), equipmentPropertyTagWithValuePair.getValue());
			}
			return ldErrorMap;
		} catch (AutomationException exception) {
			addExceptionEqmInfo(exception, equipment);
			throw exception;
		}
	}


	/**
	 * Sends all values in one write to the equipment-level LiveData group. A top-level write error
	 * is thrown, while per-tag errors are returned in the map. Tags are resolved through their
	 * property type's tag group, and two tags that resolve to the same tag path are rejected
	 * before anything is written.
	 */
	@Override
	public Map<EquipmentPropertyTagWithValue, LDError> writeMultipleTagValues(final IMESS88Equipment equipment,
																	final LiveDataSource liveDataSource,
																	final List<EquipmentPropertyTagWithValue> equipmentPropertyTagWithValue) throws AutomationException {
		try {
			// Throws an AutomationException listing every duplicate tag path, so a conflicting
			// batch never reaches the connector.
			Map<LDItem, Object> ldItemValuesMap = createMapOfTagsPerEqumipentAndPropertyTypesToValue(equipment,
					equipmentPropertyTagWithValue);

			LDWriteResult ldWriteResult = getLiveDataConnector(equipment).writeMultipleTagsLiveData(
					S88EquipmentAutomationHelper.createLDGroupDescriptor(equipment), ldItemValuesMap);

			// Only the overall write error is raised here; errors for single items stay in
			// getItems() and are passed back to the caller.
			if (ldWriteResult.hasError()) {
				throw new AutomationException(ldWriteResult.getError());
			}
			// Each requested tag is paired with the result of the written item it resolves to.
			// Tags that yield no item get no entry. The LinkedHashMap keeps input order for the
			// caller.
			Map<EquipmentPropertyTagWithValue, LDError> result = new LinkedHashMap<>();
			// With no per-item results, an empty map is returned even though the write itself did
			// not fail.
			if (ldWriteResult.getItems() != null) {
				for (EquipmentPropertyTagWithValue tagWithValue : equipmentPropertyTagWithValue) {
					// The LDItem is rebuilt from the same tag group and tag, so it equals the item
					// that was sent when LDItem equality matches. A null item means the tag ID is
					// not in the group, and that tag is skipped.
					LDItem tempItem = S88EquipmentAutomationHelper.createLDItem(
							getTagGroupFromEquipment(equipment, tagWithValue.getPropertyType()).getLDTags(), tagWithValue);
					// Linear search over the written items. Index i is then used on getItems(),
					// which relies on the connector returning results in the same order as the
					// written items. For example, a match at written item 2 takes getItems()[2].
					for (int i = 0; tempItem != null && i < ldWriteResult.getWritenLdItems().length; i++) {
						if (tempItem.equals(ldWriteResult.getWritenLdItems()[i])) {
							result.put(tagWithValue, ldWriteResult.getItems()[i]);
							break;
						}
					}
				}
			}
			return result;
		} catch (AutomationException exception) {
			addExceptionEqmInfo(exception, equipment);
			throw exception;
		}
	}

	/**
	 * Reads the given tag IDs of one property type, plus any verification-scheme tags the helper
	 * adds, in a single call. Only the failed-verification messages for this property type are
	 * joined, one per line. The container gets the tag IDs in read order and the property-type
	 * identifier followed by "#".
	 */
	@Override
	public ITagResultContainer readValues(final IMESS88Equipment equipment,
									final IMESEquipmentPropertyType propertyType,
									final List<String> tagIds,
									final LiveDataSource liveDataSourceIndicator) throws AutomationException {
		try {
			List<EquipmentPropertyTag> equipmentPropertyTag = new ArrayList<>();
			for (String tagid : tagIds) {
				equipmentPropertyTag.add(new EquipmentPropertyTag(propertyType, tagid));
			}

			Map<LDItem, EquipmentPropertyTag> ldItemToEquipmentPropertyTagMap = getAllTagsPerEquipmentAndPropertyTypes(
					equipment, equipmentPropertyTag);

			// Read tag values from LiveData
			LDReadResult ldReadResult = executeRead(equipment, ldItemToEquipmentPropertyTagMap, liveDataSourceIndicator);

			// The tag array comes from values() of the same LinkedHashMap whose keySet was read,
			// so tag k matches read item k. The index-based verification depends on this.
			MultiMap<IMESEquipmentPropertyType, String> propToVerificationMsgMap = verifySchemeForMultipleTagReads(
					ldReadResult, ldItemToEquipmentPropertyTagMap.values().toArray(
							new EquipmentPropertyTag[ldItemToEquipmentPropertyTagMap.size()]));

			StringBuilder verificationMessage = new StringBuilder();
			if (!propToVerificationMsgMap.isEmpty()) {
				// Each message is followed by a newline. With no failures the message is the empty
				// string.
				for (String message : propToVerificationMsgMap.getValuesAsList(propertyType)) {
					verificationMessage.append(message).append("\n");
				}
			}

			// The IDs include the verification-scheme tags added during resolution, in the same
			// order as the read items.
			String[] ids = getAllTagIDs(ldItemToEquipmentPropertyTagMap.values().toArray(
					new EquipmentPropertyTag[ldItemToEquipmentPropertyTagMap.size()]));

			// For an identifier "Level" the prefix passed is "Level#".
			return new TagResultContainer(ldReadResult, ids, verificationMessage.toString(),
					propertyType.getIdentifier() + "#");
		} catch (AutomationException exception) {
			addExceptionEqmInfo(exception, equipment);
			throw exception;
		}
	}

	/**
	 * Keeps the input order, so ids[k] names the tag whose value is read item k.
	 */
	private String[] getAllTagIDs(final EquipmentPropertyTag[] equipmentPropertyTags) {
		String[] ids = new String[equipmentPropertyTags.length];
		for (int i = 0; i < equipmentPropertyTags.length; i++) {
			ids[i] = equipmentPropertyTags[i].getTagID();
		}
		return ids;
	}

	/**
	 * Works like readValues but takes tags of any number of property types. It hands the container
	 * the full verification map keyed by property type instead of one joined message.
	 */
	@Override
	public IMultipleTagsResultContainer readMultipleTagValues(final IMESS88Equipment equipment,
																		final List<EquipmentPropertyTag> equipmentPropertyTag,
																		final LiveDataSource liveDataSourceIndicator) throws AutomationException {
		try {
			Map<LDItem, EquipmentPropertyTag> ldItemToEquipmentPropertyTagMap = getAllTagsPerEquipmentAndPropertyTypes(
					equipment, equipmentPropertyTag);

			// Read all tag values from LiveData
			LDReadResult ldReadResult = executeRead(equipment, ldItemToEquipmentPropertyTagMap, liveDataSourceIndicator);

			EquipmentPropertyTag[] tagsWithValues = ldItemToEquipmentPropertyTagMap.values().toArray(
					new EquipmentPropertyTag[ldItemToEquipmentPropertyTagMap.size()]);

			// Verify schemes when requested
			MultiMap<IMESEquipmentPropertyType, String> propToVerificationMsgMap = verifySchemeForMultipleTagReads(
					ldReadResult, tagsWithValues);

			return new MultipleTagsResultContainer(ldReadResult, tagsWithValues, propToVerificationMsgMap);
		} catch (AutomationException exception) {
			addExceptionEqmInfo(exception, equipment);
			throw exception;
		}
	}

	/**
	 * Verifies tag value using scheme when requested, stores failed verification partial message in result map (one per tag and property type).
	 *
	 * @param ldReadResult
	 *            the ldReadResult
	 * @param equipmentPropertyTags
	 *            the tags in the same order as the read items
	 * @return non-null map, where an empty map means that all verification schemes passed and all values were read
	 */
	private MultiMap<IMESEquipmentPropertyType, String> verifySchemeForMultipleTagReads(
			final LDReadResult ldReadResult, final EquipmentPropertyTag[] equipmentPropertyTags) {
		// Read items are indexed in parallel with the tag array. executeRead has already ensured
		// both have the same length.
		TagData[] readItems = ldReadResult.getItems();
		MultiMap<IMESEquipmentPropertyType, String> propertyVerificationMap = new MultiMap<>();
		int i = 0;

		// The good-quality codes are fetched once per call and used for every verification tag.
		List<Integer> goodQualities = ServiceFactory.getService(ILiveDataService.class)
				.getConfiguredTagQualityGoodValues();

		// Only EquipmentPropertyTagForVerification entries are checked; plain tags only move the
		// index forward.
		for (EquipmentPropertyTag equipmentPropertyTag : equipmentPropertyTags) {
			if (equipmentPropertyTag instanceof EquipmentPropertyTagForVerification) {
				EquipmentPropertyTagForVerification equipmentPropertyTagForVerification = (EquipmentPropertyTagForVerification) equipmentPropertyTag;
				// Checks run in order: a read error first, then quality, then the scheme check on
				// the value's string form. Each failure adds one message under the tag's property
				// type.
				TagData tagData = readItems[i];
				String verificationMsg;
				try {
					if (tagData.getError() != null) {
						verificationMsg = constructVerificationResult(equipmentPropertyTagForVerification,
								"Verification scheme failed with error for property type: ", tagData.getError().getMessage());
						propertyVerificationMap.add(equipmentPropertyTag.getPropertyType(), verificationMsg);
					} else if (!goodQualities.contains((int) tagData.getQuality())) {

						// Quality is cast to int before the lookup, so a value outside the
						// configured good list counts as a failure even when no error is set.
						verificationMsg = constructVerificationResult(equipmentPropertyTagForVerification,
								"Verification scheme failed with bad quality for property type: ", null);
						propertyVerificationMap.add(equipmentPropertyTag.getPropertyType(), verificationMsg);
					} else {
						// The scheme is only checked for values that were read without error and
						// with good quality; a passing value adds nothing.
						boolean isVerified = ServiceFactory.getService(ITagVerificationService.class)
								.verifyIndicatorTagValue(equipmentPropertyTagForVerification.getTagEntry().getVerificationSchemeID(),
										tagData.getValue().toString());
						if (!isVerified) {
							verificationMsg = constructVerificationResult(equipmentPropertyTagForVerification,
									"Verification scheme failed for property type: ", null);
							propertyVerificationMap.add(equipmentPropertyTag.getPropertyType(), verificationMsg);
						}
					}

				} catch (FTException e) {
					// An FTException raised while reading error, quality or value is recorded as a
					// message for this tag instead of stopping the whole verification.
					verificationMsg = constructVerificationResult(equipmentPropertyTagForVerification,
							"Verification scheme failed to get read result value for property type: ", e.getLocalizedMessage());
					propertyVerificationMap.add(equipmentPropertyTag.getPropertyType(), verificationMsg);
				}

			}
			// Incremented for every tag, verification or not, to keep the index aligned with
			// readItems.
			i++;
		}
		return propertyVerificationMap;
	}

	/**
	 * Message layout is caseStatement, property-type identifier, " and verification Scheme: " plus
	 * the scheme name, and " and verification ID: " plus the scheme ID. For example: "Verification
	 * scheme failed for property type: P and verification Scheme: S and verification ID: 7".
	 */
	private String constructVerificationResult(final EquipmentPropertyTagForVerification equipmentPropertyTagForVerification,
			final String caseStatement, final String additionalErrorMessage) {
		StringBuilder verificationResult = new StringBuilder();
		verificationResult.append(caseStatement);
		verificationResult.append(equipmentPropertyTagForVerification.getPropertyType().getIdentifier());
		verificationResult.append(" and verification Scheme: ");
		verificationResult.append(equipmentPropertyTagForVerification.getScheme().name());
		verificationResult.append(" and verification ID: ");
		verificationResult.append(equipmentPropertyTagForVerification.getTagEntry().getVerificationSchemeID());

		// A null or empty extra message adds nothing, so the text stays on one line.
		if (StringUtils.isNotEmpty(additionalErrorMessage)) {
			verificationResult.append("\n");
			verificationResult.append(additionalErrorMessage);
		}
		return verificationResult.toString();
	}

	/**
	 * Reads all tags values from LiveData
	 *
	 * @param equipment
	 * @param ldItemToEquipmentPropertyTagMap
	 * @param liveDataSourceIndicator
	 * @return the read result
	 * @throws AutomationException when either error occur or when number of read item does not match number of requested tags
	 */
	private LDReadResult executeRead(final IMESS88Equipment equipment,
																							final Map<LDItem, EquipmentPropertyTag> ldItemToEquipmentPropertyTagMap,
																							final LiveDataSource liveDataSourceIndicator) throws AutomationException {
				// Issues one read for all keys in map order on the equipment-level group. The
				// LiveDataSource constant selects the data source for the read.
				LDReadResult ldReadResult = getLiveDataConnector(equipment).readMultipleTagsLiveData(
						S88EquipmentAutomationHelper.createLDGroupDescriptor(equipment), liveDataSourceIndicator.getLiveDataIntConstant(),
						new ArrayList<>(ldItemToEquipmentPropertyTagMap.keySet()));

		// An overall read error is thrown at once, before any item is looked at.
		if (ldReadResult.hasError()) {
			throw new AutomationException(ldReadResult.getError());
		}

		// A count mismatch would break the index pairing of tags and items that callers rely on,
		// so it is thrown instead of returned.
		if (ldReadResult.getItems().length != ldItemToEquipmentPropertyTagMap.size()) {
			throw new AutomationException(
					"Number of read result from LiveData does not match number of requested tags!");
		}
		return ldReadResult;
	}

	/**
	 * Maps each resolved LDItem to the value to write, in input order. Tags that resolve to no
	 * item are dropped without an error. Tag paths are collected and checked for duplicates once
	 * all tags are processed.
	 */
	private Map<LDItem, Object> createMapOfTagsPerEqumipentAndPropertyTypesToValue(final IMESS88Equipment equipment,
																		final List<EquipmentPropertyTagWithValue> equipmentPropertyTag) throws AutomationException {
		Map<LDItem, Object> ldItemPerPropertyType = new LinkedHashMap<>();
		MultiMap<String, EquipmentPropertyTag> ldItemToEqmPropTypeForExceptionMap = new MultiMap<>();
		for (EquipmentPropertyTagWithValue equipmentPropertyTag2 : equipmentPropertyTag) {
			LDItem tempItem = S88EquipmentAutomationHelper.createLDItem(
					getTagGroupFromEquipment(equipment, equipmentPropertyTag2.getPropertyType()).getLDTags(),
					equipmentPropertyTag2);
			if (null != tempItem) {
				// Items without a tag path are written but left out of the duplicate check.
				if (tempItem.getTagPath() != null) {
					ldItemToEqmPropTypeForExceptionMap.add(tempItem.getTagPath(), equipmentPropertyTag2);
				}
				ldItemPerPropertyType.put(tempItem, equipmentPropertyTag2.getTagValue());
			}
		}
		// Runs after the loop so one exception can report every duplicate group at once.
		verifyTagPathUniqueness(ldItemToEqmPropTypeForExceptionMap);
		return ldItemPerPropertyType;
	}

	/**
	 * Maps each resolved LDItem to its tag in input order, then appends the verification-scheme
	 * items for every distinct property type seen. Unresolved tags are skipped, and duplicate tag
	 * paths among the requested tags throw.
	 */
	private Map<LDItem, EquipmentPropertyTag> getAllTagsPerEquipmentAndPropertyTypes(final IMESS88Equipment equipment,
																		final List<EquipmentPropertyTag> equipmentPropertyTag) throws AutomationException {
		Map<LDItem, EquipmentPropertyTag> ldItemPerPropertyType = new LinkedHashMap<>();
		List<IMESEquipmentPropertyType<?>> propertyTypes = new ArrayList<>();
		MultiMap<String, EquipmentPropertyTag> ldItemToEqmPropTypeForExceptionMap = new MultiMap<>();
		for (EquipmentPropertyTag equipmentPropertyTag2 : equipmentPropertyTag) {
			// Collects distinct property types in first-seen order; List.contains is used, so the
			// check is linear per tag.
			if (!propertyTypes.contains(equipmentPropertyTag2.getPropertyType())) {
				propertyTypes.add(equipmentPropertyTag2.getPropertyType());
			}

			LDItem tempItem = S88EquipmentAutomationHelper.createLDItem(
					getTagGroupFromEquipment(equipment, equipmentPropertyTag2.getPropertyType()).getLDTags(),
					equipmentPropertyTag2);
			if (null != tempItem) {
				if (tempItem.getTagPath() != null) {
					ldItemToEqmPropTypeForExceptionMap.add(tempItem.getTagPath(), equipmentPropertyTag2);
				}
				ldItemPerPropertyType.put(tempItem, equipmentPropertyTag2);
			}
		}
		// Only the requested tags are checked for duplicate paths. The verification items added
		// next are not checked, and an equal LDItem key would replace the requested entry through
		// putAll.
		verifyTagPathUniqueness(ldItemToEqmPropTypeForExceptionMap);
		// add tags for Verification scheme
		ldItemPerPropertyType.putAll(
				S88EquipmentAutomationHelper.getLDItemMapOfVerificationScheme(equipment, propertyTypes, false));
		return ldItemPerPropertyType;
	}


	/**
	 * Check uniqueness of tag path inside tag group of equipmentPropertyTypes
	 *
	 * @param ldItemToEqmPropTypeForExceptionMap MultiMap of tag path to EquipmentPropertyTags
	 * @throws AutomationException if tag paths are not unique
	 */
	private void verifyTagPathUniqueness(final MultiMap<String, EquipmentPropertyTag> ldItemToEqmPropTypeForExceptionMap) throws AutomationException {
		// With paths "A" → [t1, t2] and "B" → [t3], only "A" is reported: one group header
		// followed by one line per tag of that group. It throws only if at least one group was
		// found.
		boolean foundDuplicatePaths = false;
		StringBuilder exceptionMsg = new StringBuilder("Tag path uniqueness exception");
		exceptionMsg.append("\n");

		for (String tagPath : ldItemToEqmPropTypeForExceptionMap.keySet()) {
			List<EquipmentPropertyTag> equipmentPropertyTagList = ldItemToEqmPropTypeForExceptionMap.getValuesAsList(tagPath);
			if (equipmentPropertyTagList.size() > 1) {
				exceptionMsg.append("Group of duplicate tag paths");
				exceptionMsg.append("\n");
				for (EquipmentPropertyTag equipmentPropertyTag : equipmentPropertyTagList) {
					exceptionMsg.append("Equipment property type: " + equipmentPropertyTag.getPropertyType().getIdentifier()
							+ " contains a duplicate tag path for TagID: " + equipmentPropertyTag.getTagID());
					exceptionMsg.append("\n");
					foundDuplicatePaths = true;
				}
			}
		}
		if (foundDuplicatePaths) {
			throw new AutomationException(exceptionMsg.toString());
		}
	}



	/**
	 * Monitors one tag on the property-type-level group with the given operator, comparison values
	 * and time in milliseconds. On success it returns the tag data. Errors are sorted by their
	 * message text into interrupted, cancelled or general automation exceptions.
	 */
	@Override
	public TagData monitorValue(final IMESS88Equipment equipment, final IMESEquipmentPropertyType propertyType,
																final String tagID, final Operators operator, final Object val1, final Object val2,
																final int milliSeconds) throws AutomationException {
		try {
			LDMonitorResult monitorResult = getLiveDataConnector(equipment).monitorLiveData(
					S88EquipmentAutomationHelper.createLDGroupDescriptorForPropertyType(equipment, propertyType), tagID,
					operator, val1, val2, milliSeconds);

			if (monitorResult.hasError()) {
				String errorMessage = monitorResult.getError();
				// Checked before the cancelled case, so a message that both starts as interrupted
				// and ends as cancelled is reported as interrupted.
				if (errorMessage.startsWith("Thread waiting for message reply was interrupted")) {
					throw new AutomationInterruptedException(errorMessage);
				}
				// The subclass lets callers tell a deliberate cancel, via cancelMonitorValue,
				// apart from other monitor failures.
				if (errorMessage.endsWith("Monitoring tag was cancelled.")) {
					throw new AutomationCancelledException(errorMessage);
				} else {
					throw new AutomationException(errorMessage);
				}

			} else {
				return monitorResult.getTagData();
			}
		} catch (AutomationException exception) {
			addExceptionEqmInfo(exception, equipment);
			throw exception;
		}
	}

	/**
	 * Builds the same property-type group descriptor that monitorValue uses, so the cancel targets
	 * the group where the monitor runs.
	 */
	@Override
	public void cancelMonitorValue(final IMESS88Equipment equipment, final IMESEquipmentPropertyType propertyType,
			final String tagID) throws AutomationException {
		LiveDataGroupDescriptor grpDesc = S88EquipmentAutomationHelper
				.createLDGroupDescriptorForPropertyType(equipment, propertyType);

		LDResult ldResult = getLiveDataConnector(equipment).cancelMonitorLiveData(grpDesc, tagID);

		if (ldResult.hasError()) {
			AutomationException exception = new AutomationException(ldResult.getError());
			addExceptionEqmInfo(exception, equipment);
			throw exception;
		}

	}

	/**
	 * Verifies the given tag group against the equipment-level LiveData group and wraps the
	 * connector result. A connector error is thrown with equipment details.
	 */
	@Override
	public S88EquipmentAutomationVerificationHelper.TagVerificationResult verifyTagsAndTypesOfLiveDataGroup(final IMESS88Equipment equipment, LDGroupDetails tagGroup)
			throws AutomationException {

		LiveDataGroupDescriptor descriptor = S88EquipmentAutomationHelper.createLDGroupDescriptor(equipment);

		LDVerifyTagsResult ldResult = getLiveDataConnector(equipment).verifyTagsOfLiveDataGroup(descriptor, tagGroup);

		if (ldResult.hasError()) {
			AutomationException exception = new AutomationException(ldResult.getError());
			addExceptionEqmInfo(exception, equipment);
			throw exception;
		}

		return new S88EquipmentAutomationVerificationHelper.TagVerificationResult(ldResult);
	}

	/**
	 * Looks up the connector on each call through the service factory, keyed by the equipment's AI
	 * server name.
	 */
	private ILiveDataConnector getLiveDataConnector(final IMESS88Equipment equipment) {
		String aiServerName = equipment.getAIServerName();
		return ServiceFactory.getService(ILiveDataService.class)
				.getLiveDataConnector(aiServerName);
	}


	/**
	 * Same verification, but addressed directly by server name and area path, with no equipment
	 * object needed. The area path is passed straight to the connector.
	 */
	public S88EquipmentAutomationVerificationHelper.TagVerificationResult verifyTagsAndTypesOfLiveDataGroup(final String aiServerName, String ldAreaPath,
			final LDGroupDetails tagGroup) throws AutomationException {
		LDVerifyTagsResult ldResult = ServiceFactory.getService(ILiveDataService.class)
				.getLiveDataConnector(aiServerName).verifyTagsOfLiveDataGroup(ldAreaPath, tagGroup);

		if (ldResult.hasError()) {
			AutomationException exception = new AutomationException(ldResult.getError());
			addExceptionEqmInfo(exception, aiServerName, ldAreaPath);

			throw exception;
		}
		return new S88EquipmentAutomationVerificationHelper.TagVerificationResult(ldResult);
	}

	/**
	 * Requires the equipment to hold a property of the given type, since the property is used at
	 * once without a null check.
	 */
	private IMESTagGroup getTagGroupFromEquipment(final IMESS88Equipment equipment, final IMESEquipmentPropertyType propertyType) {
		return equipment.getPropertyOfType(propertyType).getTagGroup();
	}
	/**
	 * Flushes the property-type group first and the equipment-level group second. If the first
	 * flush fails, the exception stops the second from running.
	 */
	@Override
	public void flushLiveDataGroup(final IMESS88Equipment equipment, final IMESEquipmentPropertyType propertyType) throws AutomationException {

		ILiveDataConnector connector = getLiveDataConnector(equipment);
		flushLiveDataGroup(connector, equipment, S88EquipmentAutomationHelper.createLDGroupDescriptorForPropertyType(equipment, propertyType));
		flushLiveDataGroup(connector, equipment, S88EquipmentAutomationHelper.createLDGroupDescriptor(equipment));
	}

	/**
	 * Every flush error is raised with the equipment's details attached.
	 */
	private void flushLiveDataGroup(final ILiveDataConnector connector, final IMESS88Equipment equipment, final LiveDataGroupDescriptor entityGroup) throws AutomationException {
		LDResult ldResult = connector.flushLiveDataGroup(entityGroup);
		if (ldResult.hasError()) {
			AutomationException exception = new AutomationException(ldResult.getError());
			addExceptionEqmInfo(exception, equipment);
			throw exception;
		}
	}

	/**
	 * Returns the identifier of every LD tag in the property type's tag group, in group order; an
	 * empty group gives an empty list.
	 */
	@Override
	public List<String> getTagIDsPerPropertyType(IMESS88Equipment equipment, IMESEquipmentPropertyType equipmentPropertyType) {
		List<String> listTagIDs = new ArrayList<>();
		List<IMESLDTag> ldTags = getTagGroupFromEquipment(equipment, equipmentPropertyType).getLDTags();
		if(!ldTags.isEmpty()) {
			for (IMESLDTag mesldTag : ldTags) {
				listTagIDs.add(mesldTag.getTagIdentifier());
			}
		}
		return listTagIDs;
	}

	/**
	 * Builds one EquipmentPropertyTag per tag ID of each property type, property types in list
	 * order, ready to pass to readMultipleTagValues.
	 */
	@Override
	public List<EquipmentPropertyTag> loadDefaultPropertyTypeTagIDs(IMESS88Equipment equipment, List<IMESEquipmentPropertyType> properties) {
		List<EquipmentPropertyTag> equipProps = new ArrayList<>();
		for (IMESEquipmentPropertyType propertyType : properties) {
			for (String tagId : getTagIDsPerPropertyType(equipment, propertyType)) {
				equipProps.add(new EquipmentPropertyTag(propertyType, tagId));
			}
		}
		return equipProps;
	}

	/**
	 * The detail text has the form "Equipment details:[Identifier:x AIServerName:y LDAreaPath:z
	 * Description:d]".
	 */
	private void addExceptionEqmInfo(final AutomationException exception, final IMESS88Equipment equipment) {
		StringBuilder exceptionMsg = new StringBuilder();
		exceptionMsg.append("Equipment details:[");
		exceptionMsg.append("Identifier:").append(equipment.getIdentifier()).append(' ');
		exceptionMsg.append("AIServerName:").append(equipment.getAIServerName()).append(' ');
		exceptionMsg.append("LDAreaPath:").append(equipment.getLDAreaPath()).append(' ');
		exceptionMsg.append("Description:").append(equipment.getDescription()).append(']');
		exception.setAdditionalMessage(exceptionMsg.toString());
	}

	/**
	 * Without an equipment object, the identifier and description slots are left blank and only
	 * the server and area path are filled in.
	 */
	private void addExceptionEqmInfo(final AutomationException exception, final String aiServerName, final String ldAreaPath) {

		String exceptionMsg = String.format("Details:[Identifier: AIServerName:%s LDAreaPath:%s Description:]", aiServerName, ldAreaPath);

		exception.setAdditionalMessage(exceptionMsg);
	}

	/**
	 * Resolves server and area path from the equipment through the helper, then browses one key
	 * set. Errors carry server/area details, not equipment details.
	 */
	@Override
	public LDBrowseResult browse(final IMESS88Equipment equipment, final String[] keys, final int browseOptions)
			throws AutomationException {

		String aiServerName = S88EquipmentAutomationHelper.getAIServerName(equipment);
		String ldAreaPath = S88EquipmentAutomationHelper.getLDAreaPath(equipment);
		return browse(aiServerName, ldAreaPath, keys, browseOptions);
	}

	@Override
	public LDBrowseResult browse(final String aiServerName, final String ldAreaPath, final String[] keys,
			final int browseOptions) throws AutomationException {

		// The key set is wrapped as a one-element list, so get(0) is its only result. The list
		// overload already throws if that result has an error.
		LDBrowseResult ldBrowseResult = browse(aiServerName, ldAreaPath, Collections.singletonList(keys), browseOptions)
				.get(0);
		if (ldBrowseResult.hasError()) {
			AutomationException exception = new AutomationException(ldBrowseResult.getError());
			addExceptionEqmInfo(exception, aiServerName, ldAreaPath);
			throw exception;
		}

		return ldBrowseResult;
	}

	/**
	 * Browses several key sets at once. On error the server/area details set by the called
	 * overload are replaced with the full equipment details.
	 */
	@Override
	public List<LDBrowseResult> browse(final IMESS88Equipment equipment, final List<String[]> keys,
			final int browseOptions) throws AutomationException {
		String aiServerName = S88EquipmentAutomationHelper.getAIServerName(equipment);
		String ldAreaPath = S88EquipmentAutomationHelper.getLDAreaPath(equipment);
		try {
			return browse(aiServerName, ldAreaPath, keys, browseOptions);
		} catch (AutomationException exception) {
			addExceptionEqmInfo(exception, equipment);
			throw exception;
		}
	}

	/**
	 * Browses under the current session ID. The results come back only if none has an error.
	 * Otherwise every error message is joined with line breaks into a single exception.
	 */
	@Override
	public List<LDBrowseResult> browse(final String aiServerName, final String ldAreaPath, final List<String[]> keys,
			final int browseOptions) throws AutomationException {

		List<LDBrowseResult> ldResults = ServiceFactory.getService(ILiveDataService.class)
				.getLiveDataConnector(aiServerName).browse(ldAreaPath, keys, browseOptions,
						MESSessionContextProvider.getSessionContext().getSessionId());

		List<String> foundErrors = new ArrayList<>();
		for (LDBrowseResult ldResult : ldResults) {
			if (ldResult.hasError()) {
				foundErrors.add(ldResult.getError());
			}
		}
		if (!foundErrors.isEmpty()) {
			AutomationException exception = new AutomationException(StringUtils.join((foundErrors), StringConstants.LINE_BREAK));
			addExceptionEqmInfo(exception, aiServerName, ldAreaPath);
			throw exception;
		}

		return ldResults;
	}

	/**
	 * Starts a browse session for the equipment's server and area path, tied to the current
	 * session ID.
	 */
	@Override
	public void startBrowsing(final IMESS88Equipment equipment) throws AutomationException {

		String aiServerName = S88EquipmentAutomationHelper.getAIServerName(equipment);
		String ldAreaPath = S88EquipmentAutomationHelper.getLDAreaPath(equipment);
		startBrowsing(aiServerName, ldAreaPath);
	}

	/**
	 * The current session ID is sent, so the matching stopBrowsing call has to run in the same
	 * session context.
	 */
	@Override
	public void startBrowsing(final String aiServerName, String ldAreaPath) throws AutomationException {

		LDBrowseResult ldBrowseResult = ServiceFactory.getService(ILiveDataService.class)
				.getLiveDataConnector(aiServerName)
				.startBrowsing(ldAreaPath, MESSessionContextProvider.getSessionContext().getSessionId());
		if (ldBrowseResult.hasError()) {
			AutomationException exception = new AutomationException(ldBrowseResult.getError());
			addExceptionEqmInfo(exception, aiServerName, ldAreaPath);
			throw exception;
		}

	}

	/**
	 * Stops the browse session for the equipment's server and area path under the current session
	 * ID.
	 */
	@Override
	public void stopBrowsing(final IMESS88Equipment equipment) throws AutomationException {

		String aiServerName = S88EquipmentAutomationHelper.getAIServerName(equipment);
		String ldAreaPath = S88EquipmentAutomationHelper.getLDAreaPath(equipment);
		stopBrowsing(aiServerName, ldAreaPath);
	}

	/**
	 * Ends browsing for this session. An error is thrown with server and area-path details.
	 */
	@Override
	public void stopBrowsing(final String aiServerName, String ldAreaPath) throws AutomationException {

		LDBrowseResult ldBrowseResult = ServiceFactory.getService(ILiveDataService.class)
				.getLiveDataConnector(aiServerName)
				.stopBrowsing(ldAreaPath, MESSessionContextProvider.getSessionContext().getSessionId());
		if (ldBrowseResult.hasError()) {
			AutomationException exception = new AutomationException(ldBrowseResult.getError());
			addExceptionEqmInfo(exception, aiServerName, ldAreaPath);
			throw exception;
		}
	}
}
