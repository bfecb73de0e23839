// Stand-in for com.datasweep.client.event.ClientObjectEvent (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.client.event;

public class ClientObjectEvent {
}
