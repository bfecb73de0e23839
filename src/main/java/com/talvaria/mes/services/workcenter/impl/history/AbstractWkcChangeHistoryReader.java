/*
 * Base reader for work-center and station change history in one shared table. Subclasses only pick
 * the owner reference type, and the results are WkcChangeHistoryEntryBean rows.
 */
package com.talvaria.mes.services.workcenter.impl.history;

import com.talvaria.mes.services.commons.ifc.changehistory.AbstractChangeHistoryReader;
import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryEntryBean;
import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryOwner;
import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryOwnerRefType;

import java.util.Date;
import java.util.List;

public abstract class AbstractWkcChangeHistoryReader<OwnerType extends IMESChangeHistoryOwner> extends
		AbstractChangeHistoryReader<OwnerType, WkcChangeHistoryEntryBean>
{
	public static final String TABLE_NAME = "AT_X_WkcChangeHistory";

	public AbstractWkcChangeHistoryReader(final IMESChangeHistoryOwnerRefType pRefType)
	{
		super(TABLE_NAME, pRefType);
	}

	/**
	 * {@link IMESChangeHistoryService#getChangeHistoryEntries(IMESChangeHistoryOwner, Date, Date)}
	 */
	public List<IMESChangeHistoryEntryBean> getChangeHistoryEntries(final OwnerType instance, final Date from, final Date to)
	{
		// The bean class tells the generic reader which type to map each row into.
		return getChangeHistoryEntries(instance, from, to, WkcChangeHistoryEntryBean.class);
	}
}
