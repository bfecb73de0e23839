/*
 * Holds a fixed JMS selector string that consumer creation applies, with null or blank meaning no
 * filtering.
 */
package com.talvaria.mes.dcs.impl.communication;

import com.talvaria.mes.dcs.ifc.IMessageSelector;

/**
 * Adds message selector to a JMS consumer.
 */
public class MessageSelector implements IMessageSelector {
    private final String messageSelector;

    public MessageSelector(final String messageSelector) {
        this.messageSelector = messageSelector;
    }

    @Override
    public String getMessageSelectorString() {
        return messageSelector;
    }
}
