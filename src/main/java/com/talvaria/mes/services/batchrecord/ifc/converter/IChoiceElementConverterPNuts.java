/*
 * Mirrors IChoiceElementConverter, giving a Response for one IMESChoiceElement instead of a
 * ChoiceElementType.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;

public interface IChoiceElementConverterPNuts extends IDataConverterPNuts
{

  public Response convert(IMESChoiceElement paramIMESChoiceElement);

}
