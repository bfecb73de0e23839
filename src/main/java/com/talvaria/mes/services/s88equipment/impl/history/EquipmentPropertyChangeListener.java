/*
 * Turns the property change events of one equipment property into change history entries, which
 * are created through a shared AbstractEqmPropertyHolderChangeHistoryCreator. propertyChange sorts
 * each event by source type, technical type and property name, then hands it to a handler. Each
 * handler compares old and new values, skips changes that are empty on both sides or unchanged,
 * and either creates an entry or updates an entry it cached from an earlier event. The cached
 * entries (value, OPC rate, and per-key tag paths, flexible attributes and cleaning rules) live
 * until clear() resets them, or until the creator reports that an update changed nothing. clear()
 * also captures the property's current strings, which serve as the old side of value entries.
 * Every event is passed on to the creator's external listeners after it is handled.
 */
package com.talvaria.mes.services.s88equipment.impl.history;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.commons.ifc.l10n.LocalizationHelper;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTechnicalType;
import com.talvaria.mes.services.s88equipment.ifc.IChangeHistoryCreatingEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEqmPropTagVerification;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESFlexibleAttributeEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestWeight;
import com.talvaria.mes.services.s88equipment.ifc.IMESWorkCenterAssignmentEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88UnknownAttribute;
import com.talvaria.mes.services.s88equipment.ifc.history.EnumEqmChangeType;
import com.talvaria.mes.services.s88equipment.ifc.history.IMESS88EqmChangeHistory;
import com.talvaria.mes.services.s88equipment.ifc.tagverification.ITagVerificationService;
import com.talvaria.mes.services.s88equipment.ifc.technical.RoomCleaningEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.technical.RoomCleaningEquipmentPropertyType.RuleAndDemand;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenter;

import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Package-private listener bound to one observed property, whose baseline strings it reads in
 * clear(). Its entry caches only mean anything for events coming from that same property.
 */
class EquipmentPropertyChangeListener implements PropertyChangeListener
{
    /**
     * Shared creator: every history entry is created or updated through it, and every incoming
     * event is forwarded to its external listeners.
     */
    private final AbstractEqmPropertyHolderChangeHistoryCreator changeHistoryCreator;
    /**
     * Used only by clear(), to read baseline strings, and by toString(); the events themselves
     * carry their own source.
     */
    private final IMESEquipmentProperty observedProperty;
    // copy of value before changes appear
    private String oldValue;
    /**
     * Unlocalized baseline taken in clear(). Value events do not refresh it, so the old side of
     * any value entry is always the value as it stood at the last clear().
     */
    private String oldValueNotlocalized;

    // references to already created entries (before create a new entry the change listener will look
    // up here
    // and updates the entries if they exists).
    private IMESS88EqmChangeHistory historyEntryValue;
    /**
     * Cached OPC update rate entry, managed like historyEntryValue but fed from the event's Long
     * values instead of from baseline fields.
     */
    private IMESS88EqmChangeHistory historyEntryOPCRate;
    // for some interfaces the changed property is a map with (key/value). We have to keep accordance
    // between
    // entries and key (e.g. flexibleAttributes)
    private final Map<String, IMESS88EqmChangeHistory> historyEntryTagPaths = new HashMap<String, IMESS88EqmChangeHistory>();
    /**
     * Flexible attribute entries keyed by attribute identifier, so that edits to different
     * attributes never overwrite each other's entry.
     */
    private final Map<String, IMESS88EqmChangeHistory> historyEntryFlexibleAttributes = new HashMap<String, IMESS88EqmChangeHistory>();
    /**
     * Cleaning rule entries keyed by the localized rule name, or by the bean name when no
     * localized name exists. This key is built in handleCleaningRulesEvent.
     */
    private final Map<String, IMESS88EqmChangeHistory> historyEntryCleaningRules = new HashMap<String, IMESS88EqmChangeHistory>();

    public EquipmentPropertyChangeListener(
            AbstractEqmPropertyHolderChangeHistoryCreator theChangeHistoryCreator,
            IMESEquipmentProperty property)
    {
        // The property must be non-null, because clear() below reads from it at once.
        changeHistoryCreator = theChangeHistoryCreator;
        observedProperty = property;
        // Takes the baseline strings and starts with empty caches, so the first event of each kind
        // creates a new entry.
        clear();
    }

    /**
     * Drops every cached entry, so that later events create new entries instead of updating old
     * ones, and re-reads the baseline from the current state of the property.
     */
    public final void clear()
    {
        // The display string becomes the localized old value, and the unlocalized string the
        // non-localized old value, for later value entries.
        oldValue = observedProperty.getValueOnlyDisplayString();
        oldValueNotlocalized = observedProperty.getUnlocalizedString();
        historyEntryValue = null;
        historyEntryOPCRate = null;
        historyEntryTagPaths.clear();
        historyEntryFlexibleAttributes.clear();
        historyEntryCleaningRules.clear();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        // The event source must be an IMESEquipmentProperty, otherwise the cast throws
        // ClassCastException before anything is recorded or forwarded.
        final IMESEquipmentProperty source = (IMESEquipmentProperty)evt.getSource();
        final String propertyName = evt.getPropertyName();
        final Object newValue = evt.getNewValue();
        // This local shadows the oldValue field. The value-update branch below uses this.oldValue,
        // the baseline, and not the event's old value.
        final Object oldValue = evt.getOldValue();
        // Read for every event; the property type must be non-null even when the later checks do
        // not use the result.
        final String technicalTypeAsMeaning = source.getEquipmentPropertyType()
                                                    .getTechnicalTypeAsMeaning();
        // The checks run in a fixed order. Self-describing properties come first, then the
        // stringValue of a cleaning-rules property. Then come names that are not value-like,
        // checked one by one. Everything else is treated as a value update. For example,
        // "stringValue" on a non-cleaning property ends with "Value" and is treated as a value
        // update.
        if (source instanceof IChangeHistoryCreatingEquipmentProperty)
        {
            handleEquipmentPropertyEvent((IChangeHistoryCreatingEquipmentProperty)source,
                    propertyName,
                    oldValue,
                    newValue);
        }
        else if (EnumEqmPropertyTechnicalType.CLEANING_RULES.getMeaning().equals(technicalTypeAsMeaning) &&
                "stringValue".equals(propertyName))
        {
            handleCleaningRulesEvent(source, oldValue, newValue);
        }
        else if (!propertyName.endsWith("Value") &&
                !propertyName.endsWith("ValueMin") &&
                !propertyName.endsWith("ValueMax") &&
                !propertyName.equals("rangeValidation"))
        {
            // The names checked here cannot end in Value, ValueMin or ValueMax, so a name such as
            // "OPCUpdateRate" reaches its handler, while "minValue" would have gone to the value
            // branch.
            if ("tagPaths".equals(propertyName))
            {
                // Unchecked casts: a tagPaths event must carry Map<String,String> values on both
                // sides, and both must be non-null, because the handler iterates one and calls get
                // on the other.
                handleTagPathEvent(source, (Map<String, String>)oldValue, (Map<String, String>)newValue);
            }
            else if ("tagPath".equals(propertyName))
            {
                handleTagPathEvent(source, (String)oldValue, (String)newValue);
            }
            else if ("OPCUpdateRate".equals(propertyName))
            {
                handleUpdateOPCRate(source, (Long)oldValue, (Long)newValue);
            }
            else if ("flexibleAttributes".equals(propertyName))
            {
                // No flexible attribute history is kept for runtime properties; the event is still
                // forwarded at the end.
                if (!source.isRuntimeProperty())
                {
                    handleFlexibleAttributesEvent((IMESFlexibleAttributeEquipmentProperty)source,
                            (Map<String, Object>)oldValue,
                            (Map<String, Object>)newValue);
                }
            }
            else if ("workCenters".equals(propertyName))
            {
                handleWorkcentersAssignmentEvent((IMESWorkCenterAssignmentEquipmentProperty)source,
                        (Set<IMESWorkCenter>)oldValue,
                        (Set<IMESWorkCenter>)newValue);
            }
            else if (propertyName.equals("allTagVerifications"))
            {
                handleTagVerificationAddRemoveEvent(source,
                        (IMESEqmPropTagVerification)oldValue,
                        (IMESEqmPropTagVerification)newValue);
            }
            else
            {
                // Names not recognized above only matter as indexed events, which
                // handleChangesOfVerificationThings inspects. Any other event creates no entry but
                // is still forwarded.
                if (evt instanceof IndexedPropertyChangeEvent)
                {
                    handleChangesOfVerificationThings(evt, source, propertyName, newValue, oldValue);
                }
            }
        }
        else
        { // update value event
            if (!source.isRuntimeProperty())
            {
                // The event's own values are ignored here. The new state is read from the
                // property, and the old state comes from the baseline fields.
                handleUpdateValue(source, propertyName, oldValueNotlocalized, this.oldValue);
            }
        }
        // Runs for every event, including those that were filtered out, and only after any history
        // entry for that event has been created or updated.
        changeHistoryCreator.firePropertyChangeExternalListeners(evt);
    }

    /**
     * Maps an indexed change of a single tag verification to a history entry. The event index
     * selects the verification from getTagVerificationsAsList, so the index must be valid for that
     * list. Only scheme ID and indicator tag path changes are recorded; other names are ignored.
     */
    private void handleChangesOfVerificationThings(final PropertyChangeEvent evt,
            final IMESEquipmentProperty property,
            final String propertyName,
            final Object newValueNotLocalized,
            final Object oldValueNotLocalized)
    {
        // The cast holds because propertyChange calls this only for IndexedPropertyChangeEvent
        // instances.
        int index = ((IndexedPropertyChangeEvent)evt).getIndex();
        if (propertyName.equals("allTagVerifications.verificationSchemeID"))
        {
            IMESEqmPropTagVerification verification = (IMESEqmPropTagVerification) property.getTagVerificationsAsList().get(index);
            ITagVerificationService service = ServiceFactory.getService(ITagVerificationService.class);
            // Scheme IDs are shown by their localized names on the localized side, while the
            // unlocalized side keeps the raw IDs.
            String oldValueLocalized = service.getVerificationLocalizedName((String)oldValueNotLocalized);
            String newValueLocalized = service.getVerificationLocalizedName((String)newValueNotLocalized);
            handleTagVerificationModifyEvent(property,
                    EnumEqmChangeType.UPDATE_PROPERTY_VALUE,
                    verification,
                    (String)oldValueNotLocalized,
                    (String)newValueNotLocalized,
                    oldValueLocalized,
                    newValueLocalized);
        }
        else
        {
            if (propertyName.equals("allTagVerifications.indicatorTagPath"))
            {
                IMESEqmPropTagVerification verification = (IMESEqmPropTagVerification) property.getTagVerificationsAsList().get(index);
                // Tag paths are not localized, so the same strings fill both the unlocalized and
                // the localized arguments.
                handleTagVerificationModifyEvent(property,
                        EnumEqmChangeType.UPDATE_PROPERTY_TAG_PATH,
                        verification,
                        (String)oldValueNotLocalized,
                        (String)newValueNotLocalized,
                        (String)oldValueNotLocalized,
                        (String)newValueNotLocalized);
            }
        }
    }

    /**
     * The first value event after clear() creates an entry running from the baseline to the
     * property's current state. Later events only move the new side of that cached entry. If the
     * creator reports that nothing was updated, the cache is emptied, and the next event creates a
     * new entry again starting from the clear() baseline.
     */
    void handleUpdateValue(IMESEquipmentProperty property,
            String propertyName,
            String oldValueNotLocalized,
            String oldValueLocalized)
    {
        // New values are read back from the property itself, so the entry reflects the property's
        // state after the change rather than the raw event payload.
        String newValueNotLocalized = property.getUnlocalizedString();
        String newValueLocalized = property.getValueOnlyDisplayString();
        if (historyEntryValue != null)
        {
            boolean somethingUpdated = changeHistoryCreator.doUpdateNewValueOrClearEvent(historyEntryValue,
                    newValueNotLocalized,
                    newValueLocalized
            );
            if (!somethingUpdated)
            {
                historyEntryValue = null;
            }
        }
        else
        {
            // The two nulls stand for the sub-affected attribute and object, which do not apply to
            // a plain value change.
            historyEntryValue = changeHistoryCreator.createEntryForUpdateEQMPropertyValue(property,
                    null,
                    null,
                    oldValueNotLocalized,
                    newValueNotLocalized,
                    oldValueLocalized,
                    newValueLocalized
            );
        }
    }

    /**
     * Same cache-or-create pattern as handleUpdateValue, but both sides come from the event. A
     * number has no localization here, so one text fills both forms. The old text is only needed
     * when a new entry is created; an update keeps the old side it already holds.
     */
    void handleUpdateOPCRate(IMESEquipmentProperty property,
            Long theOldValue,
            Long theNewValue)
    {
        String newText = toDefaultString(theNewValue);
        if (historyEntryOPCRate != null)
        {
            boolean somethingUpdated = changeHistoryCreator.doUpdateNewValueOrClearEvent(historyEntryOPCRate,
                    newText,
                    newText
            );
            if (!somethingUpdated)
            {
                historyEntryOPCRate = null;
            }
        }
        else
        {
            String oldText = toDefaultString(theOldValue);
            historyEntryOPCRate = changeHistoryCreator.createEntryForUpdatePropertyOPCRate(property,
                    oldText,
                    newText,
                    oldText,
                    newText
            );
        }
    }

    private String toDefaultString(Long theValue)
    {
        // Keeps null as null rather than the text "null", so an unset rate reads as missing in the
        // entry.
        return theValue == null ? null : theValue.toString();
    }

    /**
     * Only keys present in oldValues are checked, so a key that appears only in newValues produces
     * no entry. A missing or null new value counts as empty. For example, old "a"->"" with new
     * "a"->null is skipped, while old "a"->"x" with new "a" missing creates an entry from "x" to
     * null.
     */
    void handleTagPathEvent(IMESEquipmentProperty property,
            Map<String, String> oldValues,
            Map<String, String> newValues)
    {
        for (Map.Entry<String, String> entry : oldValues.entrySet())
        {
            String value = entry.getValue();
            String newValue = newValues.get(entry.getKey());
            boolean oldValueIsEmpty = StringUtils.isEmpty(value);
            boolean newValueIsEmpty = StringUtils.isEmpty(newValue);
            // False when the old value is null even if the new value is null too; that case is
            // already excluded because both sides are empty.
            boolean equals = value != null && value.equals(newValue);
            if (!(oldValueIsEmpty && newValueIsEmpty) && !equals)
            {
                createTagPathEvents(property, entry.getKey(), value, newValue);
            }
        }
    }

    /**
     * Single tag path changes are not cached, so each qualifying event creates its own entry.
     * Blank text counts as absent: old " " to new "" creates nothing, old null to new "b" creates
     * an entry, and old "a" to new "a" creates nothing.
     */
    private void handleTagPathEvent(IMESEquipmentProperty property,
            String theOldValue,
            String theNewValue)
    {
        boolean oldValueIsValid = !StringUtils.isBlank(theOldValue);
        boolean oldValueHasChanged = oldValueIsValid && !theOldValue.equals(theNewValue);
        boolean newValueIsValid = !StringUtils.isBlank(theNewValue);
        boolean newValueHasChanged = newValueIsValid && !theNewValue.equals(theOldValue);

        if (oldValueHasChanged || newValueHasChanged)
        {
            changeHistoryCreator.createEntryForUpdatePropertyTagPath(property,
                    null,
                    theOldValue,
                    theNewValue,
                    theOldValue,
                    theNewValue);
        }
    }

    /**
     * Compares flexible attribute values by their localized text, and only for keys in oldValues.
     * Two raw values that localize to the same text, or both localize to empty, produce no entry.
     * An unknown attribute makes the localize call throw IllegalArgumentException out of
     * propertyChange.
     */
    private void handleFlexibleAttributesEvent(IMESFlexibleAttributeEquipmentProperty property,
            Map<String, Object> oldValues,
            Map<String, Object> newValues)
    {
        for (Map.Entry<String, Object> entry : oldValues.entrySet())
        {
            String key = entry.getKey();
            String oldValue = localizeFlexibleAttributeValue(property, key, entry.getValue());
            String newValue = localizeFlexibleAttributeValue(property, key, newValues.get(key));
            boolean oldValueIsEmpty = StringUtils.isEmpty(oldValue);
            boolean newValueIsEmpty = StringUtils.isEmpty(newValue);
            boolean equals;
            if (oldValueIsEmpty && newValueIsEmpty)
            {
                equals = true;
            }
            else
            {
                equals = StringUtils.equals(oldValue, newValue);
            }
            if (!equals)
            {
                // Unlocalized strings are computed only for non-null raw values and are null
                // otherwise. The cast assumes that the flexible-attribute property is also an
                // IMESEquipmentProperty.
                createFlexibleAttributeEvents((IMESEquipmentProperty)property,
                        key,
                        entry.getValue() != null ? unlocalizeFlexibleAttributeValue(property,
                                key,
                                entry.getValue()) : null,
                        newValues.get(key) != null ? unlocalizeFlexibleAttributeValue(property,
                                key,
                                newValues.get(key)) : null,
                        oldValue,
                        newValue);
            }
        }
    }

    /**
     * A change from exactly one work center to exactly one work center is recorded as a single
     * replacement entry. Any other change creates one entry per added or removed work center,
     * using the identifier on one side and "" on the other. Both sets must be non-null.
     */
    private void handleWorkcentersAssignmentEvent(IMESWorkCenterAssignmentEquipmentProperty property,
            Set<IMESWorkCenter> oldValues,
            Set<IMESWorkCenter> newValues)
    {
        String oldValue = null;
        String newValue = null;
        // When both sets hold the same single work center, neither side counts as changed and no
        // entry is created.
        if (oldValues.size() == 1 && newValues.size() == 1)
        {
            IMESWorkCenter oldWorkCenter = oldValues.iterator().next();
            IMESWorkCenter newWorkCenter = newValues.iterator().next();
            oldValue = oldWorkCenter != null ? oldWorkCenter.getIdentifier() : null;
            newValue = newWorkCenter != null ? newWorkCenter.getIdentifier() : null;

            boolean oldValueIsValid = !StringUtils.isBlank(oldValue);
            boolean oldValueHasChanged = oldValueIsValid && !oldValue.equals(newValue);
            boolean newValueIsValid = !StringUtils.isBlank(newValue);
            boolean newValueHasChanged = newValueIsValid && !newValue.equals(oldValue);

            if (oldValueHasChanged || newValueHasChanged)
            {
                changeHistoryCreator.createEntryForUpdateEQMPropertyValue(EnumEqmChangeType.UPDATE_PROPERTY_VALUE,
                        (IMESEquipmentProperty)property,
                        null,
                        null,
                        null,
                        oldValue,
                        newValue,
                        oldValue,
                        newValue
                );
            }
        }
        else
        {
            // Example: old {A,B} and new {B,C} give the delta {A,C}, which yields entries A->""
            // and ""->C. The delta comes from a HashSet, so the order of the entries is not
            // defined.
            for (IMESWorkCenter delta : symmetricDiff(oldValues, newValues))
            {
                if (oldValues.contains(delta))
                {
                    oldValue = delta.getIdentifier();
                    newValue = "";
                }
                else
                {
                    if (newValues.contains(delta))
                    {
                        oldValue = "";
                        newValue = delta.getIdentifier();
                    }
                }
                changeHistoryCreator.createEntryForUpdateEQMPropertyValue(EnumEqmChangeType.UPDATE_PROPERTY_VALUE,
                        (IMESEquipmentProperty)property,
                        null,
                        null,
                        null,
                        oldValue,
                        newValue,
                        oldValue,
                        newValue
                );
            }
        }
    }

    /**
     * Handle the add/remove event. To find out what is added/deleted the two tag
     * verification object are the directly changed objects.
     *
     * @param property
     * @param oldValue
     * @param newValue
     */
    private void handleTagVerificationAddRemoveEvent(IMESEquipmentProperty property,
            IMESEqmPropTagVerification oldValue,
            IMESEqmPropTagVerification newValue)
    {
        // The service is needed for both the add and the remove branch, to turn scheme IDs into
        // localized names.
        ITagVerificationService service = ServiceFactory.getService(ITagVerificationService.class);
        // a remove
        if (oldValue != null && newValue == null)
        {
            String oldVerificationSchemeId = oldValue.getVerificationSchemeID();
            String oldValueLocalized = service.getVerificationLocalizedName(oldVerificationSchemeId);
            handleTagVerificationModifyEvent(property,
                    EnumEqmChangeType.UPDATE_PROPERTY_VALUE,
                    oldValue,
                    oldVerificationSchemeId,
                    null,
                    oldValueLocalized,
                    null);
            // A removed verification gets a second, tag path entry only if it had an indicator tag
            // path.
            if (oldValue.getIndicatorTagPath() != null)
            {
                handleTagVerificationModifyEvent(property,
                        EnumEqmChangeType.UPDATE_PROPERTY_TAG_PATH,
                        oldValue,
                        oldValue.getIndicatorTagPath(),
                        null,
                        oldValue.getIndicatorTagPath(),
                        null);
            }
        }
        else
        {
            // An event with both sides null, or both sides non-null, falls through both branches
            // and creates no entry.
            if (oldValue == null && newValue != null)
            {
                String newVerificationSchemeId = newValue.getVerificationSchemeID();
                String newValueLocalized = service.getVerificationLocalizedName(newVerificationSchemeId);
                handleTagVerificationModifyEvent(property,
                        EnumEqmChangeType.UPDATE_PROPERTY_VALUE,
                        newValue,
                        null,
                        newVerificationSchemeId,
                        null,
                        newValueLocalized
                );
                if (newValue.getIndicatorTagPath() != null)
                {
                    handleTagVerificationModifyEvent(property,
                            EnumEqmChangeType.UPDATE_PROPERTY_TAG_PATH,
                            newValue,
                            null,
                            newValue.getIndicatorTagPath(),
                            null,
                            newValue.getIndicatorTagPath()
                    );
                }
            }
        }
    }

    /**
     * Records a change to a single tag verification, naming the affected object by its scheme type
     * and the affected attribute by that type in lower case. The scheme type must be non-null. The
     * lower-casing uses the default locale, so the attribute name can differ between locales with
     * special case rules.
     */
    private void handleTagVerificationModifyEvent(IMESEquipmentProperty property,
            EnumEqmChangeType changeEvent,
            IMESEqmPropTagVerification affectedObject,
            String oldValueNotLocalized,
            String newValueNotLocalized,
            String oldValueLocalized,
            String newValueLocalized)
    {
        String affectedObjectAsString = affectedObject.getVerificationSchemeType();
        String affectedAttributeName = affectedObject.getVerificationSchemeType()
                                                     .toLowerCase(Locale.getDefault());
        changeHistoryCreator.createEntryForUpdateEQMPropertyValue(changeEvent,
                property,
                affectedAttributeName,
                affectedObjectAsString,
                affectedObjectAsString,
                oldValueNotLocalized,
                newValueNotLocalized,
                oldValueLocalized,
                newValueLocalized
        );

    }

    /**
     * Calculates the deltas as the union of both sets without their
     * intersection.
     *
     * @param <T>
     * @param s1 the first set
     * @param s2 the second set
     * @return the set of symmetrical differences between the two sets
     */
    private <T> Set<T> symmetricDiff(final Set<? extends T> s1, final Set<? extends T> s2)
    {
        // Works on fresh sets and leaves both inputs untouched. Example: {1,2} and {2,3} give the
        // union {1,2,3} and the intersection {2}, and the result is {1,3}.
        Set<T> union = new HashSet<T>(s1);
        union.addAll(s2);
        Set<T> intersection = new HashSet<T>(s1);
        intersection.retainAll(s2);
        union.removeAll(intersection);
        return union;
    }

    /**
     * Handles properties that describe their own sub-properties. Unsupported names are ignored.
     * The data type the property reports selects how values become strings. The property's display
     * name is used both as the sub-attribute name and as the localized sub-object, and the raw
     * event name is used as the unlocalized sub-object.
     */
    private void handleEquipmentPropertyEvent(IChangeHistoryCreatingEquipmentProperty property,
            String thePropertyName,
            Object theOldValue,
            Object theNewValue)
    {
        if (!property.supportsPropertyName(thePropertyName))
        {
            return;
        }
        // Must be non-null, because the converters unbox it with shortValue().
        final Short propertyDataType = property.getPropertyDataType(thePropertyName);
        // Unlocalized strings are only computed for non-null values, while the localized
        // conversion below is also called with null.
        String oldValueNotLocalized = theOldValue != null ? getUnLocalizedValueString(theOldValue,
                propertyDataType
        ) : null;
        String newValueNotLocalized = theNewValue != null ? getUnLocalizedValueString(theNewValue,
                propertyDataType
        ) : null;
        String oldValueLocalized = getLocalizedValueString(theOldValue, propertyDataType);
        String newValueLocalized = getLocalizedValueString(theNewValue, propertyDataType);

        String objectName = property.getPropertyName(thePropertyName);
        checkAndCreateEntryForUpdateEQMPropertyValue((IMESEquipmentProperty)property,
                objectName,
                thePropertyName,
                objectName,
                oldValueNotLocalized,
                newValueNotLocalized,
                oldValueLocalized,
                newValueLocalized
        );
    }

    /**
     * Both tests must pass: data type 8 with a value that is not an IMESScaleTestWeight falls back
     * to the generic localized conversion.
     */
    private String getLocalizedValueString(Object propertyValue, final Short propertyDataType)
    {
        // data type 8 holds scale test weights
        if (propertyDataType.shortValue() == 8
                && propertyValue instanceof IMESScaleTestWeight)
        {
            return ((IMESScaleTestWeight)propertyValue).toExtendedDisplayString();
        }
        else
        {
            return LocalizationHelper.convertAttributeValueToLocalizedString(propertyValue, propertyDataType);
        }
    }

    /**
     * Mirrors getLocalizedValueString, producing the unlocalized form that is stored next to the
     * localized one.
     */
    private String getUnLocalizedValueString(Object propertyValue, final Short propertyDataType)
    {
        // data type 8 holds scale test weights
        if (propertyDataType.shortValue() == 8
                && propertyValue instanceof IMESScaleTestWeight)
        {
            return ((IMESScaleTestWeight)propertyValue).toExtendedUnlocalizedDisplayString();
        }
        else
        {
            return LocalizationHelper.convertAttributeValueToUnlocalizedString(propertyValue,
                    propertyDataType.shortValue()
            );
        }
    }

    /**
     * Parses the old and new rule strings into rule/demand lists, indexes them by bean name, and
     * compares the localized demand of each rule name found in either list. A rule missing on one
     * side reads as "", and a rule without a demand reads as the missing-value label. Values that
     * are not Strings are ignored.
     */
    private void handleCleaningRulesEvent(final IMESEquipmentProperty source,
            final Object oldValue,
            final Object newValue)
    {
        // only string values of cleaning rules are compared
        if (oldValue instanceof String && newValue instanceof String)
        {
            RoomCleaningEquipmentPropertyType roomCleaningType = (RoomCleaningEquipmentPropertyType)source.getEquipmentPropertyType()
                                                                                                  .getTechnicalEquipmentPropertyType();
            List<RuleAndDemand> oldRulesList = roomCleaningType.transformStringToRuleAndDemand((String)oldValue);
            Map<String, RuleAndDemand> oldRulesNamed = new HashMap<String, RuleAndDemand>();
            for (RuleAndDemand entry : oldRulesList)
            {
                // When a bean name occurs more than once, the later entry replaces the earlier one
                // in the map.
                oldRulesNamed.put(entry.getBeanName(), entry);
            }
            List<RuleAndDemand> newRulesList = roomCleaningType.transformStringToRuleAndDemand((String)newValue);
            Map<String, RuleAndDemand> newRulesNamed = new HashMap<String, RuleAndDemand>();
            for (RuleAndDemand entry : newRulesList)
            {
                newRulesNamed.put(entry.getBeanName(), entry);
            }

            // CHECK DIFFERENCE IN RULES AND CREATES HISTORY ENTRIES
            Set<String> allRuleNames = new HashSet<String>(oldRulesNamed.keySet());
            // The union of names makes sure that added rules, removed rules and changed rules are
            // all compared.
            allRuleNames.addAll(newRulesNamed.keySet());
            for (String key : allRuleNames)
            {
                RuleAndDemand oldRuleValue = oldRulesNamed.get(key);
                RuleAndDemand newRuleValue = newRulesNamed.get(key);

                // The same label stands in for a missing demand on both the localized and the
                // unlocalized side.
                String missingValue = I18nMessageUtility.getLocalizedMessage("ui_Common",
                        "MissingExpectedValue_Label"
                );
                String oldLocalized = oldRuleValue == null ? ""
                        : oldRuleValue.getDemand() == null ? missingValue : oldRuleValue.getDemand()
                                                                                        .getLocalizedMessage();
                String newLocalized = newRuleValue == null ? ""
                        : newRuleValue.getDemand() == null ? missingValue : newRuleValue.getDemand()
                                                                                        .getLocalizedMessage();

                // Example: rule R with a demand in the old list and absent from the new list gives
                // the demand's localized message against "", so an entry is created. A rule absent
                // from both sides cannot occur, because every key comes from one of the maps.
                if (!(StringUtils.isEmpty(oldLocalized) && StringUtils.isEmpty(newLocalized)) && !StringUtils.equals(oldLocalized,
                        newLocalized
                ))
                {
                    // Changes found
                    String identifier;
                    // The localized rule name is used when available, otherwise the bean name.
                    // This identifier is also the key for cached entries in
                    // createCleaningRulesEvents.
                    String localizedRuleName = roomCleaningType.getLocalizedName(key);
                    if (StringUtils.isEmpty(localizedRuleName))
                    {
                        identifier = key;
                    }
                    else
                    {
                        identifier = localizedRuleName;
                    }
                    // The unlocalized side uses the demand's meaning, while the localized side
                    // uses its localized message.
                    createCleaningRulesEvents(source,
                            identifier,
                            oldRuleValue == null ? ""
                                    : (oldRuleValue.getDemand() == null ? missingValue : oldRuleValue.getDemand()
                                                                                                     .getMeaning()),
                            newRuleValue == null ? ""
                                    : (newRuleValue.getDemand() == null ? missingValue : newRuleValue.getDemand()
                                                                                                     .getMeaning()),
                            oldLocalized,
                            newLocalized
                    );
                }
            }
        }
    }

    /**
     * Caches one entry per rule identifier, following the same update-or-create rule as the other
     * per-key caches. The entry is created through the creator's flexible attribute method.
     */
    private void createCleaningRulesEvents(IMESEquipmentProperty property,
            String attributeIdentifier,
            String oldValueNotLocalized,
            String newValueNotLocalized,
            String oldValueLocalized,
            String newValueLocalized)
    {
        IMESS88EqmChangeHistory historyEntryCleaningRule = historyEntryCleaningRules.get(attributeIdentifier);
        if (historyEntryCleaningRule != null)
        {
            final boolean somethingUpdated = changeHistoryCreator.doUpdateNewValueOrClearEvent(historyEntryCleaningRule,
                    newValueNotLocalized,
                    newValueLocalized
            );
            if (!somethingUpdated)
            {
                historyEntryCleaningRules.remove(attributeIdentifier);
            }
        }
        else
        {
            historyEntryCleaningRule = changeHistoryCreator.createEntryForUpdatePropertyFlexibleAttribute(property,
                    attributeIdentifier,
                    oldValueNotLocalized,
                    newValueNotLocalized,
                    oldValueLocalized,
                    newValueLocalized
            );
            historyEntryCleaningRules.put(attributeIdentifier, historyEntryCleaningRule);
        }
    }

    /**
     * Compares only the localized strings, and treats blank text as absent; no entry is cached.
     * Example: "1.5" to "1.5" creates nothing, while null to "x" or "x" to " " creates an entry.
     */
    private void checkAndCreateEntryForUpdateEQMPropertyValue(IMESEquipmentProperty property,
            String subAffectedAttributeName,
            String subAffectedObjectNotLocalized,
            String subAffectedObjectLocalized,
            String oldValueNotLocalized,
            String newValueNotLocalized,
            String oldValueLocalized,
            String newValueLocalized)
    {
        boolean oldValueIsValid = !StringUtils.isBlank(oldValueLocalized);
        boolean oldValueHasChanged = oldValueIsValid && !oldValueLocalized.equals(newValueLocalized);
        boolean newValueIsValid = !StringUtils.isBlank(newValueLocalized);
        boolean newValueHasChanged = newValueIsValid && !newValueLocalized.equals(oldValueLocalized);
        if (oldValueHasChanged || newValueHasChanged)
        {
            changeHistoryCreator.createEntryForUpdateEQMPropertyValue(EnumEqmChangeType.UPDATE_PROPERTY_VALUE,
                    property,
                    subAffectedAttributeName,
                    subAffectedObjectNotLocalized,
                    subAffectedObjectLocalized,
                    oldValueNotLocalized,
                    newValueNotLocalized,
                    oldValueLocalized,
                    newValueLocalized
            );
        }
    }

    /**
     * Per tag path name, the first change creates an entry, and later changes of the same name
     * update its new side. When the creator reports that nothing was updated, the name is removed,
     * and the next change creates a new entry.
     */
    private void createTagPathEvents(IMESEquipmentProperty property,
            String tagPathName,
            String oldValueTagPath,
            String newValueTagPath)
    {
        IMESS88EqmChangeHistory historyEntryTagPath = historyEntryTagPaths.get(tagPathName);
        if (historyEntryTagPath != null)
        {
            // Tag paths have no localized form, so the same text is passed as both new values.
            boolean somethingUpdated = changeHistoryCreator.doUpdateNewValueOrClearEvent(historyEntryTagPath,
                    newValueTagPath,
                    newValueTagPath
            );
            if (!somethingUpdated)
            {
                historyEntryTagPaths.remove(tagPathName);
            }
        }
        else
        {
            historyEntryTagPath = changeHistoryCreator.createEntryForUpdatePropertyTagPath(property,
                    tagPathName,
                    oldValueTagPath,
                    newValueTagPath,
                    oldValueTagPath,
                    newValueTagPath
            );
            historyEntryTagPaths.put(tagPathName, historyEntryTagPath);
        }
    }

    /**
     * Per attribute identifier, the first change creates an entry, and later changes update its
     * new side. An update that changes nothing removes the identifier from the cache, so the next
     * change starts a new entry.
     */
    private void createFlexibleAttributeEvents(IMESEquipmentProperty property,
            String attributeIdentifier,
            String oldAttributeValueNotLocalized,
            String newAttributeValueNotLocalized,
            String oldAttributeValueLocalized,
            String newAttributeValueLocalized)
    {
        IMESS88EqmChangeHistory historyEntryFlexAttribute = historyEntryFlexibleAttributes.get(attributeIdentifier);
        if (historyEntryFlexAttribute != null)
        {
            boolean somethingUpdated = changeHistoryCreator.doUpdateNewValueOrClearEvent(
                    historyEntryFlexAttribute,
                    newAttributeValueNotLocalized,
                    newAttributeValueLocalized
            );
            if (!somethingUpdated)
            {
                historyEntryFlexibleAttributes.remove(attributeIdentifier);
            }
        }
        else
        {
            historyEntryFlexAttribute = changeHistoryCreator.createEntryForUpdatePropertyFlexibleAttribute(
                    property,
                    attributeIdentifier,
                    oldAttributeValueNotLocalized,
                    newAttributeValueNotLocalized,
                    oldAttributeValueLocalized,
                    newAttributeValueLocalized
            );
            historyEntryFlexibleAttributes.put(attributeIdentifier, historyEntryFlexAttribute);
        }
    }

    /**
     * Converts a raw attribute value to localized text through the property's type. A null
     * property or identifier, and an attribute unknown to the type, both surface as the unchecked
     * IllegalArgumentException.
     */
    private String localizeFlexibleAttributeValue(IMESFlexibleAttributeEquipmentProperty property,
            String attributeIdentifier,
            Object attributeValue)
    {
        if (property == null || attributeIdentifier == null)
        {
            throw new IllegalArgumentException("property and attributeIdentifier must not be null.");
        }
        try
        {
            return property.getEquipmentPropertyType()
                           .getAttributeValueAsLocalizedString(attributeValue, attributeIdentifier);
        }
        catch (S88UnknownAttribute exception)
        {
            throw new IllegalArgumentException(exception);
        }
    }

    /**
     * Unlocalized counterpart of localizeFlexibleAttributeValue, with the same preconditions and
     * the same wrapping of S88UnknownAttribute.
     */
    private String unlocalizeFlexibleAttributeValue(IMESFlexibleAttributeEquipmentProperty property,
            String attributeIdentifier,
            Object attributeValue)
    {
        if (property == null || attributeIdentifier == null)
        {
            throw new IllegalArgumentException("property and attributeIdentifier must not be null.");
        }
        try
        {
            return property.getEquipmentPropertyType()
                           .getAttributeValueAsUnlocalizedString(attributeValue, attributeIdentifier);
        }
        catch (S88UnknownAttribute exception)
        {
            throw new IllegalArgumentException(exception);
        }
    }

    @Override
    public String toString()
    {
        // Falls back to the property's own toString when the tag name is null or empty, so the
        // result always names the property somehow.
        String tagName = observedProperty.getTagName();
        if (StringUtils.isEmpty(tagName))
        {
            tagName = observedProperty.toString();
        }
        return "ChangeHistoryCreator(" + tagName + ")";
    }
}
