// Stand-in for com.talvaria.livedata.FTLDGroupWriteEvent (live-data server client API, not served): plain, only the members the project calls.
package com.talvaria.livedata;

public class FTLDGroupWriteEvent {
}
