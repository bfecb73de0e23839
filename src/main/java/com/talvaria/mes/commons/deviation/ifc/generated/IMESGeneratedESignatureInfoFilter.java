/*
 * Declares chained query conditions over the text-and-signature records. The text can be matched
 * by equality, inequality, substring or prefix, and the signature reference only by equality or
 * inequality. Each condition returns the subinterface type so that calls chain, and
 * getFilteredObjects yields the resulting list.
 */
package com.talvaria.mes.commons.deviation.ifc.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.commons.deviation.ifc.IMESESignatureInfo;
import com.talvaria.mes.commons.deviation.ifc.IMESESignatureInfoFilter;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;

import java.util.List;

public interface IMESGeneratedESignatureInfoFilter extends IMESATObjectFilter
{

    List<IMESESignatureInfo> getFilteredObjects();

    IMESESignatureInfoFilter forInfoEqualTo(final java.lang.String info) throws DatasweepException;

    IMESESignatureInfoFilter forInfoNotEqualTo(final  java.lang.String info) throws DatasweepException;

    IMESESignatureInfoFilter forInfoContaining(final java.lang.String info) throws DatasweepException;

    IMESESignatureInfoFilter forInfoStartingWith(final java.lang.String info) throws DatasweepException;

    IMESESignatureInfoFilter forSigEqualTo(final IMESSignature sig) throws DatasweepException;

    IMESESignatureInfoFilter forSigNotEqualTo(final IMESSignature sig) throws DatasweepException;

}
