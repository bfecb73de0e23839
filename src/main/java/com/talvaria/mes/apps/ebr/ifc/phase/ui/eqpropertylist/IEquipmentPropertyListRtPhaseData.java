package com.talvaria.mes.apps.ebr.ifc.phase.ui.eqpropertylist;

/**
 * This interface defines data required by all implementations of phases that use equipment property lists.
 * 
 */
public interface IEquipmentPropertyListRtPhaseData {
  
  /**
   * This method returns the data of the equipment property list. 
   * @return the BLOB
   */
  byte[] getEquipmentPropertyListBlob();

  /**
   * This method sets the data of the equipment property list. 
   * @param value - the BLOB
   */
  void setEquipmentPropertyListBlob(byte[] value);
  
  
}
