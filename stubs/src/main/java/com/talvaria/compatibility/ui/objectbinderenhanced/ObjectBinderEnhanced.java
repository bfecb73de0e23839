// Stand-in for com.talvaria.compatibility.ui.objectbinderenhanced.ObjectBinderEnhanced (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.compatibility.ui.objectbinderenhanced;

public class ObjectBinderEnhanced extends com.datasweep.compatibility.ui.CControl implements com.talvaria.activity.CComponentEventListener, java.beans.PropertyChangeListener {

    public Object ccomponentEventFired(com.talvaria.activity.CComponentEvent event) {
        return null;
    }

    public void propertyChange(java.beans.PropertyChangeEvent event) {
    }

    private Object propertyObject;
    private String watchFormProperty;
    private String watchGlobalProperty;
    private String boundClassType;
    private String alternativeBoundClassType;

    public Object getPropertyObject() {
        return propertyObject;
    }

    public void setPropertyObject(Object propertyObject) {
        this.propertyObject = propertyObject;
    }

    public String getWatchFormProperty() {
        return watchFormProperty;
    }

    public String getWatchGlobalProperty() {
        return watchGlobalProperty;
    }

    public String getBoundClassType() {
        return boundClassType;
    }

    public String getAlternativeBoundClassType() {
        return alternativeBoundClassType;
    }

    private final com.talvaria.validation.Validation validation = new com.talvaria.validation.Validation();

    public com.talvaria.validation.Validation getValidation() {
        return validation;
    }

    public void refresh() {
    }
}
