package com.talvaria.mes.services.s88.ifc.bulkchange;

import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.S88StructureType;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockUsageType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Instances of this class describe all requirements that shall be satisfied by
 * the building block usages searched for.
 *
 */
public final class BBUsageSearchRequest extends UsageSearchRequest {
  private final IS88StructureDescriptorByNameAndVersion usedBBDescriptor; // not-null
  private List<String> usingStructureProducedMaterialNames; // null allowed, unmodifiable
  /**
   * By default only direct usages are searched. Null means every kind is allowed.
   */
  private Set<IBuildingBlockUsage.UsageKind> allowedUsageKinds = EnumSet.of(IBuildingBlockUsage.UsageKind.DIRECT); // null allowed
  private Set<BuildingBlockUsageType> allowedBuildingBlockUsageTypes; // null allowed
  private List<String> allowedStatusesForUsage; // null allowed

  /**
   * Throws IllegalArgumentException for a recipe-level root, because the request targets building
   * blocks only. A null descriptor fails on the level check.
   */
  public BBUsageSearchRequest(final IS88StructureDescriptorByNameAndVersion usedBB) {
    this.usedBBDescriptor = usedBB;

    if (usedBB.getRootLevel() == HierarchyLevel.RECIPE) {
      throw new IllegalArgumentException("Search requests only look for building block usages!");
    }
  }

  public BBUsageSearchRequest(final HierarchyLevel bbLevel, final String bbName, final String bbRevision,
      final boolean isCustomBB) {
    // The flag picks the custom or the system building block structure type.
    this(new S88StructureDescriptorByNameAndVersion(
        isCustomBB ? S88StructureType.CUSTOM_BUILDING_BLOCK : S88StructureType.SYSTEM_BUILDING_BLOCK, bbLevel, bbName,
        bbRevision));
  }

  public HierarchyLevel getUsedBBLevel() {
    return usedBBDescriptor.getRootLevel();
  }

  public String getUsedBBName() {
    return usedBBDescriptor.getName();
  }

  public String getUsedBBRevision() {
    return usedBBDescriptor.getVersion();
  }

  public boolean isUsedBBCustom() {
    return usedBBDescriptor.getStructureType() == S88StructureType.CUSTOM_BUILDING_BLOCK;
  }

  /**
   * Returns the names of materials that should be considered in the using
   * structure. null if no specific materials are requested.
   */
  public Collection<String> getUsingStructureProducedMaterialNames() {
    return usingStructureProducedMaterialNames;
  }

  /**
   * Arranges the passed in material names for returning them as result of
   * {@link #getUsingStructureProducedMaterialNames()}.
   *
   * @param materialNames
   *          list of material names to be considered - or null or empty if no
   *          specific materials are searched for
   */
  public void setUsingStructureProducedMaterialNames(final Collection<String> materialNames) {
    // Null and empty both mean no material filter and are stored as null. The getter therefore
    // never returns an empty collection.
    if ((materialNames == null) || materialNames.isEmpty()) {
      this.usingStructureProducedMaterialNames = null;
    } else {
      // The copy keeps later changes to the caller's collection out of the request.
      this.usingStructureProducedMaterialNames = Collections.unmodifiableList(new ArrayList<>(materialNames));
    }
  }

  public Collection<IBuildingBlockUsage.UsageKind> getAllowedUsageKinds() {
    return allowedUsageKinds != null ? Collections.unmodifiableSet(allowedUsageKinds) : null;
  }

  public void setAllowedUsageKinds(final Collection<IBuildingBlockUsage.UsageKind> usageKinds) {
    // Null, empty, or a collection whose size equals the number of usage kinds all mean no filter
    // and are stored as null.
    if ((usageKinds == null) || usageKinds.isEmpty()
        || (IBuildingBlockUsage.UsageKind.values().length == usageKinds.size())) {
      allowedUsageKinds = null;
    } else {
      // The EnumSet copy detaches the filter from the caller's collection.
      allowedUsageKinds = EnumSet.noneOf(IBuildingBlockUsage.UsageKind.class);
      allowedUsageKinds.addAll(usageKinds);
    }
  }

  public void setIncludeIndirectUsages(final boolean includeIndirectUsages) {
    // True clears the filter so that all kinds match. False restores the default of direct usages
    // only.
    if (includeIndirectUsages) {
      this.allowedUsageKinds = null;
    } else {
      allowedUsageKinds = EnumSet.of(IBuildingBlockUsage.UsageKind.DIRECT);
    }
  }

  public Collection<BuildingBlockUsageType> getAllowedBuildingBlockUsageTypes() {
    return allowedBuildingBlockUsageTypes != null ? Collections.unmodifiableSet(allowedBuildingBlockUsageTypes) : null;
  }

  public void setAllowedBuildingBlockUsageTypes(final Collection<BuildingBlockUsageType> buildingBlockUsageTypes) {
    // This follows the same rule as the usage kinds: null, empty or a full-size collection are
    // stored as null.
    if ((buildingBlockUsageTypes == null) || buildingBlockUsageTypes.isEmpty()
        || (BuildingBlockUsageType.values().length == buildingBlockUsageTypes.size())) {
      allowedBuildingBlockUsageTypes = null;
    } else {
      allowedBuildingBlockUsageTypes = EnumSet.noneOf(BuildingBlockUsageType.class);
      allowedBuildingBlockUsageTypes.addAll(buildingBlockUsageTypes);
    }
  }

  public Collection<String> getAllowedBBStatusesForUsage() {
    return allowedStatusesForUsage != null ? Collections.unmodifiableList(allowedStatusesForUsage) : null;
  }

  public void setAllowedBBStatusesForUsage(final Collection<BuildingBlockStatus> allowedStatuses) {
    setAllowedStatusesForUsage(convertBBStatusesToNames(allowedStatuses));
  }

  public void setAllowedStatusesForUsage(final Collection<String> allowedStatuses) {
    // Unlike the other setters, an empty collection is kept as an empty list rather than null.
    this.allowedStatusesForUsage = allowedStatuses != null ? new ArrayList<>(allowedStatuses) : null;
  }

  // Deprecated constructors and methods

  /**
   * @deprecated Use the same-named constructor and
   *             {@link #setUsingStructureProducedMaterialNames(Collection)}
   *             instead.
   */
  @Deprecated
  public BBUsageSearchRequest(final IS88StructureDescriptorByNameAndVersion usedBB, final List<String> materialNames) {
    this(usedBB);
    setUsingStructureProducedMaterialNames(materialNames);
  }

  /**
   * @deprecated Use the same-named constructor with the additional flag
   *             indicating whether custom BBs shall be searched or built-in BBs.
   */
  @Deprecated
  public BBUsageSearchRequest(final HierarchyLevel bbLevel, final String bbName, final String bbRevision) {
    // This defaults to searching custom building blocks.
    this(bbLevel, bbName, bbRevision, true);
  }

  /**
   * @deprecated Use {@link #getUsingStructureProducedMaterialNames()} instead.
   */
  @Deprecated
  public List<String> getMaterials() {
    // Material names must have been set first. Otherwise the getter yields null and the ArrayList
    // constructor throws NullPointerException.
    return new ArrayList<>(getUsingStructureProducedMaterialNames());
  }

}
