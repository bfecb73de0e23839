/*
 * Loads the schema type system once, while the class is initialized, and exposes it through the
 * public static typeSystem field. loadTypeSystem reflectively calls the Class-argument constructor
 * of the XMLBeans SchemaTypeSystemImpl, passing this holder class and resolving through the
 * holder's class loader, and it wraps load or construction failures in a RuntimeException.
 */
package schemaorg_apache_xmlbeans.system.sA49308950B8C0A135AD14509B6977F83;

import org.apache.xmlbeans.SchemaTypeSystem;

/**
 * A holder for a type system.
 */
public class TypeSystemHolder
{

    private TypeSystemHolder() {
    }

    /**
     * Runs while holderClass and classClass are still null, so loadTypeSystem fills them through
     * classForName.
     */
    public static final SchemaTypeSystem typeSystem = loadTypeSystem();

    static private final SchemaTypeSystem loadTypeSystem()
    {
        try {
            return (SchemaTypeSystem)
                Class.forName("org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl",
                true,
                (holderClass == null ? (holderClass = classForName("schemaorg_apache_xmlbeans.system.sA49308950B8C0A135AD14509B6977F83.TypeSystemHolder")) : holderClass)
                .getClassLoader()).getConstructor(classClass == null ? (classClass = classForName("java.lang.Class")) : classClass).newInstance(holderClass == null ? (holderClass = classForName("schemaorg_apache_xmlbeans.system.sA49308950B8C0A135AD14509B6977F83.TypeSystemHolder")) : holderClass);
        }
        catch (ClassNotFoundException e)
        {
            // Reached only when the outer Class.forName cannot find the implementation class.
            throw new RuntimeException("Cannot load org.apache.xmlbeans.impl.SchemaTypeSystemImpl: make sure xbean.jar is on the classpath.", e);
        }
        catch (Exception e)
        {
            throw new RuntimeException("Could not instantiate SchemaTypeSystemImpl" + " (" + e.toString() + "): is the version of xbean.jar correct?", e);
        }
    }

    static Class holderClass;
    static Class classClass;

    static Class classForName(String typeName)
    {
        try
        {
            return Class.forName(typeName);
        }
        catch (ClassNotFoundException classNotFoundException)
        {
            // Rethrows as NoClassDefFoundError with the original cause; being an Error, it passes
            // through the catch blocks in loadTypeSystem.
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(classNotFoundException);
        }
    }
}
