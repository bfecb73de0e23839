// Stand-in for com.talvaria.livedata.FTLDGroup (live-data server client API, not served): plain, only the members the project calls.
package com.talvaria.livedata;

public class FTLDGroup {
  private boolean active;

  public void setActive(boolean active) throws FTException {
    this.active = active;
  }
}
