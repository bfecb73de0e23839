/*
 * Reads and writes the single identifier property of a tag group definition; both the getter and
 * the setter return a Response instead of a plain value or void.
 */
package com.talvaria.mes.commons.livedata.ifc.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

/**
 *  Base interface (PNuts) for entity class - TagGroupDefinition.<br>
 *  (Don't edit! The file is generated with project MES Generator.)
**/
@SuppressWarnings("squid:S1610")
public interface IMESGeneratedTagGroupDefinitionPNuts extends IMESATObjectPNuts
{

   public Response getIdentifier();

   public Response setIdentifier( String identifier );

}
