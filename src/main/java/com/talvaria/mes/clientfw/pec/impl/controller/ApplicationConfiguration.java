package com.talvaria.mes.clientfw.pec.impl.controller;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.clientfw.pec.ifc.controller.IPECConfiguration;
import com.talvaria.mes.clientfw.pec.ifc.helper.ActivitySetHelper;
import com.talvaria.mes.clientfw.pec.ifc.model.IActivitySetModel;
import com.talvaria.mes.clientfw.pec.ifc.model.ListenableModel;
import com.talvaria.mes.clientfw.pec.impl.helper.LoadASListHelper;
import com.talvaria.mes.commons.base.ifc.activityset.IRTActivitySetModel;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.security.ifc.IAccessControlService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Configuration for the PEC application.
 */
public class ApplicationConfiguration extends ListenableModel implements IPECConfiguration {

    /**
     * Property for the access privileges which allow to start the ActivitySet.
     */
    public static final String PROPERTYNAME_ALLOWED_ACCESSPRIVILEGES = "allowedAccessPrivileges";

    /**
     * Property defining whether multiple instances of the ActivitySet
     * are allowed.
     */
    public static final String PROPERTYNAME_ALLOW_MULTIPLE_INSTANCES = "allowMultipleInstances";

    /**
     * Properties defining whether the ActivitySet may only be resumed
     * by the same user or on the same station.
     */
    private static final String PROPERTYNAME_ALLOW_RESUME_ONLY_BY_SAME_USER = "allowResumeOnlySameUser";
    private static final String PROPERTYNAME_ALLOW_RESUME_ONLY_BY_SAME_STATION = "allowResumeOnlySameStation";

    /**
     * Property for listing stations which should allow to start
     * the ActivitySet.
     */
    public static final String PROPERTYNAME_ALLOWED_STATIONS = "allowedStations";

    /**
     * Property for listing users which should allow to start
     * the ActivitySet.
     */
    private static final String PROPERTYNAME_ALLOWED_USERS = "allowedUsers";

    /**
     * Prefix of the access right names defined for ActivitySets.
     */
    private static final String ACCESS_PRIVILEGE_PREFIX = "PEC_AccessRight_";

    /**
     * Name of the configuration value for the list of activitySets
     * which should be started automaticly.
     */
    private static final String PROPERTYNAME_ACTIVITY_SET_AUTOSTART_LIST = "ActivitySetAutostartList";

    /**
     * Current values which define the actual environment.
     */
    private Map<String, List> currentLoginValues = new HashMap<String, List>();

    /**
     * Property which is responsible for marking all ActivitySets
     * as forbidden to start, which is defined in the Authority.
     */
    private List<String> forbiddenActivitySets = null;

    /**
     * Contains the list of activitySets which should be started automaticly.
     */
    private List<String> autostartActivitySets;

    /**
     * Constructor. Initializes the environment values and the lists of activitySets.
     */
    public ApplicationConfiguration() {
        // All three lists are read once here, so an instance reflects the user, station and access
        // rights current at construction time.
        init();
    }

    /**
     * Returns the list of activitySets which should be started automaticly.
     * @return list of activitySets.
     */
    public List<String> getAutostartActivitySets() {
        return autostartActivitySets;
    }

    /**
     * Returns the list of activitySet names which is forbidden to use.
     * @return list of names.
     */
    public List<String> getForbiddenActivitySets() {
        return forbiddenActivitySets;
    }

    /**
     * Reads the list of nonstartable ActivitySets for the corresponding
     * user from the server.
     */
    private void initNonStartableActivitySetsFromServer() {
        // The list is built in a local variable and only assigned to the field at the end, so the
        // field is replaced in one step.
        List<String> forbiddenActivitySets = new ArrayList<String>();
        IAccessControlService accessControlService = ServiceFactory.getService(IAccessControlService.class);
        List<IActivitySetModel> fullActivitySetList = LoadASListHelper.getActivitySetList();

        // If no ActivitySet list is returned, the field becomes an empty list rather than null,
        // and nothing counts as forbidden.
        if (fullActivitySetList != null) {

            // An ActivitySet is forbidden when it has its own access privilege that the user
            // lacks. It is also forbidden when it has no privilege but a right named after it
            // exists and the user lacks that right. For example, "Weigh" is checked against
            // "PEC_AccessRight_Weigh". With neither a privilege nor such a right, it stays
            // startable.
            for (IActivitySetModel currentModel : fullActivitySetList) {
                //check access
                if (((currentModel.getAccessPrivilege() != null) && (!(accessControlService.hasAccessRight(currentModel.getAccessPrivilege())))) ||
                    (currentModel.getAccessPrivilege() == null) &&
                            accessControlService.existsAccessRightDefinition(ACCESS_PRIVILEGE_PREFIX + currentModel.getName()) &&
                            (!accessControlService.hasAccessRight(ACCESS_PRIVILEGE_PREFIX + currentModel.getName()))) {

                    forbiddenActivitySets.add(currentModel.getName());
                }
            }
        }

        this.forbiddenActivitySets = forbiddenActivitySets;
    }

    /**
     * Retrieves the list of activitySets which should be started automaticly.
     * @return list of activitySets.
     */
    @SuppressWarnings("unchecked")
    private List<String> getAutostartActivitySetsFromConfiguration() {

        // Reads the key "ActivitySet/ActivitySetAutostartList". If the entry is not configured, an
        // empty Vector is the default.
        List<String> autostartActivitySets =
                MESConfiguration.getMESConfiguration().getList("ActivitySet" + "/" +
                        PROPERTYNAME_ACTIVITY_SET_AUTOSTART_LIST, new Vector<String>(), "contains all autostart ActivitySets");
        // Relies on forbiddenActivitySets being filled already; otherwise the filter below leaves
        // every configured entry in place.
        return filterByAccessRights(autostartActivitySets);
    }

    /**
     * filter the list of activitySets which should be started automaticly by the filter from accessRights.
     * @return filtered list of activitySets.
     */
    private List<String> filterByAccessRights(final List<String> autostartActivitySets) {

        // The given list is changed in place and returned. If either list is null, it is returned
        // unchanged.
        if (autostartActivitySets != null && forbiddenActivitySets != null) {
            for (int i = 0; i < forbiddenActivitySets.size(); i++) {

                String forbiddenActivitySet = forbiddenActivitySets.get(i);

                if (forbiddenActivitySet != null && autostartActivitySets.contains(forbiddenActivitySet)) {
                    autostartActivitySets.remove(forbiddenActivitySet);
                }
            }
        }

        return autostartActivitySets;
    }

    /**
     * Checks whether the activitySet "activitySetName" allows multiple instances
     * or not.
     *
     * @param activitySetName The name of the activitySet.
     * @return True, if multiple instances allowed, else false.
     */
    public boolean isMultipleInstancesAllowed(String activitySetName) {
        return isBooleanPropertyTrue(activitySetName, false, PROPERTYNAME_ALLOW_MULTIPLE_INSTANCES);
    }

    /**
     * Checks whether the activitySet "activitySetName" allows resuming
     * by the same user or not.
     *
     * @param activitySetName The name of the activitySet.
     * @return True, if resuming by the same user is allowed, else false.
     */
    public boolean isResumableOnlyBySameUser(String activitySetName) {
        return isBooleanPropertyTrue(activitySetName, false, PROPERTYNAME_ALLOW_RESUME_ONLY_BY_SAME_USER);
    }

    /**
     * Checks whether the activitySet "activitySetName" allows resuming
     * by the same station or not.
     *
     * @param activitySetName The name of the activitySet.
     * @return True, if resuming by the same station is allowed, else false.
     */
    public boolean isResumableOnlyBySameStation(String activitySetName) {
        // Unlike the other two flags, this one defaults to true, so an unconfigured ActivitySet
        // may only be resumed on the station stored with it.
        return isBooleanPropertyTrue(activitySetName, true, PROPERTYNAME_ALLOW_RESUME_ONLY_BY_SAME_STATION);
    }

    /**
     * Returns the value of the configuration setting for <code>key</code> for the activity set specified by <code>activitySetName</code>.
     *
     * @param activitySetName   The activity set.
     * @param key               The configuration key.
     * @param normalWhenNotFound The return value when the configuration entries are not found.
     * @return          T if <code>key</code> setting for ActivitySet <code>name</code> is true or not set and <code>normalWhenNotFound</code> set to true, otherwise false.
     */
    protected boolean isBooleanPropertyTrue(String activitySetName, boolean normalWhenNotFound, String key) {
        // The key has the form "ActivitySet/<name>/<key>", for example
        // "ActivitySet/Weigh/allowMultipleInstances".
        return MESConfiguration.getMESConfiguration()
                .getBoolean("ActivitySet" + "/" + activitySetName + "/" + key, normalWhenNotFound, key);

    }

    /**
     * Updates the current values which describe the actual environment with the
     * current station and the current user.
     */
    private void updateCurrentLoginValues() {

        // Station and user may be null here. createList then stores an empty list, which the
        // resume checks treat as "not resumable" when the same station or user is required.
        Station stationFromcontext = PCContext.getFunctions().getStation();
        List<Object> stationList = createList(stationFromcontext);
        currentLoginValues.put(PROPERTYNAME_ALLOWED_STATIONS, stationList);

        User userFromContext = PCContext.getFunctions().getCurrentUser();
        List<Object> userList = createList(userFromContext);
        currentLoginValues.put(PROPERTYNAME_ALLOWED_USERS, userList);


    }

    /**
     * Always returns a list: empty for null, otherwise holding exactly the one item.
     */
    private List<Object> createList(final Object singleListItem) {
        List<Object> singleList = new ArrayList<Object>();
        if (singleListItem != null) {
            singleList.add(singleListItem);
        }
        return singleList;
    }

    /**
     * Checks whether the ActivitySet is startable at this moment in the
     * actual environement in PEC or not.
     *
     * @param activitySetName       The name of the ActivitySet.
     * @param actualRunningASList   The list of actualy running ActivitySets.
     *
     * @return  True, if the ActivitySet is startable, else false.
     */
    public boolean isStartable(String activitySetName, List<ActivitySet> actualRunningASList) {
        // When multiple instances are allowed, the running list is ignored; otherwise the
        // ActivitySet is startable only if it is not already running.
        return (isMultipleInstancesAllowed(activitySetName)) ? true : !(ActivitySetHelper.activitySetListContainsActivitySet(actualRunningASList, activitySetName));
    }

    /**
     * Checks wheter the ActivitySet represented by the rSetModel is resumable at this
     * moment in the actual environment in PEC or not.
     *
     * @param rSetModel the runtime ActivitySet.
     *
     * @return  True, if the ActivitySet is resumable, else false.
     */
    public boolean isResumable(IRTActivitySetModel rSetModel) {
        return (isResumableByCurrentUser(rSetModel) && isResumableByCurrentStation(rSetModel));
    }

    private boolean isResumableByCurrentStation(IRTActivitySetModel rSetModel) {
        if (!isResumableOnlyBySameStation(rSetModel.getName())) {
             return true;
        }
        // Only a single-element list of the current station is stored under this key. An empty
        // list means no current station, so the ActivitySet is refused.
        List<Station> allowedStations = currentLoginValues.get(PROPERTYNAME_ALLOWED_STATIONS);
        if (allowedStations == null || allowedStations.isEmpty()) {
            return false;
        }
        Station allowedStation = allowedStations.get(0);
        // The station key stored with the runtime ActivitySet must match the current station's
        // key.
        return rSetModel.getStationKey() == allowedStation.getKey();
    }

    private boolean isResumableByCurrentUser(IRTActivitySetModel rSetModel) {
        if (!isResumableOnlyBySameUser(rSetModel.getName())) {
             return true;
        }
        List<User> allowedUsers = currentLoginValues.get(PROPERTYNAME_ALLOWED_USERS);
        if (allowedUsers == null || allowedUsers.isEmpty()) {
            return false;
        }
        User allowedUser = allowedUsers.get(0);
        // Compares against the user who last modified the runtime ActivitySet, not the one who
        // started it.
        return rSetModel.getLastModifierKey() == allowedUser.getKey();
    }

    public String getStyleSheet(final String formName) {
        return GUIHelper.loadStyleSheetFromConfiguration(formName);
    }

    /**
     * {@inheritJavaDoc}
     */
    public String getAlternateStyleSheet(final String formName) {
        return GUIHelper.loadStyleSheetFromConfiguration(formName, "alternateStyleSheet");
    }

    /**
     * {@inheritJavaDoc}
     */
    public boolean hasAlternateStyleSheet(final String formName) {
        return GUIHelper.hasStyleSheetInConfiguration(formName, "alternateStyleSheet");
    }

    /**
     * Initialize the list of activitySets and the actual environement.
     */
    private void init() {
        // The forbidden list must be filled before the autostart list is read, because the
        // autostart filter removes forbidden entries and skips filtering while that list is null.
        updateCurrentLoginValues();
        initNonStartableActivitySetsFromServer();
        // It is important that first the environement is updated and afterwards the list of autostart activitySet is updated.
        // An astart activitySet is only started, if it is allowed to start in the actual environement.
        autostartActivitySets = getAutostartActivitySetsFromConfiguration();
    }
}
