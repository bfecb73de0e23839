package com.talvaria.mes.phase.product.loadlogisticunit;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;

import java.nio.charset.Charset;

import org.apache.commons.codec.binary.Base64;

@SuppressWarnings("serial")
public class MESRtPhaseDataLoadLU0610 extends MESGeneratedRtPhaseDataLoadLU0610 implements IMESRtPhaseData {

  public MESRtPhaseDataLoadLU0610(long key) {
    super(key);
  }

  public MESRtPhaseDataLoadLU0610(MESRtPhaseDataLoadLU0610 object) {
    super(object);
  }

  public MESRtPhaseDataLoadLU0610(ATRow baseATRow) {
    super(baseATRow);
  }

  public MESRtPhaseDataLoadLU0610() {
    super();
  }

  /**
   * Get the sublot data of this Load Logistic Unit phase as Base64 encoded string.
   * To get the real data, see {@link ReportScriptletLoadLU0610#getSublotsFromSerializedRepresentation(String)}.
   * @return The sublot data in Base64 format, or null if there is none
   */
  public String getSublotDataBase64() {
    // A null array stays null, so callers can tell no data from an empty array. An empty array
    // encodes to an empty string.
    byte[] listOfData = getSublotsMovedToLU();
    String dataAsString = null;
    if (null != listOfData) {
      // Base64 output is plain ASCII, so the result is the same under any default charset.
      dataAsString = new String(Base64.encodeBase64(listOfData), Charset.defaultCharset());
    }
    return dataAsString;
  }
}
