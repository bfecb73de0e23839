package com.talvaria.mes.commons.base.ifc.choicelist;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;

/**
 * Convenience methods to provide localized labels related to choice list.
 * 
 */
public final class MESChoiceListLabels
{
  /**
   * Label of the choice list entry representing no choice.
   * 
   */
  private final static String NONE_ENTRY = I18nMessageUtility.getChoiceListNoneEntryLabel();
  /**
   * Each label is resolved once when the class loads, so a later change of locale does not change
   * these values.
   */
  private final static String NO_SELECTED_CHOICE = I18nMessageUtility.getLocalizedMessage("MESChoiceListStrings",
                                                                                           "MultiSelectableChoicesNoChoice_Label");
  private final static String ALL_CHOICES = I18nMessageUtility.getLocalizedMessage("MESChoiceListStrings",
                                                                                    "MultiSelectableChoicesAllChoices_Label");
  private final static String MULTI_CHOICE_SEPARATOR = getMultiChoiceSeparator();

  private static String getMultiChoiceSeparator()
  {
    String res = I18nMessageUtility.getLocalizedMessage("ui_Common",
                                                         "multiChoiceListSeparator_Label");
    // An empty result, or the key returned unchanged, means no usable translation, so ", " is used
    // instead.
    if (StringUtils.isEmpty(res) || "multiChoiceListSeparator_Label".equals(res))
    {
      // Default separator: comma followed by a blank.
      res = ", ";
    }
    else
    {
      /*
       * underscores in the localized separator stand for blanks
       */
      res = res.replace("_", " ");
    }
    // Underscores become blanks, for example "_/_" becomes " / ".
    return res;
  }

  /**
   * @return a localized external label for a no-selection state
   */
  public static String getLocalizedNoChoiceEntry()
  {
    return NONE_ENTRY;
  }

  /**
   * @return a localized external label for a no-selection state of a multi selectable choice list
   */
  public static String getLocalizedNoSelectedChoice()
  {
    return NO_SELECTED_CHOICE;
  }

  /**
   * @return a localized external label for a all-selection state of a multi selectable choice list
   */
  public static String getLocalizedAllChoices()
  {
    return ALL_CHOICES;
  }

  /**
   * @return localized external label for separating choices in external multi selection label
   */
  public static String getLocalizedChoiceSeparator()
  {
    return MULTI_CHOICE_SEPARATOR;
  }

  /**
   * Gets a compound label of all selected choice list elements of a multi selection choice given by its name
   * 
   * @param choiceListName name of a multi selection choice list
   * 
   * @param choiceValue the selected choice elements. Also <code>null</code> wll be accepted and handled as no selection
   * 
   * @return a textual representation of all selected choice elements
   */
  public static String toLocalizedMultiSelectionLabel(String choiceListName, Long choiceValue)
  {
    return toLocalizedMultiSelectionLabel(getAllChoiceElementDescriptors(choiceListName),
                                           choiceValue);
  }

  /**
   * Gets a compound label of all selected choice list elements of a multi selection choice described by its choice descriptors.
   * 
   * @param allChoiceElements descriptors of all choice elements at this choice 
   * 
   * @param choiceValue the selected choice elements. Also <code>null</code> wll be accepted and handled as no selection
   * 
   * @return a textual representation of all selected choice elements
   */
  public static String toLocalizedMultiSelectionLabel(MESChoiceElementDescriptor[] allChoiceElements, Long choiceValue)
  {
    // Null and -1 give the single "none" label before any bit test. With all bits set, -1 would
    // otherwise match every element.
    if (MESChoiceListHelper.isNoChoice(choiceValue))
    {
      return getLocalizedNoChoiceEntry();
    }
    // analyze how to represent selected choices
    MESChoiceElementDescriptor[] allSelectedChoiceElems =
      convertValue2SelectedChoiceElements(choiceValue, allChoiceElements);

    // A value of 0, or one matching no element, counts as "nothing selected", which differs from
    // "no choice".
    if (allSelectedChoiceElems == null || allSelectedChoiceElems.length == 0)
    {
      // no selection case
      return getLocalizedNoSelectedChoice();
    }
    else if (allSelectedChoiceElems.length == allChoiceElements.length)
    {
      // all selected case
      return getLocalizedAllChoices();
    }
    else
    {
      // compound case
      StringBuilder label = new StringBuilder();
      for (MESChoiceElementDescriptor chElem : allSelectedChoiceElems)
      {
        // The separator goes only between entries. Example: value 5 over 1, 2 and 4 lists the
        // first and third labels.
        if (label.length() > 0)
        {
          label.append(getLocalizedChoiceSeparator());
        }
        // The visible text comes from the descriptor's toString.
        label.append(chElem.toString());
      }
      return label.toString();
    }
  }

  /**
   * Convert the selected choice elements stored withh the given <code>value</code> into an array of choice descriptors.
   * @return array of choice list descriptors which represents the selected choice element, empty if no element is selected,
   *         <code>null</code> if the value represents no choice
   */
  private static MESChoiceElementDescriptor[] convertValue2SelectedChoiceElements(Long value, MESChoiceElementDescriptor[] allChoiceElemDescriptors)
  {
    // Null here tells "no choice" apart from an empty array, which means nothing selected.
    if (MESChoiceListHelper.isNoChoice(value))
    {
      return null;
    }
    List<MESChoiceElementDescriptor> choiceElems = new ArrayList<MESChoiceElementDescriptor>();
    final long bitSet = value;
    for (MESChoiceElementDescriptor choiceElemDescr: allChoiceElemDescriptors)
    {
      // Each descriptor value is tested as a bit of the selection. Output order follows the order
      // of allChoiceElemDescriptors.
      if (MESChoiceListHelper.isBitContainedInBitSet(choiceElemDescr.getValue(),
                                                      bitSet))
      {
        choiceElems.add(choiceElemDescr);
      }
    }
    return choiceElems.toArray(new MESChoiceElementDescriptor[choiceElems.size()]);
  }

  /**
   * Provides descriptors for all choice list elements of a multi selection choice given by its name
   * 
   * @param choiceListName name of a multi selection choice list
   * 
   * @return descriptors of all available choice elements, never <code>null</code>
   */
  public static MESChoiceElementDescriptor[] getAllChoiceElementDescriptors(String choiceListName)
  {
    IMESChoiceList choiceList = MESChoiceListHelper.fetchChoiceList(choiceListName);
    // Only multi-selectable lists have bit values, so single-selectable ones are rejected.
    if (!choiceList.isMultiSelectable())
    {
      throw new MESRuntimeException("Choice list '" 
                                     + choiceListName
                                     + "' is single-selectable and not designed for a multi-selection choice editor");
    }
    // Read errors propagate as MESRuntimeException. All elements are wrapped, with no visibility
    // filter.
    List<IMESChoiceElement> allChoiceElements = MESChoiceListHelper.fetchChoiceElements(choiceList);
    List<MESChoiceElementDescriptor> allChoices = new Vector<MESChoiceElementDescriptor>();
    for (IMESChoiceElement choiceElem : allChoiceElements)
    {
      allChoices.add(new MESChoiceElementDescriptor(choiceElem));
    }
    return allChoices.toArray(new MESChoiceElementDescriptor[allChoices.size()]);
  }

}
