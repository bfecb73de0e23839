/*
 * Ties each constant to one element of the "ArchivePurgeExportedStatus" choice list, chosen by its
 * meaning string. A delegate built per constant supplies that element and its long value, and is()
 * checks whether a given element matches this constant.
 */
package com.talvaria.mes.services.order.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceListEnum;

/**
 * Choice list enum for the archive/purge exported status.
 */
public enum ArchivePurgeExportedStatus implements IMESChoiceListEnum<ArchivePurgeExportedStatus> {

  /**
   * Not exported status
   */
  NOT_EXPORTED("NotExported"),

  /**
   * Exported status
   */
  EXPORTED("Exported");

  /**
   * The name of the related choice list
   */
  public static final String CHOICE_LIST_NAME = "ArchivePurgeExportedStatus";

  private final ChoiceListEnumDelegate<ArchivePurgeExportedStatus> enumDelegate;

  private ArchivePurgeExportedStatus(final String meaning)
  {
    enumDelegate = new ChoiceListEnumDelegate<>(CHOICE_LIST_NAME, meaning);
  }

  @Override public IMESChoiceElement getChoiceElement()
  {
    return enumDelegate.getChoiceElement();
  }

  @Override public long longValue()
  {
    return enumDelegate.longValue();
  }

  /**
   * True only when the stored element equals the argument, so an element from another choice list
   * never matches.
   */
  public boolean is(final IMESChoiceElement choiceElement)
  {
    return getChoiceElement().equals(choiceElement);
  }
}
