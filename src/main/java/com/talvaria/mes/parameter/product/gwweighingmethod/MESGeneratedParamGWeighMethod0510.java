package com.talvaria.mes.parameter.product.gwweighingmethod;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

public abstract class MESGeneratedParamGWeighMethod0510 extends BulkSaveableMESATObject
{
  /**
   * The runtime subclass overrides getATDefinitionName with its own name, so use the getter rather
   * than this constant.
   */
  protected static final String ATDEFINITION_NAME = "RS_ParamGWeighMethod0510"; 
  /**
   * Returns the AT definition name of this object.
   * @return The AT definition name
   */
  @Override
  public String getATDefinitionName()
  {
    return ATDEFINITION_NAME;
  }

  /**
   * Creates a new instance of a MESGeneratedParamGWeighMethod0510 object.
   * @param id The ID of this object
   */
  public MESGeneratedParamGWeighMethod0510(long id)
  {
    super(id);
  }

  /**
   * Creates a new instance of a MESGeneratedParamGWeighMethod0510 object as a copy of the given one.
   * @param method The object to copy
   */
  public MESGeneratedParamGWeighMethod0510(MESGeneratedParamGWeighMethod0510 method)
  {
    super(method);
  }

  

  /**
   * Creates a new instance of a MESGeneratedParamGWeighMethod0510 object based on the given ATRow.
   * @param row The ATRow object for this object
   */
  public MESGeneratedParamGWeighMethod0510(ATRow row)
  {
    super(row);
  }
  
  public MESGeneratedParamGWeighMethod0510() {
    super();
  }
  
  protected void synchronizeAfterATRowRefresh() {
    super.synchronizeAfterATRowRefresh();
  }

  
    

  
  /**
   * Holds the choice element's numeric value, not its meaning, and is null when unset.
   */
  public Long getMethod() {
    return (Long) dgtATRow.getValue("RS_Method");
  }
    
      public void setMethod(final Long method) {
    // The old value is read before the write so that listeners of "method" receive both old and
    // new values.
    final Long oldMethod = getMethod();
    dgtATRow.setValue("RS_Method", method);
    pcs.firePropertyChange("method", oldMethod, method);
  }
    
  
  /**
   * {@inheritDoc}
   */
  @Override
  public Response prepareATRowForSave(boolean isBulkSave)
  {
    return super.prepareATRowForSave(isBulkSave);
  }
  
  /**
   * Declared final so subclasses cannot change how saving works. The capitalized name comes from
   * the superclass, which is why the naming warning is suppressed.
   */
  @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
  @Override
  public final void Save(Time time, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
    super.Save(time, comment, accessPrivilege);
  }
}
