// Stand-in for com.talvaria.livedata.LiveData (live-data server client API, not served): plain, only the members the project calls.
package com.talvaria.livedata;

import java.util.ArrayList;
import java.util.List;

public class LiveData {
  private final List<LiveDataServer> servers = new ArrayList<>();
  private final List<Object> listeners = new ArrayList<>();
  private final FTSecurityContext securityContext = new FTSecurityContext();
  private String userName;
  private String password;

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public void addEventListener(Class<?> listenerType, Object listener) {
    listeners.add(listener);
  }

  public void start() throws FTException {
  }

  public void stop() throws FTException {
  }

  public LiveDataServer getServer(String path) {
    for (LiveDataServer server : servers) {
      if (server.getPath().equals(path)) {
        return server;
      }
    }
    return null;
  }

  public LiveDataServer addServer(String path) throws FTException {
    LiveDataServer server = new LiveDataServer(path);
    servers.add(server);
    return server;
  }

  public void removeServer(LiveDataServer server) throws FTException {
    servers.remove(server);
  }

  public List<LiveDataServer> getServerList() {
    return servers;
  }

  public FTSecurityContext getFTSecurityContext() throws FTException {
    return securityContext;
  }
}
