/*
 * Builds queries over X_SignedAction rows. Each forDescription method adds one condition on the
 * X_description column through an inherited forColumnName helper and returns that helper's result
 * cast to IMESSignedActionFilter. getFilteredObjects then passes the filter to
 * MESATObject.getFilteredMESATObjectList with IMESSignedAction as the element type.
 */
package com.talvaria.mes.commons.deviation.impl.signedaction.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.deviation.ifc.signedaction.IMESSignedAction;
import com.talvaria.mes.commons.deviation.ifc.signedaction.IMESSignedActionFilter;
import com.talvaria.mes.commons.deviation.ifc.signedaction.generated.IMESGeneratedSignedActionFilter;

import java.util.List;

public abstract class MESGeneratedSignedActionFilter extends MESATObjectFilter
        implements IMESGeneratedSignedActionFilter {
    /**
     * The constructor passes this to the parent as the definition to query. It equals the name
     * that MESGeneratedSignedAction.getATDefinitionName returns.
     */
    protected static final String ATDEFINITION_NAME = "X_SignedAction";
    private static final long serialVersionUID = 1L;

    @Override
    public List<IMESSignedAction> getFilteredObjects() {
        return MESATObject.getFilteredMESATObjectList(this, IMESSignedAction.class);
    }

    public MESGeneratedSignedActionFilter(Server server) {
        super(server, ATDEFINITION_NAME);
    }

    /**
     * Binds to the server supplied by PCContext. MESSignedActionFilter's no-argument constructor
     * and its createFilter factory both reach this path.
     */
    public MESGeneratedSignedActionFilter() {
        this(PCContext.getServerImpl());
    }

    @Override
    public IMESSignedActionFilter forDescriptionContaining(String value) throws DatasweepException {
        return (IMESSignedActionFilter) this.forColumnNameContaining("X_description",
                value);
    }

    @Override
    public IMESSignedActionFilter forDescriptionEqualTo(String value) throws DatasweepException {
        return (IMESSignedActionFilter) this.forColumnNameEqualTo("X_description",
                value);
    }

    @Override
    public IMESSignedActionFilter forDescriptionNotEqualTo(String value) throws DatasweepException {
        return (IMESSignedActionFilter) this.forColumnNameNotEqualTo("X_description",
                value);
    }

    @Override
    public IMESSignedActionFilter forDescriptionStartingWith(String value) throws DatasweepException {
        return (IMESSignedActionFilter) this.forColumnNameStartingWith("X_description",
                value);
    }

}
