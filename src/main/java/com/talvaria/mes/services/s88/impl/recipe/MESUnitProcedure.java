/*
 * Represents a unit procedure in the recipe hierarchy, under a parent procedure and over a list of
 * operations. Operations come from a list injected through populateCacheOperations or
 * populateChildren when one is set, and otherwise from a fresh operation-filter query each time.
 * copy builds a new instance, takes flags from the new parent and copies parameters and the
 * activity set. For master recipes, createTransientRouteStep adds a route step and attaches the
 * work centers of the equipment parameters. Setting weigh-and-dispense also sets the
 * multiple-execution flag.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Route;
import com.datasweep.compatibility.client.Step;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.library.IMESUnitProcedureLib;
import com.talvaria.mes.services.s88.ifc.recipe.CapabilityID;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentParameter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperationFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.RouteUtility;
import com.talvaria.mes.services.s88.impl.recipe.generated.MESGeneratedUnitProcedure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MESUnitProcedure extends MESGeneratedUnitProcedure implements IMESUnitProcedure {

  /**
   * Null until an operation list is injected; once set, every operation lookup reads this list and
   * no query is run.
   */
  private List<IMESOperation> allOperationsInjected;

  public MESUnitProcedure(final long key) {
    super(key);
  }

  public MESUnitProcedure(final MESUnitProcedure source) {
    super(source);
  }

  public MESUnitProcedure(final ATRow baseATRow) {
    super(baseATRow);
  }

  /**
   * Calls the superclass setter directly, so the overriding setIsWeighAndDispense does not run
   * here; the multiple-execution flag is set explicitly on the next line instead.
   */
  public MESUnitProcedure() {
    setIsCustomBB(Boolean.FALSE);
    super.setIsWeighAndDispense(Boolean.FALSE);
    setIsMultipleExecAllowed(Boolean.FALSE);
  }

  @Override
  public List<IMESOperation> getAllOperations() throws DatasweepException
  {
    if (allOperationsInjected != null) {
      // Returns a read-only snapshot, so callers cannot change the cache and later cache changes
      // do not show through.
      return Collections.unmodifiableList(new ArrayList<>(allOperationsInjected));
    }
    else {
      // Each call runs a new query for operations whose parent is this unit procedure; nothing is
      // cached on this path.
      IMESOperationFilter allOperations = ServiceFactory.getService(IS88RecipeService.class).createOperationFilter();
      allOperations.forParentEqualTo( this );
      return Collections.unmodifiableList(allOperations.getFilteredObjects());
    }
  }

  @Override
  public IMESOperation getOperationByName( final String operationName )
  {
    if ( allOperationsInjected != null) {
      // Linear scan that returns the first operation whose name equals the argument exactly, or
      // null if none matches.
      for ( IMESOperation operation : allOperationsInjected ) {
        if ( operation.getOperationName().equals(operationName) ) {
          return operation;
        }
      }
      return null;
    }
    else {
      IMESOperationFilter filter;
      filter = ServiceFactory.getService(IS88RecipeService.class).createOperationFilter();

      try {
        filter.forParentEqualTo(this);
        filter.forOperationNameEqualTo(operationName);
      }
      catch (DatasweepException e) {
        // Wrapped as an unchecked exception because this method declares no checked exceptions.
        throw new MESRuntimeException(e);
      }

      // If several operations share the name, findAny may return any one of them.
      return filter.getFilteredObjects().stream().findAny().orElse(null);
    }
  }

  @Override
  public void populateCacheOperations( final List<IMESOperation> allOps )
  {
    // Copies the list and replaces any earlier injection; only populateChildren refuses a second
    // population.
    this.allOperationsInjected = new ArrayList<>(allOps);
  }

  /*
   * ============= IRecipeEntity ==============
   */

  @Override
  public List<? extends IRecipeEntity> getChildren() throws DatasweepException
  {
    return getAllOperations();
  }

  @Override
  public void populateChildren( final List<? extends IRecipeEntity> children )
  {
    // Children may be populated only once; a second call fails instead of replacing the cached
    // operations.
    if ( allOperationsInjected != null ) {
      throw new IllegalStateException( "children already populated" );
    }
    populateCacheOperations( RecipeEntityHelper.castList( children, IMESOperation.class ) );
  }

  @Override
  public String getName() {
    return getUnitProcedureName();
  }

  @Override
  public void setName(final String newName) {
    setUnitProcedureName( newName );
  }

  @Override
  public void setUnitProcedureName( final String newName )
  {
    // Reads the old name before the superclass setter overwrites it, so listeners of the "name"
    // property get both values.
    String oldName = getName();
    super.setUnitProcedureName( newName );
    pcs.firePropertyChange( "name", oldName, newName );
  }

  @Override
  public IMESUnitProcedureLib getEntityDerivedFrom()
  {
    return (IMESUnitProcedureLib) getLibraryEntity();
  }

  @Override
  public void setParentEntity( final IRecipeEntity parentEntity )
  {
    setParent( (IMESProcedure) parentEntity );
  }

  @Override
  public HierarchyLevel getHierarchyLevel()
  {
    return HierarchyLevel.UNIT_PROCEDURE;
  }

  @Override
  public IParameterizableEntity copy( final IParameterizableEntity parent ) throws DatasweepException
  {
    // A null parent is accepted and yields a detached copy; any other parent type is rejected
    // below.
    if ( parent instanceof IMESProcedure || parent == null ) {
      MESUnitProcedure newUnitProcedure = new MESUnitProcedure(this);
      IMESProcedure parentProcedure = (IMESProcedure) parent;
      newUnitProcedure.setParent( parentProcedure );

      // With a parent, the master-recipe and custom flags follow that parent and the activity set
      // is copied; without one, the copy is not a master recipe and keeps the source's custom
      // flag.
      if(parentProcedure != null)
      {
        newUnitProcedure.setIsMasterRecipe(parentProcedure.belongsToMasterRecipe());
        newUnitProcedure.setIsCustomBB(parentProcedure.getIsCustomBB());

        // copy Activity Set
        RecipeEntityHelper.copyActivitySet(this, newUnitProcedure);
      }
      else
      {
        newUnitProcedure.setIsMasterRecipe(false);
        newUnitProcedure.setIsCustomBB(this.getIsCustomBB());
      }

      // Parameter values are copied for both branches.
      newUnitProcedure.parameterStoreContainer.copyFrom( this.parameterStoreContainer );

      return newUnitProcedure;

    } else {
      throw new MESRuntimeException( "The parent of Unit Procedure: " + getName() + " is not a Procedure." );
    }
  }

  /**
   * The root recipe is the parent procedure's parent, or null when this unit procedure has no
   * parent.
   */
  private IMESRecipe getRoot() {
    final IMESProcedure parent = getParent();
    return parent != null ? parent.getParent() : null;
  }

  @Override
  public Boolean getIsMultipleExecAllowed()
  {
    Boolean b = super.getIsMultipleExecAllowed();
    // A stored null counts as false, so callers always get a non-null Boolean.
    if ( b == null ) {
      b = Boolean.FALSE;
    }
    return b;
  }

  @Override
  public final void setIsWeighAndDispense( final Boolean value )
  {
    super.setIsWeighAndDispense( value );
    // Mirrors the value into the multiple-execution flag, e.g. setIsWeighAndDispense(TRUE) makes
    // getIsMultipleExecAllowed return TRUE; the method is final so subclasses keep this coupling.
    setIsMultipleExecAllowed( value );
  }

  public void createTransientRouteStep(final Route route)
      throws DatasweepException
  {
    // Route steps are created only for master recipes; for others the call does nothing.
    if ( !this.belongsToMasterRecipe() ) {
      return;
    }
    // Compares by identity, so the route must be the very object held by the root recipe; a null
    // route passes this check only when the root's route is also null.
    if (route != getRoot().getRoute()) {
      throw new MESRuntimeException("Not operating on root entity's route!");
    }
    if (route == null) {
      throw new IllegalStateException("No route for unit procedure");
    }
    else {
      final Step unitProcRouteStep = RouteUtility.createRouteStepForUnitProcedure(this, route);
      addWorkCentersToRouteStep(unitProcRouteStep);
    }
  }

  private void addWorkCentersToRouteStep(final Step newRouteStep) {
    // Collects each non-null work center that was requested, so the ones the step did not accept
    // can be found afterwards.
    final List<WorkCenter> unusedWCs = new ArrayList<>();
    final List<? extends IMESEquipmentParameter> equipmentParameters = getEquipmentParameters();

    for (final IMESEquipmentParameter eqParam : equipmentParameters) {
      final WorkCenter workCenter = eqParam.getWorkCenter();
      if (workCenter != null) {
        RouteUtility.addWorkCenterToRouteStep(workCenter, newRouteStep);
        unusedWCs.add(workCenter);
      }
    }

    // Removes the work centers the step actually holds; e.g. if A and B were requested and the
    // step holds only A, the exception lists [B].
    unusedWCs.removeAll(newRouteStep.getWorkCenters());
    if (!unusedWCs.isEmpty()) {
      throw new MESRuntimeException("The following work centers could not be added, production line missing? " + unusedWCs);
    }
  }

  @Override
  public void afterBulkDelete() throws DatasweepException
  {
    super.afterBulkDelete();
    // Clears the parent column so the deleted row no longer points at its procedure.
    getATRow().setValue( "X_parent", null );
  }

  @Override
  public IMESCapabilityParameter getPauseETOCapability()
  {
    // The pause capability is looked up under CapabilityID.PAUSE_UP.
    return getCapabilityParameter( CapabilityID.PAUSE_UP );
  }

  public IMESCapabilityParameter getAbortAndReactivateCapability()
  {
    return getCapabilityParameter( CapabilityID.ABORT_AND_REACTIVATE );
  }

  public IMESControlRecipe getMESControlRecipe() {
    // A master recipe has no control recipe; otherwise the lookup goes to the parent procedure,
    // and a detached unit procedure returns null.
    if (getIsMasterRecipe()) {
      return null;
    } else {
      final IMESProcedure parent = getParent();
      if (parent == null) {
        return null;
      } else {
        return parent.getMESControlRecipe();
      }
    }
  }
}
