// Stand-in for com.datasweep.compatibility.client.RuntimeActivitySet (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class RuntimeActivitySet extends Categorical {
}
