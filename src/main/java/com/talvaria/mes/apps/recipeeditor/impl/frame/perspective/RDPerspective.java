package com.talvaria.mes.apps.recipeeditor.impl.frame.perspective;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.MasterRecipe;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IMasterRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.RecipeStructureType;
import com.talvaria.mes.clientfw.docking.ifc.perspective.IMESPerspective;
import com.talvaria.mes.clientfw.docking.ifc.perspective.MESAbstractPerspectiveManager;
import com.talvaria.mes.clientfw.docking.ifc.perspective.MESPerspectiveData;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.security.ifc.IAccessControlService;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Recipe designer perspectives to be selected when an instance of the frame is launched.
 * 
 */
@SuppressFBWarnings(
                    value = "SE_BAD_FIELD",
                    justification = "Check only makes sense for serialization packages")
public enum RDPerspective implements IMESPerspective {

  /**
   * Returns empty suffixes, so this perspective's configuration keys and image names carry no "_"
   * + identifier suffix, unlike WORKFLOW_PERSPECTIVE.
   */
  RECIPE_PERSPECTIVE("RECIPE", "RD", RecipeStructureType.MASTER_RECIPE, RecipeStructureType.BUILDING_BLOCK) {
    @Override
    public String getConfigurationPropertySuffix() {
      return "";
    }

    @Override
    public String getConfigurationPropertyShortSuffix() {
      return "";
    }

    @Override
    public String getImageSuffix() {
      return "";
    }

  },

  /**
   * Overrides nothing. It gets the "_" + identifier suffixes, the red_ names and MasterRecipe as
   * default type, and its rights are checked through the two access-right templates.
   */
  WORKFLOW_PERSPECTIVE("WORKFLOW", "WF", RecipeStructureType.WORKFLOW, RecipeStructureType.BUILDING_BLOCK),

  /**
   * Always read-only, and edit and restricted rights are always false. It uses its own pev_ names,
   * ControlRecipe as default type, its own message pack, and no retired states.
   */
  PRODUCTION_EXECUTION_VIEWER_PERSPECTIVE("PRODUCTION_EXECUTION_VIEW", "PEV", RecipeStructureType.CONTROL_RECIPE) {

    private static final String NAME_BUTTON_CONFIG_PEV = "pev_buttonConfiguration";
    private static final String PEV_PROFILE_KEY_PREFIX = "pev_layoutProfile";
    private static final String XML_CONFIG_NAME_PEV = "pev_openConfiguration";
    private static final String PRODUCTION_EXECUTION_VIEWER_PREFIX = "pev_";
    private static final String NAME_DEFAULT_PEV_LAYOUT = "pev_defaultLayoutSettings";
    private static final String NAME_PEV_MAIN_WINDOW = "ProductionExecutionViewer_MainWindow";
    private static final String PEV_LAUNCH_NOT_ALLOWED_ERROR_MESSAGE = "StartProductonExecutionViewerNotAllowed_ErrorMsg";

    @Override
    public boolean isReadOnly() {
      return true;
    }

    @Override
    public String getConfigurationPropertySuffix() {
      return "";
    }

    @Override
    public String getConfigurationPropertyShortSuffix() {
      return "";
    }

    @Override
    public boolean hasUserEditAccessRight() {
      return false;
    }

    @Override
    public boolean hasUserRestrictedAccessRight() {
      return false;
    }

    @Override
    public boolean hasUserReadOnlyAccessRight() {
      // Unlike the other perspectives, this checks a fixed right name rather than filling in an
      // access-right template.
      final IAccessControlService service = ServiceFactory.getService(IAccessControlService.class);
      return service.hasAccessRight("PEV_AccessRight_ReadOnlyMode");
    }

    @Override
    public String getButtonConfigurationName() {
      return NAME_BUTTON_CONFIG_PEV;
    }

    @Override
    public String getProfileKeyPrefix() {
      return PEV_PROFILE_KEY_PREFIX;
    }

    @Override
    public String getOpenConfigurationFileName() {
      return XML_CONFIG_NAME_PEV;
    }

    @Override
    public Class<?> getDefaultObjectType() {
      return ControlRecipe.class;
    }

    @Override
    public boolean hasRetiredStates() {
      return false;
    }

    @Override
    protected String getPrimaryMessagePackName() {
      return "ui_ProductionExecutionViewer";
    }

    @Override
    public String getImagePrefix() {
      return PRODUCTION_EXECUTION_VIEWER_PREFIX;
    }

    @Override
    public String getImageSuffix() {
      return "";
    }

    @Override
    public String getDefaultLayoutSettingsKey() {
      return NAME_DEFAULT_PEV_LAYOUT;
    }

    @Override
    public String getInternalMainWindowName() {
      return NAME_PEV_MAIN_WINDOW;
    }

    @Override
    String getLaunchNotAllowedMessageID() {
      return PEV_LAUNCH_NOT_ALLOWED_ERROR_MESSAGE;
    }
  };

  /**
   * Templates with a %s placeholder, passed to MESAbstractPerspectiveManager.hasUserAccessRight
   * together with the perspective.
   */
  private static final String PERSPECTIVE_ACCESS_RIGHT_NAME = "RD_AccessRight_%s_Perspective_EditMode";
  private static final String PERSPECTIVE_READ_ONLY_ACCESS_RIGHT_NAME = "RD_AccessRight_%s_Perspective_ReadOnlyMode";

  private static final String NAME_BUTTON_CONFIG_RED = "red_buttonConfiguration";
  private static final String RED_PROFILE_KEY_PREFIX = "red_layoutProfile";
  private static final String XML_CONFIG_NAME_RED = "red_openConfiguration";
  private static final String NAME_DEFAULT_LAYOUT = "red_defaultLayoutSettings";
  private static final String NAME_MAIN_WINDOW = "RecipeDesigner_MainWindow";
  private static final String LAUNCH_NOT_ALLOWED_ERROR_MESSAGE = "StartRecipeDesignerNotAllowed_ErrorMsg";

  private final MESPerspectiveData perspectiveData;

  private final RecipeStructureType mainRecipeStructureType;
  private final Set<RecipeStructureType> recipeStructureTypes;

  /**
   * Constructor creates the perspective data from both identifiers with the SFC editor messages.
   *
   * @param id
   *          String identifier of the perspective.
   * @param shortId
   *          String variant of the identifier.
   * @param mainStructureType
   *          The {@link RecipeStructureType} of the perspective
   * @param otherStructureTypes
   *          (optional): other {@link RecipeStructureType}s
   */
  private RDPerspective(final String id, final String shortId, final RecipeStructureType mainStructureType, final RecipeStructureType... otherStructureTypes) {
    // The set must exist before the adds below. The EnumSet collapses duplicates, e.g. a main type
    // repeated in otherStructureTypes is stored once. A null main type or a null varargs array is
    // skipped, but EnumSet rejects a null element inside the array.
    this.recipeStructureTypes = EnumSet.noneOf(RecipeStructureType.class);
    // Every perspective builds its data with the SFC editor message pack.
    this.perspectiveData = new MESPerspectiveData(id, shortId, SFCEditorMessages.getInstance());
    this.mainRecipeStructureType = mainStructureType;
    if (mainRecipeStructureType != null) {
      this.recipeStructureTypes.add(mainRecipeStructureType);
    }
    if (otherStructureTypes != null) {
      recipeStructureTypes.addAll(Arrays.asList(otherStructureTypes));
    }
  }

  /**
   * Getter for the internal ID of the perspective.
   *
   * @return The internally used string ID of the perspective
   */
  @Override
  public String getInternalIdentifier() {
    return this.perspectiveData.getInternalIdentifier();
  }

  /**
   * Getter for the identifier of the perspective.
   *
   * @return The string ID to be used for display purposes
   */
  @Override
  public String getIdentifier() {
    return this.perspectiveData.getIdentifier();
  }

  /**
   * Getter for the short identifier of the perspective.
   *
   * @return The short string ID to be used for display purposes
   */
  @Override
  public String getShortIdentifier() {
    return this.perspectiveData.getShortIdentifier();
  }

  @Override
  public String getApplicationTitle(final String fileMarker) {
    return this.perspectiveData.getApplicationTitle(fileMarker);
  }

  /**
   * Returns the mainRecipeStructureType.
   *
   * @return the mainRecipeStructureType
   */
  public RecipeStructureType getMainRecipeStructureType() {
    return this.mainRecipeStructureType;
  }

  @Override
  public String getConfigurationPropertySuffix() {
    // Default for WORKFLOW_PERSPECTIVE. The other two constants override it with "".
    return "_" + getIdentifier();
  }

  @Override
  public String getConfigurationPropertyShortSuffix() {
    return "_" + getShortIdentifier();
  }

  public boolean isReadOnly() {
    return false;
  }

  /**
   * Converts a list of internal IDs into a list of corresponding perspectives.
   *
   * @param perspectiveIdentifiers
   *          the internal IDs of the perspectives
   * @return list of perspective instances
   */
  public static List<RDPerspective> fromInternalIdentifiers(final String perspectiveIdentifiers) {
    // Parsing is resolved against ALL, so every constant is a possible result.
    return MESPerspectiveData.fromInternalIdentifiers(perspectiveIdentifiers, ALL);
  }

  /**
   * Determines the sub type of the master recipe structure model which can be displayed when the given perspective will be selected.
   *
   * @param perspective
   *          the currently selected perspective
   * @return the sub type of the master recipe structure model to be displayed
   */
  public static IMasterRecipeStructureModel.MasterRecipeSubType getMasterRecipeSubType(final RDPerspective perspective) {
    // Only RECIPE_PERSPECTIVE has a master recipe sub type. Any other value, including null,
    // throws MESRuntimeException.
    if (perspective == RECIPE_PERSPECTIVE) {
      return IMasterRecipeStructureModel.MasterRecipeSubType.BATCH;
    }
    throw new MESRuntimeException("unsupported perspective " + perspective);
  }

  /**
   * Determines whether the current user has the access rights to launch this perspective in edit mode.
   *
   * @return <b>true</b> if the user has the required access rights, <b>false</b> otherwise.
   */
  public boolean hasUserEditAccessRight() {
    return hasUserAccessRight(PERSPECTIVE_ACCESS_RIGHT_NAME);
  }

  /**
   * Determines whether the current user has the access rights to launch this perspective in restricted access mode.
   *
   * @return <b>true</b> if the user has the required access rights, <b>false</b> otherwise.
   */
  public boolean hasUserRestrictedAccessRight() {
    // False for every perspective. PEV overrides it, also with false.
    return false;
  }

  /**
   * Determines whether the current user has the access rights to launch this perspective in read only mode.
   *
   * @return <b>true</b> if the user has the required access rights, <b>false</b> otherwise.
   */
  public boolean hasUserReadOnlyAccessRight() {
    return hasUserAccessRight(PERSPECTIVE_READ_ONLY_ACCESS_RIGHT_NAME);
  }

  /**
   * Determines whether the current user has the access rights to launch this perspective.
   *
   * @param accessPrivilegeTemplate
   *          the template for the access privilege name
   * @return <b>true</b> if the user has the required access rights, <b>false</b> otherwise.
   */
  private boolean hasUserAccessRight(final String accessPrivilegeTemplate) {
    return MESAbstractPerspectiveManager.hasUserAccessRight(this, accessPrivilegeTemplate);
  }

  String getButtonConfigurationName() {
    return NAME_BUTTON_CONFIG_RED;
  }

  String getProfileKeyPrefix() {
    return RED_PROFILE_KEY_PREFIX;
  }

  public String getOpenConfigurationFileName() {
    return XML_CONFIG_NAME_RED;
  }

  public Class<?> getDefaultObjectType() {
    return MasterRecipe.class;
  }

  public boolean hasRetiredStates() {
    return true;
  }

  /**
   * Null for the two base perspectives. Only PEV names a message pack.
   */
  String getPrimaryMessagePackName() {
    return null;
  }

  public String getImagePrefix() {
    return "red_";
  }

  public String getImageSuffix() {
    return "_" + getIdentifier();
  }

  public String getDefaultLayoutSettingsKey() {
    return NAME_DEFAULT_LAYOUT;
  }

  String getInternalMainWindowName() {
    return NAME_MAIN_WINDOW;
  }

  String getLaunchNotAllowedMessageID() {
    return LAUNCH_NOT_ALLOWED_ERROR_MESSAGE;
  }

  /**
   * Enum static fields are initialized after all constants, so the constructors and constant
   * bodies must not read ALL. It would still be null then. The list cannot be modified.
   */
  private static final List<RDPerspective> ALL = Collections.unmodifiableList(Arrays.asList(RDPerspective.values()));
}
