/*
 * Reply handler for live data messages, which gives its base class a LiveDataMessage with no
 * payload and no channel name.
 */
package com.talvaria.mes.commons.livedata.impl;

import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteReplyHandler;

public class LiveDataReplyHandler extends PharmaSuiteReplyHandler<LiveDataMessage> {

    public LiveDataReplyHandler() {
        super(LiveDataMessage.createLiveDataMessage(null, null));
    }

}
