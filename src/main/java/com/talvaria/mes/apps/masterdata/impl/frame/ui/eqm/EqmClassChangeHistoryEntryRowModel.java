/*
 * Row model for equipment class change-history entries; it adds nothing and only forwards the
 * introspector and bean to its parent's constructor.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedBeanIntrospector;
import com.talvaria.mes.services.s88equipment.ifc.history.IEqmChangeHistoryEntryBean;

public class EqmClassChangeHistoryEntryRowModel extends EqmChangeHistoryEntryRowModel
{

    public EqmClassChangeHistoryEntryRowModel(IMESExtendedBeanIntrospector ebi, IEqmChangeHistoryEntryBean changeHistoryEntryBean) {
        super(ebi, changeHistoryEntryBean);
    }

}
