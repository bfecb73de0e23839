/*
 * Shows a modal form for entering or editing one bill-of-materials line: position, material,
 * weighing type, planned quantity and absolute and relative tolerances with units, and a comment.
 * A showDialog overload first stores an existing order step input, or a preset position and
 * material. initUI then builds every field into a GroupLayout, and initFieldValues fills them from
 * whatever was stored. When the material changes, refreshDialog reloads the part's defaults and
 * unit buttons, while the executor validates values on save and receives barcode scans. The
 * dialog's getters read the fields back as text or measured values.
 */
package com.talvaria.mes.phase.product.wdeditbom;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor.Status;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseDialog;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.SwingPhasePanelFocusTraversalPolicy;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.clientfw.commons.ifc.swing.BarcodeListenerSwingProxy;
import com.talvaria.mes.clientfw.commons.ifc.swing.GraphicalButton;
import com.talvaria.mes.clientfw.commons.ifc.swing.IBarcodeScannedListener;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.functional.BigDecimalUtilities;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.commons.shared.phase.components.swing.PhaseToggleUomButton0300;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingTypes;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.math.BigDecimal;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.GroupLayout.ParallelGroup;
import javax.swing.GroupLayout.SequentialGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Each field reference is assigned inside addInputLinePanel, so every getter and refreshDialog
 * need initUI to have run first; the three unit toggle buttons are swapped for new instances
 * whenever their unit source changes.
 */
public class EditBomDialog0200 extends PhaseDialog {
  private static final long serialVersionUID = 1L;

  protected static final Log LOGGER = LogFactory.getLog(EditBomDialog0200.class);

  /**
   * Horizontal space before the label column; together with the 9 px gaps between columns it sets
   * the left edge of every row.
   */
  private static final int LEFT_GAP = 24;
  /**
   * Space after the last row; TOP_GAP is the matching space before the first row.
   */
  private static final int BOTTOM_GAP = 24;
  private static final int TOP_GAP = 25;
  /**
   * Fixed size returned by getPreferredSize, whatever the dialog's content wants.
   */
  private static final Dimension DIALOG_DIMENSION = new Dimension(800, 580);
  /**
   * Every label gets this preferred size, and addToGroup pins min and max to it, so the label
   * column is 250 px wide and each row at least 40 px tall.
   */
  private static final Dimension LABEL_DIMENSION = new Dimension(250, 4*10);
  /**
   * Preferred size for every text field, likewise fixed by addToGroup, so the field column is 318
   * px wide.
   */
  private static final Dimension INPUT_FIELD_DIMENSION = new Dimension(318, 3*10);
  /**
   * Assigned whenever a newly chosen material passes validation in refreshDialog, replacing any
   * type loaded from an edited order step input.
   */
  public static final IMESChoiceElement DEFAULT_WEIGHING_MATERIAL_TYPE = EnumWeighingTypes.AUXILIARY;

  /**
   * Owns validation, barcode handling and the model that stores old and new material IDs; the
   * dialog calls it from the OK button, refreshDialog and the scan forwarder.
   */
  protected final RtPhaseExecutorWDEditBom0200 executor;
  /**
   * Registered when content is built and unregistered only by the close runnable, so scans reach
   * the dialog only while it is shown.
   */
  protected BarcodeListenerSwingProxy barcodeListenerProxy;
  
  /**
   * Preset position from showDialog(String) or showDialog(String, String); initFieldValues reads
   * it only when osi is null.
   */
  private String bomPos;
  private String materialId;
  /**
   * Order step input being edited; when set, initFieldValues loads all its values and ignores
   * bomPos and materialId, and refreshDialog keeps the quantities if the new material's unit is
   * convertible.
   */
  private OrderStepInput osi;

  private JTextField bomPosField;
  private JTextField materialIdField;
  private JTextField materialShortDescriptionField;
  /**
   * Weighing type shown read-only in weighingMaterialTypeField; getWeighingType returns this
   * object, not the field text.
   */
  private IMESChoiceElement weighingMaterialType;
  private JTextField weighingMaterialTypeField;
  private JTextField plannedQtyField;
  /**
   * The three toggle buttons are replaced by resetFieldValues and initFieldValues, so always read
   * them through these fields or their getters, never through a cached reference.
   */
  private PhaseToggleUomButton0300 plannedQtyUoM;
  private JTextField lowerTolAbsoluteField;
  private PhaseToggleUomButton0300 lowerToleranceAbsoluteUoM;
  private JTextField upperTolAbsoluteField;
  private PhaseToggleUomButton0300 upperToleranceAbsoluteUoM;
  private JTextField lowerTolRelativeField;
  private JTextField upperTolRelativeField;
  private JTextField commentLabelField;

  /**
   * Shared by initUI, which builds it, and by resetFieldValues and initFieldValues, which call
   * replace on it to swap unit buttons in place.
   */
  private GroupLayout layout;

  /**
   * Only stores the executor; no components exist until createContentWithMessage runs.
   */
  public EditBomDialog0200(RtPhaseExecutorWDEditBom0200 executor) {
    super(PhaseDialog.DialogType.PLAIN);

    this.executor = executor;
  }

  @Override
  public Dimension getPreferredSize() {
    return DIALOG_DIMENSION;
  }

  @Override
  protected void createContentWithMessage(String... message) {
    JPanel mainPanel = getMainPanel();
    mainPanel.setLayout(new BorderLayout());
    
    // Field creation in initUI must come before initFieldValues, because the fields it assigns are
    // the ones filled there.
    JPanel panel = createInputPanel(mainPanel);
    layout = new GroupLayout(panel);
    layout.setAutoCreateGaps(true);
    panel.setLayout(layout);
    initUI();
    initFieldValues();
    
    
    JPanel panel1 = createButtonPanel();
    // Save is built with the OK event, so it passes through the executor's validation in the close
    // runnable and gets a barcode type; Cancel closes at once.
    PhaseButton button = createButton(I18nMessageUtility.getLocalizedMessage("PhaseWDEditBom0200", "EditBomDialog_SaveButtonLabel"), PhaseDialog.DialogEvent.OK_OPTION);
    PhaseButton button1 = createButton(I18nMessageUtility.getLocalizedMessage("PhaseWDEditBom0200", "EditBomDialog_CancelButtonLabel"), PhaseDialog.DialogEvent.CANCEL_OPTION);
    // The empty border keeps the buttons 9 px from the bottom and right edges of the dialog.
    panel1.setBorder(BorderFactory.createEmptyBorder(0, 0, 9, 9));
    panel1.add(button);
    panel1.add(button1);
    mainPanel.add(panel1, "South");
    
    // With the panel as focus cycle root, Tab and focusNextComponent in refreshDialog cycle
    // through this dialog's fields only.
    mainPanel.setFocusCycleRoot(true);
    
    // The proxy listens on the main panel and passes each scan to BarcodeScanForwarder, which
    // forwards it to the executor.
    this.barcodeListenerProxy = new BarcodeListenerSwingProxy(mainPanel);
    this.barcodeListenerProxy.addBarcodeScannedListener(new BarcodeScanForwarder());
    this.barcodeListenerProxy.register();
  }

  private JPanel createInputPanel(JPanel mainPanel) {
    JPanel inputPanel = new JPanel();
    inputPanel.setOpaque(false);
    mainPanel.add(inputPanel, "Center");
    return inputPanel;
  }

  private JPanel createButtonPanel() {
    JPanel buttonPanel = new JPanel();
    buttonPanel.setOpaque(false);
    // The buttons sit at the right with 9 px gaps.
    buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, UIConstants.DEFAULT_GAP, UIConstants.DEFAULT_GAP));
    return buttonPanel;
  }


  /**
   * Returns null when the localized text is empty, so no button is made for an empty label; the
   * name "PhaseDialogButton" plus the event string identifies the button by its event.
   */
  private PhaseButton createButton(String text, final PhaseDialog.DialogEvent evt) {
    if (StringUtils.isEmpty(text)) {
      return null;
    } else {
      final Runnable r = getCloseDialogRunnable(evt);
      // Only the OK button is marked ActiveBarcode, so a barcode-driven confirm can only mean
      // save.
      PhaseButton button = new PhaseButton(evt == PhaseDialog.DialogEvent.OK_OPTION ? GraphicalButton.BarcodeType.ActiveBarcode : GraphicalButton.BarcodeType.NoBarcode);
      button.setText(text);
      button.setName("PhaseDialogButton" + evt.toString());
      button.setOpaque(false);
      // The click defers to the runnable from getCloseDialogRunnable, so the button and any other
      // caller share one close path.
      button.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent processEvent) {
          r.run();
        }
      });
      return button;
    }
  }

  /**
   * Passes null to the parent, so the preset values travel through the fields osi, bomPos and
   * materialId rather than through the argument.
   */
  public int showDialog() {
    return super.showDialog(null);
  }

  /**
   * Stored values are never cleared, so a later call on the same instance still sees earlier
   * settings.
   */
  public int showDialog(OrderStepInput osi) {
    this.osi = osi;
    return this.showDialog();
  }
  
  /**
   * Overrides the parent's string form to store the value as the BOM position; the parent then
   * gets null through showDialog().
   */
  @Override
  public int showDialog(String bomPos) {
    this.bomPos = bomPos;
    return this.showDialog();
  }
  
  public int showDialog(String bomPos, String materialId){
    this.bomPos = bomPos;
    this.materialId = materialId;
    return this.showDialog();
  }

  /**
   * For OK, the executor's checkAllEditBomDialogValues returning true keeps the dialog open with
   * the user's input; any other result, and every other event, closes it.
   */
  public Runnable getCloseDialogRunnable(final PhaseDialog.DialogEvent evt) {
    return new Runnable() {
      public void run() {
        if (PhaseDialog.DialogEvent.OK_OPTION.equals(evt)) {
          if(executor.checkAllEditBomDialogValues()){
            return;
          }
        }
        
        closeDialog(evt);
      }
      // Sets the result first, so showDialog's caller reads the chosen event's value once the
      // dialog is hidden.
      private void closeDialog(PhaseDialog.DialogEvent evt) {
        setDialogResult(evt.getValue());
        
        // Unregistering stops further scans from being forwarded after close; the null check
        // covers a close before content was built.
        if(EditBomDialog0200.this.barcodeListenerProxy != null){
          EditBomDialog0200.this.barcodeListenerProxy.unregister();
        }
         
        setVisible(false);
      }
    };
  }

  /**
   * Three column groups make the horizontal layout and one sequential group stacks the rows
   * vertically; each addInputLinePanel call places its components into both.
   */
  private void initUI() {
    // TRAILING lines up the labels along their right edge beside the fields.
    ParallelGroup labelGroup = layout.createParallelGroup(Alignment.TRAILING);
    ParallelGroup fieldGroup = layout.createParallelGroup();
    ParallelGroup uomGroup = layout.createParallelGroup();
    SequentialGroup inputLineGroup = layout.createSequentialGroup();
    
    // The second argument chooses ACTIVE or PREVIEW status; only description and weighing type are
    // PREVIEW, so the user cannot type into them.
    ParallelGroup bomPosition = addInputLinePanel(EditBomDialogInputType0200.BOM_POS, true, labelGroup, fieldGroup, null);
    inputLineGroup.addGap(TOP_GAP);
    inputLineGroup.addGroup(bomPosition);
    
    ParallelGroup materialId = addInputLinePanel(EditBomDialogInputType0200.MATERIAL_ID, true, labelGroup, fieldGroup, null);
    // A related gap with no upper bound between rows: components have fixed sizes, so extra dialog
    // height is spread over these gaps.
    inputLineGroup.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE);
    inputLineGroup.addGroup(materialId);
    
    ParallelGroup materialDescription = addInputLinePanel(EditBomDialogInputType0200.MATERIAL_DESCRIPTION, false, labelGroup, fieldGroup, null);
    inputLineGroup.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE);
    inputLineGroup.addGroup(materialDescription);
    
    ParallelGroup weighingType = addInputLinePanel(EditBomDialogInputType0200.WEIGHING_MATERIAL_TYPE, false, labelGroup, fieldGroup, null);
    inputLineGroup.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE);
    inputLineGroup.addGroup(weighingType);
    
    // Passing uomGroup gives this row a third column (unit toggle button or relative unit label);
    // rows passed null end at the field.
    ParallelGroup quantityGroup = addInputLinePanel(EditBomDialogInputType0200.PLANNED_QUANTITY, true, labelGroup, fieldGroup, uomGroup);
    inputLineGroup.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE);
    inputLineGroup.addGroup(quantityGroup);
    
    ParallelGroup lowerAbsoluteTolerance = addInputLinePanel(EditBomDialogInputType0200.LOWER_TOLERANCE_ABSOLUTE, true, labelGroup, fieldGroup, uomGroup);
    inputLineGroup.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE);
    inputLineGroup.addGroup(lowerAbsoluteTolerance);
    
    ParallelGroup upperAbsoluteTolerance = addInputLinePanel(EditBomDialogInputType0200.UPPER_TOLERANCE_ABSOLUTE, true, labelGroup, fieldGroup, uomGroup);
    inputLineGroup.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE);
    inputLineGroup.addGroup(upperAbsoluteTolerance);
    
    ParallelGroup lowerRelativeTolerance = addInputLinePanel(EditBomDialogInputType0200.LOWER_TOLERANCE_RELATIVE, true, labelGroup, fieldGroup, uomGroup);
    inputLineGroup.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE);
    inputLineGroup.addGroup(lowerRelativeTolerance);
    
    ParallelGroup upperRelativeTolerance = addInputLinePanel(EditBomDialogInputType0200.UPPER_TOLERANCE_RELATIVE, true, labelGroup, fieldGroup, uomGroup);
    inputLineGroup.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE);
    inputLineGroup.addGroup(upperRelativeTolerance);
    
    ParallelGroup comment = addInputLinePanel(EditBomDialogInputType0200.COMMENT, true, labelGroup, fieldGroup, null);
    inputLineGroup.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE);
    inputLineGroup.addGroup(comment);
    
    inputLineGroup.addGap(BOTTOM_GAP);
    
    // Row widths: 24 gap, label column, 9 gap, field column, 9 gap, unit column.
    layout.setHorizontalGroup(layout.createSequentialGroup()
        .addGap(LEFT_GAP)
        .addGroup(labelGroup)
        .addGap(9)
        .addGroup(fieldGroup)
        .addGap(9)
        .addGroup(uomGroup));
    layout.setVerticalGroup(inputLineGroup);
  }
  
  /**
   * Runs in one of two modes: material mode when the material field has focus, the dialog is not
   * yet visible or byMaterialId is set; otherwise it only moves focus forward.
   */
  public void refreshDialog(boolean byMaterialId) {
    String newMaterialId = materialIdField.getText();
    // Looked up before validation; used only on the valid branch.
    Part part = PCContext.getFunctions().getPart(newMaterialId);
    
    // material field focused, dialog not visible yet or explicit material refresh
    if(materialIdField.equals(getFocusedTextField()) || ! isVisible() || byMaterialId) {
      // check for valid material
      if(executor.checkMaterialEditBomDialogValues()) {
        // new material is not valid
        materialShortDescriptionField.setText(null);
        weighingMaterialType = null;
        weighingMaterialTypeField.setText(null);
        // For a new line the quantity fields and units return to defaults; when editing, they keep
        // their values.
        if (osi == null) {
          resetFieldValues(null);
        }
        materialIdField.requestFocus();
      }
      else {
        // new material is valid
        executor.checkMaterialTypeEditBomDialogValues();
        materialShortDescriptionField.setText(MESNamedUDAPart.getShortDescription(part));
        // A valid new material always gets the default type, whatever was stored before.
        this.weighingMaterialType = DEFAULT_WEIGHING_MATERIAL_TYPE;
        this.weighingMaterialTypeField.setText(this.weighingMaterialType.getLocalizedMessage());
        if (osi != null) {
          // Quantities entered in the old part's unit are kept only if they convert to the new
          // part's unit; otherwise every quantity and tolerance is blanked and all three buttons
          // switch to the new part's base unit.
          if (!OrderUtils.canConvert(MESNamedUDAPart.getUnitOfMeasure(osi.getPart()), MESNamedUDAPart.getUnitOfMeasure(part), part)) {
            // resetFieldValues builds buttons from the part and fills tolerance texts, which the
            // next lines then blank, so after an unconvertible change only the units remain from
            // the part.
            resetFieldValues(part);

            // reset UoM and Quantities
            UnitOfMeasure uom = MESNamedUDAPart.getUnitOfMeasure(part);
            plannedQtyField.setText(null);
            plannedQtyUoM.setUnitOfMeasure(uom);

            lowerTolAbsoluteField.setText(null);
            lowerToleranceAbsoluteUoM.setUnitOfMeasure(uom);

            upperTolAbsoluteField.setText(null);
            upperToleranceAbsoluteUoM.setUnitOfMeasure(uom);

            lowerTolRelativeField.setText(null);
            upperTolRelativeField.setText(null);
          }
        }
        else {
          // For a new line the part's own tolerances and units are always loaded.
          resetFieldValues(part);
        }
        plannedQtyField.requestFocus();
      }
    }
    else {
      // set focus to next field
      if(plannedQtyField.equals(getFocusedTextField())) {
        commentLabelField.requestFocus();
      }
      else if(lowerTolAbsoluteField.equals(getFocusedTextField())) {
        upperTolAbsoluteField.requestFocus();
      }
      else if(upperTolAbsoluteField.equals(getFocusedTextField())) {
        lowerTolRelativeField.requestFocus();
      }
      else {
        // Other fields, including lower relative tolerance, use the normal traversal order of the
        // dialog's policy.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().focusNextComponent();
      }
    }
  }

  /**
   * With null every unit is DEFAULT_UOM and every field is blank; with a part, units and tolerance
   * texts come from the part's own defaults, and planned quantity is always blank.
   */
  private void resetFieldValues(Part part) {
    IUnitOfMeasure plannedQtyUom = RtPhaseExecutorWDEditBom0200.DEFAULT_UOM;
    IUnitOfMeasure lowerTolerancAbsoluteUom = RtPhaseExecutorWDEditBom0200.DEFAULT_UOM;
    IUnitOfMeasure upperToleranceAbsoluteUom = RtPhaseExecutorWDEditBom0200.DEFAULT_UOM;

    String plannedQtyFieldText = null;
    String lowerToleranceAbsoluteFieldText = null;
    String upperToleranceAbsoluteFieldText = null;
    String lowerToleranceRelativeFieldText = null;
    String upperToleranceRelativeFieldText = null;

    if (part != null) {
      plannedQtyUom = MESNamedUDAPart.getUnitOfMeasure(part);
      // A tolerance stored on the part brings its own unit; without one, the button falls back to
      // the part's base unit.
      lowerTolerancAbsoluteUom = MESNamedUDAPart.getLowerToleranceAbsolute(part) != null ? MESNamedUDAPart.getLowerToleranceAbsolute(part).getUnitOfMeasure() : MESNamedUDAPart.getUnitOfMeasure(part);
      upperToleranceAbsoluteUom = MESNamedUDAPart.getUpperToleranceAbsolute(part) != null ? MESNamedUDAPart.getUpperToleranceAbsolute(part).getUnitOfMeasure() : MESNamedUDAPart.getUnitOfMeasure(part);
      plannedQtyFieldText = null;
      lowerToleranceAbsoluteFieldText = MESNamedUDAPart.getLowerToleranceAbsolute(part) != null ? BigDecimalUtilities.toStringAsDecimal(MESNamedUDAPart.getLowerToleranceAbsolute(part).getValue()) : null;
      upperToleranceAbsoluteFieldText = MESNamedUDAPart.getUpperToleranceAbsolute(part) != null ? BigDecimalUtilities.toStringAsDecimal(MESNamedUDAPart.getUpperToleranceAbsolute(part).getValue()) : null;
      lowerToleranceRelativeFieldText = MESNamedUDAPart.getLowerToleranceRelative(part) != null ? BigDecimalUtilities.toStringAsDecimal(MESNamedUDAPart.getLowerToleranceRelative(part).getValue()) : null;
      upperToleranceRelativeFieldText = MESNamedUDAPart.getUpperToleranceRelative(part) != null ? BigDecimalUtilities.toStringAsDecimal(MESNamedUDAPart.getUpperToleranceRelative(part).getValue()) : null;
    }

    // plannedQty
    plannedQtyField.setText(plannedQtyFieldText);
    // A new button is made rather than the old one's unit changed, since the part form lists the
    // part's units and the single-unit form is used when there is none.
    PhaseToggleUomButton0300 phaseToggleUomButton;
    if (part == null) {
      phaseToggleUomButton = new PhaseToggleUomButton0300("PhaseDialogButton_PlannedQtyUoM", plannedQtyUom, IPhaseExecutor.Status.ACTIVE, true);
    } else {
      // Built from the part, then forced to the chosen unit, so it starts on the part's or
      // tolerance's unit rather than the button's default.
      phaseToggleUomButton = new PhaseToggleUomButton0300("PhaseDialogButton_PlannedQtyUoM", part, IPhaseExecutor.Status.ACTIVE, true);
      phaseToggleUomButton.setUnitOfMeasure(plannedQtyUom);
    }
    StyleSheetUtility.style(phaseToggleUomButton.getButton());
    // replace swaps the old button for the new one in the same GroupLayout slots, both column and
    // row; the field is updated after, so the next replace finds the button now in the layout.
    layout.replace(plannedQtyUoM.getButton(), phaseToggleUomButton.getButton());
    this.plannedQtyUoM = phaseToggleUomButton;

    // lowerTolerance
    lowerTolAbsoluteField.setText(lowerToleranceAbsoluteFieldText);
    // Here buttons are always ACTIVE, even where the first ones were created with PREVIEW status.
    if (part == null) {
      phaseToggleUomButton = new PhaseToggleUomButton0300("PhaseDialogButton_LowerToleranceAbsoluteUoM", lowerTolerancAbsoluteUom, IPhaseExecutor.Status.ACTIVE, true);
    } else {
      phaseToggleUomButton = new PhaseToggleUomButton0300("PhaseDialogButton_LowerToleranceAbsoluteUoM", part, IPhaseExecutor.Status.ACTIVE, true);
      phaseToggleUomButton.setUnitOfMeasure(lowerTolerancAbsoluteUom);
    }
    StyleSheetUtility.style(phaseToggleUomButton.getButton());
    layout.replace(lowerToleranceAbsoluteUoM.getButton(), phaseToggleUomButton.getButton());
    this.lowerToleranceAbsoluteUoM = phaseToggleUomButton;

    // upperTolerance
    upperTolAbsoluteField.setText(upperToleranceAbsoluteFieldText);
    if (part == null) {
      phaseToggleUomButton = new PhaseToggleUomButton0300("PhaseDialogButton_UpperToleranceAbsoluteUoM", upperToleranceAbsoluteUom, IPhaseExecutor.Status.ACTIVE, true);
    } else {
      phaseToggleUomButton = new PhaseToggleUomButton0300("PhaseDialogButton_UpperToleranceAbsoluteUoM", part, IPhaseExecutor.Status.ACTIVE, true);
      phaseToggleUomButton.setUnitOfMeasure(upperToleranceAbsoluteUom);
    }
    StyleSheetUtility.style(phaseToggleUomButton.getButton());
    layout.replace(upperToleranceAbsoluteUoM.getButton(), phaseToggleUomButton.getButton());
    this.upperToleranceAbsoluteUoM = phaseToggleUomButton;

    // Relative tolerances have a fixed unit label, so only their text is set.
    lowerTolRelativeField.setText(lowerToleranceRelativeFieldText);
    upperTolRelativeField.setText(upperToleranceRelativeFieldText);
  }

  
  /**
   * Raw text of the position field; empty text is returned unchanged, unlike the tolerance text
   * getters.
   */
  public String getBomPosition() {
	return bomPosField.getText();
  }
  
  /**
   * Looks the part up again from the current material text on every call, so it reflects edits
   * made since the last refresh.
   */
  public Part getPart() {
	return PCContext.getFunctions().getPart(materialIdField.getText());
  }
  
  public IMESChoiceElement getWeighingType(){
    return weighingMaterialType;
  }
  
  /**
   * Null when the field is empty or not a valid decimal; otherwise the number in the button's
   * current unit.
   */
  public MeasuredValue getPlannedQuantity() {
    return getQuantity(plannedQtyField, plannedQtyUoM.getUnitOfMeasure());
  }
  
  /**
   * The *FieldValue getters turn empty text into null so callers can tell blank from entered; the
   * MeasuredValue getters also parse.
   */
  public String getUpperToleranceAbsoluteFieldValue(){
     return StringUtils.isEmpty(upperTolAbsoluteField.getText())?null:upperTolAbsoluteField.getText();
  }
  
  public MeasuredValue getUpperToleranceAbsolute() {
    return getQuantity(upperTolAbsoluteField, upperToleranceAbsoluteUoM.getUnitOfMeasure());
  }

  public String getLowerToleranceAbsoluteFieldValue(){
    return StringUtils.isEmpty(lowerTolAbsoluteField.getText())?null:lowerTolAbsoluteField.getText();
 }

  public MeasuredValue getLowerToleranceAbsolute() {
    return getQuantity(lowerTolAbsoluteField, lowerToleranceAbsoluteUoM.getUnitOfMeasure());
  }
  
  public String getUpperToleranceRelativeFieldValue(){
    return StringUtils.isEmpty(upperTolRelativeField.getText())?null:upperTolRelativeField.getText();
  }
  
  /**
   * Relative tolerances always use RELATIVE_TOLERANCE_UOM, as no toggle button exists for them.
   */
  public MeasuredValue getUpperToleranceRelative() {
    return getQuantity(upperTolRelativeField, RtPhaseExecutorWDEditBom0200.RELATIVE_TOLERANCE_UOM);
  }

  public String getLowerToleranceRelativeFieldValue(){
    return StringUtils.isEmpty(lowerTolRelativeField.getText())?null:lowerTolRelativeField.getText();
  }
  
  public MeasuredValue getLowerToleranceRelative() {
    return getQuantity(lowerTolRelativeField, RtPhaseExecutorWDEditBom0200.RELATIVE_TOLERANCE_UOM);
  }
  
  public String getComment() {
    return commentLabelField.getText();
  }

  /**
   * Null for null or empty text and for text that fromStringAsDecimal rejects with either
   * exception; so a null return cannot tell a blank field from a bad entry.
   */
  private MeasuredValue getQuantity(JTextField textField, IUnitOfMeasure uom) {
    BigDecimal quantity = BigDecimal.valueOf(0);
    String sQuantity = textField.getText();
    if(sQuantity != null && sQuantity.isEmpty() == false) {
      try {
        quantity = BigDecimalUtilities.fromStringAsDecimal(textField.getText());
        return MeasuredValueUtilities.createMV(quantity, uom);
      }
      catch(NumberFormatException ex) {
        return null;
      }
      catch (ParseException e) {
        return null;
      }
    }
    return null;
  }

  /**
   * Adds each component twice: to its column group for horizontal position and to the row's
   * BASELINE group for vertical position, as GroupLayout needs every component in both dimensions.
   */
  private ParallelGroup addInputLinePanel(EditBomDialogInputType0200 inputType
      , boolean active, ParallelGroup labelGroup, ParallelGroup fieldGroup, ParallelGroup uomGroup) {
    // The true flag makes components in the row align on their baselines, so label, field and unit
    // share a text line.
    ParallelGroup inputGroup = layout.createParallelGroup(Alignment.BASELINE, true);
    addLabel(inputType.getLabel(), inputType.getControlName(), labelGroup, inputGroup);
    JTextField textField = null;
    
    switch(inputType) {
    case BOM_POS : {
      // Numeric touch field for the position; the status only chooses between editable and
      // preview.
      textField = PhaseSwingHelper.createNumericTouchField(active ? Status.ACTIVE : Status.PREVIEW, inputType.getLabel());
      // Entries are right-aligned.
      textField.setHorizontalAlignment(SwingConstants.RIGHT);
      textField.setName(textField.getName() + inputType.getControlName());
      this.bomPosField = textField;
      // This policy is installed only while building the BOM position row and is built around that
      // field; setFocusTraversalPolicyProvider makes the panel's traversal follow it.
      this.getMainPanel().setFocusTraversalPolicy(new SwingPhasePanelFocusTraversalPolicy(this.bomPosField));
      this.getMainPanel().setFocusTraversalPolicyProvider(true);
      
      break;
    }
    case MATERIAL_ID : {
      textField=PhaseSwingHelper.createAlphaNumericTouchField(active ? Status.ACTIVE : Status.PREVIEW, inputType.getLabel());
      textField.setHorizontalAlignment(SwingConstants.RIGHT);
      textField.setName(textField.getName() + inputType.getControlName());      
      this.materialIdField = textField;
      // The listener compares the material ID at focus gain and loss through the executor's model
      // and refreshes only on a change.
      materialIdField.addFocusListener( new MyFocusListener(executor.getModel()));
      break;
    }
    case MATERIAL_DESCRIPTION : {
      textField = PhaseSwingHelper.createAlphaNumericTouchField(active ? Status.ACTIVE : Status.PREVIEW, inputType.getLabel());
      textField.setHorizontalAlignment(SwingConstants.RIGHT);
      textField.setName(textField.getName() + inputType.getControlName());
      this.materialShortDescriptionField = textField;
      break;
    }
    case WEIGHING_MATERIAL_TYPE : {
      textField = PhaseSwingHelper.createAlphaNumericTouchField(active ? Status.ACTIVE : Status.PREVIEW, inputType.getLabel());
      textField.setHorizontalAlignment(SwingConstants.RIGHT);
      textField.setName(textField.getName() + inputType.getControlName());
      this.weighingMaterialTypeField = textField;
      break;
    }
    case PLANNED_QUANTITY : {
      textField=PhaseSwingHelper.createNumericTouchField(active ? Status.ACTIVE : Status.PREVIEW, inputType.getLabel());
      textField.setHorizontalAlignment(SwingConstants.RIGHT);
      textField.setName(textField.getName() + inputType.getControlName());
      this.plannedQtyField = textField;
      // Without a unit column no button is created, and any later getter or replace on it would
      // have nothing to use; initUI always passes uomGroup for these rows.
      if(uomGroup != null) {
        // Starts on DEFAULT_UOM; resetFieldValues or initFieldValues replace it with a part-based
        // button once a material is known.
        this.plannedQtyUoM = new PhaseToggleUomButton0300("PhaseDialogButton_PlannedQtyUoM", RtPhaseExecutorWDEditBom0200.DEFAULT_UOM, active ? Status.ACTIVE : Status.PREVIEW, true);
        addToGroup(uomGroup, this.plannedQtyUoM.getButton());
        addToGroup(inputGroup, this.plannedQtyUoM.getButton());
      }
      break;
    }
    case LOWER_TOLERANCE_ABSOLUTE : {
      textField=PhaseSwingHelper.createNumericTouchField(active ? Status.ACTIVE : Status.PREVIEW, inputType.getLabel());
      textField.setHorizontalAlignment(SwingConstants.RIGHT);
      textField.setName(textField.getName() + inputType.getControlName());
      this.lowerTolAbsoluteField = textField;
      if(uomGroup != null) {
        this.lowerToleranceAbsoluteUoM = new PhaseToggleUomButton0300("PhaseDialogButton_LowerToleranceAbsoluteUoM", RtPhaseExecutorWDEditBom0200.DEFAULT_UOM, active ? Status.ACTIVE : Status.PREVIEW, true);
        addToGroup(uomGroup, this.lowerToleranceAbsoluteUoM.getButton());
        addToGroup(inputGroup, this.lowerToleranceAbsoluteUoM.getButton());
      }
      break;
    }
    case UPPER_TOLERANCE_ABSOLUTE : {
      textField=PhaseSwingHelper.createNumericTouchField(active ? Status.ACTIVE : Status.PREVIEW, inputType.getLabel());
      textField.setHorizontalAlignment(SwingConstants.RIGHT);
      textField.setName(textField.getName() + inputType.getControlName());
      this.upperTolAbsoluteField = textField;
      if(uomGroup != null) {
        this.upperToleranceAbsoluteUoM = new PhaseToggleUomButton0300("PhaseDialogButton_UpperToleranceAbsoluteUoM", RtPhaseExecutorWDEditBom0200.DEFAULT_UOM, active ? Status.ACTIVE : Status.PREVIEW, true);
        addToGroup(uomGroup, this.upperToleranceAbsoluteUoM.getButton());
        addToGroup(inputGroup, this.upperToleranceAbsoluteUoM.getButton());
      }
      break;
    }
    case LOWER_TOLERANCE_RELATIVE : {
      textField=PhaseSwingHelper.createNumericTouchField(active ? Status.ACTIVE : Status.PREVIEW, inputType.getLabel());
      textField.setHorizontalAlignment(SwingConstants.RIGHT);
      textField.setName(textField.getName() + inputType.getControlName());
      this.lowerTolRelativeField = textField;
      if(uomGroup != null) {
        // The label shows the fixed symbol of RELATIVE_TOLERANCE_UOM, keeping the unit column
        // aligned with the toggle buttons above it.
        JLabel textArea = PhaseSwingHelper.createJLabel(RtPhaseExecutorWDEditBom0200.RELATIVE_TOLERANCE_UOM.getSymbol());
        textArea.setName("PhaseDialogTextArea" + textArea.getName());
        textArea.setHorizontalAlignment(SwingConstants.LEFT);
        textArea.setVerticalAlignment(SwingConstants.CENTER);
        addToGroup(uomGroup, textArea);
        addToGroup(inputGroup, textArea);
      }
      break;
    }
    case UPPER_TOLERANCE_RELATIVE : {
      textField=PhaseSwingHelper.createNumericTouchField(active ? Status.ACTIVE : Status.PREVIEW, inputType.getLabel());
      textField.setHorizontalAlignment(SwingConstants.RIGHT);
      textField.setName(textField.getName() + inputType.getControlName());
      this.upperTolRelativeField = textField;
      if(uomGroup != null) {
        JLabel textArea = PhaseSwingHelper.createJLabel(RtPhaseExecutorWDEditBom0200.RELATIVE_TOLERANCE_UOM.getSymbol());
        textArea.setName("PhaseDialogTextArea" + textArea.getName());
        textArea.setHorizontalAlignment(SwingConstants.LEFT);
        textArea.setVerticalAlignment(SwingConstants.CENTER);
        addToGroup(uomGroup, textArea);
        addToGroup(inputGroup, textArea);
      }
      break;
    }
    case COMMENT : {
      textField=PhaseSwingHelper.createAlphaNumericTouchField(active ? Status.ACTIVE : Status.PREVIEW, inputType.getLabel());
      textField.setHorizontalAlignment(SwingConstants.RIGHT);
      textField.setName(textField.getName() + inputType.getControlName());
      this.commentLabelField = textField;
      break;
    }}
    
    // textField is null only for an input type no case handles; then the row holds just its label.
    if(textField != null) {
      textField.setPreferredSize(INPUT_FIELD_DIMENSION);
      addToGroup(fieldGroup, textField);
      addToGroup(inputGroup, textField);
    }
    
    return inputGroup;
  }
  
  /**
   * The label name joins "PhaseDialogTextArea", the helper's name and the control name, so each
   * row's label has a distinct name.
   */
  private javax.swing.JLabel addLabel(String labelText, String controlName, ParallelGroup labelGroup, ParallelGroup inputGroup) {
    javax.swing.JLabel label = PhaseSwingHelper.createJLabel(labelText);
    label.setName("PhaseDialogTextArea" + label.getName().concat(controlName));
    label.setHorizontalAlignment(SwingConstants.LEFT);
    label.setVerticalAlignment(SwingConstants.CENTER);
    label.setPreferredSize(LABEL_DIMENSION);
    addToGroup(labelGroup, label);
    addToGroup(inputGroup, label);
    return label;
  }
  
  private void addToGroup(ParallelGroup group, JComponent component) {
    // The minimum and maximum are pinned to the preferred size, so components never stretch or
    // shrink.
    group.addComponent(component, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
  }
  
  /**
   * Either loads an existing order step input in full or applies the preset position and material;
   * both paths set initial focus.
   */
  private void initFieldValues() {
    
    // load the values of the order step input to edit
    if(osi != null){
      bomPosField.setText(MESNamedUDAOrderStepInput.getPosition(osi));
      // Uses the part's number, so getPart finds the same part again from this field.
      materialIdField.setText(osi.getPart().getPartNumber());
      materialShortDescriptionField.setText(MESNamedUDAPart.getShortDescription(osi.getPart()));
      this.weighingMaterialType = MESNamedUDAOrderStepInput.getWeighingType(osi);
      // The stored weighing type is shown as is and is replaced only if the material is later
      // changed.
      this.weighingMaterialTypeField.setText(this.weighingMaterialType.getLocalizedMessage());
      plannedQtyField.setText(osi.getPlannedQuantity() != null ? BigDecimalUtilities.toStringAsDecimal(osi.getPlannedQuantity().getValue()) : null);
  
      // Each unit button is built from the line's part and set to the stored value's unit when one
      // exists, else it keeps the part-based button's own starting unit.
      PhaseToggleUomButton0300 phaseToggleUomButton = new PhaseToggleUomButton0300("PhaseDialogButton_PlannedQtyUoM", osi.getPart(), IPhaseExecutor.Status.ACTIVE, true);
      if(osi.getPlannedQuantity() != null) {
        phaseToggleUomButton.setUnitOfMeasure(osi.getPlannedQuantity().getUnitOfMeasure());
      }
      StyleSheetUtility.style(phaseToggleUomButton.getButton());
      // Same in-place swap as in resetFieldValues: the original DEFAULT_UOM buttons from initUI
      // are replaced.
      layout.replace(plannedQtyUoM.getButton(), phaseToggleUomButton.getButton());
      this.plannedQtyUoM = phaseToggleUomButton;
      
      lowerTolAbsoluteField.setText(MESNamedUDAOrderStepInput.getLowerToleranceAbsolute(osi) != null ? BigDecimalUtilities.toStringAsDecimal(MESNamedUDAOrderStepInput.getLowerToleranceAbsolute(osi).getValue()) : null);
      phaseToggleUomButton = new PhaseToggleUomButton0300("PhaseDialogButton_LowerToleranceAbsoluteUoM", osi.getPart(), IPhaseExecutor.Status.ACTIVE, true);
      if(MESNamedUDAOrderStepInput.getLowerToleranceAbsolute(osi) != null) {
        phaseToggleUomButton.setUnitOfMeasure(MESNamedUDAOrderStepInput.getLowerToleranceAbsolute(osi).getUnitOfMeasure());
      }
      StyleSheetUtility.style(phaseToggleUomButton.getButton());
      layout.replace(lowerToleranceAbsoluteUoM.getButton(), phaseToggleUomButton.getButton());
      this.lowerToleranceAbsoluteUoM = phaseToggleUomButton;
      
      upperTolAbsoluteField.setText(MESNamedUDAOrderStepInput.getUpperToleranceAbsolute(osi) != null ? BigDecimalUtilities.toStringAsDecimal(MESNamedUDAOrderStepInput.getUpperToleranceAbsolute(osi).getValue()) : null);
      phaseToggleUomButton = new PhaseToggleUomButton0300("PhaseDialogButton_UpperToleranceAbsoluteUoM", osi.getPart(), IPhaseExecutor.Status.ACTIVE, true);
      if(MESNamedUDAOrderStepInput.getUpperToleranceAbsolute(osi) != null) {
        phaseToggleUomButton.setUnitOfMeasure(MESNamedUDAOrderStepInput.getUpperToleranceAbsolute(osi).getUnitOfMeasure());
      }
      StyleSheetUtility.style(phaseToggleUomButton.getButton());
      layout.replace(upperToleranceAbsoluteUoM.getButton(), phaseToggleUomButton.getButton());
      this.upperToleranceAbsoluteUoM = phaseToggleUomButton;
      
      lowerTolRelativeField.setText(MESNamedUDAOrderStepInput.getLowerToleranceRelative(osi) != null ? BigDecimalUtilities.toStringAsDecimal(MESNamedUDAOrderStepInput.getLowerToleranceRelative(osi).getValue()) : null);   
      upperTolRelativeField.setText(MESNamedUDAOrderStepInput.getUpperToleranceRelative(osi) != null ? BigDecimalUtilities.toStringAsDecimal(MESNamedUDAOrderStepInput.getUpperToleranceRelative(osi).getValue()) : null);
      commentLabelField.setText(MESNamedUDAOrderStepInput.getPrintLabelComment(osi));
  
      // Editing starts at the quantity, since position and material are already filled.
      plannedQtyField.requestFocus();
    }
    else {
      // load predefined values
      if(bomPos != null) {
        bomPosField.setText(bomPos);
        materialIdField.requestFocus();
      }
      // Applied after the position, so its focus request wins; refreshDialog(true) checks the
      // material and fills description, type and part defaults before the dialog appears.
      if(materialId != null) {
        materialIdField.setText(materialId);
        materialIdField.requestFocus();
        this.refreshDialog(true);
      }
    }
  }
  
  public PhaseToggleUomButton0300 getPlannedQtyUoM() {
    return this.plannedQtyUoM;
  }

  public PhaseToggleUomButton0300 getLowerToleranceAbsoluteUoM() {
    return lowerToleranceAbsoluteUoM;
  }

  public PhaseToggleUomButton0300 getUpperToleranceAbsoluteUoM() {
    return upperToleranceAbsoluteUoM;
  }
  public OrderStepInput getOsi() {
    return osi;
  }
  
  /**
   * Keeps the old and new material ID on the executor's model, so the model and refreshDialog see
   * the same values.
   */
  private class MyFocusListener implements FocusListener{
    private RtPhaseModelWDEditBom0200 model;
    public MyFocusListener(RtPhaseModelWDEditBom0200 model){
      this.model = model;
    }
    
    @Override
    public void focusGained(FocusEvent e) {
      if(e.getComponent() != null){
        // Records the ID as focus arrives; an empty field records an empty string, not null.
        model.setOldMaterialId(((JTextField)e.getComponent()).getText());
      }
    }

    @Override
    public void focusLost(FocusEvent e) {
      if(e.getComponent() != null){
        model.setNewMaterialId(((JTextField)e.getComponent()).getText());
      }
      
      // Refreshes only when the ID changed, e.g. old "A1" and new "A2" refreshes, while leaving
      // "A1" unchanged does not; if no old ID was ever recorded, nothing happens.
      if(model.getOldMaterialId() != null && ! model.getOldMaterialId().equals(model.getNewMaterialId())){
        refreshDialog(true);
      }
    }
  }

  /**
   * Checks only the editable fields in a fixed order; description and weighing type are never
   * returned, so focus there gives null and refreshDialog moves focus on normally.
   */
  public JTextField getFocusedTextField() {
    if(bomPosField.hasFocus()) {
      return bomPosField;
    }
    else if(materialIdField.hasFocus()) {
      return materialIdField;
    }
    else if(plannedQtyField.hasFocus()) {
      return plannedQtyField;
    }
    else if(lowerTolAbsoluteField.hasFocus()) {
      return lowerTolAbsoluteField;
    }
    else if(upperTolAbsoluteField.hasFocus()) {
      return upperTolAbsoluteField;
    }
    else if(lowerTolRelativeField.hasFocus()) {
      return lowerTolRelativeField;
    }
    else if(upperTolRelativeField.hasFocus()) {
      return upperTolRelativeField;
    }
    else if(commentLabelField.hasFocus()) {
      return commentLabelField;
    }
    else {
      return null;
    }
  }
  
  /**
   * Scans go to the executor only while its edit dialog has window focus; other scans are dropped.
   */
  class BarcodeScanForwarder implements IBarcodeScannedListener {
    public void barcodeScanned(final String barcode) {
      if (EditBomDialog0200.this.executor.getEditBomDialog().isFocused()) {
        // Deferred onto the Swing event thread, as handleBarcode may update these Swing fields.
        SwingUtilities.invokeLater(new Runnable(){
          public void run(){
            try{
              EditBomDialog0200.this.executor.handleBarcode(barcode);
            }
            catch (RuntimeException exception){
              // The problem is reported through the shared exception handler first, then rethrown
              // so the event thread still sees it.
              IExceptionHandler exceptionHandler = ServiceFactory.getService(IExceptionHandler.class);
              exceptionHandler.handleUnexpectedProblem(exception);
              throw exception;
            }
          }
        });
      }
    }
  }
}
