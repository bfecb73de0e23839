package com.talvaria.mes.parameter.intervaldefinition;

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
 * class of <code>RS_ParamIntervallDef0100</code>
 *
 * @generated
 */
public abstract class MESGeneratedParamIntervallDef0100 extends BulkSaveableMESATObject {

  /**
   * Database name of the AT definition
   */
  protected static final String ATDEFINITION_NAME = "RS_ParamIntervallDef0100";

  public String getATDefinitionName() {
    return ATDEFINITION_NAME;
  }

  /**
   * Constructor
   */
  public MESGeneratedParamIntervallDef0100(long atObjectId) {
    super(atObjectId);
  }

  /**
   * Constructor for cloning
   */
  public MESGeneratedParamIntervallDef0100(MESGeneratedParamIntervallDef0100 sourceObject) {
    super(sourceObject);
  }

  /**
   * Constructor
   */
  public MESGeneratedParamIntervallDef0100(ATRow atRow) {
    super(atRow);
  }

  /**
   * Do <b>NOT</b> use this constructor<br>
   * This constructor is <b>FOR INTERNAL USE ONLY</b>, for Serialization<br>
   * I.e. re-creation after transfer from Client to Server and vice versa
   */
  public MESGeneratedParamIntervallDef0100() {
    super();
  }

  /**
   * Creates a filter to retrieve all objects from the AT table, using the given server connection.
   *
   * @param server Server to use for this filter
   * @return The created filter
   */
  public static MESParamIntervallDef0100Filter createFilter(Server server) {
    return new MESParamIntervallDef0100Filter(server);
  }

  /**
   * Creates a filter to retrieve all objects from the AT table, using the central MES server
   * connection.
   *
   * @return The created filter
   */
  public static MESParamIntervallDef0100Filter createFilter() {
    return new MESParamIntervallDef0100Filter();
  }

  /**
   * Get the filtered list of objects of the type returned from calling
   * <code>createFilter()</code>
   *
   * @param filter Filter which defines what objects to get
   * @return List of the objects matching the filter
   */
  public static List<MESParamIntervallDef0100> getFilteredObjects(MESParamIntervallDef0100Filter filter) {
    return MESATObject
        .getFilteredMESATObjectList(filter, MESParamIntervallDef0100.class);

  }

  @Override
  protected void synchronizeAfterATRowRefresh() {
    super.synchronizeAfterATRowRefresh();
  }

  /**
   * Returns the DelayCount
   *
   * @return RS_DelayCount as Long
   * @generated
   */
  public Long getDelayCount() {
    return (Long) dgtATRow.getValue("RS_DelayCount");
  }

  /**
   * Sets the DelayCount
   *
   * @param delayCount RS_DelayCount as Long
   * @generated
   */
  public void setDelayCount(Long delayCount) {
    Long oldDelayCount = getDelayCount();
    dgtATRow.setValue("RS_DelayCount", delayCount);
    pcs.firePropertyChange("delayCount", oldDelayCount, delayCount);
  }

  /**
   * Returns the CycleCount
   *
   * @return RS_CycleCount as Long
   * @generated
   */
  public Long getCycleCount() {
    return (Long) dgtATRow.getValue("RS_CycleCount");
  }

  /**
   * Sets the CycleCount
   *
   * @param cycleCount RS_CycleCount as Long
   * @generated
   */
  public void setCycleCount(Long cycleCount) {
    Long oldCycleCount = getCycleCount();
    dgtATRow.setValue("RS_CycleCount", cycleCount);
    pcs.firePropertyChange("cycleCount", oldCycleCount, cycleCount);
  }

  @Override
  public Response prepareATRowForSave(boolean isBulkSave) {
    return super.prepareATRowForSave(isBulkSave);
  }

  /**
   * Saves the object with the given time stamp, history comment and access privilege.
   *
   * @param saveTime      MES server time
   * @param comment       Text of the desired history comment
   * @param saveAp        a valid AccessPrivilege to be used for the save or <code>null</code>
   * @throws com.datasweep.compatibility.client.DatasweepException
   */
  @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
  @Override
  public final void Save(Time saveTime, String comment, AccessPrivilege saveAp) throws DatasweepException {
    super.Save(saveTime, comment, saveAp);
  }
}
