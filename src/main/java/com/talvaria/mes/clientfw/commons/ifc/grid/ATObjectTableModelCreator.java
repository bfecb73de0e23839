/*
 * Declares a subclass that adds nothing, inheriting all behaviour from BeanTableModelCreator.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid;

public class ATObjectTableModelCreator extends BeanTableModelCreator {
}
