/*
 * Declares the accessors of a binding context that ties together a process order item, a station,
 * a work center, a runtime procedure, unit procedure and phase, and an S88 equipment, each with
 * one getter and one setter. Every method here, getter or setter, is declared to return a Response
 * rather than the bound object or void.
 */
package com.talvaria.mes.services.s88.ifc.execution.equipment.generated;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

/**
 * AT <i>X_S88EquBindingContext</i>
 *
 * Interface <i>IMESGeneratedS88EquBindingContextPNuts</i>
 *
 * Interface of the nuts Java class <i>X_S88EquBindingContext</i>
 *
 */
public interface IMESGeneratedS88EquBindingContextPNuts extends IMESATObjectPNuts {

    /**
     * The getters take no argument, and their declared return type is Response, not
     * ProcessOrderItem, Station or the other bound type, so the bound object is not what the
     * signature hands back.
     */
    Response getProcessOrderItem();

    Response getStation();

    Response getWorkCenter();

    Response getRtPhase();

    Response getRtProcedure();

    Response getRtUnitProcedure();

    Response getS88Equipment();

    /**
     * The setters also return a Response, unlike the void setters of the logbook interface. Order
     * item, station and work center are passed as compatibility client classes, while phase,
     * procedure, unit procedure and equipment are passed as IMES interfaces.
     */
    Response setProcessOrderItem(ProcessOrderItem pobjProcessOrderItem);

    Response setRtPhase(IMESRtPhase pobjRtPhase);

    Response setRtProcedure(IMESRtProcedure pobjRtProcedure);

    Response setRtUnitProcedure(IMESRtUnitProcedure pobjRtUnitProcedure);

    Response setS88Equipment(IMESS88Equipment pobjS88Equipment);

    Response setStation(Station pobjStation);

    Response setWorkCenter(WorkCenter pobjWorkCenter);
}
