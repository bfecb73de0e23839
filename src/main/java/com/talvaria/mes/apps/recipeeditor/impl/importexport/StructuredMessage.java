/*
 * Holds one import/export log message with a severity type, its text and a location, all fixed at
 * construction. Besides the plain constructor, an XmlBeans validation error can be turned into a
 * message by mapping its severity and deriving its location from the error's position, or an
 * exception can become the message text through its printed stack trace.
 */
package com.talvaria.mes.apps.recipeeditor.impl.importexport;

import com.talvaria.mes.apps.recipeeditor.ifc.importexport.IMessageLocation;
import com.talvaria.mes.apps.recipeeditor.ifc.importexport.IStructuredMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.importexport.MessageTypeEnum;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

import org.apache.xmlbeans.XmlError;

/**
 * Container for a structured message with type and location <br/>
 *
 */
public class StructuredMessage implements IStructuredMessage {
    private final MessageTypeEnum type;
    private final String message;
    private final IMessageLocation location;

    public StructuredMessage(MessageTypeEnum theType, String theMessage, IMessageLocation theLocation) {
        this.type = theType;
        this.message = theMessage;
        this.location = theLocation;
    }

    /**
     * Transforms a {@link XmlError} into a {@link IStructuredMessage}.
     */
    public StructuredMessage(XmlError err) {
        // The location text is built from the error's line and column plus the element's ID or XML
        // text.
        this(getMessageType(err.getSeverity()), err.getMessage(), new StringMessageLocation(err));
    }

    /**
     * The message text is the full stack trace, not just the exception's own message.
     */
    public StructuredMessage(MessageTypeEnum t, Exception ex, IMessageLocation l) {
        this(t, getExceptionMessage(ex), l);
    }

    /**
     * Maps the three XmlBeans severity constants onto message types; any other value yields null,
     * so getType() can return null for such errors.
     */
    private static MessageTypeEnum getMessageType(int severity) {
        switch (severity) {
        case XmlError.SEVERITY_ERROR:
            return MessageTypeEnum.ERROR;
        case XmlError.SEVERITY_WARNING:
            return MessageTypeEnum.WARNING;
        case XmlError.SEVERITY_INFO:
            return MessageTypeEnum.INFO;
        }

        return null;
    }

    /**
     * Prints the stack trace, including any causes, into an in-memory buffer as UTF-8 and decodes
     * it with the same charset so the text comes back unchanged.
     */
    private static String getExceptionMessage(Exception ex) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        PrintStream           ps = null;
        try {
            // UTF-8 is a charset every Java platform must support, so these catch blocks are not
            // expected to run.
            ps = new PrintStream(os, false, "UTF-8");
        } catch( UnsupportedEncodingException ex1 ) {
            throw new MESRuntimeException("Cannto convert byte-stream to print-stream.", ex1);
        }
        ex.printStackTrace(ps);

        try {
            return os.toString("UTF-8");
        } catch( UnsupportedEncodingException ex1 ) {
            throw new MESRuntimeException("Cannto convert print-stream to message-string.", ex1);
        }
    }

    @Override
    public MessageTypeEnum getType() {
        return type;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public IMessageLocation getLocation() {
        return location;
    }
}
