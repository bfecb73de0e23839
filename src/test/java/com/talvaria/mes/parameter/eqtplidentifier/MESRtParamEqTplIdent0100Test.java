package com.talvaria.mes.parameter.eqtplidentifier;

import static org.junit.Assert.assertEquals;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.parameter.string.MESRtParamString0100;

import org.junit.Test;

/**
 * The runtime identifier parameter is kept in the runtime string table, which its filter queries.
 */
public class MESRtParamEqTplIdent0100Test {

  @Test
  public void theRuntimeIdentifierUsesTheRuntimeStringTable() {
    assertEquals(new MESRtParamString0100(new ATRow()).getATDefinitionName(),
        new MESRtParamEqTplIdent0100(new ATRow()).getATDefinitionName());
  }
}
