package com.talvaria.mes.parameter.product.workflowdef;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Class defining the filter capabilities for {@link MESParamWorkflowDef0100} 
 * and its sub types.<br>
 * Instances of this class can be used together with
 * {@link MESATObject#getFilteredMESATObjectList(MESATObjectFilter, Class)} 
 * for retrieving collections from the database.
 * <p>
 * THIS IS A GENERATED CLASS! All manual changes will be lost on generation.
 */
public abstract class MESGeneratedParamWorkflowDef0100Filter
        extends MESATObjectFilter {

    /**
     * Fixed serialisation version for this generated filter.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Must match the definition name in MESGeneratedParamWorkflowDef0100, or the filter queries a
     * different definition than the one the business object uses.
     */
    private static final String ATDEFINITION_NAME = "RS_ParamWorkflowDef0100";

    /**
     * Creates a new filter for retrieving big object of this type from the
     * database.
     * 
     * @param server
     *            the Datasweep server to use
     */
    public MESGeneratedParamWorkflowDef0100Filter(Server server) {
        // Ties the filter to the RS_ParamWorkflowDef0100 definition on the given server.
        super(server, ATDEFINITION_NAME);
    }

    /**
     * Creates a new filter for retrieving big object of this type from the
     * database, using the server from {@link PCContext}.
     */
    public MESGeneratedParamWorkflowDef0100Filter() {
        // Takes the server from PCContext at construction time.
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

    /**
     * Protected constructor for use in derived classes with custom AT definitions.
     * 
     * @param server
     *            the Datasweep server to use
     * @param atdefinitionName
     *            derived definition to set up the filter for
     */
    protected MESGeneratedParamWorkflowDef0100Filter(Server server, String atdefinitionName) {
        // Lets a subclass filter another definition while keeping the Identifier conditions below.
        super(server, atdefinitionName);
    }

    /**
     * Returns a correctly sorted and filtered list of 
     * {@link MESParamWorkflowDef0100} instances.
     *
     * @return correctly sorted and filtered list of {@link MESParamWorkflowDef0100} 
     */
    @SuppressWarnings("unchecked")
	public List<MESParamWorkflowDef0100> getFilteredObjects() {
    	// The element class is MESParamWorkflowDef0100 here; the runtime filter overrides this
    	// method to build MESRtParamWorkflowDef0100.
    	return MESATObject.getFilteredMESATObjectList(this, MESParamWorkflowDef0100.class);
    }

    /*******************
     * Identifier*
     *******************/

    /**
     * Adds a filter condition for direct access to the <b>Identifier</b> attribute to the filter. 
     * Rows are included if Identifier has the given value.
     * <p>
     * <em>Identifier:</em> Identifier
     * @param  value
     *          the Identifier to filter for
     * @return this filter object.
     * @throws DatasweepException
     *             if the filter can not be altered
     */
    public MESGeneratedParamWorkflowDef0100Filter forIdentifierEqualTo (
           String value) throws DatasweepException {
        // Uses the same column constant as the business object's getter, so filter and getter
        // refer to one column. Matches exact values only.
        return (MESGeneratedParamWorkflowDef0100Filter)this.forColumnNameEqualTo(MESGeneratedParamWorkflowDef0100.PROP_NAME_RS_IDENTIFIER, value);
    }

    /**
     * Adds a filter condition for direct access to the <b>Identifier</b> attribute to the filter. 
     * Rows are included if Identifier has any other value.
     * <p>
     * <em>Identifier:</em> Identifier
     * @param  value
     *          the Identifier not to filter for
     * @return this filter object.
     * @throws DatasweepException
     *             if the filter can not be altered
     */
    public MESGeneratedParamWorkflowDef0100Filter forIdentifierNotEqualTo(
           String value) throws DatasweepException {
        // Matches rows whose Identifier differs from the given value.
        return (MESGeneratedParamWorkflowDef0100Filter)this.forColumnNameNotEqualTo(MESGeneratedParamWorkflowDef0100.PROP_NAME_RS_IDENTIFIER, value);
    }

    /**
     * Adds a filter condition for direct access to the <b>Identifier</b> attribute to the filter. 
     * Rows are included if Identifier contains the given string.
     * <p>
     * <em>Identifier:</em> Identifier
     * @param  value
     *          the substring to filter for (in Identifier)
     * @return this filter object.
     * @throws DatasweepException
     *             if the filter can not be altered
     */
    public MESGeneratedParamWorkflowDef0100Filter forIdentifierContaining(
           String value) throws DatasweepException {
        // Matches a substring anywhere in Identifier, for example "Def" matches "WorkflowDef01".
        return (MESGeneratedParamWorkflowDef0100Filter)this.forColumnNameContaining(MESGeneratedParamWorkflowDef0100.PROP_NAME_RS_IDENTIFIER, value);
    }

    /**
     * Adds a filter condition for direct access to the <b>Identifier</b> attribute to the filter. 
     * Rows are included if Identifier starts with the given string.
     * <p>
     * <em>Identifier:</em> Identifier
     * @param  value
     *          the prefix to filter for (of Identifier)
     * @return this filter object.
     * @throws DatasweepException
     *             if the filter can not be altered
     */
    public MESGeneratedParamWorkflowDef0100Filter forIdentifierStartingWith(
           String value) throws DatasweepException {
        // Matches only at the start of Identifier, for example "Work" matches "WorkflowDef01" but
        // not "MyWorkflow".
        return (MESGeneratedParamWorkflowDef0100Filter)this.forColumnNameStartingWith(MESGeneratedParamWorkflowDef0100.PROP_NAME_RS_IDENTIFIER, value);
    }
}
