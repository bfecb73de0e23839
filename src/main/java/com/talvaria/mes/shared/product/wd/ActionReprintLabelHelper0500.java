/*
 * Static helper that adds one reprint-label action row per label to a weighing action view and
 * decodes the property names those rows use. Row i is bound to the property name
 * "ActionReprintLabel@i", and getIndexPrintLabelFromPropertyName turns such a name back into i.
 * Confirming an action fills a parameterized exception through AbstractWeighExceptionView0500. The
 * reprint itself goes to MESLabelHelper.
 */
package com.talvaria.mes.shared.product.wd;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseExceptionPanelUI;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSeparator;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESPrintException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.labeling.MESLabelHelper;

import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ActionReprintLabelHelper0500
{
  public static final String KEY_ACTION_REPRINT_LABEL = "ActionReprintLabel";
  private static final String PARAMETER_REPRINT_LABEL = "Reprint label";
  /**
   * Separates the action key from the row index. The decoder takes everything after the first
   * occurrence, so the key part must not contain "@".
   */
  private static final String SEPARATOR_LABEL_INDEX = "@";
  
  private static final String DISPLAYTXT_REPRINTLABEL = "displayText_reprintSimpleLabel";
  
  protected static final Log LOGGER = LogFactory.getLog(ActionReprintLabelHelper0500.class);
  



  
  /**
   * Private constructor, so the class is only used through its static methods.
   */
  private ActionReprintLabelHelper0500()
  {}
  
  
  
  
  /**
   * Extracts the label index from an action property name.
   * 
   * @param propertyName
   * @return
   */
  public static int getIndexPrintLabelFromPropertyName(final String propertyName)
  {
    // For example, "ActionReprintLabel@2" gives "2" and then 2. Without "@", indexOf returns -1,
    // so the whole name is parsed and a non-numeric name throws NumberFormatException.
    String idx = propertyName.substring(propertyName.indexOf(SEPARATOR_LABEL_INDEX) + 1);
    
    return Integer.parseInt(idx);
  }
  
  
  
  
  private static String getPropertyNamePrintLabel(final int index)
  {
    StringBuilder sb = new StringBuilder();
    
    // For example, index 3 gives "ActionReprintLabel@3", which the decoder above turns back into
    // 3.
    sb.append(ActionReprintLabelHelper0500.KEY_ACTION_REPRINT_LABEL).append(SEPARATOR_LABEL_INDEX).append(index);
    
    return sb.toString();
  }
  
  
  
  
  public static void fillConfirmReprintLabelAction(String labelID, String exceptionText, AbstractWeighPhaseBaseExecutor0500 confirmActionExecutor)
  {
	    // The fixed parameter "Reprint label" and labelID are passed together with the caller's
	    // exception text.
	    AbstractWeighExceptionView0500.fillParameterizedException(ActionReprintLabelHelper0500.PARAMETER_REPRINT_LABEL, labelID, confirmActionExecutor, exceptionText);
  }
  
  
  
  
  public static void createActionPanels4PrintLabels(AbstractWeighActionView0500 abstractActionResourceLabelView, List<String> labelNameList, List<String> labelTextList)
  {
    // The index is the row position in labelNameList. It names the action property and also looks
    // up the matching text in labelTextList.
    int index = 0;
    for (String labelName : labelNameList)
    {
      String labelText = "";
      // labelTextList may be shorter than the name list or hold nulls. Such rows get an empty text
      // and so have no second column.
      if (index < labelTextList.size() && labelTextList.get(index) != null)
  	  labelText = labelTextList.get(index);
      
      JPanel actionPanel = ActionReprintLabelHelper0500.createActionPanelPrintLabel(abstractActionResourceLabelView, labelName, labelText, index);
      
      abstractActionResourceLabelView.add(actionPanel);
      
      PhaseSeparator sep = new PhaseSeparator();
      
      // Every row is followed by a separator, including the last one.
      abstractActionResourceLabelView.add(sep);
      index++;
    }
    
  }
  
  
  
  
  private static JPanel createActionPanelPrintLabel(AbstractWeighActionView0500 abstractActionResourceLabelView, final String labelName, final String labelText, final int index)
  {
    JPanel panel = PhaseSwingHelper.createExceptionPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN);
    
    panel.setUI(new PhaseExceptionPanelUI(panel));
    
    final String actionName = getPropertyNamePrintLabel(index);
    
    JLabel label = new JLabel(I18nMessageUtility.getLocalizedMessage("wd_UIMessage0500", DISPLAYTXT_REPRINTLABEL));
    label.setName("ActionReprintLabelInfo" + labelName);
    
    panel.add(label, PhaseColumnLayout.Column.FIRST_COLUMN);
    
    // The second column is filled only for a non-empty text.
    if (StringUtils.isNotEmpty(labelText))
    {
      JLabel labelName2 = new JLabel(labelText);
      labelName2.setName("ActionReprintLabelName" + labelText);
      panel.add(labelName2, PhaseColumnLayout.Column.SECOND_COLUMN);
    }
    
    // The cast relies on createExceptionPanel having installed a PhaseColumnLayout, which also
    // provides the confirm button.
    PhaseColumnLayout layout = (PhaseColumnLayout) panel.getLayout();
    ConfirmButton button = layout.getConfirmButton();
    
    button.setName("ActionReprintLabelConfirmButton" + index);
    // Only the first row's button becomes the view's default focus. Each row's panel still gets
    // its own policy pointing to its button.
    if (index == 0)
      abstractActionResourceLabelView.setDefaultFocusComponentView(button);
    AbstractWeighActionView0500.setDefaultFocusComponent(panel, button);
    
    // Ties the button to the "ActionReprintLabel@index" property name built above.
    abstractActionResourceLabelView.configureViewPropertyButton(button, actionName);
    
    return panel;
  }
  
  
  
  
  public static void reprintLabel(final String labelId) throws MESPrintException
  {
    MESLabelHelper.reprint(labelId, false, false, null);
  }
  
  
}
