package com.talvaria.mes.commons.base.ifc.converter;

import com.jidesoft.converter.ObjectConverter;

/**
 * This interface is used only so that an overloaded version of method registerConverter 
 * can be used, for obtaining compile-time checking of concrete classes for
 * which we accept registration of converters.
 */
public interface IPSObjectConverter extends ObjectConverter {
}
