/*
 * Context entry of an electronic signature backed by an AT row. It gives each new row an
 * increasing creation index just before saving, and it defines equality and hashing by ckey, cname
 * and ctrxid only.
 */
package com.talvaria.mes.commons.deviation.impl;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.deviation.ifc.IMESESignatureContext;
import com.talvaria.mes.commons.deviation.impl.generated.MESGeneratedESignatureContext;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Implementation of {@link IMESESignatureContext}
 */
public class MESESignatureContext extends MESGeneratedESignatureContext implements IMESESignatureContext {

  /**
   * The counter lives in memory, starts at 1 and is shared by all instances in this class loader;
   * it is not read back from stored rows.
   */
  private static final AtomicLong CREATION_SEQ_INDEX = new AtomicLong(1L);

  public MESESignatureContext(long ctxKey) {
    super(ctxKey);
  }

  public MESESignatureContext(MESESignatureContext source) {
    super(source);
  }

  public MESESignatureContext(ATRow row) {
    super(row);
  }

  public MESESignatureContext() {
  }

  @Override
  protected Response prepareATRowForSave() {
    Response response = super.prepareATRowForSave();
    // Only new rows take an index, so saving an existing row keeps its stored value; the index is
    // set after the parent's preparation has run.
    if (isNew()) {
      setCreationSeqIndex(CREATION_SEQ_INDEX.getAndIncrement());
    }
    return response;
  }

  @Override
  public int hashCode() {
    // Uses the same three fields as equals, so equal objects hash alike; a null field contributes
    // 0.
    final int prime = 31;
    int result = 0;

    Long ckey = getCkey();
    result = prime * result + (ckey == null ? 0 : ckey.hashCode());

    String cname = getCname();
    result = prime * result + (cname == null ? 0 : cname.hashCode());

    String ctrxid = getCtrxid();
    result = prime * result + (ctrxid == null ? 0 : ctrxid.hashCode());

    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    // Exact class comparison, so a subclass instance never equals an instance of this class.
    if (getClass() != obj.getClass()) {
      return false;
    }
    Long ckey = getCkey();
    String cname = getCname();
    String ctrxid = getCtrxid();
    MESESignatureContext other = (MESESignatureContext) obj;

    Long pckey = other.getCkey();
    String pcname = other.getCname();
    String pctrxid = other.getCtrxid();

    if (ckey == null) {
      if (pckey != null) {
        return false;
      }
    } else if (!ckey.equals(pckey)) {
      return false;
    }
    if (cname == null) {
      if (pcname != null) {
        return false;
      }
    } else if (!cname.equals(pcname)) {
      return false;
    }
    if (ctrxid == null) {
      if (pctrxid != null) {
        return false;
      }
    } else if (!ctrxid.equals(pctrxid)) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    // Prints, for example, "Order [42]"; a null name or key prints as "null".
    return getCname() + " [" + String.valueOf(getCkey()) + "]";
  }
}
