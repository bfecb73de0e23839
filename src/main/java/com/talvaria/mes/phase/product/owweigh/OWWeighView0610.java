/*
 * Builds the Swing panel for an open-weigh phase, picking one layout from the model's status
 * (preview, active, completed) and, when active, from its fall-through and prepare flags. The
 * normal active layout stacks three parts vertically: an info row, then either the mode handler's
 * input panel or a live scales control fed by a property-change listener, then a radio-button row
 * that picks prepare or continuous mode. Mode changes from those buttons, or from the model's
 * initial mode, go to registered operation-mode listeners and can add or remove the completion
 * signature panel. The scales listener is attached in createUIActive and detached by
 * unregisterListeners or by switching to manual input. infoLabel is created in createInfoPanel
 * before the listener or handler path touches it.
 */
package com.talvaria.mes.phase.product.owweigh;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.SwingPhasePanelFocusTraversalPolicy;
import com.talvaria.mes.apps.ebr.ifc.phase.uiextensions.PhaseUIExtensionsHelper;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout.Layout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.clientfw.pec.ifc.scalescontrol.JScalesControl;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.shared.product.wd.IDelegate0610;
import com.talvaria.mes.shared.product.wd.IWeighModeUIHandler0610;
import com.talvaria.mes.shared.product.wd.OWOperationMode0610;
import com.talvaria.mes.shared.product.wd.ScalesListener0610;
import com.talvaria.mes.shared.product.wd.WDOWAbstractWeighPhaseView0610;
import com.talvaria.mes.shared.product.wd.WDScalesHelper0610;
import com.talvaria.mes.shared.product.wd.radiobuttons.IRadioButtonListener0610;
import com.talvaria.mes.shared.product.wd.radiobuttons.RadioButtonConfigurationBuilder0610;
import com.talvaria.mes.shared.product.wd.radiobuttons.RadioButtonGroup0610;
import com.talvaria.scales.Scales;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.apache.commons.lang3.event.EventListenerSupport;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Weigh View of the Weigh Phase for Open Weigh (OW).
 *
 */
public class OWWeighView0610 extends WDOWAbstractWeighPhaseView0610<IOWWeighModel0610> {

  /**
   * Component name of the continuous radio button; BUTTON_MODE_MAP turns it into the CONTINUOUS
   * constant name when statusChanged reports it.
   */
  private static final String BUTTON_CONTINUOUS_NAME = "continuousButton";

  private static final String BUTTON_PREPARE_NAME = "prepareButton";

  /**
   * Label component names go to the radio button builder together with the localized texts below.
   */
  private static final String LABEL_PREPARE_NAME = "prepareLabel";

  private static final String LABEL_CONTINUOUS_NAME = "continuousLabel";

  protected static final Log LOGGER = LogFactory.getLog(OWWeighView0610.class);
  private static final long serialVersionUID = 1L;
  /**
   * Loaded once when the class loads and shared by every instance as the first-column icon.
   */
  private static final ImageIcon ICON = PCContext.getFunctions().getImage("ebr_wd_Weigh0610");

  public static final String MSG_PACK_WEIGH    = "wd_Weigh0610";
  public static final String MSG_PACK_OWEIGH   = "ow_Weigh0610";

  /**
   * Panel whose PhaseColumnLayout supplies the confirm button: the bottom radio row in the normal
   * active view, the view itself in the fall-through and prepare views, and null in preview and
   * completed, where getConfirmButton then returns null.
   */
  private JPanel confirmBtnPanel = null;
  /**
   * Non-null only while attached to the selected scales; unregisterScalesListener resets it to
   * null, so a second call does nothing.
   */
  private transient ScalesListener0610 scalesListener;
  private JLabel infoLabel = null;

  /**
   * Apache Commons proxy; fire() calls modeChanged on every listener currently registered.
   */
  private final EventListenerSupport<IOperationModeEventListener0610> operationModeListeners;
    
  /**
   * Mode whose button is preselected when the model is in none of prepare, weigh or pallet mode.
   */
  private final OWOperationMode0610 defaultOpMode = OWOperationMode0610.CONTINUOUS;
  
  /**
   * May be null, which selects the scales-control path in createUIActive and lets
   * switchToManualWeighInputMode write the weight into the labels.
   */
  private transient IWeighModeUIHandler0610 weighModeUIHandler;
  
  private final String prepareLabelText = I18nMessageUtility.getLocalizedMessage(MSG_PACK_OWEIGH, "prepare_mode");
  private final String weighLabelText = I18nMessageUtility.getLocalizedMessage(MSG_PACK_OWEIGH, "continuous_weigh_mode");

  /**
   * Inverse lookups. BUTTON_MODE_MAP gives the enum constant name that the listener parses with
   * valueOf, and MODE_BUTTON_MAP gives the button to preselect. WEIGH has no button, so neither
   * map holds it.
   */
  private static final Map<String, String> BUTTON_MODE_MAP;
  private static final Map<OWOperationMode0610, String> MODE_BUTTON_MAP;
  static {
    Map<String, String> map = new HashMap<>();
    map.put(BUTTON_PREPARE_NAME, OWOperationMode0610.PREPARE.name());
    map.put(BUTTON_CONTINUOUS_NAME, OWOperationMode0610.CONTINUOUS.name());
    BUTTON_MODE_MAP = Collections.unmodifiableMap(map);

    Map<OWOperationMode0610, String> map2 = new HashMap<>();
    map2.put(OWOperationMode0610.PREPARE, BUTTON_PREPARE_NAME);
    map2.put(OWOperationMode0610.CONTINUOUS, BUTTON_CONTINUOUS_NAME);
    MODE_BUTTON_MAP = Collections.unmodifiableMap(map2);
  }
  /**
   * Created only in the prepare-mode view and null elsewhere, hence the null check in
   * switchToManualWeighInputMode.
   */
  private JLabel weightLabel;
  /**
   * Set by prepareOperationButtons; null in views without the radio row.
   */
  private transient RadioButtonGroup0610 buttonsOfOperationMode;
  
  /**
   * View constructor.
   * @param delegate the delegate
   * @param modeHandler the weigh mode UI handler
   */
  protected OWWeighView0610(final IDelegate0610<IOWWeighModel0610> delegate, final IWeighModeUIHandler0610 modeHandler) {
    super(delegate);

    weighModeUIHandler = modeHandler;
    operationModeListeners = EventListenerSupport.create(IOperationModeEventListener0610.class);
  }

  /**
   * Register for operation mode changed notifications of UI elements.
   * @param listener non-null reference to a object which can be notified.
   */
  public void registerOperationModeListener(final IOperationModeEventListener0610 listener) {
    operationModeListeners.addListener(listener);
  }
  
  /**
   * Un-register from operation mode changed notifications of UI elements.
   * @param listener non-null reference to a object which can be notified.
   */
  public void unregisterOperationModeListener(final IOperationModeEventListener0610 listener) {
    operationModeListeners.removeListener(listener);
  }
  
  @Override
  protected JButton getConfirmButton() {
    // The cast holds because every value assigned to confirmBtnPanel is laid out by a
    // PhaseColumnLayout.
    return confirmBtnPanel == null ? null : ((PhaseColumnLayout) confirmBtnPanel.getLayout()).getConfirmButton();
  }
  
  @Override
  protected void createUI() {
    setOpaque(false);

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
    }
  }

  private void createUIPreview() {
    // Preview shows only the icon and the instruction text; no scales are connected.
    setLayout(new PhaseColumnLayout(this, Layout.LAYOUT_ICON_TWO_1ST_WIDER_COLUMN, getModel().getStatus()));
    add(new JLabel(ICON), PhaseColumnLayout.Column.FIRST_COLUMN);
    infoLabel = PhaseSwingHelper.createJLabelBig(getModel().getInstructionTextColumn1());
    add(infoLabel, PhaseColumnLayout.Column.SECOND_COLUMN);
  }
  
  private void setInitialWeighValue(final Scales scales) {

    // Offline scales leave the instruction text from createInfoPanel in place.
    if (scales.isOnline() ) {
      infoLabel.setText(JScalesControl.getDisplayString(scales, scales.getDisplayString()));
    } 
  }

  private void createUIActive() {

    // Fall-through is tested first, so a model flagged both fall-through and prepare gets the
    // fall-through view.
    if (getModel().isFallThrough()) {
      createUIActiveFallThrough();
      return;
    } 
    
    if (getModel().isOperationModePrepare()) {
      createUIActiveOperationModePrepare();
      return;
    }
 
    // Vertical stack order: info row, input or scales panel, then the radio and confirm row.
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    add(createInfoPanel());

    if (weighModeUIHandler != null) {
      // Overrides the right alignment set in createInfoPanel.
      infoLabel.setHorizontalAlignment(SwingConstants.LEFT);
      add(weighModeUIHandler.createInputPanel());
      
      // If the weigh (on the scales or some external input) was already done, then we must move quickly to the readonly view,
      // before the user can make choices
      if (getModel().getScaleValueEntered() != null) {
        weighModeUIHandler.syncModelDataToUI();
        switchToReadOnlyModeIfApplicable();
      }

      // Focus starts on the handler's chosen component; enabling the policy provider makes this
      // panel's policy govern its children.
      setFocusTraversalPolicy(new SwingPhasePanelFocusTraversalPolicy(weighModeUIHandler.getDefaultFocusComponent()));
      setFocusTraversalPolicyProvider(true);
    } else {
      // The listener is added before the initial value is read, so a weighing that arrives after
      // registration still reaches the label.
      Scales scales = getModel().getAndConnectToSelectedScales();
      // Listen for scales weighings and ensure prompt update of display
      scalesListener = new ScalesListener0610(infoLabel);
      scales.addPropertyChangeListener(scalesListener);

      setInitialWeighValue(scales);
      add(createPanelScaleControl(scales));

      // Check if manual entry of the weight is allowed.
      if (getModel().isManualWeighInputMode()) {
        // Detaches the listener that was just attached and writes the model's scale weight into
        // infoLabel instead.
        switchToManualWeighInputMode();
      }
    }
    
    // Building this row runs handleInitialOperationMode, which may already fire modeChanged.
    confirmBtnPanel = createConfirmBtnPanel();
    add(confirmBtnPanel);
    
    // Must follow createConfirmBtnPanel, because the radio group only exists once that row is
    // built.
    if (getModel().isBlockedByWarehouseError()) {
      diableButtonsOfOperationMode();  
    }

    configureConfirmButton();
    configureSignaturePanel();
  }
  
  private JPanel createInfoPanel() {
    JPanel panel = PhaseSwingHelper.createPanel(Layout.LAYOUT_ICON_TWO_1ST_WIDER_COLUMN, getModel().getStatus());
    panel.add(new JLabel(ICON), PhaseColumnLayout.Column.FIRST_COLUMN);
    infoLabel = PhaseSwingHelper.createJLabelBig(getModel().getInstructionTextColumn1());
    panel.add(infoLabel, PhaseColumnLayout.Column.SECOND_COLUMN);
    infoLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    
    // Drops the confirm area PhaseColumnLayout puts in this row, so the confirm button comes only
    // from the row built by createConfirmBtnPanel.
    panel.remove(((PhaseColumnLayout) panel.getLayout()).getConfirmPanel());
    return panel;
  }
  
  private JPanel createConfirmBtnPanel() {   
    JPanel panel = PhaseSwingHelper.createPanel(Layout.LAYOUT_ICON_TWO_1ST_WIDER_COLUMN, getModel().getStatus());
    JPanel radioPanel = prepareOperationButtons();
    panel.add(radioPanel, PhaseColumnLayout.Column.SECOND_COLUMN);
    
    return panel;
  }

  private JPanel prepareOperationButtons() {
    // Create radio buttons for the operation mode
    RadioButtonConfigurationBuilder0610 builder = new RadioButtonConfigurationBuilder0610();

    // Only prepare and continuous get buttons; WEIGH is set from the model, never chosen by the
    // user.
    builder.addButtonSpecification(BUTTON_PREPARE_NAME, LABEL_PREPARE_NAME, prepareLabelText)
           .addButtonSpecification(BUTTON_CONTINUOUS_NAME, LABEL_CONTINUOUS_NAME, weighLabelText);
    
    buttonsOfOperationMode = new RadioButtonGroup0610(builder, getModel().getStatus());
    JPanel radioPanel = buttonsOfOperationMode.createButtonGroupPanel();
    // The listener is registered before handleInitialOperationMode applies the starting selection.
    buttonsOfOperationMode.registerListener(new RadioButtonListener());

    handleInitialOperationMode(buttonsOfOperationMode, radioPanel);
    
    return radioPanel;
  }
  
  /**
   * Three cases. Prepare mode leaves the buttons visible but disabled and fires PREPARE. Weigh or
   * pallet weighing disables and hides them and fires WEIGH. Otherwise MODE_BUTTON_MAP maps
   * CONTINUOUS to "continuousButton", and that button is selected.
   */
  private void handleInitialOperationMode(final RadioButtonGroup0610 buttons, final JPanel radioPanel) {
    IOWWeighModel0610 model = getModel();
    if (model.isOperationModePrepare()) {
      buttons.disableButtons();
      operationModeListeners.fire().modeChanged(OWOperationMode0610.PREPARE);
      
    } else if (model.isOperationModeWeigh() || model.isPalletWeighing()) {
      buttons.disableButtons();
      radioPanel.setVisible(false);
      operationModeListeners.fire().modeChanged(OWOperationMode0610.WEIGH);
      
    } else {
      buttons.setButton(MODE_BUTTON_MAP.get(defaultOpMode));
    }
  }
  
  /**
   * The model's mode is read before listeners are told of the new one and serves as the old mode.
   * Example: old CONTINUOUS, user picks "prepareButton", map gives "PREPARE", valueOf gives
   * PREPARE, listeners fire, and the signature panel is removed.
   */
  private class RadioButtonListener implements IRadioButtonListener0610 {
    
    @Override
    public void statusChanged(final String isActive, final String wasActive) {
      OWOperationMode0610 owOperationMode = getModel().getOWOperationMode();
      
      // isActive must be one of the two button names; otherwise get returns null and valueOf
      // throws.
      OWOperationMode0610 mode = OWOperationMode0610.valueOf(BUTTON_MODE_MAP.get(isActive));
      operationModeListeners.fire().modeChanged(mode);
      
      switchCompletionSignaturePanel(owOperationMode, mode);
    }
  }

  /**
   * Only CONTINUOUS to PREPARE removes the signature panel and only PREPARE to CONTINUOUS adds it;
   * any other pair, including WEIGH, changes nothing.
   */
  private void switchCompletionSignaturePanel(final OWOperationMode0610 oldMode, final OWOperationMode0610 newMode) {
    if (oldMode.equals(OWOperationMode0610.CONTINUOUS) && newMode.equals(OWOperationMode0610.PREPARE)) {
      removeCompletionSignaturePanel(getDelegate().getExecutor());
    }
    
    if (oldMode.equals(OWOperationMode0610.PREPARE) && newMode.equals(OWOperationMode0610.CONTINUOUS)) {
      addCompletionSignaturePanel(getDelegate().getExecutor());
    }
  }
  
  private void createUIActiveFallThrough() {
    // We create here a "weight like view" for one step which directly throughgoes.
    setLayout(new PhaseColumnLayout(this, Layout.LAYOUT_ICON_TWO_1ST_WIDER_COLUMN, getModel().getStatus()));
    add(new JLabel(ICON), PhaseColumnLayout.Column.FIRST_COLUMN);
    JLabel label = PhaseSwingHelper.createJLabelMedium("", "InstructionText1");
    label.setText(I18nMessageUtility.getLocalizedMessage(MSG_PACK_WEIGH, "displayText_Completed"));
    add(label, PhaseColumnLayout.Column.SECOND_COLUMN);

    // The view's own PhaseColumnLayout provides the confirm button here.
    confirmBtnPanel = this;
    configureConfirmButton();
  }
  
  private void createUIActiveOperationModePrepare() {
    setLayout(new PhaseColumnLayout(this, Layout.LAYOUT_ICON_TWO_1ST_WIDER_COLUMN, getModel().getStatus()));
    add(new JLabel(ICON), PhaseColumnLayout.Column.FIRST_COLUMN);
    JLabel label = PhaseSwingHelper.createJLabelMedium("", "InstructionText1");
    label.setText(I18nMessageUtility.getLocalizedMessage(MSG_PACK_WEIGH, "displayText_Completed"));
    add(label, PhaseColumnLayout.Column.SECOND_COLUMN);
    
    // Show a zero weight in the unit of the tare or of the order step output
    weightLabel = PhaseSwingHelper.createJLabelMedium(MeasuredValueUtilities
        .createZero(getModel().isScalesEquipmentInUse() ? getModel().getTare().getUnitOfMeasure()
            : getModel().getUnitOfMeasureOfOrderStepOutput()).toString(), "Weight");
    add(weightLabel, PhaseColumnLayout.Column.THIRD_COLUMN);

    confirmBtnPanel = this;
    configureConfirmButton();
  }

  private void createUICompleted() {
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    JPanel panel = PhaseSwingHelper.createPanel(Layout.LAYOUT_ICON_TWO_1ST_WIDER_COLUMN, getModel().getStatus());
    add(panel);
    panel.add(new JLabel(ICON), PhaseColumnLayout.Column.FIRST_COLUMN);
    JLabel label = PhaseSwingHelper.createJLabelMedium("", "InstructionText1");
    label.setText(I18nMessageUtility.getLocalizedMessage(MSG_PACK_WEIGH, "displayText_Completed"));
    panel.add(label, PhaseColumnLayout.Column.SECOND_COLUMN);
    
    // Fall-through phases show no weight, matching the "---" navigator text.
    if (!getModel().isFallThrough()) {
      panel.add(PhaseSwingHelper.createJLabelMedium(getModel().getWeight().toString(), "Weight"), PhaseColumnLayout.Column.THIRD_COLUMN);
    }

    configureSignaturePanel();
  }

  private JPanel createPanelScaleControl(final Scales scales) {
    JPanel panelScales = PhaseSwingHelper.createPanel();
    panelScales.setLayout(new BorderLayout());
    panelScales.setBorder(BorderFactory.createEmptyBorder(0, 9, 0, 9));
    JScalesControl scalesCtrl = new JScalesControl();
    scalesCtrl.setFTPS40Behavior(true);
    scalesCtrl.setPreferredSize(new Dimension(976, 160));
    scalesCtrl.setScales(scales);
    
    // continuous weighing
    WDScalesHelper0610.startPermanentWeighing();

    // The model's nominal and tolerances are set before its tare is handed to the control.
    getModel().setNominalWithTolerances();
    scalesCtrl.setTare(getModel().getTare());

    panelScales.add(scalesCtrl, BorderLayout.CENTER);
    return panelScales;
  }

  @Override
  public void unregisterListeners() {
    // Scales listener is removed before the superclass releases its own listeners.
    unregisterScalesListener();
    super.unregisterListeners();
  }

  private void unregisterScalesListener() {

      if (scalesListener != null) {

         //unregister listeners
          Scales scales = getModel().getAndConnectToSelectedScales();

          if (scales != null && scalesListener != null) {
              scales.removePropertyChangeListener(scalesListener);
              scalesListener = null;
          }
      }
  }

  /**
   * The UI will be adapted to allow manual weigh value inputs during phase execution.
   */
  public void switchToManualWeighInputMode() {

    // Detaching first stops live weighings from overwriting the manually entered value shown
    // below.
    unregisterScalesListener();

    // If the weigh mode handler takes care of the UI part, leave it out here
    if (weighModeUIHandler == null) {
      
      if (infoLabel != null) {
        infoLabel.setText(getModel().getScaleWeight().toString());
      }
      if (weightLabel != null) {
        weightLabel.setText(getModel().getScaleWeight().toString());
      }
    }
    
  }
  
  public void switchToReadOnlyModeIfApplicable() {
    // Does nothing without a handler; the scales path has no read-only switch here.
    if (weighModeUIHandler != null) {
      weighModeUIHandler.blockInput();
    }
  }

  public void diableButtonsOfOperationMode() {
    // Does nothing in views that never built the radio row.
    if (buttonsOfOperationMode != null) {
      buttonsOfOperationMode.disableButtons();
    }
  }
  
  @Override
  protected String getNavigatorInfoColumn() {
    return getModel().isFallThrough() ? "---" : getModel().getWeight().toString();
  }
  
  private void configureSignaturePanel() {
    // The panel is shown for an active phase not in prepare mode, or for a completed phase whose
    // completion signature was given. A completed phase with no recorded signature gets none.
    if ((getModel().isPhaseActive() && !getModel().isOperationModePrepare())
        || (getModel().isPhaseCompleted() && PhaseUIExtensionsHelper.wasPhaseCompletionSignatureGiven(getDelegate().getExecutor()))) {
      addCompletionSignaturePanel(getDelegate().getExecutor());
    }
  }
}
