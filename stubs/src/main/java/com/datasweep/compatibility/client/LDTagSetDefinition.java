// Stand-in for com.datasweep.compatibility.client.LDTagSetDefinition (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class LDTagSetDefinition {
}
