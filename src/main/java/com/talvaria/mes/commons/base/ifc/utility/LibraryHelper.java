package com.talvaria.mes.commons.base.ifc.utility;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.Charset;

/**
 * LibraryHelper is a utility-class that contains convenience methods
 * for handling library (.jar) files.
 *
 */
public class LibraryHelper {
    /**
     * private constructor => Utility class cannot be instanciated
     */
    private LibraryHelper() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * Try to determine the name of the .jar file that contains
     * the java-class with the specified full class-name
     * @param className full class-name e.g. 'com.talvaria.mes.commons.base.ifc.utility.LibraryHelper'
     * @return name of the jar-Library (e.g. 'MESClient.jar') or 'null' if the name cannot be found
     */
    public static String getJarName(String className) {
        String      result          = null;
        Class<?>    clazz           = ReflectionUtility.getClass(className);
        String      clsName         = clazz.getName();
        final int   packageSplitter = clsName.lastIndexOf('.');
        // Keeps only the simple name, e.g. "a.b.LibraryHelper" becomes "LibraryHelper".
        // getResource resolves a relative name in the class's own package.
        final String classNameShort = packageSplitter == -1? clsName: clsName.substring(packageSplitter + 1);
        final String fullClassNamePostfix = classNameShort + ".class";

        // get location and name of current .class-file (maybe inside a .jar)
        final URL     url            = clazz.getResource(fullClassNamePostfix);
        final String Location        = url.toString();

        // Plain class files and any URL scheme other than these two leave the result null.
        if      ( Location.startsWith("file:"))
        {
            // plain class file, not inside a jar
        }
        else if ( Location.startsWith("jar:file:" ))
        {
            // In a jar URL, '!' separates the jar path from the entry, e.g.
            // "jar:file:/x/MESClient.jar!/a/B.class" yields "MESClient.jar".
            final int endJar = Location.indexOf('!');

            if (endJar != -1)
            {
                try
                {
                    final String dirtyPath = Location.substring("jar:file:".length(), endJar);
                    // The getResource uses URL encoding for the path name of the jar file.
                    final String path        = URLDecoder.decode(dirtyPath, Charset.defaultCharset().name());
                    final File   f           = new File(path);
                    final String fileName    = f.getName();
                    result = fileName;
                }
                catch (UnsupportedEncodingException e)
                {
                }
            }
        }

        return result;
    }
}
