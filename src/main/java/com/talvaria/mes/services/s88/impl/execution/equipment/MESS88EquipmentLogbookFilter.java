package com.talvaria.mes.services.s88.impl.execution.equipment;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.FilterWithSortingHelper;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESS88EquipmentLogbookFilter;
import com.talvaria.mes.services.s88.impl.execution.equipment.generated.MESGeneratedS88EquipmentLogbookFilter;

/**
 * This is a non generated filter class for objects of type <strong>MESS88EquipmentLogbook</strong>.
 * It provides essentially the same filter functionality as the automatically generated base class <a
 * href="MESGeneratedS88EquipmentLogbookFilter.html"><strong>MESGeneratedS88EquipmentLogbookFilter
 * </strong></a>. Please have a look at this generated class in order to get more details.<br>
 *
 */
public class MESS88EquipmentLogbookFilter extends MESGeneratedS88EquipmentLogbookFilter implements
        IMESS88EquipmentLogbookFilter
{
    /**
     * Fixed serial version. Changing it makes previously serialized filters unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * This is the constructor initializing the inherited generated filter over the DG Objects.
     *
     * @param server The server in whose name space the filter has to be executed
     */
    public MESS88EquipmentLogbookFilter(Server server)
    {
        // The filter runs in this server's name space.
        super(server);
    }


    /**
     * Default Constructor.<br>
     *
     */
    public MESS88EquipmentLogbookFilter()
    {
    }


    /**
     * Sorting by creation time goes through the shared helper. The order value is passed on
     * unchanged, and the helper defines what it means.
     */
    @Override
    public void addOrderByCreationTime(short order)
    {
        FilterWithSortingHelper.addOrderByCreationTime(this, order);
    }

}
