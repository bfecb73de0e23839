package com.talvaria.mes.services.s88.impl.library;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.library.IMESMasterParCls2SlaveParCls;
import com.talvaria.mes.services.s88.impl.library.generated.MESGeneratedMasterParCls2SlaveParCls;

/**
 * Adds no behaviour to its generated base; every constructor only delegates.
 */
public class MESMasterParCls2SlaveParCls extends MESGeneratedMasterParCls2SlaveParCls 
                                                 implements IMESMasterParCls2SlaveParCls {
  
  /**
   * Creates a new MESMasterParCls2SlaveParCls with the provided key.
   * @param key The unique key (tnpkey) of the object.
   */
  public MESMasterParCls2SlaveParCls(long key) {
    super(key);
  }

  /**
   * Copy constructor
   * Creates a new MESMasterParCls2SlaveParCls based on the values of the source
   * object.
   * @param source
   */
  public MESMasterParCls2SlaveParCls(MESMasterParCls2SlaveParCls source) {
    super(source);
  }

  /**
   * Constructor
   * Creates a new MESMasterParCls2SlaveParCls with the values of the row instance.
   * @param baseATRow an ATRow instance, most certainly retrieved by a query
   */
  public MESMasterParCls2SlaveParCls(ATRow baseATRow) {
    super(baseATRow);
  }

  /**
   * Creates a new instance.
   */
  public MESMasterParCls2SlaveParCls() {
    super();
  }
}
