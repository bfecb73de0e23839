package com.talvaria.mes.commons.base.impl.choicelist;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsMessages;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceList;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.impl.choicelist.generated.MESGeneratedChoiceElement;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation Class of the Datasweep ATDefinition 'X_ChoiceElement'.
 * <p>
 * Wrapperclass for holding ChoiceList Elements.
 * <p>
 * Contains the specified ChoiceList, a value and a Meaning for that value.
 * Also Flags to store if the ChoiceElement is Selectable, Editable or Visible.
 * Can store a messageID to provide a translation.
 * <p>
 * Implements the MESATObject functionalities.
 */
public class MESChoiceElement extends MESGeneratedChoiceElement implements IMESChoiceElement, Comparable
{
  private static final Log LOGGER = LogFactory.getLog(MESChoiceElement.class);

  /** The guid name separator character */
  private static final String NAME_SEPARATOR = "-";
  /** The message ID separator character */
  private static final String MESSAGE_ID_SEPARATOR = "-";

  /**
   * Instantiate a MESChoiceElement object.
   * 
   * @param key
   *          is the key of the object.
   */
  public MESChoiceElement(long key)
  {
    super(key);
  }

  /**
   * Instantiate a MESChoiceElement object.
   * 
   * @param source
   *          is the MESChoiceElement source object to be copied.
   */
  public MESChoiceElement(MESChoiceElement source)
  {
    super(source);
  }

  /**
   * Instantiate a MESChoiceElement object.
   * 
   * @param baseATRow
   *          is ATRow object used by ADAPI Interface to add functionalities to the MESChoiceElement generated object.
   */
  public MESChoiceElement(ATRow baseATRow)
  {
    super(baseATRow);
  }

  /**
   * Instantiate a MESChoiceElement object.
   */
  public MESChoiceElement()
  {
    super();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString()
  {
    // Needs a choice list to be set; the result joins its name and the meaning, e.g. "Units-kg".
    return getChoiceList().getName() + '-' + getMeaning();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int hashCode()
  {
    // Hashes only the stable name, matching equals. Example: list "Units" with value 3 hashes the
    // string "Units-3".
    final int prime = 31;
    int result = 1;
    result = prime * result + getStableName().hashCode();
    return result;
  }

  /**
   * {@inheritDoc}
   */
  @SuppressWarnings("PMD.OverrideBothEqualsAndHashcode")
  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
    {
      return true;
    }
    if (obj == null)
    {
      return false;
    }
    // Exact class match, so a subclass instance never equals a MESChoiceElement, even with the
    // same stable name.
    if (getClass() != obj.getClass())
    {
      return false;
    }
    MESChoiceElement other = (MESChoiceElement)obj;
    // Identity is the list name plus the value only; meaning, message ID, flags and sort index do
    // not take part.
    if (!getStableName().equals(other.getStableName()))
    {
      return false;
    }
    return true;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int compareTo(Object o)
  {
    // Orders by UI sort index, falling back to the value; objects of any other type compare as
    // equal.
    if (o instanceof MESChoiceElement)
    {
      MESChoiceElement choiceElement = (MESChoiceElement)o;
      return getSortIndex().compareTo(choiceElement.getSortIndex());
    }
    return 0;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setChoiceList(IMESChoiceList value)
  {
    // The new list is stored first so that setMessageID below finds it and its message pack.
    super.setChoiceList(value);

    final String meaning = getMeaning();
    // Without a meaning the message ID is left unchanged. Example: list "Units" and meaning "kg"
    // give "Units-kg".
    if (null != value && null != meaning)
    {
      // Refresh the MessageID with the new choice list name
      final String choiceListKeyAsString = value.getName();
      setMessageID(choiceListKeyAsString + MESSAGE_ID_SEPARATOR + meaning);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setMeaning(String meaning)
  {
    super.setMeaning(meaning);

    final IMESChoiceList choiceList = getChoiceList();
    // Only rebuilt when a list is set, because setMessageID throws without one.
    if (null != choiceList && null != meaning)
    {
      final String choiceListKeyAsString = choiceList.getName();
      setMessageID(choiceListKeyAsString + MESSAGE_ID_SEPARATOR + meaning);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setMessageID(String value)
  {
    // The value is written to the row before the checks below, so it stays set even if they throw.
    super.setMessageID(value);

    // Make sure the given message ID is known by the choice list's local message pack
    final IMESChoiceList choiceList = getChoiceList();
    if (null == choiceList)
    {
      throw new MESRuntimeException("Setting of MessageID requires an already set choice list first.");
    }

    final DsMessages messagePack = choiceList.getMessagePack();
    if (null == messagePack)
    {
      throw new MESRuntimeException(
          "Setting of MessageID requires an already set MessagePack in the choice list first.");
    }

    // Unknown IDs are added and the pack is saved at once, independent of saving this element; an
    // ID already in the pack causes no save.
    if (!messagePack.getMessageIDs().contains(value))
    {
      // Persist this info not only in GUI-ChoiceList instance, but also in DB
      messagePack.addMessageID(value);
      try
      {
        messagePack.Save(null, null, PCContext.getDefaultAccessPrivilege());
      }
      catch (DatasweepException e)
      {
        throw new MESRuntimeException("Saving message-pack of choice-lists failed", e);
      }
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getLocalizedMessage()
  {
    final String messagePackName = getChoiceList().getMessagePack().getName();
    final String messageID = getMessageID();
    return I18nMessageUtility.getLocalizedMessage(messagePackName, messageID);
  }

  /**
   * Deletes this choice element from the database and refreshes its associated choice list in the PNuts Cache.
   * <p>
   * In Pnuts the overall choicelist itself is stored as one object, including it's content (choice elements).
   * So if we change parts of the content (choice elements), we have to refresh the choice list in pnuts.
   * 
   * @param choiceElement
   *          is a single element of the choice list
   * @param daTime
   *          the time of the deletion
   * @param DAComment
   *          the comment for the deletion
   * @param accessPrivilege
   *          the access privilege
   * @return the error response of the deletion, or an empty response on success
   */
  public static Response deleteFromDatabaseAndCachePnuts(IMESChoiceElement choiceElement, Time daTime, String DAComment,
      AccessPrivilege accessPrivilege)
  {

    // Delete ChoiceElement from Database
    try
    {
      // Failures come back as the exception's Response instead of being thrown, and the cache is
      // then left untouched.
      choiceElement.Delete(daTime, DAComment, accessPrivilege);
    }
    catch (DatasweepException e)
    {
      return e.getResponse();
    }

    // Refresh its parent choiceList in Pnuts
    final MESChoiceElement element = ((MESChoiceElement)choiceElement);
    // The cast requires this implementation class; the list key is read from the in-memory
    // reference after the delete.
    final Long choiceListKey = element.getChoiceListKey();
    MESChoiceListHelper.refreshChoiceListInCache(choiceListKey);
    return new Response();
  }

  /**
   * Saves this choice element to the database and, if the element was new, refreshes its associated choice list in
   * the PNuts Cache.
   * <p>
   * In Pnuts the overall choicelist itself is stored as one object, including it's content (choice elements).
   * So if we add to the content (choice elements), we have to refresh the choice list in pnuts.
   * 
   * @param choiceElement
   *          is a single element of the choice list
   * @param daTime
   *          the time of the save
   * @param DAComment
   *          the comment for the save
   * @param accessPrivilege
   *          the access privilege
   * @return the error response of the save, or an empty response on success
   */
  public static Response saveToDatabaseAndCachePnuts(IMESChoiceElement choiceElement, Time daTime, String DAComment,
      AccessPrivilege accessPrivilege)
  {
    // Must be read before Save, after which the element is no longer new.
    boolean pnutsRefreshNeeded = choiceElement.isNew();

    // Save ChoiceElement to Database
    try
    {
      choiceElement.Save(daTime, DAComment, accessPrivilege);
    }
    catch (DatasweepException e)
    {
      return e.getResponse();
    }

    // Only new elements change the cached list's content here; edits of existing ones do not
    // trigger a refresh.
    if (pnutsRefreshNeeded)
    {
      // Refresh its parent choiceList in Pnuts
      final Long choiceListKey = choiceElement.getChoiceList().getKey();
      MESChoiceListHelper.refreshChoiceListInCache(choiceListKey);
    }
    return new Response();
  }

  /**
   * {@inheritDoc}
   */
  public final Long getChoiceListKey()
  {
    return getChoiceList().getKey();
  }

  /**
   * {@inheritDoc}
   */
  public String getGUID()
  {
    return getATRow().getName();
  }

  /**
   * Setter for the GUID (GlobalUniqueIdentifier).
   * 
   * @param guid
   *          The guid to set.
   */
  private void setGUID(String guid)
  {
    getATRow().setName(guid);
  }

  /**
   * Returns the stable name of this element, built from the choice list name and the value.
   */
  private String getStableName()
  {
    final StringBuilder guid = new StringBuilder(getChoiceList().getName());
    guid.append(NAME_SEPARATOR);
    guid.append(getValue());

    return guid.toString();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
  public void Save(Time daTime, String DAComment, AccessPrivilege accessPrivilege) throws DatasweepException
  {
    final Long choiceElementValue = getValue();
    // A missing or non-positive value is only logged; the save still goes ahead.
    if (choiceElementValue == null || choiceElementValue <= 0)
    {
      LOGGER.warn("Choice value is less than 0.");
    }

    // New rows, and rows whose name is not in brace GUID format, get the stable name, e.g.
    // "Units-3"; brace-format names are kept.
    if (isNew() || !MESChoiceList.isGuid(getGUID()))
    {
      setGUID(getStableName());
    }

    super.Save(daTime, DAComment, accessPrivilege);
  }

  /**
   * Returns the UiSortIndex if it exists, otherwise the value
   * 
   * @return the Sort Index of the choice element object.
   */
  private Long getSortIndex()
  {
    // Elements without a UI sort index sort by their value.
    Long uiSortIndex = getUiSortIndex();
    if (uiSortIndex == null)
    {
      uiSortIndex = getValue();
    }
    return uiSortIndex;
  }

}
