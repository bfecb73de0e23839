/*
 * Adds no members, so every operation comes from the generated ranges filter PNuts type.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedRangesFilterPNuts;

public abstract interface IMESRangesFilterPNuts
  extends IMESGeneratedRangesFilterPNuts {}
