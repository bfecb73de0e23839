// Stand-in for com.talvaria.livedata.FTLDBrowser (live-data server client API, not served): plain, only the members the project calls.
package com.talvaria.livedata;

import java.util.Collections;
import java.util.Iterator;

public class FTLDBrowser {
  public FTLDBrowser getChild(String name) throws FTException {
    return null;
  }

  public int getChildrenCount() throws FTException {
    return 0;
  }

  public Iterator<String> getChildrenIterator() throws FTException {
    return Collections.emptyIterator();
  }

  public Iterator<String> getItemIterator() throws FTException {
    return Collections.emptyIterator();
  }

  public String getFullName(String item) throws FTException {
    return item;
  }
}
