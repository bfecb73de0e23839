/*
 * Wraps an S88 equipment object as a room and exposes two things built on it: the state of its
 * room cleaning status graph, and the room's cleaning rule configuration. The cleaning
 * configuration lives in exactly one string property of the room-cleaning technical type; the
 * getter parses that string into a map and the setter serializes a map back into it. The cleaning
 * state is always read live from the graph, respecting expiry. The constructor and the refresh
 * listener push that state into cached fields and fire property change events for both the state
 * and its localized name. getCurrentState translates graph state identifiers into ObjectStateDummy
 * objects through a static, lazily built mapping table.
 */
package com.talvaria.mes.services.eqm.impl;

import com.datasweep.client.event.KeyedStatusEvent;
import com.datasweep.client.event.KeyedStatusListener;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.eqm.ifc.EquipmentPropertyNames;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipment;
import com.talvaria.mes.services.eqm.ifc.MESEquipmentTypeEnum;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.S88StatusGraphPurpose;
import com.talvaria.mes.services.s88equipment.ifc.technical.RoomCleaningEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.technical.RoomCleaningEquipmentPropertyType.RuleAndDemand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MESRoomEquipment extends MESEquipment implements IMESRoomEquipment {

	public MESRoomEquipment(IMESS88Equipment s88Eqm) {
		super(s88Eqm);
		// Seeds the cached state at construction, so listeners get an initial state event and a
		// localized name event whose old values are null.
		setCurrentCleaningState(getCurrentCleaningState());
	}

	@Override
	public MESEquipmentTypeEnum getMESType() {
		return MESEquipmentTypeEnum.Room;
	}

	/**
	 * Returns the cleaning rules configured for the room, mapped from the
	 * rule bean name to its configured demand.
	 * 
	 * The configuration is read from the single property of type
	 * {@link RoomCleaningEquipmentPropertyType}.
	 * 
	 * @return map of rule bean name to cleaning demand
	 */
	@Override
	public Map<String, IMESChoiceElement> getCleaningConfiguration() {
		List<IMESEquipmentProperty<?>> props = getS88Equipment().getPropertiesOfTechnicalPropertyType(
				RoomCleaningEquipmentPropertyType.class);
		// Exactly one such property must exist. A room with none or several fails here instead of
		// getting an empty or ambiguous configuration.
		if (props.size() != 1) {
			// internal error: programming error probably
			throw new MESRuntimeException("0 or more than one property of type  '"
					+ RoomCleaningEquipmentPropertyType.class.getSimpleName() + "' for current room");
		}

		IMESEquipmentProperty prop = props.get(0);

		String transform = prop.getStringValue();

		RoomCleaningEquipmentPropertyType techType = (RoomCleaningEquipmentPropertyType) prop.getEquipmentPropertyType()
				.getTechnicalEquipmentPropertyType();

		List<RuleAndDemand> rulesAndDemand = techType.transformStringToRuleAndDemand(transform);

		Map<String, IMESChoiceElement> ruleAndDemandMap = new HashMap<String, IMESChoiceElement>();
		// If two parsed entries share a bean name, the later one overwrites the earlier in the
		// map.
		for (RuleAndDemand ruDem : rulesAndDemand) {
			ruleAndDemandMap.put(ruDem.getBeanName(), ruDem.getDemand());
		}

		return ruleAndDemandMap;
	}

	@Override
	public void setCleaningConfiguration(Map<String, IMESChoiceElement> config) {
		List<IMESEquipmentProperty<?>> props = getS88Equipment().getPropertiesOfTechnicalPropertyType(
				RoomCleaningEquipmentPropertyType.class);
		if (props.size() != 1) {
			// internal error: programming error probably
			throw new MESRuntimeException("0 or more than one property of type '"
					+ RoomCleaningEquipmentPropertyType.class.getSimpleName() + "' for current room");
		}

		IMESEquipmentProperty prop = props.get(0);

		List<RoomCleaningEquipmentPropertyType.RuleAndDemand> list = new ArrayList<RoomCleaningEquipmentPropertyType.RuleAndDemand>();
		// The serialized list follows the iteration order of the given map's entry set, so a
		// HashMap argument gives no fixed order in the stored string.
		for (Map.Entry<String, IMESChoiceElement> ruDem : config.entrySet()) {
			String rule = ruDem.getKey();
			IMESChoiceElement demand = ruDem.getValue();

			list.add(new RuleAndDemand(rule, demand));
		}

		RoomCleaningEquipmentPropertyType type = (RoomCleaningEquipmentPropertyType) prop.getEquipmentPropertyType().getTechnicalEquipmentPropertyType();
		String asString = type.transformRuleAndDemandToString(list);

		// Replaces the whole previous configuration; rules absent from the map are not kept.
		prop.setStringValue(asString);
	}

	@Override
	public String getClassUILabel() {
		return getClassUILabel("Room");
	}

	/**
	 * Last published state, used only as the old value for change events. The public getter reads
	 * the graph instead of this field.
	 */
	private IMESS88StatusGraphState cleaningState = null;

	public final IMESS88StatusGraphState getCurrentCleaningState() {
		// The result may be null when the graph has no current state; getCurrentState handles that
		// case explicitly.
		IMESS88StatusGraphState cleaningGraphState = getS88Equipment().getCurrentGraphStateRespectingExpiry(
				S88StatusGraphPurpose.ROOM_CLEANING.getChoiceElement());

		return cleaningGraphState;
	}

	private void setCurrentCleaningState(IMESS88StatusGraphState newState) {
		IMESS88StatusGraphState old = this.cleaningState;
		this.cleaningState = newState;

		propertyChangeSupport.firePropertyChange(
				EquipmentPropertyNames.getFSMPropertyName("currentState%FSM%", "RoomCleaning_RS_1"), old, newState);
		setLocalizedCleaningStateName(newState);
	}

	private String cleaningStateName = null;

	/**
	 * Computed from the live graph state, so it can differ from the last fired name until the next
	 * refresh updates the cache.
	 */
	public final String getLocalizedCleaningStateName() {
		return makeLocalizedStateName(getCurrentCleaningState());
	}

	private void setLocalizedCleaningStateName(IMESS88StatusGraphState state) {
		String old = this.cleaningStateName;
		this.cleaningStateName = makeLocalizedStateName(state);
		propertyChangeSupport.firePropertyChange(
				EquipmentPropertyNames.getFSMPropertyName("localizedStateName%FSM%", "RoomCleaning_RS_1"), old,
				this.cleaningStateName);
	}

	@Override
	protected KeyedStatusListener newKeyedStatusListenerInstance() {
		return new KeyedStatusListener() {

			@Override
			public void objectSaved(KeyedStatusEvent e) {
				// nothing to do
			}

			@Override
			public void objectRefreshed(KeyedStatusEvent e) {
				// Only a refresh republishes the cleaning state; save and delete events leave the
				// cached values untouched.
				setCurrentCleaningState(getCurrentCleaningState());
			}

			@Override
			public void objectDeleted(KeyedStatusEvent e) {
				// nothing to do
			}
		};
	}

	/**
	 * Takes the current state of the cleaning graph and maps it to the
	 * configured FSM state.
	 * 
	 * @param fsmRelationshipName
	 *            The name of the FSM relationship; only "cleaning" is
	 *            supported.
	 * @return The mapped current state, or <code>null</code> if the graph has
	 *         no current state.
	 */
	public final ObjectStateDummy getCurrentState(String fsmRelationshipName) {
		// Any other relationship name, including null, is rejected with an
		// IllegalArgumentException.
		if (!"cleaning".equals(fsmRelationshipName)) {
			throw new IllegalArgumentException();
		}
		IMESS88StatusGraphState currentState = getCurrentCleaningState();
		if (currentState == null) {
			return null;
		} else {
			// An identifier missing from the configured table gets a dummy named after the
			// identifier itself, and that dummy is cached in the shared map. For example, an
			// unmapped id "X" yields a state named "X", and later calls return the same instance.
			return FieldHolder.STATE_MAPPING.computeIfAbsent(currentState.getIdentifier(),
					mystateId -> new ObjectStateDummy(mystateId));
		}
	}

	/**
	 * Holder class, so the table is built on first access, which is the first getCurrentState call
	 * that finds a non-null state. JVM class initialization makes that build happen once.
	 */
	private static final class FieldHolder {

		private static final Map<String, ObjectStateDummy> STATE_MAPPING;

		static {
			STATE_MAPPING = new ConcurrentHashMap<>();

			// entries have the form "<graph state id>-><FSM state name>"
			for (String id : (List<String>) (List<?>) PCContext.getFunctions()
					.getList("eqm_RoomCleaningGraphStateToFSMStateMapping").getItems()) {
				// Each entry must contain "->". For "A->B", graph state A maps to a state named B.
				// An entry without the separator makes split[1] throw, which aborts class
				// initialization. A repeated source id keeps its last entry.
				String[] split = id.split("->");
				String fromStateId = split[0];
				String toStateName = split[1];

				STATE_MAPPING.put(fromStateId, new ObjectStateDummy(toStateName));
			}
		}

	}

	/**
	 * Simple state object that only carries the state name.
	 */
	public static final class ObjectStateDummy {
		private final String name;

		public ObjectStateDummy(String theName) {
			this.name = theName;
		}

		public String getName() {
			return name;
		}

	}

}
