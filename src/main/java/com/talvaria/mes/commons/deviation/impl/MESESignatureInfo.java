/*
 * Information entry of an electronic signature backed by an AT row. Each new row gets an
 * increasing creation index just before saving, and its text form is the stored info value.
 */
package com.talvaria.mes.commons.deviation.impl;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.deviation.ifc.IMESESignatureInfo;
import com.talvaria.mes.commons.deviation.impl.generated.MESGeneratedESignatureInfo;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Implementation of {@link IMESESignatureInfo}
 */
public class MESESignatureInfo extends MESGeneratedESignatureInfo implements IMESESignatureInfo {

  /**
   * This counter is separate from the one in MESESignatureContext and also starts at 1.
   */
  private static final AtomicLong CREATION_SEQ_INDEX = new AtomicLong(1L);

  public MESESignatureInfo(long ctxKey) {
    super(ctxKey);
  }

  public MESESignatureInfo(MESESignatureInfo source) {
    super(source);
  }

  public MESESignatureInfo(ATRow row) {
    super(row);
  }

  public MESESignatureInfo() {
  }

  @Override
  protected Response prepareATRowForSave() {
    Response response = super.prepareATRowForSave();
    // Only new rows take an index; the value is set after the parent's preparation has run.
    if (isNew()) {
      setCreationSeqIndex(CREATION_SEQ_INDEX.getAndIncrement());
    }
    return response;
  }

  @Override
  public String toString() {
    // Returns the info text as is, so the result is null when no info is set.
    return getInfo();
  }

}
