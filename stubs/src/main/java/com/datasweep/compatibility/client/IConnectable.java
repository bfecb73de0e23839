// Stand-in for com.datasweep.compatibility.client.IConnectable (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

import java.util.List;

public interface IConnectable {

    List getPorts();

    List getConnections();
}
