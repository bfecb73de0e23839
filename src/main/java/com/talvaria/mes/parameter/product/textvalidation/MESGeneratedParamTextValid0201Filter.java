/*
 * Builds queries on the RS_ParamTextValid0201 rows, bound to a Server given by the caller or taken
 * from PCContext. The condition methods pass a column name and value to the inherited ATRowFilter
 * tests and can be chained, since each returns the filter itself. getFilteredObjects then runs the
 * query and builds MESParamTextValid0201 objects from the matches. The protected constructor lets
 * subclasses reuse all of this on another definition name.
 */
package com.talvaria.mes.parameter.product.textvalidation;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Query builder over RS_ParamTextValid0201 rows. Each condition method adds a test on one column
 * and returns this filter as the generated base type.
 */
public class MESGeneratedParamTextValid0201Filter extends ATRowFilter
{
	private static final long serialVersionUID = 1L;
	/**
	 * Must equal the name used by MESGeneratedParamTextValid0201, or the filter would query a
	 * different table than the objects it builds.
	 */
	private static final String ATDEFINITION_NAME = "RS_ParamTextValid0201";

	public MESGeneratedParamTextValid0201Filter(final Server server)
	{
		super(server, ATDEFINITION_NAME);
	}
    
	public MESGeneratedParamTextValid0201Filter()
	{
		// With no server given, the one from PCContext is used, so this constructor depends on
		// that context being available.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	/**
	 * Lets a subclass aim the same column tests at a different definition that has the same column
	 * names.
	 */
	protected MESGeneratedParamTextValid0201Filter(final Server server, final String atDefinitionName)
	{
		super(server, atDefinitionName);
	}

	@SuppressWarnings("unchecked")
	public List<MESParamTextValid0201> getFilteredObjects()
	{
		// Rows are built as MESParamTextValid0201; the runtime filter overrides this method to
		// build MESRtParamTextValid0201.
		return MESATObject.getFilteredMESATObjectList(this, MESParamTextValid0201.class);
	}

	public MESGeneratedParamTextValid0201Filter forReferenceValueEqualTo(final String value)
	  throws DatasweepException 
	{
	    // The cast always holds: the result is this filter, as the generated base type, so
	    // runtime filters can chain too.
	    return (MESGeneratedParamTextValid0201Filter) forColumnNameEqualTo("RS_ReferenceValue", value);
	}
	
	/**
	 * Each condition method adds a test on one column, and a DatasweepException from the base test
	 * reaches the caller.
	 */
	public MESGeneratedParamTextValid0201Filter forReferenceValueNotEqualTo(final String value)
	throws DatasweepException 
	{
	    return (MESGeneratedParamTextValid0201Filter) forColumnNameNotEqualTo("RS_ReferenceValue", value);
	}
	
	/**
	 * Tests whether the column holds the value anywhere in its text; the StartingWith variant
	 * below tests only at its start.
	 */
	public MESGeneratedParamTextValid0201Filter forReferenceValueContaining(final String value)
		throws DatasweepException 
	{
	    return (MESGeneratedParamTextValid0201Filter) forColumnNameContaining("RS_ReferenceValue", value);
	}

	public MESGeneratedParamTextValid0201Filter forReferenceValueStartingWith(final String value)
	throws DatasweepException 
	{
		return (MESGeneratedParamTextValid0201Filter) forColumnNameStartingWith("RS_ReferenceValue", value);
	}
    
	/**
	 * Same four tests as for RS_ReferenceValue, here on RS_DefaultValue.
	 */
	public MESGeneratedParamTextValid0201Filter forDefaultValueEqualTo(final String value)
	  throws DatasweepException 
	{
	    return (MESGeneratedParamTextValid0201Filter) forColumnNameEqualTo("RS_DefaultValue", value);
	}
	
	public MESGeneratedParamTextValid0201Filter forDefaultValueNotEqualTo(final String value)
	throws DatasweepException 
	{
	    return (MESGeneratedParamTextValid0201Filter) forColumnNameNotEqualTo("RS_DefaultValue", value);
	}
	
	public MESGeneratedParamTextValid0201Filter forDefaultValueContaining(final String value)
		throws DatasweepException 
	{
	    return (MESGeneratedParamTextValid0201Filter) forColumnNameContaining("RS_DefaultValue", value);
	}

	public MESGeneratedParamTextValid0201Filter forDefaultValueStartingWith(final String value)
	throws DatasweepException 
	{
		return (MESGeneratedParamTextValid0201Filter) forColumnNameStartingWith("RS_DefaultValue", value);
	}
    
	/**
	 * The Boolean column gets only equal and not-equal tests; the Boolean is passed to the base
	 * test as given.
	 */
	public MESGeneratedParamTextValid0201Filter forValueEditableEqualTo(final Boolean valueEditable)
			  throws DatasweepException 
			{
				return (MESGeneratedParamTextValid0201Filter) forColumnNameEqualTo("RS_ValueEditable", valueEditable);
			}

			public MESGeneratedParamTextValid0201Filter forValueEditableNotEqualTo(final Boolean valueEditable)
			throws DatasweepException 
		{
			return (MESGeneratedParamTextValid0201Filter) forColumnNameNotEqualTo("RS_ValueEditable", valueEditable);
		}
}
