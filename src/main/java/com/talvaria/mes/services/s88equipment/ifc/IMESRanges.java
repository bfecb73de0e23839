/*
 * Extends the generated ranges type with a boolean query telling whether a save is required.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedRanges;

public abstract interface IMESRanges extends IMESGeneratedRanges
{
  public abstract boolean requiresSave();
}
