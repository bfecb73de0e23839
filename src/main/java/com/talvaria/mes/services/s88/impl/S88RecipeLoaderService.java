/*
 * Loads S88 recipe structures and their runtime counterparts from the database into linked object
 * graphs. An IObjectCache serves as the shared registry in which each stage finds the parents it
 * links children to. Loading runs top-down. First come the procedures, unit procedures, operations
 * and phases of a master or control recipe. Then come runtime procedures, runtime unit procedures,
 * operation runtime templates, runtime operations and runtime phases, followed by exception,
 * signature and order-change records, phase data and output, and parameter data. Each child reads
 * its parent key from its ATRow, fetches the parent from the cache and is grouped by that key, so
 * every parent's child cache is filled in one call; stages must therefore run in the order the
 * public load methods use.
 */
package com.talvaria.mes.services.s88.impl;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.IObjectCache;
import com.talvaria.mes.commons.base.ifc.ObjectCache;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.FastBeanReaderCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.FastBeanReaderOrderConstraint;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.FastBeanReaderSingletonProvider;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReader;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReaderCondition;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.services.IFunctionsEx;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.services.commons.ifc.order.ProcessOrderHelper;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;
import com.talvaria.mes.services.s88.ifc.IS88RecipeLoaderService;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESOrderToRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESOrderToRtUnitProcedureFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperationWithCache;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseWithCache;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedureFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcessParameter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClassFilter;
import com.talvaria.mes.services.s88.ifc.model.ESignatureAssocFastBeanModel;
import com.talvaria.mes.services.s88.ifc.model.ExceptionCommentFastBeanModel;
import com.talvaria.mes.services.s88.ifc.model.ExceptionRecordAssocFastBeanModel;
import com.talvaria.mes.services.s88.ifc.model.ExceptionRecordFastBeanModel;
import com.talvaria.mes.services.s88.ifc.model.IRuntimeRecipeElementExtensionForExceptions;
import com.talvaria.mes.services.s88.ifc.model.OperationRtTemplateExtension;
import com.talvaria.mes.services.s88.ifc.model.OrderChangeFastBeanModel;
import com.talvaria.mes.services.s88.ifc.model.ProcessOrderItemExtension;
import com.talvaria.mes.services.s88.ifc.model.RtOperationExtension;
import com.talvaria.mes.services.s88.ifc.model.RtPhaseExtension;
import com.talvaria.mes.services.s88.ifc.model.RtUnitProcedureExtension;
import com.talvaria.mes.services.s88.ifc.model.SignedActionFastBeanModel;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseDataFilter;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutputFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedureFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.IMESRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;
import com.talvaria.mes.services.s88.impl.execution.MESOperationRtTemplateFilter;
import com.talvaria.mes.services.s88.impl.execution.MESOperationRtTemplateWithCache;
import com.talvaria.mes.services.s88.impl.execution.MESRtOperationFilter;
import com.talvaria.mes.services.s88.impl.execution.MESRtOperationWithCache;
import com.talvaria.mes.services.s88.impl.execution.MESRtPhaseFilter;
import com.talvaria.mes.services.s88.impl.execution.MESRtPhaseWithCache;
import com.talvaria.mes.services.s88.impl.execution.MESRtProcedureFilter;
import com.talvaria.mes.services.s88.impl.execution.MESRtProcedureWithCache;
import com.talvaria.mes.services.s88.impl.execution.MESRtUnitProcedureFilter;
import com.talvaria.mes.services.s88.impl.execution.MESRtUnitProcedureWithCache;
import com.talvaria.mes.services.s88.impl.execution.RtRecipeParameterHelper;
import com.talvaria.mes.services.s88.impl.library.MESParameterClassFilter;
import com.talvaria.mes.services.s88.impl.recipe.MESControlRecipe;
import com.talvaria.mes.services.s88.impl.recipe.MESOperationFilter;
import com.talvaria.mes.services.s88.impl.recipe.MESPhaseFilter;
import com.talvaria.mes.services.s88.impl.recipe.MESUnitProcedureFilter;
import com.talvaria.mes.services.s88.impl.recipe.MasterRecipeCache;
import com.talvaria.mes.services.s88.impl.recipe.ParameterStoreContainer;
import com.talvaria.mes.services.s88.impl.recipe.RecipeEntityIdentifier;
import com.talvaria.mes.services.s88.impl.recipe.RecipeParameterHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.function.BiConsumer;

public class S88RecipeLoaderService implements IS88RecipeLoaderService {

  /**
   * Order constraint on the creationTime property, shared by every fast bean reader fetch in this
   * class. Exception records, signed actions, completion signatures, exception comments and order
   * changes all come back sorted by creation time.
   */
  private static final List<FastBeanReaderOrderConstraint> ORDER_BY_CREATION_TIME =
      FastBeanReaderOrderConstraint.fromObjects(new Object[] {"creationTime", true});

  public void activateMasterRecipeCache() {
    MasterRecipeCache.activate();
  }

  public void deactivateMasterRecipeCache() {
    MasterRecipeCache.deactivate();
  }

  @Override
  public IMESMasterRecipe getMasterRecipe(MasterRecipe masterRecipe) {
    // Returns whatever recipe the MasterRecipeCache item holds for this master recipe, without
    // calling loadMasterRecipe here. Whether the hierarchy below it is filled therefore depends on
    // earlier loads through that item.
    return (IMESMasterRecipe) MasterRecipeCache.getItem(masterRecipe).getRecipe();
  }

  /**
   * Loads into a throw-away cache and clears it afterwards. The returned recipe keeps the links
   * set on it during loading, but the registry used to build them is gone, so callers that need to
   * look up the loaded children must use the two-argument form.
   */
  public IMESMasterRecipe loadMasterRecipe(MasterRecipe mr) {
    IObjectCache cache = new ObjectCache();
    IMESMasterRecipe masterRecipe = loadMasterRecipe(mr, cache);
    cache.clear();
    return masterRecipe;
  }

  /**
   * Loading is delegated to the MasterRecipeCache item for mr, which receives the caller's cache;
   * the result is read back from that item rather than built in this method.
   */
  public IMESMasterRecipe loadMasterRecipe(MasterRecipe mr, IObjectCache cache) {
    MasterRecipeCache item = MasterRecipeCache.getItem(mr);
    item.loadMasterRecipe(cache);
    return (IMESMasterRecipe) item.getRecipe();
  }

  /**
   * Registers both the raw MasterRecipe and its wrapper in the cache, then builds the S88
   * hierarchy only when the recipe service reports an S88 recipe. For any other recipe, result is
   * returned with no children loaded. A DatasweepException during loading is rethrown as
   * MESRuntimeException with the original as cause.
   */
  @Override
  public IMESMasterRecipe loadMasterRecipe(IMESMasterRecipe result, IObjectCache objectCache) {
    IS88RecipeService s88RecipeService = ServiceFactory.getService(IS88RecipeService.class);
    MasterRecipe masterRecipe = result.getMasterRecipe();
    objectCache.put(masterRecipe);
    objectCache.put(IMESMasterRecipe.class, result);

    if (s88RecipeService.isS88Recipe(masterRecipe)) {
      try {
        loadRecipeS88HierarchyBelowMasterRecipe(result, objectCache);
      } catch (DatasweepException exc) {
        throw new MESRuntimeException("Error when loading S88 hierarchy below master recipe", exc);
      }
    }
    return result;
  }

  /**
   * Order matters: unit procedures are found through the procedure keys that loadAllProcedures
   * caches, and the lower levels through the unit procedure keys. loadAllParameterData reads the
   * parameter instances cached by loadRecipeBelowUnitProcedures, which loads them here because
   * entityLoader is false.
   */
  private void loadRecipeS88HierarchyBelowMasterRecipe(IMESMasterRecipe result, IObjectCache objectCache) throws DatasweepException {
    loadAllProcedures(result, objectCache);
    loadAllUnitProcedures(objectCache);
    loadRecipeBelowUnitProcedures(objectCache, false);
    loadAllParameterData(objectCache);
  }

  /**
   * Collects the recipe-level objects currently in the cache, from control and master recipe down
   * to phases, so parameter loading covers the recipe itself as well as each level below it. The
   * list holds only what earlier stages cached; called before the hierarchy is loaded, it yields
   * just the recipe.
   */
  private List<IRecipeEntity> getRecipeEntities(IObjectCache objectCache) {
    List<IRecipeEntity> result = new ArrayList<>();
    result.addAll(objectCache.getObjects(IMESControlRecipe.class));
    result.addAll(objectCache.getObjects(IMESMasterRecipe.class));
    result.addAll(objectCache.getObjects(IMESProcedure.class));
    result.addAll(objectCache.getObjects(IMESUnitProcedure.class));
    result.addAll(objectCache.getObjects(IMESOperation.class));
    result.addAll(objectCache.getObjects(IMESPhase.class));
    return result;
  }

  public IMESControlRecipe loadRtUnitProcedure(IMESRtUnitProcedure rtUp) throws DatasweepException {
    return loadRtUnitProcedure(rtUp, new ObjectCache());
  }

  /**
   * Loads a control recipe view narrowed to one runtime unit procedure. Only that unit procedure
   * and its runtime counterpart are placed in the cache, so the chunked loaders fetch operations,
   * phases and runtime children of that branch alone. Sibling procedures and runtime procedures
   * still appear in the control recipe's caches, but nothing is loaded beneath them.
   */
  public IMESControlRecipe loadRtUnitProcedure(IMESRtUnitProcedure rtUp, IObjectCache objectCache) throws DatasweepException {
    ControlRecipe cr = rtUp.getParent().getControlRecipe();
    // A runtime procedure without a control recipe yields null, and nothing is cached.
    if (cr == null) {
      return null;
    }

    IMESControlRecipe controlRecipe = loadFTPCControlRecipe(cr, objectCache);
    // Reloads the unit procedure by key and installs it, and its parent procedure, on rtUp and on
    // rtUp's runtime procedure, so the objects cached next are the ones rtUp points to.
    IMESProcedure procedure = getNewProcedureHavingCopiedUP(rtUp);
    // populateChildrenCache is false, so the reloaded procedure keeps its existing unit procedure
    // list; loadSingleUnitProcedure then replaces or appends this unit procedure in that list.
    loadSingleProcedure(controlRecipe, procedure, false, objectCache);
    // Must follow loadSingleProcedure. The control recipe's procedure list is fetched from the
    // database, and the entry equal to the reloaded procedure is swapped for that instance.
    populateProceduresToControlRecipe(controlRecipe, procedure);
    // Needs the procedure cached under the unit procedure's X_parent key, which
    // loadSingleProcedure has just done.
    loadSingleUnitProcedure(rtUp.getUnitProcedure(), objectCache);
    // Only this unit procedure is in the cache, so operations, phases and parameters load for it
    // alone.
    loadRecipeBelowUnitProcedures(objectCache, false);

    // The runtime procedure is wrapped, or reused if already wrapped, and attached to the control
    // recipe without resetting its child cache, mirroring the recipe side above.
    MESRtProcedureWithCache rtProc = getWrapper(rtUp.getParent());
    loadSingleRtProcedure(controlRecipe, rtProc, false, objectCache);
    populateRtProceduresToControlRecipe(controlRecipe, rtProc);
    // withWorkflows is false, so orders attached to this runtime unit procedure are not looked up.
    loadSingleRtUnitProcedure(getWrapper(rtUp), objectCache, false);
    // rtUp is the root element, so the exception and signature queries are narrowed to rows under
    // this unit procedure: by ctxKey for the unit procedure itself, and by joins for its
    // operations, templates and phases.
    loadRuntimeBelowUnitProcedures(objectCache, false, rtUp);
    return controlRecipe;
  }

  /**
   * Loads one runtime operation with its runtime phases and their data. The recipe operation is
   * cached first so loadAllPhases fetches its phases, and the parent runtime unit procedure is
   * cached so loadSingleRtOperation can link the wrapper to it. Phases are fetched for every
   * IMESOperation key in the cache, so a cache shared with other operations loads theirs too.
   */
  public void loadRtOperation(IMESRtOperation rtOp, IObjectCache objectCache) throws DatasweepException {
    IMESOperation operation = rtOp.getOperation();
    objectCache.put(IMESOperation.class, operation, operation.getKey());
    loadAllPhases(objectCache);

    IMESRtUnitProcedure parent = rtOp.getParent();
    objectCache.put(IMESRtUnitProcedure.class, parent, parent.getKey());

    final IMESRtOperationWithCache rtOpWithCache = MESRtOperationWithCache.createRtOperationWithCache(rtOp);
    loadSingleRtOperation(rtOpWithCache, objectCache);
    // The wrapper is put again under rtOp's own key after loadSingleRtOperation. Lookups by that
    // key, such as the runtime phases' X_parent and the extension records' context key, then find
    // this wrapper.
    objectCache.put(IMESRtOperation.class, rtOpWithCache, rtOp.getKey());

    // The extension must exist before loadRuntimeBelowRtOperation, which attaches exception
    // records and signed actions to it by context key.
    prepareRtOperationExtension(rtOpWithCache, objectCache);
    loadRuntimeBelowRtOperation(objectCache, rtOp);
  }

  /**
   * Loads one runtime phase. Its recipe phase, that phase's operation and the runtime parent
   * operation are cached directly instead of being queried, so loadSingleRtPhase finds the parent
   * and phase in the cache. No sibling phases are fetched, but the data stages below act on every
   * runtime phase present in the cache.
   */
  public void loadRtPhase(IMESRtPhase rtPhase, IObjectCache objectCache) throws DatasweepException {
    IMESPhase phase = rtPhase.getPhase();
    objectCache.put(IMESPhase.class, phase, phase.getKey());

    IMESOperation operation = phase.getParent();
    objectCache.put(IMESOperation.class, operation, operation.getKey());

    IMESRtOperation rtOp = rtPhase.getParent();
    objectCache.put(IMESRtOperation.class, rtOp, rtOp.getKey());

    final IMESRtPhaseWithCache rtPhaseWithCache = MESRtPhaseWithCache.createRtPhaseWithCache(rtPhase);
    loadSingleRtPhase(rtPhaseWithCache, objectCache);
    // Registered under rtPhase's key because populateRtPhaseData looks the phase up by the data
    // rows' X_parent and casts it to IMESRtPhaseWithCache, so the wrapper must be what that key
    // finds.
    objectCache.put(IMESRtPhase.class, rtPhaseWithCache, rtPhase.getKey());

    preparePhaseExtensions(rtPhaseWithCache, objectCache);
    // With rtPhase as root, the exception, signed action and completion signature queries are
    // narrowed to this phase by a ctxKey condition.
    loadRuntimeBelowRtPhase(objectCache, rtPhase);
  }

  /**
   * Fetches the unit procedure again by key through IS88RecipeService and changes rtUp and its
   * runtime procedure to point at the fresh unit procedure and its parent procedure. The procedure
   * returned is that same parent instance.
   */
  private IMESProcedure getNewProcedureHavingCopiedUP(IMESRtUnitProcedure rtUp) throws DatasweepException {
    IMESRtProcedure rtProcedure = rtUp.getParent();
    IMESUnitProcedure loadUp = (IMESUnitProcedure) ServiceFactory.getService(IS88RecipeService.class)
        .getRecipeEntityByKey(rtUp.getUnitProcedure().getKey(), HierarchyLevel.UNIT_PROCEDURE);
    rtUp.setUnitProcedure(loadUp);
    IMESProcedure loadProc = loadUp.getParent();
    rtProcedure.setProcedure(loadProc);
    return loadProc;
  }

  /**
   * Replaces the control recipe's procedure list with a freshly fetched one, in which the loaded
   * procedure instance stands in for its equal entry.
   */
  private void populateProceduresToControlRecipe(IMESControlRecipe mesCrRecipe, IMESProcedure loadProc) throws DatasweepException {
    List<IMESProcedure> allProcs = fetchAllProceduresForCR(mesCrRecipe);
    replaceLoadProc(allProcs, loadProc);
    mesCrRecipe.populateCache(allProcs);
  }

  /**
   * indexOf relies on equals, so the entry replaced is one equal to loadProc, not necessarily the
   * same instance. Example: [P1, P2] with loadProc equal to P2 becomes [P1, loadProc]. [P1] with
   * no match stays unchanged, and loadProc is not added.
   */
  private void replaceLoadProc(List<IMESProcedure> allProcs, IMESProcedure loadProc) {
    int index = allProcs.indexOf(loadProc);
    if (index >= 0) {
      allProcs.set(index, loadProc);
    }
  }

  private void populateRtProceduresToControlRecipe(IMESControlRecipe mesCrRecipe, MESRtProcedureWithCache wrappedRtProc)
      throws DatasweepException {
    List<IMESRtProcedure> allRtProcedures = fetchAllRtProceduresForCR(mesCrRecipe);
    replaceWrappedRtProc(allRtProcedures, wrappedRtProc);
    mesCrRecipe.populateCacheRtProcedures(allRtProcedures);
  }

  /**
   * Same swap as replaceLoadProc, for runtime procedures matched by equals; an unmatched wrapper
   * is not added.
   */
  private void replaceWrappedRtProc(List<IMESRtProcedure> allRtProcedures, MESRtProcedureWithCache wrappedRtProc) {
    int indexOf = allRtProcedures.indexOf(wrappedRtProc);
    if (indexOf >= 0) {
      ((List) allRtProcedures).set(indexOf, wrappedRtProc);
    }
  }

  /**
   * Caches order data first, then creates a new MESControlRecipe wrapper around the control recipe
   * and registers it. A new wrapper is created on every call, even for a control recipe loaded
   * before.
   */
  protected IMESControlRecipe loadFTPCControlRecipe(ControlRecipe controlRecipe, IObjectCache objectCache) throws DatasweepException {
    loadOrderData(controlRecipe, objectCache);
    MESControlRecipe mesControlRecipe = new MESControlRecipe(controlRecipe);
    objectCache.put(IMESControlRecipe.class, mesControlRecipe);
    return mesControlRecipe;
  }

  /**
   * Caches the process order item, the control recipe and each order step. Each step is refreshed
   * before it is cached, so later lookups of order steps, as in loadSingleRtUnitProcedure, get its
   * current state.
   */
  private void loadOrderData(ControlRecipe controlRecipe, IObjectCache objectCache) throws DatasweepException {
    objectCache.put(controlRecipe.getProcessOrderItem());
    objectCache.put(controlRecipe);

    for (OrderStep orderStep : (Vector<OrderStep>) controlRecipe.getOrderSteps()) {
      orderStep.refresh();
      objectCache.put(orderStep);
    }
  }

  /**
   * Each master recipe procedure is linked to the recipe, and its child cache is reset to an empty
   * list, so loadSingleUnitProcedure later starts its replace-or-append from nothing. The recipe's
   * own procedure cache is filled after the loop.
   */
  protected void loadAllProcedures(IMESMasterRecipe masterRecipe, IObjectCache objectCache) throws DatasweepException {
    List<IMESProcedure> procedures = fetchAllProceduresForMR(masterRecipe);
    for (IMESProcedure procedure : procedures) {
      loadSingleProcedure(masterRecipe, procedure, true, objectCache);
    }
    masterRecipe.populateCache(procedures);
  }

  /**
   * Selects procedures flagged as master recipe procedures that belong to this master recipe.
   */
  private List<IMESProcedure> fetchAllProceduresForMR(IMESMasterRecipe masterRecipe) throws DatasweepException {
    IMESProcedureFilter procedureFilter =
        ServiceFactory.getService(IS88RecipeService.class).createProcedureFilter();
    procedureFilter.forIsMasterRecipeEqualTo(true);
    procedureFilter.forMasterRecipeEqualTo(masterRecipe.getMasterRecipe());
    return procedureFilter.getFilteredObjects();
  }

  /**
   * Same as the master recipe variant. The list may come from the master recipe when the control
   * recipe owns no procedures, so the control recipe can end up caching master recipe procedures.
   */
  protected void loadAllProcedures(IMESControlRecipe controlRecipe, IObjectCache objectCache) throws DatasweepException {
    List<IMESProcedure> procedures = fetchAllProceduresForCR(controlRecipe);
    for (IMESProcedure procedure : procedures) {
      loadSingleProcedure(controlRecipe, procedure, true, objectCache);
    }
    controlRecipe.populateCache(procedures);
  }

  private List<IMESProcedure> fetchAllProceduresForCR(IMESControlRecipe controlRecipe) throws DatasweepException {
    IMESProcedureFilter procedureFilter =
        ServiceFactory.getService(IS88RecipeService.class).createProcedureFilter();
    procedureFilter.forIsMasterRecipeEqualTo(false);
    procedureFilter.forControlRecipeEqualTo(controlRecipe.getControlRecipe());
    List<IMESProcedure> allProcedures = procedureFilter.getFilteredObjects();
    // Example: for a control recipe whose own procedure query returns an empty list, a second
    // query returns the procedures of its master recipe instead. A non-empty first result is used
    // as it is.
    if (allProcedures.isEmpty()) {
      // fall back to the procedures of the master recipe
      IMESProcedureFilter masterRecipeProcedureFilter =
          ServiceFactory.getService(IS88RecipeService.class).createProcedureFilter();
      masterRecipeProcedureFilter.forIsMasterRecipeEqualTo(true);
      masterRecipeProcedureFilter.forMasterRecipeEqualTo(controlRecipe.getControlRecipe().getMasterRecipe());
      allProcedures = masterRecipeProcedureFilter.getFilteredObjects();
    }

    return allProcedures;
  }

  /**
   * Registers the procedure and sets its parent. populateChildrenCache true discards any unit
   * procedure list the procedure holds, which suits a full rebuild; loadRtUnitProcedure passes
   * false to keep the existing list.
   */
  protected void loadSingleProcedure(IMESRecipe recipe, IMESProcedure procedure, boolean populateChildrenCache,
                                     IObjectCache objectCache) {
    objectCache.put(IMESProcedure.class, procedure);
    procedure.setParent(recipe);
    if (populateChildrenCache) {
      procedure.populateCache(new ArrayList<>());
    }
  }

  /**
   * Links a unit procedure to its parent procedure through the X_parent column and the cache, so
   * the parent must be cached beforehand. Its operation cache is reset to empty, then it is merged
   * into the parent's list: an equal entry is replaced by this instance, otherwise it is appended.
   * Example: parent list [U1, U2] with uproc equal to U2 gives [U1, uproc]; a new U3 gives [U1,
   * U2, U3].
   */
  protected void loadSingleUnitProcedure(IMESUnitProcedure uproc, IObjectCache objectCache) throws DatasweepException {
    objectCache.put(IMESUnitProcedure.class, uproc);
    Long parentKey = (Long) uproc.getATRow().getValue("X_parent");
    IMESProcedure parent = objectCache.get(IMESProcedure.class, parentKey);
    uproc.setParent(parent);

    uproc.populateCacheOperations(new ArrayList<>());
    // The parent's list is copied into a new ArrayList before editing, so the list returned by
    // getAllUnitProcedures is not changed in place.
    List<IMESUnitProcedure> list = new ArrayList<>(parent.getAllUnitProcedures());
    int index = list.indexOf(uproc);
    if (index >= 0) {
      list.set(index, uproc);
    } else {
      list.add(uproc);
    }
    parent.populateCache(list);
  }

  /**
   * Creates the extension that collects an RT unit procedure's exception records and signed
   * actions. It is keyed by the RT unit procedure's key, because loadExtendedRuntimeRecipeElements
   * finds it through the records' context key.
   */
  protected void prepareUnitProcedureExtension(IMESRtUnitProcedure rtUproc, IObjectCache objectCache) {
    RtUnitProcedureExtension extension = new RtUnitProcedureExtension();
    extension.setRtUnitProcedure(rtUproc);
    extension.setExceptionRecords(new ArrayList<>());
    objectCache.put(RtUnitProcedureExtension.class, extension, extension.getRtUnitProcedure().getKey());
  }

  /**
   * Fetches the unit procedures of every cached procedure in one query, ordered by creation time
   * so each parent's list is appended in that order. When no procedure is cached, it returns
   * before any query is built.
   */
  protected void loadAllUnitProcedures(IObjectCache objectCache) throws DatasweepException {
    MESUnitProcedureFilter filter = new MESUnitProcedureFilter();
    List<Long> keys = objectCache.getKeys(IMESProcedure.class);
    if (keys.isEmpty()) {
      return;
    }
    filter.addSearchBy("X_parent", (short) 7, (short) 2, keys);
    filter.addOrderByCreationTime(true);
    for (IMESUnitProcedure un : filter.getFilteredObjects()) {
      loadSingleUnitProcedure(un, objectCache);
    }
  }

  /**
   * Fetches operations in chunks of the keys of all cached unit procedures, with one query per
   * chunk from DataBaseUtility.splitUpElementList.
   */
  protected void loadAllOperations(IObjectCache objectCache) {
    loadAllChildrenInChunks(objectCache, IMESUnitProcedure.class, this::loadChunkOfOperation);
  }

  /**
   * Each operation is cached, linked to its unit procedure from the cache and given an empty phase
   * list. Operations are then grouped by parent key, so each unit procedure receives its
   * operations in one populateCacheOperations call. Chunks are split by parent key, so all
   * children of one unit procedure arrive in the same chunk. Unit procedures without operations
   * keep the empty list from loadSingleUnitProcedure.
   */
  private void loadChunkOfOperation(IObjectCache objectCache, List<Long> idSet) {
    MESOperationFilter opFilter = new MESOperationFilter();
    opFilter.addSearchBy("X_parent", (short) 7, (short) 2, idSet);
    List<IMESOperation> allOperations = opFilter.getFilteredObjects();
    MultiMap<Long, IMESOperation> mapUPKeyToOperation = new MultiMap<>();

    Long key;
    for (IMESOperation operation : allOperations) {
      objectCache.put(IMESOperation.class, operation);
      key = (Long) operation.getATRow().getValue("X_parent");
      operation.setParent(objectCache.get(IMESUnitProcedure.class, key));
      operation.populateCache(new ArrayList<>());
      mapUPKeyToOperation.add(key, operation);
    }
    populateOperationsToUnitProcedures(mapUPKeyToOperation, objectCache);
  }

  protected void populateOperationsToUnitProcedures(MultiMap<Long, IMESOperation> mapUPKeyToOperation, IObjectCache objectCache) {
    for (Long parentKey : mapUPKeyToOperation.keySet()) {
      IMESUnitProcedure mesUp = objectCache.get(IMESUnitProcedure.class, parentKey);
      mesUp.populateCacheOperations(mapUPKeyToOperation.getValuesAsList(parentKey));
    }
  }

  /**
   * Fetches phases for every cached operation, chunked the same way as operations.
   */
  protected void loadAllPhases(IObjectCache objectCache) {
    loadAllChildrenInChunks(objectCache, IMESOperation.class, this::loadChunkOfPhases);
  }

  /**
   * Same pattern as loadChunkOfOperation: cache and link each phase, group the phases by operation
   * key, then give each operation its full phase list. Operations without phases keep the empty
   * list set by loadChunkOfOperation.
   */
  private void loadChunkOfPhases(IObjectCache objectCache, List<Long> idSet) {
    MESPhaseFilter filter = new MESPhaseFilter();
    filter.addSearchBy("X_parent", (short) 7, (short) 2, idSet);
    List<IMESPhase> allPhases = filter.getFilteredObjects();

    MultiMap<Long, IMESPhase> mapOpKeyToPhases = new MultiMap<>();
    for (IMESPhase p : allPhases) {
      final Long opKey = loadSinglePhase(p, objectCache);
      mapOpKeyToPhases.add(opKey, p);
    }
    populatePhasesToOperation(mapOpKeyToPhases, objectCache);
  }

  /**
   * Returns the X_parent key so the caller can group the phase; the operation must already be
   * cached under that key.
   */
  protected Long loadSinglePhase(IMESPhase p, IObjectCache objectCache) {
    objectCache.put(IMESPhase.class, p);
    Long opKey = (Long) p.getATRow().getValue("X_parent");
    p.setParent(objectCache.get(IMESOperation.class, opKey));
    return opKey;
  }

  protected void populatePhasesToOperation(MultiMap<Long, IMESPhase> mapOpKeyToPhases, IObjectCache objectCache) {
    for (Long opKey : mapOpKeyToPhases.keySet()) {
      IMESOperation op = objectCache.get(IMESOperation.class, opKey);
      op.populateCache(mapOpKeyToPhases.getValuesAsList(opKey));
    }
  }

  /**
   * Extension for an operation runtime template, keyed by the template's key and starting with no
   * exception records.
   */
  protected void prepareOperationRtTemplateExtension(IMESOperationRtTemplate oprttpl, IObjectCache objectCache) {
    OperationRtTemplateExtension extension = new OperationRtTemplateExtension();
    extension.setOperationRtTemplate(oprttpl);
    extension.setExceptionRecords(new ArrayList<>());
    objectCache.put(OperationRtTemplateExtension.class, extension, extension.getOperationRtTemplate().getKey());
  }

  /**
   * Same extension pattern for runtime operations. It must be created before
   * loadRtOperationExtensions attaches records to it.
   */
  protected void prepareRtOperationExtension(IMESRtOperation rtop, IObjectCache objectCache) {
    RtOperationExtension extension = new RtOperationExtension();
    extension.setRtOperation(rtop);
    extension.setExceptionRecords(new ArrayList<>());
    objectCache.put(RtOperationExtension.class, extension, extension.getRtOperation().getKey());
  }

  /**
   * Runtime phase extension. It collects exception records and signed actions, and
   * loadCompletionSignatures also sets the phase's completion signature on it.
   */
  protected void preparePhaseExtensions(IMESRtPhase rtp, IObjectCache objectCache) {
    RtPhaseExtension extension = new RtPhaseExtension();
    extension.setRtPhase(rtp);
    extension.setExceptionRecords(new ArrayList<>());
    final long key = extension.getRtPhase().getKey();
    objectCache.put(RtPhaseExtension.class, extension, key);
  }

  /**
   * Runtime phase data is stored in different classes depending on the phase library, so phases
   * are grouped by data class name, and one filter per class is built from the first phase of that
   * class. Example: phases 11 and 12 with data class A and phase 13 with class B give filters for
   * A and B, with keys A:[11, 12] and B:[13]. A null filter marks a class without phase data and
   * is kept, so the fetch step skips it.
   */
  protected void loadAllRtPhaseData(IObjectCache objectCache) {
    List<IMESRtPhase> allRtPhases = objectCache.getObjects(IMESRtPhase.class);
    Map<String, IMESRtPhaseDataFilter> mapFilters = new HashMap<>();
    MultiMap<String, Long> mapRtPhaseDataToKeys = new MultiMap<>();
    for (IMESRtPhase rtPhase : allRtPhases) {
      String rtPhaseDataClassName = rtPhase.getPhaseLib().getRtPhaseDataClassName();
      if (!mapRtPhaseDataToKeys.containsKey(rtPhaseDataClassName)) {
        // Ordering by creation time is added only when the phase library supplies a filter.
        IMESRtPhaseDataFilter filter = rtPhase.createRtPhaseDataFilter();
        if (filter != null) {
          rtPhase.addOrderByCreationTime(filter, (short) 2);
        }
        mapFilters.put(rtPhaseDataClassName, filter);
      }
      mapRtPhaseDataToKeys.add(rtPhaseDataClassName, rtPhase.getKey());
    }

    loadAllRtPhaseDataFetch(mapFilters, mapRtPhaseDataToKeys, objectCache);
  }

  /**
   * Same grouping as loadAllRtPhaseData, keyed by output class name; no ordering is added to these
   * filters.
   */
  protected void loadAllRtPhaseOutput(IObjectCache objectCache) {
    List<IMESRtPhase> allRtPhases = objectCache.getObjects(IMESRtPhase.class);
    Map<String, IMESRtPhaseOutputFilter> mapFilters = new HashMap<>();
    MultiMap<String, Long> mapRtPhaseOutputToKeys = new MultiMap<>();
    for (IMESRtPhase rtPhase : allRtPhases) {
      String rtPhaseOutputClassName = rtPhase.getPhaseLib().getRtPhaseOuputClassName();
      if (!mapRtPhaseOutputToKeys.containsKey(rtPhaseOutputClassName)) {
        mapFilters.put(rtPhaseOutputClassName, rtPhase.createRtPhaseOutputFilter());
      }
      mapRtPhaseOutputToKeys.add(rtPhaseOutputClassName, rtPhase.getKey());
    }

    loadAllRtPhaseOutputFetch(mapFilters, mapRtPhaseOutputToKeys, objectCache);
  }

  /**
   * For each data class, one query selects the rows whose X_parent is among the runtime phase keys
   * of that class. addSearchBy is reached through a cast to ATRowFilter, so each non-null filter
   * must be one at runtime. The rows are then grouped by parent and handed to populateRtPhaseData.
   */
  protected void loadAllRtPhaseDataFetch(Map<String, IMESRtPhaseDataFilter> mapFilters, MultiMap<String, Long> mapFilterToKeys,
                                         IObjectCache objectCache) {
    for (Map.Entry<String, IMESRtPhaseDataFilter> entryFilter : mapFilters.entrySet()) {
      String filterName = entryFilter.getKey();
      IMESRtPhaseDataFilter rtPhaseDataFilter = entryFilter.getValue();
      if (rtPhaseDataFilter == null) {
        // an RT phase without RT phase data
        continue;
      }
      ((ATRowFilter) rtPhaseDataFilter).addSearchBy("X_parent", (short) 7, (short) 2,
        mapFilterToKeys.getValuesAsList(filterName));
      List<? extends IMESRtPhaseData> allData = rtPhaseDataFilter.getFilteredObjects();
      MultiMap<Long, IMESRtPhaseData> dataToParent = new MultiMap<>();
      for (IMESRtPhaseData phase : allData) {
        dataToParent.add((Long) phase.getATRow().getValue("X_parent"), phase);
      }

      populateRtPhaseData(dataToParent, objectCache);
    }
  }

  /**
   * Like loadAllRtPhaseDataFetch, but outputs are mapped one per parent key. If two output rows
   * share a parent, the one read later replaces the earlier in the map, so each runtime phase
   * receives a single output.
   */
  protected void loadAllRtPhaseOutputFetch(Map<String, IMESRtPhaseOutputFilter> mapFilters,
                                           MultiMap<String, Long> mapFilterToKeys, IObjectCache objectCache) {
    for (Map.Entry<String, IMESRtPhaseOutputFilter> entryFilter : mapFilters.entrySet()) {
      String filterName = entryFilter.getKey();
      IMESRtPhaseOutputFilter rtPhaseOutputFilter = entryFilter.getValue();
      if (rtPhaseOutputFilter == null) {
        // an RT phase without RT phase output
        continue;
      }
      ((ATRowFilter) rtPhaseOutputFilter).addSearchBy("X_parent", (short) 7, (short) 2,
        mapFilterToKeys.getValuesAsList(filterName));
      List<? extends IMESRtPhaseOutput> allOutput = rtPhaseOutputFilter.getFilteredObjects();
      Map<Long, IMESRtPhaseOutput> outputToParent = new HashMap<>();
      for (IMESRtPhaseOutput phase : allOutput) {
        outputToParent.put((Long) phase.getATRow().getValue("X_parent"), phase);
      }

      populateRtPhaseOutput(outputToParent, objectCache);
    }
  }

  /**
   * Each parent must be cached as an IMESRtPhaseWithCache, as loadChunkOfRtPhases and loadRtPhase
   * ensure. The phase gets its whole data list, and each data object gets the phase as its parent.
   */
  protected void populateRtPhaseData(MultiMap<Long, IMESRtPhaseData> phaseDataMap, IObjectCache objectCache) {
    for (Long parentKey : phaseDataMap.keySet()) {
      IMESRtPhaseWithCache mesRtPhase = (IMESRtPhaseWithCache) objectCache.get(IMESRtPhase.class, parentKey);
      List<IMESRtPhaseData> allRtPhases = phaseDataMap.getValuesAsList(parentKey);
      mesRtPhase.populateCache(allRtPhases);
      for (IMESRtPhaseData phaseData : allRtPhases) {
        phaseData.setParent(mesRtPhase);
      }
    }
  }

  /**
   * One output per phase: it is set on the phase wrapper and linked back to that wrapper.
   */
  private void populateRtPhaseOutput(Map<Long, IMESRtPhaseOutput> phaseOutputMap, IObjectCache objectCache) {
    for (Map.Entry<Long, IMESRtPhaseOutput> entry : phaseOutputMap.entrySet()) {
      Long parentKey = entry.getKey();
      IMESRtPhaseWithCache mesRtPhase = (IMESRtPhaseWithCache) objectCache.get(IMESRtPhase.class, parentKey);
      IMESRtPhaseOutput rtPhaseOutput = entry.getValue();
      mesRtPhase.populateCache(rtPhaseOutput);
      rtPhaseOutput.setParent(mesRtPhase);
    }
  }

  /**
   * Delegates to ParameterStoreContainer, which reads the non-process parameters of all given
   * entities from the database and assigns them.
   */
  protected void loadAllNonProcessParameters(List<IRecipeEntity> allRecipeElements, IObjectCache objectCache)
      throws DatasweepException {
    ParameterStoreContainer.populateAllNonProcessParametersFromDB(allRecipeElements);
  }


  /**
   * Loads every parameter class, with no filter conditions, into the cache, then reads the process
   * parameters of all given entities in one call. Each parameter gets its class when the
   * X_parameterClass key is cached. It is grouped under an identifier built from its reference
   * type and key, and cached so loadAllParameterData can find it.
   */
  protected void loadAllProcessParameterInstances(List<IRecipeEntity> allRecipeElements, IObjectCache objectCache) {
    List<IMESParameterClass> listMesParameterClasses =
        ((IMESParameterClassFilter) new MESParameterClassFilter()).getFilteredObjects();
    objectCache.put(IMESParameterClass.class, listMesParameterClasses);

    Map<RecipeEntityIdentifier, List<IMESProcessParameterInstance>> map = new HashMap<>();
    for (IMESProcessParameterInstance mesPp : RecipeParameterHelper.getProcessParametersFromDB(allRecipeElements)) {
      Long pcKey = (Long) mesPp.getATRow().getValue("X_parameterClass");
      IMESParameterClass pc = objectCache.get(IMESParameterClass.class, pcKey);
      if (pc != null) {
        mesPp.setParameterClass(pc);
      }
      RecipeEntityIdentifier mapKey =
          RecipeParameterHelper.createEntityIdentifier(mesPp.getRefType(), mesPp.getRefKey().longValue());
      List<IMESProcessParameterInstance> pp = map.computeIfAbsent(mapKey, k -> new ArrayList<>());
      pp.add(mesPp);

      objectCache.put(IMESProcessParameterInstance.class, mesPp);

    }

    // Runs after the loop so that every given entity, whether parameters were found for it or not,
    // gets its parameter cache set.
    prepareForSetParametersWithEmptyList(allRecipeElements, map);
  }

  /**
   * Entities without a matching identifier receive Collections.emptyList(), an immutable empty
   * list, so each entity's parameter cache is set even when nothing was found.
   */
  private void prepareForSetParametersWithEmptyList(List<IRecipeEntity> allRecipeElements,
                                                    Map<RecipeEntityIdentifier, List<IMESProcessParameterInstance>> map) {
    for (IRecipeEntity entity : allRecipeElements) {
      List<IMESProcessParameterInstance> lst = map.get(RecipeParameterHelper.createEntityIdentifier(entity));
      if (lst == null) {
        lst = Collections.emptyList();
      }
      entity.populateParameterCache(lst);
    }
  }

  /**
   * Runtime operations and phases get their parameter lists from RtRecipeParameterHelper.
   * Afterwards, only the entries that are IMESRtProcessParameter are registered, and those are
   * what loadAllParameterData later reads from the cache.
   */
  protected void loadAllRtProcessParameterInstances(IObjectCache objectCache) {
    List<IRuntimeEntity> elements = new ArrayList<>();
    elements.addAll(objectCache.getObjects(IMESRtOperation.class));
    elements.addAll(objectCache.getObjects(IMESRtPhase.class));
    RtRecipeParameterHelper.loadRuntimeParameterList(elements);
    for (IRuntimeEntity entity : elements) {
      for (IMESProcessParameterInstance mesProcessParameter : (List<IMESProcessParameterInstance>) (List) entity.getParameters()) {
        if (mesProcessParameter instanceof IMESRtProcessParameter) {
          objectCache.put(IMESRtProcessParameter.class, (IMESRtProcessParameter) mesProcessParameter);
        }
      }
    }
  }

  /**
   * Collects recipe and runtime parameter instances from the cache, groups their reference data
   * keys by parameter class name, loads each group with one query, then assigns the data.
   * Parameters with a null reference data key are left out of the grouping. Example: keys 5 and 9
   * of class A and key 7 of class B lead to one query for A with [5, 9] and one for B with [7].
   */
  protected void loadAllParameterData(IObjectCache objectCache) throws DatasweepException {
    List<IMESProcessParameterInstance> allParameters = new ArrayList<>();
    allParameters.addAll(objectCache.getObjects(IMESProcessParameterInstance.class));
    allParameters.addAll(objectCache.getObjects(IMESRtProcessParameter.class));

    Map<String, List<Long>> map = new HashMap<>();
    Map<String, Map<Long, Object>> paramDataMap = new HashMap<>();
    for (IMESProcessParameterInstance param : allParameters) {
      Long refDataKey = param.getRefDataKey();
      if (refDataKey == null) {
        continue;
      }
      String parameterClassName = param.determineParameterClassName();
      List<Long> paramKeys = map.get(parameterClassName);
      if (paramKeys == null) {
        paramKeys = new ArrayList<>();
        map.put(parameterClassName, paramKeys);
        // The per-class result map is created together with the key list, so fetchParamDataFromDB
        // always finds a map to fill for each class it queries.
        paramDataMap.put(parameterClassName, new HashMap<>());
      }
      paramKeys.add(refDataKey);
    }

    fetchParamDataFromDB(map, paramDataMap);
    setParamDataToParameter(allParameters, paramDataMap);
  }

  /**
   * Runs over all parameters, including those skipped during grouping. A parameter whose class had
   * no query, whose key found no row, or whose key is null is given null as its associated data.
   */
  private void setParamDataToParameter(List<IMESProcessParameterInstance> allParameters,
                                       Map<String, Map<Long, Object>> paramDataMap) {
    for (IMESProcessParameterInstance param : allParameters) {
      Map<Long, Object> dataList = paramDataMap.get(param.determineParameterClassName());
      param.setAssociatedProcessParameterData(
          dataList == null ? null : (IMESProcessParameterData) dataList.get(param.getRefDataKey()));
    }
  }

  /**
   * For each parameter data class, an instance is created by reflection only to read the name of
   * its AT definition. An ATRowFilter on that definition selects the rows for the grouped keys.
   * Each row is turned into a data object through the class's constructor taking an ATRow and
   * stored under the row key.
   */
  private void fetchParamDataFromDB(Map<String, List<Long>> map, Map<String, Map<Long, Object>> paramDataMap)
      throws DatasweepException {
    IFunctionsEx functions = PCContext.getFunctions();
    for (Map.Entry<String, List<Long>> entry : map.entrySet()) {
      IMESATObject mesAtObject = (IMESATObject) ReflectionUtility.createObject(entry.getKey());
      ATRowFilter filter = functions.createATRowFilter(mesAtObject.getATDefinition().getName());
      filter.addSearchBy((short) 2, (short) 2, entry.getValue());
      Map<Long, Object> paramData = paramDataMap.get(entry.getKey());
      Vector<ATRow> atRows = filter.exec(false);
      for (ATRow row : atRows) {
        Object param = ReflectionUtility.createObject(
            entry.getKey(), new Class[]{ATRow.class}, new Object[]{row});
        paramData.put(row.getKey(), param);
      }
    }
  }

  /**
   * Loads exception records and signed actions for all cached runtime elements of one kind and
   * attaches them to the matching extensions. rootElement decides how the query is narrowed: a
   * ctxKey condition when it is the element itself, otherwise SQL joins up to a runtime operation,
   * runtime unit procedure or control recipe. Nothing is queried when no element of that kind is
   * cached.
   */
  protected void loadExtendedRuntimeRecipeElements(IObjectCache objectCache, final Class rtRecipeElementClass,
                                                   final Object rootElement) {
    if (CollectionUtility.isEmpty(objectCache.getObjects(rtRecipeElementClass))) {
      return;
    }

    IFastBeanReader fastBeanReader = FastBeanReaderSingletonProvider.getFastBeanReader();

    Class<ExceptionRecordAssocFastBeanModel> recordClass = ExceptionRecordAssocFastBeanModel.class;
    // Each query gets its own condition list, because appendConditions adds to the list it is
    // given; sharing one list would carry the first query's conditions into the second.
    List<IFastBeanReaderCondition> conditions = new ArrayList<>();
    String statement = fastBeanReader.getQueryStatement(recordClass,
                                                        appendConditions(rtRecipeElementClass, rootElement, conditions,
                                                                         "X_ctxKey_I", "ctxName"), conditions,
                                                        null, ORDER_BY_CREATION_TIME);

    List<ExceptionRecordAssocFastBeanModel> recordAssocBeans = fastBeanReader.fetchData(recordClass, statement);

    final Class extendedRuntimeRecipeElementClass = getExtendedRuntimeRecipeElementClass(rtRecipeElementClass);
    for (final ExceptionRecordAssocFastBeanModel recordAssocModel : recordAssocBeans) {
      // Cached under ExceptionRecordFastBeanModel by key, so
      // loadChunkOfCommentsForExtensionsForExceptions can find the record and attach comments to
      // it.
      objectCache.put(ExceptionRecordFastBeanModel.class, recordAssocModel, recordAssocModel.getKey());
      // The extension is found by the record's context key, so the matching prepare extension call
      // must already have run for that element.
      IRuntimeRecipeElementExtensionForExceptions extension =
          (IRuntimeRecipeElementExtensionForExceptions) objectCache.get(extendedRuntimeRecipeElementClass,
                                                                        recordAssocModel.getCtxKey());
      extension.addExceptionRecord(recordAssocModel);
    }

    IFastBeanReader fastBeanReader2 = FastBeanReaderSingletonProvider.getFastBeanReader();

    Class<SignedActionFastBeanModel> signedModel = SignedActionFastBeanModel.class;
    List<IFastBeanReaderCondition> conditions2 = new ArrayList<>();
    String statement2 = fastBeanReader2.getQueryStatement(signedModel,
                                                          appendConditions(rtRecipeElementClass, rootElement,
                                                                           conditions2, "X_ctxKey_I", "ctxName"),
                                                          conditions2, null, ORDER_BY_CREATION_TIME);

    List<SignedActionFastBeanModel> signedActionBeans = fastBeanReader2.fetchData(signedModel, statement2);

    for (final SignedActionFastBeanModel signedActionModel : signedActionBeans) {
      objectCache.put(SignedActionFastBeanModel.class, signedActionModel, signedActionModel.getKey());
      IRuntimeRecipeElementExtensionForExceptions extension =
          (IRuntimeRecipeElementExtensionForExceptions) objectCache.get(extendedRuntimeRecipeElementClass,
                                                                        signedActionModel.getCtxKey());
      extension.addSignedAction(signedActionModel);
    }
  }

  /**
   * Maps an element to the first listed interface it implements, checked in the order unit
   * procedure, operation, operation runtime template, phase; any other type throws.
   */
  public Class<? extends IS88ExceptionRecordContext> getRuntimeRecipeElementInterface(
      IS88ExceptionRecordContext rtRecipeElement) {
    if (rtRecipeElement instanceof IMESRtUnitProcedure) {
      return IMESRtUnitProcedure.class;
    } else if (rtRecipeElement instanceof IMESRtOperation) {
      return IMESRtOperation.class;
    } else if (rtRecipeElement instanceof IMESOperationRtTemplate) {
      return IMESOperationRtTemplate.class;
    } else if (rtRecipeElement instanceof IMESRtPhase) {
      return IMESRtPhase.class;
    } else {
      throw new MESRuntimeException(
          "unsupported recipe element class for: " + rtRecipeElement.getClass().getSimpleName());
    }
  }

  /**
   * Uses isAssignableFrom, so a sub-interface of one of these types also maps to its extension
   * class. appendConditions and getCtxNameOfRtRecipeElementClass accept only the exact interfaces.
   */
  public Class<? extends IRuntimeRecipeElementExtensionForExceptions> getExtendedRuntimeRecipeElementClass(
      final Class rtRecipeElementInterface) {
    if (IMESRtUnitProcedure.class.isAssignableFrom(rtRecipeElementInterface)) {
      return RtUnitProcedureExtension.class;
    } else if (IMESRtOperation.class.isAssignableFrom(rtRecipeElementInterface)) {
      return RtOperationExtension.class;
    } else if (IMESOperationRtTemplate.class.isAssignableFrom(rtRecipeElementInterface)) {
      return OperationRtTemplateExtension.class;
    } else if (IMESRtPhase.class.isAssignableFrom(rtRecipeElementInterface)) {
      return RtPhaseExtension.class;
    } else {
      throw new MESRuntimeException(
          "unsupported recipe element class for extension: " + rtRecipeElementInterface.getSimpleName());
    }
  }

  /**
   * Builds the extra SQL joins that tie the context key column ctxKeyAtColumn to rootElement, adds
   * any conditions to the given list, and returns the joins as text for getQueryStatement. A
   * ctxName condition selecting the element kind is always added last. Example: runtime operations
   * under a control recipe with key 42 get joins from AT_X_RtOperation through
   * AT_X_RtUnitProcedure to AT_X_RtProcedure with X_controlRecipe_113 = 42.
   */
  private String appendConditions(final Class rtRecipeElementClass, final Object rootElement,
                                  final List<IFastBeanReaderCondition> conditions, String ctxKeyAtColumn,
                                  String ctxNameProperty) {
    StringBuilder sqlAdditionalJoins = new StringBuilder();
    if (rtRecipeElementClass.equals(IMESRtUnitProcedure.class)) {
      appendConditionsForRtUnitProc(rootElement, conditions, sqlAdditionalJoins, ctxKeyAtColumn);
    } else if (rtRecipeElementClass.equals(IMESRtOperation.class)) {
      appendConditionsForRtOperation(rootElement, conditions, sqlAdditionalJoins, ctxKeyAtColumn);
    } else if (rtRecipeElementClass.equals(IMESOperationRtTemplate.class)) {
      appendConditionsForOperationRtTemplate(rootElement, sqlAdditionalJoins, ctxKeyAtColumn);
    } else if (rtRecipeElementClass.equals(IMESRtPhase.class)) {
      appendConditionsForRtPhase(rootElement, conditions, sqlAdditionalJoins, ctxKeyAtColumn);
    } else {
      throw new MESRuntimeException(
          "unsupported recipe element class for loading events: " + rtRecipeElementClass.getSimpleName());
    }
    conditions.add(
        FastBeanReaderSingletonProvider.getFastBeanReader().createCondition(ctxNameProperty, (short) 1,
                                            getCtxNameOfRtRecipeElementClass(rtRecipeElementClass)));
    return sqlAdditionalJoins.toString();
  }

  /**
   * Context names the records are stored under, one per element kind. It uses the same exact-class
   * checks as appendConditions, so both must be extended together.
   */
  private String getCtxNameOfRtRecipeElementClass(Class rtRecipeElementClass) {
    if (rtRecipeElementClass.equals(IMESRtUnitProcedure.class)) {
      return "ATRow#X_RtUnitProcedure";
    } else if (rtRecipeElementClass.equals(IMESRtOperation.class)) {
      return "ATRow#X_RtOperation";
    } else if (rtRecipeElementClass.equals(IMESOperationRtTemplate.class)) {
      return "ATRow#X_OperationRtTemplate";
    } else if (rtRecipeElementClass.equals(IMESRtPhase.class)) {
      return "ATRow#X_RtPhase";
    } else {
      throw new MESRuntimeException(
          "unsupported recipe element class for loading events: " + rtRecipeElementClass.getSimpleName());
    }
  }

  /**
   * A runtime unit procedure root narrows by ctxKey only and adds no join. A control recipe root
   * joins the unit procedure table up to its runtime procedure and control recipe. Any other root
   * throws.
   */
  private void appendConditionsForRtUnitProc(final Object rootElement,
                                             final List<IFastBeanReaderCondition> conditions,
                                             final StringBuilder sqlAdditionalJoins, String ctxKeyAtColumn) {
    if (rootElement instanceof IMESRtUnitProcedure) {
      conditions.add(
          FastBeanReaderSingletonProvider.getFastBeanReader().createCondition("ctxKey", (short) 1, ((IMESRtUnitProcedure) rootElement).getKey()));
    } else if (rootElement instanceof IMESControlRecipe) {
      sqlAdditionalJoins.append(" INNER JOIN AT_X_RtUnitProcedure ON \n");
      sqlAdditionalJoins.append("  (AT_X_RtUnitProcedure.atr_key = " + ctxKeyAtColumn + ")\n");
      appendJoinFromRtProcToControlRecipe(sqlAdditionalJoins, (IMESControlRecipe) rootElement);
    } else {
      throw new MESRuntimeException(
          "unsupported root object for loading events of runtime unit procedures: " + rootElement.toString());
    }
  }

  /**
   * Three roots are accepted: the operation itself through a ctxKey condition, its runtime unit
   * procedure through a join on X_parent_64 equal to that key, or the control recipe through joins
   * up through unit procedure and procedure.
   */
  private void appendConditionsForRtOperation(final Object rootElement,
                                              final List<IFastBeanReaderCondition> conditions,
                                              final StringBuilder sqlAdditionalJoins, String ctxKeyAtColumn) {
    if (rootElement instanceof IMESRtOperation) {
      final long key = ((IMESRtOperation) rootElement).getKey();
      conditions.add(FastBeanReaderSingletonProvider.getFastBeanReader().createCondition("ctxKey", (short) 1, key));
    } else if (rootElement instanceof IMESRtUnitProcedure) {
      final String rootUPKey = Long.toString(((IMESRtUnitProcedure) rootElement).getKey());
      sqlAdditionalJoins.append(" INNER JOIN AT_X_RtOperation ON \n");
      sqlAdditionalJoins.append("   (AT_X_RtOperation.atr_key = " + ctxKeyAtColumn + " \n");
      sqlAdditionalJoins.append("    AND AT_X_RtOperation.X_parent_64 = " + rootUPKey + ")\n");
    } else if (rootElement instanceof IMESControlRecipe) {
      sqlAdditionalJoins.append(" INNER JOIN AT_X_RtOperation ON \n");
      sqlAdditionalJoins.append("   (AT_X_RtOperation.atr_key = " + ctxKeyAtColumn + ")\n");
      appendJoinFromRtUnitProcToControlRecipe(sqlAdditionalJoins, (IMESControlRecipe) rootElement);
    } else {
      throw new MESRuntimeException(
          "unsupported root object for loading events of runtime operations: " + rootElement.toString());
    }
  }

  /**
   * Takes no condition list, because a template is narrowed only through joins. A runtime unit
   * procedure root uses the template's X_rtUnitProcedure_64 column, and a control recipe root
   * joins up to the runtime procedure. A template root itself is not accepted and throws.
   */
  private void appendConditionsForOperationRtTemplate(final Object rootElement,
                                                      final StringBuilder sqlAdditionalJoins, String ctxKeyAtColumn) {
    if (rootElement instanceof IMESRtUnitProcedure) {
      final String rootUPKey = Long.toString(((IMESRtUnitProcedure) rootElement).getKey());
      sqlAdditionalJoins.append(" INNER JOIN AT_X_OperationRtTemplate ON \n");
      sqlAdditionalJoins.append("   (AT_X_OperationRtTemplate.atr_key = " + ctxKeyAtColumn + " \n");
      sqlAdditionalJoins.append("    AND AT_X_OperationRtTemplate.X_rtUnitProcedure_64 = " + rootUPKey + ")\n");
    } else if (rootElement instanceof IMESControlRecipe) {
      sqlAdditionalJoins.append(" INNER JOIN AT_X_OperationRtTemplate ON \n");
      sqlAdditionalJoins.append("   (AT_X_OperationRtTemplate.atr_key = " + ctxKeyAtColumn + ")\n");
      sqlAdditionalJoins.append(" INNER JOIN AT_X_RtUnitProcedure ON \n");
      sqlAdditionalJoins
          .append("   (AT_X_RtUnitProcedure.atr_key = AT_X_OperationRtTemplate.X_rtUnitProcedure_64)\n");
      appendJoinFromRtProcToControlRecipe(sqlAdditionalJoins, (IMESControlRecipe) rootElement);
    } else {
      throw new MESRuntimeException(
          "unsupported root object for loading events of operations runtime templates: " + rootElement.toString());
    }
  }

  /**
   * Four roots, from narrowest to widest: the phase itself by ctxKey, its runtime operation, its
   * runtime unit procedure via AT_X_RtOperation, or the control recipe via every table up to
   * AT_X_RtProcedure.
   */
  private void appendConditionsForRtPhase(final Object rootElement,
                                          final List<IFastBeanReaderCondition> conditions,
                                          final StringBuilder sqlAdditionalJoins, String ctxKeyAtColumn) {
    if (rootElement instanceof IMESRtPhase) {
      final long key = ((IRuntimeEntity) rootElement).getKey();
      conditions.add(FastBeanReaderSingletonProvider.getFastBeanReader().createCondition("ctxKey", (short) 1, key));
    } else if (rootElement instanceof IMESRtOperation) {
      final String rootOpKey = Long.toString(((IMESRtOperation) rootElement).getKey());
      sqlAdditionalJoins.append(" INNER JOIN AT_X_RtPhase ON");
      sqlAdditionalJoins.append("   (AT_X_RtPhase.atr_key = " + ctxKeyAtColumn + " \n");
      sqlAdditionalJoins.append("    AND AT_X_RtPhase.X_parent_64 = " + rootOpKey + ")\n");
    } else if (rootElement instanceof IMESRtUnitProcedure) {
      final String rootUPKey = Long.toString(((IMESRtUnitProcedure) rootElement).getKey());
      sqlAdditionalJoins.append(" INNER JOIN AT_X_RtPhase ON  \n");
      sqlAdditionalJoins.append("   (AT_X_RtPhase.atr_key = " + ctxKeyAtColumn + ")\n");
      sqlAdditionalJoins.append(" INNER JOIN AT_X_RtOperation ON ");
      sqlAdditionalJoins.append("   (AT_X_RtOperation.atr_key = AT_X_RtPhase.X_parent_64 \n");
      sqlAdditionalJoins.append("    AND AT_X_RtOperation.X_parent_64 = " + rootUPKey + ")\n");
    } else if (rootElement instanceof IMESControlRecipe) {
      sqlAdditionalJoins.append(" INNER JOIN AT_X_RtPhase ON \n");
      sqlAdditionalJoins.append("   (AT_X_RtPhase.atr_key = " + ctxKeyAtColumn + ")\n");
      sqlAdditionalJoins.append(" INNER JOIN AT_X_RtOperation ON \n");
      sqlAdditionalJoins.append("   (AT_X_RtOperation.atr_key = AT_X_RtPhase.X_parent_64)\n");
      appendJoinFromRtUnitProcToControlRecipe(sqlAdditionalJoins, (IMESControlRecipe) rootElement);
    } else {
      throw new MESRuntimeException("unsupported root object for loading events: " + rootElement.toString());
    }
  }

  /**
   * Expects AT_X_RtOperation to be joined already by the caller, since the new join refers to its
   * X_parent_64 column.
   */
  private void appendJoinFromRtUnitProcToControlRecipe(final StringBuilder sqlAdditionalJoins,
                                                       final IMESControlRecipe rootElement) {
    sqlAdditionalJoins.append(" INNER JOIN AT_X_RtUnitProcedure ON \n");
    sqlAdditionalJoins.append("   (AT_X_RtUnitProcedure.atr_key = AT_X_RtOperation.X_parent_64)\n");
    appendJoinFromRtProcToControlRecipe(sqlAdditionalJoins, rootElement);
  }

  /**
   * Expects AT_X_RtUnitProcedure to be joined already, and adds the runtime procedure join
   * filtered by the control recipe key.
   */
  private void appendJoinFromRtProcToControlRecipe(final StringBuilder sqlAdditionalJoins,
                                                   final IMESControlRecipe rootElement) {
    final String rootCKey = Long.toString(rootElement.getKey());
    sqlAdditionalJoins.append(" INNER JOIN AT_X_RtProcedure ON \n");
    sqlAdditionalJoins.append("   (AT_X_RtProcedure.atr_key = AT_X_RtUnitProcedure.X_parent_64 \n");
    sqlAdditionalJoins.append("    AND AT_X_RtProcedure.X_controlRecipe_113 = " + rootCKey + ")\n");
  }

  /**
   * Comments are fetched for all exception records cached so far, in chunks of their keys, so this
   * must run after the exception records are loaded.
   */
  private void loadCommentsForExtensionsForExceptions(IObjectCache objectCache) {
    loadAllChildrenInChunks(objectCache, ExceptionRecordFastBeanModel.class,
                            this::loadChunkOfCommentsForExtensionsForExceptions);
  }

  /**
   * Each comment is added to the record cached under its exception key. The comment list is
   * created on a record's first comment, so records without comments keep whatever getComments
   * returned.
   */
  private void loadChunkOfCommentsForExtensionsForExceptions(IObjectCache objectCache, List<Long> keys) {
    IFastBeanReader fastBeanReader = FastBeanReaderSingletonProvider.getFastBeanReader();
    List<IFastBeanReaderCondition> conditions =
        FastBeanReaderCondition.fromObjects(new Object[] {"exceptionKey", (short) 2, keys});
    List<ExceptionCommentFastBeanModel> commentBeans = fastBeanReader.fetchData(ExceptionCommentFastBeanModel.class,
                                                                                conditions, ORDER_BY_CREATION_TIME);

    for (final ExceptionCommentFastBeanModel commentModel : commentBeans) {
      ExceptionRecordFastBeanModel exceptionRecord = objectCache
          .get(ExceptionRecordFastBeanModel.class, commentModel.getExceptionKey());
      List<ExceptionCommentFastBeanModel> comments = exceptionRecord.getComments();
      if (comments == null) {
        comments = new ArrayList<>();
        exceptionRecord.setComments(comments);
      }
      comments.add(commentModel);
    }
  }

  /**
   * Phase extensions first receive exception records and signed actions, then completion
   * signatures.
   */
  protected void loadRtPhaseExtensions(IObjectCache objectCache, final Object rootElement) {
    loadExtendedRuntimeRecipeElements(objectCache, IMESRtPhase.class, rootElement);
    loadCompletionSignatures(objectCache, rootElement);
  }

  protected void loadRtOperationExtensions(IObjectCache objectCache, final Object rootElement) {
    loadExtendedRuntimeRecipeElements(objectCache, IMESRtOperation.class, rootElement);
  }

  protected void loadOperationRtTemplateExtensions(IObjectCache objectCache, final Object rootElement) {
    loadExtendedRuntimeRecipeElements(objectCache, IMESOperationRtTemplate.class, rootElement);
  }

  protected void loadRtUnitProcedureExtensions(IObjectCache objectCache, final Object rootElement) {
    loadExtendedRuntimeRecipeElements(objectCache, IMESRtUnitProcedure.class, rootElement);
  }

  /**
   * Reuses the runtime phase narrowing, but against the signature's X_ckey_I column. Each
   * signature is set on the phase extension found by its context key, so the phase extensions must
   * be prepared beforehand.
   */
  protected void loadCompletionSignatures(IObjectCache objectCache, Object rootElement) {
    IFastBeanReader fastBeanReader = FastBeanReaderSingletonProvider.getFastBeanReader();
    Class<ESignatureAssocFastBeanModel> signatureClass = ESignatureAssocFastBeanModel.class;
    List<IFastBeanReaderCondition> conditions = new ArrayList<>();
    String statement = fastBeanReader.getQueryStatement(signatureClass,
                                                        appendConditions(IMESRtPhase.class, rootElement, conditions,
                                                                         "X_ckey_I", "ctxName"), conditions, null,
                                                        ORDER_BY_CREATION_TIME);
    List<ESignatureAssocFastBeanModel> signatures = fastBeanReader.fetchData(signatureClass, statement);

    for (final ESignatureAssocFastBeanModel signature : signatures) {
      RtPhaseExtension rtPhaseExtension = objectCache
          .get(RtPhaseExtension.class, signature.getCtxKey());
      rtPhaseExtension.setCompletionSignature(signature);
    }
  }

  /**
   * Loads into a temporary cache that is cleared afterwards; the returned control recipe keeps the
   * links made during loading.
   */
  public IMESControlRecipe loadControlRecipe(ControlRecipe controlRecipe) throws DatasweepException {
    IObjectCache objectCache = new ObjectCache();
    IMESControlRecipe result = loadControlRecipe(controlRecipe, objectCache);
    objectCache.clear();
    return result;
  }

  /**
   * Defaults entityLoader to false; the next overload defaults withWorkflows to false.
   */
  public IMESControlRecipe loadControlRecipe(ControlRecipe controlRecipe, IObjectCache objectCache) throws DatasweepException {
    return loadControlRecipe(controlRecipe, objectCache, false);
  }

  public IMESControlRecipe loadControlRecipe(ControlRecipe controlRecipe, IObjectCache objectCache, boolean entityLoader)
      throws DatasweepException {
    return loadControlRecipe(controlRecipe, objectCache, entityLoader, false);
  }

  /**
   * A null control recipe returns null with nothing cached. Otherwise a new control recipe wrapper
   * is created, and its full recipe and runtime structure is loaded.
   */
  public IMESControlRecipe loadControlRecipe(ControlRecipe controlRecipe, IObjectCache objectCache, boolean entityLoader,
                                             boolean withWorkflows) throws DatasweepException {
    if (controlRecipe == null) {
      return null;
    }
    IMESControlRecipe result = loadFTPCControlRecipe(controlRecipe, objectCache);
    loadControlRecipeStructure(result, objectCache, entityLoader, withWorkflows);
    return result;
  }

  /**
   * Loads into an existing control recipe wrapper instead of creating one. Order data comes first,
   * then the structure; the wrapper is then registered, and every cached runtime unit procedure's
   * order step is refreshed.
   */
  public void loadControlRecipe(IMESControlRecipe mesControlRecipe, IObjectCache objectCache, boolean entityLoader,
                                boolean withWorkflows) throws DatasweepException {
    loadOrderData(mesControlRecipe.getControlRecipe(), objectCache);
    loadControlRecipeStructure(mesControlRecipe, objectCache, entityLoader, withWorkflows);
    objectCache.put(IMESControlRecipe.class, mesControlRecipe);
    refreshOrderStepsOfRtUnitProcedure(objectCache.getObjects(IMESRtUnitProcedure.class));
  }


  /**
   * Refreshes the order step each runtime unit procedure holds, which loadSingleRtUnitProcedure
   * set from the cache.
   */
  private void refreshOrderStepsOfRtUnitProcedure(List<IMESRtUnitProcedure> objects) throws DatasweepException {
    for (IMESRtUnitProcedure rtUnitProcedure : objects) {
      rtUnitProcedure.getOrderStep().refresh();
    }
  }

  /**
   * The recipe hierarchy must come before the runtime one, because runtime objects look up their
   * procedures, unit procedures, operations and phases in the cache. The process order item
   * extension is prepared before the runtime stage, since loadProcedureExtensions adds order
   * changes to it.
   */
  private void loadControlRecipeStructure(IMESControlRecipe result, IObjectCache objectCache,
                                          boolean entityLoader, boolean withWorkflows) throws DatasweepException {
    loadRecipeS88HierarchyBelowControlRecipe(result, objectCache, entityLoader);
    prepareProcessOrderItemExtensions(result.getControlRecipe().getProcessOrderItem(), objectCache);
    loadRuntimeS88Hierarchy(result, objectCache, entityLoader, withWorkflows);
    if (withWorkflows) {
      loadAttachedWorkflows(objectCache, entityLoader);
    }
  }

  /**
   * Each attached order is loaded as a full control recipe into its own cache, which is then
   * merged into objectCache. The three-argument loadControlRecipe passes withWorkflows false, so
   * workflows attached to those orders are not followed.
   */
  private void loadAttachedWorkflows(IObjectCache objectCache, boolean entityLoader) throws DatasweepException {
    List<IMESOrderToRtUnitProcedure> allAttachedWorkflows = objectCache.getObjects(IMESOrderToRtUnitProcedure.class);
    for (IMESOrderToRtUnitProcedure assignedWorkflow : allAttachedWorkflows) {
      ProcessOrderItem poi = assignedWorkflow.getAppendedOrder();
      objectCache.put(ProcessOrderItem.class, poi, poi.getKey());
      ControlRecipe appendedRecipe = ProcessOrderHelper.getControlRecipe(poi);
      ObjectCache opSeqWorkflowCache = new ObjectCache();
      loadControlRecipe(appendedRecipe, opSeqWorkflowCache, entityLoader);
      objectCache.merge(opSeqWorkflowCache);
    }
  }

  private void loadRecipeS88HierarchyBelowControlRecipe(IMESControlRecipe result, IObjectCache objectCache,
                                                        boolean entityLoader) throws DatasweepException {
    loadAllProcedures(result, objectCache);
    loadAllUnitProcedures(objectCache);
    loadRecipeBelowUnitProcedures(objectCache, entityLoader);
  }

  /**
   * With entityLoader true, only the structure is loaded; process and non-process parameters are
   * skipped.
   */
  private void loadRecipeBelowUnitProcedures(IObjectCache objectCache, boolean entityLoader) throws DatasweepException {
    loadAllOperations(objectCache);
    loadAllPhases(objectCache);
    if (!entityLoader) {
      loadAllParametersExceptForProcessParameterData(objectCache);
    }
  }

  private void loadAllParametersExceptForProcessParameterData(IObjectCache objectCache) throws DatasweepException {
    List<IRecipeEntity> allRecipeElements = getRecipeEntities(objectCache);
    loadAllProcessParameterInstances(allRecipeElements, objectCache);
    loadAllNonProcessParameters(allRecipeElements, objectCache);
  }

  /**
   * Runtime procedures come first, then their unit procedures, then everything below them, and
   * finally order changes for the control recipe's process order item.
   */
  private void loadRuntimeS88Hierarchy(IMESControlRecipe result, IObjectCache objectCache, boolean entityLoader,
                                       boolean withWorkflows) throws DatasweepException {
    loadAllRtProcedures(result, objectCache);
    loadAllRtUnitProcedures(objectCache, withWorkflows);
    loadRuntimeBelowUnitProcedures(objectCache, entityLoader, result);
    loadProcedureExtensions(objectCache, result);
  }

  /**
   * rootElement must be an IMESControlRecipe. Order changes are queried by its process order item
   * and added to the ProcessOrderItemExtension cached under each change's process order item key.
   * No query runs when no runtime procedure is cached.
   */
  protected void loadProcedureExtensions(IObjectCache objectCache, Object rootElement) {
    if (CollectionUtility.isEmpty(objectCache.getObjects(IMESRtProcedure.class))) {
      return;
    }

    IFastBeanReader fastBeanReader = FastBeanReaderSingletonProvider.getFastBeanReader();

    Class<OrderChangeFastBeanModel> ordercChangeModelClass = OrderChangeFastBeanModel.class;
    List<IFastBeanReaderCondition> conditions = new ArrayList<>();
    IFastBeanReaderCondition conditionProcOrderItem = fastBeanReader.createCondition("processOrderItemKey",
                                                                                     (short) 1, ((IMESControlRecipe) rootElement).getControlRecipe()
                                                                                         .getProcessOrderItem());
    conditions.add(conditionProcOrderItem);
    List<OrderChangeFastBeanModel> orderChangeBeans =
        fastBeanReader.fetchData(ordercChangeModelClass, conditions, ORDER_BY_CREATION_TIME);

    for (final OrderChangeFastBeanModel orderChangeModel : orderChangeBeans) {
      Long procOrderKey = orderChangeModel.getProcessOrderItemKey();
      objectCache.put(OrderChangeFastBeanModel.class, orderChangeModel, procOrderKey);
      ProcessOrderItemExtension extension = objectCache.get(ProcessOrderItemExtension.class,
                                                                                        procOrderKey);
      extension.addOrderChangeRecord(orderChangeModel);
    }
  }

  /**
   * Extension keyed by the process order item key, starting with no order change records.
   */
  private void prepareProcessOrderItemExtensions(ProcessOrderItem processOrderItem, IObjectCache objectCache) {
    ProcessOrderItemExtension extension = new ProcessOrderItemExtension();
    extension.setProcessOrderItem(processOrderItem);
    extension.setOrderChangeRecords(new ArrayList<>());
    objectCache.put(ProcessOrderItemExtension.class, extension, extension.getProcessOrderItem().getKey());
  }

  /**
   * Templates are loaded before runtime operations so loadSingleRtOperation can resolve an
   * operation's template from the cache. Runtime phases need the runtime operations, and
   * extensions need the prepared extension objects. With entityLoader true, phase data, output and
   * runtime parameters are skipped, and loadAllParameterData only sees parameters already in the
   * cache.
   */
  private void loadRuntimeBelowUnitProcedures(IObjectCache objectCache, boolean entityLoader,
                                              Object rootElement) throws DatasweepException {
    loadAllOperationRtTemplates(objectCache);
    loadAllRtOperations(objectCache);
    loadAllRtPhases(objectCache);
    loadAllRtExtensions(objectCache, rootElement, entityLoader);
    if (!entityLoader) {
      loadAllRtPhaseData(objectCache);
      loadAllRtPhaseOutput(objectCache);
      loadAllRtProcessParameterInstances(objectCache);
    }
    loadAllParameterData(objectCache);
  }

  /**
   * Path for a single runtime operation: phases, then extensions with the operation as root, then
   * phase and parameter data. entityLoader is always false on this path.
   */
  private void loadRuntimeBelowRtOperation(IObjectCache objectCache, final Object rootElement) throws DatasweepException {
    loadAllRtPhases(objectCache);
    loadRtExtensionBelowUnitProc(objectCache, rootElement, false);
    loadPhaseAndParameterData(objectCache);
  }

  /**
   * Path for a single runtime phase: its extensions and signatures, then its data and parameters.
   */
  private void loadRuntimeBelowRtPhase(IObjectCache objectCache, final Object rootElement) throws DatasweepException {
    loadRtPhaseExtensions(objectCache, rootElement);
    loadPhaseAndParameterData(objectCache);
  }

  private void loadAllRtExtensions(IObjectCache objectCache, final Object rootElement, final boolean entityLoader) {
    loadRtUnitProcedureExtensions(objectCache, rootElement);
    loadRtExtensionBelowUnitProc(objectCache, rootElement, entityLoader);
  }

  /**
   * Comments and completion signatures load only when entityLoader is false. Comments must come
   * after the three extension loads, because they attach to the exception records those loads
   * cache.
   */
  private void loadRtExtensionBelowUnitProc(IObjectCache objectCache, final Object rootElement, final boolean entityLoader) {
    loadRtPhaseExtensions(objectCache, rootElement);
    loadRtOperationExtensions(objectCache, rootElement);
    loadOperationRtTemplateExtensions(objectCache, rootElement);
    if (!entityLoader) {
      loadCommentsForExtensionsForExceptions(objectCache);
      loadCompletionSignatures(objectCache, rootElement);
    }
  }

  /**
   * Order matters: runtime parameters must be cached before loadAllParameterData reads them.
   */
  private void loadPhaseAndParameterData(IObjectCache objectCache) throws DatasweepException {
    loadAllRtPhaseData(objectCache);
    loadAllRtPhaseOutput(objectCache);
    loadAllRtProcessParameterInstances(objectCache);
    loadAllParameterData(objectCache);
  }

  /**
   * Every runtime procedure of the control recipe is wrapped, cached, linked and given an empty
   * child list. The control recipe then receives the wrappers, not the raw objects.
   */
  protected void loadAllRtProcedures(IMESControlRecipe parentCr, IObjectCache objectCache) throws DatasweepException {
    List<IMESRtProcedure> allRtProc = fetchAllRtProceduresForCR(parentCr);
    List<IMESRtProcedure> wrappers = new ArrayList<>(allRtProc.size());
    for (IMESRtProcedure rtProc : allRtProc) {
      MESRtProcedureWithCache wrapper = getWrapper(rtProc);
      loadSingleRtProcedure(parentCr, wrapper, true, objectCache);
      wrappers.add(wrapper);
    }
    parentCr.populateCacheRtProcedures(wrappers);
  }

  private List<IMESRtProcedure> fetchAllRtProceduresForCR(IMESControlRecipe parentCr) throws DatasweepException {
    IMESRtProcedureFilter filter = new MESRtProcedureFilter();
    filter.forControlRecipeEqualTo(parentCr.getControlRecipe());
    filter.addOrderByCreationTime((short) 1);
    return filter.getFilteredObjects();
  }

  /**
   * Links the runtime procedure to the control recipe's ControlRecipe and to the procedure cached
   * under its X_procedure key, so recipe procedures must be cached first. Returns the same wrapper
   * it was given.
   */
  protected MESRtProcedureWithCache loadSingleRtProcedure(
      IMESControlRecipe parentCr,
      MESRtProcedureWithCache wrappedRtProc, boolean populateChildrenCache, IObjectCache objectCache) {
    objectCache.put(IMESRtProcedure.class, wrappedRtProc);
    wrappedRtProc.setControlRecipe(parentCr.getControlRecipe());
    final Long procKey = (Long) wrappedRtProc.getATRow().getValue("X_procedure");
    wrappedRtProc.setProcedure(objectCache.get(IMESProcedure.class, procKey));
    if (populateChildrenCache) {
      wrappedRtProc.populateCache(new ArrayList<>());
    }
    return wrappedRtProc;
  }

  /**
   * Reuses an existing wrapper so one object is not wrapped twice; otherwise wraps it in a new
   * MESRtProcedureWithCache.
   */
  private MESRtProcedureWithCache getWrapper(final IMESRtProcedure defaultInstance) {
    return defaultInstance instanceof MESRtProcedureWithCache ? (MESRtProcedureWithCache) defaultInstance
        : new MESRtProcedureWithCache(defaultInstance);
  }

  /**
   * withWorkflows is captured in the lambda, because loadAllChildrenInChunks passes only the cache
   * and a key chunk to its loader.
   */
  protected void loadAllRtUnitProcedures(IObjectCache objectCache, final boolean withWorkflows) {
    loadAllChildrenInChunks(objectCache, IMESRtProcedure.class, (theObjectCache, theKeys) -> loadChunkofRtUnitProcedures(
        theObjectCache, theKeys, withWorkflows));
  }

  /**
   * Runtime unit procedures are ordered by the X_started_u column first, then grouped per runtime
   * procedure, so each parent's list follows that ordering.
   */
  private void loadChunkofRtUnitProcedures(IObjectCache objectCache, List<Long> idSet, final boolean withWorkflows) {
    MESRtUnitProcedureFilter rtUPFilter = new MESRtUnitProcedureFilter();
    rtUPFilter.addSearchBy("X_parent", (short) 7, (short) 2, idSet);
    rtUPFilter.addOrderATColumnBy("X_started_u", (short) 1);
    rtUPFilter.addOrderBy((short) 5, (short) 1);
    List<IMESRtUnitProcedure> allRtUPS = rtUPFilter.getFilteredObjects();
    MultiMap<Long, IMESRtUnitProcedure> mapParentKeyToRtUPs = new MultiMap<>();

    for (IMESRtUnitProcedure rtUP : allRtUPS) {
      MESRtUnitProcedureWithCache wrapper = getWrapper(rtUP);
      final Long parentKey = loadSingleRtUnitProcedure(wrapper, objectCache, withWorkflows);
      mapParentKeyToRtUPs.add(parentKey, wrapper);
    }
    populateRtUnitProceduresToRuntimeProc(mapParentKeyToRtUPs, objectCache);
  }

  /**
   * Links a runtime unit procedure to its cached runtime procedure, unit procedure and order step
   * through three ATRow columns, so all three must already be cached. Its three child caches start
   * empty until the chunk loaders supply real lists, and its extension is prepared. Returns the
   * parent key for grouping.
   */
  protected Long loadSingleRtUnitProcedure(MESRtUnitProcedureWithCache rtUP, IObjectCache objectCache,
                                           final boolean withWorkflows) {
    objectCache.put(IMESRtUnitProcedure.class, rtUP);
    final Long parentKey = (Long) rtUP.getATRow().getValue("X_parent");
    rtUP.setParent(objectCache.get(IMESRtProcedure.class, parentKey));
    final Long upKey = (Long) rtUP.getATRow().getValue("X_unitProcedure");
    rtUP.setUnitProcedure(objectCache.get(IMESUnitProcedure.class, upKey));
    final Long stepKey = (Long) rtUP.getATRow().getValue("X_orderStep");
    rtUP.setOrderStep(objectCache.get(OrderStep.class, stepKey));
    rtUP.populateCache(Collections.emptyList());
    rtUP.populateCacheTemplateDerived(Collections.emptyList());
    rtUP.populateCacheOperationRuntimeTemplate(Collections.emptyList());
    prepareUnitProcedureExtension(rtUP, objectCache);
    if (withWorkflows) {
      loadWorkflowAttachments(rtUP, objectCache);
    }
    return parentKey;
  }

  /**
   * Caches this runtime unit procedure's order assignments for loadAttachedWorkflows. A
   * DatasweepException while building the filter becomes a MESRuntimeException, and nothing is put
   * when no assignment exists.
   */
  private void loadWorkflowAttachments(MESRtUnitProcedureWithCache rtUP, IObjectCache objectCache) {
    IMESOrderToRtUnitProcedureFilter filter = ObjectFactory.getInstance().createObject(
        IMESOrderToRtUnitProcedureFilter.class);
    try {
      filter.forRtUnitProcedureEqualTo(rtUP);
    } catch (DatasweepException e) {
      throw new MESRuntimeException("Error when filtering order assignment to runtime unit procedure", e);
    }

    List<IMESOrderToRtUnitProcedure> filteredObjects = filter.getFilteredObjects();
    if (!filteredObjects.isEmpty()) {
      objectCache.put(IMESOrderToRtUnitProcedure.class, filteredObjects);
    }
  }


  private MESRtUnitProcedureWithCache getWrapper(final IMESRtUnitProcedure defaultInstance) {
    return defaultInstance instanceof MESRtUnitProcedureWithCache ? (MESRtUnitProcedureWithCache) defaultInstance
        : new MESRtUnitProcedureWithCache(defaultInstance);
  }

  /**
   * Casts to MESRtProcedureWithCache, so each parent in the cache must be a wrapper, as put by
   * loadAllRtProcedures or loadRtUnitProcedure.
   */
  protected void populateRtUnitProceduresToRuntimeProc(MultiMap<Long, IMESRtUnitProcedure> mapRtProcKeyToRtUPs,
                                                       IObjectCache objectCache) {
    for (Long rtProcKey : mapRtProcKeyToRtUPs.keySet()) {
      MESRtProcedureWithCache mesRtProcedure =
          (MESRtProcedureWithCache) objectCache.get(IMESRtProcedure.class, rtProcKey);
      mesRtProcedure.populateCache(mapRtProcKeyToRtUPs.getValuesAsList(rtProcKey));
    }
  }

  protected void loadAllOperationRtTemplates(IObjectCache objectCache) {
    loadAllChildrenInChunks(objectCache, IMESRtUnitProcedure.class, this::loadChunkOfOperationRtTemplates);
  }

  /**
   * Templates are found by X_rtUnitProcedure rather than X_parent. Each is wrapped, linked, given
   * an extension and grouped, so each runtime unit procedure receives its template list in one
   * call.
   */
  private void loadChunkOfOperationRtTemplates(IObjectCache objectCache, List<Long> idSet) {
    MESOperationRtTemplateFilter filter = new MESOperationRtTemplateFilter();
    filter.addSearchBy("X_rtUnitProcedure", (short) 7, (short) 2, idSet);
    filter.addOrderBy((short) 5, (short) 1);
    List<IMESOperationRtTemplate> allOpRtTemplate = filter.getFilteredObjects();
    MultiMap<Long, IMESOperationRtTemplate> mapParentKeyToOpRtTempl = new MultiMap<>();

    for (IMESOperationRtTemplate opRtTempl : allOpRtTemplate) {
      MESOperationRtTemplateWithCache wrapper = getWrapper(opRtTempl);
      final Long parentKey = loadSingleOperationRtTemplate(wrapper, objectCache);
      mapParentKeyToOpRtTempl.add(parentKey, wrapper);
      prepareOperationRtTemplateExtension(wrapper, objectCache);
    }
    populateOperationRtTemplatesToParent(mapParentKeyToOpRtTempl, objectCache);
  }

  private MESOperationRtTemplateWithCache getWrapper(final IMESOperationRtTemplate defaultInstance) {
    return defaultInstance instanceof MESOperationRtTemplateWithCache ? (MESOperationRtTemplateWithCache) defaultInstance
        : new MESOperationRtTemplateWithCache(defaultInstance);
  }

  /**
   * Links the template to its runtime unit procedure and recipe operation from the cache, and
   * starts it with an empty child list.
   */
  protected Long loadSingleOperationRtTemplate(MESOperationRtTemplateWithCache rtOpTpl, IObjectCache objectCache) {
    objectCache.put(IMESOperationRtTemplate.class, rtOpTpl);
    final Long parentKey = (Long) rtOpTpl.getATRow().getValue("X_rtUnitProcedure");
    rtOpTpl.setRtUnitProcedure(objectCache.get(IMESRtUnitProcedure.class, parentKey));
    final Long opKey = (Long) rtOpTpl.getATRow().getValue("X_operation");
    rtOpTpl.setOperation(objectCache.get(IMESOperation.class, opKey));
    rtOpTpl.populateCache(new ArrayList<>());
    return parentKey;
  }

  protected void populateOperationRtTemplatesToParent(MultiMap<Long, IMESOperationRtTemplate> mapParentKeyToOpRtTempl,
                                                      IObjectCache objectCache) {
    for (Long parentKey : mapParentKeyToOpRtTempl.keySet()) {
      MESRtUnitProcedureWithCache mesRtUnitProcedure =
          (MESRtUnitProcedureWithCache) objectCache.get(IMESRtUnitProcedure.class, parentKey);
      mesRtUnitProcedure.populateCacheOperationRuntimeTemplate(mapParentKeyToOpRtTempl.getValuesAsList(parentKey));
    }
  }

  protected void loadAllRtOperations(IObjectCache objectCache) {
    loadAllChildrenInChunks(objectCache, IMESRtUnitProcedure.class, this::loadChunkOfRtOperations);
  }

  /**
   * Runtime operations are split by whether the wrapper reports a template after
   * loadSingleRtOperation. Example: an operation whose X_operationRtTemplate names a cached
   * template goes to the template-derived map, while one with a null column goes to the regular
   * map. Each runtime unit procedure then receives the two lists in separate calls.
   */
  private void loadChunkOfRtOperations(IObjectCache objectCache, List<Long> idSet) {
    MESRtOperationFilter filter = new MESRtOperationFilter();
    filter.addSearchBy("X_parent", (short) 7, (short) 2, idSet);
    filter.addOrderBy((short) 5, (short) 1);
    List<IMESRtOperation> allRtOp = filter.getFilteredObjects();
    MultiMap<Long, IMESRtOperation> mapParentKeyToRtOp = new MultiMap<>();
    MultiMap<Long, IMESRtOperation> mapParentKeyToRtOpFromTemplate = new MultiMap<>();

    for (IMESRtOperation rtOp : allRtOp) {
      final IMESRtOperationWithCache wrapper = MESRtOperationWithCache.createRtOperationWithCache(rtOp);
      final Long parentKey = loadSingleRtOperation(wrapper, objectCache);
      if (wrapper.getOperationRtTemplate() != null) {
        mapParentKeyToRtOpFromTemplate.add(parentKey, wrapper);
      } else {
        mapParentKeyToRtOp.add(parentKey, wrapper);
      }
      prepareRtOperationExtension(wrapper, objectCache);
    }
    populateRegularRtOperationsToUnitProcedure(mapParentKeyToRtOp, objectCache);
    populateTemplateDerivedRtOperationsToUnitProcedure(mapParentKeyToRtOpFromTemplate, objectCache);
  }

  /**
   * The template is resolved from the cache only when X_operationRtTemplate is set, so templates
   * must be loaded first; the operation's child list starts empty.
   */
  protected Long loadSingleRtOperation(IMESRtOperationWithCache rtOp, IObjectCache objectCache) {
    objectCache.put(IMESRtOperation.class, rtOp);
    final Long parentKey = (Long) rtOp.getATRow().getValue("X_parent");
    rtOp.setParent(objectCache.get(IMESRtUnitProcedure.class, parentKey));
    final Long opKey = (Long) rtOp.getATRow().getValue("X_operation");
    rtOp.setOperation(objectCache.get(IMESOperation.class, opKey));
    final Long optid = (Long) rtOp.getATRow().getValue("X_operationRtTemplate");
    if (optid != null) {
      rtOp.setOperationRtTemplate(objectCache.get(IMESOperationRtTemplate.class, optid));
    }
    rtOp.populateCache(new ArrayList<>());
    return parentKey;
  }

  protected void populateRegularRtOperationsToUnitProcedure(MultiMap<Long, IMESRtOperation> mapParentKeyToRtOp,
                                                            IObjectCache objectCache) {
    for (Long parentKey : mapParentKeyToRtOp.keySet()) {
      MESRtUnitProcedureWithCache mesUP = (MESRtUnitProcedureWithCache) objectCache.get(IMESRtUnitProcedure.class, parentKey);
      mesUP.populateCache(mapParentKeyToRtOp.getValuesAsList(parentKey));
    }
  }

  protected void populateTemplateDerivedRtOperationsToUnitProcedure(MultiMap<Long, IMESRtOperation> mapParentKeyToRtOp,
                                                                    IObjectCache objectCache) {
    for (Long parentKey : mapParentKeyToRtOp.keySet()) {
      MESRtUnitProcedureWithCache mesUP = (MESRtUnitProcedureWithCache) objectCache.get(IMESRtUnitProcedure.class, parentKey);
      mesUP.populateCacheTemplateDerived(mapParentKeyToRtOp.getValuesAsList(parentKey));
    }
  }

  /**
   * Fetches runtime phases for every cached runtime operation.
   */
  protected void loadAllRtPhases(IObjectCache objectCache) {
    loadAllChildrenInChunks(objectCache, IMESRtOperation.class, this::loadChunkOfRtPhases);
  }

  /**
   * Shared driver for the chunked loaders: the keys of all cached objects of parentClass are split
   * by DataBaseUtility.splitUpElementList, and the loader runs once per chunk. Being final, it
   * lets subclasses change what is loaded through the loader callbacks, but not how the keys are
   * chunked.
   */
  protected final void loadAllChildrenInChunks(IObjectCache objectCache, Class parentClass,
                                               BiConsumer<IObjectCache, List<Long>> loader) {
    List<List<Long>> idContainer = DataBaseUtility.splitUpElementList(objectCache.getKeys(parentClass));
    for (List<Long> idSet : idContainer) {
      loader.accept(objectCache, idSet);
    }
  }

  /**
   * Follows the other chunk loaders: wrap each runtime phase, link it to its cached runtime
   * operation and prepare its extension, then give each runtime operation its phase list.
   */
  private void loadChunkOfRtPhases(IObjectCache objectCache, List<Long> idSet) {
    MESRtPhaseFilter filter = new MESRtPhaseFilter();
    filter.addSearchBy("X_parent", (short) 7, (short) 2, idSet);
    filter.addOrderByCreationTime((short) 1);
    List<IMESRtPhase> allPhases = filter.getFilteredObjects();
    MultiMap<Long, IMESRtPhase> mapParentKeyToRtPhase = new MultiMap<>();

    for (IMESRtPhase rtPhase : allPhases) {
      IMESRtPhaseWithCache wrapper = MESRtPhaseWithCache.createRtPhaseWithCache(rtPhase);
      final Long parentKey = loadSingleRtPhase(wrapper, objectCache);
      mapParentKeyToRtPhase.add(parentKey, wrapper);
      preparePhaseExtensions(wrapper, objectCache);
    }
    populateRtPhasesToRtOperations(objectCache, mapParentKeyToRtPhase);
  }

  /**
   * The recipe phase is looked up by getPhaseReferenceKey rather than by an ATRow column read
   * here; the phase's data list starts empty.
   */
  protected Long loadSingleRtPhase(IMESRtPhaseWithCache rtPhase, IObjectCache objectCache) {
    objectCache.put(IMESRtPhase.class, rtPhase);
    final Long rtOpKey = (Long) rtPhase.getATRow().getValue("X_parent");
    rtPhase.setParent(objectCache.get(IMESRtOperation.class, rtOpKey));
    rtPhase.setPhase(objectCache.get(IMESPhase.class, rtPhase.getPhaseReferenceKey()));
    rtPhase.populateCache(new ArrayList());
    return rtOpKey;
  }

  /**
   * Casts to IMESRtOperationWithCache, which holds for operations cached by loadSingleRtOperation.
   */
  protected void populateRtPhasesToRtOperations(IObjectCache objectCache,
                                                MultiMap<Long, IMESRtPhase> mapParentKeyToRtPhase) {
    for (Long parentKey : mapParentKeyToRtPhase.keySet()) {
      IMESRtOperationWithCache mesRtOp = (IMESRtOperationWithCache) objectCache.get(IMESRtOperation.class, parentKey);
      mesRtOp.populateCache(mapParentKeyToRtPhase.getValuesAsList(parentKey));
    }
  }

  /**
   * Loads one procedure's subtree into a new cache that is returned without being cleared, so
   * callers can look up the loaded unit procedures, operations, phases and parameters in it. The
   * procedure keeps its current parent, while its unit procedure list is reset and rebuilt.
   */
  @Override
  public IObjectCache populateProcedure(IMESProcedure procedure) throws DatasweepException {
    ObjectCache objectCache = new ObjectCache();
    loadSingleProcedure(procedure.getParent(), procedure, true, objectCache);
    loadAllUnitProcedures(objectCache);
    loadRecipeBelowUnitProcedures(objectCache, false);
    loadAllParameterData(objectCache);
    return objectCache;
  }

}
