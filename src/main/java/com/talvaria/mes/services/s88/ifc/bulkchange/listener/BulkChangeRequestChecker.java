package com.talvaria.mes.services.s88.ifc.bulkchange.listener;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Error;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fsm.IFSMContext;
import com.talvaria.mes.commons.base.ifc.functional.MESTimeRange;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLock;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockService;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.versioning.ifc.VersioningDateTimeUtility;
import com.talvaria.mes.commons.versioning.ifc.VersioningStatusCategory;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IS88LibraryService;
import com.talvaria.mes.services.s88.ifc.IS88RootEntity;
import com.talvaria.mes.services.s88.ifc.IS88StructureDescriptor;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.S88StructureType;
import com.talvaria.mes.services.s88.ifc.bulkchange.BBUsageSearchRequest;
import com.talvaria.mes.services.s88.ifc.bulkchange.IBBStructureHeader;
import com.talvaria.mes.services.s88.ifc.bulkchange.IBuildingBlockUsage;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeDefinition;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeTarget;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88BulkChangeService;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureDescriptorByNameAndVersion;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureHeader;
import com.talvaria.mes.services.s88.ifc.bulkchange.S88StructureDescriptorByNameAndVersion;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockUsageType;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Checks whether a bulk change request can move into the next state.
 */
public class BulkChangeRequestChecker implements IBulkChangeRequestChecker {

	private static final org.apache.commons.logging.Log LOGGER = 
			org.apache.commons.logging.LogFactory.getLog(BulkChangeRequestChecker.class);
	
	/**
	 * Limits how many CBB names are placed into one error message.
	 */
	private  static final int MAX_CBB_COUNT_IN_COMMA_SEPARATED_LIST = 20;
	
	/**
	 * change request to check
	 */
	private IMESBulkChangeRequest theChangeRequest;
	
	/**
	 * context of the event that triggers the state change.
	 * Only used during execution of the state change...
	 */
	private IFSMContext fsmEventContext;
	
	/** errors gathered by the last check */
	private final List<Error> checkErrors = new ArrayList<Error>();
	
	//---------------------------------------------------------------
	// Constants for error messages
	//---------------------------------------------------------------

	public static final String		NO_BUILDING_BLOCKS_DEFINED_ERROR_MSG = "NoBuildingBlocksDefined_ErrorMsg";
	public static final String		NEW_BUILDING_BLOCK_MISSING_ERROR_MSG  = "NewBuildingBlockMissing_ErrorMsg";
	public static final String		OLD_BUILDING_BLOCK_MISSING_ERROR_MSG = "OldBuildingBlockMissing_ErrorMsg";
	public static final String		NEW_BUILDING_BLOCK_NOT_APPROVED_ERROR_MSG = "NewBuildingBlockNotApproved_ErrorMsg";
	public static final String		NEW_BUILDING_BLOCK_LOCKED_ERROR_MSG_ID = "NewBuildingBlockLocked_ErrorMsg";
	
	public static final String		NEW_BUILDING_BLOCK_INCOMPATIBLE_USAGE_AS_GRUOP_ERROR_MSG_ID
			= "NewBuildingBlockIncompatibleUsageAsGroup_ErrorMsg";
	public static final String		NEW_BUILDING_BLOCK_INCOMPATIBLE_USAGE_AS_GRUOP2_ERROR_MSG_ID
			= "NewBuildingBlockIncompatibleUsageAsGroup2_ErrorMsg";
	public static final String		NEW_BUILDING_BLOCK_MISSING_ENTITY_USAGE_AS_GRUOP_ERROR_MSG_ID
			= "NewBuildingBlockMissingEntityUsageAsGroup_ErrorMsg";
	public static final String		NEW_BUILDING_BLOCK_MISSING_GROUP_USAGE_AS_GRUOP_ERROR_MSG_ID
			= "NewBuildingBlockMissingGroupUsageAsGroup_ErrorMsg";	

	public static final String		OLD_BUILDING_BLOCK_AND_TARGET_MATCH_OPERATION_ERROR_MSG_ID
			= "OldBuildingBlockAndTargetMatchOperation_ErrorMsg";
	public static final String		OLD_BUILDING_BLOCK_AND_TARGET_MATCH_OPERATION_MANY_ERROR_MSG_ID
			= "OldBuildingBlockAndTargetMatchOperationMany_ErrorMsg";
	public static final String		OLD_BUILDING_BLOCK_AND_TARGET_MATCH_UP_ERROR_MSG_ID
			= "OldBuildingBlockAndTargetMatchUP_ErrorMsg";
	public static final String		OLD_BUILDING_BLOCK_AND_TARGET_MATCH_UP_MANY_ERROR_MSG_ID
			= "OldBuildingBlockAndTargetMatchUPMany_ErrorMsg";	
	
	//---------------------------------------------------------------
	// Constructor
	//---------------------------------------------------------------

	/**
	 * @param theChangeRequest change request to check
	 * @param eventContext context of the event that triggered the check.
	 */
	public BulkChangeRequestChecker(IMESBulkChangeRequest theChangeRequest, IFSMContext eventContext) {
		this.theChangeRequest = theChangeRequest;
		this.fsmEventContext = eventContext;
	}
	
	/**
	 * @return the name of the message pack for error message resolution.
	 */
	protected String getMessagePack() {
		// All message IDs in this class are resolved from this pack, so a subclass that overrides
		// it must provide the same IDs.
		return "srv_s88.BulkChange";
	}
	
	//---------------------------------------------------------------
	// Public API
	//---------------------------------------------------------------

	/**
	 * checks all rules and returns a list of errors that describe the violations.
	 * @return errors for rule violations
	 */
	@Override
	public final List<Error> check() {
		checkErrors.clear();
		checkAll();
		
		// This is a read-only view of checkErrors, not a copy. The next check() clears it, and so
		// does destruct(), so callers that keep the result must copy it first.
		return Collections.unmodifiableList(checkErrors);
	}

	//---------------------------------------------------------------
	// Implementation
	//---------------------------------------------------------------
	
	/**
	 * checks all rules and packs the errors into a response object.
	 * @return response for all rule violations
	 */
	private Response checkAll() {
		// The Response built here is not used by check(). The errors reach the caller only through
		// checkErrors.
		performAllChecks();
				
		Response response = new Response();
		
		if(!checkErrors.isEmpty()) {
			response.addErrors(checkErrors.toArray(new Error[checkErrors.size()]));
		}
		return response;
	}

	/**
	 * performs all checks (no filtering since status transition can only be executed if everything is fine)
	 */
	protected void performAllChecks() {
		// Reads the event context, so calling check() after destruct() fails with a
		// NullPointerException.
		String transitionName = fsmEventContext.getTransitionName();
		boolean doesActionListContainRecipe = doesActionListContainRecipe();
		boolean doesActionListContainCBB = doesActionListContainCBB();
		
		if(theChangeRequest.getBulkChangeDefinitions().isEmpty()) {
			addError(NO_BUILDING_BLOCKS_DEFINED_ERROR_MSG);
		} else {
			for(IMESBulkChangeDefinition bbDef : theChangeRequest.getBulkChangeDefinitions()) {
				// Loading is skipped when the key is null. A key that is set but finds no building
				// block throws from loadBuildingBlock and ends the whole check.
				if( checkNewBBSet(bbDef) ) {
					IBuildingBlockTemplate newCBB = loadNewCBB(bbDef);
					// Locks are only checked when the request is really being executed. Other
					// transitions only need the new CBB to be approved.
					if( "execute".equals(transitionName) ) {
						checkNewCBBNotLocked(newCBB);
					}
					checkNewCBBApproved(newCBB);
				}
				checkOldBBSet(bbDef);
			}
		}
		
		if(theChangeRequest.isUsageAsGroupSupported()) {
			checkUsageAsGroup();
		}
		
		if(doesActionListContainRecipe) {
			checkTargetStatusOfRecipeSet();
		}
		
		if(doesActionListContainCBB) {
			checkTargetStatusOfCBBSet();
		}
		checkEffectiveDate();
		checkActionListNotEmpty();
		checkHeaderDataOfTargets();
		
		// The privilege is only required for the "execute" transition.
		if("execute".equals(transitionName)) {
			checkAccessRighForStatusTransition();
		}
	}

	/**
	 * 
	 * @return true if the action list contains recipes, false otherwise
	 */
	private boolean doesActionListContainRecipe() {
		boolean result = false;
		// Only the targets triggered by the user are checked for recipe roots. The CBB check below
		// goes through all targets.
		for(IMESBulkChangeTarget target : theChangeRequest.getTargetsTriggeredByUser()) {
			IS88StructureHeader oldHeader = target.getOldHeaderOfOriginalStructure();
			HierarchyLevel rootLevel = oldHeader.getRootLevel();
			if(HierarchyLevel.RECIPE.equals(rootLevel)) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	/**
	 * 
	 * @return true if the action list contains custom building blocks, false otherwise
	 */
	private boolean doesActionListContainCBB() {
		boolean result = false;
		for(IMESBulkChangeTarget target : theChangeRequest.getTargets()) {
			IS88StructureHeader oldHeader = target.getOldHeaderOfOriginalStructure();
			HierarchyLevel rootLevel = oldHeader.getRootLevel();
			if(HierarchyLevel.PHASE.equals(rootLevel) 
					|| HierarchyLevel.OPERATION.equals(rootLevel) || HierarchyLevel.UNIT_PROCEDURE.equals(rootLevel)
					|| HierarchyLevel.PROCEDURE.equals(rootLevel)) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	/**
	 * checks whether a new CBB is set in the specified bulk change definition.
	 * @param bulkChangeDefinition bulk change definition with new CBB to check
	 * @return flag, whether new CBB is set.
	 */
	protected boolean checkNewBBSet(IMESBulkChangeDefinition bulkChangeDefinition) {
		boolean result = true;
		if(bulkChangeDefinition.getNewBBKey() == null) {
			// The missing-key error is added at most once, however many definitions lack a new
			// key. The method still returns false for each of them, so loadNewCBB is never reached
			// with a null key.
			if(!hasError(NEW_BUILDING_BLOCK_MISSING_ERROR_MSG)) {
				addError(NEW_BUILDING_BLOCK_MISSING_ERROR_MSG);
			}
			result = false;
		}
		return result;
	}

	/**
	 * checks whether the old-CBB-reference is set in the specified bulk change definition.
	 * @param bulkChangeDefinition bulk change definition with old CBB to check
	 */
	protected void checkOldBBSet(IMESBulkChangeDefinition bulkChangeDefinition) {
		if(bulkChangeDefinition.getOldBBKey() == null && !hasError(OLD_BUILDING_BLOCK_MISSING_ERROR_MSG) ) {
			addError(OLD_BUILDING_BLOCK_MISSING_ERROR_MSG);
		}
	}

	/**
	 * checks for all pairs of old and new CBBs whether their defined usages are compatible.
	 */
	protected void checkUsageAsGroup() {
		List<IMESBulkChangeDefinition> cbbsFromDefinitions = theChangeRequest.getBulkChangeDefinitions();
		// A LinkedHashMap keeps the old CBBs in definition order, so the names in the messages
		// follow that order.
		Map<IBBStructureHeader, List<IBBStructureHeader>> oldToListOfNewHeadersMap = new LinkedHashMap<>();
		
		// collect the new CBBs per old CBB, for old CBBs that allow more than one usage type
		for(IMESBulkChangeDefinition cbbFromDef : cbbsFromDefinitions) {
			IBBStructureHeader oldHeader = cbbFromDef.getStructureHeaderForOldBB();
			// Old CBBs with at most one allowed usage type cannot be used as group and entity at
			// the same time, so they are skipped. A null new header is still recorded, because the
			// pair check treats a missing partner as a case of its own.
			if(oldHeader == null || oldHeader.getAllowedUsageTypes().size() <= 1) {
				continue;
			}
			List<IBBStructureHeader> listOfNewHeaders = 
					oldToListOfNewHeadersMap.computeIfAbsent(oldHeader, key -> new ArrayList<IBBStructureHeader>() );
			IBBStructureHeader newHeader = cbbFromDef.getStructureHeaderForNewBB();
			listOfNewHeaders.add(newHeader);
		}

		if(!oldToListOfNewHeadersMap.isEmpty()) {
			checkUsageAsGroupForTwoNewCBBs(oldToListOfNewHeadersMap);
			checkUsageAsGroupForOneNewCBBs(oldToListOfNewHeadersMap);
		}
		
		// Runs even when no old CBB allows several usage types.
		checkForOldCBBsInTargets();
	}

	/**
	 * checks for usage as group for the old CBBs that got a pair of new CBBs
	 * @param oldToListOfNewHeadersMap list of new CBB (Headers) per old CBB (Header)
	 */
	protected void checkUsageAsGroupForTwoNewCBBs(
			Map<IBBStructureHeader, List<IBBStructureHeader>> oldToListOfNewHeadersMap) {
		List<IBBStructureHeader> oldCBBsWithError = new ArrayList<IBBStructureHeader>();

		// check usages for each pair of new CBBs for the same old CBB
		for (Entry<IBBStructureHeader, List<IBBStructureHeader>> entry : oldToListOfNewHeadersMap.entrySet()) {
			IBBStructureHeader oldHeader = entry.getKey();
			List<IBBStructureHeader> listOfNewHeaders = entry.getValue();
			if(listOfNewHeaders.size() == 2) {
				IBBStructureHeader newHeader1 = listOfNewHeaders.get(0);
				IBBStructureHeader newHeader2 = listOfNewHeaders.get(1);
				if(newHeader1 != null && newHeader2 != null) {
					// Example: new1 allows {ENTITY}, new2 allows {GROUP}. The sets are disjoint,
					// so no error. If new1 allowed {ENTITY, GROUP}, they would share GROUP and the
					// old CBB is reported.
					if( ! Collections.disjoint(
							newHeader1.getAllowedUsageTypes(), 
							newHeader2.getAllowedUsageTypes())) {
						
						// both new CBBs share a usage type
						oldCBBsWithError.add(oldHeader);
					}
					
				} else if (
						(newHeader1 != null && newHeader1.getAllowedUsageTypes().size() > 1)
						|| (newHeader2 != null && newHeader2.getAllowedUsageTypes().size() > 1)
						) {
					
					// one of the two new CBBs is missing and the other one allows more than one usage type
					oldCBBsWithError.add(oldHeader);
				
				} else {
					// no error both new CBBs declare only one single usage
				}
				
			} else if(listOfNewHeaders.size() > 2) {
				
				// More than two new CBBs for one old CBB is not checked but thrown, so it aborts
				// the whole check() and no error list is returned. Exactly two entries are judged
				// pairwise below. Fewer are left to checkUsageAsGroupForOneNewCBBs.
				throw new MESRuntimeException("More than 2 pairs for the same old CBB is not supported!");
				
			} else {
				
				// a single new CBB is checked in checkUsageAsGroupForOneNewCBBs
			}
		}

		// for the list of found old CBBs that have pairs of incompatible new CBBs, report the appropriate error message.
		addErrorWithPluralAndSingle(oldCBBsWithError, 
				NEW_BUILDING_BLOCK_INCOMPATIBLE_USAGE_AS_GRUOP_ERROR_MSG_ID,
				NEW_BUILDING_BLOCK_INCOMPATIBLE_USAGE_AS_GRUOP2_ERROR_MSG_ID);
		
	}

	private void addErrorWithPluralAndSingle(List<IBBStructureHeader> oldCBBsWithError, 
			String singleBBsMsgID, String multipleBBMsgID) {
		// The single-item message ID is used for exactly one old CBB, the plural one for more. An
		// empty list reports nothing.
		if(oldCBBsWithError.size() == 1) {
			addError(oldCBBsWithError, singleBBsMsgID, null);
			
		} else if(oldCBBsWithError.size() > 1) {
			addError(oldCBBsWithError, multipleBBMsgID, null);

		} else {
			
			// nothing to report
		}
	}

	private void addError(List<IBBStructureHeader> oldCBBsWithError, String msgID, List<String> additionalParameters) {
		// At most MAX_CBB_COUNT_IN_COMMA_SEPARATED_LIST (20) names are handed to the UI list
		// builder.
		String oldBBNames = StringUtilsEx.buildCommaSeparatedListForUI(oldCBBsWithError, 
				this::getFileName, MAX_CBB_COUNT_IN_COMMA_SEPARATED_LIST);

		if(additionalParameters != null) {
			// The name list is always the last message argument. Example: additional ["Operation"]
			// gives args {"Operation", names}. With null, the names are the only argument.
			List<String> msgParameters = new ArrayList<>(additionalParameters);
			msgParameters.add(oldBBNames);
			String[] msgParamArr = msgParameters.toArray(new String[msgParameters.size()]);
			addError(msgID, msgParamArr);
		} else {
			addError(msgID, oldBBNames);
		}
	}

	/**
	 * @param descriptor structure descriptor
	 * @return the file name for the specified structure descriptor
	 */
	private String getFileName(IS88StructureDescriptorByNameAndVersion descriptor) {
		// Builds the displayed "name and version" text for a descriptor from the FileName_Label
		// message in ui_RecipeDesigner.
		String fileName = I18nMessageUtility.getLocalizedMessage("ui_RecipeDesigner", "FileName_Label", 
				new Object[] {descriptor.getName(), descriptor.getVersion()});
		return fileName;
	}

	/**
	 * checks for all old CBBs with a single new CBB whether a usage that the new CBB lacks is used by some target.
	 * If so, an error is added.
	 * @param oldToListOfNewHeadersMap list of new CBB (Headers) per old CBB (Header)
	 */
	protected void checkUsageAsGroupForOneNewCBBs(Map<IBBStructureHeader, List<IBBStructureHeader>> oldToListOfNewHeadersMap) {
		// Without targets no usage can be affected, so no usage search is started.
		if(theChangeRequest.getTargets().isEmpty()) {
			// if there is no target, then both errors are surely not relevant.
			return;
		}

		List<IBBStructureHeader> oldCBBsWithEntityError = new ArrayList<IBBStructureHeader>();
		List<IBBStructureHeader> oldCBBsWithGroupError = new ArrayList<IBBStructureHeader>();
		
		try {
			// check all old CBBs that have only one new CBB
			for (Entry<IBBStructureHeader, List<IBBStructureHeader>> entry : oldToListOfNewHeadersMap.entrySet()) {
				IBBStructureHeader oldHeader = entry.getKey();
				List<IBBStructureHeader> listOfNewHeaders = entry.getValue();
				checkUsageAsGroupForOneNewCBB(oldHeader, listOfNewHeaders, oldCBBsWithEntityError, oldCBBsWithGroupError);
			}
			
		} catch (MESException e) {
			// A failed usage search is placed at index 0 so it is listed before all other errors.
			// The entity and group lists gathered before the failure are still reported below, so
			// those results may be partial.
			addAsFirstError("StatusTransition_NotAllChecksPerformed_ErrorMsg", e.getLocalizedMessage());
		}
		
		if( ! oldCBBsWithEntityError.isEmpty()) {
			// The entity message also receives the localized level of replacement as its first
			// argument.
			addError(oldCBBsWithEntityError, 
					NEW_BUILDING_BLOCK_MISSING_ENTITY_USAGE_AS_GRUOP_ERROR_MSG_ID,
					Collections.singletonList(theChangeRequest.getLevelOfReplacement().getLocalizedRepresentation()));
		}
		
		if( ! oldCBBsWithGroupError.isEmpty()) {
			addError(oldCBBsWithGroupError, 
					NEW_BUILDING_BLOCK_MISSING_GROUP_USAGE_AS_GRUOP_ERROR_MSG_ID,
					null);
		}
	}

	/**
	 * checks the usage as group for the specified old CBB and the single new CBB
	 * @param oldCBB old CBB to check
	 * @param newCBBs new CBBs that potentially replace the old.
	 * @param oldCBBsWithEntityError old CBBs with a missing usage as entity in the new CBBs
	 * @param oldCBBsWithGroupError old CBBs with a missing usage as group in the new CBBs
	 * @throws MESException in case the search for usage failed
	 */
	private void checkUsageAsGroupForOneNewCBB(IBBStructureHeader oldCBB, List<IBBStructureHeader> newCBBs,
			List<IBBStructureHeader> oldCBBsWithEntityError, List<IBBStructureHeader> oldCBBsWithGroupError) throws MESException {
		
		// Only one non-null new CBB whose allowed usage types differ from the old one needs a
		// usage search. Equal sets drop no usage.
		if(newCBBs.size() == 1 && newCBBs.get(0) != null 
				&& ! oldCBB.getAllowedUsageTypes().equals(newCBBs.get(0).getAllowedUsageTypes())) {

			// the list has only one element and the usages of old and new CBB are not equal.
			// now the question is, whether the usages that are removed by exchanging the CBBs are used by targets.
			if(newCBBs.get(0).getAllowedUsageTypes().contains(BuildingBlockUsageType.GROUP)) {
				
				// the new CBB lacks the entity usage, so check whether a target uses the old CBB as entity
				checkForUsageOfOldCBBInSomeTarget(oldCBB, BuildingBlockUsageType.ENTITY, oldCBBsWithEntityError);
				
			} else {

				// the new CBB lacks the group usage, so check whether a target uses the old CBB as group
				checkForUsageOfOldCBBInSomeTarget(oldCBB, BuildingBlockUsageType.GROUP, oldCBBsWithGroupError);
			}
		} 
	}

	/**
	 * checks whether a usage of the old CBB in some target exists.
	 * @param oldCBB old CBB to check
	 * @param buildingBlockUsageType usage type that should be searched
	 * @param oldCBBsWithError a list that gets the old CBB appended, if some usage was found.
	 * @throws MESException in case the search failed
	 */
	private void checkForUsageOfOldCBBInSomeTarget(IBBStructureHeader oldCBB, 
			BuildingBlockUsageType buildingBlockUsageType, List<IBBStructureHeader> oldCBBsWithError) 
				throws MESException {

		List<IS88StructureHeader> targetHeaders = theChangeRequest.getTargets().stream()
				.map(IMESBulkChangeTarget::getOldHeaderOfOriginalStructure).collect(Collectors.toList());
		Collection<IS88StructureDescriptorByNameAndVersion> recipesUsingOldCBB = findStructuresUsingOldBB(oldCBB, 
				buildingBlockUsageType, targetHeaders);
		// Usages in structures outside the action list are ignored. The old CBB is reported only
		// if a structure that uses it is itself a target.
		if( CollectionUtils.containsAny(targetHeaders, recipesUsingOldCBB) ) {
			oldCBBsWithError.add(oldCBB);
		}
	}

	/**
	 * searches in recipes and custom building blocks for usage
	 * @param oldCBB old CBB to check
	 * @param buildingBlockUsageType usage type that should be searched
	 * @param targetHeaders S88 structure headers of all targets
	 * @return Collection of found structure descriptors in recipes or custom building blocks
	 * @throws MESException in case the search failed
	 */
	private Collection<IS88StructureDescriptorByNameAndVersion> findStructuresUsingOldBB(IBBStructureHeader oldCBB,
			BuildingBlockUsageType buildingBlockUsageType, List<IS88StructureHeader> targetHeaders) 
					throws MESException {
		IS88BulkChangeService bulkChangeService = ServiceFactory.getService(IS88BulkChangeService.class);

		// search for a specific usage with the old-CBB in all the targets !of the requested processing type!
		List<BBUsageSearchRequest> searchRequests = createSearchRequestsInMRsAndCBBs(oldCBB, 
				buildingBlockUsageType, targetHeaders); 

		// Collected into a set, so a structure that uses the old CBB several times appears once.
		Collection<IS88StructureDescriptorByNameAndVersion> bbUsages = bulkChangeService
				.findBBUsages(searchRequests).stream().map(IBuildingBlockUsage::getUsingStructureHeader)
				.collect(Collectors.toSet());
		return bbUsages; 
	}

	/**
	 * creates search requests for master recipes and custom building blocks.
	 * @param oldCBB old CBB to check
	 * @param buildingBlockUsageType usage type that should be searched
	 * @param targetHeaders S88 structure headers of all targets
	 * @return list of search requests
	 */
	private List<BBUsageSearchRequest> createSearchRequestsInMRsAndCBBs(IBBStructureHeader oldCBB, 
			BuildingBlockUsageType buildingBlockUsageType, List<IS88StructureHeader> targetHeaders) {
		List<BBUsageSearchRequest> searchRequests = new ArrayList<>();
		
		Set<VersioningStatusCategory> statusCategoriesOfTargets = getStatusCategoriesOfTargets(
				targetHeaders, S88StructureType.MASTER_RECIPE);
		// A request is only built for structure types that occur among the targets. Example: if
		// all targets are CBBs, only the CBB request is created.
		if( ! statusCategoriesOfTargets.isEmpty() ) {
			BBUsageSearchRequest searchRequestMR = createPreconfiguredBBUsageSearchRequest(
					oldCBB, buildingBlockUsageType);
			searchRequestMR.setUsingStructureType(S88StructureType.MASTER_RECIPE);
			// Only the master recipe search is limited to the processing type of the request. The
			// CBB search is not.
			searchRequestMR.setUsingStructureProcessingType(theChangeRequest.getS88ProcessingType());
			searchRequestMR.setUsingStructureStatusCategories(statusCategoriesOfTargets);
			searchRequests.add(searchRequestMR);
		}
		
		Set<VersioningStatusCategory> statusCategoriesOfCustomBBTargets = getStatusCategoriesOfTargets(
				targetHeaders, S88StructureType.CUSTOM_BUILDING_BLOCK);
		if( ! statusCategoriesOfCustomBBTargets.isEmpty() ) {
			BBUsageSearchRequest searchRequestCBB = createPreconfiguredBBUsageSearchRequest(
					oldCBB, buildingBlockUsageType);
			searchRequestCBB.setUsingStructureType(S88StructureType.CUSTOM_BUILDING_BLOCK);
			searchRequestCBB.setUsingStructureStatusCategories(statusCategoriesOfCustomBBTargets);
			searchRequests.add(searchRequestCBB);
		}
		return searchRequests;
	}

	/**
	 * @param targetHeaders S88 structure headers of all targets
	 * @param structureType structure type of the desired targets
	 * @return status categories of all targets with the specified structure type
	 */
	private Set<VersioningStatusCategory> getStatusCategoriesOfTargets(
			List<IS88StructureHeader> targetHeaders,
			S88StructureType structureType) {
		
		Set<VersioningStatusCategory> statusCategoriesOfTargets = targetHeaders.stream()
				.filter(t -> t.getStructureType() == structureType)
				.map(IS88StructureHeader::getStatusCategory)
				.collect(Collectors.toCollection(() -> EnumSet.noneOf(VersioningStatusCategory.class)));
		return statusCategoriesOfTargets;
	}

	/**
	 * @param oldCBB old CBB to search usages for
	 * @param buildingBlockUsageType type of usage that should be searched
	 * @return a search request that looks for approved usages of the old CBB and the usage type in some target.
	 */
	private BBUsageSearchRequest createPreconfiguredBBUsageSearchRequest(IBBStructureHeader oldCBB,
			BuildingBlockUsageType buildingBlockUsageType) {
		BBUsageSearchRequest searchRequest = new BBUsageSearchRequest(oldCBB);
		// Only direct usages in approved building blocks count for the search.
		searchRequest.setIncludeIndirectUsages(false);
		searchRequest.setAllowedBuildingBlockUsageTypes(Collections.singleton( buildingBlockUsageType) );
		searchRequest.setAllowedBBStatusesForUsage(Collections.singleton( BuildingBlockStatus.APPROVED ) );
		return searchRequest;
	}
	
	/**
	 * checks for old CBBs whether they are used in with unsafe usage in any target.
	 * If so, errors are reported.
	 */
	protected void checkForOldCBBsInTargets() {
		// create a list of all old replaceable CBBs
		List<S88StructureDescriptorByNameAndVersion> listOfOldCBBDescriptors = theChangeRequest.getBulkChangeDefinitions()
				.stream()
				.filter(bbDef -> bbDef.getStructureHeaderForOldBB() != null)
				.map(bbDef -> bbDef.getStructureHeaderForOldBB().getNormalizedDescriptorByNameAndRevision())
				.distinct().collect(Collectors.toList());
		
		// evaluate CBB-references in target
		for (IMESBulkChangeTarget target : theChangeRequest.getTargets()) {
			S88StructureDescriptorByNameAndVersion descriptorFromTarget = target.getOldHeaderOfOriginalStructure()
					.getNormalizedDescriptorByNameAndRevision();
			// check only targets that are themselves old CBBs of this request
			if(listOfOldCBBDescriptors.contains(descriptorFromTarget)) {
				List<IBuildingBlockUsage.IBBReference> referencesFromTargetCBB = loadReferencesInTarget(target);
				reportTargetReferencingOldCBBs(descriptorFromTarget, referencesFromTargetCBB, listOfOldCBBDescriptors);
			}
		}
	}

	/**
	 * analyzes whether CBB-references from a target refer to old CBBs.
	 * @param targetDescriptor header data of the target.
	 * @param referencesFromTargetCBB references inside the target
	 * @param listOfOldCBBDescriptors list of old CBBs on which the replacement acts.
	 */
	private void reportTargetReferencingOldCBBs(S88StructureDescriptorByNameAndVersion targetDescriptor,
			List<IBuildingBlockUsage.IBBReference> referencesFromTargetCBB,
			List<S88StructureDescriptorByNameAndVersion> listOfOldCBBDescriptors) {
		List<S88StructureDescriptorByNameAndVersion> errorPerTargetDescriptor = new ArrayList<>();
		for (IBuildingBlockUsage.IBBReference reference : referencesFromTargetCBB) {
			
			// only CBB references with group usage are relevant
			if((reference instanceof IBuildingBlockUsage.ICBBReference
					&& ((IBuildingBlockUsage.ICBBReference) reference).isGroupUsage())) {
				S88StructureDescriptorByNameAndVersion descriptorFromCBBReference = ((IBuildingBlockUsage.ICBBReference) reference)
						.getDescriptorOfReferencedBB().getNormalizedDescriptorByNameAndRevision();
				if(listOfOldCBBDescriptors.contains(descriptorFromCBBReference)) {
					// keep each descriptor only once, in order of occurrence
					if( ! errorPerTargetDescriptor.contains(descriptorFromCBBReference)) {
						errorPerTargetDescriptor.add(descriptorFromCBBReference);
					}
				}
			}
		}
		
		if( ! errorPerTargetDescriptor.isEmpty()) {
			addErrorForTargetReferencingOldCBBs(targetDescriptor, errorPerTargetDescriptor);
		}
	}

	/**
	 * preparation of error message for a target that references old CBB in a problematic usage of type "usage-as-group".
	 * @param headerFromTargets Header data of the target.
	 * @param errorPerTargetDescriptor list of old CBBs referenced by target in problematic usage
	 */
	private void addErrorForTargetReferencingOldCBBs(S88StructureDescriptorByNameAndVersion headerFromTargets, 
			List<S88StructureDescriptorByNameAndVersion> errorPerTargetDescriptor) {
		String targetFileName = getFileName(headerFromTargets);
		String oldBBNamesError = StringUtilsEx.buildCommaSeparatedListForUI(errorPerTargetDescriptor, 
				this::getFileName, MAX_CBB_COUNT_IN_COMMA_SEPARATED_LIST);

		// Only the OPERATION and UNIT_PROCEDURE levels produce a message. At any other level
		// nothing is reported for this target.
		if(theChangeRequest.getLevelOfReplacement() == HierarchyLevel.OPERATION) {
			if(errorPerTargetDescriptor.size() == 1) {
				addError(OLD_BUILDING_BLOCK_AND_TARGET_MATCH_OPERATION_ERROR_MSG_ID, targetFileName, oldBBNamesError);
			} else {
				addError(OLD_BUILDING_BLOCK_AND_TARGET_MATCH_OPERATION_MANY_ERROR_MSG_ID, targetFileName, oldBBNamesError);
			}
			
		} else if (theChangeRequest.getLevelOfReplacement() == HierarchyLevel.UNIT_PROCEDURE) {
			if(errorPerTargetDescriptor.size() == 1) {
				addError(OLD_BUILDING_BLOCK_AND_TARGET_MATCH_UP_ERROR_MSG_ID, targetFileName, oldBBNamesError);
			} else {
				addError(OLD_BUILDING_BLOCK_AND_TARGET_MATCH_UP_MANY_ERROR_MSG_ID, targetFileName, oldBBNamesError);
			}
		}
	}

	/**
	 * @param target target to analyze
	 * @return CBB-references along the tree hierarchy that are used by the CBB target.
	 */
	private List<IBuildingBlockUsage.IBBReference> loadReferencesInTarget(IMESBulkChangeTarget target) {
		IS88BulkChangeService bulkChangeService = ServiceFactory.getService(IS88BulkChangeService.class);

		List<IBuildingBlockUsage.IBBReference> referencesFromTargetCBB;
		try {
			referencesFromTargetCBB = bulkChangeService.analyzeCBBUsagesInStructure(
					target.getOldHeaderOfOriginalStructure()).stream()
					.map(bbUsage -> bbUsage.getUsedBBReference())
					.collect(Collectors.toList());
			
		} catch (DatasweepException e) {
			// A failed analysis is not turned into a check error. It aborts the whole check.
			throw new MESRuntimeException("Error when analyzing usages of change request: "
					+ theChangeRequest.getIdentifier(), e);
		}
		return referencesFromTargetCBB;
	}

	/**
	 * checks whether the new CBB of the checked bulk change request is not locked by another session.
	 * @param cbb new CBB to check
	 */
    protected void checkNewCBBNotLocked(IBuildingBlockTemplate cbb) {
        IMESObjectLockService objectLockService =
        		ServiceFactory.getService(IMESObjectLockService.class);
        ATRow attributedRow = cbb.getATRow();
        // A lock held by the current session does not block execution. Only locks from other
        // sessions are reported.
        if(objectLockService.isLockedByOtherSession(attributedRow)) {
        	IMESObjectLock lockInfo = objectLockService.getLockInfo(attributedRow);
        	addError(NEW_BUILDING_BLOCK_LOCKED_ERROR_MSG_ID, 
        			getMessageArgumentsForNewCBBLocked(
							theChangeRequest.getIdentifier(), cbb.getName(), lockInfo));
        }
    }

    /**
     * @param bulkChangeRequestIdentifier identifier of the bulk change request
     * @param newCBBName name of the new CBB
     * @param lock lock held on the new CBB
     * @return  arguments for error message of checkNewCBBNotLocked()
     */
    public static String[] getMessageArgumentsForNewCBBLocked(
    		String bulkChangeRequestIdentifier, String newCBBName, IMESObjectLock lock) {
		User user = lock.getUser();
    	String deviceId = lock.getDeviceId();
    	String clientType = lock.getClientType().getLocalizedMessage();
	
    	// The argument order must match the NewBuildingBlockLocked_ErrorMsg text: request
    	// identifier, CBB name, lock user name, device id, localized client type.
    	String[] messageArguments = new String[] {bulkChangeRequestIdentifier, newCBBName, user.getName(), deviceId, clientType };
		return messageArguments;
	}

    
	/**
	 * checks whether the new CBB of the checked bulk change request is actually approved
	 * @param cbb new CBB to check
	 */
    protected void checkNewCBBApproved(IBuildingBlockTemplate cbb) {
    	Long bbStatus = cbb.getBbStatus();
    	// The constant is compared against the Long value, so a null status also counts as not
    	// approved.
    	if( ! BuildingBlockStatus.APPROVED.getChoiceValue().equals( bbStatus ) ) {
    		addError(NEW_BUILDING_BLOCK_NOT_APPROVED_ERROR_MSG, theChangeRequest.getIdentifier(), cbb.getName());
    	}
    }
    
	/**
	 * checks the target status of recipes is set for all necessary details
	 */
	protected void checkTargetStatusOfRecipeSet() {
		// Both null and empty target statuses count as missing.
		if(StringUtils.isEmpty(theChangeRequest.getTargetStatusOfRecipes())) {
			S88ProcessingType s88ProcessingType = theChangeRequest.getS88ProcessingType();
			// A processing type other than BATCH or WORKFLOW throws and ends the check. A null
			// type makes the enum switch throw a NullPointerException.
			switch (s88ProcessingType) {
			case BATCH:
				addError("TargetStatusMissing_MasterRecipe_ErrorMsg");
				break;
			case WORKFLOW:
				addError("TargetStatusMissing_MasterWorkflow_ErrorMsg");
				break;
			default:
				throw new MESRuntimeException("Unsupported processing type " + s88ProcessingType);
			}
		}
	}
	
	/**
	 * checks the target status of CBBs is set for all necessary details
	 */
	protected void checkTargetStatusOfCBBSet() {
		// A missing CBB target status is only reported while the request is editable.
		if(theChangeRequest.isEditable() && theChangeRequest.getTargetStatusOfBuildingBlocks() == null) {
			addError("TargetStatusMissing_CustomBuildingBlock_ErrorMsg");
		}
	}

	/**
	 * checks that the action list is not empty
	 */
	protected void checkActionListNotEmpty() {
		if(theChangeRequest.getTargets().isEmpty()) {
			addError("ActionListEmpty_ErrorMsg");
		}
	}

	/**
	 * checks header data (status and version) of targets with content from database
	 */
	protected void checkHeaderDataOfTargets() {
		boolean statusChanged = false;
		boolean versionChanged = false;

		for(IMESBulkChangeTarget target : theChangeRequest.getTargets()) {
			IS88StructureHeader headerDataFromTargets = target.getOldHeaderOfOriginalStructure();
			// Each target costs a database load and refresh. A missing root entity throws instead
			// of adding an error.
			IS88StructureHeader currentHeaderDataFromDB = getCurrentHeaderDataFromDB(headerDataFromTargets);
			statusChanged = ! StringUtils.equals(headerDataFromTargets.getStatus(), 
					currentHeaderDataFromDB.getStatus());
			// The loop stops at the first status or version difference, so a single error is added
			// no matter how many targets changed.
			if( statusChanged ) {
				break;
			}

			versionChanged = ! StringUtils.equals(headerDataFromTargets.getVersion(), 
					currentHeaderDataFromDB.getVersion());
			if( versionChanged ) {
				break;
			}
		}

		if(statusChanged || versionChanged) {
			if(theChangeRequest.isEditable()) {
				addError("HeaderDataOfTargetHasChanged_RequestEditable_ErrorMsg");
			} else {
				addError("HeaderDataOfTargetHasChanged_RequestNotEditable_ErrorMsg");
			}
		}
	}
	
	/**
	 * loads root entity for the structure descriptor and returns the actual 
	 * content of the header from the database.
	 * @param structureDescriptor - the structure descriptor of the BB. 
	 * @return S88 structure header data within root entity
	 */
	protected IS88StructureHeader getCurrentHeaderDataFromDB(IS88StructureDescriptor structureDescriptor) {
		IS88BulkChangeService bulkChangeService = ServiceFactory.getService(IS88BulkChangeService.class);
		IS88RootEntity rootEntity;
		try {
			rootEntity = bulkChangeService.getLockableRootEntityForStructureDescriptor(structureDescriptor);
		} catch (DatasweepException e) {
			throw new MESRuntimeException("Error when reading root entity of structure descriptor: "
					+ structureDescriptor.toString(), e);
		}
		if(rootEntity == null) {
			throw new MESRuntimeException("could not load root entity for " + structureDescriptor);
		}
		// Refreshing makes the header reflect the current database state, not the state held when
		// the target was added.
		if( ! rootEntity.refresh()) {
			throw new MESRuntimeException("could not refresh root entity for " + structureDescriptor);
		}
		return rootEntity.getStructureHeader();
	}
	
    /**
	 * checks access permission for status transition
	 */
	protected void checkAccessRighForStatusTransition() {
		// Same privilege name as the third default message argument in addError(String).
		if( ! hasAccessPrivilege("Vers_Trans_ByChangeRequest")) {
			addError("StatusTransitionAccessRightMissing_ErrorMsg");
		}
	}
	
	/**
	 * @param accessRightName name of the desired privilege by the current user
	 * @return true if the access right exists and if the current user in the PC context has the access.
	 */
	private static boolean hasAccessPrivilege(String accessRightName) {
		AccessPrivilege changeRequestStatusTransitionPrivilege = PCContext.getFunctions()
				.getAccessPrivilegeByName(accessRightName);
		return PCContext.getFunctions().getCurrentUser().hasPrivilege(changeRequestStatusTransitionPrivilege);
	}

	/**
	 * checks whether the effective date, if set, is not in the past.
	 */
	protected void checkEffectiveDate() {
		Time effectiveDate = theChangeRequest.getEffectiveDate();
		if(effectiveDate != null) {
			Time today = MESDateUtility.getToday();
			// The allowed range runs from today to the end of time, so any date before today is
			// reported. A null effective date is not checked.
			MESTimeRange possibilityRange = new MESTimeRange(today, VersioningDateTimeUtility.getEndOfTime());
			if( ! possibilityRange.contains(effectiveDate)) {
				addError("EffectiveDateIsInThePast_ErrorMsg");
			}
		}
	}
	
	/**
	 * adds an error message with specified id - uses bulk change request as first message argument.
	 * @param msgID message ID
	 */
	protected void addError(String msgID) {
		User user = PCContext.getFunctions().getCurrentUser();
		// Every simple message gets the same three arguments: request identifier, current user
		// name and privilege name. Each message text uses whichever of them it needs.
		addError(msgID, theChangeRequest.getIdentifier(), user.getName(), "Vers_Trans_ByChangeRequest");
	}

	/**
	 * adds an error message with specified id and arguments.
	 * @param msgID message ID
	 * @param args message format arguments
	 */
	protected void addError(String msgID,  String... args) {
		Error error = createError(msgID, args);
		checkErrors.add( error );
	}

	/**
	 * creates an error with specified message id and arguments.
	 * @param msgID message ID
	 * @param args message format arguments
	 * @return the created error
	 */
	private Error createError(String msgID,  String... args) {
		ATRow atRow = theChangeRequest.getATRow();
		MESException resultCause = new MESException(getMessagePack(), msgID, args);
		// Every error is attached to the ATRow of the change request, not to the building block or
		// target concerned.
		Error error = new Error( atRow, resultCause );
		return error;
	}

	/**
	 * adds a new error and sets to the beginning of the error list.
	 * @param msgID message ID
	 * @param args message format arguments
	 */
	protected final void addAsFirstError(String msgID, String... args) {
		Error error = createError(msgID, args);
		checkErrors.add(0, error);
	}
	
	/**
	 * @param msgID message ID
	 * @return true if an error with the specified message ID was already gathered, false otherwise.
	 */
	protected boolean hasError(String msgID) {
		User user = PCContext.getFunctions().getCurrentUser();
		// Same three default arguments as addError(String), in the same order, so the formatted
		// texts can be compared.
		return hasError(msgID, theChangeRequest.getIdentifier(), user.getName(), "Vers_Trans_ByChangeRequest");
	}
	
	/**
	 * @param msgID message ID
	 * @param args message format arguments
	 * @return true if an error with the specified message ID was already gathered, false otherwise.
	 */
	protected boolean hasError(String msgID, String... args) {
		// Matching compares the formatted message text, so an existing error only counts if it was
		// created with the same arguments. The one-argument hasError uses the same defaults as
		// addError(String), so it matches only errors added that way.
		Error wantedError = createError(msgID, args);
		for(Error existingError : checkErrors) {
			if(existingError.getErrorMessage().equals(wantedError.getErrorMessage()))  {
				return true;
			}
		}
		return false;
	}

	/**
	 * @param bulkChangeDefinition definition with key pointing to new CBB
	 * @return new CBB
	 */
	protected IBuildingBlockTemplate loadNewCBB(IMESBulkChangeDefinition bulkChangeDefinition) {
		IBuildingBlockTemplate newCBB = loadBuildingBlock(bulkChangeDefinition.getNewBBKey(), 
				theChangeRequest.getLevelOfReplacement());
		return newCBB;
	}
	
	/**
	 * @param cbbDBKey key of the CBB to load
	 * @param levelOfReplacement level of replacement
	 * @return CBB for specified key and level.
	 */
	protected IBuildingBlockTemplate loadBuildingBlock(Long cbbDBKey, HierarchyLevel levelOfReplacement) {
		IS88LibraryService s88Library =
			ServiceFactory.getService(IS88LibraryService.class);

		IBuildingBlockTemplate newBBContent;
		try {
			newBBContent = s88Library.getBuildingBlockTemplateByKey(cbbDBKey, levelOfReplacement);
		} catch (DatasweepException e) {
			String msg = "Failed to retrieve building block with key '" + cbbDBKey + "'.";
			// A failed lookup and a missing building block are both logged, then thrown, so the
			// check stops.
			LOGGER.error(MESRuntimeException.buildMessage(msg, e), e);
			throw new MESRuntimeException(msg, e);
		}
		if (newBBContent == null) {
			String msg = "Building block with key '" + cbbDBKey + "' not found.";
			LOGGER.error(msg);
			throw new MESRuntimeException(msg);
		}
		return newBBContent;
	}
	
	/**
	 * releases the change request, the event context and the gathered errors.
	 */
	@Override
	public void destruct() {
		// destruct() is safe to call more than once. wasDestructed() only tests theChangeRequest,
		// so both references are cleared together.
		if( ! wasDestructed()) {
			theChangeRequest = null;
			fsmEventContext = null;
			checkErrors.clear();
		}
	}

	/**
	 * @return true if this checker was already destructed, false otherwise
	 */
	public boolean wasDestructed() {
		return theChangeRequest == null;
	}
}
