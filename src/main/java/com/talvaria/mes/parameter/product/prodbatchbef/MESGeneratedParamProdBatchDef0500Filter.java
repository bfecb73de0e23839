package com.talvaria.mes.parameter.product.prodbatchbef;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Class with generated stubs for {@link com.talvaria.mes.parameter.product.prodbatchbef.MESParamProdBatchDef0500Filter}.
 *
 */
public abstract class MESGeneratedParamProdBatchDef0500Filter extends MESATObjectFilter {
  private static final long serialVersionUID = 1L;
  /**
   * Must equal the name in MESGeneratedParamProdBatchDef0500, or the filter would query rows other
   * than those the object saves.
   */
  private static final String ATDEFINITION_NAME = "RS_ParamProdBatchDef0500";
  
  /**
   * Constructor using the given server.
   *
   * @param server
   *         server to use
   */
  public MESGeneratedParamProdBatchDef0500Filter(final Server server) {
    super(server, ATDEFINITION_NAME);
  }

  /**
   * Default constructor using the default server.
   */
  @SuppressWarnings("javadoc")
  public MESGeneratedParamProdBatchDef0500Filter() {
    // The server is taken from PCContext when the filter is built.
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }
  
  /**
   * Default constructor for sub classes.
   *
   * @param server
   *         server to use
   * @param atDefinitionName
   *         name of the definition of the filter
   */
  protected MESGeneratedParamProdBatchDef0500Filter(final Server server, final String atDefinitionName) {
    // Lets subclasses apply the same batch status conditions to another AT definition, as the
    // runtime filter does.
    super(server, atDefinitionName);
  }

  /**
   * Use the filter to retrieve the matching objects from the database.
   *
   * @return a list of matching objects
   */
  public List<MESParamProdBatchDef0500> getFilteredObjects() {
    // Rows are wrapped as MESParamProdBatchDef0500; the runtime filter overrides this method to
    // build MESRtParamProdBatchDef0500.
    return MESATObject.getFilteredMESATObjectList(this, MESParamProdBatchDef0500.class);
  }

  
  /**
   * Filters the objects with the given batchStatus value.
   *
   * @param batchStatus
   *          the batchStatus value to filter by
   * @return a reference to the filter
   * @throws DatasweepException
   *           if there is an error with the filter.
   */
  public MESGeneratedParamProdBatchDef0500Filter forBatchStatusEqualTo(final String batchStatus) throws DatasweepException {
    // Each forBatchStatus method adds a condition on column RS_BatchStatus to this filter and
    // returns it for chaining.
    return (MESGeneratedParamProdBatchDef0500Filter) this.forColumnNameEqualTo("RS_BatchStatus", batchStatus);
  }
  
  
  /**
   * Filters the objects whose batchStatus differs from the given value.
   *
   * @param batchStatus
   *          the batchStatus value to filter by
   * @return a reference to the filter
   * @throws DatasweepException
   *           if there is an error with the filter.
   */
  public MESGeneratedParamProdBatchDef0500Filter forBatchStatusNotEqualTo(final String batchStatus) throws DatasweepException {
    return (MESGeneratedParamProdBatchDef0500Filter) this.forColumnNameNotEqualTo("RS_BatchStatus", batchStatus);
  }
  
  
  /**
   * Filters the objects whose batchStatus contains the given value.
   *
   * @param batchStatus
   *          the batchStatus value to filter by
   * @return a reference to the filter
   * @throws DatasweepException
   *           if there is an error with the filter.
   */
  public MESGeneratedParamProdBatchDef0500Filter forBatchStatusContaining(final String batchStatus) throws DatasweepException {
    // Matches any part of the stored status, unlike the equality methods above.
    return (MESGeneratedParamProdBatchDef0500Filter) this.forColumnNameContaining("RS_BatchStatus", batchStatus);
  }
  
  
  /**
   * Filters the objects whose batchStatus starts with the given value.
   *
   * @param batchStatus
   *          the batchStatus value to filter by
   * @return a reference to the filter
   * @throws DatasweepException
   *           if there is an error with the filter.
   */
  public MESGeneratedParamProdBatchDef0500Filter forBatchStatusStartingWith(final String batchStatus) throws DatasweepException {
    return (MESGeneratedParamProdBatchDef0500Filter) this.forColumnNameStartingWith("RS_BatchStatus", batchStatus);
  }
  

}
