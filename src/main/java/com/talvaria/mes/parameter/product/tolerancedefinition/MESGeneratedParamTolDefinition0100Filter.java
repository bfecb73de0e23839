package com.talvaria.mes.parameter.product.tolerancedefinition;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * MESGeneratedParamTolDefinition0100Filter : Filter for objects of AT RS_ParamTolDefinition0100
 */
public abstract class MESGeneratedParamTolDefinition0100Filter extends MESATObjectFilter {
	
    private static final long serialVersionUID = 1L;
	/**
	 * This field is private, so subclass filters pass their own definition name through the
	 * protected constructor.
	 */
	private static final java.lang.String ATDEFINITION_NAME = "RS_ParamTolDefinition0100";


	public MESGeneratedParamTolDefinition0100Filter (Server server) {
		super(server,ATDEFINITION_NAME);
	}
	
	public MESGeneratedParamTolDefinition0100Filter () {
		// Takes the server from PCContext at construction time.
		super(PCContext.getServerImpl(),ATDEFINITION_NAME);
	}
	
	/**
	 * Lets subclass filters query another AT definition while reusing every column filter declared
	 * here.
	 */
	protected MESGeneratedParamTolDefinition0100Filter (Server server, java.lang.String atDefinitionName) {
		super(server,atDefinitionName);
	}

	/**
	 *  Returns list of AT instances filtered with this filter.
	 *
	 *  @return list of AT instances matching this filter.
	 */
	public List<MESParamTolDefinition0100> getFilteredObjects() {
		// The list is built with MESParamTolDefinition0100.class here; the runtime filter overrides
		// this method to build MESRtParamTolDefinition0100. The unchecked warning comes from that
		// generic list.
		@SuppressWarnings("unchecked")
		List<MESParamTolDefinition0100> result = MESATObject.getFilteredMESATObjectList(this, MESParamTolDefinition0100.class);
		return result;
	}
	/**
	 * Adds equal-filter for column Planned Value (RS_plannedValue).
	 * 
	 * @param value   the filtered-for value.
	 * @return this filter instance.
   * @throws DatasweepException 
	 */
	public MESGeneratedParamTolDefinition0100Filter forPlannedValueEqualTo(MeasuredValue value) throws DatasweepException {
		// Casts the result of forColumnNameEqualTo (this filter) to the generated base type so
		// that calls can be chained.
		return (MESGeneratedParamTolDefinition0100Filter) forColumnNameEqualTo("RS_plannedValue", value);
	}		
	/**
	 * Adds not-equal-filter for column Planned Value (RS_plannedValue).
	 * 
	 * @param value   the filtered-for value.
	 * @return this filter instance.
   * @throws DatasweepException 
	 */
	public MESGeneratedParamTolDefinition0100Filter forPlannedValueNotEqualTo(MeasuredValue value) throws DatasweepException {
		// This is the not-equal counterpart of forPlannedValueEqualTo for the same column.
		return (MESGeneratedParamTolDefinition0100Filter) forColumnNameNotEqualTo("RS_plannedValue", value);
	}		
	/**
	 * Adds equal-filter for column Low Tolerance (RS_lowTolerance).
	 * 
	 * @param value   the filtered-for value.
	 * @return this filter instance.
   * @throws DatasweepException 
	 */
	public MESGeneratedParamTolDefinition0100Filter forLowToleranceEqualTo(MeasuredValue value) throws DatasweepException {
		return (MESGeneratedParamTolDefinition0100Filter) forColumnNameEqualTo("RS_lowTolerance", value);
	}		
	/**
	 * Adds not-equal-filter for column Low Tolerance (RS_lowTolerance).
	 * 
	 * @param value   the filtered-for value.
	 * @return this filter instance.
   * @throws DatasweepException 
	 */
	public MESGeneratedParamTolDefinition0100Filter forLowToleranceNotEqualTo(MeasuredValue value) throws DatasweepException {
		return (MESGeneratedParamTolDefinition0100Filter) forColumnNameNotEqualTo("RS_lowTolerance", value);
	}		
	/**
	 * Adds equal-filter for column High Tolerance (RS_highTolerance).
	 * 
	 * @param value   the filtered-for value.
	 * @return this filter instance.
   * @throws DatasweepException 
	 */
	public MESGeneratedParamTolDefinition0100Filter forHighToleranceEqualTo(MeasuredValue value) throws DatasweepException {
		return (MESGeneratedParamTolDefinition0100Filter) forColumnNameEqualTo("RS_highTolerance", value);
	}		
	/**
	 * Adds not-equal-filter for column High Tolerance (RS_highTolerance).
	 * 
	 * @param value   the filtered-for value.
	 * @return this filter instance.
   * @throws DatasweepException 
	 */
	public MESGeneratedParamTolDefinition0100Filter forHighToleranceNotEqualTo(MeasuredValue value) throws DatasweepException {
		return (MESGeneratedParamTolDefinition0100Filter) forColumnNameNotEqualTo("RS_highTolerance", value);
	}		
}
