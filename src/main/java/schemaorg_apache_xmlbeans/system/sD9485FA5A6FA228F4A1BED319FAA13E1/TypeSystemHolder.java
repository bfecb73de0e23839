/*
 * Holds the XMLBeans schema type system, built once when the class initialises and shared through
 * typeSystem. loadTypeSystem loads SchemaTypeSystemImpl reflectively and passes this holder class
 * to its constructor that takes a Class. The two static Class fields cache the loadClass lookups
 * used in that call.
 */
package schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1;

import org.apache.xmlbeans.SchemaTypeSystem;

public class TypeSystemHolder
{
   /**
    * An exception thrown here during class initialisation surfaces as ExceptionInInitializerError
    * on first use of the class.
    */
   public static final SchemaTypeSystem typeSystem =
      loadTypeSystem();

   static Class typeSystemHolderClass;
   static Class classClass;
         
   private TypeSystemHolder ()
   {
   }

   private static final SchemaTypeSystem loadTypeSystem ()
   {
      try
      {
         // Loads and initialises the implementation through the class loader that loaded this
         // holder.
         return (SchemaTypeSystem) Class
            .forName( "org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl",
               true,
               (typeSystemHolderClass == null ? typeSystemHolderClass = loadClass( "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1.TypeSystemHolder" ) : typeSystemHolderClass).getClassLoader() )
            .getConstructor( new Class[]{ classClass == null ? classClass = loadClass( "java.lang.Class" ) : classClass } )
            .newInstance( new Object[]{ typeSystemHolderClass == null ? typeSystemHolderClass = loadClass( "schemaorg_apache_xmlbeans.system.sD9485FA5A6FA228F4A1BED319FAA13E1.TypeSystemHolder" ) : typeSystemHolderClass } );
      }
      catch (ClassNotFoundException e)
      {
         // Only a missing class lands here. Any other reflection failure, including one thrown by
         // the constructor, goes to the generic handler.
         throw new RuntimeException(
            "Cannot load org.apache.xmlbeans.impl.SchemaTypeSystemImpl: make sure xbean.jar is on the classpath.",
            e );
      }
      catch (Exception e)
      {
         throw new RuntimeException( "Could not instantiate SchemaTypeSystemImpl ("
            + e.toString() + "): is the version of xbean.jar correct?", e );
      }
   }

   static Class loadClass (String name)
   {
      try
      {
         return Class.forName( name );
      }
      catch (ClassNotFoundException e)
      {
         // An unchecked Error is thrown instead, with the original exception kept as its cause.
         throw (NoClassDefFoundError) new NoClassDefFoundError().initCause( e );
      }
   }
}
