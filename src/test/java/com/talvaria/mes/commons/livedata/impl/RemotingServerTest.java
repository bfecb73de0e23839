/*
 * Checks that the server, given a verify-tags message with a server path, calls the connector with
 * exactly that path and those group details. The connector is a dynamic proxy that records the
 * arguments of every call it gets and returns null.
 */
package com.talvaria.mes.commons.livedata.impl;

import static org.junit.Assert.assertEquals;

import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.livedata.ifc.ILiveDataConnector;
import com.talvaria.mes.commons.livedata.ifc.LDGroupDetails;
import com.talvaria.mes.commons.livedata.ifc.LDItem;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The server hands each message on to the matching connector method.
 */
public class RemotingServerTest {

    @BeforeClass
    public static void connectInMockDatabaseMode() {
        System.setProperty(PCContext.MOCK_DATABASE_MODE, "on");
        PCContext.setProgramArguments(new String[] { "localhost", "u:tester", "p:secret" });
    }

    @AfterClass
    public static void leaveMockDatabaseMode() {
        System.clearProperty(PCContext.MOCK_DATABASE_MODE);
    }

    @Test
    public void verifyTagsByServerPathReachesThePathVariantOfTheConnector() {
        final List<Object> args = new ArrayList<Object>();
        // The arguments of all calls go into one list, so a second call, or an overload with other
        // arguments, would show in the comparison below. A call without arguments passes a null
        // array, and Arrays.asList would throw on it.
        ILiveDataConnector connector = (ILiveDataConnector) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ILiveDataConnector.class}, (proxy, method, a) -> {
                    args.addAll(Arrays.asList(a));
                    return null;
                });
        LDGroupDetails details = LDGroupDetails.create(new LDItem[0]);

        new RemotingServer(connector, null).sendAndReceive(new VerifyTagsOfLiveDataGroupMessage("srv/opc", details));

        // Order matters here: the path must come first and the same details object second.
        assertEquals(Arrays.asList("srv/opc", details), args);
    }
}
