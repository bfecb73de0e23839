/*
 * Builds the Swing panel of the tare phase in one of three column layouts, chosen by the model
 * status: preview, active or completed. In the active layout the tare is taken from one of four
 * sources: a weighing-method helper panel, a manual entry panel (value field plus unit toggle) for
 * manual scales, an offline tare from the model, or the live display of a connected scale. For a
 * connected scale, OWTareScalesListener0610 keeps both the label and the model's displayed tare
 * current. getTare parses the manual entry and validates it, showing an error dialog and returning
 * null when it is rejected. The scales listener registered in the active layout is removed by
 * unregisterListeners, or when an offline tare replaces the online display.
 */
package com.talvaria.mes.phase.product.owtare;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.SwingPhasePanelFocusTraversalPolicy;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.clientfw.pec.ifc.scalescontrol.JScalesControl;
import com.talvaria.mes.commons.base.ifc.functional.BigDecimalUtilities;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.order.ifc.EnumTareType;
import com.talvaria.mes.shared.product.wd.AutoFontJLabel0610;
import com.talvaria.mes.shared.product.wd.IDelegate0610;
import com.talvaria.mes.shared.product.wd.ManualScalesValueHelper0610;
import com.talvaria.mes.shared.product.wd.ScalesListener0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;
import com.talvaria.mes.shared.product.wd.WDManualScaleInputIncompatiblePrecisionException0610;
import com.talvaria.mes.shared.product.wd.WDManualScaleInputParseException0610;
import com.talvaria.mes.shared.product.wd.WDOWAbstractWeighPhaseView0610;
import com.talvaria.mes.shared.product.wd.WDScalesHelper0610;
import com.talvaria.mes.shared.product.wd.buttons.PhaseToggleUomOfScalesButton0610;
import com.talvaria.scales.Scales;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.beans.PropertyChangeListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Tare Phase View which uses a PhaseColumnLayout.<br>
 * Uses the PEC Scales.
 */
public class OWTarePhaseView0610 extends
		WDOWAbstractWeighPhaseView0610<IOWTareModel0610> implements PropertyChangeListener
{
	private static final long serialVersionUID = 1L;

	/**
	 * Loaded once for the class and shared by all three layouts.
	 */
	private static final ImageIcon ICON = PCContext.getFunctions().getImage("ebr_wd_Tare0610");

	public static final String MSG_PACK_TARE = "wd_Tare0610";
	
	/**
	 * Set only when the active layout connects an online scale; null otherwise, which
	 * unregisterScalesListener relies on.
	 */
	private transient ScalesListener0610 scalesListener;

	/**
	 * When non-null, this helper supplies the third column in the active layout and, unless the
	 * phase is fall-through, in the completed layout, replacing this view's own fields.
	 */
	private transient AbstractWeighingMethodTare0610 weighingMethodHelper;

	/**
	 * Created in every active layout, but placed on screen only when there is no helper and the
	 * scale is not manual.
	 */
	private JLabel labelTareValueActive;

	private JPanel inputPanelManualTare = null;

	/**
	 * Created only by createInputPanelManualTare; getTare and presetFieldsWithOfflineTare
	 * dereference it, so they need the manual panel to exist.
	 */
	private JTextField tareInputValueField;

	private PhaseToggleUomOfScalesButton0610 tareInputUoMField;

	protected OWTarePhaseView0610(IDelegate0610<IOWTareModel0610> delegate, AbstractWeighingMethodTare0610 wmHelper)
	{
		super(delegate);
		weighingMethodHelper = wmHelper;
	}

	@Override
	protected void createUI()
	{
		setOpaque(false);

		// Any other status leaves the panel without layout or children.
		switch (getModel().getStatus())
		{
			case PREVIEW:
				createUIPreview();
				break;
				
			case ACTIVE:
				createUIActive();
				break;
				
			case COMPLETED:
				createUICompleted();
				break;
		}
	}

	private void createUIPreview()
	{
		setLayout(new PhaseColumnLayout(this,
				PhaseColumnLayout.Layout.LAYOUT_ICON_TWO_1ST_WIDER_COLUMN,
				getModel().getStatus()));

		add(new JLabel(ICON), PhaseColumnLayout.Column.FIRST_COLUMN);

		final JLabel label = PhaseSwingHelper.createJLabelBig(getModel().getInstructionTextColumn1(),
				"InstructionText1");

		add(label, PhaseColumnLayout.Column.SECOND_COLUMN);

		// The preview shows an empty "Tare" label as a placeholder in the third column.
		add(PhaseSwingHelper.createJLabelBig("", "Tare"),
				PhaseColumnLayout.Column.THIRD_COLUMN);

		label.setText(getModel().getInstructionTextColumn1());
	}

	private void createUIActive()
	{
		// Manual scales use the plain two-column layout because the third column holds an input
		// panel; the other cases widen the first text column.
		setLayout(new PhaseColumnLayout(this, 
				getModel().isManualScale() ? PhaseColumnLayout.Layout.LAYOUT_ICON_TWO_COLUMN
										: PhaseColumnLayout.Layout.LAYOUT_ICON_TWO_1ST_WIDER_COLUMN, 
				getModel().getStatus()));

		add(new JLabel(ICON), PhaseColumnLayout.Column.FIRST_COLUMN);

		final JLabel label = PhaseSwingHelper.createJLabelBig(getModel().getInstructionTextColumn1(), "InstructionText1");

		add(label, PhaseColumnLayout.Column.SECOND_COLUMN);

		labelTareValueActive = AutoFontJLabel0610.creatAutoFontJLabelBig("", "Tare");
		labelTareValueActive.setFocusable(false);
		
		// Helper path: the helper's panel fills the third column, and focus starts on the helper's
		// default component.
		if (weighingMethodHelper != null) 
		{
			add(weighingMethodHelper.createInputPanelManualTare(), PhaseColumnLayout.Column.THIRD_COLUMN);
			setFocusTraversalPolicy(new SwingPhasePanelFocusTraversalPolicy(weighingMethodHelper.getDefaultFocusComponent()));
			setFocusTraversalPolicyProvider(true);
			configureConfirmButton();
			
			// For an offline tare type the helper panel is prefilled and then blocked, so the
			// operator cannot change the tare.
			if(EnumTareType.OFFLINE.equals(getModel().getTareType()))
			{
				weighingMethodHelper.presetInputPanelWithOfflineTare();
				weighingMethodHelper.blockInput();
			}
		}
		else
		{
			// Without a helper, the third column is either the manual input panel or the live tare
			// label.
			add(getModel().isManualScale() ? createInputPanelManualTare() : labelTareValueActive, PhaseColumnLayout.Column.THIRD_COLUMN);

			IMESScaleEquipment scalesEquipment = getModel().getSelectedScalesEquipment();
			// Without selected scales, the confirm button is not configured here and no scale is
			// connected.
			if (scalesEquipment != null)
			{
				label.setText(getModel().getInstructionTextColumn1());
	
				boolean scaleOk = true;
				
				// A manual scale takes precedence over the tare type: the fields are prefilled
				// with the model tare even for online tare types.
				if(getModel().isManualScale())
				{
					presetFieldsWithOfflineTare();
				}
				else if(EnumTareType.OFFLINE.equals(getModel().getTareType()))
				{
					IMeasuredValue offlineTare = getModel().getTare();
					labelTareValueActive.setText(offlineTare == null ? "" : offlineTare.toString());
				}
				else
				{
					// A fall-through phase skips connecting the scale, so the label stays empty.
					if(!getModel().isFallThrough())
					{
						// online
						Scales scales = getModel().getAndConnectToSelectedScales();
		                // Shows the current scale reading immediately; later changes arrive only
		                // through the listener registered below.
		                final String scalesStringValue = JScalesControl.getDisplayString(scales, scales.getDisplayString());
						labelTareValueActive.setText(scalesStringValue);
	
						// Update label if the value changes.
						scalesListener = new OWTareScalesListener0610(labelTareValueActive, getModel());
						scales.addPropertyChangeListener(scalesListener);
						
						// When preparing the scale fails, barcode input and the confirm button are
						// disabled after the button has been configured.
						scaleOk = WDScalesHelper0610.prepareScale(scalesEquipment, scales);
					}
				}
	
				// Configure Finish button
				configureConfirmButton();
	
				if (!scaleOk)
				{
					enableBarcodeInput(false);
					enableConfirmButton(false);
				}
			}
		}
	}

	private JComponent createInputPanelManualTare()
	{
		inputPanelManualTare = new JPanel();
		inputPanelManualTare.setOpaque(false);
		inputPanelManualTare.setLayout(new GridBagLayout());
		
		// The returned Pair holds the value text field first and the unit toggle second; the casts
		// below depend on that order.
		Pair labeledFields = ManualScalesValueHelper0610.addManualScaleValueAndUoMInput(
				getModel().getSelectedScalesEquipment(), "", "", "PhaseToggleUomOfScalesButton_TareUoM",
				inputPanelManualTare);

		tareInputValueField = (JTextField) labeledFields.getFirst();
		tareInputValueField.setHorizontalAlignment(JTextField.TRAILING);
		// A minimum width of 80 pixels keeps the field usable; its height follows the field's
		// preferred viewport height.
		tareInputValueField.setMinimumSize(new Dimension(80, tareInputValueField.getPreferredScrollableViewportSize().height));

		tareInputUoMField = (PhaseToggleUomOfScalesButton0610) labeledFields.getSecond();
		
		// Focus starts in the value field of the manual panel.
		setFocusTraversalPolicy(new SwingPhasePanelFocusTraversalPolicy(tareInputValueField));
		setFocusTraversalPolicyProvider(true);

		return inputPanelManualTare;
	}
	
    public MeasuredValue getTare()
    {
  		MeasuredValue tare;

  		try
  		{
  			// Parses the entered text in the selected unit against the selected scales equipment;
  			// parse and precision failures each show their own dialog and yield null.
  			tare = ManualScalesValueHelper0610.parseManualScaleValueAndUomInput(tareInputValueField.getText(),
  					tareInputUoMField.getUnitOfMeasure(), getModel().getSelectedScalesEquipment());
  		}
  		catch (WDManualScaleInputParseException0610 exc)
  		{
  			WDHelper0610.showErrorDialog(MSG_PACK_TARE, "parseTarePlain_ErrorMsg", new Object[0]);
  			return null;
  		}
  		catch (WDManualScaleInputIncompatiblePrecisionException0610 exc)
  		{
  			WDHelper0610.showErrorDialog("wd_UIMessage0610",
  					"incompatiblePrecision_ErrorMsg", new Object[0]);
  			return null;
  		}

  		// A null parse result is returned as is, without a dialog.
  		if (null != tare)
  		{
  			// Negative values are rejected and zero is accepted, for example "-0.5" gives signum
  			// -1, an error dialog and null.
  			if (tare.signum() == -1)
  			{
  				WDHelper0610.showErrorDialog(MSG_PACK_TARE, "parseTarePlain_ErrorMsg", new Object[0]);

  				return null;
  			}

  			// Rewrites the field with the display form of the accepted value so that the text
  			// matches what is returned.
  			final MeasuredValue mv = MeasuredValueUtilities.createScalar(tare);
  			tareInputValueField.setText(MeasuredValueUtilities.toDisplayString(mv));
  		}

  		return tare;
    }

	private void presetFieldsWithOfflineTare()
	{
		IMeasuredValue tare = getModel().getTare();

		if (tare != null)
		{
			// Prefills only when the model already has a tare; the unit toggle is set to the
			// tare's unit for manual scales.
			String decimalString = BigDecimalUtilities.toStringAsDecimal(tare.getValue());
			tareInputValueField.setText(decimalString);
			
			if(getModel().isManualScale())
			{
				tareInputUoMField.setUnitOfMeasure(tare.getUnitOfMeasure());
			}
		}
	}

	private void createUICompleted()
	{
		setLayout(new PhaseColumnLayout(this, PhaseColumnLayout.Layout.LAYOUT_ICON_TWO_1ST_WIDER_COLUMN, 
				getModel().getStatus()));

		add(new JLabel(ICON), PhaseColumnLayout.Column.FIRST_COLUMN);

		final JLabel label1 = PhaseSwingHelper.createJLabelMedium("", "InstructionText1");
		label1.setText(I18nMessageUtility.getLocalizedMessage(MSG_PACK_TARE, "displayText_Completed"));
		add(label1, PhaseColumnLayout.Column.SECOND_COLUMN);

		JComponent thirdField = null;
		
		// Fall-through phases bypass the helper and show the plain tare string, as do views
		// without a helper.
		if(weighingMethodHelper != null && !getModel().isFallThrough())
		{
			thirdField = weighingMethodHelper.createThirdColumnCompletedUI();
		}
		else
		{
			JLabel label = null;
			label = AutoFontJLabel0610.creatAutoFontJLabelMedium("", "Tare");
			
			label.setText(getTareString());
			thirdField = label;
		}
		add(thirdField, PhaseColumnLayout.Column.THIRD_COLUMN);
	}

	public String getTareString()
	{
		return getTareString(getModel().getTare());
	}

	public static String getTareString(IMeasuredValue tare)
	{
		// A null tare displays as "---"; a non-null one must be a MeasuredValue for the cast to
		// succeed.
		if (tare != null) { return MeasuredValueUtilities.toDisplayString((MeasuredValue)tare); }
		return "---";
	}

	@Override
	public void unregisterListeners()
	{
		// Removes the scales listener before the superclass listeners.
		unregisterScalesListener();
		super.unregisterListeners();
	}

	private void unregisterScalesListener()
	{
		if (scalesListener != null)
		{
			// Fetches the selected scales to detach from; if none are returned, the listener stays
			// registered and the field is not cleared.
			Scales scales = getModel().getAndConnectToSelectedScales();
			if (scales != null && scalesListener != null)
			{
				scales.removePropertyChangeListener(scalesListener);
				scalesListener = null;
			}
		}
	}

	@Override
	protected JButton getConfirmButton()
	{
		return ((PhaseColumnLayout)getLayout()).getConfirmButton();
	}

	@Override
	protected String getNavigatorInfoColumn()
	{
		// The navigator shows "---" for fall-through phases, otherwise the same tare string as the
		// completed layout.
		return getModel().isFallThrough() ? "---"
				: getTareString();
	}

	public void displayOfflineTareValueActiveUI(MeasuredValue tare)
	{
		// A null tare is ignored. Otherwise live updates are stopped before the label is set, so
		// later scale events cannot overwrite the offline value.
		if(tare != null)
		{
			// stop listening to an online selected scale
			unregisterScalesListener();
			
			labelTareValueActive.setText(tare.toString());
		}
	}
}
