package com.talvaria.mes.services.order.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;

/**
 * Enum for the order change type choice list.
 */
public enum EnumOrderChangeType implements IMESChoiceListEnum<EnumOrderChangeType> {
  /**
   * Alternative OSI was created.
   */
  CHANGE_TYPE_CREATE_ALTERNATIVE_OSI("Alternative OSI"), //$NON-NLS-1$

  /**
   * A Work Center was assigned.
   */
  CHANGE_TYPE_WC_ASSIGNMENT("WC Assignment"), //$NON-NLS-1$

  /**
   * A comment was added to order.
   */
  CHANGE_TYPE_ORDER_COMMENT("Order Comment"), //$NON-NLS-1$

  /**
   * A comment was added to the order step.
   */
  CHANGE_TYPE_ORDER_STEP_COMMENT("Order Step Comment"), //$NON-NLS-1$

  /**
   * A comment was added to an  OrderStepInput.
   */
  CHANGE_TYPE_OSI_COMMENT("OSI Comment"), //$NON-NLS-1$

  /**
   * A comment was added to an  OrderStepOutput.
   */
  CHANGE_TYPE_OSO_COMMENT("OSO Comment"), //$NON-NLS-1$

  /**
   * A batch portion of an OSI was allocated.
   */
  CHANGE_TYPE_OSI_BATCH_ALLOCATION("OSI Batch Allocation"), //$NON-NLS-1$

  /**
   * A Work Center was assigned to a workflow.
   */
  CHANGE_TYPE_WC_ASSIGNMENT_WORKFLOW("WC Assignment Workflow"), //$NON-NLS-1$

  /**
   * A comment was added to a workflow.
   */
  CHANGE_TYPE_WORKFLOW_COMMENT("Workflow Comment"), //$NON-NLS-1$

  /**
   * A comment was added to a workflow step.
   */
  CHANGE_TYPE_WORKFLOW_STEP_COMMENT("Workflow Step Comment"); //$NON-NLS-1$

  /**
   * Choice list of this enumeration.
   */
  public static final String CHOICE_LIST_NAME = "OrderChangeType"; //$NON-NLS-1$

  /**
   * Delegate handling the choice list element.
   */
  private final transient ChoiceListEnumDelegate<EnumOrderChangeType> enumDelegateInstructionTableLayoutType;

  /**
   * Constructor.
   * @param meaning choice list elements meaning
   */
  private EnumOrderChangeType(final String meaning) {
    // Built once per constant when the enum is initialized. The meaning strings must match the
    // elements of "OrderChangeType" exactly, including spaces and case.
    this.enumDelegateInstructionTableLayoutType = new ChoiceListEnumDelegate<EnumOrderChangeType>(CHOICE_LIST_NAME, meaning);
  }

  /**
   * Delegates, so the element comes from the choice list and not from the enum itself.
   */
  @Override
  public IMESChoiceElement getChoiceElement() {
    return enumDelegateInstructionTableLayoutType.getChoiceElement();
  }

  /**
   * Returns the choice list value, not the ordinal, so reordering the constants does not change
   * it.
   */
  @Override
  public long longValue() {
    return enumDelegateInstructionTableLayoutType.longValue();
  }
}
