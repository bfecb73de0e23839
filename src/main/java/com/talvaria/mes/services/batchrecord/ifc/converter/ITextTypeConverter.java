/*
 * Declares turning a State into a new TextType, or into a TextType passed in, with a prefix flag.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.State;

import org.mesa.xml.b2MMLV0600.TextType;

public interface ITextTypeConverter extends IDataConverter
{

    TextType convert(final State state);

    void convert(final State state, final TextType text, final boolean prefix);

}
