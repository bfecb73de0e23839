/*
 * Holds the output values of one phase run (product, batch, cost center and order) in the
 * inherited dgtATRow. It also describes those same four values through a class-wide list of output
 * descriptors. Properties follow one pattern: setters encode with StringUtilsEx, write the "RS_"
 * column, then fire a change on pcs with the old decoded value; getters decode the column. The
 * descriptor list is built once when the class is initialized and is handed out only as a
 * read-only view. Its entries use the same names as the properties, in a fixed order.
 */
package com.talvaria.mes.phase.product.wddefineorder;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseOutput;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <p>Generated super class for the phase output <code>WDDefineOrder0200</code>.</p>
 * <p/>
 * <p>The output provides product ID, batch ID, cost center ID and order ID, each described by an
 * output descriptor.</p>
 */
public abstract class MESGeneratedRtPhaseOutputWDDefineOrder0200 extends MESRtPhaseOutput {

    /**
     * Differs from the phase data definition name, so outputs are stored and filtered as separate
     * rows; it must match the name used by the output filter.
     */
    protected static final String ATDEFINITION_NAME = "RS_PhOutWDDefineOrder0200";

    public String getATDefinitionName() {
        return MESGeneratedRtPhaseOutputWDDefineOrder0200.ATDEFINITION_NAME;
    }

    /**
     * Regular constructor.
     */
    public MESGeneratedRtPhaseOutputWDDefineOrder0200(long key) {
        super(key);
    }

    /**
     * Copy constructor.
     *
     * @param phaseData phase output to copy from.
     */
    public MESGeneratedRtPhaseOutputWDDefineOrder0200(
        MESGeneratedRtPhaseOutputWDDefineOrder0200 phaseData) {
        super(phaseData);
    }

    /**
     * Constructor for ATRow objects.
     *
     * @param aRow the underlying ATRow object.
     */
    public MESGeneratedRtPhaseOutputWDDefineOrder0200(ATRow aRow) {
        super(aRow);
    }

    /**
     * Empty constructor.
     */
    public MESGeneratedRtPhaseOutputWDDefineOrder0200() {
        super();
    }

    /**
     * Only delegates; since every getter reads dgtATRow directly, a refresh of the row is visible
     * without extra synchronization here.
     */
    @Override
    protected void synchronizeAfterATRowRefresh() {
        super.synchronizeAfterATRowRefresh();
    }


    /**
     * Property "productId"
     */

    public String getProductId() {
        // Decodes the stored value for display; the cast throws ClassCastException if the column
        // holds a non-String value.
        return StringUtilsEx.decodeStringForUI((String) this.dgtATRow.getValue("RS_productId"));
    }

    public void setProductId(String productId) {
        // Captures the decoded old value before overwriting, so the change event carries the
        // previous value and the caller's unencoded new value.
        String oldValue = this.getProductId();
        this.dgtATRow.setValue("RS_productId", StringUtilsEx.encodeStringForDB(productId));
        this.pcs
            .firePropertyChange("productId", oldValue, productId);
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
     * Passes the superclass response through as is; no output-specific check is added before save.
     */
    @Override
    protected com.datasweep.compatibility.client.Response prepareATRowForSave() {
        com.datasweep.compatibility.client.Response response =
            super.prepareATRowForSave();

        return response;
    }

    /**
     * Shared by every instance and filled once by the static block below; it is declared above
     * that block because static initializers run in textual order, so the list exists before the
     * block adds to it.
     */
    private static final List<IBuildingBlockOutputDescriptor> OUTPUT_DESCRIPTORS =
        new ArrayList<IBuildingBlockOutputDescriptor>();

    static {
        // Each descriptor is built through ObjectFactory by the constructor signature (String,
        // String, Class), so the argument array must match it in count and order: the property
        // name used by the getter and setter, a readable label, then String as the value type.
        IBuildingBlockOutputDescriptor productIdDescriptor =
            (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class,
                new Class[] {String.class, String.class, Class.class}, new Object[] {
                    "productId", "Product ID",
                    String.class
                }
            );
        // The add order fixes the list order, so productId is index 0, then batchId 1,
        // costCenterId 2 and orderId 3.
        OUTPUT_DESCRIPTORS.add(productIdDescriptor);

        IBuildingBlockOutputDescriptor batchIdDescriptor =
            (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class,
                new Class[] {String.class, String.class, Class.class},
                new Object[] {"batchId", "Batch ID", String.class}
            );
        OUTPUT_DESCRIPTORS.add(batchIdDescriptor);

        IBuildingBlockOutputDescriptor costCenterDescriptor =
            (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class,
                new Class[] {String.class, String.class, Class.class}, new Object[] {
                    "costCenterId", "Cost center ID",
                    String.class
                }
            );
        OUTPUT_DESCRIPTORS.add(costCenterDescriptor);

        IBuildingBlockOutputDescriptor orderIdDescriptor =
            (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class,
                new Class[] {String.class, String.class, Class.class}, new Object[] {
                    "orderId", "Order ID",
                    String.class
                }
            );
        OUTPUT_DESCRIPTORS.add(orderIdDescriptor);
    }

    /**
     * Wraps the shared list in a fresh unmodifiable view on each call, so add or remove on the
     * result throws UnsupportedOperationException; the descriptor objects inside are the same
     * instances for all callers.
     */
    public static List<IBuildingBlockOutputDescriptor> getOutputDescriptorsOfClass() {
        return Collections.unmodifiableList(OUTPUT_DESCRIPTORS);
    }

    /**
     * Lets code holding an instance reach the class-wide list; every instance returns a view of
     * the same four descriptors.
     */
    public List<IBuildingBlockOutputDescriptor> getOutputDescriptors() {
        return MESGeneratedRtPhaseOutputWDDefineOrder0200.getOutputDescriptorsOfClass();
    }
}
