/*
 * Flags input material parameters that share an MFC position when that position is an item of the
 * master recipe's ERP BOM, and reports them with code "0051RS". The path-independent and
 * path-specific report hooks apply the same test: the position must be in the BOM and every
 * parameter in the group must have subtype IN. Any other group is passed on to the inherited
 * reporting. The BOM is read from the current structure model on each test, so models that are not
 * master recipe models never get the BOM error.
 */
package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.erp;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMasterRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMaterialParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check.mfc.MaterialParameterUniqueMFCPositionCheck;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBom;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.beans.PropertyChangeEvent;
import java.util.Collection;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This checker prevents two or more input material parameters to be specified with the same MFC position if one or more of the MFC positions
 * correspond to a BOM position.
 *
 */
public class ERPBomUniqueMFCPositionCheck extends MaterialParameterUniqueMFCPositionCheck {

  private static final Log LOGGER = LogFactory.getLog(ERPBomUniqueMFCPositionCheck.class);

  /**
   * Message key passed to the inherited error helper when duplicates are found regardless of
   * execution path.
   */
  protected static final String ERROR_MSG_POSITION_NOT_UNIQUE_PATH_INDEPENDENT = "ERPBOMItem_PositionNotUnique_PathIndependent_ErrorMsg";

  /**
   * Message key for duplicates found together on one execution path; the affected unit procedures
   * are passed along with it.
   */
  protected static final String ERROR_MSG_POSITION_NOT_UNIQUE_PATH_SPECIFIC = "ERPBOMItem_PositionNotUnique_PathSpecific_ErrorMsg";

  @Override
  public void structurePropertyChanged(IRecipeStructureModel recipeStructureModel, final PropertyChangeEvent e) {
    // A changed BOM can add or remove any position, so a partial recheck could leave stale or
    // missing errors.
    if (e.getPropertyName().equals("erpBOM")) {
      // if ERP BOM changes, everything has to be checked.
      this.checkRecipeStructureModelCompletely();
    }
  }

  @Override
  protected void reportNonUniqueMFCPositionPathIndependent(
      String mfcPosition,
      Collection<IMaterialParameter> mfcRelevantParametersWithMFCPosition) {
    // Example: position "10" is a BOM item and both parameters are IN, so the BOM error is added;
    // if one were an output, the superclass would report instead.
    if (hasERPBomItemWithPosition(mfcPosition) && containsOnlyInputParameters(mfcRelevantParametersWithMFCPosition)) {
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("bom position [ERR]:" + mfcPosition + " has multiple input parameters assigned. ["
            + mfcRelevantParametersWithMFCPosition.size() + "]");
      }
      this.addErrorMessageForNonUniqueMFCPositionPathIndependent(
          mfcPosition,
          mfcRelevantParametersWithMFCPosition,
          ERROR_MSG_POSITION_NOT_UNIQUE_PATH_INDEPENDENT,
          "0051RS");
    } else {
      super.reportNonUniqueMFCPositionPathIndependent(mfcPosition, mfcRelevantParametersWithMFCPosition);
    }
  }

  @Override
  protected void reportNonUniqueMFCPositionPathSpecific(
      String mfcPosition,
      Collection<IMaterialParameter> parametersOnExecutionPath,
      Set<IRecipeElement> affectedUnitProceduresOnExecutionPath) {
    // Only the parameters on this execution path are tested, not every parameter carrying the
    // position.
    if (hasERPBomItemWithPosition(mfcPosition) && containsOnlyInputParameters(parametersOnExecutionPath)) {
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("bom position [ERR]:" + mfcPosition + " has multiple input parameters assigned. ["
            + parametersOnExecutionPath.size() + " on execution path]");
      }
      this.addErrorMessageForNonUniqueMFCPositionPathSpecific(
          mfcPosition,
          parametersOnExecutionPath,
          affectedUnitProceduresOnExecutionPath,
          ERROR_MSG_POSITION_NOT_UNIQUE_PATH_SPECIFIC,
          "0051RS");
    } else {
      super.reportNonUniqueMFCPositionPathSpecific(mfcPosition, parametersOnExecutionPath, affectedUnitProceduresOnExecutionPath);
    }
  }

  private boolean hasERPBomItemWithPosition(final String mfcPosition) {
    IMESERPBom erpBom = this.getERPBom();
    // A null BOM yields false, so the caller falls back to the superclass report.
    return erpBom != null && erpBom.hasItem(mfcPosition);
  }

  /**
   * Reads ERP BOM from Recipe Structure Model. Can be null, e.g. for "library recipe structure models".
   *
   * @return ERP BOM from Recipe Structure Model.
   */
  private IMESERPBom getERPBom() {
    IRecipeStructureModel recipeStructureModel = this.getRecipeStructureModel();
    if (recipeStructureModel instanceof IMasterRecipeStructureModel) {
      return ((IMasterRecipeStructureModel) recipeStructureModel).getERPBom();
    } else {
      return null;
    }
  }

  /**
   * An empty collection returns true, since no element fails the test.
   */
  private boolean containsOnlyInputParameters(final Collection<IMaterialParameter> materialParameters) {
    for (IMaterialParameter parameter : materialParameters) {
      // One parameter with any other subtype is enough to leave the group to the inherited check.
      if (parameter.getSubType() != ParameterType.ParameterSubType.IN) {
        return false;
      }
    }
    return true;
  }

}
