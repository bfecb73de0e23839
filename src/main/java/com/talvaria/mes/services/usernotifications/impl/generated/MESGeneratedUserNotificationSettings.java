/*
 * Holds user notification settings in a row of the "X_UserNotificationSettings" AT definition. It
 * stores a device identifier, an identifier, an order name and three Boolean flags: hide, pinned
 * and read. Getters cast the column value. Setters read the old value, write the X_-prefixed
 * column and then fire a property change named after the property. Constructors and the refresh
 * and save hooks pass straight to BulkSaveableMESATObject.
 */
package com.talvaria.mes.services.usernotifications.impl.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.services.usernotifications.ifc.generated.IMESGeneratedUserNotificationSettings;

/**
 * This class represents an MES user notification settings.
 */
public abstract class MESGeneratedUserNotificationSettings extends BulkSaveableMESATObject implements
        IMESGeneratedUserNotificationSettings {

    /**
     * MESGeneratedUserNotificationSettingsFilter.ATDEFINITION_NAME holds the same string, and the
     * two must change together.
     */
    @Override
    public String getATDefinitionName() {
        return "X_UserNotificationSettings";
    }

    /*
     * Constructors
     */
    public MESGeneratedUserNotificationSettings(long key) {
        super(key);
    }

    public MESGeneratedUserNotificationSettings(MESGeneratedUserNotificationSettings other) {
        super(other);
    }

    public MESGeneratedUserNotificationSettings(ATRow baseATRow) {
        super(baseATRow);
    }

    public MESGeneratedUserNotificationSettings() {
        super();
    }

    @Override
    protected void synchronizeAfterATRowRefresh() {
        super.synchronizeAfterATRowRefresh();
    }

    @Override
    public String getDeviceIdentifier() {
        return (String) dgtATRow.getValue("X_deviceIdentifier");
    }

    @Override
    public void setDeviceIdentifier(String newValue) {
        // The old value is read before the write, so listeners get the previous value and the new
        // one.
        String oldValue = getDeviceIdentifier();
        dgtATRow.setValue("X_deviceIdentifier", newValue);
        firePropertyChange("deviceIdentifier", oldValue, newValue);
    }

    @Override
    public Boolean getHideMarker() {
        return (Boolean) dgtATRow.getValue("X_hideMarker");
    }

    @Override
    public void setHideMarker(Boolean newValue) {
        Boolean oldValue = getHideMarker();
        dgtATRow.setValue("X_hideMarker", newValue);
        firePropertyChange("hideMarker", oldValue, newValue);
    }

    @Override
    public String getIdentifier() {
        return (String) dgtATRow.getValue("X_identifier");
    }

    @Override
    public void setIdentifier(String newValue) {
        String oldValue = getIdentifier();
        dgtATRow.setValue("X_identifier", newValue);
        firePropertyChange("identifier", oldValue, newValue);
    }

    @Override
    public String getOrderName() {
        return (String) dgtATRow.getValue("X_orderName");
    }

    @Override
    public void setOrderName(String newValue) {
        String oldValue = getOrderName();
        dgtATRow.setValue("X_orderName", newValue);
        firePropertyChange("orderName", oldValue, newValue);
    }

    @Override
    public Boolean getPinned() {
        return (Boolean) dgtATRow.getValue("X_pinned");
    }

    @Override
    public void setPinned(Boolean newValue) {
        Boolean oldValue = getPinned();
        dgtATRow.setValue("X_pinned", newValue);
        firePropertyChange("pinned", oldValue, newValue);
    }

    @Override
    public Boolean getReadMarker() {
        return (Boolean) dgtATRow.getValue("X_readMarker");
    }

    @Override
    public void setReadMarker(Boolean newValue) {
        Boolean oldValue = getReadMarker();
        dgtATRow.setValue("X_readMarker", newValue);
        firePropertyChange("readMarker", oldValue, newValue);
    }

    @Override
    protected Response prepareATRowForSave() {
        return super.prepareATRowForSave();
    }

}
