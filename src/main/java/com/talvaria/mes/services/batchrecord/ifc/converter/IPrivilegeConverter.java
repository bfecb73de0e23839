package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.AccessPrivilege;

import org.mesa.xml.b2MMLV0600AllExtensions.PrivilegeType;

/**
 * Interface definition for a converter for {@link AccessPrivilege}
 *
 */
public interface IPrivilegeConverter extends IDataConverter
{
	/**
	 * This method can be used to convert a {@link AccessPrivilege} into
	 * a corresponding {@link PrivilegeType} instance.
	 *
	 * @param source   The {@link AccessPrivilege} to be converted
	 * @param target   The {@link PrivilegeType} to receive the data from the source object
	 */
	public void convert(AccessPrivilege source, PrivilegeType target);
}
