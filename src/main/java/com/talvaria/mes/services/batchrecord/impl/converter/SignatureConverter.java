/*
 * Converts an access privilege that represents a signature into a b2MML SignatureType. The
 * privilege converter service fills the privilege part, and then the category, signature type,
 * signature mode and signatories are added. The nested static converters handle the enum mappings
 * and the signatory fields and can be used on their own. A second signatory is written only for
 * double signatures and is taken from the verified-by definition.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.ESignatureDefinition;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAAccessPrivilege;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.SignatureUtil;
import com.talvaria.mes.services.batchrecord.ifc.converter.IPrivilegeConverter;
import com.talvaria.mes.services.batchrecord.ifc.converter.ISignatureConverter;

import org.mesa.xml.b2MMLV0600AllExtensions.SignatoryType;
import org.mesa.xml.b2MMLV0600AllExtensions.SignatureModeType;
import org.mesa.xml.b2MMLV0600AllExtensions.SignatureType;
import org.mesa.xml.b2MMLV0600AllExtensions.SignatureTypeType;

public class SignatureConverter implements ISignatureConverter {

  @Override
  public SignatureType convert(AccessPrivilege accessPrivilege) {
    IPrivilegeConverter privilegeConverter = ServiceFactory.getService(IPrivilegeConverter.class);
    long type = MESNamedUDAAccessPrivilege.getType(accessPrivilege);
    // access privilege type 2 denotes a signature
    if (type != 2L) {
      // Any other type, for example 1, stops the conversion before an output object is created.
      throw new MESRuntimeException(
          "Access privilege does not represent a signature: " + "type = " + type + ", expected type = " + 2);
    }
    SignatureType ret = SignatureType.Factory.newInstance();

    // The privilege converter writes into ret itself, so it runs on the new object before the
    // signature-specific fields are set.
    privilegeConverter.convert(accessPrivilege, ret);
    ret.setCategory(accessPrivilege.getCategory());
    // A null return would throw NullPointerException on intValue(). Otherwise the value must be 1
    // to 6, or SignatureTypeConverter throws.
    int signatureTypeValue = MESNamedUDAAccessPrivilege.getSignatureType(accessPrivilege).intValue();
    ret.setSignatureType(SignatureTypeConverter.convert(signatureTypeValue));
    boolean isDoubleSignature = SignatureUtil.isDoubleSignature(accessPrivilege);
    ret.setSignatureMode(SignatureModeConverter.convert(isDoubleSignature));
    ESignatureDefinition performedBySignatureDefinition = accessPrivilege.getPerformedBySignature();
    // The first signatory always comes from the performed-by definition, for single and double
    // signatures alike.
    ret.setFirstSignatory(SignatoryConverter.convert(performedBySignatureDefinition));
    if (isDoubleSignature) {
      ESignatureDefinition verifiedBySignatureDefinition = accessPrivilege.getVerifiedBySignature();
      // addNewSecondSignatory creates the element inside ret, and the two-argument
      // SignatoryConverter.convert fills it in place.
      SignatoryType secondSignatoryType = ret.addNewSecondSignatory();
      SignatoryConverter.convert(verifiedBySignatureDefinition, secondSignatoryType);
    }
    return ret;
  }

  public static class SignatoryConverter {
    public static SignatoryType convert(ESignatureDefinition sigDefinition) {
      SignatoryType ret = SignatoryType.Factory.newInstance();
      convert(sigDefinition, ret);
      return ret;
    }

    public static void convert(ESignatureDefinition sigDefinition, SignatoryType sigType) {
      // Reason and description are taken as messages from SignatureUtil, while the definition's
      // raw reason is kept separately as the not localized reason.
      sigType.setReason(SignatureUtil.getReasonMessage(sigDefinition));
      sigType.setDescription(SignatureUtil.getDescriptionMessage(sigDefinition));
      sigType.setNotLocalizedReason(sigDefinition.getReason());
    }
  }

  public static class SignatureModeConverter {
    public static SignatureModeType.Enum convert(boolean isDoubleSignature) {
      if (isDoubleSignature) {
        return SignatureModeType.DOUBLE_SIGNATURE;
      }
      return SignatureModeType.SINGLE_SIGNATURE;
    }
  }

  public static class SignatureTypeConverter {
    public static SignatureTypeType.Enum convert(int signatureType) {
      // Numeric codes map in order: 1 DISABLED, 2 LOGGING_ONLY, 3 STANDARD_SIGNATURE, 4
      // EXCEPTION_SIGNATURE, 5 WARNING, 6 ERROR. Anything else, such as 0 or 7, throws
      // MESRuntimeException.
      switch (signatureType) {
      case 1:
        return SignatureTypeType.DISABLED;
      case 2:
        return SignatureTypeType.LOGGING_ONLY;
      case 3:
        return SignatureTypeType.STANDARD_SIGNATURE;
      case 4:
        return SignatureTypeType.EXCEPTION_SIGNATURE;
      case 5:
        return SignatureTypeType.WARNING;
      case 6:
        return SignatureTypeType.ERROR;
      default:
        throw new MESRuntimeException("Unsupported signature type " + signatureType);
      }
    }
  }
}
