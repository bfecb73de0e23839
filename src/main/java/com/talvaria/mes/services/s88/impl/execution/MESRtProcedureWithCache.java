/*
 * Wraps an IMESRtProcedure and answers its list queries only from a list injected through
 * populateCache; before that they throw the base class's cache-not-populated exception. Most other
 * calls are forwarded unchanged to the wrapped entity. getControlRecipeEntity uses a ControlRecipe
 * injected through setControlRecipe, while getControlRecipe still reads the wrapped entity.
 * addRtUnitProcedure always throws. getYoungestRtUnitProcedure, initializeRtUnitProcedures and
 * removeRtUnitProcedure act on the wrapped entity's own cache or database, never on the injected
 * list.
 */
package com.talvaria.mes.services.s88.impl.execution;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.INamedMESObject;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedureWithCache;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A wrapper object for {@link IMESRtProcedure}s that serves runtime unit procedures from an
 * injected cache and delegates everything else to the wrapped entity.
 */
public class MESRtProcedureWithCache
    extends AbstractRuntimeEntityWithCache<IMESRtProcedure> implements IMESRtProcedureWithCache, INamedMESObject {

  /**
   * Same ascending instance count ordering as in MESRtProcedure, so order-step lists come back in
   * the same order from either class.
   */
  private static final Comparator<IMESRtUnitProcedure> INSTANCE_COUNT_COMPARATOR =
    new Comparator<IMESRtUnitProcedure>() {
      @Override
      public int compare(final IMESRtUnitProcedure o1, final IMESRtUnitProcedure o2) {
        return Long.compare(o1.getInstanceCount(), o2.getInstanceCount());
      }
    };

  /**
   * Null until populateCache runs; while null, both list getters throw.
   */
  private List<IMESRtUnitProcedure> allRtUnitProceduresInjected;

  /** Injected control recipe used by getControlRecipeEntity. */
  private ControlRecipe controlRecipe;

  public MESRtProcedureWithCache(final IMESRtProcedure wrappedRuntimeEntity) {
    super(wrappedRuntimeEntity);
  }

  /**
   * Populates the cache with a copy of the given {@link IMESRtUnitProcedure}s, which are served
   * as unmodifiable lists to the user. This replaces any previously cached list.
   *
   * @param rtUnitProcedures List of {@link IMESRtUnitProcedure}s to populate the cache with.
   */
  public synchronized void populateCache(final List<IMESRtUnitProcedure> rtUnitProcedures) {
    // Copying shields the cache from later changes to the caller's list. An empty list counts as
    // populated.
    allRtUnitProceduresInjected = new ArrayList<>(rtUnitProcedures);
  }

  /**
   * Serves a cached list of all runtime unit procedures. If the cache was not populated it throws
   * the exception created by createCacheNotPopulatedException. The cache can be populated using
   * {@link #populateCache}.
   *
   * @return Returns a read-only list of {@link IMESRtUnitProcedure}s.
   */
  public List<IMESRtUnitProcedure> getAllRtUnitProcedures() {
    // check for cached injection
    synchronized (this) {
      if (allRtUnitProceduresInjected != null) {
        // A read-only view of the internal copy; it changes only when populateCache replaces the
        // list.
        return Collections.unmodifiableList(allRtUnitProceduresInjected);
      }
    }
    throw createCacheNotPopulatedException();
  }

  /**
   * Same step-key filter and sort as MESRtProcedure, but it throws instead of falling back to a
   * database query.
   */
  public List<IMESRtUnitProcedure> getAllRtUnitProceduresForOrderStep(final OrderStep orderStep) {
    // check for cache only if initialized already
    synchronized (this) {
      if (allRtUnitProceduresInjected != null) {
        List<IMESRtUnitProcedure> results = new ArrayList<>(allRtUnitProceduresInjected.size());

        for (IMESRtUnitProcedure rtUnitProcedure : allRtUnitProceduresInjected) {
          if (rtUnitProcedure.getOrderStepKey() == orderStep.getKey()) {
            results.add(rtUnitProcedure);
          }
        }
        Collections.sort(results, INSTANCE_COUNT_COMPARATOR);

        return Collections.unmodifiableList(results);
      }
    }
    throw createCacheNotPopulatedException();
  }

  public void setProcedure(final IMESProcedure procedure) {
    getWrappedRuntimeEntity().setProcedure(procedure);
  }

  public IMESProcedure getProcedure() {
    return getWrappedRuntimeEntity().getProcedure();
  }

  /**
   * Stored only on this wrapper; the wrapped entity's control recipe is untouched. As a result
   * getControlRecipe and getControlRecipeEntity can refer to different recipes.
   */
  public void setControlRecipe(final ControlRecipe value) {
    controlRecipe = value;
  }

  public IMESControlRecipe getControlRecipeEntity() {
    if (controlRecipe == null) {
      return null;
    }
    return ServiceFactory.getService(IS88RecipeService.class)
        .createControlRecipe(controlRecipe);
  }

  public synchronized void addRtUnitProcedure(final IMESRtUnitProcedure rtUnitProcedure) {
    // Always throws, even when the cache is populated; the injected list can only be replaced
    // through populateCache.
    throw new IllegalStateException("Illegal Usage. Method is not allowed.");
  }

  @Override
  public void setCompleted(Time value) {
    // The completion time and any side effects of setting it live on the wrapped entity.
    getWrappedRuntimeEntity().setCompleted(value);
  }

  public ControlRecipe getControlRecipe() {
    return getWrappedRuntimeEntity().getControlRecipe();
  }

  public String getProcedureName() {
    return getWrappedRuntimeEntity().getProcedureName();
  }

  @Override
  public void setInstanceCount(Long instanceCount) {
    getWrappedRuntimeEntity().setInstanceCount(instanceCount);
  }

  @Override
  public RuntimeActivitySet getRuntimeActivitySet() {
    return getWrappedRuntimeEntity().getRuntimeActivitySet();
  }

  @Override
  public void setRuntimeActivitySet(RuntimeActivitySet activitySet) {
    getWrappedRuntimeEntity().setRuntimeActivitySet(activitySet);
  }

  @Override
  public Long getRuntimeActivitySetKey() {
    return getWrappedRuntimeEntity().getRuntimeActivitySetKey();
  }

  @Override
  public void setState(S88RuntimeEntityState state) {
    getWrappedRuntimeEntity().setState(state);
  }

  @Override
  public S88RuntimeEntityState getRuntimeState() {
    return getWrappedRuntimeEntity().getRuntimeState();
  }

  @Override
  public void setRuntimeActivitySetKey(Long runtimeActivitySetKey) {
    getWrappedRuntimeEntity().setRuntimeActivitySetKey(runtimeActivitySetKey);
  }

  @Override
  public IMESChoiceElement getState() {
    return getWrappedRuntimeEntity().getState();
  }

  @Override
  public String getStateAsMeaning() {
    return getWrappedRuntimeEntity().getStateAsMeaning();
  }

  @Override
  public Long getStateAsValue() {
    return getWrappedRuntimeEntity().getStateAsValue();
  }

  public void initializeRtUnitProcedures(List<IMESRtUnitProcedure> rtUnitProcedures) {
    // Changes only the wrapped entity's list; the injected cache served by this wrapper stays as
    // it was.
    getWrappedRuntimeEntity().initializeRtUnitProcedures(rtUnitProcedures);
  }

  @Override
  public void setState(IMESChoiceElement state) {
    getWrappedRuntimeEntity().setState(state);
  }

  @Override
  public void setStateAsMeaning(String stateAsMeaning) {
    getWrappedRuntimeEntity().setStateAsMeaning(stateAsMeaning);
  }

  @Override
  public void setStateAsValue(Long stateAsValue) {
    getWrappedRuntimeEntity().setStateAsValue(stateAsValue);
  }

  public IMESUnitProcedure getUnitProcedureByName(String name) {
    return getWrappedRuntimeEntity().getUnitProcedureByName(name);
  }

  public IMESRtUnitProcedure getYoungestRtUnitProcedure(IMESUnitProcedure unitProcedure) {
    // Delegated, so the result comes from the wrapped entity's own data rather than the injected
    // cache.
    return getWrappedRuntimeEntity().getYoungestRtUnitProcedure(unitProcedure);
  }

  public void removeRtUnitProcedure(IMESRtUnitProcedure rtUnitProcedure) {
    // The injected list keeps the entry; only the wrapped entity's list loses it.
    getWrappedRuntimeEntity().removeRtUnitProcedure(rtUnitProcedure);
  }

  public long getControlRecipeKey() {
    return getWrappedRuntimeEntity().getControlRecipeKey();
  }

  public String getControlRecipeName() {
    return getWrappedRuntimeEntity().getControlRecipeName();
  }

  public long getProcessOrderItemKey() {
    return getWrappedRuntimeEntity().getProcessOrderItemKey();
  }

  public S88ProcessingType getProcessingType() {
    return getWrappedRuntimeEntity().getProcessingType();
  }

  public Time getCompletionTime() {
    // Alias for getCompleted.
    return getCompleted();
  }

  public String getProcedureNameRecipeRelated() {
    // The recipe-related and workflow-related variants both return the same procedure name.
    return getProcedureName();
  }

  public String getProcedureNameWorkflowRelated() {
    return getProcedureName();
  }

  public String getDescription() {
    // Requires a linked procedure; the description is read directly from it without a null check.
    return getProcedure().getDescription();
  }

  public String getDescriptionRecipeRelated() {
    return getDescription();
  }

  public String getDescriptionWorkflowRelated() {
    return getDescription();
  }

  public String getUniqueDisplayName() {
    // The display name is the extended name, meaning the basic name plus the instance count
    // suffix.
    return getExtendedName();
  }
}
