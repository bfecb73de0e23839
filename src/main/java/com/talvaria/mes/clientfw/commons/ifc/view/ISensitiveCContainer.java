package com.talvaria.mes.clientfw.commons.ifc.view;

/**
 * This interface offers functionality to make a C-container sensitive (sensible to mouse clicks and keyboards) or that is not.
 */
public interface ISensitiveCContainer {
    
    /**
     * Sets the sensitivity for this container. 
     * @param isSensitive the desired sensitivity for the container
     */
    void setSensitivity(boolean isSensitive);

    /**
     * Answers if this C-container is sensitive (true) or not (false).
     * @return  sensitivity state of the C-container
     */
    boolean getSensitivity();
}
