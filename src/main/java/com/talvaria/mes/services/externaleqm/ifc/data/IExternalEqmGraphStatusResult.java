package com.talvaria.mes.services.externaleqm.ifc.data;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESObject;

/**
 * 
 * represents a graph status for an external equipment management system.
 * 
 *
 */
public interface IExternalEqmGraphStatusResult extends IMESObject{

    String getGraphStatus();

    Time getExpiryDate();

    /**
     * Setters return this type so calls can be chained. This is the result of
     * IExternalEqmShowGraphStatusResponse.
     */
    IExternalEqmGraphStatusResult setGraphStatus(String graphStatus);

    IExternalEqmGraphStatusResult setExpiryDate(Time expiryDate);

}
