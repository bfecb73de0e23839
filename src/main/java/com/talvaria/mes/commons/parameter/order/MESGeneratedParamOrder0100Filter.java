package com.talvaria.mes.commons.parameter.order;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Generated filter class for filtering objects of MESGeneratedParamOrder0100.<br>
 */
@SuppressWarnings("all")
public abstract class MESGeneratedParamOrder0100Filter extends MESATObjectFilter {

    /**
     * The filter is serializable. A fixed UID keeps its serialized form stable across rebuilds.
     */
    private static final long serialVersionUID = 1L;

    /** AT definition name */
    private static final String ATDEFINITION_NAME = "RS_ParamOrder0100";

    /**
     * Standard constructor for server object
     *
     * @param server
     *            server object (usually server of running process cell)
     */
    public MESGeneratedParamOrder0100Filter(  Server server) {
        super(server, ATDEFINITION_NAME);
    }

    /**
     * Standard constructor for running process cell
     */
    public MESGeneratedParamOrder0100Filter() {
        // Binds to the server of the running process cell from PCContext. Outside a process cell,
        // use the Server constructor.
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

    /**
     * Protected constructor for use with inheriting generated filter classes. Requires an ATDefinitionName
     *
     * @param server
     *            server object (usually server of running process cell)
     * @param atDefinitionName
     *            Name of the ATDefinition for which the filter is
     */
    protected MESGeneratedParamOrder0100Filter(Server server,   String atDefinitionName) {
        // Lets subclasses keep the identifier conditions but query another AT definition, as
        // MESGeneratedRtParamOrder0100Filter does.
        super(server, atDefinitionName);
    }

    /**
     * Method to get filtered objects as List<br>
     *
     * @return list of MESParamOrder0100-objects
     */
    public List<MESParamOrder0100> getFilteredObjects() {
        // The element class is fixed to MESParamOrder0100 for every filter built on this class.
        return MESATObject.getFilteredMESATObjectList(this, MESParamOrder0100.class);
    }

    /**
     * Method forIdentifierEqualTo.
     *
     * @param identifier
     *            identifier to search for
     * @throws DatasweepException
     */
    public MESGeneratedParamOrder0100Filter forIdentifierEqualTo(String identifier)
        throws DatasweepException {
        // Every condition in this class targets "RS_Identifier", the same column the business
        // object reads and writes.
        return (MESGeneratedParamOrder0100Filter) forColumnNameEqualTo("RS_Identifier", identifier);
    }

    /**
     * Method forIdentifierNotEqualTo.
     *
     * @param identifier
     *            identifier to search for
     * @throws DatasweepException
     */
    public MESGeneratedParamOrder0100Filter forIdentifierNotEqualTo(String identifier) throws DatasweepException {
        return (MESGeneratedParamOrder0100Filter) forColumnNameNotEqualTo("RS_Identifier", identifier);
    }

    /**
     * Method forIdentifierContaining.
     *
     * @param identifier
     *            identifier to search for
     * @throws DatasweepException
     */
    public MESGeneratedParamOrder0100Filter forIdentifierContaining(String identifier) throws DatasweepException {
        return (MESGeneratedParamOrder0100Filter) forColumnNameContaining("RS_Identifier", identifier);
    }

    /**
     * Method forIdentifierStartingWith.
     *
     * @param identifier
     *            identifier to search for
     * @throws DatasweepException
     */
    public MESGeneratedParamOrder0100Filter forIdentifierStartingWith(String identifier) throws DatasweepException {
        return (MESGeneratedParamOrder0100Filter) forColumnNameStartingWith("RS_Identifier", identifier);
    }
}
