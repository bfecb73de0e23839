package com.talvaria.mes.apps.exceptiondashboard.impl;

import com.jidesoft.swing.CheckBoxList;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractThirdPartyAdapter;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

import java.util.ResourceBundle;

/**
 * Adapter for third party software.
 */
public class PRCThirdPartyAdapter extends MESAbstractThirdPartyAdapter {

    /** Singleton instance. */
    static private PRCThirdPartyAdapter singletonInstance = null;

    /**
     * Private constructor. Component is a Singleton.
     */
    private PRCThirdPartyAdapter() {
        // The constructor replaces CheckBoxList's static ALL_ENTRY through reflection. That change
        // affects every check box list in the client, which is why it belongs in the singleton
        // constructor.
        super();

        // static initializers
        initializeProperties();

        // replace the "All" entry of check box lists by a dynamically translated one
        ReflectionUtility.setStaticFinalFieldValue(CheckBoxList.class, "ALL_ENTRY", new CheckBoxListAllEntry());

    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void applyStyleSheet() {
        applyStyleSheet("ApplicationStart_ExceptionDashboard");
    }

    /**
     * Creates the singleton instance, if not already created.
     */
    static public void createInstance() {
        // Once the instance exists, further calls do nothing, so the stylesheet setup and the
        // field replacement are not repeated.
        if (singletonInstance == null) {
            singletonInstance = new PRCThirdPartyAdapter();
        }
    }

    /**
     * Helper class for translation. Returns a translated "All".
     */
    private static class CheckBoxListAllEntry {

        /**
         * {@inheritDoc}
         */
        @Override
        public String toString() {
            String allKey = "CheckBoxList.all";
            // The label is looked up on every toString call. Lists therefore show the current
            // translation, with JIDE's own text as fallback when the key has none.
            return getResourceString(allKey)
                    .orElseGet(() -> ResourceBundle.getBundle("com.jidesoft.swing.swing").getString(allKey));
        }
    }

}
