package com.talvaria.mes.clientfw.grapheditor.ifc.util;

/**
 * Interface indicating immutability of a data type.
 */
public interface IImmutable
{

}
