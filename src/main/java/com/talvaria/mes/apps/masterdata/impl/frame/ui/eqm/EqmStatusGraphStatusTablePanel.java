package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.talvaria.mes.apps.masterdata.ifc.SingletonProviderMasterDataEditor;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentStatusGraphDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.clientfw.commons.ifc.grid.BeanTableModelCreator;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrigger;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.MESS88StatusGraphCannotDeleteObjectReferencedByTransitionException;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.S88StatusGraphErrorCode;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.S88StatusGraphSystemCreatedTrigger;

import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Table panel for editing the states of an equipment status graph.
 */
public class EqmStatusGraphStatusTablePanel extends  AbstractEqmStatusGraphStatusTriggerTablePanel<EqmStatusGraphState>{
	

	private static final long serialVersionUID = 1L;

	/**
	 * Currently defined default state, related to the <code>EqmStatusGraphState</code> currently 
	 * shown on the GUI, not to the S88 object
	 */
	private transient EqmStatusGraphState defaultUIState;

	private transient GraphChangeListener graphChangeListener = new GraphChangeListener();

	// default width for table columns
	private static final int TABLE_COLUMN_WIDTH_IDENTIFIER = 140;
	private static final int TABLE_COLUMN_WIDTH_DISPLAY_NAME = 140;
	private static final int TABLE_COLUMN_WIDTH_DESCRIPTION = 180;
	private static final int TABLE_COLUMN_WIDTH_IS_DEFAULT = 100;
	private static final int TABLE_COLUMN_WIDTH_CAN_EXPIRE = 100;
	private static final int TABLE_WIDTH = 685;

	
	
	
	/**
	 * Constructor
	 * 
	 * @param editObject
	 *            Edited state graph
	 * @param identifier
	 *            Fixed physical identifier for this content component
	 */
	public EqmStatusGraphStatusTablePanel(IEquipmentStatusGraphDataHolder editObject, String identifier) {
		// Field initializers, including graphChangeListener, run only after this call returns, so
		// the listener can be registered only below it.
		super(editObject, identifier);

		
		// add change listener to graph
		objectToEdit.addPropertyChangeListener(graphChangeListener);
	}

	
	@Override
	protected BasicTableModelEx<EqmStatusGraphState> createDynamicTableModel() {
		return BeanTableModelCreator.createTableModel(EqmStatusGraphState.class);
	}

	/**
	 * Wraps each S88 state in a UI state, keeping the graph's order, and remembers the default
	 * one. If several are marked default, the last wins. defaultUIState is only assigned here,
	 * never cleared.
	 */
	@Override
	protected List<EqmStatusGraphState> getInitialElementsOfGraph() {
		
		@SuppressWarnings("unchecked")
		List<IMESS88StatusGraphState> states = objectToEdit.getStates();
		List<EqmStatusGraphState> retVal = new ArrayList<EqmStatusGraphState>(states.size());
		EqmStatusGraphState myState;

		for (IMESS88StatusGraphState currentState : states) {
			myState = new EqmStatusGraphState(currentState);
			if (myState.isDefaultState()) {
				defaultUIState = myState;
			}

			retVal.add(myState);
		}

		return retVal;
	}

	@Override
	protected void configureColumnWidthOfDynamicTable() {
		setColumnWidth(dynamicTable, "identifier", TABLE_COLUMN_WIDTH_IDENTIFIER, false);
		setColumnWidth(dynamicTable, "displayName", TABLE_COLUMN_WIDTH_DISPLAY_NAME, false);
		setColumnWidth(dynamicTable, "description", TABLE_COLUMN_WIDTH_DESCRIPTION, true);
		setColumnWidth(dynamicTable, "defaultState", TABLE_COLUMN_WIDTH_IS_DEFAULT, false);
		setColumnWidth(dynamicTable, "canExpire", TABLE_COLUMN_WIDTH_CAN_EXPIRE, false);
	}
	@Override
	protected EqmStatusGraphState createEmptyUIElement() {
		// Placeholder row that is neither default nor able to expire; assureDefaultStateSet never
		// picks an empty element as default.
		return new EqmStatusGraphState("", "", "", false, false);
	}
	
	@Override
	protected void removeElement(EqmStatusGraphState uiState) {
		// Rows not yet backed by an S88 state are left untouched.
		IMESS88StatusGraphState wrappedObject = uiState.getWrappedObject();
		if (wrappedObject != null) {
			//check userdefined triggers
			IMESS88StatusGraph statusGraph = wrappedObject.getStatusGraph();
			// Removing the last expiring state also removes the "expired" trigger (see
			// handleRemoveStateThatCanExpire), so the removal is refused while transitions still
			// use that trigger.
			if (getNumberOfStatesMarkedAsCanExpire(statusGraph) == 1 //deleted element is the only one that can expire
					&& wrappedObject.getCanExpire()) {
				List transitions = statusGraph.getTriggerWithIdentifier(S88StatusGraphSystemCreatedTrigger.EXPIRED.getIdentifier()).getTransitions(); 
				if (!transitions.isEmpty()) {
					//Expiration Trigger is defined and used in transitions -> error
					String message = MDTEditorMessages.getMessage("RemovedStateWithExpiredTriggerReferencedByTransition_ErrorMsg", new Object[] {  S88StatusGraphSystemCreatedTrigger.EXPIRED.getDisplayString() });
					SingletonProviderMasterDataEditor.getDialogSupport().errorDialogWithLocalizedMessage(this, message);
					return; 
				} 
			}
			
			// Cleared so that the delayed check picks a new default once the state is gone.
			if (uiState.isDefaultState()) {
				defaultUIState = null;
			}
		
			try {
				// The graph is changed first; the table row is removed only if the graph accepted
				// the removal.
				objectToEdit.getObject().removeState(wrappedObject);
				dynamicTableModel.removeObject(uiState);
			} catch (MESS88StatusGraphCannotDeleteObjectReferencedByTransitionException e) {
				//refresh the user interface to show the unchanged state again
				refresh();
				String message = MDTEditorMessages.getMessage("CannotRemoveStateReferencedByTransition_ErrorMsg");
				SingletonProviderMasterDataEditor.getDialogSupport().errorDialogWithLocalizedMessage(this, message);
			}
		}
	}
	@Override
	protected boolean calculateButtonSensitivity(EqmStatusGraphState uiElement) {
		// Button sensitivity follows only the panel's enabled state, not the selected element.
		return isEnabled(); 
	}

	@Override
	protected int getTableWidth() {
		return TABLE_WIDTH;
	}

	/**
	 * Listener for changes registered by the property change framework at the edited S88StatusGraph.<br>
	 * If a state is modified as default state or can expire this Listener synchronizes the corresponding <code>EqmStatusGraphState</code> objects,
	 * since changes like removing of a state can result in a situation where currently no state is marked as default.
	 * 
	 * Also if multiple status are marked as canExpire or no status is at all, the list of triggers adapts
	 */
	private final class GraphChangeListener implements PropertyChangeListener {
		/**
		 * Default and canExpire changes are handled only as indexed events. A "states" event is
		 * handled only when it carries an old value, i.e. a removed state. Every event, whatever
		 * its name, schedules a default check.
		 */
		public void propertyChange(PropertyChangeEvent evt) {
			// bean property names
			String s_defaultState = "states.defaultState";
			String s_canExpire = "states.canExpire";
			String s_states = "states";
			if (s_defaultState.equals(evt.getPropertyName())) {
				if (evt instanceof IndexedPropertyChangeEvent) {
					handleDefaultStateHasChanged(evt);
				}				
			} else if (s_canExpire.equals(evt.getPropertyName())) {
				if (evt instanceof IndexedPropertyChangeEvent) {
					handleCanExpireHasChanged(evt);
				}
			} else if (s_states.equals(evt.getPropertyName())) {
				if (evt.getOldValue() != null) {
					handleRemoveStateThatCanExpire(evt);
				}
			}
			
			//make sure a default state is set afterwards
			delayedAssureDefaultStateSet();
		}

		private void handleDefaultStateHasChanged(PropertyChangeEvent evt) {
			boolean newStateIsDefault = Boolean.TRUE.equals(evt.getNewValue());
			// The event index is used directly as a table row, so the rows must stay in the order
			// of the graph's states.
			int changedStateIndex = ((IndexedPropertyChangeEvent) evt).getIndex();
			if (newStateIsDefault) {
				EqmStatusGraphState stateToBecomeDefaultState = dynamicTableModel.getObject(changedStateIndex);
				if (defaultUIState == null || !defaultUIState.equals(stateToBecomeDefaultState)) {
					// defaultUIState is updated before the old row is reset, so an event caused by
					// that reset falls into the else branch without a match and does not re-mark
					// the old row.
					EqmStatusGraphState statusThatIsNotDefaultAnymore = defaultUIState;
					defaultUIState = stateToBecomeDefaultState;
					if (statusThatIsNotDefaultAnymore != null) {
						statusThatIsNotDefaultAnymore.setDefaultState(false);
					}
				}

			} else {
				// Clearing the flag on the current default is undone; the default can only move by
				// marking another state.
				EqmStatusGraphState changedState = dynamicTableModel.getObject(changedStateIndex);
				if (defaultUIState != null && defaultUIState.equals(changedState)) {
					defaultUIState.setDefaultState(true);
				}
			}
		}
		
		
		
		/**
		 * Keeps the system "expired" trigger in step with the states: it should exist while at
		 * least one state can expire. Counts are taken after the change.
		 */
		private void handleCanExpireHasChanged(PropertyChangeEvent evt) {
			boolean newValueIsCanExpire = Boolean.TRUE.equals(evt.getNewValue());
			int changedStateIndex = ((IndexedPropertyChangeEvent) evt).getIndex();
			
			EqmStatusGraphState changedState = dynamicTableModel.getObject(changedStateIndex);
			if (changedState != null) { // should not be null, but for sure
				//auto-defined trigger id "expired"
				IMESS88StatusGraphState sg = changedState.getWrappedObject();
				if (sg != null) {
					IMESS88StatusGraph statusGraph = sg.getStatusGraph();
					if (newValueIsCanExpire) {
						// A count of 1 means this state is the first one that can expire.
						if (getNumberOfStatesMarkedAsCanExpire(statusGraph) == 1) {
							//one state was marked as canExpire
							//add auto trigger unless it is user defined
							IMESS88StatusGraphTrigger trigger = statusGraph.getTriggerWithIdentifier(S88StatusGraphSystemCreatedTrigger.EXPIRED.getIdentifier());
							if (trigger == null) {
								//add trigger if is not defined
								statusGraph.addSystemCreatedTrigger(S88StatusGraphSystemCreatedTrigger.EXPIRED);
							} else if (trigger.getSystemCreated() == false) {
								//switching back to the last canExpiry state is not allowed if a user defined trigger with id "expired" exists
								changedState.setCanExpire(false);
								refresh();
							}
						}
					} else {
						// A count of 0 means the last expiring state was just cleared; only a
						// system-created trigger is removed.
						if (getNumberOfStatesMarkedAsCanExpire(statusGraph) == 0) {
							//and the trigger is system-created: the last state marked as CanExpire changed the value to false
							IMESS88StatusGraphTrigger triggerEx = statusGraph.getTriggerWithIdentifier(S88StatusGraphSystemCreatedTrigger.EXPIRED.getIdentifier());
							if (triggerEx.getSystemCreated()) {
								boolean triggerRemoved;
								try {
									triggerRemoved = statusGraph.removeTriggerWithIdentifier(S88StatusGraphSystemCreatedTrigger.EXPIRED.getIdentifier());
								} catch (MESS88StatusGraphCannotDeleteObjectReferencedByTransitionException e) {
									// The trigger is still used by transitions, so the flag is
									// restored and the user is told why.
									changedState.setCanExpire(true);
									refresh();
									
									String message = MDTEditorMessages.getMessage("CanExpireChangedButExpiredTriggerReferencedByTransition_ErrorMsg", new Object[] {  S88StatusGraphSystemCreatedTrigger.EXPIRED.getDisplayString() });
									SingletonProviderMasterDataEditor.getDialogSupport().errorDialogWithLocalizedMessage(getParent(), message);
									return;
								}
								
								if (!triggerRemoved) {
									throw new MESRuntimeException("No expiry trigger defined for status graph: " + statusGraph.getIdentifier());
								}
							}
						}
					}
				}
			}

		}

		/**
		 * A state was removed -> remove the trigger if it was the last one marked as CanExpire
		 * 
		 * @param evt
		 *            the change event holding the removed state as old value
		 */
		private void handleRemoveStateThatCanExpire(PropertyChangeEvent evt) {
			// The count is taken after the removal, so 0 together with the removed state's flag
			// means it was the last expiring state. A trigger still in use leads to a runtime
			// exception here, whereas removeElement checks for it beforehand.
			IMESS88StatusGraphState sg = (IMESS88StatusGraphState) evt.getOldValue();
			IMESS88StatusGraph statusGraph = sg.getStatusGraph();

			if (getNumberOfStatesMarkedAsCanExpire(statusGraph) == 0 && sg.getCanExpire()) {
				//last one that can expire
				boolean triggerRemoved;
				try {
					//references the "expired" trigger
					triggerRemoved = statusGraph.removeTriggerWithIdentifier(S88StatusGraphSystemCreatedTrigger.EXPIRED.getIdentifier());
				} catch (MESS88StatusGraphCannotDeleteObjectReferencedByTransitionException e) {
					throw new MESRuntimeException("Could not delete expiry trigger for status graph: " + statusGraph.getIdentifier());
				}
				
				if (!triggerRemoved) {
					throw new MESRuntimeException("No expiry trigger defined for status graph: " + statusGraph.getIdentifier());
				}
			}
		}

	}
	
	/**
	 * Adds a state with the UI identifier to the graph and links the new S88 state to the row;
	 * always reports success.
	 */
	@Override
	protected boolean createNewS88Object(EqmStatusGraphState uiState) {
		// define S88 state
		uiState.setS88StatusGraphState(objectToEdit.getObject().addState(uiState.getIdentifier()));
		return true;
	}
	
	@Override
	protected String getDeleteElementActionName() {
		return "removeState";
	}
	
	@Override
	protected S88StatusGraphErrorCode checkIdentifier(EqmStatusGraphState currentElementInTxtField) {
			S88StatusGraphErrorCode idError = objectToEdit.getObject().checkStateIdentifier(currentElementInTxtField.getIdentifier());
            return idError;
	}

	/**
	 * Schedules a check on the event dispatch thread which makes sure that one state is marked as default.
	 */
	private void delayedAssureDefaultStateSet() {
		// Deferred to the event dispatch thread so that the check runs after the code that caused
		// the event has finished, for instance after a row removed right after the graph change is
		// gone from the table.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				assureDefaultStateSet();
			}
		});
	}

	/**
	 * Picks the first non-empty row if no default is known. Nothing happens if a default exists or
	 * all rows are empty.
	 */
	private void assureDefaultStateSet() {
		if (defaultUIState == null) {
			List<EqmStatusGraphState> items = dynamicTableModel.getObjects();
			for (EqmStatusGraphState element: items) {
				if (!element.isEmptyElement()) {
					defaultUIState = element;
					element.setDefaultState(true);
					break;
				}
			}
		}
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private int getNumberOfStatesMarkedAsCanExpire(IMESS88StatusGraph statusGraph) {
		int count = 0;
		// The double cast through a raw List turns the untyped result of getStates into a typed
		// list.
		for (IMESS88StatusGraphState sg : (List<IMESS88StatusGraphState>) (List) statusGraph.getStates()) {
			if (sg.getCanExpire()) {
				++count;
			}
		}
		return count;
	}
	
	@Override
	public void destruct() {
		// Repeat calls return early. The listener is detached from the edited graph before the
		// superclass tears down.
		if (wasDestructed()) {
			return;
		}

		defaultUIState = null;

		objectToEdit.removePropertyChangeListener(graphChangeListener);
		graphChangeListener = null;

		super.destruct();

		this.removeAll();
	}
	
}
