// Stand-in for com.datasweep.compatibility.client.FlexibleStateModelFilter (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class FlexibleStateModelFilter implements Filter {

    public FlexibleStateModelFilter forCategoryContaining(String category) {
        return this;
    }
}
