/*
 * Declares the typed query builder for signed actions. Each for-method adds a condition on
 * description and returns the filter as IMESSignedActionFilter, so conditions can be chained
 * before getFilteredObjects returns the matching IMESSignedAction list.
 */
package com.talvaria.mes.commons.deviation.ifc.signedaction.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.commons.deviation.ifc.signedaction.IMESSignedAction;
import com.talvaria.mes.commons.deviation.ifc.signedaction.IMESSignedActionFilter;

import java.util.List;

public interface IMESGeneratedSignedActionFilter extends IMESATObjectFilter {

    /**
     * Gets list of filtered objects according set specifications.
     * @return filtered objects
     */
    List<IMESSignedAction> getFilteredObjects();

    /**
     * Unlike the PNuts version, these predicates declare DatasweepException, so every chained call
     * must sit inside a handler or inside a method that rethrows it.
     */
    IMESSignedActionFilter forDescriptionContaining(String description) throws DatasweepException;

    IMESSignedActionFilter forDescriptionEqualTo(String description) throws DatasweepException;

    IMESSignedActionFilter forDescriptionNotEqualTo(String description) throws DatasweepException;

    IMESSignedActionFilter forDescriptionStartingWith(String description) throws DatasweepException;

}
