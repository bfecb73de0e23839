/*
 * Picks station history change types. An accessPrivilege change is logged as
 * CHANGE_ACCESSPRIVILEGE_OF_STATION. Any other attribute gets INITIALIZE_ATTRIBUTE while
 * initializing and UPDATE_ATTRIBUTE otherwise.
 */
package com.talvaria.mes.services.workcenter.impl.history;

import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryChangeType;
import com.talvaria.mes.services.workcenter.ifc.IMESStation;

public class WkcPropertySupportForStation extends AbstractKeyedPropertySupportForHistoryOwner
{

	public WkcPropertySupportForStation()
	{
		// The base constructor swaps the interface for its implementation class through
		// ObjectFactory.
		super(IMESStation.class);
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public IMESChangeHistoryChangeType getChangeTypeForUpdateAttribute(final String attributeName, final boolean initializationMode)
	{
		if ("accessPrivilege".equals(attributeName))
		{
			return EnumWkcChangeType.CHANGE_ACCESSPRIVILEGE_OF_STATION;
		}
		else
		{
			return super.getChangeTypeForUpdateAttribute(attributeName, initializationMode);
		}
	}

}
