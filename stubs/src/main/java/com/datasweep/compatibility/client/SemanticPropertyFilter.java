// Stand-in for com.datasweep.compatibility.client.SemanticPropertyFilter (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class SemanticPropertyFilter implements Filter {

    public SemanticPropertyFilter forCategoryContaining(String category) {
        return this;
    }
}
