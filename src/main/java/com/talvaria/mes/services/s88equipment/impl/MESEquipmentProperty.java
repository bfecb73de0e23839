/*
 * Wraps one stored equipment property row, owned by either an S88 equipment or an equipment class,
 * and gives it typed values, display strings, a tag group with tag paths, and per-scheme tag
 * verifications. Typed reads and writes and the display strings are delegated to the property's
 * type. Setters that take a non-null value first call checkForTemplateEntity, which rejects
 * runtime properties of template equipment. The tag verification list is loaded lazily once and
 * then shared by refresh, save, delete and the accessors. For a bulk save, the collect methods
 * gather related objects by level and may set a flush flag. prepareATRowForSave(true) then
 * schedules one automation cache flush and clears the flag, so the collect calls must come first
 * for that flush to happen.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectCacheDisableSingleRefreshDuringBulkLoad;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.base.ifc.services.AfterCommitRunnable;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.SortedMultiMap;
import com.talvaria.mes.commons.livedata.ifc.IMESLDTag;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroup;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroupDefinition;
import com.talvaria.mes.commons.livedata.ifc.MESTagDuplicateIdentifierException;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyHolder;
import com.talvaria.mes.services.s88equipment.ifc.IMESEqmPropTagVerification;
import com.talvaria.mes.services.s88equipment.ifc.IMESEqmPropTagVerificationFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESRanges;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IMESScaleTestAndCalibration;
import com.talvaria.mes.services.s88equipment.ifc.IMESScalesConfiguration;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.IS88TemplateEntity;
import com.talvaria.mes.services.s88equipment.ifc.MESS88EquipmentPropertyUiCategories;
import com.talvaria.mes.services.s88equipment.ifc.automation.IAutomationService;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.AutomationException;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88UnknownAttribute;
import com.talvaria.mes.services.s88equipment.ifc.tagverification.ITagVerificationService;
import com.talvaria.mes.services.s88equipment.ifc.tagverification.VerificationSchemeTypes;
import com.talvaria.mes.services.s88equipment.ifc.utils.ReferencedColumnSupport;
import com.talvaria.mes.services.s88equipment.ifc.validator.RangeValidationMode;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * T is the value type exposed by the typed accessors; results from the property type are cast to T
 * unchecked, so a mismatch surfaces only where the caller uses the value.
 */
public class MESEquipmentProperty<T> extends MESRefresherWrappedEquipmentProperty<T> implements IMESEquipmentProperty<T> {
    private static final Log LOGGER = LogFactory.getLog(MESEquipmentProperty.class);

    private final ReferencedColumnSupport referencedObject;
    /**
     * Null until getAllTagVerifications first runs; it is assigned only in
     * initAllTagVerifications, so later reloads of the row do not reload the list.
     */
    private EqmPropTagVerificationList<IMESEqmPropTagVerification> allTagVerifications;
    /**
     * Set to true by the bulk-save collect methods when a modified tag group or a new or changed
     * tag verification is queued; read and reset by triggerAIServerFlushDuringBulkSave.
     */
    private boolean doTriggerAIServerFlushAfterBulkSave;

    /**
     * Column names carry the same X_ prefix that the direct dgtATRow.setValue calls below put in
     * front of their names.
     */
    public static final String COLUMN_NAME_UICATEGORY = "X_uiCategory";
    public static final String COLUMN_NAME_UIPOSITION = "X_uiPosition";
    public static final String COLUMN_NAME_UIDISPLAYONTILE = "X_uiDisplayOnTile";
    public static final String COLUMN_NAME_UIINTERNALVALUES = "X_uiInternalValues";

    public MESEquipmentProperty(final long id) {
        super(id);
        doTriggerAIServerFlushAfterBulkSave = false;
        referencedObject = new ReferencedColumnSupport(this);
    }

    /**
     * The referenced-column support is built for this instance with the source's support passed
     * in; the flush flag is not taken from the source and starts false.
     */
    public MESEquipmentProperty(final MESEquipmentProperty source) {
        super(source);
        doTriggerAIServerFlushAfterBulkSave = false;
        referencedObject = new ReferencedColumnSupport(this, source.referencedObject);
    }

    public MESEquipmentProperty(final ATRow baseATRow) {
        super(baseATRow);
        doTriggerAIServerFlushAfterBulkSave = false;
        referencedObject = new ReferencedColumnSupport(this);
    }

    public MESEquipmentProperty() {
        doTriggerAIServerFlushAfterBulkSave = false;
        referencedObject = new ReferencedColumnSupport(this);
    }

    /**
     * Runs after the row is reloaded; the superclass step is skipped for objects not yet saved,
     * but the referenced objects and verifications are refreshed either way.
     */
    @Override
    protected void synchronizeAfterATRowRefresh() {
        if (!isNew()) {
            super.synchronizeAfterATRowRefresh();
        }

        refreshReferencedObject();
        // The tag group is reloaded only when the bulk-load cache switch allows single refreshes
        // for it, which avoids one reload per property while a bulk load is running.
        refreshReferencedTagGroup();

        refreshReferencedAtObject(getScalesConfiguration());
        refreshReferencedAtObject(getScaleTestAndCalibr());
        refreshReferencedAtObject(getRanges());

        // This goes through getAllTagVerifications, so the first refresh of a property can also
        // run the filter query that loads its verifications.
        refreshTagVerification();
    }

    private void refreshReferencedObject() {
        referencedObject.refreshSupport();
    }

    private void refreshReferencedTagGroup() {
        IMESTagGroup linkedTagGroup = getTagGroup();
        if (linkedTagGroup != null && MESATObjectCacheDisableSingleRefreshDuringBulkLoad.isEnabledSingleRefresh(linkedTagGroup)) {
            linkedTagGroup.refresh();
        }
    }

    /**
     * Null and unsaved objects are skipped, because only a persisted object has a row to reload.
     */
    private void refreshReferencedAtObject(IMESATObject refreshedObject) {
        if (refreshedObject != null && !refreshedObject.isNew()) {
            refreshedObject.refresh();
        }
    }

    private void refreshTagVerification() {
        for (IMESEqmPropTagVerification singleVerification : getAllTagVerifications().elements()) {
            refreshReferencedAtObject(singleVerification);
        }
    }

    /**
     * Only a non-null value triggers the template check, so clearing is allowed even on a
     * template's runtime property. The number is wrapped as a measured value with an empty unit
     * string, so setDecimalValue(2.5) stores 2.5 with unit "" and getDecimalValue then returns
     * 2.5.
     */
    public void setDecimalValue(final BigDecimal value) {
        if (value != null) {
            checkForTemplateEntity();
        }

        BigDecimal oldValue = getDecimalValue();
        MeasuredValue temp = value == null ? null : MeasuredValueUtilities.createMV(value, "");
        dgtATRow.setValue("X_" + "measuredValue", temp);
        pcs.firePropertyChange("decimalValue", oldValue, value);
    }

    /**
     * Returns only the numeric part of the stored measured value, or null when none is stored; any
     * unit is dropped.
     */
    public BigDecimal getDecimalValue() {
        MeasuredValue temp = getMeasuredValue();
        return temp == null ? null : temp.getValue();
    }

    /**
     * Same scheme as setDecimalValue, writing the upper bound into X_measuredValueMax.
     */
    public void setDecimalValueMax(final BigDecimal value) {
        if (value != null) {
            checkForTemplateEntity();
        }

        BigDecimal oldValue = getDecimalValueMax();
        MeasuredValue temp = value == null ? null : MeasuredValueUtilities.createMV(value, "");
        dgtATRow.setValue("X_" + "measuredValueMax", temp);
        pcs.firePropertyChange("decimalValueMax", oldValue, value);
    }

    public BigDecimal getDecimalValueMax() {
        MeasuredValue temp = getMeasuredValueMax();
        return temp == null ? null : temp.getValue();
    }

    /**
     * Same scheme as setDecimalValue, writing the lower bound into X_measuredValueMin.
     */
    public void setDecimalValueMin(final BigDecimal value) {
        if (value != null) {
            checkForTemplateEntity();
        }

        BigDecimal oldValue = getDecimalValueMin();
        MeasuredValue temp = value == null ? null : MeasuredValueUtilities.createMV(value, "");
        dgtATRow.setValue("X_" + "measuredValueMin", temp);
        pcs.firePropertyChange("decimalValueMin", oldValue, value);
    }

    public BigDecimal getDecimalValueMin() {
        MeasuredValue temp = getMeasuredValueMin();
        return temp == null ? null : temp.getValue();
    }

    /**
     * Returns null when no property type is set, rather than failing.
     */
    @Override
    public String getIdentifier() {
        IMESEquipmentPropertyType propertyType = this.getEquipmentPropertyType();
        return propertyType != null ? propertyType.getIdentifier() : null;
    }

    /**
     * The property type reads the value out of this row. Unlike getIdentifier, there is no null
     * check here, so a property type must be set.
     */
    public T getPropertyValue() {
        return (T) getEquipmentPropertyType().getPropertyValue(this);
    }

    public T getMinPropertyValue() {
        return (T) getEquipmentPropertyType().getMinPropertyValue(this);
    }

    public T getMaxPropertyValue() {
        return (T) getEquipmentPropertyType().getMaxPropertyValue(this);
    }

    /**
     * The template check runs before the property type writes anything, so a rejected value leaves
     * the row unchanged.
     */
    public void setPropertyValue(final T value) {
        if (value != null) {
            checkForTemplateEntity();
        }

        getEquipmentPropertyType().setPropertyValue(this, value);
    }

    public void setMinPropertyValue(final T value) {
        if (value != null) {
            checkForTemplateEntity();
        }

        getEquipmentPropertyType().setMinPropertyValue(this, value);
    }

    public void setMaxPropertyValue(final T value) {
        if (value != null) {
            checkForTemplateEntity();
        }

        getEquipmentPropertyType().setMaxPropertyValue(this, value);
    }

    /**
     * The set is derived from the stored range-validation number by RangeValidationMode.createSet.
     */
    public Set<RangeValidationMode> getValidationMode() {
        return RangeValidationMode.createSet(getRangeValidation());
    }

    /**
     * Tag verifications depend on this property, so they are queued at level 1, one level after
     * the level-0 referenced objects.
     */
    public void addDependentObjectsForBulkSave(SortedMultiMap<Integer, IMESATObject> outDependentObjects) throws DatasweepException {
        addDependentTagVerifications(outDependentObjects);
    }

    /**
     * The referenced-column support is saved directly here instead of being queued. The scales
     * configuration, scale test and ranges are queued whenever they are non-null, even when
     * unchanged, while the tag group is queued only when it needs saving.
     */
    public void addReferencedObjectsForBulkSave(final SortedMultiMap<Integer, IMESATObject> outReferencedObjectsByLevel) throws DatasweepException {
        addReferencedObject();
        addReferencedTagGroup(outReferencedObjectsByLevel);

        addReferencedAtObject(outReferencedObjectsByLevel, getScalesConfiguration());
        addReferencedAtObject(outReferencedObjectsByLevel, getScaleTestAndCalibr());
        addReferencedAtObject(outReferencedObjectsByLevel, getRanges());
    }

    private void addReferencedObject() throws DatasweepException {
        referencedObject.saveSupport();
    }

    private void addReferencedTagGroup(final SortedMultiMap<Integer, IMESATObject> outReferencedObjectsByLevel) {
        // Queuing a changed tag group also arms the automation cache flush for the following
        // prepareATRowForSave(true).
        if (isTagGroupModified()) {
            outReferencedObjectsByLevel.add(0, getTagGroup());
            doTriggerAIServerFlushAfterBulkSave = true;
        }
    }

    private void addReferencedAtObject(SortedMultiMap<Integer, IMESATObject> outReferencedObjectsByLevel, IMESATObject modifiedObject) {
        if (modifiedObject != null) {
            outReferencedObjectsByLevel.add(0, modifiedObject);
        }
    }

    /**
     * Only new or changed verifications are queued, and each of them arms the flush. After the
     * loop, the list runs its pending deletions, so removals made through setTagVerification
     * become effective during this call.
     */
    private void addDependentTagVerifications(SortedMultiMap<Integer, IMESATObject> outDependentObjects) throws DatasweepException {
        for (IMESEqmPropTagVerification tagVerification : getAllTagVerifications().elements()) {
            if (tagVerification != null && (tagVerification.isNew() || tagVerification.isChanged())) {
                outDependentObjects.add(1, tagVerification);
                doTriggerAIServerFlushAfterBulkSave = true;
            }
        }

        getAllTagVerifications().executePendingDeletions();
    }

    /**
     * The display-string metadata is recomputed before the superclass prepares the row, so the
     * stored X_uiInternalValues matches the values being saved. Only a bulk save looks at the
     * flush flag.
     */
    @Override
    public Response prepareATRowForSave(boolean bulkSave) {
        updateMetaDataValuesForDisplayString();

        if (bulkSave) {
            triggerAIServerFlushDuringBulkSave();
        }

        return super.prepareATRowForSave(bulkSave);
    }

    private void updateMetaDataValuesForDisplayString() {
        // Needs both a property type and its technical type, and stores the same text that
        // getUnlocalizedDisplayStringRepresentation returns.
        setUiInternalValues(getEquipmentPropertyType().getTechnicalEquipmentPropertyType().getUnlocalizedDisplayStringRepresentation(this));
    }

    /**
     * The flag is reset after scheduling, so a second prepare in the same cycle does not schedule
     * another flush. It is also reset when triggerAIServerFlush schedules nothing, as it does for
     * a non-automation property.
     */
    private void triggerAIServerFlushDuringBulkSave() {
        if (doTriggerAIServerFlushAfterBulkSave) {
            triggerAIServerFlush();

            doTriggerAIServerFlushAfterBulkSave = false;
        }
    }

    /**
     * False when there is no tag group; otherwise the tag group's own requiresSave decides.
     */
    private boolean isTagGroupModified() {
        return hasAssignedTagGroup() && getTagGroup().requiresSave();
    }

    /**
     * Returns false here, so this term adds nothing to requiresSave unless a subclass overrides
     * it.
     */
    protected boolean isScalesConfigurationModified() {
        return false;
    }

    /**
     * Returns false here, so this term adds nothing to requiresSave unless a subclass overrides
     * it.
     */
    protected boolean isScalesRangesModified() {
        return false;
    }

    /**
     * A flush is scheduled only for automation properties that have a parent equipment, so
     * properties owned by a class never schedule one.
     */
    private void triggerAIServerFlush() {
        if (isAutomationProperty() && getParentEquipment() != null) {
            new MESEquipmentProperty.FlushAIServerCache().execute();
        }
    }

    /**
     * Also true when only the tag group or the tag verifications changed. Checking the
     * verifications may load them on the first call.
     */
    @Override
    public boolean requiresSave() {
        return isNew() || isChanged() || isTagGroupModified() || isScalesConfigurationModified() || isScalesRangesModified() || isTagVerificationModified();
    }

    @Override
    public void cleanup() {

    }

    public void finalCleanup() throws DatasweepException {
    }

    /**
     * The owner decides which parent reference is filled: an entity owner goes through
     * setParentEquipment, and a class owner through setParentEquipmentClass. Any other owner,
     * including a null owner (for which instanceof is false), gives IllegalArgumentException.
     */
    @Override
    public void setParent(IEquipmentPropertyHolder parent) {
        IMESATObject parentObject = parent.getPropertyOwner();
        if (parentObject instanceof IS88EquipmentEntityBase) {
            setParentEquipment((IS88EquipmentEntityBase) parentObject);
        } else {
            if (parentObject instanceof IMESS88EquipmentClass) {
                setParentEquipmentClass((IMESS88EquipmentClass) parentObject);
            } else {
                throw new IllegalArgumentException("Unexpected type of parent: " + parentObject);
            }
        }
    }

    /**
     * A template entity is reshaped by the equipment service before it is stored. Any other entity
     * is stored as its actual object cast to IMESS88Equipment, so that object must implement the
     * interface.
     */
    private void setParentEquipment(IS88EquipmentEntityBase parent) {
        if (parent instanceof IS88TemplateEntity) {
            IS88EquipmentService persistenceService = ServiceFactory.getService(IS88EquipmentService.class);
            super.setParentEquipment(persistenceService.reshape((IS88TemplateEntity) parent));

        } else {
            super.setParentEquipment((IMESS88Equipment) parent.getActualObject());
        }
    }

    public Keyed getReferencedObject() {
        return referencedObject.getReferencedObject();
    }

    /**
     * The support returns the previous reference, which becomes the old value of the change event.
     */
    public void setReferencedObject(final Keyed value) {
        Keyed temp = referencedObject.setReferencedObject(value);
        pcs.firePropertyChange("referencedObject", temp, value);
    }

    /**
     * Like the other display-string getters below, this returns null when no property type is set
     * and otherwise delegates to the technical type.
     */
    public String getDisplayString() {
        IMESEquipmentPropertyType propertyType = this.getEquipmentPropertyType();
        return propertyType != null ? propertyType.getTechnicalEquipmentPropertyType().getDisplayString(this) : null;
    }

    @Override
    public String getValueOnlyDisplayString() {
        IMESEquipmentPropertyType propertyType = this.getEquipmentPropertyType();
        return propertyType != null ? propertyType.getTechnicalEquipmentPropertyType().getValueOnlyDisplayString(this) : null;
    }

    public String getUnlocalizedDisplayStringRepresentation() {
        IMESEquipmentPropertyType propertyType = this.getEquipmentPropertyType();
        return propertyType != null ? propertyType.getTechnicalEquipmentPropertyType().getUnlocalizedDisplayStringRepresentation(this) : null;
    }

    @Override
    public String getUnlocalizedString() {
        IMESEquipmentPropertyType propertyType = this.getEquipmentPropertyType();
        return propertyType != null ? propertyType.getTechnicalEquipmentPropertyType().getUnlocalizedString(this) : null;
    }

    /**
     * Uses StringUtils.isEmpty, so both a null and an empty value-only string count as empty; this
     * includes the case with no property type. A value of " " is not empty.
     */
    @Override
    public boolean isEmpty() {
        return StringUtils.isEmpty(getValueOnlyDisplayString());
    }

    public boolean hasAssignedTagGroup() {
        return getTagGroup() != null;
    }

    /**
     * Like isSpecificationProperty and isHistorianProperty, this requires a property type.
     * isRuntimeProperty is the only usage check that returns false without one, which is why
     * checkForTemplateEntity works without a type.
     */
    public boolean isAutomationProperty() {
        return EnumEqmPropertyTypeUsage.AUTOMATION.equals(getEquipmentPropertyType().getUsage());
    }

    public boolean isSpecificationProperty() {
        return EnumEqmPropertyTypeUsage.SPECIFICATION.equals(getEquipmentPropertyType().getUsage());
    }

    @Override
    public boolean isRuntimeProperty() {
        if (getEquipmentPropertyType() != null) {
            return EnumEqmPropertyTypeUsage.RUNTIME.equals(getEquipmentPropertyType().getUsage());
        } else {
            return false;
        }
    }

    public boolean isHistorianProperty() {
        return EnumEqmPropertyTypeUsage.HISTORIAN.equals(getEquipmentPropertyType().getUsage());
    }


    public List<String> getTagIdentifiers() {
        return getEquipmentPropertyType().getTagIdentifiers();
    }

    /**
     * Rejected for class-owned properties. Each key must name a tag in the tag group, so {"PV" ->
     * "A.B"} renames tag PV to A.B. An unknown key throws after earlier entries have already been
     * applied, and when no tag group exists nothing is written but the event still fires.
     */
    public void setTagPaths(final Map<String, String> value) {
        if (parentIsEquipmentClass()) {
            throw new UnsupportedOperationException("This method is not supported in context of an equipment class.");
        }

        // Snapshot taken before any tag is renamed, so the event carries the paths as they were.
        Map<String, String> oldValue = getTagPaths();

        if (hasAssignedTagGroup()) {
            IMESTagGroup tagGroup = getTagGroup();
            for (Map.Entry<String, String> entry : value.entrySet()) {
                String tagIdentifier = entry.getKey();
                IMESLDTag tag = tagGroup.getLDTagByIdentifier(tagIdentifier);

                if (tag == null) {
                    throw new MESRuntimeException("Unknown tag identifier <" + tagIdentifier + "> for type <" + getEquipmentPropertyType().getIdentifier() + ">");
                }

                String path = entry.getValue();
                tag.setTagName(path);
            }
        }

        pcs.firePropertyChange("tagPaths", oldValue, value);
    }

    /**
     * Returns a new map on each call, so changes to it do not reach the tags. It is empty unless
     * the property is an automation property with a tag group, a condition that setTagPaths does
     * not check.
     */
    @Override
    public Map<String, String> getTagPaths() {
        Map<String, String> result = new HashMap<>();
        if (isAutomationProperty() && hasAssignedTagGroup()) {
            for (IMESLDTag tag : getTagGroup().getLDTags()) {
                result.put(tag.getTagIdentifier(), tag.getTagName());
            }
        }

        return result;
    }

    /**
     * Writes X_tagName straight into the row, so the template check in the setTagName override
     * does not run on this path.
     */
    public void setTagPath(final String value) {
        String oldValue = getTagPath();
        dgtATRow.setValue("X_" + "tagName", value);
        pcs.firePropertyChange("tagPath", oldValue, value);
    }

    /**
     * An unset tag name is returned as "" instead of null.
     */
    public String getTagPath() {
        String temp = getTagName();
        return temp != null ? temp : "";
    }


    /**
     * Rejected for class-owned properties. Without a tag group definition, the tag group is set to
     * null, which clears any existing one. Otherwise, a new group gets tags for every tag
     * definition, and a duplicate tag identifier is rethrown as a runtime exception before
     * anything is assigned.
     */
    @Override
    public void addTagGroup() {
        if (parentIsEquipmentClass()) {
            throw new UnsupportedOperationException("This method is not supported in context of an equipment class.");
        }

        IMESTagGroup tagGroup = null;

        IMESTagGroupDefinition tagGroupDefinition = getEquipmentPropertyType().getTagGroupDefinition();
        if (tagGroupDefinition != null) {
            tagGroup = tagGroupDefinition.createTagGroup(createTagGroupIdentifier());
            try {
                tagGroup.createLDTagsForParentTagGroupDefinition();
            } catch (MESTagDuplicateIdentifierException dupl) {
                throw new MESRuntimeException(dupl);
            }
        }

        setTagGroup(tagGroup);
    }

    /**
     * Ownership is decided only by whether the class reference is set.
     */
    protected boolean parentIsEquipmentClass() {
        return getParentEquipmentClass() != null;
    }

    /**
     * Joins the parent equipment and type identifiers with an underscore; parent Mixer01 and type
     * Speed give Mixer01_Speed. It needs a parent equipment.
     */
    private String createTagGroupIdentifier() {
        return getParentEquipment().getIdentifier() + "_" + getEquipmentPropertyType().getIdentifier();
    }

    public Class<?> getAttributeValueClass(String attributeIdentifier) throws S88UnknownAttribute {
        return getEquipmentPropertyType().getAttributeValueClass(attributeIdentifier);
    }

    public T getAttributeValue(String attributeIdentifier) throws S88UnknownAttribute {
        return (T) getEquipmentPropertyType().getAttributeValue(this, attributeIdentifier);
    }

    /**
     * Same rule as the other setters: the template check runs only for a non-null value and before
     * the property type writes anything.
     */
    public void setAttributeValue(String identifier, T value) throws S88UnknownAttribute {
        if (value != null) {
            checkForTemplateEntity();
        }

        getEquipmentPropertyType().setAttributeValue(this, identifier, value);
    }

    /**
     * Throws only when both conditions hold. For a RUNTIME-usage property on template equipment,
     * setLongValue(5L) throws, while setLongValue(null) and any change on a non-runtime property
     * pass.
     */
    protected void checkForTemplateEntity() {
        if (belongsToTemplateEntity() && isRuntimeProperty()) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public String toString() {
        return getDisplayString();
    }

    @Override
    public MESS88EquipmentPropertyUiCategories getUiTabCategory() {
        // The stored category must equal the name of an enum constant. Enum.valueOf throws
        // IllegalArgumentException for any other text and NullPointerException for null.
        return MESS88EquipmentPropertyUiCategories.valueOf(getUiCategory());
    }

    @Override
    public void setUiTabCategory(MESS88EquipmentPropertyUiCategories uiTabCategory) {
        setUiCategory(uiTabCategory.name());
    }

    /**
     * The class owner is checked first. A class must store a non-null flag, and a missing one is
     * logged and read as false. An entity does not use its own column: it reads the flag from its
     * class's property with the same identifier.
     */
    @Override
    public boolean getUiShowOnTile() {
        Boolean uiShowOnTileOfContainerObject = getUiDisplayOnTile();

        if (getParentEquipmentClass() != null) { //if container is for sure a class
            if (uiShowOnTileOfContainerObject == null) {
                LOGGER.error("uiDisplayOnTile must not be null for classes!");
                return false;
            }

            return uiShowOnTileOfContainerObject;

        } else if (getParentEquipment() != null) { //if container is for sure an entity
            if (uiShowOnTileOfContainerObject != null) {
                LOGGER.error("uiDisplayOnTile must be null for entities!");
            }
            return fetchUiShowOnTileFromEntitiesClass();

        } else {
            throw new MESRuntimeException("No parent defined for equipment property " + this);
        }
    }


    /**
     * Returns false when the entity has no style class or its class has no property with this
     * identifier. Otherwise it returns the class property's own stored flag.
     */
    private boolean fetchUiShowOnTileFromEntitiesClass() {
        IMESS88EquipmentClass equipmentClassOfEntity = getParentEquipment().getStyleClass();
        if (equipmentClassOfEntity != null) {
            IMESEquipmentProperty<?> equipmentProperty = equipmentClassOfEntity.getProperty(getIdentifier());
            if (equipmentProperty != null) {
                return equipmentProperty.getUiShowOnTile();
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * For entities, null is stored whatever is passed, and a non-null argument is only logged.
     * Classes store the argument as given, even a null one, after logging it.
     */
    @Override
    public void setUiShowOnTile(Boolean showOnTile) {
        if (getParentEquipmentClass() != null) { //if container is for sure a class
            if (showOnTile == null) {
                LOGGER.error("uiDisplayOnTile must not be null for classes!");
            }
            setUiDisplayOnTile(showOnTile);

        } else if (getParentEquipment() != null) { //if container is for sure an entity
            if (showOnTile != null) {
                LOGGER.error("uiDisplayOnTile must be null for entities!");
            }
            setUiDisplayOnTile(null);

        } else {
            throw new MESRuntimeException("No parent defined for equipment property " + this);
        }
    }

    @Override
    public int getUiTabPosition() {
        // Narrowing a Long keeps its low 32 bits, so 4294967297 becomes 1. A null position throws
        // NullPointerException.
        return getUiPosition().intValue();
    }

    @Override
    public void setUiTabPosition(int uiPosition) {
        setUiPosition(Long.valueOf(uiPosition));
    }

    public String getUiInternalValuesAsString() {
        return getUiInternalValues();
    }

    /**
     * Keyed by verification scheme type, so at most one verification per scheme type is visible
     * through this view.
     */
    public Map<VerificationSchemeTypes, IMESEqmPropTagVerification> getTagVerification() {
        return getAllTagVerifications().asMap();
    }

    @Override
    public List<IMESEqmPropTagVerification> getTagVerificationsAsList() {
        return getAllTagVerifications().elements();
    }

    /**
     * Returns null when no verification exists for the scheme type.
     */
    public IMESEqmPropTagVerification getTagVerification(VerificationSchemeTypes schemeType) {
        Map<VerificationSchemeTypes, IMESEqmPropTagVerification> tagVerificationOfEquipments = getTagVerification();
        if (tagVerificationOfEquipments.containsKey(schemeType)) {
            return tagVerificationOfEquipments.get(schemeType);
        } else {
            return null;
        }
    }

    /**
     * Existing verification with a scheme id: updated in place after the template check. None with
     * a scheme id: a new one is created, filled and added. Existing with a null scheme id: removed
     * from the list, still after the template check. None with a null scheme id: nothing happens
     * and null is returned. The removed or affected verification is returned.
     */
    public IMESEqmPropTagVerification setTagVerification(VerificationSchemeTypes schemeType, String schemeId, String indicatorTagPath) {
        boolean isNew = false;
        IMESEqmPropTagVerification verification = getAllTagVerifications().asMap().get(schemeType);

        if (verification != null) {
            checkForTemplateEntity();
        }

        if (verification == null && schemeId != null) {
            // Create a new instance
            isNew = true;
            verification = MESATObjectManager.createInstance(IMESEqmPropTagVerification.class);
        }

        if (schemeId != null) {
            ITagVerificationService tagVerificationService = ServiceFactory.getService(ITagVerificationService.class);
            // The scheme must exist before any field is set, so a failing check leaves an existing
            // verification unchanged, and a newly created one has not yet been added to the list.
            tagVerificationService.assertSchemeExistance(schemeType, schemeId);

            if (verification != null) {
                // Set the equipment property
                verification.setEquipmentProperty(this);
                // Set the scheme type
                verification.setVerificationSchemeType(schemeType.name());
                // Set the scheme id
                verification.setVerificationSchemeID(schemeId);
                // Set the verification tag path
                verification.setIndicatorTagPath(indicatorTagPath);
            }

            // Only a newly created verification is added; an existing one is already in the list.
            if (isNew) {
                EqmPropTagVerificationList<IMESEqmPropTagVerification> allTagVerificationsList = getAllTagVerifications();
                allTagVerificationsList.add(verification);
            }
        } else if (verification != null) {
            // Remove it!
            EqmPropTagVerificationList<IMESEqmPropTagVerification> allTagVerificationsList = getAllTagVerifications();
            allTagVerificationsList.remove(verification);
        }

        return verification;
    }

    /**
     * @return true if the tag verification has been added/modified otherwise false
     */
    private boolean isTagVerificationModified() {
        return getAllTagVerifications().isModified();
    }

    /**
     * Lazy load on first use. This accessor is synchronized, so two threads asking at the same
     * time do not both build the list.
     */
    private synchronized EqmPropTagVerificationList<IMESEqmPropTagVerification> getAllTagVerifications() {
        if (allTagVerifications == null) {
            initAllTagVerifications();
        }

        return allTagVerifications;
    }

    /**
     * Queries the verifications stored for this property. A failure while setting up the filter is
     * rethrown as a runtime exception. The list shares this object's property change support under
     * the name allTagVerifications.
     */
    private void initAllTagVerifications() {
        IMESEqmPropTagVerificationFilter filter = new MESEqmPropTagVerificationFilter();
        try {
            filter.forEquipmentPropertyEqualTo(this);
        } catch (DatasweepException e) {
            throw new MESRuntimeException("Could not retrieve tag verificaiton objects for equipment property " + this, e);
        }
        List<IMESEqmPropTagVerification> allVerifications = filter.getFilteredObjects();
        allTagVerifications = new EqmPropTagVerificationList<>(getPropertyChangeSupport(), "allTagVerifications", allVerifications);
    }

    /**
     * For delete, every verification is queued at level 0, including new and unchanged ones,
     * whereas for save only new or changed ones are queued, at level 1.
     */
    public void addDependentObjectsForBulkDelete(SortedMultiMap<Integer, IMESATObject> outDependentObjects) throws DatasweepException {
        for (IMESEqmPropTagVerification tagVerification : getAllTagVerifications().elements()) {
            addDependentObjectForBulkDelete(outDependentObjects, tagVerification);
        }
    }

    /**
     * Each non-null related object is queued at level 0; the tag group is included even when
     * unchanged.
     */
    public void addReferencedObjectsForBulkDelete(SortedMultiMap<Integer, IMESATObject> outReferencedObjectsByLevel) throws DatasweepException {
        addReferencedObjectForBulkDelete(outReferencedObjectsByLevel, getTagGroup());
        addReferencedObjectForBulkDelete(outReferencedObjectsByLevel, getScalesConfiguration());
        addReferencedObjectForBulkDelete(outReferencedObjectsByLevel, getScaleTestAndCalibr());
        addReferencedObjectForBulkDelete(outReferencedObjectsByLevel, getRanges());
    }

    /**
     * Empty hook; nothing needs to run before a bulk delete.
     */
    public void beforeBulkDelete() throws DatasweepException {
    }

    public void afterBulkDelete() throws DatasweepException {
    }

    private void addDependentObjectForBulkDelete(SortedMultiMap<Integer, IMESATObject> outDependentObjects, IMESATObject dependentObject) {
        if (dependentObject != null) {
            outDependentObjects.add(0, dependentObject);
        }
    }

    private void addReferencedObjectForBulkDelete(SortedMultiMap<Integer, IMESATObject> outReferencedObjectsByLevel, IMESATObject referencedObject) {
        if (referencedObject != null) {
            outReferencedObjectsByLevel.add(0, referencedObject);
        }
    }

    /**
     * This override and those that follow, down to setTagName, share one rule: a non-null value
     * passes through checkForTemplateEntity before the superclass stores it, while null always
     * passes.
     */
    @Override
    public void setBooleanValue(Boolean value) {
        if (value != null) {
            checkForTemplateEntity();
        }
        super.setBooleanValue(value);
    }

    @Override
    public void setLongValue(Long value) {
        if (value != null) {
            checkForTemplateEntity();
        }
        super.setLongValue(value);
    }

    @Override
    public void setLongValueMax(Long value) {
        if (value != null) {
            checkForTemplateEntity();
        }

        super.setLongValueMax(value);
    }

    @Override
    public void setLongValueMin(Long value) {
        if (value != null) {
            checkForTemplateEntity();
        }
        super.setLongValueMin(value);
    }

    @Override
    public void setMeasuredValue(MeasuredValue value) {
        if (value != null) {
            checkForTemplateEntity();
        }
        super.setMeasuredValue(value);
    }

    @Override
    public void setMeasuredValueMax(MeasuredValue value) {
        if (value != null) {
            checkForTemplateEntity();
        }
        super.setMeasuredValueMax(value);
    }

    @Override
    public void setMeasuredValueMin(MeasuredValue value) {
        if (value != null) {
            checkForTemplateEntity();
        }
        super.setMeasuredValueMin(value);
    }

    @Override
    public void setOPCUpdateRate(Long value) {
        if (value != null) {
            checkForTemplateEntity();
        }
        super.setOPCUpdateRate(value);
    }

    /**
     * Protected, like the scales setters, but it enforces the same template check as the public
     * setters.
     */
    @Override
    protected void setRanges(IMESRanges value) {
        if (value != null) {
            checkForTemplateEntity();
        }
        super.setRanges(value);
    }

    @Override
    public void setRangeValidation(Long value) {
        if (value != null) {
            checkForTemplateEntity();
        }
        super.setRangeValidation(value);
    }

    @Override
    protected void setScalesConfiguration(IMESScalesConfiguration value) {
        if (value != null) {
            checkForTemplateEntity();
        }
        super.setScalesConfiguration(value);
    }

    @Override
    protected void setScaleTestAndCalibr(IMESScaleTestAndCalibration value) {
        if (value != null) {
            checkForTemplateEntity();
        }
        super.setScaleTestAndCalibr(value);
    }

    @Override
    public void setStringValue(String value) {
        if (value != null) {
            checkForTemplateEntity();
        }
        super.setStringValue(value);
    }

    @Override
    public void setStringValueRange(String value) {
        if (value != null) {
            checkForTemplateEntity();
        }
        super.setStringValueRange(value);
    }

    /**
     * addTagGroup relies on this override, so creating a tag group on a template's runtime
     * property is rejected here.
     */
    @Override
    public void setTagGroup(IMESTagGroup value) {
        if (value != null) {
            checkForTemplateEntity();
        }
        super.setTagGroup(value);
    }

    @Override
    public void setTagName(String value) {
        if (value != null) {
            checkForTemplateEntity();
        }
        super.setTagName(value);
    }

    /**
     * Equipment properties might refer directly to template entities. This method checks whether or not the owner of this instance is part of a template entity
     * instance or not.
     *
     * @return <code>true</code> if this instance is owned by a template equipment, <code>false</code> otherwise.
     */
    public boolean belongsToTemplateEntity() {
        // A null template flag counts as not a template, and a class-owned property, which has no
        // parent equipment, returns false.
        IMESS88Equipment parentEquipment = getParentEquipment();

        if (parentEquipment != null && parentEquipment.getIsTemplate() != null && parentEquipment.getIsTemplate()) {
            return true;
        }

        return false;
    }

    /**
     * Return the actual parent of this object. This might be a template entity, even though the equipment reference points to a non-template one. See
     * {@link #belongsToTemplateEntity()}.
     *
     * @return The actual owner of this equipment property, {@code null} in case this property is owned by an equipment class rather than an equipment.
     */
    public IS88EquipmentEntityBase getActualParentEntity() {
        // Reshapes template equipment through the static S88EquipmentEntityBase helpers, whereas
        // setParentEquipment reshapes through the equipment service.
        IMESS88Equipment parentEquipment = getParentEquipment();
        if (parentEquipment != null) {
            if (S88EquipmentEntityBase.isTemplate(parentEquipment)) {
                return S88EquipmentEntityBase.reshape(parentEquipment);
            }

            return parentEquipment;
        }

        return null;
    }

    /**
     * The parent equipment and property type are read when run executes, not when the runnable is
     * created. An AutomationException is only logged as a warning, so a failed flush does not
     * propagate; other exceptions are not caught.
     */
    private class FlushAIServerCache extends AfterCommitRunnable {
        @Override
        public void run() {
            try {
                IAutomationService service = ServiceFactory.getService(IAutomationService.class);
                service.flushLiveDataGroup(getParentEquipment(), getEquipmentPropertyType());
            } catch (AutomationException e) {
                LOGGER.warn("Could not flush the AI server cache for property " + getEquipmentPropertyType() + " of equipment " + getParentEquipment(), e);
            }
        }
    }
}
