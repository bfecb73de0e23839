/*
 * Defines a persistent equipment property type whose value, range, attribute, validation and
 * display handling is delegated to a technical strategy object
 * (AbstractTechnicalEquipmentPropertyType). The strategy is resolved lazily from the stored class
 * name and cached. While the object is still new, changing its usage, technical type or live data
 * type resets the live data type and clears dependent fields; for automation decimal types, a live
 * data type change generates default tag definitions. Tag definitions are read from the tag group
 * definition, and attribute definitions from persisted attribute-definition rows ordered by sort
 * index. Save validates first, then in one transaction runs the strategy's beforeSave, saves the
 * row and writes the attribute rows. Delete removes the attribute rows, the row itself and then
 * its tag group definition.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.AbstractDatabaseOperation;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.base.ifc.objects.dependent.ATObjectList;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.SortedMultiMap;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.commons.base.ifc.validation.StandardValidationMessage;
import com.talvaria.mes.commons.livedata.ifc.IMESLDTagDefinition;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroup;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroupDefinition;
import com.talvaria.mes.services.s88equipment.ifc.AbstractTechnicalEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.AttributeDefinition;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyLiveDataType;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTechnicalType;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentPropertyTypePurposeValidator;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyValidator;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyAttrDef;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IValueMinMaxBean;
import com.talvaria.mes.services.s88equipment.ifc.IllegalPropertyTypeStateException;
import com.talvaria.mes.services.s88equipment.ifc.TagDefinition;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88AttributeException;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88EquEmptyAttributeIdentifierException;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88EquEmptyTagIdentifierException;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88NonUniqueAttributeIdentifierException;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88NonUniqueIdentifierException;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88TagException;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88UnknownAttribute;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88UnsupportedDataTypeException;
import com.talvaria.mes.services.s88equipment.ifc.exceptions.S88UnsupportedLiveDataTypeException;
import com.talvaria.mes.services.s88equipment.ifc.technical.DecimalEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.impl.generated.MESGeneratedEquipmentPropertyType;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * T is the value type that the resolved strategy reads and writes for properties of this type.
 */
public class MESEquipmentPropertyType<T>
    extends MESGeneratedEquipmentPropertyType
    implements IMESEquipmentPropertyType<T>
{
    private static final Log LOGGER =
        LogFactory.getLog(MESEquipmentPropertyType.class);

    /**
     * In-memory tag definitions; null means none set, and a null or empty list is refilled from
     * the tag group definition on the next read.
     */
    private java.util.List<TagDefinition> tagDefinitions;

    /**
     * Cached attribute definitions; null means not loaded yet, so the next read queries the
     * persisted attribute-definition rows.
     */
    private java.util.List<AttributeDefinition> attributeDefinitions;

    /**
     * Persisted attribute-definition rows; filled by the database load and extended by
     * updatePersistentAttributeDefinitions before a save.
     */
    private ATObjectList<IMESEquipmentPropertyAttrDef> persistentAttributeDefinitions;

    /**
     * Strategy cache; being transient it is skipped by Java serialization, and the lazy getter
     * resolves it again from the class name.
     */
    private transient AbstractTechnicalEquipmentPropertyType<T>
        technicalEquipmentPropertyType;

    /**
     * Key Constructor for internal usage only
     */
    public MESEquipmentPropertyType(long key)
    {
        super(key);
    }

    /**
     * Copy Constructor for internal usage only
     */
    public MESEquipmentPropertyType(MESEquipmentPropertyType source)
    {
        super(source);
    }

    /**
     * Base Constructor for internal usage only
     */
    public MESEquipmentPropertyType(ATRow baseATRow)
    {
        super(baseATRow);
    }

    /**
     * PUBLIC Constructor
     */
    public MESEquipmentPropertyType()
    {
        // Goes through the overridden setUsage, so the default usage passes through the same reset
        // logic as later changes.
        initDefaultValues();
    }

    private void initDefaultValues()
    {
        setUsage(EnumEqmPropertyTypeUsage.SPECIFICATION);
    }

    /**
     * Calls the superclass setter directly, skipping the reset side effects of the overridden
     * setUsage.
     */
    private void initUsage(IMESChoiceElement newValue)
    {
        super.setUsage(newValue);
    }

    /**
     * On a new object, a different usage drops the strategy through
     * setTechnicalEquipmentPropertyType(null), which also clears the class name, the live data
     * type and dependent values; on a persisted object the usage is only stored.
     */
    @Override
    public final void setUsage(IMESChoiceElement newValue)
    {
        if (isNew())
        {
            boolean usageChanged = !Objects.equals(getUsage(), newValue);
            if (isNew() && usageChanged)
            {
                setTechnicalEquipmentPropertyType(null);
            }

            initUsage(newValue);
        }
        else
        {
            initUsage(newValue);
        }
    }

    /**
     * Synchronized so that concurrent first calls resolve the strategy once; if the class name
     * lookup yields null, the field stays null and the lookup is repeated on the next call.
     */
    @Override
    public final synchronized AbstractTechnicalEquipmentPropertyType<T> getTechnicalEquipmentPropertyType()
    {
        if (technicalEquipmentPropertyType == null)
        {
            technicalEquipmentPropertyType =
                AbstractTechnicalEquipmentPropertyType.getTechnicalEquipmentPropertyTypeByClassName(getClassName());
        }
        return technicalEquipmentPropertyType;
    }

    /**
     * Obtains the strategy instance for the given class and applies it with the full reset logic
     * of setTechnicalEquipmentPropertyType.
     */
    public synchronized void setTechnicalEquipmentPropertyTypeClass(Class<? extends AbstractTechnicalEquipmentPropertyType<T>> value)
    {
        setTechnicalEquipmentPropertyType(AbstractTechnicalEquipmentPropertyType.getInstance(value));
    }

    /**
     * The change test compares against the cached field, not the lazy getter, so an unresolved
     * field counts as a change for any non-null value. On a change, boolean and string types force
     * the matching live data type; other types clear it, and dependent values are then wiped.
     */
    public final synchronized void setTechnicalEquipmentPropertyType(
        AbstractTechnicalEquipmentPropertyType<T> newValue)
    {
        IMESChoiceElement technicalTypeAsChoice =
            newValue != null ? newValue.getTechnicalType() : null;

        boolean typeChanged = !Objects.equals(technicalEquipmentPropertyType, newValue);
        if (typeChanged)
        {
            if (EnumEqmPropertyTechnicalType.BOOLEAN.getChoiceElement()
                    .equals(technicalTypeAsChoice))
            {
                setLiveDateType(EnumEqmPropertyLiveDataType.BOOLEAN);
            }
            else if (EnumEqmPropertyTechnicalType.STRING.getChoiceElement()
                        .equals(technicalTypeAsChoice))
            {
                setLiveDateType(EnumEqmPropertyLiveDataType.STRING);
            }
            else if (null != getLiveDateType())
            {
                setLiveDateType(null);
            }
            // Runs after the live-data update, so everything tied to the previous technical type
            // is cleared before the new strategy is stored.
            clearValues();
        }

        // The class name is stored next to the cached instance so that
        // getTechnicalEquipmentPropertyType can resolve the strategy again after a reload.
        technicalEquipmentPropertyType = newValue;

        this.setClassName(newValue != null ? newValue.getClass().getName()
                                           : null);

        // Uses the superclass setter because the overridden setTechnicalType routes back into this
        // method and would recurse.
        super.setTechnicalType(technicalTypeAsChoice);
    }

    /**
     * Side effects apply only to new objects: a different value clears dependent fields, and a
     * non-null value may generate automation tag definitions. Persisted objects just store the
     * value, which also keeps clearValues from reaching setTagDefinitions, which rejects non-new
     * objects.
     */
    @Override
    public final void setLiveDateType(IMESChoiceElement newValue)
    {
        if (isNew())
        {
            boolean changed = !Objects.equals(getLiveDateType(), newValue);

            if (isNew() && changed)
            {
                clearValues();
            }

            if (newValue != null)
            {
                // Passes the new value because it is not stored in the superclass until the last
                // line of this method.
                initAutomationNumericTagDefinitions(newValue);
            }
        }

        super.setLiveDateType(newValue);
    }

    /**
     * Resets every field derived from the technical or live data type; the checked S88TagException
     * from setTagDefinitions is wrapped as a runtime exception.
     */
    private void clearValues()
    {
        try
        {
            // The null branch of setTagDefinitions performs no validation.
            setTagDefinitions(null);
        }
        catch (S88TagException e)
        {
            throw new MESRuntimeException(e);
        }
        setCapability(null);
        setTagGroupDefinition(null);
        setAutomaticFSM(null);
        setChoiceList(null);
        setChoiceListName(null);
        setEngineeringUnit(null);
        setFsmRelationshipName(null);
        setObjectIdentifier(null);
        setObjectType(null);
        // The field is nulled directly, with no property change event, so the next
        // getAttributeDefinitions call reloads the definitions from the database.
        attributeDefinitions = null;
    }

    /**
     * Maps the choice element to its strategy and applies it through
     * setTechnicalEquipmentPropertyType, so the same live data type and value resets take effect;
     * the cast is unchecked because the lookup is not typed by T.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final void setTechnicalType(IMESChoiceElement value)
    {
        setTechnicalEquipmentPropertyType(
            (AbstractTechnicalEquipmentPropertyType<T>)
                AbstractTechnicalEquipmentPropertyType.getTechnicalEquipmentPropertyTypeByTechnicalType(
                    value));
    }

    /**
     * The strategy builds the property for this type and then initializes it; without a strategy,
     * IllegalPropertyTypeStateException is thrown.
     */
    @Override
    public IMESEquipmentProperty<T> createProperty()
    {
        assertTechnicalPropertyType();
        IMESEquipmentProperty<T> property =
            technicalEquipmentPropertyType.createProperty(this);
        technicalEquipmentPropertyType.initialize(property);
        return property;
    }

    /**
     * Only new rows may be written; once persisted the type is treated as immutable and any
     * further save attempt throws.
     */
    @Override
    public Response prepareATRowForSave(boolean isBulkSave)
    {
        if (!isNew())
        {
            throw new IllegalStateException("MESEquipmentPropertyType<T> is immutable");
        }
        return super.prepareATRowForSave(isBulkSave);
    }

    /**
     * The strategy adds the objects this row refers to into the map, keyed by save level, so they
     * are saved in level order during a bulk save.
     */
    @SuppressWarnings("rawtypes")
    public void addReferencedObjectsForBulkSave(SortedMultiMap<Integer, IMESATObject> referencedObjectsByLevel)
        throws DatasweepException
    {
        if (!isNew())
        {
            throw new IllegalStateException("MESEquipmentPropertyType<T> is immutable");
        }
        assertTechnicalPropertyType();
        technicalEquipmentPropertyType.prepareReferencedObjectsForBulkSave(this,
            referencedObjectsByLevel);
    }

    /**
     * Rebuilds the persistent attribute-definition rows from the current definitions, runs pending
     * deletions with the default access privilege, and queues the modified rows at level 0 for the
     * bulk save.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public void addDependentObjectsForBulkSave(SortedMultiMap<Integer, IMESATObject> dependentObjects)
            throws DatasweepException
    {
        updatePersistentAttributeDefinitions();
        if (null == persistentAttributeDefinitions)
        {
            return;
        }
        persistentAttributeDefinitions.executePendingDeletions(null, null, PCContext.getDefaultAccessPrivilege());
        dependentObjects.addAll(0, persistentAttributeDefinitions.getModifiedElements());
    }

    /**
     * The capitalized name matches the superclass method. Validation runs before the transaction,
     * so an invalid type never opens one; the messages are only logged, and callers receive an
     * IllegalStateException.
     */
    @Override
    @SuppressFBWarnings(value="NM_METHOD_NAMING_CONVENTION", justification="super class")
    public void Save(final Time time,
                     final String comment,
                     final AccessPrivilege accessPrivilege)
        throws DatasweepException
    {
        if (!isNew())
        {
            throw new IllegalStateException("MESEquipmentPropertyType<T> is immutable");
        }

        List<IValidationMessage> errors = validateBeforeSave();
        if (!errors.isEmpty())
        {
            LOGGER.warn("validation errors " + errors);
            throw new IllegalStateException(
                "save impossible due to validation errors");
        }

        new Saver(time, comment, accessPrivilege).executeInTransaction();
    }

    /**
     * Appends one new persistent row per current attribute definition; existing entries in the
     * list are kept. The sort index records list position: definitions [A, B] become rows with
     * sort index 0 and 1, which the load query uses to restore the same order.
     */
    protected void updatePersistentAttributeDefinitions()
    {
        if (null == persistentAttributeDefinitions)
        {
            persistentAttributeDefinitions = new ATObjectList<>();
        }
        int sortIndex = 0;
        // getAttributeDefinitions may first load persisted rows into
        // persistentAttributeDefinitions if the cache is empty.
        for (AttributeDefinition eqmPropAttDef : getAttributeDefinitions())
        {
            IMESEquipmentPropertyAttrDef persistentEqmPropAttrDef =
                new MESEquipmentPropertyAttrDef();
            persistentEqmPropAttrDef.setIdentifier(eqmPropAttDef.getAttributeIdentifier());
            persistentEqmPropAttrDef.setDataTypeAsValue(
                                         (long) eqmPropAttDef.getAttributeDataType());
            persistentEqmPropAttrDef.setEquipmentPropertyType(this);
            persistentEqmPropAttrDef.setSortIndex((long) sortIndex++);
            persistentAttributeDefinitions.add(persistentEqmPropAttrDef);
        }

    }

    /**
     * Runs as one transaction: the strategy is notified first, then the attribute rows are
     * deleted, then this row, then its tag group definition.
     */
    @SuppressFBWarnings(value="NM_METHOD_NAMING_CONVENTION", justification="super class")
    @Override
    public void Delete(final Time time,
                       final String comment,
                       final AccessPrivilege accessPrivilege)
        throws DatasweepException
    {
        new AbstractDatabaseOperation(time, comment, accessPrivilege)
        {
            @SuppressWarnings({ "rawtypes", "unchecked" })
            @Override
            public Void call() throws DatasweepException
            {
                // Resolves the strategy through the lazy getter, so it is notified even if it was
                // not yet resolved on this instance.
                final AbstractTechnicalEquipmentPropertyType<T> technicalType =
                    MESEquipmentPropertyType.this.getTechnicalEquipmentPropertyType();
                if (technicalType != null)
                {
                    technicalType
                        .beforeDelete(MESEquipmentPropertyType.this);
                }

                // Loads the persisted attribute rows, which refer to this type, so that they are
                // deleted before the row they point to.
                if (null == persistentAttributeDefinitions)
                {
                    initializeAttributeDefinitionsIfRequired();
                }
                persistentAttributeDefinitions.deleteAll(time, comment,
                    accessPrivilege);

                // Captured before this row is deleted so the tag group definition can still be
                // cleaned up afterwards.
                final IMESTagGroupDefinition tagGroupDef =
                    getTagGroupDefinition();

                MESEquipmentPropertyType.super.Delete(time,
                                                comment,
                                                accessPrivilege);

                LOGGER.debug("Deleted MESEquipmentPropertyType " + getIdentifier());

                // Tag groups still using the definition are only logged and the delete is still
                // attempted; a failure is logged, not rethrown, so the property type deletion is
                // kept.
                if (tagGroupDef != null)
                {
                    try
                    {
                        List<IMESTagGroup> tagGroups = (List<IMESTagGroup>) (List) tagGroupDef.getTagGroups();
                        for (IMESTagGroup tagGroup : tagGroups)
                        {
                            LOGGER.error("MESTagGroup "
                                         + tagGroup.getIdentifier()
                                         + " is referencing MESTagGroupDefinition "
                                         + tagGroupDef.getIdentifier()
                                         + " referenced by to be deleted MESEquipmentPropertyType "
                                         +getIdentifier());
                        }
                        tagGroupDef.Delete(time, comment, accessPrivilege);
                    }
                    catch(DatasweepException ex)
                    {
                        LOGGER.error("Cannot delete TagGroupDefinition "
                                     + tagGroupDef.getIdentifier()
                                     + " referenced by to be deleted EquipmentPropertyType "
                                     + getIdentifier());
                    }
                }

                return null;
            }
        }.executeInTransaction();
    }

    public final boolean hasTagGroupDefinition()
    {
        return getTagGroupDefinition() != null;
    }

    /**
     * The copy never shares the tag group definition. Tag definitions are copied only for
     * automation usage, and then as an explicit list taken from this type's group. When the
     * identifier changes, the FSM relationship name is dropped. A null identifier keeps the copied
     * one, yet still clears the FSM name whenever the source identifier is non-null, because null
     * does not equal it.
     */
    @Override
    public IMESEquipmentPropertyType createCopy(String newIdentifier)
    {
        IMESEquipmentPropertyType copyOfEqmPropType =
            (IMESEquipmentPropertyType)MESATObjectManager.copyInstance(this);

        if (!Objects.equals(this.getIdentifier(), newIdentifier))
        {
            copyOfEqmPropType.setFsmRelationshipName(null);
        }
        if (newIdentifier != null)
        {
            copyOfEqmPropType.setIdentifier(newIdentifier);
        }
        copyOfEqmPropType.setTagGroupDefinition(null);

        if (isAutomationPropertyType())
        {
            copyTagDefinitions(copyOfEqmPropType);
        }

        copyAttributeDefinitions(copyOfEqmPropType);

        return copyOfEqmPropType;
    }

    /**
     * The usage predicates compare the stored choice element with a usage constant, so a null
     * usage makes each of them false.
     */
    public boolean isAutomationPropertyType()
    {
        return EnumEqmPropertyTypeUsage.AUTOMATION.equals(getUsage());
    }

    @Override
    public boolean isRuntimePropertyType()
    {
        return EnumEqmPropertyTypeUsage.RUNTIME.equals(getUsage());
    }

    public boolean isHistorianPropertyType()
    {
        return EnumEqmPropertyTypeUsage.HISTORIAN.equals(getUsage());
    }

    @Override
    public boolean isSpecificationPropertyType()
    {
        return EnumEqmPropertyTypeUsage.SPECIFICATION.equals(getUsage());
    }

    /**
     * A missing strategy yields one message (pack ui_MasterDataEditor, message ID taken from the
     * exception, identifier as argument) and returns at once, because both later checks need a
     * strategy. Otherwise purpose-validator messages come first, followed by the strategy's own.
     */
    private List<IValidationMessage> validateBeforeSave()
    {
        List<IValidationMessage> result = new ArrayList<>();

        try {
            assertTechnicalPropertyType();
        }
        catch (IllegalPropertyTypeStateException e)
        {
            final String[] args = new String[] { getIdentifier() };
            StandardValidationMessage message = new StandardValidationMessage();
            message.setMessagePackName("ui_MasterDataEditor");
            message.setMessageID(e.getMessageID(), args);
            result.add(message);
            return result; // stop here
        }

        List<IValidationMessage> validationMessages =
            EquipmentPropertyTypePurposeValidator.validatePurposeOfPropertyType(this);
        result.addAll(validationMessages);

        validationMessages = technicalEquipmentPropertyType.validateBeforeSave(this);
        result.addAll(validationMessages);

        return result;
    }

    @Override
    public T getPropertyValue(IValueMinMaxBean<T> object)
    {
        assertTechnicalPropertyType();
        return technicalEquipmentPropertyType.getPropertyValue(object);
    }

    /**
     * For runtime types, a value and a min/max range exclude each other: with min already 5,
     * setting the value 10 throws, while setting null is allowed.
     */
    @Override
    public void setPropertyValue(IValueMinMaxBean<T> property,
                                 T value)
    {
        assertTechnicalPropertyType();
        assertPropertyRangeValuesNull(property, value);
        technicalEquipmentPropertyType.setPropertyValue(property, value);
    }

    @Override
    public T getMinPropertyValue(IValueMinMaxBean<T> property)
    {
        assertTechnicalPropertyType();
        return technicalEquipmentPropertyType.getMinPropertyValue(property);
    }

    @Override
    public T getMaxPropertyValue(IValueMinMaxBean<T> property)
    {
        assertTechnicalPropertyType();
        return technicalEquipmentPropertyType.getMaxPropertyValue(property);
    }

    @Override
    public void setMinPropertyValue(IValueMinMaxBean<T> property,
                                    T value)
    {
        assertTechnicalPropertyType();
        assertRtPropertyValueNull(property, value);
        technicalEquipmentPropertyType.setMinPropertyValue(property, value);
    }

    @Override
    public void setMaxPropertyValue(IValueMinMaxBean<T> property,
                                    T value)
    {
        assertTechnicalPropertyType();
        assertRtPropertyValueNull(property, value);
        technicalEquipmentPropertyType.setMaxPropertyValue(property,
                                                           value);
    }

    /**
     * Applies only to IMESEquipmentProperty instances, non-null values and runtime usage, and
     * reads the current bounds through the strategy.
     */
    private void assertPropertyRangeValuesNull(
            IValueMinMaxBean<T> property,
            T value)
    {

        if (property instanceof IMESEquipmentProperty
            && value != null
            && isRuntimePropertyType()
            && (getMinPropertyValue(property) != null
                || getMaxPropertyValue(property) != null))
        {
            throw new IllegalStateException("Setting the value of runtime property type: "
                            + property.getIdentifier() +
                            " is not possible, because min or max value are set already.");
        }
    }

    /**
     * Mirror of assertPropertyRangeValuesNull: blocks a range bound while a runtime property
     * already holds a value.
     */
    private void assertRtPropertyValueNull(
            IValueMinMaxBean<T> property,
            T value)
    {

        if (property instanceof IMESEquipmentProperty
            && value != null
            && isRuntimePropertyType()
            && getPropertyValue(property) != null)
        {
            throw new IllegalStateException("Setting the range value of runtime property type: "
                            + property.getIdentifier() +
                            " is not possible, because value is set already.");
        }
    }

    @Override
    public IEquipmentPropertyValidator<T> getValidator()
    {
        assertTechnicalPropertyType();
        return technicalEquipmentPropertyType.getPropertyValidator(this);
    }

    /**
     * Uses the lazy getter, so after a successful check the field is resolved and the callers can
     * call the field directly.
     */
    private void assertTechnicalPropertyType()
    {
        if(getTechnicalEquipmentPropertyType() == null)
        {
            throw new IllegalPropertyTypeStateException(
                IllegalPropertyTypeStateException.PropertyTypeStateExceptionType.EXCEPTION_SAVE_TECHNICAL_PROPERTY_TYPE_UNDEFINED);
        }
    }

    /**
     * Adds the usage compatibility check on top of the save validation; when no strategy exists,
     * only the single missing-strategy message is returned.
     */
    public List<IValidationMessage> validate()
    {
        List<IValidationMessage> result = validateBeforeSave();

        IValidationMessage validationMessage = validateTechnicalTypeCompatibility();
        if (validationMessage != null)
        {
            result.add(validationMessage);
        }

        return result;
    }

    /**
     * Returns null when no strategy exists or the strategy accepts the usage; otherwise it builds
     * a message whose arguments are the localized technical type and the localized usage.
     */
    private IValidationMessage validateTechnicalTypeCompatibility()
    {
        IMESChoiceElement propertyTypeUsage = getUsage();
        AbstractTechnicalEquipmentPropertyType<T> technicalEqmPropType =
            this.getTechnicalEquipmentPropertyType();
        if (technicalEqmPropType != null
            && !technicalEqmPropType.isCompatibleWithPropertyTypeUsage(propertyTypeUsage))
        {
            StandardValidationMessage message = new StandardValidationMessage();
            String[] args = new String[] { getTechnicalType().getLocalizedMessage(),
                                           propertyTypeUsage.getLocalizedMessage() };
            message.setMessagePackName("ui_MasterDataEditor");
            message.setMessageID("TechnicalTypeIncompatibleToUsage_ErrorMsg", args);
            return message;
        }
        return null;
    }

    /**
     * Delegates the comparison of a required and an actual value to the strategy and returns its
     * localized error text.
     */
    public String getI18nErrorMessage(IValueMinMaxBean<T> reqValue,
                                      IValueMinMaxBean<T> actValue)
    {
        return getTechnicalEquipmentPropertyType().getI18nErrorMessage(reqValue,
                                                                        actValue);
    }

    /**
     * Without a strategy this logs an error and returns an empty string instead of throwing.
     */
    public String getDisplayString()
    {
        final AbstractTechnicalEquipmentPropertyType<T> techEqmPropType
            = getTechnicalEquipmentPropertyType();
        if (techEqmPropType != null)
        {
            return techEqmPropType.getDisplayString((IMESEquipmentPropertyType) this);
        }
        else
        {
            LOGGER.error("Property type '" + getIdentifier() + "' has not technical property type.");
            return "";
        }
    }

    /**
     * Returns a fixed placeholder when no strategy resolves, so that logging this object does not
     * fail.
     */
    @Override
    public String toString()
    {
        if(getTechnicalEquipmentPropertyType() == null)
        {
            LOGGER.error("Property type '" + getIdentifier() + "' has not technical property type.");
            return "<no technical property type>";
        }
        else
        {
            return getDisplayString();
        }
    }

    /**
     * All four usage-specific getter and setter pairs read and write the same technical type
     * value; they differ only in name.
     */
    public Long getTechnicalTypeForAutomation()
    {
        return getTechnicalTypeAsValueOrNull();
    }

    private Long getTechnicalTypeAsValueOrNull()
    {
        IMESChoiceElement technicalType = getTechnicalType();
        return null == technicalType ? null : technicalType.getValue();
    }

    /**
     * Looks up the choice element in the TechnicalEquipmentPropertyType choice list by numeric
     * value, or passes null, which clears the strategy. The technicalTypeAsValue event carries the
     * old and new numeric values.
     */
    public void setTechnicalTypeForAutomation(Long value)
    {
        Long oldValue = getTechnicalTypeForAutomation();

        setTechnicalType(null == value ? null : MESChoiceListHelper
                .getChoiceElement("TechnicalEquipmentPropertyType", value));

        this.pcs.firePropertyChange("technicalTypeAsValue", oldValue, value);
    }

    public Long getTechnicalTypeForSpecification()
    {
        return getTechnicalTypeAsValueOrNull();
    }

    public void setTechnicalTypeForSpecification(Long value)
    {
        Long oldValue = getTechnicalTypeForSpecification();

        setTechnicalType(null == value ? null : MESChoiceListHelper
                .getChoiceElement("TechnicalEquipmentPropertyType", value));

        this.pcs.firePropertyChange("technicalTypeAsValue", oldValue, value);
    }

    public Long getTechnicalTypeForRuntime()
    {
        return getTechnicalTypeAsValueOrNull();
    }

    public void setTechnicalTypeForRuntime(Long value)
    {
        Long oldValue = getTechnicalTypeForRuntime();

        setTechnicalType(null == value ? null : MESChoiceListHelper
                .getChoiceElement("TechnicalEquipmentPropertyType", value));

        this.pcs.firePropertyChange("technicalTypeAsValue", oldValue, value);
    }

    public Long getTechnicalTypeForHistorian()
    {
        return getTechnicalTypeAsValueOrNull();
    }

    public void setTechnicalTypeForHistorian(Long value)
    {
        Long oldValue = getTechnicalTypeForHistorian();

        setTechnicalType(null == value ? null : MESChoiceListHelper
                .getChoiceElement("TechnicalEquipmentPropertyType", value));

        this.pcs.firePropertyChange("technicalTypeAsValue", oldValue, value);
    }

    /**
     * Returns a fresh list on every call, so callers cannot change the stored definitions; the
     * list may first be filled from the tag group definition.
     */
    public final List<TagDefinition> getTagDefinitions()
    {
        initializeTagDefinitionsIfRequired();
        List<TagDefinition> result = new ArrayList<>();
        if (this.tagDefinitions != null)
        {
            result.addAll(tagDefinitions);
        }
        return result;
    }

    /**
     * Keeps the order of getTagDefinitions and produces one identifier per definition.
     */
    @Override
    public List<String> getTagIdentifiers()
    {
        List<TagDefinition> tagDefs = getTagDefinitions();

        List<String> identifiers = new ArrayList<>(tagDefs.size());
        for (TagDefinition tagDef : tagDefs)
        {
            identifiers.add(tagDef.getTagId());
        }
        return identifiers;
    }

    /**
     * Fills only when no definitions are held and a tag group definition exists. A list explicitly
     * set to empty is therefore replaced by the group's tags on the next read. Each live data tag
     * contributes its identifier, type and engineering unit.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    private synchronized void initializeTagDefinitionsIfRequired()
    {
        if ((tagDefinitions == null || tagDefinitions.isEmpty())
            && hasTagGroupDefinition())
        {
            tagDefinitions = new ArrayList<>();
            final IMESTagGroupDefinition tagGroupDefinition =
                getTagGroupDefinition();
            final List<IMESLDTagDefinition> ldTagDefinitions =
                (List<IMESLDTagDefinition>) (List) tagGroupDefinition.getLDTagDefinitions();
            for (IMESLDTagDefinition ldTagDefinition : ldTagDefinitions)
            {
                final TagDefinition tagDefinition =
                    new TagDefinition(ldTagDefinition.getIdentifier(),
                                      ldTagDefinition.getLDType(),
                                      ldTagDefinition.getEngineeringUnit());

                tagDefinitions.add(tagDefinition);
            }
        }
    }

    /**
     * Generates tags only for automation usage with a decimal strategy. It creates one definition
     * per entry of TAGDEFINITION_VALUES, each with no engineering unit and with the live data type
     * choice value narrowed to short; a choice value of 5 gives data type 5 on every tag.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    private void initAutomationNumericTagDefinitions(
                     IMESChoiceElement liveDataType)
    {
        if (!EnumEqmPropertyTypeUsage.AUTOMATION.equals(getUsage()))
        {
            // tag definitions only for automation property type
            return;
        }
        if (!(getTechnicalEquipmentPropertyType() instanceof DecimalEquipmentPropertyType))
        {
            return; // tag definitions only for numeric property type
        }

        final short dataType =
            liveDataType.getValue().shortValue();

        final List<TagDefinition> tagDefinitions =
            new ArrayList<TagDefinition>();

        final String engineeringUnit = null;

        for (String tagIdentifier
                : (List<String>) (List) AbstractTechnicalEquipmentPropertyType.TAGDEFINITION_VALUES)
        {
            TagDefinition tagDefinition =
               new TagDefinition(tagIdentifier,
                     dataType,
                     engineeringUnit);
            tagDefinitions.add(tagDefinition);
        }

        try
        {
            // Goes through the public setter, so the generated list is validated and a property
            // change event is fired.
            setTagDefinitions(tagDefinitions);
        }
        catch (S88TagException e)
        {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Allowed only on new objects. The whole incoming list is validated before any state changes,
     * so an invalid list leaves the current definitions untouched. The entries are copied into an
     * internal list rather than keeping the caller's list. Null clears the definitions.
     */
    @Override
    public final void setTagDefinitions(List<TagDefinition> theTagDefinitions)
        throws S88NonUniqueIdentifierException,
               S88UnsupportedLiveDataTypeException, S88EquEmptyTagIdentifierException
    {

        if (!isNew())
        {
            throw new IllegalStateException(
                "Overwriting existing tag definitons is not allowed for persistent property type.");
        }

        // The old value comes from getTagDefinitions, which can itself fill the list from the tag
        // group definition before it is replaced.
        List<TagDefinition> oldValue = getTagDefinitions();

        if (theTagDefinitions != null)
        {
            validateTagDefinitions(theTagDefinitions);
            if (this.tagDefinitions != null)
            {
                this.tagDefinitions.clear();
            }
            else
            {
                this.tagDefinitions = new ArrayList<>();
            }
            this.tagDefinitions.addAll(theTagDefinitions);
        }
        else if(this.tagDefinitions != null)
        {
            this.tagDefinitions.clear();
            this.tagDefinitions = null;
        }

        this.pcs.firePropertyChange("tagDefinitions", oldValue, theTagDefinitions);
    }

    /**
     * The target's setTagDefinitions validates the list, and any tag exception is wrapped as a
     * runtime exception.
     */
    private void copyTagDefinitions(final IMESEquipmentPropertyType<T> toEqmPropType)
    {
        List<TagDefinition> tagDefinitions = getTagDefinitions();
        try
        {
            toEqmPropType.setTagDefinitions(tagDefinitions);
        }
        catch (S88TagException e)
        {
            throw new MESRuntimeException(e);
        }
    }


    /**
     * The declared exceptions cover duplicate identifiers, unsupported live data types and empty
     * identifiers.
     */
    private void validateTagDefinitions(List<TagDefinition> theTagDefinitions)
        throws S88NonUniqueIdentifierException,
               S88UnsupportedLiveDataTypeException,
               S88EquEmptyTagIdentifierException
    {
        TagDefinition.validateTagDefinitions(theTagDefinitions);
    }

    /**
     * Follows the same rules as setTagDefinitions: new objects only, full validation before any
     * change, entries copied, and null clearing the list. Reading the old value may first load the
     * definitions from the database.
     */
    @Override
    public void setAttributeDefinitions(
                    List<AttributeDefinition> theAttributeDefinitions)
        throws S88NonUniqueAttributeIdentifierException,
               S88EquEmptyAttributeIdentifierException,
               S88UnsupportedDataTypeException
    {
        if (!isNew())
        {
            throw new IllegalStateException(
                "Overwriting existing attribute definitons is not allowed for persistent property type.");
        }

        List<AttributeDefinition> oldValue = getAttributeDefinitions();

        if (theAttributeDefinitions != null)
        {
            validateAttributeDefinitions(theAttributeDefinitions);
            setNewAttributeDefinitions(theAttributeDefinitions);
        }
        else if(this.attributeDefinitions != null)
        {
            this.attributeDefinitions.clear();
            this.attributeDefinitions = null;
        }

        this.pcs.firePropertyChange("attributeDefinitions",
            oldValue, theAttributeDefinitions);
    }

    /**
     * Reuses the existing list when there is one.
     */
    private void setNewAttributeDefinitions(
                 List<AttributeDefinition> theAttributeDefinitions)
    {
        if (this.attributeDefinitions != null)
        {
            this.attributeDefinitions.clear();
        }
        else
        {
            this.attributeDefinitions = new ArrayList<>();
        }
        this.attributeDefinitions.addAll(theAttributeDefinitions);
    }

    private void validateAttributeDefinitions(
                     List<AttributeDefinition> theAttributeDefinitions)
            throws S88NonUniqueAttributeIdentifierException,
                   S88EquEmptyAttributeIdentifierException,
                   S88UnsupportedDataTypeException
    {
        AttributeDefinition.validateAttributeDefinitions(
                                theAttributeDefinitions);
    }

    /**
     * Returns a copy of the cached definitions, loading them from the database on first access.
     */
    @Override
    public List<AttributeDefinition> getAttributeDefinitions()
    {
        initializeAttributeDefinitionsIfRequired();
        List<AttributeDefinition> result = new ArrayList<>();
        if (this.attributeDefinitions != null)
        {
            result.addAll(attributeDefinitions);
        }
        return result;
    }

    /**
     * Runs only while the cache is null, so one query serves all later reads until clearValues
     * nulls the cache. Rows come back ordered by the X_sortIndex column and are added both to the
     * persistent list and, as AttributeDefinition values, to the cache. A DatasweepException is
     * wrapped as a runtime exception.
     */
    private void initializeAttributeDefinitionsIfRequired()
    {
        if (this.attributeDefinitions == null)
        {
            this.attributeDefinitions = new ArrayList<>();
            if (null == persistentAttributeDefinitions)
            {
                persistentAttributeDefinitions = new ATObjectList<>();
            }
            MESEquipmentPropertyAttrDefFilter filter =
                new MESEquipmentPropertyAttrDefFilter();

            try
            {
                filter.forEquipmentPropertyTypeEqualTo(this);
                filter.addOrderATColumnBy("X_sortIndex", (short) 1);
                List<IMESEquipmentPropertyAttrDef> persAttrDefs = filter.getFilteredObjects();

                for (IMESEquipmentPropertyAttrDef persAttrDef : persAttrDefs)
                {
                    persistentAttributeDefinitions.add(persAttrDef);

                    AttributeDefinition attrDef =
                        new AttributeDefinition(persAttrDef.getIdentifier(),
                                                persAttrDef.getDataTypeAsValue().shortValue());
                    attributeDefinitions.add(attrDef);
                }
            }
            catch (DatasweepException e)
            {
                throw new MESRuntimeException(e);
            }
        }
    }

    /**
     * Runs the same sorted query as the lazy load, but returns the rows directly and leaves both
     * caches untouched.
     */
    public List<IMESEquipmentPropertyAttrDef> loadPropertyAttrDef()
    {
        MESEquipmentPropertyAttrDefFilter filter =
            new MESEquipmentPropertyAttrDefFilter();

        try
        {
            filter.forEquipmentPropertyTypeEqualTo(this);
            filter.addOrderATColumnBy("X_sortIndex", (short) 1);
            return filter.getFilteredObjects();
        }
        catch (DatasweepException e)
        {
            throw new MESRuntimeException(e);
        }
    }


    /**
     * Keeps the order of getAttributeDefinitions, which is the sort index order for persisted
     * rows.
     */
    @Override
    public List<String> getAttributeIdentifiers()
    {
        return CollectionUtility.map(getAttributeDefinitions(), AttributeDefinition::getAttributeIdentifier);
    }

    /**
     * Attribute exceptions raised by the target's setter are wrapped as runtime exceptions.
     */
    private void copyAttributeDefinitions(IMESEquipmentPropertyType<T> copyOfEqmPropType)
    {
        try
        {
            copyOfEqmPropType.setAttributeDefinitions(getAttributeDefinitions());
        }
        catch (S88AttributeException e)
        {
            throw new MESRuntimeException(e);
        }
    }

    @Override
    public Class<?> getAttributeValueClass(String attributeIdentifier) throws S88UnknownAttribute
    {
        assertTechnicalPropertyType();
        return this.technicalEquipmentPropertyType
            .getAttributeValueClass(this, attributeIdentifier);
    }

    /**
     * Searches the definitions in order and returns the type of the first one whose identifier
     * matches; if none matches, S88UnknownAttribute is thrown.
     */
    public short getAttributeDataType(String attributeIdentifier) throws S88UnknownAttribute
    {
        List<AttributeDefinition> attributeDefinitions = getAttributeDefinitions();

        for (AttributeDefinition attributeDefinition : attributeDefinitions)
        {
            String identifier = attributeDefinition.getAttributeIdentifier();
            if (identifier.equals(attributeIdentifier))
            {
                return attributeDefinition.getAttributeDataType();
            }
        }

        throw new S88UnknownAttribute(this, attributeIdentifier);
    }

    /**
     * Attribute reads, writes and string conversions all require a strategy and pass this type or
     * the property through to it.
     */
    @Override
    public T getAttributeValue(IMESEquipmentProperty<T> property, String attributeIdentifier)
        throws S88UnknownAttribute
    {
        assertTechnicalPropertyType();
        return this.technicalEquipmentPropertyType.getAttributeValue(property, attributeIdentifier);
    }

    @Override
    public void setAttributeValue(IMESEquipmentProperty<T> property, String attributeIdentifier, T value)
        throws S88UnknownAttribute
    {
        assertTechnicalPropertyType();
        this.technicalEquipmentPropertyType.setAttributeValue(property,attributeIdentifier,value);
    }

    @Override
    public String getAttributeValueAsLocalizedString(T value, String attributeIdentifier) throws S88UnknownAttribute
    {
        assertTechnicalPropertyType();
        return this.technicalEquipmentPropertyType.getAttributeValueAsLocalizedString(value,this,attributeIdentifier);
    }

    @Override
    public String getAttributeValueAsUnlocalizedString(T value, String attributeIdentifier) throws S88UnknownAttribute
    {
        assertTechnicalPropertyType();
        return this.technicalEquipmentPropertyType.getAttributeValueAsUnlocalizedString(value,this,attributeIdentifier);
    }

    /**
     * An inner class, so call() can reach the outer instance's fields and superclass Save. The
     * strategy's beforeSave runs before the row is written, and the attribute rows are saved last
     * because they refer to the saved type.
     */
    private class Saver extends AbstractDatabaseOperation
    {
        private Saver(final Time time, final String comment,
                      final AccessPrivilege accessPrivilege)
        {
            super(time, comment, accessPrivilege);
        }

        @Override
        public Void call() throws DatasweepException
        {

            // The field is resolved at this point, because Save first runs validateBeforeSave,
            // whose assertion succeeds only after resolving it.
            technicalEquipmentPropertyType.beforeSave(MESEquipmentPropertyType.this);

            MESEquipmentPropertyType.super.Save(time,
                                        comment,
                                        accessPrivilege);

            updatePersistentAttributeDefinitions();
            persistentAttributeDefinitions.saveAllChanges(time, comment,
                accessPrivilege);
            return null;
        }
    }
}
