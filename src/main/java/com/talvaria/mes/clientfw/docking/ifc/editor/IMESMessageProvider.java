package com.talvaria.mes.clientfw.docking.ifc.editor;

/**
 * Message provider to get help and other information from message bundles.
 */
public interface IMESMessageProvider
{
    String getMessagePackNameForUI();

    /**
     * Help texts come from the UI pack unless an implementation overrides this.
     */
    default String getMessagePackNameForHelp()
    {
        return getMessagePackNameForUI();
    }

    /**
     * Get the message corresponding to the key in the message pack.
     * 
     * @param msgKey
     *     message key
     * 
     * @return message or its key
     */
    String getLocalizedMessage(String msgKey);

    /**
     * Get the message corresponding to the key in the message pack.
     * 
     * @param msgKey
     *     message key
     * @param encloseWithQuotes 
     *    flag if message should be enclosed with quotes
     * 
     * @return message or its key
     */
    String getLocalizedMessage(String msgKey, boolean encloseWithQuotes);

    /**
     * A single boolean argument selects the quoting overload, not this varargs one. Wrap a boolean
     * placeholder value in an Object[] to pass it as a parameter.
     */
    String getLocalizedMessage(String msgKey, Object... params);
    
    String getLocalizedMessage(String msgKey, Object[] params, boolean encloseWithQuotes);
    
    /**
     * Get the hint to the key in the message pack.
     * 
     * @param msgKey
     *     message key
     * 
     * @return hint
     */
    String getLocalizedHint(String msgKey);
}
