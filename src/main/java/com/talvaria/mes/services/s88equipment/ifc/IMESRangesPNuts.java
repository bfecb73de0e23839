/*
 * Extends the generated ranges PNuts type with requiresSave, which returns a Response where the
 * typed interface returns a boolean.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedRangesPNuts;

public abstract interface IMESRangesPNuts extends IMESGeneratedRangesPNuts
{
  public abstract com.datasweep.compatibility.client.Response requiresSave();
}
