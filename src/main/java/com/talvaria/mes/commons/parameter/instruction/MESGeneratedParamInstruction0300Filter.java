/*
 * Builds queries over an application table whose rows have three string columns, RS_Column1 to
 * RS_Column3. Each column gets four match methods that add a condition through the base
 * ATRowFilter and return this same filter. Calls can therefore be chained, for example
 * createFilter().forColumn1EqualTo("A").forColumn2StartingWith("B"). getFilteredObjects then runs
 * the query and wraps each matching row as an object. Subclasses reuse every column method against
 * another table by passing a different definition name to the protected constructor.
 */
package com.talvaria.mes.commons.parameter.instruction;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

public class MESGeneratedParamInstruction0300Filter extends ATRowFilter {

	private static final long serialVersionUID = 1L;

	/**
	 * This matches the name in MESGeneratedParamInstruction0300, so a default filter queries the
	 * same rows that class reads and writes.
	 */
	private static final String ATDEFINITION_NAME = "RS_ParamInstruction0300";
	
	public MESGeneratedParamInstruction0300Filter(Server server) {
		super(server, ATDEFINITION_NAME);
	}

	public MESGeneratedParamInstruction0300Filter() {
		// The server comes from PCContext, so this constructor depends on that context being set
		// up before it runs.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}
	
	/**
	 * Only subclasses can pick the table. The column methods stay valid for any table that has the
	 * same RS_Column1 to RS_Column3 columns.
	 */
	protected MESGeneratedParamInstruction0300Filter(Server server, String atDefinitionName) {
		super(server, atDefinitionName);
	}
	
	/**
	 * The objects are built as MESParamInstruction0300; the runtime filter overrides this.
	 */
	public List<MESParamInstruction0300> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this, MESParamInstruction0300.class);
	}
/**
* Attribute RS_Column1
*/	
	public MESGeneratedParamInstruction0300Filter forColumn1EqualTo(String column1) throws DatasweepException {
		// The cast always holds: the result is this filter, so runtime filters can chain too.
		return (MESGeneratedParamInstruction0300Filter) forColumnNameEqualTo("RS_Column1", column1);
	}
	/**
	 * Matches rows whose RS_Column1 differs from the given value.
	 */
	public MESGeneratedParamInstruction0300Filter forColumn1NotEqualTo(String column1) throws DatasweepException {
		return (MESGeneratedParamInstruction0300Filter) forColumnNameNotEqualTo("RS_Column1", column1);
	}
	/**
	 * Matches rows whose RS_Column1 contains the given text.
	 */
	public MESGeneratedParamInstruction0300Filter forColumn1Containing(String column1) throws DatasweepException {
		return (MESGeneratedParamInstruction0300Filter) forColumnNameContaining("RS_Column1", column1);
	}
	/**
	 * Matches rows whose RS_Column1 begins with the given text.
	 */
	public MESGeneratedParamInstruction0300Filter forColumn1StartingWith(String column1) throws DatasweepException {
		return (MESGeneratedParamInstruction0300Filter) forColumnNameStartingWith("RS_Column1", column1);
	}

/**
* Attribute RS_Column2
*/	
	public MESGeneratedParamInstruction0300Filter forColumn2EqualTo(String column2) throws DatasweepException {
		// The RS_Column2 methods follow the same pattern as RS_Column1, and each returns this
		// filter for chaining.
		return (MESGeneratedParamInstruction0300Filter) forColumnNameEqualTo("RS_Column2", column2);
	}
	public MESGeneratedParamInstruction0300Filter forColumn2NotEqualTo(String column2) throws DatasweepException {
		return (MESGeneratedParamInstruction0300Filter) forColumnNameNotEqualTo("RS_Column2", column2);
	}
	public MESGeneratedParamInstruction0300Filter forColumn2Containing(String column2) throws DatasweepException {
		return (MESGeneratedParamInstruction0300Filter) forColumnNameContaining("RS_Column2", column2);
	}
	public MESGeneratedParamInstruction0300Filter forColumn2StartingWith(String column2) throws DatasweepException {
		return (MESGeneratedParamInstruction0300Filter) forColumnNameStartingWith("RS_Column2", column2);
	}

/**
* Attribute RS_Column3
*/	
	public MESGeneratedParamInstruction0300Filter forColumn3EqualTo(String column3) throws DatasweepException {
		// The RS_Column3 methods follow the same pattern, so a single filter can hold conditions
		// on all three columns.
		return (MESGeneratedParamInstruction0300Filter) forColumnNameEqualTo("RS_Column3", column3);
	}
	public MESGeneratedParamInstruction0300Filter forColumn3NotEqualTo(String column3) throws DatasweepException {
		return (MESGeneratedParamInstruction0300Filter) forColumnNameNotEqualTo("RS_Column3", column3);
	}
	public MESGeneratedParamInstruction0300Filter forColumn3Containing(String column3) throws DatasweepException {
		return (MESGeneratedParamInstruction0300Filter) forColumnNameContaining("RS_Column3", column3);
	}
	public MESGeneratedParamInstruction0300Filter forColumn3StartingWith(String column3) throws DatasweepException {
		return (MESGeneratedParamInstruction0300Filter) forColumnNameStartingWith("RS_Column3", column3);
	}

}
