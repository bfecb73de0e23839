package com.talvaria.mes.services.s88.impl.library;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.library.IMESBuildingBlock2DynParCls;
import com.talvaria.mes.services.s88.ifc.library.IMESDynamicParameterConfigClass;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.impl.library.generated.MESGeneratedBuildingBlock2DynParCls;

/**
 * Link from a building block to a dynamic parameter. Its origin is always PHASE, unlike system
 * configurations.
 */
public class MESBuildingBlock2DynParCls extends MESGeneratedBuildingBlock2DynParCls
                                                    implements IMESBuildingBlock2DynParCls {
  
  /**
   * Creates a new MESBuildingBlock2DynParCls with the provided key.
   * @param key The unique key (tnpkey) of the object.
   */
  public MESBuildingBlock2DynParCls(long key) {
    super(key);
  }

  /**
   * Copy constructor
   * Creates a new MESBuildingBlock2DynParCls based on the values of the source
   * object.
   * @param source
   */
  public MESBuildingBlock2DynParCls(MESBuildingBlock2DynParCls source) {
    super(source);
  }

  /**
   * Constructor
   * Creates a new MESBuildingBlock2DynParCls with the values of the row instance.
   * @param baseATRow an ATRow instance, most certainly retrieved by a query
   */
  public MESBuildingBlock2DynParCls(ATRow baseATRow) {
    super(baseATRow);
  }

  /**
   * Creates a new instance.
   */
  public MESBuildingBlock2DynParCls() {
    super();
  }

  @Override
  public String toString() {
     // Produces text such as: Dynamic parameter 'id' : className.
     return "Dynamic parameter '" + getIdentifier() + "' : " + getParameterClass().getName();
  }

  public IMESDynamicParameterConfigClass.Origin getOrigin() {
    return Origin.PHASE;
  }

  /**
   * Always throws. Callers must check getOrigin() first; only the system configuration returns a
   * slave class.
   */
  public IMESParameterClass getSlaveParameterClass() {
    throw new UnsupportedOperationException("Only supported for dynamic system process parameters");
  }
}
