// Stand-in for com.talvaria.activityset.ActivitySetContainerWithThreadPool (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.activityset;

public class ActivitySetContainerWithThreadPool extends ActivitySetContainer {
}
