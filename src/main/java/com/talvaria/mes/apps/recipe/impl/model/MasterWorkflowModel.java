/*
 * Wraps a MasterRecipe as a read-only view model: most getters delegate to the recipe or to
 * MESNamedUDAMasterRecipe helpers that read its UDAs, while setUDA throws and isEditable reports
 * false. Identity comes from the recipe key, so equals and hashCode treat two wrappers of the same
 * recipe key as equal. The static initializer registers the mapping from this class to
 * MasterRecipe for UDA support when the class is loaded.
 */
package com.talvaria.mes.apps.recipe.impl.model;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.INamedUDA;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.recipe.ifc.model.IMasterWorkflowModel;
import com.talvaria.mes.commons.base.ifc.IImmutableObject;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAMasterRecipe;
import com.talvaria.mes.commons.base.ifc.objectlock.MESObjectManagerSupport;
import com.talvaria.mes.commons.base.ifc.objects.INamedMESObject;
import com.talvaria.mes.commons.base.ifc.utility.UDAUtility;
import com.talvaria.mes.commons.versioning.ifc.VersionControlUtility;

import java.util.Objects;

/**
 * The class is representation of the Master Recipe, implementing only the interface properties which are
 * required to be visualized in the Master Workflow view. The View Model is therefore not modifiable.<br>
 * <br>
 */
public class MasterWorkflowModel implements IMasterWorkflowModel, INamedMESObject, INamedUDA,
    IImmutableObject
{
  /**
   * Running the registration in the static block means it happens before any instance is created;
   * the public method also allows registering it explicitly.
   */
  static
  {
    registerUDASupport();
  }

  public static void registerUDASupport()
  {
    UDAUtility.registerMappingForViewModelWithUDASupport(MasterWorkflowModel.class,
        MasterRecipe.class);
  }

  /**
   * The Master Recipe which is represented by the View Model.<br>
   */
  private MasterRecipe recipe;

  /**
   * Constructor of the View Model.
   * @param masterRecipe the Master Recipe which is represented by the View Model
   */
  public MasterWorkflowModel(MasterRecipe masterRecipe)
  {
    this.recipe = masterRecipe;
  }

  @Override
  public MasterRecipe getMasterRecipe()
  {
    return this.recipe;
  }

  /**
   * The recipe key underpins hashCode and equals; the constructor does not check for null, so a
   * null recipe fails on first access.
   */
  protected long getKey()
  {
    return this.recipe.getKey();
  }

  @Override
  public String getName()
  {
    return this.recipe.getName();
  }

  @Override
  public String getDescription()
  {
    return this.recipe.getDescription();
  }

  @Override
  public String getShortDescription()
  {
    return MESNamedUDAMasterRecipe.getShortDescription(this.recipe);
  }

  @Override
  public String getExtendedRevision()
  {
    return this.recipe.getExtendedRevision();
  }

  @Override
  public String getLocalizedVersioningState()
  {
    // A recipe without a current versioning state yields an empty string rather than null, which
    // getStatusName passes on unchanged.
    ObjectState state = this.recipe.getCurrentVersioningState();

    if (state == null)
      return "";

    return state.getState().getLocalizedName();
  }

  @Override
  public String getStatusName()
  {
    return getLocalizedVersioningState();
  }

  @Override
  public Time getEffectivityStart()
  {
    return this.recipe.getEffectivityStart();
  }

  @Override
  public Time getEffectivityEnd()
  {
    return this.recipe.getEffectivityEnd();
  }

  @Override
  public String getComment()
  {
    return MESNamedUDAMasterRecipe.getComment(this.recipe);
  }

  @Override
  public String getReasonForCreation()
  {
    return MESNamedUDAMasterRecipe.getReasonForCreation(this.recipe);
  }

  @Override
  public String getPrefixWorkflowOrder()
  {
    return MESNamedUDAMasterRecipe.getPrefixWorkflowOrder(this.recipe);
  }

  @Override
  public Long getWorkflowTypeAsValue()
  {
    return MESNamedUDAMasterRecipe.getWorkflowTypeAsValue(this.recipe);
  }

  @Override
  public Long getReviewModeAsValue()
  {
    return MESNamedUDAMasterRecipe.getReviewModeAsValue(this.recipe);
  }

  @Override
  public Object getUDA(String name) throws DatasweepException
  {
    return this.recipe.getUDA(name);
  }

  @Override
  public void setUDA(Object object, String name) throws DatasweepException
  {
    // Any write attempt is rejected regardless of arguments; reads via getUDA still go to the
    // recipe.
    throw new UnsupportedOperationException(
        "Class 'MasterWorkflowModel' is not modifiable");
  }

  @Override
  public Keyed getLockableKeyed()
  {
    // Locking is applied to the wrapped recipe, not to this wrapper.
    return getMasterRecipe();
  }

  @Override
  public boolean isNew()
  {
    return this.recipe.isNew();
  }

  @Override
  public boolean isChanged()
  {
    return this.recipe.isChanged();
  }

  @Override
  public boolean isEditable()
  {
    return false;
  }

  @Override
  public boolean refresh()
  {
    boolean isRefreshed = false;
    // Only a recipe that is neither new nor historical is reloaded or marked deleted; the return
    // value tells callers whether that happened, e.g. a new recipe returns false with no call
    // made.
    if ((!this.recipe.isNew()) && (!this.recipe.isHistorical()))
    {
      MESObjectManagerSupport.refreshOrMarkAsDeleted(this.recipe);
      isRefreshed = true;
    }
    return isRefreshed;
  }

  @Override
  public int hashCode()
  {
    // Hashes only the key, boxed into a one-element array, matching equals, which compares keys.
    return Objects.hash(new Object[] { getKey() });
  }

  @Override
  public boolean equals(Object otherObj)
  {
    if (this == otherObj)
      return true;
    if (otherObj == null)
      return false;
    // Exact class comparison means a subclass instance never equals a MasterWorkflowModel even
    // with the same key.
    if (getClass() != otherObj.getClass())
      return false;
    MasterWorkflowModel other = (MasterWorkflowModel) otherObj;

    return getKey() == other.getKey();
  }

  @Override
  public String getUniqueDisplayName()
  {
    return VersionControlUtility.getUniqueDisplayName(getName(), getExtendedRevision());
  }
}
