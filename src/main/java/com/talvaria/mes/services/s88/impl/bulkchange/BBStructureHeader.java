package com.talvaria.mes.services.s88.impl.bulkchange;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.talvaria.mes.commons.versioning.ifc.VersioningStatusCategory;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.ILibraryEntity;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.S88StructureType;
import com.talvaria.mes.services.s88.ifc.bulkchange.IBBStructureHeader;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureCategory;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockUsageType;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * BBStructureHeader<br>
 * <p/>
 * Extension of S88StructureHeader to be used for header information for Building Blocks.
 * <p/>
 * In addition to the common header information it holds the allowed usage types of the Building Block.
 */
public final class BBStructureHeader extends S88StructureHeader implements IBBStructureHeader {

	/**
	 * An unmodifiable copy, so later changes to the caller's set do not reach this header.
	 */
	private Set<BuildingBlockUsageType> allowedUsageTypes;

	/**
	 * Constructor
	 *
	 * @param theStructureCategory                 the structure category
	 * @param theKey                               the key
	 * @param theName                              the name
	 * @param theVersion                           the version
	 * @param theStatus                            the status
	 * @param theStatusCategory                    the status category
	 * @param theAccessPrivilegeConfidentialObject the access privilege confidential key
	 * @param usageTypes                           the usage types
	 */
	public BBStructureHeader(
			IS88StructureCategory theStructureCategory,
			long theKey,
			String theName,
			String theVersion,
			String theStatus,
			VersioningStatusCategory theStatusCategory,
			AccessPrivilege theAccessPrivilegeConfidentialObject,
			Set<BuildingBlockUsageType> usageTypes) {
		super(theStructureCategory, theKey, theName, theVersion, theStatus, theStatusCategory,
				theAccessPrivilegeConfidentialObject);
		// EnumSet.copyOf rejects an empty collection that is not an EnumSet, hence the separate
		// noneOf branch. A null usageTypes fails at isEmpty. Callers of getAllowedUsageTypes get
		// an unmodifiable set; add or remove throws UnsupportedOperationException.
		this.allowedUsageTypes = Collections
				.unmodifiableSet(usageTypes.isEmpty() ? EnumSet.noneOf(BuildingBlockUsageType.class) : EnumSet.copyOf(usageTypes));
	}

	/**
	 * Constructor
	 *
	 * @param structureType                        the structure type
	 * @param level                                the hierarchy level
	 * @param processingType                       the processing type
	 * @param theKey                               the key
	 * @param theName                              the name
	 * @param theVersion                           the version
	 * @param theStatus                            the status
	 * @param theStatusCategory                    the status category
	 * @param theAccessPrivilegeConfidentialObject the access privilege confidential key
	 * @param usageTypes                           the usage types
	 */
	public BBStructureHeader(S88StructureType structureType,
			HierarchyLevel level,
			S88ProcessingType processingType,
			long theKey,
			String theName,
			String theVersion,
			String theStatus,
			VersioningStatusCategory theStatusCategory,
			AccessPrivilege theAccessPrivilegeConfidentialObject,
			Set<BuildingBlockUsageType> usageTypes) {
		// The category is resolved from type, level and processing type, then the main constructor
		// is used.
		this(S88StructureCategory.getCategory(structureType, level, processingType), theKey, theName, theVersion, theStatus,
				theStatusCategory, theAccessPrivilegeConfidentialObject, usageTypes);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Set<BuildingBlockUsageType> getAllowedUsageTypes() {
		return allowedUsageTypes;
	}

	/**
	 * Creates a header for a custom Building Block from the given library entity.
	 *
	 * @param libraryEntity the library entity
	 * @return the building block structure header
	 */
	public static IBBStructureHeader createForCustomBuildingBlock(ILibraryEntity libraryEntity) {
		// Reads the library entity's fields and delegates, so both entry points build the header
		// the same way.
		HierarchyLevel hierarchyLevel = libraryEntity.getHierarchyLevel();
		long key = libraryEntity.getKey();
		BuildingBlockStatus status = libraryEntity.getStatus();
		return createForCustomBuildingBlock(hierarchyLevel, key, libraryEntity.getName(), libraryEntity.getRevision(), status,
				libraryEntity.getAccessPrivilegeConfidentialObject(), libraryEntity.getAllowedUsageTypes());
	}

	/**
	 * @param hierarchyLevel                  the hierarchy level
	 * @param key                             the key
	 * @param name                            the name
	 * @param revision                        the revision
	 * @param status                          the status
	 * @param accessPrivilegeConfidentialObject the access privilege confidential object
	 * @param usageTypes                      the usage types
	 * @return the building block structure header
	 */
	public static IBBStructureHeader createForCustomBuildingBlock(HierarchyLevel hierarchyLevel,
			long key,
			String name,
			String revision,
			BuildingBlockStatus status,
			AccessPrivilege accessPrivilegeConfidentialObject,
			Set<BuildingBlockUsageType> usageTypes) {
		// Status category and status string come from the same BuildingBlockStatus, so the two
		// forms in the header always agree.
		VersioningStatusCategory statusCategory = BuildingBlockStatus.getStatusCategoryForBuildingBlockStatus(status);
		String statusString = MESCBBUsageIdxEntry.convertBBStatusToString(status);
		// Building block headers always pass a null processing type. Only type and level
		// distinguish their category.
		return new BBStructureHeader(S88StructureType.CUSTOM_BUILDING_BLOCK, hierarchyLevel, null, key, name, revision,
				statusString, statusCategory, accessPrivilegeConfidentialObject, usageTypes);
	}

	/**
	 * Creates a header for a system Building Block from the given library entity.
	 *
	 * @param libraryEntity the library entity
	 * @return the header
	 */
	public static IBBStructureHeader createForSystemBuildingBlock(ILibraryEntity libraryEntity) {
		// Same as createForCustomBuildingBlock(ILibraryEntity) but with the system building block
		// type.
		HierarchyLevel hierarchyLevel = libraryEntity.getHierarchyLevel();
		long key = libraryEntity.getKey();
		BuildingBlockStatus status = libraryEntity.getStatus();
		return createForSystemBuildingBlock(hierarchyLevel, key, libraryEntity.getName(), libraryEntity.getRevision(), status,
				libraryEntity.getAccessPrivilegeConfidentialObject(), libraryEntity.getAllowedUsageTypes());
	}

	/**
	 * @param hierarchyLevel                  the hierarchy level
	 * @param key                             the key
	 * @param name                            the name
	 * @param revision                        the revision
	 * @param status                          the status
	 * @param accessPrivilegeConfidentialObject the access privilege confidential object
	 * @param usageTypes                      the usage types
	 * @return a new structure header for system building block
	 */
	public static IBBStructureHeader createForSystemBuildingBlock(HierarchyLevel hierarchyLevel,
			long key,
			String name,
			String revision,
			BuildingBlockStatus status,
			AccessPrivilege accessPrivilegeConfidentialObject,
			Set<BuildingBlockUsageType> usageTypes) {
		VersioningStatusCategory statusCategory = BuildingBlockStatus.getStatusCategoryForBuildingBlockStatus(status);
		String statusString = MESCBBUsageIdxEntry.convertBBStatusToString(status);
		// Identical to the custom variant except for S88StructureType.SYSTEM_BUILDING_BLOCK.
		return new BBStructureHeader(S88StructureType.SYSTEM_BUILDING_BLOCK, hierarchyLevel, null, key, name, revision,
				statusString, statusCategory, accessPrivilegeConfidentialObject, usageTypes);
	}

}
