/*
 * Response-returning get and set pairs for the four IMESGeneratedERPBomHeader attributes, with
 * baseQty set as a MeasuredValue and material as a Part.
 */
package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

public interface IMESGeneratedERPBomHeaderPNuts extends IMESATObjectPNuts {
  Response getAlternative();

  Response setAlternative(Long newValue);

  Response getBaseQty();

  Response setBaseQty(MeasuredValue newValue);

  Response getMaterial();

  Response setMaterial(Part newValue);

  Response getReleased();

  Response setReleased(Boolean newValue);
}
