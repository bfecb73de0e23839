/*
 * Declares an equipment property whose value type is ObjectState, combining the FSM property
 * commons with state queries and access to a stateful proxy.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.IStatefulObject;
import com.datasweep.compatibility.client.ObjectState;

public interface IMESFSMEquipmentProperty
  extends IFSMEquipmentPropertyCommons, IMESEquipmentProperty<ObjectState>
{
  public abstract boolean isStateful();
  
  public abstract ObjectState getCurrentState();
  
  public abstract IStatefulObject getStateProxy();
}
