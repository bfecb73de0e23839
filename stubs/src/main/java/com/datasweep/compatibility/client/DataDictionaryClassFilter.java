// Stand-in for com.datasweep.compatibility.client.DataDictionaryClassFilter (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class DataDictionaryClassFilter implements Filter {

    public DataDictionaryClassFilter(Server server) {
    }

    protected void addSearchUdaBy(String udaName, short operation, Object value) {
    }
}
