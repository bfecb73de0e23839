package com.talvaria.mes.commons.parameter.masterworkflow;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

public abstract class MESGeneratedParamMasterWorkflow0100Filter extends MESATObjectFilter {

    private static final long serialVersionUID = 1L;
    /**
     * Must equal the name returned by MESGeneratedParamMasterWorkflow0100.getATDefinitionName so
     * that the filter queries the same rows the objects read.
     */
    private static final String ATDEFINITION_NAME = "RS_ParamMasterWorkflow0100";

  	/**
  	 * Shared by all Identifier filters and must match the column read in getIdentifier.
  	 */
  	private static final String RS_IDENTIFIER = "RS_Identifier";

    public MESGeneratedParamMasterWorkflow0100Filter(Server server) {
        super(server, ATDEFINITION_NAME);
    }

    /**
     * Uses the server taken from PCContext when none is passed.
     */
    public MESGeneratedParamMasterWorkflow0100Filter() {
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }
    /**
     * For subclasses that filter on another AT definition.
     *
     * @param server the server
     * @param atdefinitionToFilterOn the AT definition to filter on
     */
    protected MESGeneratedParamMasterWorkflow0100Filter(Server server, String atdefinitionToFilterOn) {
        super(server, atdefinitionToFilterOn);
    }


	/**
	 * Each row comes back as a MESParamMasterWorkflow0100; the runtime filter overrides this.
	 */
	public List<MESParamMasterWorkflow0100> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this, MESParamMasterWorkflow0100.class);
	}


	/** 
	 * Filters for attribute "Identifier" to equal the indicated value.
	 */
	public MESGeneratedParamMasterWorkflow0100Filter forIdentifierEqualTo(String value) throws DatasweepException {
		forColumnNameEqualTo(RS_IDENTIFIER, value);
		return asConcreteFilter();
	}


	/** Filter for Identifier to not be equal to something 
	 */
	public MESGeneratedParamMasterWorkflow0100Filter forIdentifierNotEqualTo(String value) throws DatasweepException {
		forColumnNameNotEqualTo(RS_IDENTIFIER, value);
		return asConcreteFilter();
	}


	/** Filter for attribute Identifier containing the argument.
	 */
	public MESGeneratedParamMasterWorkflow0100Filter forIdentifierContaining(String value) throws DatasweepException {
		forColumnNameContaining(RS_IDENTIFIER, value);
		return asConcreteFilter();
	}
	
	/**
	 * Filter for attribute Identifier to start with the argument.
	 */
	public MESGeneratedParamMasterWorkflow0100Filter forIdentifierStartingWith(String value) throws DatasweepException {
		forColumnNameStartingWith(RS_IDENTIFIER, value);
		return asConcreteFilter();
	}

	/**
	 * Returns this filter as its generated base type; the instanceof check always holds.
	 */
	private MESGeneratedParamMasterWorkflow0100Filter asConcreteFilter() {
		return this instanceof MESGeneratedParamMasterWorkflow0100Filter ? (MESGeneratedParamMasterWorkflow0100Filter) this : null;
	}




}
