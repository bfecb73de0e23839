// Stand-in for com.datasweep.compatibility.client.DataDictionaryFilter (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class DataDictionaryFilter implements Filter {

    public DataDictionaryFilter(Server server) {
    }
}
