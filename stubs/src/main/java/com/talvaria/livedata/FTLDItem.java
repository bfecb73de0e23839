// Stand-in for com.talvaria.livedata.FTLDItem (live-data server client API, not served): plain, only the members the project calls.
package com.talvaria.livedata;

public class FTLDItem {
  private final String name;
  private final Object parent;
  private String canonicalType;
  private boolean active;

  public FTLDItem(String name, Object parent) {
    this.name = name;
    this.parent = parent;
  }

  public String getName() {
    return name;
  }

  public Object getParent() {
    return parent;
  }

  public void setActive(boolean active) throws FTException {
    this.active = active;
  }

  public String getCanonicalType() throws FTException {
    return canonicalType;
  }
}
