package com.talvaria.mes.parameter.product.exceptiondef;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

//ATDefinition RS_ParamExceptionDef0200
/**
 * MESGeneratedParamExceptionDef0200Filter
 * 
 * @see MESParamExceptionDef0200
 * @see MESGeneratedParamExceptionDef0200
 */
public class MESGeneratedParamExceptionDef0200Filter extends ATRowFilter
{
	/**
	 * for class-serialization
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * The unqualified integration name of the At definition.
	 */
	private static final String ATDEFINITION_NAME = "RS_ParamExceptionDef0200";

	/**
	 * Constructor needed to get a filter by query with inheritance attribute not set to ALL.
	 * @param srv - Server object from WebClient
	 */
	public MESGeneratedParamExceptionDef0200Filter(Server srv)
	{
		// Binds the filter to the base definition RS_ParamExceptionDef0200.
		super(srv, ATDEFINITION_NAME);
	}
	
	/**
	 * Constructor needed to get a filter by query with inheritance attribute not set to ALL.
	 */
	public MESGeneratedParamExceptionDef0200Filter()
	{
		// Takes the server from PCContext, so a server context must be available when this runs.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}
	
	/**
	 * Constructor for subclass
	 * @param srv - Server object
	 * @param atDefName - sub atdefinition name
	 */
	protected MESGeneratedParamExceptionDef0200Filter(Server srv, String atDefName)
	{
		// Lets subclasses query another definition while reusing the criterion methods below;
		// their column names must exist in that definition too.
		super(srv, atDefName);
	}
	
	/**
	 * Var method returning a list of filtered MESParamExceptionDef0200
	 * @return a list of filtered MESParamExceptionDef0200
	 */
	public List<MESParamExceptionDef0200> getFilteredObjects()
	{
		// Rows are wrapped as MESParamExceptionDef0200; the runtime filter overrides this.
		return MESATObject.<MESParamExceptionDef0200>getFilteredMESATObjectList(this, MESParamExceptionDef0200.class);
	}
	
	public MESGeneratedParamExceptionDef0200Filter forExceptionDescrEqualTo(String exceptionDescr) throws DatasweepException 
	{
		// Matches the RS_ExceptionDescr column; the other description criteria below use the same
		// column.
		return (MESGeneratedParamExceptionDef0200Filter)forColumnNameEqualTo("RS_ExceptionDescr", exceptionDescr);
	}
		
	public MESGeneratedParamExceptionDef0200Filter forExceptionDescrNotEqualTo(String exceptionDescr) throws DatasweepException 
	{
		return (MESGeneratedParamExceptionDef0200Filter)forColumnNameNotEqualTo("RS_ExceptionDescr", exceptionDescr);
	}
		
	public MESGeneratedParamExceptionDef0200Filter forExceptionDescrContaining(String exceptionDescr) throws DatasweepException
	{
		return (MESGeneratedParamExceptionDef0200Filter)forColumnNameContaining("RS_ExceptionDescr", exceptionDescr);
	}
		
	public MESGeneratedParamExceptionDef0200Filter forExceptionDescrStartingWith(String exceptionDescr) throws DatasweepException
	{
		return (MESGeneratedParamExceptionDef0200Filter)forColumnNameStartingWith("RS_ExceptionDescr", exceptionDescr);
	}
					
	/**
	 * Compares RS_RiskAssessment as a Long, the same type the getter returns.
	 */
	public MESGeneratedParamExceptionDef0200Filter forRiskAssessmentEqualTo(Long riskAssessment) throws DatasweepException 
	{
		return (MESGeneratedParamExceptionDef0200Filter)forColumnNameEqualTo("RS_RiskAssessment", riskAssessment);
	}
		
	public MESGeneratedParamExceptionDef0200Filter forRiskAssessmentNotEqualTo(Long riskAssessment) throws DatasweepException 
	{
		return (MESGeneratedParamExceptionDef0200Filter)forColumnNameNotEqualTo("RS_RiskAssessment", riskAssessment);
	}
		
						
}
