/*
 * Declares query conditions on runtime station records, one group per stored property. Each for...
 * method returns IMESRtStationFilter so conditions can be chained, and each may throw
 * DatasweepException. getFilteredObjects returns the matching records as a list of IMESRtStation.
 */
package com.talvaria.mes.services.s88.ifc.execution.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Station;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtStation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtStationFilter;

import java.util.List;

public interface IMESGeneratedRtStationFilter extends IMESATObjectFilter {

	public List<IMESRtStation> getFilteredObjects();
	/**
	 * The device identifier gets text tests, Containing and StartingWith, plus exact equal and
	 * not-equal.
	 */
	public IMESRtStationFilter forDeviceIdentifierContaining(
		String deviceIdentifier
		) throws DatasweepException;
	
	public IMESRtStationFilter forDeviceIdentifierEqualTo(
		String deviceIdentifier
		) throws DatasweepException;
	
	public IMESRtStationFilter forDeviceIdentifierNotEqualTo(
		String deviceIdentifier
		) throws DatasweepException;
	
	public IMESRtStationFilter forDeviceIdentifierStartingWith(
		String deviceIdentifier
		) throws DatasweepException;
	
	/**
	 * The Station link supports equality tests only.
	 */
	public IMESRtStationFilter forStationEqualTo(
		Station station
		) throws DatasweepException;
	
	public IMESRtStationFilter forStationNotEqualTo(
		Station station
		) throws DatasweepException;
	
	/**
	 * Both Long properties get the same four comparisons. There is no less-than-or-equal, so
	 * values at most 1 are selected with LessThan(2).
	 */
	public IMESRtStationFilter forUnInterruptibleRtOpEqualTo(
		Long unInterruptibleRtOp
		) throws DatasweepException;
	
	public IMESRtStationFilter forUnInterruptibleRtOpGreaterThanOrEqualTo(
		Long unInterruptibleRtOp
		) throws DatasweepException;
	
	public IMESRtStationFilter forUnInterruptibleRtOpLessThan(
		Long unInterruptibleRtOp
		) throws DatasweepException;
	
	public IMESRtStationFilter forUnInterruptibleRtOpNotEqualTo(
		Long unInterruptibleRtOp
		) throws DatasweepException;
	
	public IMESRtStationFilter forUnInterruptibleRtUpEqualTo(
		Long unInterruptibleRtUp
		) throws DatasweepException;
	
	public IMESRtStationFilter forUnInterruptibleRtUpGreaterThanOrEqualTo(
		Long unInterruptibleRtUp
		) throws DatasweepException;
	
	public IMESRtStationFilter forUnInterruptibleRtUpLessThan(
		Long unInterruptibleRtUp
		) throws DatasweepException;
	
	public IMESRtStationFilter forUnInterruptibleRtUpNotEqualTo(
		Long unInterruptibleRtUp
		) throws DatasweepException;
	
}
