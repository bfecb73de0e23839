package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Station;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.SourceGroupInfo;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.library.IMESOperationLib;
import com.talvaria.mes.services.s88.ifc.recipe.CapabilityID;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhaseFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;
import com.talvaria.mes.services.s88.impl.recipe.generated.MESGeneratedOperation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class is used for handling operation entities.
 */
public class MESOperation extends MESGeneratedOperation implements IMESOperation {

  /**
   * All phases of this operation, if they have been populated via {@link #populateCache(List)}. If this list is not
   * initialized, all phases have to be read from the database.
   */
  private List<IMESPhase> allPhasesInjected;

  /**
   * Constructor to be used for default initializing.
   * 
   * @param key
   */
  public MESOperation(final long key) {
    super(key);
  }

  /**
   * Constructor to be used for a deep copy (not yet stored in database).
   * 
   * @param source
   *          source
   */
  public MESOperation(final MESOperation source) {
    // A copy starts as non-custom; copy() sets the flag again from the parent or the source.
    super(source);
    setIsCustomBB(Boolean.FALSE);
  }

  /**
   * Constructor to be used by queries.
   * 
   * @param baseATRow
   *          baseATRow
   */
  public MESOperation(final ATRow baseATRow) {
    super(baseATRow);
  }

  /**
   * Standard constructor.
   */
  public MESOperation() {

    super();
    // The super setter is used so the overridden one does not also write the multiple-execution
    // flag; that flag is set explicitly on the next line.
    super.setIsWeighAndDispense(Boolean.FALSE);
    setIsMultipleExecAllowed(Boolean.FALSE);

  }

  /**
   * {@inheritDoc}
   */

  public List<IMESPhase> getAllPhases() throws DatasweepException {
    if (allPhasesInjected != null) {
      // Returns an unmodifiable snapshot, so the caller and the cache cannot change each other's
      // list.
      return Collections.unmodifiableList(new ArrayList<IMESPhase>(allPhasesInjected));
    }
    // Without an injected cache, every call queries the database for phases whose parent is this
    // operation.
    IMESPhaseFilter filter = ServiceFactory.getService(IS88RecipeService.class).createPhaseFilter();
    filter.forParentEqualTo(this);
    return Collections.unmodifiableList(filter.<IMESPhase> getFilteredObjects());
  }

  /**
   * {@inheritDoc}
   */
  public void populateCache(final List<IMESPhase> phases) {
    // The caller's list is copied, so later changes to it do not reach the cache. A repeated call
    // replaces the cache.
    this.allPhasesInjected = new ArrayList<IMESPhase>(phases);
  }

  /**
   * {@inheritDoc}
   */
  public List<? extends IRecipeEntity> getChildren() throws DatasweepException {
    return getAllPhases();
  }

  /**
   * {@inheritDoc}
   */
  public void populateChildren(final List<? extends IRecipeEntity> children) {
    // Children may be populated only once; populateCache itself has no such guard.
    if (allPhasesInjected != null) {
      throw new IllegalStateException("children already populated");
    }

    populateCache(RecipeEntityHelper.castList(children, IMESPhase.class));
  }

  /**
   * Shortcut for {@link #getOperationName()}.
   * 
   * @return The result of {@link #getOperationName()}.
   */
  public String getName() {
    return getOperationName();
  }

  /**
   * Shortcut for {@link #setOperationName(String)}.
   * 
   * @param newName
   *          the new name.
   */
  public void setName(final String newName) {
    setOperationName(newName);
  }

  /**
   * {@inheritDoc}
   * <p>
   * In addition, a property change event for the name is fired.
   */
  @Override
  public void setOperationName(final String newName) {
    String oldName = getName();
    super.setOperationName(newName);
    pcs.firePropertyChange("name", oldName, newName);
  }

  /**
   * {@inheritDoc}
   */
  public IMESOperationLib getEntityDerivedFrom() {
    return (IMESOperationLib) getLibraryEntity();
  }

  /**
   * {@inheritDoc}
   */
  public void setParentEntity(final IRecipeEntity parentEntity) {
    // A parent that is not a unit procedure fails here with ClassCastException.
    setParent((IMESUnitProcedure) parentEntity);
  }

  /**
   * {@inheritDoc}
   */
  public HierarchyLevel getHierarchyLevel() {
    return HierarchyLevel.OPERATION;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public List<IBuildingBlockOutputDescriptor> getSystemSpecificOutputDescriptors() {
    return FieldHolder.SYSTEM_SPECIFIC_OUTPUTS;
  }

  /**
   * Copies this operation below the given parent unit procedure.
   * 
   * @return The copy instance.
   */
  public IParameterizableEntity copy(final IParameterizableEntity parent) throws DatasweepException {

    // A null parent is allowed and produces a detached copy.
    if (!(parent instanceof IMESUnitProcedure) && (parent != null)) {
      throw new MESRuntimeException("The parent of the operation: " + getName() + " is not an unit procedure.");
    }
    MESOperation result = new MESOperation(this);

    IMESUnitProcedure parentAsUnitProcedure = (IMESUnitProcedure) parent;
    result.setParent(parentAsUnitProcedure);
    if (parentAsUnitProcedure != null) {
      // With a parent, the master-recipe and custom flags follow the parent and the activity set
      // is copied. Without one, the copy is not a master recipe and keeps the source's custom
      // flag.
      result.setIsMasterRecipe(parentAsUnitProcedure.belongsToMasterRecipe());
      result.setIsCustomBB(parentAsUnitProcedure.getIsCustomBB());
      RecipeEntityHelper.copyActivitySet(this, result);
    }
    else {
      result.setIsMasterRecipe(Boolean.FALSE);
      result.setIsCustomBB(this.getIsCustomBB());
    }

    // Parameters are deep-copied after the flags are set.
    result.parameterStoreContainer.copyFrom(this.parameterStoreContainer); // deep copy of parameters

    return result;
  }

  /**
   * {@inheritDoc}
   */
  public boolean isWeighAndDispense() {
    return getIsWeighAndDispense();
  }

  /**
   * Returns <code>false</code> if the stored value is <code>null</code>.
   */
  @Override
  public Boolean getIsMultipleExecAllowed() {
    Boolean result = super.getIsMultipleExecAllowed();
    // A null stored value reads as false.
    return (result != null) ? result : Boolean.FALSE;
  }

  /**
   * {@inheritDoc}
   * 
   * <p>
   * In addition, this method also sets the value to the "multiple execution allowed" flag.
   */
  @Override
  public void setIsWeighAndDispense(final Boolean value) {
    super.setIsWeighAndDispense(value);
    // Setting weigh-and-dispense also sets multiple execution to the same value. Setting multiple
    // execution alone can still make them differ.
    setIsMultipleExecAllowed(value);
  }

  /**
   * {@inheritDoc}
   * 
   * <p>
   * In addition, the parent attribute of this operation is reset to null - in memory only.
   */
  @Override
  public void afterBulkDelete() throws DatasweepException {
    super.afterBulkDelete();
    // The parent column is cleared in memory only; nothing is written back.
    getATRow().setValue("X_parent", null);
  }

  /**
   * Retrieve the attached capability parameter of the EVENT_TRIGGERED available if
   * {@link IMESOperation#hasEventTriggeredCapability} shows true.
   * 
   * @return The capability parameter, or null if non existent.
   */
  public IMESCapabilityParameter getEventTriggeredCapability() {
    return getCapabilityParameter(CapabilityID.EVENT_TRIGGERED);
  }

  /**
   * Retrieve the attached capability parameter of the TRIGGERABLE flag, when available.
   * 
   * @return The capability parameter (or null if non existent).
   */
  public IMESCapabilityParameter getTriggerCapability() {
    return getCapabilityParameter(CapabilityID.TRIGGERABLE);
  }

  /**
   * Retrieve the attached capability parameter of the ESCALATABLE flag, when available.
   * 
   * @return The capability parameter (or null if non existent).
   */
  public IMESCapabilityParameter getEscalationCapability() {
    return getCapabilityParameter(CapabilityID.ESCALATABLE);
  }

  /**
   * Retrieve the attached capability parameter of the SERVER_RUN flag, when available. When not available,
   * <code>hasServerSideExecutionCapability</code> returns false.
   * 
   * @return The capability parameter (or null if non existent).
   */
  public IMESCapabilityParameter getServerSideExecutionCapability() {
    return getCapabilityParameter(CapabilityID.SERVER_RUN);
  }

  /**
   * Checks if the operation has the capability EVENT-Triggered attached.
   * 
   * @return True when the operation has the capability EVENT-Triggered.
   */
  public boolean hasEventTriggeredCapability() {
    return (getEventTriggeredCapability() != null);
  }

  /**
   * Checks if the operation has the capability server-side execution attached.
   * 
   * @return True when the operation has the capability attached, otherwise false.
   */
  public boolean hasServerSideExecutionCapability() {
    return (getServerSideExecutionCapability() != null);
  }

  /**
   * Retrieve the attached capability parameter of the AUTO_STARTABLE flag, when available. When not available,
   * <code>hasAutoStartableCapability</code> returns false.
   * 
   * @return The capability parameter (or null if non existent).
   */
  public IMESCapabilityParameter getAutoStartableCapability() {
    return getCapabilityParameter(CapabilityID.AUTO_STARTABLE);
  }

  /**
   * @return True when the operation has the capability auto-startable.
   */
  public boolean hasAutoStartableCapability() {
    return (getAutoStartableCapability() != null);
  }

  /**
   * Gets the stations assigned to this operation.
   *
   * @return Collection of stations.
   */
  public Collection<Station> getAssignedStations() {
    // Stations are deduplicated by key, and each equipment parameter must have a station. With no
    // parameters, an empty list is returned.
    List<IMESEquipmentParameter> eqpParams = this.getEquipmentParameters();
    if (eqpParams.isEmpty()) {
      return Collections.emptyList();
    }
    Map<Long, Station> result = new HashMap<Long, Station>();
    for (IMESEquipmentParameter eqpParam : eqpParams) {
      Station station = eqpParam.getStation();
      result.put(station.getKey(), station);
    }
    return CollectionUtility.createUnmodifiableCollection(result.values());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public SourceGroupInfo getSourceGroupInfo() {
    // Without a group name, null is returned and the helper is not consulted.
    if (getGroupName() == null) {
      return null;
    }
    else {
      return RecipeEntityHelper.getSourceGroupInfo(this);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setSourceGroupInfo(final SourceGroupInfo groupInfo) {
    RecipeEntityHelper.setSourceGroupInfo(this, groupInfo);
  }

  /**
   * Holds the system specific outputs; as an inner class it is only loaded when needed.
   */
  private static class FieldHolder {
    /**
     * Nested in a holder class, so the list is built on first use.
     */
    private static final List<IBuildingBlockOutputDescriptor> SYSTEM_SPECIFIC_OUTPUTS =
        CollectionUtility.createUnmodifiableListWithElements(
            new IBuildingBlockOutputDescriptor[] { SystemSpecificOutputDescriptors.OUTPUT_DESCR_INSTANCE_COUNT });

  }
}
