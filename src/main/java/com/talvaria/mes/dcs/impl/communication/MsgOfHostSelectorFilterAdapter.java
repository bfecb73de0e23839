package com.talvaria.mes.dcs.impl.communication;

import com.talvaria.mes.dcs.ifc.IMessageSelector;
import com.talvaria.mes.commons.base.ifc.utility.SystemInfoHelper;

import org.apache.commons.lang3.StringUtils;

public class MsgOfHostSelectorFilterAdapter implements IMessageSelector {
    private final IMessageSelector wrapped;

    /**
     * Read once when the class is loaded and reused for every selector.
     */
    private static final String COMPUTER_NAME = SystemInfoHelper.getComputerName();

    public MsgOfHostSelectorFilterAdapter(IMessageSelector wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public String getMessageSelectorString() {
        // select the messages where the JMSMessageID looks like '%hostname%'
        String hostFilter = " JMSMessageID LIKE '%" + COMPUTER_NAME + "%'";
        String selector;
        // A blank wrapped selector yields the host filter alone. Otherwise the result is e.g.
        // "(type = 'A') AND  JMSMessageID LIKE '%HOST%'".
        if (StringUtils.isNoneBlank(wrapped.getMessageSelectorString())) {
            selector = "(" + wrapped.getMessageSelectorString() + ")" +
                    " AND " +
                    hostFilter;
        } else {
            selector = hostFilter;
        }
        return selector;
    }
}
