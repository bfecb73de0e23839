package com.talvaria.mes.apps.recipeeditor.ifc.importexport;

import org.apache.xmlbeans.XmlError;

/**
 * Builds messages and locations, so callers can report both plain text and XmlBeans validation
 * errors as structured messages.
 */
public interface IMessageFactory {

    /**
     * Create a <code>IStructuredMessage</code> object for strings
     */
    IStructuredMessage createStructuredMessage(MessageTypeEnum type, String msg, IMessageLocation loc);

    /**
     * Create a <code>IStructuredMessage</code> object for <code>XmlError</code> objects.
     */
    IStructuredMessage createStructuredMessage(XmlError error);

    /**
     * Create a <code>IMessageLocation</code> object for strings.
     */
    IMessageLocation<String> createStringMessageLocation(String loc);

}
