// Stand-in for com.talvaria.livedata.FTLDGroupListener (live-data server client API, not served): plain, only the members the project calls.
package com.talvaria.livedata;

import java.util.EventListener;

public interface FTLDGroupListener extends EventListener {
  void dataChange(FTLDGroupDataEvent event);

  void readComplete(FTLDGroupDataEvent event);

  void writeComplete(FTLDGroupWriteEvent event);

  void cancelComplete(FTLDGroupCancelEvent event);
}
