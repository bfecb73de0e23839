package com.talvaria.mes.apps.ebr.ifc.oes.jmx;

import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.management.ObjectName;

/**
 * Wrapper for an {@link IMESRtOperation} that exposes information for jmx purposes.
 *
 */
public class OESRtOperationWrapper implements OESRtOperationWrapperMXBean, Comparable<OESRtOperationWrapper> {

    private final IMESRtOperation rtOperation;

    private static final String SEPARATOR = "/";

    /**
     * Create a new mbean for the rtOperation.
     *
     * @param aRTOperation the runtime operation that should be exposed via this mbean.
     */
    public OESRtOperationWrapper(final IMESRtOperation aRTOperation) {
        this.rtOperation = aRTOperation;
    }

    @Override
    public String getOrder() {
        return getOrderName(this.rtOperation);
    }

    @Override
    public String getOperation() {
        return buildIdentifier(this.rtOperation);
    }

    @Override
    public String getInstanceCount() {
        return Long.toString(this.rtOperation.getInstanceCount().longValue());
    }

    @Override
    public String getCreationTime() {
        return this.rtOperation.getCreationTime().toString();
    }

    @Override
    public String getState() {
        return this.rtOperation.getRuntimeState().getChoiceElement().getLocalizedMessage();
    }

    @Override
    public String getKey() {
        return Long.toString(this.rtOperation.getKey());
    }

    @Override
    public int compareTo(final OESRtOperationWrapper o) {
        // Ordering, hashing and equality all use the identifier, so wrappers for two operations
        // with the same order step and extended name compare as equal.
        return this.getOperation().compareTo(o.getOperation());
    }

    @Override
    public int hashCode() {
        return this.getOperation().hashCode();
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        final OESRtOperationWrapper wrapper = (OESRtOperationWrapper) obj;
        return this.getOperation().equals(wrapper.getOperation());
    }

    /**
     * Build a human readable and unique identifier for the {@link IMESRtOperation}.
     *
     * @param rtOperation the runtime operation for which an identifier should be built.
     * @return identifier human readable and unique identifier for the {@link IMESRtOperation}.
     */
    public static String buildIdentifier(final IMESRtOperation rtOperation) {
        // Example: order step "S1" and extended name "Op*1" give "S1/Op*1", which is returned in
        // double quotes as "S1/Op\*1", since quoting also escapes the asterisk. Without a wildcard
        // the plain text is returned.
        String identifier = rtOperation.getParent().getOrderStepName() + SEPARATOR + rtOperation.getExtendedName();
        final Pattern pattern = Pattern.compile("[\\*\\?]");

        final Matcher matcher = pattern.matcher(identifier);

        // wildcard characters are only allowed in quoted ObjectName values
        if (matcher.find()) {
            identifier = ObjectName.quote(identifier);
        }

        return identifier;
    }

    /**
     * Return the name of the order to which this rt op belongs.
     * @param rtOperation a runtime operation.
     * @return the name of the order to which this rt op belongs.
     */
    public static String getOrderName(final IMESRtOperation rtOperation) {
        return rtOperation.getProcessOrderItem().getOrderName();
    }

    @Override
    public String getRuntimeActivitySet() {
        final RuntimeActivitySet runtimeActivitySet = rtOperation.getRuntimeActivitySet();
        // With no activity set both the name and the key are an empty string, never null.
        return runtimeActivitySet != null ? runtimeActivitySet.getName() : "";
    }

    @Override
    public String getRuntimeActivitySetKey() {
        final RuntimeActivitySet runtimeActivitySet = rtOperation.getRuntimeActivitySet();
        return runtimeActivitySet != null ? Long.toString(runtimeActivitySet.getKey()) : "";
    }
}
