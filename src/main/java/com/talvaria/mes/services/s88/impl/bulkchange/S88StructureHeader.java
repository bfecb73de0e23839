/*
 * Holds the identifying data of one recipe or building block structure (shared category, database
 * key, name, version, status and status category) together with an access privilege. It derives
 * the status category from the status when none is given. Headers come either from list records,
 * through the constructors, or from a MasterRecipe, through createForMasterRecipe, which reads the
 * recipe's current versioning state. Two headers are equal when type, root level and key match and
 * name, version and status agree, while the hash uses only type, level and key. For master recipes
 * the localized status is resolved lazily through the recipe service and cached in the only
 * mutable field.
 */
package com.talvaria.mes.services.s88.impl.bulkchange;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.IVPVersionObject;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.State;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMConfigHelper;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAMasterRecipe;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.versioning.ifc.VersioningStatusCategory;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.IS88StructureDescriptor;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.S88StructureDescriptor;
import com.talvaria.mes.services.s88.ifc.S88StructureType;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureCategory;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureDescriptorByNameAndVersion;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureHeader;
import com.talvaria.mes.services.s88.ifc.bulkchange.S88StructureDescriptorByNameAndVersion;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;
import com.talvaria.mes.services.s88.impl.recipe.MESMasterRecipe;

import java.util.Objects;

/**
 * Default implementation for a structure header, offers a header out of the records of a consolidated structure list, or extracted from a
 * master recipe object. The behavior of the {@link #equals(Object)} method is based on the {@link #describesSameStructure(IS88StructureDescriptor)}  
 * method, extended to also regard the mutable attributes (name, version and status).
 */
public class S88StructureHeader implements IS88StructureHeader
{
    /**
     * Shared registry instance. The type, level and processing type getters delegate to it, so it
     * must not be null for those calls.
     */
    private final IS88StructureCategory structureCategory;
    private final long key;
    private final String name;
    private final String version;
    private final String status;
    private final VersioningStatusCategory statusCategory;

    private final AccessPrivilege accessPrivilegeConfidentialObject;
    /**
     * Cache for the master recipe's state object, filled by the first getLocalizedStatus call on a
     * master recipe header.
     */
    private State state = null;

    public S88StructureHeader(final IS88StructureCategory category,
                              final long theKey,
                              final String theName,
                              final String theVersion,
                              final String theStatus,
                              final VersioningStatusCategory theStatusCategory,
                              final AccessPrivilege theAccessPrivilegeConfidentialObject)
    {
        // Name is the only argument validated here; describesSameStructureByNameAndRevision calls
        // equals on it without a null check.
        if (theName == null)
        {
            throw new IllegalArgumentException("theName must not be null");
        }
        this.structureCategory = category;
        this.key = theKey;
        this.name = theName;
        this.version = theVersion;
        this.status = theStatus;
        this.statusCategory = theStatusCategory;
        this.accessPrivilegeConfidentialObject = theAccessPrivilegeConfidentialObject;
    }

    public S88StructureHeader(final S88StructureType structureType,
                              final HierarchyLevel level,
                              final S88ProcessingType processingType,
                              final long theKey,
                              final String theName,
                              final String theVersion,
                              final String theStatus,
                              final VersioningStatusCategory theStatusCategory,
                              final AccessPrivilege theAccessPrivilegeConfidentialObject)
    {
        this(S88StructureCategory.getCategory(structureType, level, processingType),
             theKey, theName, theVersion, theStatus, theStatusCategory, theAccessPrivilegeConfidentialObject);
    }

    /**
     * Derives the status category from the status string via getStatusCategory. It therefore
     * throws MESRuntimeException for control recipes and for master recipe states that the FSM
     * does not know.
     */
    public S88StructureHeader(final IS88StructureCategory category,
                              final long theKey,
                              final String theName,
                              final String theVersion,
                              final String theStatus,
                              final AccessPrivilege theAccessPrivilegeConfidentialObject)
    {
        this(category,
             theKey, theName, theVersion, theStatus,
             getStatusCategory(category.getStructureType(), theStatus),
             theAccessPrivilegeConfidentialObject);
    }

    @Override
    public IS88StructureCategory getStructureCategory()
    {
        return this.structureCategory;
    }

    @Override
    public S88StructureType getStructureType()
    {
        return this.structureCategory.getStructureType();
    }

    @Override
    public HierarchyLevel getRootLevel()
    {
        return this.structureCategory.getRootLevel();
    }

    @Override
    public S88ProcessingType getProcessingType()
    {
        return this.structureCategory.getProcessingType();
    }

    @Override
    public long getKey()
    {
        return this.key;
    }

    @Override
    public String getName()
    {
        return this.name;
    }

    @Override
    public String getVersion()
    {
        return this.version;
    }

    @Override
    public String getStatus()
    {
        return this.status;
    }

    /**
     * Master recipes resolve their status to an FSM state through a database read. Custom building
     * blocks need a status that is exactly a BuildingBlockStatus constant name, else valueOf
     * throws. System building blocks and control recipes return the raw status.
     */
    public String getLocalizedStatus()
    {
        switch (getStructureType())
        {
            case MASTER_RECIPE:
                return getState().getLocalizedName();
            case CUSTOM_BUILDING_BLOCK:
                return BuildingBlockStatus.valueOf(getStatus()).getLocalizedRepresentation();
            default:
                return getStatus();
        }
    }

    private State getState()
    {
        if (this.state == null)
        {
            // Loads the master recipe by key, takes the flexible state model of its current
            // versioning state and looks up the state named by this header's status; a null result
            // is not cached, so the next call loads again.
            state = getMasterRecipeByKey(getKey()).getMasterRecipe().getCurrentState(
                    FSMConfigHelper.RELATIONSHIP_NAME_FOR_VERSIONING).getFlexibleStateModel().getStateByName(status);
        }
        return state;
    }

    /**
     * Wraps the checked DatasweepException into an unchecked MESRuntimeException that names the
     * key.
     */
    private static IMESMasterRecipe getMasterRecipeByKey(final long key)
    {
        IS88RecipeService service = ServiceFactory.getService(IS88RecipeService.class);
        try
        {
            return service.getMasterRecipeByKey(key);
        }
        catch (DatasweepException e)
        {
            throw new MESRuntimeException("Error when reading master recipe by key: " + key, e);
        }
    }

    public BuildingBlockStatus getBuildingBlockStatus()
    {
        return MESCBBUsageIdxEntry.convertBBStatusFromString(getStatus());
    }

    @Override
    public VersioningStatusCategory getStatusCategory()
    {
        return this.statusCategory;
    }

    /**
     * Only the EFFECTIVE category counts as valid; a header built from a master recipe without
     * versioning state has NONE_OF_THE_KNOWN and is therefore invalid.
     */
    public boolean isValid()
    {
        return getStatusCategory() == VersioningStatusCategory.EFFECTIVE;
    }

    @Override
    public AccessPrivilege getAccessPrivilegeConfidentialObject()
    {
        return this.accessPrivilegeConfidentialObject;
    }

    @Override
    public S88StructureDescriptor getNormalizedDescriptor()
    {
        return new S88StructureDescriptor(this);
    }

    @Override
    public boolean describesSameStructure(final IS88StructureDescriptor other)
    {
        // Compares type, root level and key only; unlike equals, it ignores name, version and
        // status.
        return getStructureType() == other.getStructureType()
               && getRootLevel() == other.getRootLevel()
               && getKey() == other.getKey();
    }

    @Override
    public S88StructureDescriptorByNameAndVersion getNormalizedDescriptorByNameAndRevision()
    {
        return new S88StructureDescriptorByNameAndVersion(this);
    }

    public boolean describesSameStructureByNameAndRevision(final IS88StructureDescriptorByNameAndVersion other)
    {
        // Matches by name and version instead of by key; the version comparison is null-safe, so
        // two null versions count as equal.
        return getStructureType() == other.getStructureType()
               && getRootLevel() == other.getRootLevel()
               && getName().equals(other.getName())
               && Objects.equals(getVersion(), other.getVersion());
    }

    @Override
    public final boolean equals(final Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        // Accepts any IS88StructureHeader implementation, not only this class; equals and hashCode
        // are final, so subclasses cannot change this comparison.
        if (!(obj instanceof IS88StructureHeader))
        {
            return false;
        }
        IS88StructureHeader other = (IS88StructureHeader) obj;
        return describesSameStructure(other)
               && Objects.equals(getName(), other.getName())
               && Objects.equals(getVersion(), other.getVersion())
               && Objects.equals(getStatus(), other.getStatus());
    }

    @Override
    public final int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Uses only the fields that describesSameStructure compares, so headers that are equal
        // under equals always share a hash. The key's upper and lower 32 bits are folded by XOR,
        // as Long.hashCode does.
        result = prime * result + getRootLevel().hashCode();
        result = prime * result + getStructureType().hashCode();
        result = prime * result + (int) (this.key ^ (this.key >>> 32));
        return result;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("name=").append(this.name);
        builder.append("/version=").append(this.version);
        builder.append("/type=").append(getStructureType());
        // Level and a [CBB] or [SBB] tag are appended only for building block types, e.g.
        // name=X/version=1/type=CUSTOM_BUILDING_BLOCK/level=PROCEDURE [CBB]/status=.../key=5.
        if (getStructureType() == S88StructureType.CUSTOM_BUILDING_BLOCK)
        {
            builder.append("/level=").append(getRootLevel());
            builder.append(" [CBB]");
        }
        if (getStructureType() == S88StructureType.SYSTEM_BUILDING_BLOCK)
        {
            builder.append("/level=").append(getRootLevel());
            builder.append(" [SBB]");
        }
        builder.append("/status=").append(this.status);
        builder.append("/key=").append(this.key);
        return builder.toString();
    }


    // ------------------------------------------ Factory methods ----------------------------------------------------

    /**
     * Extracts status information from the master recipe and returns a header object for it.
     */
    public static IS88StructureHeader createForMasterRecipe(final MasterRecipe mr)
    {
        Pair<String, VersioningStatusCategory> statusAndCategory = examineCurrentState(mr);
        String status = statusAndCategory.getFirst();
        VersioningStatusCategory statusCategory = statusAndCategory.getSecond();
        // The processing type read from the recipe selects the master recipe category; a value
        // with no registered category makes getCategory throw IllegalArgumentException.
        IS88StructureCategory structureCategory = S88StructureCategory
                .getMasterRecipeCategory(MESMasterRecipe.getProcessingTypeFromMasterRecipe(mr));
        AccessPrivilege accPrivConfidentialObject = MESNamedUDAMasterRecipe.getAccPrivConfidentialObject(mr);
        // The extended revision serves as the header's version.
        return new S88StructureHeader(
                structureCategory, mr.getKey(),
                mr.getName(), mr.getExtendedRevision(),
                status, statusCategory, accPrivConfidentialObject);
    }

    /**
     * Extract status of the versionable object from invoking {@link IVPVersionObject#getCurrentVersioningState()}.  
     */
    private static Pair<String, VersioningStatusCategory> examineCurrentState(final IVPVersionObject object)
    {
        ObjectState os = object.getCurrentVersioningState();
        // A recipe without versioning state gets an empty status and NONE_OF_THE_KNOWN instead of
        // failing.
        if (os == null)
        {
            return new Pair<>("", VersioningStatusCategory.NONE_OF_THE_KNOWN);
        }
        else
        {
            State state = os.getState();
            return new Pair<>(state.getName(), getStatusCategoryForVersionedObjectState(state));
        }
    }

    private static VersioningStatusCategory getStatusCategoryForVersionedObjectState(State state)
    {
        return VersioningStatusCategory.getCategory(state);
    }

    /**
     * Returns the versioning status category for the given status of a structure of the given type.
     */
    protected static VersioningStatusCategory getStatusCategory(final S88StructureType structureType, final String status)
    {
        // Control recipes and any other type reach the default branch and throw, so status
        // categories can only be derived for master recipes and building blocks.
        switch (structureType)
        {
            case MASTER_RECIPE:
                return getStatusCategoryForMasterRecipeVersioningStatus(status);
            case CUSTOM_BUILDING_BLOCK:
            case SYSTEM_BUILDING_BLOCK:
                return BuildingBlockStatus.getStatusCategoryForBuildingBlockStatus(MESCBBUsageIdxEntry.convertBBStatusFromString(status));
            default:
                throw new MESRuntimeException("unsupported structure type " + structureType);
        }
    }

    private static VersioningStatusCategory getStatusCategoryForMasterRecipeVersioningStatus(final String status)
    {
        // 107 is the object type code of master recipes
        State s = FSMHelper.getSomeStateByName((short) 107, FSMConfigHelper.RELATIONSHIP_NAME_FOR_VERSIONING,
                                               status);
        // An unknown state name throws instead of yielding a null category.
        if (s == null)
        {
            throw new MESRuntimeException("Unknown master recipe versioning state " + status);
        }
        return getStatusCategoryForVersionedObjectState(s);
    }
}
