/*
 * Decides whether two recipe structure models hold equivalent MFC structures, judged through a
 * caller-supplied mapping from left to right material parameters. areMFCStructuresEquivalent
 * stores both structures and the mapping in fields, then runs the parameter, confluence and
 * transfer checks in that order and stops at the first failure. The private checks read only those
 * fields, so they need the public method to set them first, and each new call overwrites them.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCConfluence;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCLink;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCStructure;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.comparison.mapping.IUnidirectionalMapping;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.mfc.MFCStructureBase;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class MFCStructureComparator
{
  private IMFCStructure leftMFCStructure;
  private IMFCStructure rightMFCStructure;

  private IUnidirectionalMapping<IMaterialParameter, IMaterialParameter> materialParameterMapping;

  /**
   * Compares left and right MFC structure of 2 recipe structure models.
   *
   * @param leftRecipeStructureModel
   * @param rightRecipeStructureModel
   * @param parameterMapping IUnidirectionalMapping with left and right IMaterialParameter from given models
   * @return true on equivalence, false if differences exist
   */
  public boolean areMFCStructuresEquivalent(IRecipeStructureModel leftRecipeStructureModel,
      IRecipeStructureModel rightRecipeStructureModel, IUnidirectionalMapping<IMaterialParameter, IMaterialParameter> parameterMapping)
  {
    // Equal models, including two nulls, count as equivalent without touching the fields, which
    // then keep the previous call's values.
    if (Objects.equals(leftRecipeStructureModel, rightRecipeStructureModel))
    {
      return true;
    }

    leftMFCStructure = leftRecipeStructureModel.getMFCStructure();
    rightMFCStructure = rightRecipeStructureModel.getMFCStructure();
    materialParameterMapping = parameterMapping;

    // A model without an MFC structure matches only another model without one.
    if (leftMFCStructure == null && rightMFCStructure == null)
    {
      return true;
    }
    if (leftMFCStructure == null || rightMFCStructure == null)
    {
      return false;
    }

    // The cheap size comparison runs before the per-element lookups, some of which throw rather
    // than return false when a counterpart is missing.
    if (!checkParameterMapping())
    {
      return false;
    }
    if (!checkConfluences())
    {
      return false;
    }
    if (!checkTransfers())
    {
      return false;
    }

    return true;
  }

  private boolean checkParameterMapping()
  {
    Collection<? extends IMaterialParameter> leftRelevantMaterialParameters = MFCStructureBase.getMFCRelevantMaterialParameters(leftMFCStructure.getRecipeStructureModel());
    // Only counts are compared: the mapping must hold as many pairs as each side has MFC-relevant
    // parameters, e.g. 3 pairs with 3 left and 4 right parameters fails on the right; which
    // parameters are paired is not checked here.
    if (materialParameterMapping.size() != leftRelevantMaterialParameters.size())
    {
      return false;
    }
    Collection<? extends IMaterialParameter> rightRelevantMaterialParameters = MFCStructureBase.getMFCRelevantMaterialParameters(rightMFCStructure.getRecipeStructureModel());
    if (materialParameterMapping.size() != rightRelevantMaterialParameters.size())
    {
      return false;
    }
    return true;
  }

  private boolean checkConfluences()
  {
    Collection<? extends IMFCConfluence> leftConfluences = leftMFCStructure.getConfluences();
    Collection<? extends IMFCConfluence> rightConfluences = rightMFCStructure.getConfluences();
    if (leftConfluences.size() != rightConfluences.size())
    {
      return false;
    }

    // With equal counts, each left confluence must find its right counterpart, an equivalent
    // parameter list and the same merged-with-product-output flag.
    for (IMFCConfluence leftConfluence : leftConfluences)
    {
      IMFCConfluence rightConfluence = getCorrespondingRightConfluence(leftConfluence);
      List<IMaterialParameter> leftParameters = leftMFCStructure.getAllParameters(leftConfluence);
      List<IMaterialParameter> rightParameters = rightMFCStructure.getAllParameters(rightConfluence);
      if (!areMaterialParameterListsEquivalent(leftParameters, rightParameters))
      {
        return false;
      }
      if (leftConfluence.isMergedWithProductOutput() != rightConfluence.isMergedWithProductOutput())
      {
        return false;
      }
    }

    return true;
  }

  /**
   * get the other structure's Confluence for a given P or C.
   *
   * @param leftConfluence
   * @return the other structure's Confluence
   */
  private IMFCConfluence getCorrespondingRightConfluence(IMFCConfluence leftConfluence)
  {
    // The counterpart is found through the main parameter: the left confluence's main parameter is
    // mapped to the right side, and the right structure's confluence for that parameter is taken.
    IMaterialParameter leftMainParameter = leftMFCStructure.getMainParameter(leftConfluence);
    IMaterialParameter rightMainParameter = materialParameterMapping.getMappedRightForLeft(leftMainParameter);
    IMFCConfluence rightConfluence = rightMFCStructure.getConfluence(rightMainParameter);
    if (rightConfluence == null)
    {
      // A missing counterpart aborts the whole comparison with an exception instead of a false
      // result.
      throw new MESRuntimeException("right confluence does not exist");
    }
    return rightConfluence;
  }

  /**
   * Compares two collections of IMaterialParameter regarding mapping.<br>
   * Means for each element in first collection there must be one mapped to
   * an element in 2nd collection. Also no extra elements must exist in 2nd.
   *
   * @param leftParameters
   * @param rightParameters
   * @return true if equal regarding mapping
   */
  private boolean areMaterialParameterListsEquivalent(List<IMaterialParameter> leftParameters, List<IMaterialParameter> rightParameters)
  {
    // With equal lengths, each left parameter's mapped partner must occur in the right list, e.g.
    // left [A, B] and right [X, Y] with A→X, B→Y gives true, while B→Z gives false.
    if (leftParameters.size() != rightParameters.size())
    {
      return false;
    }
    for (IMaterialParameter leftParameter : leftParameters)
    {
      IMaterialParameter rightParameter = materialParameterMapping.getMappedRightForLeft(leftParameter);
      if (rightParameter == null)
      {
        // An unmapped left parameter is treated as an error, not as a difference, so it throws.
        throw new MESRuntimeException("No mapped material parameter on right side found for " + leftParameter);
      }
      else
      {
        if (!rightParameters.contains(rightParameter))
        {
          return false;
        }
      }
    }
    return true;
  }

  private boolean checkTransfers()
  {
    Collection<? extends IMFCLink> leftTransferLinks = leftMFCStructure.getTransferLinks();
    Collection<? extends IMFCLink> rightTransferLinks = rightMFCStructure.getTransferLinks();
    if (leftTransferLinks.size() != rightTransferLinks.size())
    {
      return false;
    }
    // Each left link needs a right link between the mapped source and mapped target; e.g. left
    // link A→B with A→X, B→Y requires a right link X→Y, and one missing link makes the result
    // false.
    for (IMFCLink leftLink : leftTransferLinks)
    {
      IMaterialParameter leftSource = leftLink.getSourceParameter();
      IMaterialParameter rightSource = materialParameterMapping.getMappedRightForLeft(leftSource);
      IMaterialParameter leftTarget = leftLink.getTargetParameter();
      IMaterialParameter rightTarget = materialParameterMapping.getMappedRightForLeft(leftTarget);
      IMFCLink rightLink = rightMFCStructure.getLink(rightSource, rightTarget);
      if (rightLink == null)
      {
        return false;
      }
    }
    return true;
  }
}
