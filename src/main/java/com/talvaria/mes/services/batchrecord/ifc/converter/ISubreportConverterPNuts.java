/*
 * Offers the same two phase conversions as ISubreportConverter, but each returns a Response
 * instead of a SubreportType, under IDataConverterPNuts.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;

public interface ISubreportConverterPNuts extends IDataConverterPNuts
{

    Response convert(IMESRtPhase rtPhase);

    Response convert(IMESPhaseLib libPhase);

}
