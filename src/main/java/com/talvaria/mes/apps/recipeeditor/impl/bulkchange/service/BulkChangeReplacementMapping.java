package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.service;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IBuildingBlockRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence.RecipePersistenceHelperCommon;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.utility.AtDefinitionUtility;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88.ifc.IS88StructureDescriptor;
import com.talvaria.mes.services.s88.ifc.bulkchange.IBBStructureHeader;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeDefinition;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeTarget;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureDescriptorByNameAndVersion;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureHeader;
import com.talvaria.mes.services.s88.ifc.bulkchange.S88StructureDescriptorByNameAndVersion;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockUsageType;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Manages the relations between new BB versions and old/older BB versions for a bulk change
 * request. <br/>
 * New BBs of bulk change definitions are stored separately for each allowed usage type; new CBBs
 * of processed targets are stored by their old CBB version.
 *
 */
class BulkChangeReplacementMapping implements IDestructible {

  /**
   * Set to null by destruct; wasDestructed relies on that.
   */
  private IMESBulkChangeRequest bulkChangeRequest;

  /**
   * One entry per allowed usage type of the new BB, all pointing to the same model.
   */
  private final Map<Pair<S88StructureDescriptorByNameAndVersion, BuildingBlockUsageType>, IRecipeStructureModel> newBBModelForOldBBFromDefinition = new HashMap<>();

  /**
   * Holds only the header of the new CBB; its model is loaded on each lookup.
   */
  private final Map<S88StructureDescriptorByNameAndVersion, IS88StructureDescriptor> newCBBForOldCBBFromProcessedTarget = new HashMap<>();

  /**
   * Creates the replacement mapping.
   * 
   * @param changeRequest
   */
  public BulkChangeReplacementMapping(IMESBulkChangeRequest changeRequest) {
    this.bulkChangeRequest = changeRequest;
  }

  @SuppressWarnings({ "unchecked", "rawtypes" })
  public void setReplacingNewBBForOldBBOfDefinition(
    IMESBulkChangeDefinition bulkChangeDefinition,
    IRecipeStructureModel modelOfNewBB) {
    IBBStructureHeader sourceBB = bulkChangeDefinition.getStructureHeaderForOldBB();
    // The model must be an IBuildingBlockRecipeStructureModel. An existing entry for the same old
    // BB and usage type is overwritten.
    for (
        BuildingBlockUsageType usageType : (Set<BuildingBlockUsageType>) (Set) ((IBuildingBlockRecipeStructureModel) modelOfNewBB).getAllowedUsageTypes()) {
      this.newBBModelForOldBBFromDefinition.put(new Pair<>(normalizedKey(sourceBB), usageType), modelOfNewBB);
    }

  }

  /**
   * Normalized so lookups match no matter how the descriptor was built.
   */
  private static S88StructureDescriptorByNameAndVersion normalizedKey(
    IS88StructureDescriptorByNameAndVersion descriptorOfOldBB) {
    return descriptorOfOldBB.getNormalizedDescriptorByNameAndRevision();
  }

  /**
   * If a CBB is a target, then also the new CBB must be stored.
   * 
   * @param processedTarget is a processed bulk change target whose new structure replaces its
   *          original structure
   */
  public void addReplacingNewBBForOldBBOfProcessedTarget(IMESBulkChangeTarget processedTarget) {
    IS88StructureHeader oldHeaderOfTarget = processedTarget.getOldHeaderOfOriginalStructure();
    S88StructureDescriptorByNameAndVersion normalizedDescriptor = normalizedKey(oldHeaderOfTarget);
    // Every usage type is checked, so an old BB mapped by a definition can never also be mapped by
    // a processed target.
    for (BuildingBlockUsageType usageType : BuildingBlockUsageType.values()) {
      if (newBBModelForOldBBFromDefinition.containsKey(new Pair<>(normalizedDescriptor, usageType))) {
        throw new IllegalArgumentException("Old BB is already contained in a BC definition " + oldHeaderOfTarget);
      }
    }

    IS88StructureHeader newCBBHeader = processedTarget.getHeaderOfNewStructure();
    newCBBForOldCBBFromProcessedTarget.put(normalizedDescriptor, newCBBHeader);
  }

  /**
   * 
   * @param descriptorOfOldBB is the BB for which the "new" BB should be returned
   * @param usageType is the usage type used to look up the new BB of a bulk change definition
   * @return the structure model of the new BB replacing descriptorOfOldBB, or null if there is none
   */
  public IRecipeStructureModel getStructureModelOfReplacingNewBBForOldBB(
    IS88StructureDescriptorByNameAndVersion descriptorOfOldBB,
    BuildingBlockUsageType usageType) {
    // Definition mappings take precedence over processed targets.
    S88StructureDescriptorByNameAndVersion normalizedDescriptor = normalizedKey(descriptorOfOldBB);
    IRecipeStructureModel newBBModelForOldBB = this.newBBModelForOldBBFromDefinition
        .get(new Pair<>(normalizedDescriptor, usageType));
    if (newBBModelForOldBB != null) {
      // This BB was updated by a bulk definition
      return newBBModelForOldBB;
    }

    // Search for it in a processed target
    IS88StructureDescriptor newBBStructDesc = this.newCBBForOldCBBFromProcessedTarget
        .get(normalizedDescriptor);
    // Loaded through the persistence service on every lookup, unlike the definition models held in
    // the map.
    if (newBBStructDesc != null) {
      // Found
      return BulkChangeHelper.loadRecipeStructure(newBBStructDesc);
    } else {
      // Nothing has changed, because the target CBB is not referenced by some definition
      // nor processed before.
      return null;
    }
  }

  /**
   * Destructs the passed model after removing it from the cache, unless it is stored as the new
   * BB model of a bulk change definition.
   * 
   * @param modelOfSomeNewCBB is the model of a new CBB
   */
  public void takeBackOwnership(IRecipeStructureModel modelOfSomeNewCBB) {
    // Compared with ObjectUtilsEx.isSame. Definition models stay in the map for later lookups, so
    // they are not destructed here.
    for (IRecipeStructureModel modelOfDefinition : this.newBBModelForOldBBFromDefinition.values()) {
      if (ObjectUtilsEx.isSame(modelOfDefinition, modelOfSomeNewCBB)) {
        return; // also stored in a replacement mapping
      }
    }
    removeSerializedRepFromCacheAndDestruct(modelOfSomeNewCBB);
  }

  public boolean wasDestructed() {
    return this.bulkChangeRequest == null;
  }

  @Override
  public void destruct() {
    // Safe to call repeatedly. It clears the maps but does not destruct the models held in them.
    if (!this.wasDestructed()) {
      this.bulkChangeRequest = null;
      this.newBBModelForOldBBFromDefinition.clear();
      this.newCBBForOldCBBFromProcessedTarget.clear();
    }
  }

  public static void removeSerializedRepFromCacheAndDestruct(IRecipeStructureModel recipeStructureModel) {
    // The cache entry is removed first, since its AT object is found through the model that
    // destruct tears down.
    removeSerializedRepFromCache(recipeStructureModel);
    recipeStructureModel.destruct();
  }

  public static void removeSerializedRepFromCache(IRecipeStructureModel recipeStructureModel) {
    IMESATObject atObject = RecipePersistenceHelperCommon.getATObjectStoringSerializedRepresentation(recipeStructureModel);
    // Without an AT object there is no cached row to remove.
    if (atObject != null) {
      AtDefinitionUtility.removeATRowFromFTPCCache(atObject.getATRow());
    }
  }

}
