/*
 * Wraps a BatchStatus1Type.Enum state. There are shared constants for the released, blocked and
 * quarantined states, and a factory for the OTHER state that also carries a free-text value.
 * toString prints the state. Only when a non-empty other value is present does it add that value,
 * and it always ends with DCSStringConstants.LINE_BREAK.
 */
package com.talvaria.mes.dcs.ifc.data;

import com.talvaria.mes.dcs.ifc.BatchStatus1Type;
import com.talvaria.mes.dcs.ifc.DCSStringConstants;

import org.apache.commons.lang3.StringUtils;

public class BatchStatus {

    /**
     * Goes through the private constructor, so the state is always OTHER. A null or empty
     * otherValue is kept as given, and isSetOtherValue then reports false.
     */
    public static BatchStatus newBatchStatusOther(String otherValue) {
        return new BatchStatus(otherValue);
    }

    public static final BatchStatus RELEASED = new BatchStatus(
            BatchStatus1Type.RELEASED);
    public static final BatchStatus BLOCKED = new BatchStatus(
            BatchStatus1Type.BLOCKED);
    public static final BatchStatus QUARANTINED = new BatchStatus(
            BatchStatus1Type.QUARANTINED);

    private final BatchStatus1Type.Enum batchState;
    private String otherValue;

    /**
     * otherValue stays null here, so isSetOtherValue returns false and toString prints only the
     * state.
     */
    public BatchStatus(BatchStatus1Type.Enum batchState) {
        this.batchState = batchState;
    }

    private BatchStatus(String otherValue) {
        batchState = BatchStatus1Type.OTHER;
        this.otherValue = otherValue;
    }

    public String getBatchStateAsString() {
        return batchState.toString();
    }

    public boolean isSetOtherValue() {
        // Null and empty strings both count as unset.
        return StringUtils.isNotEmpty(otherValue);
    }

    public String getOtherValue() {
        return otherValue;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Status:       ");
        stringBuilder.append("\t");
        stringBuilder.append(batchState);

        // Example: an OTHER status with text "rework" prints the tab-separated state, then "
        // otherValue rework", then the line break. With null or "" the otherValue part is left
        // out.
        if (isSetOtherValue()) {
            stringBuilder.append(" otherValue ");
            stringBuilder.append(otherValue);
        }

        stringBuilder.append(DCSStringConstants.LINE_BREAK);

        return stringBuilder.toString();
    }

}
