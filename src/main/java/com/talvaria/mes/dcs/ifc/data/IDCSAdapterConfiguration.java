package com.talvaria.mes.dcs.ifc.data;

public interface IDCSAdapterConfiguration extends IBeanInterface {
    /**
     * @return getMessageBrokerURL the url of a message broker to connect with.
     */
    String getMessageBrokerURL();

    /**
     * @return the timeout in seconds to wait for a response from the dcs adapter.
     */
    @Deprecated
    int getReplyTimeoutInSeconds();

    int getMessageTimeoutInSeconds();

    /**
     * No unit appears in the name, unlike the two timeouts given in seconds.
     */
    long getMessageTimeToLive();
}
