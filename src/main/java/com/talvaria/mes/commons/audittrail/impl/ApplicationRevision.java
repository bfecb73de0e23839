/*
 * Turns the Application held in coreObject into lists for an audit trail view: configuration
 * property names, item names, the base application's name and property revision models.
 * configurationPropertyNameList and the model builders walk the same two-level tree, the
 * application's items and each item's child items. Both apply the same rule that drops
 * CLASS-sourced properties on instance-level items. Entries with object type 93 are kept out of
 * the item-name lists and are read by getBaseApplication, which resolves the base application
 * through the audit trail service. The getters that read coreObject cast it to Application, so it
 * must hold one before they are called.
 */
package com.talvaria.mes.commons.audittrail.impl;

import com.datasweep.compatibility.client.Application;
import com.datasweep.compatibility.client.ApplicationItem;
import com.datasweep.compatibility.client.ConfigurationProperty;
import com.talvaria.mes.commons.audittrail.ifc.ApplicationUtility;
import com.talvaria.mes.commons.audittrail.ifc.IApplicationRevisionInfo;
import com.talvaria.mes.commons.audittrail.ifc.IAuditTrailService;
import com.talvaria.mes.commons.audittrail.ifc.helper.CategoricalObjectRevision;
import com.talvaria.mes.commons.audittrail.ifc.model.ConfigurationPropertyRevisionModel;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;

/**
 * Revision of an Application. Names built here are "/" paths: the localized object type, then an
 * optional item name, then the property name. The number of separators therefore gives the nesting
 * depth.
 */
public class ApplicationRevision extends CategoricalObjectRevision
        implements IApplicationRevision {

    /**
     * This is also the character the depth comparator counts, so a "/" inside an item or property
     * name adds a level as well; createConfigurationPropertyRevisionModel writes the same
     * character as a literal.
     */
    private static final String PATH_SEPARATOR = "/";

    /**
     * The empty list is returned only when the application's own property array is null. If that
     * array is merely empty, item properties are still collected.
     */
    @Override
    public List<String> getconfigurationPropertiesNames() {
        if (((Application) coreObject).getConfigurationProperties() != null) {
            return configurationPropertyNameList((Application) coreObject);
        }
        return Collections.emptyList();
    }

    /**
     * Output order is application properties first, then properties of first-level items as
     * "Type/Prop", then properties of second-level items as "Type/Item/Prop". Type is always the
     * first-level item's localized type.
     */
    private List<String> configurationPropertyNameList(Application app) {
        // The caller has already checked that this array is not null, which Arrays.asList
        // requires.
        List<ConfigurationProperty> props = Arrays.asList(app.getConfigurationProperties());
        List<String> lst = new ArrayList<String>();
        for (ConfigurationProperty confProp : props) {
            lst.add(confProp.getName());
        }
        List<ApplicationItem> list = app.getApplicationItems();
        // This first pass has no object-type filter, so the entry with object type 93 contributes
        // its properties here too; only the second pass skips it.
        for (ApplicationItem applicationItem : list) {
            // A null property array is skipped, so that item contributes nothing.
            List<ConfigurationProperty> properties = applicationItem.getConfigurationProperties() != null ? Arrays.asList(applicationItem.getConfigurationProperties())
                    : null;
            if (properties != null) {
                for (ConfigurationProperty em : properties) {
                    lst.add(ApplicationUtility.getLocalizedValueForObjectType(applicationItem.getObjectType())
                    		+ PATH_SEPARATOR + em.getName());
                }
            }
        }
        // The CLASS-source rule is applied only in this second pass, so first-level items keep all
        // their properties in the first pass.
        for (ApplicationItem applicationItem : list) {
            // object type 93 marks the base application entry
            if (applicationItem.getObjectType() != 93) {
                Vector<ApplicationItem> items = applicationItem.getApplicationItems();
                for (ApplicationItem item : items) {
                    List<ConfigurationProperty> properties = item.getConfigurationProperties() != null ? Arrays.asList(item.getConfigurationProperties()) : null;
                    if (properties != null) {
                        for (ConfigurationProperty em : properties) {
                            // On instance-level items, properties whose value source is "CLASS"
                            // are left out.
                            if (item.isInstanceLevel() && ("CLASS").equals(em.getValueSource())) {
                                continue;
                            }
                            lst.add(ApplicationUtility.getLocalizedValueForObjectType(applicationItem.getObjectType())
                            		+ PATH_SEPARATOR + item.getName()
                                    + PATH_SEPARATOR  + em.getName());
                        }
                    }
                }
            }
        }
        return lst;
    }

    /**
     * Applications carry no users, user groups or stations, so the next three getters always
     * return empty lists.
     */
    @Override
    public List<String> getUserNames() {
        return Collections.emptyList();
    }

    @Override
    public List<String> getUserGroupNames() {
        return Collections.emptyList();
    }

    @Override
    public List<String> getStationNames() {
        return Collections.emptyList();
    }

    @Override
    public List<String> getApplicationItemNames() {
        // Produces one localized type per non-93 first-level item, in tree order. Nothing removes
        // duplicates, so two items of the same type give two equal entries.
        Application app = (Application) this.coreObject;
        Vector<ApplicationItem> applicationItems = app.getApplicationItems();
        List<String> lst = new ArrayList<String>();
        for (ApplicationItem applicationItem : applicationItems) {
            if (applicationItem.getObjectType() != 93) {
                lst.add(ApplicationUtility.getLocalizedValueForObjectType(applicationItem.getObjectType()));
            }
        }
        return lst;
    }

    @Override
    public List<String> getApplicationItemObjectNames() {
        Application app = (Application) this.coreObject;
        Vector<ApplicationItem> applicationItems = app.getApplicationItems();
        List<String> lst = new ArrayList<String>();
        for (ApplicationItem applicationItem : applicationItems) {
            if (applicationItem.getObjectType() != 93) {
                // Unlike configurationPropertyNameList, the prefix here is the child's own
                // localized type rather than its parent's, giving "ChildType/ChildName".
                for (ApplicationItem item : (Vector<ApplicationItem>) applicationItem.getApplicationItems()) {
                    lst.add(ApplicationUtility.getLocalizedValueForObjectType(item.getObjectType())
                    		+ PATH_SEPARATOR + item.getName());
                }
            }
        }
        return lst;
    }

    @Override
    public String getBaseApplication() {
        // The result stays "" when the application is null, when it has no entry of type 93, or
        // when that entry has no children.
        String baseApplication = "";
        Application app = (Application) this.coreObject;
        if (app != null) {
            Vector<ApplicationItem> applicationItems = app.getApplicationItems();
            // If several type-93 entries have children, each one overwrites the result, so the
            // last one in iteration order wins.
            for (ApplicationItem applicationItem : applicationItems) {
                if (applicationItem.getObjectType() == 93) {
                    List<ApplicationItem> appItems = applicationItem.getApplicationItems();
                    if (!appItems.isEmpty()) {
                        long baseAppKey = -1L;
                        // Only the first child's object key is used to identify the base
                        // application.
                        baseAppKey = appItems.get(0).getObjectKey();
                        // The base application's audit trail is looked up by that key and asked
                        // for its revision at this revision's last-modified time. The name is read
                        // from that revision's core object rather than from the child item.
                        IApplicationRevisionInfo relatedApplRevInfo = (IApplicationRevisionInfo) ServiceFactory.getService(IAuditTrailService.class).getAuditTrailForApplication(baseAppKey).getRevision(getLastModifiedTime());
                        Application relatedApplication = (Application) relatedApplRevInfo.getCoreObject();
                        baseApplication = relatedApplication.getName();
                    }
                }
            }
        }
        return baseApplication;
    }

    @Override
    public List<ConfigurationPropertyRevisionModel> getConfigurationProperties() {
        Application app = (Application) coreObject;
        // A null property array is treated as empty so the builder can still size and iterate the
        // list.
        List<ConfigurationProperty> appProps = app.getConfigurationProperties() != null ? Arrays.asList(app.getConfigurationProperties()) : Collections.emptyList();
        // Application properties are sorted among themselves, and then item properties are
        // appended in their own sort order. As a result, every application property comes before
        // every item property.
        List<ConfigurationPropertyRevisionModel> lst = buildConfigurationPropertiesRevisionListforApplication(appProps);
        List<ConfigurationPropertyRevisionModel> wrapperList = buildConfigurationPropertiesRevisionListforApplicationItems(app);
        lst.addAll(wrapperList);
        return lst;
    }

    private List<ConfigurationPropertyRevisionModel> buildConfigurationPropertiesRevisionListforApplication(List<ConfigurationProperty> appProps) {
        // The list is sized up front because exactly one model is added per property.
        List<ConfigurationPropertyRevisionModel> l = new ArrayList<ConfigurationPropertyRevisionModel>(appProps.size());
        for (ConfigurationProperty prop : appProps) {
            ConfigurationPropertyRevisionModel confpropRevModel = new ConfigurationPropertyRevisionModel();
            confpropRevModel.setConfigpropertyName(prop.getName());
            // This field holds the property's own localized object type, not an item type; the
            // item comparator sorts on it first.
            confpropRevModel.setConfigpropObjectType(ApplicationUtility.getLocalizedValueForObjectType(prop.getObjectType()));
            confpropRevModel.setConfigpropDataType(ApplicationUtility.getLocalizedValueForDataType(prop.getType()));
            // A null value is shown as "".
            confpropRevModel.setConfigpropValue(prop.getValue() != null ? prop.getValue().toString() : "");
            l.add(confpropRevModel);
        }
        // Comparison is case-insensitive, so "abc" and "ABC" compare as equal.
        Collections.sort(l, new Comparator<ConfigurationPropertyRevisionModel>() {
            @Override
            public int compare(ConfigurationPropertyRevisionModel o1, ConfigurationPropertyRevisionModel o2) {
                return String.CASE_INSENSITIVE_ORDER.compare(o1.getConfigpropertyName(), o2.getConfigpropertyName());
            }
        });
        return l;
    }

    /**
     * Each first-level item contributes its own properties (no parent), then each child's
     * properties with the first-level item as parent.
     */
    private List<ConfigurationPropertyRevisionModel> buildConfigurationPropertiesRevisionListforApplicationItems(Application app) {
        List<ConfigurationPropertyRevisionModel> confPropertiesTmp = new ArrayList<ConfigurationPropertyRevisionModel>();
        List<ApplicationItem> appItems = app.getApplicationItems();
        for (ApplicationItem applicationItem : appItems) {
            // Passing null as the parent means the name prefix can only come from the item itself,
            // which createConfigurationPropertyRevisionModelList takes when the item is
            // class-level.
            confPropertiesTmp.addAll(createConfigurationPropertyRevisionModelList(applicationItem, null));
            // Unlike the name lists, this walk has no type-93 filter, so that entry and its
            // children also contribute properties.
            List<ApplicationItem> classLevelItemList = applicationItem.getApplicationItems();
            for (ApplicationItem classLevelItem : classLevelItemList) {
                confPropertiesTmp.addAll(createConfigurationPropertyRevisionModelList(classLevelItem, applicationItem));
            }
        }
        // Sort key is object type, then path depth, then name case-insensitively. For example,
        // "T/P" (one separator) sorts before "T/I/P" (two) when both have the same object type.
        Collections.sort(confPropertiesTmp, new Comparator<ConfigurationPropertyRevisionModel>() {
            @Override
            public int compare(ConfigurationPropertyRevisionModel o1, ConfigurationPropertyRevisionModel o2) {
                // The first key is the property's own object type rather than the item prefix.
                // Properties of the same type from different items are therefore interleaved and
                // then ordered by depth and name.
                int rc = ObjectUtilsEx.compare(o1.getConfigpropObjectType(), o2.getConfigpropObjectType());
                if (rc == 0) {
                    rc = ObjectUtilsEx.compare(getLevel(o1.getConfigpropertyName()), getLevel(o2.getConfigpropertyName()));
                    if (rc == 0) {
                        rc = String.CASE_INSENSITIVE_ORDER.compare(o1.getConfigpropertyName(), o2.getConfigpropertyName());
                    }
                }
                return rc;
            }

            private int getLevel(String s) {
                // For example, "A/B/C" counts two separators and "A/P" counts one, so "A/P" sorts
                // first when the object types are equal.
                return StringUtils.countMatches(s, PATH_SEPARATOR);
            }
        });
        return confPropertiesTmp;
    }

    private List<ConfigurationPropertyRevisionModel> createConfigurationPropertyRevisionModelList(ApplicationItem applicationItem, ApplicationItem parentItem) {
        List<ConfigurationPropertyRevisionModel> confPropertiesTmp = new ArrayList<ConfigurationPropertyRevisionModel>();
        ConfigurationProperty[] confProps = applicationItem.getConfigurationProperties();
        List<ConfigurationProperty> appItemProps = confProps != null ? Arrays.asList(confProps) : null;
        // A null or empty property array yields an empty list, so the item adds nothing.
        if (appItemProps != null && !appItemProps.isEmpty()) {
            for (ConfigurationProperty configurationProperty : appItemProps) {
                // Same rule as in configurationPropertyNameList: CLASS-sourced properties on
                // instance-level items are skipped.
                if (applicationItem.isInstanceLevel() && ("CLASS").equals(configurationProperty.getValueSource())) {
                    continue;
                }
                // The type prefix comes from the item itself when it is class-level, otherwise
                // from parentItem. Only instance-level items add their own name as a middle
                // segment.
                confPropertiesTmp.add(createConfigurationPropertyRevisionModel(configurationProperty,
                        applicationItem.isClassLevel() ? applicationItem : parentItem,
                        applicationItem.isInstanceLevel() ? applicationItem : null));
            }
        }
        return confPropertiesTmp;
    }

    /**
     * classLevelItem supplies only the type prefix of the name, and instanceLevelItem supplies
     * only the optional middle segment; the remaining fields come from the property itself.
     */
    private ConfigurationPropertyRevisionModel createConfigurationPropertyRevisionModel(ConfigurationProperty itemConfigProp, ApplicationItem classLevelItem, ApplicationItem instanceLevelItem) {
        ConfigurationPropertyRevisionModel applicationItemConfigurationProperty = new ConfigurationPropertyRevisionModel();
        // For example, prefix type "T", instance "I" and property "P" give "T/I/P". Without an
        // instance item the result is "T/P".
        String newline = instanceLevelItem != null ? instanceLevelItem.getName() + "/" : "";
        applicationItemConfigurationProperty.setConfigpropertyName(ApplicationUtility.getLocalizedValueForObjectType(classLevelItem.getObjectType())
                + PATH_SEPARATOR + newline
                + itemConfigProp.getName());
        // The object type recorded here is the property's, even though the name prefix uses the
        // item's type.
        applicationItemConfigurationProperty.setConfigpropObjectType(ApplicationUtility.getLocalizedValueForObjectType(itemConfigProp.getObjectType()));
        applicationItemConfigurationProperty.setConfigpropDataType(ApplicationUtility.getLocalizedValueForDataType(itemConfigProp.getType()));
        // A null value is shown as "", the same way as for application properties.
        applicationItemConfigurationProperty.setConfigpropValue(itemConfigProp.getValue() != null ? itemConfigProp.getValue().toString() : "");
        return applicationItemConfigurationProperty;
    }
}
