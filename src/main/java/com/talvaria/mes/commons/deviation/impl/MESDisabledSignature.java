package com.talvaria.mes.commons.deviation.impl;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * Signature of the disabled type; it is not saved and has no AT row.
 */
public class MESDisabledSignature extends MESSignature {

  public MESDisabledSignature() {
  }

  @Override
  public void setSigType(Long value) {
    // Only the disabled type is accepted. A null value fails on unboxing with a NullPointerException.
    if (value.longValue() != DISABLED) {
      throw new MESRuntimeException("inconsitent signature type: " + value + " != disabled (" + DISABLED + ")");
    }
    super.setSigType(value);
  }

  @Override
  public Long getSigType() {
    Long result = super.getSigType();
    // A read also lets UNDEFINED pass, although the setter rejects it.
    if (result.longValue() != DISABLED && result.longValue() != UNDEFINED) {
      throw new MESRuntimeException("inconsitent signature type: " + result + " != disabled (" + DISABLED + ")");
    }
    return result;
  }

  @Override
  @SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
  public void Save(Time timestamp, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
    // disabled signatures are not saved
  }

  @Override
  public ATRow getATRow() {
    // A disabled signature has no backing row, so callers always get null.
    return null;
  }

}
