package com.talvaria.mes.parameter.product.wdbatchchecks;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import java.util.List;

public class MESGeneratedParamWDBatchChecks0100 extends BulkSaveableMESATObject {

	// @generated MF_PERSIST
	protected static final String ATDEFINITION_NAME = "RS_ParamWDBatchChecks0100";

	
	// @generated MF_PERSIST
	public String getATDefinitionName() {
		return ATDEFINITION_NAME; // @generated		
	}


	
	public MESGeneratedParamWDBatchChecks0100(long lObjectID) {
		super(lObjectID);
	}

	public MESGeneratedParamWDBatchChecks0100(MESGeneratedParamWDBatchChecks0100 source) {
		super(source);
	}

	public MESGeneratedParamWDBatchChecks0100(ATRow atRow) {
		super(atRow);
	}
	
    // @generated MF_MBO_COPY 
	public MESGeneratedParamWDBatchChecks0100() {
		super();
	}

	// @generated MF_FILTERMETHOD
	public static MESParamWDBatchChecks0100Filter createFilter(Server server) {
		return new MESParamWDBatchChecks0100Filter(server);
	}
	
	// @generated MF_FILTERMETHOD
	public static MESParamWDBatchChecks0100Filter createFilter() {
		return new MESParamWDBatchChecks0100Filter();
	}
	
	// @generated MF_FILTERMETHOD
	public static List<MESParamWDBatchChecks0100> getFilteredObjects(MESParamWDBatchChecks0100Filter filter) {
		List<MESParamWDBatchChecks0100> list = MESATObject.getFilteredMESATObjectList(filter, MESParamWDBatchChecks0100.class);
		return list;
	}

    @Override
    // @generated MF_MBO_COPY
    public boolean refresh() {
        if (super.refresh() == false) {
            return false;
        }
        
        return true;
    }	  

    // @generated
    public String getMinimumBatchStatus() {
        return (String)dgtATRow.getValue("RS_MinimumBatchStatus");
    }

    // @generated
    public void setMinimumBatchStatus(String newValue) {
        String old = getMinimumBatchStatus();
        dgtATRow.setValue("RS_MinimumBatchStatus", newValue);
        pcs.firePropertyChange("minimumBatchStatus", old, newValue);
    }

    // @generated
    public Long getMinimumDaysToExpire() {
        return (Long)dgtATRow.getValue("RS_MinimumDaysToExpire");
    }

    // @generated
    public void setMinimumDaysToExpire(Long newValue) {
        Long old = getMinimumDaysToExpire();
        dgtATRow.setValue("RS_MinimumDaysToExpire", newValue);
        pcs.firePropertyChange("minimumDaysToExpire", old, newValue);
    }

    // @generated
    public Long getMinimumDaysToRetest() {
        return (Long)dgtATRow.getValue("RS_MinimumDaysToRetest");
    }

    // @generated
    public void setMinimumDaysToRetest(Long newValue) {
        Long old = getMinimumDaysToRetest();
        dgtATRow.setValue("RS_MinimumDaysToRetest", newValue);
        pcs.firePropertyChange("minimumDaysToRetest", old, newValue);
    }
}
