package com.talvaria.mes.parameter.fileselectionmode;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Queries RS_ParamFileSelectMode0100 unless a subclass passes another definition name through the
 * protected constructor.
 */
public class MESGeneratedParamFileSelectMode0100Filter extends ATRowFilter {
	private static final long serialVersionUID = 1L;

	/**
	 * Private, so subclasses cannot override it. They supply their own definition name through the
	 * protected constructor instead.
	 */
	private static final String ATDEFINITION_NAME = "RS_ParamFileSelectMode0100";

	/**
	 * Create a filter to retrieve ATRow IDs and apply filter constraints specified by
	 * subsequent "for..." and "and..." calls.
	 * @param server Datasweep Server
	 */
	public MESGeneratedParamFileSelectMode0100Filter(Server server) {
		super(server, MESGeneratedParamFileSelectMode0100Filter.ATDEFINITION_NAME);
	}

	/**
	 * Create a filter to retrieve ATRow IDs and apply filter constraints specified by
	 * subsequent "for..." and "and..." calls.
	 */
	public MESGeneratedParamFileSelectMode0100Filter() {
		// Uses the server from PCContext, which must be available when this constructor runs.
		super(PCContext.getServerImpl(), MESGeneratedParamFileSelectMode0100Filter.ATDEFINITION_NAME);
	}

	/**
	 * Nested extension ctor level using a sub classed definition name
	 */
	protected MESGeneratedParamFileSelectMode0100Filter(Server server, String atDefinitionName) {
		super(server, atDefinitionName);
	}

	/**
	 * Retrieve the list of objects of specific name using this filter.
	 * @return list of MESParamFileSelectMode0100 objects based on the given filter
	 */
	public List<MESParamFileSelectMode0100> getFilteredObjects() {
		// Builds MESParamFileSelectMode0100 objects; the runtime filter overrides this to build
		// MESRtParamFileSelectMode0100.
		return MESATObject.getFilteredMESATObjectList(this, MESParamFileSelectMode0100.class);
	}

	/**
	 * Filter on mode attribute equal to that given value.
	 * @param mode mode attribute value
	 * @return the updated filter
	 */
	public MESGeneratedParamFileSelectMode0100Filter forModeEqualTo(Long mode) throws DatasweepException {
		// The cast lets calls be chained. The result is this filter, typed as the generated base
		// so runtime filters can chain too.
		return (MESGeneratedParamFileSelectMode0100Filter) this.forColumnNameEqualTo("RS_Mode", mode);
	}

	/**
	 * Filter on mode attribute not equal to that given value.
	 * @param mode mode attribute value
	 * @return the updated filter
	 */
	public MESGeneratedParamFileSelectMode0100Filter forModeNotEqualTo(Long mode) throws DatasweepException {
		return (MESGeneratedParamFileSelectMode0100Filter) this.forColumnNameNotEqualTo("RS_Mode", mode);
	}

}
