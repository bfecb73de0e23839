/*
 * Structure model of type SUBSTRUCTURE whose root must hold a recipe entity; this is checked right
 * after the super constructor runs. It carries no revision, baseline, access privilege or lockable
 * key. Its getters return an empty string or null, and its setters accept only values matching
 * that empty state and throw for anything else. It reports itself as neither a custom nor a system
 * building block.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Keyed;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.versioning.ifc.VersionControlUtility;
import com.talvaria.mes.services.s88.ifc.BaselineInfo;
import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.IRecipeEntity;

final class RecipeSubstructureModel extends RecipeStructureModel {

  public RecipeSubstructureModel(IRecipeElement rootElement) {
    super(rootElement, RecipeStructureType.SUBSTRUCTURE);
    validateRootEntity(rootElement);
  }

  @Override
  public final void validateRootEntity(IRecipeElement rootElement) {
    // Any non-recipe entity is rejected with its runtime class named in the message.
    IParameterizableEntity entityOfElement = getEntityOfElement(rootElement);
    if (!(entityOfElement instanceof IRecipeEntity)) {
      throw new MESRuntimeException("root entity must be a recipe entity but was " + ((Object) entityOfElement).getClass());
    }
  }

  @Override
  protected IRecipeEntity getRootEntity() {
    // The cast relies on validateRootEntity having accepted only recipe entities.
    return (IRecipeEntity) super.getRootEntity();
  }

  @Override
  public String getRevision() {
    // method returns empty string, not null
    return "";
  }

  @Override
  public String getRawRevision() {
    return "";
  }

  @Override
  public void setRevision(String newRevision) {
    // Throws only when VersionControlUtility.isRevision accepts the value; any other value is
    // silently ignored.
    if (VersionControlUtility.isRevision(newRevision)) {
      throw new MESRuntimeException("cannot set revision for models of type " + getStructureType());
    }
    // do nothing
  }

  @Override
  public BaselineInfo getBaseline() {
    return null;
  }

  @Override
  public void setBaseline(BaselineInfo baselineInfo) {
    // Null is accepted as a no-op, which matches getBaseline always returning null.
    if (baselineInfo != null) {
      throw new MESRuntimeException("cannot set base line of " + getStructureType());
    }
    // do nothing
  }

  @Override
  public AccessPrivilege getAccessPrivilegeConfidentialObject() {
    return null;
  }

  @Override
  public void setAccessPrivilegeConfidentialObject(AccessPrivilege accessPrivilege) {
    // Null is accepted silently, which matches the getter always returning null.
    if (accessPrivilege != null) {
      throw new MESRuntimeException("cannot set access privilege of " + getStructureType());
    }
    // do nothing
  }

  @Override
  public Keyed getLockableKeyed() {
    return null;
  }

  @Override
  public boolean isCustomBuildingBlock() {
    return false;
  }

  @Override
  public boolean isSystemBuildingBlock() {
    return false;
  }

}
