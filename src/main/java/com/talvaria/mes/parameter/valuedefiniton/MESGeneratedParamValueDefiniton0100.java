package com.talvaria.mes.parameter.valuedefiniton;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import java.util.List;

/**
 *!com.talvaria.mes.parameter.valuedefiniton.MESGeneratedParamValueDefiniton0100/!
 */
public class MESGeneratedParamValueDefiniton0100 extends BulkSaveableMESATObject {
  /**
   * The AT definition name for the com.talvaria.mes.parameter.valuedefiniton.MESParamValueDefiniton0100
   * AT Definition.
   */
  protected static final String ATDEFINITION_NAME = "RS_ParamValueDefiniton0100";

  /**
   * {@inheritDoc}
   *
   * @see com.talvaria.mes.commons.base.ifc.objects.MESATObject#getATDefinitionName()
   */
  @Override
  public String getATDefinitionName() {
    // Subclasses override this method to use another AT definition; hiding the static constant
    // alone would not change what inherited code reads.
    return ATDEFINITION_NAME;
  }

  /**
   * Constructor for MESBaseATObject that just sets our atdef id and aid.
   *
   * @param objectId The new objectid value.
   */
  public MESGeneratedParamValueDefiniton0100(long objectId) {
    super(objectId);
  }

  /**
   * Creates a new instance of MESGeneratedParamValueDefiniton0100 as a copy of another instance.
   *
   * @param definition A reference to another MESGeneratedParamValueDefiniton0100 that should be copied to the new
   *        instance.
   */
  public MESGeneratedParamValueDefiniton0100(MESGeneratedParamValueDefiniton0100 definition) {
    super(definition);
  }

  /**
   * Creates a new instance of MESGeneratedParamValueDefiniton0100 populated with the data from ATRow.
   *
   * @param row An ATRow containing the data that should be populated into the new instance or null for a new empty
   *        instance.
   */
  public MESGeneratedParamValueDefiniton0100(ATRow row) {
    super(row);
  }

  /**
   * Creates a new instance of MESGeneratedParamValueDefiniton0100. Do not call directly, but rather use one of
   * the factory methods in the users object factory to retrieve an instance.
   */
  public MESGeneratedParamValueDefiniton0100() {
    super();
  }

  /**
   * A convenience method to instantiate a filter for querying objects of MESGeneratedParamValueDefiniton0100.
   *
   * @param server The server the filter should belong to.
   * @return A populated instance of MESGeneratedParamValueDefiniton0100Filter
   */
  public static MESParamValueDefiniton0100Filter createFilter(Server server) {
    return new MESParamValueDefiniton0100Filter(server);
  }

  /**
   * A convenience method to instantiate a filter for querying objects of MESGeneratedParamValueDefiniton0100.
   *
   * @return A populated instance of MESGeneratedParamValueDefiniton0100Filter
   */
  public static MESParamValueDefiniton0100Filter createFilter() {
    return new MESParamValueDefiniton0100Filter();
  }

  /**
   * Returns a list of MESGeneratedParamValueDefiniton0100 objects matching the criteria of the given MESParamValueDefiniton0100Filter.
   *
   * @param filter A populated filter that specifies the results to return.
   *
   * @return A (potentially empty) list of MESGeneratedParamValueDefiniton0100 objects.
   */
  public static List<MESParamValueDefiniton0100> getFilteredObjects(MESParamValueDefiniton0100Filter filter) {
    // Each row is wrapped as MESParamValueDefiniton0100, so callers get that subclass's getters,
    // which map null to an empty string.
    return MESATObject.getFilteredMESATObjectList(filter, MESParamValueDefiniton0100.class);
  }

  /**
   * Refreshes the object like MESATObject.refresh().
   *
   * @return true if the object has been refreshed (it still exists), and false if not.
   */
  @Override
  public boolean refresh() {
    // Returns exactly what super.refresh() returns; false means the row no longer exists.
    if (!super.refresh())
    {
      return false;
    }
    return true;
  }

  /**
   *! getDefaultValueKey /!
   *
   * @return key for parameterdefaultvalue
   */
  public String getDefaultValueKey() {
    // May return null; MESParamValueDefiniton0100 replaces null with an empty string.
    return (String) dgtATRow.getValue("RS_DefaultValueKey");
  }

  /**
   *! setDefaultValueKey /!
   *
   * @param value key for parameterdefaultvalue
   */
  public void setDefaultValueKey(String value) {
    // Read before writing so the event carries the previous value. Through the overridden getter
    // in MESParamValueDefiniton0100, an unset old value arrives as an empty string, not null.
    String oldvalue = getDefaultValueKey();
    dgtATRow.setValue("RS_DefaultValueKey", value);
    // Listeners register under the property name defaultValueKey, not under the column name.
    pcs.firePropertyChange("defaultValueKey", oldvalue, value);
  }

  /**
   *! getExpectedValueKey /!
   *
   * @return key for expectedvalue
   */
  public String getExpectedValueKey() {
    return (String) dgtATRow.getValue("RS_ExpectedValueKey");
  }

  /**
   *! setExpectedValueKey /!
   *
   * @param value key for expectedvalue
   */
  public void setExpectedValueKey(String value) {
    // Same order as setDefaultValueKey: capture the old value, write the column, then notify
    // listeners of expectedValueKey.
    String oldvalue = getExpectedValueKey();
    dgtATRow.setValue("RS_ExpectedValueKey", value);
    pcs.firePropertyChange("expectedValueKey", oldvalue, value);
  }
}
