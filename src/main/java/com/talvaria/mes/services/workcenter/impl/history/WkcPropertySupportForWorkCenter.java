/*
 * Picks work-center history change types. A storageArea change is logged as
 * CHANGE_STORAGEAREA_OF_WORKCENTER, which maps to the "AssignStorageArea" choice.
 */
package com.talvaria.mes.services.workcenter.impl.history;

import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryChangeType;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenter;

public class WkcPropertySupportForWorkCenter extends AbstractKeyedPropertySupportForHistoryOwner
{

	public WkcPropertySupportForWorkCenter()
	{
		// Passing the interface lets the base resolve the registered implementation class.
		super(IMESWorkCenter.class);
	}

	/*
	 * (non-Javadoc)
	 * @see com.talvaria.mes.services.commons.ifc.changehistory.AbstractPropertySupportForHistoryOwner#getChangeTypeForUpdateAttribute(java.lang.String,
	 * boolean)
	 */
	@Override
	public IMESChangeHistoryChangeType getChangeTypeForUpdateAttribute(final String propertyName, final boolean newHistoryEntry)
	{
		// The match is exact and case-sensitive, so "storagearea" falls through to the generic
		// choice: INITIALIZE_ATTRIBUTE for a new entry, UPDATE_ATTRIBUTE otherwise.
		if ("storageArea".equals(propertyName))
		{
			return EnumWkcChangeType.CHANGE_STORAGEAREA_OF_WORKCENTER;
		}
		else
		{
			return super.getChangeTypeForUpdateAttribute(propertyName, newHistoryEntry);
		}
	}

}
