package com.talvaria.mes.commons.parameter.booleanvalidation;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Query builder over the columns of RS_ParamBoolValid0100. Each for* method adds one condition and
 * returns the filter, so calls can be chained.
 */
public abstract class MESGeneratedParamBoolValid0100Filter extends MESATObjectFilter {
	private static final long serialVersionUID = 1L;
	/**
	 * Internal name of the Advanced Type represented by this class. Modifier is
	 * private so it not usable from extending class.
	 */
	private final static String ATDEFINITION_NAME = "RS_ParamBoolValid0100";

	/**
	 * Constructor.
	 */
	public MESGeneratedParamBoolValid0100Filter(final Server server) {
		// Uses this class's private definition name. Subclasses cannot see it and must pass their
		// own name through the protected constructor.
		super(server, MESGeneratedParamBoolValid0100Filter.ATDEFINITION_NAME);
	}

	/**
	 * Default constructor.
	 */
	public MESGeneratedParamBoolValid0100Filter() {
		// Takes the server from PCContext, so a PC context must be available at construction.
		super(PCContext.getServerImpl(), MESGeneratedParamBoolValid0100Filter.ATDEFINITION_NAME);
	}

	/**
	 * Lets subclasses query another Advanced Type that has the same columns.
	 */
	protected MESGeneratedParamBoolValid0100Filter(Server server, String atDefinitionName) {
		super(server, atDefinitionName);
	}

	/**
	 * Create a list of MESParamBoolValid0100 from the filter condition.
	 *
	 * @return List of filtered objects
	 */
	public List<MESParamBoolValid0100> getFilteredObjects() {
		// Builds MESParamBoolValid0100 objects; the runtime filter overrides this to build
		// MESRtParamBoolValid0100.
		return MESATObject.getFilteredMESATObjectList(this, MESParamBoolValid0100.class);
	}

	// ===============================================================

	/**
	 * For column : {@code RS_ReferenceValue}.
	 *
	 * @param reference Reference to be compared to.
	 * @return Modified filter.
	 */
	public MESGeneratedParamBoolValid0100Filter forReferenceValueEqualTo(final Boolean reference)
			throws DatasweepException {
		// The column name must match the one used by getReferenceValue. The cast always holds:
		// the result is this filter, so runtime filters can chain too.
		return MESGeneratedParamBoolValid0100Filter.class.cast(forColumnNameEqualTo("RS_ReferenceValue", reference));
	}

	/**
	 * For column : {@code RS_ReferenceValue}.
	 *
	 * @param reference Reference to be compared to.
	 * @return Modified filter.
	 */
	public MESGeneratedParamBoolValid0100Filter forReferenceValueNotEqualTo(final Boolean reference)
			throws DatasweepException {
		return MESGeneratedParamBoolValid0100Filter.class
				.cast(forColumnNameNotEqualTo("RS_ReferenceValue", reference));
	}

	// ===============================================================

	/**
	 * For column : {@code RS_DefaultValue}.
	 *
	 * @param reference Reference to be compared to.
	 * @return Modified filter.
	 */
	public MESGeneratedParamBoolValid0100Filter forDefaultValueEqualTo(final Boolean reference)
			throws DatasweepException {
		return MESGeneratedParamBoolValid0100Filter.class.cast(forColumnNameEqualTo("RS_DefaultValue", reference));
	}

	/**
	 * For column : {@code RS_DefaultValue}.
	 *
	 * @param reference Reference to be compared to.
	 * @return Modified filter.
	 */
	public MESGeneratedParamBoolValid0100Filter forDefaultValueNotEqualTo(final Boolean reference)
			throws DatasweepException {
		return MESGeneratedParamBoolValid0100Filter.class.cast(forColumnNameNotEqualTo("RS_DefaultValue", reference));
	}

	// ===============================================================

	/**
	 * For column : {@code RS_ValueEditable}.
	 *
	 * @param reference Reference to be compared to.
	 * @return Modified filter.
	 */
	public MESGeneratedParamBoolValid0100Filter forValueEditableEqualTo(final Boolean reference)
			throws DatasweepException {
		return MESGeneratedParamBoolValid0100Filter.class.cast(forColumnNameEqualTo("RS_ValueEditable", reference));
	}

	/**
	 * For column : {@code RS_ValueEditable}.
	 *
	 * @param reference Reference to be compared to.
	 * @return Modified filter.
	 */
	public MESGeneratedParamBoolValid0100Filter forValueEditableNotEqualTo(final Boolean reference)
			throws DatasweepException {
		return MESGeneratedParamBoolValid0100Filter.class.cast(forColumnNameNotEqualTo("RS_ValueEditable", reference));
	}
}
