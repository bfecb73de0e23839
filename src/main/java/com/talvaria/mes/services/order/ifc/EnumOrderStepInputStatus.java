package com.talvaria.mes.services.order.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Enums of choice list elements from "OrderStepInputStatus".
 */
public class EnumOrderStepInputStatus {

  /**
   * "OrderStepInputStatus" choice list name.
   */
  public static final String CHOICE_LIST_NAME = "OrderStepInputStatus"; //$NON-NLS-1$
  
  /**
   * OSI  status: "Created".
   */
  public static final IMESChoiceElement OSI_STATUS_CREATED =
      getChoiceElement("Created"); //$NON-NLS-1$

  /**
   * OSI status: "Selected".
   */
  public static final IMESChoiceElement OSI_STATUS_SELECTED =
      getChoiceElement("Selected"); //$NON-NLS-1$

  /**
   * OSI status: "Identified".
   */
  public static final IMESChoiceElement OSI_STATUS_IDENTIFIED =
      getChoiceElement("Identified"); //$NON-NLS-1$

  /**
   * OSI status: "Canceled".
   */
  public static final IMESChoiceElement OSI_STATUS_CANCELLED =
      getChoiceElement("Canceled"); //$NON-NLS-1$

  /**
   * OSI status: "Completed".
   */
  public static final IMESChoiceElement OSI_STATUS_COMPLETED =
      getChoiceElement("Completed"); //$NON-NLS-1$
  
  /**
   * "Unfinished" states.
   */
  public static final Collection<IMESChoiceElement> UNFINISHED_STATES = Collections.unmodifiableList(Arrays.asList(
      EnumOrderStepInputStatus.OSI_STATUS_CREATED,
      EnumOrderStepInputStatus.OSI_STATUS_SELECTED,
      EnumOrderStepInputStatus.OSI_STATUS_IDENTIFIED));
  
  /**
   * "Finished" states.
   */
  public static final Collection<IMESChoiceElement> FINISHED_STATES = Collections.unmodifiableList(Arrays.asList(
      EnumOrderStepInputStatus.OSI_STATUS_COMPLETED,
      EnumOrderStepInputStatus.OSI_STATUS_CANCELLED));

  /**
   * OSI statuses which are considered as unfinished states (Values).
   */
  public static final List<Long> UNFINISHED_OSIS_STATUS_VALUES;
  
  static {
    // Runs after UNFINISHED_STATES is set, because static initializers run in textual order.
    // Moving this block above that field would make it iterate a null collection.
    final List<Long> tmpUnfinishedVals = new ArrayList<Long>(UNFINISHED_STATES.size());
    for (final IMESChoiceElement singleState : UNFINISHED_STATES) {
      // The values keep the order of UNFINISHED_STATES: Created, Selected, Identified. If a lookup
      // returned null, getValue throws NullPointerException and class initialization fails.
      tmpUnfinishedVals.add(singleState.getValue());
    }
    // Made unmodifiable because the list is shared through a public static field.
    UNFINISHED_OSIS_STATUS_VALUES = Collections.unmodifiableList(tmpUnfinishedVals);
  }
  
  /**
   * Util method for getting a OSI status choice list element.
   * @param meaning The meaning of the ChoiceListElement, i.e. <em>not</em> translated name.
   * @return ChoiceListElement if an element can be found by given parameters, otherwise null.
   */
  public static IMESChoiceElement getChoiceElement(final String meaning) {
    // Public, unlike the same helper in the other enum classes, so callers can look up statuses
    // that have no constant here.
    return MESChoiceListHelper.getChoiceElement(CHOICE_LIST_NAME, meaning);
  }
  
  /**
   * Check if a given status of an OSI is a "finished" state or not.
   * @param oSIOldStatus status of osi which should be checked  
   * @return true if it is finished
   */
  public static boolean isFinishedStatus(final IMESChoiceElement oSIOldStatus) {
    // Membership uses equals. Created, Selected, Identified and any other status not listed here
    // count as not finished.
    return FINISHED_STATES.contains(oSIOldStatus);
  }
}
