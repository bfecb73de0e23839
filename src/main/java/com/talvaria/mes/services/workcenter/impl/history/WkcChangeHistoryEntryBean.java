/*
 * Row bean for the change-history table, filled by the change-history reader. It tells the common
 * bean base which choice list holds change types and which value marks attribute initialization.
 */
package com.talvaria.mes.services.workcenter.impl.history;

import com.talvaria.mes.commons.base.ifc.fastbeanreader.annotations.Table;
import com.talvaria.mes.services.commons.ifc.changehistory.AbstractChangeHistoryEntryBean;
import com.talvaria.mes.services.workcenter.ifc.history.IWkcChangeHistoryEntryBean;

@Table(name = AbstractWkcChangeHistoryReader.TABLE_NAME)
public class WkcChangeHistoryEntryBean extends AbstractChangeHistoryEntryBean implements IWkcChangeHistoryEntryBean
{

	/**
	 * Computed once when the class is initialized, so the choice-list lookup through
	 * EnumWkcChangeType must be possible at that point.
	 */
	private static final Long INIT_ATTRIBUTE_VALUE = EnumWkcChangeType.INITIALIZE_ATTRIBUTE.getChoiceElement().getValue();


	public WkcChangeHistoryEntryBean()
	{
		super(EnumWkcChangeType.CHOICE_LIST, INIT_ATTRIBUTE_VALUE);
	}
}
