package com.talvaria.mes.services.s88.ifc.bulkchange;

import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;

import java.util.List;

/**
 * Usage of a building block in an S88 structure.
 */
public interface IBuildingBlockUsage extends IUsageInS88Structure {

   /**
    * BBUsageSearchRequest treats a filter whose size equals the number of these values as "all
    * kinds".
    */
   public enum UsageKind {
    DIRECT,
    INDIRECT;

    public String nameCamelCase() {
      return StringUtilsEx.toCamelCase(name());
    }
  }

  public UsageKind getUsageKind();

  /**
   * BBUsageComparator dereferences the ancestor CBB reference of every usage for which this
   * returns false.
   */
  public boolean isDirect();

  public boolean isGroupUsage();

  /**
   * reference to the used BB
   */
  public IBBReference getUsedBBReference();

  /**
   * reference to the ancestor CBB, may be null
   */
  public ICBBReference getAncestorCBBReference();

  /**
   * Reference to a building block
   *
   */
  public static interface IBBReference {

    /**
     * @return the path in a form suitable to identify the BB
     */
    String getPath();

    /**
     * @return a list representation of the path
     */
    List<String> getPathAsList();

    HierarchyLevel getHierarchyLevel();

    String getName();

    String getRevision();

    BuildingBlockStatus getStatus();

    /**
     * @return descriptor of the referenced BB
     */
    IS88StructureDescriptorByNameAndVersion getDescriptorOfReferencedBB();

    /**
     * Determines whether the given BBReference references the same BB as this BBReference.
     */
    boolean referencesSameBB(IBBReference otherBBReference);

    /**
     * Determines whether the given StructureDescriptor represents the structure referenced by this BBReference.
     */
    boolean referencesStructure(IS88StructureDescriptorByNameAndVersion structureDescriptor);

  }

  /**
   * Reference to a CBB
   */
  public static interface ICBBReference extends IBBReference {

    /**
     * BBUsageAndS88StructureHeaderAnalyzer reads this flag on the ancestor reference, not the
     * usage's own flag.
     */
    boolean isGroupUsage();

    @Override
    String getPath();

  }

}
