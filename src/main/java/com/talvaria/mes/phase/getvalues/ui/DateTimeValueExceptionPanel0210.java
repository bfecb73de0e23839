package com.talvaria.mes.phase.getvalues.ui;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseExceptionPanelUI;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.clientfw.commons.ifc.swing.CommonSwingHelper;
import com.talvaria.mes.clientfw.docking.ifc.grid.I18NDateExComboBox;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseBaseView0200;
import com.talvaria.mes.commons.shared.phase.mvc.PhaseViewHelper0200;
import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210;
import com.talvaria.mes.phase.getvalues.helper.DateTimeValueParameterHelper0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.text.JTextComponent;

/**
 * Pane that to display the datetime value exception.
 */
public class DateTimeValueExceptionPanel0210 extends AbstractBaseBundlePanel0210 {
    /** Serial version UUID. */
    private static final long serialVersionUID = 1L;

    private I18NDateExComboBox dateComboBox;
    private JTextField oldField;
    /**
     * Kept so the confirm listener and the input verifier can reach the model. It is transient, so
     * it is not serialized with the panel.
     */
    private transient RtPhaseModelGetValues0210 theModel;
    // Set when the entered text cannot be converted to a valid date
    private boolean isInputWrongFormat = false;

    /** Horizontal gap. */
    public static final int INNER_HGAP_SMALL = 6;

    /** Bottom margin for components (several components must be put in a column returned by the corresponding Layout). */
    public static final int EDIT_BOTTOM_GAP = (UIConstants.DEFAULT_BUTTON_SIZE.height - UIConstants.EDIT_PREFERRED_SIZE.height) / 2;

    /** Size for large text data fields. */
    private static final Dimension EDIT_BIG_SIZE = new Dimension(490, UIConstants.EDIT_PREFERRED_SIZE.height);

    /**
     * Instantiates a new exception panel 0210.
     *
     * @param model the model
     * @param pb the process parameter bundle
     * @param view the view
     */
    public DateTimeValueExceptionPanel0210(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle pb,
    		AbstractPhaseBaseView0200<RtPhaseModelGetValues0210> view) {
    	theModel = model;
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        setOpaque(false);

        JPanel overridePanel = PhaseSwingHelper.createExceptionPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_2ND_WIDER_COLUMN);
        overridePanel.setName("overridePanel");
        overridePanel.setUI(new PhaseExceptionPanelUI(overridePanel));

        String text = I18nMessageUtility.getLocalizedMessage("PhaseGetValues0210", "TSExceptionOverrideValue_Instruction");
        // Without this fallback, a missing translation would make the label end in "null".
        if (text == null) {
        	text = "NOT TRANSLATED OVERRIDE";
        }

        JLabel first = PhaseSwingHelper.createMultiLineLabel(model.getProcessParameterBundleShortDescriptionLabel(pb)
        		+ StringConstants.LINE_BREAK + text,
        		200);
        setComponentBundleName(first, pb);
        overridePanel.add(first, PhaseColumnLayout.Column.FIRST_COLUMN);

        JPanel second = createSecondColumnPanel(model, pb);
        overridePanel.add(second, PhaseColumnLayout.Column.SECOND_COLUMN);

        // This must run after overridePanel exists. configureConfirmButton casts its layout to
        // PhaseColumnLayout to get the confirm button.
        configureConfirmButton(overridePanel, model, pb, view);
        add(overridePanel);
    }

	private JPanel createSecondColumnPanel(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle pb) {
        JPanel second = PhaseSwingHelper.createPanel();
        JLabel oldLbl = createSmallBundleLabel(I18nMessageUtility.getLocalizedMessage("PhaseGetValues0210", "TSOldValue_Label"),
        		"Old", pb);
        JLabel newLbl = createSmallBundleLabel(I18nMessageUtility.getLocalizedMessage("PhaseGetValues0210", "TSNewValue_Label"),
        		"New", pb);

        // oldField is assigned here, before setData or setOldText can run, because both write to
        // it.
        oldField = createOldField();
        setComponentBundleName(oldField, pb);

        // The bundle's date format drives both parsing and display. Its user defined identifier
        // becomes the component name suffix.
        dateComboBox = createDateTimePickerComboBox(
				DateTimeValueParameterHelper0210.getDateFormat(model, pb),
				pb.getUserDefinedIdentifier());

        dateComboBox.setPreferredSize(EDIT_BIG_SIZE);
        dateComboBox.setEditable(true);
        dateComboBox.setEnabled(true);
    	//Set InputVerifier to reject invalid dates, e.g. 32-02-2019.
		if (dateComboBox.getEditor().getEditorComponent() instanceof JTextComponent) {
			((JTextComponent) dateComboBox.getEditor().getEditorComponent()).setInputVerifier(
					new DateTimeInputVerifier());
		}
		
        GroupLayout layout = new GroupLayout(second);
        second.setLayout(layout);

        //Set only horizontal and vertical sizes
        layout.setHorizontalGroup(
              layout.createSequentialGroup()
              .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addComponent(oldLbl, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(newLbl, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
              .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
              .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                  .addComponent(oldField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(dateComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
          );

          // Each label shares a baseline with its field. EDIT_BOTTOM_GAP is half the height
          // difference between button and edit. For example, (30 - 22) / 2 = 4.
          layout.setVerticalGroup(
              layout.createSequentialGroup()
                  .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                     .addComponent(oldLbl, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                     .addComponent(oldField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                  .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                      .addComponent(newLbl, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                      .addComponent(dateComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                  .addGap(EDIT_BOTTOM_GAP)
          );

        return second;
	}

	private JTextField createOldField() {
		// The old field is read-only and only ever shows the stored value set through setData.
		oldField = PhaseSwingHelper.createJTextField(IPhaseExecutor.Status.COMPLETED);
		// Set name for testing.
		oldField.setName(oldField.getName().concat("Old"));
		oldField.setPreferredSize(EDIT_BIG_SIZE);
		oldField.setEditable(false);
		oldField.setHorizontalAlignment(SwingConstants.LEFT);
		return oldField;
	}

	private JLabel createSmallBundleLabel(String text, String suffix, IS88ProcessParameterBundle pb) {
        JLabel lbl = PhaseSwingHelper.createJLabelSmall(text, suffix);
        setComponentBundleName(lbl, pb);
        return lbl;
	}

    /**
     * BundlePanel0210.setData.
     *
     * BundlePanel0210.setData()
     *
     * @param model the model
     * @param pb the process parameter bundle
     */
    @Override
    public void setData(RtPhaseModelGetValues0210 model, IS88ProcessParameterBundle pb) {
    	// The old field stays empty when the bundle has no value yet. A stored value must be a
    	// Time.
    	if (model.hasValue(pb)) {
    		Time time = (Time) model.getValue(pb);
    		String dataString = DateTimeValueParameterHelper0210.getLocalizedDateTime(time,
    				DateTimeValueParameterHelper0210.getDateFormat(model, pb));

    		setOldText(dataString);
    	}
    }

    /**
     * setOldText.
     *
     * @param text the text
     */
    public void setOldText(String text) {
        oldField.setText(text);
    }

    /**
     * configureConfirmButton.
     *
     * @param exceptionPanel the exception panel
     * @param model the model
     * @param pb the process parameter bundle
     * @param theView the view
     */
    private void configureConfirmButton(JPanel exceptionPanel,
    		final RtPhaseModelGetValues0210 model, final IS88ProcessParameterBundle pb,
    		final AbstractPhaseBaseView0200<RtPhaseModelGetValues0210> theView) {
        final PhaseColumnLayout layout = (PhaseColumnLayout) exceptionPanel.getLayout();
        ConfirmButton confirmButton = layout.getConfirmButton();
        setComponentBundleName(confirmButton, pb);
        confirmButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent ae) {
            	// There are four outcomes. Unparsable input and empty input each show an error. A
            	// value equal to the stored one shows an error. Anything else is fired to the
            	// view.
            	Time theNewValue = getPickedDate();
            	// Show message window when wrong format is input
            	if(theNewValue != null && MESDateUtility.ERROR_CALENDAR
    					.equals(theNewValue.getCalendar())) {
					PhaseViewHelper0200.showErrorDialog(theModel.getRtPhase(),
							"PhaseGetValues0210", "InvalidValue_ErrorMsg");
            	} else {
            		if(theNewValue == null) {
            			PhaseViewHelper0200.showErrorDialog(model.getRtPhase(),
        								"PhaseGetValues0210", "EmptyValue_ErrorMsg");
            		}else {
            			// Validate if the value is same as existing value.
            			Time existingValue = (Time) model.getValue(pb);
            			// With no stored value yet, existingValue is null, so any picked value is
            			// accepted and fired with null as the old value.
            			if (existingValue != null && existingValue.equals(theNewValue)) {
            				PhaseViewHelper0200.showErrorDialog(model.getRtPhase(),
        								"PhaseGetValues0210", "SameValue_ErrorMsg");
            			} else {
    						// The property name is the check key built from getCheckKeyPrefix, so
    						// subclasses choose which key receives the change.
    						theView.fireViewPropertyChange(model.generateCheckKey(getCheckKeyPrefix(model), pb),
									existingValue, theNewValue);
            			}
            		}
            	}
            }
        });
    }

	/**
	 * The method to get the selected date and check the format
	 *
	 * @return the picked date, a time holding the error calendar if the input is invalid, or null if nothing is picked
	 */
    private Time getPickedDate() {
    	// The flag is cleared first because DateTimeChooser.convertStringToElement sets it as a
    	// side effect. A stale true from an earlier call would otherwise mark valid input as
    	// wrong.
    	isInputWrongFormat = false;
    	Date newDate = dateComboBox.getDate();
    	if(isInputWrongFormat) {
			PhaseViewHelper0200.showErrorDialog(theModel.getRtPhase(), "PhaseGetValues0210", "InvalidValue_ErrorMsg");
			isInputWrongFormat = false;
			// Invalid input returns a Time holding ERROR_CALENDAR rather than null, so callers can
			// tell bad input from empty input.
			return new Time(MESDateUtility.ERROR_CALENDAR);
		} else if (newDate != null) {
			Calendar newDateCal = Calendar.getInstance();
			newDateCal.setTime(newDate);
			// Reset milliseconds to 0
			newDateCal.set(Calendar.MILLISECOND, 0);
			return new Time(newDateCal);
    	}
    	return null;
    }

    /**
     * Creates the date time picker combo box panel.
     * If the format is changed, this method should also be updated to change the format.
     *
     * @param format the date format
     * @param namePostFix the name postfix for swing helper
     * @return the combo box
     */
    private I18NDateExComboBox createDateTimePickerComboBox(DateFormat format, String namePostFix) {
    	// DateTimeChooser supplies the strict parsing and the caret reset. A plain
    	// I18NDateExComboBox would not set isInputWrongFormat.
    	I18NDateExComboBox comboBox = new DateTimeChooser();
        comboBox.setEnabled(true);
        comboBox.setEditable(true);
        comboBox.setFormat(format);
        comboBox.setPreventOKButton(false);
        comboBox.setTimeDisplayed(DateTimeValueParameterHelper0210.isTimeDisplayed(format));
        comboBox.setShowOKButton(false);
        comboBox.setShowNoneButton(false);
        // Only buttons that are direct children of the combo box at this point lose their border.
        Component[] cps = comboBox.getComponents();
        for (Component cp : cps) {
        	if (cp instanceof JButton) {
        		JButton btn = (JButton) cp;
        		btn.setBorderPainted(false);
        	}
        }

        // component style
		PhaseSwingHelper.setConcatedName(comboBox, "PhaseEditComboBox", namePostFix);
        CommonSwingHelper.configureComboBoxFocusMarker(comboBox);


        return comboBox;
    }

    /**
     * Returns the check key prefix. Subclasses override it to use another prefix.
     *
     * @param model the model
     * @return the check key prefix
     */
    protected String getCheckKeyPrefix(RtPhaseModelGetValues0210 model) {
    	// This is the default prefix for user exceptions. DateTimeValueCorrectionPanel0210
    	// overrides it with "CORRECTION".
    	return "USEREXCEPTION";
    }

    /**
	 * Method enableInput.
	 * BundlePanel0210.enableInput(boolean)
	 * @param   enable    boolean
	 */
	@Override
	public void enableInput(boolean enable) {
		// No edit for exception, override as empty implementation.
	}

	// Rejects input that cannot be converted to a valid date
	private class DateTimeInputVerifier extends InputVerifier {
		@Override
		public boolean verify(JComponent input) {
			// verify whether the input is valid
			Time value = getPickedDate();
			// Empty input passes so the field can be left blank. Only unparsable or out-of-range
			// input fails, which keeps focus in the editor. getPickedDate may also show the error
			// dialog here.
			return value == null || !MESDateUtility.ERROR_CALENDAR.equals(value.getCalendar());
		}
	}

	/**
	 * This is an inner, non-static class so that its parsing can set the enclosing panel's
	 * isInputWrongFormat.
	 */
	private class DateTimeChooser extends I18NDateExComboBox {
		/** Serial version UID. */
		private static final long serialVersionUID = 1L;

		@Override
		public void setSelectedItem(Object object, boolean bAppend) {
			// reset the cursor to the left hand side of the text
			super.setSelectedItem(object, bAppend);
			// Putting the caret at position 0 keeps the start of a long date text visible after a
			// selection.
			if (getEditor().getEditorComponent() instanceof JTextComponent) {
				((JTextComponent) getEditor().getEditorComponent()).select(0, 0);
			}
		}

		/**
		 * Returns null for null or blank text and a Calendar for valid text. Otherwise it returns
		 * the raw string and sets isInputWrongFormat.
		 */
		public Object convertStringToElement(String item, @SuppressWarnings("rawtypes") Class clazz) {
			try {
				Date date;

				if (item != null && item.trim().length() != 0) {
					// Non-lenient parsing rejects dates such as 32-02-2019 instead of rolling them
					// over into March. The setting is applied to the combo box's own format object
					// on every call.
					getFormat().setLenient(false);
					date = getFormat().parse(item);
					// Accept only years 1900-9999
					Calendar calendar = createCalendarInstance();
					calendar.setTime(date);
					int year = calendar.get(Calendar.YEAR);
					// The bounds are inclusive. For example, 1899 and 10000 are rejected, while
					// 1900 and 9999 pass.
					if (year < 1900 || year > 9999) {
						isInputWrongFormat = true;
						return item;
					}
					isInputWrongFormat = false;
					return calendar;
				}
				return null;
			} catch (ParseException e) {
				isInputWrongFormat = true;
				return item;
			}
		}
	}
}
