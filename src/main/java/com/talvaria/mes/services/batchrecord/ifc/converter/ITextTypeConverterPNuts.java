/*
 * Response-returning counterpart of ITextTypeConverter: one overload takes only a State, the other
 * also a TextType and a prefix flag.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.State;

import org.mesa.xml.b2MMLV0600.TextType;

public interface ITextTypeConverterPNuts extends IDataConverterPNuts
{

    Response convert(final State state);

    Response convert(final State state, final TextType text, final boolean prefix);

}
