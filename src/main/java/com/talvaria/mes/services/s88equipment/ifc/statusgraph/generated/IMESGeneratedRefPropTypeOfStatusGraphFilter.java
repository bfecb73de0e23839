/*
 * Declares the typed query builder for links between equipment property types and S88 status
 * graphs. Each for… method sets an equal or not-equal test on one of the two references.
 * getFilteredObjects returns the matching objects as a typed list.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESRefPropTypeOfStatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESRefPropTypeOfStatusGraphFilter;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;

import java.util.List;

/**
 * Generated interface for AT_X_RefPropTypeOfStatusGraph-objects filter.
 */
public interface IMESGeneratedRefPropTypeOfStatusGraphFilter extends IMESATObjectFilter {

    /**
     * The list elements are typed as IMESRefPropTypeOfStatusGraph, so callers need no cast.
     */
    public List<IMESRefPropTypeOfStatusGraph> getFilteredObjects();

    /**
     * Each condition method returns the IMESRefPropTypeOfStatusGraphFilter type, so further
     * conditions can be called on the result. Each can throw the checked DatasweepException, which
     * callers must catch or declare.
     */
    public IMESRefPropTypeOfStatusGraphFilter forEquipmentPropertyTypeEqualTo(IMESEquipmentPropertyType value) throws DatasweepException;
    public IMESRefPropTypeOfStatusGraphFilter forEquipmentPropertyTypeNotEqualTo(IMESEquipmentPropertyType value) throws DatasweepException;
    
    public IMESRefPropTypeOfStatusGraphFilter forS88StatusGraphEqualTo(IMESS88StatusGraph value) throws DatasweepException;
    public IMESRefPropTypeOfStatusGraphFilter forS88StatusGraphNotEqualTo(IMESS88StatusGraph value) throws DatasweepException;
    
}
