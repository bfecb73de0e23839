// Stand-in for com.talvaria.livedata.FTLDGroupDataEvent (live-data server client API, not served): plain, only the members the project calls.
package com.talvaria.livedata;

import java.util.HashMap;
import java.util.Map;

public class FTLDGroupDataEvent {
  private final Map<FTLDItem, TagData> data = new HashMap<>();

  public Map<FTLDItem, TagData> getData() {
    return data;
  }

  public TagData getData(FTLDItem item) throws FTException {
    return data.get(item);
  }
}
