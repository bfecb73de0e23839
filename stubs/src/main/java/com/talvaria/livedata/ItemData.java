// Stand-in for com.talvaria.livedata.ItemData (live-data server client API, not served): plain, only the members the project calls.
package com.talvaria.livedata;

public class ItemData {
  private TagData data;
  private FTException error;

  public TagData getData() throws FTException {
    return data;
  }

  public FTException getError() {
    return error;
  }

  public boolean hasError() {
    return error != null;
  }
}
