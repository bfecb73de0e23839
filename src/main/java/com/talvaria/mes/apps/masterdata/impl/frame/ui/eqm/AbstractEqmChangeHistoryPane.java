/*
 * Adapts the generic change-history pane to equipment history entries. Both constructors pass the
 * same fixed key "EQMChangeHistory" to the superclass, and createRowModel wraps each entry bean in
 * an EqmChangeHistoryEntryRowModel.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractChangeHistoryEntryRowModel;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractChangeHistoryPane;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedBeanIntrospector;
import com.talvaria.mes.services.s88equipment.ifc.history.IEqmChangeHistoryEntryBean;

/**
 *
 * EquipmentChangeHistory UI class
 *
 */
public abstract class AbstractEqmChangeHistoryPane<T extends IMasterDataHolder> extends AbstractChangeHistoryPane<T, IEqmChangeHistoryEntryBean> {

	private static final long serialVersionUID = 1L;

	public AbstractEqmChangeHistoryPane(final String name, final T object, final String additionalHelpTopic) {
		super(name, object, EqmChangeHistoryEntryRowModel.class, additionalHelpTopic, "EQMChangeHistory");
	}

	/**
	 * Lets a subclass name its own row model class, but createRowModel still builds an
	 * EqmChangeHistoryEntryRowModel unless that method is overridden too.
	 */
	public AbstractEqmChangeHistoryPane(final String name, final T object, final Class rowModelClass, final String additionalHelpTopic) {
		super(name, object, rowModelClass, additionalHelpTopic, "EQMChangeHistory");
	}

	/**
	 * Returns a new row model for each entry bean, passing the introspector through unchanged.
	 */
	@Override
	protected AbstractChangeHistoryEntryRowModel createRowModel(IMESExtendedBeanIntrospector extendedBeanIntrospector, IEqmChangeHistoryEntryBean entryBean) {
		return new EqmChangeHistoryEntryRowModel(extendedBeanIntrospector, entryBean);
	}
}
