/*
 * Stores one usage index header per using S88 structure, along with four lists of dependent CBB,
 * SBB, EQM and work center entries. The using structure's category is stored as one consolidated
 * structure type string, and its status category as a persistent value; the getters rebuild
 * category, S88 type, level and processing type from that string. Each entry list is loaded the
 * first time an add or get method touches it: empty for a new header, or queried by header key for
 * a persisted one. Save writes the header first, then stamps its key into every loaded entry and
 * saves each list, all in one transaction; Delete always throws.
 */
package com.talvaria.mes.services.s88.impl.bulkchange;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.AbstractDatabaseOperation;
import com.talvaria.mes.commons.base.ifc.objects.dependent.ATObjectList;
import com.talvaria.mes.commons.base.ifc.utility.TimeMeasurementUtility;
import com.talvaria.mes.commons.versioning.ifc.VersioningStatusCategory;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.S88StructureType;
import com.talvaria.mes.services.s88.ifc.bulkchange.IBuildingBlockUsage;
import com.talvaria.mes.services.s88.ifc.bulkchange.IEquipmentUsage;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESCBBUsageIdxEntry;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESEQMUsageIdxEntry;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESSBBUsageIdxEntry;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESUsageIdxEntry;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESUsageIdxHeader;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESWorkCenterUsageIdxEntry;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureCategory;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureHeader;
import com.talvaria.mes.services.s88.impl.bulkchange.generated.MESGeneratedUsageIdxHeader;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Header for the <b>SBB/CBB/EQM/Work Center</b> structure usage index.
 * <p>
 * MESUsageIdxHeader concretizes {@link MESGeneratedUsageIdxHeader} and implements {@link IMESUsageIdxHeader}.
 * In addition to the methods of the interface the class provides the following capabilities:
 * </p>
 * <p>
 * Each Using S88 Structure has its own <b>SBB/CBB/EQM/Work Center</b> usage index data object.
 * </p>
 * <p>
 * Each <b>SBB/CBB/EQM/Work Center</b> usage index data object belongs to a Using S88 Structure.
 * </p>
 * <p>
 * Each header has dependent <b>SBB/CBB/EQM/Work Center</b> usage index entries for each used CBB/SBB/EQM/Work Center
 * in the Using structure.
 * </p>
 * <p>
 * This type of data object <b>cannot be V-Deleted</b> => An UnsupportedOperationException will be thrown when calling  methods Delete().
 * </p>
 * 
 * @see MESGeneratedUsageIdxHeader
 * @see IMESUsageIdxHeader
 */
public class MESUsageIdxHeader extends MESGeneratedUsageIdxHeader implements IMESUsageIdxHeader {
    /**
     * Used only for the trace timing at the end of Save.
     */
    private static final Log LOGGER = LogFactory.getLog(MESUsageIdxHeader.class);

    /**
     * Attribute Name
     */
    public static final String COL_NAME_USSTRSTATUSCATEGORYASL = "X_UsStrStatusCategoryAsL_I";

    //
    // Dependent object list:
    //
    private ATObjectList<IMESCBBUsageIdxEntry> cbbUsageEntries;

    /**
     * Each entry list stays null until its initXxxEntriesIfNecessary runs. Save skips null lists,
     * so entry kinds that were never touched are not rewritten.
     */
    private ATObjectList<IMESSBBUsageIdxEntry> sbbUsageEntries;

    /**
     * Loaded by initEQMEntriesIfNecessary; getEQMUsages reads it and addEQMUsageEntry appends to
     * it.
     */
    private ATObjectList<IMESEQMUsageIdxEntry> eqmUsageEntries;

    /**
     * Loaded by initWorkCenterEntriesIfNecessary; in this class it is only filled by
     * addWorkCenterUsageEntry and saved by Save.
     */
    private ATObjectList<IMESWorkCenterUsageIdxEntry> workCenterUsageEntries;

    /**
     * Creates a MESUsageIdxHeader object for the given key.
     * 
     * @param key
     *            Key of the header
     */
    public MESUsageIdxHeader(long key) {
        super(key);
    }

    public MESUsageIdxHeader(MESUsageIdxHeader source) {
        super(source);
    }

    public MESUsageIdxHeader(ATRow baseATRow) {
        super(baseATRow);
    }

    /**
     * Creates a new usage index header
     */
    public MESUsageIdxHeader() {
        super();
    }

    @Override
    public IS88StructureHeader getUsingStructureHeader() {
        // Builds a new S88StructureHeader from the stored columns on every call. Changes must go
        // through setUsingStructureHeader to reach this header.
        return new S88StructureHeader(getUsingStructureCategory(), getUsingStructureKey(), getUsingStructureName(),
                getUsingStructureVersion(), getUsingStructureStatus(), getUsingStructureStatusCategory(),
                getUsingStructureAPCoObj());
    }

    @Override
    public void setUsingStructureHeader(final IS88StructureHeader structureHeader) {
        // The argument must not be null. The category is not stored as an object:
        // setUsingStructureCategory reduces it to its consolidated structure type string.
        setUsingStructureCategory(structureHeader.getStructureCategory());
        setUsingStructureKey(structureHeader.getKey());
        setUsingStructureName(structureHeader.getName());
        setUsingStructureVersion(structureHeader.getVersion());
        setUsingStructureStatus(structureHeader.getStatus());
        setUsingStructureAPCoObj(structureHeader.getAccessPrivilegeConfidentialObject());
        setUsingStructureStatusCategory(structureHeader.getStatusCategory());
    }

    @Override
    public IS88StructureCategory getUsingStructureCategory() {
        // The category is derived from the stored type string, so the S88 type, root level and
        // processing type below all follow from that single column.
        return S88StructureCategory.getCategoryWithConsolidatedStructureType(getUsingStructureType());
    }

    @Override
    public void setUsingStructureCategory(final IS88StructureCategory usingSt88StructureType) {
        setUsingStructureType(usingSt88StructureType.getConsolidatedStructureType());
    }

    @Override
    public S88StructureType getUsingStructureS88Type() {
        return getUsingStructureCategory().getStructureType();
    }

    @Override
    public HierarchyLevel getUsingStructureLevel() {
        return getUsingStructureCategory().getRootLevel();
    }

    @Override
    public S88ProcessingType getUsingStructureProcessingType() {
        return getUsingStructureCategory().getProcessingType();
    }

    @Override
    public boolean isUsingStructureValid() {
        // Only EFFECTIVE counts as valid; every other status category gives false.
        return getUsingStructureStatusCategory() == VersioningStatusCategory.EFFECTIVE;
    }

    private VersioningStatusCategory getUsingStructureStatusCategory() {
        // Converts the stored persistent value back into the enum. setUsingStructureStatusCategory
        // does the reverse conversion.
        return VersioningStatusCategory.fromPersistentValue(getUsStrStatusCategoryAsL());
    }

    private void setUsingStructureStatusCategory(final VersioningStatusCategory usingStrStatusCategory) {
        setUsStrStatusCategoryAsL(VersioningStatusCategory.toPersistentValue(usingStrStatusCategory));
    }

    @Override
    public void addCBBUsageEntry(final IMESCBBUsageIdxEntry cbbUsageEntry) {
        // Loading before adding matters for a persisted header. Otherwise a fresh empty list would
        // be created, hiding the stored entries from later getCBBUsages calls and from Save.
        initCBBEntriesIfNecessary();
        cbbUsageEntries.add(cbbUsageEntry);
    }

    @Override
    public void addSBBUsageEntry(final IMESSBBUsageIdxEntry sbbUsageEntry) {
        initSBBEntriesIfNecessary();
        sbbUsageEntries.add(sbbUsageEntry);
    }

    @Override
    public void addEQMUsageEntry(final IMESEQMUsageIdxEntry eqmUsageEntry) {
        initEQMEntriesIfNecessary();
        eqmUsageEntries.add(eqmUsageEntry);
    }

    @Override
    public void addWorkCenterUsageEntry(final IMESWorkCenterUsageIdxEntry workCenterUsageEntry) {
        initWorkCenterEntriesIfNecessary();
        workCenterUsageEntries.add(workCenterUsageEntry);
    }

    private void initEQMEntriesIfNecessary() {
        if (eqmUsageEntries == null) {
            // A new header has no key to query by, so its list starts empty.
            if (isNew()) {
                eqmUsageEntries = new ATObjectList<IMESEQMUsageIdxEntry>();
            }
            else {
                MESEQMUsageIdxEntryFilter eqmUsageEntryFilter = new MESEQMUsageIdxEntryFilter();
                try {
                    // The checked DatasweepException is rethrown as MESRuntimeException, so the
                    // add and get methods can call this without declaring it.
                    eqmUsageEntryFilter.forHeaderKeyEqualTo(getKey());
                }
                catch (DatasweepException e) {
                    throw new MESRuntimeException(e);
                }
                // Holds the entries that matched the header key when the list was loaded. Rows
                // stored later are not picked up, because the list is never reloaded once it is
                // set.
                eqmUsageEntries = new ATObjectList<IMESEQMUsageIdxEntry>(eqmUsageEntryFilter.getFilteredObjects());
            }
        }
    }

    private void initWorkCenterEntriesIfNecessary() {
        if (workCenterUsageEntries == null) {
            if (isNew()) {
                workCenterUsageEntries = new ATObjectList<IMESWorkCenterUsageIdxEntry>();
            }
            else {
                MESWorkCenterUsageIdxEntryFilter filter = new MESWorkCenterUsageIdxEntryFilter();
                try {
                    filter.forHeaderKeyEqualTo(getKey());
                }
                catch (DatasweepException e) {
                    throw new MESRuntimeException(e);
                }
                // Same lazy pattern as the EQM list, filtering work center entries by this
                // header's key.
                workCenterUsageEntries = new ATObjectList<IMESWorkCenterUsageIdxEntry>(filter.getFilteredObjects());
            }
        }
    }

    private void initCBBEntriesIfNecessary() {
        if (cbbUsageEntries == null) {
            if (isNew()) {
                cbbUsageEntries = new ATObjectList<IMESCBBUsageIdxEntry>();
            }
            else {
                MESCBBUsageIdxEntryFilter cbbUsageEntryFilter = new MESCBBUsageIdxEntryFilter();
                try {
                    cbbUsageEntryFilter.forHeaderKeyEqualTo(getKey());
                }
                catch (DatasweepException e) {
                    throw new MESRuntimeException(e);
                }
                // Same lazy pattern, filtering CBB entries by this header's key.
                cbbUsageEntries = new ATObjectList<IMESCBBUsageIdxEntry>(cbbUsageEntryFilter.getFilteredObjects());
            }
        }
    }


    private void initSBBEntriesIfNecessary() {
        if (sbbUsageEntries == null) {
            if (isNew()) {
                sbbUsageEntries = new ATObjectList<IMESSBBUsageIdxEntry>();
            }
            else {
                MESSBBUsageIdxEntryFilter sbbUsageEntryFilter = new MESSBBUsageIdxEntryFilter();
                try {
                    sbbUsageEntryFilter.forHeaderKeyEqualTo(getKey());
                }
                catch (DatasweepException e) {
                    throw new MESRuntimeException(e);
                }
                // Same lazy pattern, filtering SBB entries by this header's key.
                sbbUsageEntries = new ATObjectList<IMESSBBUsageIdxEntry>(sbbUsageEntryFilter.getFilteredObjects());
            }
        }
    }

    @Override
    public Collection<IBuildingBlockUsage> getCBBUsages() {
        initCBBEntriesIfNecessary();
        // One using structure header is built and shared by every usage returned. An empty entry
        // list gives an empty collection.
        IS88StructureHeader usingStructureReference = getUsingStructureHeader();
        Collection<IBuildingBlockUsage> cbbUsages = new ArrayList<IBuildingBlockUsage>();
        for (IMESCBBUsageIdxEntry cbbUsageEntry : cbbUsageEntries) {
            // Each CBB entry becomes a new CBBUsage that carries the entry's used and ancestor CBB
            // references.
            CBBUsage cbbUsage = new CBBUsage();
            cbbUsage.setUsingStructureHeader(usingStructureReference);
            cbbUsage.setUsedCBBReference(cbbUsageEntry.getUsedCBBReference());
            cbbUsage.setAncestorCBBReference(cbbUsageEntry.getAncestorCBBReference());
            cbbUsages.add(cbbUsage);
        }
        return cbbUsages;
    }

    @Override
    public Collection<IBuildingBlockUsage> getSBBUsages() {
        initSBBEntriesIfNecessary();
        IS88StructureHeader usingStructureReference = getUsingStructureHeader();
        Collection<IBuildingBlockUsage> usages = new ArrayList<IBuildingBlockUsage>();
        for (IMESSBBUsageIdxEntry usageEntry : sbbUsageEntries) {
            // The cast holds for MESSBBUsageIdxEntry, whose getUsedSBBReference builds a new
            // SBBUsage on each call. Setting the using header here therefore does not change the
            // entry itself.
            SBBUsage usage = (SBBUsage) usageEntry.getUsedSBBReference();
            usage.setUsingStructureHeader(usingStructureReference);
            usages.add(usage);
        }
        return usages;
    }

    @Override
    public Collection<IEquipmentUsage> getEQMUsages() {
        initEQMEntriesIfNecessary();
        IS88StructureHeader usingStructureReference = getUsingStructureHeader();
        Collection<IEquipmentUsage> eqmUsages = new ArrayList<IEquipmentUsage>();
        for (IMESEQMUsageIdxEntry eqmUsageEntry : eqmUsageEntries) {
            EQMUsage usage = new EQMUsage();
            // setup fills the usage from the shared using structure header and the entry.
            usage.setup(usingStructureReference, eqmUsageEntry);
            eqmUsages.add(usage);
        }
        return eqmUsages;
    }

    /**
     * 
     * This method overrides the Save method of the super class and thus is not
     * compliant with the naming convention for public methods. Please do not copy this and create
     * code violations.
     * 
     * Save all changes in transaction for this and dependent objects
     * 
     * @param time
     *            Effective start date/time.
     * @param comment
     *            User supplied changes description.
     * @param accessPrivilege
     *            AccessPrivilege object to use
     */
    @SuppressFBWarnings(value="NM_METHOD_NAMING_CONVENTION", justification="super class")
    @Override
    public void Save(final Time time, final String comment, final AccessPrivilege accessPrivilege) throws DatasweepException 
    {
        // Times the whole transactional save, header plus all entry lists, for the trace message
        // below.
        TimeMeasurementUtility timeMeasurementUtility = new TimeMeasurementUtility();
        timeMeasurementUtility.start();

        new AbstractDatabaseOperation(time, comment, accessPrivilege) {

            @Override
            public Void call() throws DatasweepException {
                // The header must be saved first. Each entry's setHeader throws "header must be
                // persistent" while the header is still new, so the loop at 522 needs the key this
                // call assigns.
                MESUsageIdxHeader.super.Save(time, comment, accessPrivilege);

                // All four lists are saved with the same time, comment and privilege, inside the
                // transaction opened by executeInTransaction together with the header save.
                setHeaderAndSaveChanges(cbbUsageEntries);
                setHeaderAndSaveChanges(sbbUsageEntries);
                setHeaderAndSaveChanges(eqmUsageEntries);
                setHeaderAndSaveChanges(workCenterUsageEntries);

                return null;
            }

            private void setHeaderAndSaveChanges(final ATObjectList<? extends IMESUsageIdxEntry> usageEntries)
                    throws DatasweepException {
                // A null list means that entry kind was never loaded or added, so there is nothing
                // to save.
                if (usageEntries != null) {
                    for (IMESUsageIdxEntry usageEntry : usageEntries) {
                        // Stamps this header's key into every loaded entry, covering both the
                        // entries added in memory and those already stored under this key.
                        usageEntry.setHeader(MESUsageIdxHeader.this);
                    }
                    usageEntries.saveAllChanges(time, comment, accessPrivilege);
                }
            }
        }.executeInTransaction();

        timeMeasurementUtility.end();

        // The logged count is the size of cbbUsageEntries only. "no entries" is printed whenever
        // that list was never loaded, whatever the other lists held.
        if (LOGGER.isTraceEnabled()) {
            if (cbbUsageEntries != null) {
                LOGGER.trace("Saving took " + timeMeasurementUtility.deltaAsMilliSeconds() + " ms / #entries: " + cbbUsageEntries.size());
            }
            else {
                LOGGER.trace("Saving took " + timeMeasurementUtility.deltaAsMilliSeconds() + " ms / no entries");
            }
        }
    }

    @Override
    @SuppressFBWarnings(value="NM_METHOD_NAMING_CONVENTION", justification="super class")
    public void Delete(final Time time, final String comment, final AccessPrivilege accessPrivilege)
            throws DatasweepException {
        // Every call throws, so headers cannot be deleted through this class.
        throw new UnsupportedOperationException();
    }
}
