package com.talvaria.mes.services.s88.ifc.processdata;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

/**
 * Represents an object which <code>IMESRtPhase</code> is dependent of.
 * E.g. <code>IMESRtPhaseInput</code>, <code>IMESRtPhaseOutput</code>, <code>IMESRtPhaseOSOData</code> and <code>IMESRtPhaseOSIData</code>
 * <p/>
 * Object identity is determined only by its parent and its key.
 */
public interface IMESRtPhaseDependent extends IMESATObject {

  /**
   * Property name of parent.
   */
  public static final String PROP_NAME_PARENT = "parent";

  /**
   * Reloads the data of this object from the database and destroys all changes effected to the
   * object in this session.
   * If any of the order step dependent services <code>IMESRtPhaseInputService</code>,
   * <code>IMESRtPhaseOutputService</code>, <code>IMESRtPhaseOSODataService</code> and
   * <code>IMESRtPhaseOSIDataService</code> was used to load the object, this method will load
   * the data of this object using the same service.
   */
  boolean refresh();

  /**
   * @return the actual related phase
   */
  IMESRtPhase getParent();

  /**
   * Sets the actual phase related to this persistence object.
   * Before using this method check if the object is new using {@link IMESATObject#isNew()}
   * If it is new the key should not be used to set the phase reference
   * <code>ObjectFactory.getInstance().createObject(PhaseDataType.class, new Object[]{phase});</code>
   * instead of <code>phaseDataObject.setParent(PhaseInstance.create)</code>
   *
   * @see IMESRtPhaseInput
   * @see IMESRtPhaseOutput
   * @see IMESRtPhaseOSOData
   * @see IMESRtPhaseOSIData
   */
  void setParent(IMESRtPhase phase);


}
