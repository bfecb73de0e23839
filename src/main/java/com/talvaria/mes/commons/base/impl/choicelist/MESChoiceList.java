package com.talvaria.mes.commons.base.impl.choicelist;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsMessages;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceList;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.impl.choicelist.generated.MESGeneratedChoiceList;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import org.apache.commons.lang3.StringUtils;

public class MESChoiceList extends MESGeneratedChoiceList implements IMESChoiceList
{

  /**
   * @param key the key of the object
   */
  public MESChoiceList(long key)
  {
    super(key);
  }

  /**
   * @param source the choice list to copy
   */
  public MESChoiceList(MESChoiceList source)
  {
    super(source);
  }

  /**
   * @param baseATRow the underlying ATRow
   */
  public MESChoiceList(ATRow baseATRow)
  {
    super(baseATRow);
  }

  /**
   * Creates a new, not editable choice list using the default message pack.
   */
  public MESChoiceList()
  {
    super();

    // Throws IllegalArgumentException from setMessagePackName if this pack cannot be loaded.
    setMessagePackName("MESChoiceListStrings");

    // choice lists are not editable by default
    setIsEditable(Boolean.FALSE);
  }

  /**
   * The name of the message pack for the Choice List.
   * 
   * @param msgPackName
   *          the message pack name
   */
  public final void setMessagePackName(String msgPackName)
  {
    final DsMessages messages = PCContext.getFunctions().getMessages(msgPackName);
    // An unknown pack name fails here, with the name as the exception message, instead of leaving
    // a null pack that setMessageID on elements rejects later.
    if (messages == null)
    {
      throw new IllegalArgumentException(msgPackName);
    }
    else
    {
      setMessagePack(messages);
    }
  }

  /**
   * {@inheritDoc}
   */
  public String getMessagePackName()
  {
    return getMessagePack().getName();
  }

  /**
   * {@inheritDoc}
   */
  public void setMultiSelectable(boolean value)
  {
    // Multi-selection is stored in the isBitwise column.
    setIsBitwise(value);
  }

  /**
   * {@inheritDoc}
   */
  public boolean isMultiSelectable()
  {
    // An unset column counts as false.
    return Boolean.TRUE.equals(getIsBitwise());
  }

  /**
   * {@inheritDoc}
   */
  public boolean isAlwaysMandatory()
  {
    // An unset column counts as false.
    return Boolean.TRUE.equals(getAlwaysMandatory());
  }

  /**
   * Returns the guid for this element.
   * 
   * @return The name.
   */
  public String getGUID()
  {
    return getATRow().getName();
  }

  /**
   * Setter Methods for the GUID (GlobalUniqueIdentifier).
   * 
   * @param guid The guid to set.
   */
  private void setGUID(String guid)
  {
    getATRow().setName(guid);
  }

  /**
   * Returns the stable name of this choice list, which is its name.
   */
  private String getStableName()
  {
    return getName();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
  public void Save(Time daTime, String DAComment, AccessPrivilege accessPrivilege) throws DatasweepException
  {
    // New lists, and lists whose name is not in brace GUID format, are named after their own name;
    // brace-format names stay.
    if (isNew() || !isGuid(getGUID()))
    {
      setGUID(getStableName());
    }

    super.Save(daTime, DAComment, accessPrivilege);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
  public void Delete(Time daTime, String DAComment, AccessPrivilege accessPrivilege) throws DatasweepException
  {
    super.Delete(daTime, DAComment, accessPrivilege);
    // Runs only after a successful delete; if super.Delete throws, the cache entry remains.
    MESChoiceListHelper.removeChoiceListFromCache(this.getKey());
  }

  @Override
  public String toString()
  {
    return getStableName();
  }

  /**
   * Determines if the name of a choice list is in GUID format or not
   * <p>
   * A name is in GUID format if it is enclosed in curly braces.
   */
  public static boolean isGuid(String guidString)
  {
    // Examples: "{A1}" and "{}" are GUIDs; "A1", "{A1" and blank strings are not.
    return StringUtils.isNotBlank(guidString) && guidString.startsWith("{") && guidString.endsWith("}");
  }
}
