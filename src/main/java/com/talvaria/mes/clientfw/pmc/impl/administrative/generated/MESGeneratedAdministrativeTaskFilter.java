/*
 * Builds queries against the X_AdministrativeTask definition and returns the matching rows as
 * administrative task objects. Each condition method passes one column constant from
 * MESGeneratedAdministrativeTask and a value to a generic comparison in MESATObjectFilter. It then
 * returns the result cast to IMESAdministrativeTaskFilter. getFilteredObjects runs the query.
 * MESAdministrativeTask uses it through MESAdministrativeTaskFilter, with an exact ID condition
 * for single lookups and an index ordering for full listings.
 */
package com.talvaria.mes.clientfw.pmc.impl.administrative.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsMessages;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.clientfw.pmc.ifc.administrative.IMESAdministrativeTask;
import com.talvaria.mes.clientfw.pmc.ifc.administrative.IMESAdministrativeTaskFilter;
import com.talvaria.mes.clientfw.pmc.ifc.administrative.generated.IMESGeneratedAdministrativeTaskFilter;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

public class MESGeneratedAdministrativeTaskFilter extends MESATObjectFilter implements IMESGeneratedAdministrativeTaskFilter {
    /**
     * Fixed version number for Java serialization of filter instances.
     */
    private static final long serialVersionUID = 1L;
    
	/**
	 * Must equal the name returned by MESGeneratedAdministrativeTask.getATDefinitionName, so the
	 * filter queries the same definition the task objects map to.
	 */
	protected static final String ATDEFINITION_NAME = "X_AdministrativeTask";	
	
    public MESGeneratedAdministrativeTaskFilter(Server server) {
		super(server, ATDEFINITION_NAME);
	}
	
    public MESGeneratedAdministrativeTaskFilter() {
		// Defaults to the server PCContext provides; the other constructor lets a caller pass a
		// specific Server.
		this(PCContext.getServerImpl());
	}

	public List<IMESAdministrativeTask> getFilteredObjects() {
		// Converts each matching row into an IMESAdministrativeTask. An empty list means no row
		// matched, which getByID reports as not found, while getAll caches every element.
		return MESATObject.getFilteredMESATObjectList(this, IMESAdministrativeTask.class);
	}
	
	public IMESAdministrativeTaskFilter forFORMContaining(String value) throws DatasweepException { 
        // The cast assumes forColumnNameContaining returns an object implementing
        // IMESAdministrativeTaskFilter; it holds when the base method returns the filter itself,
        // since MESAdministrativeTask assigns MESAdministrativeTaskFilter to that interface.
        return (IMESAdministrativeTaskFilter) forColumnNameContaining(MESGeneratedAdministrativeTask.COL_NAME_FORM, value); 
    }

    public IMESAdministrativeTaskFilter forFORMEqualTo(String value) throws DatasweepException { 
        return (IMESAdministrativeTaskFilter) forColumnNameEqualTo(MESGeneratedAdministrativeTask.COL_NAME_FORM, value); 
    }

    public IMESAdministrativeTaskFilter forFORMNotEqualTo(String value) throws DatasweepException { 
        return (IMESAdministrativeTaskFilter) forColumnNameNotEqualTo(MESGeneratedAdministrativeTask.COL_NAME_FORM, value); 
    }

    public IMESAdministrativeTaskFilter forFORMStartingWith(String value) throws DatasweepException { 
        return (IMESAdministrativeTaskFilter) forColumnNameStartingWith(MESGeneratedAdministrativeTask.COL_NAME_FORM, value); 
    }

    public IMESAdministrativeTaskFilter forIDContaining(String value) throws DatasweepException { 
        return (IMESAdministrativeTaskFilter) forColumnNameContaining(MESGeneratedAdministrativeTask.COL_NAME_ID, value); 
    }

    /**
     * getByID passes the task ID here, and a DatasweepException from this call makes getByID log
     * an error and return null.
     */
    public IMESAdministrativeTaskFilter forIDEqualTo(String value) throws DatasweepException { 
        return (IMESAdministrativeTaskFilter) forColumnNameEqualTo(MESGeneratedAdministrativeTask.COL_NAME_ID, value); 
    }

    public IMESAdministrativeTaskFilter forIDNotEqualTo(String value) throws DatasweepException { 
        return (IMESAdministrativeTaskFilter) forColumnNameNotEqualTo(MESGeneratedAdministrativeTask.COL_NAME_ID, value); 
    }

    public IMESAdministrativeTaskFilter forIDStartingWith(String value) throws DatasweepException { 
        return (IMESAdministrativeTaskFilter) forColumnNameStartingWith(MESGeneratedAdministrativeTask.COL_NAME_ID, value); 
    }

    /**
     * INDEX conditions take a Long, the type setINDEX stores, so a value parsed from the manager's
     * index string can be passed directly.
     */
    public IMESAdministrativeTaskFilter forINDEXEqualTo(Long value) throws DatasweepException { 
        return (IMESAdministrativeTaskFilter) forColumnNameEqualTo(MESGeneratedAdministrativeTask.COL_NAME_INDEX, value); 
    }

    /**
     * GreaterThanOrEqualTo includes the bound and LessThan excludes it, so with 3 the first
     * matches index 3 and the second does not.
     */
    public IMESAdministrativeTaskFilter forINDEXGreaterThanOrEqualTo(Long value) throws DatasweepException { 
        return (IMESAdministrativeTaskFilter) forColumnNameGreaterThanOrEqualTo(MESGeneratedAdministrativeTask.COL_NAME_INDEX, value); 
    }

    public IMESAdministrativeTaskFilter forINDEXLessThan(Long value) throws DatasweepException { 
        return (IMESAdministrativeTaskFilter) forColumnNameLessThan(MESGeneratedAdministrativeTask.COL_NAME_INDEX, value); 
    }

    public IMESAdministrativeTaskFilter forINDEXNotEqualTo(Long value) throws DatasweepException { 
        return (IMESAdministrativeTaskFilter) forColumnNameNotEqualTo(MESGeneratedAdministrativeTask.COL_NAME_INDEX, value); 
    }

    /**
     * Takes a Boolean, matching getISPOPUP; this flag column offers only equality and inequality.
     */
    public IMESAdministrativeTaskFilter forISPOPUPEqualTo(Boolean value) throws DatasweepException { 
        return (IMESAdministrativeTaskFilter) forColumnNameEqualTo(MESGeneratedAdministrativeTask.COL_NAME_ISPOPUP, value); 
    }

    public IMESAdministrativeTaskFilter forISPOPUPNotEqualTo(Boolean value) throws DatasweepException { 
        return (IMESAdministrativeTaskFilter) forColumnNameNotEqualTo(MESGeneratedAdministrativeTask.COL_NAME_ISPOPUP, value); 
    }

    public IMESAdministrativeTaskFilter forLABELIDContaining(String value) throws DatasweepException { 
        return (IMESAdministrativeTaskFilter) forColumnNameContaining(MESGeneratedAdministrativeTask.COL_NAME_LABELID, value); 
    }

    public IMESAdministrativeTaskFilter forLABELIDEqualTo(String value) throws DatasweepException { 
        return (IMESAdministrativeTaskFilter) forColumnNameEqualTo(MESGeneratedAdministrativeTask.COL_NAME_LABELID, value); 
    }

    public IMESAdministrativeTaskFilter forLABELIDNotEqualTo(String value) throws DatasweepException { 
        return (IMESAdministrativeTaskFilter) forColumnNameNotEqualTo(MESGeneratedAdministrativeTask.COL_NAME_LABELID, value); 
    }

    public IMESAdministrativeTaskFilter forLABELIDStartingWith(String value) throws DatasweepException { 
        return (IMESAdministrativeTaskFilter) forColumnNameStartingWith(MESGeneratedAdministrativeTask.COL_NAME_LABELID, value); 
    }

    /**
     * Compares against a DsMessages object, the same type setMESSAGEPACK places through the
     * reference handler.
     */
    public IMESAdministrativeTaskFilter forMESSAGEPACKEqualTo(DsMessages value) throws DatasweepException { 
        return (IMESAdministrativeTaskFilter) forColumnNameEqualTo(MESGeneratedAdministrativeTask.COL_NAME_MESSAGEPACK, value); 
    }

    public IMESAdministrativeTaskFilter forMESSAGEPACKNotEqualTo(DsMessages value) throws DatasweepException { 
        return (IMESAdministrativeTaskFilter) forColumnNameNotEqualTo(MESGeneratedAdministrativeTask.COL_NAME_MESSAGEPACK, value); 
    }

    /**
     * PRIVILEGE is the column setAccessPrivilege writes, so these conditions select tasks by the
     * privilege stored there.
     */
    public IMESAdministrativeTaskFilter forPRIVILEGEContaining(String value) throws DatasweepException { 
        return (IMESAdministrativeTaskFilter) forColumnNameContaining(MESGeneratedAdministrativeTask.COL_NAME_PRIVILEGE, value); 
    }

    public IMESAdministrativeTaskFilter forPRIVILEGEEqualTo(String value) throws DatasweepException { 
        return (IMESAdministrativeTaskFilter) forColumnNameEqualTo(MESGeneratedAdministrativeTask.COL_NAME_PRIVILEGE, value); 
    }

    public IMESAdministrativeTaskFilter forPRIVILEGENotEqualTo(String value) throws DatasweepException { 
        return (IMESAdministrativeTaskFilter) forColumnNameNotEqualTo(MESGeneratedAdministrativeTask.COL_NAME_PRIVILEGE, value); 
    }

    public IMESAdministrativeTaskFilter forPRIVILEGEStartingWith(String value) throws DatasweepException { 
        return (IMESAdministrativeTaskFilter) forColumnNameStartingWith(MESGeneratedAdministrativeTask.COL_NAME_PRIVILEGE, value); 
    }

    /**
     * Tooltip and label conditions mirror each other; both columns hold the identifier strings set
     * by saveAdministrativeTaskToDB.
     */
    public IMESAdministrativeTaskFilter forTOOLTIPIDContaining(String value) throws DatasweepException { 
        return (IMESAdministrativeTaskFilter) forColumnNameContaining(MESGeneratedAdministrativeTask.COL_NAME_TOOLTIPID, value); 
    }

    public IMESAdministrativeTaskFilter forTOOLTIPIDEqualTo(String value) throws DatasweepException { 
        return (IMESAdministrativeTaskFilter) forColumnNameEqualTo(MESGeneratedAdministrativeTask.COL_NAME_TOOLTIPID, value); 
    }

    public IMESAdministrativeTaskFilter forTOOLTIPIDNotEqualTo(String value) throws DatasweepException { 
        return (IMESAdministrativeTaskFilter) forColumnNameNotEqualTo(MESGeneratedAdministrativeTask.COL_NAME_TOOLTIPID, value); 
    }

    public IMESAdministrativeTaskFilter forTOOLTIPIDStartingWith(String value) throws DatasweepException { 
        return (IMESAdministrativeTaskFilter) forColumnNameStartingWith(MESGeneratedAdministrativeTask.COL_NAME_TOOLTIPID, value); 
    }
    
}
