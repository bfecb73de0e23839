// Stand-in for com.talvaria.livedata.LiveDataItems (live-data server client API, not served): plain, only the members the project calls.
package com.talvaria.livedata;

import java.util.ArrayList;
import java.util.List;

public class LiveDataItems {
  private final Object parent;
  private final List<LiveDataItem> items = new ArrayList<>();

  public LiveDataItems(Object parent) {
    this.parent = parent;
  }

  public LiveDataItem addItem(String name) throws FTException {
    LiveDataItem item = new LiveDataItem(name, parent);
    items.add(item);
    return item;
  }

  public void removeItem(LiveDataItem item) throws FTException {
    items.remove(item);
  }

  public LiveDataItem[] getItems() {
    return items.toArray(new LiveDataItem[0]);
  }
}
