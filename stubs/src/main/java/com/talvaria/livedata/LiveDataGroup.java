// Stand-in for com.talvaria.livedata.LiveDataGroup (live-data server client API, not served): plain, only the members the project calls.
package com.talvaria.livedata;

public class LiveDataGroup {
  private final String name;
  private final LiveDataItems items;
  private final FTLDGroup ftldGroup = new FTLDGroup();
  private int updateRate;
  private boolean active;

  public LiveDataGroup(String name, Object server) {
    this.name = name;
    this.items = new LiveDataItems(server);
  }

  public String getName() {
    return name;
  }

  public LiveDataItems getItems() {
    return items;
  }

  public void setUpdateRate(int updateRate) throws FTException {
    this.updateRate = updateRate;
  }

  public boolean isActive() {
    return active;
  }

  public void setActive(boolean active) throws FTException {
    this.active = active;
  }

  public FTLDGroup getFTLDGroup() throws FTException {
    return ftldGroup;
  }

  public ItemData[] syncRead(int source, LiveDataItem[] readItems) throws FTException {
    return new ItemData[0];
  }

  public FTException[] syncWrite(LiveDataItem[] writeItems, Object[] values) throws FTException {
    return new FTException[writeItems.length];
  }
}
