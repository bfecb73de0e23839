package com.talvaria.mes.services.s88equipment.impl.statusgraph;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.introspector.IBeanIntrospector;
import com.talvaria.mes.commons.base.ifc.introspector.IMESPropertyDesciptor;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88equipment.ifc.history.EnumEqmChangeType;
import com.talvaria.mes.services.s88equipment.ifc.history.IMESS88EqmChangeHistory;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESRefPropTypeOfStatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphDependent;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrigger;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrnsAction;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IS88StatusGraphChangeListener;
import com.talvaria.mes.services.s88equipment.impl.history.AbstractEqmChangeHistoryCreator;
import com.talvaria.mes.services.s88equipment.impl.history.EqmChangeHistoryOwnerRefType;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * Defines and applies change history relevant for a status graph change.
 */
public class S88StatusGraphChangeHistoryCreator extends AbstractEqmChangeHistoryCreator {

	/**
	 * Shared by all instances. It also provides the bean introspectors used for copies.
	 */
	private static final EqmPropertySupportForStatusGraph PROPERTY_NAME_SUPPORT = new EqmPropertySupportForStatusGraph();	

	private final IMESS88StatusGraph statusGraph;

	/**
	 * the listener that is used to listen to several property change events of the status graph itself.
	 */
	private IS88StatusGraphChangeListener statusGraphChangeListener;

	private final HistoryCreatorForState creatorForState;
	private final HistoryCreatorForTrigger creatorForTrigger;
	private final HistoryCreatorForTransition creatorForTransition;
	private final HistoryCreatorForTransitionAction creatorForTransitionAction;

	/**
	 * These properties get new values on every copy, so entries for them would only repeat what
	 * the add entries already show.
	 */
	private static final List<String> PROPERTIES_TO_IGNORE_IN_CHANGE_HISTORY_DURING_COPY = CollectionUtility.createUnmodifiableListWithElements(
			"identifier", "sortIndex");

	/**
	 * Creates a new object.
	 *
	 * @param owner the owner of the history creator
	 */
	public S88StatusGraphChangeHistoryCreator(final IMESS88StatusGraph owner) {
		super(owner, PROPERTY_NAME_SUPPORT, EqmChangeHistoryOwnerRefType.REF_TYPE_STATUS_GRAPH);
		statusGraph = owner;
		creatorForState = new HistoryCreatorForState();
		creatorForTrigger = new HistoryCreatorForTrigger();
		creatorForTransition = new HistoryCreatorForTransition();
		creatorForTransitionAction = new HistoryCreatorForTransitionAction();
	}

	@Override
	protected IMESS88EqmChangeHistory updateOrCreateChangeHistoryEntryForPropertyChange(final String eventPropertyName, final Object oldValue, final Object newValue) {
		// The base entry gets the raw event property name, unlike dependent-object entries, which
		// use a "prefix.property" name.
		IMESS88EqmChangeHistory history = super.updateOrCreateChangeHistoryEntryForPropertyChange(eventPropertyName, oldValue, newValue);
		if (history != null) {
			history.setPropertyName(eventPropertyName);
		}
		return history;
	}

	@Override
	public IMESS88EqmChangeHistory createEntryForCreationOfHistoryOwnerEvent() {
		return createAndAddEntry(EnumEqmChangeType.CREATE_STATUS_GRAPH);
	}

	@Override
	public IMESS88EqmChangeHistory createEntryForDeletionOfHistoryOwnerEvent() {
		return createAndAddEntry(EnumEqmChangeType.DELETE_STATUS_GRAPH);
	}

	@Override
	public IMESS88EqmChangeHistory createEntryForImportChangeHistoryEvent() {
		return createEntryForImportChangeHistoryEvent(EnumEqmChangeType.IMPORT_STATUS_GRAPH);
	}

	@Override
	public IMESS88EqmChangeHistory createEntryForMigrationChangeHistoryEvent(final String sourceVersion, final String targetVersion) {
		return createEntryForMigrationChangeHistoryEvent(EnumEqmChangeType.MIGRATE_STATUS_GRAPH, sourceVersion, targetVersion);
	}

	/**
	 * Provides a list with all change events to save into the database.
	 * <p>To be used for a faster save by saving all change history events once via a bulk save.
	 * After retrieving these items, the history here is cleared!
	 */
	public List<IMESS88EqmChangeHistory> getHistoryEntriesForBulkSave() {
		// The returned entries are taken out of the pending history. A second call returns only
		// entries created after the first one.
		return getAndRemoveHistoryEntriesForSave();
	}

	/**
	 * Creates all events to be created for a status graph copy that must not be reported via event delivery to listeners but that must be saved into database change history.
	 * @param createEntryForCreation flag if a creation event should be created or not
	 */
	public void createEntriesForCopyOfHistoryOwnerEvent(final boolean createEntryForCreation) {
		// A copy may be recorded with or without a creation entry; the entries for each column are
		// created in both cases.
		if (createEntryForCreation) {
			createEntryForCreationOfHistoryOwnerEvent();
		}
		createInitialEntriesForEachColumn(Collections.emptyList());
	}

	/**
	 * No events are created for a status graph when property values are copied.
	 */
	public void createEntriesForCopyOfPropertyValuesEvent() {
	}

	@Override
	protected boolean addAllPropertyChangeListeners() {
		// Registering is idempotent. The return value is false when a listener is already
		// attached, and no second listener is added.
		if (statusGraphChangeListener != null) {
			return false;
		}
		statusGraphChangeListener = createStatusGraphChangeListener();
		statusGraph.addStatusGraphChangeListener(statusGraphChangeListener);
		return true;
	}

	@Override
	protected boolean removeAllPropertyChangeListeners() {
		// Mirrors addAllPropertyChangeListeners: false when nothing is registered. Clearing the
		// field is what makes isMonitoredForChangeHistoryEvents report false.
		if (statusGraphChangeListener == null) {
			return false;
		}
		statusGraph.removeStatusGraphChangeListener(statusGraphChangeListener);
		statusGraphChangeListener = null;
		return true;
	}

	private IS88StatusGraphChangeListener createStatusGraphChangeListener() {
		return new StatusGraphHistoryOwnerChangeListener();
	}

	/**
	 * The status graph notifies through IS88StatusGraphChangeListener only, so the plain
	 * PropertyChangeListener path of the base class must not be used here.
	 */
	protected PropertyChangeListener createHistoryOwnerChangeListener() {
		throw new UnsupportedOperationException();
	}

	public boolean isMonitoredForChangeHistoryEvents() {
		return statusGraphChangeListener != null;
	}

	/**
	 * Checks if there is a change event for a property of the status graph with the given property name.
	 * @param propertyName a property name
	 * @return flag
	 */
	public boolean hasChangeEventForGraphProperty(final String propertyName) {
		CollectionUtility.IFilter<IMESS88EqmChangeHistory> filter = new CollectionUtility.IFilter<IMESS88EqmChangeHistory>() {
			@Override
			public boolean filter(final IMESS88EqmChangeHistory entry) {
				// Prefix match: "states" also finds "states.name" and every other state entry,
				// because dependent-object entries use the prefix or "prefix.property" as property
				// name.
				return StringUtils.startsWith(entry.getPropertyName(), propertyName);
			}
		};
		return getEventStore().findChangeHistoryEntry(filter, statusGraph) != null;
	}

	private void createEntryForAddedPropertyType(final IMESRefPropTypeOfStatusGraph assignedPropertyType) {
		createEntryForAddedOrRemovedPropertyType(assignedPropertyType, EnumEqmChangeType.ASSIGN_PROPERTY_TYPE_TO_STATUS_GRAPH);
	}

	private void createEntryForAddedOrRemovedPropertyType(final IMESRefPropTypeOfStatusGraph assignedPropertyType, final EnumEqmChangeType changeType) {
		// The affected object is the identifier of the property type reference. The property name
		// "propertyTypes" lets hasChangeEventForGraphProperty find these entries.
		IMESS88EqmChangeHistory history = createAndAddEntry(changeType, assignedPropertyType.getIdentifier());
		history.setPropertyName("propertyTypes");
		// Same data type and null old and new values as the add and remove entries of dependent
		// objects. The entry records only that the assignment happened.
		history.setDataType(4L);
		history.setOldObjectValue(null);
		history.setNewObjectValue(null);
	}

	private void createEntryForRemovedPropertyType(final IMESRefPropTypeOfStatusGraph removedPropertyType) {
		// Same cancellation rule as for dependent objects: an unsaved assignment that is removed
		// again leaves no entry at all, rather than an assign entry followed by a remove entry.
		if (wasPropertyTypeAlreadyAddedSinceLastSave(removedPropertyType)) {
			for (IMESS88EqmChangeHistory history : findChangeHistoryEntriesRelatedToAddedPropertyTypeRemovedAgain(removedPropertyType)) {
				removeNonEvent(history);
			}
		} else {
			createEntryForAddedOrRemovedPropertyType(removedPropertyType, EnumEqmChangeType.REMOVE_PROPERTY_TYPE_FROM_STATUS_GRAPH);
		}
	}

	private boolean wasPropertyTypeAlreadyAddedSinceLastSave(final IMESRefPropTypeOfStatusGraph propertyTypeRef) {
		return findChangeHistoryEntry(propertyTypeRef.getIdentifier(), EnumEqmChangeType.ASSIGN_PROPERTY_TYPE_TO_STATUS_GRAPH) != null;
	}

	private List<IMESS88EqmChangeHistory> findChangeHistoryEntriesRelatedToAddedPropertyTypeRemovedAgain(final IMESRefPropTypeOfStatusGraph propertyTypeRef) {
		CollectionUtility.IFilter<IMESS88EqmChangeHistory> filter = new CollectionUtility.IFilter<IMESS88EqmChangeHistory>() {
			@Override
			public boolean filter(final IMESS88EqmChangeHistory entry) {
				return Objects.equals(entry.getChangeType(), EnumEqmChangeType.ASSIGN_PROPERTY_TYPE_TO_STATUS_GRAPH.getChoiceElement()) &&
						Objects.equals(entry.getAffectedObject(), propertyTypeRef.getIdentifier());
			}
		};
		return getEventStore().findChangeHistoryEntries(filter, statusGraph);
	}

	/**
	 * Creates change history relatd to any property change of a state during a copy.
	 * @param state the status that was copies successfully
	 */
	void createChangeHistoryEntriesForUpdateOfStateDuringCopy(final IMESS88StatusGraphState state) {
		// The introspector decides which state properties are visited during a copy; the tracked
		// check in the shared loop filters them further.
		IBeanIntrospector introspector = EqmPropertySupportForStatusGraph.BEAN_INTROSPECTOR_FOR_STATES;
		createChangeHistoryEntriesForUpdatesOfDependentObjectDuringCopy(creatorForState, state, introspector);
	}

	/**
	 * Creates change history relatd to any property change of a trigger during a copy.
	 * System created triggers are skipped.
	 * @param trigger the trigger that was copies successfully
	 */
	void createChangeHistoryEntriesForUpdateOfTriggerDuringCopy(final IMESS88StatusGraphTrigger trigger) {
		// System-created triggers get no copy entries, neither for the trigger nor for its
		// properties.
		if (trigger.getSystemCreated()) {
			return;
		}
		IBeanIntrospector introspector = EqmPropertySupportForStatusGraph.BEAN_INTROSPECTOR_FOR_TRIGGERS;
		createChangeHistoryEntriesForUpdatesOfDependentObjectDuringCopy(creatorForTrigger, trigger, introspector);
	}

	/**
	 * Creates change history relatd to any property change of a transition and related actions during a copy.
	 * @param transition the transition that was copies successfully
	 */
	void createChangeHistoryEntriesForUpdateOfTransitionDuringCopy(final IMESS88StatusGraphTransition transition) {
		IBeanIntrospector introspector = EqmPropertySupportForStatusGraph.BEAN_INTROSPECTOR_FOR_TRANSITIONS;
		createChangeHistoryEntriesForUpdatesOfDependentObjectDuringCopy(creatorForTransition, transition, introspector);

		introspector = EqmPropertySupportForStatusGraph.BEAN_INTROSPECTOR_FOR_TRANSITION_ACTIONS;
		// Each action of the copied transition gets its own entries, after those of the transition
		// itself.
		for (IMESS88StatusGraphTrnsAction action : transition.getActions()) {
			createChangeHistoryEntriesForUpdatesOfDependentObjectDuringCopy(creatorForTransitionAction, action, introspector);
		}
	}

	/**
	 * Copy entries are written as if each property changed from null to its copied value. Null
	 * values produce no entry, and properties that are untracked or listed in
	 * PROPERTIES_TO_IGNORE_IN_CHANGE_HISTORY_DURING_COPY are skipped.
	 */
	private void createChangeHistoryEntriesForUpdatesOfDependentObjectDuringCopy(final AbstractHistoryCreatorForDependentObject historyCreator,
			final IMESS88StatusGraphDependent changedObject, final IBeanIntrospector introspector) {
		for (IMESPropertyDesciptor descriptor : introspector.getCopyOfPropertyDescriptors()) {
			String name = descriptor.getName();
			if (PROPERTY_NAME_SUPPORT.shallPropertyChangeEventBeTracked(introspector, name) &&
					!PROPERTIES_TO_IGNORE_IN_CHANGE_HISTORY_DURING_COPY.contains(name)) {
				Object value = descriptor.getValue(changedObject);
				if (value != null) {
					historyCreator.createEntryForChangedObject(changedObject, name, null, value);
				}
			}
		}
	}

	/**
	 * The implementation of the listener that is used to listen to several property change events.
	 */
	protected class StatusGraphHistoryOwnerChangeListener implements IS88StatusGraphChangeListener {

		/**
		 * Creates a new object.
		 */
		public StatusGraphHistoryOwnerChangeListener() {
		}

		@Override
		public void graphPropertyChanged(final IMESS88StatusGraph changedGraph, final PropertyChangeEvent changeEvent) {
			updateOrCreateChangeHistoryEntryForPropertyChange(changeEvent.getPropertyName(), changeEvent.getOldValue(), changeEvent.getNewValue());
		}

		@Override
		public void stateAdded(final IMESS88StatusGraphState addedState) {
			creatorForState.createEntryForAddedObject(addedState);
		}

		@Override
		public void stateRemoved(final IMESS88StatusGraphState removedState) {
			creatorForState.createEntryForRemovedObject(removedState);
		}

		@Override
		public void statePropertyChanged(final IMESS88StatusGraphState changedState, final PropertyChangeEvent changeEvent) {
			creatorForState.createEntryForChangedObject(changedState, changeEvent.getPropertyName(), changeEvent.getOldValue(), changeEvent.getNewValue());
		}

		@Override
		public void triggerAdded(final IMESS88StatusGraphTrigger addedTrigger) {
			creatorForTrigger.createEntryForAddedObject(addedTrigger);
		}

		@Override
		public void triggerRemoved(final IMESS88StatusGraphTrigger removedTrigger) {
			creatorForTrigger.createEntryForRemovedObject(removedTrigger);
		}

		@Override
		public void triggerPropertyChanged(final IMESS88StatusGraphTrigger changedTrigger, final PropertyChangeEvent changeEvent) {
			creatorForTrigger.createEntryForChangedObject(changedTrigger, changeEvent.getPropertyName(), changeEvent.getOldValue(), changeEvent.getNewValue());
		}

		@Override
		public void transitionAdded(final IMESS88StatusGraphTransition addedTransition) {
			creatorForTransition.createEntryForAddedObject(addedTransition);
		}

		@Override
		public void transitionRemoved(final IMESS88StatusGraphTransition removedTransition) {
			creatorForTransition.createEntryForRemovedObject(removedTransition);
		}

		@Override
		public void transitionPropertyChanged(final IMESS88StatusGraphTransition changedTransition, final PropertyChangeEvent changeEvent) {
			creatorForTransition.createEntryForChangedObject(changedTransition, changeEvent.getPropertyName(), changeEvent.getOldValue(), changeEvent.getNewValue());
		}

		@Override
		public void transitionActionAdded(final IMESS88StatusGraphTrnsAction addedAction) {
			creatorForTransitionAction.createEntryForAddedObject(addedAction);
		}

		@Override
		public void transitionActionRemoved(final IMESS88StatusGraphTrnsAction removedAction) {
			creatorForTransitionAction.createEntryForRemovedObject(removedAction);
		}

		@Override
		public void transitionActionPropertyChanged(final IMESS88StatusGraphTrnsAction changedAction, final PropertyChangeEvent changeEvent) {
			creatorForTransitionAction.createEntryForChangedObject(changedAction, changeEvent.getPropertyName(), changeEvent.getOldValue(), changeEvent.getNewValue());
		}

		@Override
		public void propertyTypeReferenceAdded(final IMESRefPropTypeOfStatusGraph assignedPropertyType) {
			createEntryForAddedPropertyType(assignedPropertyType);
		}

		@Override
		public void propertyTypeReferenceRemoved(final IMESRefPropTypeOfStatusGraph removedPropertyType) {
			createEntryForRemovedPropertyType(removedPropertyType);
		}

		/**
		 * Changes to properties of an assigned property type reference are not recorded.
		 */
		@Override
		public void propertyTypeReferencePropertyChanged(final IMESRefPropTypeOfStatusGraph changedReference, final PropertyChangeEvent changeEvent) {
		}
	}

	/**
	 * Shared add, remove and update handling for states, triggers, transitions and actions.
	 * Subclasses supply the change types, the property name prefix, the tracked properties and the
	 * property types.
	 */
	private abstract class AbstractHistoryCreatorForDependentObject<T extends IMESS88StatusGraphDependent> {

		/**
		 * Creates or updates the change history entry related to an update of a property.
		 * If for the same property and object an update event was already created since the last save, only the new value of that entry is updated so that only one event is created.
		 *
		 * @param changedObject the object that has changed
		 * @param propertyName the name of the changed property
		 * @param oldValue value of the property before the change
		 * @param newValue value of the property after the change
		 */
		public void createEntryForChangedObject(final T changedObject, final String propertyName, final Object oldValue, final Object newValue) {
			// Untracked properties produce no entry and leave existing entries untouched.
			if (!shallPropertyChangeEventBeTracked(propertyName)) {
				return;
			}
			String identifier = getIdentifier(changedObject);
			// The event already carries the new identifier, so getIdentifier would return the
			// changed value. Taking the old value keys the entry to the name the object had when
			// the change began, which matches the affected object of any earlier entries for it.
			if ("identifier".equals(propertyName)) {
				identifier = (String) oldValue;
			}
			String propertyNameForHistory = getPropertyNameForHistory(propertyName);
			String affectedObjectForHistory = getAffectedObjectForHistory(identifier, propertyName);
			// Entries are matched on change type, affected object and prefixed property name.
			// Repeated changes to the same property of the same object therefore collapse into one
			// entry; the flag in the pair tells the setters whether the first-change fields must
			// still be written.
			Pair<IMESS88EqmChangeHistory, Boolean> pair = getOrCreateEntry(getChangeTypeForPropertyUpdate(), affectedObjectForHistory, propertyNameForHistory);
			IMESS88EqmChangeHistory historyEntry = pair.getFirst();

			Boolean entryAlreadyExisted = pair.getSecond();
			setAttributeName(historyEntry, propertyName, entryAlreadyExisted);
			setOldNewValueForChangedObject(historyEntry, getTypeOfProperty(propertyName), oldValue, newValue, entryAlreadyExisted);
		}

		/**
		 * Provides the name to be used for the property as it is stored in the history log.
		 * @param actualPropertyName the field name of the property
		 * @return the name used in the change history
		 */
		protected String getPropertyNameForHistory(final String actualPropertyName) {
			// For example "states" and "name" give "states.name". Add and remove entries use the
			// bare prefix, so one prefix search covers all events of that kind of object.
			return getPropertyNamePrefixForHistory() + "." + actualPropertyName;
		}

		/**
		 * Provides the line informationto be used to store the attribute into a change history.
		 * <p>This defintion is used to control in which line the attribute name is stored.</p>
		 *
		 * @param affectedObjectIdentifier the identifier of the affected object
		 * @param actualPropertyName the field name of the property
		 * @return the affected object to be used for change history
		 */
		protected String getAffectedObjectForHistory(final String affectedObjectIdentifier, final String actualPropertyName) {
			// For example identifier "S1" gives "S1/" followed by the localized attribute name.
			// The identifier comes first so that prefix searches by identifier find the entry.
			return affectedObjectIdentifier + "/" + getLocalizedAttributeName(actualPropertyName);
		}

		/**
		 * Retrieves the history entry of a given change type, for a given object and property name.
		 * In case such an entry was already created, it is returned. Otherwise the entry is created and added.
		 * @param changeType the desired change type
		 * @param affectedObject the object for which a change is relevant
		 * @param propertyNameForHistory the property name to be used in the log (see {@link #getPropertyNameForHistory(String)})
		 * @return the change event entry and a flag whether it already existed
		 */
		protected Pair<IMESS88EqmChangeHistory, Boolean> getOrCreateEntry(final EnumEqmChangeType changeType, final String affectedObject, final String propertyNameForHistory) {
			IMESS88EqmChangeHistory historyEntry = findHistoryEntry(changeType, affectedObject, propertyNameForHistory);
			boolean entryAlreadyExisted = historyEntry != null;
			if (!entryAlreadyExisted) {
				historyEntry = createAndAddEntry(changeType, affectedObject);
				historyEntry.setPropertyName(propertyNameForHistory);
			}
			return new Pair<>(historyEntry, entryAlreadyExisted);
		}

		private IMESS88EqmChangeHistory findHistoryEntry(final EnumEqmChangeType changeType, final String affectedObject, final String propertyNameForHistory) {
			CollectionUtility.IFilter<IMESS88EqmChangeHistory> filter = new CollectionUtility.IFilter<IMESS88EqmChangeHistory>() {
				@Override
					public boolean filter(final IMESS88EqmChangeHistory entry) {
						return Objects.equals(entry.getChangeType(), changeType.getChoiceElement()) &&
								Objects.equals(entry.getAffectedObject(), affectedObject) &&
								Objects.equals(entry.getPropertyName(), propertyNameForHistory);
					}
			};
			return getEventStore().findChangeHistoryEntry(filter, statusGraph);
		}

		protected void setOldNewValueForChangedObject(final IMESS88EqmChangeHistory historyEntry, final Class typeOfProperty, final Object oldValue,
				final Object newValue, final Boolean entryAlreadyExisted) {
			historyEntry.setDataType((long) MesClassUtility.getDataType(typeOfProperty));
			// Only the first change since the last save records the old value. A later change to
			// the same property reuses the entry and replaces only the new value, so A to B
			// followed by B to C gives one entry from A to C.
			if (!entryAlreadyExisted) {
				historyEntry.setOldObjectValue(oldValue);
			}
			updateNewValueOrClearEvent(historyEntry, newValue, StringUtils.EMPTY);
		}

		protected void setAttributeName(final IMESS88EqmChangeHistory historyEntry, final String attributeName, final Boolean entryAlreadyExisted) {
			// The attribute names are written only on the first change; later merged changes keep
			// the names already set.
			if (!entryAlreadyExisted) {
				historyEntry.setAttributeName(attributeName);
				historyEntry.setAttributeNameLocalized(getLocalizedAttributeName(attributeName));
			}
		}

		protected String getIdentifier(final T changedObject) {
			return changedObject.getIdentifier();
		}

		public void createEntryForAddedObject(final T addedObject) {
			createEntryForAddedOrRemovedObject(addedObject, getChangeTypeForAddingObject());
		}

		public void createEntryForRemovedObject(final T removedObject) {
			// An object that was added and removed again before a save produces no remove entry.
			// Its add entry and any update entries are dropped instead, so the saved history shows
			// neither step.
			if (wasObjectAlreadyAddedSinceLastSave(removedObject)) {
				// Update entries use "identifier/localized name" as the affected object, so the
				// prefix match on "identifier/" catches them and the exact match catches the add entry.
				for (IMESS88EqmChangeHistory history : findChangeHistoryEntriesRelatedToAddedObjectRemovedAgain(removedObject)) {
					removeNonEvent(history);
				}
			} else {
				createEntryForAddedOrRemovedObject(removedObject, getChangeTypeForRemovingObject());
			}
		}

		private boolean wasObjectAlreadyAddedSinceLastSave(final T object) {
			return findChangeHistoryEntry(object.getIdentifier(), getChangeTypeForAddingObject()) != null;
		}

		protected List<IMESS88EqmChangeHistory> findChangeHistoryEntriesRelatedToAddedObjectRemovedAgain(final T removedObject) {
			CollectionUtility.IFilter<IMESS88EqmChangeHistory> filter = new CollectionUtility.IFilter<IMESS88EqmChangeHistory>() {
				@Override
					public boolean filter(final IMESS88EqmChangeHistory entry) {
						return (Objects.equals(entry.getChangeType(), getChangeTypeForPropertyUpdate().getChoiceElement()) ||
									Objects.equals(entry.getChangeType(), getChangeTypeForAddingObject().getChoiceElement())) &&
								(Objects.equals(entry.getAffectedObject(), removedObject.getIdentifier()) ||
										entry.getAffectedObject().startsWith(removedObject.getIdentifier() + "/"));
					}
			};
			return getEventStore().findChangeHistoryEntries(filter, statusGraph);
		}

		private void createEntryForAddedOrRemovedObject(final T addedOrRemovedObject, final EnumEqmChangeType changeType) {
			String identifier = getIdentifier(addedOrRemovedObject);
			IMESS88EqmChangeHistory history = createAndAddEntry(changeType, identifier);
			history.setPropertyName(getPropertyNamePrefixForHistory());
			// Add and remove entries carry no values; the affected object identifier and the
			// change type are the whole record.
			history.setDataType(4L);
			history.setOldObjectValue(null);
			history.setNewObjectValue(null);
		}

		/**
		 * Checks if a property change event shall be tracked or not.
		 * <p>Derived classes define for which properties a change event is written to the histoy.</p>
		 *
		 * @param propertyName the property name whose change was detected
		 * @return <code>true</code> if the change event shall be tracked
		 */
		protected abstract boolean shallPropertyChangeEventBeTracked(String propertyName);

		/**
		 * The prefix to be used for properties in the change history.
		 * <p>It is used by {@link #getPropertyNameForHistory(String)} and as property name for add and remove events.</p>
		 *
		 * @return the prefix
		 */
		protected abstract String getPropertyNamePrefixForHistory();

		/**
		 * Provides the localized name to be stored into the change history table for a given property name.
		 * @param attributeName the name of the property for which change history shall be created.
		 * @return the name to be stored into the database
		 */
		protected abstract String getLocalizedAttributeName(String attributeName);

		/**
		 * Provides the interface type to be used for a property of this object.
		 * @param propertyName the name of the property to be used
		 * @return the interface type to be used for the change history
		 */
		protected abstract Class getTypeOfProperty(final String propertyName);

		/**
		 * Provides the change type to be used when a property of the dependent object was changed.
		 * @return the change type to be used for the change history
		 */
		protected abstract EnumEqmChangeType getChangeTypeForPropertyUpdate();

		/**
		 * Provides the change type to be used when the dependent object was added.
		 * @return the change type to be used for the change history
		 */
		protected abstract EnumEqmChangeType getChangeTypeForAddingObject();

		/**
		 * Provides the change type to be used when the dependent object was removed.
		 * @return the change type to be used for the change history
		 */
		protected abstract EnumEqmChangeType getChangeTypeForRemovingObject();
	}

	private class HistoryCreatorForState extends AbstractHistoryCreatorForDependentObject<IMESS88StatusGraphState> {

		@Override
		protected boolean shallPropertyChangeEventBeTracked(final String propertyName) {
			return PROPERTY_NAME_SUPPORT.shallPropertyChangeEventForStateBeTracked(propertyName);
		}

		@Override
		protected String getPropertyNamePrefixForHistory() {
			return "states";
		}

		@Override
		protected Class getTypeOfProperty(final String propertyName) {
			return PROPERTY_NAME_SUPPORT.getTypeOfStatusProperty(propertyName);
		}

		@Override
		protected EnumEqmChangeType getChangeTypeForPropertyUpdate() {
			return EnumEqmChangeType.UPDATE_STATUS_GRAPH_STATUS;
		}

		@Override
		protected String getLocalizedAttributeName(final String attributeName) {
			return PROPERTY_NAME_SUPPORT.getLocalizedPropertyNameForStatusProperty(attributeName);
		}

		@Override
		protected EnumEqmChangeType getChangeTypeForAddingObject() {
			return EnumEqmChangeType.ADD_STATUS_GRAPH_STATUS;
		}

		@Override
		protected EnumEqmChangeType getChangeTypeForRemovingObject() {
			return EnumEqmChangeType.REMOVE_STATUS_GRAPH_STATUS;
		}
	}

	private class HistoryCreatorForTrigger extends AbstractHistoryCreatorForDependentObject<IMESS88StatusGraphTrigger> {

		@Override
		protected boolean shallPropertyChangeEventBeTracked(final String propertyName) {
			return PROPERTY_NAME_SUPPORT.shallPropertyChangeEventForTriggerBeTracked(propertyName);
		}

		@Override
		protected String getPropertyNamePrefixForHistory() {
			return "triggers";
		}

		@Override
		protected Class getTypeOfProperty(final String propertyName) {
			return PROPERTY_NAME_SUPPORT.getTypeOfTriggerProperty(propertyName);
		}

		@Override
		protected EnumEqmChangeType getChangeTypeForPropertyUpdate() {
			return EnumEqmChangeType.UPDATE_STATUS_GRAPH_TRIGGER;
		}

		@Override
		protected String getLocalizedAttributeName(final String attributeName) {
			return PROPERTY_NAME_SUPPORT.getLocalizedPropertyNameForTriggerProperty(attributeName);
		}

		@Override
		protected EnumEqmChangeType getChangeTypeForAddingObject() {
			return EnumEqmChangeType.ADD_STATUS_GRAPH_TRIGGER;
		}

		@Override
		protected EnumEqmChangeType getChangeTypeForRemovingObject() {
			return EnumEqmChangeType.REMOVE_STATUS_GRAPH_TRIGGER;
		}
	}

	/**
	 * Overrides the base flow only to convert trigger and state references to identifiers. The
	 * identifier is always taken from the object, so a transition rename is not keyed to its old
	 * identifier.
	 */
	private class HistoryCreatorForTransition extends AbstractHistoryCreatorForDependentObject<IMESS88StatusGraphTransition> {

		@Override
		public void createEntryForChangedObject(final IMESS88StatusGraphTransition dependentObject, final String propertyName, final Object oldValue, final Object newValue) {
			if (!shallPropertyChangeEventBeTracked(propertyName)) {
				return;
			}
			String propertyNameForHistory = getPropertyNameForHistory(propertyName);
			String affectedObjectForHistory = getAffectedObjectForHistory(getIdentifier(dependentObject), propertyName);
			Pair<IMESS88EqmChangeHistory, Boolean> pair = getOrCreateEntry(getChangeTypeForPropertyUpdate(), affectedObjectForHistory, propertyNameForHistory);
			IMESS88EqmChangeHistory historyEntry = pair.getFirst();

			// trigger and states are stored by their identifier
			Object oldValueConverted;
			Object newValueConverted;
			Class typeOfValue;
			switch (propertyName) {
			case "trigger":
				oldValueConverted = getTriggerAsString(oldValue);
				newValueConverted = getTriggerAsString(newValue);
				typeOfValue = String.class;
				break;
			case "fromState":
			case "toState":
				oldValueConverted = getStatusAsString(oldValue);
				newValueConverted = getStatusAsString(newValue);
				typeOfValue = String.class;
				break;
			default:
				oldValueConverted = oldValue;
				newValueConverted = newValue;
				typeOfValue = getTypeOfProperty(propertyName);
				break;
			}
			Boolean entryAlreadyExisted = pair.getSecond();
			setAttributeName(historyEntry, propertyName, entryAlreadyExisted);
			setOldNewValueForChangedObject(historyEntry, typeOfValue, oldValueConverted, newValueConverted, entryAlreadyExisted);
		}

		private Object getTriggerAsString(final Object triggerObject) {
			if (triggerObject == null) {
				return StringUtils.EMPTY;
			} else if (triggerObject instanceof IMESS88StatusGraphTrigger) {
				return ((IMESS88StatusGraphTrigger) triggerObject).getIdentifier();
			}
			throw new MESRuntimeException("object is no instance of IMESS88StatusGraphTrigger");
		}

		private Object getStatusAsString(final Object statusObject) {
			if (statusObject == null) {
				return StringUtils.EMPTY;
			} else if (statusObject instanceof IMESS88StatusGraphState) {
				return ((IMESS88StatusGraphState) statusObject).getIdentifier();
			}
			throw new MESRuntimeException("object is no instance of IMESS88StatusGraphState");
		}

		@Override
		protected boolean shallPropertyChangeEventBeTracked(final String propertyName) {
			return PROPERTY_NAME_SUPPORT.shallPropertyChangeEventForTransitionBeTracked(propertyName);
		}

		@Override
		protected String getPropertyNamePrefixForHistory() {
			return "transitions";
		}

		@Override
		protected Class getTypeOfProperty(final String propertyName) {
			return PROPERTY_NAME_SUPPORT.getTypeOfTransitionProperty(propertyName);
		}

		@Override
		protected EnumEqmChangeType getChangeTypeForPropertyUpdate() {
			return EnumEqmChangeType.UPDATE_STATUS_GRAPH_TRANSITION;
		}

		@Override
		protected EnumEqmChangeType getChangeTypeForAddingObject() {
			return EnumEqmChangeType.ADD_STATUS_GRAPH_TRANSITION;
		}

		@Override
		protected EnumEqmChangeType getChangeTypeForRemovingObject() {
			return EnumEqmChangeType.REMOVE_STATUS_GRAPH_TRANSITION;
		}

		/**
		 * Removing a transition must also drop entries of its actions that were recorded since it
		 * was added. Otherwise they would be saved for a transition that never reached the
		 * database. Besides the transition's own entries, only action entries whose affected object
		 * begins with the transition identifier and "-" are matched.
		 */
		@Override
		protected List<IMESS88EqmChangeHistory> findChangeHistoryEntriesRelatedToAddedObjectRemovedAgain(final IMESS88StatusGraphTransition removedObject) {
			CollectionUtility.IFilter<IMESS88EqmChangeHistory> filter = new CollectionUtility.IFilter<IMESS88EqmChangeHistory>() {
				@Override
					public boolean filter(final IMESS88EqmChangeHistory entry) {
						boolean historyEntryIsRelatedToTransition = Objects.equals(entry.getChangeType(), getChangeTypeForPropertyUpdate().getChoiceElement()) ||
								Objects.equals(entry.getChangeType(), getChangeTypeForAddingObject().getChoiceElement()) ||
								Objects.equals(entry.getChangeType(), EnumEqmChangeType.ADD_STATUS_GRAPH_TRANSITION_ACTION.getChoiceElement()) ||
								Objects.equals(entry.getChangeType(), EnumEqmChangeType.REMOVE_STATUS_GRAPH_TRANSITION_ACTION.getChoiceElement()) ||
								Objects.equals(entry.getChangeType(), EnumEqmChangeType.UPDATE_STATUS_GRAPH_TRANSITION_ACTION.getChoiceElement());
						return historyEntryIsRelatedToTransition && (Objects.equals(entry.getAffectedObject(), removedObject.getIdentifier()) ||
								entry.getAffectedObject().startsWith(removedObject.getIdentifier() + "/") ||
								entry.getAffectedObject().startsWith(removedObject.getIdentifier() + "-"));
					}
			};
			return getEventStore().findChangeHistoryEntries(filter, statusGraph);
		}

		@Override
		protected String getLocalizedAttributeName(final String attributeName) {
			return PROPERTY_NAME_SUPPORT.getLocalizedPropertyNameForTransitionProperty(attributeName);
		}
	}

	private class HistoryCreatorForTransitionAction extends AbstractHistoryCreatorForDependentObject<IMESS88StatusGraphTrnsAction> {

		@Override
		protected boolean shallPropertyChangeEventBeTracked(final String propertyName) {
			return PROPERTY_NAME_SUPPORT.shallPropertyChangeEventForTransitionActionBeTracked(propertyName);
		}

		@Override
		protected EnumEqmChangeType getChangeTypeForPropertyUpdate() {
			return EnumEqmChangeType.UPDATE_STATUS_GRAPH_TRANSITION_ACTION;
		}

		@Override
		protected Class getTypeOfProperty(final String propertyName) {
			return PROPERTY_NAME_SUPPORT.getTypeOfTransitionActionProperty(propertyName);
		}

		@Override
		protected String getPropertyNamePrefixForHistory() {
			return "transitionActions";
		}

		@Override
		protected EnumEqmChangeType getChangeTypeForAddingObject() {
			return EnumEqmChangeType.ADD_STATUS_GRAPH_TRANSITION_ACTION;
		}

		@Override
		protected EnumEqmChangeType getChangeTypeForRemovingObject() {
			return EnumEqmChangeType.REMOVE_STATUS_GRAPH_TRANSITION_ACTION;
		}

		@Override
		protected String getLocalizedAttributeName(final String attributeName) {
			return PROPERTY_NAME_SUPPORT.getLocalizedPropertyNameForTransitionActionProperty(attributeName);
		}
	}
}
