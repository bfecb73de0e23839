/*
 * Value object for a reference to a custom building block: the path to the referencing entity,
 * hierarchy level, name, revision, status and a group-usage flag. The constructor rejects nulls,
 * and the two factories differ only in the flag they set. Matching against other references or
 * against structure descriptors compares only level, name and revision. Equality and hashing also
 * include status and path. As a result, two references to the same block at different paths are
 * unequal but still reference the same BB.
 */
package com.talvaria.mes.services.s88.impl.bulkchange;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.S88StructureType;
import com.talvaria.mes.services.s88.ifc.bulkchange.IBuildingBlockUsage;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureDescriptorByNameAndVersion;
import com.talvaria.mes.services.s88.ifc.bulkchange.S88StructureDescriptorByNameAndVersion;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public final class CBBReference implements IBuildingBlockUsage.ICBBReference
{
  private final String path;
  private final HierarchyLevel hierarchyLevel;
  private final String name;
  private final String revision;
  private BuildingBlockStatus buildingBlockStatus;
  private final boolean isCBBGroupUsage;

  public CBBReference(String pathToEntity, HierarchyLevel cbbLevel, String cbbName, String cbbRevision, BuildingBlockStatus cbbStatus, boolean isGroupUsage)
  {
    // Only the group flag is exempt because it is primitive; this guarantee lets hashCode and
    // toString dereference the fields without null checks.
    if (pathToEntity == null || cbbLevel == null || cbbName == null || cbbRevision == null || cbbStatus == null)
    {
      throw new MESRuntimeException("Incomplete CBB reference: " + pathToEntity + " / " + cbbLevel + " / " + cbbName + " / "
          + cbbRevision + " / " + cbbStatus);
    }
    this.path = pathToEntity;
    this.hierarchyLevel = cbbLevel;
    this.name = cbbName;
    this.revision = cbbRevision;
    this.buildingBlockStatus = cbbStatus;
    this.isCBBGroupUsage = isGroupUsage;
  }

  public static IBuildingBlockUsage.ICBBReference createGroupUsage(String pathToEntity, HierarchyLevel cbbLevel, String cbbName, String cbbRevision, BuildingBlockStatus cbbStatus)
  {
    return new CBBReference(pathToEntity, cbbLevel, cbbName, cbbRevision, cbbStatus, true);
  }

  public static IBuildingBlockUsage.ICBBReference createElementUsage(String pathToEntity, HierarchyLevel cbbLevel, String cbbName, String cbbRevision, BuildingBlockStatus cbbStatus)
  {
    return new CBBReference(pathToEntity, cbbLevel, cbbName, cbbRevision, cbbStatus, false);
  }

  @Override
  public String getPath()
  {
    return path;
  }

  public List<String> getPathAsList()
  {
    // Splits a path of brace-wrapped segments, so "{Op}{Phase}" yields [Op, Phase]; text outside
    // the braces is dropped.
    return Arrays.asList(StringUtils.substringsBetween(path, "{", "}"));
  }

  @Override
  public HierarchyLevel getHierarchyLevel()
  {
    return hierarchyLevel;
  }

  @Override
  public String getName()
  {
    return name;
  }

  @Override
  public String getRevision()
  {
    return revision;
  }

  @Override
  public BuildingBlockStatus getStatus()
  {
    return buildingBlockStatus;
  }

  @Override
  public IS88StructureDescriptorByNameAndVersion getDescriptorOfReferencedBB()
  {
    // Builds a fresh descriptor typed as a custom building block, so it can be compared by level,
    // name and version with structure descriptors.
    return new S88StructureDescriptorByNameAndVersion(S88StructureType.CUSTOM_BUILDING_BLOCK, hierarchyLevel, name, revision);
  }

  public boolean referencesSameBB(IBuildingBlockUsage.IBBReference other)
  {
    // Status, path and the group flag are ignored, so references to one revision from different
    // places or in different states count as the same BB. The other side only has to be an
    // ICBBReference, not this class.
    return other instanceof IBuildingBlockUsage.ICBBReference &&
        other.getHierarchyLevel() == getHierarchyLevel() &&
        Objects.equals(other.getName(), getName()) &&
        Objects.equals(other.getRevision(), getRevision());
  }

  @Override
  public boolean referencesStructure(IS88StructureDescriptorByNameAndVersion structureDescriptor)
  {
    // Matches only custom-building-block structures whose root level equals this level and whose
    // version equals this revision.
    return structureDescriptor.getStructureType() == S88StructureType.CUSTOM_BUILDING_BLOCK &&
        structureDescriptor.getRootLevel() == getHierarchyLevel() &&
        Objects.equals(structureDescriptor.getName(), getName()) &&
        Objects.equals(structureDescriptor.getVersion(), getRevision());
  }

  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    // Uses the usual 31-multiplier hash over the same five fields that equals compares; the group
    // flag is in neither, which keeps the two consistent.
    result = prime * result + hierarchyLevel.hashCode();
    result = prime * result + name.hashCode();
    result = prime * result + revision.hashCode();
    result = prime * result + buildingBlockStatus.hashCode();
    result = prime * result + path.hashCode();
    return result;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
    {
      return true;
    }
    // Exact class comparison, so another ICBBReference implementation is never equal to this one,
    // even with identical fields.
    if (obj == null || getClass() != obj.getClass())
    {
      return false;
    }
    CBBReference other = (CBBReference) obj;
    return Objects.equals(hierarchyLevel, other.hierarchyLevel) &&
        Objects.equals(name, other.name) &&
        Objects.equals(revision, other.revision) &&
        Objects.equals(buildingBlockStatus, other.buildingBlockStatus) &&
        Objects.equals(path, other.path);
  }

  @Override
  public String toString()
  {
    return getClass().getSimpleName() + ": " + getHierarchyLevel().nameCamelCase() + " / " + getName() + " / " + getRevision() + " / " +
        getStatus() + " / " + getPath();
  }

  @Override
  public boolean isGroupUsage()
  {
    return isCBBGroupUsage;
  }
}
