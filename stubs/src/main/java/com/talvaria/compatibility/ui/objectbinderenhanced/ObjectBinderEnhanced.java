// Stand-in for com.talvaria.compatibility.ui.objectbinderenhanced.ObjectBinderEnhanced (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.compatibility.ui.objectbinderenhanced;

public class ObjectBinderEnhanced implements com.talvaria.activity.CComponentEventListener, java.beans.PropertyChangeListener {

    public Object ccomponentEventFired(com.talvaria.activity.CComponentEvent event) {
        return null;
    }

    public void propertyChange(java.beans.PropertyChangeEvent event) {
    }
}
