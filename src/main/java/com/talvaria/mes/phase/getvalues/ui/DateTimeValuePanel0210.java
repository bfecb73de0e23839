/*
 * Builds the Swing row for one date/time process parameter: a description label on the left, and
 * on the right an editable date picker above a grid of limit rows. The constructor lays out the
 * row, and createDateTimePanel seeds the picker and the model from the parameter's default value.
 * In ACTIVE status, a committed pick reaches the model through either the combo box action
 * listener or the editor's input verifier. Both paths store the time, mark the value non-editable
 * and disable the picker, so each value is captured once. Parse failures travel through the shared
 * isInputWrongFormat flag: DateTimeChooser sets it, and getPickedDate reads it and turns it into
 * an error dialog plus an ERROR_CALENDAR sentinel. setPickedDate clears handleActionEvent while it
 * writes to the picker, so updates made by code do not loop back into the model.
 */
package com.talvaria.mes.phase.getvalues.ui;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor.Status;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.clientfw.commons.ifc.swing.CommonSwingHelper;
import com.talvaria.mes.clientfw.docking.ifc.grid.I18NDateExComboBox;
import com.talvaria.mes.clientfw.pec.ifc.view.ControlBarDeactivatorFocusListener;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.shared.phase.mvc.PhaseViewHelper0200;
import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210;
import com.talvaria.mes.phase.getvalues.helper.DateTimeValueParameterHelper0210;
import com.talvaria.mes.phase.getvalues.validation.impl.Range0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.ParallelGroup;
import javax.swing.GroupLayout.SequentialGroup;
import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The {@link DateTimeValuePanel0210} panel is used to display the date time value editor.
 * 
 **/
public class DateTimeValuePanel0210 extends AbstractBaseBundlePanel0210 {
	private static final long serialVersionUID = 1L;
	private static final Log LOGGER = LogFactory.getLog(DateTimeValuePanel0210.class);

	/**
	 * Kept only so getPickedDate can reach the runtime phase when it shows the invalid-value error
	 * dialog.
	 */
	private transient RtPhaseModelGetValues0210 theModel;
	/**
	 * Set only by DateTimeChooser.convertStringToElement, and read and reset by getPickedDate,
	 * which clears it before asking the picker for its date.
	 */
	private boolean isInputWrongFormat = false;

	private static final float PREFERRED_NAME_WIDTH_FACTOR = 0.5f;
	private static final int LABEL_TOP_GAP = 3;

	private I18NDateExComboBox dateComboBox;
	/**
	 * Guards the action listener so it ignores events fired while setPickedDate updates the picker
	 * from code.
	 */
	private boolean handleActionEvent = true;

	/**
	 * Creates a new editor panel.
	 * 
	 * @param model                 the phase model
	 * @param parameterBundle       the parameter bundle
	 * @param preferredWidthOfPanel the preferred width
	 */
	public DateTimeValuePanel0210(final RtPhaseModelGetValues0210 model, final IS88ProcessParameterBundle parameterBundle,
			int preferredWidthOfPanel) {
		theModel = model;
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		setOpaque(false);
		final JPanel leftPanel = PhaseSwingHelper.createPanel();
		leftPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

		// The description label gets whatever width is left after the right column and fixed
		// allowances of 190 and 18 pixels.
		int preferredNameWidth = preferredWidthOfPanel - PhaseColumnLayout.RIGHT_COLUMN_WIDTH - 190 - 18;

		// The description is shown only in PREVIEW and ACTIVE status; in any other status the left
		// panel stays empty but keeps its place in the row.
		if (model.getStatus() == Status.PREVIEW || model.getStatus() == Status.ACTIVE) {
			JLabel descriptionLabel = PhaseSwingHelper.createMultiLineLabel(
					model.getProcessParameterBundleDescriptionLabel(parameterBundle), preferredNameWidth);
			descriptionLabel.setName(
					parameterBundle.getUserDefinedIdentifier() + "_" + descriptionLabel.getName() + "_description");
			leftPanel.add(descriptionLabel);
		}

		JPanel rightPanel = createRightPanel(model, parameterBundle, preferredWidthOfPanel);

		// The 9-pixel rigid areas give fixed margins before, between and after the two panels.
		add(Box.createRigidArea(new Dimension(9, 0)));
		add(leftPanel);
		add(Box.createRigidArea(new Dimension(9, 0)));
		add(rightPanel);
		add(Box.createRigidArea(new Dimension(9, 0)));
	}

	private JPanel createRightPanel(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle,
			int preferredWidthOfPanel) {
		JPanel rightPanel = PhaseSwingHelper.createPanel();
		rightPanel.setLayout(new BoxLayout(rightPanel, BoxLayout.Y_AXIS));

		// The right panel's width is what remains after a 200-pixel allowance, the middle column
		// and a 9-pixel gap; the picker row and the limit grid share this width.
		int rightPanelWidth = preferredWidthOfPanel - 200 - PhaseColumnLayout.MIDDLE_COLUMN_WIDTH - 9;
		JPanel editPanel = createDateTimePanel(model, parameterBundle, rightPanelWidth);
		JPanel limitPanel = createLimitPanel(model, parameterBundle, rightPanelWidth);
		rightPanel.add(editPanel);
		rightPanel.add(limitPanel);
		return rightPanel;
	}

	private JPanel createDateTimePanel(final RtPhaseModelGetValues0210 model,
			final IS88ProcessParameterBundle parameterBundle, int preferredWidthOfPanel) {
		JPanel datePanel = PhaseSwingHelper.createPanel();
		datePanel.setLayout(new BorderLayout());

		dateComboBox = createDateTimePickerComboBox(DateTimeValueParameterHelper0210.getDateFormat(model, parameterBundle),
				parameterBundle.getUserDefinedIdentifier());
		// Listeners are attached before the initial date is set, so setPickedDate's event
		// suppression is what keeps seeding from writing into the model.
		configureActionListeners(model, parameterBundle, dateComboBox);
		datePanel.add(dateComboBox, BorderLayout.CENTER);
		Time dateOfValue = null;
		try {
			dateOfValue = DateTimeValueParameterHelper0210.getDefaultValue(model, parameterBundle);
			if (dateOfValue != null) {
				// hasValue is read before anything is written, so the default is copied into the
				// model only when no value was stored yet.
				boolean hasValue = model.hasValue(parameterBundle);
				setPickedDate(dateOfValue);
				if (!hasValue) {
					// The default becomes both the current and the old value, so a later change
					// has the default as its baseline.
					model.setValue(parameterBundle, dateOfValue, false);
					model.setOldValue(parameterBundle, dateOfValue);
					if (model.getStatus() == Status.ACTIVE) {
						model.setPhaseData(parameterBundle, true);
						model.setValueEditable(parameterBundle);
					}
				}
			} else {
				setPickedDate(null);
			}
		} catch (Exception e) { // NOPMD
			LOGGER.error("Failed to convert MeassuredValue to the Default-UoM", e);
		}

		// This enables the picker first; the check that follows may disable it again, so the later
		// decision wins.
		if (model.getStatus() == Status.ACTIVE) {
			enableInput(true);
		}

		isValueConfiguredEditable = DateTimeValueParameterHelper0210.isValueConfiguredEditable(model, parameterBundle);
		// The picker stays usable only when all three hold: the status is ACTIVE, the parameter is
		// configured editable and the model still allows editing this value.
		if (!model.getStatus().equals(Status.ACTIVE) || !isValueConfiguredEditable
				|| !model.isValueEditable(parameterBundle)) {
			enableInput(false);
		}

		datePanel.setPreferredSize(new Dimension(preferredWidthOfPanel, UIConstants.EDIT_PREFERRED_SIZE.height));

		return datePanel;
	}

	private void configureActionListeners(final RtPhaseModelGetValues0210 model,
			final IS88ProcessParameterBundle parameterBundle, final I18NDateExComboBox dateComboBox2) {
		// The listeners and the verifier are installed only in ACTIVE status, so in any other
		// status picks never reach the model.
		if (model.getStatus() == Status.ACTIVE) {
			dateComboBox2.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent arg0) {
					if (!handleActionEvent) {
						return;
					}
					Time pickedTime = getPickedDate();
					// Bad input was already reported by getPickedDate and is not stored.
					if (pickedTime != null && MESDateUtility.ERROR_CALENDAR.equals(pickedTime.getCalendar())) {
						return;
					}
					Time oldValue = (Time) model.getValue(parameterBundle);
					// Clearing the picker empties a stored value, while an empty pick with nothing
					// stored changes nothing.
					if (pickedTime == null && oldValue != null) {
						model.setValue(parameterBundle, null, false);
					} else if (pickedTime == null) {
						// do nothing
					} else {
						// The previous value is saved as the old value before the new one
						// overwrites it; after that the value is locked and the picker is
						// disabled.
						model.setOldValue(parameterBundle, oldValue);
						model.setValueNonEditable(parameterBundle);
						model.setValue(parameterBundle, pickedTime, true);
						model.setPhaseData(parameterBundle, true);
						enableInput(false);
					}
				}
			});

			// The verifier and focus listener can be attached only when the editor is a text
			// component; for any other editor, commits go only through the action listener.
			if (dateComboBox2.getEditor().getEditorComponent() instanceof JTextComponent) {
				JTextComponent tf = (JTextComponent) dateComboBox2.getEditor().getEditorComponent();
				tf.setInputVerifier(new DateTimeInputVerifier(model, parameterBundle));
				tf.addFocusListener(new ControlBarDeactivatorFocusListener());
			}
		}
	}

	/**
	 * Validates and commits typed text when focus leaves the editor, following the same rules as
	 * the action listener.
	 */
	class DateTimeInputVerifier extends InputVerifier {
		private RtPhaseModelGetValues0210 model;
		private IS88ProcessParameterBundle parameterBundle;

		public DateTimeInputVerifier(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle parameterBundle) {
			this.model = model;
			this.parameterBundle = parameterBundle;
		}

		@Override
		public boolean verify(JComponent input) {
			Time pickedTime = getPickedDate();
			if (pickedTime != null) {
				// Returning false makes Swing keep focus in the editor, so an unparsable entry
				// must be corrected before the user can move on.
				if (MESDateUtility.ERROR_CALENDAR.equals(pickedTime.getCalendar())) {
					return false;
				}
			}
			Time oldValue = (Time) model.getValue(parameterBundle);
			if (pickedTime == null && oldValue != null) {
				model.setValue(parameterBundle, null, false);
				return true;
			}
			if (pickedTime != null) {
				model.setValueNonEditable(parameterBundle);
				model.setValue(parameterBundle, pickedTime, true);
				model.setOldValue(parameterBundle, oldValue);
				model.setPhaseData(parameterBundle, true);
				enableInput(false);
				enableInput(false);
			}
			return true;
		}
	};

	private JPanel createLimitPanel(final RtPhaseModelGetValues0210 model,
			final IS88ProcessParameterBundle parameterBundle, int preferredWidthOfPanel) {
		JPanel result = new JPanel();
		result.setOpaque(false);
		GroupLayout layout = new GroupLayout(result);
		result.setLayout(layout);

		// Splits the width evenly between limit names and limit values, with rounding; for
		// example, 301 gives round(150.5) = 151 for names and 150 for values.
		int lowerNameWidth = Math.round(preferredWidthOfPanel * PREFERRED_NAME_WIDTH_FACTOR);
		int lowerLimitWidth = preferredWidthOfPanel - lowerNameWidth;

		ParallelGroup labelsHorizontal = layout.createParallelGroup();
		ParallelGroup limitsHorizontal = layout.createParallelGroup();
		SequentialGroup rowsVertical = layout.createSequentialGroup();
		int GAP_BETWEEN_LIMITS = 6;

		// Only ranges that are both shown in execution and enabled produce rows, and each row is
		// preceded by a 6-pixel gap.
		List<Range0210> ranges = (List<Range0210>) model.getRanges(parameterBundle);
		// Upper limits are listed in range order and lower limits in reverse order, so the rows
		// nest; for ranges A and B the rows are A upper, B upper, B lower, A lower.
		for (int position = 0; position < ranges.size(); position++) {
			if (ranges.get(position).getShowInExecution() && ranges.get(position).getEnabled()) {
				ParallelGroup limitVertical = layout.createParallelGroup();
				drawLimit(lowerNameWidth, lowerLimitWidth,
						parameterBundle.getUserDefinedIdentifier() + "_" + ranges.get(position).getOrder().name()
								+ "_UPPER_limitName",
						parameterBundle.getUserDefinedIdentifier() + "_" + ranges.get(position).getOrder().name()
								+ "_UPPER_limitValue",
						ranges.get(position).getUpperLimitName(),
						nvlDrawable((IDrawable0210) ranges.get(position).getUpper()),
						labelsHorizontal, limitsHorizontal, limitVertical);
				rowsVertical.addGap(GAP_BETWEEN_LIMITS).addGroup(limitVertical);
			}
		}

		for (int position = ranges.size() - 1; position >= 0; position--) {
			if (ranges.get(position).getShowInExecution() && ranges.get(position).getEnabled()) {
				ParallelGroup limitVertical = layout.createParallelGroup();
				drawLimit(lowerNameWidth, lowerLimitWidth,
						parameterBundle.getUserDefinedIdentifier() + "_" + ranges.get(position).getOrder().name()
								+ "_LOWER_limitName",
						parameterBundle.getUserDefinedIdentifier() + "_" + ranges.get(position).getOrder().name()
								+ "_LOWER_limitValue",
						ranges.get(position).getLowerLimitName(),
						nvlDrawable((IDrawable0210) ranges.get(position).getLower()),
						labelsHorizontal, limitsHorizontal, limitVertical);
				rowsVertical.addGap(GAP_BETWEEN_LIMITS).addGroup(limitVertical);
			}
		}

		// The two parallel groups form two horizontal columns, names then values, and every limit
		// row adds one label and one value component to them.
		layout.setHorizontalGroup(layout.createSequentialGroup().addGroup(labelsHorizontal).addGroup(limitsHorizontal));
		layout.setVerticalGroup(rowsVertical);

		return result;
	}

	/**
	 * Creates a limit.
	 * 
	 * @param labelsWidth
	 *            the labels width
	 * 
	 * @param limitsWidth
	 *            the limits width
	 * 
	 * @param limitName
	 *            logical name of the limit label
	 * 
	 * @param limitValue
	 *            logical name of the limit value
	 * 
	 * @param text
	 *            the text on the label
	 * 
	 * @param drawable
	 *            the drawable which creates the label to the right
	 * 
	 * @param labelsHorizontal
	 *            the horizontal group for the labels
	 * 
	 * @param limitsHorizontal
	 *            the horizontal group for the limits
	 * 
	 * @param group
	 *            the group to add the limit
	 */
	protected void drawLimit(int labelsWidth, int limitsWidth, String limitName, String limitValue, String text,
			IDrawable0210 drawable, ParallelGroup labelsHorizontal, ParallelGroup limitsHorizontal, ParallelGroup group) {
		// The label and the value component are added to the shared column groups and also to this
		// row's vertical group, which aligns them on one line.
		JLabel label = PhaseSwingHelper.createMultiLineLabel(text, labelsWidth);
		label.setName(limitName);
		JComponent drawableComponent = drawable.getUIComponent(limitsWidth);
		drawableComponent.setName(limitValue);
		labelsHorizontal.addComponent(label, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
				GroupLayout.PREFERRED_SIZE);
		limitsHorizontal.addComponent(drawableComponent, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
				GroupLayout.PREFERRED_SIZE);
		group.addComponent(label, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addComponent(drawableComponent, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
						GroupLayout.PREFERRED_SIZE);
	}

	@Override
	public void setData(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle processParameterBundle) {
		// Pushes the model value into the picker, or clears the picker when there is none;
		// setPickedDate keeps this from firing the listener.
		if (model.getValue(processParameterBundle) != null) {
			setPickedDate((Time) model.getValue(processParameterBundle));
		} else {
			setPickedDate(null);
		}
	}

	@Override
	public void enableInput(boolean enabled) {
		// A request to enable is ignored when the value is not configured editable, but a request
		// to disable always takes effect.
		if (enabled && !isValueConfiguredEditable()) {
			return;
		}
		dateComboBox.setEnabled(enabled);
	}

	private Time getPickedDate() {
		isInputWrongFormat = false;
		Date date = dateComboBox.getDate();
		// When set, the text typed in the picker failed to parse or lay outside the allowed year
		// range; the error dialog is shown and ERROR_CALENDAR is returned so callers can tell bad
		// input apart from an empty picker.
		if (isInputWrongFormat) {
			PhaseViewHelper0200.showErrorDialog(theModel.getRtPhase(), "PhaseGetValues0210", "InvalidValue_ErrorMsg");
			isInputWrongFormat = false;
			return new Time(MESDateUtility.ERROR_CALENDAR);
		}
		if (date != null) {
			// The Date is wrapped in a Calendar from the default time zone and locale before being
			// returned as a Time.
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			return new Time(cal);
		}
		return null;
	}

	private void setPickedDate(Time value) {
		Date date;
		if (value != null) {
			date = value.getCalendar().getTime();
		} else {
			date = null;
		}
		// CHECKSTYLE:OFF - try-finally without any catch is intended
		// The action listener skips the event raised by setting the picker from code.
		handleActionEvent = false;
		// The finally block restores event handling even if setDate throws, so a failure cannot
		// leave the listener switched off for good.
		try {
			dateComboBox.setDate(date);
		} finally {
			handleActionEvent = true;
		}
		// CHECKSTYLE:ON
	}


	private I18NDateExComboBox createDateTimePickerComboBox(DateFormat format, String namePostFix) {
		I18NDateExComboBox retValue = new DateTimeChooser();
		retValue.setEnabled(true);
		// The combo box is editable, so users can type a date; the Time-display mode follows the
		// format, and the OK button is shown while the None button is hidden.
		retValue.setEditable(true);
		retValue.setFormat(format);
		retValue.setPreventOKButton(false);
		retValue.setTimeDisplayed(DateTimeValueParameterHelper0210.isTimeDisplayed(format));
		retValue.setShowOKButton(true);
		retValue.setShowNoneButton(false);
		// Turns off the borders of the combo box's own child buttons.
		for (Component comp : retValue.getComponents()) {
			if (comp instanceof JButton) {
				((JButton) comp).setBorderPainted(false);
			}
		}
		PhaseSwingHelper.setConcatedName(retValue, "PhaseEditComboBox", namePostFix);
		CommonSwingHelper.configureComboBoxFocusMarker(retValue);
		return retValue;
	}

	private static IDrawable0210 nvlDrawable(IDrawable0210 iDrawable) {
		// Replaces a missing limit with an object that renders an empty, right-aligned label.
		return iDrawable == null ? new NullDrawable0210() : iDrawable;
	}

	private class DateTimeChooser extends I18NDateExComboBox {

		private static final long serialVersionUID = 1L;

		@Override
		public void setSelectedItem(Object newSelectedItem, boolean fireEvent) {
			super.setSelectedItem(newSelectedItem, fireEvent);
			// Collapses any text selection in the editor to the start after each selection change.
			if (this.getEditor().getEditorComponent() instanceof JTextComponent) {
				((JTextComponent) this.getEditor().getEditorComponent()).select(0, 0);
			}
		}

		/**
		 * Implement own convertStringToElement logic to update the comboBoxEditor.
		 */
		public Object convertStringToElement(String aString, Class elementType) {
			try {
				// Blank or whitespace-only text converts to null, which getPickedDate treats as an
				// empty picker.
				if (aString == null || aString.trim().length() == 0) {
					return null;
				}
				// Non-lenient parsing rejects out-of-range fields instead of rolling them over
				// into a different date.
				getFormat().setLenient(false);
				Date date = getFormat().parse(aString);
				Calendar objCal = createCalendarInstance();
				objCal.setTime(date);

				int intYear = objCal.get(Calendar.YEAR);
				// Only years from 1900 through 9999 are accepted; 1899 returns the raw string with
				// the error flag set, while 9999 is returned as a Calendar.
				if (intYear < 1900 || intYear > 9999) {
					isInputWrongFormat = true;
					return aString;

				} else {
					isInputWrongFormat = false;
					return objCal;
				}

			} catch (ParseException ex) {
				isInputWrongFormat = true;
				return aString;
			}
		}
	}

}
