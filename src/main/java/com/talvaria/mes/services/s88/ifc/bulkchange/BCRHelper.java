package com.talvaria.mes.services.s88.ifc.bulkchange;

import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;

/**
 * Helper class to create Bulk Change Requests
 */
public class BCRHelper {

  /**
   * Creates a Bulk Change Request for Batch with the specified Bulk
   * Change identifier
   * @param identifier Identifier of the Bulk Change
   * @return a new Bulk Change Request for Batch
   */
  public static IProxyBulkChangeRequest createBatchBCR(final String identifier) {
    // The processing type is fixed to BATCH.
    return createBCR(identifier, S88ProcessingType.BATCH);
  }

  /**
   * Creates a Bulk Change Request for Workflows with the
   * specified Bulk Change identifier
   * @param identifier Identifier of the Bulk Change
   * @return a new Bulk Change Request for Workflow
   */
  public static IProxyBulkChangeRequest createWFBCR(final String identifier) {
    // The processing type is fixed to WORKFLOW.
    return createBCR(identifier, S88ProcessingType.WORKFLOW);
  }

  /**
   * Creates a Bulk Change Request with the specified Bulk Change
   * identifier and Processing Type
   * @param identifier Identifier of the Bulk Change
   * @param processingType Processing Type of the Bulk Change
   * @return a new Bulk Change Request
   */
  public static IProxyBulkChangeRequest createBCR(final String identifier, final S88ProcessingType processingType) {
    final ObjectFactory of = ObjectFactory.getInstance();
    // The factory receives the identifier and the processing type positionally, in this order.
    return of.createObject(IProxyBulkChangeRequest.class,
        new Object[] { identifier, processingType });
  }

  /**
   * Hidden constructor.
   */
  private BCRHelper() {
    // The private constructor blocks instantiation, since the class holds only static helpers.
    super();
  }

}
