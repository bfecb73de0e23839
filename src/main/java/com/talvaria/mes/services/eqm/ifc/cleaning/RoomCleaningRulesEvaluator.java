/*
 * Computes the cleaning demand a room needs before a new GxP context can be used. The demand
 * starts from a forced value read from the room's cleaning status graph. It is raised by the
 * highest-demand configured rule that fires for the last and new contexts. It drops to None if the
 * room's current clean state already covers it. Rules are loaded once into a shared, lazily built
 * list guarded by the class lock, and they can be reset to force a reload.
 */
package com.talvaria.mes.services.eqm.ifc.cleaning;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.CheckSuiteUtility;
import com.talvaria.mes.services.eqm.ifc.GxPContextMap;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipmentService;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentExecutionService;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.S88StatusGraphPurpose;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RoomCleaningRulesEvaluator {

	private static final Log LOGGER = LogFactory.getLog(RoomCleaningRulesEvaluator.class);

	private static final String MSG_PACK_NAME = "srv_eqm.BindingVetoException";

	private static final String CHECK_SUITE_CONFIG_KEY = "LibraryHolder/services-eqm-impl.jar/RoomCleaningRules";
	private static final String CONFIG_KEY_DESCRIPTION = "Check suite that is applied to determine the cleaning demand of rooms.";
	private static final List<String> CHECK_SUITE_BEAN_NAMES = Arrays.asList("CleaningRuleInputMaterialHasChanged",
			"CleaningRulePredecessorWasActiveSubstance", "CleaningRulePredecessorMaterialUnknown");

	private static List<IRoomCleaningRule> roomCleaningRules = null;

	/**
	 * Checks, whether the given new input material context requires cleaning of the
	 * given room and returns the demanded cleaning level.
	 */
	public static IMESChoiceElement calculateCleaningDemand(IMESRoomEquipment room, GxPContextMap newGxPContext) {
		IMESRoomEquipmentService roomEquipmentService = ServiceFactory
				.getService(IMESRoomEquipmentService.class);
		// Convenience entry point: the last context comes from the room service, and the
		// three-argument overload does the work.
		GxPContextMap lastGxPContext = roomEquipmentService.getLastGxPContext(room);

		return calculateCleaningDemand(room, lastGxPContext, newGxPContext);
	}

	/**
	 * Checks, whether the given new input material context requires cleaning of the
	 * given room and returns the demanded cleaning level.
	 */
	public static IMESChoiceElement calculateCleaningDemand(IMESRoomEquipment room, GxPContextMap lastGxPContext,
			GxPContextMap newGxPContext) {
		IMESChoiceElement forcedCleaningDemand = getForcedCleaningDemand(room);

		Map<String, IMESChoiceElement> cleaningConfiguration = room.getCleaningConfiguration();
		// Rules configured to None or not configured at all are dropped here. The rest are ordered
		// by descending demand, which the early break in the core overload relies on.
		List<IRoomCleaningRule> sortedCleaningRules = getSortedRoomCleaningRules(cleaningConfiguration);

		return calculateCleaningDemand(room, sortedCleaningRules, forcedCleaningDemand, cleaningConfiguration,
				lastGxPContext, newGxPContext);
	}

	public static IMESChoiceElement getForcedCleaningDemand(IMESRoomEquipment room) {
		IS88EquipmentExecutionService s88Exec = ServiceFactory
				.getService(IS88EquipmentExecutionService.class);
		// An expired room-cleaning status short-circuits to CleaningLevelUndefined. The core
		// overload then returns that value unchanged without running any rule.
		if (s88Exec.checkExpiry(room.getS88Equipment(), S88StatusGraphPurpose.ROOM_CLEANING.getChoiceElement())) {
			return CleaningDemand.UNDEFINED_CLEANING_DEMAND;
		}

		IMESChoiceElement forcedCleaningDemand = CleaningDemand.NONE_CLEANING_DEMAND;

		// auch wenn im current status bereits eine cleaning demand gesetzt ist,
		// muss die prüfung durchgeführt werden

		IMESS88StatusGraphState currentRoomCleaningState = room.getS88Equipment()
				.getCurrentGraphState(S88StatusGraphPurpose.ROOM_CLEANING.getChoiceElement());

		IMESChoiceElement stateCleaningDemand = RoomCleaningStatusGraphUtility
				.getCleaningDemand(currentRoomCleaningState);
		// None is the floor. Only a cleaning-required state whose demand value exceeds None's
		// replaces it. Other states yield null from getCleaningDemand and keep None, and a null
		// current state throws.
		if (stateCleaningDemand != null && stateCleaningDemand.getValue() > forcedCleaningDemand.getValue()) {
			forcedCleaningDemand = stateCleaningDemand;
		}
		return forcedCleaningDemand;
	}

	/**
	 * Expects rules sorted by descending configured demand. Returns CleaningLevelUndefined as is.
	 * Otherwise it returns the greater of the forced demand and the first raising rule's demand,
	 * or None when the current state already suffices.
	 */
	public static IMESChoiceElement calculateCleaningDemand(final IMESRoomEquipment room, List<IRoomCleaningRule> rules,
			final IMESChoiceElement forcedCleaningDemand, final Map<String, IMESChoiceElement> cleaningConfiguration,
			final GxPContextMap lastGxPContext, final GxPContextMap newGxPContext) {
		if (CleaningDemand.isUndefinedCleaningDemand(forcedCleaningDemand)) {
			return forcedCleaningDemand;
		}
		IMESChoiceElement maxCleaningDemand = forcedCleaningDemand;

		for (IRoomCleaningRule rule : rules) {
			if (LOGGER.isInfoEnabled()) {
				LOGGER.info("  Executing " + rule);
			}
			// A firing rule counts only if its configured demand beats the running maximum.
			if (rule.isCleaningRequired(room, lastGxPContext, newGxPContext)) {
				IMESChoiceElement cleaningDemand = getCleaningDemand(rule, cleaningConfiguration);

				if (cleaningDemand.getValue() > maxCleaningDemand.getValue()) {
					maxCleaningDemand = cleaningDemand;
					// Because the rules are in descending order, the first rule that raises the
					// maximum holds the highest demand among the rules that fire, so later rules
					// cannot raise it further. Example: rules configured 3, 2 and 1 with a forced
					// value of 1. If the first rule fires, 3 wins at once; if only the second and
					// third fire, 2 wins.
					break;
				}

			}
		}

		// es wird noch gecheckt, ob die aktuelle reinigungsstufe für den neuen input
		// material context ausreichend ist
		IMESS88StatusGraphState currentRoomCleaningState = room.getS88Equipment()
				.getCurrentGraphState(S88StatusGraphPurpose.ROOM_CLEANING.getChoiceElement());
		// A clean state whose level value is at least the demand value cancels the demand. A
		// cleaning-required state has no level and so keeps the demand, even when the result is
		// None.
		if (CleaningDemand.isCleaningStateSufficientForDemand(currentRoomCleaningState, maxCleaningDemand)) {
			return CleaningDemand.NONE_CLEANING_DEMAND;
		}

		return maxCleaningDemand;
	}

	/**
	 * Lazy load under the class lock, which is shared with resetRoomCleaningRules so a reset
	 * cannot interleave with loading. Callers get a read-only view of the cached list.
	 */
	public synchronized static List<IRoomCleaningRule> getRoomCleaningRules() {
		if (roomCleaningRules == null) {
			roomCleaningRules = CheckSuiteUtility.getCheckSuite(CHECK_SUITE_CONFIG_KEY,
					CHECK_SUITE_BEAN_NAMES, CONFIG_KEY_DESCRIPTION, IRoomCleaningRule.class);
		}
		return Collections.unmodifiableList(roomCleaningRules);
	}

	private static IMESChoiceElement getCleaningDemand(final IRoomCleaningRule rule,
			final Map<String, IMESChoiceElement> cleaningConfiguration) {
		// Keyed by the rule's simple class name, so the room's configuration map must use those
		// names as keys.
		IMESChoiceElement cleaningDemand = cleaningConfiguration.get(rule.getImplementationClassName());

		if (cleaningDemand == null) {
			// An unconfigured rule counts as None, which makes getSortedRoomCleaningRules drop it.
			// The error is logged every time the rule is looked up.
			LOGGER.error("No cleaning demand for rule: " + rule);
			return CleaningDemand.NONE_CLEANING_DEMAND;
		}
		return cleaningDemand;
	}

	public static List<IRoomCleaningRule> getSortedRoomCleaningRules(final Map<String, IMESChoiceElement> cleaningConfiguration) {
		List<IRoomCleaningRule> sortedRules = new ArrayList<IRoomCleaningRule>();
		List<IRoomCleaningRule> roomCleaningRules = getRoomCleaningRules();

		for (IRoomCleaningRule rule : roomCleaningRules) {
			// NONE reinigung wird gleich rausgezogen
			if (!getCleaningDemand(rule, cleaningConfiguration)
					.equals(CleaningDemand.NONE_CLEANING_DEMAND)) {
				sortedRules.add(rule);
			}
		}

		Collections.sort(sortedRules, new RoomCleaningRuleComparator(cleaningConfiguration));

		return sortedRules;
	}

	/**
	 * Orders rules by descending configured demand value, looked up in the room's configuration
	 * map given at construction.
	 */
	@SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serializablity not supported")
	private final static class RoomCleaningRuleComparator
			implements Comparator<IRoomCleaningRule> {

		private final Map<String, IMESChoiceElement> cleaningConfiguration;

		private RoomCleaningRuleComparator(Map<String, IMESChoiceElement> configuration) {
			cleaningConfiguration = configuration;
		}

		@Override
		public int compare(IRoomCleaningRule r1, IRoomCleaningRule r2) {
			Long r1CleaningDemand = getCleaningDemand(r1, cleaningConfiguration).getValue();
			// The comparison below swaps the arguments to sort in descending order. For r1 at 1
			// and r2 at 3, 3.compareTo(1) is greater than zero, which places r1 after r2.
			Long r2CleaningDemand = getCleaningDemand(r2, cleaningConfiguration).getValue();
			// 1 is falls kleiner / -1 ist falls größer
			return r2CleaningDemand.compareTo(r1CleaningDemand);
		}

	}

	/** force rule reset */
	public synchronized static void resetRoomCleaningRules() {
		// The next getRoomCleaningRules call reloads the rules. Views handed out earlier still
		// wrap the old list.
		roomCleaningRules = null;
	}

	public static String getLocalizedReasonFor(final IMESChoiceElement cleaningDemand) {
		// The key is the demand's meaning followed by CleaningRequired_ErrorMsg; for example,
		// General gives GeneralCleaningRequired_ErrorMsg.
		return I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME,
				cleaningDemand.getMeaning() + "CleaningRequired_ErrorMsg");
	}

	private RoomCleaningRulesEvaluator() {
		// Throwing here also blocks instantiation through reflection.
		throw new MESRuntimeException("Instantiation not possible");
	}

}
