/*
 * Wraps one equipment change-history entry bean as a grid row. The constructor hands the
 * introspector and the bean to the base class, and each getter here reads its field straight from
 * that wrapped bean, with no conversion.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractChangeHistoryEntryRowModel;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedBeanIntrospector;
import com.talvaria.mes.commons.base.ifc.objects.INamedMESObject;
import com.talvaria.mes.services.s88equipment.ifc.history.IEqmChangeHistoryEntryBean;

public class EqmChangeHistoryEntryRowModel extends AbstractChangeHistoryEntryRowModel<IEqmChangeHistoryEntryBean> implements INamedMESObject
{

    /**
     * Public c'tor initializing base class.
     * 
     * @param ebi
     *            Extended bean introspector - used to access historyEntry attributes.
     * @param eqmChangeHistoryEntryBean
     *            Object to read field values from.
     */
    public EqmChangeHistoryEntryRowModel( final IMESExtendedBeanIntrospector ebi, final IEqmChangeHistoryEntryBean eqmChangeHistoryEntryBean )
    {
        super( ebi, eqmChangeHistoryEntryBean );
    }

    /**
     * Gives the base class the entry's previous value. A null from the bean is passed on
     * unchanged, because nothing here substitutes a default.
     */
    @Override
    protected String getOldValue()
    {
        return getWrappedBean().getOldValue();
    }

    @Override
    protected String getNewValue()
    {
        return getWrappedBean().getNewValue();
    }

    public String getSignatureIdentifier()
    {
        return getWrappedBean().getSignatureIdentifier();
    }

    public String getSignatureComment()
    {
        return getWrappedBean().getSignatureComment();
    }

    public String getInformation()
    {
        return getWrappedBean().getInformation();
    }

}
