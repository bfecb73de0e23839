/*
 * Builds query criteria for runtime phase output rows of the RS_PhOutEqAISetOPCVals0100
 * definition, the same definition the output object reads its columns from. Conditions on the
 * parent phase key, the serialized output values or the all-set-successful flag are chained
 * through the inherited forColumnName... calls. getFilteredObjects then returns the matching rows
 * as MESRtPhaseOutputEqAISetOPCVals0100 objects.
 */
package com.talvaria.mes.phase.eqaisetopcvalues;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

public abstract class MESGeneratedRtPhaseOutputEqAISetOPCVals0100Filter extends MESATObjectFilter
{
	private static final long serialVersionUID = 1L;

	/**
	 * Must stay the same as the definition name in the output class, because both read the same
	 * columns.
	 */
	private static final String ATDEFINITION_NAME = "RS_PhOutEqAISetOPCVals0100";
	
	public MESGeneratedRtPhaseOutputEqAISetOPCVals0100Filter(Server server) {
		super(server, ATDEFINITION_NAME);
	}
	public MESGeneratedRtPhaseOutputEqAISetOPCVals0100Filter() {
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}
	
	public List<MESRtPhaseOutputEqAISetOPCVals0100> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseOutputEqAISetOPCVals0100.class);
	}
	
	/**
	 * Matches on the phase key in X_parent. A null phase throws NullPointerException at getKey().
	 */
	public MESRtPhaseOutputEqAISetOPCVals0100Filter forParentEqualTo(IMESRtPhase value) throws DatasweepException {
		return (MESRtPhaseOutputEqAISetOPCVals0100Filter)forColumnNameEqualTo("X_parent", value.getKey());
	}
	public MESRtPhaseOutputEqAISetOPCVals0100Filter forParentNotEqualTo(IMESRtPhase value) throws DatasweepException {
		return (MESRtPhaseOutputEqAISetOPCVals0100Filter)forColumnNameNotEqualTo("X_parent", value.getKey());
	}
	/**
	 * The byte array is passed on unchanged, and only equal and not equal are offered for it.
	 */
	public MESRtPhaseOutputEqAISetOPCVals0100Filter forOutputValuesSerializEqualTo(byte[] value) throws DatasweepException {
		return (MESRtPhaseOutputEqAISetOPCVals0100Filter)forColumnNameEqualTo("RS_outputValuesSerializ", value);
	}
	public MESRtPhaseOutputEqAISetOPCVals0100Filter forOutputValuesSerializNotEqualTo(byte[] value) throws DatasweepException {
		return (MESRtPhaseOutputEqAISetOPCVals0100Filter)forColumnNameNotEqualTo("RS_outputValuesSerializ", value);
	}
	
	public MESRtPhaseOutputEqAISetOPCVals0100Filter forAllSetSuccessfulEqualTo(Boolean value) throws DatasweepException {
		return (MESRtPhaseOutputEqAISetOPCVals0100Filter)forColumnNameEqualTo("RS_allSetSuccessful", value);
	}
	public MESRtPhaseOutputEqAISetOPCVals0100Filter forAllSetSuccessfulNotEqualTo(Boolean value) throws DatasweepException {
		return (MESRtPhaseOutputEqAISetOPCVals0100Filter)forColumnNameNotEqualTo("RS_allSetSuccessful", value);
	}
}
