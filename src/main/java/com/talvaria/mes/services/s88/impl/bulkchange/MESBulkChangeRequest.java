/*
 * Models a bulk change request that replaces old building blocks with new ones across S88
 * structures. The generated superclass stores the request's own columns, and this class keeps two
 * child collections: ordered bulk change definitions, which are old/new building block pairs, and
 * replacement targets, which are the structures to be changed. Both collections load lazily from
 * filters on first access, report element changes through the request's property change support,
 * and are saved or deleted together with the request. Mutating methods first check isEditable,
 * which combines a force-read-only flag with the status manager. The checkConsistency methods
 * validate a candidate old/new pair against each other, the request-wide level and system flag,
 * and the other definitions, returning an error code or null.
 */
package com.talvaria.mes.services.s88.impl.bulkchange;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.StateProxy;
import com.datasweep.compatibility.client.TransitionReturnData;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.objects.MESPropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.objects.dependent.ATObjectListForwardingChangeEvents;
import com.talvaria.mes.commons.base.ifc.utility.AppConfigurationUtility;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.versioning.ifc.fsm.StatusControlledObjectManager;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.S88StructureType;
import com.talvaria.mes.services.s88.ifc.bulkchange.ChangeRequestComparisonBaselineHandling;
import com.talvaria.mes.services.s88.ifc.bulkchange.IBBStructureHeader;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeDefinition;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeDefinitionFilter;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeTarget;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeTargetFilter;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureHeader;
import com.talvaria.mes.services.s88.ifc.bulkchange.ReplacementStatus;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockTargetStatus;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockUsageType;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.impl.bulkchange.generated.MESGeneratedBulkChangeRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MESBulkChangeRequest extends MESGeneratedBulkChangeRequest implements IMESBulkChangeRequest
{
    private static final Log LOGGER = LogFactory.getLog(MESBulkChangeRequest.class);
    
    /**
     * Null until first read through initBulkChangeDefinitionsIfNecessary. Each element's list
     * index is expected to equal its stored position; the add and remove methods keep positions
     * contiguous from 0.
     */
    private ATObjectListForwardingChangeEvents<IMESBulkChangeDefinition> bulkChangeDefinitions;
    /**
     * Null until first read through initReplacementTargetsIfNecessary; refresh sets it back to
     * null so the next access reloads it.
     */
    private ATObjectListForwardingChangeEvents<IMESBulkChangeTarget> replacementTargets;
    
    /**
     * When true, isEditable returns false whatever the status manager reports; it is changed only
     * through setForceReadOnly.
     */
    private boolean forceReadOnly;
    
    /**
     * Builds a new request. createStatusManager passes getS88ProcessingType to the manager, so the
     * processing type is set before the status manager is initialized. Comparison baseline
     * handling starts as UPDATE.
     */
    public MESBulkChangeRequest(String identifier, S88ProcessingType processEngine)
    {
	setIdentifier(identifier);
	setS88ProcessingType(processEngine);
	setComparisonBaselineHandling(ChangeRequestComparisonBaselineHandling.UPDATE);
	
	initStatusManagerWithNewStateProxy();
    }

    /**
     * Loads an existing request by index and initializes the status manager from the current state
     * proxy, unlike the constructors for new requests and copies, which create a new one.
     */
    public MESBulkChangeRequest(long anIndex)
    {
	super(anIndex);
	
	initStatusManagerWithCurrentStateProxy();
    }

    /**
     * Same as the index constructor, but the request is built from an already fetched row.
     */
    public MESBulkChangeRequest(ATRow aRow)
    {
	super(aRow);
	
	initStatusManagerWithCurrentStateProxy();
    }
    
    /**
     * Used by createCopy: the superclass copies the source's columns, then the copy gets its own
     * identifier and a new state proxy. Definitions and targets are not copied here; createCopy's
     * deep-copy helpers add them afterwards.
     */
    protected MESBulkChangeRequest(MESBulkChangeRequest sourceBCR, String newIdentifier)
    {
	super(sourceBCR);
	
	setIdentifier(newIdentifier);
	
	initStatusManagerWithNewStateProxy();
    }

    /**
     * Do not call this constructor!!
     *
     */
    public MESBulkChangeRequest()
    {
	// Identifier, processing type and status manager all stay unset; the only effect is this log
	// entry.
	LOGGER.info("Called illegal constructor 'MESBulkChangeRequest'.");
    }
    
    protected StateProxy createStateProxy()
    {
	return BulkChangeRequestStatusManager.createStateProxy();
    }

    /**
     * Builds the manager from the state proxy and the current processing type; getStatusManager
     * casts to this concrete type.
     */
    protected StatusControlledObjectManager createStatusManager(StateProxy stateProxy)
    {
	return new BulkChangeRequestStatusManager(stateProxy, getS88ProcessingType());
    }

    /**
     * The cast expects the manager built by createStatusManager; an override of that method must
     * return a BulkChangeRequestStatusManager, or this getter throws ClassCastException.
     */
    @Override
    protected BulkChangeRequestStatusManager getStatusManager()
    {
	return (BulkChangeRequestStatusManager) super.getStatusManager();
    }

    public S88ProcessingType getS88ProcessingType()
    {
        // The processing type is stored as a Long column. longValue is called on it directly, so
        // the column must be set.
        return S88ProcessingType.valueOf(super.getProcessingType().longValue());
    }

    public final void setS88ProcessingType(S88ProcessingType processingType)
    {
	// Stores the enum's long value; a null argument throws NullPointerException.
	super.setProcessingType(processingType.longValue());
    }

    @Override
    public Long getBaselineHandling()
    {
        return super.getBaselineHandling();
    }

    @Override
    public void setBaselineHandling(Long baselineHandling)
    {
	super.setBaselineHandling(baselineHandling);
    }
    
    public ChangeRequestComparisonBaselineHandling getComparisonBaselineHandling()
    {
        // Typed view of the same column that getBaselineHandling returns raw;
        // setComparisonBaselineHandling writes it.
        return ChangeRequestComparisonBaselineHandling.valueOf(super.getBaselineHandling());
    }

    public final void setComparisonBaselineHandling(ChangeRequestComparisonBaselineHandling comparisonBaselineHandling)
    {
	super.setBaselineHandling(comparisonBaselineHandling.longValue());
    }

    @Override
    public final Long getNewCBBKey()
    {
        return super.getNewCBBKey();
    }

    @Override
    public final String getNewCBBName()
    {
        return super.getNewCBBName();
    }

    @Override
    public final String getNewCBBRevision()
    {
        return super.getNewCBBRevision();
    }

    /**
     * Renames the generated accessor. The request-level new and old CBB columns are read by
     * loadOldBulkChangeDefinition when no definition rows exist.
     */
    public AccessPrivilege getNewCBBAccessPrivilegeConfidentialObject()
    {
	return getNewAccPrvConfidentObj();
    }

    @Override
    public final Long getOldCBBKey()
    {
        return super.getOldCBBKey();
    }

    @Override
    public final String getOldCBBName()
    {
        return super.getOldCBBName();
    }

    @Override
    public final String getOldCBBRevision()
    {
        return super.getOldCBBRevision();
    }

    public AccessPrivilege getOldCBBAccessPrivilegeConfidentialObject()
    {
	return getOldAccPrvConfidentObj();
    }
    
    @Override
    public final HierarchyLevel getLevelOfReplacement()
    {
        // The level is stored as the enum constant's name. Null stays null, and a stored name that
        // is not a HierarchyLevel constant makes valueOf throw IllegalArgumentException.
        String level = getReplacementLevel();
        return level != null ? HierarchyLevel.valueOf(level) : null;
    }
    
    public void setLevelOfReplacement(HierarchyLevel levelOfReplacement)
    {
	// Throws IllegalStateException on a non-editable request. removeBulkChangeDefinition and both
	// structure header setters reach this call, so they fail the same way.
	assertThisRequestIsEditable();
	
	setReplacementLevel(levelOfReplacement != null ? levelOfReplacement.name() : null);
    }

    /**
     * Guard shared by the mutating methods; it throws IllegalStateException instead of returning a
     * flag.
     */
    private void assertThisRequestIsEditable()
    {
	if (!isEditable())
	{
	    throw new IllegalStateException("request is not editable");
	}
    }

    @Override
    public final String getReplacementLevel()
    {
        return super.getReplacementLevel();
    }
    
    public boolean isBBReplacementTypeKnown()
    {
	// A null flag means no definition has set the type yet. removeBulkChangeDefinition resets it
	// to null when the last definition is removed.
	return getIsSBBReplacement() != null;
    }

    @Override
    public boolean isSystemBBReplacement()
    {
	// An unknown type counts as no system building block replacement, which also avoids unboxing a
	// null Boolean.
	return isBBReplacementTypeKnown() ? getIsSBBReplacement() : false;
    }

    @Override
    public Boolean getIsSBBReplacement()
    {
        return super.getIsSBBReplacement();
    }

    @Override
    public List<IMESBulkChangeDefinition> getBulkChangeDefinitions()
    {
	initBulkChangeDefinitionsIfNecessary();
	return bulkChangeDefinitions.elements();
    }

    /**
     * Element observation starts only if the request is editable at load time.
     * applyStatusTransitionWithoutFiringEvents later starts or stops it when editability changes.
     */
    private void initBulkChangeDefinitionsIfNecessary()
    {
	if (bulkChangeDefinitions == null)
	{
	    List<IMESBulkChangeDefinition> definitions = loadBulkChangeDefinitions();
	    bulkChangeDefinitions = new ATObjectListForwardingChangeEvents<IMESBulkChangeDefinition>(getPropertyChangeSupport(), 
	    			"bulkChangeDefinitions", definitions);
	    
	    if (isEditable())
	    {
		bulkChangeDefinitions.startObservingPropertyChangesOfElements();
	    }
	}
    }

    private List<IMESBulkChangeDefinition> loadBulkChangeDefinitions()
    {
	// A new request has nothing stored, so an empty list is returned without querying.
	if (isNew())
	{
	    return Collections.emptyList();
	}
	else
	{
	    IMESBulkChangeDefinitionFilter filter = new MESBulkChangeDefinitionFilter();
	    try
	    {
		// Reads this request's definitions ordered by the X_position column. A DatasweepException
		// is wrapped in MESRuntimeException with its cause kept.
		filter.forBulkChangeRequestEqualTo(this);
		filter.addOrderATColumnBy("X_position", (short) 1);
		List<IMESBulkChangeDefinition> resultList = filter.getFilteredObjects();

		// When no definition rows exist but a replacement level is stored, the request's own old
		// and new CBB columns are turned into one definition, so such a request still exposes its
		// pair.
		if (resultList.isEmpty() && getReplacementLevel() != null)
		{
		    loadOldBulkChangeDefinition(resultList);
		}
		return resultList;
	    }
	    catch (DatasweepException e)
	    {
		throw new MESRuntimeException(e);
	    }
	}
    }
    
    /**
     * Builds at most one definition, at position 0. New-side fields are copied when the new CBB
     * key is set, old-side fields when the old CBB key is set, and both go onto the same object
     * when both keys exist. With neither key the list is left unchanged. Each side that is filled
     * gets the default usage-type bit set.
     */
    private void loadOldBulkChangeDefinition(List<IMESBulkChangeDefinition> resultList)
    {
	IMESBulkChangeDefinition definition = null;

	if (super.getNewCBBKey() != null)
	{
	    definition = new MESBulkChangeDefinition();
	    definition.setBulkChangeRequest(this);
	    definition.setNewBBKey(super.getNewCBBKey());
	    definition.setNewBBName(super.getNewCBBName());
	    definition.setNewBBRevision(super.getNewCBBRevision());
	    definition.setNewBBStatus(super.getNewCBBStatus());
	    definition.setNewAccPrvConfidentObj(super.getNewAccPrvConfidentObj());
	    definition.setNewAllowedUsageTypes(BuildingBlockUsageType.getDefaultBitSet());
	}

	if (super.getOldCBBKey() != null)
	{
	    if (definition == null)
	    {
		definition = new MESBulkChangeDefinition();
		definition.setBulkChangeRequest(this);
	    }
	    definition.setOldBBKey(super.getOldCBBKey());
	    definition.setOldBBName(super.getOldCBBName());
	    definition.setOldBBRevision(super.getOldCBBRevision());
	    definition.setOldBBStatus(super.getOldCBBStatus());
	    definition.setOldAccPrvConfidentObj(super.getOldAccPrvConfidentObj());
	    definition.setOldAllowedUsageTypes(BuildingBlockUsageType.getDefaultBitSet());
	}

	if (definition != null)
	{
	    definition.setPosition(0L);
	    resultList.add(definition);
	}
    }
    
    /**
     * The position equals the current list size, so positions stay 0..n-1; with three definitions,
     * the new one gets position 3. The request reference is not set here; the structure header
     * setters set it when they receive a non-null header.
     */
    public IMESBulkChangeDefinition addBulkChangeDefinition()
    {
	assertThisRequestIsEditable();
	
	initBulkChangeDefinitionsIfNecessary();
	
	MESBulkChangeDefinition definition = new MESBulkChangeDefinition();
	definition.setPosition((long) bulkChangeDefinitions.size());
	bulkChangeDefinitions.add(definition);

	return definition;
    }

    @Override
    public IMESBulkChangeDefinition addCopyOfBulkChangeDefinition(IMESBulkChangeDefinition bulkChangeDefinition)
    {
	assertThisRequestIsEditable();
	initBulkChangeDefinitionsIfNecessary();
	
	// The argument must be a MESBulkChangeDefinition, otherwise the cast throws
	// ClassCastException. The copy is reattached to this request and appended with the next free
	// position, so createCopy renumbers definitions in iteration order.
	MESBulkChangeDefinition definition = new MESBulkChangeDefinition((MESBulkChangeDefinition) bulkChangeDefinition);
	definition.setBulkChangeRequest(this);
	definition.setPosition((long) bulkChangeDefinitions.size());
	bulkChangeDefinitions.add(definition);
	
	return definition;
    }
    
    public void removeBulkChangeDefinition(int position)
    {
	assertThisRequestIsEditable();

	initBulkChangeDefinitionsIfNecessary();
	// position serves as the list index here and as the stored value in the loop below, which
	// holds only while positions mirror list order.
	bulkChangeDefinitions.remove(position);

	// now we have to adjust all positions of all bulk change definitions
	for (IMESBulkChangeDefinition bulkChangeDefinition : bulkChangeDefinitions.elements())
	{
	    // Closes the gap left by the removal. With positions 0, 1, 2 and 3, removing 1 turns the
	    // remaining 2 and 3 into 1 and 2.
	    if (bulkChangeDefinition.getPosition() > position)
	    {
		bulkChangeDefinition.setPosition(bulkChangeDefinition.getPosition() - 1L);
	    }
	}

	// With no definitions left, the level and system flag are cleared, so the next non-null header
	// given to a structure header setter defines them again.
	if (bulkChangeDefinitions.isEmpty())
	{
	    // all definitions are deleted, so reset the replacement level & is system level
	    this.setLevelOfReplacement(null);
	    this.setIsSBBReplacement(null);
	}
    }

    @Override
    public List<IMESBulkChangeTarget> getTargets()
    {
	initReplacementTargetsIfNecessary();
	return replacementTargets.elements();
    }

    /**
     * Lazy load with the same observation rule as the definitions, reported under the property
     * name "targets".
     */
    private void initReplacementTargetsIfNecessary()
    {
	if (replacementTargets == null)
	{
	    List<IMESBulkChangeTarget> targets = loadReplacementTargets();
	    replacementTargets = new ATObjectListForwardingChangeEvents<IMESBulkChangeTarget>(
			getPropertyChangeSupport(), "targets", targets);

	    if (isEditable())
	    {
		replacementTargets.startObservingPropertyChangesOfElements();
	    }
	}
    }

    private List<IMESBulkChangeTarget> loadReplacementTargets()
    {
	List<IMESBulkChangeTarget> result;
	if (isNew())
	{
	    result = Collections.emptyList();
	}
	else
	{
	    IMESBulkChangeTargetFilter targetFilter = new MESBulkChangeTargetFilter();
	    try
	    {
		targetFilter.forBulkChangeRequestEqualTo(this);
		result = targetFilter.getFilteredObjects();
	    }
	    catch (DatasweepException e)
	    {
		// Unlike the definition loader, this wraps only the exception's message, and no sort order
		// is requested.
		throw new MESRuntimeException(e.getMessage());
	    }
	}
	return result;
    }
    
    public List<IMESBulkChangeTarget> getTargetsTriggeredByUser()
    {
	// Returns a read-only snapshot. Together with getSideEffectTargets, this splits getTargets by
	// isTriggeredByUser, so each target falls in exactly one of the two lists.
	List<IMESBulkChangeTarget> result = new ArrayList<IMESBulkChangeTarget>();
	for (IMESBulkChangeTarget target : getTargets())
	{
	    if (target.isTriggeredByUser())
	    {
		result.add(target);
	    }
	}
	return Collections.unmodifiableList(result);
    }

    public List<IMESBulkChangeTarget> getSideEffectTargets()
    {
	List<IMESBulkChangeTarget> result = new ArrayList<IMESBulkChangeTarget>();
	for (IMESBulkChangeTarget target : getTargets())
	{
	    if (!target.isTriggeredByUser())
	    {
		result.add(target);
	    }
	}
	return Collections.unmodifiableList(result);
    }

    /**
     * Finds a target within {@link #getTargets()} that represents the old structure of the given {@code structureHeader}.
     * 
     * @param structureHeader represents the old structure
     * @return the target for the given structure or {@code null} if not found
     */
    public IMESBulkChangeTarget getTargetForStructure(IS88StructureHeader structureHeader)
    {
	// Linear search comparing each target's old header with describesSameStructure; the first
	// match is returned.
	for (IMESBulkChangeTarget target : getTargets())
	{
	    if (target.getOldHeaderOfOriginalStructure().describesSameStructure(structureHeader))
	    {
		return target;
	    }
	}
	return null;
    }
    
    public boolean containsTargetForStructure(IS88StructureHeader structureHeader)
    {
	return getTargetForStructure(structureHeader) != null;
    }

    @Override
    public IMESBulkChangeTarget addTarget(IS88StructureHeader structureHeader, boolean triggeredByUser)
    {
	assertThisRequestIsEditable();
	
	// Besides finding a match, this call loads the targets through getTargets, which the add below
	// needs because replacementTargets is null before first access.
	IMESBulkChangeTarget target = getTargetForStructure(structureHeader);
	
	if (target == null)
	{
	    // New targets start with status TO_BE_DONE and this request as owner.
	    target = createBulkChangeTarget(structureHeader);
	    target.setTriggeredByUser(triggeredByUser);
	    
	    replacementTargets.add(target);
	}
	else
	{
	    target.setHeaderOfOriginalTargetStructure(structureHeader);
	    // The header is replaced either way, but the user flag can only be raised. An existing
	    // side-effect target added with true becomes user-triggered; a user-triggered target added
	    // again with false stays user-triggered.
	    target.setTriggeredByUser(triggeredByUser || target.isTriggeredByUser());
	}
	return target;
    }

    /**
     * Creates a {@link IMESBulkChangeTarget} for this request with the given {@link IS88StructureHeader}. The
     * replacement status of the new target is {@link ReplacementStatus#TO_BE_DONE}.
     *
     */
    private IMESBulkChangeTarget createBulkChangeTarget(IS88StructureHeader structureHeader)
    {
	IMESBulkChangeTarget target = new MESBulkChangeTarget();
	target.setBulkChangeRequest(this);
	target.setHeaderOfOriginalTargetStructure(structureHeader);
	target.setReplacementStatus(ReplacementStatus.TO_BE_DONE);
	return target;
    }

    /**
     * @param target that will be removed
     * @return {@code true} if the target could be removed, otherwise {@code false}
     */
    public boolean removeTarget(IMESBulkChangeTarget target)
    {
	// Editability is checked before the lazy load, so a read-only request throws even if the
	// target is absent.
	assertThisRequestIsEditable();
	
	initReplacementTargetsIfNecessary();
	return replacementTargets.remove(target);
    }

    /**
     * Removes a target that represents the old structure of the given {@code structureHeader}.
     * 
     * @param structureHeader represents the old structure
     * @return {@code true} if a target was found that can be removed, otherwise {@code false}
     * @see #getTargetForStructure(IS88StructureHeader)
     */
    public boolean removeTarget(IS88StructureHeader structureHeader)
    {
	IMESBulkChangeTarget target = getTargetForStructure(structureHeader);
	// When no target matches, false is returned before the editability check in
	// removeTarget(IMESBulkChangeTarget) is reached.
	return target != null ? removeTarget(target) : false;
    }

    /**
     * Removes all targets that represents the old structures of the given {@code structureHeaders}.
     * 
     * @param structureHeaders represents the old structures
     * @see #getTargetForStructure(IS88StructureHeader)
     */
    public void removeTargetsForStructures(Collection<? extends IS88StructureHeader> structureHeaders)
    {
	for (IS88StructureHeader structureHeader : structureHeaders)
	{
	    removeTarget(structureHeader);
	}
    }

    /**
     * Removes all targets at the moment.
     */
    public void removeAllTargets()
    {
	// Iterates over a copy because each removeTarget call shrinks the live target list.
	for (IMESBulkChangeTarget target : new ArrayList<IMESBulkChangeTarget>(getTargets()))
	{
	    removeTarget(target);
	}
    }

    /**
     * For each given header that matches a target through describesSameStructure, the target's
     * stored header is replaced when it is not equal to the given one, and that target is
     * returned. Headers without a matching target are ignored.
     */
    public List<IMESBulkChangeTarget> refreshTargetsForStructures(Collection<? extends IS88StructureHeader> structureHeaders)
    {
	assertThisRequestIsEditable();
	
	List<IMESBulkChangeTarget> changedTargets = new ArrayList<IMESBulkChangeTarget>();
	
	for (IS88StructureHeader structureHeader : structureHeaders)
	{
	    IMESBulkChangeTarget target = getTargetForStructure(structureHeader);
	    if (target != null)
	    {
		// notEqual uses equals, which is stricter than the describesSameStructure match used to
		// find the target. A header for the same structure that differs in other fields therefore
		// triggers the update.
		if (ObjectUtils.notEqual(target.getOldHeaderOfOriginalStructure(), structureHeader))
		{
		    target.setHeaderOfOriginalTargetStructure(structureHeader);
		    changedTargets.add(target);
		}
	    }
	}
	
	return changedTargets;
    }

    public List<IS88StructureHeader> getStructureHeadersOfTargets(List<IMESBulkChangeTarget> targets)
    {
	// Returns the old headers in the same order as the given targets, in a new mutable list that
	// setSideEffects edits in place.
	List<IS88StructureHeader> headers = new ArrayList<IS88StructureHeader>(targets.size());
	
	for (IMESBulkChangeTarget target : targets)
	{
	    headers.add(target.getOldHeaderOfOriginalStructure());
	}
	
	return headers;
    }

    /**
     * Makes the side-effect targets match the given headers and leaves user-triggered targets
     * alone. For example, with side effects A and B and an argument of B and C, A is removed, B is
     * kept and C is added with triggeredByUser false.
     */
    public void setSideEffects(Collection<? extends IS88StructureHeader> targetStructureHeaders)
    {
	List<IS88StructureHeader> targetsToRemove = getStructureHeadersOfTargets(getSideEffectTargets());

	// removeAll compares headers with equals, not describesSameStructure.
	targetsToRemove.removeAll(targetStructureHeaders);
	
	removeTargetsForStructures(targetsToRemove);

	for (IS88StructureHeader structureHeader : targetStructureHeaders)
	{
	    // A structure that already has a target, including a user-triggered one, is not added
	    // again, so its flag is kept.
	    if (!containsTargetForStructure(structureHeader))
	    {
		addTarget(structureHeader, false);
	    }
	}
    }

    /**
     * Returns the structure of the old BB which shall be replaced.
     * 
     * @param position position from which the information should be returned.
     * 
     * @return the structure header of the old bb which should be replaced, or null if there is no bulk change
     *         definition at the given position.
     */
    public IBBStructureHeader getStructureHeaderOfOldBB(int position)
    {
	IBBStructureHeader oldBB = null;

	initBulkChangeDefinitionsIfNecessary();

	// Positions at or beyond the size yield null. There is no lower bound check, so a negative
	// position reaches List.get and throws.
	if (bulkChangeDefinitions.size() > position)
	{
	    oldBB = getBulkChangeDefinitions().get(position).getStructureHeaderForOldBB();
	}

	return oldBB;
    }

    public void setStructureHeaderOfOldBB(int position, IBBStructureHeader newBBStructureHeaderValue)
    {
	assertThisRequestIsEditable();
	
	initBulkChangeDefinitionsIfNecessary();

	// position may run from 0 to size inclusive, and size appends a definition. With two
	// definitions, position 2 adds a third and position 3 throws IllegalArgumentException.
	if (position < 0 || position > bulkChangeDefinitions.size())
	{
	    throw new IllegalArgumentException("Postion out of range!");
	}

	IMESBulkChangeDefinition bulkChangeDefinition;
	if (position == bulkChangeDefinitions.size())
	{
	    // add a new one
	    bulkChangeDefinition = addBulkChangeDefinition();
	}
	else
	{
	    bulkChangeDefinition = getBulkChangeDefinitions().get(position);
	}

	// Read before any field changes, so the indexed property change fired at the end carries the
	// previous header.
	IBBStructureHeader oldValue = bulkChangeDefinition.getStructureHeaderForOldBB();
	
	if (newBBStructureHeaderValue != null)
	{
	    // Reattaches the definition, which addBulkChangeDefinition leaves without a request.
	    bulkChangeDefinition.setBulkChangeRequest(this);
	    
	    bulkChangeDefinition.setOldBBKey((newBBStructureHeaderValue.getKey()));
	    bulkChangeDefinition.setOldBBName(newBBStructureHeaderValue.getName());
	    bulkChangeDefinition.setOldBBRevision(newBBStructureHeaderValue.getVersion());
	    bulkChangeDefinition.setOldBBStatus(newBBStructureHeaderValue.getStatus());
	    
	    HierarchyLevel levelOfReplacement = getLevelOfReplacement();
	    // The request-wide level and system flag follow this header whenever no level is set or
	    // the header's root level differs. A header of another level thus overwrites them rather
	    // than being rejected; rejection is left to checkConsistencyOfBulkChangeDefinitions.
	    if (levelOfReplacement == null || !levelOfReplacement.equals(newBBStructureHeaderValue.getRootLevel()))
	    {
		// should be the case only for first added definitions
		setLevelOfReplacement(newBBStructureHeaderValue.getRootLevel());
		setIsSBBReplacement(newBBStructureHeaderValue.getStructureCategory().getStructureType().equals(
			S88StructureType.SYSTEM_BUILDING_BLOCK));
	    }
	    
	    bulkChangeDefinition.setOldAccPrvConfidentObj(newBBStructureHeaderValue.getAccessPrivilegeConfidentialObject());
	    bulkChangeDefinition.setOldAllowedUsageTypesSet(newBBStructureHeaderValue.getAllowedUsageTypes());
	}
	else
	{
	    // A null header clears only the old side of this definition. The definition itself, the
	    // level and the system flag remain.
	    bulkChangeDefinition.setOldBBKey(null);
	    bulkChangeDefinition.setOldBBName(null);
	    bulkChangeDefinition.setOldBBRevision(null);
	    bulkChangeDefinition.setOldBBStatus(null);
	    bulkChangeDefinition.setOldAccPrvConfidentObj(null);
	    bulkChangeDefinition.setOldAllowedUsageTypes(null);
	}

	((MESPropertyChangeSupport) pcs).fireIndexedPropertyChange("structureHeaderOfOldBB", position, oldValue,
		newBBStructureHeaderValue);
    }

    /**
     * Returns the structure of the new BB which will be used instead of the old BB.
     * 
     * @param position position from which the information should be returned.
     * 
     * @return the structure header of the new bb which should be used instead of the old bb, or null if there is no
     *         bulk change definition at the given position.
     */
    public IBBStructureHeader getStructureHeaderOfNewBB(int position)
    {
	initBulkChangeDefinitionsIfNecessary();

	IBBStructureHeader newBB = null;

	if (bulkChangeDefinitions.size() > position)
	{
	    newBB = getBulkChangeDefinitions().get(position).getStructureHeaderForNewBB();
	}

	return newBB;
    }

    /**
     * Mirrors setStructureHeaderOfOldBB for the new side: the same position range, append at size,
     * level and flag handling, and null clearing. It fires "structureHeaderOfNewBB" with the
     * previous new-side header.
     */
    public void setStructureHeaderOfNewBB(int position, IBBStructureHeader newBBStructureHeaderValue)
    {
	assertThisRequestIsEditable();
	
	initBulkChangeDefinitionsIfNecessary();
	
	if (position < 0 || position > bulkChangeDefinitions.size())
	{
	    throw new IllegalArgumentException("Postion out of range!");
	}

	IMESBulkChangeDefinition bulkChangeDefinition;
	if (position == bulkChangeDefinitions.size())
	{	    // add a new one
	    bulkChangeDefinition = addBulkChangeDefinition();
	}
	else
	{
	    bulkChangeDefinition = getBulkChangeDefinitions().get(position);
	}

	IBBStructureHeader oldValue = bulkChangeDefinition.getStructureHeaderForNewBB();
	if (newBBStructureHeaderValue != null)
	{
	    bulkChangeDefinition.setBulkChangeRequest(this);
	    
	    bulkChangeDefinition.setNewBBKey(newBBStructureHeaderValue.getKey());
	    bulkChangeDefinition.setNewBBName(newBBStructureHeaderValue.getName());
	    bulkChangeDefinition.setNewBBRevision(newBBStructureHeaderValue.getVersion());
	    bulkChangeDefinition.setNewBBStatus(newBBStructureHeaderValue.getStatus());
	    bulkChangeDefinition.setNewAccPrvConfidentObj(newBBStructureHeaderValue.getAccessPrivilegeConfidentialObject());
	    bulkChangeDefinition.setNewAllowedUsageTypesSet(newBBStructureHeaderValue.getAllowedUsageTypes());

	    HierarchyLevel levelOfReplacement = getLevelOfReplacement();
	    if (levelOfReplacement == null || !levelOfReplacement.equals(newBBStructureHeaderValue.getRootLevel()))
	    {
		// should be the case only for first added definitions
		setLevelOfReplacement(newBBStructureHeaderValue.getRootLevel());
		setIsSBBReplacement(newBBStructureHeaderValue.getStructureCategory().getStructureType().equals(
			S88StructureType.SYSTEM_BUILDING_BLOCK));
	    }
	}
	else
	{
	    bulkChangeDefinition.setNewBBKey(null);
	    bulkChangeDefinition.setNewBBName(null);
	    bulkChangeDefinition.setNewBBRevision(null);
	    bulkChangeDefinition.setNewBBStatus(null);
	    bulkChangeDefinition.setNewAccPrvConfidentObj(null);
	    bulkChangeDefinition.setNewAllowedUsageTypes(null);
	}

	((MESPropertyChangeSupport) pcs).fireIndexedPropertyChange("structureHeaderOfNewBB", position, oldValue,
		newBBStructureHeaderValue);
    }

    /**
     * Checks following constraints:
     * <ol>
     * <li>is approved
     * </ol>
     * 
     * @param libEntity to check
     * @return an error code if some constraint is violated otherwise <code>null</code>
     */
    public IMESBulkChangeRequest.ErrorCode checkConsistencyOfSingleNewBB(IBuildingBlockTemplate libEntity)
    {
	ErrorCode errorCode = checkConsistencyOfSingleBB(libEntity);
	if (errorCode != null)
	{
	    // stop
	    return errorCode;
	}
	// A new building block must be exactly APPROVED, stricter than the old-side check below.
	if (libEntity.getStatus() != BuildingBlockStatus.APPROVED)
	{
	    return ErrorCode.BB_NOT_APPROVED;
	}
	return null;
    }

    public IMESBulkChangeRequest.ErrorCode checkConsistencyOfSingleOldBB(IBuildingBlockTemplate libEntity)
    {
	ErrorCode errorCode = checkConsistencyOfSingleBB(libEntity);
	if (errorCode != null)
	{
	    // stop
	    return errorCode;
	}
	// An old building block passes when its status is APPROVED or any status after it in
	// BuildingBlockStatus order.
	if (!libEntity.getStatus().isAfterOrEqual(BuildingBlockStatus.APPROVED))
	{
	    return ErrorCode.BB_NOT_APPROVED_OR_ARCHIVED;
	}
	return null;
    }
    
    /**
     * Common checks performed on new and old BB; currently there are none.
     * 
     * @param libEntity the building block that shall be checked
     * @return an error code if some constraint is violated otherwise <code>null</code>
     */
    private ErrorCode checkConsistencyOfSingleBB(IBuildingBlockTemplate libEntity)
    {
	// Always null, so both single-BB checks rest only on their own status tests.
	return null;
    }

    /**
     * Checks consistency of given old and new BB, first against each other and then against the other bulk change
     * definitions of this request.
     * 
     * @param newInitialBB the new building block
     * @param oldBB the old building block
     * @param position the position of the bulk change definition that is checked
     * @return an error code if some constraint is violated otherwise <code>null</code>
     */
    public IMESBulkChangeRequest.ErrorCode checkConsistencyOfBulkChangeDefinitions(IBBStructureHeader newInitialBB, IBBStructureHeader oldBB, int position)
    {
	IMESBulkChangeRequest.ErrorCode errorCode = null;
	
	/* Old and new BB against each other */
	errorCode = checkConsistencyOfNewAndOldBB(newInitialBB, oldBB);
	if (errorCode != null)
	{
	    // stop
	    return errorCode;
	}

	/* Against the other definitions */
	errorCode = checkConsistencyOfBBs(newInitialBB, oldBB, position);
	if (errorCode != null)
	{
	    // stop
	    return errorCode;
	}
	return null;
    }
    
    public IMESBulkChangeRequest.ErrorCode checkConsistencyOfNewAndOldBB(IBBStructureHeader newInitialBB, IBBStructureHeader oldBB)
    {
	// A missing side passes. With both present, the checks run in order: root level, structure
	// type, then identity by name and revision.
	if (newInitialBB != null && oldBB != null)
	{
	    if (newInitialBB.getRootLevel() != oldBB.getRootLevel())		
	    {
		return ErrorCode.BBS_DIFFERENT_LEVEL;
	    }
	    if (newInitialBB.getStructureCategory().getStructureType() != oldBB.getStructureCategory().getStructureType())
	    {
		return ErrorCode.BBS_DIFFERENT_STRUCTURE_TYPE;
	    }
	    // Old and new identical by name and revision is accepted only in QA mode when the new
	    // block is a system building block; otherwise BBS_OLD_NEW_IDENTICAL is returned.
	    if (newInitialBB.describesSameStructureByNameAndRevision(oldBB))
	    {
		/* A building block cannot be replaced by itself, 
		 * except for system building blocks in QA mode.
		*/
	        return (AppConfigurationUtility.isQAMode() == true 
	        	&& newInitialBB.getStructureType() == S88StructureType.SYSTEM_BUILDING_BLOCK ) == true
	        		? null : ErrorCode.BBS_OLD_NEW_IDENTICAL;
	    }
	}
	return null;
    }

    /**
     * Checks general constraints of new and old.
     */
    private IMESBulkChangeRequest.ErrorCode checkConsistencyOfBBs(final IBBStructureHeader newInitialBB, final IBBStructureHeader oldBB, final int currentPosition)
    {
	// same replacement level 
	if (!checkForUniqueReplacementLevel(newInitialBB, oldBB))
	{
	    return ErrorCode.BB_WRONG_LEVEL;
	}
	
	// same structure type
	if (!checkBuildingBlockTypeConsistency(newInitialBB, oldBB))
	{
	    return ErrorCode.BB_WRONG_STRUCTURE_TYPE;
	}

	// old and new BB must share at least one allowed usage type
	if (newInitialBB != null && oldBB != null)
	{
	    // disjoint is true when the two usage-type collections share no element, which rejects the
	    // pair.
	    if (Collections.disjoint(newInitialBB.getAllowedUsageTypes(), oldBB.getAllowedUsageTypes()))
	    {
		return ErrorCode.BB_INCOMPATIBLE_USAGE_AS_GROUP;
	    }
	}

	int position = 0;
	for (IMESBulkChangeDefinition bulkChangeDefinition : getBulkChangeDefinitions())
	{
	    // The definition at the list index being edited is skipped, so editing a definition never
	    // conflicts with its own stored values.
	    if (currentPosition != position)
	    {
		ErrorCode bulkChangeDefinitionErrorCode = checkConsistencyOfBBsForOneBulkChangeDefinition(newInitialBB, oldBB,
			bulkChangeDefinition, currentPosition);
		if (bulkChangeDefinitionErrorCode != null)
		{
		    return bulkChangeDefinitionErrorCode;
		}
	    }
	    position++;
	}
	return null;
    }

    /**
     * Passes when no level is set. Otherwise the new BB's root level decides, and the old BB's
     * only when the new one is null; at least one header must be non-null here.
     */
    private boolean checkForUniqueReplacementLevel(final IS88StructureHeader newInitialBB, final IS88StructureHeader oldBB)
    {
	if (getLevelOfReplacement() != null)
	{
	    HierarchyLevel levelOfSelectedBB = (newInitialBB != null) ? newInitialBB.getRootLevel() : oldBB.getRootLevel();
	    if (getLevelOfReplacement() != levelOfSelectedBB)
	    {
		return false;
	    }
	}
	return true;
    }

    private boolean checkBuildingBlockTypeConsistency(final IS88StructureHeader newInitialBB, final IS88StructureHeader oldBB)
    {
	// Passes while the type is unknown. Otherwise the new BB decides whether a system building
	// block is selected, and the old BB only when the new one is null.
	if (isBBReplacementTypeKnown())
	{
	    boolean isSystemBBSelectedInView = (newInitialBB != null)
		    ? newInitialBB.getStructureCategory().getStructureType() == S88StructureType.SYSTEM_BUILDING_BLOCK
		    : oldBB.getStructureCategory().getStructureType() == S88StructureType.SYSTEM_BUILDING_BLOCK;
	    if (isSystemBBReplacement() != isSystemBBSelectedInView)
	    {
		return false;
	    }
	}
	return true;
    }
    
    /**
     * Compares the candidate pair with one other definition; the error codes distinguish which
     * side collides with which.
     */
    private IMESBulkChangeRequest.ErrorCode checkConsistencyOfBBsForOneBulkChangeDefinition(final IBBStructureHeader newBB, final IBBStructureHeader oldBB, IMESBulkChangeDefinition bulkChangeDefinition, int currentPosition)
    {
	IBBStructureHeader oldBBFromBulkChangeDefinition = bulkChangeDefinition.getStructureHeaderForOldBB();
	
	
	if (oldBB != null)
	{
	    // Old BB already defined as old BB
	    if (oldBBFromBulkChangeDefinition != null && oldBB.describesSameStructure(oldBBFromBulkChangeDefinition))
	    {
		// An old BB with exactly one allowed usage type may appear as old in only one definition.
		// The error code names usage as group when the replacement level supports it.
		if (oldBB.getAllowedUsageTypes().size() == 1)
		{
		    if (isUsageAsGroupSupported())
		    {
			return ErrorCode.BB_OLD_ALREADY_DEFINED_AS_OLD_BB_WITH_USAGEASGROUP;
		    }
		    return ErrorCode.BB_OLD_ALREADY_DEFINED_AS_OLD_BB;
		}
		else 
		{
		    // Counts the definitions, excluding the one whose stored position equals
		    // currentPosition, whose old side is the same structure as the candidate old BB.
		    Predicate<IMESBulkChangeDefinition> bulkChangeDefinitionFoundForOldBB = 
			    mbcd -> mbcd.getStructureHeaderForOldBB() != null && 
			    mbcd.getPosition().longValue() != currentPosition &&
			    (oldBB.describesSameStructure(mbcd.getStructureHeaderForOldBB()));
		    long numberOfItemsForSameBB = getBulkChangeDefinitions().stream()
				.filter(bulkChangeDefinitionFoundForOldBB)
				.collect(Collectors.toList())
				.size();
		    
		    // For example, an old BB with two usage types already used at positions 0 and 1 and
		    // checked for position 2 counts 2 and is rejected; if it is used only at position 0,
		    // the count is 1 and it passes here.
		    if(numberOfItemsForSameBB == 2)
		    {
			return ErrorCode.BB_OLD_ALREADY_DEFINED_AS_OLD_BB_ALLOWED;
		    }
		}
	    }
	    // Old BB already defined as new BB
	    IBBStructureHeader newBBFromBulkChangeDefinition = bulkChangeDefinition.getStructureHeaderForNewBB();
	    // An old BB that appears as the new side of another definition is rejected whatever its
	    // usage types.
	    if (newBBFromBulkChangeDefinition != null && oldBB.describesSameStructure(newBBFromBulkChangeDefinition))
	    {
		return ErrorCode.BB_OLD_ALREADY_DEFINED_AS_NEW;
	    }
	}
	
	// New BB already defined as old BB
	if (newBB != null && oldBBFromBulkChangeDefinition != null && newBB.describesSameStructure(oldBBFromBulkChangeDefinition))
	{
	    return ErrorCode.BB_NEW_ALREADY_DEFINED_AS_OLD;
	}
	
	return null;
    }

    
    public final boolean isUsageAsGroupSupported()
    {
	// Depends on the current replacement level, which may be null before the first definition is
	// set.
	return HierarchyLevelHelper.isUsageAsGroupSupported(getLevelOfReplacement());
    }

    @Override
    protected void saveDependentObjects(Time time, String string, AccessPrivilege accessPrivilege)
            throws DatasweepException
    {
	super.saveDependentObjects(time, string, accessPrivilege);
	
	// Only collections that were loaded are saved; an unloaded collection holds no in-memory
	// changes to write.
	if (bulkChangeDefinitions != null)
	{
	    bulkChangeDefinitions.saveAllChanges(time, string, accessPrivilege);
	}
	if (replacementTargets != null)
	{
	    replacementTargets.saveAllChanges(time, string, accessPrivilege);
	}
    }
    
    @Override
    protected void deleteDependentObjects(Time time, String string, AccessPrivilege accessPrivilege)
            throws DatasweepException
    {
	super.deleteDependentObjects(time, string, accessPrivilege);
	
	// Both collections are loaded first, so stored children are deleted even when they were never
	// accessed.
	initBulkChangeDefinitionsIfNecessary();
	bulkChangeDefinitions.deleteAll(time, string, accessPrivilege);
	
	initReplacementTargetsIfNecessary();
	replacementTargets.deleteAll(time, string, accessPrivilege);
    }
    
    @Override
    public boolean refresh()
    {
	boolean result = super.refresh();
	
	// Only the targets are dropped; loaded definitions stay as they were.
	if (replacementTargets != null)
	{
	    // drop the targets so that they are loaded again on next access
	    replacementTargets = null;
	}
	
	return result;
    }

    @Override
    public TransitionReturnData applyStatusTransitionWithoutFiringEvents(final String transitionName, final IESignatureExecutor signatureExecutor) 
	    throws MESTransitionFailedException
    {
	TransitionReturnData result = super.applyStatusTransitionWithoutFiringEvents(transitionName, signatureExecutor);
	
	// A transition can change editability, so element observation is switched to match. Unloaded
	// collections are skipped and get the right setting when they load.
	if (bulkChangeDefinitions != null)
	{
	    if (!isEditable())
	    {
		bulkChangeDefinitions.stopObservingPropertyChangesOfElements();
	    }
	    else
	    {
		bulkChangeDefinitions.startObservingPropertyChangesOfElements();
	    }
	}
	
	if (replacementTargets != null)
	{
	    if (!isEditable())
	    {
		replacementTargets.stopObservingPropertyChangesOfElements();
	    }
	    else
	    {
		replacementTargets.startObservingPropertyChangesOfElements();
	    }
	}
	
	return result;
    }
    
    @Override
    public IMESBulkChangeRequest createCopy(String newIdentifier)
    {
	// The copy's definitions and targets are added through its public add methods, which require
	// the copy to be editable, otherwise IllegalStateException. Targets are recreated from their
	// old header and user flag, so each starts again as TO_BE_DONE.
	MESBulkChangeRequest newBCR = new MESBulkChangeRequest(this, newIdentifier);
	
	deepCopyBulkChangeDefinitionsTo(newBCR);
	deepCopyReplacementTargetsTo(newBCR);
	
	return newBCR;
    }

    private void deepCopyBulkChangeDefinitionsTo(IMESBulkChangeRequest newBCR)
    {
	initBulkChangeDefinitionsIfNecessary();
	for (IMESBulkChangeDefinition bulkChangeDefinition : bulkChangeDefinitions)
	{
	    newBCR.addCopyOfBulkChangeDefinition(bulkChangeDefinition);
	}
    }
    
    private void deepCopyReplacementTargetsTo(IMESBulkChangeRequest newBCR)
    {
	initReplacementTargetsIfNecessary();
	for (IMESBulkChangeTarget target : replacementTargets)
	{
	    newBCR.addTarget(target.getOldHeaderOfOriginalStructure(), target.isTriggeredByUser());
	}
    }
    
    public boolean isEditable()
    {
	// Force-read-only wins over the status; both must allow editing.
	return !forceReadOnly && getStatusManager().isEditable();
    }
    
    public void setForceReadOnly(boolean forceReadOnly)
    {
	// Fires "editable" with the values before and after, so listeners see changes caused by the
	// flag alone; element observation is not switched here.
	boolean oldEditable = isEditable();
	this.forceReadOnly = forceReadOnly;
	pcs.firePropertyChange("editable", oldEditable, isEditable());
    }
    
    public boolean isExecutable()
    {
	// The status predicates below all delegate to the status manager built for this request's
	// processing type.
	return getStatusManager().isExecutable();
    }
    
    public boolean isInProgress()
    {
	return getStatusManager().isInProgress();
    }
    
    public boolean isFinished()
    {
	return getStatusManager().isFinished();
    }
    
    public boolean isCanceled()
    {
	return getStatusManager().isCanceled();
    }
    
    public boolean isFinal()
    {
	return getStatusManager().isFinal();
    }
    
    /**
     * The workflow accessors are aliases: the target status goes to the recipe target status
     * column and the date to the effective date column.
     */
    public void setTargetStatusOfWorkflows(final String newRecipeTargetStatus)
    {
	setTargetStatusOfRecipes(newRecipeTargetStatus);
    }

    public String getTargetStatusOfWorkflows()
    {
	return getTargetStatusOfRecipes();
    }

    public void setEffectiveDateOfWorkflows(final Time dateOfWorkflows)
    {
	setEffectiveDate(dateOfWorkflows);
    }

    public Time getEffectiveDateOfWorkflows()
    {
	return getEffectiveDate();
    }

    @Override
    public Long getTargetStatusOfBBs()
    {
        return super.getTargetStatusOfBBs();
    }

    @Override
    public void setTargetStatusOfBBs(Long targetStatusOfBBs)
    {
	super.setTargetStatusOfBBs(targetStatusOfBBs);
    }
    
    public BuildingBlockTargetStatus getTargetStatusOfBuildingBlocks()
    {
	// Typed view of the BB target status column. The setter stores getChoiceValue, and null clears
	// the column.
	return BuildingBlockTargetStatus.valueOf(super.getTargetStatusOfBBs());
    }

    public final void setTargetStatusOfBuildingBlocks(BuildingBlockTargetStatus targetStatusOfBuildingBlocks)
    {
	super.setTargetStatusOfBBs(targetStatusOfBuildingBlocks != null ? targetStatusOfBuildingBlocks.getChoiceValue() : null);
    }

    @Override
    public String getTargetStatusOfRecipes()
    {
        return super.getTargetStatusOfRecipes();
    }

    @Override
    public void setTargetStatusOfRecipes(String targetStatusOfRecipes)
    {
	super.setTargetStatusOfRecipes(targetStatusOfRecipes);
    }
    

    @Override
    public String toString()
    {
	// Returns the identifier, which stays null for an instance built with the no-argument
	// constructor.
	return getIdentifier();
    }
    
    
}
