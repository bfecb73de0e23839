package com.talvaria.mes.clientfw.pmc.impl.view.activities.filter;

import com.datasweep.client.event.KeyedStatusEvent;
import com.datasweep.client.event.KeyedStatusListener;
import com.datasweep.compatibility.ui.FlatButton;
import com.datasweep.compatibility.ui.Form;
import com.datasweep.compatibility.ui.MessageIdHolder;
import com.datasweep.compatibility.ui.Panel;
import com.datasweep.compatibility.ui.ScriptArgument;
import com.talvaria.mes.clientfw.commons.ifc.helper.MESGlobalSettingsHelper;
import com.talvaria.mes.clientfw.pmc.ifc.view.activities.filter.IReferenceSelectorValidator;
import com.talvaria.mes.commons.base.ifc.utility.KeyedStatusAdapter;
import com.talvaria.mes.commons.base.ifc.utility.KeyedStatusUtility;

import java.util.List;
import java.util.Objects;

/**
 * This is a base class for a reference selector
 * consisting of a button (property: "SelectionDialogButton")
 * to open a grid to select a reference.
 * 
 */
public abstract class SingleReferenceBaseSelector extends ReferenceSelector {
	
	private static final String DESCRIPTION = "This activity can set a reference on any object.";
	
	/** Property for the objects that will be listed by the selection dialog: also visible in XML/GUI. */
	public static final String OBJECTS_PROPERTY = "OBJECTS";
	/**
	 * Property for the selected object that will be returned from the selection
	 * dialog: also visible in XML/GUI.
	 */
	public static final String SELECTED_OBJECT_PROPERTY = "SELECTED_OBJECT";

	/**
	 * Listeners of firePropertyChange must subscribe to this exact name.
	 */
	private static final String PROPERTY_SELECTED_REFERENCE = "selectedReference";
	
	/** The currently selected reference. */
	private Object selectedReference;
	
	/**
	 * Reference validity flag.
	 * Set when a value was explicitly set.
	 * True for "null" object references (empty) too.
	 */
	private boolean referenceValid = true;

	private boolean firePropertyChangeSema;

	private static final String POPUP_FORM_NAME = "pmc_singleReferenceSelectionForm";
	
	/** react on Object changes of the selectedReference. */
	protected final KeyedStatusListener selectedReferenceStatusListener = new KeyedStatusAdapter() {
		@Override
		public void objectSaved(KeyedStatusEvent evt) {
			// Refills from the stored reference, not from the event, so events always redraw the
			// current selection.
			fillInputFields(selectedReference);
		}
	
		@Override
		public void objectRefreshed(KeyedStatusEvent evt) {
			fillInputFields(selectedReference);
		}
	};
	
	@Override
	protected void createGuiComponents() {
		initConfigurationItems();
		add(createEditPanel());
		add(createButtonPanel());
	}
	
	@Override
	protected final void createNameLabel(final Panel panel) {
		/*
		 * this display control shall remain empty for SingleReferenceSelectors
		 * To remove any name label, this method is left empty.
		 */		
	}
	
	/**
	 * Create configurable panel with configurable button.
	 * 
	 * @return Datasweep panel
	 */
	protected final Panel createButtonPanel() {
		
		// Get buttonPanel from Excel or construct new from activityController
		final boolean buttonPanelExistsInControl = existsActivityControl("ButtonPanel");
		final Panel buttonPanel = (Panel) getActivityControl(Panel.class, "ButtonPanel");
		
		// Layout defaults are applied only to a newly created panel, so a panel configured in the
		// control keeps its own settings.
		if (buttonPanelExistsInControl == false) {
			buttonPanel.setDock(4);
			buttonPanel.setLayoutStyle(0);
			buttonPanel.setBorderStyle(0);
		}
		add(buttonPanel);

		final boolean buttonExistsInControl = existsActivityControl("SelectionDialogButton");
		
		final FlatButton button = getOpenDialogButton();
		
		// Only a newly created button gets this listener and default text. A configured button
		// keeps its own text and handlers.
		if (buttonExistsInControl == false) {
			button.addCComponentEventListener(this);
			button.setDock(5);
			final MessageIdHolder messageIdHolder = new MessageIdHolder(null, this);
			messageIdHolder.setMessageId("singleReferenceSelectorOpenDialog_Button");
			button.setTextId(messageIdHolder);
			button.setMessages(msgPackUiCommon);
		}
		buttonPanel.add(button);
		return buttonPanel;
	}
	
	/**
	 * Returns the possible references for this selector.
	 * @return the possible references for this selector.
	 */
	protected abstract List getPossibleSelections();
	
	@Override
	protected void showPopupSelectionDialog() {
		try {
			final Form popupForm = MESGlobalSettingsHelper.getFormEnvironment().getForm(POPUP_FORM_NAME);
			
			final String referenceType = getConfiguration("ReferenceType");
			popupForm.setProperty(OBJECTS_PROPERTY, getPossibleSelections());
			popupForm.setProperty("DATA_HANDLER", getDataHandler());
			popupForm.setProperty("COLUMNS", getConfiguredGridColumns("TableColumns"));
			popupForm.setProperty("REFERENCE_TYPE", referenceType);
			popupForm.setProperty("EXECUTE_FILTER_AT_STARTUP", getExecuteFilterAtStartup());
			popupForm.setProperty("ASSIGNMENT_VALIDATOR", getAssignmentValidator());
			popupForm.setProperty("DIALOG_CONFIGURATOR", getDialogConfigurator());
			
			final Object newSelectedItem = showPopupSelectionDialog(
					popupForm, referenceType, "singleReferenceSelectorForm_Title", SELECTED_OBJECT_PROPERTY
					);
					
			// A null result leaves the current reference untouched, so this dialog path never
			// clears the reference.
			if (newSelectedItem == null) {
				return;
			}
			setSelectedReference(newSelectedItem);
			
		} catch (Exception e) {
			// Any failure while building or showing the dialog goes to the exception handler and
			// is not propagated to the caller.
			getExceptionHandler().handleUnexpectedProblem(e);
		}
	}
	
	/**
	 * Returns the currently selected reference of this selector.
	 * @return the currently selected reference of this selector.
	 */
	public Object getSelectedReference() {
		return selectedReference;
	}
	
	/**
	 * Set new selectedReference value if the new value differs from the old value.
	 * Sets the reference valid flag to the given valid state.
	 * 
	 * @param newSelectedReference new value for the selected reference.
	 * @param valid sets the state of the validation flag.
	 * @return True if this instance was really modified.
	 */
	protected boolean changeSelectedReference(Object newSelectedReference, boolean valid) {
		// Re-entrancy guard. While the property change and the ValueChanged script run, a nested
		// call returns false at once and leaves both the value and the validity flag alone.
		// ValueChanging runs before the guard is set, so it is not covered.
		if (firePropertyChangeSema) {
			return false;
		}
		// The validity flag is set before the equality and validator checks, so it takes the given
		// state even when the value is unchanged or the change is rejected.
		setReferenceValid(valid);
		final Object oldValue = selectedReference;
		// Objects.equals treats two nulls as equal, so setting the same value, including null over
		// null, fires nothing and returns false.
		if (Objects.equals(oldValue, newSelectedReference) == false) {
			
			// check assignment
			final IReferenceSelectorValidator validator = getAssignmentValidator();
			// Both unassigning the old value and assigning the new one must be allowed. A refusal
			// of either keeps the old reference. Without a validator, every change passes.
			if (validator != null && (
					validator.unassignmentAllowed(oldValue) == false 
					|| validator.assignmentAllowed(newSelectedReference) == false)) {
				return false;				
			}
			
			// set value and fire property change
			final ScriptArgument[] changeArguments = 
				new ScriptArgument[] {
					new ScriptArgument("oldReference", oldValue),
					new ScriptArgument("newReference", newSelectedReference)
				};

			// ValueChanging sees the old value still stored. Both scripts receive the same
			// argument array.
			fireActivityEvaluateScript("ValueChanging", changeArguments);
			this.selectedReference = newSelectedReference;
			firePropertyChangeSema = true;
			firePropertyChange(PROPERTY_SELECTED_REFERENCE, oldValue, newSelectedReference);
			fireActivityEvaluateScript("ValueChanged", changeArguments);
			firePropertyChangeSema = false;
			
			// Moves the save/refresh listener from the old object to the new one, so only the
			// current reference refreshes the input fields.
			KeyedStatusUtility.moveKeyedStatusListener(oldValue, newSelectedReference, selectedReferenceStatusListener);
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Set new selectedReference value if the new value differs from the old value.
	 * Sets the reference valid flag to the state "true".
	 * 
	 * @param selectedReference new value for the selected reference.
	 */
	public void setSelectedReference(Object selectedReference) {
		changeSelectedReference(selectedReference, true);
		// Uses the field rather than the parameter, so a rejected or guarded change redisplays the
		// reference actually kept.
		fillInputFields(this.selectedReference);
	}

	/**
	 * Returns the validity of the current reference.
	 * @return the validity of the current reference.
	 */
	public boolean isReferenceValid() {
		return referenceValid;
	}

	/**
	 * Sets the validity of the current reference.
	 * @param valid sets the validity of the current reference.
	 */
	public void setReferenceValid(boolean valid) {
		referenceValid = valid;
	}
	
	@Override
	public String getActivityDescription() {
		return DESCRIPTION;
	}
	
	@Override
	protected void drop(final Object droppedObject) {
		// When validation fails, the dropped object is discarded and the inputs are reset instead
		// of being assigned.
		if (validateInput(false)) {
			setSelectedReference(droppedObject);
		} else {
			resetInputFields();
		}
	}
}
