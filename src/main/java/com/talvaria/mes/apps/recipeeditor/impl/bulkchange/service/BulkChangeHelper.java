/*
 * Static helpers for executing a bulk change. They load recipe structure models and resolve their
 * root entity, master recipe or building block template. They report whether a structure has
 * locked references marked as external, and set a custom building block's status under a silent
 * electronic signature. The comment for that signature is built from the approval signature in the
 * bulk change request's status history. A status change runs in this order: execute the signature,
 * save it with the template's AT row as context, change the status, write a history entry, then
 * save the template. Checked Datasweep and MES exceptions are rethrown as runtime exceptions with
 * the cause kept where one is passed.
 */
package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.service;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.ObjectStateHistory;
import com.datasweep.compatibility.client.State;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipePersistenceService;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.reference.IRecipeStructureReference;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.EntityAccessor;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence.RecipePersistenceHelperCommon;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.reference.IRecipeStructureReferenceSourceWithExpression;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IESignatureService;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.commons.versioning.ifc.VersioningUtility;
import com.talvaria.mes.services.commons.ifc.transitionhistory.ITransitionHistoryService;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.ILibraryEntity;
import com.talvaria.mes.services.s88.ifc.IS88LibraryService;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.IS88RootEntity;
import com.talvaria.mes.services.s88.ifc.IS88StructureDescriptor;
import com.talvaria.mes.services.s88.ifc.S88StructureType;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureHeader;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;
import com.talvaria.mes.services.s88.ifc.utility.InputExpressionUtility;

import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Helper class used to implement the bulk change.
 */
public class BulkChangeHelper {

  // Prevent instantiation
  private BulkChangeHelper() {
    // Throwing, rather than only being private, also makes instantiation through reflection fail.
    throw new MESRuntimeException("utility class cannot be instantiated");
  }

  // Loads the recipe structure model of the passed structure from the persistence service.
  public static IRecipeStructureModel loadRecipeStructure(IS88StructureDescriptor structureDescriptor) {
    IRecipePersistenceService persistenceService = ServiceFactory
        .getService(IRecipePersistenceService.class);
    try {
      // Both checked exceptions are wrapped with their cause, so callers of this helper need not
      // declare them.
      return persistenceService.loadRecipeStructureModel(structureDescriptor);
    } catch (DatasweepException | MESException e) {
      throw new MESRuntimeException("Error when loading recipe structure model", e);
    }
  }

  /**
   * Checks if the passed structure has locked references marked as having an external reference.
   * 
   * @param structureDescriptor is the structure of the bulk change target
   * @return true if the target requires external references to be resolved first
   */
  public static boolean hasExternalReferenceToBeResolved(IS88StructureDescriptor structureDescriptor) {
    // The flag is checked before the model is loaded, so a disabled configuration never pays for
    // loading the structure.
    if (!InputExpressionUtility.resolveExternalReferencesEnabled()) {
      return false; // Always false if the configuration prohibits it
    }
    // The model overload checks the flag again; the result is the same either way.
    return hasExternalReferenceToBeResolved(loadRecipeStructure(structureDescriptor));
  }

  public static boolean hasExternalReferenceToBeResolved(IRecipeStructureModel recipeStructureModel) {
    if (!InputExpressionUtility.resolveExternalReferencesEnabled()) {
      return false; // Always false if the configuration prohibits it
    }

    // The double cast through the raw Collection type views the reference table's contents as
    // IRecipeStructureReference elements; the compiler cannot verify this, hence the suppression.
    @SuppressWarnings({ "unchecked", "rawtypes" })
    Collection<IRecipeStructureReference> allReferences = (Collection<IRecipeStructureReference>) (Collection) recipeStructureModel
        .getReferenceTable().getReferences();
    for (IRecipeStructureReference reference : allReferences) {
      // Only sources carrying an expression can hold the external-reference mark; all other
      // sources are skipped.
      if (reference.getSource() instanceof IRecipeStructureReferenceSourceWithExpression) {
        IRecipeStructureReferenceSourceWithExpression source = (IRecipeStructureReferenceSourceWithExpression) reference.getSource();
        // Both conditions must hold: a marked but unlocked source does not count. The loop stops
        // at the first match, and an empty reference table yields false.
        if (source.isMarkedAsHavingExternalReference() && source.isLocked()) {
          return true;
        }
      }
    }
    return false;
  }

  static IS88RootEntity getRootEntityFromStructureModel(IRecipeStructureModel rsm) {
    // The branch is chosen by the model's kind. A master recipe for order creation maps to its
    // recipe entity, and a custom building block maps to the header entity of its double root. Any
    // other type throws and names the structure type.
    if (rsm.isRecipeMasterForOrderCreation()) {
      return (IS88RootEntity) EntityAccessor.getRecipeEntity(rsm.getRootElement());
    } else if (rsm.isCustomBuildingBlock()) {
      return (IS88RootEntity) EntityAccessor.getDoubleRootEntity(rsm.getRootElement()).getHeaderEntity();
    } else {
      throw new BulkChangeExecutionRuntimeException("Unsupported structure type " + rsm.getStructureType());
    }
  }

  /**
   * Loads master recipe
   */
  static IMESMasterRecipe getMasterRecipeFromStructureDescriptor(IS88StructureDescriptor structureDescriptor) {

    IS88RecipeService rs = ServiceFactory.getService(IS88RecipeService.class);
    // The descriptor's key is used directly as the master recipe key; the structure type is not
    // checked here.
    long masterRecipeKey = structureDescriptor.getKey();
    try {
      return rs.getMasterRecipeByKey(masterRecipeKey); // Throw DatasweepException
    } catch (DatasweepException e) {
      throw new MESRuntimeException("Error when reading master recipe by key:" + masterRecipeKey, e);
    }
  }

  static IMESMasterRecipe getMasterRecipeFromStructureModel(IRecipeStructureModel recipeStructureModel) {
    // No service is called: the entity comes straight from the model's root element, with its type
    // inferred from the return type.
    return EntityAccessor.getEntity(recipeStructureModel.getRootElement());
  }

  static ILibraryEntity getLibraryEntityFromStructureDescriptor(IS88StructureDescriptor structureDescriptor) {
    IS88LibraryService ls = ServiceFactory.getService(IS88LibraryService.class);
    long key = structureDescriptor.getKey();
    HierarchyLevel level = structureDescriptor.getRootLevel();
    try {
      // Key and root hierarchy level are both passed to the lookup, and the template returned is
      // cast to ILibraryEntity.
      return (ILibraryEntity) ls.getBuildingBlockTemplateByKey(key, level); // Throw DatasweepException
    } catch (DatasweepException e) {
      throw new MESRuntimeException("Error when reading building block template (" + level + ") by key:" + key, e);
    }
  }

  /**
   * Returns the structure header of the root entity of the passed structure model
   * 
   * @param recipeStructureModel is the model whose root entity's structure header is returned
   *
   * @return structure header of the root entity
   */
  static IS88StructureHeader getStructureHeaderFromRecipeStructureModel(IRecipeStructureModel recipeStructureModel) {
    // Throws for any structure type other than a master recipe for order creation or a custom
    // building block.
    IS88RootEntity rootEntity = getRootEntityFromStructureModel(recipeStructureModel);
    return rootEntity.getStructureHeader();
  }

  /**
   * checks if S88StructureDescriptor is a CBB...
   * 
   * @param descriptor
   * @return true/false
   */
  static boolean isCustomBuildingBlock(IS88StructureDescriptor descriptor) {
    // A null descriptor yields false instead of a NullPointerException, so changeCBBStatus reports
    // "CBB required" for it.
    if (descriptor == null) {
      return false;
    }

    return descriptor.getStructureType() == S88StructureType.CUSTOM_BUILDING_BLOCK;
  }

  /**
   * checks if S88StructureDescriptor is a Master...
   * 
   * @param descriptor
   * @return true/false
   */
  static boolean isMasterRecipe(IS88StructureDescriptor descriptor) {
    if (descriptor == null) {
      return false;
    }

    return descriptor.getStructureType() == S88StructureType.MASTER_RECIPE;
  }

  static void changeCBBStatus(IRecipeStructureModel rsmOfCBB, BuildingBlockStatus newStatus, String comment) {
    // The status is changed on the header entity of the CBB structure held by the model.
    IBuildingBlockTemplate entity = RecipePersistenceHelperCommon
        .getHeaderEntityOfCustomBuildingBlockStructure(rsmOfCBB);
    changeCBBStatus(entity, newStatus, comment);
  }

  /**
   * Changes the status (silent signature) of the CBB of the passed descriptor to the passed status
   * 
   * @param cBBDescriptor is a CBB descriptor
   * @param newStatus is the new status
   * @param comment is the comment of the silent signature
   * @return the structure header which can be questioned for the status
   */
  static IS88StructureHeader changeCBBStatus(
    IS88StructureDescriptor cBBDescriptor,
    BuildingBlockStatus newStatus,
    String comment) {
    if (!isCustomBuildingBlock(cBBDescriptor)) {
      throw new BulkChangeExecutionRuntimeException("CBB required");
    }

    IBuildingBlockTemplate libraryEntity = (IBuildingBlockTemplate) getLibraryEntityFromStructureDescriptor(
        cBBDescriptor);
    changeCBBStatus(libraryEntity, newStatus, comment);
    // The header is read after the status change and save, so it reflects the new status. For
    // DRAFT nothing was changed and the current status is returned.
    return libraryEntity.getStructureHeader();
  }

  private static void changeCBBStatus(
    IBuildingBlockTemplate bbTemplate,
    BuildingBlockStatus newStatus,
    String comment) {

    // A DRAFT target returns at once: no signature is executed, no status is set and no history
    // entry is written.
    if (newStatus.equals(BuildingBlockStatus.DRAFT)) {
      // Nothing to do
      return;
    }

    // The signature must be executed and saved first, because the same signature is passed to both
    // changeStatus and the history entry. getSilentSignature throws on failure, so no status
    // change happens then.
    IESignatureExecutor esigExecutor = getSilentSignature(comment);
    // The template's AT row is added as context before save, which ties the stored signature to
    // this template.
    esigExecutor.addContext(bbTemplate.getATRow());
    IMESSignature signature = esigExecutor.save();

    // The old status is read before changeStatus so the history entry records the transition from
    // old to new.
    BuildingBlockStatus oldStatus = bbTemplate.getStatus();
    bbTemplate.changeStatus(newStatus, signature);
    try {
      IRecipePersistenceService persistenceService = ServiceFactory
          .getService(IRecipePersistenceService.class);
      // The history entry uses the current server time.
      persistenceService.createBuildingBlockStatusHistoryEntryAndSave(
          bbTemplate.getKey(),
          bbTemplate.getHierarchyLevel(),
          oldStatus,
          newStatus,
          PCContext.getCurrentServerTime(),
          signature);
      // The template is saved after its history entry. A DatasweepException from either step is
      // rethrown, naming the target status and the template's structure header.
      bbTemplate.Save(null,
          null,
          PCContext.getDefaultAccessPrivilege());

    } catch (DatasweepException e) {
      throw new BulkChangeExecutionRuntimeException("Change CBB status to " + newStatus.name() + " failed for new structure of target "
          + bbTemplate.getStructureHeader());
    }

  }

  static String createCommentForStatusTransitionFromApprovalSignature(IMESBulkChangeRequest bulkChangeRequest) {
    IMESSignature approvalSignature = getApprovalSignature(bulkChangeRequest);
    // Null means no transition in the request's status history reached a state flagged as
    // approved.
    if (approvalSignature == null) {
      throw new BulkChangeExecutionRuntimeException("No approval signature found");
    }
    return createCommentForStatusTransitionFromApprovalSignature(bulkChangeRequest, approvalSignature);
  }

  private static String createCommentForStatusTransitionFromApprovalSignature(
    IMESBulkChangeRequest bulkChangeRequest,
    IMESSignature approvalSignature) {
    String messageId;
    String[] args;
    // An empty or null second username selects the one-signer message with four arguments.
    // Otherwise the two-signer message gets seven: identifier, then name, first and last name of
    // each user.
    if (StringUtils.isEmpty(approvalSignature.getUsername2())) {
      messageId = "SilentSignature_1_Comment";
      args = new String[] {
          bulkChangeRequest.getIdentifier(),
          approvalSignature.getUsername(),
          approvalSignature.getUserFirstName(),
          approvalSignature.getUserLastName() };

    } else {
      messageId = "SilentSignature_2_Comment";
      args = new String[] {
          bulkChangeRequest.getIdentifier(),
          approvalSignature.getUsername(),
          approvalSignature.getUserFirstName(),
          approvalSignature.getUserLastName(),
          approvalSignature.getUsername2(),
          approvalSignature.getUser2FirstName(),
          approvalSignature.getUser2LastName() };
    }
    // The message text comes from the "MESChangeRequestSignatures" pack, with the arguments in the
    // order built above.
    return I18nMessageUtility.getLocalizedMessage(
        "MESChangeRequestSignatures",
        messageId,
        args);
  }

  private static IMESSignature getApprovalSignature(IMESBulkChangeRequest bcr) {
    @SuppressWarnings({ "unchecked", "rawtypes" })
    List<ObjectStateHistory> statusHistory = (List<ObjectStateHistory>) (List) bcr.getStatusHistory();
    // Transitions are scanned in list order, and the first one whose state has the boolean
    // property "mes.statusControlled.Approved" wins.
    for (ObjectStateHistory statusTransition : statusHistory) {
      State transitionState = statusTransition.getState();
      if (VersioningUtility.getBooleanProperty(transitionState, "mes.statusControlled.Approved")) {
        ITransitionHistoryService transitionHistoryService = ServiceFactory
            .getService(ITransitionHistoryService.class);
        // A local transition history entry is built from that transition only to read its assigned
        // signature.
        return transitionHistoryService.createLocalTransitionHistoryEntry(statusTransition)
            .getAssignedSignature();
      }
    }
    return null;
  }

  static IESignatureExecutor getSilentSignature(String comment) {
    IESignatureService signatureService = ServiceFactory
        .getService(IESignatureService.class);

    // The executor is obtained for the action "Vers_Trans_ByChangeRequest", and the default
    // comment is set before execute so the comment is part of the signature.
    IESignatureExecutor signature = signatureService.getESignatureExecutor("Vers_Trans_ByChangeRequest");
    signature.setDefaultComment(comment);
    // Only an executed executor is returned, and it is not saved here; changeCBBStatus saves it
    // after adding context. A false result from execute throws.
    if (signature.execute()) {
      return signature;
    } else {
      throw new BulkChangeExecutionRuntimeException("Silent signature failed");
    }
  }

}
