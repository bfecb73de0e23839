package com.talvaria.mes.clientfw.commons.ifc.layout;

/**
 * Interface that marks components whose {@link java.awt.ComponentOrientation component orientation}
 * must never be changed.
 */
public interface IHasFixedComponentOrientation {
}
