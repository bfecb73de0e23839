/*
 * Resolves a phase's subreport through its phase library and caches one SubreportType per phase
 * library key. The first request for a key reads the library's subreport name, looks up the report
 * design and builds the result. Later requests return that same object, and the static map shares
 * it across instances.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.datasweep.compatibility.client.ReportDesign;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAReportDesign;
import com.talvaria.mes.commons.base.ifc.objectlock.MESObjectManagerSupport;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.batchrecord.ifc.converter.ISubreportConverter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.mesa.xml.b2MMLV0600AllExtensions.SubreportType;

public class SubreportConverter implements ISubreportConverter {

	/**
	 * Entries are never removed here. A null result for a library without a subreport name is
	 * cached too, because containsKey still finds the key.
	 */
	private static final Map<Long, SubreportType> SUBREPORT_FOR_PHASELIB_KEY = Collections.synchronizedMap(new HashMap<>());

	@Override
	public SubreportType convert(IMESRtPhase phase) {
		return convert(phase.getPhaseLib());
	}

	/**
	 * If the design lookup throws, put is never reached, so the next call for that key looks the
	 * design up again.
	 */
	public SubreportType convert(IMESPhaseLib phaseLib) {
		Long phaseLibKey = phaseLib.getKey();
		SubreportType subreportForPhase;

		if (!SUBREPORT_FOR_PHASELIB_KEY.containsKey(phaseLibKey)) {
			subreportForPhase = createSubreportForPhaseLib(phaseLib);
			SUBREPORT_FOR_PHASELIB_KEY.put(phaseLibKey, subreportForPhase);
		} else {
			subreportForPhase = SUBREPORT_FOR_PHASELIB_KEY.get(phaseLibKey);
		}

		return subreportForPhase;
	}

	/**
	 * Returns null for a null or empty name. Otherwise the two parts from splitName locate the
	 * design and are rejoined with "." as the string value.
	 */
	private SubreportType createSubreportForPhaseLib(IMESPhaseLib phaseLib) {
		String subreportName = phaseLib.getSubreportName();
		if (StringUtils.isEmpty(subreportName)) {
			return null;
		}

		String[] splitName = MESObjectManagerSupport.splitName(subreportName);
		ReportDesign subReportDesign = PCContext.getFunctions().getReportDesign(splitName[0], splitName[1]);
		if (subReportDesign == null) {
			throw new MESRuntimeException("No report design named '" + subreportName + "' found in database!");
		}

		SubreportType subreportType = SubreportType.Factory.newInstance();
		subreportType.setVariableName(MESNamedUDAReportDesign.getSubReportVariableName(subReportDesign));
		subreportType.setStringValue(MESObjectManagerSupport.concatName(splitName[0], splitName[1], "."));
		return subreportType;

	}

}
