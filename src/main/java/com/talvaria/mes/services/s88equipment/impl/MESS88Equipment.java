/*
 * Models an S88 equipment entity on top of a shared base class, adding a parent/child grouping
 * tree, a lazily loaded GxP context, barcode storage, binding-status transitions and a signed
 * save. Each constructor ends in init, which hands the base a property holder, a change-history
 * creator and a logbook-entries creator built around this object. Children are cached in a list
 * loaded from the database on first use and dropped again by refreshAssignments. setParentEntity
 * checks the new link for an existing parent and for cycles, updates the affected parent's child
 * cache, then records transient logbook entries from the child's and the parent's point of view.
 * Bulk save and delete add or remove the GxP context and logbook entries as dependent objects, and
 * saveWithSignature must run inside an active transaction and returns a result whose save method
 * attaches the signature, exception record and logbook entries.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.TransitionReturnData;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMBroker;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.base.ifc.objects.dependent.ATObjectListForwardingChangeEvents;
import com.talvaria.mes.commons.base.ifc.services.MESResponse;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.sql.FastLaneReader;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.SortedMultiMap;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.livedata.ifc.ILiveDataService;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentExecutionService;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentLogbookService;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.S88EquipmentExceptionRecordingHelper;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESS88EquBindingContext;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESS88EquipmentLogbook;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESS88EquipmentLogbookFilter;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentStateFSMTransitionRequest;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentClassEntityCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContext;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IS88EqmSaveWithSignatureResult;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.IS88TemplateEntity;
import com.talvaria.mes.services.s88equipment.ifc.IllegalParentChildEntityRelationshipTransitionException;
import com.talvaria.mes.services.s88equipment.ifc.history.IEqmLogbookEntriesCreator;
import com.talvaria.mes.services.s88equipment.ifc.logbook.EqmGroupingLogbookContext;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;
import com.talvaria.mes.services.s88equipment.impl.history.MESS88EqmEntityChangeHistoryCreator;
import com.talvaria.mes.services.s88equipment.impl.logbook.MESS88EqmLogbookEntriesCreator;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds two lazily filled caches, childEntities and gxpContext; both start as null, are loaded on
 * first access and are set back to null by refreshAssignments, so the next access reads them again
 * from the database.
 */
public class MESS88Equipment extends S88EquipmentEntityBase implements IMESS88EquipmentImpl {

    /**
     * The logger instance of this class.
     */
    private static final Log LOGGER = LogFactory.getLog(MESS88Equipment.class);

    /**
     * Name of the property 'templateEntityDisplayString'.
     */
    public static final String PROP_NAME_TEMPLATEENTITYDISPLAYSTRING = "templateEntityDisplayString";


    /**
     * Cache for children of this S88 equipment.
     */
    private List<IMESS88Equipment> childEntities;

    /**
     * This list contains the GxP context assignment for this equipment object.
     * There can be only one GxP context per equipment object. The list is only
     * used for change state monitoring.
     */
    private volatile ATObjectListForwardingChangeEvents<IMESS88EquGxPContext> gxpContext = null;


    /**
     * Default constructor.
     */
    public MESS88Equipment() {
        super();
        // The no-argument constructor always builds a fresh state model, as the object is not
        // stored yet.
        init(true);
        // initializes the barcode with the DB representation of an empty string
        setBarcode("");
    }


    /**
     * Creates an instance of the receiver with given technical key.
     *
     * @param eqmKey
     *            the technical key
     */
    public MESS88Equipment(final long eqmKey) {
        super(eqmKey);
        // A negative key marks an object not stored yet, so only then is the state model created
        // as new; key -1 gives init(true), key 42 gives init(false).
        init(eqmKey < 0);
    }

    /**
     * Creates an instance of the receiver for the given AT row.
     */
    public MESS88Equipment(final ATRow eqmRow) {
        super(eqmRow);
        // A row passed in comes from an existing record, so the state model is never created as
        // new here.
        init(false);
    }


    /**
     * Copy constructor for instances of {@link MESS88Equipment}.
     *
     * @param source
     *            the source object
     */
    public MESS88Equipment(final MESS88Equipment source) {
        super(source);
        // The copy is treated as a new object with its own fresh state model.
        init(true);
        // a copy of an S88 equipment must not have a parent (child-relation)
        if (this.getParentEntity() != null) {
            // Calls the base setter directly, so none of the overriding setParentEntity logic runs
            // for the copy: no parent check, no child-cache update and no logbook entry.
            super.setParentEntity(null);
        }
    }


    /**
     * Creates a new instance of the receiver with copied information of the
     * given template.
     *
     * @param template
     *            the template to instantiate
     */
    public MESS88Equipment(final S88TemplateEntity template) {
        super(template);
        // An instance made from a template is a new object, so it gets a fresh state model.
        init(true);

        // an instance created from a template must not have a parent
        if (this.getParentEntity() != null) {
            // As in the copy constructor, the base setter is used so no parent cache or logbook
            // entry is touched while the parent link is cleared.
            super.setParentEntity(null);
        }
    }


    /**
     * @param newStateModel
     *            whether the state model is created for a new object
     */
    private void init(final boolean newStateModel) {
        // The property holder reports its changes through this object's property change support
        // under the name 'equipmentProperties'.
        EquipmentPropertyHolder propertyHolder = new EquipmentPropertyHolder(this, getPropertyChangeSupport(),
                "equipmentProperties");
        // The same history creator is handed both to the base init and to the logbook-entries
        // creator below.
        MESS88EqmEntityChangeHistoryCreator historyCreator = new MESS88EqmEntityChangeHistoryCreator(this);

        // Delegates to the base overload, which takes the state model flag and the three helpers
        // built above.
        init(newStateModel, propertyHolder, historyCreator,
                new MESS88EqmLogbookEntriesCreator(this, historyCreator));
    }

    /* ************************************************************************* */
    /*                                getters + setters */
    /* *************************************************************************** */

    @Override
    public MESS88Equipment getActualObject() {
        return this;
    }

    @Override
    public void setTemplateEntity(IS88TemplateEntity template) {
        // Captures the display string before the change so listeners get the old and the new
        // template identifier, e.g. '' to the template's identifier when a template is first
        // assigned.
        String oldDisplayString = getTemplateEntityDisplayString();
        if (null == template) {
            super.setTemplateEntity(null);
        }
        else {
            // Stores a new MESS88Equipment built from the template's key rather than the passed
            // object itself.
            super.setTemplateEntity(new MESS88Equipment(template.getKey()));
        }
        // Fires under PROP_NAME_TEMPLATEENTITYDISPLAYSTRING even when template is null, in which
        // case the new value is ''.
        firePropertyChange(PROP_NAME_TEMPLATEENTITYDISPLAYSTRING, oldDisplayString, getTemplateEntityDisplayString());
    }

    /* ************************************************************************* */
    /*                 Map to Common History Interface */
    /* ************************************************************************* */

    @Override
    protected MESS88EqmEntityChangeHistoryCreator getChangeHistoryCreator() {
        // init hands the base a MESS88EqmEntityChangeHistoryCreator, which this cast expects back.
        return (MESS88EqmEntityChangeHistoryCreator)super.getChangeHistoryCreator();
    }

    /* ************************************************************************* */
    /*                 implements the IActualEntityProvider interface */
    /* ************************************************************************* */

    @Override
    public IMESS88Equipment createCopy(final String entityIdentifier) {
        // Creates the copy through the equipment service, using this object as the template and
        // the given string as the new identifier.
        return ServiceFactory.getService(IS88EquipmentService.class).createEquipmentFromTemplate(entityIdentifier, this);
    }

    /* ************************************************************************* */
    /*                               methods */
    /* ************************************************************************* */

    @Override
    public boolean isChanged() {
        // An edit held only in the loaded GxP context also makes the equipment count as changed.
        return super.isChanged() || isGxPContextModified();
    }

    /**
     * Returns information about whether the GxP context is modified or not.
     * <i>true</i> is returned if the assigned GxP context has been modified
     * otherwise <i>false</i>. <br>
     * Note: Modifications as described by {@link #isChanged()} are not
     * considered here.
     */
    private boolean isGxPContextModified() {
        // A GxP context that was never loaded cannot hold edits, so the answer is false without
        // touching the database.
        if (gxpContext == null) {
            return false;
        }
        return gxpContext.isModified();
    }

    /* ************************************************************************* */
    /*                 implements the IParentChildEntity interface */
    /* ************************************************************************* */

    @Override
    public synchronized List<IMESS88Equipment> getChildren() {
        // Returns the cached list itself, not a copy, so a caller that modifies it changes the
        // cache.
        assureChildEntitiesInitialized();
        return childEntities;
    }

    /**
     * Returns all children and descendants of this equipment object.
     *
     * @return all children and descendants ever approaching the current object. This list is never null but may be empty.
     */
    public List<IMESS88Equipment> getDescendants() {
        // Uses the child cache of each entity visited, loading it where it is not loaded yet.
        return getChildrenRecursively(this, new ArrayList<IMESS88Equipment>(), true);
    }

    /**
     * Collects all children and descendants of parentEntity recursively. <br> If parentEntity has already been visited,
     * an empty list is returned for it to prevent a stack overflow.
     * <br> <b>Note:</b> if the data model contains circles or cycles the result will miss some descendants as the
     * collection will stop on re-approaching some equipment objects.
     *
     * @param parentEntity    the parent entity to start the collection
     * @param visitedParents  all previously visited parents to prevent re-approaching the same parents.
     * @param withCache       flag if the children cache shall be used or not.
     *
     * @return all children and descendants recursively collected from parentEntity
     */
    private List<IMESS88Equipment> getChildrenRecursively(IMESS88Equipment parentEntity,
            List<IMESS88Equipment> visitedParents, boolean withCache) {
        // Stops at an entity already visited, so a cycle in the parent links ends the recursion
        // instead of overflowing the stack; visitedParents is one list shared by the whole walk.
        if (visitedParents.contains(parentEntity)) {
            return Collections.emptyList();
        }

        // Marking the entity before loading its children lets a child that points back to it be
        // detected one level down.
        visitedParents.add(parentEntity);

        final List<IMESS88Equipment> children;
        if (withCache) {
            // With the cache, each visited entity's child list is loaded once and then reused by
            // later calls.
            children = parentEntity.getChildren();
        }
        else {
            // Without the cache, every level issues its own database query.
            children = parentEntity.getChildrenFromDB();
        }

        // Copies the children so that addAll below never grows the cached child list of
        // parentEntity.
        final List<IMESS88Equipment> childrenAndDescendants = new ArrayList<>(children);

        // Depth-first collection: for A with children B and C, and B with child D, the result for
        // A is B, C, D, direct children first and then each child's descendants.
        for (IMESS88Equipment child : children) {
            childrenAndDescendants.addAll(getChildrenRecursively(child, visitedParents, withCache));
        }

        return childrenAndDescendants;
    }

    /**
     * Synchronized with the other cache methods so two threads cannot both see null and load the
     * list twice.
     */
    private synchronized void assureChildEntitiesInitialized() {
        // Only a missing list counts as not loaded; an empty cached list is kept as it is.
        if (childEntities == null) {
            // A list loaded once stays until refreshChildEntities drops it, even if children are
            // later added in the database.
            childEntities = getChildrenFromDB();
        }
    }

    /**
     * Runs a key-only query for rows whose parent column holds this entity's key, then resolves
     * the keys to equipment objects; it reads the database directly and leaves childEntities
     * untouched.
     */
    public List<IMESS88Equipment> getChildrenFromCacheOrDB() {
        List<IMESS88Equipment> result = new ArrayList<>();
        // The key is inserted into the WHERE clause with %s, so the query text is built fresh for
        // each call.
        String sql = String.format(PARENT_FROM_CLAUSE, getKey());

        // Fetches the values of the atr_key column for every matching row.
        List<Long> children = FastLaneReader.fetchKeysAsList(COLUMN_DESCRIPTOR_PARENT_ENTITY, true, sql);

        // Turns the fetched keys into equipment instances through the object manager.
        List<IMESS88Equipment> equipments = MESATObjectManager.getInstances(IMESS88Equipment.class, children);
        for (IMESS88Equipment eqm : equipments) {
            // Each instance is copied into a new list, so the caller owns the returned list.
            result.add(eqm);
        }
        return result;
    }

    /**
     * FROM/WHERE fragment with one %s placeholder, filled with the parent's key in
     * getChildrenFromCacheOrDB.
     */
    private static final String PARENT_FROM_CLAUSE = " FROM AT_X_S88Equipment WHERE X_parentEntity_64 = %s";

    /**
     * Describes the single key column read by the fast-lane query.
     */
    private static final ColumnDescriptor COLUMN_DESCRIPTOR_PARENT_ENTITY = new ColumnDescriptor("atr_key");

    /**
     * Returns this entity first, followed by all its descendants in the order of getDescendants;
     * for A with children B and C this gives A, B, C.
     */
    public List<IMESS88Equipment> getGroup() {
        List<IMESS88Equipment> allEqm = new ArrayList<>();
        allEqm.add(this);
        allEqm.addAll(getDescendants());
        return allEqm;
    }

    @Override
    public synchronized boolean addChildEntity(final IMESS88Equipment child) {
        // Loads the cache first, so the membership check sees the stored children and the list
        // exists to add to.
        assureChildEntitiesInitialized();

        // Uses equals to detect a duplicate; an entity already present is not added again and
        // false is returned.
        if (!childEntities.contains(child)) {
            childEntities.add(child);
            return true;
        }
        return false;
    }

    @Override
    public synchronized boolean removeChildEntity(final IMESS88Equipment child) {
        assureChildEntitiesInitialized();
        // Returns false when the child was not in the cache.
        return childEntities.remove(child);
    }

    /**
     * Synchronized like the other cache methods so a reader never sees the list while it is being
     * dropped.
     */
    private synchronized void refreshChildEntities() {
        if (childEntities != null) {
            // Clearing before dropping also empties any list a caller obtained earlier from
            // getChildren, since that is the same object.
            childEntities.clear();
            // Setting null makes the next getChildren reload the children from the database.
            childEntities = null;
        }
    }

    public boolean isParentEntity() {
        // Loads the child cache when it is not loaded yet.
        return !this.getChildren().isEmpty();
    }

    /**
     * Uses only the stored parent link, without any database query for children.
     */
    public boolean isChildEntity() {
        return this.getParentEntity() != null;
    }

    /**
     * True for an entity that has a parent, children or both; an entity with neither is outside
     * any group.
     */
    public boolean isMemberOfGroup() {
        boolean isParent = isParentEntity();
        boolean isChild = isChildEntity();

        return isParent || isChild;
    }

    /**
     * A root needs at least one child and no parent, so a lone entity without children is not a
     * root.
     */
    public boolean isRootEntity() {
        boolean isParent = isParentEntity();
        boolean isChild = isChildEntity();

        return isParent && !isChild;
    }

    public IMESS88Equipment getRootEntity() {
        // Both a root and an entity outside any group are their own root.
        if (isRootEntity()) {
            return this;
        }
        if (!isMemberOfGroup()) {
            return this;
        }

        // Remembers every ancestor visited, so a loop in the parent links can be noticed.
        List<IMESS88Equipment> equipments = new ArrayList<>();
        IMESS88Equipment rootEntity = this.getParentEntity();
        IMESS88Equipment newRoot = rootEntity;

        // Walks up the parent links; the last non-null entity reached is the root. For C whose
        // parent is B whose parent is A, equipments becomes [B, A] and newRoot ends as A.
        while (rootEntity != null) {
            equipments.add(rootEntity);
            newRoot = rootEntity;
            rootEntity = rootEntity.getParentEntity();

            // Ends the walk when the next parent was already visited, so a cycle stops the loop
            // instead of running forever.
            if (equipments.contains(rootEntity)) {
                break;
            }
        }

        return newRoot;
    }

    /**
     * Refreshes the ATRow of this entity and its ancestors to update the cache.
     */
    public void refreshAncestorReferences() {
        // A row with unsaved changes is not refreshed; it is only logged and left as it is.
        if (getATRow().isChanged()) {
            LOGGER.info(getIdentifier() + " is changed ==> ignore");
        }
        else {
            // Refreshes the object manager's cached row of this entity.
            MESATObjectManager.refreshATRow(getATRow());
        }

        // Climbs through every ancestor, applying the same rule of skipping changed rows.
        IMESS88Equipment parent = this.getParentEntity();
        while (parent != null) {
            if (parent.getATRow().isChanged()) {
                LOGGER.info(parent.getIdentifier() + " is changed ==> ignore");
            }
            else {
                MESATObjectManager.refreshATRow(parent.getATRow());
            }

            parent = parent.getParentEntity();
        }
    }

    /**
     * Is the same like {@link #getChildren()} but without cache. <br> For each call a new DB query is triggered. <br>
     * <br> <b>Note:</b> if the child entities shall become cached please do one of the following: <ul> <li>use {@link
     * #getChildren()} which uses the cache</li> <li>use {@link #setParentEntity(IMESS88Equipment)} for given child
     * entity</li> </ul>
     *
     * @return all equipment objects for the current object as parent. This list is never null but may be empty.
     * @see #getChildren()
     * @see #setParentEntity(IMESS88Equipment)
     */
    @Override
    public List<IMESS88Equipment> getChildrenFromDB() {
        // Builds a new filter on each call, so every call issues a fresh query.
        final MESS88EquipmentFilter equipmentFilter = new MESS88EquipmentFilter();
        try {
            equipmentFilter.forParentEntityEqualTo(this);
        }
        catch (DatasweepException e) {
            // A failure while setting up the filter is rethrown unchecked, so callers do not have
            // to declare DatasweepException.
            throw new MESRuntimeException("Filtering for equipment entity children failed", e);
        }

        // Returns the filter's result list, which is not stored in childEntities.
        return equipmentFilter.getFilteredObjects();
    }

    /**
     * Returns all children and descendants of this equipment object. Hereby, the DB-Read is triggered regardless of the
     * equipment object's children-cache.
     *
     * @return all children and descendants ever approaching the current object. This list is never null but may be
     *         empty.
     */
    public List<IMESS88Equipment> getDescendantsFromDB() {
        // Passing false makes each level query the database, ignoring and not filling any child
        // cache.
        return getChildrenRecursively(this, new ArrayList<IMESS88Equipment>(), false);
    }

    @Override
    public void setParentEntity(final IMESS88Equipment newParentEntity) {
        IMESS88Equipment oldParentEntity = this.getParentEntity();
        // Returns without any work when old and new parents have the same identifier or are both
        // null, so no logbook entries are made for a non-change.
        if (equalByIdentifier(oldParentEntity, newParentEntity)) {
            return;
        }

        // The relationship is changed first; if the checks throw, no logbook entries are created.
        setParentEntityWithoutLogbook(newParentEntity);
        // Logbook entries are only created on this path; setParentEntityWithoutLogbook alone
        // records none.
        createTransientLogbookEntriesForChangeOfParentRelationship(oldParentEntity, newParentEntity);
    }

    public void setParentEntityWithoutLogbook(IMESS88Equipment newParentEntity) {
        IMESS88Equipment oldParentEntity = this.getParentEntity();
        // Same early exit as in setParentEntity, so this method can also be called on its own.
        if (equalByIdentifier(oldParentEntity, newParentEntity)) {
            return;
        }

        // Throws before any cache or field changes, leaving both sides untouched when the link is
        // not allowed.
        checkParentEntityAllowedInternal(newParentEntity);

        // Because a new parent is refused while one is set, a move between parents takes two
        // calls: first null, then the new parent. Only one cache is touched: the new parent gains
        // this child, or, when clearing, the old parent loses it; the else branch always has a
        // non-null old parent since two nulls returned early.
        if (newParentEntity != null) {
            ((IMESS88EquipmentImpl)newParentEntity).addChildEntity(this);
        }
        else {
            ((IMESS88EquipmentImpl)oldParentEntity).removeChildEntity(this);
        }
        // The base field is set only after the parent's child cache was updated.
        super.setParentEntity(newParentEntity);
    }

    /**
     * Boolean form of the full check, covering both an existing parent and a cycle.
     */
    public boolean isParentEntityAllowed(IMESS88Equipment intendedParentEntity) {
        try {
            checkParentEntityAllowedInternal(intendedParentEntity);
            return true;
        }
        catch (IllegalParentChildEntityRelationshipTransitionException e) {
            return false;
        }
    }

    private void checkParentEntityAllowedInternal(IMESS88Equipment intendedParentEntity) {
        // Setting a non-null parent is refused while a parent is already set; clearing with null
        // is always allowed by this rule.
        if (getParentEntity() != null && intendedParentEntity != null) {
            final IllegalParentChildEntityRelationshipTransitionException.Reason reason =
                    IllegalParentChildEntityRelationshipTransitionException.Reason.ENTITY_HAS_PARENT_ALREADY;
            throw new IllegalParentChildEntityRelationshipTransitionException(reason);
        }
        // Runs the cycle check after the existing-parent rule.
        checkForParentChildEntityCycleInternal(intendedParentEntity);
    }

    /**
     * Boolean form of the cycle check alone; unlike isParentEntityAllowed it ignores whether a
     * parent is already set.
     */
    public boolean checkForNoParentChildEntityCycle(IMESS88Equipment newParentEntity) {
        try {
            checkForParentChildEntityCycleInternal(newParentEntity);
            return true;
        }
        catch (IllegalParentChildEntityRelationshipTransitionException e) {
            return false;
        }
    }

    private void checkForParentChildEntityCycleInternal(IMESS88Equipment newParentEntity) {
        // A null parent cannot close a loop, which also ends the recursion at the top of the tree.
        if (newParentEntity == null) {
            return;
        }
        // Reached when this entity is the intended parent or one of its ancestors. Example: with A
        // parent of B, setting B as parent of A starts at B, recurses to B's parent A, finds this
        // and throws CYCLIC_RELATIONSHIP.
        if (this.equals(newParentEntity)) {
            final IllegalParentChildEntityRelationshipTransitionException.Reason reason =
                    IllegalParentChildEntityRelationshipTransitionException.Reason.CYCLIC_RELATIONSHIP;
            throw new IllegalParentChildEntityRelationshipTransitionException(reason);
        }

        // recurse
        checkForParentChildEntityCycleInternal(newParentEntity.getParentEntity());
    }

    private void createTransientLogbookEntriesForChangeOfParentRelationship(IMESS88Equipment oldParentEntity,
            IMESS88Equipment newParentEntity) {
        // Writes the child's point-of-view entry first, then the parent's.
        createTransientLogbookEntryForChild(oldParentEntity, newParentEntity);
        createTransientLogbookEntryForParent(oldParentEntity, newParentEntity);
    }

    private void createTransientLogbookEntryForChild(IMESS88Equipment oldParentEntity,
            IMESS88Equipment newParentEntity) {
        // The service builds the entry; a null result means no entry is registered.
        IS88EquipmentLogbookService eqmLogbookService = ServiceFactory.getService(IS88EquipmentLogbookService.class);
        IMESS88EquipmentLogbook logbook;
        String logModelEntryName;
        IMESS88Equipment pointOfView;
        // Chooses the grouping context by direction: added when a new parent is given, removed
        // when the link is cleared.
        if (newParentEntity != null) {
            logbook = eqmLogbookService.createLogbookEntryOfCategoryGrouping(this,
                    EqmGroupingLogbookContext.createForChildAddedChildPerspective(newParentEntity, true), null);
            logModelEntryName = "removedFromParent";
            // The other party, new or old parent, is recorded as the point of view of the child's
            // entry.
            pointOfView = newParentEntity;
        }
        else {
            logbook = eqmLogbookService.createLogbookEntryOfCategoryGrouping(this,
                    EqmGroupingLogbookContext.createForChildRemovedChildPerspective(oldParentEntity, true), null);
            logModelEntryName = "addedToParent";
            pointOfView = oldParentEntity;
        }
        // The entry is kept transient in this entity's logbook creator until a bulk save or signed
        // save stores it.
        if (logbook != null) {
            getLogbookCreator().addLogbookEntry(pointOfView, logModelEntryName, logbook);
        }
    }

    /**
     * Both transient entries end up in this entity's logbook creator, so they are stored together
     * with this entity and not with the parent.
     */
    private void createTransientLogbookEntryForParent(IMESS88Equipment oldParentEntity,
            IMESS88Equipment newParentEntity) {
        IS88EquipmentLogbookService eqmLogbookService = ServiceFactory.getService(IS88EquipmentLogbookService.class);
        IMESS88EquipmentLogbook logbook;
        String logModelEntryName;
        if (newParentEntity != null) {
            // The entry belongs to the new parent, with this child as the subject of the grouping
            // context.
            logbook = eqmLogbookService.createLogbookEntryOfCategoryGrouping(newParentEntity,
                    EqmGroupingLogbookContext.createForChildAddedParentPerspective(this, true), null);
            logModelEntryName = "childRemoved";
        }
        else {
            // On clearing, the entry belongs to the old parent, which is non-null here since a
            // non-change returned early.
            logbook = eqmLogbookService.createLogbookEntryOfCategoryGrouping(oldParentEntity,
                    EqmGroupingLogbookContext.createForChildRemovedParentPerspective(this, true), null);
            logModelEntryName = "childAdded";
        }
        if (logbook != null) {
            // This entity is the point of view of the parent's entry.
            getLogbookCreator().addLogbookEntry(this, logModelEntryName, logbook);
        }
    }

    public String getParentEntityIdentifier() {
        final IMESS88Equipment parentEntity = getParentEntity();
        // Returns '' rather than null when there is no parent.
        return parentEntity != null ? parentEntity.getIdentifier() : StringUtils.EMPTY;
    }

    /**
     * Returns true if both equipment objects are equal by identifier. This method handles comparison with null values
     *
     * @param equipment1
     *            the first equipment object. May be null.
     * @param equipment2
     *            the second equipment object. May be null.
     * @return true if both equipment objects equally refer to the same equipment object.
     */
    private static boolean equalByIdentifier(final IMESS88Equipment equipment1, final IMESS88Equipment equipment2) {
        // Also covers both arguments being null.
        if (equipment1 == equipment2) {
            return true;
        }
        // With exactly one null argument the result is false; otherwise two objects match when
        // their identifiers are equal.
        return equipment1 != null && equipment2 != null && equipment1.getIdentifier().equals(equipment2.getIdentifier());
    }


    /* ************************************************************************* */
    /*            implements the IMESATObjectAggregator interface */
    /* ************************************************************************* */

    @Override
    public void addReferencedObjectsForBulkSave(final SortedMultiMap<Integer, IMESATObject> referencedObjectsByLevel)
            throws DatasweepException {
        // nothing to do
    }


    @Override
    public void addDependentObjectsForBulkSave(final SortedMultiMap<Integer, IMESATObject> dependentObjects)
            throws DatasweepException {

        // Base dependents are added first, then the GxP context, then the logbook entries.
        super.addDependentObjectsForBulkSave(dependentObjects);
        addGxPContextForBulkSave(dependentObjects);
        addLogbookEntriesForBulkSave(dependentObjects);
    }

    private void addGxPContextForBulkSave(final SortedMultiMap<Integer, IMESATObject> dependentObjects) {
        if (gxpContext != null) {
            // Adds only the modified elements at level 0; a context that was never loaded adds
            // nothing.
            dependentObjects.addAll(0, gxpContext.getModifiedElements());
        }
    }

    /* ************************************************************************* */
    /* implements the interface IChangeEventListener */
    /* ************************************************************************* */

    @Override
    public synchronized void refreshAssignments() {
        // Synchronized so the child cache is not dropped while another cache method runs.
        super.refreshAssignments();
        // Dropping the GxP context makes the next access reload it from the database.
        refreshGxPContext();
        refreshChildEntities();
    }

    /**
     * Refreshes the GxP Context of the receiver.
     */
    private void refreshGxPContext() {
        if (this.gxpContext != null) {
            // The field is set to null before the old list is stopped and cleared, so later calls
            // reload instead of reusing it.
            final ATObjectListForwardingChangeEvents<IMESS88EquGxPContext> refresh = this.gxpContext;
            this.gxpContext = null;
            refresh.stopObservingPropertyChangesOfElements();
            refresh.clear();
        }
    }

    @Override
    protected void synchronizeAfterATRowRefresh() {
        // Runs the base synchronization first, then forgets the monitored logbook entries.
        super.synchronizeAfterATRowRefresh();

        // clear current monitored logbook entries
        this.clearMonitoredLogbookEntries();
    }

    /* ************************************************************************* */
    /* implements the interface IValidatable */
    /* ************************************************************************* */

    /**
     * An S88 equipment is not validated by this method.
     *
     * @return empty list is always returned.
     */
    @Override
    public List<IValidationMessage> validate() {
        // Always returns the same empty list, so validation of this entity never reports messages.
        return Collections.emptyList();
    }

    /* ************************************************************************* */
    /*        Overriding of ISupportsLiveData interface */
    /* ************************************************************************* */

    @Override
    public String getLDTemplateName() {
        // Falls back to the live data service's default template identifier when none is set.
        if (super.getLDTemplateName() == null) {
            return ServiceFactory.getService(ILiveDataService.class).getDefaultLiveDataTemplateIdentifier();
        }

        // A set name is returned as stored.
        return super.getLDTemplateName();
    }

    /* ************************************************************************* */
    /* Overriding of IMESS88EntityBase interface */
    /* ************************************************************************* */

    @Override
    public final String getBarcode() {

        // Converts the stored database form to the form shown in the UI.
        return DataBaseUtility.dbStringToUIString(getRawValueOfBarcode());
    }


    @Override
    public final void setBarcode(final String newBarcode) {
        // Writes when the object is new, when the new value is non-empty, or when the stored value
        // is not already the database empty-string form; so setting '' on a stored equipment whose
        // barcode is already empty does nothing.
        if (isNew() || (!StringUtils.isEmpty(newBarcode)
                || !DataBaseUtility.representsEmptyDbString(getRawValueOfBarcode()))) {

            String rawValue = newBarcode;
            if (StringUtils.isEmpty(rawValue)) {
                // An empty or null value is converted to its database empty-string form, which
                // takes the identifier as an argument.
                rawValue = DataBaseUtility.uiStringToDbString(rawValue, getIdentifier());
            }
            else {
                // A non-empty value is trimmed, so '  AB12 ' is stored as 'AB12'.
                rawValue = rawValue.trim();
            }

            // The old value is read in UI form before writing, for the change event.
            String oldValue = getBarcode();
            if (setRawValueOfBarcode(rawValue)) {
                // The event carries the value as passed in, not the trimmed or converted raw
                // value.
                firePropertyChange("barcode", oldValue, newBarcode);
            }
        }
    }

    private boolean setRawValueOfBarcode(final String value) {

        // StringUtils.equals treats two nulls as equal, so null over null counts as unchanged.
        boolean changed = true;
        String rawValue = getRawValueOfBarcode();
        if (StringUtils.equals(rawValue, value)) {
            changed = false;
        }
        else {
            // Writes directly to the X_barcode column of the row.
            dgtATRow.setValue("X_barcode", value);
        }
        return changed;
    }

    private String getRawValueOfBarcode() {
        // The base getter yields the raw stored value; this class's getBarcode converts it for
        // display.
        return super.getBarcode();
    }

    /* ************************************************************************* */
    /* overriding inherited methods */
    /* ************************************************************************* */

    @Override
    @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
    public void Delete(final Time aTime, final String aComment, final AccessPrivilege aAccessPrivilege)
            throws DatasweepException {
        // A child cannot be deleted while its parent link is set; the parent link must be cleared
        // first.
        if (getParentEntity() != null) {
            // Error 0213 of PlantOperationsErrorMessage, with the class's simple name and the
            // identifier as arguments.
            MESResponse response = new MESResponse(
                    "PlantOperationsErrorMessage", "0213",
                    new String[] {MESS88Equipment.class.getSimpleName(),
                    getIdentifier()});
            throw new DatasweepException(response);
        }
        // Only an entity without a parent reaches the base delete.
        super.Delete(aTime, aComment, aAccessPrivilege);
    }

    @Override
    protected void deleteReferencedObjects(final Time aTime, final String aComment,
            final AccessPrivilege aAccessPrivilege) throws DatasweepException {
        // History is saved after the base has handled referenced objects.
        super.deleteReferencedObjects(aTime, aComment, aAccessPrivilege);
        // save the change history while field values like the identifier are still available
        saveChangeHistory();
    }

    @Override
    protected void deleteDependentObjects(final Time aTime, final String aComment,
            final AccessPrivilege aAccessPrivilege) throws DatasweepException {
        // Deletes the GxP context, then the logbook entries without runtime context, then the base
        // dependents.
        deleteGxPContext(aTime, aComment, aAccessPrivilege);
        deleteLogbookEntriesWithoutPECContext(aTime, aComment, aAccessPrivilege);
        super.deleteDependentObjects(aTime, aComment, aAccessPrivilege);
    }

    private void deleteGxPContext(final Time aTime, final String aComment, final AccessPrivilege aAccessPrivilege) throws DatasweepException {
        // Loads the context first so it is deleted even when it was never accessed; loading may
        // create one through the service when none is found.
        assureGxPContextInitialized();
        if (gxpContext != null) {
            gxpContext.deleteAll(aTime, aComment, aAccessPrivilege);
        }
    }

    private void deleteLogbookEntriesWithoutPECContext(Time aTime, String aComment, AccessPrivilege aAccessPrivilege) throws DatasweepException {
        List<IMESS88EquipmentLogbook> logBookEntries = new ArrayList<>();
        // A new filter from the logbook service, narrowed step by step below.
        IMESS88EquipmentLogbookFilter logbookFilter = ServiceFactory.getService(IS88EquipmentLogbookService.class).createLogbookFilter();
        try {
            logbookFilter.forS88equipmentEqualTo(this);
            // Counts all logbook entries of this equipment before narrowing the filter.
            long totalCount = logbookFilter.getCount();

            // The next five conditions keep only entries with no procedure, unit procedure,
            // operation, phase or workflow identifier.
            logbookFilter.forRtProcedureIdentifierEqualTo(null);
            logbookFilter.forRtupIdentifierEqualTo(null);
            logbookFilter.forRtOperationIdentifierEqualTo(null);
            logbookFilter.forRtPhaseIdentifierEqualTo(null);
            logbookFilter.forWorkflowIdentifierEqualTo(null);

            // delete the logbook entries only if none of them has a PEC context
            if (totalCount == logbookFilter.getCount() ) {
                // Example: 5 entries in total and 5 without runtime context deletes all 5; 5 in
                // total and 4 without deletes none.
                logBookEntries.addAll(logbookFilter.getFilteredObjects());
                for (IMESS88EquipmentLogbook logBookEntry : logBookEntries) {
                    // Each entry is deleted with the same time, comment and access privilege as
                    // the equipment.
                    logBookEntry.Delete(aTime, aComment, aAccessPrivilege);

                }
            }
        }
        catch (DatasweepException e) {
            String buildMessage = MESRuntimeException.buildMessage(
                    "Could not filter equipment look book entries for equipment'" + getIdentifier() + "'.", e);
            // A filter failure is only logged; the exception is not rethrown, so the rest of the
            // delete continues.
            LOGGER.error(buildMessage, e);
        }
    }

    /* ************************************************************************* */
    /* states */
    /* ************************************************************************* */

    public boolean isActive() {
        // Delegates to the status manager.
        return this.getStatusManager().isActive();
    }

    public boolean isAllowedForIdentification(final State minEqmState) {

        // Needs both the status manager's approval and a rank at least equal to the minimum
        // state's rank property; with rank 3 and a minimum of 2 the result depends only on the
        // approval.
        return this.getStatusManager().isAllowedForIdentification()
                && this.getStatusManager().getRank() >= (Integer)FSMHelper.getSemanticPropertyValue(minEqmState,
                        "mes.S88EquipmentStatus.rank");
    }


    public ObjectState getBindingStatus() {
        // Reads the current state of the 'binding' state model from the state proxy.
        return getStateProxy().getCurrentState("binding");
    }


    public TransitionReturnData applyBindingStatusTransition(final String fsmTransition, boolean testOnly) throws MESTransitionFailedException {

        // The request targets the 'binding' state model of this entity's state proxy.
        EquipmentStateFSMTransitionRequest request = new EquipmentStateFSMTransitionRequest(fsmTransition,
                getStateProxy(), "binding");
        if (!testOnly) {
            // A real transition returns the broker's result data.
            return FSMBroker.applyStatusTransition(request);
        }
        else {
            // A test run only collects errors; any error is thrown as
            // MESTransitionFailedException.
            List<com.datasweep.compatibility.client.Error> result = FSMBroker.testStatusTransition(request);
            if (!result.isEmpty()) {
                throw new MESTransitionFailedException(result);
            }
        }
        // a successful test only transition returns no result
        return null;
    }

    public boolean isAvailable() {
        // Checks a semantic property of the current binding state, like isIdentified and isBound.
        return hasBindingStateSemanticProperty("s88Equipment.isAvailable");
    }

    @Override
    public boolean isIdentified() {
        return hasBindingStateSemanticProperty("s88Equipment.isIdentified");
    }

    @Override
    public boolean isBound() {
        return hasBindingStateSemanticProperty("s88Equipment.isBound");
    }

    public boolean hasBindingStateSemanticProperty(String propertyId) {

        // All three binding checks read the 'binding' state model through this method.
        return FSMHelper.hasSemanticProperty(getStateProxy(), "binding", propertyId);
    }

    /* ************************************************************************* */
    /* status graph methods */
    /* ************************************************************************* */


    @Override
    public boolean hasStatusGraphAssignment(final String statusModelId) {
        // Searches this entity and its descendants, not its ancestors, and stops at the first
        // assignment found.
        IMESS88StatusGraphAssignment assignment = null;

        // getGroup may load child caches and query the database for each level.
        for (IMESS88Equipment equipment : getGroup()) {
            assignment = equipment.getStatusGraphAssignment(statusModelId);
            if (assignment != null) {
                break;
            }
        }

        return assignment != null;
    }


    @Override
    public boolean hasStatusGraphAssignment(final IMESChoiceElement statusModelPurpose) {
        // Same search as above, but by status model purpose instead of identifier.
        IMESS88StatusGraphAssignment assignment = null;

        for (IMESS88Equipment equipment : getGroup()) {
            assignment = equipment.getStatusGraphAssignment(statusModelPurpose);
            if (assignment != null) {
                break;
            }
        }

        return assignment != null;
    }

    @Override
    public String toString() {
        // Any value other than Boolean.TRUE, including null, counts as an entity rather than a
        // template; a result looks like EQM entity 'X' (key=42).
        String s = (!Boolean.TRUE.equals(getIsTemplate())) ? "EQM entity '" : "EQM template entity'";

        return s + getIdentifier() + "' (key=" + getKey() + ")";
    }

    /* ************************************************************************* */
    /* MESS88 Equipment Record */
    /* ************************************************************************* */

    @Override
    public IMESS88EquGxPContext getGxPContext() {
        // Returns the first element; the list built in initializeGxPContextAssignmentFromDB always
        // holds exactly one context.
        assureGxPContextInitialized();
        return gxpContext.elements().get(0);
    }

    /**
     * Makes sure that gxpContext is initialized.
     */
    private void assureGxPContextInitialized() {
        // Loads the context only once until refreshGxPContext drops it.
        if (gxpContext == null) {
            initializeGxPContextAssignmentFromDB();
        }
    }

    /**
     * Initializes the {@link #gxpContext} assignment. The initialized assignment starts observing the property
     * changes of its elements.
     */
    private void initializeGxPContextAssignmentFromDB() {
        IS88EquipmentService cs = ServiceFactory.getService(IS88EquipmentService.class);

        IMESS88EquGxPContext currentGxpContext = null;
        // A new equipment gets a freshly created context; a stored one fetches its context from
        // the service.
        if (isNew()) {
            currentGxpContext = cs.createGxPContext(this);
        }
        else {
            currentGxpContext = cs.getGxPContext(this);
        }

        // A stored equipment without a context is logged as a warning and gets a new one, so
        // gxpContext never wraps a null context here.
        if (currentGxpContext == null) {
            LOGGER.warn("GxPContext is missing for non-new equipment: " + this + ". Creating context now.");

            currentGxpContext = cs.createGxPContext(this);
        }

        // Wraps the single context in a list that reports through this object's property change
        // support under 'gxpContext'.
        gxpContext = new ATObjectListForwardingChangeEvents<IMESS88EquGxPContext>(this.getPropertyChangeSupport(),
                "gxpContext", Collections.singletonList(currentGxpContext));

        // Observation is started right after creation; refreshGxPContext stops it again when the
        // list is dropped.
        gxpContext.startObservingPropertyChangesOfElements();
    }


    /* ************************************************************************* */
    /* E-Signature */
    /* ************************************************************************* */

    public IMESSignature createForceUnbindException(IESignatureExecutor sigExecutor) {
        // A missing runtime unit procedure is only logged; the exception record is still created
        // with a null procedure.
        IMESRtUnitProcedure rup = this.getRtUnitProcedure();
        if (rup == null) {
            LOGGER.warn("no runtime unit procedure in binding context of entity " + this.getIdentifier());
        }
        // Throws when the entity is not bound, before any record is created.
        if (!isBound()) {
            throw new MESRuntimeException("entity " + this.getIdentifier() + " is not bound");
        }

        IMESExceptionRecord record = S88EquipmentExceptionRecordingHelper.addForceUnbindEntityExceptionRecord(this, rup, sigExecutor);
        // The caller gets the signature of the new force-unbind exception record.
        return record.getESignature();
    }


    /* ************************************************************************* */
    /*
     * SaveWithSignature
     */
    /* ************************************************************************* */

    public IS88EqmSaveWithSignatureResult saveWithSignature() throws DatasweepException {
        // Throws unless a transaction is active, before anything is saved.
        assertTransactionActive();

        // The transient logbook entries are taken before save is called.
        List<IMESS88EquipmentLogbook> logbookEntries = getLogbookCreator().getLogBookEntriesForBulkSave();
        this.save();
        // Null when the entity has no runtime unit procedure in its binding context.
        Pair<IMESExceptionRecord, IS88ExceptionRecordContext> exceptionData = doCreateTransientSaveReadOnlyEntityExceptionRecord();
        // The entity's row serves as the signature context of the result.
        return new SaveWithSignatureResult(getATRow(), logbookEntries, exceptionData);
    }

    private void assertTransactionActive() {
        int transactionStatus;
        try {
            // Any failure while reading the status is turned into MESRuntimeException.
            transactionStatus = TransactionInterceptor.getStatus();
        }
        catch (Exception e) {
            throw new MESRuntimeException("Error when reading transaction status");
        }

        // Only STATUS_ACTIVE is accepted; every other transaction status is rejected.
        if (transactionStatus != javax.transaction.Status.STATUS_ACTIVE) {
            throw new MESRuntimeException("'saveWithSignature' not calles inside transaction");
        }
    }

    private Pair<IMESExceptionRecord, IS88ExceptionRecordContext> doCreateTransientSaveReadOnlyEntityExceptionRecord() {
        // Without a runtime unit procedure no exception record is made, and null is returned.
        IMESRtUnitProcedure rup = this.getRtUnitProcedure();
        if (rup == null) {
            LOGGER.debug("no runtime unit procedure in binding context of entity " + this.getIdentifier());
            return null;
        }
        IMESExceptionRecord exceptionRecord = S88EquipmentExceptionRecordingHelper
                .createSaveReadOnlyEntityExceptionRecord();
        // The runtime unit procedure serves as the exception record context.
        return new Pair<>(exceptionRecord, rup);
    }

    private IMESRtUnitProcedure getRtUnitProcedure() {
        IS88EquipmentExecutionService exService = ServiceFactory.getService(IS88EquipmentExecutionService.class);
        // Returns null at each missing step: no binding context, no unit procedure key.
        IMESS88EquBindingContext bindingContext = exService.getBindingContext(this);

        if (bindingContext == null) {
            return null;
        }

        IS88ExecutionService rtExService = ServiceFactory.getService(IS88ExecutionService.class);
        Long rtupKey = bindingContext.getRtUnitProcedureKey();
        // The key is unboxed only after the null check.
        return rtupKey != null ? rtExService.getRtUnitProcedure(rtupKey.longValue()) : null;
    }

    /**
     * Collects the signature contexts, exception data and logbook entries of one or more saves, so
     * that mergeWith can combine several and save signs them together.
     */
    private class SaveWithSignatureResult implements IS88EqmSaveWithSignatureResult {
        /**
         * Rows of the saved equipment entities, each added to the signature executor as context.
         */
        private final List<Keyed> mySignatureContextList = new ArrayList<>();

        /**
         * At most one exception record per equipment key; merging with the same key keeps the
         * later value.
         */
        private final Map<Long, Pair<IMESExceptionRecord, IS88ExceptionRecordContext>> myExceptionData = new HashMap<>();

        /**
         * Logbook entries grouped by the key of their own equipment, which may be a parent rather
         * than the saved entity.
         */
        private final MultiMap<Long, IMESS88EquipmentLogbook> myLogbookEntries = new MultiMap<>();

        private SaveWithSignatureResult(Keyed signatureContext, List<IMESS88EquipmentLogbook> logbookEntries,
                Pair<IMESExceptionRecord, IS88ExceptionRecordContext> exceptionData) {
            mySignatureContextList.add(signatureContext);
            // No entry is stored when the entity had no runtime unit procedure.
            if (exceptionData != null) {
                Long equipmentKey = signatureContext.getKey();
                myExceptionData.put(equipmentKey, exceptionData);
            }

            for (IMESS88EquipmentLogbook logbook: logbookEntries) {
                // Groups each entry by its equipment key, so entries created for a parent are kept
                // under the parent's key.
                Long equipmentKey = logbook.getS88equipment().getKey();
                myLogbookEntries.add(equipmentKey, logbook);
            }
        }

        public void mergeWith(IS88EqmSaveWithSignatureResult anotherSaveResult) {
            // Results of any other implementation are ignored.
            if (anotherSaveResult instanceof SaveWithSignatureResult == false) {
                return;
            }
            SaveWithSignatureResult another = (SaveWithSignatureResult)anotherSaveResult;
            mySignatureContextList.addAll(another.mySignatureContextList);
            // putAll replaces exception data already stored under the same equipment key.
            myExceptionData.putAll(another.myExceptionData);
            myLogbookEntries.addAll(another.myLogbookEntries);
        }

        public IMESSignature save(IESignatureExecutor signatureExecutor) {
            // Every saved entity becomes a context of the one signature.
            for (Keyed context: mySignatureContextList) {
                signatureExecutor.addContext(context);
            }

            // Saving the exception data also saves the signature, so the signature exists before
            // logbook entries are stored.
            IMESSignature signature = saveExceptionData(signatureExecutor);

            // Logbook entries are stored with the signature, which may be null when a record has
            // none.
            saveLogbookEntries(signature);
            return signature;
        }

        @SuppressWarnings("unchecked")
        private IMESSignature saveExceptionData(IESignatureExecutor signatureExecutor) {
            // Without any exception data, the signature is saved directly through the executor.
            if (CollectionUtility.isEmpty(myExceptionData)) {
                return signatureExecutor.save();
            }

            IMESExceptionRecord record = null;
            IS88ExceptionRecordContext context = null;
            List<IEqmLogbookEntriesCreator.DetailOfChange> details = new ArrayList<>();

            // Only the record and context of the first entry are used; HashMap gives no fixed
            // order, so which equipment that is, is not predictable.
            for (Map.Entry<Long, Pair<IMESExceptionRecord, IS88ExceptionRecordContext>> entry: myExceptionData.entrySet()) {
                Long equipmentKey = entry.getKey();
                Pair<IMESExceptionRecord, IS88ExceptionRecordContext> exceptionData = entry.getValue();

                IMESExceptionRecord equipmentRecord = exceptionData.getFirst();

                if (record == null) {
                    record = equipmentRecord;
                    context = exceptionData.getSecond();
                }

                // Only logbook entries of equipment keys that carry exception data are looked at.
                java.util.Collection<IMESS88EquipmentLogbook> equipmentLogbookEntries = myLogbookEntries.get(equipmentKey);
                List<IEqmLogbookEntriesCreator.DetailOfChange> equipmentDetails = MESS88EqmLogbookEntriesCreator.getDetailsOfAllChanges(equipmentLogbookEntries);
                for (IEqmLogbookEntriesCreator.DetailOfChange change: equipmentDetails) {
                    String logModelEntryName = change.getFirst();
                    // Changes under the log model name removedFromParent are left out of the
                    // description.
                    if (!logModelEntryName.equals("removedFromParent")) {
                        details.add(change);
                    }
                }
            }


            // The description lists the changes gathered from all equipments, but is set on one
            // record only.
            String description = getSaveReadOnlyEntityExceptionRecordText(details);
            if (record != null) {
                record.setDescription(description);
            }

            // Adds and broadcasts the chosen record with its context through the exception
            // recording service.
            ServiceFactory.getService(IS88ExceptionRecordingService.class)
                .addExceptionRecordAndBroadcast(record, context, null, null, signatureExecutor);

            // The signature is taken from the record after it was added.
            IMESSignature signature = record != null ? record.getESignature() : null;
            return signature;
        }

        private void saveLogbookEntries(IMESSignature signature) {
            // Nothing is stored when no logbook entries were collected.
            if (myLogbookEntries.isEmpty()) {
                return;
            }

            // All collected entries, across every equipment key, are saved with the same
            // signature.
            MESS88EqmLogbookEntriesCreator.saveLogbookEntries(myLogbookEntries.values(), signature);
        }

        private String getSaveReadOnlyEntityExceptionRecordText(List<IEqmLogbookEntriesCreator.DetailOfChange> details) {
            // The text is built for the entity that created this result, even after merging with
            // others.
            IMESS88Equipment s88Eqm = MESS88Equipment.this;
            // The first part names the entity's identifier and localized status; change details
            // follow only when there are any.
            String message = S88EquipmentExceptionRecordingHelper.getMessage(
                    "SaveReadOnlyEquipmentException_Msg",
                    new String[] { s88Eqm.getIdentifier(), s88Eqm.getLocalizedStatus() });
            StringBuilder builder = new StringBuilder(message);
            if (!details.isEmpty()) {
                // A title line precedes the list of changes.
                builder.append(getMessage("SaveReadOnlyEquipmentChanges_Title"));
                for (IEqmLogbookEntriesCreator.DetailOfChange change: details) {
                    // Each change is appended in the order the details were collected.
                    builder.append(S88EquipmentExceptionRecordingHelper.getLocalizedDetailMsg(s88Eqm, change));
                }
            }
            return builder.toString();
        }

        private String getMessage(String msgID, String... msgArgs) {
            // Looks up the message in the 'srv_s88equipment.exceptions' bundle.
            return I18nMessageUtility.getLocalizedMessage("srv_s88equipment.exceptions",
                    msgID, msgArgs);
        }

    }

    public String getTemplateEntityDisplayString() {

        // Returns '' rather than null when there is no template, matching the event values fired
        // by setTemplateEntity.
        if (getTemplateEntity() == null) {
            return "";
        }

        return getTemplateEntity().getIdentifier();
    }

    @Override
    public void beginMassChange(IEquipmentClassEntityCommons massChangeOwner) {
        // Starts the mass change in the base first, then in the logbook creator.
        super.beginMassChange(massChangeOwner);
        getLogbookCreator().beginMassChange(massChangeOwner);
    }

    @Override
    public void endMassChange() {
        // Ends both in the same order they were started.
        super.endMassChange();
        getLogbookCreator().endMassChange();
    }

    /* ************************************************************************* */
    /* overriding of IModelObject */
    /* ************************************************************************* */

    @Override
    public String getLocalizedObjectTypeTerm() {
        // Localized from the 'eqm.validation' bundle.
        return I18nMessageUtility.getLocalizedMessage("eqm.validation", "EqmEntity_LowerCase_Label");
    }

}
