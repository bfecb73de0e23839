package com.talvaria.mes.services.s88.ifc.processdata;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

/**
 * Represents an object which <code>IMESRtPhase</code> is dependent of.
 * E.g. <code>IMESRtPhaseInput</code>, <code>IMESRtPhaseOutput</code>, <code>IMESRtPhaseOSOData</code> and <code>IMESRtPhaseOSIData</code>
 * <p/>
 * Object identity is determined only by its parent and its key.
 */
public interface IMESRtPhaseDependentPNuts extends IMESATObjectPNuts {

  /**
   * Reloads the object from the database and discards changes made in this session. As with every
   * method here, the result is wrapped in a Response instead of being returned or thrown directly.
   */
  Response refresh();

  /**
   * @return the actual related phase
   */
  Response getParent();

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
  Response setParent(IMESRtPhase phase);


}
