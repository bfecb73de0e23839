/*
 * Popup dialog that edits a status graph assignment's current state and expiry date. The
 * constructor lays out a state row and an expiry date row; transferDataFromEditedObjectToUI fills
 * the state combo with one wrapper item per state of the assignment's status graph, selects the
 * current state and shows the expiry date, and transferDataFromUIToEditedObject writes both back.
 * The date field is enabled only while the chosen state can expire and the panel is not read-only;
 * itemStateChanged keeps this in step with the selection and clears the date for states that
 * cannot expire.
 */
package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.datasweep.compatibility.ui.Time;
import com.jidesoft.combobox.ListExComboBox;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.clientfw.docking.ifc.grid.I18NDateExComboBox;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;

public class StatusGraphAssignmentCellEditorPopupPanel
		extends AbstractEquipmentPropertyTypeCellEditorPopupPanel<IMESS88StatusGraphAssignment> implements ItemListener {
	private static final long serialVersionUID = 1L;
	private final I18NDateExComboBox expiryDateComboBox;
	private final ListExComboBox statusComboBox;
	private static final int FIELD_WIDTH = 185;
	/**
	 * Both combo boxes get this fixed 185 x 21 size so the two rows line up.
	 */
	private static final Dimension FIELD_SIZE = new Dimension(FIELD_WIDTH, 21);
	private static final int PANEL_BORDER_TOP = 5;
	private static final int PANEL_BORDER_BOTTOM = 5;
	private static final int PANEL_BORDER_LEFT = 5;
	private static final int PANEL_BORDER_RIGHT = 5;

	public StatusGraphAssignmentCellEditorPopupPanel(final IMESS88StatusGraphAssignment objectToEdit,
			final String helpMsgId, final boolean isCompletelyReadOnly) {
		super(objectToEdit, helpMsgId, isCompletelyReadOnly);

		setBorder(BorderFactory.createEmptyBorder(PANEL_BORDER_TOP, PANEL_BORDER_LEFT, PANEL_BORDER_BOTTOM, PANEL_BORDER_RIGHT));
		setLayout(new GridBagLayout());
		setName("StatusGraphAssignmentPopupPanel");
		setTitle(MDTEditorMessages.getMessage("StatusGraphAssignmentCellEditor_Title"));
		setResizable(false); // don't allow resizes.

		final JLabel statusGraphStateLabel = StatusGraphAssignmentCellEditorPopupPanel.this
				.createLabel("StatusGraphAssignmentCellEditor_State_Label", true);
		statusGraphStateLabel.setName("StatusGraphAssignmentPopupPanel-StateLabel");
		final JLabel expiryDateLabel = StatusGraphAssignmentCellEditorPopupPanel.this
				.createLabel("StatusGraphAssignmentCellEditor_ExpiryDate_Label", true);
		expiryDateLabel.setName("StatusGraphAssignmentPopupPanel-DateTimeLabel");

		// Column 0 holds labels and column 1 the fields; rows advance by 1 and the horizontal gap
		// of 0 leaves xCounter at 0, so the state row is row 0, the spacer row 1 and the expiry
		// date row 2.
		int yCounter = 0;
		int xCounter = 0;
		final int xCounterHorizontalGap = 0;
		final int xCounterVerticalGap = 1;

		add(statusGraphStateLabel, xCounter, yCounter);
		statusComboBox = createStateComboBox();
		add(statusComboBox, xCounter + 1, yCounter);
		yCounter += xCounterVerticalGap;
		xCounter += xCounterHorizontalGap;

		add(StatusGraphAssignmentCellEditorPopupPanel.this.createSpacerPanel(5, 0), 0, yCounter);

		yCounter += xCounterVerticalGap;
		add(expiryDateLabel, xCounter, yCounter);
		expiryDateComboBox = createExpiryDateComboBox();
		add(expiryDateComboBox, xCounter + 1, yCounter);
		
		// In read-only mode the state combo is disabled and the date combo made non-editable, so
		// neither value can be changed.
		if (isCompletelyReadOnly()) {
			StatusGraphAssignmentCellEditorPopupPanel.this.setEnabled(false);
			statusGraphStateLabel.setEnabled(false);
			expiryDateLabel.setEnabled(false);
			statusComboBox.setEnabled(false);
			expiryDateComboBox.setEditable(false);
		}

		// The date combo always starts disabled; only
		// updateEnabledDisabledStateOfExpiryDateComboBox turns it on, once a state that can expire
		// is loaded or selected.
		expiryDateComboBox.setEnabled(false);
	}

	private ListExComboBox createStateComboBox() {
		final ListExComboBox comboBox = new ListExComboBox();
		comboBox.setName("StatusGraphAssignmentPopupPanel-StateComboBox");
		SwingUtilitiesEx.setFixedSize(comboBox, FIELD_SIZE);
		// The panel listens to its own state combo so that a new selection updates the expiry date
		// field.
		comboBox.addItemListener(this);
		return comboBox;
	}

	private I18NDateExComboBox createExpiryDateComboBox() {
		final I18NDateExComboBox comboBox = new I18NDateExComboBox(true);
		comboBox.setName("StatusGraphAssignmentPopupPanel-DateTimeComboBox");
		comboBox.setConverterContext(IMESDateFormatConfig.DM_STATUS_GRAPH_EXPIRY_DATE_AS_PROPERTY);
		final boolean isTimeDisplayed = comboBox.isTimeDisplayed();
		// With time shown the picker offers an OK button; a date-only picker goes without one.
		comboBox.setPreventOKButton(!isTimeDisplayed);
		comboBox.setShowOKButton(isTimeDisplayed);
		comboBox.setEditable(true);
		comboBox.setInvalidValueAllowed(false);
		SwingUtilitiesEx.setFixedSize(comboBox, FIELD_SIZE);
		return comboBox;
	}


	@Override
	protected void transferDataFromEditedObjectToUI() {
		final IMESS88StatusGraphAssignment assignedStatusGraph = getEditedObject();

		if (assignedStatusGraph != null) {
			final List<IMESS88StatusGraphState> states = assignedStatusGraph.getStatusGraph().getStates();
			final Vector<StatusGraphStateComboBoxItem> statusGraphStateComboBoxItems = new Vector<>();
			for (final IMESS88StatusGraphState s : states) {
				statusGraphStateComboBoxItems.add(new StatusGraphStateComboBoxItem(s));
			}
			// One combo item per state, in the order the status graph returns them.
			statusComboBox.setModel(new DefaultComboBoxModel<>(statusGraphStateComboBoxItems));

			final IMESS88StatusGraphState currentState = assignedStatusGraph.getCurrentState();
			// A new wrapper is built for the current state; it still selects the matching model
			// entry because wrapper items are equal when their wrapped states are equal. A null
			// state clears the selection.
			final StatusGraphStateComboBoxItem currentItem = currentState != null ? new StatusGraphStateComboBoxItem(currentState)
					: null;
			statusComboBox.setSelectedItem(currentItem);

			// The date is set after the selection because selecting a non-expiring state fires
			// itemStateChanged, which clears the date; the loaded value is applied last.
			final Time expiryDateTime = assignedStatusGraph.getExpiryDate();
			final Date expiryDate = expiryDateTime != null ? expiryDateTime.getCalendar().getTime() : null;
			expiryDateComboBox.setDate(expiryDate);

			// If the state can not expire the combo box must be read-only.
			updateEnabledDisabledStateOfExpiryDateComboBox(currentState);
		} else {
			// With no edited object the combo is emptied and the date cleared.
			statusComboBox.setModel(new DefaultComboBoxModel<>());
			expiryDateComboBox.setDate(null);
		}

	}

	@Override
	protected void transferDataFromUIToEditedObject() {
		final IMESS88StatusGraphAssignment assignedStatusGraph = getEditedObject();
		if (assignedStatusGraph != null) {
			final IMESS88StatusGraphState selectedState = getSelectedState();
			// The state is written first; the shown date is then stored only if that state can
			// expire, otherwise the expiry date is cleared. For example, a state whose
			// getCanExpire is false gets a null expiry date even if a date was shown.
			assignedStatusGraph.setCurrentState(selectedState);
			final Time selectedExpiryDateTime = getSelectedExpiryDate();

			if (selectedState != null) {
				final boolean canExpire = selectedState.getCanExpire();
				if (canExpire == true) {
					assignedStatusGraph.setExpiryDate(selectedExpiryDateTime);
				} else {
					assignedStatusGraph.setExpiryDate(null);
				}
			} else {
				assignedStatusGraph.setExpiryDate(null);
			}

		}
	}

	private IMESS88StatusGraphState getSelectedState() {
		// The cast holds because the model only contains StatusGraphStateComboBoxItem entries; no
		// selection yields a null state.
		return getState((StatusGraphStateComboBoxItem)statusComboBox.getSelectedItem());
	}

	private IMESS88StatusGraphState getState(final StatusGraphStateComboBoxItem wrappedState) {
		return wrappedState != null ? wrappedState.statusGraphState : null;
	}

	private Time getSelectedExpiryDate() {
		final Date expiryDate = expiryDateComboBox.getDate();
		if (expiryDate == null) {
			return null;
		} else {
			// Converts the combo's Date back into a Time through a Calendar in the default time
			// zone.
			final Calendar expiryDateTime = Calendar.getInstance();
			expiryDateTime.setTime(expiryDate);
			return new Time(expiryDateTime);
		}
	}

	@Override
	public void itemStateChanged(final ItemEvent event) {
		// A change of selection fires a DESELECTED and a SELECTED event; only the SELECTED one for
		// the new item is handled.
		if (event.getStateChange() != ItemEvent.SELECTED) {
			return;
		}

		final IMESS88StatusGraphState s = getState((StatusGraphStateComboBoxItem)event.getItem());

		updateEnabledDisabledStateOfExpiryDateComboBox(s);
		// A missing or non-expiring state drops any date so it is not saved with that state.
		if (s == null || !s.getCanExpire()) {
			expiryDateComboBox.setDate(null);
		}
	}
	
	private void updateEnabledDisabledStateOfExpiryDateComboBox(final IMESS88StatusGraphState selectedState) {
		// Read-only mode overrides an expiring state and keeps the field disabled.
		final boolean canExpire = selectedState != null && selectedState.getCanExpire()
				&& !isCompletelyReadOnly();
		expiryDateComboBox.setEnabled(canExpire);
	}
	

	/**
	 * Wraps a state so the combo shows its display string and compares entries by the wrapped
	 * state.
	 */
	private static class StatusGraphStateComboBoxItem {
		private final IMESS88StatusGraphState statusGraphState;

		public StatusGraphStateComboBoxItem(final IMESS88StatusGraphState statusGraphState) {
			this.statusGraphState = statusGraphState;
		}

		@Override
		public int hashCode() {
			return Objects.hash(statusGraphState);
		}

		@Override
		public boolean equals(final Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			final StatusGraphStateComboBoxItem other = (StatusGraphStateComboBoxItem) obj;
			return Objects.equals(statusGraphState, other.statusGraphState);
		}

		@Override
		public String toString() {
			// This text is what the state combo box shows for each entry.
			return statusGraphState.getDisplayString();
		}
	}

}
