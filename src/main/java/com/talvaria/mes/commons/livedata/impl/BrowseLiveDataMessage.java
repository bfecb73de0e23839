package com.talvaria.mes.commons.livedata.impl;

import com.talvaria.mes.commons.livedata.ifc.LiveDataBaseMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Message to trigger the browse of a selected {@link LDBrowseServer}
 */
public class BrowseLiveDataMessage extends LiveDataBaseMessage implements Serializable {

    /**
     * Sender and receiver must agree on this value, or the message cannot be deserialized.
     */
    private static final long serialVersionUID = -8740522556441369859L;

    private final String theServerPath;
    private final List<String[]> theChildPaths;
    private final int theBrowseOptions;
    private final String theSessionId;

    /**
     * Constructor taking the arguments required to select and access the live-data server.
     * 
     * @param serverPath See {@link LDBrowseServer#getServerPath()}
     * @param childPaths See {@link LDBrowseItem#getChildPath()}
     * @param browseOptions See the browse options of {@link LDServer}
     * @param sessionId See {@link LDServer#getSessionID()}
     */
    public BrowseLiveDataMessage(String serverPath, List<String[]> childPaths, int browseOptions, String sessionId) {
        // Browsing has no group descriptor. The server path and session id address the request
        // instead.
        super(null);
        theServerPath = serverPath;
        // The list is copied, but the String[] elements are shared with the caller. A null list
        // throws NullPointerException here.
        theChildPaths = new ArrayList<>(childPaths);
        theBrowseOptions = browseOptions;
        theSessionId = sessionId;
    }

    /**
     * Returns the (possibly) hierarchical server path of the selected {@link LDBrowseServer}
     * 
     * @return the server path
     * @see LDBrowseServer#getServerPath()
     */
    public String getServerPath() {
        return theServerPath;
    }

    /**
     * Returns the (possibly) hierarchical child path which is a sub path of the {@link #getServerPath()}.
     * 
     * @return the child path
     * @see LDBrowseItem#getChildPath()
     */
    public List<String[]> getChildPaths() {
        // This returns the internal list itself, so changes to it alter the message.
        return theChildPaths;
    }

    /**
     * Returns a bitmask used for filtering the results, see {@link LDServer}
     * 
     * @return Returns a bitmask used for filtering the results
     */
    public int getBrowseOptions() {
        // The bitmask is passed through without any check.
        return theBrowseOptions;
    }

    /**
     * Returns the unique id of the current session.
     * 
     * @return the unique id
     * @see LDServer#getSessionID()
     */
    public String getSessionId() {
        return theSessionId;
    }

    /**
     * {@inheritDoc} */
    @Override
    public String toString() {
        return "BrowseLiveDataMessage [theServerPath=" + theServerPath + ", theChildPaths=" + theChildPaths + ", theBrowseOptions="
                + theBrowseOptions + ", theSessionId=" + theSessionId + "]";
    }

}
