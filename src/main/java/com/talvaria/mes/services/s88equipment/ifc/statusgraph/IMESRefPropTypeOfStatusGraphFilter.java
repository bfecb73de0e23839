package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated.IMESGeneratedRefPropTypeOfStatusGraphFilter;

/**
 * An wrapper around the Datasweep Filter class. See CollectionFilter class for details how to use
 * it.
 */
public interface IMESRefPropTypeOfStatusGraphFilter extends IMESGeneratedRefPropTypeOfStatusGraphFilter {
}
