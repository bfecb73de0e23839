package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equ2WorkCenter;
import com.talvaria.mes.services.s88equipment.impl.generated.MESGeneratedS88Equ2WorkCenter;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenter;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenterService;

public class MESS88Equ2WorkCenter extends MESGeneratedS88Equ2WorkCenter implements IMESS88Equ2WorkCenter {

  /**
   * use for constructing an object with a Key
   * @param aKey the key of the object
   */
  public MESS88Equ2WorkCenter(final long aKey) {
    super(aKey);
  }

  /**
   * use for constructing an object with another object
   *
   * @param source the source object this object should be a copy of
   */
  public MESS88Equ2WorkCenter(final MESS88Equ2WorkCenter source) {
    super(source);
  }

  /**
   * use for constructing a plain object or a link to another object role
   * @param aATRow the underlying AT row
   */
  public MESS88Equ2WorkCenter(final ATRow aATRow) {
    super(aATRow);
  }

  /**
   * use for creating a plain object
   */
  public MESS88Equ2WorkCenter() {
    super();
  }

  @Override
  public IMESWorkCenter getMESWorkCenter() {
    // The work center from getWorkCenter is handed to the work-center service unchanged. What a
    // null work center yields is up to that service.
    final WorkCenter workCenter = getWorkCenter();
    return ServiceFactory.getService(IMESWorkCenterService.class).createWorkCenter(workCenter);
  }
}
