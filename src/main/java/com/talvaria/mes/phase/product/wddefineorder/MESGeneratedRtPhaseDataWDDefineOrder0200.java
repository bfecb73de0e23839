/*
 * Maps six text fields of one process-data row (master recipe, batch, comment, cost center, order
 * and product) onto bean-style getters and setters. Every value is kept only in the inherited
 * dgtATRow, under a column named with an "RS_" prefix. Each value is encoded with StringUtilsEx
 * when written and decoded when read. Each setter then reports the change through the inherited
 * pcs. The definition name below is the same string the data filter passes to its superclass, so
 * objects and queries address the same rows.
 */
package com.talvaria.mes.phase.product.wddefineorder;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseData;

/**
 * <p>Generated super class for process data <code>WDDefineOrder0200</code>.</p>
 * <p/>
 * <p>The process data is customized through the daughter class
 * <code>com.talvaria.mes.phase.product.wddefineorder.MESRtPhaseDataWDDefineOrder0200</code>,
 * which adds no specific getters and setters of its own.</p>
 */
public abstract class MESGeneratedRtPhaseDataWDDefineOrder0200 extends MESRtPhaseData {

    /**
     * Returned by getATDefinitionName; keep it equal to the name used by the matching filter
     * class, or filtering would look at rows of another definition.
     */
    protected static final String ATDEFINITION_NAME = "RS_PhDatWDDefineOrder0200";

    public String getATDefinitionName() {
        return MESGeneratedRtPhaseDataWDDefineOrder0200.ATDEFINITION_NAME;
    }

    /**
     * Regular constructor.
     */
    public MESGeneratedRtPhaseDataWDDefineOrder0200(long key) {
        super(key);
    }

    /**
     * Copy constructor.
     *
     * @param phaseData phase data to copy from.
     */
    public MESGeneratedRtPhaseDataWDDefineOrder0200(
        MESGeneratedRtPhaseDataWDDefineOrder0200 phaseData) {
        super(phaseData);
    }

    /**
     * Constructor for ATRow objects.
     *
     * @param aRow the underlying ATRow object.
     */
    public MESGeneratedRtPhaseDataWDDefineOrder0200(ATRow aRow) {
        super(aRow);
    }

    /**
     * Empty constructor.
     */
    public MESGeneratedRtPhaseDataWDDefineOrder0200() {
        super();
    }

    /**
     * Adds nothing to the superclass refresh, which is enough here because no property is cached
     * in a field: every getter reads dgtATRow afresh.
     */
    @Override
    protected void synchronizeAfterATRowRefresh() {
        super.synchronizeAfterATRowRefresh();
    }


    /**
     * Property "masterRecipeId"
     */

    public String getMasterRecipeId() {
        // Reads the raw column value and decodes it for display; the cast throws
        // ClassCastException if the column ever holds something other than a String.
        return StringUtilsEx.decodeStringForUI((String) this.dgtATRow.getValue("RS_masterRecipeId"));
    }

    public void setMasterRecipeId(String masterRecipeId) {
        // The old value is read through the getter before the row is overwritten, so listeners get
        // the previous decoded value; the new value reported is the caller's argument, not the
        // encoded form stored in the row.
        String oldValue = this.getMasterRecipeId();
        this.dgtATRow.setValue("RS_masterRecipeId", StringUtilsEx.encodeStringForDB(masterRecipeId));
        this.pcs
            .firePropertyChange("masterRecipeId", oldValue, masterRecipeId);
    }

    /**
     * Property "batchId"
     */

    public String getBatchId() {
        return StringUtilsEx.decodeStringForUI((String) this.dgtATRow.getValue("RS_batchId"));
    }

    public void setBatchId(String batchId) {
        String oldValue = this.getBatchId();
        this.dgtATRow.setValue("RS_batchId", StringUtilsEx.encodeStringForDB(batchId));
        this.pcs
            .firePropertyChange("batchId", oldValue, batchId);
    }

    /**
     * Property "comment"
     */

    public String getComment() {
        return StringUtilsEx.decodeStringForUI((String) this.dgtATRow.getValue("RS_comment"));
    }

    public void setComment(String comment) {
        String oldValue = this.getComment();
        this.dgtATRow.setValue("RS_comment", StringUtilsEx.encodeStringForDB(comment));
        this.pcs.firePropertyChange("comment", oldValue, comment);
    }

    /**
     * Property "costCenterId"
     */

    public String getCostCenterId() {
        return StringUtilsEx.decodeStringForUI((String) this.dgtATRow.getValue("RS_costCenterId"));
    }

    public void setCostCenterId(String costCenterId) {
        String oldValue = this.getCostCenterId();
        this.dgtATRow.setValue("RS_costCenterId", StringUtilsEx.encodeStringForDB(costCenterId));
        this.pcs
            .firePropertyChange("costCenterId", oldValue, costCenterId);
    }

    /**
     * Property "orderId"
     */

    public String getOrderId() {
        return StringUtilsEx.decodeStringForUI((String) this.dgtATRow.getValue("RS_orderId"));
    }

    public void setOrderId(String orderId) {
        String oldValue = this.getOrderId();
        this.dgtATRow.setValue("RS_orderId", StringUtilsEx.encodeStringForDB(orderId));
        this.pcs.firePropertyChange("orderId", oldValue, orderId);
    }

    /**
     * Property "productId"
     */

    public String getProductId() {
        return StringUtilsEx.decodeStringForUI((String) this.dgtATRow.getValue("RS_productId"));
    }

    public void setProductId(String productId) {
        String oldValue = this.getProductId();
        this.dgtATRow.setValue("RS_productId", StringUtilsEx.encodeStringForDB(productId));
        this.pcs
            .firePropertyChange("productId", oldValue, productId);
    }

    /**
     * Returns the superclass response unchanged; no check on these six properties is added before
     * saving.
     */
    @Override
    protected com.datasweep.compatibility.client.Response prepareATRowForSave() {
        com.datasweep.compatibility.client.Response response =
            super.prepareATRowForSave();

        return response;
    }
}
