/*
 * Declares the query builder for RtOpStation2RAS objects. Each for... method adds a condition on
 * one property and returns the filter as IMESRtOpStation2RASFilter, so calls can chain.
 * getFilteredObjects then returns the matching objects as a typed list. Which comparisons exist
 * depends on the property type: Long fields get equal, not-equal, greater-or-equal and less-than,
 * and the String field gets equal, not-equal, containing and starting-with. The byte[], Boolean
 * and object-reference fields get only equal and not-equal. Every condition method declares
 * DatasweepException, so callers must handle it while building the query, not only when reading
 * results.
 */
package com.talvaria.mes.services.s88.ifc.execution.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOpStation2RAS;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOpStation2RASFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

import java.util.List;

 
public interface IMESGeneratedRtOpStation2RASFilter extends IMESATObjectFilter
{
	/**
	 * Unlike the condition methods, this declares no DatasweepException. Its elements are typed as
	 * IMESRtOpStation2RAS, not IMESGeneratedRtOpStation2RAS.
	 */
	public List<IMESRtOpStation2RAS> getFilteredObjects();
 

	/**
	 * Returns IMESRtOpStation2RASFilter rather than this interface, so a chain such as
	 * forStationEqualTo(s).forIsDetachedEqualTo(Boolean.FALSE) keeps access to any methods that
	 * interface adds.
	 */
	public IMESRtOpStation2RASFilter forAttachmentModeLongEqualTo(Long param) throws DatasweepException;
	public IMESRtOpStation2RASFilter forAttachmentModeLongGreaterThanOrEqualTo(Long param) throws DatasweepException;
	/**
	 * GreaterThanOrEqualTo and LessThan are the only range bounds, so applying both gives a
	 * half-open interval. For example, >= 5 with < 8 covers 5, 6 and 7. For an inclusive upper end
	 * on a Long, pass the bound plus one.
	 */
	public IMESRtOpStation2RASFilter forAttachmentModeLongLessThan(Long param) throws DatasweepException;
	public IMESRtOpStation2RASFilter forAttachmentModeLongNotEqualTo(Long param) throws DatasweepException;

	/**
	 * Compares the whole byte array; contextData offers no ordering or partial match.
	 */
	public IMESRtOpStation2RASFilter forContextDataEqualTo(byte[] param) throws DatasweepException;
	public IMESRtOpStation2RASFilter forContextDataNotEqualTo(byte[] param) throws DatasweepException;

 
	/**
	 * Containing and StartingWith are the only partial matches for deviceIdentifier. No
	 * ending-with or case-insensitive form is declared.
	 */
	public IMESRtOpStation2RASFilter forDeviceIdentifierContaining(String param) throws DatasweepException;
	public IMESRtOpStation2RASFilter forDeviceIdentifierEqualTo(String param) throws DatasweepException;
	public IMESRtOpStation2RASFilter forDeviceIdentifierNotEqualTo(String param) throws DatasweepException;
	public IMESRtOpStation2RASFilter forDeviceIdentifierStartingWith(String param) throws DatasweepException;

 
	public IMESRtOpStation2RASFilter forIsDetachedEqualTo(Boolean param) throws DatasweepException;
	public IMESRtOpStation2RASFilter forIsDetachedNotEqualTo(Boolean param) throws DatasweepException;

 
	public IMESRtOpStation2RASFilter forOrderStepKeyEqualTo(Long param) throws DatasweepException;
	public IMESRtOpStation2RASFilter forOrderStepKeyGreaterThanOrEqualTo(Long param) throws DatasweepException;
	public IMESRtOpStation2RASFilter forOrderStepKeyLessThan(Long param) throws DatasweepException;
	public IMESRtOpStation2RASFilter forOrderStepKeyNotEqualTo(Long param) throws DatasweepException;

 
	/**
	 * Object references are matched by equality only, and the method takes the IMESRtOperation
	 * itself rather than a key.
	 */
	public IMESRtOpStation2RASFilter forRtOperationEqualTo(IMESRtOperation param) throws DatasweepException;
	public IMESRtOpStation2RASFilter forRtOperationNotEqualTo(IMESRtOperation param) throws DatasweepException;

 
	public IMESRtOpStation2RASFilter forStationEqualTo(Station param) throws DatasweepException;
	public IMESRtOpStation2RASFilter forStationNotEqualTo(Station param) throws DatasweepException;

 
	public IMESRtOpStation2RASFilter forWorkCenterEqualTo(WorkCenter param) throws DatasweepException;
	public IMESRtOpStation2RASFilter forWorkCenterNotEqualTo(WorkCenter param) throws DatasweepException;

}
