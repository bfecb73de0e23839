package com.talvaria.mes.commons.base.ifc.utility;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.UserSequence;
import com.datasweep.compatibility.client.UserSequenceValue;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.SuppressExceptionLog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class gives an easy way to utilize the UserSequence functions.
 */
@SuppressWarnings("squid:S1192")
public class Sequence {

    /**
     * Logger for this class.
     */
    private static final Log LOGGER = LogFactory.getLog(Sequence.class);

    // the identifier of the used user sequence
    private String sequenceIdentifier = null;

    // a prefix which should be placed in front of the generated number
    private String sequencePrefix = null;

    // the maximum length of the generated number including the prefix
    private int sequenceLength = 0;

    /**
     * When true, the number is zero-padded so that prefix and digits together fill sequenceLength
     * exactly. For example, length 8 and prefix "PO" turn 42 into "PO000042".
     */
    private boolean leadingZeros = false;

    // true --> Exception won't be thrown, if the generated number exceeds the sequence length
    private boolean extendOnOverflow = false;

    /**
     * Number of retries on save conflicts of the user sequence.
     */
    private static final int MAX_RETRIES_TO_RESOLVE_SAVE_CONFLICTS_ON_SAVE_OF_USER_SEQUENCE = 2;

    /**
     * We only use one thread in our application.
     */
    private static final int FIXED_THREAD_POOL_SIZE = 1;

    /**
     * Single thread executor, so that user sequence values are retrieved one at a time.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(FIXED_THREAD_POOL_SIZE);

    /**
     * creates a sequence object
     * 
     * @param builder Builder
     */
    protected Sequence(final Builder builder) {
        this.sequenceIdentifier = builder.seq;
        this.sequenceLength = builder.len;
        this.sequencePrefix = builder.prefix;
        // At least one digit position must remain after the prefix. A 3-character prefix needs a
        // length of 4 or more. The builder's prefix defaults to "", so any length of 1 or more
        // passes.
        if (this.sequenceLength <= this.sequencePrefix.length()) {
            throw new MESRuntimeException("Sequence has implausible length (" + this.sequenceLength + ")");
        }
        this.leadingZeros = builder.leadingZeroes;
        this.extendOnOverflow = builder.extendOnOverflow;
    }

    // ******************************************************************************************************
    // PUBLIC API
    // ******************************************************************************************************

    /**
     * Returns the next value from the sequence
     * 
     * @return next value from the sequence (already formatted with prefix)
     */
    public String getNextValue() {
        // If the sequence delivers no values, for example when its result is null, the list is
        // empty and get(0) throws IndexOutOfBoundsException.
        return getNextNValues(1).get(0);
    }

    /**
     * Returns the next value from the sequence
     * The retrieval value of N is respected
     *
     * @param numOfValues how many IDs from one sequence
     * @return next value from the sequence (already formatted with prefix)
     */
    public List<String> getNextNValues(final int numOfValues) {
        // UserSequence retrieving must be run in fixed thread pool
        final Callable<List<String>> task = new Callable<List<String>>() {
            @Override
            public List<String> call() {
                return getNextNValuesInternally(numOfValues);
            }
        };

        // Every Sequence instance shares one single-thread executor, so retrievals across the
        // whole JVM run one after another. The caller blocks in get() until its task has finished.
        final Future<List<String>> future = EXECUTOR.submit(task);

        try {
            return future.get();
        }
        catch (InterruptedException e) {
            // Restores the interrupt flag that future.get() cleared, so code further up still sees
            // the interruption.
            Thread.currentThread().interrupt();
            throw handleException(e);
        }
        catch (ExecutionException e) {
            // Any exception thrown inside the task arrives here wrapped. This includes a failed
            // save of the sequence and a length overflow; both are wrapped a second time by
            // handleException.
            throw handleException(e);
        }
    }

    /**
     * Returns the next value from the sequence within a transaction
     * ONLY USE THIS METHOD WITHIN A Transaction!!!
     * 
     * @return next value from the sequence
     */
    public String getNextValueWithinTransaction() {
        return getNextNValuesWithinTransaction(1).get(0);
    }

    /**
     * Returns the next value from the sequence within a transaction
     * ONLY USE THIS METHOD WITHIN A Transaction!!!
     * The retrieval value of N is respected
     *
     * @param numOfValues how many IDs from one sequence
     * @return next value from the sequence
     */
    public List<String> getNextNValuesWithinTransaction(final int numOfValues) {
        // UserSequence retrieving must be run in fixed thread pool
        final Callable<UserSequence> task = new Callable<UserSequence>() {
            @Override
            public UserSequence call() {
                // Only the lookup or creation of the sequence runs on the executor. The values
                // themselves are fetched afterwards on the calling thread, outside the executor's
                // serialization.
                return getUserSequence(MAX_RETRIES_TO_RESOLVE_SAVE_CONFLICTS_ON_SAVE_OF_USER_SEQUENCE);
            }
        };

        final Future<UserSequence> future = EXECUTOR.submit(task);

        try {
            return createFormattedValueList(getNextNValues(future.get(), numOfValues));
        }
        catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw handleException(e);
        }
        catch (ExecutionException e) {
            throw handleException(e);
        }
    }

    /**
     * Handles the exception during sequence generation.
     *
     * @param e exception thrown during sequence generation
     * @return runtime exception which will be thrown to the caller
     */
    private MESRuntimeException handleException(final Exception e) {
        // The message is built from the wrapper's class name, e.g. "ExecutionException when
        // getting a sequence for: <identifier>".
        final String message = e.getClass().getSimpleName() + " when getting a sequence for: " + getSequenceIdentifier();
        LOGGER.error(message, e);

        // The exception is returned rather than thrown, so callers write "throw
        // handleException(e)" and the compiler treats the catch branch as ending there.
        return new MESGettingSequenceRuntimeException(message, e);
    }

    // ******************************************************************************************************
    // TECHNICALLY USED METHODS
    // ******************************************************************************************************

    /**
     * Returns the next value from the sequence.
     * It must be invoked exclusively in a single thread.
     * Otherwise it can happen, that concurrent invocations would generate wrong sequence values.
     * The retrieval value of N is respected
     *
     * @param numOfValues how many IDs from one sequence
     * @return next value from the sequence (already formatted with prefix)
     */
    protected List<String> getNextNValuesInternally(final int numOfValues) {
        // Runs on the executor thread, so the lookup, creation and value fetch of one call never
        // overlap with another call.
        return createFormattedValueList(getNextNValues(getUserSequence(MAX_RETRIES_TO_RESOLVE_SAVE_CONFLICTS_ON_SAVE_OF_USER_SEQUENCE), numOfValues));
    }

    /**
     * Tries to retrieve the user sequence. This method creates and saves one, if no user sequence exists.
     *
     * @param maxRetries number of retries on save conflicts
     * @return UserSequence
     */
    protected UserSequence getUserSequence(final int maxRetries) {
        // A null result means no sequence of this name exists yet.
        final UserSequence userSequence = PCContext.getFunctions().getUserSequenceByName(this.sequenceIdentifier);

        if (userSequence == null) {
            return createSavedUserSequence(maxRetries);
        }
        else {
            return userSequence;
        }
    }

    /**
     * Creates, initializes and saves user sequence.
     *
     * @param maxRetries number of retries on save conflicts
     * @return UserSequence
     */
    protected UserSequence createSavedUserSequence(final int maxRetries) {
        // doesn't exist: create a new one
        final UserSequence singleUserSequence = PCContext.getFunctions().createUserSequence(this.sequenceIdentifier);
        // A newly created sequence starts from initial value 0.
        singleUserSequence.setInitialValue(0);

        final Response result = singleUserSequence.save(PCContext.getDefaultAccessPrivilege());
        // A failed save leads to another lookup by name, so a sequence saved meanwhile elsewhere
        // is picked up. With maxRetries 2 there are up to three save attempts before the exception
        // is thrown.
        if (result.isError()) {
            if (maxRetries > 0) {
                return getUserSequence(maxRetries - 1);
            }
            else {
                throw new MESRuntimeException("Saving of UserSequence <" + this.getSequenceIdentifier() + "> failed.");
            }
        }
        else {
            return singleUserSequence;
        }
    }

    /**
     * Returns an empty list, never null, when the sequence is null or the result is null.
     * Throws when the response is an error.
     */
    protected List<Integer> getNextNValues(final UserSequence userSequence, final int numOfValues) {
        final List<Integer> userSequenceValueResults = new ArrayList<>();
        if (userSequence != null) {
            final Response userSequenceValueResponse = userSequence.getNextNValues(numOfValues);
            if (userSequenceValueResponse.isError()) {
                throw new MESRuntimeException("Retrieving values of UserSequence <" + this.getSequenceIdentifier() + "> failed.");
            }
            final UserSequenceValue userSequenceValue = ((UserSequenceValue) userSequenceValueResponse.getResult());
            if (userSequenceValue != null) {
                userSequenceValueResults.addAll(userSequenceValue.getValues());
            }
        }
        return userSequenceValueResults;
    }

    /**
     * Turns raw numbers into prefixed strings. Throws for the first value longer than
     * sequenceLength unless extendOnOverflow is set.
     */
    protected List<String> createFormattedValueList(final List<Integer> generatedNumbers) {
        final List<String> formatedList = new ArrayList<>(generatedNumbers.size());
        for (Integer sequentialNumber : generatedNumbers) {
            String value;
            if (leadingZeros) {
                // use "normal" Java stuff to get a number with leading zeroes:
                final DecimalFormat myFormat = new DecimalFormat();
                // we want exactly the desired number of digits
                myFormat.setGroupingUsed(false);
                // the length minus the length of the prefix
                myFormat.setMinimumIntegerDigits(sequenceLength - sequencePrefix.length());
                // do the translation
                value = myFormat.format(sequentialNumber);
            }
            else {
                // Without padding the value may be shorter than sequenceLength. Only the upper
                // bound is checked below.
                value = String.valueOf(sequentialNumber);
            }
            value = sequencePrefix + value;
            // Padding sets a minimum digit count, not a maximum. With length 8 and prefix "PO",
            // 1000000 becomes "PO1000000" (9 characters) and throws. With extendOnOverflow the
            // longer value is returned instead.
            if (!this.extendOnOverflow && value.length() > sequenceLength) {
                final String message = "Predefined number length of Sequence <" + this.sequenceIdentifier + "> exceeded:"
                        + StringConstants.LINE_BREAK
                        + "Number length = " + this.sequenceLength + StringConstants.LINE_BREAK
                        + "Number prefix = <" + this.sequencePrefix + ">" + StringConstants.LINE_BREAK
                        + "Leading zeros = " + (this.leadingZeros ? "TRUE" : "FALSE")
                        + StringConstants.LINE_BREAK
                        + "Generated invalid number = <" + value + ">";
                LOGGER.fatal(message);
                // Throwing discards the whole batch, including values already drawn from the
                // sequence before this one.
                throw new MESRuntimeException(message);
            }
            formatedList.add(value);
        }
        return formatedList;
    }

    // ******************************************************************************************************
    // GETTER AND SETTER
    // ******************************************************************************************************

    /**
     * @return Returns the sequenceIdentifier.
     */
    public String getSequenceIdentifier() {
        return this.sequenceIdentifier;
    }

    // ******************************************************************************************************
    // INNER CLASSES
    // ******************************************************************************************************

    /**
     * Exception for errors, which occurred during generation of new sequences.
     */
    @SuppressExceptionLog
    private static class MESGettingSequenceRuntimeException extends MESRuntimeException {
        private static final long serialVersionUID = 1L;

        private MESGettingSequenceRuntimeException(final String message, final Exception e) {
            super(message, e);
        }
    }

    /**
     * Builder for {@link Sequence}; the optional settings are given by name instead of
     * by position of several parameters of the same type.
     */
    public static class Builder {
        private final String seq;
        private final int len;
        private String prefix = "";
        private boolean leadingZeroes = false;
        private boolean extendOnOverflow = false;

        public Builder(final String sequence, final int length) {
            this.seq = sequence;
            this.len = length;
        }

        public Builder prefix(final String value) {
            this.prefix = value;
            return this;
        }

        public Builder leadingZeroes(final boolean value) {
            this.leadingZeroes = value;
            return this;
        }

        public Builder extendOnOverflow() {
            this.extendOnOverflow = true;
            return this;
        }

        public Sequence build() {
            return new Sequence(this);
        }
    }
}
