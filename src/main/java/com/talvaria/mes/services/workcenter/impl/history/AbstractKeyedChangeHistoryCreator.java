/*
 * Base for change-history creators whose entries are IMESWkcChangeHistory rows. It passes owner,
 * property support and reference type to the common creator and only decides how a blank entry is
 * made.
 */
package com.talvaria.mes.services.workcenter.impl.history;

import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.services.commons.ifc.changehistory.AbstractMESChangeHistoryCreator;
import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryOwner;
import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryOwnerRefType;
import com.talvaria.mes.services.commons.ifc.changehistory.IPropertySupportForHistoryOwner;
import com.talvaria.mes.services.workcenter.ifc.history.IMESWkcChangeHistory;

public abstract class AbstractKeyedChangeHistoryCreator extends AbstractMESChangeHistoryCreator<IMESWkcChangeHistory>
{

	public AbstractKeyedChangeHistoryCreator(final IMESChangeHistoryOwner domObj, final IPropertySupportForHistoryOwner propSupp, final IMESChangeHistoryOwnerRefType refType)
	{
		super(domObj, propSupp, refType);
	}

	@Override
	protected IMESWkcChangeHistory createNewEntryInstance()
	{
		// The entry is created by interface through MESATObjectManager rather than by a direct
		// new, so whichever implementation the manager maps is used.
		return MESATObjectManager.createInstance(IMESWkcChangeHistory.class);
	}
}
