/*
 * Lets a grid bean report whether it may be removed.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid;

public interface IGridBeanWithRemoval {
   boolean isRemovable();
}
