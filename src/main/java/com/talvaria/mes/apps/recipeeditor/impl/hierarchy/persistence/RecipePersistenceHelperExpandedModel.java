package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IBuildingBlockRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IEquipmentRequirementParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IProcessParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipePersistenceService;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipeStructureDescriptor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.jmx.transition.TransitionMethodTimeContainer;
import com.talvaria.mes.commons.base.ifc.jmx.transition.TransitionServerMethods;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.TimeMeasurementUtility;
import com.talvaria.mes.services.s88.ifc.BomUtility;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IS88LibraryService;
import com.talvaria.mes.services.s88.ifc.IS88RecipeLoaderService;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.IS88StructureDescriptor;
import com.talvaria.mes.services.s88.ifc.library.AttributesForCustomLibraryEntity;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedureFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class for the persistence mechanisms for a recipe structure model.
 * This class implements also the handling of the expanded representation of
 * master recipes and workflows.
 */
final class RecipePersistenceHelperExpandedModel {
  
  private static final String MR_OR_WF_EXPECTED_EXC = "master recipe or workflow expected";
  
  private static final String AFTER_LOAD_STRING = "After load";

  private static final Log LOGGER = LogFactory.getLog(RecipePersistenceHelperExpandedModel.class);
  
  /**
   * Written into fkSourceEntity of a detached procedure. deleteObsoleteExpandedRepresentations
   * selects procedures by exactly this value, and isPersistentAndAlive treats a procedure carrying
   * it as no longer belonging to the model. It must differ from any real key and from
   * UNDELETABLE_PROCEDURE_MARKER.
   */
  private static final long DETACHED_PROCEDURE_MARKER = -42;
  
  /**
   * Replaces the detached marker on a procedure whose deep delete failed. The cleanup filter
   * matches only DETACHED_PROCEDURE_MARKER, so a procedure carrying this value is not retried on
   * every cleanup run.
   */
  private static final long UNDELETABLE_PROCEDURE_MARKER = -43;
  
  @SuppressWarnings("rawtypes")
  protected static final Class IMPORT_INTERFACE_CLASS = IRecipePersistenceService.class;  
  
  private RecipePersistenceHelperExpandedModel() {
    // util class
  }
  
  /**
   * Saves a recipe structure model. A new model is inserted, an existing model is
   * deleted from the DB and inserted again.
   * 
   * @param recipeStructureModel the recipe structure model to persist.
   * @throws DatasweepException in case of an error.
   */
  public static void saveRecipeStructureModel(IRecipeStructureModel recipeStructureModel) 
      throws DatasweepException {
    RecipePersistenceHelperCommon.dump(recipeStructureModel, "Before save");
    
    // A new model is inserted directly; an existing one goes through refresh, delete and
    // re-insert.
    if (recipeStructureModel.isNew()) {
      insertRecipeStructureModel(recipeStructureModel);
    } else {
      updateRecipeStructureModel(recipeStructureModel);
    }
    RecipePersistenceHelperCommon.dump(recipeStructureModel, "After save");
  }

  private static void insertRecipeStructureModel(IRecipeStructureModel recipeStructureModel) throws DatasweepException {
    RecipeStructureSaver recipeStructureSaver = new RecipeStructureSaver(recipeStructureModel);
    recipeStructureSaver.save();
  }

  private static void updateRecipeStructureModel(IRecipeStructureModel recipeStructureModel) 
      throws DatasweepException {
    // IMPORTANT: the activity set name prefix must be retrieved before the model is deleted from DB
    String prefixForActivitySetNames = RecipeStructureSaver.extractPrefixForActivitySetNames(recipeStructureModel);
    
    // ensure that the S88 entities are fetched from DB
    new RecipeStructureS88EntityCopier(recipeStructureModel).copyS88Entities(false);
    RecipePersistenceHelperCommon.dump(recipeStructureModel, "Before save - after refresh");

    // Root entity is kept (false), so the fresh insert below rebuilds the structure under the same
    // root.
    deleteRecipeStructureModelFromDB(recipeStructureModel, false);
    RecipePersistenceHelperCommon.dump(recipeStructureModel, "Before save - after delete");

    // now prepare model for fresh insert
    RecipeStructureSaver recipeStructureSaver = new RecipeStructureSaver(recipeStructureModel);
    // if prefix was defined, apply it now
    if (prefixForActivitySetNames != null) {
      recipeStructureSaver.save(prefixForActivitySetNames);
    } else {
      recipeStructureSaver.save();
    }
  }
  
  /**
   * With deleteEntityOfRootElement false, as on update, the custom building block header is saved
   * and kept. With true, its status history is deleted first. The structure itself is always
   * deleted afterwards.
   */
  private static void deleteRecipeStructureModelFromDB(IRecipeStructureModel recipeStructureModel, boolean deleteEntityOfRootElement) throws DatasweepException {
    if(recipeStructureModel.isCustomBuildingBlock()){
      IBuildingBlockTemplate header = RecipePersistenceHelperCommon.getHeaderEntityOfCustomBuildingBlockStructure(recipeStructureModel);
      if(!deleteEntityOfRootElement){
        header.Save(null, null, PCContext.getDefaultAccessPrivilege());
      }else {
        ServiceFactory.getService(IS88LibraryService.class).deleteStatusHistory(header);
      }            
    }
    deleteRecipeStructureModelFromDB(recipeStructureModel.getKey(), recipeStructureModel.getRootLevel(), recipeStructureModel.getStructureType(), deleteEntityOfRootElement);
  }
  
  private static void deleteRecipeStructureModelFromDB(long rootKey, HierarchyLevel rootLevel, 
      RecipeStructureType structureType, boolean deleteEntityOfRootElement) throws DatasweepException {
    // The structure to delete is reloaded from the DB by key, so the persisted structure is
    // removed, not the in-memory one. If nothing is persisted, this does nothing.
    IRecipeStructureModel recipeStructureModel2Delete = loadRecipeStructureModel(rootKey, rootLevel, structureType);
    if (recipeStructureModel2Delete != null) {
      RecipeStructureDeleter recipeStructureDeleter = new RecipeStructureDeleter(recipeStructureModel2Delete);
      recipeStructureDeleter.delete(deleteEntityOfRootElement);
    }
  }
  
  /**
   * Loads a recipe structure model from the DB by a given recipe structure descriptor.
   * 
   * @param recipeStructureDescriptor the descriptor of the recipe structure to load.
   * @return the loaded recipe structure model.
   * @throws DatasweepException in case of an error.
   */
  public static IRecipeStructureModel loadRecipeStructureModel(IRecipeStructureDescriptor recipeStructureDescriptor) throws DatasweepException {
    RecipeStructureLoaderExpandedModel recipeStructureLoader = new RecipeStructureLoaderExpandedModel();
    IRecipeStructureModel recipeStructureModel = recipeStructureLoader.load(recipeStructureDescriptor);
    RecipePersistenceHelperCommon.dump(recipeStructureModel, AFTER_LOAD_STRING);
    
    return recipeStructureModel;
  }
  
  /**
   * Loads a recipe structure model from the DB.
   * 
   * @param key the key of the entity from which the recipe structure model shall be recursively built.
   * @param hierarchyLevel the level of the entity from which the recipe structure model shall be recursively built.
   * @param structureType the type of the recipe structure to load
   * @return the loaded recipe structure model.
   * @throws DatasweepException in case of an error.
   */
  public static IRecipeStructureModel loadRecipeStructureModel(long key, HierarchyLevel hierarchyLevel,  
      RecipeStructureType structureType) throws DatasweepException {
    RecipeStructureLoaderExpandedModel recipeStructureLoader = new RecipeStructureLoaderExpandedModel();
    IRecipeStructureModel recipeStructureModel = recipeStructureLoader.load(key, hierarchyLevel, structureType);
    RecipePersistenceHelperCommon.dump(recipeStructureModel, AFTER_LOAD_STRING);
    
    return recipeStructureModel;
  }
  
  /**
   * Loads a recipe structure model from the DB by a given S88 structure descriptor.
   * 
   * @param s88StructureDescriptor the S88 structure descriptor based on which the 
   *        recipe structure model shall be generated.
   * @return the loaded recipe structure model.
   * @throws DatasweepException in case of an error.
   */
  public static IRecipeStructureModel loadRecipeStructureModel(IS88StructureDescriptor s88StructureDescriptor) 
      throws DatasweepException {
    RecipeStructureLoaderExpandedModel recipeStructureLoader = new RecipeStructureLoaderExpandedModel();
    IRecipeStructureModel recipeStructureModel = recipeStructureLoader.load(s88StructureDescriptor);
    RecipePersistenceHelperCommon.dump(recipeStructureModel, AFTER_LOAD_STRING);
    
    return recipeStructureModel;
  }
  
  /**
   * Deletes a recipe structure model from the DB.
   * 
   * @param recipeStructureModel the recipe structure model to delete from the DB.
   * @throws DatasweepException in case of an error.
   */
  public static void deleteRecipeStructureModel(IRecipeStructureModel recipeStructureModel) throws DatasweepException {
    // True also removes the root entity, unlike the delete done during an update.
    boolean deleteEntityOfRootElement = true;
    deleteRecipeStructureModelFromDB(recipeStructureModel, deleteEntityOfRootElement);
  }
  
  /**
   * Converts a recipe element into a recipe structure model as its root element.
   * The compound structure, starting with the root element, is saved to the DB.
   * 
   * @param structureModelRootElement the first recipe element / recipe object from
   *        which the recipe structure model shall be generated.
   * @param attributesForNewEntity the attributes for the new building block. These are especially
   * important for meta data attributes like statement, change reason, ...
   * @param existingBB when a building block has been edited in recipe editor, the corresponding
   * building block template in station library is passed here
   * @return the newly generated recipe structure model.
   * @throws DatasweepException in case of an error.
   */  
  @SuppressWarnings("deprecation")
  public static IRecipeStructureModel saveRecipeElementAsCustomBuildingBlock(IRecipeElement structureModelRootElement, 
      AttributesForCustomLibraryEntity attributesForNewEntity, IBuildingBlockTemplate existingBB) 
          throws DatasweepException {
    
    // The old template structure is deleted with its root entity kept, and existingBB is then
    // passed on so the new model builds on it.
    if (existingBB != null) {
      deleteBuildingBlockTemplateWithStructure(existingBB);
    }

    IBuildingBlockRecipeStructureModel newBuildingBlockModel = RecipePersistenceHelperCommon
        .createTransientCustomBuildingBlockModelFromSubStructure(
            structureModelRootElement, attributesForNewEntity, existingBB);
    insertRecipeStructureModel(newBuildingBlockModel);
    
    return newBuildingBlockModel;
  }
  
  private static void deleteBuildingBlockTemplateWithStructure(IBuildingBlockTemplate existingBB) throws DatasweepException {
    // Always treated as a building block structure, whatever the template's own hierarchy level.
    deleteRecipeStructureModelFromDB(existingBB.getKey(), existingBB.getHierarchyLevel(), RecipeStructureType.BUILDING_BLOCK, false);
  }
  
  /**
   * Reset a recipe structure model to the state of the currently persisted recipe or station model.
   * NOTE: the recipe structure model must have been persisted without any errors, otherwise
   * the reset operation cannot be done.
   * 
   * @param recipeStructureModel the recipe structure model to reset.
   */
  public static void resetRecipeStructureModel(IRecipeStructureModel recipeStructureModel) {
    RecipePersistenceHelperCommon.dump(recipeStructureModel, "Before reset");
    
    RecipeStructureS88EntityCopier s88EntityCopier = new RecipeStructureS88EntityCopier(recipeStructureModel);
    // A failure is logged and swallowed; the caller gets no exception, and the "After reset" dump
    // is skipped.
    try {
      s88EntityCopier.copyS88Entities(false);
      RecipePersistenceHelperCommon.refreshRootEntity(recipeStructureModel);
    } catch (DatasweepException datasweepException) {
      String errorMessage = MESRuntimeException.buildMessage("Resetting recipe structure model failed.", datasweepException);
      LOGGER.error(errorMessage, datasweepException);
      return;
    }

    RecipePersistenceHelperCommon.dump(recipeStructureModel, "After reset");
  }
  
  /**
   * Checks if a recipe structure model has a complete expanded representation.
   * @param recipeStructureModel the recipe structure model.
   * @return true if the procedure entity of the model has an expanded representation, false otherwise.
   */
  public static boolean hasExpandedRepresentation(IRecipeStructureModel recipeStructureModel) {
    if (!recipeStructureModel.isRecipeMasterForOrderCreation()) {
      throw new IllegalArgumentException(MR_OR_WF_EXPECTED_EXC); 
    }
    
    IMESProcedure procedureEntity = RecipePersistenceHelperCommon.getProcedureEntity(recipeStructureModel);
    // A model without a procedure entity counts as not expanded.
    return procedureEntity != null && procedureEntity.hasExpandedRepresentation();
  }

  private static void markAsNotExpanded(IRecipeStructureModel recipeStructureModel) {
    IMESProcedure procedureEntity = RecipePersistenceHelperCommon.getProcedureEntity(recipeStructureModel);
    if (procedureEntity != null) {
      // hasExpandedRepresentation then reports false for this procedure.
      procedureEntity.setActivitySet(null); // marker for failed extraction of expanded structure
    }
  }

  /**
   * Checks, if the given recipe structure model can be expanded. i.e. it is a master recipe or workflow
   * and its S88 entity has a serialized representation
   * @param recipeStructureModel
   * @return true if the model can be expanded, false otherwise
   */
  public static boolean isExpansionPossible(IRecipeStructureModel recipeStructureModel) {
    if (!recipeStructureModel.isRecipeMasterForOrderCreation()) {
      throw new IllegalArgumentException(MR_OR_WF_EXPECTED_EXC); 
    }

    IMESProcedure procedureEntity = RecipePersistenceHelperCommon.getProcedureEntity(recipeStructureModel);
    // Expansion requires a procedure entity that holds a serialized representation.
    return procedureEntity != null && procedureEntity.getSerializedRep() != null;
  }
  
  /**
   * Creates an expanded representation of the given model using the serialized master recipe
   * @param recipeStructureModel the model to expand
   * @return true if the expansion was done, false if expansion was not possible or the expanded
   *  representation is already present
   * @throws DatasweepException
   * @throws MESException
   */
  public static boolean expand(IRecipeStructureModel recipeStructureModel) throws DatasweepException, MESException {  
    // Both checks return false rather than throwing. Either check throws IllegalArgumentException
    // for a model that is not a master recipe or workflow.
    if (!isExpansionPossible(recipeStructureModel)) {
      LOGGER.info("Model cannot be expanded, won't do anything");
      return false;
    }
    if (hasExpandedRepresentation(recipeStructureModel)) {
      LOGGER.info("Expanded representation seems to be up to date, won't change it");
      return false;
    }
    
    LOGGER.info("Expanding " + recipeStructureModel);
    
    // Expressions are translated before anything is saved. A translation failure throws
    // MESRuntimeException outside the try block, so markAsNotExpanded does not run for it.
    translateParameterAttributeExpressions(recipeStructureModel);
    translateEquipmentRuleExpressions(recipeStructureModel);
    
    try {
      if (recipeStructureModel.isRecipeMasterForOrderCreation()) {
        expandFTPCMasterRecipeBasedModel(recipeStructureModel);
      }
      else {
        throw new IllegalArgumentException(MR_OR_WF_EXPECTED_EXC); 
      }
    } catch (Throwable e) {
      LOGGER.error("Expanding recipe structure model failed", e);
      markAsNotExpanded(recipeStructureModel);
      throw e;
    }
    LOGGER.info("Expanding " + recipeStructureModel + " DONE");
    
    return true;
  }

  /**
   * Translates the expressions of all process parameters in the given recipe structure model. 
   * @param recipeStructureModel the model where to search the parameters to translate.
   * @throws MESRuntimeException in case of an expression can not be translated.
   */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  private static void translateParameterAttributeExpressions(IRecipeStructureModel recipeStructureModel) {
    for (Object element : recipeStructureModel.getAllElements()) {
      for (IProcessParameter processParameter : (List<IProcessParameter>) (List) ((IRecipeElement) element)
          .getParameters(ParameterType.PROCESS)) {
        if (!processParameter.translateExpressions()) {
          throw new MESRuntimeException("Could not translate expressions of parameter properly " + processParameter);
        }
      }
    }
  }

  /**
   * Translates the expressions of all equipment requirement parameters in the given recipe structure model.
   * 
   * @param recipeStructureModel the recipe structure model to search for the parameters in.
   * @throws MESRuntimeException in case of an expression can not be translated.
   */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  private static void translateEquipmentRuleExpressions(IRecipeStructureModel recipeStructureModel) {
    for (Object element : recipeStructureModel.getAllElements()) {
      for (IEquipmentRequirementParameter equipmentParameter : (List<IEquipmentRequirementParameter>) (List) ((IRecipeElement) element)
          .getParameters(ParameterType.EQUIPMENT_REQUIREMENT)) {
        if (!equipmentParameter.translateExpressions()) {
          throw new MESRuntimeException("Could not translate expressions of parameter properly " + equipmentParameter);
        }
      }
    }
  }
  
  private static void expandFTPCMasterRecipeBasedModel(IRecipeStructureModel recipeStructureModel) 
      throws DatasweepException, MESException {
    // The root entity is cast to IMESMasterRecipe; the model was already checked to be a master
    // recipe or workflow.
    IMESMasterRecipe rootEntity = (IMESMasterRecipe) EntityAccessorPersistence.getRecipeEntity(recipeStructureModel.getRootElement());
        
    // A dummy bill of materials is not attached to the saved structure.
    boolean attachToBom = !BomUtility.isDummyBOM(rootEntity.getBillOfMaterials());
    
    // The structure is saved first, and the FTPC data is then created from that saved MFC
    // structure.
    new RecipeStructureSaver(recipeStructureModel, attachToBom).save();
    new MFCExpansionHelper(recipeStructureModel).createFTPCDataFromMFCStructure();
  }

  /**
   * Detach the expanded procedure structure of a master recipe or workflow. Afterwards the model can be
   * re-expanded, so there is a new reference to the procedure in the model.
   * 
   * @param recipeStructureModel the recipe structure model to detach 
   * @throws DatasweepException in case of an error.
   */
  public static void detachExpandedProcedure(IRecipeStructureModel recipeStructureModel) throws DatasweepException {
    if (!recipeStructureModel.isRecipeMasterForOrderCreation()) {
      throw new IllegalArgumentException("need a master recipe or workflow"); 
    }
    
    IMESProcedure modelProcedure = RecipePersistenceHelperCommon.getProcedureEntity(recipeStructureModel);
    IMESProcedure persistentProcedure = modelProcedure;
    // Prefer the procedure held by the model. If it is new, deleted, missing or already detached,
    // look up the persisted one in the DB instead.
    if (!isPersistentAndAlive(persistentProcedure)) {
      // persistent procedure is not part of model -> check DB if there is one
      persistentProcedure = RecipePersistenceHelperCommon.getProcedureEntityFromDB(recipeStructureModel);
      if (persistentProcedure == null) {
        return; // no persistent procedure so we have nothing to do
      }
      LOGGER.debug("Detach: Retrieved persistent procedure from DB " + persistentProcedure);
    } else {
      // An in-model procedure without an expanded representation is left untouched. A procedure
      // found in the DB goes on even without one, and detachProcedureEntity then deletes it.
      if (!persistentProcedure.hasExpandedRepresentation()) {
        return;
      }
      LOGGER.debug("Detach: Found persistent procedure in model " + persistentProcedure);

    }
    
    // The copy is skipped when the model has no procedure or only a new one, because then there is
    // nothing in the DB to refresh from.
    if (modelProcedure != null && !modelProcedure.isNew()) {
      LOGGER.debug("Detach: Copying S88 entities");
      new RecipeStructureS88EntityCopier(recipeStructureModel).copyS88Entities(false); // make sure, model procedure is the current one!
    }
    
    LOGGER.info("Detaching procedure of " + recipeStructureModel);
    if (recipeStructureModel.isRecipeMasterForOrderCreation()) {
      detachProcedureEntity(persistentProcedure);
    }
  }

  /**
   * False for null, new or deleted procedures, and for procedures already carrying the detached
   * marker.
   */
  private static boolean isPersistentAndAlive(IMESProcedure modelProcedure) {
    return modelProcedure != null && !modelProcedure.isNew()
        && !modelProcedure.isDeleted()
        && !ObjectUtilsEx.areEqual(modelProcedure.getFkSourceEntity(), DETACHED_PROCEDURE_MARKER);
  }

  
  /**
   * Detaches a procedure from its recipe. This is done by setting the fkSourceEntity to the -42 marker
   * and removing the parent relation.
   * In case the procedure does not have an expanded representation, then it is deleted.
   * @param procedureEntity the procedure to detach.
   * @throws DatasweepException
   */
  private static void detachProcedureEntity(final IMESProcedure procedureEntity) throws DatasweepException {
    
    // An expanded procedure is kept but unlinked: no parent, marker set, saved. It is removed
    // later by deleteObsoleteExpandedRepresentations. A procedure without an expansion is deleted
    // at once.
    if (procedureEntity.hasExpandedRepresentation()) {
      procedureEntity.setParent(null);
      procedureEntity.setFkSourceEntity(DETACHED_PROCEDURE_MARKER);
      procedureEntity.Save(null, null, PCContext.getDefaultAccessPrivilege());
    } else {
      procedureEntity.Delete(null, null, PCContext.getDefaultAccessPrivilege());
    }
  }
  
  
  /**
   * Deletes a master recipe directly from the DB. Its procedures are detached before (or deleted,
   * if they have no expanded representation).
   * @param recipeKey the key of the master recipe, negative keys are ignored
   * @throws DatasweepException 
   */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public static void fastDeleteMasterRecipeBasedModel(long recipeKey) throws DatasweepException {
    // Negative keys return without any DB access; zero is looked up like any other key.
    if (recipeKey < 0) {
      return;
    }
    IS88RecipeService s88RecipeService = ServiceFactory.getService(IS88RecipeService.class);
    
    IMESRecipe entityToDelete = (IMESRecipe) s88RecipeService.getRecipeEntityByKey(recipeKey, HierarchyLevel.RECIPE);
    if (entityToDelete == null) {
      return;
    }
    
    // Every procedure is detached or deleted before the recipe itself is deleted.
    for (IMESProcedure procedure : (List<IMESProcedure>) (List) entityToDelete.getAllProcedures()) {
      detachProcedureEntity(procedure);
    }
    // delete recipeEntity after its procedures have been handled
    entityToDelete.Delete(null, null, PCContext.getDefaultAccessPrivilege());
  }
  
  /**
   * Remove obsolete expanded representations. This is done by retrieving all detached procedures in the DB 
   * and deleting them one by one using a deep delete.
   * In case the delete fails, mark the procedure as undeletable.
   * 
   * @return the number of deleted procedures
   * @throws DatasweepException
   */
  @SuppressWarnings("rawtypes")
  public static int deleteObsoleteExpandedRepresentations() throws DatasweepException {
    IS88RecipeService s88RecipeService = ServiceFactory.getService(IS88RecipeService.class);
    
    IMESProcedureFilter procedureFilter = s88RecipeService.createProcedureFilter();
    procedureFilter.forFkSourceEntityEqualTo(DETACHED_PROCEDURE_MARKER);
    List obsoleteProcedures = procedureFilter.getFilteredObjects();
    int deletedCount = 0;
    // Index-based loop so each entry can be nulled in place; the list size does not change during
    // iteration.
    for (int i = 0; i < obsoleteProcedures.size(); i++) {
      IMESProcedure procedure = (IMESProcedure) obsoleteProcedures.get(i);
      obsoleteProcedures.set(i, null); // release the list entry for garbage collection
      // The key is read before the delete so the failure message can still name it.
      long key = procedure.getKey();
      LOGGER.info("Deleting obsolete detached procedure " + procedure);
      TimeMeasurementUtility timeMeasurementUtility = new TimeMeasurementUtility();
      // Each procedure is handled on its own, so one failure does not stop the rest. A failure
      // marks the procedure and counts as a failed update, and processing time is recorded for
      // successes and failures alike.
      try {
        deleteSingleObsoleteExpandedRepresentation(procedure);
        deletedCount++;
      } catch (Exception e) {
        markProcedureUndeletable(procedure);
        TransitionMethodTimeContainer.incrementNumberOfFailedUpdates(TransitionServerMethods.DELETE_EXPANDED_REPRESENTATIONS.getMethodName(), 
            "Cannot delete obsolete expanded procedure structure " + procedure + " (key=" + key + ")", e);
      } finally {
        long deltaAsMilliSeconds = (long) timeMeasurementUtility.deltaAsMilliSeconds();
        TransitionMethodTimeContainer.addProcessingTime(TransitionServerMethods.DELETE_EXPANDED_REPRESENTATIONS.getMethodName(), deltaAsMilliSeconds);
      }
    }
      
    return deletedCount;
  }

  private static void deleteSingleObsoleteExpandedRepresentation(final IMESProcedure procedureToDelete)
      throws Exception {
    // A procedure not belonging to a master recipe fails here, and the caller then marks it
    // undeletable.
    if (!procedureToDelete.belongsToMasterRecipe()) {
      throw new MESRuntimeException("Procedure did not belong to master recipe");
    }
    
    IS88RecipeLoaderService recipeLoader = ServiceFactory.getService(IS88RecipeLoaderService.class);
    // Populating the procedure first lets the deep delete reach its activities and operator views.
    recipeLoader.populateProcedure(procedureToDelete); // fill procedure with activities and operator views etc.
    
    // The deep delete runs in one transaction, so a failure does not leave a partially deleted
    // structure committed.
    TransactionInterceptor.callInTransactionImpl(new Callable<Void>() {
      
      @Override
      public Void call() throws DatasweepException {
        procedureToDelete.deepDelete(true);
        return null;
      }
    });
  }

  private static void markProcedureUndeletable(IMESProcedure procedure) {
    try {
      // Reloads the entity so the marker is saved on the DB state rather than on what the failed
      // delete left in memory.
      procedure.refresh();
      procedure.setFkSourceEntity(UNDELETABLE_PROCEDURE_MARKER); // set a custom fkSource to indicate that we could not delete this erroneous procedure 
      procedure.Save(null, null, PCContext.getDefaultAccessPrivilege());
    } catch (Exception e) {
      LOGGER.fatal("Cannot mark procedure undeleteable " + procedure, e);
    }
  }
}
