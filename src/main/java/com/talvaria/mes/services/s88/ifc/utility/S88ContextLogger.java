/*
 * Builds one-line, human-readable descriptions of S88 recipe and runtime entities for logging.
 * Each describe method writes a label, a name and a " [key=N] ; " suffix. It then appends the text
 * of the parent by calling the method for the next level up, so a single call on a phase yields
 * phase, operation, unit procedure, procedure and recipe in order. Most methods print "null!" for
 * a null argument instead of dereferencing it. The runtime chain runs RtPhase, RtOperation,
 * RtUnitProcedure, RtProcedure and then crosses to the recipe Procedure. getRtEntityPathInfos
 * instead builds a short path of extended names. All methods are static and share no state.
 */
package com.talvaria.mes.services.s88.ifc.utility;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAActivitySetStep;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedureFilter;
import com.talvaria.mes.services.s88.ifc.recipe.RtRecipeEntityIdentifierHelper;

import java.util.ArrayList;
import java.util.List;

public class S88ContextLogger {

  /** Utility class --> private constructor. */
  private S88ContextLogger() {
    // Nothing to do
  }

  /**
   * The operation text is appended only when a parent exists, and that text carries the rest of
   * the chain. Example: "Phase = P1 [key=5] ; Operation = O1 [key=4] ; UnitProcedure = ...".
   */
  public static String getPhaseInfos(final IMESPhase aPhase) {
    StringBuilder infoText = new StringBuilder("Phase = ");
    if (aPhase == null) {
      infoText.append("null!");
    } else {
      infoText.append(aPhase.getName());
      infoText.append(getKeyInfo(aPhase.getKey()));
      if (aPhase.getParent() != null) {
        infoText.append(getOperationInfos(aPhase.getParent()));
      }
    }
    return infoText.toString();
  }

  /**
   * Private and reached through getPhaseInfos, it continues the chain to the unit procedure when
   * the operation has a parent.
   */
  private static String getOperationInfos(final IMESOperation aOperation) {
    StringBuilder infoText = new StringBuilder("Operation = ");
    if (aOperation == null) {
      infoText.append("null!");
    } else {
      infoText.append(aOperation.getName());
      infoText.append(getKeyInfo(aOperation.getKey()));
      if (aOperation.getParent() != null) {
        infoText.append(getUnitProcedureInfos(aOperation.getParent()));
      }
    }
    return infoText.toString();
  }

  public static String getRtPhaseInfos(final IMESRtPhase rtPhase) {
    StringBuilder infoText = new StringBuilder("RtPhase = ");
    if (rtPhase == null) {
      infoText.append("null!");
    } else {
      infoText.append(rtPhase.getBasicName());
      // The instance count in brackets tells repeated runs of the same phase apart. Example:
      // "RtPhase = Dose [2] [key=9] ; ".
      infoText.append(" [").append(rtPhase.getInstanceCount()).append("]");
      infoText.append(getKeyInfo(rtPhase.getKey()));
      if (rtPhase.getParent() != null) {
        infoText.append(getRtOperationInfos(rtPhase.getParent()));
      }
    }
    return infoText.toString();
  }

  public static String getRtOperationInfos(final IMESRtOperation rtOperation) {
    // Passes no station and no device, so both segments are left out of the text.
    return getRtOperationInfos(rtOperation, null, null);
  }

  /**
   * Station and device text sit between the operation's own key and its unit procedure, and each
   * is omitted when null.
   */
  public static String getRtOperationInfos(final IMESRtOperation rtOperation, final Station s, final String deviceName) {
    StringBuilder infoText = new StringBuilder("RtOperation = ");
    if (rtOperation == null) {
      infoText.append("null!");
    } else {
      // getOperation() is dereferenced directly, so a runtime operation passed here needs a recipe
      // operation attached.
      infoText.append(rtOperation.getOperation().getName());
      infoText.append(" [").append(rtOperation.getInstanceCount()).append("]");
      infoText.append(getKeyInfo(rtOperation.getKey()));
      infoText.append(getStationInfos(s));
      infoText.append(getDeviceInfos(deviceName));
      if (rtOperation.getParent() != null) {
        infoText.append(getRtUnitProcedureInfos(rtOperation.getParent()));
      }
    }
    return infoText.toString();
  }

  private static String getStationInfos(final Station s) {
    // An empty string lets callers append the result without their own null check.
    if(s == null) {
      return "";
    }
    return "Station = " + s.getName() + getKeyInfo(s.getKey());
  }

  private static String getWorkCenterInfos(final WorkCenter workCenter) {
    if(workCenter == null) {
      return "";
    }
    return "WorkCenter = " + workCenter.getName() + getKeyInfo(workCenter.getKey());
  }

  private static Object getDeviceInfos(final String deviceName) {
    // A null device name gives empty text, not the word "null", because the result is appended as
    // is.
    if(deviceName == null) {
      return "";
    }
    return "Device = " + deviceName + " ; ";
  }

  public static String getRtUnitProcedureInfos(long key) {
    // Loads the runtime unit procedure by key and formats it without a work center. A lookup that
    // yields null prints "RtUnitProcedure = null!".
    IMESRtUnitProcedure rtUnitProcedure = MESATObjectManager.getInstance(IMESRtUnitProcedure.class, key);
    return getRtUnitProcedureInfos(rtUnitProcedure, null);
  }

  public static String getRtUnitProcedureInfos(final IMESRtUnitProcedure rtUnitProcedure) {
    return getRtUnitProcedureInfos(rtUnitProcedure, null);
  }

  /**
   * Work-center text follows the unit procedure's key, and the runtime procedure chain is added
   * only when a parent exists.
   */
  public static String getRtUnitProcedureInfos(final IMESRtUnitProcedure rtUnitProcedure, final WorkCenter workCenter) {
    StringBuilder infoText = new StringBuilder("RtUnitProcedure = ");
    if (rtUnitProcedure == null) {
      infoText.append("null!");
    } else {
      infoText.append(rtUnitProcedure.getExtendedName())
      .append(getKeyInfo(rtUnitProcedure.getKey()));

      infoText.append(getWorkCenterInfos(workCenter));

      IMESRtProcedure tmp = rtUnitProcedure.getParent();
      if (tmp != null) {
        infoText.append(getRtProcedureInfos(tmp));
      }
    }
    return infoText.toString();
  }

  public static String getRtProcedureInfos(IMESRtProcedure rtProcedure) {
    StringBuilder infoText = new StringBuilder("RtProcedure = ");
    if (rtProcedure == null) {
      infoText.append("null!");
    } else {
      infoText.append(rtProcedure.getExtendedName()).append(getKeyInfo(rtProcedure.getKey()));
      // Crosses from the runtime side to the recipe side, appending the recipe procedure and,
      // through it, its recipe.
      if (rtProcedure.getProcedure() != null) {
        infoText.append(S88ContextLogger.getProcedureInfos(rtProcedure.getProcedure()));
      }
    }
    return infoText.toString();
  }

  public static String getUnitProcedureInfos(IMESUnitProcedure aUnitProcedure) {
    return getUnitProcedureInfos(aUnitProcedure, null);
  }

  public static String getUnitProcedureInfos(IMESUnitProcedure aUnitProcedure, final WorkCenter workCenter) {
    StringBuilder infoText = new StringBuilder("UnitProcedure = ");
    if (aUnitProcedure == null) {
      infoText.append("null!");
    } else {
      infoText.append(aUnitProcedure.getName())
      .append(getKeyInfo(aUnitProcedure.getKey()));

      infoText.append(getWorkCenterInfos(workCenter));

      // The parent is passed on without a check because getProcedureInfos prints "Procedure =
      // null!" for a missing parent.
      infoText.append(getProcedureInfos(aUnitProcedure.getParent()));
    }
    return infoText.toString();
  }

  public static String getProcedureInfos(final IMESProcedure aProcedure) {
    StringBuilder infoText = new StringBuilder("Procedure = ");
    if (aProcedure == null) {
      infoText.append("null!");
    } else {
      infoText.append(aProcedure.getName())
      .append(getKeyInfo(aProcedure.getKey()));

      // getRecipeInfos handles a null recipe itself, so no check is needed here.
      infoText.append(getRecipeInfos(aProcedure.getParent()));
    }
    return infoText.toString();
  }

  /**
   * Chooses the text by concrete type. A master recipe adds its extended revision in brackets,
   * while a control recipe shows only name and key. A wrapper whose underlying recipe is null, or
   * any other type, yields a fixed message. These results do not end with " ; ", since this is the
   * last segment of every chain.
   */
  public static String getRecipeInfos(IMESRecipe mesRecipe) {
    if (mesRecipe == null) {
      return "MESRecipe is null!";
    }
    if (mesRecipe instanceof IMESMasterRecipe) {
      if (((IMESMasterRecipe)mesRecipe).getMasterRecipe() == null) {
        return "MasterRecipe is null";
      }
      return "MESMasterRecipe = " + mesRecipe.getName() + " [" + ((IMESMasterRecipe)mesRecipe).getExtendedRevision() + "]"
      + getKeyInfo(mesRecipe.getKey());
    }
    if (mesRecipe instanceof IMESControlRecipe) {
      if (((IMESControlRecipe)mesRecipe).getControlRecipe() == null) {
        return "ControlRecipe is null";
      }
      return "MESControlRecipe = " + mesRecipe.getName() + getKeyInfo(mesRecipe.getKey());
    }
    return "Invalid object";
  }

  /**
   * Common suffix for every segment, ending in " ; " so the next segment starts cleanly. Example:
   * key 42 gives " [key=42] ; ".
   */
  private static String getKeyInfo(final long key) {
    return " [key=" + key + "] ; ";
  }

  /**
   * The argument is not null-checked, and its name and key come first. The operation and unit
   * procedure parts are added only when the step has a recipe activity set step with a parent.
   */
  public static String getOperationRuntimeActivitySetStepInfos(final RuntimeActivitySetStep operationRuntimeActivitySetStep) {
    StringBuilder infoText = new StringBuilder("OperationRuntimeActivitySetStep = ");
    infoText.append(operationRuntimeActivitySetStep.getName());
    infoText.append(getKeyInfo(operationRuntimeActivitySetStep.getKey()));
    ActivitySetStep rcp = operationRuntimeActivitySetStep.getActivitySetStep();
    if (rcp != null && rcp.getParent() != null) {
      infoText.append("Operation = ").append(MESNamedUDAActivitySetStep.getRecipeEntityName(rcp)).append(" ; ");

      IS88RecipeService recipeService = ServiceFactory.getService(IS88RecipeService.class);
      // The unit procedure is found by querying for the one whose activity set equals the step's
      // parent activity set.
      IMESUnitProcedureFilter uf = recipeService.createUnitProcedureFilter();

      try {
        @SuppressWarnings({ "unchecked", "rawtypes" })
        List<IMESUnitProcedure> filteredObjects = uf.forActivitySetEqualTo(rcp.getParent())
        .getFilteredObjects();
        // Only the first match is reported, and with no match the unit procedure part is skipped.
        if (filteredObjects.size() > 0) {
          IMESUnitProcedure unitProcedure = filteredObjects.get(0);
          infoText.append(getUnitProcedureInfos(unitProcedure));
        }
      } catch (DatasweepException e) {
        // A DatasweepException from the query is written into the text rather than thrown, so the
        // caller still gets a description.
        infoText.append("Problem retrieving unit procedure. ").append(e.getLocalizedMessage());
      }
    }
    return infoText.toString();
  }

  public static String getOperationRtTemplateInfos(final IMESOperationRtTemplate operationRtTemplate) {
    StringBuilder infoText = new StringBuilder("OperationRtTemplate = ");
    if (operationRtTemplate == null) {
      infoText.append("null!");
    } else {
      IMESOperation operation = operationRtTemplate.getOperation();
      // A missing operation prints "null", but the template count and key are still shown. The
      // unit procedure chain is added only when the operation exists.
      infoText.append(operation != null ? operation.getName() : "null")
      .append(" [").append(operationRtTemplate.getTemplateCount()).append("]")
      .append(getKeyInfo(operationRtTemplate.getKey()));

      if (operation != null) {
        infoText.append(getUnitProcedureInfos(operation.getParent()));
      }
    }
    return infoText.toString();
  }

  /**
   * Tests types in a fixed order and returns on the first match. Anything else, including null,
   * gives "No rtEntity: " plus its string form, e.g. "No rtEntity: null".
   */
  public static String getRtEntityInfos(IRuntimeEntity rtEntity) {
    if (rtEntity instanceof IMESRtPhase) {
      return getRtPhaseInfos((IMESRtPhase) rtEntity);
    }
    if (rtEntity instanceof IMESRtOperation) {
      return getRtOperationInfos((IMESRtOperation) rtEntity);
    }
    if (rtEntity instanceof IMESOperationRtTemplate) {
      return getOperationRtTemplateInfos((IMESOperationRtTemplate) rtEntity);
    }
    if (rtEntity instanceof IMESRtUnitProcedure) {
      return getRtUnitProcedureInfos((IMESRtUnitProcedure) rtEntity);
    }
    if (rtEntity instanceof IMESRtProcedure) {
      return getRtProcedureInfos((IMESRtProcedure) rtEntity);
    }
    return "No rtEntity: " + rtEntity;
  }

  public static String getRtEntityPathInfos(final IRuntimeEntity rtEntity) {
    // Each slot stays null unless the entity or one of its ancestors fills it. Levels below the
    // given entity stay empty and are left out of the path.
    IMESRtPhase rtPhase = null;
    IMESRtOperation rtOperation = null;
    IMESOperationRtTemplate operationRtTemplate = null;
    IMESRtUnitProcedure rtUnitProcedure = null;
    IMESRtProcedure rtProcedure = null;

    if (rtEntity instanceof IMESRtProcedure) {
      rtProcedure = (IMESRtProcedure)rtEntity;
    }
    if (rtEntity instanceof IMESRtUnitProcedure) {
      rtUnitProcedure = (IMESRtUnitProcedure) rtEntity;
      rtProcedure = rtUnitProcedure.getParent();
    }
    // Walks upward from the operation and stops at the first null parent, so missing ancestors
    // simply drop out of the path.
    if (rtEntity instanceof IMESRtOperation) {
      rtOperation = (IMESRtOperation) rtEntity;
      rtUnitProcedure = rtOperation.getParent();
      if (rtUnitProcedure != null) {
        rtProcedure = rtUnitProcedure.getParent();
      }
    }
    if (rtEntity instanceof IMESOperationRtTemplate) {
      operationRtTemplate = (IMESOperationRtTemplate) rtEntity;
      // A template takes its unit procedure directly rather than from a parent operation, so no
      // runtime operation appears in its path.
      rtUnitProcedure = operationRtTemplate.getRtUnitProcedure();
      if (rtUnitProcedure != null) {
        rtProcedure = rtUnitProcedure.getParent();
      }
    }
    if (rtEntity instanceof IMESRtPhase) {
      rtPhase = (IMESRtPhase) rtEntity;
      rtOperation = rtPhase.getParent();
      if (rtOperation != null) {
        rtUnitProcedure = rtOperation.getParent();
        if (rtUnitProcedure != null) {
          rtProcedure = rtUnitProcedure.getParent();
        }
      }
    }
    return assemblePath(rtProcedure, rtUnitProcedure, rtOperation, operationRtTemplate, rtPhase);
  }

  /**
   * Collects extended names from procedure down to phase and skips null levels. For example, a
   * runtime unit procedure with a parent yields two segments. An empty list returns "" instead of
   * calling getPath.
   */
  private static String assemblePath(IMESRtProcedure rtProcedure,
      IMESRtUnitProcedure rtUnitProcedure, IMESRtOperation rtOperation,
      IMESOperationRtTemplate operationRtTemplate, IMESRtPhase rtPhase) {
    List<String> objectPath = new ArrayList<>();
    if (rtProcedure != null) {
      objectPath.add(rtProcedure.getExtendedName());
    }
    if (rtUnitProcedure != null) {
      objectPath.add(rtUnitProcedure.getExtendedName());
    }
    if (rtOperation != null) {
      objectPath.add(rtOperation.getExtendedName());
    }
    if (operationRtTemplate != null) {
      objectPath.add(operationRtTemplate.getExtendedName());
    }
    if (rtPhase != null) {
      objectPath.add(rtPhase.getExtendedName());
    }
    if (objectPath.isEmpty()) {
      return "";
    }
    // The joined format of the segments is decided by RtRecipeEntityIdentifierHelper.getPath.
    return RtRecipeEntityIdentifierHelper.getPath(objectPath.stream().toArray(String[]::new));
  }
}
