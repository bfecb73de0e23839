package com.talvaria.mes.apps.ebr.ifc.swing;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseSystemTriggeredExceptionHandler;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 *
 * Collects system-triggered exceptions within a Phase.
 *
 * <br><p>Applied name schemes to avoid double-registering:</p>
 * - same dialog text with multiple exception records
 *
 * <p>To keep it simple, this approach just appends the exception dialog text to take into account all actual
 * exceptions within this list of system-triggered exception records,
 * formatted as a text with newlines. Attached to a single {@link IMESExceptionRecord}, this will be managed as the
 * broader 'umbrella exception' for all of those exception records.</p>
 *
 * <br><p>Applied checkKey schemes to avoid double-registering:</p>
 * - same check key with multiple exception records
 *
 * <p>To keep it simple, this approach just appends the exception check keys to take into account all actual
 * check keys within this list of system-triggered exception records,
 * formatted as a text with newlines. Attached to a single {@link IMESExceptionRecord}, this will be managed as the
 * broader 'umbrella exception record' for all of those exception records.</p>
 */
public abstract class PhaseSystemTriggeredExceptionsCollector<T extends AbstractPhaseExecutorSwing> {

    protected final T executor;
    /**
     * Entries keep the order they were added in. Nothing here clears the list, so every call to
     * showExceptionDialog records all entries added so far.
     */
    private final List<SystemtriggeredExceptionHolder> exceptions = new ArrayList<>();

    public PhaseSystemTriggeredExceptionsCollector(final T theExecutor) {
        this.executor = theExecutor;
    }

    protected void addSystemtriggeredException(final String exceptionText,
                                               final IMESExceptionRecord.RiskClass risk,
                                               final String checkKey) {
        this.addSystemtriggeredException(exceptionText, risk, checkKey, null);
    }

    protected void addSystemtriggeredException(final String exceptionText,
                                               final IMESExceptionRecord.RiskClass risk,
                                               final String checkKey, final String additionalInfoText) {
        exceptions.add(new SystemtriggeredExceptionHolder(exceptionText, risk, checkKey, additionalInfoText));
    }

    /**
     * Records nothing and returns false when no exception was added. Otherwise it records exactly
     * one umbrella exception for all collected entries and returns true.
     */
    public boolean showExceptionDialog() {

        if (!exceptions.isEmpty()) {

            List<String> exceptionTxts = new ArrayList<>();
            for (SystemtriggeredExceptionHolder exception : exceptions) {
                exceptionTxts.add(buildExceptionText(exception.exceptionText, exception.additionalInfo));
            }
            // One line per exception, in the order they were added.
            final String exceptionText = StringUtils.join(exceptionTxts, StringConstants.LINE_BREAK);

            final String exceptionCheckKey = getExceptionCheckKey();
            // getExceptionWithHighestRiskClass reads the first element, which is only valid
            // because this branch runs on a non-empty list.
            final IMESExceptionRecord.RiskClass risk = getHighestRiskClass();
            final String dialogText = getDialogText(exceptionText);

            PhaseSystemTriggeredExceptionHandler.recordException(executor, dialogText, exceptionText, risk, exceptionCheckKey);

            return true;
        } else {

            return false;
        }
    }

    private static String buildExceptionText(final String basicExceptionTextFromParameter, final String additionalInfo) {
        final StringBuilder exceptionTxt = new StringBuilder();
        exceptionTxt.append(basicExceptionTextFromParameter);
        // Additional info goes on its own line only when the base text is not blank. For example,
        // "A" with "B" gives "A", LINE_BREAK, "B", while "" with "B" gives just "B".
        if (StringUtils.isNotEmpty(additionalInfo)) {
            if (StringUtils.isNotBlank(basicExceptionTextFromParameter)) {
                exceptionTxt.append(StringConstants.LINE_BREAK);
            }
            exceptionTxt.append(additionalInfo);
        }
        return exceptionTxt.toString();
    }

    private String getDialogText(String exceptionText) {
        // A single exception shows its own text. Two or more use the subclass's summary text,
        // while the joined text still goes to the record.
        return exceptions.size() > 1 ? getDialogTextForMultipleSystemtriggeredExceptions() : exceptionText;
    }

    /**
     * Returns the dialog text for an {@link IMESExceptionRecord} that represents multiple exceptions.
     */
    protected abstract String getDialogTextForMultipleSystemtriggeredExceptions();

    private IMESExceptionRecord.RiskClass getHighestRiskClass() {
        return getExceptionWithHighestRiskClass().riskClass;
    }

    private String getExceptionCheckKey() {
        // The set drops duplicate check keys, so a key shared by several exceptions appears only
        // once. HashSet iteration order means the joined keys are not in insertion order.
        final Set<String> checkKeys = new HashSet<>(exceptions.size());
        for (SystemtriggeredExceptionHolder exception : exceptions) {
            checkKeys.add(exception.checkKey);
        }
        return StringUtils.join(checkKeys, StringConstants.LINE_BREAK);
    }

    private SystemtriggeredExceptionHolder getExceptionWithHighestRiskClass() {
        SystemtriggeredExceptionHolder highestException = exceptions.get(0);
        for (SystemtriggeredExceptionHolder exception : exceptions) {
            // The strict comparison keeps the earliest entry when several share the highest risk
            // value.
            if (exception.riskClass.longValue() > highestException.riskClass.longValue()) {
                highestException = exception;
            }
        }
        return highestException;
    }

    protected boolean isNotSigned(final String checkKey) {

        for (String signedKey : executor.getCheckKeysSigned()) {
            // Signed entries are checked before not-signed ones, so a key that appears in both
            // counts as signed. Each entry may hold several keys joined with LINE_BREAK, the same
            // way getExceptionCheckKey builds them, so it is split before the key is looked up.
            if (Arrays.asList(StringUtils.split(signedKey, StringConstants.LINE_BREAK)).contains(checkKey)) {
                return false;
            }
        }

        for (String notSignedKey : executor.getCheckKeysNotSigned()) {
            if (Arrays.asList(StringUtils.split(notSignedKey, StringConstants.LINE_BREAK)).contains(checkKey)) {
                return true;
            }
        }
        // neither signed nor not-signed: unknown key, so it needs a new signature:
        return true;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + ":" + exceptions;
    }

    /**
     * Value object for exception data.
     */
    private class SystemtriggeredExceptionHolder {
        private final String exceptionText;
        private final String checkKey;
        private final String additionalInfo;
        private final IMESExceptionRecord.RiskClass riskClass;
        private SystemtriggeredExceptionHolder(final String excText,
                                              final IMESExceptionRecord.RiskClass risk,
                                              final String aCheckKey,
                                              final String aAdditionalInfo) {
            this.exceptionText = excText;
            this.checkKey = aCheckKey;
            this.additionalInfo = aAdditionalInfo;
            this.riskClass = risk;
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) +
                    " exception text: " + exceptionText +
                    ", riskClass: " + riskClass + ", addInfo: " + additionalInfo + ", checkKey: " + checkKey;
        }
    }
}
