package com.talvaria.mes.services.batchrecord.ifc;

import org.mesa.xml.b2MMLV0600.ProcedureLogicType;

/**
 *
 * IProcedureLogicImportBuilder builds a graph representation of the procedure and its operations, phases with all
 * information about dependencies between these elements.
 *
 *
 * IProcedureLogicImportBuilders are bit more specialized IDataBuilders, which implement the function to extract the
 * graph of a recipe from a ProcedureLogicType.
 *
 */
public interface IProcedureLogicImportBuilder extends IDataBuilder {

	/**
	 * Builds the graph of the procedure from the given B2MML procedure logic.
	 *
	 * @param value the B2MML building block of the procedure logic
	 * @return the object containing all information regarding the graph of the procedure
	 */
	Object getGraph(final ProcedureLogicType value);

}
