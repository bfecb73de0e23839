// Stand-in for com.datasweep.compatibility.client.Step (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class Step extends Dependent {
}
