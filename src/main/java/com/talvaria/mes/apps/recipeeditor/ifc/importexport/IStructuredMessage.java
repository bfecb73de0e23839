package com.talvaria.mes.apps.recipeeditor.ifc.importexport;

/**
 * A structured message containing the message type, the message content
 * and message location. The structured message never should have an empty type.
 *
 */
public interface IStructuredMessage {

    /**
     * Must never be empty, as the type contract requires.
     */
    MessageTypeEnum getType();

    /**
     * @return the content of the message.
     */
    String getMessage();

    /**
     * Raw type, so the specific location may be of any kind.
     */
    IMessageLocation getLocation();

}
