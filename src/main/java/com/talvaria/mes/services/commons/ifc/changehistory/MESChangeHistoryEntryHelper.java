/*
 * Records a changed attribute's old and new value on a change history entry, and reads those
 * values back, chosen by a short data type code. Every code except 11 is turned into a
 * non-localized string through LocalizationHelper, with the class for the conversion picked by the
 * code. Code 11 also stores the object's key and display name, which getObjectInfo obtains.
 * toString renders a finished entry record as one line.
 */
package com.talvaria.mes.services.commons.ifc.changehistory;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.objects.IPersistentMESObject;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.commons.ifc.l10n.LocalizationHelper;

import java.math.BigDecimal;

public final class MESChangeHistoryEntryHelper
{
    /**
     * Reading is asymmetric to setOldObjectValue: for code 11 the caller gets only the stored key
     * back, not the object or its display name; for any other code, including codes the setter
     * rejects, it gets the localized old value.
     */
    public static Object getOldObjectValue(IMESBaseChangeHistoryEntry historyEntry, short dataType)
    {
        // 11: object reference, stored by key
        if (dataType == 11)
        {
            return historyEntry.getOldObjectKey();
        }
        return historyEntry.getOldValueLocalized();
    }

    /**
     * Mirrors getOldObjectValue for the new side: key for code 11, localized new value otherwise.
     */
    public static Object getNewObjectValue(IMESBaseChangeHistoryEntry historyEntry, short dataType)
    {
        // 11: object reference, stored by key
        if (dataType == 11)
        {
            return historyEntry.getNewObjectKey();
        }
        return historyEntry.getNewValueLocalized();
    }

    /**
     * Codes 1, 2, 3, 4, 5, 6, 9, 10 and 11 are accepted; any other code, for example 7 or 8,
     * throws before the entry is touched.
     */
    public static void setOldObjectValue(IMESBaseChangeHistoryEntry historyEntry, short dataType, Object oldValue)
    {
        if (dataType == 4)
        {
            historyEntry.setOldValueNotLocalized(LocalizationHelper.convertAttributeValueToUnlocalizedString(oldValue, String.class));
        }
        else if (dataType == 9)
        {
            historyEntry.setOldValueNotLocalized(LocalizationHelper.convertAttributeValueToUnlocalizedString(oldValue, Boolean.class));
        }
        else if (dataType == 1)
        {
            historyEntry.setOldValueNotLocalized(LocalizationHelper.convertAttributeValueToUnlocalizedString(oldValue, Integer.class));
        }
        else if (dataType == 2)
        {
            historyEntry.setOldValueNotLocalized(LocalizationHelper.convertAttributeValueToUnlocalizedString(oldValue, Long.class));
        }
        else if (dataType == 3)
        {
            historyEntry.setOldValueNotLocalized(LocalizationHelper.convertAttributeValueToUnlocalizedString(oldValue, Float.class));
        }
        else if (dataType == 5)
        {
            // The value must be a BigDecimal or null, because of the cast; it is wrapped as a
            // MeasuredValue first, so codes 5 and 10 end up converted with the same target class.
            historyEntry.setOldValueNotLocalized(LocalizationHelper.convertAttributeValueToUnlocalizedString(convertBigDecimalToMeasuredValue((BigDecimal) oldValue), MeasuredValue.class));
        }
        else if (dataType == 10)
        {
            historyEntry.setOldValueNotLocalized(LocalizationHelper.convertAttributeValueToUnlocalizedString(oldValue, MeasuredValue.class));
        }
        else if (dataType == 6)
        {
            historyEntry.setOldValueNotLocalized(LocalizationHelper.convertAttributeValueToUnlocalizedString(oldValue, Time.class));
        }
        else if (dataType == 11)
        {
            // For object references the key and display name are stored first, then the object's
            // unlocalized string, so all three fields describe the same object.
            Pair<Long, String> keyAndDisplayName = getObjectInfo(oldValue);
            historyEntry.setOldObjectKey(keyAndDisplayName.getFirst());
            historyEntry.setOldObjectDisplayName(keyAndDisplayName.getSecond());
            historyEntry.setOldValueNotLocalized(LocalizationHelper.convertAttributeValueToUnlocalizedString(oldValue, Object.class));
        }
        else
        {
            // Failing here leaves the entry unchanged, since no setter has run yet.
            throw new MESRuntimeException("Data type '" + dataType + "' not supported by change history.");
        }
    }

    /**
     * A null BigDecimal stays null rather than becoming an empty measured value, so the conversion
     * sees a null old or new value.
     */
    private static MeasuredValue convertBigDecimalToMeasuredValue(BigDecimal oldValue)
    {
        return oldValue != null ? MeasuredValueUtilities.createMV(oldValue, "") : null;
    }

    /**
     * Same dispatch as setOldObjectValue but fills the new-value fields; a change to one method's
     * code list should be repeated in the other.
     */
    public static void setNewObjectValue(IMESBaseChangeHistoryEntry historyEntry, short dataType, Object newValue)
    {
        if (dataType == 4)
        {
            historyEntry.setNewValueNotLocalized(LocalizationHelper.convertAttributeValueToUnlocalizedString(newValue, String.class));
        }
        else if (dataType == 9)
        {
            historyEntry.setNewValueNotLocalized(LocalizationHelper.convertAttributeValueToUnlocalizedString(newValue, Boolean.class));
        }
        else if (dataType == 1)
        {
            historyEntry.setNewValueNotLocalized(LocalizationHelper.convertAttributeValueToUnlocalizedString(newValue, Integer.class));
        }
        else if (dataType == 2)
        {
            historyEntry.setNewValueNotLocalized(LocalizationHelper.convertAttributeValueToUnlocalizedString(newValue, Long.class));
        }
        else if (dataType == 3)
        {
            historyEntry.setNewValueNotLocalized(LocalizationHelper.convertAttributeValueToUnlocalizedString(newValue, Float.class));
        }
        else if (dataType == 5)
        {
            historyEntry.setNewValueNotLocalized(LocalizationHelper.convertAttributeValueToUnlocalizedString(convertBigDecimalToMeasuredValue((BigDecimal) newValue), MeasuredValue.class));
        }
        else if (dataType == 10)
        {
            historyEntry.setNewValueNotLocalized(LocalizationHelper.convertAttributeValueToUnlocalizedString(newValue, MeasuredValue.class));
        }
        else if (dataType == 6)
        {
            historyEntry.setNewValueNotLocalized(LocalizationHelper.convertAttributeValueToUnlocalizedString(newValue, Time.class));
        }
        else if (dataType == 11)
        {
            Pair<Long, String> keyAndDisplayName = getObjectInfo(newValue);
            historyEntry.setNewObjectKey(keyAndDisplayName.getFirst());
            historyEntry.setNewObjectDisplayName(keyAndDisplayName.getSecond());
            historyEntry.setNewValueNotLocalized(LocalizationHelper.convertAttributeValueToUnlocalizedString(newValue, Object.class));
        }
        else
        {
            throw new MESRuntimeException("Datatype '" + dataType + "' not supported by change history.");
        }
    }

    /**
     * A null reference is allowed and yields a null key with an empty display name, which records
     * a reference being set or cleared.
     */
    private static Pair<Long, String> getObjectInfo(Object objectValue)
    {
        final Long objectKey;
        final String displayName;
        if (objectValue == null)
        {
            objectKey = null;
            displayName = "";
        }
        else if (objectValue instanceof IPersistentMESObject)
        {
            IPersistentMESObject mesObject = (IPersistentMESObject) objectValue;
            objectKey = mesObject.getKey();
            displayName = ExtendedBeanUtility.getDisplayName(objectValue);
        }
        else if (objectValue instanceof Keyed)
        {
            Keyed keyedObject = (Keyed) objectValue;
            objectKey = keyedObject.getKey();
            displayName = ExtendedBeanUtility.getDisplayName(objectValue);
        }
        else
        {
            // Any other non-null type is rejected, so code 11 accepts only these two kinds of
            // objects or null.
            throw new MESRuntimeException("Object type '" + objectValue.getClass().getSimpleName() + "' not supported by change history.");
        }

        return new Pair<Long, String>(objectKey, displayName);
    }

    /**
     * Builds "meaning: affectedObject, property; old -> new [dataType]; refType [refKey] (user,
     * time)", for example "Changed: Qty, amount; 5 -> 7 [1] (jdoe, time)"; the value part and the
     * reference part are left out when the data type or reference type is null.
     */
    public static String toString(IMESChangeHistoryEntryRecord entry)
    {
        StringBuilder builder = new StringBuilder();
        final IMESChoiceElement changeType = entry.getChangeType();
        // A missing change type prints as "null" instead of failing.
        builder.append(changeType != null ? changeType.getMeaning() : null).append(": ");
        builder.append(entry.getAffectedObject()).append(", ");
        builder.append(entry.getPropertyName()).append("; ");
        if (entry.getDataType() != null)
        {
            builder.append(entry.getOldObjectValue()).append(" -> ");
            builder.append(entry.getNewObjectValue());
            builder.append(" ").append("[");
            builder.append(entry.getDataType()).append(']');
        }
        if (entry.getRefType() != null)
        {
            builder.append("; ").append(entry.getRefType());
            builder.append(" ").append("[");
            builder.append(entry.getRefKey()).append("]");
        }
        builder.append(" ").append("(");
        builder.append(entry.getUserIdentifier()).append(", ");
        builder.append(MESDateUtility.getFormattedTimeForDebugging(entry.getCreationTime())).append(')');
        return builder.toString();
    }
}
