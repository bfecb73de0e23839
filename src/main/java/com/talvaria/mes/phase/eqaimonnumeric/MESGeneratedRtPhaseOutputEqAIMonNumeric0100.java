package com.talvaria.mes.phase.eqaimonnumeric;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseOutput;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This is the generated runtime output class for phase with label
 * EqAIMonNumeric0100.
 */
public class MESGeneratedRtPhaseOutputEqAIMonNumeric0100 extends MESRtPhaseOutput {

  /** Corresponding AT_DEFINITION.name for phase with label EqAIMonNumeric0100. */
  protected static final String ATDEFINITION_NAME = "RS_PhOutEqAIMonNumeric0100";

  /**
   * {@inheritDoc}
   */
  @Override
  public String getATDefinitionName() {
    // This returns the class constant that MESGeneratedRtPhaseOutputEqAIMonNumeric0100Filter also
    // reads, so the output object and its filter always name the same definition.
    return MESGeneratedRtPhaseOutputEqAIMonNumeric0100.ATDEFINITION_NAME;
  }

  /**
   * Constructs the RtPhaseOutput given an existing row in the database.
   * 
   * @param key Key of the row in the table.
   */
  public MESGeneratedRtPhaseOutputEqAIMonNumeric0100(long key) {
    super(key);
  }

  /**
   * Clone MESGeneratedRtPhaseOutputEqAIMonNumeric0100.
   * 
   * @param mesGeneratedRtPhaseOutputEqAIMonNumeric0100 to clone.
   */
  public MESGeneratedRtPhaseOutputEqAIMonNumeric0100(
      MESGeneratedRtPhaseOutputEqAIMonNumeric0100 mesGeneratedRtPhaseOutputEqAIMonNumeric0100) {
    super(mesGeneratedRtPhaseOutputEqAIMonNumeric0100);
  }

  /**
   * Constructs the RtPhaseOutput given an existing row in the database.
   * 
   * @param atRow AtrRow of the row in the table.
   */
  public MESGeneratedRtPhaseOutputEqAIMonNumeric0100(ATRow atRow) {
    super(atRow);
  }

  /**
   * Constructs the RtPhaseOutput without an existing row in the database.
   */
  public MESGeneratedRtPhaseOutputEqAIMonNumeric0100() {
    super();
  }

  /**
   * Creates a filter for MESRtPhaseOutputEqAIMonNumeric0100.
   * 
   * @param server connection to the database.
   * @return MESRtPhaseOutputEqAIMonNumeric0100Filter.
   */
  public static MESRtPhaseOutputEqAIMonNumeric0100Filter createFilter(Server server) {
    return new MESRtPhaseOutputEqAIMonNumeric0100Filter(server);
  }

  /**
   * Creates a filter for MESRtPhaseOutputEqAIMonNumeric0100.
   * 
   * @return MESRtPhaseOutputEqAIMonNumeric0100Filter.
   */
  public static MESRtPhaseOutputEqAIMonNumeric0100Filter createFilter() {
    return new MESRtPhaseOutputEqAIMonNumeric0100Filter();
  }

  /**
   * Return objects defined by an filter.
   * 
   * @param filter of Type MESRtPhaseOutputEqAIMonNumeric0100Filter
   * @return List<MESRtPhaseOutputEqAIMonNumeric0100>
   */
  public static List<MESRtPhaseOutputEqAIMonNumeric0100>
      getFilteredObjects(MESRtPhaseOutputEqAIMonNumeric0100Filter filter) {
    // The refined class is passed so that rows are returned as MESRtPhaseOutputEqAIMonNumeric0100,
    // the type that implements IMESRtPhaseOutput.
    return MESATObject.getFilteredMESATObjectList(filter, MESRtPhaseOutputEqAIMonNumeric0100.class);
  }

  /**
   * Refreshes the data of the RtPhaseOutput.
   * 
   * @return true when the RtPhaseOutput refreshed correctly. <br>
   *         false when an error occurred.
   */
  @Override
  public boolean refresh() {
    if (!super.refresh()) {
      return false;
    }
    return true;
  }

  /**
   * Returns monitoringException output.
   * 
   * @return monitoringException
   */
  public Boolean getMonitoringException() {
    // The stored value is cast to Boolean, so a column holding another type throws
    // ClassCastException here. A null value is returned as null.
    return (Boolean) dgtATRow.getValue("RS_monitoringException");
  }

  /**
   * Sets monitoringException output.
   * 
   * @param monitoringException
   */
  public void setMonitoringException(Boolean monitoringException) {
    // The old value is read before the row changes. Reading it after setValue would hand listeners
    // the new value as both old and new. setValue and setValueTimestamp keep the same order.
    Boolean oldMonitoringException = getMonitoringException();
    dgtATRow.setValue("RS_monitoringException", monitoringException);
    pcs.firePropertyChange("monitoringException",
        oldMonitoringException, monitoringException);
  }


  /**
   * Returns value output.
   * 
   * @return value
   */
  public MeasuredValue getValue() {
    return (MeasuredValue) dgtATRow.getValue("RS_value");
  }

  /**
   * Sets value output.
   * 
   * @param value
   */
  public void setValue(MeasuredValue value) {
    MeasuredValue oldValue = getValue();
    dgtATRow.setValue("RS_value", value);
    pcs.firePropertyChange("value", oldValue, value);
  }


  /**
   * Returns Timestamp of tag output.
   * 
   * @return valueTimestamp
   */
  public Time getValueTimestamp() {
    return (Time) dgtATRow.getValue("RS_valueTimestamp");
  }

  /**
   * Sets Timestamp of tag output.
   * 
   * @param valueTimestamp
   */
  public void setValueTimestamp(Time valueTimestamp) {
    Time oldValueTimestamp = getValueTimestamp();
    dgtATRow.setValue("RS_valueTimestamp", valueTimestamp);
    pcs.firePropertyChange("valueTimestamp", oldValueTimestamp,
        valueTimestamp);
  }


  /**
   * {@inheritDoc}
   */
  @SuppressWarnings("squid:S00100")
  @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION",
      justification = "super class")
  @Override
  public void Save(Time timestamp, String comment, AccessPrivilege accessPrivilege)
      throws DatasweepException {
    Response response = new Response();
    if (response.isError()) {
      throw new DatasweepException(response);
    }
    super.Save(timestamp, comment, accessPrivilege);

  }
  
  // default descriptor list of outputs
  private static final List<IBuildingBlockOutputDescriptor> OUTPUT_DESCRIPTORS =
      new ArrayList<IBuildingBlockOutputDescriptor>();

  // initialize default descriptor list of outputs
  static {

    // initialize output monitoringException
    IBuildingBlockOutputDescriptor monitoringExceptionDescriptor =
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(
            IBuildingBlockOutputDescriptor.class, new Class[] {String.class, String.class,
                Class.class}, new Object[] {"monitoringException",
                    "Monitoring exception occurred", Boolean.class});
    // The descriptors appear in the order they are added: monitoringException, value,
    // valueTimestamp. Each name matches the property name its setter fires, and each class matches
    // that setter's parameter type. The list field is declared above this static block, and Java
    // runs static initializers in text order. Moving the block above the field would mean adding
    // to a null list.
    OUTPUT_DESCRIPTORS.add(monitoringExceptionDescriptor);

    // initialize output value
    IBuildingBlockOutputDescriptor valueDescriptor =
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(
            IBuildingBlockOutputDescriptor.class, new Class[] {String.class, String.class,
                Class.class}, new Object[] {"value", "Value",
                    MeasuredValue.class});
    OUTPUT_DESCRIPTORS.add(valueDescriptor);

    // initialize output valueTimestamp
    IBuildingBlockOutputDescriptor valueTimestampDescriptor =
        (IBuildingBlockOutputDescriptor) ObjectFactory.getInstance().createObject(
            IBuildingBlockOutputDescriptor.class, new Class[] {String.class, String.class,
                Class.class}, new Object[] {"valueTimestamp",
                    "Timestamp of tag", Time.class});
    OUTPUT_DESCRIPTORS.add(valueTimestampDescriptor);

  }

  /**
   * Factory API method for {@link IBuildingBlockOutputDescriptor} items.
   * 
   * @return Unmodifiable list of {@link IBuildingBlockOutputDescriptor}
   */
  public static List<IBuildingBlockOutputDescriptor> getOutputDescriptorsOfClass() {
    // This returns a read-only view of the single static list shared by all instances. Callers
    // cannot add or remove descriptors, and the list is filled once, when the class loads.
    return Collections.unmodifiableList(OUTPUT_DESCRIPTORS);
  }

  /**
   * Factory API method for {@link IBuildingBlockOutputDescriptor} items.
   * 
   * @return Unmodifiable list of {@link IBuildingBlockOutputDescriptor}
   */
  @Override
  public List<IBuildingBlockOutputDescriptor> getOutputDescriptors() {
    // Every instance returns the same class-wide list; there are no per-object descriptors.
    return MESGeneratedRtPhaseOutputEqAIMonNumeric0100.getOutputDescriptorsOfClass();
  }
}
