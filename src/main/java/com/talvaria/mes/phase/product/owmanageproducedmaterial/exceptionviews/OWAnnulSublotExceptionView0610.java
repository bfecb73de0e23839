/*
 * Exception view that lets the operator annul prepared sublots, either one sublot identified by
 * its id or all of them. The static factory sets the annul identification context, then builds the
 * panel from top to bottom: the instruction text and id field go North, the grid of PREPARED
 * sublots goes in the centre, and the mode radio buttons and confirm button go South. Choosing a
 * radio button switches the model's mode and enables or clears the field. Pressing confirm fires
 * ANNUL_PREPARED_SUBLOT on the hosting view, with the identification model as the new value.
 */
package com.talvaria.mes.phase.product.owmanageproducedmaterial.exceptionviews;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.phase.product.owmanageproducedmaterial.OWManProdMatIdentificationContext0610;
import com.talvaria.mes.services.inventory.ifc.SublotOutputStatus;
import com.talvaria.mes.shared.product.wd.radiobuttons.IRadioButtonListener0610;
import com.talvaria.mes.shared.product.wd.radiobuttons.RadioButtonConfigurationBuilder0610;
import com.talvaria.mes.shared.product.wd.radiobuttons.RadioButtonGroup0610;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EnumSet;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class OWAnnulSublotExceptionView0610
  extends AbstractIdentificationWithGridExceptionView0610<AnnulSublotIdentificationModel0610>
{
  private static final String ANNUL_PREPARED_ITEMS_MSGID = "AnnulPreparedItemsExceptionTxt";
  private static final String ANNUL_PREPARED_ITEMS_CONFIRM_BUTTON_NAME = "AnnulPreparedSublotsConfirmButton";
  /**
   * Property name of the event fired on confirm; the action listener passes the same literal.
   */
  public static final String ANNUL_PREPARED_SUBLOT = "ANNUL_PREPARED_SUBLOT";
  private static final String BUTTON_IDENT_SINGLE = "buttonAnnulSingle";
  private static final String BUTTON_IDENT_ALL = "buttonAnnulAll";
  
  /**
   * Private, so instances come only from the factory, which sets the context and builds the panel.
   */
  private OWAnnulSublotExceptionView0610(OWManProdMatExceptionView0610 pExceptionView)
  {
    super(pExceptionView);
  }
  
  /**
   * Overrides the base factory so identificationModel really is the annul subtype that the mode
   * methods need.
   */
  protected AnnulSublotIdentificationModel0610 createIdentificationModel()
  {
    return new AnnulSublotIdentificationModel0610(edtSublotId);
  }
  
  // The identification context only applies when a single sublot is annulled.
  public OWManProdMatIdentificationContext0610 getIdentificationContext()
  {
    return identificationModel.isAnnulModeSingle() ? super.getIdentificationContext() : null;
  }
  
  /**
   * The instruction panel is built first because it creates edtSublotId and the identification
   * model, which the grid step and the radio listener and confirm action later dereference.
   */
  public static AbstractUsertriggeredExceptionView0610 createUserTriggeredExceptionView(OWManProdMatExceptionView0610 pExceptionView)
  {
    OWAnnulSublotExceptionView0610 view = new OWAnnulSublotExceptionView0610(pExceptionView);
    view.setIdentificationContext(OWManProdMatIdentificationContext0610.AnnulPreparedSublotAndContainer);
    
    JPanel panel = view.createUsertriggeredExceptionPanel();
    // BorderLayout replaces the helper's layout; createGridPanel adds the grid without a
    // constraint, so it lands in the centre.
    panel.setLayout(new BorderLayout());
    
    view.createInstructionTextPanelForAnnulPreparedSublots(panel);
    
    view.createGridPanel(panel, "AnnulTable");
    
    view.createConfirmButtonPanelForAnullPreparedSublots(panel);
    
    return view;
  }
  
  private void createInstructionTextPanelForAnnulPreparedSublots(JPanel pExceptionPanel)
  {
    // The confirm area of this header panel's layout is emptied below, so the confirm control
    // appears only in the South panel.
    JPanel labelSublotIdPanel = PhaseSwingHelper.createExceptionPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN);
    ((PhaseColumnLayout)labelSublotIdPanel.getLayout()).getConfirmPanel().removeAll();
    String warnText = I18nMessageUtility.getLocalizedMessage("ow_ManProdMat0610", "AnnulPreparedItemsExceptionTxt");
    JLabel lblWarningText = PhaseSwingHelper.createJLabelSmall(warnText, "_AnnulInstructionText1");
    String lbl0 = "AnnulPreparedItemsExceptionItem_Label";
    String txtLbl = I18nMessageUtility.getLocalizedMessage("ow_ManProdMat0610", lbl0);
    JLabel lblSublotId = PhaseSwingHelper.createJLabelSmall(txtLbl, "_AnnulSublotID");
    // Right-aligns the label next to the input field.
    lblSublotId.setHorizontalAlignment(SwingConstants.RIGHT);
    
    edtSublotId = PhaseSwingHelper.createJTextField(IPhaseExecutor.Status.ACTIVE, MAX_LENGTH);
    // Appends the suffix to the helper's default name, giving the field a name unique to the annul
    // view.
    edtSublotId.setName(edtSublotId.getName() + "_Annul" + "_SublotId");
    edtSublotId.setMaximumSize(UIConstants.EDIT_PREFERRED_SIZE);
    
    // The model is created only after the field exists, and the field is then set for the initial
    // Single mode.
    initializeIdentificationModel();
    enableOrDisableInputField();
    
    JPanel gridPanel = PhaseSwingHelper.createPanel();
    // Zero rows means any number of rows; there are two columns with 9-pixel gaps, with the label
    // on the left and the field stack on the right.
    gridPanel.setLayout(new GridLayout(0, 2, 9, 9));
    JPanel coloredSubPanel = PhaseSwingHelper.createPanel();
    // Stacks the spacer, the field and the spacer vertically.
    coloredSubPanel.setLayout(new BoxLayout(coloredSubPanel, BoxLayout.Y_AXIS));
    int edWidth = UIConstants.EDIT_PREFERRED_SIZE.width;
    // Integer half of the preferred height: for a height of 25, each spacer is 12 high, so the
    // field sits between two equal gaps.
    int edHeight = UIConstants.EDIT_PREFERRED_SIZE.height / 2;
    coloredSubPanel.add(Box.createRigidArea(new Dimension(edWidth, edHeight)));
    coloredSubPanel.add(edtSublotId);
    coloredSubPanel.add(Box.createRigidArea(new Dimension(edWidth, edHeight)));
    gridPanel.add(lblSublotId);
    gridPanel.add(coloredSubPanel);
    labelSublotIdPanel.add(lblWarningText, PhaseColumnLayout.Column.FIRST_COLUMN);
    labelSublotIdPanel.add(gridPanel, PhaseColumnLayout.Column.SECOND_COLUMN);
    pExceptionPanel.add(labelSublotIdPanel, "North");
  }
  
  private void enableOrDisableInputField()
  {
    // The field is editable only when the view is enabled and the mode is Single; switching to All
    // also clears it, so no earlier id stays in the field.
    edtSublotId.setEnabled((isEnabled()) && (identificationModel.isAnnulModeSingle()));
    if (identificationModel.isAnnulModeAll()) {
      edtSublotId.setText("");
    }
  }
  
  public void refreshGrid()
  {
    // Only sublots whose output status is PREPARED can be annulled, so the grid shows only those.
    super.refreshSublotsGrid(EnumSet.of(SublotOutputStatus.PREPARED));
  }
  
  private ConfirmButton createConfirmButtonPanelForAnullPreparedSublots(JPanel pExceptionPanel)
  {
    // A single-column panel with the model's status; its layout supplies the confirm button used
    // below.
    JPanel panel = PhaseSwingHelper.createPanel(PhaseColumnLayout.Layout.LAYOUT_SINGLE_COLUMN, getModel().getStatus());
    
    JPanel anullModePanel = createAnnulModeButtons();
    
    panel.add(anullModePanel, PhaseColumnLayout.Column.FIRST_COLUMN);
    pExceptionPanel.add(panel, "South");
    
    // The confirm button belongs to the layout and is not created here, so the view only names it
    // and attaches the action.
    ConfirmButton confirmButton = ((PhaseColumnLayout)panel.getLayout()).getConfirmButton();
    confirmButton.setName("AnnulPreparedSublotsConfirmButton");
    confirmButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent pE)
      {
        // The old value is null and the new value is the model, so the receiver can read both the
        // mode and the bound field.
        hostingView.fireViewPropertyChange("ANNUL_PREPARED_SUBLOT", null, identificationModel);
      }
    });
    return confirmButton;
  }
  
  /**
   * Looked up once, when the class is initialized, and not for each view.
   */
  private static final String LABELTEXT_SINGLE = I18nMessageUtility.getLocalizedMessage("ow_ManProdMat0610", "Single_Label");
  private static final String LABELTEXT_ALL = I18nMessageUtility.getLocalizedMessage("ow_ManProdMat0610", "All_Label");
  private static final String LABEL_IDENT_SINGLE = "labelAnnulSingle";
  private static final String LABEL_IDENT_ALL = "labelAnnulAll";
  
  private JPanel createAnnulModeButtons()
  {
    RadioButtonConfigurationBuilder0610 builder = new RadioButtonConfigurationBuilder0610();
    
    // The button keys given here are the ones that setButton and the listener compare against.
    builder.addButtonSpecification("buttonAnnulSingle", "labelAnnulSingle", LABELTEXT_SINGLE).addButtonSpecification("buttonAnnulAll", "labelAnnulAll", LABELTEXT_ALL);
    
    RadioButtonGroup0610 radioButtonGroup = new RadioButtonGroup0610(builder, getModel().getStatus());
    JPanel radioButtonPanel = radioButtonGroup.createButtonGroupPanel();
    radioButtonGroup.registerListener(new RadioButtonListener());
    // Preselects Single to match the model's default mode.
    radioButtonGroup.setButton("buttonAnnulSingle");
    return radioButtonPanel;
  }
  
  private class RadioButtonListener
    implements IRadioButtonListener0610
  {
    private RadioButtonListener() {}
    
    public void statusChanged(String pIdentRadioButtonIsActive, String pIdentRadioButtonWasActive)
    {
      // Any key other than the Single button, null included, maps to All.
      identificationModel.setAnnulMode("buttonAnnulSingle".equals(pIdentRadioButtonIsActive) ? AnnulSublotIdentificationModel0610.AnnulMode.Single : AnnulSublotIdentificationModel0610.AnnulMode.All);
      enableOrDisableInputField();
    }
  }
}
