package com.talvaria.mes.phase.eqidentification;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.List;

/**
 * This class is generated, DO NOT EDIT THIS CLASS.
 * Extend {@link MESRtPhaseDataEqIdent0210Filter} for the corresponding implementation.
 */
public abstract class MESGeneratedRtPhaseDataEqIdent0210Filter extends MESATObjectFilter
{

	private static final long serialVersionUID = 1L;

	/**
	 * A string representing the ATDefinition name of the corresponding AT Class.
	 */
	private static final String ATDEFINITION_NAME = "RS_PhDatEqIdent0210";

	/**
	 * Constructor for the given server.
	 * 
	 * @param server
	 *            The current session.
	 */
	public MESGeneratedRtPhaseDataEqIdent0210Filter(Server server)
	{
		super(server, ATDEFINITION_NAME);
	}

	/**
	 * Constructor for the server of the current context.
	 */
	public MESGeneratedRtPhaseDataEqIdent0210Filter()
	{
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	/**
	 * Gets a list of persistent instances of {@link MESRtPhaseDataEqIdent0210}, filtered by this filter.
	 * 
	 * @return A list of persistent instances of the type {@link MESRtPhaseDataEqIdent0210}.
	 */
	public List<MESRtPhaseDataEqIdent0210> getFilteredObjects()
	{
		return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseDataEqIdent0210.class);
	}


	/**
	 * Sets the filter parameter for the X_parent attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the EQUAL filter parameter X_parent.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forParentEqualTo(IMESRtPhase value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameEqualTo("X_parent", value.getKey());
	}
	
	/**
	 * Sets the filter parameter for the X_parent attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the NOT EQUAL filter parameter X_parent.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forParentNotEqualTo(IMESRtPhase value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameNotEqualTo("X_parent", value.getKey());
	}
	

	/**
	 * Sets the filter parameter for the RS_eqReqClassId attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the EQUAL filter parameter RS_eqReqClassId.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forEqReqClassIdEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameEqualTo("RS_eqReqClassId", value);
	}
	
	/**
	 * Sets the filter parameter for the RS_eqReqClassId attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the NOT EQUAL filter parameter RS_eqReqClassId.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forEqReqClassIdNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameNotEqualTo("RS_eqReqClassId", value);
	}
	
	/**
	 * Sets the filter parameter for the RS_eqReqClassId attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the CONTAIN filter parameter RS_eqReqClassId.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forEqReqClassIdContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameContaining("RS_eqReqClassId", value);
	}
	
	/**
	 * Sets the filter parameter for the RS_eqReqClassId attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the STARTS WITH filter parameter RS_eqReqClassId.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forEqReqClassIdStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameStartingWith("RS_eqReqClassId", value);
	}

	/**
	 * Sets the filter parameter for the RS_eqReqClassShortDesc attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the EQUAL filter parameter RS_eqReqClassShortDesc.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forEqReqClassShortDescEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameEqualTo("RS_eqReqClassShortDesc", value);
	}
	
	/**
	 * Sets the filter parameter for the RS_eqReqClassShortDesc attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the NOT EQUAL filter parameter RS_eqReqClassShortDesc.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forEqReqClassShortDescNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameNotEqualTo("RS_eqReqClassShortDesc", value);
	}
	
	/**
	 * Sets the filter parameter for the RS_eqReqClassShortDesc attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the CONTAIN filter parameter RS_eqReqClassShortDesc.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forEqReqClassShortDescContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameContaining("RS_eqReqClassShortDesc", value);
	}
	
	/**
	 * Sets the filter parameter for the RS_eqReqClassShortDesc attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the STARTS WITH filter parameter RS_eqReqClassShortDesc.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forEqReqClassShortDescStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameStartingWith("RS_eqReqClassShortDesc", value);
	}

	/**
	 * Sets the filter parameter for the RS_eqReqType attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the EQUAL filter parameter RS_eqReqType.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forEqReqTypeEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameEqualTo("RS_eqReqType", value);
	}
	
	/**
	 * Sets the filter parameter for the RS_eqReqType attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the NOT EQUAL filter parameter RS_eqReqType.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forEqReqTypeNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameNotEqualTo("RS_eqReqType", value);
	}
	
	/**
	 * Sets the filter parameter for the RS_eqReqType attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the CONTAIN filter parameter RS_eqReqType.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forEqReqTypeContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameContaining("RS_eqReqType", value);
	}
	
	/**
	 * Sets the filter parameter for the RS_eqReqType attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the STARTS WITH filter parameter RS_eqReqType.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forEqReqTypeStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameStartingWith("RS_eqReqType", value);
	}

	/**
	 * Sets the filter parameter for the RS_eqId attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the EQUAL filter parameter RS_eqId.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forEqIdEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameEqualTo("RS_eqId", value);
	}
	
	/**
	 * Sets the filter parameter for the RS_eqId attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the NOT EQUAL filter parameter RS_eqId.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forEqIdNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameNotEqualTo("RS_eqId", value);
	}
	
	/**
	 * Sets the filter parameter for the RS_eqId attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the CONTAIN filter parameter RS_eqId.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forEqIdContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameContaining("RS_eqId", value);
	}
	
	/**
	 * Sets the filter parameter for the RS_eqId attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the STARTS WITH filter parameter RS_eqId.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forEqIdStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameStartingWith("RS_eqId", value);
	}

	/**
	 * Sets the filter parameter for the RS_eqShortDesc attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the EQUAL filter parameter RS_eqShortDesc.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forEqShortDescEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameEqualTo("RS_eqShortDesc", value);
	}
	
	/**
	 * Sets the filter parameter for the RS_eqShortDesc attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the NOT EQUAL filter parameter RS_eqShortDesc.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forEqShortDescNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameNotEqualTo("RS_eqShortDesc", value);
	}
	
	/**
	 * Sets the filter parameter for the RS_eqShortDesc attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the CONTAIN filter parameter RS_eqShortDesc.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forEqShortDescContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameContaining("RS_eqShortDesc", value);
	}
	
	/**
	 * Sets the filter parameter for the RS_eqShortDesc attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the STARTS WITH filter parameter RS_eqShortDesc.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forEqShortDescStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameStartingWith("RS_eqShortDesc", value);
	}

	/**
	 * Sets the filter parameter for the RS_scannedEqId attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the EQUAL filter parameter RS_scannedEqId.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forScannedEqIdEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameEqualTo("RS_scannedEqId", value);
	}
	
	/**
	 * Sets the filter parameter for the RS_scannedEqId attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the NOT EQUAL filter parameter RS_scannedEqId.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forScannedEqIdNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameNotEqualTo("RS_scannedEqId", value);
	}
	
	/**
	 * Sets the filter parameter for the RS_scannedEqId attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the CONTAIN filter parameter RS_scannedEqId.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forScannedEqIdContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameContaining("RS_scannedEqId", value);
	}
	
	/**
	 * Sets the filter parameter for the RS_scannedEqId attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the STARTS WITH filter parameter RS_scannedEqId.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forScannedEqIdStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameStartingWith("RS_scannedEqId", value);
	}

	/**
	 * Sets the filter parameter for the RS_scannedEqShortDesc attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the EQUAL filter parameter RS_scannedEqShortDesc.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forScannedEqShortDescEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameEqualTo("RS_scannedEqShortDesc", value);
	}
	
	/**
	 * Sets the filter parameter for the RS_scannedEqShortDesc attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the NOT EQUAL filter parameter RS_scannedEqShortDesc.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forScannedEqShortDescNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameNotEqualTo("RS_scannedEqShortDesc", value);
	}
	
	/**
	 * Sets the filter parameter for the RS_scannedEqShortDesc attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the CONTAIN filter parameter RS_scannedEqShortDesc.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forScannedEqShortDescContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameContaining("RS_scannedEqShortDesc", value);
	}
	
	/**
	 * Sets the filter parameter for the RS_scannedEqShortDesc attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the STARTS WITH filter parameter RS_scannedEqShortDesc.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forScannedEqShortDescStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameStartingWith("RS_scannedEqShortDesc", value);
	}

	/**
	 * Sets the filter parameter for the RS_groupParentId attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the EQUAL filter parameter RS_groupParentId.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forGroupParentIdEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameEqualTo("RS_groupParentId", value);
	}
	
	/**
	 * Sets the filter parameter for the RS_groupParentId attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the NOT EQUAL filter parameter RS_groupParentId.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forGroupParentIdNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameNotEqualTo("RS_groupParentId", value);
	}
	
	/**
	 * Sets the filter parameter for the RS_groupParentId attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the CONTAIN filter parameter RS_groupParentId.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forGroupParentIdContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameContaining("RS_groupParentId", value);
	}
	
	/**
	 * Sets the filter parameter for the RS_groupParentId attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the STARTS WITH filter parameter RS_groupParentId.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forGroupParentIdStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameStartingWith("RS_groupParentId", value);
	}

	/**
	 * Sets the filter parameter for the RS_groupParentShortDesc attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the EQUAL filter parameter RS_groupParentShortDesc.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forGroupParentShortDescEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameEqualTo("RS_groupParentShortDesc", value);
	}
	
	/**
	 * Sets the filter parameter for the RS_groupParentShortDesc attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the NOT EQUAL filter parameter RS_groupParentShortDesc.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forGroupParentShortDescNotEqualTo(String value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameNotEqualTo("RS_groupParentShortDesc", value);
	}
	
	/**
	 * Sets the filter parameter for the RS_groupParentShortDesc attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the CONTAIN filter parameter RS_groupParentShortDesc.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forGroupParentShortDescContaining(String value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameContaining("RS_groupParentShortDesc", value);
	}
	
	/**
	 * Sets the filter parameter for the RS_groupParentShortDesc attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the STARTS WITH filter parameter RS_groupParentShortDesc.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forGroupParentShortDescStartingWith(String value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameStartingWith("RS_groupParentShortDesc", value);
	}

	/**
	 * Sets the filter parameter for the RS_eqReqPropVals attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the EQUAL filter parameter RS_eqReqPropVals.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forEqReqPropValsEqualTo(byte[] value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameEqualTo("RS_eqReqPropVals", value);
	}
	
	/**
	 * Sets the filter parameter for the RS_eqReqPropVals attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the NOT EQUAL filter parameter RS_eqReqPropVals.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forEqReqPropValsNotEqualTo(byte[] value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameNotEqualTo("RS_eqReqPropVals", value);
	}

	/**
	 * Sets the filter parameter for the RS_eqReqPropValsStates attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the EQUAL filter parameter RS_eqReqPropValsStates.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forEqReqPropValsStatesEqualTo(byte[] value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameEqualTo("RS_eqReqPropValsStates", value);
	}
	
	/**
	 * Sets the filter parameter for the RS_eqReqPropValsStates attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the NOT EQUAL filter parameter RS_eqReqPropValsStates.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forEqReqPropValsStatesNotEqualTo(byte[] value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameNotEqualTo("RS_eqReqPropValsStates", value);
	}

	/**
	 * Sets the filter parameter for the RS_eqIdentPropVals attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the EQUAL filter parameter RS_eqIdentPropVals.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forEqIdentPropValsEqualTo(byte[] value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameEqualTo("RS_eqIdentPropVals", value);
	}
	
	/**
	 * Sets the filter parameter for the RS_eqIdentPropVals attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the NOT EQUAL filter parameter RS_eqIdentPropVals.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forEqIdentPropValsNotEqualTo(byte[] value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameNotEqualTo("RS_eqIdentPropVals", value);
	}

	/**
	 * Sets the filter parameter for the RS_eqIdentPropValsStates attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the EQUAL filter parameter RS_eqIdentPropValsStates.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forEqIdentPropValsStatesEqualTo(byte[] value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameEqualTo("RS_eqIdentPropValsStates", value);
	}
	
	/**
	 * Sets the filter parameter for the RS_eqIdentPropValsStates attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the NOT EQUAL filter parameter RS_eqIdentPropValsStates.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forEqIdentPropValsStatesNotEqualTo(byte[] value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameNotEqualTo("RS_eqIdentPropValsStates", value);
	}

	/**
	 * Sets the filter parameter for the RS_childGridData attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the EQUAL filter parameter RS_childGridData.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forChildGridDataEqualTo(byte[] value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameEqualTo("RS_childGridData", value);
	}
	
	/**
	 * Sets the filter parameter for the RS_childGridData attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the NOT EQUAL filter parameter RS_childGridData.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forChildGridDataNotEqualTo(byte[] value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameNotEqualTo("RS_childGridData", value);
	}

	/**
	 * Sets the filter parameter for the RS_eqPropertyList attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the EQUAL filter parameter RS_eqPropertyList.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forEqPropertyListEqualTo(byte[] value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameEqualTo("RS_eqPropertyList", value);
	}
	
	/**
	 * Sets the filter parameter for the RS_eqPropertyList attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the NOT EQUAL filter parameter RS_eqPropertyList.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forEqPropertyListNotEqualTo(byte[] value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameNotEqualTo("RS_eqPropertyList", value);
	}

	/**
	 * Sets the filter parameter for the RS_eqObject attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the EQUAL filter parameter RS_eqObject.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forEqObjectEqualTo(IMESS88Equipment value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameEqualTo("RS_eqObject", value);
	}
	
	/**
	 * Sets the filter parameter for the RS_eqObject attribute and returns the filter itself.
	 * 
	 * @param value
	 *            The value for the NOT EQUAL filter parameter RS_eqObject.
	 * @return The Filter object itself. Thus, it is possible to invoke filter-setting calls consecutively (builder pattern).
	 * @throws DatasweepException .
	 */
	public MESRtPhaseDataEqIdent0210Filter forEqObjectNotEqualTo(IMESS88Equipment value) throws DatasweepException
	{
		return (MESRtPhaseDataEqIdent0210Filter) forColumnNameNotEqualTo("RS_eqObject", value);
	}
}
