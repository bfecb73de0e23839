// Stand-in for com.datasweep.compatibility.client.ActivitySetStep (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class ActivitySetStep extends Dependent implements ActivitySetElement {
}
