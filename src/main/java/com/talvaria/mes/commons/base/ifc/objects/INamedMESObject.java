package com.talvaria.mes.commons.base.ifc.objects;

/**
 * Display name meant to be unique among such objects.
 */
public interface INamedMESObject
{
	/**
	 * 
	 * @return Unique name for named object
	 */
	String getUniqueDisplayName();

}
