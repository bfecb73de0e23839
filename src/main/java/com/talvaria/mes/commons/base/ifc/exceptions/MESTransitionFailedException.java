/*
 * Exception that carries a list of platform Error objects and takes its message pack, id and
 * arguments from the first of them. The list constructor derives the superclass message from
 * element 0, stores the errors as an unmodifiable list, then scans them for the first MESError
 * holding a Throwable to use as cause. fromResponse and toResponse convert between this exception
 * and a Response. When the response already carries such an exception as a throwable, fromResponse
 * hands back that instance instead of building a new one. getLocalizedMessage prefers the first
 * error's localized text.
 */
package com.talvaria.mes.commons.base.ifc.exceptions;

import com.datasweep.compatibility.client.Error;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.MESError;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.SuppressExceptionLog;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

@SuppressExceptionLog
public class MESTransitionFailedException extends MESException {

	private static final long serialVersionUID = 3192783754535449014L;

	/*===========================================================================================
	    PRIVATE MEMEBERS
    ===========================================================================================*/

    private final List<Error> errors;

    /*===========================================================================================
    	CONSTRUCTORS
    ===========================================================================================*/

    public MESTransitionFailedException(final List<Error> theErrors) {
        // The extract helpers run before the field is set because the superclass call must come
        // first; all of them read only element 0, so later errors affect neither the id nor the
        // arguments.
        super(extractMessagePackName(theErrors), extractMessageId(theErrors), extractMessageArguments(theErrors));
        errors = CollectionUtility.createIndependentUnmodifiableList(theErrors);
        // Must follow the field assignment because the scan reads errors; the loop returns after
        // the first hit, so initCause is called at most once.
        initCauseFromErrors();
    }

    /**
     * Yields null for a null or empty list, or when the first error has neither a pack name nor a
     * message id. Example: pack "" with id "E1" gives the fallback pack, while pack "" with id ""
     * gives null.
     */
    private static String extractMessagePackName(final List<Error> theErrors) {
        if (theErrors != null && !theErrors.isEmpty()) {
            final Error e = theErrors.get(0);
            final String messagePackName = e.getMessagePackName();
            if (!StringUtils.isEmpty(messagePackName)) {
                return messagePackName;
            } else if (!StringUtils.isEmpty(e.getMessageId())) {
                // MessageId is available but not Message Pack Name: fall back to the error message pack
                return "PlantOperationsErrorMessage";
            }
            return null;
        } else {
            return null;
        }
    }

    private static String extractMessageId(final List<Error> theErrors) {
        if (theErrors != null && !theErrors.isEmpty()) {
            return theErrors.get(0).getMessageId();
        } else {
            return null;
        }
    }

    private static Object[] extractMessageArguments(final List<Error> theErrors) {
        if (theErrors != null && !theErrors.isEmpty()) {
            return theErrors.get(0).getArguments();
        } else {
            return null;
        }
    }

    private void initCauseFromErrors() {
        for (final Error e : errors) {
            // Plain Error instances hold no throwable, so only MESError entries are checked.
            if (!(e instanceof MESError)) {
                continue;
            }
            final Throwable throwable = ((MESError) e).getThrowable();
            if (throwable != null) {
                initCause(throwable);
                return;
            }
        }
    }

    /**
     * Wraps the single error in a list so the list constructor derives the message and the cause
     * from it.
     */
    public MESTransitionFailedException(final Error error) {
        this(Collections.singletonList(error));
    }

    public MESTransitionFailedException(final Error[] theErrors) {
        this(Arrays.asList(theErrors));
    }

    /**
     * Builds the message directly and creates one Error from the same values, so getErrors and
     * toResponse still have an element; no cause is set on this path.
     */
    public MESTransitionFailedException(final String messagePackName, final String messageID, final String[] messageArgs)
    {
        super(messagePackName, messageID, messageArgs);
        errors = Collections.singletonList(new Error(messagePackName, messageID, messageArgs, PCContext.getServerImpl()));
    }


    /*===========================================================================================
    	PUBLIC METHODS
    ===========================================================================================*/

    public List<Error> getErrors() {
        return errors;
    }

    @Override
    public String getLocalizedMessage() {
        // When no errors are held, the superclass message is used instead of an error text.
        if (errors.isEmpty()) {
            return super.getLocalizedMessage();
        } else {
            return errors.get(0).getLocalizedErrorMessage();
        }
    }

    /**
     * @param response
     *            may be <code>null</code> (will return <code>null</code> then)
     * @return <code>null</code> if response is <code>null</code> or ok; the contained
     *         <code>MESTransitionFailedException</code> if present, otherwise a new one built from the
     *         response errors
     */
    public static MESTransitionFailedException fromResponse(final Response response) {
        // A null or ok response yields null rather than an exception, so callers must check the
        // result before throwing it.
        if (null == response || response.isOk()) {
            return null;
        }
        final Throwable e = MESError.extractFirstThrowable(response);
        // Returning the carried instance keeps its own errors and cause instead of rebuilding them
        // from the response.
        if (e instanceof MESTransitionFailedException) {
            return (MESTransitionFailedException) e;
        } else {
            return new MESTransitionFailedException(response.getErrors());
        }
    }

    public Response toResponse() {
        // An empty list cannot form an error response, so it throws; errors are added in stored
        // order, so the first error stays first.
        if (errors.isEmpty()) {
            throw new MESRuntimeException("Need errors");
        }
        final Response response = new Response();
        for (final Error e : errors) {
            response.addError(e);
        }
        return response;
    }

}
