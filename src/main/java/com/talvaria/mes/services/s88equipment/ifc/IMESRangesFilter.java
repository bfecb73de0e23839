/*
 * Adds no members, so filtering comes entirely from the generated ranges filter.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedRangesFilter;

public abstract interface IMESRangesFilter extends IMESGeneratedRangesFilter {}
