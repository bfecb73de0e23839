package com.talvaria.mes.parameter.product.wdvisibilityconfig;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

@SuppressWarnings("serial")
public class MESGeneratedParamWDVisibConfig0100Filter extends ATRowFilter {

	private static final long serialVersionUID = 1L;

	/**
	 * Default AT definition; the protected constructor lets subclasses query another definition
	 * using the same column names.
	 */
	private static final String ATDEFINITION_NAME = "RS_ParamWDVisibConfig0100";

	/**
	 * Creates a MESGeneratedParamWDVisibConfig0100Filter for the data of the specified {@link Server}.
	 *
	 * @param server the server for which a new filter will be
	 *               created
	 */
	public MESGeneratedParamWDVisibConfig0100Filter(Server server) {
		super(server, ATDEFINITION_NAME);
	}

	/**
	 * Creates a MESGeneratedParamWDVisibConfig0100Filter.
	 */
	public MESGeneratedParamWDVisibConfig0100Filter() {
		// Takes the server from PCContext, so one must be available there when this constructor
		// runs.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	/**
	 * Lets a subclass name its own AT definition, as MESGeneratedRtParamWDVisibConfig0100Filter
	 * does.
	 */
	protected MESGeneratedParamWDVisibConfig0100Filter(Server server, String atdefinitionName) {
		super(server, atdefinitionName);
	}

	public List<MESParamWDVisibConfig0100> getFilteredObjects() {
		// Matching rows are wrapped as MESParamWDVisibConfig0100; the Rt filter overrides this
		// method to build MESRtParamWDVisibConfig0100.
		return MESATObject.getFilteredMESATObjectList(this, MESParamWDVisibConfig0100.class);
	}

	/**
	 * Add query condition "is equal to".
	 *
	 * @param Visible the 'Visible' value to filter
	 * @throws DatasweepException thrown in case of any errors
	 */
	public MESGeneratedParamWDVisibConfig0100Filter forVisibleEqualTo(Boolean Visible) throws DatasweepException {
		// The cast always holds: the result is this filter, as the generated base type.
		return (MESGeneratedParamWDVisibConfig0100Filter) forColumnNameEqualTo("RS_Visible", Visible);
	}

	/**
	 * Add query condition "is not equal to".
	 *
	 * @param Visible the 'Visible' value to filter
	 * @throws DatasweepException thrown in case of any errors
	 */
	public MESGeneratedParamWDVisibConfig0100Filter forVisibleNotEqualTo(Boolean Visible)
			throws DatasweepException {
		return (MESGeneratedParamWDVisibConfig0100Filter) forColumnNameNotEqualTo("RS_Visible", Visible);
	}

	/**
	 * Add query condition "is equal to".
	 *
	 * @param Mandatory the 'Mandatory' value to filter
	 * @throws DatasweepException thrown in case of any errors
	 */
	public MESGeneratedParamWDVisibConfig0100Filter forMandatoryEqualTo(Boolean Mandatory) throws DatasweepException {
		return (MESGeneratedParamWDVisibConfig0100Filter) forColumnNameEqualTo("RS_Mandatory", Mandatory);
	}

	/**
	 * Add query condition "is not equal to".
	 *
	 * @param Mandatory the 'Mandatory' value to filter
	 * @throws DatasweepException thrown in case of any errors
	 */
	public MESGeneratedParamWDVisibConfig0100Filter forMandatoryNotEqualTo(Boolean Mandatory)
			throws DatasweepException {
		return (MESGeneratedParamWDVisibConfig0100Filter) forColumnNameNotEqualTo("RS_Mandatory", Mandatory);
	}
}
