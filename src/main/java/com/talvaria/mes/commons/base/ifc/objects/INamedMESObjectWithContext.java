/*
 * Named object that also reports a context string beside its unique display name.
 */
package com.talvaria.mes.commons.base.ifc.objects;

public interface INamedMESObjectWithContext extends INamedMESObject
{

	String getContext();

}
