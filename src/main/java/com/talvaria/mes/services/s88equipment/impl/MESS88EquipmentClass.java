package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.StateProxy;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objects.IBulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.base.ifc.objects.dependent.ATObjectListForwardingChangeEvents;
import com.talvaria.mes.commons.base.ifc.services.MESResponse;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.SortedMultiMap;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentClassValidationErrorResult;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentPropertyUniquePurposeValidationErrorResult;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentPropertyValidationResult;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquClass2Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.MESS88EquipmentPropertyUiCategories;
import com.talvaria.mes.services.s88equipment.ifc.S88EquPropertyMismatchException;
import com.talvaria.mes.services.s88equipment.ifc.S88EquValidationMismatchException;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.EquipmentClassStatusGraphValidationErrorResult;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.EquipmentStatusGraphPropertiesValidationErrorResult;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.EquipmentStatusGraphValidationResult;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.S88EquStatusGraphMismatchException;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.StatusGraphUniquePurposeValidationErrorResult;
import com.talvaria.mes.services.s88equipment.ifc.utils.EqmAssignedObjectsComparator;
import com.talvaria.mes.services.s88equipment.impl.generated.MESGeneratedS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.impl.history.MESS88EqmClassChangeHistoryCreator;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.MESS88StatusGraphAssignmentFilter;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation of IMESS88EquipmentClass.
 *
 */
public class MESS88EquipmentClass extends MESGeneratedS88EquipmentClass implements IMESS88EquipmentClass,
                                                                                    IEquipmentPropertyParent,
                                                                                    IBulkSaveableMESATObject
{
    private static final Log LOGGER = LogFactory.getLog(MESS88EquipmentClass.class);

    /**
     * Null means not yet loaded. Saving, bulk collection and the modified check skip mapping work
     * while it is null, so mapping changes are only tracked once getAssociatedEntities has run.
     * Deleting loads it first.
     */
    private volatile List<IS88EquipmentEntityBase> equipmentEntities;

    /**
     * Entities whose mappings are scheduled for deletion on save.
     *
     */
    private final List<IS88EquipmentEntityBase> obsoleteEquipmentItems = new ArrayList<>();
    /**
     * Mapping records for associated equipment.
     */
    private List<IMESS88EquClass2Equipment> equipmentMapping = new ArrayList<>();

    /**
     * Null means not yet loaded from the database. getStatusGraphAssignments loads it, and
     * refreshStatusGraphAssignments resets it to null.
     */
    private volatile ATObjectListForwardingChangeEvents<IMESS88StatusGraphAssignment> equipmentStatusGraphAssignments =
        null;

    /**
     * MESS88Equipment entities of associated mappings with modified style class settings that need to be refreshed
     * after bulk save.
     *
     */
    private final List<MESS88Equipment> equipmentsToBeRefreshedAfterBulkSave = new ArrayList<>();

    /**
     * Properties that are ignored in Change History of StyleClass.
     */
    public static final List<String> PROPERTIES_TO_IGNORE_IN_CHANGE_HISTORY =
        CollectionUtility.createUnmodifiableListWithElements("tileColor", "tileIcon", "tileTextColor");

    /**
     * Creates a new 'empty' instance of <code>MESS88EquipmentClass</code>. This constructor is needed for creation of
     * new business objects via <code>MESATObjectManager</code>. <br>
     * The instance gets initialized via the 'init' method. The same initialization mechanism is also used by the other
     * constructors of this class which get invoked by the business object manager during the read from database
     * process.
     *
     * @see MESATObjectManager#createInstance(Class)
     */
    public MESS88EquipmentClass()
    {
        init(true);
    }

    /**
     * Creates a new instance of <code>MESS88EquipmentClass</code> for a method created record.
     *
     * @param identifier
     *            the unique identifier as long.
     */
    public MESS88EquipmentClass(final long identifier)
    {
        super(identifier);
        // A negative identifier marks a record created by a method that is not yet stored. Only
        // such records get their own state proxy.
        init(identifier < 0);
    }

    /**
     * Creates a new instance of <code>MESS88EquipmentClass</code> for an existing database record.
     *
     * @param atRow
     *            the AT row containing the data from the database.
     */
    public MESS88EquipmentClass(final ATRow atRow)
    {
        super(atRow);
        // Rows read from the database do not get a new state proxy.
        init(false);
    }

    /**
     * Copy constructor. The copy gets its own state proxy.
     *
     * @param original
     *            the <code>MESS88EquipmentClass</code> instance to copy.
     */
    public MESS88EquipmentClass(final MESS88EquipmentClass original)
    {
        super(original);
        init(true);
    }

    /**
     * Proceed with the initialization of the object.
     *
     * @param createStateProxy
     *            create the state proxy.
     */
    private void init(final boolean createStateProxy)
    {
        // Property changes are published under the name "equipmentClassProperties".
        init(createStateProxy,
             new EquipmentPropertyHolder(this, getPropertyChangeSupport(), "equipmentClassProperties"),
             new MESS88EqmClassChangeHistoryCreator(this),
             null);
    }

    /**
     * @return change history creator that is specific for equipment model template objects
     */
    @Override
    protected MESS88EqmClassChangeHistoryCreator getChangeHistoryCreator()
    {
        return (MESS88EqmClassChangeHistoryCreator)super.getChangeHistoryCreator();
    }

    /**
     * {@inheritDoc}
     *
     * Properties of associated StyleClass are ignored.
     */
    @Override
    public boolean isChanged()
    {
        return isChangedIgnoreStyleClass();
    }

    /**
     * @return <code>true</code> if modified
     */
    public synchronized boolean isChangedIgnoreStyleClass()
    {
        // Passing true means edits to already existing mappings, such as a changed style class
        // flag, do not count as a change. Only new mappings and entities pending removal count.
        return (super.isChanged() || arePropertiesModified() || areStatusGraphAssignmentsModified())
               || associatedEquipmentModified(true);
    }

    /**
     * @return <code>true</code> if the Equipment class' backing field for status graphs support is set up and there are
     * any modifications on current status graph assignments
     */
    private boolean areStatusGraphAssignmentsModified()
    {
        if (equipmentStatusGraphAssignments == null)
        {
            return false;
        }
        return equipmentStatusGraphAssignments.isModified();
    }

    @Override
    public IMESATObject getPropertyOwner()
    {
        // Always throws. A class is not the owner of its own properties.
        throw new UnsupportedOperationException("Not supported by this class");
    }

    /**
     * {@inheritDoc}
     *
     * The color is a RGB Integer. The conversion of the value gives the color.
     */
    public Color getUiBackgroundColor()
    {
        final Long color = getTileColor();

        if (color != null)
        {
            // Only the low 32 bits of the stored Long are used. The setter stores getRGB()
            // sign-extended, e.g. opaque red 0xFFFF0000 is stored as -65536 and read back as the
            // same int. new Color(int) ignores the top byte, so the colour always comes back fully
            // opaque.
            final int r = color.intValue();
            return new Color(r);
        }
        else
        {
            return null;
        }
    }

    public void setUiBackgroundColor(final Color value)
    {
        if (value != null)
        {
            // getRGB() packs alpha into the top byte, so opaque colours give negative ints, e.g.
            // opaque white becomes -1L.
            final int temp = value.getRGB();
            setTileColor((long)temp);
        }
        else
        {
            setTileColor(null);
        }
    }

    /**
     * {@inheritDoc}
     *
     * The color is a RGB Integer. The conversion of the value gives the color.
     */
    public Color getUiForegroundColor()
    {
        final Long color = getTileTextColor();

        if (color != null)
        {
            final int r = color.intValue();
            return new Color(r);
        }
        else
        {
            return null;
        }
    }

    public void setUiForegroundColor(final Color value)
    {
        if (value != null)
        {
            final int temp = value.getRGB();
            setTileTextColor((long)temp);
        }
        else
        {
            setTileTextColor(null);
        }
    }

    public String getUiIconName()
    {
        final String iconName = getTileIcon();
        // An empty icon name is reported as null, the same as no icon.
        return StringUtils.isEmpty(iconName) ? null : iconName;
    }

    public void setUiIconName(final String value)
    {
        // Empty names are stored as null, so empty and missing icons are handled the same way.
        if (!StringUtils.isEmpty(value))
        {
            setTileIcon(value);
        }
        else
        {
            setTileIcon(null);
        }
    }

    @Override
    public List<IMESEquipmentProperty<?>> getPropertiesDisplayedOnTileable()
    {
        final List<IMESEquipmentProperty<?>> result = new ArrayList<>();

        for (final IMESEquipmentProperty<?> property : getProperties())
        {
            // Keeps the order of getProperties().
            if (property.getUiShowOnTile())
            {
                result.add(property);
            }
        }

        return result;
    }

    /**
     * Check if the Equipment class' backing field for associated Equipment is set up and there is a modification.
     *
     * @param ignoreRelationshipMappings
     *            Flag if changes regarding relationship mappings will be ignored.
     * @return <code>true</code> if associated Equipment has been modified
     */
    private boolean associatedEquipmentModified(final boolean ignoreRelationshipMappings)
    {
        if (equipmentEntities == null)
        {
            return false;
        }

        for (final IMESS88EquClass2Equipment mapping : equipmentMapping)
        {
            // Changes of existing mappings are only considered if not ignored
            final boolean isModified = ignoreRelationshipMappings ? false : mapping.isChanged();
            if (mapping.isNew() || isModified)
            {
                return true;
            }
        }
        // Pending removals always count as a change, even when existing mappings are ignored.
        if (!obsoleteEquipmentItems.isEmpty())
        {
            return true;
        }
        return false;
    }

    /**
     * Adds the Equipment object given as parameter to the Equipment Class. The object is hold in memory and persisted
     * with the Equipment Class upon save.
     *
     * @param equEntity
     *            the Equipment object to add
     * @throws S88EquValidationMismatchException
     *             in case of validation errors
     */
    @Override
    public synchronized void addEquipment(final IS88EquipmentEntityBase equEntity)
        throws S88EquValidationMismatchException
    {
        // Validation failures only block the addition when neither this class nor the entity is
        // editable. Otherwise the entity is added despite mismatches.
        final EquipmentClassValidationErrorResult result = validateWithResult(equEntity);

        // An exception is only thrown if the equipment class can't be modified and the equipment can't be modified
        // as well.
        if (result != null && !this.isEditable() && !equEntity.isEditable())
        {
            throw new S88EquPropertyMismatchException(result);
        }
        final EquipmentClassStatusGraphValidationErrorResult resultStatusGraph = validateStatusGraphsWithResult(equEntity);

        // An exception is only thrown if the equipment class can't be modified and the equipment can't be modified
        // as well.
        if (resultStatusGraph != null && !this.isEditable() && !equEntity.isEditable())
        {
            throw new S88EquStatusGraphMismatchException(resultStatusGraph);
        }
        final List<IS88EquipmentEntityBase> activeEquipmentList = getAssociatedEntities();
        IMESS88EquClass2Equipment newMapping = null;
        // An entity is held either in the active list or in obsoleteEquipmentItems, never both.
        // Re-adding a removed entity revives its existing mapping, so the record is not deleted
        // and re-created on save.
        if (obsoleteEquipmentItems.contains(equEntity))
        {
            // If the object is marked as obsolete, reuse the existing mapping instead of deleting it on save.
            obsoleteEquipmentItems.remove(equEntity);
            newMapping = lookupMapping(equEntity);
        }
        // If the entity is already active and not pending removal, nothing happens: no mapping, no
        // event and no history entry.
        if (newMapping == null && !activeEquipmentList.contains(equEntity))
        {
            newMapping = MESATObjectManager.createInstance(IMESS88EquClass2Equipment.class);
            newMapping.setEquipmentClass(this);
            newMapping.setEquipment(equEntity);

            equipmentMapping.add(newMapping);
        }
        // No need to insert the relation if this equipment class is already associated to the equipment entity
        if (newMapping != null)
        {
            activeEquipmentList.add(equEntity);
            equEntity.observeAddEntityToClassEvent(newMapping);
            getChangeHistoryCreator().createEntryForAdditionOfEntityToClassEvent(equEntity);
        }
    }

    /**
     * Remove an Equipment from the Equipment Class. The deletion of the mapping record is executed upon save.
     *
     * @param equEntity
     *            the Equipment object to remove
     */
    @Override
    public synchronized void removeEquipment(final IS88EquipmentEntityBase equEntity)
    {
        List<IS88EquipmentEntityBase> actualEquipmentEntities = getAssociatedEntities();
        if (actualEquipmentEntities.contains(equEntity))
        {
            // The mapping record stays in equipmentMapping and in the database.
            // deleteObsoleteMappings deletes it on save. getRemovedMapping throws
            // IllegalStateException if no cached mapping matches.
            obsoleteEquipmentItems.add(equEntity);
            actualEquipmentEntities.remove(equEntity);
            equEntity.observeRemoveEntityFromClassEvent(getRemovedMapping(equEntity));
            getChangeHistoryCreator().createEntryForRemovalOfEntityFromClassEvent(equEntity);
        }
    }

    /**
     * Finds mapping object for provided Equipment instance.
     *
     * @param equipmentEntity
     *            equipment instance
     * @return mapping for provided Equipment instance; {@code null} if Equipment instance is not mapped here
     */
    private IMESS88EquClass2Equipment lookupMapping(final IS88EquipmentEntityBase equipmentEntity)
    {
        for (final IMESS88EquClass2Equipment mapping : equipmentMapping)
        {
            // Matches on equals of the entity and returns the first mapping found.
            if (equipmentEntity.equals(mapping.getEquipment()))
            {
                return mapping;
            }
        }
        return null;
    }

    /**
     * Finds a mapping object for provided Equipment. Mapping must always be found.
     *
     * @param equipmentEntity
     *            Equipment entity.
     * @return corresponding mapping object
     */
    private IMESS88EquClass2Equipment getRemovedMapping(final IS88EquipmentEntityBase equipmentEntity)
    {
        IMESS88EquClass2Equipment mapping = lookupMapping(equipmentEntity);
        if (mapping == null)
        {
            throw new IllegalStateException("Can't find mapping for equipment: " + equipmentEntity.getIdentifier());
        }
        return mapping;
    }

    /**
     * Save the new or changed mapping records of all equipment.
     *
     * @param timestamp
     *            a timestamp that will be written to timestamp AT objects (can be null)
     * @param comment
     *            the comment passed on to the database operations (can be null)
     * @param accessPrivilege
     *            the access privilege passed on to the database operations (can be null)
     * @throws DatasweepException
     *             if saving fails
     */
    private void saveNewEquipmentAndEquipmentMappingIfRequired(final Time timestamp,
                                                               final String comment,
                                                               final AccessPrivilege accessPrivilege)
        throws DatasweepException
    {

        for (final IMESS88EquClass2Equipment mapping : equipmentMapping)
        {
            IMESS88Equipment equipment = mapping.getEquipment();

            if (mapping.isNew() || mapping.isChanged())
            {
                // Mark the mapping if this class is the style class of the equipment
                final IMESS88EquipmentClass equipmentClass = equipment.getStyleClass();
                if (this.equals(equipmentClass))
                {
                    mapping.setIsStyleClassOfEntity(true);
                }

                // The mapping is saved before the equipment refreshes its class list, so that the
                // reload can see the new record.
                mapping.Save(timestamp, comment, accessPrivilege);

                // Refresh the associated equipment classes of the equipment
                if (equipment instanceof MESS88Equipment)
                {
                    ((MESS88Equipment) equipment).refreshEquipmentClasses();
                }
            }
        }
    }

    /**
     * Delete all mapping objects which associated entities have been removed from the Equipment Model Template.
     *
     * @param timestamp
     *            a timestamp that will be written to timestamp AT objects (can be null)
     * @param comment
     *            the comment passed on to the database operations (can be null)
     * @param accessPrivilege
     *            the access privilege passed on to the database operations (can be null)
     * @throws DatasweepException
     *             if saving fails
     */
    private void deleteObsoleteMappings(final Time timestamp,
                                        final String comment,
                                        final AccessPrivilege accessPrivilege)
        throws DatasweepException
    {
        // Every obsolete entity is expected to have a cached mapping. The mapping's equipment is
        // cast to MESS88Equipment.
        for (final IS88EquipmentEntityBase obsoleteEntity : obsoleteEquipmentItems)
        {
            final IMESS88EquClass2Equipment mapping = lookupMapping(obsoleteEntity);
            mapping.Delete(timestamp, comment, accessPrivilege);
            equipmentMapping.remove(mapping);

            ((MESS88Equipment)mapping.getEquipment()).refreshEquipmentClasses();
        }
        // Cleared only after all deletions succeed. If a delete throws, the remaining entries stay
        // pending.
        obsoleteEquipmentItems.clear();
    }

    /**
     * Saves all changes on equipment mapping objects. If this class is the style class of a mapped equipment, the
     * flag {@code isStyleClassOfEntity} of the mapping is set accordingly.
     *
     * @param timestamp
     *            a timestamp that will be written to timestamp AT objects (can be null)
     * @param comment
     *            the comment passed on to the database operations (can be null)
     * @param accessPrivilege
     *            the access privilege passed on to the database operations (can be null)
     * @throws DatasweepException
     *             if saving fails
     */
    private void saveEquipmentMapping(final Time timestamp,
                                      final String comment,
                                      final AccessPrivilege accessPrivilege)
        throws DatasweepException
    {
        if (equipmentEntities != null)
        {
            // New and changed mappings are saved before obsolete ones are deleted.
            saveNewEquipmentAndEquipmentMappingIfRequired(timestamp, comment, accessPrivilege);
            deleteObsoleteMappings(timestamp, comment, accessPrivilege);
        }
    }

    /**
     * Saves all changes on status graph assignment objects.
     *
     * @param timestamp
     *            a timestamp that will be written to timestamp AT objects (can be null)
     * @param comment
     *            the comment passed on to the database operations (can be null)
     * @param accessPrivilege
     *            the access privilege passed on to the database operations (can be null)
     * @throws DatasweepException
     *             thrown in case something goes wrong during the save operation
     */
    private void saveStatusGraphAssignments(final Time timestamp,
                                            final String comment,
                                            final AccessPrivilege accessPrivilege)
        throws DatasweepException
    {
        if (equipmentStatusGraphAssignments != null)
        {
            equipmentStatusGraphAssignments.saveAllChanges(timestamp, comment, accessPrivilege);
        }
    }

    /**
     * Executes immediate deletion of all associated Equipment mappings in database.
     *
     * @param timestamp
     *            a timestamp that will be written to timestamp AT objects (can be null)
     * @param comment
     *            the comment passed on to the database operations (can be null)
     * @param accessPrivilege
     *            the access privilege passed on to the database operations (can be null)
     * @throws DatasweepException
     *             thrown in case something goes wrong during the delete operation
     */
    private void deleteEquipmentMapping(final Time timestamp, final String comment, final AccessPrivilege accessPrivilege)
        throws DatasweepException
    {
        // Mappings that were never stored are skipped, since there is no record to delete.
        for (IMESS88EquClass2Equipment mapping : equipmentMapping)
        {
            if (!mapping.isNew())
            {
                mapping.Delete(timestamp, comment, accessPrivilege);
                ((MESS88Equipment)mapping.getEquipment()).refreshEquipmentClasses();
            }
        }
        // Also empties the obsolete list, so nothing is left pending for a later save.
        deleteObsoleteMappings(timestamp, comment, accessPrivilege);
    }

    /**
     * Delete all the assigned status graphs immediately.
     *
     * @param timestamp
     *            a timestamp that will be written to timestamp AT objects (can be null)
     * @param comment
     *            the comment passed on to the database operations (can be null)
     * @param accessPrivilege
     *            the access privilege passed on to the database operations (can be null)
     * @throws DatasweepException
     *             thrown in case something goes wrong during the delete operation
     */
    private void deleteStatusGraphAssignments(final Time timestamp,
                                              final String comment,
                                              final AccessPrivilege accessPrivilege)
        throws DatasweepException
    {
        // Loads the assignments first, so that stored assignments are also deleted when they were
        // never read during this session.
        assureStatusGraphAssignmentsInitialized();
        if (equipmentStatusGraphAssignments != null)
        {
            equipmentStatusGraphAssignments.deleteAll(timestamp, comment, accessPrivilege);
        }
    }

    /**
     * Get all Equipments that are part of this Equipment Class.
     *
     * @return the Equipments
     */
    @Override
    public synchronized List<IS88EquipmentEntityBase> getAssociatedEntities()
    {
        // Lazy load. A new class starts with an empty list and no query. For a stored class the
        // mappings are re-read, which replaces equipmentMapping, so mappings not yet saved are
        // dropped from the cache.
        if (equipmentEntities == null)
        {
            equipmentEntities = new ArrayList<IS88EquipmentEntityBase>();
            if (!isNew())
            {
                final MESS88EquClass2EquipmentFilter filter = new MESS88EquClass2EquipmentFilter();
                try
                {
                    filter.forEquipmentClassEqualTo(this);
                    // Must run before equipmentMapping is overwritten below, because it reads the
                    // style class flags of the mappings currently held in memory.
                    final List<Pair<Long, Boolean>> styleClassSettingRememberedOfModifiedOwnedEntries =
                        rememberModifiedStyleClassSettings();

                    equipmentMapping = filter.getFilteredObjects();

                    for (final IMESS88EquClass2Equipment mapping : equipmentMapping)
                    {
                        equipmentEntities.add(mapping.getActualEntity());

                        // Restore a locally modified style class setting that has been overwritten by the reload
                        final Pair<Long, Boolean> styleClassSetting = getStyleClassSettingOfModifiedMapping(styleClassSettingRememberedOfModifiedOwnedEntries,
                                                                                                            mapping);
                        final Boolean newStyleClassSetting = styleClassSetting == null ? null : styleClassSetting.getSecond();
                        // The remembered flag is matched by mapping key and written back only when
                        // it differs from the value just loaded.
                        if (styleClassSetting != null && !Objects.equals(newStyleClassSetting, mapping.getIsStyleClassOfEntity()))
                        {
                            mapping.setIsStyleClassOfEntity(newStyleClassSetting);
                        }
                    }
                }
                catch (final DatasweepException e)
                {
                    throw new MESRuntimeException(e);
                }
            }
        }
        return equipmentEntities;
    }

    /**
     * @return list of pairs (Mapping ID, Style class setting) for each modified mapping
     *
     */
    private List<Pair<Long, Boolean>> rememberModifiedStyleClassSettings()
    {
        final List<Pair<Long, Boolean>> pairList = new ArrayList<Pair<Long, Boolean>>();

        // put together map of modified mappings' IDs with their current Style Class modifications
        for (final IMESS88EquClass2Equipment mapping : equipmentMapping)
        {
            if (mapping.isChanged())
            {
                pairList.add(new Pair<Long, Boolean>(mapping.getKey(), mapping.getIsStyleClassOfEntity()));
            }
        }

        return pairList;
    }

    /**
     * Retrieves Style Class modification of refreshed mapping from the list of them.
     *
     * @param styleClassSettingRememberedOfModifiedMappingList
     *            pairs of modified mappings and their settings
     * @param refreshedMapping
     *            mapping that has just been refreshed
     * @return Style Class modification of refreshed mapping from the list of them; {@code null} if mapping was not
     *         modified
     */
    private Pair<Long, Boolean> getStyleClassSettingOfModifiedMapping(final List<Pair<Long, Boolean>> styleClassSettingRememberedOfModifiedMappingList,
                                                                      final IMESS88EquClass2Equipment refreshedMapping)
    {
        for (final Pair<Long, Boolean> entry : styleClassSettingRememberedOfModifiedMappingList)
        {
            if (entry.getFirst().equals(refreshedMapping.getKey()))
            {
                return entry;
            }
        }

        return null;
    }

    /**
     * Clean equipment list and retrieve refreshed information on associated equipment from persistent store.
     */
    private synchronized void refreshEquipments()
    {
        if (equipmentEntities != null)
        {
            // clear actual list
            equipmentEntities.clear();
            // The old list is emptied before it is dropped, so callers still holding it from
            // getAssociatedEntities see an empty list. Reloading only happens if the list was
            // loaded before.
            equipmentEntities = null;
            // retrieve new list of equipment
            getAssociatedEntities();
        }
        // get rid of obsolete equipment
        obsoleteEquipmentItems.clear();
    }

    /**
     * Discard the cached status graph assignments so that they are reloaded on next access.
     */
    private synchronized void refreshStatusGraphAssignments()
    {
        if (equipmentStatusGraphAssignments != null)
        {
            // Destructed and set to null, so the next access reloads from the database.
            equipmentStatusGraphAssignments.destruct();
            equipmentStatusGraphAssignments = null;
        }
    }

    /**
     * Refresh the associated equipment entities.
     */
    void refreshEntities()
    {
        refreshEquipments();
    }

    /**
     * Check if the passed Equipment is an associated Equipment of this Equipment Class.
     *
     * @param equEntity
     *            the Equipment
     * @return a boolean, true if the Equipment is associated, else false
     */
    @Override
    public boolean contains(final IS88EquipmentEntityBase equEntity)
    {
        final List<IS88EquipmentEntityBase> equipmentList = getAssociatedEntities();

        return equipmentList.contains(equEntity);
    }

    /**
     * Validate an Equipment. The validation checks that all Properties of the passed Equipment with Technical Usage
     * have value equal to the values taken from the template Equipment in this Equipment Class.
     *
     * @param equEntity
     *            the Equipment to validate, can't be null
     * @return a boolean, true if the Equipment is a valid part of the Equipment Class, else false
     * @throws NullPointerException
     *             if the parameter is null
     */
    @Override
    public boolean validate(final IS88EquipmentEntityBase equEntity)
    {
        return validateWithResult(equEntity) == null && validateStatusGraphsWithResult(equEntity) == null;
    }

    /**
     * Validate an Equipment, providing a result containing all detected errors. The validation checks that all
     * Properties of the passed Equipment with Technical Usage have value equal to the values taken from the template
     * Equipment in this Equipment Class.
     *
     * @param equEntity
     *            the Equipment to be validated
     * @return the validation result containing all failed properties, or {@code null} if the Equipment is valid
     * @throws NullPointerException
     *             if the parameter is null
     */
    @Override
    public EquipmentClassValidationErrorResult validateWithResult(final IS88EquipmentEntityBase equEntity)
    {
        final EquipmentClassValidationErrorResult result =
            new EquipmentClassValidationErrorResult(this, equEntity);

        // Every property of the class is checked. A property type missing on the entity always
        // fails, even for runtime usage.
        for (final IMESEquipmentProperty<?> property : getProperties())
        {
            final EquipmentPropertyValidationResult propertyValidationResult = validate(property, equEntity);

            if (propertyValidationResult != null)
            {
                result.addPropertyTypeValidationFailure(propertyValidationResult);
            }
        }

        // Returns null rather than an empty result when nothing failed.
        return result.hasPropertiesResult() ? result : null;
    }

    /**
     * Validate an Equipment, providing a result containing all detected errors regarding status graph assignments. The
     * validation checks that all status graph assignments of this class are also assigned to the given Equipment
     * (identified by the status graph).
     *
     * @param equEntity
     *            the Equipment to be validated
     * @return the validation result containing all status graphs missing for the Equipment, or {@code null} if the
     *         Equipment contains all status graph assignments of the Equipment Class
     * @throws NullPointerException
     *             if the parameter is null
     */
    @Override
    public EquipmentClassStatusGraphValidationErrorResult validateStatusGraphsWithResult(final IS88EquipmentEntityBase equEntity)
    {
        EquipmentClassStatusGraphValidationErrorResult result =
            new EquipmentClassStatusGraphValidationErrorResult(this, equEntity);

        // Check if there is a corresponding status graph assignment for all status graph assignments of the template
        for (final IMESS88StatusGraphAssignment statusGraphAssignment : getStatusGraphAssignments())
        {
            final EquipmentStatusGraphValidationResult statusGraphValidationResult =
                validate(statusGraphAssignment, equEntity);
            if (statusGraphValidationResult != null)
            {
                result.addStatusGraphValidationFailure(statusGraphValidationResult);
            }
        }

        return result.hasStatusGraphsResult() ? result : null;
    }

    /**
     * Validate the Property against the template Equipment value.
     *
     * @param property
     *            the Property to validate
     * @param equEntity
     *            the template at this Equipment Class
     * @return the validation result, or {@code null} if the Property is valid
     * @throws NullPointerException
     *             if the parameter is null
     */
    private <T> EquipmentPropertyValidationResult validate(final IMESEquipmentProperty<T> property,
                                                           final IS88EquipmentEntityBase equEntity)
    {
        // validate the Property
        final IMESEquipmentPropertyType propertyType = property.getEquipmentPropertyType();
        final IMESEquipmentProperty<T> templateProperty =
            equEntity.getPropertyOfType(propertyType);

        if (templateProperty == null)
        {
            return new EquipmentPropertyValidationResult(property, null);
        }
        else
        {
            // Runtime properties only need to be present on the entity. Their values are not
            // compared.
            if (EnumEqmPropertyTypeUsage.RUNTIME.equals(propertyType.getUsage()))
            {
                // properties of runtime usage are not validated
                return null;
            }
            else
            {
                return propertyType.getValidator().validateWithResult(property, templateProperty);
            }
        }
    }

    /**
     * Validates if the assigned status graph of an equipment object is corresponding with a status graph assigned to
     * the equipment class.
     *
     * @param classStatusGraphAssignment
     *            Status graph to be validated
     * @param equEntity
     *            the equipment object to be validated
     * @return the validation result if the status graph is missing at the equipment object, otherwise {@code null}
     * @throws NullPointerException
     *             if the parameter is null
     */
    private EquipmentStatusGraphValidationResult validate(final IMESS88StatusGraphAssignment classStatusGraphAssignment,
                                                          final IS88EquipmentEntityBase equEntity)
    {
        // validate the status graph assignment
        if (equEntity.getStatusGraphAssignment(classStatusGraphAssignment.getStatusGraph()
                                                                         .getIdentifier()) == null)
        {
            return new EquipmentStatusGraphValidationResult(classStatusGraphAssignment.getStatusGraph(), null);
        }
        else
        {
            // Every equipment which has a status graph assigned with the defined identifier is valid regardless of
            // the specific status graph's assignment settings.
            return null;
        }
    }

    /**
     * Does not report anything, no consistency checks required.
     *
     * @return an empty list
     */
    @Override
    public List<IValidationMessage> validate()
    {
        return Collections.emptyList();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IMESS88EquipmentClass createCopy(final String identification)
    {
        return ServiceFactory.getService(IS88EquipmentService.class)
            .createEquipmentClassFromTemplate(identification, this);
    }

    @Override
    public boolean isStyleClass(final IMESS88Equipment eqEntity)
    {
        // Ensure that the cached mapping contains all relations
        getAssociatedEntities();

        for (final IMESS88EquClass2Equipment mapping : equipmentMapping)
        {
            if (eqEntity.equals(mapping.getEquipment()))
            {
                // A null flag counts as false.
                return mapping.getIsStyleClassOfEntity() == null ? false : mapping.getIsStyleClassOfEntity();
            }
        }
        return false;
    }

    /**
     * In case this object is added to a new premise, only new entities have to be saved.
     *
     * @param dependentObjects
     *            a sorted multi map collecting the dependent objects of this object
     */
    private void addDependentEquipments(final SortedMultiMap<Integer, IMESATObject> dependentObjects)
    {
        // Only entities not yet stored are queued, at level 0. The list must be loaded, which the
        // caller checks.
        for (IS88EquipmentEntityBase entity : equipmentEntities)
        {
            if (entity.isNew())
            {
                dependentObjects.add(0, entity);
            }
        }
    }

    /**
     * @param dependentObjects
     *            a sorted multi map collecting the dependent objects of this object
     */
    private void addDependentMappingsAndSetStyleClass(final SortedMultiMap<Integer, IMESATObject> dependentObjects)
    {
        for (final IMESS88EquClass2Equipment mapping : equipmentMapping)
        {
            final IMESS88Equipment equipment = mapping.getEquipment();
            if (mapping.isNew() || mapping.isChanged())
            {
                // Mark the mapping if this class is the style class of the equipment
                final IMESS88EquipmentClass equipmentClass = equipment.getStyleClass();
                if (this.equals(equipmentClass))
                {
                    mapping.setIsStyleClassOfEntity(true);
                }

                // Mappings go to level 1, a different level from the new equipment entities and
                // status graph assignments at level 0 that they may refer to.
                dependentObjects.add(1, mapping);

                // Associated equipment classes of the equipment are refreshed after the bulk save
                if (equipment instanceof MESS88Equipment)
                {
                    // The equipment cannot refresh its class list yet, because the mapping is only
                    // stored by the bulk save. afterBulkSave does this refresh.
                    equipmentsToBeRefreshedAfterBulkSave.add((MESS88Equipment)equipment);
                }
            }
        }
    }

    /**
     * @param dependentObjects
     *            a sorted multi map collecting the dependent objects of this object
     */
    private void addStatusGraphAssignmentsForBulkSave(final SortedMultiMap<Integer, IMESATObject> dependentObjects)
    {
        if (equipmentStatusGraphAssignments != null)
        {
            // Only modified assignments are queued, at level 0.
            dependentObjects.addAll(0,
                                    equipmentStatusGraphAssignments.getModifiedElements());
        }
    }

    /**
     * Refresh all information about the associated equipment.
     */
    public synchronized void refreshAssignments()
    {
        refreshEquipments();
        refreshProperties();
        refreshStatusGraphAssignments();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected synchronized void synchronizeAfterATRowRefresh()
    {
        // The parent state is refreshed first, then the cached mappings, properties and status
        // graphs are reloaded. Afterwards the recorded change history events are discarded,
        // because the changes they describe were replaced by the reload.
        super.synchronizeAfterATRowRefresh();
        refreshAssignments();
        clearMonitoredChangeHistoryEvents();
    }

    @Override
    protected void deleteReferencedObjects(final Time aTime, final String aComment, final AccessPrivilege aAccessPrivilege)
        throws DatasweepException
    {
        super.deleteReferencedObjects(aTime, aComment, aAccessPrivilege);

        // Change history entries created in deleteDependentObjects are stored here, after the
        // referenced objects are deleted.
        saveChangeHistory();
    }

    @Override
    protected void deleteDependentObjects(final Time timestamp,
                                          final String comment,
                                          final AccessPrivilege accessPrivilege)
        throws DatasweepException
    {
        // The associated entities are loaded first, so removal entries and mapping deletion also
        // cover entities never read during this session.
        for (final IS88EquipmentEntityBase entity : getAssociatedEntities())
        {
            getChangeHistoryCreator().createEntryForRemovalOfEntityFromClassEvent(entity);
        }
        createEntryForDeletionOfHistoryOwnerEvent();

        deleteEquipmentMapping(timestamp, comment, accessPrivilege);
        deleteProperties(timestamp, comment, accessPrivilege);
        deleteStatusGraphAssignments(timestamp, comment, accessPrivilege);
        super.deleteDependentObjects(timestamp, comment, accessPrivilege);
    }

    @Override
    protected void saveDependentObjects(final Time timestamp, final String comment, final AccessPrivilege accessPrivilege)
        throws DatasweepException
    {
        // Change history is saved after properties, mappings and status graph assignments, so it
        // follows the changes it records.
        saveProperties(timestamp, comment, accessPrivilege);
        saveEquipmentMapping(timestamp, comment, accessPrivilege);
        saveStatusGraphAssignments(timestamp, comment, accessPrivilege);
        saveChangeHistory();
        super.saveDependentObjects(timestamp, comment, accessPrivilege);
    }

    @Override
    public void afterBulkSave()
    {
        // These are the equipments whose mappings were queued by
        // addDependentMappingsAndSetStyleClass. The list is cleared so the next bulk save starts
        // empty.
        for (MESS88Equipment equipment : equipmentsToBeRefreshedAfterBulkSave)
        {
            equipment.refreshEquipmentClasses();
        }
        equipmentsToBeRefreshedAfterBulkSave.clear();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Response prepareATRowForSave(final boolean isBulkSave)
    {
        // In bulk mode the referenced objects are saved here, with no timestamp or comment and the
        // default access privilege. A failure is returned as a response rather than thrown.
        if (isBulkSave)
        {
            try
            {
                saveReferencedObjects(null, null, PCContext.getDefaultAccessPrivilege());
            }
            catch (DatasweepException dwe)
            {
                final MESRuntimeException mre =
                    new MESRuntimeException("Cannot save referenced objects of " + this, dwe);
                return new MESResponse(mre);
            }
        }

        return prepareATRowForSave();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addReferencedObjectsForBulkSave(final SortedMultiMap<Integer, IMESATObject> referencedObjectsByLevel)
        throws DatasweepException
    {
        // no objects to save at first level in that case
    }

    @Override
    public void addDependentObjectsForBulkSave(final SortedMultiMap<Integer, IMESATObject> dependentObjects)
        throws DatasweepException
    {
        // Collecting the objects has side effects. Obsolete mappings and pending status graph
        // deletions are deleted right away, with no timestamp or comment and the default access
        // privilege. They are not part of the later bulk batch.
        addPropertiesForBulkSave(dependentObjects);

        if (equipmentEntities != null)
        {
            addDependentEquipments(dependentObjects);
            addDependentMappingsAndSetStyleClass(dependentObjects);
            // Runs after the mappings above are queued, so a mapping re-added by addEquipment is
            // no longer in the obsolete list and survives.
            deleteObsoleteMappings(null, null, PCContext.getDefaultAccessPrivilege());
        }

        if (equipmentStatusGraphAssignments != null)
        {
            equipmentStatusGraphAssignments.executePendingDeletions(null, null, PCContext.getDefaultAccessPrivilege());
        }
        addStatusGraphAssignmentsForBulkSave(dependentObjects);

        addHistoryEntriesForBulkSave(dependentObjects);
    }

    /**
     * Creates the state proxy for this business object.
     *
     * @return the created state proxy
     */
    @Override
    protected StateProxy createStateProxy()
    {
        return S88EquipmentClassStatusManager.createStateProxy();
    }

    /**
     * Creates the status manager for this business object.
     *
     * @param stateProxy
     *            the state proxy
     * @return the created status manager
     */
    @Override
    protected S88EquipmentClassStatusManager createStatusManager(final StateProxy stateProxy)
    {
        return new S88EquipmentClassStatusManager(stateProxy);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public S88EquipmentClassStatusManager getStatusManager()
    {
        return (S88EquipmentClassStatusManager)super.getStatusManager();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isActive()
    {
        return getStatusManager().isActive();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isAllowedForIdentification(final State minimumRequiredState)
    {
        // Both conditions must hold: the status must allow identification, and its rank must be at
        // least the rank stored as semantic property "mes.S88EquipmentStatus.rank" on
        // minimumRequiredState. That value is cast to Integer and unboxed.
        return getStatusManager().isAllowedForIdentification() && getStatusManager().getRank() >= (Integer)FSMHelper.getSemanticPropertyValue(minimumRequiredState,
                                                                                                                                             "mes.S88EquipmentStatus.rank");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isRetired()
    {
        return getStatusManager().isRetired();
    }

    /**
     * {@inheritDoc}
     *
     * This class overwrites the super implementation to include the identifier of the equipment class.
     */
    @SuppressWarnings("nls")
    @Override
    public String toString()
    {
        return "EQM Class '" + getIdentifier() + "' (" + getKey() + ")";
    }

    @Override
    public synchronized List<IMESS88StatusGraphAssignment> getStatusGraphAssignments()
    {
        assureStatusGraphAssignmentsInitialized();
        // Always initialised by the call above, also for new classes.
        return equipmentStatusGraphAssignments.elements();
    }

    /**
     * Make sure that the status graph assignment list is loaded from database, if it was not initialized before.
     */
    private synchronized void assureStatusGraphAssignmentsInitialized()
    {
        if (equipmentStatusGraphAssignments == null)
        {
            initializeStatusGraphAssignmentsFromDB();
        }
    }

    /**
     * Initialize the status graph assignments from database.
     */
    private void initializeStatusGraphAssignmentsFromDB()
    {
        // A new class gets an empty list without any query.
        if (!isNew())
        {
            final MESS88StatusGraphAssignmentFilter filter = new MESS88StatusGraphAssignmentFilter();
            try
            {
                filter.forEquipmentClassEqualTo(this);
            }
            catch (final DatasweepException e)
            {
                throw new MESRuntimeException("Retrieving status graphs for equipment class failed.", e);
            }
            equipmentStatusGraphAssignments =
                new ATObjectListForwardingChangeEvents<IMESS88StatusGraphAssignment>(getPropertyChangeSupport(),
                    "assignedClassStatusGraphs",
                    filter.getFilteredObjects());
        }
        else
        {
            equipmentStatusGraphAssignments =
                new ATObjectListForwardingChangeEvents<IMESS88StatusGraphAssignment>(getPropertyChangeSupport(),
                    "assignedClassStatusGraphs");
        }
        // Changes to single assignments are forwarded as property changes named
        // "assignedClassStatusGraphs". areStatusGraphAssignmentsModified relies on this.
        equipmentStatusGraphAssignments.startObservingPropertyChangesOfElements();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized IMESS88StatusGraphAssignment getStatusGraphAssignment(final IMESChoiceElement purpose)
    {
        assureStatusGraphAssignmentsInitialized();
        for (final IMESS88StatusGraphAssignment assignmentObject : getStatusGraphAssignments())
        {
            // Returns the first assignment whose graph purpose equals the given one. A null
            // purpose matches a graph with a null purpose.
            if (Objects.equals(purpose, assignmentObject.getStatusGraph().getPurpose()))
            {
                return assignmentObject;
            }
        }

        return null;
    }

    @Override
    public boolean hasStatusGraphAssignment(final IMESChoiceElement purpose)
    {
        return getStatusGraphAssignment(purpose) != null;
    }

    @Override
    public boolean hasStatusGraphAssignment(final String graphIdentifier)
    {
        return getStatusGraphAssignment(graphIdentifier) != null;
    }

    @Override
    public synchronized IMESS88StatusGraphAssignment getStatusGraphAssignment(final String identifier)
    {
        assureStatusGraphAssignmentsInitialized();
        for (final IMESS88StatusGraphAssignment assignmentObject : getStatusGraphAssignments())
        {
            // identifier must not be null, or a NullPointerException is thrown.
            if (identifier.equals(assignmentObject.getStatusGraph().getIdentifier()))
            {
                return assignmentObject;
            }
        }

        return null;
    }

    @Override
    public IMESS88StatusGraphAssignment addStatusGraph(final IMESS88StatusGraph statusGraph)
    {
        assureStatusGraphAssignmentsInitialized();

        // Check if status graph is already assigned to this class.
        String statusGraphIdentifier = statusGraph.getIdentifier();
        // A status graph identifier may be assigned only once per class. A duplicate is logged and
        // rejected with MESRuntimeException.
        if (getStatusGraphAssignment(statusGraphIdentifier) != null)
        {
            String message =
                "The status graph '" + statusGraphIdentifier + "' cannot be added - it is already"
                    + " assigned to the class!";
            LOGGER.error(message);
            throw new MESRuntimeException(message);
        }

        // Create assignment and assign current equipment class to it.
        final IMESS88StatusGraphAssignment result =
            ObjectFactory.getInstance().createObject(IMESS88StatusGraphAssignment.class);
        result.setStatusGraph(statusGraph);
        // The assignment belongs to the class itself, not to an equipment entity.
        result.setEquipmentEntity(null);
        result.setEquipmentClass(this);
        result.setUiTabCategory(MESS88EquipmentPropertyUiCategories.StatusGraph);
        // place the new status graph at the end of the current status graph assignments
        result.setUiTabPosition(equipmentStatusGraphAssignments.size());
        result.setUiShowOnTile(Boolean.FALSE);
        equipmentStatusGraphAssignments.add(result);
        return result;
    }

    @Override
    public void removeStatusGraphAssignment(final IMESS88StatusGraphAssignment statusGraphAssignment)
    {
        assureStatusGraphAssignmentsInitialized();

        // Remove the statusGraphAssignment.
        if (!equipmentStatusGraphAssignments.remove(statusGraphAssignment))
        {
            String message =
                "The status graph '" + statusGraphAssignment.getStatusGraph().getIdentifier() + "' "
                    + "cannot be removed - it is not assigned to the class!";
            LOGGER.error(message);
            throw new MESRuntimeException(message);
        }

        // Remove the gap in the ordering
        final List<IMESS88StatusGraphAssignment> successors =
            getSuccessorStatusGraphClassAssignments(statusGraphAssignment.getUiTabPosition());
        int start = statusGraphAssignment.getUiTabPosition();
        for (final IMESS88StatusGraphAssignment successor : successors)
        {
            successor.setUiTabPosition(start);
            start++;
        }
    }

    /**
     * Retrieves all successor status graph assignments of the status graph assignments with a given tab position.
     *
     * @param position
     *            the position basis
     * @return a list of containing status graph assignment
     */
    private List<IMESS88StatusGraphAssignment> getSuccessorStatusGraphClassAssignments(final int position)
    {
        final List<IMESS88StatusGraphAssignment> result = new ArrayList<IMESS88StatusGraphAssignment>();
        for (final IMESS88StatusGraphAssignment statusGraphAssignment : equipmentStatusGraphAssignments)
        {
            // A negative position selects every assignment.
            if (position < 0 || statusGraphAssignment.getUiTabPosition() >= position)
            {
                result.add(statusGraphAssignment);
            }
        }
        // sort the list by the ordering position
        Collections.sort(result, new EqmAssignedObjectsComparator());
        return result;
    }

    /**
     * Get all status graph assignments of the Equipment Class that have the 'showOnTile' flag set.
     *
     * @return the list of status graph assignments which are displayed on the Tile
     */
    @Override
    public List<IMESS88StatusGraphAssignment> getStatusGraphsDisplayedOnTileable()
    {
        final List<IMESS88StatusGraphAssignment> result = new ArrayList<IMESS88StatusGraphAssignment>();

        for (final IMESS88StatusGraphAssignment statusGraph : getStatusGraphAssignments())
        {
            if (statusGraph.getUiShowOnTile())
            {
                result.add(statusGraph);
            }
        }

        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<IMESEquipmentProperty<?>> getPropertiesOfTechnicalPropertyTypeByPurpose(final IMESChoiceElement propertyPurpose)
    {
        return getPropertiesHolder().getPropertiesOfTechnicalPropertyTypeByPurpose(propertyPurpose);
    }

    /**
     * Validates that the properties required for the given status graph are defined.
     *
     * @param statusGraph
     *            the status graph for which the required properties shall be defined
     * @return the validation failure
     */
    public EquipmentStatusGraphPropertiesValidationErrorResult validateRequiredStatusGraphProperties(final IMESS88StatusGraph statusGraph)
    {
        return new RequiredStatusGraphPropertyValidator(this, statusGraph).validate();
    }

    /**
     * Validates that all assigned status graphs have unique purposes.
     *
     * @return validation result
     */
    public StatusGraphUniquePurposeValidationErrorResult validateUniquePurposeOfAssignedStatusGraphs()
    {
        return new StatusGraphPurposeUniqueValidator(this).validate();
    }

    /**
     * Validates that all assigned properties of technical usage have unique purposes.
     *
     * @return validation result
     */
    public EquipmentPropertyUniquePurposeValidationErrorResult validateUniquePurposeOfAssignedProperties()
    {
        return new EquipmentPropertyPurposeUniqueValidator(this).validate();
    }

    @Override
    public void addEquipment(final IMESS88Equipment equ) throws S88EquValidationMismatchException
    {
        addEquipment((IS88EquipmentEntityBase)equ);
    }

    @Override
    public void removeEquipment(final IMESS88Equipment equ)
    {
        removeEquipment((IS88EquipmentEntityBase)equ);
    }

    @Override
    public List<IMESS88Equipment> getEquipments()
    {
        final List<IMESS88Equipment> result = new ArrayList<IMESS88Equipment>();

        for (final IS88EquipmentEntityBase equEntity : getAssociatedEntities())
        {
            // Entities of other kinds are left out.
            if (equEntity instanceof IMESS88Equipment)
            {
                result.add((IMESS88Equipment)equEntity);
            }
        }

        return result;
    }

    @Override
    public boolean validate(final IMESS88Equipment equEntity)
    {
        return validate((IS88EquipmentEntityBase)equEntity);
    }

    @Override
    public EquipmentClassValidationErrorResult validateWithResult(final IMESS88Equipment equEntity)
    {
        return validateWithResult((IS88EquipmentEntityBase)equEntity);
    }

    @Override
    public EquipmentClassStatusGraphValidationErrorResult validateStatusGraphsWithResult(IMESS88Equipment equEntity)
    {
        return validateStatusGraphsWithResult((IS88EquipmentEntityBase)equEntity);
    }

    @Override
    public boolean contains(final IMESS88Equipment equEntity)
    {
        return contains((IS88EquipmentEntityBase)equEntity);
    }

    @Override
    public String getLocalizedObjectTypeTerm()
    {
        return I18nMessageUtility.getLocalizedMessage("eqm.validation", "EqmClass_LowerCase_Label");
    }
}
