// Stand-in for com.datasweep.compatibility.client.LibraryHolderFilter (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class LibraryHolderFilter implements Filter {

    public LibraryHolderFilter(Server server) {
    }
}
