package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedS88EquGxPContextFilterPNuts;

/**
 * Adds nothing; all members come from the generated filter PNuts interface.
 */
public abstract interface IMESS88EquGxPContextFilterPNuts
  extends IMESGeneratedS88EquGxPContextFilterPNuts
{}
