/*
 * Response-returning accessors for an AT-backed object's definition, row, creation time and
 * last-modified time.
 */
package com.talvaria.mes.commons.base.ifc.objects;

import com.datasweep.compatibility.client.Response;

public interface IMESATObjectPNuts extends IMESObjectPNuts
{

	Response getATDefinition();

	Response getATRow();

	Response getCreationTime();

	Response getLastModifiedTime();
}
