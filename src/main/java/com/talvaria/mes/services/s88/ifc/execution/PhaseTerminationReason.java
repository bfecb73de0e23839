package com.talvaria.mes.services.s88.ifc.execution;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;

/**
 * Termination reasons backed by the "PhaseTerminationReason" choice list. The meaning passed to
 * each constant has to match an element of that list.
 */
public enum PhaseTerminationReason implements IMESChoiceListEnum<PhaseTerminationReason>
{
  COMPLETED("Completed"),
  SKIPPED("Skipped"),
  ABORTED("Aborted");

  public static final String CHOICE_LIST_NAME = "PhaseTerminationReason";

  private final IMESChoiceListEnum.ChoiceListEnumDelegate<PhaseTerminationReason> enumDelegate;

  /**
   * Each constant delegates choice list lookup and its long value to its own delegate built from
   * the meaning.
   */
  PhaseTerminationReason(final String meaning)
  {
    this.enumDelegate =
      new IMESChoiceListEnum.ChoiceListEnumDelegate<PhaseTerminationReason>(CHOICE_LIST_NAME, meaning);

  }

  /* (non-Javadoc)
   * @see com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum#getChoiceElement() */
  @Override
  public IMESChoiceElement getChoiceElement()
  {
    return this.enumDelegate.getChoiceElement();
  }

  /* (non-Javadoc)
   * @see com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum#longValue() */
  @Override
  public long longValue()
  {
    return this.enumDelegate.longValue();
  }

  /**
   * Get the {@link PhaseTerminationReason} enum value for a choice element.
   * 
   * @param choiceElement
   *          the choice element.
   * @return the {@link PhaseTerminationReason} enum value for the choice element {@code choiceElement}
   */
  public static PhaseTerminationReason valueOf(final IMESChoiceElement choiceElement)
  {
    // Both valueOf overloads search values(), so adding a constant without a matching choice
    // element affects lookups.
    return IMESChoiceListEnum.ChoiceListEnumDelegate.valueOf(PhaseTerminationReason.values(), choiceElement);
  }

  /**
   * Get the {@link PhaseTerminationReason} enum value for a term reason.
   * 
   * @param terminateReason
   *          the long representing the termination reason
   * @return the {@link PhaseTerminationReason} enum value for the term reason {@code terminateReason}
   */
  public static PhaseTerminationReason valueOf(long terminateReason)
  {
    return IMESChoiceListEnum.ChoiceListEnumDelegate.valueOf(PhaseTerminationReason.values(), terminateReason);
  }

  /**
   * Checks if this reason terminates the corresponding phase regularly.
   * 
   * @return {@code true} if this reason terminates a phase in a regular way, i.e. as intended.
   */
  public boolean isRegular()
  {
    // SKIPPED and ABORTED both count as irregular terminations; only COMPLETED is regular.
    return this == COMPLETED;
  }

}
