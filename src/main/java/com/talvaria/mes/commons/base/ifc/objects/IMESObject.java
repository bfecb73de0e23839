/*
 * Empty marker interface that MES object types extend to share a common supertype.
 */
package com.talvaria.mes.commons.base.ifc.objects;

public interface IMESObject
{
}
