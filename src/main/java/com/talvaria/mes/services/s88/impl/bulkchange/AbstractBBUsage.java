package com.talvaria.mes.services.s88.impl.bulkchange;

import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReader;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReaderFilter;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Column;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.JoinTable;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.bulkchange.BBUsageSearchRequest;
import com.talvaria.mes.services.s88.ifc.bulkchange.IBuildingBlockUsage;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;

import java.util.Collection;

public abstract class AbstractBBUsage extends AbstractUsageInS88Structure implements IBuildingBlockUsage {
  private String    ancestorCBBPath;
  private String    ancestorCBBName;
  private String    ancestorCBBRevision;
  private HierarchyLevel ancestorCBBLevel;
  private Boolean   ancestorCBBGroupUsage;

  private Long partKey;
  private String partName;

  private Long bomKey;
  
  /** Returns whether the usage is direct or indirect. */
  public final UsageKind getUsageKind() {
    // Only two kinds exist, and the choice rests entirely on isDirect.
    return isDirect() ? UsageKind.DIRECT : UsageKind.INDIRECT;
  }
  
 /** {@inheritDoc}  */
  @Override
  public final boolean isDirect() {
    // A usage is direct exactly when it has no ancestor path. The kind filter in the search helper
    // below uses the same null test on the persisted column.
    return getAncestorCBBPath() == null;
  }
  
  /**
   * Returns the relative path to the owner of the usage. The path is relative to the owning structure but
   * includes a group part that represents the position inside the group if the owner is part of a group
   * A path us null when the owner is a direct child of the owning structure.
   */
  @Column(name = "X_AncestorCBBPath_S")
  public String getAncestorCBBPath() {
    return ancestorCBBPath;
  }
  
  /**
   * sets the relative path to the owner of the usage. The path is relative to the owning structure but
   * includes a group part that represents the position inside the group if the owner is part of a group
   * A path us null when the owner is a direct child of the owning structure.
   */
  public void setAncestorCBBPath(final String path) {
    this.ancestorCBBPath = path;
  }

  /** {@inheritDoc}  */
  @Override
  public final ICBBReference getAncestorCBBReference() {
    // Without a path no reference is built, even if name, revision or level are set.
    if (getAncestorCBBPath() == null) {
      return null;
    }
    // Status is always reported as APPROVED because the setter accepts only approved ancestors.
    return new CBBReference(getAncestorCBBPath(), getAncestorCBBLevel(), getAncestorCBBName(), getAncestorCBBRevision(), BuildingBlockStatus.APPROVED, getAncestorCBBGroupUsage());
  }
  
  /**
   * Sets an {@link ICBBReference}.
   * @param ancestorCBB Reference to the ancestor composite building block.
   */
  public void setAncestorCBBReference(final ICBBReference ancestorCBB) {
    // Clearing resets all ancestor fields, but group usage becomes FALSE rather than null, so a
    // cleared usage reads as not a group usage.
    if (ancestorCBB != null) {
      this.ancestorCBBPath = ancestorCBB.getPath();
      this.ancestorCBBLevel = ancestorCBB.getHierarchyLevel();
      this.ancestorCBBName = ancestorCBB.getName();
      this.ancestorCBBRevision = ancestorCBB.getRevision();
      if (ancestorCBB.getStatus() != BuildingBlockStatus.APPROVED) {
        throw new IllegalArgumentException("ancestorCBB must be approved");
      }
      this.ancestorCBBGroupUsage = ancestorCBB.isGroupUsage();
    } else {
      this.ancestorCBBPath = null;
      this.ancestorCBBLevel = null;
      this.ancestorCBBName = null;
      this.ancestorCBBRevision = null;
      this.ancestorCBBGroupUsage = Boolean.FALSE;
    }
  }

  /** Gets the ancestor CBB level. */
  public HierarchyLevel getAncestorCBBLevel() {
    return ancestorCBBLevel;
  }

  /** Gets the ancestor CBB level String representation. Implemented for mapping in case the objects are persisted. */
  @Column(name = "X_AncestorCBBLevelAsStr_S")
  public String getAncestorCBBLevelAsString() {
	 // The level is persisted as a string; MESCBBUsageIdxEntry does the conversion in both
	 // directions.
	 return MESCBBUsageIdxEntry.convertHierarchyLevelToString(getAncestorCBBLevel());
  }

  /** Sets the ancestor CBB level String representation. Implemented for mapping in case the objects are persisted. */
  public void setAncestorCBBLevelAsString(final String levelAsString) {
	this.ancestorCBBLevel = MESCBBUsageIdxEntry.convertHierarchyLevelFromString(levelAsString);
  }
  
  /**
   * The name of the owner of the usage.
   */
  @Column(name = "X_AncestorCBBName_S")
  public String getAncestorCBBName() {
    return ancestorCBBName;
  }

  
  /**
   * Sets the name of the owner of the usage.
   */
  public void setAncestorCBBName(final String name) {
    this.ancestorCBBName = name;
  }
  
  /**
   * The revision of the owner of the usage.
   */
  @Column(name = "X_AncestorCBBRevision_S")
  public String getAncestorCBBRevision() {
    return ancestorCBBRevision;
  }

  
  /**
   * Sets the revision of the owner of the usage.
   */
  public void setAncestorCBBRevision(final String revision) {
    this.ancestorCBBRevision = revision;
  }
  
  /**
   * The group usage state of the directly using CBB.
   */
  @Column(name = "X_AncestorCBBGroupUsage_Y")
  public Boolean getAncestorCBBGroupUsage() {
    return ancestorCBBGroupUsage;
  }
  
  /**
   * Sets the group usage state of the directly using CBB.
   */
  public void setAncestorCBBGroupUsage(final Boolean usage) {
    this.ancestorCBBGroupUsage = usage;
  }

  /** Returns the key of the using BOM (recipe or workflow using the CBB). */
  @Column(name = "bom_key")
  @JoinTable(name = "MASTER_RECIPE")
  @JoinCondition(
	      joinColumn = "master_recipe_key",
	      leftOuterJoin = true,
	      table = "Hdr", 
	      column = "X_UsingStructureKey_I",
	      extendedCondition = " and Hdr.X_UsingStructureType_S IN ('MASTER_RECIPE', 'MASTER_WORKFLOW')" )
  public Long getBomKey() {
    // The header join is a left outer join limited to using structures of type MASTER_RECIPE or
    // MASTER_WORKFLOW. For any other using structure type this key stays null, and so do the part
    // key and part name joined from it.
    return bomKey;
  }

  /** Sets the key of the using BOM (recipe or workflow using the CBB). */
  public void setBomKey(final Long bomKey) {
    this.bomKey = bomKey;
  }

  /** Returns the key of the part produced by the using BOM. */
  @Column(name = "produced_part_key")
  @JoinTable(name = "PROCESS_BOM")
  @JoinCondition(
	      joinColumn = "bom_key",
	      leftOuterJoin = true,
	      table = "MASTER_RECIPE", 
	      column = "bom_key")
  public Long getPartKey() {
    // Null when no recipe row matched or when that recipe's BOM has no PROCESS_BOM row.
    return partKey;
  }

  /** Sets the key of the part produced by the using BOM. */
  public void setPartKey(final Long partKey) {
    this.partKey = partKey;
  }

  /** Returns the part number of the part produced by the using BOM. */
  @Column(name = "part_number")
  @JoinTable(name = "PART")
  @JoinCondition(
	      joinColumn = "part_key",
	      leftOuterJoin = true,
	      table = "PROCESS_BOM", 
	      column = "produced_part_key")
  public String getPartName() {
    return partName;
  }

  /** Sets the part number of the part produced by the using BOM. */
  public void setPartName(final String partName) {
    this.partName = partName;
  }
  
  /**
   * Adds the conditions used for filtering the usage if it's a sbb or a cbb usage.
   * @param searchRequest The search request.
   * @param fbr The fast bean reader.
   * @param filter The filter.
   */
  protected static void addGenericBBUsageSearchRequestRelatedConditionsToFilter(final BBUsageSearchRequest searchRequest, final IFastBeanReader fbr, final IFastBeanReaderFilter<? extends AbstractBBUsage> filter) {
    // Using-structure conditions come first, and the building-block conditions below are added to
    // the same filter.
    addUsingStructureRelatedConditionsToFilter(searchRequest, fbr, filter);
    
    // check if we have to use the Part association.
    Collection usingParts = searchRequest.getUsingStructureProducedMaterialNames();
    if (usingParts != null) {
      // Filters on the part number reached through the recipe, BOM and part joins. A null
      // collection means no restriction by produced part.
      filter.forProperty("partName", (short) 2, usingParts);
    }

    // Filter the allowed usage kinds.
    if (searchRequest.getAllowedUsageKinds() != null) {
      // When DIRECT is not allowed, only usages with an ancestor path remain. When only DIRECT is
      // allowed, only usages without one remain. If both kinds are allowed, no condition is added.
      if (!searchRequest.getAllowedUsageKinds().contains(UsageKind.DIRECT)) {
        filter.forPropertyNotEqualTo("ancestorCBBPath", null);
      } else if (!searchRequest.getAllowedUsageKinds().contains(UsageKind.INDIRECT)) {
        filter.forPropertyEqualTo("ancestorCBBPath", null);
      }
    }
  }
  
}
