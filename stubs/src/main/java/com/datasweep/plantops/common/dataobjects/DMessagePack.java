// Stand-in for com.datasweep.plantops.common.dataobjects.DMessagePack (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DMessagePack extends DKeyed {
    private DMessageID[] messageIds;
    private DLocalePack[] localePacks;

    public DMessageID[] getMessageIds() {
        return messageIds;
    }

    public void setMessageIds(DMessageID[] messageIds) {
        this.messageIds = messageIds;
    }

    public DLocalePack[] getLocalePacks() {
        return localePacks;
    }

    public void setLocalePacks(DLocalePack[] localePacks) {
        this.localePacks = localePacks;
    }
}
