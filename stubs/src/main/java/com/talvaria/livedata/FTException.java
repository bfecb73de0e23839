// Stand-in for com.talvaria.livedata.FTException (live-data server client API, not served): plain, only the members the project calls.
package com.talvaria.livedata;

public class FTException extends Exception {
  private static final long serialVersionUID = 1L;

  public FTException(String message) {
    super(message);
  }
}
