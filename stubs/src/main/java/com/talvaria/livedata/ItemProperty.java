// Stand-in for com.talvaria.livedata.ItemProperty (live-data server client API, not served): plain, only the members the project calls.
package com.talvaria.livedata;

public class ItemProperty {
  private int id;
  private Object value;

  public int getId() {
    return id;
  }

  public Object getValue() {
    return value;
  }
}
