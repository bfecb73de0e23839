/*
 * Looks up FSM configurations and the flexible state models they assign to object types, and
 * answers whether a class is stateful or version controlled. When the class is first initialised,
 * all FSM configurations are loaded from the server into a static map keyed by object type, and
 * every configuration lookup reads that map under the class lock. Callers pass a bean class, an
 * object type or a text name: a class becomes an object type, an object type selects a
 * configuration, and a relationship name, optionally with an FSM name, selects one item of that
 * configuration. A string of the form relationship@type is parsed into the same lookup path, with
 * a fallback to lookup by FSM name.
 */
package com.talvaria.mes.commons.base.ifc.fsm;

import com.datasweep.compatibility.client.ClassUtility;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.FSMConfiguration;
import com.datasweep.compatibility.client.FSMConfigurationFilter;
import com.datasweep.compatibility.client.FSMConfigurationItem;
import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.IStatefulObject;
import com.datasweep.compatibility.client.IVPVersionObject;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.manager.FlexibleStateModelManager;
import com.datasweep.compatibility.manager.ServerImpl;
import com.datasweep.plantops.common.constants.IClassTypes;
import com.datasweep.plantops.common.constants.IObjectTypes;
import com.datasweep.plantops.common.utility.DataTypeMapper;
import com.datasweep.plantops.common.utility.VersioningRulesCheckingUtil;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FSMConfigHelper {
    private static final Log LOGGER = LogFactory.getLog(FSMConfigHelper.class);

    public static final String RELATIONSHIP_NAME_FOR_VERSIONING = VersioningRulesCheckingUtil.VERSIONING_RESERVED_RELATIONSHIP_NAME;

    /** Relationship type of an automatically assigned FSM. */
    private static final int FSM_RELATIONSHIP_TYPE_AUTOMATIC = 1;

    /**
     * Filled only by getAllFsmConfigurations, which runs only from the static initializer. Each
     * object type has one entry, so a later configuration with the same object type replaces an
     * earlier one. Access goes through synchronized methods, so it is guarded by the class lock.
     */
    private static Map<Short, FSMConfiguration> fsmConfigurationCache = new HashMap<>();

    static {
        // Runs once, before any lookup can happen; if loading fails the map stays empty and every
        // configuration lookup afterwards returns null.
        getAllFsmConfigurations();
    }

    private FSMConfigHelper() {
        // private constructor
    }

    /**
     * Asks the server's FSM configuration manager for all configurations and stores each under its
     * object type. A DatasweepException is logged and not rethrown, so class initialisation still
     * completes.
     */
    private static synchronized void getAllFsmConfigurations() {
        try {
            ServerImpl server = PCContext.getServerImpl();
            @SuppressWarnings("unchecked") List<FSMConfiguration> fsmConfigurations = (List<FSMConfiguration>) (List) server.getFSMConfigurationManager().getObjects(new FSMConfigurationFilter(server));
            for (FSMConfiguration fsmConfiguration : fsmConfigurations) {
                short objectType = fsmConfiguration.getObjectType();
                fsmConfigurationCache.put(objectType, fsmConfiguration);
            }
        } catch (DatasweepException e) {
            String buildMessage = MESRuntimeException.buildMessage("Retrieving FSM configurations failed", e);
            LOGGER.error(buildMessage, e);
        }
    }

    /**
     * Retrieves the cached FSM configuration for a given object type.
     *
     * @param objectType
     * @return the FSM configuration
     */
    public static synchronized FSMConfiguration getFsmConfigurationByObjectType(short objectType) {
        // Returns null for an object type with no loaded configuration. getFsmModelByObjectType
        // turns that null into an exception, while isStateful turns it into false.
        FSMConfiguration fsmConfiguration = null;
        if (fsmConfigurationCache.containsKey(objectType)) {
            fsmConfiguration = fsmConfigurationCache.get(objectType);
        }
        return fsmConfiguration;
    }

    /**
     * @param beanClass
     * @return the FSM configuration
     */
    public static FSMConfiguration getFsmConfigurationByClass(Class beanClass) {
        // Converts the class to its object type and reuses the cached lookup, so the result is
        // null when that type has no configuration.
        return getFsmConfigurationByObjectType(ClassUtility.toObjectType(beanClass));
    }

    /**
     * @param fsmConfiguration  the FSM configuration to search in
     * @param relationshipName
     * @param flexibleStateModel
     * @return FSM configuration item with the given relationship name and FSM from the given FSM configuration
     */
    public static FSMConfigurationItem getFsmConfigurationItem(FSMConfiguration fsmConfiguration, String relationshipName, FlexibleStateModel flexibleStateModel) {
        FSMConfigurationItem configItem;
        Vector<FSMConfigurationItem> items = fsmConfiguration.getConfigurationItems();
        // Scans the items in configuration order and returns the first one that matches both the
        // relationship name and the FSM key; null means no item matched. Both arguments must be
        // non-null.
        for (Iterator<FSMConfigurationItem> iter = items.iterator(); iter.hasNext();) {
            configItem = iter.next();
            if (relationshipName.equals(configItem.getFSMRelationshipName()) && flexibleStateModel.getKey() == configItem.getFSMKey()){
                return configItem;
            }
        }
        return null;
    }

    /*Returns a list of fsms, independent of automatic or manual assignment*/
    public static List<FlexibleStateModel> getFlexibleStateModelsByRelationship(Class beanClass, String fsmRelationShipName) {
        // A class without a configuration yields an empty list, not null.
        return getFlexibleStateModelsByRelationship(getFsmConfigurationByClass(beanClass), fsmRelationShipName);
    }
    
    /*Returns a list of fsms, independent of automatic or manual assignment, sorted by relationship type.*/
    public static List<FlexibleStateModel> getFlexibleStateModelsByRelationship(FSMConfiguration fsmConfig, String fsmRelationShipName) {
        if(fsmConfig == null) {
            return Collections.emptyList();
        }
        List<FSMConfigurationItem> ci = fsmConfig.getConfigurationItems();
        // Keeps only items whose relationship name equals the requested one, then sorts them by
        // relationship type, smallest first. For example, items with types 2 and 1 come out as 1,
        // 2, so the automatic item leads.
        ci.removeIf(item -> !item.getFSMRelationshipName().equals(fsmRelationShipName));
        Collections.sort(ci, Comparator.comparing(FSMConfigurationItem::getFSMRelationshipType));
        
        // Maps each remaining item to its FSM; an empty list means no item carries that
        // relationship name.
        return ci.stream().map(FSMConfigurationItem::getFlexibleStateModel).collect(Collectors.toList());
    }
    

    /**
     * Picks one FSM for a relationship name, optionally narrowed by FSM name; an empty or null
     * fsmName matches any FSM. No match gives null. Exactly one match is returned, whether
     * automatic or manual. Several matches return the first automatic one in configuration order,
     * or null with a warning if none is automatic. Example: matches [manual A, automatic B,
     * automatic C] return B.
     */
    public static FlexibleStateModel getFsmModelByRelationship(FSMConfiguration fsmConfig, String fsmRelationShipName, String fsmName) {
        List<FSMConfigurationItem> matchingFSMs = new ArrayList<>();
        for (FSMConfigurationItem fsmConfigurationItem : fsmConfig.getConfigurationItems()) {
            boolean match = fsmRelationShipName.equals(fsmConfigurationItem.getFSMRelationshipName());
            if (match && !StringUtils.isEmpty(fsmName)) {
                match = fsmName.equals(fsmConfigurationItem.getFlexibleStateModel().getName());
            }
            if (match) {
                matchingFSMs.add(fsmConfigurationItem);
            }
        }
        int size = matchingFSMs.size();
        if (size == 0) {
            LOGGER.debug(warnLog(fsmConfig, fsmRelationShipName, fsmName, "No FSMs found"));
            return null;
        } else if (size == 1) {
            FSMConfigurationItem fsmConfigurationItem = matchingFSMs.get(0);
            // A single manual match is still used; a debug line is the only record of it.
            if (FSM_RELATIONSHIP_TYPE_AUTOMATIC != fsmConfigurationItem.getFSMRelationshipType()) {
                LOGGER.debug(warnLog(fsmConfig, fsmRelationShipName, fsmName, "Used manually assigned FSM"));
            }
            return fsmConfigurationItem.getFlexibleStateModel();
        } else {
            LOGGER.debug(warnLog(fsmConfig, fsmRelationShipName, fsmName, "Multiple FSMs exist"));
            for (FSMConfigurationItem fsmConfigurationItem : matchingFSMs) {
                boolean isAutomatic = FSM_RELATIONSHIP_TYPE_AUTOMATIC == fsmConfigurationItem.getFSMRelationshipType();
                if (isAutomatic) {
                    FlexibleStateModel fsmModel = fsmConfigurationItem.getFlexibleStateModel();
                    if (size > 1) {
                        LOGGER.debug(warnLog(fsmConfig, fsmRelationShipName, fsmName, "Used automatic FSM '" + fsmModel + "'"));
                    }
                    return fsmModel;
                }

            }
            // Reached only when several items matched and none had the automatic type.
            LOGGER.warn(warnLog(fsmConfig, fsmRelationShipName, fsmName, "Could not determine an automatic FSM to use"));
        }
        return null;
    }

    /**
     * Builds the diagnostic text. For example, ("No FSMs found", relationship DEFAULT, no FSM
     * name) gives "No FSMs found for relationship 'DEFAULT' in FSM configuration '<config>'.",
     * where the configuration is printed through its toString.
     */
    private static String warnLog(FSMConfiguration fsmConfig, String fsmRelationShipName, String fsmName, String string) {
        StringBuilder builder = new StringBuilder(string);
        builder.append(" for relationship '");
        builder.append(fsmRelationShipName);
        builder.append("'");
        if (!StringUtils.isEmpty(fsmName)) {
            builder.append(" and FSM name '");
            builder.append(fsmName);
            builder.append("'");
        }
        builder.append(" in FSM configuration '");
        builder.append(fsmConfig);
        builder.append("'.");
        return builder.toString();
    }

    public static FlexibleStateModel getFsmModelByRelationship(FSMConfiguration fsmConfig, String fsmRelationShipName) {
        // With no FSM name, only the relationship name decides the match.
        return getFsmModelByRelationship(fsmConfig, fsmRelationShipName, null);
    }

    /**
     * @param objectType             the object type of the bean or subclass type of a Qualified Part
     * @param relationShipName       the FSM relationship name: e.g. "DEFAULT", the subclass type in case of a Qualified Part can be added - e.g. "DEFAULT:WIP"
     * @pre objectType must be greater 0
     * @pre relationShipName may not be empty or <null>
     */
    public static FlexibleStateModel getFsmModelByObjectType(short objectType, String relationShipName, String fsmName) {
        // Working copies, because the type-64 case may swap both the object type and the
        // relationship name.
        short tObjectType = objectType;
        String tRelationShipName = relationShipName;

        // object type 64 uses the configuration of object type 231, a sub class type suffix is dropped
        if (objectType == 64) {
            tObjectType = 231;
            int subClassTypeIndex = relationShipName.indexOf(":");
            // A colon counts as a suffix only after at least one character: 'DEFAULT:WIP' becomes
            // 'DEFAULT', while ':WIP' stays unchanged. Other object types keep any suffix, and it
            // must then match a relationship name literally.
            if (0 < subClassTypeIndex) {
                tRelationShipName = relationShipName.substring(0, subClassTypeIndex);
            }
        }

        FSMConfiguration config = getFsmConfigurationByObjectType(tObjectType);

        // Unlike the class-based lookup, a missing configuration is an error here: it is logged
        // and thrown as MESRuntimeException instead of returning null.
        if (config == null) {
            String fsmTypeName = MesClassUtility.getDisplayName(tObjectType);
            String msg = "FSM-configuration not found for relationship '" + tRelationShipName + "' and type '" + fsmTypeName + "' (" + tObjectType
                    + ").";
            LOGGER.warn(msg);
            throw new MESRuntimeException(msg);
        }
        return getFsmModelByRelationship(config, tRelationShipName, fsmName);
    }

    /**
     * @param objectType the object type of the bean or subclass type of a Qualified Part
     * @param relationShipName the FSM relationship name: e.g. "DEFAULT", the subclass type in case of a Qualified Part can be added - e.g. "DEFAULT:WIP"
     * @pre objectType must be greater 0
     * @pre relationShipName may not be empty or <null>
     */
    public static FlexibleStateModel getFsmModelByObjectType(short objectType, String relationShipName) {
        return getFsmModelByObjectType(objectType, relationShipName, null);
    }

    public static FlexibleStateModel getFsmModelByClass(Class beanClass, String fsmRelationShipName, String fsmName) {
        short objectType = ClassUtility.toObjectType(beanClass);
        // A class without a positive object type yields null before the throwing object-type
        // lookup is reached.
        if (objectType <= 0) {
            return null;
        }
        return getFsmModelByObjectType(objectType, fsmRelationShipName, fsmName);
    }
    /**
     * @param beanClass objects bean class
     * @param fsmRelationShipName the FSM relationship name
     * @return FlexibleStateModel
     */
    public static FlexibleStateModel getFsmModelByClass(Class beanClass, String fsmRelationShipName) {
        return getFsmModelByClass(beanClass, fsmRelationShipName, null);
    }

    /**
     * @param nameOfFSM format: relationship name@class or object type, or FSM name
     * @return FSM for the given configuration item
     */
    public static FlexibleStateModel getFlexibleStateModel(String nameOfFSM) {
        FlexibleStateModel flexibleStateModel = null;

        // Resolution order: a name containing '@' is first tried as relationship@type, and if that
        // yields null the whole string is tried as an FSM name. For 'DEFAULT@231', relationship
        // DEFAULT is looked up on object type 231. A name without '@' goes straight to lookup by
        // name, and an empty name logs an error and returns null.
        if (StringUtils.isEmpty(nameOfFSM)) {
            LOGGER.error("FSM name not set.");
        } else {
            if (nameOfFSM.contains("@")) {
                // split drops trailing empty tokens, so 'DEFAULT@' gives one token and falls
                // through to lookup by name. With more than one '@', only the first two tokens are
                // used. A MESRuntimeException from the object-type path is not caught here.
                String[] tokens = nameOfFSM.split("@");
                if (tokens.length >= 2) {
                    String association = tokens[0];
                    String classOrobjectType = tokens[1];
                    flexibleStateModel = getFSMByRelationshipName(association, classOrobjectType);
                    if (flexibleStateModel != null) {
                        return flexibleStateModel;
                    }
                    LOGGER.error("FSM for relationship '" + association + "' and object / class sub type " + classOrobjectType + " not found.");

                }
            }
            // The fallback uses the full input, '@' included, as the FSM name.
            flexibleStateModel = getFSMByName(nameOfFSM);
            if (flexibleStateModel != null) {
                return flexibleStateModel;
            }
            LOGGER.error("FSM '" + nameOfFSM + "' not found.");
            return null;
        }
        return flexibleStateModel;
    }

    private static FlexibleStateModel getFSMByName(String nameOfFSM) {
        return PCContext.getFunctions().getFlexibleStateModelByName(nameOfFSM);
    }

    /**
     * Loads the FSM from the server by key, bypassing the configuration cache; a server failure
     * becomes a MESRuntimeException.
     */
    public static FlexibleStateModel getFSMByKey(Long fsmKey) {
        FlexibleStateModel fsm = null;
        ServerImpl server = PCContext.getServerImpl();
        FlexibleStateModelManager fsmManager = server.getFlexibleStateModelManager();
        try {
            fsm = (FlexibleStateModel) fsmManager.getObject(fsmKey);
        } catch (DatasweepException e) {
            throw new MESRuntimeException("Error when reading FSM by key: " + fsmKey, e);
        }
        return fsm;
    }

    /**
     * The object-type interpretation is tried first. Only a null result lets the class-type
     * interpretation run; an exception from the first step skips it.
     */
    private static FlexibleStateModel getFSMByRelationshipName(String association, String classOrObjectType) {
        FlexibleStateModel flexibleStateModel;
        flexibleStateModel = getFSMByRelationshipNameAndObjectType(association, classOrObjectType);
        if (flexibleStateModel != null) {
            return flexibleStateModel;
        }
        flexibleStateModel = getFSMByRelationshipNameAndClassType(association, classOrObjectType);
        if (flexibleStateModel != null) {
            return flexibleStateModel;
        }
        return null;
    }

    private static FlexibleStateModel getFSMByRelationshipNameAndObjectType(String association, String classOrObjectType) {
        Short objectType = null;

        try {
            // A plain number such as '231' is parsed directly; text that is not a number, or a
            // value outside the short range, fails here and moves on to the constant lookup.
            objectType = Short.parseShort(classOrObjectType);
        } catch (NumberFormatException e) {
            // just a try --> no output of exceptions
            LOGGER.trace("Number conversion failed for " + classOrObjectType);
        }

        // Names starting with TYPE_ are read as static constants of IObjectTypes. A missing
        // constant, or one that is not a Short, leaves the type unset and the method returns null.
        if ((objectType==null) && (classOrObjectType.startsWith("TYPE_"))) {
            Object field = ReflectionUtility.getStaticFieldValue(IObjectTypes.class, classOrObjectType, true);
            if (field instanceof Short) {
                objectType = (Short) field;
            }
        }

        if (objectType != null) {
            // A parsed type with no configuration throws from getFsmModelByObjectType rather than
            // returning null.
            return getFSMByRelationshipNameAndObjectType(association, objectType);
        }
        return null;
    }

    private static FlexibleStateModel getFSMByRelationshipNameAndObjectType(String association, short objectType) {
        return getFsmModelByObjectType(objectType, association);
    }

    private static FlexibleStateModel getFSMByRelationshipNameAndClassType(String association, String classOrObjectType) {
        // find value of classtype:
        String className = null;
        // Names ending in _CLASS are resolved through the IClassTypes constants to a class-name
        // string; anything else is used as given.
        if (classOrObjectType.endsWith("_CLASS")) {
            Object field = ReflectionUtility.getStaticFieldValue(IClassTypes.class, classOrObjectType, true);
            if (field instanceof String) {
                className = (String) field;
            }
        }
        if (className==null) {
            className = classOrObjectType;
        }

        if (!StringUtils.isEmpty(className)) {
            // Whatever this returns, even null, is the result, so the direct Class.forName attempt
            // below runs only when this lookup throws or the name is empty. Exceptions here are
            // only traced.
            try {
                // get FSM by objectType of class
                return getFSMByRelationshipNameAndClassName(association, className);
            } catch (Exception e) {
                // just a try --> no output of exceptions
                LOGGER.trace("Getting FSM failed for " + className, e);
            }
        }

        // try getting class directly
        try {
            // Only ClassNotFoundException is caught; an exception from the class-based FSM lookup,
            // such as a missing configuration, propagates.
            return getFsmModelByClass(Class.forName(className), association);
        } catch (ClassNotFoundException e) {
            // just a try --> no output of exceptions
            LOGGER.trace("Getting class failed for " + className, e);
            return null;
        }

    }

    private static FlexibleStateModel getFSMByRelationshipNameAndClassName(String association, String className) {
        // Maps the class name to an object type through DataTypeMapper and reuses the object-type
        // path, which throws when no configuration exists; the caller catches that.
        return getFSMByRelationshipNameAndObjectType(association, DataTypeMapper.getObjectTypeByClassName(className));
    }

    public static FlexibleStateModel getFlexibleStateModel(Keyed dataSweepObject, String relationShipName) {
        FlexibleStateModel fsm = null;
        // Calls getCurrentState(String) by reflection, so it works for any keyed object that
        // exposes that method; a null or non-ObjectState result leaves the FSM null.
        Object objectState = ReflectionUtility.callMethod(dataSweepObject, "getCurrentState", new Class[] { String.class }, new Object[] { relationShipName });
        if (objectState instanceof ObjectState) {
            fsm = ((ObjectState)objectState).getFlexibleStateModel();
        }
        return fsm;
    }


    public static List<String> getFsmRelationshipNamesByClass(Class beanClass) {
        List<String> relationShipNames = null;
        FSMConfiguration config = getFsmConfigurationByObjectType(ClassUtility.toObjectType(beanClass));

        // Returns null rather than an empty list when the class has no configuration. Otherwise it
        // returns one name per item in configuration order, and keeps duplicates when several
        // items share a relationship.
        if (null == config) {
            return null;
        }

        relationShipNames = new Vector<String>();
        for (Iterator iter = config.getConfigurationItems().listIterator(); iter.hasNext();) {
            FSMConfigurationItem item = (FSMConfigurationItem) iter.next();
            relationShipNames.add(item.getFSMRelationshipName());
        }
        return relationShipNames;
    }

    /**
     * A null bean never shows version info; for any other bean the default is to show it.
     */
    public static boolean shouldDisplayVersionInfo(Object bean) {
        if (bean == null) {
            return false;
        }

        boolean result = true;
        FSMConfiguration fsmConfiguration = FSMConfigHelper.getFsmConfigurationByClass(bean.getClass());
        // Without a configuration, the default true is returned.
        if (fsmConfiguration != null) {
            FlexibleStateModel stateModel = FSMConfigHelper.getFsmModelByRelationship(fsmConfiguration, FSMConfigHelper.RELATIONSHIP_NAME_FOR_VERSIONING);
            String UDA_NAME = "X_displayInUi";
            // Reads the X_displayInUi UDA of the versioning FSM, and an absent UDA means show. Any
            // exception is logged and leaves the result true, including a missing versioning FSM
            // or a value that is not a Long.
            try {
                Object uda = stateModel.getUDA(UDA_NAME);
                if (uda == null) {
                    return true;
                }

                result = MesClassUtility.isTrue((Long) uda);
            } catch (Exception e) {
                LOGGER.error("Could not read UDA '" + UDA_NAME + "' from FSM configuration", e);
            }
        }
        return result;
    }

    public static boolean isVersionControlled(Class beanClass) {
        // check for valid FSM assignment of the object
        boolean result = (beanClass != null) && MesClassUtility.implementsInterface(beanClass, IVPVersionObject.class)
                && MesClassUtility.implementsInterface(beanClass, IStatefulObject.class);
        // Both interfaces are required before the configuration is consulted. The class then needs
        // a configuration and a versioning relationship that getFsmModelByRelationship can
        // resolve, so several manual-only versioning items count as not version controlled.
        if (result) {
            FSMConfiguration configuration = getFsmConfigurationByClass(beanClass);
            result = (null != configuration);
            if (result) {
                // check if there is a versioning fsm assignment
                result = (null != getFsmModelByRelationship(configuration, FSMConfigHelper.RELATIONSHIP_NAME_FOR_VERSIONING));
            }
        }
        return result;
    }

    public static boolean isVersionControlled(short objectType) {
        // The object type is turned back into a class and the class-based rules apply, including
        // false for a null class.
        return isVersionControlled(ClassUtility.toClass(objectType));
    }
    
    /**
     * Checks if the class is stateful. This means that the class implements {@link IStatefulObject} and has a valid FSM assignment. 
     * @param beanClass class to check
     * @return <code>true</code> if the given class is stateful
     */
    public static boolean isStateful(Class beanClass) {
        // check for valid FSM assignment of the object
        boolean result = (beanClass != null) && MesClassUtility.implementsInterface(beanClass, IStatefulObject.class);
        // Only checks that a configuration exists, not whether it has any item.
        if (result) {
            FSMConfiguration configuration = getFsmConfigurationByClass(beanClass);
            result = (null != configuration);
        }
        return result;
    }
    
    /**
     * Checks if the bean is stateful. This means that the bean implements {@link IStatefulObject} and has a valid FSM assignment. 
     * @param bean bean to check
     * @return <code>true</code> if the given bean is stateful
     */
    public static boolean isStateful(Object bean) {
        // A null bean is not stateful; otherwise its runtime class decides.
        boolean result = bean != null;
        if (result) {
            // check for valid FSM assignment of the object
            result = FSMConfigHelper.isStateful(bean.getClass());
        }
        return result;
    }

    public static String getLocalizedStatusString(String status, short objectType, String association) {
        // A null or empty status gives an empty string without touching any configuration.
        if (StringUtils.isEmpty(status)) {
            return ""; //$NON-NLS-1$
        }
        FlexibleStateModel model = getFsmModelByObjectType(objectType, association);
        // Falls back to the raw status when no FSM resolves or the FSM has no state with that
        // name. A missing configuration for the object type still throws from
        // getFsmModelByObjectType.
        State state = (model == null) ? null : model.getStateByName(status);
        return (state == null) ? status : state.getLocalizedName();
    }

    /**
     * @param model the FSM
     * @param semanticProperty FSM semantic
     * @return collection of states that contain the given FSM semantic
     */
    public static List<State> getStatesWithSemanticPropertyAsDataBaseString(FlexibleStateModel model, String semanticProperty) {
        // Delegates to FSMStatusHelper and returns the state objects themselves, unconverted.
        return FSMStatusHelper.getStatesBySemanticProperty(model, semanticProperty);
    }

    public static String getStatesWithSemanticPropertyAsDataBaseString(short objectType, String fsmRelationship, String semanticProperty) {
        FlexibleStateModel fsm = getFsmModelByObjectType(objectType, fsmRelationship);
        List<State> states = FSMHelper.getStatesWithSemanticProperty(fsm, semanticProperty);
        // Each state name goes through DataBaseUtility.convertToDbStringConstant and the results
        // are joined with ", ". Two states give "X, Y", where X and Y are the converted names, and
        // no matching states give an empty string.
        return states.stream().map(state -> DataBaseUtility.convertToDbStringConstant(state.getName())).collect(Collectors.joining(", "));
    }

}
