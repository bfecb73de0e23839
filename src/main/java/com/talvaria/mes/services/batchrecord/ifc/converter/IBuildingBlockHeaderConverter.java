package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockTemplate;

import org.mesa.xml.b2MMLV0600AllExtensions.ESignatureType;
import org.mesa.xml.b2MMLV0600AllExtensions.RecipeBuildingBlockHeader;

/**
 * Converts a building block template into a recipe header, including its signatures.
 */
public interface IBuildingBlockHeaderConverter extends IDataConverter
{
  /**
   * Signature numbers start at 0 with the logged-in user, who is not a signatory, so signatories
   * are numbered from 1.
   */
  public static int SIGNATURE_NUMBER_LOGGED_IN_USER = 0;
  public static int SIGNATURE_NUMBER_FIRST_SIGNATORY = 1;
  public static int SIGNATURE_NUMBER_SECOND_SIGNATORY = 2;
  /**
   * Converts a {@link IBuildingBlockTemplate} to {@link RecipeBuildingBlockHeader}.
   *
   * @param bb              the given recipe header.
   * @param brItemFormat true if {@code UNIQUE_NAME} should be converted using {@link IMESBuildingBlockEntityFactory#makeNumber(String, String)}.
   * @return the converted instance.
   */
  public RecipeBuildingBlockHeader convert(final IBuildingBlockTemplate bb, boolean brItemFormat);

  /**
   * Returns nothing; the result is written into etyp, which the caller creates.
   */
  public void convertSignature(final IMESSignature sec, ESignatureType etyp);

  /**
   * Adds values to the header passed in rather than returning a new one.
   */
  public void addValuesOfCustomerATColumns(final IBuildingBlockTemplate bb, final RecipeBuildingBlockHeader recipeBuildingBlockHeader, boolean brItemFormat);
}
