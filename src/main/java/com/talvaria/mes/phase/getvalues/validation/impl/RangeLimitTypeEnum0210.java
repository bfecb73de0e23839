/*
 * Maps the two range limit types to entries of a choice list and back. Loading the enum registers
 * that choice list for three range-type process parameter attributes. A numeric choice value is
 * resolved to its choice element, then to the constant whose name matches its meaning, then to
 * localized text.
 */
package com.talvaria.mes.phase.getvalues.validation.impl;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.batchreport.ifc.IMasterRecipeDocumentWrapper;

public enum RangeLimitTypeEnum0210 {

  /**
   * limit value itself is relevant
   */
  ABSOLUTE,

  /**
   * difference between reference value and limit value is relevant
   */
  RELATIVE;

  public static final String CHOICE_LIST_NAME = "GetValuesLimitType0210";

  /**
   * Registers the limit type choice list for the range type process parameter attributes
   */
  static {
    // The static block runs once, when the enum class is first initialized, so registration
    // happens on first use of any constant or static member.
    final IMasterRecipeDocumentWrapper masterRecipeWrapper =
        ObjectFactory.getInstance().createObject(IMasterRecipeDocumentWrapper.class);
    masterRecipeWrapper.addProcessParamAttributeChoicelist("RS_LHType", CHOICE_LIST_NAME);
    masterRecipeWrapper.addProcessParamAttributeChoicelist("RS_LLHHType", CHOICE_LIST_NAME);
    masterRecipeWrapper.addProcessParamAttributeChoicelist("RS_LLLHHHType", CHOICE_LIST_NAME);
  }

  /**
   * Gets the corresponding {@link IMESChoiceElement}
   *
   * @return The corresponding {@link IMESChoiceElement} can be null
   */
  public IMESChoiceElement getChoiceElement() {
    return MESChoiceListHelper.getChoiceItem(CHOICE_LIST_NAME, name());
  }

  public static RangeLimitTypeEnum0210 valueOf(final IMESChoiceElement choiceElement) {
    for (final RangeLimitTypeEnum0210 rlte : RangeLimitTypeEnum0210.values()) {
      // Matching ignores case, so a meaning of "absolute" resolves to ABSOLUTE; a null
      // choiceElement throws here.
      if (rlte.name().equalsIgnoreCase(choiceElement.getMeaning())) {
        return rlte;
      }
    }
    // An unmatched meaning yields null rather than an exception.
    return null;
  }

  public static RangeLimitTypeEnum0210 valueOf(final Long choiceElementVal) {
    if (choiceElementVal == null) {
      return null;
    }
    return valueOf(MESChoiceListHelper.getChoiceElement(CHOICE_LIST_NAME, choiceElementVal));
  }

  public static String getLocalizedMessage(final Long choiceElementVal) {
    final RangeLimitTypeEnum0210 rlte = valueOf(choiceElementVal);
    // Yields an empty string when the value is null or unmatched, or when the constant has no
    // choice element.
    return ((rlte != null) && (rlte.getChoiceElement() != null)) ? rlte.getChoiceElement().getLocalizedMessage() : "";
  }

}
