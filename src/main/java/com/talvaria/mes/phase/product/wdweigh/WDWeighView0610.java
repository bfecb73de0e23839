package com.talvaria.mes.phase.product.wdweigh;

import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.SwingPhasePanelFocusTraversalPolicy;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.clientfw.pec.ifc.scalescontrol.JScalesControl;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.shared.product.wd.IDelegate0610;
import com.talvaria.mes.shared.product.wd.IWeighModeUIHandler0610;
import com.talvaria.mes.shared.product.wd.ScalesListener0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;
import com.talvaria.mes.shared.product.wd.WDOWAbstractWeighPhaseView0610;
import com.talvaria.mes.shared.product.wd.WDScalesHelper0610;
import com.talvaria.scales.Scales;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.plaf.metal.MetalToggleButtonUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * View of Weighing-Operation
 *
 */
public class WDWeighView0610 extends WDOWAbstractWeighPhaseView0610<IWDWeighModel0610> {

	protected final static Log LOGGER = LogFactory.getLog(WDWeighView0610.class);

	private final static long serialVersionUID = 1L;
	/**
	 * Icon used in phase
	 */
	public static final ImageIcon ICON = PCContext.getFunctions().getImage("ebr_wd_Weigh0610");
	/**
	 * Icon used for consume-Button in status normal
	 */
	private static final ImageIcon CONSUME_SUBLOT_NORMAL_ICON = PCContext.getFunctions().getImage(
			"ebr_wd_ConsumeSublot_Button_Normal0610");
	/**
	 * Icon used for consume-Button in status pressed
	 */
	private static final ImageIcon CONSUME_SUBLOT_SELECTED_ICON = PCContext.getFunctions().getImage(
			"ebr_wd_ConsumeSublot_Button_Pressed0610");

	/**
	 * Name of the language package
	 */
	public static final String MSG_PACK_WEIGH = "wd_Weigh0610";
	/**
	 * Panel containing confirm button
	 */
	private JPanel confirmBtnPanel = null;

	/**
	 * Listener for the scales weigh values
	 */
	private transient ScalesListener0610 scalesListener;
	/**
	 * Holds any label of this view
	 */
	private JLabel infoLabel = null;
	/**
	 * Handler for different ui based on different weigh modes
	 */
	private transient IWeighModeUIHandler0610 weighModeUIHandler;

	/**
	 * Constructor.
	 *
	 * @param delegate The Delegate.
	 * @param weighModeUIHandler The handler for the weigh mode UI, may be null.
	 */
	protected WDWeighView0610(final IDelegate0610<IWDWeighModel0610> delegate, IWeighModeUIHandler0610 weighModeUIHandler) {
		super(delegate);
		this.weighModeUIHandler = weighModeUIHandler;
	}

	/**
	 * @see com.talvaria.mes.apps.ebr.ifc.phase.IPhaseView#getConfirmButton()
	 */
	@Override
	protected JButton getConfirmButton() {
		// The confirm panel is null until the active UI is built and stays null in preview and
		// completed. Its layout must be a PhaseColumnLayout.
		return confirmBtnPanel == null ? null :
			((PhaseColumnLayout) confirmBtnPanel.getLayout()).getConfirmButton();
	}

	/**
	 * @see com.talvaria.mes.apps.ebr.ifc.phase.IPhaseView#createUI()
	 */
	@Override
	protected void createUI() {

		setOpaque(false);

		// Any other status leaves the view empty apart from being non-opaque.
		switch (getModel().getStatus()) {
		case PREVIEW:
			createUIPreview();
			break;
		case ACTIVE:
			createUIActive();
			break;
		case COMPLETED:
			createUICompleted();
			break;
		default:
			break;
		}
	}

	/**
	 * Generates gui for preview mode
	 */
	private void createUIPreview() {
		setLayout(new PhaseColumnLayout(this,
				PhaseColumnLayout.Layout.LAYOUT_ICON_TWO_1ST_WIDER_COLUMN, getModel().getStatus()));

		add(new JLabel(ICON), PhaseColumnLayout.Column.FIRST_COLUMN);

		infoLabel = PhaseSwingHelper
				.createJLabelBig(getModel().getInstructionTextColumn1());
		add(infoLabel, PhaseColumnLayout.Column.SECOND_COLUMN);
	}


	/**
	 * Sets the initial weighing value on the info label
	 * if scales is online. If offline the scales panel
	 * will display offline.
	 *
	 * @param scales The scales used in weigh operation.
	 */
	private void setInitialWeighValue(final Scales scales) {
		if (scales.isOnline()) {
			// An offline scale leaves the instruction text in place while the scales panel shows
			// the offline state.
			infoLabel.setText(JScalesControl.getDisplayString(scales, scales.getDisplayString()));
		}
	}


	/**
	 * Generates gui for active mode
	 */
	private void createUIActive() {

		// Fall-through shows only the completed text and no scales.
		if (getModel().isFallThrough()) {
			createUIActiveFallThrough();
			return;
		}

		JPanel panel = createInfoPanel();
		confirmBtnPanel = createConfirmBtnPanel();

		// A weigh-mode handler replaces the live scales display, so no scales listener is
		// registered on this path.
		if (weighModeUIHandler != null) {
			setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
			infoLabel.setHorizontalAlignment(SwingConstants.LEFT);

			add(panel);
			add(weighModeUIHandler.createInputPanel());
			add(confirmBtnPanel);

			// If a weigh value was already entered, show it again and block further input.
			if (getModel().getScaleValueEntered() != null) {
				weighModeUIHandler.syncModelDataToUI();
				switchToReadOnlyModeIfApplicable();
			}

			setFocusTraversalPolicy(new SwingPhasePanelFocusTraversalPolicy(weighModeUIHandler.getDefaultFocusComponent()));
			setFocusTraversalPolicyProvider(true);
		} else {
			setLayout(new BorderLayout());

			add(panel, BorderLayout.NORTH);


			// The listener is added before the initial value is read, so a change between the two
			// steps still reaches the label.
			Scales scales = getModel().getAndConnectToSelectedScales();
			// Listen for the scales weigh values.
			scalesListener = new ScalesListener0610(infoLabel);
			scales.addPropertyChangeListener(scalesListener);

			// Set the initial scales value.
			setInitialWeighValue(scales);

			// Building the scales panel also starts permanent weighing and sends the nominal and
			// tolerances to the scales.
			add(createPanelScaleControl(scales), BorderLayout.CENTER);

			add(confirmBtnPanel, BorderLayout.SOUTH);

			// In restored manual mode the listener is removed again, so scales readings no longer
			// overwrite the label.
			if (getModel().isManualWeighInputMode()) {
				switchToManualWeighInputMode();
			}
		}

		// This runs after confirmBtnPanel is assigned, because getConfirmButton reads from it.
		this.configureConfirmButton();
	}

	/**
	 * Create info panel
	 */
	private JPanel createInfoPanel() {
		JPanel panel = PhaseSwingHelper.createPanel(PhaseColumnLayout.Layout.LAYOUT_ICON_TWO_1ST_WIDER_COLUMN,
				getModel().getStatus());
		panel.add(new JLabel(ICON), PhaseColumnLayout.Column.FIRST_COLUMN);

		infoLabel = PhaseSwingHelper.createJLabelBig(getModel().getInstructionTextColumn1());
		panel.add(infoLabel, PhaseColumnLayout.Column.SECOND_COLUMN);
		// The label is right aligned for the scales layout; the handler layout switches it to the
		// left.
		infoLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		//do not show the confirm panel in the info panel
		panel.remove(((PhaseColumnLayout) panel.getLayout()).getConfirmPanel());
		return panel;
	}

	private JPanel createConfirmBtnPanel() {
		JPanel panel = PhaseSwingHelper.createPanel(
				PhaseColumnLayout.Layout.LAYOUT_ICON_SINGLE_COLUMN, getModel().getStatus());
		fillConfirmButtonPanel(panel);
		return panel;
	}
	/**
	 * Generates gui for active mode under fall through
	 */
	private void createUIActiveFallThrough() {

		setLayout(new PhaseColumnLayout(this,
				PhaseColumnLayout.Layout.LAYOUT_ICON_TWO_1ST_WIDER_COLUMN, getModel().getStatus()));

		add(new JLabel(ICON), PhaseColumnLayout.Column.FIRST_COLUMN);

		// This local label shadows the field, so the infoLabel field is not set on this path.
		JLabel infoLabel = PhaseSwingHelper.createJLabelMedium("", "InstructionText1"); //$NON-NLS-1$
		infoLabel.setText(I18nMessageUtility.getLocalizedMessage(
				WDWeighView0610.MSG_PACK_WEIGH, "displayText_Completed")); //$NON-NLS-1$
		add(infoLabel, PhaseColumnLayout.Column.SECOND_COLUMN);

		// In fall-through the view itself acts as the confirm panel, and its PhaseColumnLayout
		// supplies the confirm button.
		this.confirmBtnPanel = this;

		this.configureConfirmButton();
	}

	/**
	 * Adds the consume button and the material data to the confirm button panel.
	 *
	 * @param panel The confirm button panel.
	 */
	private void fillConfirmButtonPanel(final JPanel panel) {
		panel.add(createConsumeButton(), PhaseColumnLayout.Column.FIRST_COLUMN);
		OrderStepInput selectedOSI = getModel().getSelectedOSI();
		// This needs a selected OSI with a part and an attached sublot. The text joins part
		// number, short description and batch name with two spaces.
		Part part = selectedOSI.getPart();
		JLabel infoLabel = PhaseSwingHelper
				.createJLabelMedium(part.getPartNumber()
						+ "  " + WDHelper0610.getMaterialShortDescription(part) + "  "
						+ getBatchName(selectedOSI.getAttachSublot().getBatch()), "MaterialData"); //$NON-NLS-1$
		panel.add(infoLabel,
				PhaseColumnLayout.Column.SECOND_COLUMN);
	}

	/**
	 * @return The consume button.
	 */
	private JToggleButton createConsumeButton() {
		final JToggleButton consumeBtn = new JToggleButton(CONSUME_SUBLOT_NORMAL_ICON);
		consumeBtn.setName("consumeButton");
		consumeBtn.setFocusPainted(false);

		/** Custom UI for the button */
		class ConsumeButtonUI extends MetalToggleButtonUI {
			/**
			 * Left empty so the pressed state is shown only by the selected icon.
			 */
			@Override
			protected void paintButtonPressed(final Graphics g, final AbstractButton b) {
				//do nothing here
			}
		}
		consumeBtn.setUI(new ConsumeButtonUI());

		consumeBtn.setSelectedIcon(CONSUME_SUBLOT_SELECTED_ICON);
		consumeBtn.setOpaque(false);
		consumeBtn.setBorder(BorderFactory.createEmptyBorder());

		/** Listen for the button */
		class ConsumeButtonListener implements ActionListener {
			@Override
			public void actionPerformed(final ActionEvent event) {
				// The toggle state goes straight into the consume flag, which decides whether the
				// source sublot is deleted on finish.
				getModel().setDoConsumeSublot(consumeBtn.isSelected());
			}
		}
		final ActionListener consumeBtnListener = new ConsumeButtonListener();
		consumeBtn.addActionListener(consumeBtnListener);

		return consumeBtn;
	}

	/**
	 * Generates gui for completed mode
	 */
	private void createUICompleted() {
		setLayout(new PhaseColumnLayout(this,
				PhaseColumnLayout.Layout.LAYOUT_ICON_TWO_1ST_WIDER_COLUMN, getModel().getStatus()));

		add(new JLabel(ICON), PhaseColumnLayout.Column.FIRST_COLUMN);

		JLabel infoLabel = PhaseSwingHelper.createJLabelMedium("", "InstructionText1"); //$NON-NLS-1$
		infoLabel.setText(I18nMessageUtility.getLocalizedMessage(
				WDWeighView0610.MSG_PACK_WEIGH, "displayText_Completed")); //$NON-NLS-1$
		add(infoLabel, PhaseColumnLayout.Column.SECOND_COLUMN);

		// No weight is shown for fall-through; otherwise it is the persisted weight.
		if (!getModel().isFallThrough()) {
			JLabel infoLabelCompleted = PhaseSwingHelper.createJLabelMedium(
					getModel().getActualQtyForCurrentOSI().toString(), "Weight"); //$NON-NLS-1$

			add(infoLabelCompleted, PhaseColumnLayout.Column.THIRD_COLUMN);
		}
	}

	/**
	 * Creates the {@link JScalesControl} for displaying the scales.
	 *
	 * @param scales The scales control
	 * @return The scales panel.
	 */
	private JPanel createPanelScaleControl(Scales scales) {

		JPanel panel = PhaseSwingHelper.createPanel();


		panel.setLayout(new BorderLayout());
		// 9 px of padding on the left and right only.
		panel.setBorder(BorderFactory.createEmptyBorder(0, 9, 0, 9)); // the panel handles the border


		JScalesControl jsc = new JScalesControl();
		jsc.setFTPS40Behavior(true);
		jsc.setPreferredSize(new Dimension(976, 160));


		jsc.setScales(scales);

		// Order matters: the scales are set first, then permanent weighing starts, then the
		// nominal is sent, then the tare is applied.
		WDScalesHelper0610.startPermanentWeighing();

		getModel().setNominalWithTolerances();

		// The tare is null for quantity entry.
		jsc.setTare(getModel().getTare());

		panel.add(jsc, BorderLayout.CENTER);

		return panel;
	}

	/**
	 * @see com.talvaria.mes.apps.ebr.ifc.phase.IPhaseView#unregisterListeners()
	 */
	@Override
	public void unregisterListeners() {
		// The scales listener is removed before the base class unregisters its own listeners.
		unregisterScalesListener();
		super.unregisterListeners();
	}


	private void unregisterScalesListener() {
		if (scalesListener != null) {
			// If no scales are returned the listener reference is kept, so a later call can still
			// remove it.
			Scales scales = getModel().getAndConnectToSelectedScales();
			if (scales != null) {
				scales.removePropertyChangeListener(scalesListener);
				scalesListener = null;
			}
		}
	}

	/**
	 * Switch the phase to manual weigh & batch input mode
	 *
	 */
	public void switchToManualWeighInputMode() {
		unregisterScalesListener();
		if (weighModeUIHandler == null) {
			// Without a handler the label shows the model's stored weight instead of live
			// readings. getScaleWeight first checks for ACTIVE status.
			infoLabel.setText(getModel().getScaleWeight().toString());
		}
	}

	/**
	 * Switch the phase to read only mode if applicable
	 *
	 */
	public void switchToReadOnlyModeIfApplicable() {
		// Without a handler there is no input to block, so this does nothing.
		if (weighModeUIHandler != null) {
			weighModeUIHandler.blockInput();
		}
	}

	/**
	 * @see com.talvaria.mes.apps.ebr.ifc.phase.IPhaseView#getNavigatorInfoColumn()
	 */
	@Override
	protected String getNavigatorInfoColumn() {
		// Fall-through shows "---", no quantity shows an empty string, and otherwise the quantity
		// text is shown.
		return getModel().isFallThrough() ? "---" //$NON-NLS-1$
				: (getModel().getActualQtyForCurrentOSI() == null ? "" : getModel().getActualQtyForCurrentOSI() //$NON-NLS-1$
						.toString());
	}

}
