package com.talvaria.mes.clientfw.commons.ifc.layout;

/**
 * Interface that marks {@link java.awt.Container containers} whose layout must never change,
 * but whose children may be changed.
 */
public interface IHasFixedLayoutOrientationContainer {
}
