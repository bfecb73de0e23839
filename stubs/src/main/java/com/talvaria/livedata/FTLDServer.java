// Stand-in for com.talvaria.livedata.FTLDServer (live-data server client API, not served): plain, only the members the project calls.
package com.talvaria.livedata;

public class FTLDServer {
  public ItemProperty[] getItemProperties(String itemName) throws FTException {
    return new ItemProperty[0];
  }
}
