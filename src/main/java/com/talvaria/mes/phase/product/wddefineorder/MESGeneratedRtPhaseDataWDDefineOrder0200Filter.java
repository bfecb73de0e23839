package com.talvaria.mes.phase.product.wddefineorder;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

/**
 * <p>Generated super class for querying process data <code>WDDefineOrder0200</code>.</p>
 * <p/>
 * <p>
 * The generated constraint methods are introduced with the prefix "for". The following example
 * sketches how to use the generated filter methods:
 * <p/>
 * <pre><code>
 * MESRtPhaseDataWDDefineOrder0200Filter filter = new MESRtPhaseDataWDDefineOrder0200Filter();
 * List&lt;MESRtPhaseDataWDDefineOrder0200&gt; phaseDatas = filter
 *     .forBatchIdEqualTo(&quot;Magic&quot;)
 *     .getFilteredObjects();
 * </code></pre>
 * <p/>
 * </p>
 */
public abstract class MESGeneratedRtPhaseDataWDDefineOrder0200Filter extends MESATObjectFilter {

    /**
     * Changing this value stops filters serialized by earlier builds from being deserialized.
     */
    private static final long serialVersionUID = 0x00000001L;

    /**
     * Must equal ATDEFINITION_NAME of the phase data class. Otherwise the filter would select rows
     * of a different definition than the objects it returns.
     */
    private static final String ATDEFINITION_NAME = "RS_PhDatWDDefineOrder0200";

    public MESGeneratedRtPhaseDataWDDefineOrder0200Filter(Server server) {
        super(server, ATDEFINITION_NAME);
    }

    public MESGeneratedRtPhaseDataWDDefineOrder0200Filter() {
        // Takes the server from the current PCContext. The other constructor lets a caller query a
        // server of its choice.
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

    public List<MESRtPhaseDataWDDefineOrder0200> getFilteredObjects() {
        // Each matching row is returned as a MESRtPhaseDataWDDefineOrder0200. Only the constraints
        // added earlier through the for methods decide which rows match.
        return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseDataWDDefineOrder0200.class);
    }

    /**
     * Filter for the parent phase.
     */
    public MESRtPhaseDataWDDefineOrder0200Filter forParentEqualTo(
        IMESRtPhase parent) throws DatasweepException {
        // Matches the parent's key against column X_parent, so a null parent throws
        // NullPointerException before any constraint is added. The cast succeeds only when this
        // filter is a MESRtPhaseDataWDDefineOrder0200Filter, and returning it lets calls be
        // chained.
        return ((MESRtPhaseDataWDDefineOrder0200Filter) this.forColumnNameEqualTo(
            "X_parent", parent.getKey()));
    }

    /**
     * Filter for a parent phase which is not equal to the given phase.
     */
    public MESRtPhaseDataWDDefineOrder0200Filter forParentNotEqualTo(
        IMESRtPhase parent) throws DatasweepException {
        // Negated form of forParentEqualTo, with the same key lookup, null behaviour and cast.
        return ((MESRtPhaseDataWDDefineOrder0200Filter) this.forColumnNameNotEqualTo(
            "X_parent", parent.getKey()));
    }

    /**
     * Filter methods for property "masterRecipeId"
     */

    public MESRtPhaseDataWDDefineOrder0200Filter forMasterRecipeIdEqualTo(
        String value) throws DatasweepException {
        // Column names here must match those used by the phase data getters and setters. A
        // misspelt name still compiles, because it is only a string.
        return (MESRtPhaseDataWDDefineOrder0200Filter) this.forColumnNameEqualTo(
            "RS_masterRecipeId", value);
    }

    /**
     * Filter methods for property "masterRecipeId"
     */
    public MESRtPhaseDataWDDefineOrder0200Filter forMasterRecipeIdNotEqualTo(
        String value) throws DatasweepException {
        // The value goes to the query as given, while the setters store values through
        // encodeStringForDB. The search value is therefore compared with the stored, encoded form.
        return (MESRtPhaseDataWDDefineOrder0200Filter) this.forColumnNameNotEqualTo(
            "RS_masterRecipeId", value);
    }

    /**
     * Filter methods for property "masterRecipeId"
     */
    public MESRtPhaseDataWDDefineOrder0200Filter forMasterRecipeIdContaining(
        String value) throws DatasweepException {
        // Containing and StartingWith give substring and prefix matches on the same column. Their
        // exact matching rules belong to forColumnNameContaining and forColumnNameStartingWith.
        return (MESRtPhaseDataWDDefineOrder0200Filter) this.forColumnNameContaining(
            "RS_masterRecipeId", value);
    }

    /**
     * Filter methods for property "masterRecipeId"
     */
    public MESRtPhaseDataWDDefineOrder0200Filter forMasterRecipeIdStartingWith(
        String value) throws DatasweepException {
        return (MESRtPhaseDataWDDefineOrder0200Filter) this.forColumnNameStartingWith(
            "RS_masterRecipeId", value);
    }

    /**
     * Filter methods for property "batchId"
     */

    public MESRtPhaseDataWDDefineOrder0200Filter forBatchIdEqualTo(String value)
        throws DatasweepException {
        // Same pattern as masterRecipeId, on column RS_batchId. Each call adds one more constraint
        // to this filter instead of replacing an earlier one for the column.
        return (MESRtPhaseDataWDDefineOrder0200Filter) this.forColumnNameEqualTo(
            "RS_batchId", value);
    }

    /**
     * Filter methods for property "batchId"
     */
    public MESRtPhaseDataWDDefineOrder0200Filter forBatchIdNotEqualTo(String value)
        throws DatasweepException {
        return (MESRtPhaseDataWDDefineOrder0200Filter) this.forColumnNameNotEqualTo(
            "RS_batchId",
            value
        );
    }

    /**
     * Filter methods for property "batchId"
     */
    public MESRtPhaseDataWDDefineOrder0200Filter forBatchIdContaining(String value)
        throws DatasweepException {
        return (MESRtPhaseDataWDDefineOrder0200Filter) this.forColumnNameContaining(
            "RS_batchId", value);
    }

    /**
     * Filter methods for property "batchId"
     */
    public MESRtPhaseDataWDDefineOrder0200Filter forBatchIdStartingWith(String value)
        throws DatasweepException {
        return (MESRtPhaseDataWDDefineOrder0200Filter) this.forColumnNameStartingWith(
            "RS_batchId",
            value
        );
    }

    /**
     * Filter methods for property "comment"
     */

    public MESRtPhaseDataWDDefineOrder0200Filter forCommentEqualTo(String value)
        throws DatasweepException {
        // Only the phase data has a comment column. The output filter offers no comment methods.
        return (MESRtPhaseDataWDDefineOrder0200Filter) this.forColumnNameEqualTo(
            "RS_comment", value);
    }

    /**
     * Filter methods for property "comment"
     */
    public MESRtPhaseDataWDDefineOrder0200Filter forCommentNotEqualTo(String value)
        throws DatasweepException {
        return (MESRtPhaseDataWDDefineOrder0200Filter) this.forColumnNameNotEqualTo(
            "RS_comment",
            value
        );
    }

    /**
     * Filter methods for property "comment"
     */
    public MESRtPhaseDataWDDefineOrder0200Filter forCommentContaining(String value)
        throws DatasweepException {
        return (MESRtPhaseDataWDDefineOrder0200Filter) this.forColumnNameContaining(
            "RS_comment", value);
    }

    /**
     * Filter methods for property "comment"
     */
    public MESRtPhaseDataWDDefineOrder0200Filter forCommentStartingWith(String value)
        throws DatasweepException {
        return (MESRtPhaseDataWDDefineOrder0200Filter) this.forColumnNameStartingWith(
            "RS_comment", value);
    }

    /**
     * Filter methods for property "costCenterId"
     */

    public MESRtPhaseDataWDDefineOrder0200Filter forCostCenterIdEqualTo(String value)
        throws DatasweepException {
        // Column RS_costCenterId has the same name in the output definition, but it is queried
        // separately there.
        return (MESRtPhaseDataWDDefineOrder0200Filter) this.forColumnNameEqualTo(
            "RS_costCenterId", value);
    }

    /**
     * Filter methods for property "costCenterId"
     */
    public MESRtPhaseDataWDDefineOrder0200Filter forCostCenterIdNotEqualTo(String value)
        throws DatasweepException {
        return (MESRtPhaseDataWDDefineOrder0200Filter) this.forColumnNameNotEqualTo(
            "RS_costCenterId",
            value
        );
    }

    /**
     * Filter methods for property "costCenterId"
     */
    public MESRtPhaseDataWDDefineOrder0200Filter forCostCenterIdContaining(String value)
        throws DatasweepException {
        return (MESRtPhaseDataWDDefineOrder0200Filter) this.forColumnNameContaining(
            "RS_costCenterId",
            value
        );
    }

    /**
     * Filter methods for property "costCenterId"
     */
    public MESRtPhaseDataWDDefineOrder0200Filter forCostCenterIdStartingWith(String value)
        throws DatasweepException {
        return (MESRtPhaseDataWDDefineOrder0200Filter) this.forColumnNameStartingWith(
            "RS_costCenterId",
            value
        );
    }

    /**
     * Filter methods for property "orderId"
     */

    public MESRtPhaseDataWDDefineOrder0200Filter forOrderIdEqualTo(String value)
        throws DatasweepException {
        // Every method returns this filter, so constraints on several properties can be chained
        // before getFilteredObjects.
        return (MESRtPhaseDataWDDefineOrder0200Filter) this.forColumnNameEqualTo(
            "RS_orderId", value);
    }

    /**
     * Filter methods for property "orderId"
     */
    public MESRtPhaseDataWDDefineOrder0200Filter forOrderIdNotEqualTo(String value)
        throws DatasweepException {
        return (MESRtPhaseDataWDDefineOrder0200Filter) this.forColumnNameNotEqualTo(
            "RS_orderId", value);
    }

    /**
     * Filter methods for property "orderId"
     */
    public MESRtPhaseDataWDDefineOrder0200Filter forOrderIdContaining(String value)
        throws DatasweepException {
        return (MESRtPhaseDataWDDefineOrder0200Filter) this.forColumnNameContaining(
            "RS_orderId", value);
    }

    /**
     * Filter methods for property "orderId"
     */
    public MESRtPhaseDataWDDefineOrder0200Filter forOrderIdStartingWith(String value)
        throws DatasweepException {
        return (MESRtPhaseDataWDDefineOrder0200Filter) this.forColumnNameStartingWith(
            "RS_orderId",
            value
        );
    }

    /**
     * Filter methods for property "productId"
     */

    public MESRtPhaseDataWDDefineOrder0200Filter forProductIdEqualTo(String value)
        throws DatasweepException {
        return (MESRtPhaseDataWDDefineOrder0200Filter) this.forColumnNameEqualTo(
            "RS_productId", value);
    }

    /**
     * Filter methods for property "productId"
     */
    public MESRtPhaseDataWDDefineOrder0200Filter forProductIdNotEqualTo(String value)
        throws DatasweepException {
        return (MESRtPhaseDataWDDefineOrder0200Filter) this.forColumnNameNotEqualTo(
            "RS_productId",
            value
        );
    }

    /**
     * Filter methods for property "productId"
     */
    public MESRtPhaseDataWDDefineOrder0200Filter forProductIdContaining(String value)
        throws DatasweepException {
        return (MESRtPhaseDataWDDefineOrder0200Filter) this.forColumnNameContaining(
            "RS_productId", value);
    }

    /**
     * Filter methods for property "productId"
     */
    public MESRtPhaseDataWDDefineOrder0200Filter forProductIdStartingWith(String value)
        throws DatasweepException {
        return (MESRtPhaseDataWDDefineOrder0200Filter) this.forColumnNameStartingWith(
            "RS_productId",
            value
        );
    }
}
