package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedBeanIntrospector;
import com.talvaria.mes.services.s88equipment.ifc.history.IEqmChangeHistoryEntryBean;

/**
 * Row model for change history entry beans of an equipment entity.
 *
 */
public class EqmEntityBaseChangeHistoryEntryRowModel extends EqmChangeHistoryEntryRowModel {

    /**
     * Constructor.
     * @param ebi The EBI for row model properties
     * @param changeHistoryEntryBean The change history entry bean for which to create a row model.
     */
    public EqmEntityBaseChangeHistoryEntryRowModel(final IMESExtendedBeanIntrospector ebi,
            final IEqmChangeHistoryEntryBean changeHistoryEntryBean) {
        // Adds no behaviour of its own; every row property comes from the superclass, built from
        // the given introspector and bean.
        super(ebi, changeHistoryEntryBean);
    }
}
