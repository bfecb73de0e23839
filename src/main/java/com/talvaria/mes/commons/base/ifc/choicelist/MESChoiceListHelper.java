package com.talvaria.mes.commons.base.ifc.choicelist;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsMessages;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.MESResponse;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <code>MESChoiceListHelper</code> encapsulates convenience methods to work with MES choice lists and choice elements. <br>
 * 
 */
public final class MESChoiceListHelper
{
  /**
   * Shared by all static helpers of this class; used only for error and debug output.
   */
  private final static Log LOGGER = LogFactory.getLog(MESChoiceListHelper.class);

  /**
   * Constants of Choice Elements Lists
   */
  public final static int CHOICE_ITEM = 0;
  public final static int CHOICE_VALUE = 1;
  public final static int CHOICE_MEANING = 2;
  /**
   * Number of slots one entry takes in the flat array built by getEnumValues: item, value and
   * meaning, addressed through CHOICE_ITEM, CHOICE_VALUE and CHOICE_MEANING.
   */
  private static final int CHOICE_ENUM_LENGTH = 3;

  /**
   * Marks "no choice" in a single-selectable list. isNoChoice treats null the same way, so both
   * must be handled wherever a value is tested.
   */
  public static final Long NO_CHOICE_VAL = Long.valueOf(-1);

  public static final String AS_MEANING = "AsMeaning";
  public static final String AS_VALUE = "AsValue";

  /**
   * Local instance of the choice list cache 
   */
  private final static MESChoiceListCache CACHE = MESChoiceListCache.INSTANCE;

  private MESChoiceListHelper()
  {
    // Throwing here blocks instantiation even through reflection; the class offers only static
    // methods.
    throw new UnsupportedOperationException();
  }

  /**
   * Factory method for creation of new choice list instances
   * @return new instance of a choice list
   */

  public static IMESChoiceList newChoiceList()
  {
    return (IMESChoiceList) ServiceFactory.newMESObject(IMESChoiceList.class);
  }

  /**
   * Factory method for creation of new choice list filter instances
   * @return new instance of a choice list filter
   */

  public static IMESChoiceListFilter newChoiceListFilter()
  {
    return (IMESChoiceListFilter) ServiceFactory.newMESObject(IMESChoiceListFilter.class);
  }

  /**
   * Factory method for creation of new choice element instances
   * @return new instance of a choice element
   */

  public static IMESChoiceElement newChoiceElement()
  {
    return (IMESChoiceElement) ServiceFactory.newMESObject(IMESChoiceElement.class);
  }

  /**
   * Factory method for creation of new choice element filter instances
   * @return new instance of a choice element filter
   */

  public static IMESChoiceElementFilter newChoiceElementFilter()
  {
    return (IMESChoiceElementFilter) ServiceFactory.newMESObject(IMESChoiceElementFilter.class);
  }

  /**
   * Get the choice list with the given name. In case of the list does not exit, an exception will be thrown.
   * @param choiceListName name of choice list 
   * @return IMESChoiceList choice list
   * @throws DatasweepException thrown in case of an error
   */

  public static IMESChoiceList getChoiceList(String choiceListName) throws DatasweepException
  {
    return getChoiceList(choiceListName, true);
  }

  /**
   * Convenience fetch method for {@link MESChoiceListHelper#getChoiceList(String)}. 
   */
  public static IMESChoiceList fetchChoiceList(String choiceListName)
  {
    try
    {
      return getChoiceList(choiceListName, true);
    }
    catch (DatasweepException e)
    {
      // Wraps the checked exception so callers need no throws clause; the list name is kept in the
      // message.
      throw new MESRuntimeException("Error reading choice list '"
                                     + choiceListName + "'", e);
    }
  }

  /**
   * Convenience fetch method for {@link MESChoiceListHelper#getChoiceList(Class, String)}. 
   */
  private static IMESChoiceList fetchChoiceList(Class objClass, String attribName)
  {
    try
    {
      return getChoiceList(objClass, attribName);
    }
    catch (DatasweepException e)
    {
      throw new MESRuntimeException("Error reading choice list for property '"
                                     + objClass.getSimpleName() + '.'
                                     + attribName + '\'', e);
    }
  }

  /**
   * Get the choice list with the given name. In case of the list does not exit and mustExists is true an exception will be thrown.
   * If the choice list does not exists and mustExists is false null will be returned.
   * @param choiceListName name of choice list
   * @param mustExist if true an exception will be thrown if choicelist does not exists
   * @return IMESChoiceList choicelist
   * @throws DatasweepException thrown in case of an error
   */
  public static IMESChoiceList getChoiceList(String choiceListName, boolean mustExist)
      throws DatasweepException
  {
    // All lookups by name go through the shared cache. With mustExist false, a missing list yields
    // null instead of an exception.
    return CACHE.getChoiceList(choiceListName, mustExist);
  }

  /**
   * Gets the choice list in the pc with the given key.
   * @param key key of choice list
   * @return IMESChoiceList choicelist
   */

  public static IMESChoiceList getChoiceList(Long key)
  {
    return CACHE.getChoiceList(key);
  }

  /**
   * Resolves the choice list attached to the given persistent object attribute. 
   * In case of the list does not exit, an exception will be thrown. 
   * 
   * @param objClass associated persistent object
   * @param attribName name of attribute (persistent property) of the persistent object which has got a choice list
   * @return choice list assigned to that attribute
   * @throws DatasweepException thrown in case of an error
   */
  public static IMESChoiceList getChoiceList(Class objClass, String attribName)
      throws DatasweepException
  {
    // The property is first mapped to a list name, so the lookup then follows the same cache path
    // and the same must-exist rule as a lookup by name.
    return getChoiceList(MESChoicePropertyHelper.getChoiceListName(objClass, attribName));
  }

  /**
   * Gets all the choice elements of the given choice list
   * @param choicelist choice list
   * @param refresh force refresh of elements
   * @return list of choice elements
   * @throws DatasweepException thrown in case of an error
   */

  public static List<IMESChoiceElement> getChoiceElements(IMESChoiceList choicelist, boolean refresh)
      throws DatasweepException
  {
    // With refresh false the cache may answer without reading the elements again.
    return CACHE.getChoiceElements(choicelist, refresh);
  }

  /**
   * Gets all the choice elements of the given choice list
   * @param choicelist choice list
   * @return list of choice elements
   * @throws DatasweepException thrown in case of an error
   */
  public static List<IMESChoiceElement> getChoiceElements(IMESChoiceList choicelist)
      throws DatasweepException
  {
    return getChoiceElements(choicelist, false);
  }

  /**
   * Convenience fetch method for {@link MESChoiceListHelper#getChoiceElements(IMESChoiceList)}. 
   * @param choicelist choice list
   * @return list of choice elements
   */
  public static List<IMESChoiceElement> fetchChoiceElements(IMESChoiceList choicelist)
  {
    try
    {
      return getChoiceElements(choicelist);
    }
    catch (DatasweepException e)
    {
      String s = "Could not read choice elements of choice list'"
                  + choicelist + '\'';
      throw new MESRuntimeException(s, e);
    }
  }

  /**
   * Gets all the choice elements of the given choice list
   * @param choicelistName name of choice list
   * @return list of choice elements
   * @throws DatasweepException thrown in case of an error
   */
  public static List<IMESChoiceElement> getChoiceElements(String choicelistName) throws DatasweepException
  {
    return getChoiceElements(getChoiceList(choicelistName));
  }

  /**
   * Convenience fetch method for {@link MESChoiceListHelper#getChoiceElements(String)}. 
   * @param choicelistName name of choice list
   * 
   * @return list of choice elements
   * @see MESChoiceListHelper#getChoiceElements(String)
   */
  public static List<IMESChoiceElement> fetchChoiceElements(String choicelistName)
  {
    try
    {
      return getChoiceElements(choicelistName);
    }
    catch (DatasweepException e)
    {
      String s = "Could not read choice elements of choice list'"
                  + choicelistName + '\'';
      throw new MESRuntimeException(s, e);
    }
  }

  /**
   * Gets the choice element of the choice list with the given meaning.
   * @param choiceList IMESChoiceList
   * @param meaning meaning of element
   * @return IMESChoiceElement
   */

  public static IMESChoiceElement getChoiceElement(IMESChoiceList choiceList, String meaning)
  {
    // A null or empty meaning gives null rather than an exception, so callers can pass an unset
    // meaning directly.
    if (StringUtils.isEmpty(meaning))
    {
      return null;
    }

    // Get the data of the choice list
    List<IMESChoiceElement> data = MESChoiceListHelper.fetchChoiceElements(choiceList);
    if (null != data)
    {
      for (IMESChoiceElement element : data)
      {
        if (meaning.equals(element.getMeaning()))
        {
          return element;
        }
      }
    }
    // Reached when no element has an equal meaning, including when the element list is null. A
    // non-empty meaning never yields null.
    throw new MESItemNotFoundException("Cannot find choice element with meaning '"
                                       + meaning + "'in choice list '"
                                       + choiceList.getName() + "'!");
  }

  /**
   * Gets the choice element of the choice list with the given value.
   * @param choiceList : IMESChoiceList
   * @param value : value of element
   * @return IMESChoiceElement 
   */

  public static IMESChoiceElement getChoiceElement(IMESChoiceList choiceList, Long value)
  {
    // Null and -1 both give null, so "no choice" never raises the not-found exception.
    if (isNoChoice(value))
    {
      return null;
    }

    // Get the data of the choice list
    List<IMESChoiceElement> data = MESChoiceListHelper.fetchChoiceElements(choiceList);
    if (null != data)
    {
      for (IMESChoiceElement element : data)
      {
        if (value.equals(element.getValue()))
        {
          return element;
        }
      }
    }
    // Any other value without a matching element fails.
    throw new MESItemNotFoundException("Cannot find choice element with value '"
                                       + value.toString()
                                       + "' in choice list '"
                                       + choiceList.getName() + "'!");
  }

  /**
   * Gets the choice element of the choice list with the given meaning.
   * @param choicelistName name of choice list
   * @param meaning meaning of element
   * @return IMESChoiceElement 
   */
  public static IMESChoiceElement getChoiceElement(String choicelistName, String meaning)
  {
    return getChoiceElement(fetchChoiceList(choicelistName), meaning);
  }

  /**
   * Gets the choice item of the choice list with the given meaning.
   * @param choicelistName name of choice list
   * @param meaning meaning of element
   * @return the choice element, or <code>null</code> if it cannot be determined
   */

  public static IMESChoiceElement getChoiceItem(String choicelistName, String meaning)
  {
    try
    {
      return getChoiceElement(choicelistName, meaning);
    }
    catch (MESRuntimeException e)
    {
      // MESItemNotFoundException is a MESRuntimeException, so an unknown meaning, like a list that
      // cannot be read, ends up logged and returned as null.
      LOGGER.error("Choice list '" + choicelistName + "' is incorrect.", e);
      return null;
    }
  }

  /**
   * Gets the choice element of the choice list with the given value.
   * @param choicelistName name of choice list
   * @param value value of element
   * @return IMESChoiceElement 
   */

  public static IMESChoiceElement getChoiceElement(String choicelistName, Long value)
  {
    return getChoiceElement(fetchChoiceList(choicelistName), value);
  }

  /**
   * Gets the choice element of the choice list with the given meaning.
   * @param objClass persistent object
   * @param attribName : name of property
   * @param meaning : meaning of element
   * 
   * @return IMESChoiceElement 
   */
  public static IMESChoiceElement getChoiceElement(Class objClass, String attribName, String meaning)
  {
    return getChoiceElement(fetchChoiceList(objClass, attribName), meaning);
  }

  /**
   * Resolves the choice element attached to the given persistent object property by the choice list element value 
   * . 
   * @param objClass associated persistent object
   * @param attribName name of the property which has got a choice list
   * @param value value of the element
   * 
   * @return IMESChoiceElement 
   * @see MESChoiceListHelper#getChoiceElement(IMESChoiceList, Long)
   */
  public static IMESChoiceElement getChoiceElement(Class objClass, String attribName, Long value)
  {
    return getChoiceElement(fetchChoiceList(objClass, attribName), value);
  }

  /**
   * Check if the given value represents the "no-choice" entry. 
   * It is assumed that the <code>value</code> parameter contains the selected value in a single selectable ChoiceList. 
   * 
   * @param value contains the selected value in a single selectable ChoiceList
   * 
   * @return <code>true</code>if the given <code>value</code> represents the "no-choice" entry
   */
  public static boolean isNoChoice(Long value)
  {
    // Only -1 and null count; 0 is an ordinary value here.
    return null == value || value.equals(NO_CHOICE_VAL);
  }

  /**
   * Creates an empty array of choice list elements.
   * @return empty choice list element array
   */
  public static Object[] getEmptyChoiceElement()
  {
    return new Object[0];
  }

  /**
   * Gets the choice element array of the given choice list.
   * @param choicelistName name of choice list
   * @return array of choice element entries
   */
  public static Object[] getChoiceElementArray(String choicelistName)
  {
    IMESChoiceList choiceList;
    try
    {
      // getChoiceList(String) demands that the list exists.
      choiceList = getChoiceList(choicelistName);
    }
    catch (DatasweepException e)
    {
      // Any DatasweepException is logged and turned into an empty array. Because of this,
      // getEnumValues, getItems, val2Item and item2Val by name never throw on read errors.
      final String s = MESRuntimeException.buildMessage("getChoiceElementArray("
                                                         + choicelistName
                                                         + ")", e);
      LOGGER.error(s, e);
      return new Object[0];
    }
    return getChoiceElementArray(choiceList);
  }

  /**
   * Gets the localized choice item.
   * @param choiceElem IMESChoiceElement
   * @param msgPack choice list message pack
   * @return localized content of the choice item
   */

  protected static String getChoiceItem(IMESChoiceElement choiceElem, DsMessages msgPack)
  {
    // The message ID is both the lookup key in the pack and the fallback text.
    String messageID = choiceElem.getMessageID();
    String s = null;
    if (null != msgPack)
    {
      s = msgPack.getValue(messageID);
    }
    // A null pack, or a blank translation, falls back to the raw message ID, so the result is null
    // only if the ID is null.
    if (StringUtils.isBlank(s))
    {
      // there is no translation, take original
      s = messageID;
    }
    return s;
  }

  /**
   * Gets the localized choice item.
   * @param choiceElem IMESChoiceElement
   * @return localized string of the choice item
   */

  public static String getChoiceItem(IMESChoiceElement choiceElem)
  {
    return getChoiceItem(choiceElem, choiceElem.getChoiceList().getMessagePack());
  }

  /**
   * Gets the array of choice elements of the given choice list.
   * @param choiceList choice list
   * @return array of choice elements 
   */
  public static Object[] getChoiceElementArray(IMESChoiceList choiceList)
  {
    return getChoiceElementArray(choiceList, null);
  }

  /**
   * Gets the array of choice elements of the given choice list excluding the given elements
   * @param choiceList choice list
   * @param excludedElems choice element list to me excluded
   * @return array of choice elements 
   */
  public static Object[] getChoiceElementArray(IMESChoiceList choiceList,
                                                List<IMESChoiceElement> excludedElems)
  {
    if (choiceList == null)
    {
      return new Object[0];
    }

    // Read once and reused for every element in the loop below.
    DsMessages messagePack = choiceList.getMessagePack();

    // Working on a copy means removeAll below leaves the list from fetchChoiceElements unchanged.
    @SuppressWarnings("unchecked")
    List<IMESChoiceElement> allElements = new ArrayList<IMESChoiceElement>(fetchChoiceElements(choiceList));

    if (excludedElems != null)
    {
      // Removal uses equals, so excluded elements must compare equal to the fetched ones.
      allElements.removeAll(excludedElems);
    }
    List<Object[]> returnList = new ArrayList<Object[]>();
    for (IMESChoiceElement descriptor : allElements)
    {
      // Invisible elements never reach the result, so callers working on these rows never offer
      // them.
      if (descriptor.getIsVisible())
      {
        String displayValue = getChoiceItem(descriptor, messagePack);
        // Row layout must match CHOICE_ITEM, CHOICE_VALUE and CHOICE_MEANING, which getEnumValues,
        // getItems, val2Item and item2Val read by index.
        returnList.add(new Object[] { displayValue, descriptor.getValue(), descriptor.getMeaning() });
      }
      else
      {
        LOGGER.debug("Ignoring choice-element '" + descriptor.getMeaning()
                       + "'.");
      }
    }
    return returnList.toArray(new Object[returnList.size()]);
  }

  /**
   * Create enum values (as required by Javac enum selectors) of the given choice list.
   * @param  choiceListName name of choice list
   * @param  withEmptyChoice include an empty choice element
   * @return enum values <br>[3*i + 0] = choice Item in current locale, <br>[3*i + 1] = choice Value, <br>[3*i + 2] = choice Meaning in database locale.
   */
  public static Object[] getEnumValues(String choiceListName, boolean withEmptyChoice)
  {
    return getEnumValues(getChoiceElementArray(choiceListName),
                          withEmptyChoice);
  }

  /**
   * Create enum values (as required by Javac enum selectors) of the given choice list.
   * @param  choiceElements array of choice elements
   * @param  withEmptyChoice include an empty choice element
   * @return enum values <br>[3*i + 0] = choice Item in current locale, <br>[3*i + 1] = choice Value, <br>[3*i + 2] = choice Meaning in database locale.
   */
  public static Object[] getEnumValues(Object[] choiceElements, boolean withEmptyChoice)
  {
    // Each entry of choiceElements must be a three-slot row as built by getChoiceElementArray.
    if (null == choiceElements)
    {
      return new Object[0];
    }
    int noOfChoiceElements = choiceElements.length;
    if (withEmptyChoice)
    {
      ++noOfChoiceElements;
    }
    // Example: two rows plus the empty choice give 3 * 3 = 9 slots. The no-choice entry fills 0 to
    // 2, and the element values end up at indices 4 and 7.
    Object[] res = new Object[CHOICE_ENUM_LENGTH * noOfChoiceElements];
    int offset = 0;
    if (withEmptyChoice)
    {
      // The no-choice entry always comes first. It uses the localized label as both item and
      // meaning, with value -1.
      res[offset + CHOICE_ITEM] = MESChoiceListLabels.getLocalizedNoChoiceEntry();
      res[offset + CHOICE_VALUE] = NO_CHOICE_VAL;
      res[offset + CHOICE_MEANING] = MESChoiceListLabels.getLocalizedNoChoiceEntry();
      offset += CHOICE_ENUM_LENGTH;
    }
    for (int i = 0; i < choiceElements.length; i++)
    {
      final Object[] current = (Object[]) choiceElements[i];
      res[offset + CHOICE_ITEM] = current[CHOICE_ITEM];
      res[offset + CHOICE_VALUE] = current[CHOICE_VALUE];
      res[offset + CHOICE_MEANING] = current[CHOICE_MEANING];
      offset += CHOICE_ENUM_LENGTH;
    }
    return res;
  }

  /**
   * Returns all owned items as string array.
   * @param choiceListName choice list
   * @return the owned items
   */
  public static String[] getItems(String choiceListName)
  {
    return getItems(getChoiceElementArray(choiceListName), false);
  }

  /**
   * Returns the items of the choice list as string array.
   * @param choiceElements elements of a choice list
   * @param withEmptyChoice flag switches to include an no-choice entry
   * @return the choice list items
   */
  public static String[] getItems(Object[] choiceElements, boolean withEmptyChoice)
  {
    if (null == choiceElements)
    {
      return new String[0];
    }
    int offset = 0;
    String[] res = null;
    if (withEmptyChoice)
    {
      // One extra slot so the localized no-choice label sits at index 0, ahead of the element
      // items.
      res = new String[choiceElements.length + 1];
      /*
       * at first the no-choice entry
       */
      res[offset++] = MESChoiceListLabels.getLocalizedNoChoiceEntry();
    }
    else
    {
      res = new String[choiceElements.length];
    }
    for (int i = 0; i < choiceElements.length; i++)
    {
      /*
       * the display value of the element
       */
      String item = (String) ((Object[]) choiceElements[i])[CHOICE_ITEM];
      res[offset++] = item;
    }
    return res;
  }

  /**
   * Lookup item for a given choice value.
   * @param choiceListName choice list
   * @param choiceVal choice value
   * @return corresponding item
   * 
   */
  public static String val2Item(String choiceListName, Long choiceVal)
  {
    return val2Item(getChoiceElementArray(choiceListName), choiceVal);
  }

  /**
   * Lookup item for a given choice value.
   * @param choiceElements elements of a choice list
   * @param choiceVal choice value  
   * @return corresponding item
   */
  public static String val2Item(Object[] choiceElements, Long choiceVal)
  {
    String res = null;
    if (null != choiceElements)
    {
      // Expects rows as built by getChoiceElementArray, not the flat array of getEnumValues.
      for (int i = 0; i < choiceElements.length; i++)
      {
        Object[] current = (Object[]) choiceElements[i];
        Long currentValue = (Long) current[CHOICE_VALUE];
        if (currentValue.equals(choiceVal))
        {
          // The first row with an equal value wins.
          return (String) current[CHOICE_ITEM];
        }
      }
    }
    /*
     * insert missing entry with choice value is represented as string
     */
    if (null == res)
    {
      // A value that is not in the rows still gets a label. Null or -1 get the localized "none"
      // text.
      if (isNoChoice(choiceVal))
      {
        res = I18nMessageUtility.getLocalizedMessage("ui_Common",
                                                      "choiceListNoneEntry");
      }
      else
      {
        // Example: an unknown value 42 is shown as "(42)".
        res = "(" + choiceVal + ')';
      }
    }
    return res;
  }

  /**
   * Lookup value for a given choice item.
   * @param choiceListName choice list
   * @param choiceItem choice item
   * @return corresponding choice value
   * 
   */
  public static Long item2Val(String choiceListName, String choiceItem)
  {
    return item2Val(getChoiceElementArray(choiceListName), choiceItem);
  }

  /**
   * Lookup value for a given choice item.
   * @param choiceElements elements of a choice list
   * @param choiceItem choice item
   * @return corresponding choice value
   */
  public static Long item2Val(Object[] choiceElements, String choiceItem)
  {
    // Stays -1 for an empty item, a null array or no match.
    Long choice = NO_CHOICE_VAL;
    if (!StringUtils.isEmpty(choiceItem) && null != choiceElements)
    {

      for (int i = 0; i < choiceElements.length; i++)
      {
        Object[] current = (Object[]) choiceElements[i];
        // Compares against the display text in the current locale, not the meaning. With duplicate
        // labels the first row wins.
        if (StringUtils.equals((String) current[CHOICE_ITEM], choiceItem))
        {
          choice = (Long) current[CHOICE_VALUE];
          break;
        }
      }
    }
    return choice;
  }

  /**
   * Gets the value of a choice element addressed by a known meaning
   * @param choiceListName choice list to be used
   * @param meaning meaning to be looked for
   * @return choice value
   */
  public static Long meaning2Val(String choiceListName, String meaning)
  {
    // Throws MESItemNotFoundException for an unknown meaning. Only an empty meaning gives null
    // here, and that maps to -1.
    final IMESChoiceElement element = getChoiceElement(choiceListName, meaning);
    return element != null ? element.getValue() : NO_CHOICE_VAL;
  }

  /**
   * Checks if an bit field is empty or not
   * @param bitSet to be checked
   * @return true if the given  bitSet is null or 0.
   */
  public static boolean isEmptySet(Long bitSet)
  {
    // Empty means null or 0. Unlike isNoChoice, -1 is not empty here.
    return bitSet == null || bitSet == 0L;
  }

  /**
   * Clears all cached ChoiceLists.
   * Useful if in a session-less environment the content of a choicelist has been changed.
   */
  public static void clearCache()
  {
    CACHE.clearCache();
  }

  /**
   * Removes a choice list from the cache which can lead to problems if somebody is still
   * keeping a reference on the IMESChoiceList.
   * @param choiceListKey the key of the choice list to be deleted
   */
  public static void removeChoiceListFromCache(Long choiceListKey)
  {
    CACHE.removeChoiceListFromCache(choiceListKey);
  }

  /**
   * Evaluates the name of the given choiceList and triggers the fetch with a refresh flag.
   * <b>Caution</b>: The choice list (objects!) may still have strong references
   * out there in any kind of objects. Only triggers the disk fetch and proper cache
   * entries will be updated.
   * 
   * @param choiceListKey the key of the choice list to be deleted
   */
  public static void refreshChoiceListInCache(Long choiceListKey)
  {
    CACHE.refreshChoiceListInCache(choiceListKey);
  }

  /**
   * deletes the choice elements of a choice list and deletes the choice list.
   * @param choiceList  the choice list to be deleted
   * @return the response of destroy
   */
  private static Response deleteChoiceListWithElements(IMESChoiceList choiceList)
  {
    // A null list deletes nothing and returns a fresh Response.
    if (null == choiceList)
    {
      return new Response();
    }
    /*
     * at first delete the elements ...
     */
    List<IMESChoiceElement> elements = null;
    try
    {
      // Elements are read first so they can be deleted before the list that owns them.
      elements = getChoiceElements(choiceList);
    }
    catch (DatasweepException e)
    {
      String msg = "Readinging choice elements of choice list '" + choiceList
                   + "' failed.";
      msg = MESRuntimeException.buildMessage(msg, e);
      LOGGER.error(msg, e);
      // Errors are returned as responses rather than thrown, so the caller can check isError.
      return e.getResponse();
    }
    // Fetched once and used both for the element deletions and for deleting the list.
    AccessPrivilege defaultAccessPrivilege = PCContext.getDefaultAccessPrivilege();
    for (IMESChoiceElement elem : elements)
    {
      try
      {
        elem.Delete(null, "Deleted by choice list", defaultAccessPrivilege);
      }
      catch (DatasweepException e)
      {
        String msg = "Deleting choice element '" + elem + "' failed.";
        msg = MESRuntimeException.buildMessage(msg, e);
        LOGGER.error(msg, e);
        // The first failing element stops the loop. The list itself is then not deleted.
        return e.getResponse();
      }
    }
    /*
     * ... then the choice list itself
     */
    try
    {
      // Runs only after every element was deleted without error.
      choiceList.Delete(null, null, defaultAccessPrivilege);
    }
    catch (DatasweepException e)
    {
      String msg = "Deleting choice list '" + choiceList + "' failed.";
      msg = MESRuntimeException.buildMessage(msg, e);
      LOGGER.error(msg, e);
      return e.getResponse();
    }
    return new Response();
  }

  /**
   * deletes the choice elements of a choice list and deletes the choice list within a transaction.
   * @param choiceList  the choice list to be deleted
   * @return the response of destroy
   */
  public static Response deleteChoiceList(final IMESChoiceList choiceList)
  {
    // The key is read before deletion so the cache entry can still be removed afterwards.
    final long key = choiceList.getKey();
    Response response = null;
    try
    {
      @SuppressWarnings("unchecked")
      final Callable<Response> deleteInTransaction = new Callable() {
        // The whole deletion runs inside one call, so elements and list share the same
        // transaction.
        public Response call() throws DatasweepException {
          return deleteChoiceListWithElements(choiceList);
        }
      };

      response = TransactionInterceptor.callInTransactionImpl(deleteInTransaction);
      if (response.isError())
      {
        // On an error response the in-memory list is reloaded instead of being dropped from the
        // cache.
        choiceList.refresh();
      }
      else
      {
        /**
         * This does not remove a reference to the choice list but just marks it ready to refetch!
         */
        removeChoiceListFromCache(key);
      }
    }
    catch (Exception e)
    {
      // Any exception is logged and turned into an error MESResponse, so this method reports
      // failures through its result and does not throw them.
      LOGGER.error("Deleting choice list '" + choiceList + "' failed.", e);
      choiceList.refresh();
      response = new MESResponse(choiceList.getATRow(), e);
    }
    return response;
  }

  /**
   * Converts the given value (Long, Integer, Short or choice element) to a choice value.
   * @param externalValue the value to be converted
   * @return the choice value, or <code>null</code> if the value is of none of the supported types
   */
  public static Long toChoiceValue(Object externalValue)
  {
    // Null and unsupported types stay null. A choice element contributes its value.
    Long longVal = null;

    if (externalValue instanceof Long)
    {
      longVal = (Long) externalValue;
    }
    else if (externalValue instanceof Short)
    {
      longVal = Long.valueOf(((Short) externalValue).longValue());
    }
    else if (externalValue instanceof Integer)
    {
      longVal = Long.valueOf(((Integer) externalValue).longValue());
    }
    else if (externalValue instanceof IMESChoiceElement)
    {
      longVal = Long.valueOf(((IMESChoiceElement) externalValue).getValue());
    }

    return longVal;
  }


  /**
   * Converts a bit set field representing selected choices of a multi selectable choice list to the list of choice elements of that multi selectable choice list.
   * 
   * @param choiceListName choiceListName name of the choice list which is supposed to be multi selectable.
   * 
   * @param bitSet bit set to be interpreted as array of choice elements
   * 
   * @return the corresponding selected choice elements or an empty list if <code>bitSet==null</code> 
   * 
   * @throws MESRuntimeException if the choice list cannot be found
   */
  public static List<IMESChoiceElement> bitSetToChoiceElements(String choiceListName, Long bitSet)
  {
    // A null bit set yields an immutable empty list. A 0 bit set yields an empty, modifiable list,
    // because no element matches 0.
    if (bitSet == null)
    {
      return Collections.emptyList();
    }
    // A missing or unreadable list surfaces as MESRuntimeException.
    IMESChoiceList choiceList = fetchChoiceList(choiceListName);
    List<IMESChoiceElement> elementsInBitSet = new ArrayList<IMESChoiceElement>();
    for (IMESChoiceElement choiceElement : fetchChoiceElements(choiceList))
    {
      // -1 is not special here: with all bits set, it matches every element.
      if (isElementInBitSet(choiceElement, bitSet))
      {
        elementsInBitSet.add(choiceElement);
      }
    }

    return elementsInBitSet;
  }

  /**
   * Converts the given list of selected choice elements to the corresponding bit set field for a multi selectable choice list field.
   * @param choiceElements the selected choice elements of the multi selectable choice list. Each element must be assigned to the same multi selectable choice list!
   * @return they value to be set for a managed field whose choice list is identical with those of the given choice elements .
   */
  public static Long choiceElementsToBitSet(List<IMESChoiceElement> choiceElements)
  {
    // Values are ORed, for example 1 and 4 give 5. An empty list gives 0, never null.
    long bitSet = 0;
    for (IMESChoiceElement choiceElement : choiceElements)
    {
      bitSet |= choiceElement.getValue();
    }
    return bitSet;
  }

  /**
   * Checks if the given choice element's value is contained in the given bit set.
   * 
   * @param choiceElement choice element of choice list whose multi-selectable flag is set to true
   * 
   * @param bitSet bit set to be interpreted as array of choice elements
   * 
   * @return <code>true</code> if the choice element's value is contained in the given bit set
   */
  public static boolean isElementInBitSet(IMESChoiceElement choiceElement, long bitSet)
  {
    return isBitContainedInBitSet(choiceElement.getValue(), bitSet);
  }

  /**
   * Checks if the given bit is contained in the given bit set.
   * @param bit the bit to be compared with <code>bitSet</code>. It must be a nature power of two like 1,2,4,8...
   * @param bitSet a integer value which can be interpreted as a set of bits.
   * @return <code>true</code> if the given bit is contained in the given bit set.
   */
  public static boolean isBitContainedInBitSet(long bit, long bitSet)
  {
    // A zero set contains nothing, whatever bit is asked for.
    if (bitSet == 0L)
    {
      return false;
    }
    // bitSet ^ bit equals bitSet - bit exactly when every bit of bit is set in bitSet. Example:
    // set 6, bit 2 gives 6 ^ 2 = 4 and 6 - 4 - 2 = 0, so true. Bit 1 gives 6 ^ 1 = 7 and 6 - 7 - 1
    // = -2, so false.
    long intersection = bitSet ^ bit;
    return bitSet - intersection - bit == 0;
  }

  /**
   * Checks if the given choice element belongs to the choice list with given name
   * @param choiceElement the choice element to be checked
   * @param choiceListName the name of the choice list expected
   */
  public static void checkBelongsChoiceList(IMESChoiceElement choiceElement, String choiceListName)
  {
    // The check is by list name only. A mismatch raises IllegalArgumentException.
    if (!choiceListName.equals(choiceElement.getChoiceList().getName()))
    {
      throw new IllegalArgumentException("The given choice element "
                                         + choiceElement
                                         + " belongs not to choice list '"
                                         + choiceListName
                                         + "'.");
    }
  }

/**
   * Excpetion which is thrown in case that a choice list item is selected that does not exists.
   */
  public static class MESItemNotFoundException extends MESRuntimeException
  {
    /**
     * Unchecked, like its MESRuntimeException parent, so lookups by meaning or value need no
     * throws clause.
     */
    private static final long serialVersionUID = 1L;

    public MESItemNotFoundException(String errMsg)
    {
      super(errMsg);
    }
  }
}
