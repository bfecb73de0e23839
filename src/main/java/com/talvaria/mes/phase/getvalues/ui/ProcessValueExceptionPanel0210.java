package com.talvaria.mes.phase.getvalues.ui;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseExceptionPanelUI;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseBaseView0200;
import com.talvaria.mes.commons.shared.phase.mvc.PhaseViewHelper0200;
import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210;
import com.talvaria.mes.phase.getvalues.helper.ProcessValueParameterHelper0210;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.apache.commons.lang3.StringUtils;

/**
 * Exception panel for overriding the value of a process value parameter.
 */
public class ProcessValueExceptionPanel0210 extends AbstractBaseBundlePanel0210
{

	/** serialVersionUID */
	private static final long serialVersionUID = -6899652309565048078L;

	/** Input component for the process value */
	private JTextField inputField;

	/** Old value of process value */
	private JTextField oldField;

	/** Default gap between horizontal components */
	public static final int INNER_HGAP_SMALL = 6;

	/**
	 * Gap below the input row: half the height difference between the default button and the edit field
	 */
	public static final int EDIT_BOTTOM_GAP = (UIConstants.DEFAULT_BUTTON_SIZE.height - UIConstants.EDIT_PREFERRED_SIZE.height) / 2;

	/** Big preferred size */
	private static final Dimension EDIT_BIG_SIZE = new Dimension(400, UIConstants.EDIT_PREFERRED_SIZE.height);

	/**
	 * Constructor for the process value exception panel
	 * 
	 * @param model
	 *            phase model
	 * @param parameterBundle
	 *            parameter bundle
	 * @param view
	 *            phase view
	 */
	public ProcessValueExceptionPanel0210(final RtPhaseModelGetValues0210 model, final IS88ProcessParameterBundle parameterBundle,
			final AbstractPhaseBaseView0200<RtPhaseModelGetValues0210> view)
	{
		super();
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		setOpaque(false);

		final JPanel panel = PhaseSwingHelper.createExceptionPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_2ND_WIDER_COLUMN);
		panel.setName("overridePanel"); //$NON-NLS-1$
		panel.setUI(new PhaseExceptionPanelUI(panel));

		String instruction = I18nMessageUtility.getLocalizedMessage("PhaseGetValues0210", "MVExceptionOverrideValue_Instruction");
		// A missing translation yields null, so a fixed text keeps the label from showing "null".
		if (instruction == null)
		{
			// fall back to the hard coded EN version
			instruction = "NOT TRANSLATED OVERRIDE";
		}
		// The label text is the bundle's short description and the instruction on a second line,
		// wrapped at width 200.
		final JLabel valueLabel = PhaseSwingHelper.createMultiLineLabel(
				model.getProcessParameterBundleShortDescriptionLabel(parameterBundle) + StringConstants.LINE_BREAK + instruction, 200);
		setComponentBundleName(valueLabel, parameterBundle);
		panel.add(valueLabel, PhaseColumnLayout.Column.FIRST_COLUMN);

		panel.add(createSecondColumnPanel(model, parameterBundle), PhaseColumnLayout.Column.SECOND_COLUMN);

		// The panel must already carry its PhaseColumnLayout before the button is looked up.
		configureConfirmButton(panel, model, parameterBundle, view);
		add(panel);
	}

	/**
	 * creates the content of the second column (old and new value labels, inputfield and uom)
	 * 
	 * @param model
	 *            phase model
	 * @param parameterBundle
	 *            parameter bundle
	 * @return panel
	 */
	private JPanel createSecondColumnPanel(final RtPhaseModelGetValues0210 model, final IS88ProcessParameterBundle parameterBundle)
	{
		final JPanel panel = PhaseSwingHelper.createPanel();
		final JLabel oldLabel = createSmallBundleLabel(
				I18nMessageUtility.getLocalizedMessage("PhaseGetValues0210", "MVOldValue_Label"), "Old", parameterBundle);
		final JLabel valueLabel = createSmallBundleLabel(
				I18nMessageUtility.getLocalizedMessage("PhaseGetValues0210", "MVNewValue_Label"), "New", parameterBundle);
		// This must run before the confirm listener fires, which reads inputField at click time.
		oldField = createOldField();
		inputField = PhaseSwingHelper.createNumericTouchField(model.getStatus(), "MValue");

		setComponentBundleName(inputField, parameterBundle);
		setComponentBundleName(oldField, parameterBundle);
		// Fields are added with maximum PREFERRED_SIZE, so this 400-pixel width is also their
		// fixed width.
		inputField.setPreferredSize(EDIT_BIG_SIZE);
		inputField.setEditable(true);
		inputField.setEnabled(true);
		inputField.setHorizontalAlignment(SwingConstants.RIGHT);

		final String uom = ProcessValueParameterHelper0210.getUoM(model, parameterBundle);
		final JLabel oldUomLabel = createSmallBundleLabel(uom, "oldUOM", parameterBundle);
		final JLabel uomLabel = createSmallBundleLabel(uom, "newUOM", parameterBundle);

		final GroupLayout layout = new GroupLayout(panel);
		panel.setLayout(layout);
		// Columns are labels, a stretchable gap, right-aligned fields, a fixed 6-pixel gap and the
		// units. Both rows sit in the same column groups, so old and new values line up.
		layout.setHorizontalGroup(layout.createSequentialGroup()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(oldLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(valueLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
						.addComponent(oldField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(inputField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGap(INNER_HGAP_SMALL).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(oldUomLabel)
						.addComponent(uomLabel)));
		// Labels, fields and unit labels share a baseline per row. The trailing gap is half the
		// difference between button and edit heights, e.g. 40 and 30 give 5.
		layout.setVerticalGroup(layout.createSequentialGroup()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(oldLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(oldField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(oldUomLabel))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(valueLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(inputField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(uomLabel))
				.addGap(EDIT_BOTTOM_GAP));
		return panel;
	}

	/**
	 * creates the text field for the old value
	 * 
	 * @return text field
	 */
	private JTextField createOldField()
	{
		// The field is assigned and returned here; the name suffix keeps it apart from the input
		// field's name.
		oldField = PhaseSwingHelper.createJTextField(IPhaseExecutor.Status.COMPLETED);
		// This relies on the helper having given the field a non-null name.
		oldField.setName(oldField.getName().concat("Old"));
		oldField.setPreferredSize(EDIT_BIG_SIZE);
		oldField.setEditable(false);
		oldField.setHorizontalAlignment(SwingConstants.RIGHT);
		return oldField;
	}

	/**
	 * Small label used in this panel
	 * 
	 * @param text
	 *            text of the label
	 * @param tech
	 *            technical name suffix
	 * @param bundle
	 *            bundle to define bundle name of component
	 * @return new label
	 */
	private JLabel createSmallBundleLabel(final String text, final String tech, final IS88ProcessParameterBundle bundle)
	{
		final JLabel label = PhaseSwingHelper.createJLabelSmall(text, tech);
		setComponentBundleName(label, bundle);
		return label;
	}

	/**
	 * Set the old value in the panel. For this phase we need to handle the old value.
	 *
	 * @param model
	 *            phase model
	 *
	 * @param parameterBundle
	 *            parameter bundle
	 */
	@Override
	public void setData(final RtPhaseModelGetValues0210 model, final IS88ProcessParameterBundle parameterBundle)
	{
		// Without a stored value the old field keeps whatever text it already had.
		if (model.hasValue(parameterBundle))
		{
			// The stored value is cast to MeasuredValue; the final true argument is passed through
			// to the helper's formatting.
			setOldText(ProcessValueParameterHelper0210.convertMV2String((MeasuredValue) model.getValue(parameterBundle), model, parameterBundle,
					true));
		}
	}


	/**
	 * Creates a measured value based on the user input
	 * 
	 * @param model
	 *            model instance
	 * @param parameterBundle
	 *            parameter bundle
	 * @param value
	 *            user input value
	 * @return measured value
	 */
	protected MeasuredValue parseValue(final RtPhaseModelGetValues0210 model, final IS88ProcessParameterBundle parameterBundle, final String value)
	{
		final String uom = ProcessValueParameterHelper0210.getUoM(model, parameterBundle);
		// The unit is appended after one space only when present, e.g. "12.5" with "kg" becomes
		// "12.5 kg", and "12.5" alone when there is no unit. Parsing uses the current locale, so
		// the decimal separator must match it.
		return MeasuredValueUtilities.createMV(value + (StringUtils.isEmpty(uom) ? "" : " " + uom), PCContext.getEnvironment().getCurrentLocale());
	}

	/**
	 * Change the content of the old value field
	 *
	 * @param newValue
	 *            new old value
	 *
	 */
	public void setOldText(final String newValue)
	{
		oldField.setText(newValue);
	}

	/** {@inheritDoc} */
	@Override
	public void enableInput(final boolean inputEnabled)
	{
		// nothing to do here
	}

	/**
	 * Set up the listener to the confirmButton
	 *
	 * @param exceptionPanel
	 *            the exception panel to which the listener is attached
	 * @param model
	 *            phase model
	 * @param parameterBundle
	 *            parameter bundle
	 * @param view
	 *            phase view
	 */
	private void configureConfirmButton(final JPanel exceptionPanel, final RtPhaseModelGetValues0210 model, final IS88ProcessParameterBundle parameterBundle,
			final AbstractPhaseBaseView0200<RtPhaseModelGetValues0210> view)
	{
		// The cast requires a panel built by PhaseSwingHelper.createExceptionPanel, whose
		// PhaseColumnLayout owns the confirm button; any other layout throws ClassCastException
		// here.
		final ConfirmButton confirmButton = ((PhaseColumnLayout) exceptionPanel.getLayout()).getConfirmButton();
		setComponentBundleName(confirmButton, parameterBundle);
		confirmButton.addActionListener(new ActionListener()
		{
			/** {@inheritDoc} */
			@Override
			public void actionPerformed(final ActionEvent e)
			{
				final String value = inputField.getText();
				// StringUtils.isEmpty is true for null and "" only, so whitespace-only input
				// passes on to parsing and fails there instead.
				if (StringUtils.isEmpty(value))
				{
					PhaseViewHelper0200.showErrorDialog(model.getRtPhase(), "PhaseGetValues0210", "EmptyValue_ErrorMsg", new Object[] {});
					return;
				}
				// The old value is null when the model holds none, and then the same-value check
				// below is skipped, so any parsed value is accepted.
				final MeasuredValue oldMV = (MeasuredValue) model.getValue(parameterBundle);
				final MeasuredValue newMV = parseValue(model, parameterBundle, value);
				// A null result means the text could not be parsed; no return is needed because
				// the else chain ends the handler.
				if (newMV == null)
				{
					PhaseViewHelper0200.showErrorDialog(model.getRtPhase(), "PhaseGetValues0210", "InvalidValue_ErrorMsg", new Object[] {});
				}
				else if (oldMV != null && oldMV.equals(newMV))
				{
					PhaseViewHelper0200.showErrorDialog(model.getRtPhase(), "PhaseGetValues0210", "SameValue_ErrorMsg", new Object[] {});
					return;
				}
				else
				{
					// The prefix comes from getCheckKeyPrefix, so subclasses overriding it change
					// the key the view receives along with the old and new values.
					final String checkKey = model.generateCheckKey(getCheckKeyPrefix(model), parameterBundle);
					view.fireViewPropertyChange(checkKey, oldMV, newMV);
				}
			}
		});
	}

	/**
	 * Prefix for the checkKey, so that each of the extending classes can use any prefix it requires
	 * 
	 * @param model
	 *            phase model
	 * @return prefix for checkKey
	 */
	protected String getCheckKeyPrefix(final RtPhaseModelGetValues0210 model)
	{
		// Default prefix used when a subclass does not override it.
		return "USEREXCEPTION";
	}

}
