/*
 * Clears the opaque flag on a Swing component, or on the native component behind a CComponent, so
 * the parent's background can show through.
 */
package com.talvaria.mes.apps.ebr.ifc.phase;

import com.datasweep.compatibility.ui.CComponent;

import javax.swing.JComponent;

public final class PhaseControlHelper {

    /**
     * Private constructor blocks instantiation, since every method is static.
     */
    private PhaseControlHelper() {
    }

    public static void setTransparent(final CComponent component) {
        component.getNativeComponent().setOpaque(false);
    }

    public static void setTransparent(final JComponent jComponent) {
        jComponent.setOpaque(false);
    }

}
