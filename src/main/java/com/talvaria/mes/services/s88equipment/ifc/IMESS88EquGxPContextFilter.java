package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedS88EquGxPContextFilter;

/**
 * Adds nothing; all members come from the generated filter interface.
 */
public interface IMESS88EquGxPContextFilter extends IMESGeneratedS88EquGxPContextFilter {
}
