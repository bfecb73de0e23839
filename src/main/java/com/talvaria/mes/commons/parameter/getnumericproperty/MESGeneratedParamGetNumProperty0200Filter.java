package com.talvaria.mes.commons.parameter.getnumericproperty;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * This class is the object filter for all RS_ParamGetNumProperty0200
 */
@SuppressWarnings("serial")
public abstract class MESGeneratedParamGetNumProperty0200Filter extends MESATObjectFilter {
	private static final long serialVersionUID = 1L;
	/**
	 * Shares the object's constant, so the object and its filter always name the same table unless
	 * a subclass passes another definition.
	 */
	private static final String ATDEFINITION_NAME = MESGeneratedParamGetNumProperty0200.ATDEFINITION_NAME;

	
	/**
	 * Constructor for the filter on the specified server.
	 * 
	 * @param server
	 *            The server that this filter will be associated with.
	 */
	public MESGeneratedParamGetNumProperty0200Filter(Server server) {
		super(server, ATDEFINITION_NAME);
	}

	/**
	 * Constructor for the filter on the server returned by {@link PCContext#getServerImpl()}.
	 */
	public MESGeneratedParamGetNumProperty0200Filter() {
		// The server is looked up once, when the filter is built. The filter stays bound to
		// whatever PCContext returned at that moment.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	/**
	 * Internal constructor for use by subclasses to create filters for other types .
	 * 
	 * @param server
	 *            The server that this filter will be associated with.
	 * @param atDefinition
	 *            The definition to use instead of RS_ParamGetNumProperty0200.
	 */
	protected MESGeneratedParamGetNumProperty0200Filter(Server server, String atDefinition) {
		// Lets a subclass reuse the Property selectors against another table that has an
		// RS_Property column, as the runtime filter does.
		super(server, atDefinition);
	}
	

	/**
	 * Convenience routine to get a fully populated list of RS_ParamGetNumProperty0200 for this filter.
	 * @return The list of RS_ParamGetNumProperty0200.
	 */
	public List<MESParamGetNumProperty0200> getFilteredObjects() {
		// Elements are typed as MESParamGetNumProperty0200; the runtime filter overrides this to
		// build MESRtParamGetNumProperty0200.
		return MESATObject.getFilteredMESATObjectList(this, MESParamGetNumProperty0200.class);
	}


    // -----------------------------------------------------------------------------------------------
    // Property 'Property'.
    // -----------------------------------------------------------------------------------------------
	
	/**
	 * Convenience method for selecting on the Property equal to the specified name.
	 * @param  propertyValue 	The property value to use in the filter.
	 * @return This object, to support chaining calls.
	 * @throws DatasweepException 
	 */
	public MESGeneratedParamGetNumProperty0200Filter forPropertyEqualTo(String propertyValue) throws DatasweepException {
		// Each selector adds a condition on the RS_Property column and returns this filter cast to
		// the generated base type, so calls can be chained.
		return (MESGeneratedParamGetNumProperty0200Filter) forColumnNameEqualTo("RS_Property", propertyValue);
	}

	/**
	 * Convenience method for selecting on the Property not equal to the specified name.
	 * @param  propertyValue 	The Property value to use in the filter.
	 * @return This object, to support chaining calls.
	 * @throws DatasweepException 
	 */
	public MESGeneratedParamGetNumProperty0200Filter forPropertyNotEqualTo(String propertyValue) throws DatasweepException {
		return (MESGeneratedParamGetNumProperty0200Filter) forColumnNameNotEqualTo("RS_Property", propertyValue);
	}

	/**
	 * Convenience method for selecting on the Property containing the specified name.
	 * @param  propertyValue 	The Property value to use in the filter.
	 * @return This object, to support chaining calls.
	 * @throws DatasweepException 
	 */
	public MESGeneratedParamGetNumProperty0200Filter forPropertyContaining(String propertyValue) throws DatasweepException {
		// Matches values that contain the given text anywhere. Use the starting-with selector to
		// anchor the match at the front.
		return (MESGeneratedParamGetNumProperty0200Filter) forColumnNameContaining("RS_Property", propertyValue);
	}

	/**
	 * Convenience method for selecting on the Property starting with the specified value.
	 * @param  propertyValue 	The Property value to use in the filter.
	 * @return This object, to support chaining calls.
	 * @throws DatasweepException 
	 */
	public MESGeneratedParamGetNumProperty0200Filter forPropertyStartingWith(String propertyValue) throws DatasweepException {
		return (MESGeneratedParamGetNumProperty0200Filter) forColumnNameStartingWith("RS_Property", propertyValue);
	}
	

}
