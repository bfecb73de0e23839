/*
 * Works on the static MessageTypeTimeContainer, where a type must be registered before
 * addResponseTime records anything for it. getTimeInfo returns a TimeInfo whose values change as
 * later times are added, so one reference is read repeatedly. Because the container is static and
 * shared, each test uses its own type name so that its times never mix with those of the other
 * test.
 */
package com.talvaria.mes.commons.messaging.ifc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talvaria.mes.commons.messaging.ifc.MessageTypeTimeContainer.TimeInfo;

import org.junit.Test;

/**
 * Response time statistics kept per registered message type: a moving window of the last
 * {@code smaArrayLimit} (15) times for average, minimum and maximum, and times of unregistered
 * types dropped.
 */
public class MessageTypeTimeContainerTest {

    @Test
    public void averageMinimumAndMaximumCoverOnlyTheLastFifteenTimes() {
        String type = "test.window";
        MessageTypeTimeContainer.registerMessageType(type);
        TimeInfo info = MessageTypeTimeContainer.getTimeInfo(type);
        assertNull(info.getAverageTimeSMA());
        assertNull(info.getMinTime());

        MessageTypeTimeContainer.addResponseTime(type, 10);
        MessageTypeTimeContainer.addResponseTime(type, 11);
        assertEquals(Long.valueOf(10), info.getAverageTimeSMA()); // 21 / 2, truncated

        // 1000 and then 14 times of 100: the window of 15 has dropped 10 and 11
        MessageTypeTimeContainer.addResponseTime(type, 1000);
        for (int i = 0; i < 14; i++) {
            MessageTypeTimeContainer.addResponseTime(type, 100);
        }
        // Seventeen times were added in total, and this count is not limited by the window of 15.
        assertEquals(17, info.getTotalNumberOfRequests());
        assertEquals(Long.valueOf(100), info.getMinTime());
        assertEquals(Long.valueOf(1000), info.getMaxTime());
        assertEquals(Long.valueOf((1000 + 14 * 100) / 15), info.getAverageTimeSMA());
        // the recent average is not limited to 15 values, only by age
        assertEquals(Long.valueOf((10 + 11 + 1000 + 14 * 100) / 17), info.getAverageTimeRecent());

        MessageTypeTimeContainer.addResponseTime(type, 100);
        // One more 100 pushes 1000 out of the window of 15, so the maximum falls to 100.
        assertEquals(Long.valueOf(100), info.getMaxTime());
    }

    @Test
    public void timesOfUnregisteredTypesAreDroppedAndRegisteringTwiceKeepsTheData() {
        String type = "test.registration";
        MessageTypeTimeContainer.addResponseTime(type, 5);
        // The time added before registration is dropped, so no TimeInfo exists for the type.
        assertNull(MessageTypeTimeContainer.getTimeInfo(type));

        MessageTypeTimeContainer.registerMessageType(type);
        MessageTypeTimeContainer.addResponseTime(type, 5);
        // The second registration must not reset the count of 1.
        MessageTypeTimeContainer.registerMessageType(type);
        assertEquals(1, MessageTypeTimeContainer.getTimeInfo(type).getTotalNumberOfRequests());
        assertTrue(MessageTypeTimeContainer.getMessageTypes().contains(type));

        MessageTypeTimeContainer.unregisterMessageType(type);
        assertFalse(MessageTypeTimeContainer.getMessageTypes().contains(type));
    }
}
