// Stand-in for com.talvaria.livedata.LiveDataItem (live-data server client API, not served): plain, only the members the project calls.
package com.talvaria.livedata;

public class LiveDataItem {
  private final String name;
  private final Object parent;
  private final FTLDItem ftldItem;
  private String type;
  private boolean active;

  public LiveDataItem(String name, Object parent) {
    this.name = name;
    this.parent = parent;
    this.ftldItem = new FTLDItem(name, parent);
  }

  public String getName() {
    return name;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public boolean isActive() {
    return active;
  }

  public void setActive(boolean active) throws FTException {
    this.active = active;
  }

  public FTLDItem getFTLDItem() throws FTException {
    return ftldItem;
  }

  public Object getParent(Class<?> parentClass) {
    return parentClass.isInstance(parent) ? parent : null;
  }
}
