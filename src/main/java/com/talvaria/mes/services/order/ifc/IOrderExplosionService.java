/*
 * Declares order explosion for a ProcessOrderItem: running it with or without an
 * IOrderExplListener, undoing it, and calculating the order's scaling factor as a MeasuredValue.
 * Running and undoing declare DatasweepException and MESException, while the scaling calculation
 * declares only MESException.
 */
package com.talvaria.mes.services.order.ifc;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.services.order.ifc.explinfo.IOrderExplListener;

public interface IOrderExplosionService extends IMESService {

    void executeExplosion(ProcessOrderItem orderItem, IOrderExplListener listener) throws DatasweepException, MESException;

    void executeExplosion(ProcessOrderItem orderItem) throws DatasweepException, MESException;

    void undoExplosion(ProcessOrderItem orderItem) throws DatasweepException, MESException;

    MeasuredValue calculateOrderScalingFactor(ProcessOrderItem order) throws MESException;
}
