// Stand-in for com.talvaria.activityset.ActivitySetContainer (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.activityset;

public class ActivitySetContainer {
}
