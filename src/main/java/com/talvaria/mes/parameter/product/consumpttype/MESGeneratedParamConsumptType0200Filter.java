package com.talvaria.mes.parameter.product.consumpttype;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * GENERATED CODE <br> <br>
 *
 */
public class MESGeneratedParamConsumptType0200Filter extends ATRowFilter {
    private static final long serialVersionUID = 1L;
    private static final String ATDEFINITION_NAME = "RS_ParamConsumptType0200";

    /**
     * Initialize a new object.
     * @param aServer server
     */
    public MESGeneratedParamConsumptType0200Filter(final Server aServer) {
        // Binds the filter to the RS_ParamConsumptType0200 table. The runtime filters pass their
        // own table name through the protected constructor instead.
        super(aServer, "RS_ParamConsumptType0200");
    }

    /**
     * Initialize a new object that uses the server implementation provided by the PC_Context.
     */
    public MESGeneratedParamConsumptType0200Filter() {
        super(PCContext.getServerImpl(), "RS_ParamConsumptType0200");
    }

    /**
     * Initialize a new object.
     * @param aServer server
     * @param anATDefinitionName AT definition name
     */
    protected MESGeneratedParamConsumptType0200Filter(
            final Server aServer, final String anATDefinitionName) {
        // Lets a subclass reuse the RS_AutoConsume helpers on another table, which must then have
        // a column of that name.
        super(aServer, anATDefinitionName);
    }

    /**
     * Gets a List of MESParamConsumptType0200 objects, each containing the data from the ATRows that pass this filter.
     * @return A List of MESParamConsumptType0200 objects
     */
    public List<MESParamConsumptType0200> getFilteredObjects() {
        // Built as MESParamConsumptType0200; the runtime filter overrides this for its own type.
        return MESATObject.getFilteredMESATObjectList(this, MESParamConsumptType0200.class);
    }

    /**
     * Expects the column to have checkbox or boolean data type.
     * Checks whether the column has the value the same as aBooleanParameter
     * @param aBooleanParameter Boolean value
     * @return a filter
     * @throws DatasweepException
     */
    public MESGeneratedParamConsumptType0200Filter forAutoConsumeEqualTo(Boolean aBooleanParameter) throws DatasweepException {
        // The returned filter is this one, so the cast to this base type always holds, for the
        // runtime filter classes too.
        return (MESGeneratedParamConsumptType0200Filter)forColumnNameEqualTo("RS_AutoConsume", aBooleanParameter);
    }

    /**
     * Expects the column to have checkbox or boolean data type.
     * Checks whether the column has the value not the same as aBooleanParameter
     * @param aBooleanParameter Boolean value
     * @return a filter
     * @throws DatasweepException
     */
    public MESGeneratedParamConsumptType0200Filter forAutoConsumeNotEqualTo(Boolean aBooleanParameter) throws DatasweepException {
        return (MESGeneratedParamConsumptType0200Filter)forColumnNameNotEqualTo("RS_AutoConsume", aBooleanParameter);
    }
}
