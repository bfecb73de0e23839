// Stand-in for com.datasweep.compatibility.client.AddOn (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class AddOn extends Categorical {
}
