package com.talvaria.mes.services.s88.ifc;

import com.datasweep.compatibility.ui.Time;

/**
 * Simple class containing some meta-information relevant for a custom group instance residing in a recipe. It is build
 * out of SourceCustomBuildingBlockInfo and extended with the specific informations related to a custom group:
 * originalId and originalVersion.
 *
 */
public final class SourceGroupInfo
{
	/** Original ID and version of the custom group. */
	private final String originalElementName;

	/** information of the with which the group was derived. */
	private final SourceCustomBuildingBlockInfo sourceCustomBuildingBlockInfo;

	/**
	 * @param theName name of the custom building block/recipe
	 * @param theRevision revision of the custom building block-recipe
	 * @param shortDescr the short description of the custom building block
	 * @param status status of the custom building block
	 * @param derivedFromTS the time stamp of the copied group
	 * @param origElemName the name of the original element which was the base of this group
	 */
	public SourceGroupInfo(final String theName, final String theRevision, final String shortDescr, final Long status, final Time derivedFromTS, final String origElemName)
	{
		// Builds the shared source info first; the group adds only the original element name.
		this(new SourceCustomBuildingBlockInfo(theName, theRevision, shortDescr, status, derivedFromTS), origElemName);
	}

	/**
	 * @param sourceCBBInfo information of the with which the group was derived
	 * @param origElemName the original element name which was the base of this group
	 */
	public SourceGroupInfo(final SourceCustomBuildingBlockInfo sourceCBBInfo, final String origElemName)
	{
		// Keeps the given info by reference. This class does not override equals, so two instances
		// are equal only when they are the same object.
		sourceCustomBuildingBlockInfo = sourceCBBInfo;
		originalElementName = origElemName;
	}

	/**
	 * @return the ID and version of the original element which was the base of this group
	 */
	public String getOriginalElementName()
	{
		return originalElementName;
	}

	/**
	 * @return return just the information of the source group
	 */
	public SourceCustomBuildingBlockInfo getSourceCustomBuildingBlockInfo()
	{
		return sourceCustomBuildingBlockInfo;
	}
}
