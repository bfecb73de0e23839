/*
 * Response-returning form of IBuildingBlockHeaderConverter, covering header conversion, customer
 * AT column values and signature conversion.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;

import org.mesa.xml.b2MMLV0600AllExtensions.ESignatureType;
import org.mesa.xml.b2MMLV0600AllExtensions.RecipeBuildingBlockHeader;

public interface IBuildingBlockHeaderConverterPNuts extends
    IDataConverterPNuts
{

  /**
   * The boolean is brItemFormat.
   */
  public Response convert(IBuildingBlockTemplate paramIBuildingBlockTemplate, boolean paramBoolean);

  /**
   * Its typed counterpart, like convertSignature, returns void and takes the target object as an
   * argument, yet a Response is declared here.
   */
  public Response addValuesOfCustomerATColumns(IBuildingBlockTemplate paramIBuildingBlockTemplate,
      RecipeBuildingBlockHeader paramRecipeBuildingBlockHeader, boolean paramBoolean);

  public Response convertSignature(IMESSignature paramIMESSignature, ESignatureType paramESignatureType);

}
