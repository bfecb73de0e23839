/*
 * Exposes the CleaningDemand choice list and its fixed None, General and CleaningLevelUndefined
 * elements, and builds two read-only lists of its visible elements when the class loads. Demands
 * and cleaning levels share this list, and a state satisfies a demand when its level's numeric
 * value is at least the demand's value. The list is fetched once in a static initializer, so a
 * failure to fetch it makes class initialization fail rather than a single call.
 */
package com.talvaria.mes.services.eqm.ifc.cleaning;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceList;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CleaningDemand {
	
	private static final Log LOGGER = LogFactory.getLog(CleaningDemand.class);
	
	public static final String CHOICE_LIST_NAME = "CleaningDemand";

	/**
	 * Must stay above the element constants and the static block, because static initializers run
	 * in textual order and both of them read it.
	 */
	protected static final IMESChoiceList CHOICE_LIST = getChoiceList();
	
	private static final List<IMESChoiceElement> ALL_CLEANING_DEMAND_VALUES;
	private static final List<IMESChoiceElement> ALL_VALID_CLEANING_DEMANDS;
	
	public static final IMESChoiceElement NONE_CLEANING_DEMAND = getChoiceElement("None");
	public static final IMESChoiceElement EXPIRY_CLEANING_DEMAND = getChoiceElement("General");
	public static final IMESChoiceElement UNDEFINED_CLEANING_DEMAND = getChoiceElement("CleaningLevelUndefined");

	// initializes available cleaning demands
	static {
		List<IMESChoiceElement> allCleaningDemandElements = MESChoiceListHelper.fetchChoiceElements(CHOICE_LIST);
		List<IMESChoiceElement> allDemands = new ArrayList<IMESChoiceElement>();		
		List<IMESChoiceElement> validDemands = new ArrayList<IMESChoiceElement>();
		
		for (IMESChoiceElement element : allCleaningDemandElements) {
			// Hidden elements go into neither list. None goes only into the full list,
			// CleaningLevelUndefined into neither, and every other visible element into both.
			if (element.getIsVisible()) {
				if (hasCleaningDemand(element)) {
					validDemands.add(element);
				}				
				if(!isUndefinedCleaningDemand(element)) {
					allDemands.add(element);
				}
			}
		}
		
		// Read-only views over lists that are local to this block, so nothing else holds a
		// reference that could change them.
		ALL_CLEANING_DEMAND_VALUES = Collections.unmodifiableList(allDemands);
		ALL_VALID_CLEANING_DEMANDS = Collections.unmodifiableList(validDemands);
	}
	
	public static IMESChoiceElement getChoiceElement(String meaning) {
		return MESChoiceListHelper.getChoiceElement(CHOICE_LIST, meaning);
	}

	public static IMESChoiceElement getChoiceElement(Long value) {
		return MESChoiceListHelper.getChoiceElement(CHOICE_LIST, value);
	}

	public static List<IMESChoiceElement> getAllCleaningDemands() {
		return ALL_CLEANING_DEMAND_VALUES;
	}

	public static List<IMESChoiceElement> getAllValidCleaningDemands() {
		return ALL_VALID_CLEANING_DEMANDS;
	}

	public static boolean isNoneCleaningDemand(IMESChoiceElement cleaningDemand) {
		return NONE_CLEANING_DEMAND.equals(cleaningDemand);
	}
		
	public static boolean isUndefinedCleaningDemand(IMESChoiceElement cleaningDemand) {
		return UNDEFINED_CLEANING_DEMAND.equals(cleaningDemand);
	}

	public static boolean hasCleaningDemand(IMESChoiceElement cleaningDemand) {
		return !isNoneCleaningDemand(cleaningDemand)
				&& !isUndefinedCleaningDemand(cleaningDemand);
	}

	/** returns true if the cleaning level of the given state suffices the given demand (i.e. if cleaningDemand is not greater than this cleaningLevel) */
	public static boolean isCleaningStateSufficientForDemand(IMESS88StatusGraphState cleaningState, IMESChoiceElement cleaningDemand) {
		IMESChoiceElement cleaningLevel = RoomCleaningStatusGraphUtility.getCleaningLevel(cleaningState);
		// getCleaningLevel returns null for a cleaning-required state and throws for a null state.
		// A room in a cleaning-required state therefore fails every demand here, even None.
		if (cleaningLevel == null) {
			if (LOGGER.isInfoEnabled()) {
				String msg = "State <" + cleaningState.getIdentifier() + "> does not have a cleaning level.";
				LOGGER.info(msg);
			}
			return false;
		}
		
		// Example: a level whose value is 3 satisfies demands of value 3 or lower and fails a
		// demand of value 4.
		return cleaningLevel.getValue() >= cleaningDemand.getValue();
	}

	private static IMESChoiceList getChoiceList() {
		// The checked exception is wrapped so that this method can initialize a static field.
		try {
			return MESChoiceListHelper.getChoiceList(CHOICE_LIST_NAME);
		} catch (DatasweepException ex) {
			throw new MESRuntimeException("Failed to retrieve cleaning demand choice list.", ex);
		}
	}

}
