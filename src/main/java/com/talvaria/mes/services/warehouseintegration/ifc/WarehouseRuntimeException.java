package com.talvaria.mes.services.warehouseintegration.ifc;

import com.talvaria.mes.commons.base.ifc.exceptions.ICombinableRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ExpectedUncheckedException;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.lang.reflect.Array;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.XmlObject;

/**
 * Unchecked Exception representing an error occurred between MES and warehouse
 * system. In many cases this exception shall be a restatement of a caught
 * WarehouseCommunicationException or WarehouseException.
 */
@ExpectedUncheckedException
public class WarehouseRuntimeException extends MESRuntimeException
        implements ICombinableRuntimeException {

    private static final long serialVersionUID = 1L;

    private static final Log LOGGER = LogFactory
            .getLog(WarehouseRuntimeException.class);

    /**
     * Arbitrary payload set by callers. combineWith joins two results only when both are arrays
     * with the same component type.
     */
    private Object result = null;
    private XmlObject receivedXmlDocument = null;

    public WarehouseRuntimeException(Throwable cause) {
        super(cause);
    }

    public WarehouseRuntimeException(String theErrorMessage) {
        super(theErrorMessage);
    }

    public WarehouseRuntimeException(String theErrorMessage,
            XmlObject receivedXmlDoc) {
        super(theErrorMessage);
        receivedXmlDocument = receivedXmlDoc;
    }

    /**
     * Unlike the WarehouseException overload, this copies no received document.
     */
    public WarehouseRuntimeException(String theErrorMessage,
            WarehouseCommunicationException cause) {
        super(theErrorMessage, cause);
    }

    /**
     * Takes the received document from the cause, so it survives the wrap. The cause must not be
     * null.
     */
    public WarehouseRuntimeException(String theErrorMessage,
            WarehouseException cause) {
        super(theErrorMessage, cause);
        receivedXmlDocument = cause.getReceivedXmlDocument();
    }

    public WarehouseRuntimeException(String theErrorMessage, Throwable cause) {
        super(theErrorMessage, cause);
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.talvaria.mes.commons.base.ifc.exceptions.ICombinableRuntimeException
     * #canCombineWith
     * (com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException)
     */
    @Override
    public boolean canCombineWith(MESRuntimeException other) {
        // True for any WarehouseRuntimeException, including subclasses. False for null or for
        // other exception types.
        if (this == other) {
            return true;
        }
        if (other != null && other instanceof WarehouseRuntimeException) {
            return true;
        }
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.talvaria.mes.commons.base.ifc.exceptions.ICombinableRuntimeException
     * #combineWith
     * (com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException)
     */
    @SuppressWarnings("rawtypes")
    @Override
    public ICombinableRuntimeException combineWith(final MESRuntimeException other) {
        // This cast is only valid when canCombineWith returned true for other.
        WarehouseRuntimeException otherRuntime = (WarehouseRuntimeException) other;

        // Combine the results
        Object result = this.getResult();
        Object otherResult = otherRuntime.getResult();
        Object combinedResult = null;
        if (result != null && otherResult != null) {
            // Both results are non null, so try to combine them
            boolean joined = false;
            Class resultClass = result.getClass();
            Class otherResultClass = otherResult.getClass();
            // Component types must be equal, not just assignable. For example, String[] and
            // Object[] are not joined, and only the first result is kept.
            if (resultClass.isArray() && otherResultClass.isArray()
                    && resultClass.getComponentType()
                            .equals(otherResultClass.getComponentType())) {
                // Both results are arrays of the same type, so combine them
                combinedResult = joinArrays((Object[]) result,
                        (Object[]) otherResult);
                joined = true;
            }
            if (!joined) {
                // Log that the arrays cannot be combined and skip the second
                // result
                LOGGER.debug(
                        "Cannot combine WarehouseRuntimeExceptions having results that are not arrays of the same type");
                combinedResult = result;
            }
        } else {
            // At least one result is null, so take the non null one, if there
            // is any (otherwise, null is taken).
            combinedResult = (result != null ? result : otherResult);
        }

        // Concatenate the messages
        String message = this.getMessage();
        String otherMessage = otherRuntime.getMessage();
        String combinedMessage;

        // Example: "A" and "B" become "A", a line break, then "B". "timeout on X" and "timeout"
        // give only "timeout on X", because the first contains the second.
        if (StringUtilsEx.isNotBlank(message)
                && StringUtilsEx.isNotBlank(otherMessage)
                && !message.contains(otherMessage)) {
            // Both messages are not blank and the first does not contain the
            // second, so concatenate them with a line break
            combinedMessage = message + StringConstants.LINE_BREAK
                    + otherMessage;
        } else {
            // At least one of the messages is blank, so take the non blank
            // one, if there is any (otherwise, the second is taken).
            // Alternatively, the first message contains the second, so take the
            // first
            combinedMessage = (StringUtilsEx.isNotBlank(message) ? message
                    : otherMessage);
        }

        // Create the combined exception
        // Note:
        // Some attributes are lost, e. g. the received XML document, because
        // the constructor with the XML document does not allow to specify a
        // cause.
        WarehouseRuntimeException combined = new WarehouseRuntimeException(
                combinedMessage, this.getCause());
        combined.setResult(combinedResult);

        return combined;
    }

    /**
     * Joins the supplied arrays to one array. The order of the joined array is
     * the order of the supplied array parameters.
     * 
     * @param arrays
     *            Arrays to be joined.
     * @return Joined array.
     */
    @SuppressWarnings("unchecked")
    private <T> T[] joinArrays(T[]... arrays) {
        // Example: lengths 2 and 3 give a total of 5, and the second array is copied starting at
        // offset 2.
        int total = 0;
        for (T[] a : arrays) {
            total += a.length;
        }
        // The component type comes from the first array. combineWith only passes arrays of equal
        // component type, so arraycopy does not hit mismatched element types.
        T[] joined = (T[]) Array.newInstance(
                arrays[0].getClass().getComponentType(), total);
        int offset = 0;
        for (T[] a : arrays) {
            System.arraycopy(a, 0, joined, offset, a.length);
            offset += a.length;
        }
        return joined;
    }

    /**
     * @return the receivedXmlDocument
     */
    public XmlObject getReceivedXmlDocument() {
        return receivedXmlDocument;
    }

}
