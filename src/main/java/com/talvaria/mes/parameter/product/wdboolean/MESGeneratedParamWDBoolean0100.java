package com.talvaria.mes.parameter.product.wdboolean;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;

import java.util.List;

/**
 * <p>Do not modify this file! This class was automatically generated.</p>
 */
public class MESGeneratedParamWDBoolean0100 extends BulkSaveableMESATObject {
  
  // /////////////////////////////////////////////////////////////////////////////////////////
  // CONSTANTS
  // /////////////////////////////////////////////////////////////////////////////////////////
  
  protected static final String ATDEFINITION_NAME = "RS_ParamWDBoolean0100";

  // /////////////////////////////////////////////////////////////////////////////////////////
  // CONSTRUCTORS
  // /////////////////////////////////////////////////////////////////////////////////////////
  
  /**
   * Returns the AT definition name.
   */
  public String getATDefinitionName() {
    // The runtime subclass overrides this method with its own name. Call the method to get an
    // object's definition name, because the static constant is only hidden by the subclass, not
    // overridden.
    return ATDEFINITION_NAME;
  }

  /**
   * Constructor.
   */
  public MESGeneratedParamWDBoolean0100(long atrid) {
    super(atrid);
  }

  /**
   * Constructor.
   */
  public MESGeneratedParamWDBoolean0100(MESGeneratedParamWDBoolean0100 source) {
    super(source);
  }

  /**
   * Constructor.
   */
  public MESGeneratedParamWDBoolean0100(ATRow dgtATRow) {
    super(dgtATRow);
  }

  /**
   * Constructor for creating a new object.<br>
   * The object has to be saved to create it in the MES database.
   */
  public MESGeneratedParamWDBoolean0100() {
    super();
  }
  
  // /////////////////////////////////////////////////////////////////////////////////////////
  // FILTER METHODS
  // /////////////////////////////////////////////////////////////////////////////////////////
  
  /**
   * Creates a filter for this ATDefinition.
   */
  public static MESParamWDBoolean0100Filter createFilter(Server dgtServer) {
    return new MESParamWDBoolean0100Filter(dgtServer);
  }

  /**
   * Creates a filter for this ATDefinition based on the current Server instance within the
   * PCContext.
   */
  public static MESParamWDBoolean0100Filter createFilter() {
    return new MESParamWDBoolean0100Filter();
  }

  /**
   * Retrieves a list of objects by the given filter.
   */
  public static List<MESParamWDBoolean0100> getFilteredObjects(MESParamWDBoolean0100Filter dgtFilter) {
    // Results are typed to the hand-written MESParamWDBoolean0100, not to this generated class.
    return MESATObject.getFilteredMESATObjectList(dgtFilter, MESParamWDBoolean0100.class); 
  }
  
  // /////////////////////////////////////////////////////////////////////////////////////////
  // OVERRIDDEN METHODS
  // /////////////////////////////////////////////////////////////////////////////////////////
  
  @Override
  public boolean refresh() {
    // Only the base refresh result decides the return value. This class adds no state of its own
    // beyond the row, so there is nothing further to reload.
    boolean isOk = super.refresh();
    if (!isOk) {
      return false;
    }
    
    return true;
  }
  
  // /////////////////////////////////////////////////////////////////////////////////////////
  // GETTER & SETTER METHODS
  // /////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Dataitem Enabled [RS_Enabled]
   */
  public Boolean getEnabled() {
    return (Boolean)this.dgtATRow.getValue("RS_Enabled");
  }
  
  /**
   * Dataitem Enabled [RS_Enabled]
   */
  public void setEnabled(Boolean enabled) {
    // The old value has to be read before setValue. Afterwards the column already holds the new
    // value, so listeners would see no difference.
    Boolean oldEnabled = getEnabled();
    this.dgtATRow.setValue("RS_Enabled", enabled);
    // Listeners subscribe to the property name "enabled", not to the column name "RS_Enabled".
    this.pcs.firePropertyChange("enabled", oldEnabled, enabled);
  }
  
}
