/*
 * Generated query filter for expiry-change error records, with conditions on category, entity
 * identifier and text. Every condition method returns the filter type so calls can be chained, and
 * each declares DatasweepException.
 */
package com.talvaria.mes.services.s88.ifc.execution.equipment.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESEqmExpiryChangeError;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESEqmExpiryChangeErrorFilter;

import java.util.List;

public interface IMESGeneratedEqmExpiryChangeErrorFilter extends IMESATObjectFilter
{
    /**
     * The result list is typed with the non-generated IMESEqmExpiryChangeError interface rather
     * than the generated one.
     */
    public List<IMESEqmExpiryChangeError> getFilteredObjects();
    /**
     * Category conditions compare a Long, matching getCategoryAsValue rather than the choice
     * element or its meaning; only these four comparisons exist.
     */
    public IMESEqmExpiryChangeErrorFilter forCategoryGreaterThanOrEqualTo(final Long p_category) throws DatasweepException;
    public IMESEqmExpiryChangeErrorFilter forCategoryLessThan(final Long p_category) throws DatasweepException;
    public IMESEqmExpiryChangeErrorFilter forCategoryEqualTo(final Long p_category) throws DatasweepException;
    public IMESEqmExpiryChangeErrorFilter forCategoryNotEqualTo(final Long p_category) throws DatasweepException;
    /**
     * String attributes offer equality, inequality, substring and prefix conditions, but no
     * ordering comparisons.
     */
    public IMESEqmExpiryChangeErrorFilter forEntityIdentifierEqualTo(final String p_entityIdentifier) throws DatasweepException;
    public IMESEqmExpiryChangeErrorFilter forEntityIdentifierContaining(final String p_entityIdentifier) throws DatasweepException;
    public IMESEqmExpiryChangeErrorFilter forEntityIdentifierStartingWith(final String p_entityIdentifier) throws DatasweepException;
    public IMESEqmExpiryChangeErrorFilter forEntityIdentifierNotEqualTo(final String p_entityIdentifier) throws DatasweepException;
    /**
     * Text conditions mirror the entity-identifier set one for one.
     */
    public IMESEqmExpiryChangeErrorFilter forTextEqualTo(final String p_text) throws DatasweepException;
    public IMESEqmExpiryChangeErrorFilter forTextContaining(final String p_text) throws DatasweepException;
    public IMESEqmExpiryChangeErrorFilter forTextStartingWith(final String p_text) throws DatasweepException;
    public IMESEqmExpiryChangeErrorFilter forTextNotEqualTo(final String p_text) throws DatasweepException;
}
