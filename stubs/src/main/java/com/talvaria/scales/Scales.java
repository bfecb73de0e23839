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
    private boolean online;

    public Scales(String scalesId, int weighingMode, String name, AbstractScalesDescriptor descriptor,
            IOfflineScalesControl offlineControl) {
        this.scalesWeighingMode = weighingMode;
        this.descriptor = descriptor;
    }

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

    public void setOperationMode(int operationMode) {
        this.operationMode = operationMode;
    }

    public int getScalesWeighingMode() {
        return scalesWeighingMode;
    }

    public void setScalesWeighingMode(int scalesWeighingMode) {
        this.scalesWeighingMode = scalesWeighingMode;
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

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void startPermanentWeighing() {
    }

    public void stopPermanentWeighing() {
    }

    public int getScalesCurrentWeighingMode() {
        return scalesWeighingMode;
    }

    public com.talvaria.scales.ui.ScalesEvent syncInitialize() {
        return new com.talvaria.scales.ui.ScalesEvent(this, null, null, null);
    }

    public com.talvaria.scales.ui.ScalesEvent syncDeinitialize() {
        return new com.talvaria.scales.ui.ScalesEvent(this, null, null, null);
    }

    public com.talvaria.scales.ui.ScalesEvent syncWeigh() {
        return new com.talvaria.scales.ui.ScalesEvent(this, null, null, null);
    }

    public com.talvaria.scales.ui.ScalesEvent syncTare() {
        return new com.talvaria.scales.ui.ScalesEvent(this, null, null, null);
    }

    public com.talvaria.scales.ui.ScalesEvent syncTare(com.datasweep.plantops.common.measuredvalue.IMeasuredValue preset) {
        return new com.talvaria.scales.ui.ScalesEvent(this, null, null, null);
    }

    public com.talvaria.scales.ui.ScalesEvent syncCalibrate() {
        return new com.talvaria.scales.ui.ScalesEvent(this, null, null, null);
    }

    public com.talvaria.scales.ui.ScalesEvent syncAdjust() {
        return new com.talvaria.scales.ui.ScalesEvent(this, null, null, null);
    }

    public com.talvaria.scales.ui.ScalesEvent syncZero() {
        return new com.talvaria.scales.ui.ScalesEvent(this, null, null, null);
    }

    public com.talvaria.scales.ui.ScalesEvent syncId() {
        return new com.talvaria.scales.ui.ScalesEvent(this, null, null, null);
    }

    public com.talvaria.scales.ui.ScalesEvent syncKeys(boolean enabled) {
        return new com.talvaria.scales.ui.ScalesEvent(this, null, null, null);
    }

    public com.talvaria.scales.ui.ScalesEvent syncSetNominalWithTolerances(
            com.datasweep.plantops.common.measuredvalue.IMeasuredValue underTolerance,
            com.datasweep.plantops.common.measuredvalue.IMeasuredValue nominal,
            com.datasweep.plantops.common.measuredvalue.IMeasuredValue overTolerance, Boolean useNominal) {
        return new com.talvaria.scales.ui.ScalesEvent(this, null, null, null);
    }
}
