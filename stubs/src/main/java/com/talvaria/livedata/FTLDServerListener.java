// Stand-in for com.talvaria.livedata.FTLDServerListener (live-data server client API, not served): plain, only the members the project calls.
package com.talvaria.livedata;

import java.util.EventListener;

public interface FTLDServerListener extends EventListener {
  void shutdownRequest(FTLDShutdownEvent event);
}
