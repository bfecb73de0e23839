package com.talvaria.mes.commons.livedata.ifc.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroupDefinition;

/**
 *  Base interface (PNuts) for entity class - TagGroup.<br>
 *  (Don't edit! The file is generated with project MES Generator.)
**/
@SuppressWarnings("squid:S1610")
public interface IMESGeneratedTagGroupPNuts extends IMESATObjectPNuts
{

   public Response getIdentifier();

   public Response getParent();

   public Response setIdentifier( String identifier );

   public Response setParent( IMESTagGroupDefinition parent );

}
