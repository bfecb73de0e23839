/*
 * Describes one use of a system building block: the path of the using entity plus the referenced
 * block's name. Level is fixed at PHASE, revision is always null and status is always APPROVED,
 * and these constants feed both the structure matching and the descriptor the reference produces.
 * Two references are equal only with the same name and path, while referencesSameBB compares names
 * only.
 */
package com.talvaria.mes.services.s88.impl.bulkchange;

import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.S88StructureType;
import com.talvaria.mes.services.s88.ifc.bulkchange.IBuildingBlockUsage;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureDescriptorByNameAndVersion;
import com.talvaria.mes.services.s88.ifc.bulkchange.S88StructureDescriptorByNameAndVersion;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * Reference to a system building block.
 */
public final class SBBReference implements SBBUsage.ISBBReference
{
    private final String path;
    private final String name;

    private static final HierarchyLevel HIERARCHY_LEVEL = HierarchyLevel.PHASE;

    /**
     * @param pathToEntity path to the entity making the reference
     * @param sbbName the name of the referenced entity
     */
    public SBBReference(final String pathToEntity, final String sbbName)
    {
        // Name must not be blank because it is the only identity of the referenced block; path may
        // be null.
        if (StringUtils.isBlank(sbbName))
        {
            throw new IllegalArgumentException("Incomplete SBB reference: sbbName is blank");
        }
        this.path = pathToEntity;
        this.name = sbbName;
    }


    @Override
    public HierarchyLevel getHierarchyLevel()
    {
        return HIERARCHY_LEVEL;
    }

    @Override
    public String getPath()
    {
        return this.path;
    }

    /**
     * Splits a brace-delimited path into its segments, e.g. "{Proc}{Op1}{Ph2}" gives [Proc, Op1,
     * Ph2]; text outside braces is dropped, and a null path yields an empty list.
     */
    public List<String> getPathAsList()
    {
        if (path == null)
        {
            return Collections.emptyList();
        }
        return Arrays.asList(StringUtils.substringsBetween(this.path, "{", "}"));
    }

    @Override
    public String getName()
    {
        return this.name;
    }

    @Override
    public String getRevision()
    {
        return null;
    }

    @Override
    public BuildingBlockStatus getStatus()
    {
        return BuildingBlockStatus.APPROVED;
    }

    public boolean referencesSameBB(final IBuildingBlockUsage.IBBReference other)
    {
        // SBBs have no revision, so SBBs of the same name are indistinguishable.
        return (other instanceof SBBUsage.ISBBReference && Objects.equals(this.getName(), other.getName()));
    }

    @Override
    public boolean referencesStructure(final IS88StructureDescriptorByNameAndVersion structureDescriptor)
    {
        // A descriptor matches only if its version is null, because getRevision always returns
        // null; e.g. a descriptor with version 1 never matches.
        return structureDescriptor.getStructureType() == S88StructureType.SYSTEM_BUILDING_BLOCK
               && structureDescriptor.getRootLevel() == getHierarchyLevel()
               && Objects.equals(structureDescriptor.getName(), getName())
               && Objects.equals(structureDescriptor.getVersion(), getRevision());
    }

    public IS88StructureDescriptorByNameAndVersion getDescriptorOfReferencedBB()
    {
        // Yields a descriptor that referencesStructure accepts for this reference.
        return new S88StructureDescriptorByNameAndVersion(S88StructureType.SYSTEM_BUILDING_BLOCK, HIERARCHY_LEVEL, name, getRevision());
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Name is never null after the constructor, so only the nullable path needs
        // Objects.hashCode.
        result = prime * result + this.name.hashCode();
        result = prime * result + Objects.hashCode(this.path);
        return result;
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null || getClass() != obj.getClass())
        {
            return false;
        }
        SBBReference other = (SBBReference) obj;
        return Objects.equals(this.name, other.name) && Objects.equals(this.path, other.path);
    }

    @Override
    public String toString()
    {
        return getClass().getSimpleName() + ": " + getName() + " / " + getPath();
    }
}
