/*
 * Lets an operator confirm a scale's load by hand: the operator enters an item identifier, and the
 * entry is checked against the load the selected scale reports.
 * createConfirmScaleLoadManuallyPanel builds the two-column exception panel and stores the entry
 * field in edtItemId. It must therefore run before fillConfirmScaleLoadException or
 * getDefaultFocusComponentView, both of which read that field. On a match, the confirmation is
 * recorded as a parameterized exception naming the scale and the entered text; otherwise an error
 * dialog shows the scale, its current load and the entry. The delegate sets up the confirm button.
 */
package com.talvaria.mes.shared.product.wd;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseExceptionPanelUI;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.commons.lang3.StringUtils;


public class ConfirmScaleLoadExceptionView0500 
{
  public static final String MSG_PACK = "wd_UIMessage0500";
  
  public static final String EXCEPTION_CHECK_KEY = "CONFIRM_SCALE_LOAD_MANUALLY";

  public static final String CONFIRM_SCALE_LOAD = "CONFIRM_SCALE_LOAD_MANUALLY";

  protected static final int MAX_LENGTH = 4000;
  
  private static final String QUALIFIER = "ConfirmScaleLoad_";

  /**
   * Assigned only while the panel is built; null before that.
   */
  protected JTextField  edtItemId;
  
  private IExceptionViewDelegate0500 delegate;
  /**
   * Passed to fillParameterizedException as the parameter name of the recorded confirmation.
   */
  private static final String PARAMETER_CONFIRM_SCALE_LOAD = "Confirm scale load manually";

  public static final String NAME_POSTFIX_INSTRUCTION_TEXT = "InstructionText";
  
  protected static final String EDITFIELDNAME_SUFFIX_ITEMID = "_ItemId";
  
  public ConfirmScaleLoadExceptionView0500( IExceptionViewDelegate0500 delegate )
  {
    this.delegate = delegate;
  }
  
  /**
   * The localized label goes into the first column and the entry grid into the second. The
   * layout's confirm button is then named and handed to the delegate with the CONFIRM_SCALE_LOAD
   * key.
   */
  public JPanel createConfirmScaleLoadManuallyPanel()
  {
    JPanel panel = PhaseSwingHelper.createExceptionPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN);
    panel.setUI (new PhaseExceptionPanelUI (panel));
    panel.add(
        PhaseSwingHelper.createJLabelSmall(
            I18nMessageUtility.getLocalizedMessage(MSG_PACK, "ConfirmScaleLoadExceptionLabel"),
            "ConfirmScaleLoad"),
        PhaseColumnLayout.Column.FIRST_COLUMN
        );
    createFieldsConfirmScaleLoadInSecondColumn( panel );
    ((PhaseColumnLayout)panel.getLayout()).getConfirmButton().setName("ConfirmButtonScaleLoad");
    delegate.configureViewPropertyButton (((PhaseColumnLayout)panel.getLayout()).getConfirmButton(), CONFIRM_SCALE_LOAD);
    return panel;
  }
  
  private void createFieldsConfirmScaleLoadInSecondColumn( JPanel panel )
  {
    JPanel panel4Items = PhaseSwingHelper.createPanel();
    // Zero rows lets the grid grow by one row per label/field pair; the two columns hold the label
    // and its padded field, with 9-pixel gaps.
    panel4Items.setLayout(new GridLayout( 0, 2, 9, 9 ) );
    
    edtItemId = addManualEntryField(panel4Items, EDITFIELDNAME_SUFFIX_ITEMID, "ConfirmScaleLoad_ItemLabel", "ConfirmScaleLoad_ItemID");

    panel.add(panel4Items, PhaseColumnLayout.Column.SECOND_COLUMN);
  }
  
  private JTextField addManualEntryField (JPanel panel4Items, String fieldNameSuffix, String labelTextTag, String labelIdentifier)
  {
    JTextField tf = PhaseSwingHelper.createJTextField(IPhaseExecutor.Status.ACTIVE, MAX_LENGTH);
    // Appends QUALIFIER and the suffix to the helper's name; for example, a default name N becomes
    // "NConfirmScaleLoad__ItemId".
    tf.setName(tf.getName() + QUALIFIER + fieldNameSuffix);
    // The container's enabled state is copied once here and is not kept in step afterwards.
    tf.setEnabled(panel4Items.isEnabled());
    JPanel box = PhaseSwingHelper.createPanel();
    box.setLayout(new BoxLayout(box, BoxLayout.Y_AXIS));
    // Rigid areas of half the preferred edit height above and below the field centre it vertically
    // in its grid cell and keep the column at least the preferred edit width wide.
    box.add(Box.createRigidArea(new Dimension(UIConstants.EDIT_PREFERRED_SIZE.width, UIConstants.EDIT_PREFERRED_SIZE.height / 2)));
    box.add(tf);
    box.add(Box.createRigidArea(new Dimension(UIConstants.EDIT_PREFERRED_SIZE.width, UIConstants.EDIT_PREFERRED_SIZE.height / 2)));
    JLabel label = createIdentLabel(labelTextTag, labelIdentifier);
    label.setHorizontalAlignment(JLabel.RIGHT);
    // The label is added before the box so that it fills the left grid column of the row.
    panel4Items.add(label);
    panel4Items.add(box);

    return tf;
  }
  
  private JLabel createIdentLabel(String labelKey, String identifier)
  {
    JLabel label = PhaseSwingHelper.createJLabelSmall(I18nMessageUtility.getLocalizedMessage(MSG_PACK, labelKey), identifier);
    label.setHorizontalAlignment(JLabel.RIGHT);
    return label;
  }
  
  /**
   * Both branches read the selected scales equipment from the executor's model, so a scale must
   * already be selected when this runs.
   */
  public void fillConfirmScaleLoadException( AbstractWeighPhaseBaseExecutor0500 oWeighRecordWeighingPhaseExecutor0500 )
  {
    if( isScalesLoadOk(oWeighRecordWeighingPhaseExecutor0500))
    {
      // The localized text receives the scale name and the entered text; a null entry becomes an
      // empty string.
      AbstractWeighExceptionView0500.fillParameterizedException(PARAMETER_CONFIRM_SCALE_LOAD, CONFIRM_SCALE_LOAD, oWeighRecordWeighingPhaseExecutor0500, 
          I18nMessageUtility.getLocalizedMessage(MSG_PACK, "ConfirmScaleLoadPrefixExceptionText", 
              oWeighRecordWeighingPhaseExecutor0500.getModel().getSelectedScalesEquipment().getName(), 
              StringUtils.defaultString(edtItemId.getText())));
    }
    else
    {
      WDHelper0500.showErrorDialog(MSG_PACK, "UnexpectedScaleLoad_ErrorMsg", 
          oWeighRecordWeighingPhaseExecutor0500.getModel().getSelectedScalesEquipment().getName(),
          StringUtils.defaultString(oWeighRecordWeighingPhaseExecutor0500.getModel().getSelectedScalesEquipment().getCurrentLoad()),
          StringUtils.defaultString(edtItemId.getText()));
    }
  }
  
  /**
   * Example: if the scale reports load "X1" and the entry resolves to an item whose identification
   * string is "X1", the result is true. A string of "x1" would give false, because equals is
   * case-sensitive.
   */
  private boolean isScalesLoadOk( AbstractWeighPhaseBaseExecutor0500 oWeighRecordWeighingPhaseExecutor0500 )
  {
      String sScalesLoad = oWeighRecordWeighingPhaseExecutor0500.getModel().getSelectedScalesEquipment().getCurrentLoad();
      String sConfirmedLoad = edtItemId.getText();
      
      // A null or empty load or entry fails at once, before any identification is attempted.
      if( StringUtils.isEmpty(sScalesLoad) || StringUtils.isEmpty(sConfirmedLoad) )
      {
        return false;
      }

      // The entered text is resolved through IdentificationModel0500 with quiet mode switched on;
      // no identified item counts as a failure.
      IdentificationModel0500 oIdentificationModel = new IdentificationModel0500(edtItemId);
      oIdentificationModel.setQuietMode(true);
      IIdentifiedItem0500 oIdentifiedItem = oIdentificationModel.getIdentifiedItem();
      if( null == oIdentifiedItem )
      {
        return false;
      }  
      return sScalesLoad.equals(oIdentifiedItem.getIdentificationString());
  }

  /**
   * Returns null until the panel has been built.
   */
  public JComponent getDefaultFocusComponentView() 
  {
    return edtItemId;
  }
}
