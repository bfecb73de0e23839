/*
 * Shows the change history of an equipment status graph in an editor pane. The constructor gives
 * the base pane the status-graph row model class, and the pane then depends on three overrides.
 * The reader is the shared singleton registered for the status-graph history reader interface. The
 * history owner is the object held by the edited data holder. Each entry bean is wrapped in the
 * same status-graph row model type that the constructor registers.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm;

import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentStatusGraphDataHolder;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.AbstractChangeHistoryEntryRowModel;
import com.talvaria.mes.apps.masterdata.impl.frame.ui.eqm.statusgraph.EqmStatusGraphChangeHistoryEntryRowModel;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedBeanIntrospector;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryOwner;
import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryReader;
import com.talvaria.mes.services.s88equipment.ifc.history.IEqmChangeHistoryEntryBean;
import com.talvaria.mes.services.s88equipment.ifc.history.IS88StatusGraphChangeHistoryReader;

public class EqmChangeHistoryStatusGraphPane extends AbstractEqmChangeHistoryPane<IEquipmentStatusGraphDataHolder>
{

    private static final long serialVersionUID = 1L;

    /**
     * Public c'tor.
     * 
     * @param identifier
     *            Panel identifier.
     * @param equipmentObject
     *            Equipment object that is being worked on.
     * @param helpId
     *            Help identifier.
     */
    public EqmChangeHistoryStatusGraphPane( final String identifier, final IEquipmentStatusGraphDataHolder equipmentObject, final String helpId )
    {
        super( identifier, equipmentObject, EqmStatusGraphChangeHistoryEntryRowModel.class, helpId );
    }

    @Override
    protected IMESChangeHistoryReader getReader()
    {
        // The factory lookup is keyed by the status-graph reader interface. The cast to the
        // general reader type therefore holds only if that registered singleton also implements
        // it.
        return (IMESChangeHistoryReader) ObjectFactory.getInstance().getSingletonInstance( IS88StatusGraphChangeHistoryReader.class );
    }

    @Override
    protected IMESChangeHistoryOwner getHistoryOwner()
    {
        return objectToEdit.getObject();
    }

    @Override
    protected AbstractChangeHistoryEntryRowModel createRowModel( final IMESExtendedBeanIntrospector ebi, final IEqmChangeHistoryEntryBean changeHistoryEntryBean )
    {
        return new EqmStatusGraphChangeHistoryEntryRowModel( ebi, changeHistoryEntryBean );
    }
}
