package com.talvaria.mes.commons.base.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;

/**
 * Delivers one of 3 internal sorting orders.
 *
 *
 */
public enum EnumSortingOrder implements IMESChoiceListEnum<EnumSortingOrder>
{
  /** No sorting */
  NOSORTING("NoSorting"),

  /** Ascending sorting */
  ASCENDING("Ascending"),

  /** Descending sorting */
  DESCENDING("Descending");

  /** the choice list name */
  public static final String CHOICE_LIST_NAME = "SortingOrder";

  /** The choice element for {@link #NOSORTING} */
  public static final IMESChoiceElement CE_NOSORTING = NOSORTING.getChoiceElement();

  /** The choice element for {@link #ASCENDING} */
  public static final IMESChoiceElement CE_ASCENDING = ASCENDING.getChoiceElement();

  /** The choice element for {@link #DESCENDING} */
  public static final IMESChoiceElement CE_DESCENDING = DESCENDING.getChoiceElement();

  /** the helper for all the enum operations */
  private final IMESChoiceListEnum.ChoiceListEnumDelegate<EnumSortingOrder> enumDelegate;

  /**
   * The private constructor
   *
   * @param orderOfSorting
   */
  EnumSortingOrder(String orderOfSorting)
  {
    // An enum constructor may read only compile-time constant static fields. CHOICE_LIST_NAME is
    // one, so each constant's element is built from "SortingOrder" and the constant's own string.
    enumDelegate = new IMESChoiceListEnum.ChoiceListEnumDelegate<EnumSortingOrder>(CHOICE_LIST_NAME, orderOfSorting);
  }

  /*
   * (non-Javadoc)
   *
   * @see com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum#getChoiceElement()
   */
  @Override
  public IMESChoiceElement getChoiceElement()
  {
    return enumDelegate.getChoiceElement();
  }

  /*
   * (non-Javadoc)
   *
   * @see com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum#longValue()
   */
  @Override
  public long longValue()
  {
    return enumDelegate.longValue();
  }

  /**
   * Delivers a SortingOrder Enum instance for the given choiceElement instance.
   *
   * @param choiceElement
   *          the choiceElement
   * @return the SortingOrder Enum instance
   */
  public static EnumSortingOrder valueOf(IMESChoiceElement choiceElement)
  {
    // This searches among all constants; values() returns a new array on each call.
    return ChoiceListEnumDelegate.valueOf(values(), choiceElement);
  }

  /**
   * Returns a SortingOrder Enum instance with the given choiceElementLongValue
   *
   * @param choiceElementLongValue
   *          the choiceElementLongValue
   * @return the SortingOrder Enum instance
   */
  public static EnumSortingOrder valueOf(long choiceElementLongValue)
  {
    return ChoiceListEnumDelegate.valueOf(values(), choiceElementLongValue);
  }

  /**
   * Delivers the choice item of an choice for the given value.
   *
   * @param theValue
   *          The value under which the opposite text should be returned
   * @return The choice item
   */
  public static String getChoiceItem(long theValue)
  {
    // This returns the localized text of the matching element, not the string passed to the
    // constructor.
    return valueOf(theValue).getChoiceElement().getLocalizedMessage();
  }
}
