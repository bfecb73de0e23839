// Stand-in for com.talvaria.livedata.LiveDataServer (live-data server client API, not served): plain, only the members the project calls.
package com.talvaria.livedata;

public class LiveDataServer {
  private final String path;
  private final LiveDataGroups groups = new LiveDataGroups(this);
  private final FTLDServer ftldServer = new FTLDServer();
  private final LiveDataBrowser browser = new LiveDataBrowser();

  public LiveDataServer(String path) {
    this.path = path;
  }

  public String getPath() {
    return path;
  }

  public LiveDataGroups getGroups() {
    return groups;
  }

  public FTLDServer getFTLDServer() throws FTException {
    return ftldServer;
  }

  public LiveDataBrowser getBrowser() throws FTException {
    return browser;
  }

  public void cleanup() throws FTException {
  }
}
