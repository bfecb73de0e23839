// Stand-in for com.talvaria.livedata.FTLDPath (live-data server client API, not served): plain, only the members the project calls.
package com.talvaria.livedata;

public class FTLDPath {
  private final String path;

  private FTLDPath(String path) {
    this.path = path;
  }

  public static FTLDPath getRoot(FTSecurityContext context) throws FTException {
    return new FTLDPath("");
  }

  public static FTLDPath getFromPath(FTSecurityContext context, String path) throws FTException {
    return new FTLDPath(path);
  }

  public String getPath() {
    return path;
  }

  public String[] getSubKeyNames() throws FTException {
    return new String[0];
  }

  public FTLDPath getSubKey(String name) throws FTException {
    return null;
  }
}
