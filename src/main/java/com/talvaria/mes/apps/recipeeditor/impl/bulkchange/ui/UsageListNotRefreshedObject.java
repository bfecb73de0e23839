package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.ui;

import com.talvaria.mes.services.s88.ifc.bulkchange.IS88StructureHeader;

/**
 * There are objects that could not be refreshed. This class
 * helps to store the state of these objects that are to be displayed.
 */
public class UsageListNotRefreshedObject
{
	private IS88StructureHeader structureHeader;

	private String localizedObjectType;  // Object type of the object that is stored in this 'UsageListNotRefreshedObject'

	/**
	 * Constructor
	 * 
	 * @param unrefreshableObjectHeader  Referenced object that could not be refreshed
	 */
	public UsageListNotRefreshedObject(IS88StructureHeader unrefreshableObjectHeader)
	{
		this.structureHeader = unrefreshableObjectHeader;
		// The type text is computed once here, so a later change to the header's type is not
		// reflected in this row.
		localizedObjectType = UsageListUsingObject.determineLocalizedObjectType(structureHeader);
	}

	public String getObjectType()
	{
		return localizedObjectType;
	}

	/**
	 * @return The name of the referenced object that could not be refreshed
	 */
	public String getIdentifier()
	{
		return structureHeader.getName();
	}

	/**
	 * @return The version of the referenced object that could not be refreshed
	 */
	public String getVersion()
	{
		return structureHeader.getVersion();
	}

	/**
	 * @return The localized status of the referenced object that could not be refreshed
	 */
	public String getLocalizedStatus()
	{
		return structureHeader.getLocalizedStatus();
	}

	/**
	 * Used by the table model to match rows against structure descriptors.
	 */
	IS88StructureHeader getStructureHeader()
	{
		return structureHeader;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null || getClass() != obj.getClass())
		{
			return false;
		}
		UsageListNotRefreshedObject that = (UsageListNotRefreshedObject) obj;
		// Equality and hash code come only from the header, so two wrappers of equal headers are
		// one entry in the model's critical set. The header must be non-null, because the getters,
		// equals and hashCode all dereference it.
		return structureHeader.equals(that.structureHeader);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
		return structureHeader.hashCode();
	}
}
