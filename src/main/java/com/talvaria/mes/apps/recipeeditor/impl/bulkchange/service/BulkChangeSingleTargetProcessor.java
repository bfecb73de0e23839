/*
 * Processes one bulk-change target by turning its original recipe structure into a new revision in
 * which usages of old building blocks are replaced by replacing ones. process() runs three stages,
 * each as a separate call through TransactionInterceptor, and stops at the first one that fails:
 * lock, verify and load the original, save it as a new revision, merge the replacements and save;
 * then run a full validity check; then change the status of the new and old structures and unlock
 * them. The stages share the loaded structure fields, so they must run in this order. Custom
 * building block targets can keep their new structure locked until performPostProcessing() runs a
 * fourth stage, and destruct() releases the loaded models.
 */
package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.service;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.recipeeditor.ifc.expression.context.PathToRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IBuildingBlockRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElementGroup;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.StepInRecipeStructure;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.exception.CBBInsertException;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.exception.CBBMergeException;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipePersistenceService;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipeStructureDescriptor;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.RecipeStructureDescriptor;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IRecipeStructureReference;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.fw.RecipeStructureChecker;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence.RecipePersistenceHelperCommon;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference.IRecipeStructureReferenceSourceWithExpression;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MESTimeRange;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.utility.AppConfigurationUtility;
import com.talvaria.mes.commons.base.ifc.utility.AtDefinitionUtility;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.versioning.ifc.VersioningUtility;
import com.talvaria.mes.services.s88.ifc.BaselineInfo;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.IS88RootEntity;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.S88StructureDescriptor;
import com.talvaria.mes.services.s88.ifc.bulkchange.BulkChangeExecutionError;
import com.talvaria.mes.services.s88.ifc.bulkchange.BulkChangeExecutionProgressForTarget;
import com.talvaria.mes.services.s88.ifc.bulkchange.ChangeRequestComparisonBaselineHandling;
import com.talvaria.mes.services.s88.ifc.bulkchange.IBuildingBlockUsage;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeDefinition;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeTarget;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88BulkChangeService;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureCategory;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureDescriptorByNameAndVersion;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureHeader;
import com.talvaria.mes.services.s88.ifc.bulkchange.ReplacementStatus;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockTargetStatus;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockUsageType;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * provides replacement logic for a single target of bulk change
 * makes use of {@link IBulkChangeExecutionTransaction} and {@link BulkChangeExecutionException} for executing the operating logic
 */
public class BulkChangeSingleTargetProcessor extends AbstractBulkChangeSingleTargetProcessor implements IDestructible
{
  private static final Log LOGGER = LogFactory.getLog(BulkChangeSingleTargetProcessor.class);
  
  // -- cache and manager
  private BulkChangeHasExternalReferencesCache hasExternalReferencesCache;
  /**
   * Used to lock the original and new structures and to ask whether the original was newly locked
   * by the change request, which decides whether cached serialized data is dropped.
   */
  private BulkChangeLockManager lockManager;

  /**
   * Set only between loadOldStructureOfTarget and the save-as; afterwards the same object lives on
   * in newStructureOfTarget, so destruct only finds a value here when processing failed before or
   * during the save-as.
   */
  private IRecipeStructureModel oldStructureOfTarget; //old=input=Structure before changes
  /**
   * Captured at load time, before any status change, and later used to choose the building block
   * status of the new revision; stays null until the structure is loaded.
   */
  private BuildingBlockStatus oldBBStatusOfTarget = null;
  /**
   * Taken from the model before the save-as, so the original name and revision stay available for
   * the UPDATE baseline policy and for error messages after the model becomes the new revision.
   */
  private IRecipeStructureDescriptor descriptorOfOldStructureOfTarget;
  /**
   * Holds the model after the save-as; every merge, save, check and status change in later stages
   * works on this object.
   */
  private IRecipeStructureModel newStructureOfTarget; //new=output=Structure with new version
  
  /**
   * Passed unchanged to every building block and master recipe status change made for this target.
   */
  private final String commentForStatusTransitions;
  
  /**
  * constructor
  */
  public BulkChangeSingleTargetProcessor(IMESBulkChangeTarget bcTarget, 
                                         BulkChangeExecutionHandle bcExecutionResult, 
                                         BulkChangeReplacementMapping sharedReplacementMapping, 
                                         BulkChangeHasExternalReferencesCache sharedHasExternalReferencesCache, 
                                         String statusTransitionComment,
                                         BulkChangeLockManager bulkChangeLockManager)
  {
    // The target, execution handle and replacement mapping are handed to the superclass; this
    // class reads them back as bulkChangeTarget and replacementMapping.
    super (bcTarget, bcExecutionResult, sharedReplacementMapping);
    
    // destruct only drops these references and never destructs the cache or the lock manager
    // themselves.
    hasExternalReferencesCache = sharedHasExternalReferencesCache;
    lockManager = bulkChangeLockManager;
    commentForStatusTransitions = statusTransitionComment;
  }
  
  /**
  * {@inheritDoc}
  */
  @Override
  public boolean process()
  {
    // The target is marked IN_PROGRESS and saved before the first transaction, so that status is
    // stored even if the first stage fails at once.
    reportProcessingStarted();

    //execute all operations in dedicated transactions, stopping at the first failing one
    boolean success = executeBulkChangeExecutionTransaction (new BulkChangeExecutionTransactionCopyStructureAndReplaceUsages());
    // Each later stage runs only if the previous one returned true; for example, if the save-as
    // fails, the check and the status change are skipped and false is returned.
    if (success)
    {
      success = executeBulkChangeExecutionTransaction (new BulkChangeExecutionTransactionExecuteCheck());
    }
    if (success)
    {
      success = executeBulkChangeExecutionTransaction (new BulkChangeExecutionTransactionChangeStatusAfterReplacement());
    }
    
    // true means all three stages completed; a custom building block target may still wait for
    // performPostProcessing.
    return success;
  }
  
  private void reportProcessingStarted()
  {
    reportProgress (BulkChangeExecutionProgressForTarget.PREPARE_PROCESSING);
    bulkChangeTarget.setReplacementStatus (ReplacementStatus.IN_PROGRESS);
    saveTarget();
  }
  
  //general error handling logic provided here. individual errors are reported by exceptions thrown in the BulkChangeExecutionTransactionXYZ implementations
  private boolean executeBulkChangeExecutionTransaction (final IBulkChangeExecutionTransaction executionTransaction)
  {
    try
    {
      // The stage is wrapped in a Callable so its checked BulkChangeExecutionException can travel
      // through callInTransactionImpl to the catch blocks below.
      TransactionInterceptor.callInTransactionImpl
      (
        new Callable<Void>() 
        {
          @Override
          public Void call() throws Exception
          {
            executionTransaction.execute();
            return null;
          }
        }
      );
      // Reached only when execute() returned without throwing.
      return true;
    }
    catch (BulkChangeExecutionException | BulkChangeExecutionRuntimeException x)
    {
      // Expected failures carry either a BulkChangeExecutionError code or a message and are passed
      // to handleExecutionIssue, which records them for the target.
      handleExecutionIssue (x);
      return false;
    }
    catch (Exception x) //that can be any error
    {
      // Any other exception, including a ClassCastException or NullPointerException from a stage,
      // gets the same handling, so a failing target yields false instead of propagating to the
      // caller.
      handleExecutionIssue (x);
      return false;
    }
  }

  //save as target CBB and do replacements
  private void copyStructureAndReplaceUsages() throws BulkChangeExecutionException
  {
    // The order matters: the original is locked and verified before it is copied, the copy is
    // locked before merging, and the baseline is set before the single save so that save stores
    // it.
    prepareProcessing();
    reportProgress (BulkChangeExecutionProgressForTarget.SAVE_AS);
    createNewRevisionOfTargetStructure();
    lockNewStructureOfTarget();
    reportProgress (BulkChangeExecutionProgressForTarget.REPLACE);
    // Only definitions whose old building block actually occurs in this target are returned, which
    // keeps the external reference check to the relevant definitions.
    List<IMESBulkChangeDefinition> usedDefinitions = replaceAllUsagesOfOldBBs();
    resolveExternalReferencesIfNecessary (usedDefinitions);
    handleBaselinePolicy();
    saveNewStructureOfTarget();
    // Runs after the save, so the target records the revision and status of the stored new
    // structure.
    setVersionAndStatusInformationOfNewStructure();
    // Announces the check that the next transaction performs.
    reportProgress (BulkChangeExecutionProgressForTarget.PERFORM_CHECK);
  }
  
  private void prepareProcessing() throws BulkChangeExecutionException
  {
    // The current header is read from the root entity only after the lock succeeded, so the
    // comparison below uses the locked state.
    IS88StructureHeader currentStructureHeader = lockOldStructureOfTarget();
    checkHeaderDataOfOldTargetStructure (currentStructureHeader);
    //load
    loadOldStructureOfTarget();
  }
  
  private IS88StructureHeader lockOldStructureOfTarget() throws BulkChangeExecutionException
  {
    // The root entity is derived from the header that was recorded for the target when it was
    // created.
    IS88RootEntity rootEntity = BulkChangeLockManager.getLockableRootForStructureDescriptor (bulkChangeTarget.getOldHeaderOfOriginalStructure());
    // A refused lock becomes the coded LOCK_ORIGINAL_USING_OBJECT_FAILED error and stops this
    // target.
    if (!lockManager.lockStructure (rootEntity))
    {
      throw new BulkChangeExecutionException (BulkChangeExecutionError.LOCK_ORIGINAL_USING_OBJECT_FAILED);
    }
    // This current header is compared against the recorded one by the caller.
    return rootEntity.getStructureHeader();
  }
  
  private void checkHeaderDataOfOldTargetStructure (IS88StructureHeader currentStructureHeader) throws BulkChangeExecutionException
  {
    //consistency check
    IS88StructureHeader expectedHeader = bulkChangeTarget.getOldHeaderOfOriginalStructure();
    // Status and version are checked first so each mismatch maps to its own error code; for
    // example, the same status but a different version gives ORIGINAL_USING_OBJECT_WRONG_VERSION.
    if (!currentStructureHeader.getStatus().equals (expectedHeader.getStatus()))
    {
      throw new BulkChangeExecutionException (BulkChangeExecutionError.ORIGINAL_USING_OBJECT_WRONG_STATUS);
    }
    if (!currentStructureHeader.getVersion().equals (expectedHeader.getVersion()))
    {
      throw new BulkChangeExecutionException (BulkChangeExecutionError.ORIGINAL_USING_OBJECT_WRONG_VERSION);
    }
    // Any other difference left by full header equality is reported only as an uncoded runtime
    // error with both headers in the message.
    if (!currentStructureHeader.equals (expectedHeader))
    {
      throw new BulkChangeExecutionRuntimeException ("header data mismatch: expected " + expectedHeader + " / actual " + currentStructureHeader); //#REVISIT: localization
    }
  }

  private void loadOldStructureOfTarget()
  {
    // The structure is loaded from the recorded header, which has just been checked against the
    // locked current one.
    oldStructureOfTarget = BulkChangeHelper.loadRecipeStructure (bulkChangeTarget.getOldHeaderOfOriginalStructure());
    if (oldStructureOfTarget == null)
    {
      //this should never happen, after the last status check
      throw new BulkChangeExecutionRuntimeException ("Prepare failed."); //#REVISIT: localization
    }
    // The descriptor must be made now, while the model still describes the original, because the
    // save-as turns the same object into the new revision.
    descriptorOfOldStructureOfTarget = RecipeStructureDescriptor.create (oldStructureOfTarget);
    // The old building block status is kept here for
    // changeStatusOfNewAndOldTargetStructureAfterReplacement.
    oldBBStatusOfTarget = oldStructureOfTarget.getStatus().getBuildingBlockStatus();
  }
  
  private void createNewRevisionOfTargetStructure() throws BulkChangeExecutionException
  {
    //create SaveAs

    //keep reference on serialized representation AT element before saving as
    IMESATObject atObjectStoringSerializedRepresentation = RecipePersistenceHelperCommon.getATObjectStoringSerializedRepresentation (oldStructureOfTarget);
    // The AT object was captured on the previous line, before the save-as, because after saving
    // the model no longer refers to the original's serialized representation.
    IRecipePersistenceService recipePersistenceService = ServiceFactory.getService (IRecipePersistenceService.class);
    String name = oldStructureOfTarget.getName();
    
    try
    {
      // The new revision keeps the original name; the code then uses the same model object as the
      // new structure.
      recipePersistenceService.saveRecipeStructureModelAs (oldStructureOfTarget, name);
    }
    catch (DatasweepException ex)
    {
      // Datasweep errors become runtime exceptions, while other MES errors become the coded
      // SAVE_AS_FAILED error.
      throw BulkChangeExecutionRuntimeException.wrapDatasweepException (ex);
    }
    catch (MESException ex)
    {
      throw new BulkChangeExecutionException (BulkChangeExecutionError.SAVE_AS_FAILED, ex);
    }
    
    //from now on, we use the old structure (now as work copy structure) in variable newStructure
    newStructureOfTarget = oldStructureOfTarget;
    // From here on destruct treats this model only as the new structure.
    oldStructureOfTarget = null; //remove implicit alias, avoid undesired access
    
    //remove the serialized representation of the old structure from the cache if it was newly locked by the change request
    if (atObjectStoringSerializedRepresentation != null)
    {
      // The original's cached row is removed only when this change request placed the lock, so
      // cache entries the change request did not place its own lock on are left untouched.
      if (lockManager.isNewlyLockedByChangeRequest (bulkChangeTarget.getOldHeaderOfOriginalStructure()))
      {
        AtDefinitionUtility.removeATRowFromFTPCCache (atObjectStoringSerializedRepresentation.getATRow());
      }
    }
  }
  
  private void lockNewStructureOfTarget()
  {
    //lock the work copy, to protect it from changes during processing (without considering its components)
    IS88RootEntity rootEntity = BulkChangeHelper.getRootEntityFromStructureModel (newStructureOfTarget);
    // A refused lock becomes an uncoded runtime error, not a BulkChangeExecutionError code.
    boolean lockingOfNewStructureSucceeded = lockManager.lockStructure (rootEntity, false, false); 
    if (!lockingOfNewStructureSucceeded)
    {
      throw new BulkChangeExecutionRuntimeException ("Could not lock newly saved structure."); //#REVISIT: localization
    }
  }
  
  private List<IMESBulkChangeDefinition> replaceAllUsagesOfOldBBs() throws BulkChangeExecutionException
  {
    //collect all references to be replaced: direct usages, or the ancestor CBB for indirect usages
    final List<IMESBulkChangeDefinition> allRelevantDefinitions = bulkChangeTarget.getBulkChangeRequest().getBulkChangeDefinitions();
    // Definitions are mapped to the headers of their old building blocks in the same order.
    List<IS88StructureHeader> headersOfOldBBs = CollectionUtility.map (allRelevantDefinitions, (bcDefinition) -> bcDefinition.getStructureHeaderForOldBB());
    // A set is used so a reference reached by several usages is replaced only once; for example,
    // two indirect usages inside the same ancestor CBB both add that ancestor's reference, giving
    // one replace call, assuming IBBReference equality treats them as equal.
    final Set<IBuildingBlockUsage.IBBReference> directUsagesOfOldBBs = new HashSet<>();
    
    //collect all usages of the old BBs within our target
    MultiMap<S88StructureDescriptor, IBuildingBlockUsage> usages = getAllUsagesOfOldBBs (headersOfOldBBs);
      
    // The usage analysis is keyed by the descriptor of each old building block that was found.
    for (S88StructureDescriptor usedBBDescriptor: usages.keySet())
    {
      Collection<IBuildingBlockUsage> usagesPerBB = usages.get (usedBBDescriptor);
      for (IBuildingBlockUsage usage : usagesPerBB)
      {
        // A direct usage replaces the used building block itself, while an indirect one replaces
        // the ancestor CBB reference that contains it.
        if (usage.isDirect())
        {
          directUsagesOfOldBBs.add (usage.getUsedBBReference());
        }
        else
        {
          directUsagesOfOldBBs.add (usage.getAncestorCBBReference());
        }
      }
    }
        
    //now do replacement
    for (IBuildingBlockUsage.IBBReference usageOfOldBB : directUsagesOfOldBBs)
    {
      // Each replacement merges into newStructureOfTarget; the first one that throws abandons the
      // remaining ones and fails the stage.
      replace (usageOfOldBB);
    }
    //set of definitions used yields all definitions for which external references could have been created
    List<IMESBulkChangeDefinition> usedDefinitions = new ArrayList<>();
    
    // A definition counts as used when the normalized descriptor of its old building block is a
    // key of the usage map; with three definitions and only one found in the target, one
    // definition is returned.
    for (IMESBulkChangeDefinition bcDefinition : allRelevantDefinitions)
    {
      S88StructureDescriptor descriptor = bcDefinition.getStructureHeaderForOldBB().getNormalizedDescriptor();
      if (usages.containsKey (descriptor))
      {
        usedDefinitions.add (bcDefinition);
      }
    }
    return usedDefinitions;
  }
  
  private MultiMap<S88StructureDescriptor, IBuildingBlockUsage> getAllUsagesOfOldBBs (Collection<IS88StructureHeader> headersOfOldBBs)
  {
    // The analysis runs on the original structure's header, and the reference paths it yields are
    // later followed inside newStructureOfTarget.
    IS88StructureHeader headerOfTargetStructure = bulkChangeTarget.getOldHeaderOfOriginalStructure();
    
    try
    {
      IS88BulkChangeService service = ServiceFactory.getService (IS88BulkChangeService.class);
      // Only APPROVED is passed as the status filter for the analysis.
      return service.analyzeBBUsagesInStructure (headerOfTargetStructure, headersOfOldBBs, Arrays.asList (BuildingBlockStatus.APPROVED));
    }
    catch (DatasweepException dsx)
    {
      throw BulkChangeExecutionRuntimeException.wrapDatasweepException (dsx);
    }    
  }
  
  private void replace (IBuildingBlockUsage.IBBReference bbReference) throws BulkChangeExecutionException
  {
    // Only a CBB reference flagged as a group usage is treated as GROUP; every other reference is
    // handled as ENTITY.
    boolean isGroupUsage = bbReference instanceof IBuildingBlockUsage.ICBBReference && ((IBuildingBlockUsage.ICBBReference)bbReference).isGroupUsage();
    final BuildingBlockUsageType usedAs = isGroupUsage ? BuildingBlockUsageType.GROUP : BuildingBlockUsageType.ENTITY;
    
    // The lookup happens before the try block, so a missing replacement throws without reaching
    // takeBackOwnership.
    IRecipeStructureModel replacingBB = getReplacingBBForReference (bbReference, usedAs);
    // Rejects a replacing building block whose allowed usage types do not include the chosen one.
    checkSupportedUsageType (replacingBB, usedAs);
    
    //pass on the replacing CBB to the using structure
    //note: gets a takeBackOwnership call directly after usage
    try
    {
      if (isGroupUsage)
      {
        // For a group usage the merge point is the parent group of the element at the reference
        // path.
        IRecipeElementGroup groupReference = determineUsingGroupInStructure (newStructureOfTarget, bbReference);
        logReplacementDetails (bbReference, replacingBB, groupReference.getRecipeStructureModel(), usedAs);
        // The replacing building block is merged at the group's SFC group inside its parent.
        newStructureOfTarget.mergeBuildingBlockAsGroupAtGroup (groupReference.getSFCGroupInParent(), groupReference.getParent(), replacingBB);
      }
      else
      {
        // For an entity usage the merge point is the step found from the reference path.
        StepInRecipeStructure refInStructure = determineUsingStepInStructure (newStructureOfTarget, bbReference);
        logReplacementDetails (bbReference, replacingBB, refInStructure.getRecipeStructureModel(), usedAs);
        newStructureOfTarget.mergeBuildingBlockAtStep (refInStructure.getStep(), refInStructure.getRecipeElementContainer(), replacingBB);
      }
    }
    catch (CBBInsertException | CBBMergeException x)
    {
      // Insert and merge failures become the coded SMART_REPLACE_FAILED error.
      throw new BulkChangeExecutionException (BulkChangeExecutionError.SMART_REPLACE_FAILED, x);
    }
    finally
    {
      // Ownership of the replacing model goes back to the mapping whether or not the merge
      // succeeded.
      replacementMapping.takeBackOwnership (replacingBB);
    }
  }

  private void checkSupportedUsageType (final IRecipeStructureModel replacingBB, BuildingBlockUsageType usedAs)
  {
    // The cast assumes the mapping returns building block models; anything else fails with a
    // ClassCastException, which the generic handler catches.
    IBuildingBlockRecipeStructureModel cbbStructureModel = (IBuildingBlockRecipeStructureModel)replacingBB;
    Set<BuildingBlockUsageType> allowedUsages = cbbStructureModel.getAllowedUsageTypes();
    if (!allowedUsages.contains (usedAs))
    {
      // The message lists the allowed usage types to show why the replacement was refused.
      throw new BulkChangeExecutionRuntimeException ("The replacing buidling block cannot be used as " + usedAs + " / allowed usages: " + allowedUsages);
    }
  }
  
  private void logReplacementDetails (IBuildingBlockUsage.IBBReference bbReference, final IRecipeStructureModel replacingBB, IRecipeStructureModel usingStructure, BuildingBlockUsageType usedAs)
  {
    LOGGER.info ("smartly replacing in structure " + usingStructure + " " + usedAs + " at " + bbReference.getPath() + " by " + replacingBB);
  }
  
  private StepInRecipeStructure determineUsingStepInStructure (IRecipeStructureModel usingStructure, IBuildingBlockUsage.IBBReference bbReference)
  {
    // An empty path means the usage sits on the structure's own root step.
    List pathAsIds = bbReference.getPathAsList();
    if (!pathAsIds.isEmpty())
    {
      // The path is followed from the root element of the new structure; null means an element on
      // the path could not be found.
      IRecipeElement element = PathToRecipeElement.followAbsolutePath (usingStructure.getRootElement(), pathAsIds);
      if (element == null)
      {
        throw new MESRuntimeException ("Could not follow path " + pathAsIds + " in " + usingStructure);
      }
      return new StepInRecipeStructure (element);
    }
    else
    {
      // Uses the root step together with the structure as its container.
      return new StepInRecipeStructure (usingStructure.getRootStep(), usingStructure);
    }
  }

  private IRecipeElementGroup determineUsingGroupInStructure (IRecipeStructureModel usingStructure, IBuildingBlockUsage.IBBReference bbReference)
  {
    List pathAsIds = bbReference.getPathAsList();
    if (!pathAsIds.isEmpty())
    {
      IRecipeElement groupElement = PathToRecipeElement.followAbsolutePath (usingStructure.getRootElement(), pathAsIds);
      if (groupElement == null)
      {
        throw new MESRuntimeException ("Could not follow path " + pathAsIds + " in " + usingStructure);
      }
      // The result is the parent group of the element at the path, not the element itself.
      return groupElement.getParentGroup();
    }
    else
    {
      // A group usage needs an element to find its group, so an empty path is rejected.
      throw new MESRuntimeException ("Path to group reference should not be null. Reference: " + bbReference.toString());
    }
  }
  
  //returns the replacing building block fitting for bbReference and the given usage type.
  private IRecipeStructureModel getReplacingBBForReference (IBuildingBlockUsage.IBBReference bbReference, BuildingBlockUsageType usedAs) throws BulkChangeExecutionException
  {
    IS88StructureDescriptorByNameAndVersion descriptorOfReferencedBB = bbReference.getDescriptorOfReferencedBB();
    // The mapping is queried by the referenced descriptor and the usage type; null means it holds
    // no replacement for that combination.
    IRecipeStructureModel replacingBB = replacementMapping.getStructureModelOfReplacingNewBBForOldBB (descriptorOfReferencedBB, usedAs);
    
    if (replacingBB == null)
    {
      // A missing replacement becomes the coded REPLACING_CBB_DOES_NOT_EXIST error.
      throw new BulkChangeExecutionException (BulkChangeExecutionError.REPLACING_CBB_DOES_NOT_EXIST);
    }
    
    return replacingBB;
  }
  
  private void resolveExternalReferencesIfNecessary (List<IMESBulkChangeDefinition> usedDefinitions)
  {
    for (IMESBulkChangeDefinition definition : usedDefinitions)
    {
      // The first definition whose replacing building block has unresolved external references
      // triggers one pass over the whole structure; break stops further checks, since that pass
      // already covers every reference.
      if (hasExternalReferencesCache.hasReplacingNewBuildingBlockExternalReferencesToBeResolved (definition))
      {
        resolveExternalReferencesInNewStructureOfTarget();
        break;
      }
    }
  }
  
  private void resolveExternalReferencesInNewStructureOfTarget()
  {
    reportProgress (BulkChangeExecutionProgressForTarget.RESOLVE_EXTERNAL_REFERENCES);

    // A copy of the references is iterated, so changes to the table while resolving do not affect
    // the loop.
    List<IRecipeStructureReference> references = new ArrayList<> (newStructureOfTarget.getReferenceTable().getReferences());
    for (IRecipeStructureReference reference : references)
    {
      if (reference.getSource() instanceof IRecipeStructureReferenceSourceWithExpression)
      {
        IRecipeStructureReferenceSourceWithExpression referenceSource = (IRecipeStructureReferenceSourceWithExpression)reference.getSource();
        // Only sources that are both marked as having an external reference and locked are
        // resolved; all others are left as they are.
        if (referenceSource.isMarkedAsHavingExternalReference() && referenceSource.isLocked())
        {
          referenceSource.resolveExternalReference (true);
        }
      }
    }
  }

  private void handleBaselinePolicy()
  {
    ChangeRequestComparisonBaselineHandling baselineHandling = bulkChangeTarget.getBulkChangeRequest().getComparisonBaselineHandling();
    // KEEP leaves the baseline copied by the save-as, DELETE clears it, and UPDATE points it at
    // the original's name and revision with the new structure's category; a null handling value
    // throws a NullPointerException from the switch.
    switch (baselineHandling)
    {
      case KEEP:
      {
        break;
      }
      case DELETE:
      {
        newStructureOfTarget.setBaseline (null);
        break;
      }
      case UPDATE:
      {
        // These values come from the descriptor captured at load time, since the model itself now
        // carries the new revision.
        String baselineName = descriptorOfOldStructureOfTarget.getName();
        String baselineRevision = descriptorOfOldStructureOfTarget.getRevision();
        IS88StructureCategory category = newStructureOfTarget.getStructureCategory().toS88StructureCategory();
        BaselineInfo newBaseline = new BaselineInfo (baselineName, baselineRevision, category);
        newStructureOfTarget.setBaseline (newBaseline);
        break;
      }
      default:
      {
        // Any other enum value stops the stage with a runtime error.
        throw new BulkChangeExecutionRuntimeException ("Invalid ChangeRequestComparisonBaselineHandling value"); //#REVISIT: localization
      }
    }
  }
  
  private void saveNewStructureOfTarget()
  {
    IRecipePersistenceService persistenceService = ServiceFactory.getService (IRecipePersistenceService.class);
    try
    {
      // Both failure kinds become runtime exceptions here, so a failed save has no dedicated error
      // code.
      persistenceService.saveRecipeStructureModel (newStructureOfTarget);
    }
    catch (DatasweepException ex)
    {
      throw BulkChangeExecutionRuntimeException.wrapDatasweepException (ex);
    }
    catch (MESException ex)
    {
      throw new BulkChangeExecutionRuntimeException (ex);
    }
    // The new key is stored on the target only after the save succeeded.
    bulkChangeTarget.setNewKeyOfTarget (newStructureOfTarget.getKey());
  }
  
  private void setVersionAndStatusInformationOfNewStructure()
  {
    bulkChangeTarget.setVersionNewStructure (newStructureOfTarget.getRevision());
    // true makes the target be saved together with the recorded status.
    setStatusOfNewStructureInTarget (true);
  }
  
  private void setStatusOfNewStructureInTarget (final boolean performSave)
  {
    // The status is read from the header derived from the new model.
    IS88StructureHeader structureHeader = BulkChangeHelper.getStructureHeaderFromRecipeStructureModel (newStructureOfTarget);
    bulkChangeTarget.setStatusNewStructure (structureHeader.getStatus());
    if (performSave)
    {
      saveTarget();
    }
  }
  
  private void performValidityCheckOfNewStructure() throws BulkChangeExecutionException
  {
    RecipeStructureChecker checker = new RecipeStructureChecker (newStructureOfTarget);
   // The complete check runs first; its result is then read through isValid.
   checker.checkRecipeStructureModelCompletely();
    if (!newStructureOfTarget.isValid())
    {
      // An invalid structure becomes the coded CHECK_RSM_FAILED error and blocks the status change
      // stage.
      throw new BulkChangeExecutionException (BulkChangeExecutionError.CHECK_RSM_FAILED);
    }
    // Reached only when the new structure is valid.
    reportProgress (BulkChangeExecutionProgressForTarget.PREPARE_FOR_STATUS_CHANGE);
  }
  
  private void changeStatusOfStructures() throws BulkChangeExecutionException
  {
    // After the status change the new status is recorded, the target is registered with the
    // mapping and the original is unlocked.
    changeStatusOfNewAndOldTargetStructureAfterReplacement();
    setStatusOfNewStructureInTarget (true);
    rememberTargetCBBForLaterUse();
    unlockOldStructureOfTarget();
    
    // A target that needs post-processing keeps its new structure locked;
    // changeStatusAndUnlockNewStructureIfNecessary releases it later.
    if (!needsPostProcessing())
    {
      unlockNewStructureOfTarget();
    }
    
    // When the archived transition waits for post-processing, the target is not marked SUCCESSFUL
    // here; the post-processing stage sets DONE and SUCCESSFUL after archiving.
    if (needsStatusTransitionToArchivedDuringPostProcessing())
    {
      reportProgress (BulkChangeExecutionProgressForTarget.CHANGE_STATUS_POST_PROCESSING);
    }
    else
    {
      bulkChangeTarget.setReplacementStatus (ReplacementStatus.SUCCESSFUL);
      reportProgress (BulkChangeExecutionProgressForTarget.DONE);
      saveTarget();
    }
  }
  
  private void changeStatusOfNewAndOldTargetStructureAfterReplacement() throws BulkChangeExecutionException
  {
    IMESBulkChangeRequest bulkRequest = bulkChangeTarget.getBulkChangeRequest();
    
    // Master recipes for order creation and building blocks are handled separately; any other
    // structure type fails with a runtime error.
    if (newStructureOfTarget.isRecipeMasterForOrderCreation())
    {
      // Expansion happens before the status change, because whether it is needed depends on the
      // requested target status.
      expandNewMasterRecipeIfNecessary (bulkRequest.getTargetStatusOfRecipes());
      reportProgress (BulkChangeExecutionProgressForTarget.CHANGE_STATUS);
      changeStatusOfNewAndOldMR();
    }
    else if (newStructureOfTarget.isBuildingBlock())
    {
      BuildingBlockStatus targetStatusToSetAfterReplacement = null;

      reportProgress (BulkChangeExecutionProgressForTarget.CHANGE_STATUS);

      // For an approved or archived original, the request's target status is used, or APPROVED
      // when the request gives none; for example, an ARCHIVED original with no requested status
      // gives an APPROVED new revision.
      if (oldBBStatusOfTarget.equals (BuildingBlockStatus.APPROVED) || oldBBStatusOfTarget.equals (BuildingBlockStatus.ARCHIVED))
      {
        final BuildingBlockTargetStatus targetCBBStatusToSetAfterReplacement = bulkRequest.getTargetStatusOfBuildingBlocks(); //can be null!
        targetStatusToSetAfterReplacement = (targetCBBStatusToSetAfterReplacement == null) ? BuildingBlockStatus.APPROVED : targetCBBStatusToSetAfterReplacement.getCorrespondingBuildingBlockStatus();
      }
      else
      if (AppConfigurationUtility.isQAMode())
      {
        // In QA mode any other original status is copied to the new revision unchanged.
        targetStatusToSetAfterReplacement = oldBBStatusOfTarget;
      }
      else
      {
        throw new BulkChangeExecutionRuntimeException ("old building block not approved or archived " + descriptorOfOldStructureOfTarget.getName() + " / " + oldBBStatusOfTarget.getLocalizedRepresentation()); //#REVISIT localization
      }
      // The chosen status is applied to the new model with the shared transition comment.
      BulkChangeHelper.changeCBBStatus (newStructureOfTarget, targetStatusToSetAfterReplacement, commentForStatusTransitions);
    }
    else
    {
      throw new BulkChangeExecutionRuntimeException ("Unknown or unsupported object type " + newStructureOfTarget.getStructureType()); //#REVISIT localization
    }
  }

  
  private void changeStatusOfNewAndOldMR() throws BulkChangeExecutionException
  {
    IMESBulkChangeRequest bulkRequest = bulkChangeTarget.getBulkChangeRequest();
    // For recipes the target status is a plain status string from the request.
    String targetStatusToSetAfterReplacement = bulkRequest.getTargetStatusOfRecipes();
    
    IMESMasterRecipe oldMasterRecipe = BulkChangeHelper.getMasterRecipeFromStructureDescriptor (bulkChangeTarget.getOldHeaderOfOriginalStructure());
    IMESMasterRecipe newMasterRecipe = BulkChangeHelper.getMasterRecipeFromStructureModel (newStructureOfTarget);
    
    Time effectiveDate = bulkRequest.getEffectiveDate();
    // Status, revision and effectivity of the original are captured before the changer runs, so
    // any change it makes to the original can be detected.
    String oldMRStatus = oldMasterRecipe.getStatus();
    String oldMRVersion = oldMasterRecipe.getRevision();
    MESTimeRange oldMREffectivityPeriod = oldMasterRecipe.getEffectivityPeriod();
    
    BulkChangeSingleTargetMasterRecipeStatusChanger changer = new BulkChangeSingleTargetMasterRecipeStatusChanger(oldMasterRecipe, newMasterRecipe, targetStatusToSetAfterReplacement, effectiveDate, commentForStatusTransitions);
    changer.changeStatusOfNewAndOldMR();
    
    // These values are read again from the original master recipe, not from the new one, to see
    // what the changer did to it.
    String newMRStatus = oldMasterRecipe.getStatus();
    String newMRVersion = oldMasterRecipe.getRevision();
    MESTimeRange newMREffectivityPeriod = oldMasterRecipe.getEffectivityPeriod();
    
    // A difference in any of the three values triggers the update, but only status and version are
    // written to the target; a change of effectivity alone writes the unchanged status and
    // version.
    if (!oldMRStatus.equals (newMRStatus) || !oldMRVersion.equals (newMRVersion) || !oldMREffectivityPeriod.equals (newMREffectivityPeriod))
    {
      //update bulk target with the new status and version information of the old structure
      setUpdatedStatusAndNewVersionOfOriginalStructureInTarget (newMRStatus, newMRVersion);
    }
    // The changer is destructed only after a normal return from its status change.
    changer.destruct();
  }
  
  private void expandNewMasterRecipeIfNecessary (String effectiveTargetStatus)
  {
    if (newStructureOfTarget == null)
    {
      throw new BulkChangeExecutionRuntimeException ("Expanding failed for new structure of target since it is null"); //#REVISIT: localization
    }
    S88ProcessingType mrProcessingType = newStructureOfTarget.getStructureCategory().getS88ProcessingType();
    IS88RecipeService recipeService = ServiceFactory.getService (IS88RecipeService.class);
    // The model is expanded only when the requested status is not editable in the initial
    // versioning state model for this processing type; an editable target status leaves it
    // unexpanded.
    if (!VersioningUtility.isStateEditable (recipeService.getInitialVersioningFlexibleStateModel (mrProcessingType), effectiveTargetStatus))
    {
      //expand if the new (= target) status is not editable
      IRecipePersistenceService persistenceService = ServiceFactory.getService (IRecipePersistenceService.class);
      try
      {
        persistenceService.expandRecipeStructureModel (newStructureOfTarget);
      }
      catch (DatasweepException | MESException e)
      {
        // Both failure kinds become one runtime error naming the structure.
        throw new BulkChangeExecutionRuntimeException ("Expanding failed for new structure of target " + newStructureOfTarget);
      }
    }
  }
  
  private void setUpdatedStatusAndNewVersionOfOriginalStructureInTarget (String newStatusOfOldTargetStructure, String newVersionOfOldTargetStructure)
  {
    bulkChangeTarget.setNewStatusOrgStructure (newStatusOfOldTargetStructure);
    bulkChangeTarget.setNewVersionOrgStructure (newVersionOfOldTargetStructure);
  }
  
  private void rememberTargetCBBForLaterUse()
  {
    IS88StructureHeader structureHeaderOfOldTarget = bulkChangeTarget.getOldHeaderOfOriginalStructure();
    // Only when the original header is a custom building block is the processed target added to
    // the replacement mapping.
    if (BulkChangeHelper.isCustomBuildingBlock (structureHeaderOfOldTarget))
    {
      replacementMapping.addReplacingNewBBForOldBBOfProcessedTarget (bulkChangeTarget);
    }
  }
  
  private void unlockOldStructureOfTarget()
  {
    IS88StructureHeader oldHeaderOfOriginalStructure = bulkChangeTarget.getOldHeaderOfOriginalStructure();
    // A refused unlock becomes an uncoded runtime error and fails the status change stage.
    if (!lockManager.unlockStructure (oldHeaderOfOriginalStructure))
    {
      throw new BulkChangeExecutionRuntimeException ("Could not unlock old target structure."); //#REVISIT: localization
    }
  }
  
  private void unlockNewStructureOfTarget()
  {
    IS88StructureHeader newHeaderOfOriginalStructure = bulkChangeTarget.getHeaderOfNewStructure();
    // The new structure is found through the header of the new structure stored on the target.
    if (!lockManager.unlockStructure (newHeaderOfOriginalStructure))
    {
      throw new BulkChangeExecutionRuntimeException ("Could not unlock new target structure."); //#REVISIT: localization
    }
  }
  
  //returns true for a CBB target only.
  @Override
  public boolean needsPostProcessing()
  {
    // Without a stored header for the new structure, which happens when processing stopped before
    // it was recorded, the answer is false.
    IS88StructureHeader headerOfNewStructure = bulkChangeTarget.getHeaderOfNewStructure();

    return (headerOfNewStructure != null) && BulkChangeHelper.isCustomBuildingBlock (headerOfNewStructure);
  }
  
  @Override
  public void performPostProcessing()
  {
    // The result is ignored; a failure is recorded by handleExecutionIssue like any other stage.
    executeBulkChangeExecutionTransaction (new BulkChangeExecutionTransactionChangeStatusPostProcessing());
  }
  
  private void changeStatusAndUnlockNewStructureIfNecessary()
  {
    // Failed targets are skipped completely, so this stage neither archives nor unlocks their new
    // structure.
    if (!ReplacementStatus.FAILED.equals (bulkChangeTarget.getReplacementStatus()))
    {
      // When the archived transition is pending, the new revision is archived and the target is
      // completed and saved.
      if (needsStatusTransitionToArchivedDuringPostProcessing())
      {
        //change the new version of CBB to archived
        changeStatusOfNewStructureOfCBBTargetToArchived();
        bulkChangeTarget.setProgressOfExecution (BulkChangeExecutionProgressForTarget.DONE);
        bulkChangeTarget.setReplacementStatus (ReplacementStatus.SUCCESSFUL);
        saveTarget();
      }
      // Every target that did not fail is unlocked here, whether or not it was archived.
      unlockNewStructureOfTarget();
    }
  }
  
  private void changeStatusOfNewStructureOfCBBTargetToArchived()
  {
    // The status change works on the stored header and returns the new header, whose status is
    // recorded; the caller saves the target.
    IS88StructureHeader newHeader = BulkChangeHelper.changeCBBStatus (bulkChangeTarget.getHeaderOfNewStructure(), BuildingBlockStatus.ARCHIVED, commentForStatusTransitions);
    bulkChangeTarget.setStatusNewStructure (newHeader.getStatus());
  }
  
  //destructs also the used structure objects
  @Override
  public void destruct()
  {
    // wasDestructed makes repeated calls do nothing.
    if (!wasDestructed())
    {
      if (newStructureOfTarget != null)
      {
        // The new structure's cached serialized representation is always removed before it is
        // destructed.
        BulkChangeReplacementMapping.removeSerializedRepFromCacheAndDestruct (newStructureOfTarget);
        newStructureOfTarget = null;
      }
      if (oldStructureOfTarget != null)
      {
        // The original's cached representation is removed only when this change request placed its
        // lock; the model itself is destructed in either case.
        if (lockManager.isNewlyLockedByChangeRequest (bulkChangeTarget.getOldHeaderOfOriginalStructure()))
        {
          BulkChangeReplacementMapping.removeSerializedRepFromCacheAndDestruct (oldStructureOfTarget);
        }
        oldStructureOfTarget.destruct();
        oldStructureOfTarget = null;
      }
      hasExternalReferencesCache = null;
      lockManager = null;
      // The superclass releases its own state last, after the models and references held here.
      super.destruct();
    }
  }
  
  // ============================================================================
  // local types
  // ============================================================================
  
  /**
   * IBulkChangeExecutionTransaction
   */
  public class BulkChangeExecutionTransactionCopyStructureAndReplaceUsages implements IBulkChangeExecutionTransaction
  {
    @Override
    public void execute() throws BulkChangeExecutionException
    {
      // Stage one: locking, save-as, replacement, baseline handling and saving.
      copyStructureAndReplaceUsages();
    }
  }
  
  /**
   * IBulkChangeExecutionTransaction
   */
  public class BulkChangeExecutionTransactionExecuteCheck implements IBulkChangeExecutionTransaction
  {
    @Override
    public void execute() throws BulkChangeExecutionException
    {
      // Stage two: the validity check of the new structure.
      performValidityCheckOfNewStructure();
    }
  }
  
  /**
   * IBulkChangeExecutionTransaction
   */
  public class BulkChangeExecutionTransactionChangeStatusAfterReplacement implements IBulkChangeExecutionTransaction
  {
    @Override
    public void execute() throws BulkChangeExecutionException
    {
      // Stage three: status changes and unlocking after a successful check.
      changeStatusOfStructures();
    }
  }
  
  /**
   * IBulkChangeExecutionTransaction
   */
  public class BulkChangeExecutionTransactionChangeStatusPostProcessing implements IBulkChangeExecutionTransaction
  {
    @Override
    public void execute()
    {
      // Stage four, run only through performPostProcessing; it declares no checked exception.
      changeStatusAndUnlockNewStructureIfNecessary();
    }
  }
}
