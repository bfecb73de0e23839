/*
 * Abstract base for S88 equipment entities that adds class memberships, a style class, status
 * graph assignments, live data and historian settings, deletion rules and bulk-save hooks to the
 * wrapped row. Class mappings and status graph assignments load lazily through filters on first
 * access. New entities start with empty lists and run no query. The loaded data sits in
 * synchronized caches that refreshAssignments and an AT-row refresh throw away. isChanged combines
 * the row, the style class flag, properties and any loaded assignments, and
 * addDependentObjectsForBulkSave passes the changed dependents to a bulk save that afterBulkSave
 * then completes. Server and provider getters return a non-blank override or fall back to the
 * service default.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ReportDesign;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.StateProxy;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objects.IBulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.base.ifc.objects.dependent.ATObjectListForwardingChangeEvents;
import com.talvaria.mes.commons.base.ifc.services.MESResponse;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.SortedMultiMap;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.commons.livedata.ifc.ILiveDataService;
import com.talvaria.mes.commons.livedata.ifc.IMESHistorianService;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentPropertyUniquePurposeValidationErrorResult;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentClassEntityCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquClass2Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.IS88TemplateEntity;
import com.talvaria.mes.services.s88equipment.ifc.MESS88EquipmentPropertyUiCategories;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.EquipmentStatusGraphPropertiesValidationErrorResult;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.StatusGraphRequiredStatusValidationErrorResult;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.StatusGraphUniquePurposeValidationErrorResult;
import com.talvaria.mes.services.s88equipment.ifc.utils.EqmAssignedObjectsComparator;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.MESS88StatusGraphAssignmentFilter;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * base class for ISA S88 equipment entity.
 *
 */
public abstract class S88EquipmentEntityBase extends MESRefresherWrappedS88Equipment implements IS88EquipmentEntityBase,
                                                                                          IEquipmentPropertyParent, IBulkSaveableMESATObject {

    private static final Log LOGGER = LogFactory.getLog(S88EquipmentEntityBase.class);
    /**
     * Message key in the "srv_s88equipment" bundle. beginMassChange formats it with the identifier
     * of the mass-change executor and writes the result into the change history information
     * column.
     */
    private static final String MSG_ID_CHANGE_HISTORY_ENTRY_CAUSED_BY_MASS_CHANGE = "ChangeHistoryEntryCausedByMassChange_Msg";

    /**
     * Cache of class memberships. Null means not loaded yet. getEquipmentClasses fills it and
     * refreshEquipmentClasses discards it. Callers only ever get copies of it.
     */
    private List<IMESS88EquipmentClass> equipmentClasses;
    /**
     * Class-to-entity mapping rows behind equipmentClasses. Loading replaces this list with the
     * filter result. It is written inside synchronized methods but read without a lock by
     * setStyleClass and the bulk-save helpers.
     */
    private volatile List<IMESS88EquClass2Equipment> equipmentMapping = new ArrayList<>();

    /**
     * Lazily loaded status graph assignments, which forward element changes as
     * "assignedEntityStatusGraphs" events. Null means not loaded, which isChanged and the
     * bulk-save helpers treat as nothing to save.
     */
    private volatile ATObjectListForwardingChangeEvents<IMESS88StatusGraphAssignment> equipmentStatusGraphAssignments = null;
    /**
     * Class flagged as the style class. It comes from the mappings on load, and setStyleClass or
     * takeOverStyleClassSettings can replace it.
     */
    private IMESS88EquipmentClass styleClass;
    /**
     * True while the local style class differs from the loaded one or a touched mapping is
     * unsaved. isChanged reports it, and afterBulkSave and an AT-row refresh clear it.
     */
    private boolean styleClassModified = false;
    /**
     * Records that beginMassChange itself started change history monitoring, so that endMassChange
     * only stops monitoring that it started.
     */
    private boolean monitoringChangeHistoryEventsStartedByMassChange = false;

    public S88EquipmentEntityBase() {
        super();
        // A new entity starts with an empty barcode rather than an unset one.
        setBarcode("");
    }

    public S88EquipmentEntityBase(final long key) {
        super(key);
    }

    public S88EquipmentEntityBase(final ATRow baseATRow) {
        super(baseATRow);
    }

    public S88EquipmentEntityBase(final S88EquipmentEntityBase aSource) {
        super(aSource);
        // Copies get an empty barcode, so the barcode is not carried over from the source.
        setBarcode("");
    }

    /**
     * @return Returns the actualObject.
     */
    @Override
    @SuppressWarnings("unchecked")
    public abstract <T extends IS88EquipmentEntityBase> T getActualObject();

    @Override
    protected EquipmentPropertyHolder getPropertiesHolder() {
        // The cast holds only while the superclass is set up with an EquipmentPropertyHolder. The
        // property methods below rely on its purpose lookup and modified-property lists.
        return (EquipmentPropertyHolder)super.getPropertiesHolder();
    }

    @Override
    public boolean isChanged() {
        // Any one source is enough to report a change. The order lets cheap flags short-circuit
        // the property and assignment checks.
        boolean changed = super.isChanged() || styleClassModified;
        changed = changed || arePropertiesModified();
        changed = changed || areStatusGraphAssignmentsModified();
        return changed;
    }

    private boolean areStatusGraphAssignmentsModified() {
        // Assignments that were never loaded cannot have been modified, so the check does not
        // force a database load.
        if (equipmentStatusGraphAssignments == null) {
            return false;
        } else {
            return equipmentStatusGraphAssignments.isModified();
        }
    }

    @Override
    public final void setDisposable(final Boolean aValue) {
        // A null argument is replaced by the service default, so the stored flag is never null.
        // The method is final so subclasses cannot skip this defaulting.
        Boolean value = aValue;
        if (aValue == null) {
            value = IS88EquipmentService.DEFAULT_VALUE_DISPOSABLE;
        }
        super.setDisposable(value);
    }

    @Override
    public final void setLogbookEnabled(final Boolean aValue) {
        Boolean value = aValue;
        if (aValue == null) {
            // Null becomes the service-wide logbook default before it is stored, as in
            // setDisposable.
            value = IS88EquipmentService.DEFAULT_VALUE_LOGBOOK_ENABLED;
        }
        super.setLogbookEnabled(value);
    }

    @Override
    public final void setExpiryChgErrBehavior(final IMESChoiceElement aValue) {
        IMESChoiceElement value = aValue;
        // A null choice becomes the service default error behavior, so the stored behavior is
        // never null.
        if (aValue == null) {
            value = IS88EquipmentService.DEFAULT_VALUE_EXPIRY_CHANGE_ERROR_BEHAVIOR;
        }
        super.setExpiryChgErrBehavior(value);
    }

    /**
     * @return A list of all new or modified properties.
     */
    public List<IMESEquipmentProperty<?>> getChangedPersistentRuntimeProperties() {
        // Delegates to the property holder. Only the holder knows which persistent runtime
        // properties are new or edited.
        return this.getPropertiesHolder().getModifiedPersistentRuntimeProperties();
    }

    /**
     * Always throws an UnsupportedOperationException, this method should never be called on this object.
     *
     */
    @Override
    public IMESATObject getPropertyOwner() {
        // Always throws UnsupportedOperationException. The entity is itself the property parent,
        // so it has no separate owner to return.
        throw new UnsupportedOperationException("Not supported by this class");
    }

    /**
     * Get all classes the equipment entity is a member of.
     *
     * @return list of entity classes
     */
    @Override
    public synchronized List<IMESS88EquipmentClass> getEquipmentClasses() {
        // Loads only once per cache lifetime. Later calls reuse the cached list until
        // refreshEquipmentClasses sets it back to null.
        if (this.equipmentClasses == null) {
            this.equipmentClasses = new ArrayList<>();

            // A new entity has no stored mappings, so the query is skipped and the membership list
            // stays empty.
            if (!isNew()) {
                final MESS88EquClass2EquipmentFilter filter = new MESS88EquClass2EquipmentFilter();
                try {
                    filter.forEquipmentEqualTo(this);
                } catch (final DatasweepException e) {
                    // The checked filter exception is wrapped as a runtime exception, so callers
                    // of this getter do not need to handle DatasweepException.
                    throw new MESRuntimeException("Error when filtering equipment classes of equipment entities", e);
                }

                this.equipmentMapping = filter.getFilteredObjects();

                for (final IMESS88EquClass2Equipment mapping : this.equipmentMapping) {
                    this.equipmentClasses.add(mapping.getEquipmentClass());
                    // The flag is a Boolean that may be null, which counts as false. If several
                    // mappings are flagged, the last one in filter order becomes the style class.
                    if (mapping.getIsStyleClassOfEntity() != null && mapping.getIsStyleClassOfEntity()) {
                        this.styleClass = mapping.getEquipmentClass();
                    }
                }
            }
        }
        // Returns a copy, so callers cannot change the cache, and refreshEquipmentClasses clearing
        // the cache does not empty lists already handed out.
        return new ArrayList<>(this.equipmentClasses);
    }

    /**
     * Add an entity/class relationship to the internal list of relationships.
     * Call this method if the relationship has been created to keep the entity instance synchronized.
     *
     * @param mapping the class<->entity relationship.
     */
    @Override
    public synchronized void observeAddEntityToClassEvent(final IMESS88EquClass2Equipment mapping) {
        // Rejects a mapping whose equipment is another entity before anything is cached, so the
        // lists never hold foreign relationships.
        assertMappingBelongsToEntity(mapping);

        // lazy load list if it doesn't exist yet
        // otherwise we would need to update lists
        // now without knowing if it is complete or not
        getEquipmentClasses();

        // Membership is tested by class, not by mapping object. A second mapping to a class that
        // is already listed throws IllegalStateException, and neither list changes.
        final IMESS88EquipmentClass equipmentClass = mapping.getEquipmentClass();
        if (this.equipmentClasses.contains(equipmentClass)) {
            throw new IllegalStateException("Already added as class member to class: " + equipmentClass.getIdentifier());
        }

        // The mapping and the class are added together, so the two caches stay parallel for the
        // bulk save and style class lookups.
        this.equipmentMapping.add(mapping);
        this.equipmentClasses.add(equipmentClass);
    }

    /**
     * Remove an entity/class relationship from the internal list of relationships.
     * Call this method if the relationship has been deleted to keep the entity instance synchronized.
     *
     * @param mapping the class<->entity relationship.
     */
    @Override
    public synchronized void observeRemoveEntityFromClassEvent(final IMESS88EquClass2Equipment mapping) {
        assertMappingBelongsToEntity(mapping);

        // lazy load list if it doesn't exist yet
        // otherwise we would need to update lists
        // now without knowing if it is complete or not
        getEquipmentClasses();

        // Removing a class that is not listed throws before either list changes, so the two caches
        // stay consistent.
        final IMESS88EquipmentClass equipmentClass = mapping.getEquipmentClass();
        if (!this.equipmentClasses.contains(equipmentClass)) {
            throw new IllegalStateException("Not member of class: " + equipmentClass.getIdentifier());
        }

        // Both lists are updated: the mapping leaves the bulk-save candidates and the class leaves
        // the membership cache.
        this.equipmentMapping.remove(mapping);
        this.equipmentClasses.remove(equipmentClass);
    }

    private void assertMappingBelongsToEntity(final IMESS88EquClass2Equipment mapping) {
        // Compared with equals, which for entities compares keys, so another instance for the same
        // stored row is accepted.
        final IS88EquipmentEntityBase equipment = mapping.getEquipment();
        if (!equipment.equals(this)) {
            throw new IllegalArgumentException("Added a class/entity relationship that doesn't belong to this entity("
                    + getIdentifier() + ") but to: " + equipment.getIdentifier());
        }
    }

    /**
     * Package-private, so other code in this package can force a reload. Both caches become null
     * and the next getEquipmentClasses queries again. The style class is not reset here.
     */
    synchronized void refreshEquipmentClasses() {
        if (this.equipmentClasses != null) {
            // The cached list is cleared before being dropped. Copies already returned by
            // getEquipmentClasses are not affected.
            this.equipmentClasses.clear();
            this.equipmentClasses = null;
        }
        if (this.equipmentMapping != null) {
            this.equipmentMapping.clear();
            this.equipmentMapping = null;
        }
    }

    private synchronized void refreshStatusGraphAssignments() {
        if (equipmentStatusGraphAssignments != null) {
            // destruct is called before the reference is dropped, so the old list stops forwarding
            // change events to this entity's listeners.
            equipmentStatusGraphAssignments.destruct();
            equipmentStatusGraphAssignments = null;
        }
    }

    /**
     * get the status of the equipment entity regarding the given class.
     *
     * @param equipmentClass
     *            class for which the membership shall be checked
     * @return state whether the equipment entity is member of the given class
     */
    public boolean isMemberOf(final IMESS88EquipmentClass equipmentClass) {
        // Forces the lazy load, so the first call on a stored entity queries the mappings.
        return getEquipmentClasses().contains(equipmentClass);
    }

    @Override
    public boolean isStyleClass(final IMESS88EquipmentClass eqClass) {
        // Called only for its side effect: the first load sets styleClass from the stored mapping
        // flag.
        getEquipmentClasses();
        // With no style class, every class, including null, gives false. Otherwise the result
        // comes from the class's equals.
        if (this.styleClass == null) {
            return false;
        } else {
            return this.styleClass.equals(eqClass);
        }
    }

    @Override
    public void setStyleClass(final IMESS88EquipmentClass eqClass, final boolean value) {
        // The mappings are loaded first, so that the stored mapping flags can be written. If
        // there are no mappings, only the local style class changes and no mapping flag is
        // written.
        getEquipmentClasses();
        // A new entity, or one with no mappings yet, has no mapping row to flag. Only the local
        // fields change, and the first matching mapping added later carries no flag.
        if (equipmentMapping == null || equipmentMapping.isEmpty()) {
            updateStyleClass(eqClass, value);
            return;
        }
        for (final IMESS88EquClass2Equipment equClass2Eqm : equipmentMapping) {
            if (eqClass.equals(equClass2Eqm.getEquipmentClass())) {
                updateStyleClass(eqClass, value);
                // The flag goes onto the matching mapping row, which is then saved with the bulk
                // save's dependent objects.
                equClass2Eqm.setIsStyleClassOfEntity(value);
                // OR-ed after updateStyleClass, so an unsaved or new mapping keeps the entity
                // marked changed even when the local style class value ends up the same.
                styleClassModified |= equClass2Eqm.isChanged() || equClass2Eqm.isNew();
                return;
            }
        }
        // If we reach here, mark style class modified if new style class is different than original one
        updateStyleClass(eqClass, value);
    }

    public IMESS88EquipmentClass getStyleClass() {
        // After a local change the lazy load is skipped. If the classes were never loaded, loading
        // now would overwrite the local style class with the stored flag.
        if (!styleClassModified) {
            getEquipmentClasses();
        }
        return styleClass;
    }

    private void updateStyleClass(IMESS88EquipmentClass eqClass, boolean value) {
        IMESS88EquipmentClass oldStyleClass = styleClass;
        // value false clears the style class whatever class is passed. For example, with style
        // class A, setStyleClass(B, false) leaves it null and marks it modified.
        styleClass = value ? eqClass : null;
        // Recomputed on every call, so switching from A to B and back to A leaves the flag false.
        styleClassModified = !Objects.equals(oldStyleClass, styleClass);
    }

    void takeOverStyleClassSettings(IS88EquipmentEntityBase sourceEntity) {
        // Only sources of this implementation carry the fields. For any other
        // IS88EquipmentEntityBase the call changes nothing.
        if (sourceEntity instanceof S88EquipmentEntityBase) {
            S88EquipmentEntityBase source = (S88EquipmentEntityBase) sourceEntity;
            this.styleClass = source.styleClass;
            this.styleClassModified = source.styleClassModified;
        }
    }

    private void addEquipmentMappingForBulkSave(final SortedMultiMap<Integer, IMESATObject> dependentObjects) {
        if (equipmentMapping != null) {
            for (final IMESS88EquClass2Equipment equClass2Eqm : equipmentMapping) {
                // Add new or changed mappings whose equipment class is not new.
                if ((equClass2Eqm.isNew() || equClass2Eqm.isChanged()) && !equClass2Eqm.getEquipmentClass().isNew()) {
                    // Added under key 0 of the level map, together with the properties and status
                    // graph assignments.
                    dependentObjects.add(0, equClass2Eqm);
                }
            }
        }
    }

    private void addStatusGraphAssignmentsForBulkSave(final SortedMultiMap<Integer, IMESATObject> dependentObjects) {
        if (equipmentStatusGraphAssignments != null) {
            // Only the modified elements of a loaded list are added. An unloaded list contributes
            // nothing.
            dependentObjects.addAll(0, equipmentStatusGraphAssignments.getModifiedElements());
        }
    }

    synchronized public void refreshAssignments() {
        // Drops class, property and status graph caches, so the next access to each reloads from
        // the database.
        refreshEquipmentClasses();
        refreshProperties();
        refreshStatusGraphAssignments();
    }

    @Override
    protected void synchronizeAfterATRowRefresh() {
        super.synchronizeAfterATRowRefresh();
        // The style class is reset before the caches are dropped, so the next getEquipmentClasses
        // reads the flag again from the refreshed mappings.
        this.styleClass = null;
        this.styleClassModified = false;
        refreshAssignments();
        // The state proxy and the monitored change history events are also reset, so nothing left
        // over from before the refresh is saved later.
        refreshStateProxy();
        clearMonitoredChangeHistoryEvents();
    }

    public List<IValidationMessage> validate() {
        // The base entity reports no validation messages. The empty list returned cannot be
        // modified.
        return Collections.emptyList();
    }


    @Override
    public String getLDTemplateName() {
        // Only null falls back to the live data default template. An empty or blank stored name is
        // returned as it is.
        if (super.getLDTemplateName() == null) {
            return ServiceFactory.getService(ILiveDataService.class).getDefaultLiveDataTemplateIdentifier();
        }
        return super.getLDTemplateName();
    }

    public String getDefaultLDAreaPath() {
        return ServiceFactory.getService(ILiveDataService.class).getDefaultLiveDataAreaPath();
    }

    public String getLDAreaPath() {
        // StringUtils.isNotBlank treats null, empty and whitespace-only overrides all as not set,
        // so these fall back to the live data default path.
        if (StringUtils.isNotBlank(getOverrideLDAreaPath())) {
            return getOverrideLDAreaPath();
        }
        return getDefaultLDAreaPath();
    }

    /**
     * Returns the default Automation Integration Server.
     */
    public String getDefaultAIServerName() {
        return ServiceFactory.getService(ILiveDataService.class).getDefaultAutomationIntegrationServerName();
    }

    /**
     * Returns the value of the override Automation Integration Server, or the default server if no override is set.
     */
    public String getAIServerName() {
        // A blank override, for example "  ", counts as unset and gives the service's default
        // server name.
        if (StringUtils.isNotBlank(getOverrideAIServerName())) {
            return getOverrideAIServerName();
        }
        return getDefaultAIServerName();
    }

    public String getDefaultHistorianProvider() {
        return ServiceFactory.getService(IMESHistorianService.class).getDefaultHistorianProvider();
    }

    public String getOverrideHistorianProvider() {
        // Exposes the raw stored value, which may be blank, while getHistorianProvider below
        // returns an effective value.
        return super.getHistorianProvider();
    }

    public void setOverrideHistorianProvider(final String value) {
        final String sOldValue = getOverrideHistorianProvider();
        // The old value is read before writing, so the "overrideHistorianProvider" change event
        // carries the true previous value even though the stored field is historianProvider.
        super.setHistorianProvider(value);
        firePropertyChange("overrideHistorianProvider", sOldValue, value);
    }

    @Override
    public String getHistorianProvider() {
        // A non-blank stored provider is returned as it is. Otherwise the historian service
        // default is returned, so callers never see a blank stored value.
        if (StringUtils.isNotBlank(super.getHistorianProvider())) {
            return getOverrideHistorianProvider();
        }
        return getDefaultHistorianProvider();
    }

    public String getDefaultHistorianAccessServer() {
        return ServiceFactory.getService(IMESHistorianService.class).getDefaultHistorianAccessServer();
    }

    public String getHistorianAccessServer() {
        // Same override rule as the other server getters: a non-blank override wins, otherwise the
        // historian service default is used.
        if (StringUtils.isNotBlank(getOverrideHistorianASrv())) {
            return getOverrideHistorianASrv();
        }
        return getDefaultHistorianAccessServer();
    }

    public String getDefaultHistorianServer() {
        return ServiceFactory.getService(IMESHistorianService.class).getDefaultHistorianServer();
    }

    public String getHistorianServer() {
        // Falls back to the historian service default server when the override is null or blank.
        if (StringUtils.isNotBlank(getOverrideHistorianSrv())) {
            return getOverrideHistorianSrv();
        }
        return getDefaultHistorianServer();
    }

    public String getDefaultHistorianAIServer() {
        return ServiceFactory.getService(IMESHistorianService.class).getDefaultHistorianAIServer();
    }

    public String getHistorianAIServer() {
        // Falls back to the historian service default AI server when the override is null or
        // blank.
        if (StringUtils.isNotBlank(getOverrideHistorianAISrv())) {
            return getOverrideHistorianAISrv();
        }
        return getDefaultHistorianAIServer();
    }



    @Override
    @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
    public void Delete(final Time aTime, final String aComment, final AccessPrivilege aAccessPrivilege) throws DatasweepException {
        // An entity with a parent entity cannot be deleted directly. A DatasweepException built
        // from message "0213", with the class name and identifier as arguments, is thrown before
        // any deletion step runs.
        if (getParentEntity() != null) {
            final MESResponse response = new MESResponse("PlantOperationsErrorMessage", "0213",
                    new String[] {S88EquipmentEntityBase.class.getSimpleName(), getIdentifier()});
            throw new DatasweepException(response);
        }
        super.Delete(aTime, aComment, aAccessPrivilege);
    }

    @Override
    protected void deleteReferencedObjects(final Time aTime, final String aComment, final AccessPrivilege aAccessPrivilege) throws DatasweepException {
        super.deleteReferencedObjects(aTime, aComment, aAccessPrivilege);
        // Change history is saved after the superclass has handled the referenced objects.
        saveChangeHistory();
    }

    @Override
    protected void deleteDependentObjects(final Time aTime, final String aComment, final AccessPrivilege aAccessPrivilege) throws DatasweepException {
        // The deletion history entry is created first, while the properties and assignments it may
        // describe still exist. Properties and status graph assignments are then deleted before
        // the superclass's own dependent cleanup.
        createEntryForDeletionOfHistoryOwnerEvent();
        deleteProperties(aTime, aComment, aAccessPrivilege);
        deleteStatusGraphAssignments(aTime, aComment, aAccessPrivilege);
        super.deleteDependentObjects(aTime, aComment, aAccessPrivilege);
    }

    private void deleteStatusGraphAssignments(final Time aTime, final String aComment, final AccessPrivilege aAccessPrivilege) throws DatasweepException {
        // Forces the load, so stored assignments are also deleted when they were never accessed
        // before the delete.
        assureStatusGraphAssignmentsInitialized();
        if (equipmentStatusGraphAssignments != null) {
            equipmentStatusGraphAssignments.deleteAll(aTime, aComment, aAccessPrivilege);
        }
    }

    /**
     * The base entity contributes no referenced objects to a bulk save.
     */
    public void addReferencedObjectsForBulkSave(final SortedMultiMap<Integer, IMESATObject> referencedObjectsByLevel) throws DatasweepException {
        // nothing to do here
    }

    public void addDependentObjectsForBulkSave(final SortedMultiMap<Integer, IMESATObject> dependentObjects) throws DatasweepException {
        // Properties handling
        addPropertiesForBulkSave(dependentObjects);

        // Equipment class mapping handling
        addEquipmentMappingForBulkSave(dependentObjects);

        if (equipmentStatusGraphAssignments != null) {
            // Pending removals are run at once with no time or comment and the default access
            // privilege, before the modified elements are collected. This happens only if the
            // assignments were loaded.
            equipmentStatusGraphAssignments.executePendingDeletions(null, null, PCContext.getDefaultAccessPrivilege());
        }
        // Status graph assignment handling
        addStatusGraphAssignmentsForBulkSave(dependentObjects);


        // History entries are added last, after the entity's other dependent objects.
        addHistoryEntriesForBulkSave(dependentObjects);
    }

    @Override
    public void afterBulkSave() {
        // The style class change is treated as persisted once the bulk save has written the
        // mapping flags.
        styleClassModified = false;

        // The state initializer runs only when this save created a new state proxy, so existing
        // entities are not reinitialized.
        if (wasNewStateProxyCreatedDuringCurrentSaveOperation()) {
            try {
                FSMHelper.runFSMInitializer(getStateProxy(), "S88Equipment.Initializer");
            } catch (final DatasweepException e) {
                // The checked exception is wrapped because afterBulkSave cannot throw
                // DatasweepException. The superclass step below is then skipped.
                throw new MESRuntimeException(e);
            }
        }
        super.afterBulkSave();
    }

    /**
     * Creates the class-specific state proxy.
     */
    protected StateProxy createStateProxy() {
        // The proxy comes from the status manager class, so it matches the manager that
        // createStatusManager wraps around it.
        return S88EquipmentEntityStatusManager.createStateProxy();
    }

    /**
     * Creates the class-specific status manager.
     */
    @Override
    protected S88EquipmentEntityStatusManager createStatusManager(final StateProxy aStateProxy) {
        return new S88EquipmentEntityStatusManager(aStateProxy);
    }

    /**
     * @return the status manager associated with this equipment.
     */
    @Override
    public S88EquipmentEntityStatusManager getStatusManager() {
        // The cast holds because createStatusManager supplies this type.
        return (S88EquipmentEntityStatusManager) super.getStatusManager();
    }

    /**
     * @return Returns true if the equipment is in the retired state.
     */
    public boolean isRetired() {
        // Delegates to the status manager, so retirement follows the entity's state proxy and not
        // a stored flag.
        return getStatusManager().isRetired();
    }

    @Override
    public void refreshStateProxy() {
        super.refreshStateProxy();
    }

    @Override
    public String toString() {
        // Example: an entity "Mixer01" with key 42 gives "Base entity 'Mixer01' (42)".
        return "Base entity '" + getIdentifier() + "' (" + this.getKey() + ")";
    }

    @Override
    public synchronized List<IMESS88StatusGraphAssignment> getStatusGraphAssignments() {
        // Loads on first call, so the list is never null when elements() is read.
        assureStatusGraphAssignmentsInitialized();
        return equipmentStatusGraphAssignments.elements();
    }

    private synchronized void assureStatusGraphAssignmentsInitialized() {
        if (equipmentStatusGraphAssignments == null) {
            initializeStatusGraphAssignmentsFromDB();
        }
    }

    /**
     * Called only from the synchronized assureStatusGraphAssignmentsInitialized, which prevents
     * two threads from building the list twice.
     */
    private void initializeStatusGraphAssignmentsFromDB() {
        List<IMESS88StatusGraphAssignment> assignments = null;
        // Load from DB, but only if not new
        if (!isNew()) {
            MESS88StatusGraphAssignmentFilter filter = new MESS88StatusGraphAssignmentFilter();

            try {
                filter.forEquipmentEntityEqualTo(this);
            } catch (final DatasweepException e) {
                throw new MESRuntimeException("Retrieving status graphs for equipment entity failed.", e);
            }

            assignments = filter.getFilteredObjects();
            // The list forwards changes through this entity's property change support under
            // "assignedEntityStatusGraphs", so listeners on the entity see assignment changes.
            equipmentStatusGraphAssignments = new ATObjectListForwardingChangeEvents<>(getPropertyChangeSupport(),
                                                                                       "assignedEntityStatusGraphs",
                                                                                       assignments);
        } else {
            // A new entity gets an empty list without a query, so assignments can be added before
            // the first save.
            equipmentStatusGraphAssignments = new ATObjectListForwardingChangeEvents<>(getPropertyChangeSupport(), "assignedEntityStatusGraphs");

        }
        // Observe the components changes.
        equipmentStatusGraphAssignments.startObservingPropertyChangesOfElements();
    }

    @Override
    public synchronized IMESS88StatusGraphAssignment getStatusGraphAssignment(final String graphIdentifier) {
        assureStatusGraphAssignmentsInitialized();
        IMESS88StatusGraphAssignment found = null;
        // Linear search by status graph identifier. The first match is returned and null means not
        // assigned. graphIdentifier must not be null because equals is called on it.
        for (final IMESS88StatusGraphAssignment sga : getStatusGraphAssignments()) {
            final IMESS88StatusGraph sg = sga.getStatusGraph();
            final String curIdentifier = sg.getIdentifier();
            if (graphIdentifier.equals(curIdentifier)) {
                found = sga;
                break;
            }
        }
        return found;
    }

    /**
     * @param purpose the purpose of the status graph
     * @return the assignment of the status graph with the given purpose, or null if there is none
     */
    public synchronized IMESS88StatusGraphAssignment getStatusGraphAssignment(final IMESChoiceElement purpose) {
        assureStatusGraphAssignmentsInitialized();
        IMESS88StatusGraphAssignment found = null;
        for (final IMESS88StatusGraphAssignment sga : getStatusGraphAssignments()) {
            final IMESChoiceElement curPurpose = sga.getStatusGraph().getPurpose();
            // Unlike the search by identifier, this search continues after a match, so duplicate
            // purposes are found. purpose must not be null because equals is called on it.
            if (purpose.equals(curPurpose)) {
                if (found == null) {
                    found = sga;
                } else {
                    // Two assignments with the same purpose throw instead of choosing one, so
                    // every purpose-based lookup and check below fails on such an entity.
                    throw new MESRuntimeException("Multiple graphs with same purpose " + purpose + " assigned to entity "
                        + getIdentifier());
                }
            }
        }
        return found;
    }

    public boolean hasStatusGraphAssignment(final String statusGraphIdentifier) {
        return getStatusGraphAssignment(statusGraphIdentifier) != null;
    }

    public boolean hasStatusGraphAssignment(final IMESChoiceElement purpose) {
        // Can throw rather than return true if more than one assigned graph has this purpose.
        return getStatusGraphAssignment(purpose) != null;
    }

    private synchronized IMESS88StatusGraphAssignment addStatusGraph(final IMESS88StatusGraph statusGraph, final IMESS88StatusGraphState defaultState) {

        assureStatusGraphAssignmentsInitialized();
        final String identifier = statusGraph.getIdentifier();

        // Check whether the status graph is already assigned
        if (getStatusGraphAssignment(identifier) != null) {
            final String msg = "The status graph '" + identifier + "' cannot be added - it is already assigned to the entity!";
            LOGGER.error(msg);
            throw new MESRuntimeException(msg);
        }

        // add new status graph and set ui category settings/evaluation
        final IMESS88StatusGraphAssignment sge =
                 ObjectFactory.getInstance().createObject(IMESS88StatusGraphAssignment.class);
        sge.setStatusGraph(statusGraph);
        sge.setEquipmentEntity(this);
        sge.setEquipmentClass(null);
        sge.setUiTabCategory(MESS88EquipmentPropertyUiCategories.StatusGraph);
        // The tab position is the list size before adding, so the new graph goes last. For
        // example, with three assignments at positions 0 to 2, it gets position 3.
        sge.setUiTabPosition(equipmentStatusGraphAssignments.size());
        sge.setUiShowOnTile(null);
        equipmentStatusGraphAssignments.add(sge);
        // The default state is set after the assignment has joined the list.
        sge.setCurrentState(defaultState);
        return sge;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized IMESS88StatusGraphAssignment addStatusGraph(final IMESS88StatusGraph statusGraph) {
        // The graph's initial state becomes the starting current state.
        return addStatusGraph(statusGraph, statusGraph.getInitialState());
    }

    public synchronized IMESS88StatusGraphAssignment addStatusGraph(final IMESS88StatusGraph statusGraph, final String defaultStateIdentifier) {
        // The starting state is resolved by identifier on the given graph, and the result is
        // passed through unchecked.
        return addStatusGraph(statusGraph, statusGraph.getStateWithIdentifier(defaultStateIdentifier));
    }

    public synchronized void removeStatusGraphAssignment(final IMESS88StatusGraphAssignment statusGraphAssignment) {
        assureStatusGraphAssignmentsInitialized();
        // Removal comes first. If nothing was removed the tab positions stay as they are and the
        // error below is thrown.
        final boolean removed = equipmentStatusGraphAssignments.remove(statusGraphAssignment);
        if (removed) {
            // Assignments at or after the removed position are renumbered from that position in
            // comparator order. For example, removing position 1 out of 0, 1, 2, 3 turns the old 2
            // and 3 into 1 and 2.
            List<IMESS88StatusGraphAssignment> successorGraphs = getSuccessorStatusGraphEntityAssignments(statusGraphAssignment.getUiTabPosition());
            int successorPosition = statusGraphAssignment.getUiTabPosition();
            for (final IMESS88StatusGraphAssignment successorAssignment : successorGraphs) {
                successorAssignment.setUiTabPosition(successorPosition);
                successorPosition++;
            }
        } else {
            final String msg = "The status graph '" + statusGraphAssignment.getStatusGraph().getIdentifier() + "' cannot be removed - it is not assigned to the entity!";
            LOGGER.error(msg);
            throw new MESRuntimeException(msg);
        }
    }

    private List<IMESS88StatusGraphAssignment> getSuccessorStatusGraphEntityAssignments(final int posIndex) {
        final List<IMESS88StatusGraphAssignment> successorAssignments = new ArrayList<>();
        for (final IMESS88StatusGraphAssignment elementToCheck : equipmentStatusGraphAssignments) {
            // A negative posIndex turns the filter off and every assignment is returned. Otherwise
            // only positions at or above posIndex are kept.
            if (posIndex >= 0 && elementToCheck.getUiTabPosition() < posIndex) {
                continue;
            }
            successorAssignments.add(elementToCheck);
        }
        // Sorted with the shared comparator, so renumbering follows its order and not the list
        // order.
        Collections.sort(successorAssignments, new EqmAssignedObjectsComparator());
        return successorAssignments;
    }

    // --> state management
    public synchronized IMESS88StatusGraphState getCurrentGraphState(final String graphName) {
        assureStatusGraphAssignmentsInitialized();
        final IMESS88StatusGraphAssignment graphAssignment = getStatusGraphAssignment(graphName);
        // An unassigned graph is an error here, not a null result, so callers can treat the
        // returned state as belonging to an assigned graph.
        if (graphAssignment == null) {
            final String msg = "The current state cannot be retrieved for status graph '" + graphName + "' - it is not assigned to the entity!";
            LOGGER.error(msg);
            throw new MESRuntimeException(msg);
        }
        return graphAssignment.getCurrentState();
    }

    public synchronized IMESS88StatusGraphState getCurrentGraphState(final IMESChoiceElement purpose) {
        assureStatusGraphAssignmentsInitialized();
        // Uses the purpose lookup, so duplicate purposes throw before the missing-assignment
        // check.
        final IMESS88StatusGraphAssignment graphAssignment = getStatusGraphAssignment(purpose);
        if (graphAssignment == null) {
            final String msg = "The current state cannot be retrieved for status graph with purpose '" + purpose + "' - it is not assigned to the entity!";
            LOGGER.error(msg);
            throw new MESRuntimeException(msg);
        }
        return graphAssignment.getCurrentState();
    }

    public synchronized IMESS88StatusGraphState getCurrentGraphStateRespectingExpiry(final IMESChoiceElement purpose) {
        assureStatusGraphAssignmentsInitialized();
        final IMESS88StatusGraphAssignment graphAssignment = getStatusGraphAssignment(purpose);
        if (graphAssignment == null) {
            final String msg = "The current state cannot be retrieved for status graph with purpose '" + purpose + "' - it is not assigned to the entity!";
            LOGGER.error(msg);
            throw new MESRuntimeException(msg);
        }
        // Expiry yields null, while a missing assignment throws. Callers can therefore tell
        // expired from unassigned.
        if (graphAssignment.isCurrentStateExpired()) {
            return null;
        } else {
            return graphAssignment.getCurrentState();
        }
    }

    /**
     * Returns the properties of technical property type with the given purpose.
     *
     * @param purpose the purpose of the properties
     * @return list of properties, may be empty
     */
    @Override
    public List<IMESEquipmentProperty<?>> getPropertiesOfTechnicalPropertyTypeByPurpose(final IMESChoiceElement purpose) {
        // The purpose lookup is delegated to the property holder. The documented result may be an
        // empty list.
        return getPropertiesHolder().getPropertiesOfTechnicalPropertyTypeByPurpose(purpose);
    }

    public EquipmentStatusGraphPropertiesValidationErrorResult validateRequiredStatusGraphProperties(final IMESS88StatusGraph targetStatusGraph) {
        // A new validator is built on every call, so the check runs against this entity's current
        // properties and the target graph.
        final RequiredStatusGraphPropertyValidator validator = new RequiredStatusGraphPropertyValidator(this, targetStatusGraph);
        return validator.validate();
    }

    public StatusGraphRequiredStatusValidationErrorResult validateRequiredStatusGraphStatus(final State targetState) {
        // Checks this entity against the target state through a validator created for this call
        // only.
        final RequiredStatusGraphStatusValidator validator = new RequiredStatusGraphStatusValidator(this, targetState);
        return validator.validate();
    }

    public StatusGraphUniquePurposeValidationErrorResult validateUniquePurposeOfAssignedStatusGraphs() {
        // Reports duplicate purposes among assigned graphs, which
        // getStatusGraphAssignment(purpose) would otherwise only report by throwing.
        return new StatusGraphPurposeUniqueValidator(this).validate();
    }

    public EquipmentPropertyUniquePurposeValidationErrorResult validateUniquePurposeOfAssignedProperties() {
        // Purpose uniqueness of the entity's properties is checked by a fresh validator for each
        // call.
        return new EquipmentPropertyPurposeUniqueValidator(this).validate();
    }

    /**
     * returns the given {@link IS88EquipmentEntityBase equipment instance} is a template instance or
     * not.
     *
     * @param equipment
     *            the {@link IS88EquipmentEntityBase} instance
     * @return true if given instance has been marked as template entity otherwise false
     */
    public static boolean isTemplate(IS88EquipmentEntityBase equipment) {
        // A null template flag counts as not a template.
        return equipment.getIsTemplate() != null && equipment.getIsTemplate();
    }

    /**
     * converts given equipment instance into a S88Template entity instance. Only template instance
     * can be reshaped as template instances. On all other entity instance an IllegalArgumentException
     * will be thrown.
     *
     * @param equipment
     *            equipment instance to be converted as template
     * @return converted equipment as IS88TemplateEntity
     * @throws IllegalArgumentException
     *             thrown if provided equipment argument is not a template instance
     */
    public static IS88TemplateEntity reshape(IMESS88Equipment equipment) {
        if (equipment == null) {
            return null;
        }
        // Only entities flagged as templates can be converted. Any other entity throws
        // IllegalArgumentException.
        if (!isTemplate(equipment)) {
            throw new IllegalArgumentException(
                    "given equipment instance " + equipment.getIdentifier() + " is not a template entity");
        }
        // The template view is fetched from the object manager by the same key, so the result
        // shares the stored row but is not the passed object.
        return MESATObjectManager.getInstance(IS88TemplateEntity.class, equipment.getKey());
    }

    /**
     * Holder class, so the configuration is read only on the first getDefaultLabelLayout call and
     * then reused. If that first read throws, the JVM reports an initializer error and later
     * accesses fail with NoClassDefFoundError.
     */
    private static class FieldHolder {
        public static final ReportDesign DEFAULT_REPORT_DESIGN = getConfiguredReportDesign();

        private static ReportDesign getConfiguredReportDesign() {
            final Keyed keyed = MESConfiguration.getMESConfiguration().getKeyed("Equipment/equipmentEntityLabel.reportDesign", null,
                    "Report design for barcode label ");
            // Any configured keyed object that is not a report design, or a missing entry, leads
            // to the exception below rather than a null layout.
            if ((Object) keyed instanceof ReportDesign) {
                return (ReportDesign) (Object) keyed;
            }
            final String message = String.format("Label layout cannot be printed.%n.No report design found in configuration for key '%s'.",
                    "Equipment/equipmentEntityLabel.reportDesign");
            throw new MESRuntimeException(message);
        }
    }

    public ReportDesign getDefaultLabelLayout() {
        // Every entity gets the same report design instance, read once from configuration.
        return FieldHolder.DEFAULT_REPORT_DESIGN;
    }

    public void beginMassChange(final IEquipmentClassEntityCommons massChangeExecutor) {
        // Set change history information column text with a very specific text
        if (!isMonitoredForChangeHistoryEvents()) {
            startMonitorChangeHistoryEvents();
            this.monitoringChangeHistoryEventsStartedByMassChange = true;
        }
        // The column text is set whether or not monitoring was started here, so every history
        // entry from the mass change names the executor.
        setChangeHistoryInformationColumnText(I18nMessageUtility.getLocalizedMessage("srv_s88equipment",
                MSG_ID_CHANGE_HISTORY_ENTRY_CAUSED_BY_MASS_CHANGE, new Object[] {massChangeExecutor.getIdentifier()}));
    }

    public void endMassChange() {
        // Stops monitoring only if beginMassChange started it, so a monitor that was already
        // running outlives the mass change. The two calls must be paired.
        if (this.monitoringChangeHistoryEventsStartedByMassChange) {
            finishMonitorChangeHistoryEvents();
            this.monitoringChangeHistoryEventsStartedByMassChange = false;
        }
        // The information column text is always reset, even when monitoring was already running
        // before the mass change.
        resetChangeHistoryInformationColumnText();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Equality ignores the concrete class. Any object that implements the entity interface and
        // has the same key is equal.
        if (!IS88EquipmentEntityBase.class.isAssignableFrom(this.getClass())) {
            return false;
        }
        if (!IS88EquipmentEntityBase.class.isAssignableFrom(obj.getClass())) {
            return false;
        }
        // Keys are compared as primitive values after casting obj to MESATObject.
        return this.getKey() == ((MESATObject) obj).getKey();
    }

    @Override
    public int hashCode() {
        // Delegates to the superclass hash, which equal entities must share so that hash-based
        // collections work.
        return super.hashCode();
    }

}
