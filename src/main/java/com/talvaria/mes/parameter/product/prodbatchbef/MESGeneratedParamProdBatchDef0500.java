package com.talvaria.mes.parameter.product.prodbatchbef;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;

/**
 * Class with generated stubs for {@link com.talvaria.mes.parameter.product.prodbatchbef.MESParamProdBatchDef0500}.
 */
@SuppressWarnings("serial")
public abstract class MESGeneratedParamProdBatchDef0500 extends BulkSaveableMESATObject {
  /**
   * Must equal the name in MESGeneratedParamProdBatchDef0500Filter so the filter queries the same
   * rows this object saves to. MESRtParamProdBatchDef0500 hides this constant with its own name.
   */
  protected static final String ATDEFINITION_NAME = "RS_ParamProdBatchDef0500";

  /**
   * Subclasses override this to load and save rows under another AT definition. The runtime class
   * does this.
   */
  @Override
  public String getATDefinitionName() {
    return ATDEFINITION_NAME;
  }

  /**
   * Default constructor which is used to set up a default ATRow.
   *
   * @param logicalID
   *          the logical id
   */
  public MESGeneratedParamProdBatchDef0500(final long logicalID) {
    super(logicalID);
  }

  /**
   * Constructor used to create a copy of another MESATObject.
   *
   * @param object
   *          to make a copy of.
   */
  public MESGeneratedParamProdBatchDef0500(final MESGeneratedParamProdBatchDef0500 object) {
    super(object);
  }

  /**
   * Default constructor which is used to create a MESATObject from an existing ATRow.
   *
   * @param atRow
   *          the at row
   */
  public MESGeneratedParamProdBatchDef0500(final ATRow atRow) {
    super(atRow);
  }

  /**
   * Leaves all setup to the superclass no-arg constructor.
   */
  public MESGeneratedParamProdBatchDef0500() {
  }

  /**
   * Create a filter which can be modified and later used to retrieve items from the database.
   *
   * @return an appropriate filter for the MESATOBject.
   */
  public static MESParamProdBatchDef0500Filter createFilter(final Server server) {
    return new MESParamProdBatchDef0500Filter(server);
  }

  /**
   * Create a filter which can be modified and later used to retrieve items from the database.
   *
   * @return an appropriate filter for the MESATOBject.
   */
  public static MESParamProdBatchDef0500Filter createFilter() {
    return new MESParamProdBatchDef0500Filter();
  }

  /**
   * Use the input filter to return a list of matching objects.
   *
   * @param filter
   *          the filter to use to retrieve objects.
   * @return a list of objects which match the filter.
   */
  public static List<MESParamProdBatchDef0500> getFilteredObjects(
      final MESParamProdBatchDef0500Filter filter) {
    // The class literal fixes the element type. Every matching row is wrapped as
    // MESParamProdBatchDef0500.
    return MESATObject.getFilteredMESATObjectList(filter, MESParamProdBatchDef0500.class);
  }

  /**
   * When an ATRow is refreshed overwrite any values inside the object as needed. This will be called after the ATRow
   * property is set.
   */
  @Override
  protected void synchronizeAfterATRowRefresh() {
    // Adds nothing, because batch status is read from the ATRow on every get and no field caches
    // it.
    super.synchronizeAfterATRowRefresh();
  }

  /**
   * Get the batch status.
   *
   * @return the batch status
   */
  public String getBatchStatus() {
    return (String) dgtATRow.getValue("RS_BatchStatus");
  }

  
  /**
   * Set the batch status.
   *
   * @param batchStatus
   *          the batch status
   */
  public void setBatchStatus(final String batchStatus) {
    // Reads the old value before the write so listeners get the previous status. The event fires
    // after the row holds the new value.
    String oldValue = getBatchStatus();
    dgtATRow.setValue("RS_BatchStatus", batchStatus);
    pcs.firePropertyChange("batchStatus", oldValue, batchStatus);
  }
  

  /**
   * Custom validation before saving the associated ATRow to the database.
   *
   * @return the response of the superclass preparation
   */
  @Override
  public Response prepareATRowForSave(final boolean isBulkSave) {
    // Adds no checks of its own, so a null batch status reaches the superclass unchanged.
    return super.prepareATRowForSave(isBulkSave);
  }

  /**
   * Unified method for saving all member values of a MESATObject to the database.
   *
   * @param atTime
   *          The audit trail time stamp.
   * @param comment
   *          The audit trail comment.
   * @param accessPrivilege
   *          The access privilege to use when saving the object.
   * @throws DatasweepException
   *           If there is an error saving the object to the database.
   */
  @Override
  @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
  public final void Save(Time atTime, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
    // Final, so subclasses cannot change how saving works. The name keeps the superclass
    // capitalisation, which is why the naming warning is suppressed.
    super.Save(atTime, comment, accessPrivilege);
  }
}
