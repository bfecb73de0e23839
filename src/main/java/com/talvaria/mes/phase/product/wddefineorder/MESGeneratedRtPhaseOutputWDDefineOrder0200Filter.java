package com.talvaria.mes.phase.product.wddefineorder;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

/**
 * <p>Generated super class for querying the phase output <code>WDDefineOrder0200</code>.</p>
 * <p/>
 * <p>
 * The generated constraint methods are introduced with the prefix "for". The following example
 * sketches how to use the generated filter methods:
 * <p/>
 * <pre><code>
 * MESRtPhaseOutputWDDefineOrder0200Filter filter = new MESRtPhaseOutputWDDefineOrder0200Filter();
 * List&lt;MESRtPhaseOutputWDDefineOrder0200&gt; phaseOutputs = filter
 *     .forBatchIdEqualTo(&quot;Magic&quot;)
 *     .getFilteredObjects();
 * </code></pre>
 * </p>
 */
public abstract class MESGeneratedRtPhaseOutputWDDefineOrder0200Filter
    extends MESATObjectFilter {

    /**
     * Changing this value stops output filters serialized by earlier builds from being
     * deserialized.
     */
    private static final long serialVersionUID = 0x00000001L;

    /**
     * Must equal ATDEFINITION_NAME of the phase output class, which differs from the phase data
     * definition. Swapping them would query the wrong table.
     */
    private static final String ATDEFINITION_NAME = "RS_PhOutWDDefineOrder0200";

    public MESGeneratedRtPhaseOutputWDDefineOrder0200Filter(Server server) {
        super(server, ATDEFINITION_NAME);
    }

    public MESGeneratedRtPhaseOutputWDDefineOrder0200Filter() {
        // Uses the server of the current PCContext. Pass a Server to the other constructor to
        // query elsewhere.
        super(PCContext.getServerImpl(), ATDEFINITION_NAME);
    }

    public List<MESRtPhaseOutputWDDefineOrder0200> getFilteredObjects() {
        // Matching rows are returned as MESRtPhaseOutputWDDefineOrder0200 objects, never as phase
        // data objects.
        return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseOutputWDDefineOrder0200.class);
    }

    /**
     * Filter for the parent phase.
     */
    public MESRtPhaseOutputWDDefineOrder0200Filter forParentEqualTo(
        IMESRtPhase parent) throws DatasweepException {
        // A null parent throws NullPointerException at getKey. The cast holds only when this
        // object is a MESRtPhaseOutputWDDefineOrder0200Filter, and returning it allows chaining.
        return ((MESRtPhaseOutputWDDefineOrder0200Filter) this.forColumnNameEqualTo(
            "X_parent", parent.getKey()));
    }

    /**
     * Filter for a parent phase which is not equal to the given phase.
     */
    public MESRtPhaseOutputWDDefineOrder0200Filter forParentNotEqualTo(
        IMESRtPhase parent) throws DatasweepException {
        // Negated form of forParentEqualTo, with the same key lookup, null behaviour and cast.
        return ((MESRtPhaseOutputWDDefineOrder0200Filter) this.forColumnNameNotEqualTo(
            "X_parent", parent.getKey()));
    }

    /**
     * Filter methods for property "productId"
     */

    public MESRtPhaseOutputWDDefineOrder0200Filter forProductIdEqualTo(String value)
        throws DatasweepException {
        // Column names must match those written by the phase output setters. A misspelt name
        // compiles but queries a different column.
        return (MESRtPhaseOutputWDDefineOrder0200Filter) this.forColumnNameEqualTo(
            "RS_productId", value);
    }

    /**
     * Filter methods for property "productId"
     */
    public MESRtPhaseOutputWDDefineOrder0200Filter forProductIdNotEqualTo(String value)
        throws DatasweepException {
        // Search values are passed unencoded, while the setters store values through
        // encodeStringForDB. Comparisons are therefore made against the stored, encoded form.
        return (MESRtPhaseOutputWDDefineOrder0200Filter) this.forColumnNameNotEqualTo(
            "RS_productId", value);
    }

    /**
     * Filter methods for property "productId"
     */
    public MESRtPhaseOutputWDDefineOrder0200Filter forProductIdContaining(String value)
        throws DatasweepException {
        // Containing and StartingWith give substring and prefix matches. Their exact rules belong
        // to the inherited forColumnName methods.
        return (MESRtPhaseOutputWDDefineOrder0200Filter) this.forColumnNameContaining(
            "RS_productId", value);
    }

    /**
     * Filter methods for property "productId"
     */
    public MESRtPhaseOutputWDDefineOrder0200Filter forProductIdStartingWith(String value)
        throws DatasweepException {
        return (MESRtPhaseOutputWDDefineOrder0200Filter) this.forColumnNameStartingWith(
            "RS_productId",
            value
        );
    }

    /**
     * Filter methods for property "batchId"
     */

    public MESRtPhaseOutputWDDefineOrder0200Filter forBatchIdEqualTo(String value)
        throws DatasweepException {
        // Each call adds one more constraint to this filter. Repeating a method for the same
        // column does not replace the earlier constraint.
        return (MESRtPhaseOutputWDDefineOrder0200Filter) this.forColumnNameEqualTo(
            "RS_batchId", value);
    }

    /**
     * Filter methods for property "batchId"
     */
    public MESRtPhaseOutputWDDefineOrder0200Filter forBatchIdNotEqualTo(String value)
        throws DatasweepException {
        return (MESRtPhaseOutputWDDefineOrder0200Filter) this.forColumnNameNotEqualTo(
            "RS_batchId", value);
    }

    /**
     * Filter methods for property "batchId"
     */
    public MESRtPhaseOutputWDDefineOrder0200Filter forBatchIdContaining(String value)
        throws DatasweepException {
        return (MESRtPhaseOutputWDDefineOrder0200Filter) this.forColumnNameContaining(
            "RS_batchId", value);
    }

    /**
     * Filter methods for property "batchId"
     */
    public MESRtPhaseOutputWDDefineOrder0200Filter forBatchIdStartingWith(String value)
        throws DatasweepException {
        return (MESRtPhaseOutputWDDefineOrder0200Filter) this.forColumnNameStartingWith(
            "RS_batchId", value);
    }

    /**
     * Filter methods for property "costCenterId"
     */

    public MESRtPhaseOutputWDDefineOrder0200Filter forCostCenterIdEqualTo(
        String value) throws DatasweepException {
        // Same pattern as productId, on column RS_costCenterId of the output definition.
        return (MESRtPhaseOutputWDDefineOrder0200Filter) this.forColumnNameEqualTo(
            "RS_costCenterId", value);
    }

    /**
     * Filter methods for property "costCenterId"
     */
    public MESRtPhaseOutputWDDefineOrder0200Filter forCostCenterIdNotEqualTo(
        String value) throws DatasweepException {
        return (MESRtPhaseOutputWDDefineOrder0200Filter) this.forColumnNameNotEqualTo(
            "RS_costCenterId",
            value
        );
    }

    /**
     * Filter methods for property "costCenterId"
     */
    public MESRtPhaseOutputWDDefineOrder0200Filter forCostCenterIdContaining(
        String value) throws DatasweepException {
        return (MESRtPhaseOutputWDDefineOrder0200Filter) this.forColumnNameContaining(
            "RS_costCenterId",
            value
        );
    }

    /**
     * Filter methods for property "costCenterId"
     */
    public MESRtPhaseOutputWDDefineOrder0200Filter forCostCenterIdStartingWith(
        String value) throws DatasweepException {
        return (MESRtPhaseOutputWDDefineOrder0200Filter) this.forColumnNameStartingWith(
            "RS_costCenterId", value
        );
    }

    /**
     * Filter methods for property "orderId"
     */

    public MESRtPhaseOutputWDDefineOrder0200Filter forOrderIdEqualTo(String value)
        throws DatasweepException {
        // There are no comment methods here, because the output definition has no comment column.
        return (MESRtPhaseOutputWDDefineOrder0200Filter) this.forColumnNameEqualTo(
            "RS_orderId", value);
    }

    /**
     * Filter methods for property "orderId"
     */
    public MESRtPhaseOutputWDDefineOrder0200Filter forOrderIdNotEqualTo(String value)
        throws DatasweepException {
        return (MESRtPhaseOutputWDDefineOrder0200Filter) this.forColumnNameNotEqualTo(
            "RS_orderId", value);
    }

    /**
     * Filter methods for property "orderId"
     */
    public MESRtPhaseOutputWDDefineOrder0200Filter forOrderIdContaining(String value)
        throws DatasweepException {
        return (MESRtPhaseOutputWDDefineOrder0200Filter) this.forColumnNameContaining(
            "RS_orderId",
            value
        );
    }

    /**
     * Filter methods for property "orderId"
     */
    public MESRtPhaseOutputWDDefineOrder0200Filter forOrderIdStartingWith(String value)
        throws DatasweepException {
        return (MESRtPhaseOutputWDDefineOrder0200Filter) this.forColumnNameStartingWith(
            "RS_orderId",
            value
        );
    }
}
