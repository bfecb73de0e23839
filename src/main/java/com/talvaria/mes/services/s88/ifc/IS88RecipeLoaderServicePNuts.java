package com.talvaria.mes.services.s88.ifc;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.IObjectCache;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;

/**
 * Service for loading/populating objects of the recipe hierarchy by PNuts
 * 
 * Parent collections will be populated and attached objects will be resolved
 * out of the database.
 */
public interface IS88RecipeLoaderServicePNuts extends IMESServicePNuts {

  /* Activates the master recipe cache. */
  Response activateMasterRecipeCache();

  /* Deactivates the master recipe cache. */
  Response deactivateMasterRecipeCache();

  /** loads all parameters, parameter classes and resolve data types */
  Response loadRtOperation(IMESRtOperation rtop, IObjectCache cache);

  /** loads all parameters, parameter classes and resolve data types of the rt phase and its rt operations */
  Response loadRtPhase(IMESRtPhase rtPhase, IObjectCache cache);

  /**
   * Returns an IMESMasterRecipe from cache. If the cache is not active the
   * MasterRecipe is loaded from database.
   */
  Response getMasterRecipe(MasterRecipe mb);

  /**
   * Loads a control recipe array containing collection into cache.
   * IMPORTANT: the caller must not only set the cache to read if the
   * MESI - Object is not located in the cache. Access to the MESI - Objects is
   * done by MESIWrapper. The cache must be set to read only by a MESIWrapper!
   */
  Response loadControlRecipe(ControlRecipe cc);

  /**
   * Loads a control recipe array containing collection into cache.
   */
  Response loadControlRecipe(ControlRecipe cc, IObjectCache cache);

  /**
   * Loads a control recipe array containing collection into cache.
   */
  Response loadControlRecipe(ControlRecipe cc, IObjectCache cache, boolean entityLoader);

  /**
   * Loads the order data and the structure of the given control recipe into the cache. An entity
   * load skips parameters, phase data and comments; withWorkflows also loads attached workflows.
   */
  Response loadControlRecipe(IMESControlRecipe controlRecipe, final IObjectCache cache, boolean entityLoader, boolean withWorkflows);

  /**
   * Loads a control recipe array containing collection into cache.
   */
  Response loadControlRecipe(ControlRecipe cc, IObjectCache cache, boolean entityLoader, boolean withWorkflows);

  /**
   * Loads a master recipe array containing collection into cache, if master
   * recipe caching is activated. Otherwise loads the master recipe without
   * loading the master recipes into cache itself.
   */
  Response loadMasterRecipe(MasterRecipe mb);

  /**
   * Loads a master recipe array containing collection into cache.
   */
  Response loadMasterRecipe(MasterRecipe mb, IObjectCache cache);

  /**
   * If the master recipe is not fully loaded, further master recipe data will
   * be loaded within an available object cache.
   * 
   * @return the master recipe and all children fully loaded from the db into
   *         the cache.
   */
  Response loadMasterRecipe(IMESMasterRecipe masterRecipe, final IObjectCache cache);

  /**
   * Loads the procedure into cache.
   *
   * IMPORTANT: the caller must not only set the cache to read if the
   * MESI - Object is not located in the cache.  Access to the MESI - Objects is
   * done by MESIWrapper. The cache must be set to read only by a MESIWrapper!
   */
  Response populateProcedure(IMESProcedure mb);

  /** populate a rt unit procedure with parents and children (using a RecipeReplicationFilter) */
  Response loadRtUnitProcedure(IMESRtUnitProcedure rtup);

  /**
   * populate a rt unit procedure with parent and children
   * <p/>
   * only parents if a RuntimeReplicationFilter is set. If no filter is set parents and children are loaded.
   */
  Response loadRtUnitProcedure(IMESRtUnitProcedure rtup, IObjectCache cache);

  /**
   * Method to return the first extended interface which is assigned and allowed to the combination of instance and class
   * of the passed S88ExceptionRecordContext.
   */
  Response getRuntimeRecipeElementInterface(IS88ExceptionRecordContext s88ExceptionRecordContext);

  /** Returns the extended runtime recipe element class for the given element class. */
  Response getExtendedRuntimeRecipeElementClass(Class elementClass);

}
