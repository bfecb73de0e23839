package com.talvaria.mes.services.s88.ifc.library;

/**
 * Pairs a master parameter class with a slave parameter class and the identifier the slave is used
 * under.
 */
public interface IMESDynamicParameterConfigClass {

  /**
   * Returns the parameter class to be used as master.
   * 
   * @return parameter class to be used as master.
   */
  public IMESParameterClass getParameterClass();

  /**
   * Returns the parameter class configured as slave.
   * 
   * @return parameter class configured as slave.
   */
  public IMESParameterClass getSlaveParameterClass();

  /**
   * Returns the identifier to be used for the slave.
   * 
   * @return identifier to be used for the slave.
   */
  public String getIdentifier();

  /**
   * Tells which of the two origins below this configuration has.
   */
  public Origin getOrigin();

  public enum Origin {
    SYSTEM, PHASE
  }
}
