/*
 * Holds one revision of an access privilege: its performer and verifier user groups and the
 * e-signature definition for each role. Group data is either set from object infos, which fills
 * the key, name and info lists for that role together, or, while unset, derived on each call from
 * the inherited coreObject's performer or verifier groups. dump extends the parent output with the
 * sorted group names.
 */
package com.talvaria.mes.commons.audittrail.impl;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.talvaria.mes.commons.audittrail.ifc.IESignatureDefinitionRevisionInfo;
import com.talvaria.mes.commons.audittrail.ifc.IObjectInfo;
import com.talvaria.mes.commons.audittrail.ifc.helper.CategoricalObjectRevision;

import java.util.List;

public class AccessPrivilegeRevision extends     CategoricalObjectRevision
                                     implements IAccessPrivilegeRevision  {

  /**
   * Null means not set, in which case the matching getter falls back to coreObject. The three
   * performer lists are assigned together only in setPerformerUserGroupInfos.
   */
  private List<Long>                         performerUserGroupKeys  = null;
  private List<String>                       performerUserGroupNames = null;
  private List<IObjectInfo>                  performerUserGroupInfos = null;

  private List<Long>                         verifierUserGroupKeys  = null;
  private List<String>                       verifierUserGroupNames = null;
  private List<IObjectInfo>                  verifierUserGroupInfos = null;

  private IESignatureDefinitionRevisionInfo performerSignatureDefinition = null;
  private IESignatureDefinitionRevisionInfo verifierSignatureDefinition  = null;

  @Override
  public void setPerformerUserGroupInfos(List aUserGroupInfos) {
    performerUserGroupInfos = aUserGroupInfos ;
    // Keys and names are computed from the infos once, at set time, rather than on every get.
    performerUserGroupKeys  = objectInfos2KeyList(aUserGroupInfos);
    performerUserGroupNames = objectInfos2NameList(aUserGroupInfos);
  }

  @Override
  public void setVerifierUserGroupInfos(List aUserGroupInfos) {
    verifierUserGroupInfos = aUserGroupInfos ;
    verifierUserGroupKeys  = objectInfos2KeyList(aUserGroupInfos);
    verifierUserGroupNames = objectInfos2NameList(aUserGroupInfos);
  }

  public List<Long> getPerformerUserGroupKeys() {
    if (performerUserGroupKeys != null)
      return performerUserGroupKeys;
    // This is the fallback when nothing was set. It reads the live performer groups of coreObject,
    // which must then be an AccessPrivilege or the cast throws ClassCastException. The list is
    // rebuilt on each call and is not cached.
    return categoricals2KeyList(((AccessPrivilege)coreObject).getPerformerGroups());
  }

  public List<String> getPerformerUserGroupNames() {
    if (performerUserGroupNames != null)
      return performerUserGroupNames;
    return categoricals2NameList(((AccessPrivilege)coreObject).getPerformerGroups());
  }

  public List<IObjectInfo> getPerformerUserGroupInfos() {
    if (performerUserGroupInfos != null)
      return performerUserGroupInfos;
    return categoricals2InfoList(((AccessPrivilege)coreObject).getPerformerGroups());
  }

  public List<Long> getVerifierUserGroupKeys() {

    if (verifierUserGroupKeys != null)
      return verifierUserGroupKeys;
    // This is the same fallback as the performer getters, but it reads getVerifierGroups().
    return categoricals2KeyList(((AccessPrivilege)coreObject).getVerifierGroups());
  }

  public List<String> getVerifierUserGroupNames() {

    if (verifierUserGroupNames != null)
      return verifierUserGroupNames;
    return categoricals2NameList(((AccessPrivilege)coreObject).getVerifierGroups());
  }

  public List<IObjectInfo> getVerifierUserGroupInfos() {

    if (verifierUserGroupInfos != null)
      return verifierUserGroupInfos;
    return categoricals2InfoList(((AccessPrivilege)coreObject).getVerifierGroups());
  }

  @Override
  public void setPerformedBySignature(IESignatureDefinitionRevisionInfo aPerformedBySignature) {
    performerSignatureDefinition = aPerformedBySignature;
  }

  @Override
  public void setVerifiedBySignature(IESignatureDefinitionRevisionInfo aVerifiedBySignature) {
    verifierSignatureDefinition = aVerifiedBySignature;
  }

  /**
   * Signature definitions have no coreObject fallback. This returns null until
   * setPerformedBySignature is called, and the verifier getter below works the same way.
   */
  public IESignatureDefinitionRevisionInfo getPerformedBySignature() {
    return performerSignatureDefinition;
  }

  public IESignatureDefinitionRevisionInfo getVerifiedBySignature() {
    return verifierSignatureDefinition;
  }

  @Override
  public void     dump(StringBuilder aStringRep) {
    // The parent's properties are written first, so the group properties follow them in the
    // output.
    super.dump(aStringRep);

    // The names are sorted so the dump does not depend on group order. Because the getters are
    // used, unset groups are read from coreObject.
    dumpProperty("performerGroups"                , sorted(getPerformerUserGroupNames())          , aStringRep);
    dumpProperty("verifierGroups"                 , sorted(getVerifierUserGroupNames())                 , aStringRep);
  }

}
