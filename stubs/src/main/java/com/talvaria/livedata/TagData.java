// Stand-in for com.talvaria.livedata.TagData (live-data server client API, not served): plain, only the members the project calls.
package com.talvaria.livedata;

import java.io.Serializable;
import java.util.Date;

public class TagData implements Serializable {
  private static final long serialVersionUID = 1L;
  private final Object value;
  private final Date timestamp;
  private final short quality;
  private final FTException error;

  public TagData(Object value, Date timestamp, short quality) {
    this.value = value;
    this.timestamp = timestamp;
    this.quality = quality;
    this.error = null;
  }

  public TagData(FTException error) {
    this.value = null;
    this.timestamp = null;
    this.quality = 0;
    this.error = error;
  }

  public Object getValue() throws FTException {
    return value;
  }

  public Date getTimestamp() throws FTException {
    return timestamp;
  }

  public short getQuality() throws FTException {
    return quality;
  }

  public FTException getError() {
    return error;
  }

  public boolean hasError() {
    return error != null;
  }
}
