/*
 * Common base for S88 recipe entities. Material, privilege, equipment, equipment requirement and
 * capability parameters are kept in one ParameterStoreContainer, and their add, remove, populate,
 * save, delete and bulk calls are forwarded to it. Mutability comes from the parent chain and is
 * asserted before bulk save and delete. Three values are cached lazily: the library entity named
 * by derivedFrom, the source custom building block info, which a change to a source property
 * clears, and the activity set step matched by name in the parent's workflow. Process parameter
 * features default to empty results, false or UnsupportedOperationException for subclasses to
 * override.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAActivitySetStep;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectSupportingBulkDBOperations;
import com.talvaria.mes.commons.base.ifc.utility.SortedMultiMap;
import com.talvaria.mes.services.s88.ifc.ILibraryEntity;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.S88StructureType;
import com.talvaria.mes.services.s88.ifc.SourceCustomBuildingBlockInfo;
import com.talvaria.mes.services.s88.ifc.SourceGroupInfo;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.library.IMESDynamicParameterConfigClass;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.recipe.CapabilityID;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomItem;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentReqParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMaterialParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPrivilegeParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityCapability;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityWithWorkFlow;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityWithinWorkflow;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;
import com.talvaria.mes.services.s88.ifc.recipe.MovementType;
import com.talvaria.mes.services.s88.ifc.recipe.RecipeEntityUtility;
import com.talvaria.mes.services.s88.ifc.utility.RecipeEntityDump;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.commons.lang3.StringUtils;

@SuppressWarnings("deprecation")
public abstract class AbstractRecipeEntity extends MESATObjectSupportingBulkDBOperations implements IRecipeEntityWithinWorkflow, IRecipeEntityGenerated
{
    /**
     * Library entity matching the derivedFrom name. getLibraryEntity compares its unique name with
     * derivedFrom and reloads it when they differ, so a stale value is replaced on the next read
     * rather than at the moment derivedFrom changes.
     */
    protected ILibraryEntity systemBBDerivedFrom; // cached at first use

    private SourceCustomBuildingBlockInfo sourceCustomBuildingBlockInfo;  // lazy (reset when a source CBB property changes)

    /**
     * Receives this entity and its property change support at construction. It is the only store
     * for the five parameter kinds, and the bulk hooks and saveParameters/deleteParameters all go
     * through it.
     */
    protected final ParameterStoreContainer parameterStoreContainer = new ParameterStoreContainer(this, getPropertyChangeSupport());
    
    /**
     * Stays empty until getActivitySetStep finds a matching step.
     */
    private final AtomicReference<ActivitySetStep> activitySetStep = new AtomicReference<ActivitySetStep>();  // lazy

    
    public AbstractRecipeEntity(final long key)
    {
        super(key);
    }

    public AbstractRecipeEntity(final AbstractRecipeEntity source)
    {
        super(source);
    }

    public AbstractRecipeEntity(final ATRow baseATRow)
    {
        super(baseATRow);
    }

    public AbstractRecipeEntity()
    {
        // default constructor
    }

    public void deriveFromCustomBuildingBlock(final IBuildingBlockTemplate derivedFrom)
    {
        RecipeEntityHelper.deriveRecipeEntityFromCustomBuildingBlock(this, derivedFrom);
    }

    /**
     * Returns null whenever derivedFromCustom is null, without touching the cache. Otherwise the
     * info is built once from the source name, revision, short description, status and derivation
     * timestamp, and it is reused until firePropertyChange clears it.
     */
    @Override
    public SourceCustomBuildingBlockInfo getDerivedFromCustomBBInfo()
    {
        if (this.getDerivedFromCustom() == null) 
        {
            return null;
        }
        
        if (this.sourceCustomBuildingBlockInfo == null)
        {
           // The getters are read only while the cache is empty, so later changes to these values
           // are seen only after firePropertyChange has cleared it.
           this.sourceCustomBuildingBlockInfo = new SourceCustomBuildingBlockInfo(
   					this.getDerivedFromCustom(), 
               this.getRevisionOfCustomBB(),
               this.getShortDescrOfCustomBB(),
               this.getBbStatusOfCustomBB(),
               this.getDerivedFromTimestamp());
        }
        return this.sourceCustomBuildingBlockInfo;
    }

    /**
     * (non-Javadoc)
     * @see com.talvaria.mes.commons.base.ifc.objects.AbstractMESATObject#firePropertyChange(java.lang.String, java.lang.Object, java.lang.Object)
     */
   @Override
    protected void firePropertyChange(String propertyName, Object oldValue, Object newValue)
    {
        // The cache is cleared before super.firePropertyChange runs. Anything reached by that
        // event that calls getDerivedFromCustomBBInfo therefore rebuilds the info from the new
        // values instead of getting the old snapshot. Names outside PROPERTY_NAMES_SOURCE_CBB
        // leave the cache alone.
        if (RecipeEntityUtility.PROPERTY_NAMES_SOURCE_CBB.contains(propertyName))
        {
            this.sourceCustomBuildingBlockInfo = null;
        }
        
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    
    /**
     * (non-Javadoc)
     * @see com.talvaria.mes.services.s88.ifc.IRecipeEntity#getSourceGroupInfo()
     */
    @Override
    public SourceGroupInfo getSourceGroupInfo()
    {
        return null;    // default: no group
    }

    /**
     * Only null is accepted, consistent with getSourceGroupInfo always returning null here. Any
     * real group info throws IllegalArgumentException, and nothing is stored.
     */
    public void setSourceGroupInfo(SourceGroupInfo groupInfo)
    {
        if (groupInfo != null)
        {
            throw new IllegalArgumentException("Group info not supported!");   
        }        
    }

    // function accesses derivedFrom attribute for finding the library parent entity from the library
    // caches the ParentMESRecipeLibraryEntity
    protected <T extends ILibraryEntity> T getLibraryEntity()
    {
        final String currentUniqueName = (this.systemBBDerivedFrom != null) ? this.systemBBDerivedFrom.getUniqueName() : null;
        final String derivedFrom = this.getDerivedFrom();
        
        // The comparison is by unique name, not by object, so a changed derivedFrom value triggers
        // a fresh lookup at this entity's hierarchy level on the next call. If derivedFrom is null
        // and nothing is cached, both names are null, no lookup is made and null is returned.
        if (!Objects.equals(currentUniqueName, derivedFrom))
        {
            this.systemBBDerivedFrom = RecipeEntityHelper.getRecipeLibByUniqueName(this.getHierarchyLevel(), derivedFrom);
        }
        
        // This is an unchecked cast to the caller's T. The type is not verified here, so a wrong T
        // shows up as a ClassCastException where the result is used.
        return (T)this.systemBBDerivedFrom;
    }

    /**
     * Cache and name are updated together so they compare equal, and the next getLibraryEntity
     * reuses the given entity without a lookup. Passing null clears both.
     */
    public final void setEntityDerivedFrom(final ILibraryEntity derivedFrom)
    {
        this.systemBBDerivedFrom = derivedFrom;
        this.setDerivedFrom((derivedFrom != null) ? derivedFrom.getUniqueName() : null);
    }

    @Override
    public final IRecipeEntity getParentEntity()
    {
        return this.getParent();
    }

    public IRecipeEntity deepCopy(final IRecipeEntity parentOfCopy) throws DatasweepException
    {
        return RecipeEntityHelper.deepCopyRecipeEntity(this, parentOfCopy);
    }

    public void deepDelete(final boolean deleteThisEntity) throws DatasweepException
    {
        RecipeEntityHelper.deepDeleteRecipeEntity(this, deleteThisEntity);
    }

    /*** Material Parameters *******************************************************/
    @Override
    public List<IMESMaterialParameter> getMaterialParameters()
    {
        // This and the other parameter methods below only forward to parameterStoreContainer,
        // which holds the lists. The entity adds no checks of its own.
        return this.parameterStoreContainer.getMaterialParameters();
    }

    public IMESMaterialParameter addMaterialParameter(final Part material, final IMESMaterialParameter.TYPE usageType)
    {
        return this.parameterStoreContainer.addMaterialParameter(material, usageType);
    }

    public IMESMaterialParameter addMaterialParameter(final IMESERPBomItem erpBomItem, final IMESMaterialParameter.TYPE usageType)
    {
        return this.parameterStoreContainer.addMaterialParameter(erpBomItem, usageType);
    }

    public void addMaterialParameter(final IMESMaterialParameter materialParameter)
    {
        this.parameterStoreContainer.addMaterialParameter(materialParameter);
    }

    public boolean removeMaterialParameter(final IMESMaterialParameter materialParameter)
    {
        return this.parameterStoreContainer.removeMaterialParameter(materialParameter);
    }

    /**
     * Populates the material parameter cache of this entity with parameters contained in the collection.
     * 
     * @param materialParameters
     */
    @SuppressWarnings("unchecked")
    @Override
    public void populateMaterialParameters(final Collection<? extends IMESMaterialParameter> materialParameters)
    {
        this.parameterStoreContainer.populateMaterialParameters(materialParameters);
    }

    /*** End Material Parameters ****************************************************/

    /*** Privilege Parameters *******************************************************/
    @Override
    public List<IMESPrivilegeParameter> getPrivilegeParameters()
    {
        return parameterStoreContainer.getPrivilegeParameters();
    }

    public IMESPrivilegeParameter addPrivilegeParameter(final AccessPrivilege accessPrivilege)
    {
        return parameterStoreContainer.addPrivilegeParameter(accessPrivilege);
    }

    public void addPrivilegeParameter(final IMESPrivilegeParameter privilegeParameter)
    {
        parameterStoreContainer.addPrivilegeParameter(privilegeParameter);
    }

    public boolean removePrivilegeParameter(final IMESPrivilegeParameter privilegeParameter)
    {
        return parameterStoreContainer.removePrivilegeParameter(privilegeParameter);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void populatePrivilegeParameters(final Collection<? extends IMESPrivilegeParameter> privilegeParameters)
    {
        parameterStoreContainer.populatePrivilegeParameters(privilegeParameters);
    }

    /*** End Privilege Parameters ****************************************************/

    /*** Equipment Parameters *******************************************************/
    @Override
    public List<IMESEquipmentParameter> getEquipmentParameters()
    {
        return this.parameterStoreContainer.getEquipmentParameters();
    }

    public void addEquipmentParameter(final IMESEquipmentParameter equipmentParameter)
    {
        this.parameterStoreContainer.addEquipmentParameter(equipmentParameter);
    }

    public IMESEquipmentParameter addEquipmentParameter(final WorkCenter workCenter)
    {
        return this.parameterStoreContainer.addEquipmentParameter(workCenter);
    }

    public IMESEquipmentParameter addEquipmentParameter(final Station station)
    {
        return this.parameterStoreContainer.addEquipmentParameter(station);
    }

    public boolean removeEquipmentParameter(final IMESEquipmentParameter equipmentParameter)
    {
        return this.parameterStoreContainer.removeEquipmentParameter(equipmentParameter);
    }

    /**
     * Populates the equipment parameter cache of this entity with parameters contained in the collection.
     * 
     * @param equipmentParameters
     */
    @SuppressWarnings("unchecked")
    @Override
    public void populateEquipmentParameters(final Collection<? extends IMESEquipmentParameter> equipmentParameters)
    {
        this.parameterStoreContainer.populateEquipmentParameters(equipmentParameters);
    }

    /*** Equipment Requirement Parameters *******************************************/
    @Override
    public List<IMESEquipmentReqParameter> getEquipmentReqParameters()
    {
        return this.parameterStoreContainer.getEquipmentReqParameters();
    }

    public IMESEquipmentReqParameter addEquipmentRequirementParameter(final IMESS88EquipmentClass equipmentClass)
    {
        return this.parameterStoreContainer.addEquipmentRequirementParameter(equipmentClass);
    }

    public void addEquipmentRequirementParameter(final IMESEquipmentReqParameter parameter)
    {
        this.parameterStoreContainer.addEquipmentRequirementParameter(parameter);
    }

    public boolean removeEquipmentRequirementParameter(final IMESEquipmentReqParameter parameter)
    {
        return this.parameterStoreContainer.removeEquipmentRequirementParameter(parameter);
    }

    @Override
    public void populateEquipmentReqParameters(final Collection<? extends IMESEquipmentReqParameter> parameters)
    {
        this.parameterStoreContainer.populateEquipmentReqParameters(parameters);
    }
    /*** End Equipment Requirement Parameters *******************************************************/

    /*** Capability Parameters ******************************************************/
    @Override
    public List<IMESCapabilityParameter> getCapabilityParameters()
    {
        return this.parameterStoreContainer.getCapabilityParameters();
    }

    public IMESCapabilityParameter addCapabilityParameter(final IRecipeEntityCapability capability)
    {
        return this.parameterStoreContainer.addCapabilityParameter(capability);
    }

    public void addCapabilityParameter(final IMESCapabilityParameter capabilityParameter)
    {
        this.parameterStoreContainer.addCapabilityParameter(capabilityParameter);
    }

    public boolean removeCapabilityParameter(final IMESCapabilityParameter capabilityParameter)
    {
        return this.parameterStoreContainer.removeCapabilityParameter(capabilityParameter);
    }

    @Override
    public void populateCapabilityParameters(final Collection<? extends IMESCapabilityParameter> capabilityParameters)
    {
        this.parameterStoreContainer.populateCapabilityParameters(capabilityParameters);
    }

    /**
     * Gets the capability parameter for the given capability ID
     * @param capabilityId
     * @return the matching capability parameter, or null if there is none
     */
    protected IMESCapabilityParameter getCapabilityParameter(final CapabilityID capabilityId)
    {
        // Linear scan of getCapabilityParameters that compares internal identifiers with equals,
        // so a parameter matches even when its capability is a different object. The first match
        // is returned. A null capabilityId, or a scanned parameter without a capability, ends in a
        // NullPointerException.
        for (final IMESCapabilityParameter parameter : this.getCapabilityParameters())
        {
            if (capabilityId.getInternalIdentifier().equals(parameter.getCapability().getInternalIdentifier()))
            {
                return parameter;
            }
        }

        return null;
    }
    /*** End Capability Parameters ****************************************************/

    public void beforeBulkSave() throws DatasweepException
    {
        // Throws IllegalStateException when the recipe is immutable, so a bulk save cannot get
        // past this hook for a locked recipe.
        this.assertMutable();
    }

    public void addDependentObjectsForBulkSave(final SortedMultiMap<Integer, IMESATObject> dependentObjects) throws DatasweepException
    {
        // The container prepares its stored parameters and adds them to the map, so they go with
        // this entity's bulk save as dependent objects.
        this.parameterStoreContainer.prepareAndAddParametersForBulkSave(dependentObjects);
    }

    public void beforeBulkDelete() throws DatasweepException
    {
        // The same mutability guard as beforeBulkSave, applied to bulk deletion.
        assertMutable();
    }

    public void addDependentObjectsForBulkDelete(SortedMultiMap<Integer, IMESATObject> dependentObjects) throws DatasweepException
    {
        // Adds the stored parameters as dependent objects of this entity's bulk delete.
        this.parameterStoreContainer.addParametersForBulkDelete(dependentObjects);
    }
    
    public final void refreshAll() throws DatasweepException
    {
       // Final, so subclasses change refreshing by overriding refresh() rather than this method.
       this.refresh();
    }

    
    /**
     * Saves parameters contained in parameter store
     * 
     * @param time
     * @param comment
     * @param accessPrivilege
     * @throws DatasweepException
     */
    protected void saveParameters(final Time time, final String comment, final AccessPrivilege accessPrivilege) throws DatasweepException
    {
        parameterStoreContainer.saveParameters(time, comment, accessPrivilege);
    }

    /**
     * Deletes parameters contained in parameter store
     * 
     * @param time
     * @param comment
     * @param accessPrivilege
     * @throws DatasweepException
     */
    protected void deleteParameters(final Time time, final String comment, final AccessPrivilege accessPrivilege) throws DatasweepException
    {
        parameterStoreContainer.deleteParameters(time, comment, accessPrivilege);
    }

    // cache process parameters
    @Override
    public void populateParameterCache(final List<IMESProcessParameterInstance> params)
    {
        // for default recipe entity: do nothing if the list is empty
        if ((params != null) && !params.isEmpty())
        {
            // A null list is also accepted silently. Only a non-empty list throws, and the message
            // names this entity via toString.
            throw new UnsupportedOperationException("Cannot add process parameter(s) to " + this);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<IMESProcessParameterInstance> getParameters()
    {
        // Raw shared empty list from Collections, hence the unchecked suppression. It is
        // immutable, so callers cannot add to it.
        return Collections.EMPTY_LIST;
    }

    public IMESProcessParameterInstance getParameter(final String name)
    {
        return RecipeParameterHelper.getParameterByName(name, this);
    }

    /**
     * There is no null check between the two lookups, so if getParameter returns null for an
     * unknown name, this throws a NullPointerException. The caller chooses T, and
     * getAssociatedProcessParameterData does the type matching.
     */
    public final <T extends IMESProcessParameterData> T getProcessParameterData(final Class<T> type, final String name)
    {
        // The requested type must match the data the named parameter holds.
        return getParameter(name).getAssociatedProcessParameterData(type);
    }

    /**
     * Each canAdd check returns false in this class, in line with the dynamic bundle add and
     * remove methods below, which throw UnsupportedOperationException.
     */
    public boolean canAddDynamicProcessParameter()
    {
        return false;
    }

    public boolean canAddDynamicSystemProcessParameter()
    {
        return false;
    }

    public boolean canAddDynamicProcessParameter(String groupIdentifier)
    {
        return false;
    }

    public boolean canAddDynamicSystemProcessParameter(String groupIdentifier)
    {
        return false;
    }

    public boolean canAddDynamicSystemProcessParameter(IMESParameterClass parameterClass)
    {
        return false;
    }

    public IS88ProcessParameterBundle addDynamicProcessParameterBundle(IMESDynamicParameterConfigClass dynamicParamClassEntry,
                                                                       String groupIdentifier, IMESProcessParameterInstance currentProcessParameter)
    {
        throw new UnsupportedOperationException();
    }

    public IS88ProcessParameterBundle removeDynamicProcessParameterBundle(IMESProcessParameterInstance processParameter)
    {
        throw new UnsupportedOperationException();
    }

    public IS88ProcessParameterBundle getBundleOfProcessParameter(final IMESProcessParameterInstance processParameter)
    {
        return RecipeParameterHelper.createProcessParameterBundle(processParameter, this);
    }

    public List<IS88ProcessParameterBundle> getSystemSpecificDynamicProcessParameterBundles()
    {
        // Both bundle lists are built from getParameters. With this class's empty list they are
        // built from no parameters, and subclasses that return real parameters get bundles for
        // them.
        return RecipeParameterHelper.createSystemSpecificDynamicProcessParameterBundles(getParameters());
    }

    public List<IS88ProcessParameterBundle> getDynamicProcessParameterBundlesList()
    {
        return RecipeParameterHelper.createPhaseSpecificDynamicProcessParameterBundles(getParameters());
    }

    public List<IBuildingBlockOutputDescriptor> getOutputDescriptors()
    {
        return RecipeEntityHelper.getOutputDescriptorsOfUnderlyingBuildingBlock(this);
    }

    public List<IBuildingBlockOutputDescriptor> getSystemSpecificOutputDescriptors()
    {
        // Empty by default, whereas getOutputDescriptors asks the helper for the outputs of the
        // underlying building block.
        return Collections.emptyList();
    }
    
    @Override
    public boolean belongsToMasterRecipe()
    {
        // Identity comparison of enum constants. A null structure type makes both this method and
        // belongsToControlRecipe return false.
        return this.getS88StructureType() == S88StructureType.MASTER_RECIPE;
    }

    /**
     * Determine whether the recipe entity belongs to master or control recipe
     * 
     * @return true if recipe entity belongs to control recipe
     */
    public boolean belongsToControlRecipe()
    {
        return this.getS88StructureType() == S88StructureType.CONTROL_RECIPE;
    }

    @Override
    public boolean isMutable()
    {
        final IRecipeEntity parentEntity = this.getParentEntity();

        // An entity with no parent counts as mutable. Otherwise the answer is the parent's, so
        // when the parent is also an entity of this class, the check walks up to the root.
        return parentEntity == null || parentEntity.isMutable();
    }

    public void assertMutable()
    {
        // Used by the bulk save and delete hooks. The message embeds toString, which the helper
        // formats.
        if (!isMutable()) throw new IllegalStateException(String.format("Recipe entity: %s belongs to immutable recipe.", this));
    }

    
    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public final ActivitySetStep getActivitySetStep()
    {
       // A cached step is returned without checking that it still belongs to the parent's current
       // activity set or still carries the current name.
       final ActivitySetStep step = activitySetStep.get();
       if (step != null)
          return step;
       
       final IRecipeEntity parent = this.getParent();
       // Only a parent implementing IRecipeEntityWithWorkFlow has an activity set to search. With
       // no parent, or any other kind of parent, the method goes straight to the exception.
       if (parent instanceof IRecipeEntityWithWorkFlow)
       {
          final ActivitySet activitySet = ((IRecipeEntityWithWorkFlow)parent).getActivitySet();
          final String name = this.getName();
          
          // getSteps returns a raw Vector, which is cast twice to reach ActivitySetStep. Steps are
          // matched on the recipe entity name stored on each step, and the first match wins.
          // StringUtils.equals treats two nulls as equal, so an unnamed entity matches a step with
          // no stored name.
          for (ActivitySetStep nextStep : (Vector<ActivitySetStep>) (Vector) activitySet.getSteps())
          {
             if (StringUtils.equals(MESNamedUDAActivitySetStep.getRecipeEntityName(nextStep), name))
             {
                this.activitySetStep.set(nextStep);
                return nextStep;
             }
          }
       }

       // Nothing is cached on this path, so each later call repeats the search and throws again.
       throw new IllegalArgumentException("No ActivitySetStep for recipe entity: " + this);
    }
    
    @Override public final String toString()
    {
       // Final, so every subclass prints the same way. The assertMutable, populateParameterCache
       // and step lookup messages all include this text.
       return RecipeEntityHelper.toString(this);
    }
    
    public String dump()
    {
       // The short form returns only the name. The overload below builds the full dump through
       // RecipeEntityDump, with optional keys and recursion.
       return getName();
    }
    
    public String dump(final String title, final boolean showKeys, final boolean recursive)
    {
       return RecipeEntityDump.dump(this, title, showKeys, recursive);
    }
    
    /**
     * Slave process parameters are not supported at this level. This method and the two after it
     * always throw UnsupportedOperationException.
     */
    public List<IMESProcessParameterInstance> addSlaveProcessParameters(final IMESDynamicParameterConfigClass dynamicParamClassEntry, final IMESProcessParameterInstance currentProcessParameter)
    {
        throw new UnsupportedOperationException();
    }

    public void removeSlaveProcessParameters(List<IMESProcessParameterInstance> processParameters)
    {
        throw new UnsupportedOperationException();
    }

    public IMESProcessParameterInstance moveSlaveProcessParameter(IMESProcessParameterInstance processParameter, MovementType movementType)
    {
        throw new UnsupportedOperationException();
    }
}
