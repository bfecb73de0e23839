/*
 * Declares conversion of either a runtime phase or a library phase into a B2MML SubreportType; the
 * argument's compile-time type picks the overload.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;

import org.mesa.xml.b2MMLV0600AllExtensions.SubreportType;

public interface ISubreportConverter extends IDataConverter
{

    SubreportType convert(IMESRtPhase rtPhase);

    SubreportType convert(IMESPhaseLib libPhase);

}
