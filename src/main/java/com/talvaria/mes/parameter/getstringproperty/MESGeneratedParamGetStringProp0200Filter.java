/*
 * Builds queries over rows of the RS_ParamGetStringProp0200 definition and turns the matches into
 * parameter objects. A constructor binds the filter to a server and a definition name, each
 * forProperty method adds one condition on the RS_Property column and returns the same filter so
 * calls can be chained, and getFilteredObjects runs the query. The protected constructor lets a
 * subclass keep these same criteria but aim them at another definition.
 */
package com.talvaria.mes.parameter.getstringproperty;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

public abstract class MESGeneratedParamGetStringProp0200Filter extends MESATObjectFilter {

	/** Serial version UID for the filter class */
	private static final long serialVersionUID = 1L;
	/**
	 * Private, so the runtime subclass cannot reuse it and must pass its own name through the
	 * protected constructor.
	 */
	private static final String ATDEFINITION_NAME = "RS_ParamGetStringProp0200";
	
	public MESGeneratedParamGetStringProp0200Filter(Server server)
	{
		super(server, ATDEFINITION_NAME);
	}
	
	public MESGeneratedParamGetStringProp0200Filter()
	{
		// Without an explicit server, the filter uses the one that PCContext provides.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	protected MESGeneratedParamGetStringProp0200Filter(Server server, String atDefinitionName)
	{
		super(server, atDefinitionName);
	}
	
	/**
	 * The list element type is fixed here, so an override can only return
	 * MESParamGetStringProp0200 or a subtype of it.
	 */
	public List<MESParamGetStringProp0200> getFilteredObjects()
 	{
   	// The runtime filter overrides this to build MESRtParamGetStringProp0200 instead.
   	return MESATObject.getFilteredMESATObjectList(this, MESParamGetStringProp0200.class);
  }
  	
@SuppressWarnings("unchecked")
	public MESGeneratedParamGetStringProp0200Filter forPropertyEqualTo(String propertyValue) throws DatasweepException
	{
		// Each of these methods adds a criterion on column RS_Property and returns this filter cast
		// to the generated base type.
		return (MESGeneratedParamGetStringProp0200Filter) forColumnNameEqualTo("RS_Property", propertyValue);
	}
	
	@SuppressWarnings("unchecked")
	public MESGeneratedParamGetStringProp0200Filter forPropertyNotEqualTo(String propertyValue) throws DatasweepException
	{
		return (MESGeneratedParamGetStringProp0200Filter) forColumnNameNotEqualTo("RS_Property", propertyValue);
	}

	/**
	 * Matches the substring anywhere in the value, while forPropertyStartingWith below matches
	 * only at its start.
	 */
	@SuppressWarnings("unchecked")
	public MESGeneratedParamGetStringProp0200Filter forPropertyContaining(String subString) throws DatasweepException
	{
		return (MESGeneratedParamGetStringProp0200Filter) forColumnNameContaining("RS_Property", subString);
	}
	
	@SuppressWarnings("unchecked")
	public MESGeneratedParamGetStringProp0200Filter forPropertyStartingWith(String subString) throws DatasweepException
	{
		return (MESGeneratedParamGetStringProp0200Filter) forColumnNameStartingWith("RS_Property", subString);
	}
}
