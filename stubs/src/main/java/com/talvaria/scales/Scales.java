// Stand-in for com.talvaria.scales.Scales (platform scale devices, not served): plain, only the members the project calls.
package com.talvaria.scales;

public class Scales {

    private final java.beans.PropertyChangeSupport propertyChangeSupport = new java.beans.PropertyChangeSupport(this);
    private AbstractScalesDescriptor descriptor;
    private com.datasweep.plantops.common.measuredvalue.IMeasuredValue nominalValue;
    private int operationMode;
    private int scalesWeighingMode;
    private int tareType;
    private String displayString;

    public AbstractScalesDescriptor getDescriptor() {
        return descriptor;
    }

    public static com.datasweep.plantops.common.measuredvalue.IMeasuredValue parse(
            com.datasweep.compatibility.client.MeasuredValueFormat mvFormatter, String value) {
        return null;
    }

    public com.datasweep.plantops.common.measuredvalue.IMeasuredValue parse(String displayString) {
        return null;
    }

    public com.datasweep.plantops.common.measuredvalue.IMeasuredValue getNominalValue() {
        return nominalValue;
    }

    public int getOperationMode() {
        return operationMode;
    }

    public int getScalesWeighingMode() {
        return scalesWeighingMode;
    }

    public int getTareType() {
        return tareType;
    }

    public String getDisplayString() {
        return displayString;
    }

    public void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(java.beans.PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }
}
