package com.talvaria.mes.services.commons.ifc.changehistory;

import com.talvaria.mes.commons.base.ifc.introspector.IBeanIntrospector;
import com.talvaria.mes.commons.base.ifc.introspector.IMESPropertyDesciptor;
import com.talvaria.mes.commons.base.ifc.introspector.MESSimpleBeanIntrospectionSupport;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is the abstract base implementation of a {@link IPropertySupportForHistoryOwner}. This provides property
 * related introspection for any bean for which this implementation is instantiated. This implementation assumes
 * that property names and attribute names for persistent objects are always the same. If this does not suite, then
 * one has to override the relevant methods.
 * <p>
 * This class provides also a caching for the I18nName and the attribute names.
 */
public abstract class AbstractPropertySupportForHistoryOwner implements IPropertySupportForHistoryOwner {

    private static final Log LOGGER = LogFactory.getLog(AbstractPropertySupportForHistoryOwner.class);


    // Map for caching of the names.
    private final Map<String, String> attributeNameToI18nName = new ConcurrentHashMap<>();
    private final Map<String, String> propertyNameToAttributeName = new ConcurrentHashMap<>();



    private IBeanIntrospector beanIntroSpector;

    /**
     * CTOR.
     * @param theEntityClass the class to introspect.
     */
    public AbstractPropertySupportForHistoryOwner(Class theEntityClass) {
        // The introspector is resolved once per instance, and all descriptor lookups below use it.
        beanIntroSpector = MESSimpleBeanIntrospectionSupport.INSTANCE.getBeanIntrospector(theEntityClass);
    }

    /**
     * @param attributeName     the property or attribute name.
     * @return the corresponding {@link IMESPropertyDesciptor} for the given property.
     */
    protected IMESPropertyDesciptor getConfiguredPropertyDescriptor(String attributeName) {
        IMESPropertyDesciptor propertyDescriptor = beanIntroSpector.getPropertyDescriptor(attributeName);
        if (propertyDescriptor == null) {
            // Logged on every miss, because missing descriptors are never cached by the callers
            // below.
            LOGGER.info("No descriptor found for property '" + attributeName + "'.");
        }
        return propertyDescriptor;
    }

    /**
     * The default implementation returns true iff a descriptor is configured for the attribute and it is not hidden.
     */
    @Override
    public boolean shallEventsForAttributeBeTracked(String attributeName) {
        IMESPropertyDesciptor propertyDescriptor = getConfiguredPropertyDescriptor(attributeName);
        // Attributes without a descriptor, or with a hidden one, produce no history events.
        if ((propertyDescriptor == null) || (propertyDescriptor.isHidden())) {
            return false;
        }
        return true;
    }

    /**
     * The implementation looks first in the cache members. If nothing yet, then it uses the introspector for caching.
     */
    @Override
    public String getI18nAttributeLabel(String attributeName) {
        String i18nName = attributeNameToI18nName.get(attributeName);
        if (i18nName == null) {
            IMESPropertyDesciptor propertyDescriptor = getConfiguredPropertyDescriptor(attributeName);
            if (propertyDescriptor != null) {
                i18nName = propertyDescriptor.getDisplayName();
                // An empty display name falls back to the attribute name. For example, "status" is
                // cached as its own label.
                if (StringUtils.isEmpty(i18nName)) {
                    i18nName = attributeName;
                }
                // Only found descriptors are cached. An unknown attribute returns null and is
                // looked up again on each call.
                attributeNameToI18nName.put(attributeName, i18nName);
            }
        }
        return i18nName;
    }

    /**
     * The implementation looks first in the cache. If not found it calls
     * {@link #convertEventPropertyNameToRealAttributeName(String)} for the conversion and stores the result in the
     * cache for later lookups.
     *
     * @see IPropertySupportForHistoryOwner#mapEventPropertyNameToRealAttributeName(String)
     */
    @Override
    public String mapEventPropertyNameToRealAttributeName(String propertyName) {
        String attributeName = propertyNameToAttributeName.get(propertyName);
        if (attributeName == null) {
            // ConcurrentHashMap rejects null keys and values, so propertyName must not be null and
            // overrides of the conversion must not return null. Get-then-put is not atomic, so
            // concurrent callers may convert the same name twice.
            attributeName = convertEventPropertyNameToRealAttributeName(propertyName);
            propertyNameToAttributeName.put(propertyName, attributeName);
        }
        return attributeName;
    }

    /**
     * Default implementation simply returns the given property name.
     *
     * @param propertyName  the property name.
     * @return the converted attribute name.
     */
    protected String convertEventPropertyNameToRealAttributeName(String propertyName) {
        return propertyName;
    }

    @Override
    public Class getPropertyType(String attributeName) {
        IMESPropertyDesciptor propertyDescriptor = getConfiguredPropertyDescriptor(attributeName);
        if (propertyDescriptor == null) {
            // Unmapped attributes are treated as String, as the interface contract states.
            return String.class;
        }
        return propertyDescriptor.getPropertyType();
    }
}
