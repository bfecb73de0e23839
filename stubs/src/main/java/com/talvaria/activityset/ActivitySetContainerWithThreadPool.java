// Stand-in for com.talvaria.activityset.ActivitySetContainerWithThreadPool (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.activityset;

public class ActivitySetContainerWithThreadPool extends ActivitySetContainer {

    public ActivitySetContainerWithThreadPool(com.datasweep.compatibility.client.ActivitySet activitySet) {
        super(activitySet);
    }

    public ActivitySetContainerWithThreadPool(com.datasweep.compatibility.client.RuntimeActivitySet runtimeActivitySet) {
        super(runtimeActivitySet);
    }

    public static boolean useThreadPooling() {
        return false;
    }

    public static int numberOfThreads() {
        return 0;
    }
}
