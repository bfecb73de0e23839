/*
 * Represents one stored change-history entry for S88 equipment and adapts the values written into
 * its row. Plain old and new strings are cut to the column lengths from the AT definition. Object
 * values are converted through MESChangeHistoryEntryHelper, and a localized text is kept beside
 * them; both steps use the entry's data type, so the data type must be set first. When the row is
 * prepared for saving, the owner's key becomes the reference key, and a new entry gets a creation
 * sequence number from a counter shared by every instance.
 */
package com.talvaria.mes.services.s88equipment.impl.history;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.AtDefinitionUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.UserUtility;
import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryChangeType;
import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryOwner;
import com.talvaria.mes.services.commons.ifc.changehistory.MESChangeHistoryEntryHelper;
import com.talvaria.mes.services.commons.ifc.l10n.LocalizationHelper;
import com.talvaria.mes.services.s88equipment.ifc.history.IMESS88EqmChangeHistory;
import com.talvaria.mes.services.s88equipment.impl.history.generated.MESGeneratedS88EqmChangeHistory;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.lang3.StringUtils;

public class MESS88EqmChangeHistory extends MESGeneratedS88EqmChangeHistory implements IMESS88EqmChangeHistory
{
  private IMESChangeHistoryOwner valOwner;

  /**
   * Static, so every entry created in this class loader draws from one counter: getAndIncrement
   * hands out 1, then 2, then 3, and it is safe across threads.
   */
  private static final AtomicLong CREATION_SEQ_INDEX = new AtomicLong(1);

  public MESS88EqmChangeHistory(long key)
  {
    super(key);
  }

  public MESS88EqmChangeHistory(MESS88EqmChangeHistory source)
  {
    super(source);
  }

  public MESS88EqmChangeHistory(ATRow baseATRow)
  {
    super(baseATRow);
  }

  public MESS88EqmChangeHistory()
  {
    super();

    // Only the no-argument constructor stamps the current locale, as a language tag such as
    // "de-DE"; the copy, key and ATRow constructors keep whatever the source holds.
    setLocaleAsLanguageTag(I18nMessageUtility.getCurrentLocale().toLanguageTag());
  }

  @Override
  public void setUser(User value)
  {
    super.setUser(value);

    // A null user is still passed to the superclass, but the stored user identifier is then left
    // as it was.
    if (value != null)
    {
      setUserIdentifier(UserUtility.getUserInformation(value));
    }
  }

  public void setChangeType(final IMESChangeHistoryChangeType changeType)
  {
    // Stores the change type's choice element; a null changeType throws a NullPointerException.
    setChangeType(changeType.getChoiceElement());
  }

  public void setOwner(final IMESChangeHistoryOwner owner)
  {
    valOwner = owner;
  }

  @Override
  public Response prepareATRowForSave(final boolean isBulkSave)
  {
    // The owner is optional; without one, the reference key is left untouched.
    if (valOwner != null)
    {
      // The owner's key is copied into the reference key, so an owner that has not been saved yet
      // is rejected here before anything is written.
      if (valOwner.isNew())
      {
        throw new IllegalArgumentException("History owner must have a key.");
      }
      setRefKey(valOwner.getKey());
    }

    return super.prepareATRowForSave(isBulkSave);
  }

  @Override
  public void setNewValue(final String value)
  {
    // FieldHolder loads the column length lazily on first use; longer strings are cut to fit, and
    // shorter ones are passed through unchanged.
    super.setNewValue(StringUtilsEx.cutToMaxLengthIfNecessary(value, FieldHolder.MAX_LENGTH_NEW_VALUE));
  }

  @Override
  public void setOldValue(final String value)
  {
    super.setOldValue(StringUtilsEx.cutToMaxLengthIfNecessary(value, FieldHolder.MAX_LENGTH_OLD_VALUE));
  }

  private short getDataTypeShort()
  {
    final Long dataType = getDataType();
    // With no data type set, the old or new object value cannot be converted, so this fails
    // instead of guessing a type.
    if (dataType == null)
    {
      throw new MESRuntimeException("Data type of change history unknown");
    }
    return dataType.shortValue();
  }

  public Object getOldObjectValue()
  {
    return MESChangeHistoryEntryHelper.getOldObjectValue(this, getDataTypeShort());
  }

  public Object getNewObjectValue()
  {
    return MESChangeHistoryEntryHelper.getNewObjectValue(this, getDataTypeShort());
  }

  @Override
  public void setOldObjectValue(final Object oldValue)
  {
    // The localized text is produced from the raw object before it is stored, so both columns
    // describe the same value.
    setOldValueLocalized(getLocalizedValue(oldValue));
    MESChangeHistoryEntryHelper.setOldObjectValue(this, getDataTypeShort(), oldValue);
  }

  @Override
  public void setNewObjectValue(final Object newValue)
  {
    setNewValueLocalized(getLocalizedValue(newValue));
    MESChangeHistoryEntryHelper.setNewObjectValue(this, getDataTypeShort(), newValue);
  }

  public String getLocalizedValue(final Object unlocalizedValue)
  {
    return LocalizationHelper.convertAttributeValueToLocalizedString(unlocalizedValue, getDataTypeShort());
  }

  public Locale getLocale()
  {
    final String localeAsLanguageTag = getLocaleAsLanguageTag();
    // A null or empty tag gives a null Locale instead of Locale.forLanguageTag(""), which would
    // return an empty locale.
    return (StringUtils.isEmpty(localeAsLanguageTag)) ? null : Locale.forLanguageTag(localeAsLanguageTag);
  }

  @Override
  protected Response prepareATRowForSave()
  {
    final Response response = super.prepareATRowForSave();
    // Only unsaved entries receive a sequence number; entries loaded from storage keep the one
    // they already have.
    if (isNew())
    {
      setCreationSeqIndex(CREATION_SEQ_INDEX.getAndIncrement());
    }
    return response;
  }

  @Override
  public String toString()
  {
    return MESChangeHistoryEntryHelper.toString(this);
  }

  /**
   * A holder class, so the AT definition is only read the first time a value is truncated, not
   * when this class loads.
   */
  private static final class FieldHolder
  {
    private static final int MAX_LENGTH_NEW_VALUE = getMaxLength("X_newValue");
    private static final int MAX_LENGTH_OLD_VALUE = getMaxLength("X_oldValue");

    private static int getMaxLength(final String column)
    {
      return AtDefinitionUtility.getMaxLength("X_S88EqmChangeHistory", column);
    }
  }
}
