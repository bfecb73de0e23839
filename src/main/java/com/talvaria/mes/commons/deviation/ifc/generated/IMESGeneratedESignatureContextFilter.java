/*
 * Declares query building over the key, two-string and signature records. Each for... method adds
 * a condition on one property and returns the filter typed as its subinterface, so calls can be
 * chained. getFilteredObjects then yields the matching records as a list. The key gets equality
 * and bound conditions, the strings get equality, substring and prefix conditions, and the
 * signature reference gets only equality and inequality.
 */
package com.talvaria.mes.commons.deviation.ifc.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.commons.deviation.ifc.IMESESignatureContext;
import com.talvaria.mes.commons.deviation.ifc.IMESESignatureContextFilter;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;

import java.util.List;

public interface IMESGeneratedESignatureContextFilter extends IMESATObjectFilter
{

    /**
     * Declares no checked exception, unlike every condition method in this interface.
     */
    List<IMESESignatureContext> getFilteredObjects();

    IMESESignatureContextFilter forCkeyEqualTo(final Long ckey) throws DatasweepException;

    IMESESignatureContextFilter forCkeyNotEqualTo(final Long ckey) throws DatasweepException;

    /**
     * The key has only this lower-bound form and forCkeyLessThan. No strict greater-than or
     * less-than-or-equal variant is declared, so any key range must be built from these two.
     */
    IMESESignatureContextFilter forCkeyGreaterThanOrEqualTo(final Long ckey) throws DatasweepException;

    IMESESignatureContextFilter forCkeyLessThan(final Long ckey) throws DatasweepException;

    IMESESignatureContextFilter forCnameEqualTo(final java.lang.String cname) throws DatasweepException;

    IMESESignatureContextFilter forCnameNotEqualTo(final  java.lang.String cname) throws DatasweepException;

    IMESESignatureContextFilter forCnameContaining(final java.lang.String cname) throws DatasweepException;

    IMESESignatureContextFilter forCnameStartingWith(final java.lang.String cname) throws DatasweepException;

    IMESESignatureContextFilter forCtrxidEqualTo(final java.lang.String ctrxid) throws DatasweepException;

    IMESESignatureContextFilter forCtrxidNotEqualTo(final  java.lang.String ctrxid) throws DatasweepException;

    IMESESignatureContextFilter forCtrxidContaining(final java.lang.String ctrxid) throws DatasweepException;

    IMESESignatureContextFilter forCtrxidStartingWith(final java.lang.String ctrxid) throws DatasweepException;

    IMESESignatureContextFilter forSigEqualTo(final IMESSignature sig) throws DatasweepException;

    IMESESignatureContextFilter forSigNotEqualTo(final IMESSignature sig) throws DatasweepException;

}
