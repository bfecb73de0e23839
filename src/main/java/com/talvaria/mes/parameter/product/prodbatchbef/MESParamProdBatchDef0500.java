/*
 * Holds a batch-status process parameter backed by an AT row and fills in a default status when
 * the row has none. Each constructor lets the superclass build or wrap the row first, then calls
 * setDefaultValues. That method asks the batch quality FSM for its default status, caches the name
 * in a static field shared by all instances, and writes it through setBatchStatus.
 */
package com.talvaria.mes.parameter.product.prodbatchbef;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.services.inventory.ifc.AbstractBatchQualityTransitionEventListener;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

/**
 * The Class MESParamProdBatchDef0500.
 *
 */
@SuppressWarnings("serial")
public class MESParamProdBatchDef0500 extends MESGeneratedParamProdBatchDef0500 implements IMESProcessParameterData {
  
  /** The BATCH_QUALITY_FSM_NAME. */
  protected static final String BATCH_QUALITY_FSM_NAME = MESConfiguration.getMESConfiguration().getString(
      "LibraryHolder/apps-wd-impl.jar/BatchQualityFSMName", "BatchQuality",
      "FSM name configured for batch 'BatchQuality' FSM relationship.");
  
  /** defaultBatchStatus4MatProduce. */
  private static String defaultBatchStatus4MatProduce = null;

  /**
   * The class constructor.
   * @param logicalId
   *       constructor parameter
   */
  public MESParamProdBatchDef0500(final long logicalId) {
    super(logicalId);
    // Runs after super so the row exists; a status already present in the row is kept.
    setDefaultValues();
  }

  /**
   * The class constructor.
   * @param object
   *       constructor parameter
   */
  public MESParamProdBatchDef0500(MESParamProdBatchDef0500 object) {
    super(object);
    setDefaultValues();
  }

  /**
   * The class constructor.
   * @param atRow
   *       constructor parameter
   */
  public MESParamProdBatchDef0500(ATRow atRow) {
    super(atRow);
    setDefaultValues();
  }

  /**
   * The class constructor.
   */
  public MESParamProdBatchDef0500() {
    super();
    setDefaultValues();
  }

  @Override
  public String getDataAsString() {
    // A null status yields an empty string instead of null.
    return getBatchStatus() == null ? "" : getBatchStatus();
  }

  /**
   * Sets the default values for the object.
   */
  private void setDefaultValues() {
    if (getBatchStatus() == null) {
      // The FSM lookup runs only while the cache is empty; later instances reuse the cached name.
      if (MESParamProdBatchDef0500.defaultBatchStatus4MatProduce == null) {
        MESParamProdBatchDef0500.defaultBatchStatus4MatProduce =
            AbstractBatchQualityTransitionEventListener
                .getDefaultBatchStatus4MatProduce(BATCH_QUALITY_FSM_NAME).getName();
      }

      // The setter also fires a property change from null to the default.
      setBatchStatus(MESParamProdBatchDef0500.defaultBatchStatus4MatProduce);
    }
  }
}
