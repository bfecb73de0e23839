package com.talvaria.mes.parameter.product.rangevalidation;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Query builder over rows of AT definition RS_ParamRangeValid0201. Each for... method adds a
 * condition on one column and returns a filter, so calls can be chained.
 */
public class MESGeneratedParamRangeValid0201Filter
	extends ATRowFilter {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Must match the name in MESGeneratedParamRangeValid0201. The two constants are separate
	 * copies and are not kept in step by the compiler.
	 */
	private static final String ATDEFINITION_NAME = "RS_ParamRangeValid0201";

	/**
	  * Creates a new Filter based on server
	  * @param server 
	  */
	public    MESGeneratedParamRangeValid0201Filter(Server server) {
		super(server, ATDEFINITION_NAME);
	}
	
	/**
	  * Creates a new Filter based on PCContext
	  */
	public MESGeneratedParamRangeValid0201Filter() {
		// The server is taken from PCContext once, when the filter is built.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}
	
	/**
	  * Creates a new Filter based on server
	  * @param server Server
	  * @param atdefname String
	  */
	protected MESGeneratedParamRangeValid0201Filter(Server server, String atdefname) {
		// Lets a subclass point the same column methods at another AT definition.
		// MESGeneratedRtParamRangeValid0201Filter passes RS_RtParRangeValid0201 here.
		super(server, atdefname);
	}

	/**
	  * getFilteredObjects
	  * @return List of MESParamRangeValid0201
	  */
	public List<MESParamRangeValid0201> getFilteredObjects() {
		// Results are built as MESParamRangeValid0201 here; the runtime filter overrides this
		// method to build MESRtParamRangeValid0201.
		return MESATObject.getFilteredMESATObjectList(this, MESParamRangeValid0201.class);
	}
	
	// RS_ReferenceValue
	/**
	  * Creates a new Filter based on referencevalue
	  * @param referencevalue MeasuredValue
	  * @return MESGeneratedParamRangeValid0201Filter Filterobject
	  * @exception DatasweepException exception 
	  */
	public MESGeneratedParamRangeValid0201Filter forReferenceValueEqualTo(
		MeasuredValue referencevalue) throws DatasweepException {
		// The cast always holds: the result is this filter, as the generated base type, so
		// runtime filters can chain too. The same holds for every for... method below.
		return (MESGeneratedParamRangeValid0201Filter) forColumnNameEqualTo("RS_ReferenceValue", referencevalue);
	}


	/**
	  * Creates a new Filter based on referencevalue
	  * @param referencevalue MeasuredValue
	  * @return MESGeneratedParamRangeValid0201Filter Filterobject
	  * @exception DatasweepException exception 
	  */
	public MESGeneratedParamRangeValid0201Filter forReferenceValueNotEqualTo(
		MeasuredValue referencevalue) throws DatasweepException {
		// Negated form of forReferenceValueEqualTo on the same column.
		return (MESGeneratedParamRangeValid0201Filter) forColumnNameNotEqualTo("RS_ReferenceValue", referencevalue);
	}
	// RS_LLLLimit
	/**
	  * Creates a new Filter based on llllimit
	  * @param llllimit MeasuredValue
	  * @return MESGeneratedParamRangeValid0201Filter Filterobject
	  * @exception DatasweepException exception 
	  */
	public MESGeneratedParamRangeValid0201Filter forLLLLimitEqualTo(
		MeasuredValue llllimit) throws DatasweepException {
		// Column names are string literals and must match the columns of the AT definition being
		// queried. The compiler does not check them.
		return (MESGeneratedParamRangeValid0201Filter) forColumnNameEqualTo("RS_LLLLimit", llllimit);
	}


	/**
	  * Creates a new Filter based on llllimit
	  * @param llllimit MeasuredValue
	  * @return MESGeneratedParamRangeValid0201Filter Filterobject
	  * @exception DatasweepException exception 
	  */
	public MESGeneratedParamRangeValid0201Filter forLLLLimitNotEqualTo(
		MeasuredValue llllimit) throws DatasweepException {
		return (MESGeneratedParamRangeValid0201Filter) forColumnNameNotEqualTo("RS_LLLLimit", llllimit);
	}
	// RS_LLLimit
	/**
	  * Creates a new Filter based on lllimit
	  * @param lllimit MeasuredValue
	  * @return MESGeneratedParamRangeValid0201Filter Filterobject
	  * @exception DatasweepException exception 
	  */
	public MESGeneratedParamRangeValid0201Filter forLLLimitEqualTo(
		MeasuredValue lllimit) throws DatasweepException {
		return (MESGeneratedParamRangeValid0201Filter) forColumnNameEqualTo("RS_LLLimit", lllimit);
	}


	/**
	  * Creates a new Filter based on lllimit
	  * @param lllimit MeasuredValue
	  * @return MESGeneratedParamRangeValid0201Filter Filterobject
	  * @exception DatasweepException exception 
	  */
	public MESGeneratedParamRangeValid0201Filter forLLLimitNotEqualTo(
		MeasuredValue lllimit) throws DatasweepException {
		return (MESGeneratedParamRangeValid0201Filter) forColumnNameNotEqualTo("RS_LLLimit", lllimit);
	}
	// RS_LLimit
	/**
	  * Creates a new Filter based on llimit
	  * @param llimit MeasuredValue
	  * @return MESGeneratedParamRangeValid0201Filter Filterobject
	  * @exception DatasweepException exception 
	  */
	public MESGeneratedParamRangeValid0201Filter forLLimitEqualTo(
		MeasuredValue llimit) throws DatasweepException {
		return (MESGeneratedParamRangeValid0201Filter) forColumnNameEqualTo("RS_LLimit", llimit);
	}


	/**
	  * Creates a new Filter based on llimit
	  * @param llimit MeasuredValue
	  * @return MESGeneratedParamRangeValid0201Filter Filterobject
	  * @exception DatasweepException exception 
	  */
	public MESGeneratedParamRangeValid0201Filter forLLimitNotEqualTo(
		MeasuredValue llimit) throws DatasweepException {
		return (MESGeneratedParamRangeValid0201Filter) forColumnNameNotEqualTo("RS_LLimit", llimit);
	}
	// RS_HLimit
	/**
	  * Creates a new Filter based on hlimit
	  * @param hlimit MeasuredValue
	  * @return MESGeneratedParamRangeValid0201Filter Filterobject
	  * @exception DatasweepException exception 
	  */
	public MESGeneratedParamRangeValid0201Filter forHLimitEqualTo(
		MeasuredValue hlimit) throws DatasweepException {
		return (MESGeneratedParamRangeValid0201Filter) forColumnNameEqualTo("RS_HLimit", hlimit);
	}


	/**
	  * Creates a new Filter based on hlimit
	  * @param hlimit MeasuredValue
	  * @return MESGeneratedParamRangeValid0201Filter Filterobject
	  * @exception DatasweepException exception 
	  */
	public MESGeneratedParamRangeValid0201Filter forHLimitNotEqualTo(
		MeasuredValue hlimit) throws DatasweepException {
		return (MESGeneratedParamRangeValid0201Filter) forColumnNameNotEqualTo("RS_HLimit", hlimit);
	}
	// RS_HHLimit
	/**
	  * Creates a new Filter based on hhlimit
	  * @param hhlimit MeasuredValue
	  * @return MESGeneratedParamRangeValid0201Filter Filterobject
	  * @exception DatasweepException exception 
	  */
	public MESGeneratedParamRangeValid0201Filter forHHLimitEqualTo(
		MeasuredValue hhlimit) throws DatasweepException {
		return (MESGeneratedParamRangeValid0201Filter) forColumnNameEqualTo("RS_HHLimit", hhlimit);
	}


	/**
	  * Creates a new Filter based on hhlimit
	  * @param hhlimit MeasuredValue
	  * @return MESGeneratedParamRangeValid0201Filter Filterobject
	  * @exception DatasweepException exception 
	  */
	public MESGeneratedParamRangeValid0201Filter forHHLimitNotEqualTo(
		MeasuredValue hhlimit) throws DatasweepException {
		return (MESGeneratedParamRangeValid0201Filter) forColumnNameNotEqualTo("RS_HHLimit", hhlimit);
	}
	// RS_HHHLimit
	/**
	  * Creates a new Filter based on hhhlimit
	  * @param hhhlimit MeasuredValue
	  * @return MESGeneratedParamRangeValid0201Filter Filterobject
	  * @exception DatasweepException exception 
	  */
	public MESGeneratedParamRangeValid0201Filter forHHHLimitEqualTo(
		MeasuredValue hhhlimit) throws DatasweepException {
		return (MESGeneratedParamRangeValid0201Filter) forColumnNameEqualTo("RS_HHHLimit", hhhlimit);
	}


	/**
	  * Creates a new Filter based on hhhlimit
	  * @param hhhlimit MeasuredValue
	  * @return MESGeneratedParamRangeValid0201Filter Filterobject
	  * @exception DatasweepException exception 
	  */
	public MESGeneratedParamRangeValid0201Filter forHHHLimitNotEqualTo(
		MeasuredValue hhhlimit) throws DatasweepException {
		return (MESGeneratedParamRangeValid0201Filter) forColumnNameNotEqualTo("RS_HHHLimit", hhhlimit);
	}
	// RS_LHType
	/**
	  * Creates a new Filter based on lhtype
	  * @param lhtype Long
	  * @return MESGeneratedParamRangeValid0201Filter Filterobject
	  * @exception DatasweepException exception 
	  */
	public MESGeneratedParamRangeValid0201Filter forLHTypeEqualTo(
		Long lhtype) throws DatasweepException {
		// Compares the raw Long code stored in RS_LHType, not a LimitType value.
		return (MESGeneratedParamRangeValid0201Filter) forColumnNameEqualTo("RS_LHType", lhtype);
	}


	/**
	  * Creates a new Filter based on lhtype
	  * @param lhtype Long
	  * @return MESGeneratedParamRangeValid0201Filter Filterobject
	  * @exception DatasweepException exception 
	  */
	public MESGeneratedParamRangeValid0201Filter forLHTypeNotEqualTo(
		Long lhtype) throws DatasweepException {
		return (MESGeneratedParamRangeValid0201Filter) forColumnNameNotEqualTo("RS_LHType", lhtype);
	}
	// RS_LLHHType
	/**
	  * Creates a new Filter based on llhhtype
	  * @param llhhtype Long
	  * @return MESGeneratedParamRangeValid0201Filter Filterobject
	  * @exception DatasweepException exception 
	  */
	public MESGeneratedParamRangeValid0201Filter forLLHHTypeEqualTo(
		Long llhhtype) throws DatasweepException {
		return (MESGeneratedParamRangeValid0201Filter) forColumnNameEqualTo("RS_LLHHType", llhhtype);
	}


	/**
	  * Creates a new Filter based on llhhtype
	  * @param llhhtype Long
	  * @return MESGeneratedParamRangeValid0201Filter Filterobject
	  * @exception DatasweepException exception 
	  */
	public MESGeneratedParamRangeValid0201Filter forLLHHTypeNotEqualTo(
		Long llhhtype) throws DatasweepException {
		return (MESGeneratedParamRangeValid0201Filter) forColumnNameNotEqualTo("RS_LLHHType", llhhtype);
	}
	// RS_LLLHHHType
	/**
	  * Creates a new Filter based on lllhhhtype
	  * @param lllhhhtype Long
	  * @return MESGeneratedParamRangeValid0201Filter Filterobject
	  * @exception DatasweepException exception 
	  */
	public MESGeneratedParamRangeValid0201Filter forLLLHHHTypeEqualTo(
		Long lllhhhtype) throws DatasweepException {
		// Same raw Long code comparison, here for RS_LLLHHHType.
		return (MESGeneratedParamRangeValid0201Filter) forColumnNameEqualTo("RS_LLLHHHType", lllhhhtype);
	}


	/**
	  * Creates a new Filter based on lllhhhtype
	  * @param lllhhhtype Long
	  * @return MESGeneratedParamRangeValid0201Filter Filterobject
	  * @exception DatasweepException exception 
	  */
	public MESGeneratedParamRangeValid0201Filter forLLLHHHTypeNotEqualTo(
		Long lllhhhtype) throws DatasweepException {
		return (MESGeneratedParamRangeValid0201Filter) forColumnNameNotEqualTo("RS_LLLHHHType", lllhhhtype);
	}
	// RS_DefaultValue
	/**
	  * Creates a new Filter based on defaultvalue
	  * @param defaultvalue MeasuredValue
	  * @return MESGeneratedParamRangeValid0201Filter Filterobject
	  * @exception DatasweepException exception 
	  */
	public MESGeneratedParamRangeValid0201Filter forDefaultValueEqualTo(
		MeasuredValue defaultvalue) throws DatasweepException {
		// RS_DefaultValue is matched as a MeasuredValue, in the same way as the limits.
		return (MESGeneratedParamRangeValid0201Filter) forColumnNameEqualTo("RS_DefaultValue", defaultvalue);
	}


	/**
	  * Creates a new Filter based on defaultvalue
	  * @param defaultvalue MeasuredValue
	  * @return MESGeneratedParamRangeValid0201Filter Filterobject
	  * @exception DatasweepException exception 
	  */
	public MESGeneratedParamRangeValid0201Filter forDefaultValueNotEqualTo(
		MeasuredValue defaultvalue) throws DatasweepException {
		return (MESGeneratedParamRangeValid0201Filter) forColumnNameNotEqualTo("RS_DefaultValue", defaultvalue);
	}
}
