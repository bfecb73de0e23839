/*
 * Translates between the room cleaning status graph and CleaningDemand elements using fixed state
 * and trigger identifiers. Clean states and cleaning triggers carry the level a room has reached,
 * while cleaning-required states and require-cleaning triggers carry the level it still needs.
 * Each family has an identifier-to-meaning map and a membership set. Forward lookups turn a state
 * or trigger into a choice element, reverse lookups turn an element's meaning back into an
 * identifier, and isTransitionAllowed inspects the room's current graph state directly.
 */
package com.talvaria.mes.services.eqm.ifc.cleaning;

import com.datasweep.compatibility.client.Equipment;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrigger;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.S88StatusGraphPurpose;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RoomCleaningStatusGraphUtility {

	private static final Log LOGGER = LogFactory.getLog(RoomCleaningStatusGraphUtility.class);

	/**
	 * Values are CleaningDemand meanings and are unique within each map. This lets the reverse
	 * lookups below return the first matching entry without depending on HashMap iteration order.
	 */
	private static final Map<String, String> STATE_TO_CLEANING_LEVEL = new HashMap<String, String>() {
		private static final long serialVersionUID = 1L;
		{
			put("CLEAN_GENERAL", "General");
			put("CLEAN_MAJOR", "Major");
			put("CLEAN_MINOR", "Minor");
		}
	};

	private static final Map<String, String> STATE_TO_CLEANING_REQUIRED_LEVEL = new HashMap<String, String>() {
		private static final long serialVersionUID = 1L;
		{
			put("GENERAL_CLEANING_REQUIRED", "General");
			put("MAJOR_CLEANING_REQUIRED", "Major");
			put("MINOR_CLEANING_REQUIRED", "Minor");
		}
	};

	private static final Map<String, String> TRIGGER_TO_CLEANING_LEVEL = new HashMap<String, String>() {
		private static final long serialVersionUID = 1L;
		{
			put("CLEANING_GENERAL", "General");
			put("CLEANING_MAJOR", "Major");
			put("CLEANING_MINOR", "Minor");
		}
	};

	private static final Map<String, String> TRIGGER_TO_CLEANING_REQUIRED_LEVEL = new HashMap<String, String>() {
		private static final long serialVersionUID = 1L;
		{
			put("REQUIRE_GENERAL_CLEANING", "General");
			put("REQUIRE_MAJOR_CLEANING", "Major");
			put("REQUIRE_MINOR_CLEANING", "Minor");
		}
	};

	/**
	 * Each set holds the same identifiers as the keys of one map above. A new level must be added
	 * to both, because the is-checks read the sets while the lookups read the maps.
	 */
	private static final Set<String> CLEAN_STATES = new HashSet<String>() {
		private static final long serialVersionUID = 1L;
		{
			add("CLEAN_GENERAL");
			add("CLEAN_MAJOR");
			add("CLEAN_MINOR");
		}
	};

	private static final Set<String> CLEANING_REQUIRED_STATES = new HashSet<String>() {
		private static final long serialVersionUID = 1L;
		{
			add("GENERAL_CLEANING_REQUIRED");
			add("MAJOR_CLEANING_REQUIRED");
			add("MINOR_CLEANING_REQUIRED");
		}
	};

	private static final Set<String> CLEANING_TRIGGERS = new HashSet<String>() {
		private static final long serialVersionUID = 1L;
		{
			add("CLEANING_GENERAL");
			add("CLEANING_MAJOR");
			add("CLEANING_MINOR");
		}
	};

	private static final Set<String> REQUIRE_CLEANING_TRIGGERS = new HashSet<String>() {
		private static final long serialVersionUID = 1L;
		{
			add("REQUIRE_GENERAL_CLEANING");
			add("REQUIRE_MAJOR_CLEANING");
			add("REQUIRE_MINOR_CLEANING");
		}
	};

	/**
	 * Returns the cleaning level as defined for the given
	 * {@link IMESS88StatusGraphTrigger}. If there is no cleaning level, <code>null</code> will
	 * be returned.
	 * 
	 * @throws MESRuntimeException if trigger is <code>null</code>
	 */
	public static IMESChoiceElement getCleaningLevel(final IMESS88StatusGraphTrigger trigger) {
		if (trigger == null) {
			String msg = "Inconsistent equipment configuration: Undefined (null) state or transition does not have a cleaning demand.";
			LOGGER.error(msg);
			throw new MESRuntimeException(msg);
		}

		// A require-cleaning trigger names a needed level, not a reached one, so it has no level.
		// Every other identifier is looked up in TRIGGER_TO_CLEANING_LEVEL, where only the three
		// cleaning triggers have a meaning.
		if (isRequireCleaningTrigger(trigger)) {
			return null;
		}

		return getCleaningLevelChoiceElement(trigger);
	}

	private static IMESChoiceElement getCleaningLevelChoiceElement(final IMESS88StatusGraphTrigger trigger) {
		return CleaningDemand.getChoiceElement(TRIGGER_TO_CLEANING_LEVEL.get(trigger.getIdentifier()));
	}

	/**
	 * Returns the cleaning level as defined for the given
	 * {@link IMESS88StatusGraphState}. If there is no cleaning level, <code>null</code> will
	 * be returned.
	 * 
	 * @throws MESRuntimeException if state is <code>null</code>
	 */
	public static IMESChoiceElement getCleaningLevel(final IMESS88StatusGraphState state) {
		if (state == null) {
			String msg = "Inconsistent equipment configuration: Undefined (null) state or transition does not have a cleaning demand.";
			LOGGER.error(msg);
			throw new MESRuntimeException(msg);
		}

		// Mirrors the trigger overload. Example: CLEAN_MAJOR maps to the Major element, while
		// MAJOR_CLEANING_REQUIRED gives null.
		if (isCleaningRequiredState(state)) {
			return null;
		}

		return getCleaningLevelChoiceElement(state);
	}

	private static IMESChoiceElement getCleaningLevelChoiceElement(final IMESS88StatusGraphState state) {
		return CleaningDemand.getChoiceElement(STATE_TO_CLEANING_LEVEL.get(state.getIdentifier()));
	}

	private static IMESChoiceElement getCleaningRequiredLevelChoiceElement(final IMESS88StatusGraphState state) {
		return CleaningDemand.getChoiceElement(STATE_TO_CLEANING_REQUIRED_LEVEL.get(state.getIdentifier()));
	}

	/**
	 * Returns the cleaning demand of the given cleaning required state. If the state does not require cleaning,
	 * <code>null</code> will be returned.
	 * 
	 * @throws MESRuntimeException if state is <code>null</code>
	 */
	public static IMESChoiceElement getCleaningDemand(final IMESS88StatusGraphState state) {
		if (state == null) {
			String msg = "Inconsistent equipment configuration: Undefined (null) state or transition does not have a cleaning demand.";
			LOGGER.error(msg);
			throw new MESRuntimeException(msg);
		}

		// Only the three cleaning-required states yield a demand; for example,
		// MINOR_CLEANING_REQUIRED gives the Minor element. Clean states and any other states give
		// null.
		if (isCleaningRequiredState(state)) {
			return getCleaningRequiredLevelChoiceElement(state);
		}

		return null;
	}

	/**
	 * Evaluates the cleaning demand of the given trigger. If the trigger is not a require cleaning trigger,
	 * <code>null</code> will be returned.
	 * 
	 * @throws MESRuntimeException if trigger is <code>null</code>
	 */
	public static IMESChoiceElement getCleaningDemand(final IMESS88StatusGraphTrigger trigger) {
		if (trigger == null) {
			String msg = "Inconsistent equipment configuration: Undefined (null) state or transition does not have a cleaning demand.";
			LOGGER.error(msg);
			throw new MESRuntimeException(msg);
		}

		// REQUIRE_GENERAL_CLEANING gives the General element. Every other trigger, including the
		// cleaning triggers, gives null.
		if (isRequireCleaningTrigger(trigger)) {
			return CleaningDemand.getChoiceElement(TRIGGER_TO_CLEANING_REQUIRED_LEVEL.get(trigger.getIdentifier()));
		}

		return null;
	}

	/**
	 * Matches by identifier only, and a null state throws a NullPointerException.
	 */
	public static boolean isCleanState(final IMESS88StatusGraphState state) {
		return (CLEAN_STATES.contains(state.getIdentifier()));
	}

	/**
	 * The package-private overloads take graph objects; the public overloads below take raw
	 * identifier strings instead.
	 */
	static boolean isCleaningTrigger(final IMESS88StatusGraphTrigger trigger) {
		return (CLEANING_TRIGGERS.contains(trigger.getIdentifier()));
	}

	static boolean isCleaningRequiredState(final IMESS88StatusGraphState state) {
		return (CLEANING_REQUIRED_STATES.contains(state.getIdentifier()));
	}

	static boolean isRequireCleaningTrigger(final IMESS88StatusGraphTrigger trigger) {
		return (REQUIRE_CLEANING_TRIGGERS.contains(trigger.getIdentifier()));
	}

	/**
	 * Example: the string MINOR_CLEANING_REQUIRED returns true, and CLEAN_MINOR returns false.
	 */
	public static boolean isCleaningRequiredState(final IMESRoomEquipment roomEqm, final String state) {
		return CLEANING_REQUIRED_STATES.contains(state);
	}

	public static boolean isCleaningTrigger(final IMESRoomEquipment roomEqm, final String trigger) {
		return CLEANING_TRIGGERS.contains(trigger);
	}

	public static boolean isRequireCleaningTrigger(final Equipment roomEqm, final String trigger) {
		return REQUIRE_CLEANING_TRIGGERS.contains(trigger);
	}

	/**
	 * Reverse of STATE_TO_CLEANING_LEVEL: the meaning Major gives CLEAN_MAJOR, and a meaning not
	 * in the map, such as None, gives null. cleaningLevel must not be null, because its meaning is
	 * read in each iteration.
	 */
	public static String getCleanState(final IMESRoomEquipment roomEquipment, final IMESChoiceElement cleaningLevel) {
		for (Map.Entry<String, String> entry : STATE_TO_CLEANING_LEVEL.entrySet()) {
			if (entry.getValue().equals(cleaningLevel.getMeaning())) {
				return entry.getKey();
			}
		}
		return null;
	}

	public static String getCleaningRequiredState(final IMESRoomEquipment roomEquipment,
			final IMESChoiceElement cleaningLevel) {
		// The same reverse scan over the required-state map; for example, General gives
		// GENERAL_CLEANING_REQUIRED.
		for (Map.Entry<String, String> entry : STATE_TO_CLEANING_REQUIRED_LEVEL.entrySet()) {
			if (entry.getValue().equals(cleaningLevel.getMeaning())) {
				return entry.getKey();
			}
		}
		return null;
	}

	public static String getCleaningTrigger(final IMESRoomEquipment roomEquipment,
			final IMESChoiceElement cleaningLevel) {
		// The same reverse scan over the cleaning-trigger map; for example, Minor gives
		// CLEANING_MINOR.
		for (Map.Entry<String, String> entry : TRIGGER_TO_CLEANING_LEVEL.entrySet()) {
			if (entry.getValue().equals(cleaningLevel.getMeaning())) {
				return entry.getKey();
			}
		}
		return null;
	}

	public static String getRequireCleaningTrigger(final IMESRoomEquipment roomEquipment,
			final IMESChoiceElement cleaningLevel) {
		// The same reverse scan over the require-cleaning trigger map; for example, Major gives
		// REQUIRE_MAJOR_CLEANING.
		for (Map.Entry<String, String> entry : TRIGGER_TO_CLEANING_REQUIRED_LEVEL.entrySet()) {
			if (entry.getValue().equals(cleaningLevel.getMeaning())) {
				return entry.getKey();
			}
		}
		return null;
	}

	/**
	 * Checks, if a trigger is allowed to execute with the current state
	 * 
	 * @param roomEquipment
	 * @param triggerName
	 */
	public static boolean isTransitionAllowed(final IMESRoomEquipment roomEquipment, final String triggerName) {
		// Reads the room's current room-cleaning state on each call, so a null current state
		// throws a NullPointerException. The raw cast only retypes the returned list. The method
		// returns true when any outgoing transition's trigger identifier equals triggerName, and a
		// null triggerName never matches.
		for (IMESS88StatusGraphTransition t : (List<IMESS88StatusGraphTransition>) (List) roomEquipment.getS88Equipment()
				.getCurrentGraphState(S88StatusGraphPurpose.ROOM_CLEANING.getChoiceElement()).getOutgoingTransitions()) {
			if (t.getTrigger().getIdentifier().equals(triggerName)) {
				return true;
			}
		}

		return false;
	}
}
