package com.talvaria.mes.services.s88.ifc;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatus;

import java.util.Objects;

/**
 * Simple class containing some meta-information relevant for a custom building block instance residing in a recipe.
 *
 */
public final class SourceCustomBuildingBlockInfo
{
	/** Name of the custom building block. */
	private final String name;

	/** Revision of the custom building block. */
	private final String revision;

	/** Short description of the custom building block. */
	private final String shortDescription;

	/** building block status as choice list value. */
	private final Long bbStatusValue;

	/**
	 * The time stamp of the building block in which it was derived from the related custom group (or group) residing in
	 * another recipe.
	 */
	private final Time derivedFromTimeStamp;

	/**
	 * @param theName name of the recipe
	 * @param theRevision revision of the recipe
	 * @param shortDescr the short description of the custom building block
	 * @param status status of the custom building block
	 * @param derivedFromTS the time stamp of the copied group
	 */
	public SourceCustomBuildingBlockInfo(final String theName, final String theRevision, final String shortDescr, final Long status, final Time derivedFromTS)
	{
		// Each value is stored as passed; status and time stamp may be null here.
		name = theName;
		revision = theRevision;
		shortDescription = shortDescr;
		bbStatusValue = status;
		derivedFromTimeStamp = derivedFromTS;
	}

	/**
	 * @return name of the recipe.
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * @return revision of the recipe.
	 */
	public String getRevision()
	{
		return revision;
	}

	/**
	 * @return the short description of the custom building block instance
	 */
	public String getShortDescription()
	{
		return shortDescription;
	}

	/**
	 * @return the status of the custom building block
	 */
	public BuildingBlockStatus getBBStatus()
	{
		return BuildingBlockStatus.valueOf(bbStatusValue);
	}

	/**
	 * @return the status of the custom building block as choice list value. If the value is not set in the element null
	 *         is returned here.
	 */
	public Long getBBStatusChoiceValue()
	{
		return bbStatusValue;
	}

	/**
	 * @return the time stamp of the recipe in which it was derived from the related custom group (or group) residing in
	 *         another recipe.
	 */
	public Time getDerivedFromTimeStamp()
	{
		return derivedFromTimeStamp;
	}

	@Override
	public String toString()
	{
		final StringBuilder msgBuilder = new StringBuilder();

		// For example, name "Mix" and revision "2" give "Mix[2]"; a null field prints as "null".
		msgBuilder.append(name).append("[").append(revision).append("]");

		return msgBuilder.toString();
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Hashing dereferences name and revision, so both must be non-null; a null time stamp hashes as 0.
		// Description and status are left out, matching equals.
		result = prime * result + name.hashCode();
		result = prime * result + revision.hashCode();
		// Hashes the calendar behind the time stamp, while equals compares the Time objects
		// themselves.
		result = prime * result + ((derivedFromTimeStamp == null) ? 0 : derivedFromTimeStamp.getCalendar().hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if ((obj == null) || (getClass() != obj.getClass()))
		{
			return false;
		}
		final SourceCustomBuildingBlockInfo other = (SourceCustomBuildingBlockInfo) obj;

		// Two infos are equal when source name, revision and derivation time stamp match. Short
		// description and status do not count.
		return Objects.equals(name, other.name) && Objects.equals(revision, other.revision) && Objects.equals(derivedFromTimeStamp, other.derivedFromTimeStamp);
	}
}
