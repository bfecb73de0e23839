package com.talvaria.mes.parameter.product.instruction;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * This class has been generated from the "automation tier layer".
 * It contains the filter capabilities on a generic instruction block. 
 */
public class MESGeneratedParamInstruction0200Filter extends ATRowFilter {
	private static final long serialVersionUID = 1L;

	/**
	 * Private, so the runtime subclass supplies its own definition name through the protected
	 * constructor instead of inheriting this one.
	 */
	private static final String ATDEFINITION_NAME = "RS_ParamInstruction0200";

	/**
	 * The class constructor. Allows to create a filter on instances of this class on that server.
	 */
	public MESGeneratedParamInstruction0200Filter(Server server) {
		super(server, ATDEFINITION_NAME);
	}

	/**
	 * The class constructor. Allows to create a filter on instances of this class on the server context.
	 */
	public MESGeneratedParamInstruction0200Filter() {
		// Binds to the server from the current PCContext when the filter is constructed. Use the
		// Server overload to target another server.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	/**
	 * Lets subclasses reuse all column filters against a different AT definition, as the runtime
	 * filter does.
	 */
	protected MESGeneratedParamInstruction0200Filter( Server server, String ATDefinitionName) {
		super(server, ATDefinitionName);
	}

	/**
	 * Creates and returns a list of wrappers matching this filter.
	 */
	public List<MESParamInstruction0200> getFilteredObjects() {
		// Results are wrapped as MESParamInstruction0200; the runtime filter overrides this
		// method to build MESRtParamInstruction0200.
		return MESATObject.getFilteredMESATObjectList( this, MESParamInstruction0200.class);
	}

	/**
	 * Equals-filter on field “The free-text parameter of process instruction”.
	 * @param aValue the filter value
	 */
	public MESGeneratedParamInstruction0200Filter forColumn1EqualTo( String aValue) throws DatasweepException {
		// The cast always holds: the result is this filter, as the generated base type, so
		// runtime filters can chain too. The same holds for every for... method below.
		return (MESGeneratedParamInstruction0200Filter) forColumnNameEqualTo( "RS_Column1", aValue);
	}

	/**
	 * Not-equals-filter on field “The free-text parameter of process instruction”.
	 * @param aValue the filter value
	 */
	public MESGeneratedParamInstruction0200Filter forColumn1NotEqualTo( String aValue) throws DatasweepException {
		return (MESGeneratedParamInstruction0200Filter) forColumnNameNotEqualTo( "RS_Column1", aValue);
	}

	/**
	 * Contains-filter on field “The free-text parameter of process instruction”.
	 * @param aValue the filter value
	 */
	public MESGeneratedParamInstruction0200Filter forColumn1Containing( String aValue) throws DatasweepException {
		return (MESGeneratedParamInstruction0200Filter) forColumnNameContaining( "RS_Column1", aValue);
	}

	/**
	 * StartsWith-filter on field “The free-text parameter of process instruction”.
	 * @param aValue the filter value
	 */
	public MESGeneratedParamInstruction0200Filter forColumn1StartingWith( String aValue) throws DatasweepException {
		return (MESGeneratedParamInstruction0200Filter) forColumnNameStartingWith( "RS_Column1", aValue);
	}

	/**
	 * Equals-filter on field “The free-text parameter of process instruction”.
	 * @param aValue the filter value
	 */
	public MESGeneratedParamInstruction0200Filter forColumn2EqualTo( String aValue) throws DatasweepException {
		return (MESGeneratedParamInstruction0200Filter) forColumnNameEqualTo( "RS_Column2", aValue);
	}

	/**
	 * Not-equals-filter on field “The free-text parameter of process instruction”.
	 * @param aValue the filter value
	 */
	public MESGeneratedParamInstruction0200Filter forColumn2NotEqualTo( String aValue) throws DatasweepException {
		return (MESGeneratedParamInstruction0200Filter) forColumnNameNotEqualTo( "RS_Column2", aValue);
	}

	/**
	 * Contains-filter on field “The free-text parameter of process instruction”.
	 * @param aValue the filter value
	 */
	public MESGeneratedParamInstruction0200Filter forColumn2Containing( String aValue) throws DatasweepException {
		return (MESGeneratedParamInstruction0200Filter) forColumnNameContaining( "RS_Column2", aValue);
	}

	/**
	 * StartsWith-filter on field “The free-text parameter of process instruction”.
	 * @param aValue the filter value
	 */
	public MESGeneratedParamInstruction0200Filter forColumn2StartingWith( String aValue) throws DatasweepException {
		return (MESGeneratedParamInstruction0200Filter) forColumnNameStartingWith( "RS_Column2", aValue);
	}

	/**
	 * Equals-filter on field “The free-text parameter of process instruction”.
	 * @param aValue the filter value
	 */
	public MESGeneratedParamInstruction0200Filter forColumn3EqualTo( String aValue) throws DatasweepException {
		return (MESGeneratedParamInstruction0200Filter) forColumnNameEqualTo( "RS_Column3", aValue);
	}

	/**
	 * Not-equals-filter on field “The free-text parameter of process instruction”.
	 * @param aValue the filter value
	 */
	public MESGeneratedParamInstruction0200Filter forColumn3NotEqualTo( String aValue) throws DatasweepException {
		return (MESGeneratedParamInstruction0200Filter) forColumnNameNotEqualTo( "RS_Column3", aValue);
	}

	/**
	 * Contains-filter on field “The free-text parameter of process instruction”.
	 * @param aValue the filter value
	 */
	public MESGeneratedParamInstruction0200Filter forColumn3Containing( String aValue) throws DatasweepException {
		return (MESGeneratedParamInstruction0200Filter) forColumnNameContaining( "RS_Column3", aValue);
	}

	/**
	 * StartsWith-filter on field “The free-text parameter of process instruction”.
	 * @param aValue the filter value
	 */
	public MESGeneratedParamInstruction0200Filter forColumn3StartingWith( String aValue) throws DatasweepException {
		return (MESGeneratedParamInstruction0200Filter) forColumnNameStartingWith( "RS_Column3", aValue);
	}

}
