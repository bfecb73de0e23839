/*
 * Static helpers for per-sublot actions in a weighing action view: reprinting a target sublot's
 * label and replacing a target sublot. Each sublot gets a row panel bound to
 * "ActionReprintSublotLabel@i" or "ActionReplaceSublot@i", and one decoder recovers i from either
 * name. Replacing first finds the most recent finished order step input whose target sublot is the
 * given sublot. It then checks the weighing situation and the service's replace rules, replaces
 * that input using the calculated remaining quantity, and binds the new input to the work center.
 * Confirmation texts combine the sublot name, batch identifier, part number and material short
 * description.
 */
package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseExceptionPanelUI;
import com.talvaria.mes.apps.ebr.ifc.swing.ConfirmButton;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSeparator;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.apps.wd.ifc.ScalesResource;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESPrintException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.labeling.MESLabelHelper;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.ISublotService;
import com.talvaria.mes.services.order.ifc.EnumOrderStepInputStatus;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumRouteStepTypes;
import com.talvaria.mes.services.wd.ifc.IBasicOrderStepInputService;
import com.talvaria.mes.services.wd.ifc.IWDOrderStepInputService;
import com.talvaria.mes.services.wd.ifc.OSIPositionStatus;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ActionSublotHelper0500
{
  public static final String KEY_ACTION_REPRINT_SUBLOT = "ActionReprintSublotLabel";
  public static final String KEY_ACTION_REPLACE_SUBLOT = "ActionReplaceSublot";
  
  private static final String PARAMETER_REPRINT_LABEL = "Reprint label";
  private static final String PARAMETER_REPLACE_SUBLOT = "Replace target sublot";
  
  /**
   * Shared by both action keys. The decoder reads only what follows the first "@", so it works for
   * reprint and replace names alike.
   */
  private static final String SEPARATOR_SUBLOT_INDEX = "@";
  
  private static final String DISPLAYTXT_REPRINTLABEL = "displayText_reprintLabel";
  private static final String DISPLAYTXT_REPLACE_SUBLOT = "displayText_replaceSublot";
  private static final String DISPLAYTXT_ALREADYREPLACED_SUBLOT = "displayText_alreadyReplacedLabel";
  
  private static final String EXCEPTION_EXT_REPLACE_SUBLOT = "confirmReplaceSublotExtensionExceptionText";
  private static final String EXCEPTION_EXT_REPRINT_SUBLOT = "confirmReprintLabelExtensionExceptionText";
  
  private static final String MSGID_REPLACE_SUBLOT_NOTALLOWED = "ReplaceSublotNotAllowed_ErrorMsg";
  
  protected static final Log LOGGER = LogFactory.getLog(ActionSublotHelper0500.class);
  



  /**
   * Private constructor, so the class is only used through its static methods.
   */
  private ActionSublotHelper0500()
  {}
  
  
  
  
  /**
   * Extracts the sublot index from an action property name.
   * 
   * @param propertyName
   * @return
   */
  public static int getIndexPrintSublotFromPropertyName(final String propertyName)
  {
    // For example, "ActionReplaceSublot@0" gives 0 and "ActionReprintSublotLabel@4" gives 4. A
    // name without "@" is parsed whole and throws NumberFormatException unless it is numeric.
    String idx = propertyName.substring(propertyName.indexOf(SEPARATOR_SUBLOT_INDEX) + 1);
    
    return Integer.parseInt(idx);
  }
  
  
  
  
  private static String getPropertyNamePrintSublot(final int index)
  {
    StringBuilder sb = new StringBuilder();
    
    // For example, index 1 gives "ActionReprintSublotLabel@1".
    sb.append(ActionSublotHelper0500.KEY_ACTION_REPRINT_SUBLOT).append(SEPARATOR_SUBLOT_INDEX).append(index);
    
    return sb.toString();
  }
  
  
  
  
  private static String getPropertyNameReplaceSublot(final int index)
  {
    StringBuilder sb = new StringBuilder();
    
    // For example, index 1 gives "ActionReplaceSublot@1".
    sb.append(ActionSublotHelper0500.KEY_ACTION_REPLACE_SUBLOT).append(SEPARATOR_SUBLOT_INDEX).append(index);
    
    return sb.toString();
  }
  
  
  
  
  public static void fillConfirmReprintLabelAction(String labelID, AbstractWeighPhaseBaseExecutor0500 confirmActionExecutor1, Sublot sublot)
  {
    // getSublotName accepts null, but the next lines call sublot.getBatch() and sublot.getPart(),
    // so sublot must be non-null here. For a sublot with a nonzero Temporary value, the name part
    // is empty.
    String sublotName = AbstractWeighView0500.getSublotName(sublot);
    String batchName = AbstractWeighView0500.getBatchName(sublot.getBatch());
    // Message arguments in order: sublot name, batch identifier, part number, material short
    // description.
    String exceptionText = I18nMessageUtility.getLocalizedMessage("wd_UIMessage0500", EXCEPTION_EXT_REPRINT_SUBLOT, new Object[] { sublotName, batchName,
                                                                                                                                      sublot.getPart().getPartNumber(),
                                                                                                                                      WDHelper0500.getMaterialShortDescription(sublot.getPart()) });
    
    // The fixed parameter "Reprint label" is passed with the label ID and the text built above.
    AbstractWeighExceptionView0500.fillParameterizedException(ActionSublotHelper0500.PARAMETER_REPRINT_LABEL, labelID, confirmActionExecutor1, exceptionText);
  }
  
  
  
  
  public static void fillConfirmReplaceSublotAction(String labelID, AbstractWeighPhaseBaseExecutor0500 confirmActionExecutor1, Sublot sublot)
  {
    String sublotName = AbstractWeighView0500.getSublotName(sublot);
    String batchName = AbstractWeighView0500.getBatchName(sublot.getBatch());
    String exceptionText = I18nMessageUtility.getLocalizedMessage("wd_UIMessage0500", EXCEPTION_EXT_REPLACE_SUBLOT, new Object[] { sublotName, batchName,
                                                                                                                                          sublot.getPart().getPartNumber(),
                                                                                                                                          WDHelper0500.getMaterialShortDescription(sublot.getPart()) });
    
    // The fixed parameter "Replace target sublot" is passed with the label ID and the text built
    // above.
    AbstractWeighExceptionView0500.fillParameterizedException(ActionSublotHelper0500.PARAMETER_REPLACE_SUBLOT, labelID, confirmActionExecutor1, exceptionText);
  }
  
  
  
  
  public static void createActionPanels4PrintSublot(AbstractWeighActionView0500 abstractActionResourceSublotView, List<Sublot> sublotList)
  {
    // The index is each sublot's list position. It becomes the property name suffix and picks the
    // first row for default focus.
    int index = 0;
    for (Sublot sublot : sublotList)
    {
      JPanel actionPanel = ActionSublotHelper0500.createActionPanelPrintSublot(abstractActionResourceSublotView, sublot, index);
      
      abstractActionResourceSublotView.add(actionPanel);
      
      PhaseSeparator sep = new PhaseSeparator();
      
      abstractActionResourceSublotView.add(sep);
      index++;
    }
    
  }
  
  
  
  
  public static void createActionPanels4ReplaceSublot(AbstractWeighActionView0500 abstractActionResourceSublotView, List<Sublot> sublotList)
  {
    int index = 0;
    boolean isAllowed = true;
    
    // Permission is decided once, from the first sublot's order step input, and applied to every
    // row. An empty list skips the check and adds no rows.
    if (sublotList.size() > 0)
    {
      final OrderStep targetOS = abstractActionResourceSublotView.getModel().getOrderStep();
      OrderStepInput targetOSI = ActionSublotHelper0500.findOSIForReplacingTargetSublot(sublotList.get(0), targetOS);
      // Both checks must pass. If the weighing-situation check fails, the short circuit skips
      // isAllowedToReplace.
      isAllowed = ActionSublotHelper0500.isAllowedInWeighingSituation(targetOSI) && WDOSIServiceHelper0500.isAllowedToReplace(targetOSI);
    }
    
    for (Sublot sublot : sublotList)
    {
      JPanel actionPanel = ActionSublotHelper0500.createActionPanelReplaceSublot(abstractActionResourceSublotView, sublot, index);
      
      // Disables the whole component tree of the row, on top of any row already disabled because
      // its sublot was replaced.
      if (!isAllowed)
      {
        WDHelper0500.disableComponentTree(actionPanel);
      }
      
      abstractActionResourceSublotView.add(actionPanel);
      
      PhaseSeparator sep = new PhaseSeparator();
      
      abstractActionResourceSublotView.add(sep);
      index++;
    }
    
  }
  
  
  
  
  private static JPanel createActionPanelPrintSublot(AbstractWeighActionView0500 abstractActionResourceSublotView, final Sublot sublot, final int index)
  {
    JPanel panel = PhaseSwingHelper.createExceptionPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN);
    
    panel.setUI(new PhaseExceptionPanelUI(panel));
    
    final String actionName = getPropertyNamePrintSublot(index);
    
    JLabel label = new JLabel(I18nMessageUtility.getLocalizedMessage("wd_UIMessage0500", DISPLAYTXT_REPRINTLABEL));
    label.setName("ActionReprintSublotInfo" + AbstractWeighView0500.getSublotName(sublot));
    
    panel.add(label, PhaseColumnLayout.Column.FIRST_COLUMN);
    
    JLabel labelName = new JLabel(AbstractWeighView0500.getSublotName(sublot));
    labelName.setName("ActionReprintSublotName" + AbstractWeighView0500.getSublotName(sublot));
    panel.add(labelName, PhaseColumnLayout.Column.SECOND_COLUMN);
    
    PhaseColumnLayout layout = (PhaseColumnLayout) panel.getLayout();
    ConfirmButton button = layout.getConfirmButton();
    // Components here are named after the sublot name. The index only appears in the property
    // name.
    button.setName("ActionReprintSublotConfirmButton" + AbstractWeighView0500.getSublotName(sublot));
    if (index == 0)
      abstractActionResourceSublotView.setDefaultFocusComponentView(button);
    AbstractWeighActionView0500.setDefaultFocusComponent(panel, button);
    
    abstractActionResourceSublotView.configureViewPropertyButton(button, actionName);
    
    return panel;
  }
  
  
  
  
  public static JPanel createActionPanelReplaceSublot(AbstractWeighActionView0500 abstractActionResourceSublotView, final Sublot sublot, final int index)
  {
    JPanel panel = PhaseSwingHelper.createExceptionPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_1ST_WIDER_COLUMN);
    
    panel.setUI(new PhaseExceptionPanelUI(panel));
    
    final String actionName = getPropertyNameReplaceSublot(index);
    
    // A sublot that was already replaced gets a disabled row with the "already replaced" text
    // instead of the replace text.
    boolean enabled = !WDAbstractWeighModel0500.wasTargetSublotReplaced(sublot);
    
    String displayText = enabled ? DISPLAYTXT_REPLACE_SUBLOT : DISPLAYTXT_ALREADYREPLACED_SUBLOT;
    
    JLabel label = new JLabel(I18nMessageUtility.getLocalizedMessage("wd_UIMessage0500", displayText));
    label.setName("ActionReplaceSublotInfo" + AbstractWeighView0500.getSublotName(sublot));
    panel.add(label, PhaseColumnLayout.Column.FIRST_COLUMN);
    
    JLabel labelName = new JLabel(AbstractWeighView0500.getSublotName(sublot));
    labelName.setName("ActionReplaceSublotName" + AbstractWeighView0500.getSublotName(sublot));
    panel.add(labelName, PhaseColumnLayout.Column.SECOND_COLUMN);
    
    PhaseColumnLayout layout = (PhaseColumnLayout) panel.getLayout();
    ConfirmButton button = layout.getConfirmButton();
    button.setName("ActionReplaceSublotConfirmButton" + AbstractWeighView0500.getSublotName(sublot));
    
    // Only enabled rows are bound to the replace property. Replace rows never set a default focus
    // component, unlike reprint rows.
    if (enabled)
    {
      abstractActionResourceSublotView.configureViewPropertyButton(button, actionName);
    }
    else
    {
      button.setEnabled(enabled);
      panel.setEnabled(enabled);
    }
    
    return panel;
  }
  
  
  
  
  public static boolean doesTargetSublotLabelExists(final Sublot sublot)
  {
    ISublotService sublotService = ServiceFactory.getService(ISublotService.class);
    
    // check if there is a label id
    String labelID = sublotService.getSublotLabelID(sublot);
    
    // Any non-null label ID counts as existing, including an empty string.
    if (labelID != null)
      return true;
    
    return false;
  }
  
  
  
  
  public static void reprintTargetSublotLabel(final Sublot sublot) throws MESPrintException
  {
    ISublotService sublotService = ServiceFactory.getService(ISublotService.class);
    
    // get the label id of the sublot
    String labelID = sublotService.getSublotLabelID(sublot);
    
    // The label ID is looked up again without a null check. doesTargetSublotLabelExists runs the
    // same lookup as a test.
    MESLabelHelper.reprint(labelID, false, false, null);
  }
  
  
  
  
  public static OrderStepInput findOSIForReplacingTargetSublot(Sublot sublotParam, final OrderStep sourceOS)
  {
    final List<OrderStepInput> osiList = sourceOS.getOrderStepInputItems();
    List<OrderStepInput> osiCandidates = new ArrayList<OrderStepInput>();
    for (OrderStepInput osi : osiList)
    {
      Sublot targetSublotOSI = MESNamedUDAOrderStepInput.getTargetSublot(osi);
      // Keeps inputs whose target sublot matches the given sublot by key and whose status is a
      // finished status.
      if (null != targetSublotOSI && sublotParam.getKey() == targetSublotOSI.getKey())
      {
        if (EnumOrderStepInputStatus.isFinishedStatus(MESNamedUDAOrderStepInput.getStatus(osi)))
        {
          osiCandidates.add(osi);
        }
      }
    }
    IWDOrderStepInputService service = ServiceFactory.getService(IWDOrderStepInputService.class);
    final List<OrderStepInput> sortedOSIList = (List<OrderStepInput>) service.sort(osiCandidates, true);
    // The last element in the service's sorted order is chosen. For example, three candidates give
    // index 2, and no candidates give null.
    int targetIndex = sortedOSIList.size();
    if (targetIndex >= 1)
    {
      return sortedOSIList.get(targetIndex - 1);
    }
    else return null;
  }
  
  
  
  
  public static void replaceTargetSublot(Sublot sublotParam, final OrderStep sourceOS, boolean isCampaign)
  {
    OrderStepInput targetOsi = findOSIForReplacingTargetSublot(sublotParam, sourceOS);
    // The replacement happens before the bind. If binding fails, the MESRuntimeException is thrown
    // after the new input already exists.
    OrderStepInput newOsi = WDOSIServiceHelper0500.replaceOSIUsingCalculatedRemainingQty(targetOsi);
    boolean success = WDOSIServiceHelper0500.bindOSItoWorkcenter(newOsi);
    if (!success)
    {
      throw new MESRuntimeException("Bind OrderStepInput to current work center failed.");
    }
  }
  
  
  
  
  public static boolean checkReplaceTargetSublotAllowed(final Sublot targetSublot, final OrderStep sourceOS)
  {
    OrderStepInput targetOsi = findOSIForReplacingTargetSublot(targetSublot, sourceOS);
    IBasicOrderStepInputService service = ServiceFactory.getService(IBasicOrderStepInputService.class);
    // Allowed only for the OSI_MAY_REPLACED result. Any other result shows an error dialog as a
    // side effect and returns false.
    boolean replaceAllowed = service.checkReplaceTargetSublotAllowed(targetOsi) == IBasicOrderStepInputService.ReplaceTargetSublotAllowedResult.OSI_MAY_REPLACED;
    if (!replaceAllowed)
    {
      WDHelper0500.showErrorDialog("wd_UIMessage0500", MSGID_REPLACE_SUBLOT_NOTALLOWED);
    }
    return replaceAllowed;
  }




  /**
   * A sublot replacement is not allowed if the master OSI of a weighing step is in status "in process" while a
   * weighing device is connected on this work center.
   * 
   * @param targetOSI
   * @return true if sublot replacement is allowed.
   */
  public static boolean isAllowedInWeighingSituation(OrderStepInput targetOSI)
  {
    // The decision is based on the master input of the target input and on that master's order
    // step.
    OrderStepInput masterOSI = ServiceFactory.getService(IBasicOrderStepInputService.class)
      .getMasterOSIForOSI(targetOSI);
    
    IMESChoiceElement routeStepTypes = MESNamedUDAOrderStep.getType(masterOSI.getOrderStep());
    // Non-weighing steps are always allowed, whatever their position status or scale.
    if (EnumRouteStepTypes.NONWEIGHING == routeStepTypes)
    {
      return true;
    }
    
    // A weighing step that is not in process is allowed.
    OSIPositionStatus pos = OSIPositionStatus.get(masterOSI);
    if (!OSIPositionStatus.IN_PROCESS.equals(pos))
    {
      return true;
    }
    
    // An in-process weighing step is blocked only when a scale device is connected. For example,
    // in process with a scale gives false, and without a scale gives true.
    if (ScalesResource.getInstance().getScaleEqm() != null)
    {
      return false;
    }
    else
    {
      return true;
    }
  }
  
  
}
