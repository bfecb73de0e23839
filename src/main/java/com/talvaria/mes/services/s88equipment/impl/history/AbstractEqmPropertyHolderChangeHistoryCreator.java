/*
 * Records change-history entries for an equipment owner that holds equipment properties and
 * status-graph assignments. Owner change events pass through EqmHistoryOwnerChangeListener. It
 * sends additions and removals in the property list, and changes to status-graph assignments, to
 * the entry builders here; every other attribute goes to the base class. One
 * EquipmentPropertyChangeListener is attached to each property, and its handlers are called here
 * to record a property's current value, OPC rate and tag paths as changes from empty. A property
 * or graph that is added and then removed before saving leaves no entries behind. When pending
 * entries are handed out for saving, all listeners are detached and then attached again, unless
 * the owner is deleted.
 */
package com.talvaria.mes.services.s88equipment.impl.history;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.IMESPropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.services.commons.ifc.changehistory.AbstractMESChangeHistoryCreator;
import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryChangeType;
import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryEntryRecord;
import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryOwner;
import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryOwnerRefType;
import com.talvaria.mes.services.commons.ifc.changehistory.IPropertySupportForHistoryOwner;
import com.talvaria.mes.services.commons.ifc.l10n.LocalizationHelper;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyHolder;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.history.EnumEqmChangeType;
import com.talvaria.mes.services.s88equipment.ifc.history.IEqmPropertyChangeHistoryEventForwarder;
import com.talvaria.mes.services.s88equipment.ifc.history.IMESS88EqmChangeHistory;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;

import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class AbstractEqmPropertyHolderChangeHistoryCreator extends AbstractEqmChangeHistoryCreator implements IEqmPropertyChangeHistoryEventForwarder {

	static final boolean CREATE_CHANGE_HISTORY_FOR_RUNTIME_PROPS = false;

	/**
	 * Event names are classified against these two prefixes. Every property update entry also
	 * stores propertyNameOfProperties as its property name.
	 */
	private final String propertyNameOfProperties, propertyNameOfAssignedStatusGraphs;

	private static final boolean USE_DISPLAY_TEXTS_FOR_STATUS_GRAPH_STATE_RELATED_ENTRIES = true;

	public AbstractEqmPropertyHolderChangeHistoryCreator(IMESChangeHistoryOwner objectForChangeHistory, IMESChangeHistoryOwnerRefType changeHistoryOwnerRefType, IPropertySupportForHistoryOwner entityPropertySupport, String propertyNameOfProperties, String propertyNameOfAssignedStatusGraphs) {
		// The super constructor takes the property support before the reference type, which is the
		// reverse of this constructor's order.
		super(objectForChangeHistory, entityPropertySupport, changeHistoryOwnerRefType);
		this.propertyNameOfProperties = propertyNameOfProperties;
		this.propertyNameOfAssignedStatusGraphs = propertyNameOfAssignedStatusGraphs;
	}

	/**
	 * The returned listener sends owner events through the routing in
	 * EqmHistoryOwnerChangeListener.handlePropertyChangeEvent instead of straight to the base
	 * handling.
	 */
	protected PropertyChangeListener createHistoryOwnerChangeListener() {
		return new EqmHistoryOwnerChangeListener();
	}

	@Override
	protected boolean addAllPropertyChangeListeners() {
		if (!super.addAllPropertyChangeListeners())
			return false;

		if (getObservedOwner() instanceof IEquipmentPropertyHolder)
			for (IMESEquipmentProperty property : (List<IMESEquipmentProperty>) (List) ((IEquipmentPropertyHolder) getObservedOwner()).getProperties())
				addPropertyPropertyChangeListener(property);

		return true;
	}

	@Override
	protected boolean removeAllPropertyChangeListeners() {
		if (!super.removeAllPropertyChangeListeners())
			return false;

		if (getObservedOwner() instanceof IEquipmentPropertyHolder)
			for (IMESEquipmentProperty property : (List<IMESEquipmentProperty>) (List) ((IEquipmentPropertyHolder) getObservedOwner()).getProperties())
				removePropertyPropertyChangeListener(property);

		return true;
	}

	/**
	 * Any EquipmentPropertyChangeListener found on a property marks it as observed. The first
	 * match is returned, and null means none is registered.
	 */
	private static EquipmentPropertyChangeListener getPropertyPropertyChangeListener(IMESPropertyChangeSupport property) {

		for (PropertyChangeListener pcl : property.getPropertyChangeListeners()) {

			if (pcl instanceof EquipmentPropertyChangeListener)
				return (EquipmentPropertyChangeListener) pcl;
		}

		return null;
	}

	/**
	 * Idempotent: an existing listener is reused, so repeated calls from copy, add and attach
	 * paths never register a second listener on the same property.
	 */
	private EquipmentPropertyChangeListener addPropertyPropertyChangeListener(IMESEquipmentProperty property) {
		EquipmentPropertyChangeListener pcl = getPropertyPropertyChangeListener(property);
		if (pcl == null) {
			pcl = new EquipmentPropertyChangeListener(this, property);
			property.addPropertyChangeListener(pcl);
		}
		return pcl;
	}

	/**
	 * Every EquipmentPropertyChangeListener on the property is detached, and each is cleared after
	 * it is removed.
	 */
	private static void removePropertyPropertyChangeListener(IMESPropertyChangeSupport property) {

		for (PropertyChangeListener pcl : property.getPropertyChangeListeners()) {

			if (pcl instanceof EquipmentPropertyChangeListener) {
				property.removePropertyChangeListener(pcl);
				((EquipmentPropertyChangeListener) pcl).clear();
			}
		}
	}

	@Override
	protected List<IMESS88EqmChangeHistory> getAndRemoveHistoryEntriesForSave() {
		List<IMESS88EqmChangeHistory> entryList = super.getAndRemoveHistoryEntriesForSave();
		if (!entryList.isEmpty())
			prepareAfterSave();
		return entryList;
	}

	/**
	 * The call goes through the override above, which already runs prepareAfterSave on a non-empty
	 * list, so for such a list the reset runs twice.
	 */
	public List<IMESS88EqmChangeHistory> getHistoryEntriesForBulkSave() {
		List<IMESS88EqmChangeHistory> entryList = getAndRemoveHistoryEntriesForSave();
		if (!entryList.isEmpty())
			prepareAfterSave();

		return entryList;
	}

	/**
	 * Detach first and then reattach. A deleted owner stays without listeners, so it records
	 * nothing more.
	 */
	private void prepareAfterSave() {
		removeAllPropertyChangeListeners();
		if (!getObservedOwner().isDeleted())
			addAllPropertyChangeListeners();
	}

	/**
	 * withAddition first adds the creation entry of the owner. Then a one-element list holding
	 * "identifier" is passed to createInitialEntriesForEachColumn.
	 */
	public void createEntriesForCopyOfHistoryOwnerEvent(boolean withAddition) {

		if (withAddition)
			createEntryForCreationOfHistoryOwnerEvent();

		List<String> attributeNamesLocalized = new ArrayList<>();
		attributeNamesLocalized.add("identifier");
		createInitialEntriesForEachColumn(attributeNamesLocalized);
	}

	/**
	 * For each current property, the listener is attached if missing, and the property's content
	 * is recorded as if it had just been set.
	 */
	public void createEntriesForCopyOfPropertyValuesEvent() {

		if (getObservedOwner() instanceof IEquipmentPropertyHolder)
			for (IMESEquipmentProperty property : (List<IMESEquipmentProperty>) (List) ((IEquipmentPropertyHolder) getObservedOwner()).getProperties()) {
				EquipmentPropertyChangeListener pcl = addPropertyPropertyChangeListener(property);
				checkAndCreateUpdatePropertyEvents(property, pcl);
			}

	}

	/**
	 * This is the single-property form of createEntriesForCopyOfPropertyValuesEvent.
	 */
	public void createEntryForCopyOfPropertyValueEvent(IMESEquipmentProperty property) {
		EquipmentPropertyChangeListener pcl = addPropertyPropertyChangeListener(property);
		checkAndCreateUpdatePropertyEvents(property, pcl);

	}

	/**
	 * The ADD_PROPERTY entry is created first, keyed by the property identifier. The property's
	 * initial value, rate and tag paths are then recorded as update entries that follow it.
	 */
	private IMESS88EqmChangeHistory createEntryForAdditionOfEQMPropertyEvent(IMESEquipmentProperty newProperty) {
		String affectedObject = newProperty.getIdentifier();
		IMESS88EqmChangeHistory newHistoryEntry = createAndAddEntry(EnumEqmChangeType.ADD_PROPERTY, affectedObject);

		EquipmentPropertyChangeListener pcl = addPropertyPropertyChangeListener(newProperty);
		checkAndCreateUpdatePropertyEvents(newProperty, pcl);

		return newHistoryEntry;
	}

	private void checkAndCreateUpdatePropertyEvents(IMESEquipmentProperty property, EquipmentPropertyChangeListener pcl) {
		// A value update is recorded only for a non-empty property, and with null old values. An
		// OPC rate is recorded only when one is set, as a change from null.
		if (!property.isEmpty())
			pcl.handleUpdateValue(property, null, null, null);
		if (property.getOPCUpdateRate() != null)
			pcl.handleUpdateOPCRate(property, null, property.getOPCUpdateRate());
		Map<String, String> updatedTagPaths = property.getTagPaths();
		// The old map repeats every tag key with a null value, so each path reads as newly set.
		// For example, tag paths {"read"→"A/B"} give the old map {"read"→null}. An empty map gives
		// an empty old map.
		Map<String, String> oldTagPaths = new HashMap<String, String>();
		for (String key : updatedTagPaths.keySet())
			oldTagPaths.put(key, null);
		pcl.handleTagPathEvent(property, oldTagPaths, updatedTagPaths);
	}

	/**
	 * A property added since the last save and now removed again loses all of its pending entries,
	 * and null is returned with no REMOVE_PROPERTY entry. Otherwise a removal entry is written.
	 * The listener is detached in both cases.
	 */
	private IMESS88EqmChangeHistory createEntryForRemovalOfEQMPropertyEvent(IMESEquipmentProperty oldProperty) {
		String affectedObject = oldProperty.getIdentifier();

		if (wasEqmPropertyAlreadyAddedSinceLastSave(oldProperty)) {
			for (IMESS88EqmChangeHistory historyEntry : findChangeHistoryEntriesRelatedToAddedEqmPropertyRemovedAgain(oldProperty))
				removeNonEvent(historyEntry);
			removePropertyPropertyChangeListener(oldProperty);
			return null;
		}
		IMESS88EqmChangeHistory newHistoryEntry = createAndAddEntry(EnumEqmChangeType.REMOVE_PROPERTY, affectedObject);
		removePropertyPropertyChangeListener(oldProperty);
		return newHistoryEntry;
	}

	/**
	 * The search looks for an ADD_PROPERTY entry whose affected object equals the property
	 * identifier.
	 */
	private boolean wasEqmPropertyAlreadyAddedSinceLastSave(IMESEquipmentProperty eqProperty) {
		IMESS88EqmChangeHistory eqmChangeHistoryEntry = findChangeHistoryEntry(eqProperty.getIdentifier(), EnumEqmChangeType.ADD_PROPERTY);
		return eqmChangeHistoryEntry != null;
	}

	/**
	 * The filter keeps add and update entries of the owner whose affected object is the identifier
	 * itself or begins with identifier + "/". For identifier "Temp" this matches "Temp" and
	 * "Temp/read" but not "Temp2". REMOVE_PROPERTY entries are not matched.
	 */
	private List<IMESS88EqmChangeHistory> findChangeHistoryEntriesRelatedToAddedEqmPropertyRemovedAgain(final IMESEquipmentProperty eqProperty) {
		CollectionUtility.IFilter<IMESS88EqmChangeHistory> entryFilter = new CollectionUtility.IFilter<IMESS88EqmChangeHistory>() {
			@Override
			public boolean filter(IMESS88EqmChangeHistory entry) {
				return (Objects.equals(entry.getChangeType(), EnumEqmChangeType.UPDATE_PROPERTY_VALUE.getChoiceElement()) ||
						Objects.equals(entry.getChangeType(), EnumEqmChangeType.UPDATE_PROPERTY_FLEXIBLE_ATTRIBUTE.getChoiceElement()) ||
						Objects.equals(entry.getChangeType(), EnumEqmChangeType.UPDATE_PROPERTY_TAG_PATH.getChoiceElement()) ||
						Objects.equals(entry.getChangeType(), EnumEqmChangeType.UPDATE_PROPERTY_UPDATE_RATE.getChoiceElement()) ||
						Objects.equals(entry.getChangeType(), EnumEqmChangeType.ADD_PROPERTY.getChoiceElement())
				) &&
						(entry.getAffectedObject().equals(eqProperty.getIdentifier()) || entry.getAffectedObject().startsWith(eqProperty.getIdentifier() + "/"));
			}
		};
		return getEventStore().findChangeHistoryEntries(entryFilter, getObservedOwner());
	}


	/**
	 * The affected object is the identifier, with "/" and the sub-object appended when one is
	 * given, cut to its first 80 characters. For example, "Pump1" with tag "read" gives
	 * "Pump1/read". Attribute names are set separately from the sub-object, and the data type is
	 * fixed at 4 for each entry built here.
	 */
	IMESS88EqmChangeHistory createEntryForUpdateEQMPropertyValue(EnumEqmChangeType changeType, IMESEquipmentProperty property, String subAffectedObject, String subAffectedObjectNotLocalized, String subAffectedObjectLocalized, String oldValueNotLocalized, String newValueNotLocalized, String oldValueLocalized, String newValueLocalized) {
		String affectedObject = property.getIdentifier();
		if (subAffectedObject != null)
			affectedObject += ("/" + subAffectedObject);
		if (affectedObject.length() > 80)
			affectedObject = affectedObject.substring(0, 80);
		IMESS88EqmChangeHistory newHistoryEntry = createAndAddEntry(changeType, affectedObject);

		newHistoryEntry.setPropertyName(propertyNameOfProperties);
		newHistoryEntry.setAttributeName(subAffectedObjectNotLocalized);
		newHistoryEntry.setAttributeNameLocalized(subAffectedObjectLocalized);
		newHistoryEntry.setDataType(4L);
		newHistoryEntry.setOldValueLocalized(oldValueLocalized);
		newHistoryEntry.setOldValueNotLocalized(oldValueNotLocalized);
		newHistoryEntry.setNewValueLocalized(newValueLocalized);
		newHistoryEntry.setNewValueNotLocalized(newValueNotLocalized);

		return newHistoryEntry;
	}

	/**
	 * There is no sub-object, so the affected object is the plain identifier and only the
	 * attribute names show what changed.
	 */
	IMESS88EqmChangeHistory createEntryForUpdateEQMPropertyValue(IMESEquipmentProperty property, String subAffectedObjectNotLocalized, String subAffectedObjectLocalized, String oldValueNotLocalized, String newValueNotLocalized, String oldValueLocalized, String newValueLocalized) {
		return createEntryForUpdateEQMPropertyValue(EnumEqmChangeType.UPDATE_PROPERTY_VALUE, property, null, subAffectedObjectNotLocalized, subAffectedObjectLocalized, oldValueNotLocalized, newValueNotLocalized, oldValueLocalized, newValueLocalized);
	}

	/**
	 * Neither a sub-object nor attribute names are set, so the entry is told apart only by its
	 * UPDATE_PROPERTY_UPDATE_RATE type.
	 */
	IMESS88EqmChangeHistory createEntryForUpdatePropertyOPCRate(IMESEquipmentProperty property, String oldValueNotLocalized, String newValueNotLocalized, String oldValueLocalized, String newValueLocalized) {
		return createEntryForUpdateEQMPropertyValue(EnumEqmChangeType.UPDATE_PROPERTY_UPDATE_RATE, property, null, null, null, oldValueNotLocalized, newValueNotLocalized, oldValueLocalized, newValueLocalized);
	}

	/**
	 * The tag name serves as the sub-object and as both attribute names, giving an affected object
	 * such as "Pump1/read".
	 */
	IMESS88EqmChangeHistory createEntryForUpdatePropertyTagPath(IMESEquipmentProperty property, String tagName, String oldValueNotLocalized, String newValueNotLocalized, String oldValueLocalized, String newValueLocalized) {
		return createEntryForUpdateEQMPropertyValue(EnumEqmChangeType.UPDATE_PROPERTY_TAG_PATH, property, tagName, tagName, tagName, oldValueNotLocalized, newValueNotLocalized, oldValueLocalized, newValueLocalized);
	}

	/**
	 * The attribute identifier is used in the same three places as the tag name in
	 * createEntryForUpdatePropertyTagPath.
	 */
	IMESS88EqmChangeHistory createEntryForUpdatePropertyFlexibleAttribute(IMESEquipmentProperty property, String attributeIdentifier, String oldValueNotLocalized, String newValueNotLocalized, String oldValueLocalized, String newValueLocalized) {
		return createEntryForUpdateEQMPropertyValue(EnumEqmChangeType.UPDATE_PROPERTY_FLEXIBLE_ATTRIBUTE, property, attributeIdentifier, attributeIdentifier, attributeIdentifier, oldValueNotLocalized, newValueNotLocalized, oldValueLocalized, newValueLocalized);
	}

	/**
	 * An assignment is represented by its graph's identifier. This string is the affected object
	 * of graph add and remove entries, and the key the matching lookups search for. A null
	 * assignment or graph gives null.
	 */
	private static String getStringRepresentationOfGraphAssignment(final IMESS88StatusGraphAssignment statusGraphAssignment) {
		if (statusGraphAssignment == null)
			return null;
		return getStringRepresentationOfStatusGraph(statusGraphAssignment.getStatusGraph());
	}

	private static String getStringRepresentationOfStatusGraph(final IMESS88StatusGraph statusGraph) {
		if (statusGraph == null)
			return null;
		return statusGraph.getIdentifier();
	}

	/**
	 * A state is represented by its display string rather than its identifier. A null state gives
	 * null.
	 */
	private static String getStringRepresentationOfStatusGraphState(final IMESS88StatusGraphState statusGraphState) {
		if (statusGraphState == null)
			return null;
		return statusGraphState.getDisplayString();
	}

	/**
	 * The affected object is the graph identifier of the assignment.
	 */
	IMESChangeHistoryEntryRecord createEntryForAdditionOfAssignedStatusGraphEvent(IMESS88StatusGraphAssignment newAssignedStatusGraph) {
		return createEntryForStatusGraphEventAssignmentChange(newAssignedStatusGraph, EnumEqmChangeType.ADD_STATUS_GRAPH);
	}

	/**
	 * This follows the rule for properties: a graph assigned since the last save and removed again
	 * drops its pending entries and returns null. No listener needs detaching here.
	 */
	IMESChangeHistoryEntryRecord createEntryForRemovalOfAssignedStatusGraphEvent(IMESS88StatusGraphAssignment oldAssignedStatusGraph) {

		if (wasStatusGraphAlreadyAddedSinceLastSave(oldAssignedStatusGraph)) {
			for (IMESS88EqmChangeHistory historyEntry : findChangeHistoryEntriesRelatedToAddedStatusGraphRemovedAgain(oldAssignedStatusGraph))
				removeNonEvent(historyEntry);
			return null;
		}

		return createEntryForStatusGraphEventAssignmentChange(oldAssignedStatusGraph, EnumEqmChangeType.REMOVE_STATUS_GRAPH);
	}

	/**
	 * The search looks for an ADD_STATUS_GRAPH entry keyed by the graph identifier of the
	 * assignment.
	 */
	private boolean wasStatusGraphAlreadyAddedSinceLastSave(IMESS88StatusGraphAssignment graphAssignment) {
		return findChangeHistoryEntry(getStringRepresentationOfGraphAssignment(graphAssignment), EnumEqmChangeType.ADD_STATUS_GRAPH) != null;
	}

	private List<IMESS88EqmChangeHistory> findChangeHistoryEntriesRelatedToAddedStatusGraphRemovedAgain(final IMESS88StatusGraphAssignment graphAssignment) {
		// The filter matches on the graph identifier, alone or followed by "/". This catches
		// expiry entries keyed as "graph/state" along with the graph's add and status entries.
		CollectionUtility.IFilter<IMESS88EqmChangeHistory> entryFilter = new CollectionUtility.IFilter<IMESS88EqmChangeHistory>() {
			@Override
			public boolean filter(IMESS88EqmChangeHistory entry) {
				return (Objects.equals(entry.getChangeType(), EnumEqmChangeType.UPDATE_CURRENT_STATUS.getChoiceElement()) ||
						Objects.equals(entry.getChangeType(), EnumEqmChangeType.UPDATE_EXPIRY_DATE.getChoiceElement()) ||
						Objects.equals(entry.getChangeType(), EnumEqmChangeType.ADD_STATUS_GRAPH.getChoiceElement())
				) &&
						(entry.getAffectedObject().equals(getStringRepresentationOfGraphAssignment(graphAssignment)) || entry.getAffectedObject().startsWith(getStringRepresentationOfGraphAssignment(graphAssignment) + "/"));
			}
		};
		return getEventStore().findChangeHistoryEntries(entryFilter, getObservedOwner());
	}

	private IMESChangeHistoryEntryRecord createEntryForStatusGraphEventAssignmentChange(IMESS88StatusGraphAssignment affectedGraphAssignment, IMESChangeHistoryChangeType changeType) {
		return createAndAddEntry(changeType, getStringRepresentationOfGraphAssignment(affectedGraphAssignment));
	}

	/**
	 * newValue must be non-null, because its graph supplies the affected object. An initial state
	 * (old value null) is recorded only when the graph was added since the last save; otherwise
	 * null is returned. The old and new states are stored as display strings.
	 */
	IMESS88EqmChangeHistory createEntryForUpdateOfCurrentStatusEvent(IMESS88StatusGraphState oldValue, IMESS88StatusGraphState newValue) {
		String affectedObject = getStringRepresentationOfStatusGraph(newValue.getStatusGraph());
		if (oldValue == null
				&&
				findChangeHistoryEntry(affectedObject, EnumEqmChangeType.ADD_STATUS_GRAPH) == null)
			return null;

		IMESS88EqmChangeHistory newHistoryEntry = createAndAddEntry(EnumEqmChangeType.UPDATE_CURRENT_STATUS, affectedObject);

		newHistoryEntry.setDataType(4L);
		newHistoryEntry.setOldObjectValue(getStringRepresentationOfStatusGraphState(oldValue));
		newHistoryEntry.setNewObjectValue(getStringRepresentationOfStatusGraphState(newValue));

		return newHistoryEntry;
	}

	IMESS88EqmChangeHistory createEntryForUpdateOfExpiryDateEvent(Time oldValue, Time newValue, PropertyChangeEvent evt) {

		// evt must be an indexed event from the equipment, and the assignment's current state must
		// be non-null, because its identifier is read below.
		IMESS88StatusGraphAssignment statusGraphAssignment = getStatusGraphAssignmentOf(evt);
		IMESS88StatusGraph statusGraph = statusGraphAssignment.getStatusGraph();
		IMESS88StatusGraphState state = statusGraphAssignment.getCurrentState();

		// The key is graph identifier + "/" + state display string, for example "Cleaning/Clean".
		// This lets the removal filter above find the entry by its graph prefix.
		String affectedObject = getStringRepresentationOfStatusGraph(statusGraph) + "/" + getStringRepresentationOfStatusGraphState(state);
		IMESS88EqmChangeHistory newHistoryEntry = createAndAddEntry(EnumEqmChangeType.UPDATE_EXPIRY_DATE, affectedObject);

		newHistoryEntry.setDataType(4L);
		// Each time is stored twice: as a localized date-time string for display, and as an
		// unlocalized attribute string.
		newHistoryEntry.setOldValueLocalized(LocalizationHelper.convertDateTimeToLocalizedString(oldValue));
		newHistoryEntry.setOldValueNotLocalized(LocalizationHelper.convertAttributeValueToUnlocalizedString(oldValue, Time.class));
		newHistoryEntry.setNewValueLocalized(LocalizationHelper.convertDateTimeToLocalizedString(newValue));
		newHistoryEntry.setNewValueNotLocalized(LocalizationHelper.convertAttributeValueToUnlocalizedString(newValue, Time.class));
		newHistoryEntry.setAttributeName(state.getIdentifier());
		newHistoryEntry.setAttributeNameLocalized(getStringRepresentationOfStatusGraphState(state));

		return newHistoryEntry;
	}

	/**
	 * The source is cast to IMESS88Equipment before the event type is checked, so a foreign source
	 * fails with ClassCastException first. A non-indexed event throws MESRuntimeException. The
	 * event index selects the entry in getStatusGraphAssignments().
	 */
	public static IMESS88StatusGraphAssignment getStatusGraphAssignmentOf(PropertyChangeEvent evt) {

		IMESS88Equipment source = (IMESS88Equipment) evt.getSource();
		if (!(evt instanceof IndexedPropertyChangeEvent))
			throw new MESRuntimeException("event of class 'IndexedPropertyChangeEvent' expected");
		int index = ((IndexedPropertyChangeEvent) evt).getIndex();

		return source.getStatusGraphAssignments().get(index);
	}

	/**
	 * Makes the base class's updateNewValueOrClearEvent reachable at package visibility. The super
	 * call skips any override that subclasses of this class provide.
	 */
	boolean doUpdateNewValueOrClearEvent(IMESS88EqmChangeHistory historyEntry, String newValueNotLocalized, String newValueLocalized) {
		return super.updateNewValueOrClearEvent(historyEntry, newValueNotLocalized, newValueLocalized);
	}

	@Override
	public boolean isEventRelatedToAssignedStatusGraphs(PropertyChangeEvent evt) {
		return evt.getPropertyName().startsWith(propertyNameOfAssignedStatusGraphs);
	}

	@Override
	public boolean isEventChangeStateOfAssignedStatusGraph(PropertyChangeEvent evt) {
		return evt.getPropertyName().equals(propertyNameOfAssignedStatusGraphs + "." + "currentState");
	}

	@Override
	public boolean isEventChangeExpiryDateOfAssignedStatusGraph(PropertyChangeEvent evt) {
		return evt.getPropertyName().equals(propertyNameOfAssignedStatusGraphs + "." + "expiryDate");
	}

	@Override
	public boolean isEventRemoveAssignmentOfStatusGraph(PropertyChangeEvent evt) {
		// A removal is an assignment event whose new value is null. A replacement with a non-null
		// value does not count.
		return isEventChangeAssignmentOfStatusGraph(evt) && evt.getNewValue() == null;
	}

	public boolean isEventChangeAssignmentOfStatusGraph(PropertyChangeEvent evt) {
		return evt.getPropertyName().equals(propertyNameOfAssignedStatusGraphs);
	}

	/**
	 * Owner events arrive here after the base listener has extracted the attribute name and the
	 * old and new values.
	 */
	protected class EqmHistoryOwnerChangeListener extends AbstractMESChangeHistoryCreator.HistoryOwnerChangeListener {
		public EqmHistoryOwnerChangeListener() {
			super();
		}

		protected void handlePropertyChangeEvent(String attributeName, Object oldValue, Object newValue, PropertyChangeEvent evt) {
			// The property prefix is checked first, so a name matching both prefixes goes to the
			// property branch. Sub-names under the property prefix are consumed there and never
			// reach the generic base handling.
			if (attributeName.startsWith(propertyNameOfProperties))
				handleChangeInEquipmentPropertiesList(attributeName, oldValue, newValue);
			else if (isEventRelatedToAssignedStatusGraphs(evt))
				handleChangeInEquipmentAssignedStatusGraphsList(oldValue, newValue, evt);
			else
				updateOrCreateChangeHistoryEntryForPropertyChange(attributeName, oldValue, newValue);
		}

		private void handleChangeInEquipmentPropertiesList(String attributeName, Object oldValue, Object newValue) {
			// Only the exact list name counts; other names under the property prefix create
			// nothing.
			if (attributeName.equals(propertyNameOfProperties)) {
				handleAdditionAndRemovalOfEquipmentProperties(oldValue, newValue);
			}
		}

		/**
		 * A null old value means an addition, and a null new value means a removal. A replacement,
		 * where both values are non-null, records nothing.
		 */
		private void handleAdditionAndRemovalOfEquipmentProperties(Object oldValue, Object newValue) {
			if (oldValue == null) {
				createEntryForAdditionOfEQMPropertyEvent((IMESEquipmentProperty) newValue);
			} else if (newValue == null) {
				createEntryForRemovalOfEQMPropertyEvent((IMESEquipmentProperty) oldValue);
			}
		}

		private void handleChangeInEquipmentAssignedStatusGraphsList(Object oldValue, Object newValue, PropertyChangeEvent evt) {
			// Names under the graph prefix that match none of the three forms are ignored.
			if (isEventChangeAssignmentOfStatusGraph(evt)) {
				handleAdditionAndRemovalOfAssignedStatusGraphs((IMESS88StatusGraphAssignment) oldValue, (IMESS88StatusGraphAssignment) newValue);
			} else if (isEventChangeStateOfAssignedStatusGraph(evt)) {
				handleUpdateOfCurrentStatus((IMESS88StatusGraphState) oldValue, (IMESS88StatusGraphState) newValue);
			} else if (isEventChangeExpiryDateOfAssignedStatusGraph(evt)) {
				handleUpdateOfExpiryDate((Time) oldValue, (Time) newValue, evt);
			}
		}

		/**
		 * This applies the same null rule as for properties, but to graph assignments.
		 */
		private void handleAdditionAndRemovalOfAssignedStatusGraphs(IMESS88StatusGraphAssignment oldValue, IMESS88StatusGraphAssignment newValue) {
			if (oldValue == null) {
				createEntryForAdditionOfAssignedStatusGraphEvent(newValue);
			} else if (newValue == null) {
				createEntryForRemovalOfAssignedStatusGraphEvent(oldValue);
			}
		}

		private void handleUpdateOfCurrentStatus(IMESS88StatusGraphState oldValue, IMESS88StatusGraphState newValue) {
			// no history entry is created for a state change
		}

		private void handleUpdateOfExpiryDate(Time oldValue, Time newValue, PropertyChangeEvent evt) {
			// no history entry is created for an expiry date change
		}
	}
}
