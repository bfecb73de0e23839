/*
 * Builds queries over X_SignedActionRelation rows. Each for method adds one condition on one of
 * three columns through an inherited forColumnName helper. X_ctxKey supports equal, not-equal,
 * greater-or-equal and less-than. X_ctxName supports equal, not-equal, containing and
 * starting-with. X_signedAction supports equal and not-equal, and compares the referenced action's
 * key rather than the object itself. getFilteredObjects passes the filter to
 * MESATObject.getFilteredMESATObjectList with IMESSignedActionRelation as the element type.
 */
package com.talvaria.mes.commons.deviation.impl.signedaction.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.deviation.ifc.signedaction.IMESSignedAction;
import com.talvaria.mes.commons.deviation.ifc.signedaction.IMESSignedActionRelation;
import com.talvaria.mes.commons.deviation.ifc.signedaction.IMESSignedActionRelationFilter;
import com.talvaria.mes.commons.deviation.ifc.signedaction.generated.IMESGeneratedSignedActionRelationFilter;

import java.util.List;

public abstract class MESGeneratedSignedActionRelationFilter extends MESATObjectFilter
        implements IMESGeneratedSignedActionRelationFilter {
    /**
     * The constructor passes this to the parent as the queried definition. It matches the name
     * that MESGeneratedSignedActionRelation.getATDefinitionName reports.
     */
    protected static final String ATDEFINITION_NAME = "X_SignedActionRelation";
    private static final long serialVersionUID = 1L;

    @Override
    public List<IMESSignedActionRelation> getFilteredObjects() {
        // The class argument sets the interface type of each element in the returned list.
        return MESATObject.getFilteredMESATObjectList(this, IMESSignedActionRelation.class);
    }

    public MESGeneratedSignedActionRelationFilter(Server server) {
        super(server, ATDEFINITION_NAME);
    }

    public MESGeneratedSignedActionRelationFilter() {
        // The server comes from PCContext. MESSignedActionRelationFilter's no-argument constructor
        // and its createFilter factory reach this path.
        this(PCContext.getServerImpl());
    }

    @Override
    public IMESSignedActionRelationFilter forCtxKeyEqualTo(Long value) throws DatasweepException {
        return (IMESSignedActionRelationFilter) this
                .forColumnNameEqualTo("X_ctxKey", value);
    }

    /**
     * Paired with forCtxKeyLessThan on the same filter, the two bounds describe a half-open range
     * when both conditions hold. For example, bounds 100 and 200 match keys 100 through 199.
     */
    @Override
    public IMESSignedActionRelationFilter forCtxKeyGreaterThanOrEqualTo(Long value) throws DatasweepException {
        return (IMESSignedActionRelationFilter) this
                .forColumnNameGreaterThanOrEqualTo("X_ctxKey", value);
    }

    /**
     * The bound is exclusive: a value of 200 leaves out a row whose key is exactly 200.
     */
    @Override
    public IMESSignedActionRelationFilter forCtxKeyLessThan(Long value) throws DatasweepException {
        return (IMESSignedActionRelationFilter) this
                .forColumnNameLessThan("X_ctxKey", value);
    }

    @Override
    public IMESSignedActionRelationFilter forCtxKeyNotEqualTo(Long value) throws DatasweepException {
        return (IMESSignedActionRelationFilter) this
                .forColumnNameNotEqualTo("X_ctxKey", value);
    }

    @Override
    public IMESSignedActionRelationFilter forCtxNameContaining(String value) throws DatasweepException {
        return (IMESSignedActionRelationFilter) this
                .forColumnNameContaining("X_ctxName", value);
    }

    @Override
    public IMESSignedActionRelationFilter forCtxNameEqualTo(String value) throws DatasweepException {
        return (IMESSignedActionRelationFilter) this
                .forColumnNameEqualTo("X_ctxName", value);
    }

    @Override
    public IMESSignedActionRelationFilter forCtxNameNotEqualTo(String value) throws DatasweepException {
        return (IMESSignedActionRelationFilter) this
                .forColumnNameNotEqualTo("X_ctxName", value);
    }

    @Override
    public IMESSignedActionRelationFilter forCtxNameStartingWith(String value) throws DatasweepException {
        return (IMESSignedActionRelationFilter) this
                .forColumnNameStartingWith("X_ctxName", value);
    }

    @Override
    public IMESSignedActionRelationFilter forSignedActionEqualTo(IMESSignedAction value) throws DatasweepException {
        // Turns the action into its key before handing it to the helper. For example, an action
        // whose getKey returns 42 becomes the Long value 42. A null action passes null straight
        // through without calling getKey.
        return (IMESSignedActionRelationFilter) this.forColumnNameEqualTo(
                "X_signedAction", value == null ? null : Long.valueOf(value.getKey()));
    }

    @Override
    public IMESSignedActionRelationFilter forSignedActionNotEqualTo(IMESSignedAction value) throws DatasweepException {
        // Uses the same key conversion as forSignedActionEqualTo, and a null action again passes
        // null to the helper unchanged.
        return (IMESSignedActionRelationFilter) this.forColumnNameNotEqualTo(
                "X_signedAction", value == null ? null : Long.valueOf(value.getKey()));
    }

}
