package com.talvaria.mes.services.wip.ifc.dcs;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.dcs.ifc.data.IBatchInformationParameter;

import java.util.Map;

/**
 * PNuts version for wrapper
 */
public interface IDCSInformationServicePNuts extends IMESServicePNuts {

    /**
     * Gets the batch information.
     *
     * @param parameter
     *            the parameter
     * @param otherInformations
     *            map with other informations
     * @return the response
     */
    Response getBatchInformation(IBatchInformationParameter parameter, Map otherInformations);
}
