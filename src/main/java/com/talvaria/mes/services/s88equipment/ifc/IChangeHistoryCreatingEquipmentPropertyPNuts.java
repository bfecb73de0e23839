/*
 * Offers the same three locale-keyed lookups as the typed variant, each returned wrapped in a
 * Response.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.Response;

public interface IChangeHistoryCreatingEquipmentPropertyPNuts extends IMESEquipmentPropertyPNuts {

    Response supportsPropertyName(String localeName);

    Response getPropertyDataType(String localeName);

    Response getPropertyName(String localeName);
}
