/*
 * Keeps an S88 equipment entity for the master-data editor, and turns pending parent-child
 * assignments, kept next to class assignments, into database changes when the entity is saved.
 * validate() locks the added and removed child entities for the time of the save and checks each
 * one. beforeSave then writes or clears the parent reference on each child and saves it. afterSave
 * identifies and binds added children, or releases removed ones, through the S88 execution
 * service, but only when this entity is identified or bound. saveCompleted refreshes and unlocks
 * the children and clears the stored signature. The order validate, save, saveCompleted matters,
 * because persisting a child that holds no lock throws.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.masterdata.ifc.data.IDataHandler;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.MasterDataHolderException;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentEntityDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;
import com.talvaria.mes.apps.masterdata.impl.data.ValidationMessageUtils;
import com.talvaria.mes.apps.masterdata.impl.frame.print.IBarcodeSupportingDataHolder;
import com.talvaria.mes.apps.masterdata.impl.frame.print.IPrintBarcodeExecutor;
import com.talvaria.mes.clientfw.docking.ifc.action.MESActionFailedException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.eqm.ifc.GxPContextMap;
import com.talvaria.mes.services.eqm.ifc.IGxPContextMapService;
import com.talvaria.mes.services.eqm.ifc.exceptions.GxpContextSetVetoException;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.ExecuteInBoundContextConfiguration;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentParentChildEntityRelationshipValidationErrorResult;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentValidationErrorResult;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IS88EqmSaveWithSignatureResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base class for data holders for yet not further specified equipment entities.
 * 
 */
public abstract class EquipmentEntityDataHolder extends
        AbstractEquipmentEntityDataHolder<IMESS88Equipment> implements IEquipmentEntityDataHolder, IBarcodeSupportingDataHolder {

    /**
     * Shared by all instances; used for the info-level save trace and the deep-refresh message.
     */
    private static final Log LOGGER = LogFactory.getLog(EquipmentEntityDataHolder.class);

    /**
     * Looked up once when the class loads and shared by every instance; it does all identify,
     * bind, release and GxP-context calls on child entities.
     */
    private static final IS88EquipmentExecutionService S88_EQUIPMENT_EXECUTION_SERVICE = ServiceFactory
            .getService(IS88EquipmentExecutionService.class);

    /**
     * Holds the current, added and removed child assignments of this entity and the temporary
     * locks on those children. It is built with this holder and the inherited pcs, and destruct
     * sets it to null.
     */
    private EqmAssignmentSupportChildEntitiesToParentEntity childEntitiesToParentEntityAssignmentSupport = new EqmAssignmentSupportChildEntitiesToParentEntity(
            this, this.pcs);

    /**
     * Set only by a top-level saveWithSignature, from the signature that covers the merged save
     * results. afterSave passes it to every identify, bind, release and GxP call, so in an
     * unsigned save those calls get null. saveCompleted and destruct reset it.
     */
    private IMESSignature signatureForChangedParentChildRelationships;

    /**
     * Creates an instance of an abstract equipment entity data holder for the given equipment entity object.
     * 
     * @param o
     *            the equipment entity
     */
    protected EquipmentEntityDataHolder(final IMESS88Equipment o) {
        // The equipment object is handed to the superclass, which owns it; getObject() returns it
        // everywhere below.
        super(o);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.talvaria.mes.apps.masterdata.impl.frame.print.IBarcodeSupportingDataHolder#getPrintBarcodeExecutor()
     */
    @Override
    public IPrintBarcodeExecutor getPrintBarcodeExecutor() {
        // The executor comes from the data handler and is set to this entity's label report design
        // on every call, so it always prints with the design the object has now.
        final IPrintBarcodeExecutor printBarcodeExecutor = EquipmentEntityDataHandler.getPrintBarcodeExecutor();
        printBarcodeExecutor.setReportDesign(this.getObject().getLabelReportDesign());
        return printBarcodeExecutor;
    }

    @Override
    public void assignChildEntity(final IEquipmentEntityDataHolder dataHolder) {
        // Only records a pending assignment; the child's parent reference is written to the
        // database later, in beforeSave of this owner.
        this.childEntitiesToParentEntityAssignmentSupport.addAssignment(dataHolder);
    }

    @Override
    public void removeChildEntity(final IEquipmentEntityDataHolder dataHolder) {
        // Records a pending removal that beforeSave later makes persistent by clearing the child's
        // parent reference.
        this.childEntitiesToParentEntityAssignmentSupport.removeAssignment(dataHolder);
    }

    @Override
    public List<IEquipmentEntityDataHolder> getAssignedChildEntities() {
        // Returns the assignments as currently edited, pending changes included, not the children
        // stored in the database.
        return this.childEntitiesToParentEntityAssignmentSupport.getCurrentAssignments();
    }

    @Override
    public void refreshChildEntities() {
        // Delegates to the assignment support so the child list is reloaded for this owner.
        this.childEntitiesToParentEntityAssignmentSupport.refreshAssignedObjects();
    }

    @Override
    public boolean hasChildEntity(final IEquipmentEntityDataHolder dataHolder) {
        // Checks the edited assignment list with equals-based contains, so an unsaved assignment
        // counts, unlike hasChildren, which asks the cache or database.
        return getAssignedChildEntities().contains(dataHolder);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentEntityDataHolder#getDescendantEntitiesFromCacheOrDB
     * ()
     */
    @Override
    public List<IEquipmentEntityDataHolder> getDescendantEntitiesFromCacheOrDB() {
        // Collects all descendants depth-first in pre-order. For example, if A has children B and
        // C and B has child D, the result for A is [B, D, C]. The recursion ends only when the
        // stored hierarchy has no cycle.
        final List<IEquipmentEntityDataHolder> childEntities = new ArrayList<IEquipmentEntityDataHolder>();
        getChildEntitiesFromCacheRecursively(this, childEntities);
        return childEntities;
    }

    private void getChildEntitiesFromCacheRecursively(final IEquipmentEntityDataHolder dataHolder,
            final List<IEquipmentEntityDataHolder> childEntities) {
        // The data handler comes from this holder's object type, not from the holder being
        // visited, so every descendant is wrapped by the same handler. The cast expects it to
        // return equipment entity holders.
        final IDataHandler dh = ((IMasterDataHolder)this).getObjectType().getDataHandler();
        for (final IMESS88Equipment childEntity : dataHolder.getObject().getChildrenFromCacheOrDB()) {
            final IEquipmentEntityDataHolder childEntityDataHolder = (IEquipmentEntityDataHolder) dh.getDataHolder(childEntity);
            childEntities.add(childEntityDataHolder);
            getChildEntitiesFromCacheRecursively(childEntityDataHolder, childEntities);
        }
    }

    @Override
    public Collection<IMasterDataHolder> getCurrentlyReferencedDataHolders() {
        // Merges the holders referenced by class assignments and by child assignments, then
        // returns them as a read-only list.
        final List<IMasterDataHolder> list = new ArrayList<IMasterDataHolder>();

        list.addAll(this.classesToEntityAssignmentSupport.getCurrentlyReferencedDataHolders());
        list.addAll(this.childEntitiesToParentEntityAssignmentSupport.getCurrentlyReferencedDataHolders());
        return Collections.unmodifiableList(list);
    }

    @Override
    public List<IMasterDataHolder> getRelatedObjects() {
        // Unlike getCurrentlyReferencedDataHolders, this uses the stored descendant tree from
        // cache or DB, at any depth, rather than pending child assignments.
        final List<IMasterDataHolder> relatedObjects = new ArrayList<IMasterDataHolder>();
        relatedObjects.addAll(this.classesToEntityAssignmentSupport.getRelatedObjects());
        relatedObjects.addAll(getDescendantEntitiesFromCacheOrDB());

        return Collections.unmodifiableList(relatedObjects);
    }

    @Override
    public boolean isPropertyVisible(final String propertyName) {
        // These two properties are shown in every state; all other names go to the two-argument
        // overload with false.
        if ("equipmentProperties".equals(propertyName)
                || "assignedEntityStatusGraphs".equals(propertyName)) {
            return true;
        }
        return isPropertyVisible(propertyName, false);
    }

    @Override
    protected void afterRefresh() {
        // The superclass refresh runs first, so the assignment support resets against the freshly
        // loaded object.
        super.afterRefresh();
        this.childEntitiesToParentEntityAssignmentSupport.afterRefresh();
    }

    @Override
    public boolean isChanged() {
        // For a read-only entity with a logbook, only a non-empty logbook creator counts as an
        // edit of the entity itself. Otherwise, entity and class-assignment changes count. Pending
        // child-assignment changes count in both cases.
        boolean entityOrLogbookInformationChanged;
        if ( this.isReadOnly() && this.getObject().getLogbookEnabled()) {
        	entityOrLogbookInformationChanged = !this.getObject().getLogbookCreator().isEmpty(); // use logbook creator as indicator for existing change
        } else {
            entityOrLogbookInformationChanged = super.isChanged() || classesToEntityAssignmentSupport.isChanged();
        }
        
        return entityOrLogbookInformationChanged
                || childEntitiesToParentEntityAssignmentSupport.isChanged();
    }

    /**
     * Removal is offered only for an entity that is neither a parent nor a child in the stored
     * hierarchy.
     */
    @Override
    public boolean isRemoveEnabled() {
        // remove deletion button if an entity has children or is referenced as child of an entity higher up the structure
        return super.isRemoveEnabled() && !hasChildren() && !hasParent();
    }

    /**
     * Determines if this entity <em>contains</em> child entities.
     * 
     * @return true if there is at least one child entity
     */
    @Override
    public boolean hasChildren() {
        // Asks the cache or DB, so children that are assigned but not yet saved are not counted.
        return !getObject().getChildrenFromCacheOrDB().isEmpty();
    }

    /**
     * Reads the stored parent reference, which beforeSave of another owner may have set or
     * cleared.
     */
    private boolean hasParent() {
        return getObject().getParentEntity() != null;
    }

    @Override
    protected void beforeDelete() throws MasterDataHolderException {
        super.beforeDelete();

        // Repeats the isRemoveEnabled check, so a delete that is started anyway still fails for an
        // entity with children or a parent.
        if (hasChildren() || hasParent()) {
            throw new MESActionFailedException("Cannot remove equipment entity with children");
        }
    }

    @Override
    protected void afterDelete() {
        super.afterDelete();

        // Releases any child locks left by an earlier validate of this holder.
        unlockTemporarilyLockedChildEntities();
    }

    @Override
    protected void beforeSave() {
        // The unsigned save path: with a null executor, each child is saved plainly and the merged
        // result is thrown away.
        beforeSaveWithSignature(null);
    }

    private IS88EqmSaveWithSignatureResult beforeSaveWithSignature(final IESignatureExecutor signatureExecutor) {
        if (LOGGER.isInfoEnabled())
        {
        	LOGGER.info("beforeSave(): Entity <" + this.getIdentifier() + "> has style class <" + (this.getObject().getStyleClass() != null ? this.getObject()
                .getStyleClass().getIdentifier() : "none") + ">");
        }
        
        // The superclass checks run before any child is touched, so a failure there leaves child
        // relationships unchanged.
        super.beforeSave();

        return makeTemporaryParentChildRelationshipsPersistent(signatureExecutor);
    }

    /**
     * Temporarily makes the new parent child relationships persistent so that the notion of ancestors and descendants
     * can be used in before save the validation logic.
     * 
     * 
     * @param signatureExecutor
     *            signature executor in case that a signed save should be carried out
     * 
     * @return the merged save results of the added and removed child entities
     */
    private IS88EqmSaveWithSignatureResult makeTemporaryParentChildRelationshipsPersistent(final IESignatureExecutor signatureExecutor) {
        // Added assignments are persisted before removed ones, each from a read-only snapshot copy
        // of the support's list. mergeResult accepts null, so with no changes both partial results
        // may be null.
        final IS88EqmSaveWithSignatureResult innerResultForAddingChildren = persistChangedParentChildAssignments(Collections
                .unmodifiableList(new ArrayList<IEquipmentEntityDataHolder>(childEntitiesToParentEntityAssignmentSupport
                        .getAddedAssignments())), true, signatureExecutor);
        final IS88EqmSaveWithSignatureResult innerResultForRemovingChildren = persistChangedParentChildAssignments(Collections
                .unmodifiableList(new ArrayList<IEquipmentEntityDataHolder>(childEntitiesToParentEntityAssignmentSupport
                        .getRemovedAssignments())), false, signatureExecutor);

        return IS88EqmSaveWithSignatureResult.mergeResult(innerResultForAddingChildren, innerResultForRemovingChildren);
    }

    private void releaseAndRefreshEntity(final IMasterDataHolder masterDataHolder, final IMESS88Equipment equipmentGroup,
            final IMESSignature signatureForChangedParentChildRelationships, final String comment)
            throws MESTransitionFailedException {
        // Releases the entity under the given comment and signature; the refresh then makes the
        // data holder show the new binding state.
        S88_EQUIPMENT_EXECUTION_SERVICE.releaseExc(equipmentGroup, comment, signatureForChangedParentChildRelationships);
        masterDataHolder.refresh();
    }

    private boolean entityIsBound(final IMESS88Equipment entity) {
        // An entity counts as bound when it is already identified, even if not yet bound.
        return entity.isIdentified() || entity.isBound();
    }

    private void releaseDescendantEntities(final IMESS88Equipment entity,
            final IMESSignature signatureForChangedParentChildRelationships, final String comment)
            throws MESTransitionFailedException {
        // Descendants are read from the database, not the cache. Those neither identified nor
        // bound are skipped, and each other one is released with the same signature and comment as
        // its ancestor.
        final List<IMESS88Equipment> descendants = entity.getDescendantsFromDB();

        final IDataHandler dh = ((IMasterDataHolder)this).getObjectType().getDataHandler();
        for (final IMESS88Equipment descendant : descendants) {
            if (!entityIsBound(descendant)) {
                continue;
            }

            releaseAndRefreshEntity(dh.getDataHolder(descendant), descendant,
                    signatureForChangedParentChildRelationships, comment);
        }
    }

    /**
     * An unbound entity needs nothing, so it returns at once. Otherwise the GxP context is reset
     * first, then the entity is released, then its bound descendants, and finally this owner is
     * refreshed. Failures become MESRuntimeException so they propagate out of afterSave.
     */
    private void releaseEntity(final IMasterDataHolder masterDataHolder, final IMESS88Equipment entityToBeRemoved) {
        if (!entityToBeRemoved.isBound()) {
            return;
        }

        // The runtime phase comes from the binding context of the entity being removed, not from
        // this owner.
        final IMESRtPhase rtPhase = S88_EQUIPMENT_EXECUTION_SERVICE.getBindingContext(entityToBeRemoved).getRtPhase();

        // The comment texts come from editor message keys, one per transition, and are recorded
        // with the state change.
        String comment = MDTEditorMessages.getMessage("forceResetGxPContextByMDT_Information");
        try {
            S88_EQUIPMENT_EXECUTION_SERVICE.resetGxPContextOnGroup(entityToBeRemoved, null, rtPhase, null, null, comment,
                    this.signatureForChangedParentChildRelationships);

            // release the removed entity
            comment = MDTEditorMessages.getMessage("forceUnbindByMDT_Information");
            releaseAndRefreshEntity(masterDataHolder, entityToBeRemoved, this.signatureForChangedParentChildRelationships,
                    comment);

            // release all bound descendants in the hierarchy as well
            releaseDescendantEntities(entityToBeRemoved, this.signatureForChangedParentChildRelationships, comment);

            // refresh owner to reflect new binding state
            refresh();
        } catch (final MESTransitionFailedException e) {
            throw new MESRuntimeException("Release of equipment failed: " + entityToBeRemoved.getIdentifier(), e);
        } catch (final GxpContextSetVetoException e) {
            throw new MESRuntimeException("Reset of GxP context failed for equipment: " + entityToBeRemoved.getIdentifier(),
                    e);
        }
    }

    /**
     * Refuses an entity that is already bound. The child is identified, bound and given a GxP
     * context, all in the runtime phase of this owner's binding, so it joins the binding of its
     * new parent. Each failing step throws MESRuntimeException, and later steps are not tried.
     */
    private void identifyAndBindEntity(final IMESS88Equipment entityToBeAdded) {
        if (entityToBeAdded.isBound()) {
            throw new MESRuntimeException("Entity already bound: " + entityToBeAdded.getIdentifier());
        }

        // The caller only gets here when this owner is identified or bound, so a binding context
        // is expected to exist.
        final IMESRtPhase rtPhase = S88_EQUIPMENT_EXECUTION_SERVICE.getBindingContext(this.getObject()).getRtPhase();

        // identify entity in case not done already
        String comment = MDTEditorMessages.getMessage("forceIdentificationByMDT_Information");
        try {
            S88_EQUIPMENT_EXECUTION_SERVICE.identifyEquipmentGroup(entityToBeAdded, rtPhase, false, comment,
                    this.signatureForChangedParentChildRelationships);
        } catch (final MESTransitionFailedException e) {
            throw new MESRuntimeException("Identification of equipment entity failed: " + entityToBeAdded.getIdentifier(), e);
        }

        // bind child entity to current binding of its future parent
        comment = MDTEditorMessages.getMessage("forceBindByMDT_Information");
        try {
            S88_EQUIPMENT_EXECUTION_SERVICE.bindExcGroup(entityToBeAdded, rtPhase, comment,
                    this.signatureForChangedParentChildRelationships);
        } catch (final MESTransitionFailedException e) {
            throw new MESRuntimeException("Bind of equipment entity failed: " + entityToBeAdded.getIdentifier(), e);
        }

        // set GxP context according to that of the GxP context of the new parent entity
        final IGxPContextMapService gxpContextMapService = ServiceFactory
                .getService(IGxPContextMapService.class);
        // The GxP context is built from the order step of the parent of the owner's runtime phase,
        // so the child gets the same context as its new parent.
        final GxPContextMap gxPContext = gxpContextMapService.createGxPContextForOrderStep(rtPhase.getParent().getOrderStep());
        final ExecuteInBoundContextConfiguration executeInBoundContextConfiguration = new ExecuteInBoundContextConfiguration(
                false, false, true);

        comment = MDTEditorMessages.getMessage("forceSetGxPContextByMDT_Information");
        try {
            S88_EQUIPMENT_EXECUTION_SERVICE.setGxPContextOnGroup(entityToBeAdded, rtPhase, gxPContext,
                    executeInBoundContextConfiguration, true, comment, this.signatureForChangedParentChildRelationships);
        } catch (final GxpContextSetVetoException e) {
            throw new MESRuntimeException("Identification or bind of equipment entity failed: "
                    + entityToBeAdded.getIdentifier(), e);
        }

    }

    private IS88EqmSaveWithSignatureResult persistChangedParentChildAssignments(
            final List<IEquipmentEntityDataHolder> affectedChildEntities, final boolean childrenAdded,
            final IESignatureExecutor signatureExecutor) {
        // Starts at null and merges each child's result. An empty list returns null, which the
        // merge in makeTemporaryParentChildRelationshipsPersistent accepts.
        IS88EqmSaveWithSignatureResult resultToBeReturned = null;

        for (final IEquipmentEntityDataHolder affectedChildEntity : affectedChildEntities) {
            // Each child must hold the temporary lock taken in validateChildEntities. A save that
            // was not preceded by a successful validate fails here before any child is written.
            if (null == affectedChildEntity.getLock()) {
                throw new MESRuntimeException("Equipment entity '" + affectedChildEntity + "' not locked.");
            }

            final IS88EqmSaveWithSignatureResult innerResult = makeChangedParentChildRelationshipPersistent(
                    affectedChildEntity, childrenAdded, signatureExecutor);
            resultToBeReturned = IS88EqmSaveWithSignatureResult.mergeResult(resultToBeReturned, innerResult);
            // The refresh comes after the save; without it the child holder would still show its
            // pre-save state as changed.
            affectedChildEntity.refresh(); // to reset data holder state to UNCHANGED again
        }

        return resultToBeReturned;
    }

    /**
     * Identifies and binds each added child into this owner's binding, or releases each removed
     * one. The same lock precondition as in persistChangedParentChildAssignments holds.
     */
    private void bindOrReleaseChangedParentChildAssignments(final List<IEquipmentEntityDataHolder> affectedChildEntities,
            final boolean childrenAdded) {
        for (final IEquipmentEntityDataHolder affectedChildEntity : affectedChildEntities) {
            if (null == affectedChildEntity.getLock()) {
                throw new MESRuntimeException("Equipment entity '" + affectedChildEntity + "' not locked.");
            }

            // refresh of child entity required here so that all attributes of child entity are up to date
            affectedChildEntity.refresh();
            if (childrenAdded) {
                identifyAndBindEntity(affectedChildEntity.getObject());
            } else {
                releaseEntity(this, affectedChildEntity.getObject());
            }
        }
    }

    private IS88EqmSaveWithSignatureResult makeChangedParentChildRelationshipPersistent(
            final IEquipmentEntityDataHolder affectedChildEntity, final boolean childAdded,
            final IESignatureExecutor signatureExecutor) {
        // Writes the new parent reference (this owner, or null for a removal) onto the child
        // object before the child is saved.
        affectedChildEntity.getObject().setParentEntity(childAdded ? getObject() : null);

        IS88EqmSaveWithSignatureResult resultToBeReturned = null;

        try {
            if (null != signatureExecutor) {
                // topLevel is false, so the child returns its save result without applying a
                // signature itself; the top-level owner signs the merged result.
                resultToBeReturned = affectedChildEntity.saveWithSignature(signatureExecutor, false);
            } else {
                affectedChildEntity.save();
            }

            // Each descendant of the moved child is refreshed in the current search model, because
            // its ancestry changed too.
            updateSearchModelForIndirectChildren(affectedChildEntity); // required to update hierarchy of equipment
                                                                       // entities in the simple hierarchy
        } catch (final DatasweepException e) {
            // DatasweepException becomes an unchecked exception, so it propagates through
            // beforeSave, which declares no checked exceptions.
            throw new MESRuntimeException("Error when saving child EQM entity '" + affectedChildEntity.getIdentifier()
                    + "' of parent EQM entity '" + getIdentifier() + "'", e);
        }

        return resultToBeReturned;
    }

    private void updateSearchModelForIndirectChildren(final IEquipmentEntityDataHolder affectedChildEntity) {
        for (final IEquipmentEntityDataHolder dataHolderForIndirectlyAffectedChild : affectedChildEntity
                .getDescendantEntitiesFromCacheOrDB()) {
            MDTEditorMasterController.getInstance().refreshObjectIfPresentInCurrentSearchModel(
                    dataHolderForIndirectlyAffectedChild);
        }
    }

    @Override
    public String getAccessPrivilegeForSaveInReadOnlyMode()
    {
    	// The name of the access privilege that saving this entity in read-only mode requires.
    	return "MDT_Signature_EqEntity_SaveInReadOnlyMode";
    }
    
    @Override
    protected void afterSave() {
        // Everything below runs after the owner itself is saved.
        super.afterSave();

        // make a copy of lists because they will be cleared later on in call to
        // handleAssignmentsAfterSave()
        final List<IEquipmentEntityDataHolder> addedEntities = Collections
                .unmodifiableList(new ArrayList<IEquipmentEntityDataHolder>(this.childEntitiesToParentEntityAssignmentSupport
                        .getAddedAssignments()));
        final List<IEquipmentEntityDataHolder> removedEntities = Collections
                .unmodifiableList(new ArrayList<IEquipmentEntityDataHolder>(this.childEntitiesToParentEntityAssignmentSupport
                        .getRemovedAssignments()));

        // The refresh must come before the bound check, so binding decisions use this entity's
        // current state.
        refresh(); // reload parent entity with all current attributes including locked state

        // When this owner is neither identified nor bound, children keep only their new parent
        // reference and no binding changes are made.
        if (entityIsBound(getObject()))
        {
        	bindOrReleaseChangedParentChildAssignments(addedEntities, true);
        	bindOrReleaseChangedParentChildAssignments(removedEntities, false);
        }
        
        // Called last, since the snapshots above must be taken before it runs.
        this.childEntitiesToParentEntityAssignmentSupport.handleAssignmentsAfterSave();
    }

    @Override
    public boolean needsSignatureForSave() {
        // A read-only owner always needs a signature. Otherwise one is needed only when at least
        // one added or removed child is read-only. For example, adding two children, one of them
        // read-only, gives true.
        if (this.isReadOnly()) {
            return true;
        }
        final List<IEquipmentEntityDataHolder> changedParentChildAssignments = new ArrayList<IEquipmentEntityDataHolder>();
        changedParentChildAssignments.addAll(this.childEntitiesToParentEntityAssignmentSupport.getAddedAssignments());
        changedParentChildAssignments.addAll(this.childEntitiesToParentEntityAssignmentSupport.getRemovedAssignments());

        boolean signatureNeeded = false;
        for (final IEquipmentEntityDataHolder assignedDataHolder : changedParentChildAssignments) {
            if (assignedDataHolder.isReadOnly()) {
                signatureNeeded = true;
                break;
            }
        }
        return signatureNeeded;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentEntityDataHolder#saveWithSignature(com.talvaria.mes.commons
     * .deviation.ifc.IESignatureExecutor, boolean)
     */
    @SuppressWarnings({"serial", "rawtypes", "unchecked"})
	@Override
    public IS88EqmSaveWithSignatureResult saveWithSignature(final IESignatureExecutor signatureExecutor, final boolean topLevel)
            throws DatasweepException {
        // Runs inside one transaction, in this order: beforeSave persists child relationships and
        // collects their results, the owner is saved, the two results are merged, a top-level call
        // signs the merged result, and afterSave binds or releases children with that signature.
        // It returns only the owner's own result.
        final Callable callable = new Callable<IS88EqmSaveWithSignatureResult>() {
            @Override
            public IS88EqmSaveWithSignatureResult call() throws DatasweepException {
            	final IS88EqmSaveWithSignatureResult resultBeforeSave = beforeSaveWithSignature(signatureExecutor);
                final IS88EqmSaveWithSignatureResult resultOwnerEntity = EquipmentEntityDataHolder.this.getObject()
                        .saveWithSignature(); // save is done after beforeSave() was called

                // Merge result for return value
                final IS88EqmSaveWithSignatureResult resultToBeReturned = IS88EqmSaveWithSignatureResult.mergeResult(
                		resultBeforeSave, resultOwnerEntity);

                if (topLevel) {
                	// Only the top-level call stores a signature; a child saved with topLevel
                	// false leaves the field null and just contributes its result.
                	EquipmentEntityDataHolder.this.signatureForChangedParentChildRelationships = resultToBeReturned
                            .save(signatureExecutor);
                }
                EquipmentEntityDataHolder.this.afterSave();

                return resultOwnerEntity;
            }
        };

        IS88EqmSaveWithSignatureResult resultToBeReturned = null;

        // Stays true only when the transactional call returns normally; it decides how
        // saveCompleted treats the children.
        boolean saveSuccess = true;
        // Bulk-change mode brackets the whole transaction and is always ended in finally.
        MDTEditorMasterController.getInstance().beginBulkChange();
        try {
            resultToBeReturned = (IS88EqmSaveWithSignatureResult) TransactionInterceptor.callInTransactionImpl(callable);
        } catch (final DatasweepException ex) {
            saveSuccess = false;
            throw ex;
        } catch (final Exception ex) {
            saveSuccess = false;
            throw new MESRuntimeException(ex);
        } finally {
            MDTEditorMasterController.getInstance().endBulkChange();
            // Runs on success and on failure, so child locks are always released and the stored
            // signature is always cleared.
            saveCompleted(saveSuccess);
        }

        // notify observers (lists) that the status of the object has changed
        fireKeyedStatusEvent(1);

        return resultToBeReturned;
    }

    @Override
    public void saveCompleted(final boolean saveSuccess) {
        // The superclass handling runs first, then the children are refreshed with the outcome and
        // unlocked, and the signature is reset last.
        super.saveCompleted(saveSuccess);

        handleChildEntitiesOnSaveCompleted(saveSuccess);

        // reset signature used for modifying parent child relationships with appropriate signature
        this.signatureForChangedParentChildRelationships = null;
    }

    private void handleChildEntitiesOnSaveCompleted(final boolean saveSuccess) {
        refreshChildEntitiesAfterSave(saveSuccess);

        unlockTemporarilyLockedChildEntities();
    }

    private void refreshChildEntitiesAfterSave(final boolean saveSuccess) {
        // The success flag lets the assignment support decide how to reload its children after the
        // owner's save.
        this.childEntitiesToParentEntityAssignmentSupport.refreshAssignedObjectsAfterSaveOfOwnerCompleted(saveSuccess);
    }

    @Override
    public List<IValidationMessage> validate() {
        // The child checks are appended to the superclass messages, so one list reports both.
        final List<IValidationMessage> result = super.validate();

        result.addAll(validateChildEntities());

        return result;
    }

    private List<IValidationMessage> validateChildEntities() {
        final List<IValidationMessage> resultOfValidatingChildEntities = new ArrayList<IValidationMessage>();

        // Locks every added and removed child for the save, and adds a message to the same list
        // for each child that cannot be locked. Only children that this call locked for detailed
        // validation are checked below.
        this.childEntitiesToParentEntityAssignmentSupport
                .lockAddedAndRemovedAssignmentsTemporarilyForSaveOfOwner(resultOfValidatingChildEntities);

        for (final IEquipmentEntityDataHolder addedChildEntity : this.childEntitiesToParentEntityAssignmentSupport
                .getAddedAssignments()) {
            if (this.childEntitiesToParentEntityAssignmentSupport.isLockedForDetailedValidation(addedChildEntity)) {
                validateAddingChildEntity(addedChildEntity, resultOfValidatingChildEntities);
            }
        }

        for (final IEquipmentEntityDataHolder removedChildEntity : this.childEntitiesToParentEntityAssignmentSupport
                .getRemovedAssignments()) {
            if (this.childEntitiesToParentEntityAssignmentSupport.isLockedForDetailedValidation(removedChildEntity)) {
                validateRemovingChildEntity(removedChildEntity, resultOfValidatingChildEntities);
            }
        }

        // Unlock child entities directly after validation if validation was not successful
        // otherwise they will be unlocked after save of current EQM entity is finished
        if (!resultOfValidatingChildEntities.isEmpty()) {
            unlockTemporarilyLockedChildEntities();
        }

        return resultOfValidatingChildEntities;
    }

    private void validateAddingChildEntity(final IEquipmentEntityDataHolder childEntityToBeAdded,
            final List<IValidationMessage> validationMessages) {
        // Adding is valid when the child accepts this entity as its parent. Otherwise an
        // EQM_PARENT_ENTITY_ALREADY_EXISTS error is recorded, with the child's and this owner's
        // identifiers.
        if (childEntityToBeAdded.getObject().isParentEntityAllowed(this.getObject())) {
            // ok no further validation needed in this case
            return;
        }

        ValidationMessageUtils.addValidationResultToValidationMessages(
                new EquipmentParentChildEntityRelationshipValidationErrorResult(
                        EquipmentValidationErrorResult.EqmValidationFailureType.EQM_PARENT_ENTITY_ALREADY_EXISTS, childEntityToBeAdded.getObject(),
                        this.getObject()), validationMessages, "InvalidParentChildEntityRelationship_ErrorMsg",
                childEntityToBeAdded.getIdentifier(), this.getIdentifier());
    }

    private void validateRemovingChildEntity(final IEquipmentEntityDataHolder childEntityToBeRemoved,
            final List<IValidationMessage> validationMessages) {
        // Removing is valid only if the child still has a parent in the database after its
        // ancestor references are reloaded; otherwise an EQM_CHILD_ALREADY_HAS_NO_PARENT error is
        // recorded.
        childEntityToBeRemoved.getObject().refreshAncestorReferences(); // required to get "real" parent from DB for
                                                                        // validation
                                                                        // purpose

        if (!childEntityToBeRemoved.getObject().isChildEntity()) {
            // error: cannot remove a child if it does not have a parent in real DB

            ValidationMessageUtils.addValidationResultToValidationMessages(
                    new EquipmentParentChildEntityRelationshipValidationErrorResult(
                            EquipmentValidationErrorResult.EqmValidationFailureType.EQM_CHILD_ALREADY_HAS_NO_PARENT, childEntityToBeRemoved.getObject(),
                            this.getObject()), validationMessages, "ChildAlreadyHasNoParent_ErrorMsg",
                    childEntityToBeRemoved.getIdentifier(), this.getIdentifier());
        }
    }

    private void unlockTemporarilyLockedChildEntities() {
        // Releases the locks taken during validation; called after delete, after a failed
        // validation, after mass-change validation, and when a save completes.
        this.childEntitiesToParentEntityAssignmentSupport.unlockTemporarilyLockedAssignedObjects();
    }

    @Override
    public List validateForMassChange() {
        // Unlike validate, this unlocks the children whether or not validation succeeds.
        final List<IValidationMessage> result = super.validateForMassChange();

        result.addAll(validateChildEntities());

        unlockTemporarilyLockedChildEntities();

        return result;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.talvaria.mes.apps.masterdata.impl.frame.print.IBarcodeSupportingDataHolder#getBarcode()
     */
    @Override
    public String getBarcode() {
        // Taken directly from the equipment object.
        return this.getObject().getBarcode();
    }

    public void setDeepRefreshOfDescendants(final boolean deepRefreshOfChildren) {
        // Only turning deep refresh on is logged; either value is passed on to the assignment
        // support.
        if (deepRefreshOfChildren) {
            LOGGER.info("perform deep refresh of entity " + getIdentifier());
        }
        this.childEntitiesToParentEntityAssignmentSupport.setDeepRefreshOfDescendants(deepRefreshOfChildren);
    }

    @Override
    public void destruct() {
        // A second call returns at once. The assignment support and signature are cleared before
        // the superclass tears down the rest.
        if (wasDestructed()) {
            return;
        }

        this.childEntitiesToParentEntityAssignmentSupport.destruct();
        this.childEntitiesToParentEntityAssignmentSupport = null;

        this.signatureForChangedParentChildRelationships = null;

        super.destruct();
    }
}
