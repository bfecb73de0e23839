package com.talvaria.mes.parameter.product.wdbatchchecks;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

public class MESGeneratedParamWDBatchChecks0100Filter extends ATRowFilter {

	private static final long serialVersionUID = 1L;

	// @generated MF_PERSIST
	private static final String ATDEFINITION_NAME = MESGeneratedParamWDBatchChecks0100.ATDEFINITION_NAME;

	public MESGeneratedParamWDBatchChecks0100Filter(Server server) {
		super(server, ATDEFINITION_NAME);
	}

	public MESGeneratedParamWDBatchChecks0100Filter() {
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}


	// @generated MF_FILTERMETHOD MF_PERSIST 
	protected MESGeneratedParamWDBatchChecks0100Filter(Server server, String atDefinitionName) {
		super(server, atDefinitionName);
	}
	// @generated MF_FILTERMETHOD 
	// Method to retrieve filtered objects using the actual filter
	public List<MESParamWDBatchChecks0100> getFilteredObjects() {
		List<MESParamWDBatchChecks0100> list = MESATObject.getFilteredMESATObjectList(this, MESParamWDBatchChecks0100.class);
		return list;
	}
	

    // @generated 
    public MESGeneratedParamWDBatchChecks0100Filter forMinimumBatchStatusEqualTo(String filterValue) throws DatasweepException {
        return (MESGeneratedParamWDBatchChecks0100Filter)forColumnNameEqualTo("RS_MinimumBatchStatus", filterValue);
    }

    // @generated 
    public MESGeneratedParamWDBatchChecks0100Filter forMinimumBatchStatusNotEqualTo(String filterValue) throws DatasweepException {
        return (MESGeneratedParamWDBatchChecks0100Filter)forColumnNameNotEqualTo("RS_MinimumBatchStatus", filterValue);
    }

    // @generated 
    public MESGeneratedParamWDBatchChecks0100Filter forMinimumBatchStatusContaining(String filterValue) throws DatasweepException {
        return (MESGeneratedParamWDBatchChecks0100Filter)forColumnNameContaining("RS_MinimumBatchStatus", filterValue);
    }

    // @generated 
    public MESGeneratedParamWDBatchChecks0100Filter forMinimumBatchStatusStartingWith(String filterValue) throws DatasweepException {
        return (MESGeneratedParamWDBatchChecks0100Filter)forColumnNameStartingWith("RS_MinimumBatchStatus", filterValue);
    }

    // @generated 
    public MESGeneratedParamWDBatchChecks0100Filter forMinimumDaysToExpireEqualTo(Long filterValue) throws DatasweepException {
        return (MESGeneratedParamWDBatchChecks0100Filter)forColumnNameEqualTo("RS_MinimumDaysToExpire", filterValue);
    }

    // @generated 
    public MESGeneratedParamWDBatchChecks0100Filter forMinimumDaysToExpireNotEqualTo(Long filterValue) throws DatasweepException {
        return (MESGeneratedParamWDBatchChecks0100Filter)forColumnNameNotEqualTo("RS_MinimumDaysToExpire", filterValue);
    }

    // @generated 
    public MESGeneratedParamWDBatchChecks0100Filter forMinimumDaysToRetestEqualTo(Long filterValue) throws DatasweepException {
        return (MESGeneratedParamWDBatchChecks0100Filter)forColumnNameEqualTo("RS_MinimumDaysToRetest", filterValue);
    }

    // @generated 
    public MESGeneratedParamWDBatchChecks0100Filter forMinimumDaysToRetestNotEqualTo(Long filterValue) throws DatasweepException {
        return (MESGeneratedParamWDBatchChecks0100Filter)forColumnNameNotEqualTo("RS_MinimumDaysToRetest", filterValue);
    }

}
