// Stand-in for com.talvaria.livedata.LiveDataGroups (live-data server client API, not served): plain, only the members the project calls.
package com.talvaria.livedata;

import java.util.ArrayList;
import java.util.List;

public class LiveDataGroups {
  private final Object server;
  private final List<LiveDataGroup> groups = new ArrayList<>();

  public LiveDataGroups(Object server) {
    this.server = server;
  }

  public LiveDataGroup addGroup(String name) throws FTException {
    LiveDataGroup group = new LiveDataGroup(name, server);
    groups.add(group);
    return group;
  }

  public void removeGroup(LiveDataGroup group) throws FTException {
    groups.remove(group);
  }

  public LiveDataGroup getGroup(String name) {
    for (LiveDataGroup group : groups) {
      if (group.getName().equals(name)) {
        return group;
      }
    }
    return null;
  }

  public LiveDataGroup[] getGroups() {
    return groups.toArray(new LiveDataGroup[0]);
  }
}
