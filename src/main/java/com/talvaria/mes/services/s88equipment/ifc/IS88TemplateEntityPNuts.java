/*
 * Mirrors the IS88TemplateEntity operations, with every method returning a Response: prefixes,
 * generated identifier length, barcode prefix policy and the generation check.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.State;

public interface IS88TemplateEntityPNuts extends IS88EquipmentEntityBasePNuts {

  Response isAllowedForGeneration(State fsmState);

  Response getBarcodePrefixPolicyAsValue();

  Response getDefaultGeneratedIdentifierLength();

  Response getGeneratedIdentifierLength();

  Response getBarcodePrefix();

  Response getBarcodePrefixPolicyAsMeaning();

  Response getDefaultBarcodePrefix();

  Response getDefaultIdentifierPrefix();

  Response getIdentifierPrefix();

  Response setBarcodePrefix(String barcodePrefix);

  Response setBarcodePrefixPolicyAsValue(Long barcodePrefixPolicyAsValue);

  Response setGeneratedIdentifierLength(Long generatedIdentifierLength);

  Response setIdentifierPrefix(String identifierPrefix);

  /**
   * In IS88TemplateEntity, setIsTemplate, setParentEntity and setTemplateEntity default to
   * throwing UnsupportedOperationException. These three are declared here with Response results.
   */
  Response setIsTemplate(Boolean isTemplate);

  Response setParentEntity(IMESS88Equipment parentEntity);

  Response setTemplateEntity(IMESS88Equipment templateEntity);

}
