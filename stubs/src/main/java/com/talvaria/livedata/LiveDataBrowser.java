// Stand-in for com.talvaria.livedata.LiveDataBrowser (live-data server client API, not served): plain, only the members the project calls.
package com.talvaria.livedata;

public class LiveDataBrowser {
  private final FTLDBrowser ftldBrowser = new FTLDBrowser();

  public FTLDBrowser getFTLDBrowser() throws FTException {
    return ftldBrowser;
  }
}
