package com.talvaria.mes.parameter.product.exceptiondef;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import java.util.List;

//ATDefinition RS_ParamExceptionDef0200
/**
 * MESGeneratedParamExceptionDef0200
 *
 * @see MESParamExceptionDef0200
 * @see MESGeneratedParamExceptionDef0200Filter
 * @see MESParamExceptionDef0200Filter
 */
public class MESGeneratedParamExceptionDef0200 extends BulkSaveableMESATObject
{
	/**
	 * The unqualified integration name of the At definition.
	 */
	protected static final String ATDEFINITION_NAME = "RS_ParamExceptionDef0200";
	
	/**
	 * Var method returning the name of the At definition.
	 * @return the at definition name
	 */
	public String getATDefinitionName()
	{
		// Static fields are hidden, not overridden, so callers must use this method rather than
		// the constant; a subclass returns its own definition name here.
		return ATDEFINITION_NAME;
	}
	
	/**
	 * Constructor
	 * @param id - the uid of this object
	 */
	public MESGeneratedParamExceptionDef0200(long id)
	{
		super(id);
	}

	/**
	 * Copy Constructor
	 * @param obj - MESGeneratedParamExceptionDef0200 object to copy
	 */
	public MESGeneratedParamExceptionDef0200(MESGeneratedParamExceptionDef0200 obj)
	{
		super(obj);
	}

	/**
	 * Constructor with ATRow
	 * @param obj - ATRow
	 */
	public MESGeneratedParamExceptionDef0200(ATRow obj)
	{
		super(obj);
	}

	/**
	 * Default constructor
	 */
	public MESGeneratedParamExceptionDef0200()
	{
		// nothing
	}

	
	/**
	 * Create a new ParamExceptionDef0200 Filter and set the server attribute
	 * @return The created filter
     * @param srv as a server which should be used to convert criterions to sql-code.
	 */
	public static MESParamExceptionDef0200Filter createFilter(Server srv)
	{
		// Returns the hand-written filter subclass, so its typed criterion methods are available
		// directly.
		return new MESParamExceptionDef0200Filter(srv);
	}
	
	/**
	 * Create a new ParamExceptionDef0200 Filter
	 * @return The created filter
	 */
	public static MESParamExceptionDef0200Filter createFilter()
	{
		return new MESParamExceptionDef0200Filter();
	}

	/**
	 * Get the MESParamExceptionDef0200 for this ParamExceptionDef0200Filter.
	 * @param fil - the filter to search for
	 * @return a list of MESParamExceptionDef0200
	 */
	public static List<MESParamExceptionDef0200> getFilteredObjects(MESParamExceptionDef0200Filter fil)
	{
		// Results are built as MESParamExceptionDef0200 instances, not as this generated class.
		return MESATObject.getFilteredMESATObjectList(fil, MESParamExceptionDef0200.class);
	}
		
	public String getExceptionDescr()
	{
		// The cast requires RS_ExceptionDescr to hold a String; null is returned when the column
		// is unset.
		return (String) dgtATRow.getValue("RS_ExceptionDescr");
	}
	
	public void setExceptionDescr(String exceptionDescr)
	{
		// The old value is read before the write so the change event carries both old and new
		// values.
		String oldValue = getExceptionDescr();
		dgtATRow.setValue("RS_ExceptionDescr", exceptionDescr);
		pcs.firePropertyChange("exceptionDescr", oldValue, exceptionDescr);
	}
	
	public Long getRiskAssessment()
	{
		// The cast requires RS_RiskAssessment to hold a Long; null means no risk class is set.
		return (Long) dgtATRow.getValue("RS_RiskAssessment");
	}
	
	public void setRiskAssessment(Long riskAssessment)
	{
		// The old value is read first so listeners get the value being replaced.
		Long oldValue = getRiskAssessment();
		dgtATRow.setValue("RS_RiskAssessment", riskAssessment);
		pcs.firePropertyChange("riskAssessment", oldValue, riskAssessment);
	}
		
	
}
