package com.talvaria.mes.services.s88.ifc;

import java.util.Collection;

/**
 * Default implementation of the interface {@link IS88StructureDescriptor}.
 */
public final class S88StructureDescriptor implements IS88StructureDescriptor
{
	/** The used structure type. */
	private final S88StructureType structureType;

	/** The root hierarchy level of the structure. */
	private final HierarchyLevel hierarchyLevel;

	/** The key of the used structure. */
	private final long key;

	/**
	 * @param theStructureType the structure type
	 * @param theHierarchyLevel hierarchy level of the structure
	 * @param theKey the structure key
	 */
	public S88StructureDescriptor(final S88StructureType theStructureType, final HierarchyLevel theHierarchyLevel, final long theKey)
	{
		// Stored as given without checks. hashCode later dereferences the type and level, so both
		// must be non-null.
		structureType = theStructureType;
		hierarchyLevel = theHierarchyLevel;
		key = theKey;
	}

	/**
	 * Create S88 structure descriptor with key and type on recipe level.
	 *
	 * @param theStructureType the structure type
	 * @param theKey the structure key
	 */
	public S88StructureDescriptor(final S88StructureType theStructureType, final long theKey)
	{
		// Defaults the root level to RECIPE.
		this(theStructureType, HierarchyLevel.RECIPE, theKey);
	}

	/**
	 * Copy constructor
	 *
	 * @param theDescriptorToCopy descriptor to copy
	 */
	public S88StructureDescriptor(final IS88StructureDescriptor theDescriptorToCopy)
	{
		this(theDescriptorToCopy.getStructureType(), theDescriptorToCopy.getRootLevel(), theDescriptorToCopy.getKey());
	}

	/*
	 * (non-Javadoc)
	 * @see com.talvaria.mes.services.s88.ifc.IS88StructureDescriptor#getStructureType()
	 */
	@Override
	public S88StructureType getStructureType()
	{
		return structureType;
	}

	/*
	 * (non-Javadoc)
	 * @see com.talvaria.mes.services.s88.ifc.IS88StructureDescriptor#getRootLevel()
	 */
	@Override
	public HierarchyLevel getRootLevel()
	{
		return hierarchyLevel;
	}

	/*
	 * (non-Javadoc)
	 * @see com.talvaria.mes.services.s88.ifc.IS88StructureDescriptor#getKey()
	 */
	@Override
	public long getKey()
	{
		return key;
	}

	/*
	 * (non-Javadoc)
	 * @see com.talvaria.mes.services.s88.ifc.IS88StructureDescriptor#getNormalizedDescriptor()
	 */
	@Override
	public S88StructureDescriptor getNormalizedDescriptor()
	{
		return this;
	}

	/*
	 * (non-Javadoc)
	 * @see com.talvaria.mes.services.s88.ifc.IS88StructureDescriptor#describesSameStructure(com.talvaria.mes.services.s88.ifc.IS88StructureDescriptor)
	 */
	@Override
	public boolean describesSameStructure(final IS88StructureDescriptor theOtherDescriptor)
	{
		// Type and level are enums compared by identity, and the key is compared numerically. Any
		// implementation of the interface can match.
		return (getStructureType() == theOtherDescriptor.getStructureType()) && (getRootLevel() == theOtherDescriptor.getRootLevel())
				&& (getKey() == theOtherDescriptor.getKey());
	}

	@Override
	public boolean equals(final Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		// Requires the exact same class, so equality holds only between two S88StructureDescriptor
		// instances, never with another implementation.
		if ((obj == null) || (getClass() != obj.getClass()))
		{
			return false;
		}
		final S88StructureDescriptor other = (S88StructureDescriptor) obj;
		return describesSameStructure(other);
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + hierarchyLevel.hashCode();
		result = prime * result + structureType.hashCode();
		// Folds the 64-bit key into an int; for example, 0x100000002 gives 1 XOR 2 = 3.
		result = prime * result + (int) (key ^ (key >>> 32));
		return result;
	}

	@Override
	public String toString()
	{
		final StringBuilder msgBuilder = new StringBuilder();

		msgBuilder.append("type=").append(structureType);
		// The level is printed only for custom building blocks, for example
		// "type=customBuildingBlock/level=…/key=42".
		if (structureType == S88StructureType.CUSTOM_BUILDING_BLOCK)
		{
			msgBuilder.append("/level=").append(hierarchyLevel);
		}

		msgBuilder.append("/key=").append(key);

		return msgBuilder.toString();
	}

	/**
	 * Check if there is a descriptor in the given list of descriptors that describes the same S88 structure as the given descriptor.
	 *
	 * @param theDescrToLookup the descriptor to lookup.
	 * @param theOtherDescriptorList the list of descriptors to search
	 * @return <code>true</code> if a descriptor that describes the same S88 structure as the given descriptor was found within the given list.
	 */
	public static boolean describesSameStructureAsDescriptorInCollection(final IS88StructureDescriptor theDescrToLookup,
			final Collection<? extends IS88StructureDescriptor> theOtherDescriptorList)
	{
		boolean result = false;

		// Stops at the first match; an empty collection yields false.
		for (final IS88StructureDescriptor nextOtherDescriptor : theOtherDescriptorList)
		{
			if (theDescrToLookup.describesSameStructure(nextOtherDescriptor))
			{
				result = true;
				break;
			}
		}

		return result;
	}
}
