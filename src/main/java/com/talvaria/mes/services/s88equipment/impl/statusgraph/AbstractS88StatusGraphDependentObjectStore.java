/*
 * Base for dependent-object stores owned by a status graph. The parent store loads and tracks the
 * list, this class writes the owning graph into each object that is added or loaded, and it finds
 * objects by identifier.
 */
package com.talvaria.mes.services.s88equipment.impl.statusgraph;

import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphDependent;

import java.util.List;
import java.util.Objects;

public abstract class AbstractS88StatusGraphDependentObjectStore<T extends IMESS88StatusGraphDependent> extends
    AbstractDependentObjectStore<T, IMESS88StatusGraphImpl>
{

    public AbstractS88StatusGraphDependentObjectStore(IMESS88StatusGraphImpl owningGraph, String propertyNameInOwner)
    {
        super(owningGraph, propertyNameInOwner);
    }

    /**
     * Each object must be an IMESS88StatusGraphDirectDependentImpl, or the cast throws
     * ClassCastException; getOwner throws if the graph has already been garbage collected.
     */
    @Override
    protected void setOwnerInDependentObject(IMESS88StatusGraphDependent object)
    {
        ((IMESS88StatusGraphDirectDependentImpl)object).setStatusGraph((IMESS88StatusGraph)getOwner());
    }

    public T getObjectWithIdentifier(String identifier)
    {
        // getObjects loads the list on first use, and Objects.equals lets a null identifier match
        // objects whose identifier is null.
        return CollectionUtility.find(getObjects(), object -> Objects.equals(object.getIdentifier(), identifier));
    }

    public List<T> getObjectsWithIdentifier(String identifier)
    {
        return CollectionUtility.findAll(getObjects(), object -> Objects.equals(object.getIdentifier(), identifier));
    }

}
