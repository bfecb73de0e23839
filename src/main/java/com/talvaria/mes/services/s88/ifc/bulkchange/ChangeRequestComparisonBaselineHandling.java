/*
 * Defines how a change request's comparison baseline is handled, as keep, update or delete, and
 * ties each constant to an element of the choice list named by CHOICE_LIST_NAME. A delegate holds
 * that link, and the accessors and static valueOf lookups all go through it.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;
import com.talvaria.mes.commons.base.ifc.i18n.ILocalizedValue;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;

public enum ChangeRequestComparisonBaselineHandling implements IMESChoiceListEnum<ChangeRequestComparisonBaselineHandling>, ILocalizedValue {

  KEEP("Keep"),
  UPDATE("Update"),
  DELETE("Delete");

  public static final String CHOICE_LIST_NAME = "ChangeRequestComparisonBaselineHandling";

  private final ChoiceListEnumDelegate<ChangeRequestComparisonBaselineHandling> enumDelegate;

  /**
   * The meaning string selects the constant's element within that choice list.
   */
  private <MT extends IPharmaSuiteMessage> ChangeRequestComparisonBaselineHandling(final String meaning) {
    enumDelegate = new ChoiceListEnumDelegate<>(CHOICE_LIST_NAME, meaning);
  }

  public IMESChoiceElement getChoiceElement() {
    return enumDelegate.getChoiceElement();
  }

  public long longValue() {
    return enumDelegate.longValue();
  }

  public String getLocalizedRepresentation() {
    return getChoiceElement().getLocalizedMessage();
  }

  /**
   * Both valueOf overloads search values(), one matching the choice element and the other its long
   * value.
   */
  public static ChangeRequestComparisonBaselineHandling valueOf(final IMESChoiceElement choiceElement) {
    return ChoiceListEnumDelegate.valueOf(values(), choiceElement);
  }

  public static ChangeRequestComparisonBaselineHandling valueOf(final long choiceElementValue) {
    return ChoiceListEnumDelegate.valueOf(values(), choiceElementValue);
  }


}
