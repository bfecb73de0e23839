package com.talvaria.mes.clientfw.commons.ifc.layout;

/**
 * Interface that marks an {@link java.awt.Component awt component} as orientation aware.
 * <p/>
 * The layout of such containers is always adapted, even if layouts are kept otherwise.
 * </p>
 */
public interface IOrientationAwareComponent {
}
