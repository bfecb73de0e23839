/*
 * Unlocalized exception that holds an identification result for each sublot and turns them into a
 * readable message. The constructor wraps the given map in a read-only view, and getMessage walks
 * that view to list, under each sublot's unique name, the exception texts and then the error texts
 * of its identification check suite.
 */
package com.talvaria.mes.services.wip.ifc.exceptions;

import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.exceptions.MESUnlocalizedException;
import com.talvaria.mes.commons.base.ifc.services.SuppressExceptionLog;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.wip.ifc.IdentificationResult;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**
 * Collection for {@link MESSubLotIdentificationException}.
 */
@SuppressExceptionLog
public class MESMultipleSublotsIdentificationException extends MESUnlocalizedException {

    /**
     * Serialization constant.
     */
    private static final long serialVersionUID = 1L;

    /**
     * This Map holds the IdentificationResults for every Sublot that is not
     * identifiable.
     */
    private final Map<Sublot, IdentificationResult> identificationResultMap;

    /**
     * Constructor for creating the exception.
     *
     * @param theIdentificationResultMap
     *            a map with all Sublots as keys and for every invalid Sublot a
     *            valid IdentificationResult is mapped
     */
    public MESMultipleSublotsIdentificationException(Map<Sublot, IdentificationResult> theIdentificationResultMap) {
        super("multiple sublots identification failed");
        // The view blocks writes through the getter, but later changes to the caller's map still
        // show through; a null map throws here.
        identificationResultMap = Collections.unmodifiableMap(theIdentificationResultMap);
    }

    /**
     * @return the {@link #identificationResultMap}
     */
    public Map<Sublot, IdentificationResult> getIdentificationResultMap() {
        return identificationResultMap;
    }

    @Override
    public String getMessage() {

        StringBuilder message = new StringBuilder();
        message.append(super.getMessage());
        // With an empty map the message is only the fixed base text, with no violations header.
        if (identificationResultMap.isEmpty() == false) {
            message.append(StringConstants.LINE_BREAK).append("#identification checks violations: ");
            // For one sublot with one exception and no errors the result is: base text, break,
            // header directly followed by the name, break, "-- exceptions:", break, the exception,
            // break, "-- errors:", break.
            for (Map.Entry<Sublot, IdentificationResult> entry : identificationResultMap.entrySet()) {
                message.append(entry.getKey().getUniqueName());
                message.append(StringConstants.LINE_BREAK);

                // Both lists come from the same check suite, so each entry must map to a non-null
                // result whose suite is set.
                Collection<String> exceptionList = entry.getValue().getIdentificationCheckSuite().getExceptionList();
                Collection<String> errorList = entry.getValue().getIdentificationCheckSuite().getErrorList();

                message.append("-- exceptions:");
                message.append(StringConstants.LINE_BREAK);
                for (String exception : exceptionList) {
                    message.append(exception);
                    message.append(StringConstants.LINE_BREAK);
                }
                message.append("-- errors:");
                message.append(StringConstants.LINE_BREAK);
                for (String error : errorList) {
                    message.append(error);
                    message.append(StringConstants.LINE_BREAK);
                }
            }
        }

        return message.toString();
    }
}
