package com.talvaria.mes.commons.livedata.impl;

import com.talvaria.mes.commons.livedata.ifc.LiveDataBaseMessage;

import java.io.Serializable;

/**
 * Message used to trigger the end of browsing in the live data system.
 */
public class BrowseStopLiveDataMessage extends LiveDataBaseMessage implements Serializable {

    /**
     * Sender and receiver must agree on this value, or the message cannot be deserialized.
     */
    private static final long serialVersionUID = -8916899088059058086L;

    private final String theServerPath;
    private final String theSessionId;

    /**
     * Constructor
     * 
     * @param ldAreaPath path identifying area to browse
     * @param sessionId unique id of browse session
     */
    public BrowseStopLiveDataMessage(String ldAreaPath, String sessionId) {
        // There is no group descriptor; the path and session identify the browse.
        super(null);
        // The area path is stored in the server path field and returned by getServerPath().
        theServerPath = ldAreaPath;
        theSessionId = sessionId;
    }

    /**
     * See {@link LDServer#stopBrowse(String)} for details of the path
     * 
     * @return the area path
     */
    public String getServerPath() {
        return theServerPath;
    }

    /**
     * See {@link LDServer#getSessionID()}
     * 
     * @return the session id
     */
    public String getSessionId() {
        return theSessionId;
    }

    /**
     * {@inheritDoc} */
    @Override
    public String toString() {
        return "BrowseStopLiveDataMessage [theServerPath=" + theServerPath + ", theSessionId=" + theSessionId + "]";
    }
    
}
