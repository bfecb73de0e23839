// Stand-in for com.talvaria.livedata.LiveDataSource (live-data server client API, not served): plain, only the members the project calls.
package com.talvaria.livedata;

public interface LiveDataSource {
}
