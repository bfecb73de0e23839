/*
 * Empty marker for Response-returning variants; extending IMESObject gives both one supertype.
 */
package com.talvaria.mes.commons.base.ifc.objects;

public interface IMESObjectPNuts extends IMESObject
{
}
