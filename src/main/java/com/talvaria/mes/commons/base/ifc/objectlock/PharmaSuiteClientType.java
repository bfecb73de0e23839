/*
 * Enumerates the client kinds that can be recorded for object locking, each backed by an entry of
 * the PharmaSuiteClientType choice list. Every constant hands its meaning string to a
 * ChoiceListEnumDelegate, and getChoiceElement and longValue simply forward to it. valueOf maps a
 * choice element back to its constant, so conversion in both directions goes through the delegate.
 */
package com.talvaria.mes.commons.base.ifc.objectlock;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * Identifies a custom client type within a {@link IMESObjectLockService}.
 */
@SuppressFBWarnings(value="SE_BAD_FIELD",justification="Check only makes sense for serialization packages")
public enum PharmaSuiteClientType implements IMESChoiceListEnum<PharmaSuiteClientType>
{
  /**
   * The string, not the constant name, identifies the entry within the choice list; for example,
   * AI_SERVER uses "AutomationIntegrationServer".
   */
  UNKNOWN("Unknown"),
  INSTALLER("Installer"),
  RECIPE_DESIGNER("RecipeDesigner"),
  PRODUCTION_EXECUTION_VIEWER("ProductionExecutionViewer"),
  PRODUCTION_MANAGEMENT("ProductionManagement"),
  PRODUCTION_EXECUTION("ProductionExecution"),
  EXCEPTION_DASHBOARD("ExceptionDashboard"),
  DATA_MANAGER("DataManager"),
  TRANSITION_SERVER("TransitionServer"),
  AI_SERVER("AutomationIntegrationServer"),
  EBR_SERVER("EBRServer"),
  OE_SERVER("OperationExecutionServer"),
  TOM_SERVER("TriggeredOperationManagementServer");

  /**
   * Holds this constant's binding to the choice list; each constant owns one, created in the
   * constructor.
   */
  private final IMESChoiceListEnum.ChoiceListEnumDelegate<PharmaSuiteClientType> enumDelegatePharmaSuiteClientType;

  /**
   * To identify the ChoiceList of this Enum.
   * This is the internal key (no translation).
   * Given in the Constraint of the ChoiceList.
   */
  public static final String CHOICE_LIST_NAME = "PharmaSuiteClientType";

  /**
   * Constructor.
   */
  PharmaSuiteClientType(
      String clientTypeAsMeaning)
  {
    // CHOICE_LIST_NAME can be read here only because it is a compile-time constant; an enum
    // constructor may not use other static fields.
    enumDelegatePharmaSuiteClientType =
        new IMESChoiceListEnum.ChoiceListEnumDelegate<PharmaSuiteClientType>(
            CHOICE_LIST_NAME,
            clientTypeAsMeaning);
  }

  /**
   * Yields the IMESChoiceElement form, which is the type IMESObjectLockService.setClientType
   * accepts.
   */
  @Override
  public IMESChoiceElement getChoiceElement()
  {
    return enumDelegatePharmaSuiteClientType.getChoiceElement();
  }

  @Override
  public long longValue()
  {
    return enumDelegatePharmaSuiteClientType.longValue();
  }

  /**
   * Searches all constants for the one whose delegate corresponds to choiceElement; the result for
   * an element outside this list is left to the delegate.
   */
  public static PharmaSuiteClientType valueOf(final IMESChoiceElement choiceElement)
  {
    return IMESChoiceListEnum.ChoiceListEnumDelegate.valueOf(
        PharmaSuiteClientType.values(),
        choiceElement);
  }
}
