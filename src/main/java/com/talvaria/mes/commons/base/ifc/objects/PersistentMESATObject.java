/*
 * Stores a reference to an IMESATObject as its runtime class plus its long key, and rebuilds an
 * object from them on demand. setValue captures the class and key. getValue and fromString pass a
 * class, a single long parameter type and the key to ReflectionUtility.createObject. toString
 * writes the "class/key" text that fromString parses.
 */
package com.talvaria.mes.commons.base.ifc.objects;

import com.talvaria.activityset.PersistentValue;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Persistent value for storing references to {@link IMESATObject}s as class name and key.
 */
public class PersistentMESATObject extends PersistentValue {
    private static final long serialVersionUID = 8699281592715443954L;
    
    // Ein MESATObject ist eindeutig durch seine Klasse und den Key bestimmt.
    private static final transient String KEYED_DELIMITER = "/"; 
    /**
     * Because fromString calls matches(), the whole text must fit: a class name without slashes,
     * one slash, then unsigned decimal digits. For example, "com.x.Foo/42" yields group 1
     * "com.x.Foo" and group 2 "42".
     */
    private static final Pattern KEYED_PATTERN = Pattern.compile("^([^/]+)/(\\d+)"); 

    private Class<? extends IMESATObject> objectClass;
    private long objectKey;

    public PersistentMESATObject() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setValue(Object transientValue) {
        // Any non-null value that is not an IMESATObject fails this cast with a
        // ClassCastException; null clears the class and resets the key to 0.
        IMESATObject object = (IMESATObject) transientValue;
        if (object != null) {
            objectClass = (Class<? extends IMESATObject>)object.getClass();
            objectKey = object.getKey();
        } else {
            objectClass  = null;
            objectKey = 0L;
        }
    }

    @Override
    public Object getValue() throws Exception {
        // A null class means nothing was stored or null was set, so no object is built.
        if (objectClass == null) {
            return null;
        }
        return ReflectionUtility.createObject(objectClass, new Class<?>[] {long.class},
                new Object[] {Long.valueOf(objectKey)});
    }

    @Override
    public Object fromString(Class cls, String str) throws Exception {
        if (StringUtils.isBlank(str)) {
            return null;
        }
        Matcher matcher = KEYED_PATTERN.matcher(str);
        if (!matcher.matches()) {
            throw new IllegalArgumentException("Cannot parse " + str);
        }
        Class klass = Class.forName(matcher.group(1));
        long key = Long.parseLong(matcher.group(2));
        if (cls == null) {
            return ReflectionUtility.createObject(klass, new Class<?>[] {long.class}, new Object[] {Long.valueOf(key)});
        }
        // When a target type is given, the parsed class must be that type or a subtype; otherwise
        // the text is rejected before any object is created.
        if (!cls.isAssignableFrom(klass)) {
            throw new ClassCastException("Cannot cast from " + klass + " to " + cls);
        }
        return ReflectionUtility.createObject(klass, new Class<?>[] {long.class}, new Object[] {Long.valueOf(key)});
    }
    
    @Override
    public String toString() {
        // An unset reference writes an empty string, which fromString reads back as null because
        // it is blank.
        return objectClass != null ? objectClass.getName() + KEYED_DELIMITER + objectKey : "";
    }

    @Override
    public boolean supportsClass(Class cls) {
        return IMESATObject.class.isAssignableFrom(cls);
    }

}
