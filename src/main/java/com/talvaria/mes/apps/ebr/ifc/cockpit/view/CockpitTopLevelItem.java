/*
 * Holds one top-level entry of the cockpit view: either a runtime item, which carries a unit
 * procedure, an order step, a runtime procedure and one runtime anchor, or a legacy item, which
 * carries only a legacy workflow entry and an activity set text. Every constructor is private, so
 * instances come only from the static create overloads and createLegacyItem. Each constructor
 * assigns all nine final fields and sets the ones outside its variant to null. Readers therefore
 * tell which getters are meaningful from getTopLevelType and from which anchor field is non-null,
 * and an item never changes after creation.
 */
package com.talvaria.mes.apps.ebr.ifc.cockpit.view;

import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ILegacyWorkflowCockpitItem;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;

public class CockpitTopLevelItem
{
  // Attention: for Legacy cockpit entries there is no IMESUnitProcedure, IMESOrderStep, IMESRtProcedure, IMESRtUnitProcedure,
  // IMESRtOperation, IMESOperationRtTemplate
  private final TopLevelType topLevelType;

  /**
   * The unit procedure, order step and runtime procedure are stored exactly as passed by the three
   * runtime constructors, and they are null for legacy items.
   */
  private final IMESUnitProcedure unitProcedure;
  private final OrderStep orderStep;
  private final IRuntimeEntity rtProcedure;
  /**
   * Filled by all three runtime constructors: passed in directly, or taken from the operation's
   * parent, or from the template's runtime unit procedure, so it is available whichever anchor
   * built the item.
   */
  private final IMESRtUnitProcedure rtUnitProcedure;
  /**
   * At most one of these two fields is non-null, and which one it is shows which create overload
   * built the item.
   */
  private final IMESRtOperation rtOperation;
  private final IMESOperationRtTemplate operationRtTemplate;

  // This is actually the activity set name.
  private final String runtimeActivitySetName;

  // This item is only valid for CockpitItems of TopLevelType.LEGACY_RELATED
  private final ILegacyWorkflowCockpitItem legacyWorkflowItem;

  private CockpitTopLevelItem(TopLevelType topLevelTypeParam, IMESUnitProcedure unitProcedureParam,
      OrderStep orderStepParam, IRuntimeEntity rtProcedureParam, IMESRtUnitProcedure rtUnitProcedureParam)
  {
    topLevelType = topLevelTypeParam;
    unitProcedure = unitProcedureParam;
    orderStep = orderStepParam;
    rtProcedure = rtProcedureParam;

    rtUnitProcedure = rtUnitProcedureParam;

    rtOperation = null;
    operationRtTemplate = null;
    runtimeActivitySetName = null;
    legacyWorkflowItem = null;
  }

  private CockpitTopLevelItem(TopLevelType topLevelTypeParam, IMESUnitProcedure unitProcedureParam,
      OrderStep orderStepParam, IRuntimeEntity rtProcedureParam, IMESRtOperation rtOperationParam)
  {
    topLevelType = topLevelTypeParam;
    unitProcedure = unitProcedureParam;
    orderStep = orderStepParam;
    rtProcedure = rtProcedureParam;

    // The operation is dereferenced here, so a null operation throws a NullPointerException; the
    // unit procedure comes from the operation's parent rather than from a parameter.
    rtUnitProcedure = rtOperationParam.getParent();
    rtOperation = rtOperationParam;

    operationRtTemplate = null;
    runtimeActivitySetName = null;
    legacyWorkflowItem = null;
  }

  private CockpitTopLevelItem(TopLevelType topLevelTypeParam, IMESUnitProcedure unitProcedureParam,
      OrderStep orderStepParam, IRuntimeEntity rtProcedureParam, IMESOperationRtTemplate operationRtTemplateParam)
  {
    topLevelType = topLevelTypeParam;
    unitProcedure = unitProcedureParam;
    orderStep = orderStepParam;
    rtProcedure = rtProcedureParam;

    // The template is dereferenced here, so a null template throws a NullPointerException; the
    // unit procedure is read from the template itself.
    rtUnitProcedure = operationRtTemplateParam.getRtUnitProcedure();

    rtOperation = null;
    operationRtTemplate = operationRtTemplateParam;
    runtimeActivitySetName = null;
    legacyWorkflowItem = null;
  }

  /**
   * The type is fixed to LEGACY_RELATED here, while the runtime constructors take whatever type
   * the caller supplies.
   */
  private CockpitTopLevelItem(ILegacyWorkflowCockpitItem cockpitItem, String localizedActivitySetTextParam)
  {
    topLevelType = TopLevelType.LEGACY_RELATED;
    legacyWorkflowItem = cockpitItem;
    runtimeActivitySetName = localizedActivitySetTextParam;

    unitProcedure = null;
    orderStep = null;
    rtProcedure = null;
    rtUnitProcedure = null;
    rtOperation = null;
    operationRtTemplate = null;
  }

  public IMESRtUnitProcedure getRtUnitProcedure()
  {
    return rtUnitProcedure;
  }

  public TopLevelType getTopLevelType()
  {
    return topLevelType;
  }

  public IMESRtOperation getRtOperation()
  {
    return rtOperation;
  }

  public IMESOperationRtTemplate getOperationRtTemplate()
  {
    return operationRtTemplate;
  }

  public OrderStep getOrderStep()
  {
    return orderStep;
  }

  public IRuntimeEntity getRtProcedure()
  {
    return rtProcedure;
  }

  public IMESUnitProcedure getUnitProcedure()
  {
    return unitProcedure;
  }

  public String getRuntimeActivitySetName()
  {
    return runtimeActivitySetName;
  }

  public ILegacyWorkflowCockpitItem getLegacyWorkflowItem()
  {
    return legacyWorkflowItem;
  }

  /**
   * The compile-time type of the last argument decides which of the three overloads, and so which
   * constructor, runs.
   */
  public static CockpitTopLevelItem create(TopLevelType topLevelType, IMESUnitProcedure unitProcedure,
      OrderStep orderStep, IRuntimeEntity rtProcedure, IMESRtUnitProcedure rtUnitProcedure)
  {
    return new CockpitTopLevelItem(topLevelType, unitProcedure, orderStep, rtProcedure, rtUnitProcedure);
  }

  public static CockpitTopLevelItem create(TopLevelType topLevelType, IMESUnitProcedure unitProcedure,
      OrderStep orderStep, IRuntimeEntity rtProcedure, IMESRtOperation rtOperation)
  {
    return new CockpitTopLevelItem(topLevelType, unitProcedure, orderStep, rtProcedure, rtOperation);
  }

  public static CockpitTopLevelItem create(TopLevelType topLevelType, IMESUnitProcedure unitProcedure,
      OrderStep orderStep, IRuntimeEntity rtProcedure, IMESOperationRtTemplate operationRtTemplate)
  {
    return new CockpitTopLevelItem(topLevelType, unitProcedure, orderStep, rtProcedure, operationRtTemplate);
  }

  /**
   * The activity set text is stored as given and is returned later by getRuntimeActivitySetName.
   */
  public static CockpitTopLevelItem createLegacyItem(ILegacyWorkflowCockpitItem cockpitItem,
      String localizedActivitySetText)
  {
    return new CockpitTopLevelItem(cockpitItem, localizedActivitySetText);
  }

  @Override
  public String toString()
  {
    // Prints only the type, order step, runtime procedure, unit procedure and activity set name;
    // for a legacy item the middle three print as null, giving
    // [LEGACY_RELATED.null.null.null.<activity set text>].
    return String.format("CockpitTopLevelItem [TopLevelType.OrderStep.IMESRtProcedure.IMESUnitProcedure.RuntimeActivitySet]: [%s.%s.%s.%s.%s]",
        topLevelType, orderStep, rtProcedure, unitProcedure, runtimeActivitySetName);
  }

  /**
   * createLegacyItem always yields LEGACY_RELATED, while create stores whichever value it is
   * given.
   */
  public enum TopLevelType
  {
    ORDER_RELATED,
    NON_ORDER_RELATED,
    LEGACY_RELATED
  }
}
