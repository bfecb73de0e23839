/*
 * Builds queries over rows of the "RS_ParamSublotSelMode0100" AT definition. Each constructor
 * hands the base filter a Server, given by the caller or taken from PCContext, together with a
 * definition name. The forMode methods add an equal or not-equal condition on the RS_Mode column.
 * getFilteredObjects then runs the filter and turns the matching rows into objects of the chosen
 * class.
 */
package com.talvaria.mes.parameter.product.sublotselectionmode;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Query builder over rows of one AT definition. The protected constructor lets subclasses target a
 * different definition.
 */
public abstract class MESGeneratedParamSublotSelMode0100Filter extends MESATObjectFilter {

	private static final long serialVersionUID = 1L;

	/**
	 * Private, so a subclass does not inherit it; the runtime subclass declares its own name and
	 * passes it in through the protected constructor.
	 */
	private static final String ATDEFINITION_NAME = "RS_ParamSublotSelMode0100";

	public MESGeneratedParamSublotSelMode0100Filter(Server serverImpl) {
		super(serverImpl, ATDEFINITION_NAME);
	}

	public MESGeneratedParamSublotSelMode0100Filter() {
		// The Server is looked up from PCContext once, at construction.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	protected MESGeneratedParamSublotSelMode0100Filter(Server serverImpl, String atDefinition) {
		super(serverImpl, atDefinition);
	}

	/**
	 * Results are built as MESParamSublotSelMode0100; the runtime filter overrides this method to
	 * build MESRtParamSublotSelMode0100.
	 */
	public List<MESParamSublotSelMode0100> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this, MESParamSublotSelMode0100.class);
	}

	public MESGeneratedParamSublotSelMode0100Filter forModeEqualTo(Long mode) throws DatasweepException {
		// The base method's result is cast to this type, so the RS_Mode condition can be followed
		// by calls declared here.
		return (MESGeneratedParamSublotSelMode0100Filter) forColumnNameEqualTo("RS_Mode", mode);
	}

	public MESGeneratedParamSublotSelMode0100Filter forModeNotEqualTo(Long mode) throws DatasweepException {
		return (MESGeneratedParamSublotSelMode0100Filter) forColumnNameNotEqualTo("RS_Mode", mode);
	}
}
