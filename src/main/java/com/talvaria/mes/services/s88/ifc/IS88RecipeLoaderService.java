package com.talvaria.mes.services.s88.ifc;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MasterRecipe;
import com.talvaria.mes.commons.base.ifc.IObjectCache;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;
import com.talvaria.mes.services.s88.ifc.model.IRuntimeRecipeElementExtensionForExceptions;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;

/**
 * Service for loading/populating objects of the recipe hierarchy. Parent collections will be populated and attached objects will be resolved out of
 * the database.
 */
public interface IS88RecipeLoaderService extends IMESService {

  /** Activates the master recipe cache. */
  void activateMasterRecipeCache();

  /** Deactivates the master recipe cache. */
  void deactivateMasterRecipeCache();

  /**
   * Returns an IMESMasterRecipe from cache. If the cache is not active the MasterRecipe is loaded from database.
   */
  IMESMasterRecipe getMasterRecipe(MasterRecipe mb);

  /**
   * Loads a master recipe array containing collection into cache, if master recipe caching is activated. Otherwise loads the master recipe
   * without loading the master recipes into cache itself.
   */
  IMESMasterRecipe loadMasterRecipe(MasterRecipe mb);

  /** Loads a master recipe array containing collection into cache. */
  IMESMasterRecipe loadMasterRecipe(MasterRecipe mb, IObjectCache cache) throws DatasweepException;

  /**
   * If the master recipe is not fully loaded, further master recipe data will be loaded within an available object cache.
   *
   * @return the master recipe and all children fully loaded from the db into the cache.
   */
  IMESMasterRecipe loadMasterRecipe(IMESMasterRecipe masterRecipe, final IObjectCache cache);

  /**
   * Loads a control recipe array containing collection into cache. IMPORTANT: the caller must not only set the cache to read if the MESI - Object is not located in the cache.
   * Access to the MESI - Objects is done by MESIWrapper. The cache must be set to read only by a MESIWrapper!
   */
  IMESControlRecipe loadControlRecipe(ControlRecipe cc) throws DatasweepException;

  /**
   * Loads a control recipe array containing collection into cache.
   */
  IMESControlRecipe loadControlRecipe(ControlRecipe cc, IObjectCache cache, boolean entityLoader) throws DatasweepException;

  /**
   * Loads a control recipe array containing collection into cache.
   */
  IMESControlRecipe loadControlRecipe(ControlRecipe cc, IObjectCache cache, boolean entityLoader, boolean withWorkflows) throws DatasweepException;

  /**
   * Loads the order data and the structure of the given control recipe into the cache. An entity
   * load skips parameters, phase data and comments; withWorkflows also loads attached workflows.
   */
  void loadControlRecipe(IMESControlRecipe controlRecipe, final IObjectCache cache, boolean entityLoader, boolean withWorkflows) throws DatasweepException;

  /**
   * Loads a control recipe array containing collection into cache.
   */
  IMESControlRecipe loadControlRecipe(ControlRecipe cc, IObjectCache cache) throws DatasweepException;

  /**
   * Loads the procedure into cache. IMPORTANT: the caller must not only set the cache to read if the MESI - Object is not located in the cache.
   * Access to the MESI - Objects is done by MESIWrapper. The cache must be set to read only by a MESIWrapper!
   */
  IObjectCache populateProcedure(IMESProcedure mb) throws DatasweepException;

  /** populate a rt unit procedure with parents and children (using a RecipeReplicationFilter) */
  IMESControlRecipe loadRtUnitProcedure(IMESRtUnitProcedure rtUnitProcedure) throws DatasweepException;

  /**
   * populate a rt unit procedure with parent and children
   * <p/>
   * only parents if a RuntimeReplicationFilter is set. If no filter is set parents and children are loaded.
   */
  IMESControlRecipe loadRtUnitProcedure(IMESRtUnitProcedure rtUnitProcedure, IObjectCache cache) throws DatasweepException;

  /** loads all parameters, parameter classes and resolve data types */
  void loadRtOperation(IMESRtOperation rtOp, IObjectCache cache) throws DatasweepException;

  /** loads all parameters, parameter classes and resolve data types of the rt phase and its rt operations */
  void loadRtPhase(IMESRtPhase rtPhase, IObjectCache cache) throws DatasweepException;

  /**
   * Method to return the first extended interface which is assigned and allowed to the combination of instance and class
   * of the passed S88ExceptionRecordContext.
   */
  Class<? extends IS88ExceptionRecordContext> getRuntimeRecipeElementInterface(IS88ExceptionRecordContext exceptionRecordContext);

  /** Returns the extended runtime recipe element class for the given element class. */
  Class<? extends IRuntimeRecipeElementExtensionForExceptions> getExtendedRuntimeRecipeElementClass(Class elementClass);

}
