package com.talvaria.mes.services.s88.impl.library;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.library.IMESBuildingBlock2ParamClass;
import com.talvaria.mes.services.s88.impl.library.generated.MESGeneratedBuildingBlock2ParamClass;

public class MESBuildingBlock2ParamClass extends MESGeneratedBuildingBlock2ParamClass 
                                                 implements IMESBuildingBlock2ParamClass {
  
  /**
   * Creates a new MESBuildingBlock2ParamClass with the provided key.
   * @param key The unique key (tnpkey) of the object.
   */
  public MESBuildingBlock2ParamClass(long key) {
    super(key);
  }

  /**
   * Copy constructor
   * Creates a new MESBuildingBlock2ParamClass based on the values of the source
   * object.
   * @param source
   */
  public MESBuildingBlock2ParamClass(MESBuildingBlock2ParamClass source) {
    super(source);
  }

  /**
   * Constructor
   * Creates a new MESBuildingBlock2ParamClass with the values of the row instance.
   * @param baseATRow an ATRow instance, most certainly retrieved by a query
   */
  public MESBuildingBlock2ParamClass(ATRow baseATRow) {
    super(baseATRow);
  }

  /**
   * Creates a new instance.
   */
  public MESBuildingBlock2ParamClass() {
    super();
  }

  /**
   * The GUID is the row name, which is distinct from getName(), which returns the identifier.
   */
  public String getGUID() {
    return this.getATRow().getName();
  }
  
  /**
   * getName() and toString() both give the identifier, so displays and name lookups see the same
   * text.
   */
  public String getName() {
    return getIdentifier();
  }
  
  @Override
  public String toString() {
    return getIdentifier();
  }

}
