package com.talvaria.mes.services.wip.ifc.dcs;

import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.dcs.ifc.data.IBatchInformationParameter;
import com.talvaria.mes.dcs.ifc.data.IDCSResponse;
import com.talvaria.mes.dcs.ifc.data.IExtendedBatchInformationResult;

import java.util.Map;

/**
 * Unlike the consume and produce services, the only method here declares no checked exception, and
 * it takes no sender or control recipe key.
 */
public interface IDCSInformationService extends IMESService {

    /**
     * Gets the batch information.
     *
     * @param parameter
     *            the parameter
     * @param otherInformations
     *            map with other informations
     * @return the response with the batch information
     */
    IDCSResponse<IExtendedBatchInformationResult> getBatchInformation(IBatchInformationParameter parameter,
            Map<String, Object> otherInformations);
}
