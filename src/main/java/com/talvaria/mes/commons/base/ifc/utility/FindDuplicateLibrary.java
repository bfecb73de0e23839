/*
 * Checks the libraries registered on the server for one library that is present in more than one
 * version, and builds a text report. findDuplicateLibraries() loads every library name through the
 * server's library holder manager. getVersion splits each name into a base name and a version,
 * which is null when there is none, and findDuplicateLibs groups the versions by base name in a
 * MultiMap. Each base name with more than one version goes to a version comparison, and the
 * bracketed versions it returns become one report line. main runs the same check from the command
 * line, and a few private helpers map class names and SQL result rows to JAR names.
 */
package com.talvaria.mes.commons.base.ifc.utility;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.LibraryHolderFilter;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utility class to check for duplicate libraries.
 *
 */
public class FindDuplicateLibrary
{
    private static final String SNAPSHOT_JAR = "-SNAPSHOT.jar";
    private static final String SNAPSHOT = "-SNAPSHOT";

    private static final String JAR = ".jar";
    /**
     * A regex for a literal dot, since String.split takes a regular expression and a bare "."
     * would match every character.
     */
    private static final String SPLIT_CHAR = "\\.";

    private static final Log LOGGER = LogFactory.getLog( FindDuplicateLibrary.class );

    /**
     * Shown in place of a null version in the reported versions, e.g. "[(no version)]".
     */
    private static final String NO_VERSION_INDICATOR = "(no version)";

    static final boolean SUPPORTS_PHASE_JAR_DETECTION = false;

    private static Set<String> jarNamesOfPhaseRelatedJars = null;

    /**
     * @return whether the JARs of phase related libraries are detected
     */
    static boolean doesSupportPhaseJarDetection()
    {
        return SUPPORTS_PHASE_JAR_DETECTION;
    }

    private static synchronized void initializeJarNamesOfPhaseRelatedJars()
    {
        if ( !doesSupportPhaseJarDetection() )
        {
            return;
        }
    }

    /**
     * Main method used by JVM if class is run from command line
     * - creates a server context
     * - prints out the result of the check for duplicate libraries
     *
     * @param args the arguments from command line
     *
     */
    public static void main( final String[] args )
    {
        // The arguments are handed to PCContext before getServerImpl is first called here.
        PCContext.setProgramArguments( args );
        System.out.println( "Check dublicate libries" );
        PCContext.getServerImpl().getMessagesManager().setTestLocale( Locale.US );
        System.out.println( findDuplicateLibraries() );
        System.out.println( "Check dublicate libries done" );
        // Exits with status 0 whatever the report says, even when the library lookup failed, since
        // findDuplicateLibraries returns a message rather than throwing.
        System.exit( 0 );
    }

    private static List<String> getAllLibraries() throws DatasweepException
    {
        // Each library holder the filter returns contributes only its name; a DatasweepException
        // from the lookup is passed to the caller.
        final LibraryHolderFilter filter = new LibraryHolderFilter( PCContext.getServerImpl() );
        final List<String> libraryNames = PCContext.getServerImpl().getLibraryHolderManager().getObjects( filter ).stream()
                .map( Keyed::getName )
                .collect( Collectors.toList() );
        return libraryNames;
    }

    private static MultiMap<String, String> findDuplicateLibs( final List<String> libraryNames )
    {
        // Keys are base names and values are the versions found for them.
        final MultiMap<String, String> result = new MultiMap<>();
        for ( final String libraryName : libraryNames )
        {
            final Pair<String, String> split = splitName( libraryName );
            // A name without a version is logged but still recorded with null as its version, so
            // an unversioned and a versioned copy of the same base name count as two values.
            if ( split.getSecond() == null )
            {
                LOGGER.info( "JAR '" + libraryName + "' does not include version information" );
            }
            result.add( split.getFirst(), split.getSecond() );
        }
        return result;
    }

    /**
     * Finds out if there are duplicate libraries.
     *
     * @return a description of the found duplicate libraries
     */
    public static String findDuplicateLibraries()
    {
        try
        {
            initializeJarNamesOfPhaseRelatedJars();
            return findDuplicateLibraries( getAllLibraries() );
        }
        catch ( final DatasweepException e )
        {
            // A lookup failure becomes part of the returned text, so callers such as main always
            // get a string and never this exception.
            return "Could not check libraries for duplicate versions because of " + e.getMessage();
        }
    }

    /**
     * Finds out if there are duplicate libraries.
     *
     * @param libraryNames the names of the libraries to check
     * @return a description of the found duplicate libraries
     */
    static String findDuplicateLibraries( final List<String> libraryNames )
    {
        final StringBuilder result = new StringBuilder();

        final MultiMap<String, String> tmp = findDuplicateLibs( libraryNames );

        for ( final String key : tmp.keySet() )
        {
            // Base names with a single version are never reported.
            if ( ( tmp.getValueCount( key ) > 1 ) )
            {

                final Set<String> topLevelVersions;
                // isPSPhaseRelatedLib returns true for every key, so the major.minor comparison
                // decides; the other branch reports any pair of versions.
                if ( isPSPhaseRelatedLib( key ) )
                {
                    topLevelVersions = checkPSMRVersions( tmp.getValuesAsList( key ) );
                }
                else
                {
                    topLevelVersions = checkNonPSMRVersions( tmp.getValuesAsList( key ) );
                }
                // An empty set means no pair clashed; e.g. versions 4.9 and 4.10 differ in the
                // second part and produce no line.
                if ( !topLevelVersions.isEmpty() )
                {
                    // The header is written only before the first reported library.
                    if ( result.length() == 0 )
                    {
                        result.append( "Potential duplicate library issues found for:" );
                        result.append( StringConstants.LINE_BREAK );
                    }

                    result.append( key );
                    result.append( " with versions " );
                    for ( final String version : topLevelVersions )
                    {
                        result.append( version ).append( ", " );
                    }
                    // Removes the comma of the last ", ": "[4.9.0], [4.9.1], " becomes "[4.9.0],
                    // [4.9.1] ", leaving a space before the line break.
                    result.deleteCharAt( result.length() - 2 );
                    result.append( StringConstants.LINE_BREAK );
                }
            }
        }

        // Nothing appended means no base name had clashing versions.
        if ( result.length() == 0 )
        {
            return "No issues with duplicate libraries found.";
        }

        return result.toString();
    }

    private static boolean isPSPhaseRelatedLib( final String key )
    {
        return true;
    }

    /**
     * Compares every pair of versions once, with j starting after i, and collects both members of
     * each clashing pair in brackets; the Set keeps each bracketed version only once. A pair
     * clashes when either version is null, or when both have at least two dot-separated parts and
     * their first two parts are equal as integers.
     */
    private static Set<String> checkPSMRVersions( final List<String> versions )
    {

        final Set<String> duplicateLibs = new ArraySet<>();
        for ( int i = 0; i < versions.size(); i++ )
        {
            final String tmp1 = versions.get( i );
            for ( int j = ( i + 1 ); j < versions.size(); j++ )
            {
                final String tmp2 = versions.get( j );
                if ( ( tmp1 == null ) || ( tmp2 == null ) )
                {
                    // A missing version always clashes with any other version, numbered or not.
                    duplicateLibs.add( "[" + ( tmp1 == null ? NO_VERSION_INDICATOR : tmp1 ) + "]" );
                    duplicateLibs.add( "[" + ( tmp2 == null ? NO_VERSION_INDICATOR : tmp2 ) + "]" );
                    continue;
                }

                final String[] tmp1Parts = StringUtils.removeEnd( tmp1, SNAPSHOT ).split( SPLIT_CHAR );
                final String[] tmp2Parts = StringUtils.removeEnd( tmp2, SNAPSHOT ).split( SPLIT_CHAR );

                // A version with no dot, e.g. "8", can never clash with another version here; only
                // the first two parts are parsed, and a "-SNAPSHOT" suffix is removed before the
                // split.
                boolean isPSMR = tmp1Parts.length > 1 && tmp2Parts.length > 1;

                if ( isPSMR )
                {
                    if ( ( Integer.parseInt( tmp1Parts[ 0 ] ) == Integer.parseInt( tmp2Parts[ 0 ] ) )
                            && ( Integer.parseInt( tmp1Parts[ 1 ] ) == Integer.parseInt( tmp2Parts[ 1 ] ) ) )
                    {
                        duplicateLibs.add( "[" + tmp1 + "]" );
                        duplicateLibs.add( "[" + tmp2 + "]" );
                    }
                }
            }
        }

        return duplicateLibs;
    }

    /**
     * Reports every version in the list: with two or more entries, each one is in at least one
     * pair, so the result holds all of them.
     */
    private static Set<String> checkNonPSMRVersions( final List<String> versions )
    {
        final Set<String> duplicateLibs = new ArraySet<>();
        for ( int i = 0; i < versions.size(); i++ )
        {
            String tmp1 = versions.get( i );
            // Null is replaced before the pairing so it appears in the report as "[(no version)]".
            tmp1 = ( tmp1 == null ? NO_VERSION_INDICATOR : tmp1 );

            for ( int j = ( i + 1 ); j < versions.size(); j++ )
            {
                String tmp2 = versions.get( j );
                tmp2 = ( tmp2 == null ? NO_VERSION_INDICATOR : tmp2 );

                // if there are mutliple versions of a non MR lib, we just report the conflict
                duplicateLibs.add( "[" + tmp1 + "]" );
                duplicateLibs.add( "[" + tmp2 + "]" );

            }
        }
        return duplicateLibs;
    }

    /**
     * Returns true for an empty string too, since the loop then never runs; any letter, dash or
     * underscore makes it false.
     */
    private static boolean containsOnlyDigitsAndDots( final String str )
    {
        for ( final char aChar : str.toCharArray() )
        {
            if ( !Character.isDigit( aChar ) && aChar != '.' )
            {
                return false;
            }
        }
        return true;
    }

    private static Pair<String, String> splitName( final String input )
    {
        return getVersion( input );
    }

    /**
     * Returns name and version of a library. Version is null, if there is none
     *
     * @param input name of library
     * @return pair with library name as first and version as second element
     */
    public static Pair<String, String> getVersion( final String input )
    {
        // sample libraries (jar files, in this case)
        // 1. Normal library (jar file, in this case) name w/o version
        // Sample.Writer
        // 2. Normal library (jar file, in this case) name w/ version
        // Sample.Common_8_1_0_8.jar
        // Sample.Common_8_1_0_8
        // 3. Problematic Hand-Made libraries (jar file, in this case) names
        // Sample.Lib-4.9.0.17-SNAPSHOT.jar.jar

        String tmpName;
        String version;

        // A doubled ".jar" is only logged; the snapshot branch below accepts it, and the plain
        // .jar branch cuts at the first ".jar".
        if ( input.endsWith( JAR + JAR ) )
        {
            LOGGER.info( "JAR " + input + " has double .jar file extension (.jar.jar)!" );
        }

        if ( input.endsWith( SNAPSHOT_JAR ) || input.endsWith( SNAPSHOT_JAR + JAR ) )
        {
            tmpName = input.substring( 0, input.indexOf( SNAPSHOT_JAR ) );
            // Of the last '-' and the last '_', the later one is used, so only the text after the
            // final separator is taken as the version; -1 from both means no separator.
            final int firstSeparator = Math.max( tmpName.lastIndexOf( '-' ), tmpName.lastIndexOf( '_' ) );
            // A separator at index 0, or none at all, leaves the whole text as the name with a
            // null version.
            if ( firstSeparator > 0 )
            {
                final String theVersion = tmpName.substring( firstSeparator + 1 );

                // When the tail has other characters, e.g. "Lib-core", the name keeps the
                // separator and tail and the version is null.
                if ( !containsOnlyDigitsAndDots( theVersion ) )
                {
                    version = null;
                }
                else
                {
                    tmpName = tmpName.substring( 0, firstSeparator );
                    version = theVersion + SNAPSHOT;
                }
            }
            else
            {
                version = null;
            }
        }
        else if ( input.endsWith( JAR ) )
        {
            // Example: "Sample.Lib-2.3.jar" gives name "Sample.Lib" and version "2.3".
            tmpName = input.substring( 0, input.indexOf( JAR ) );
            final int firstSeparator = Math.max( tmpName.lastIndexOf( '-' ), tmpName.lastIndexOf( '_' ) );

            if ( firstSeparator > 0 )
            {
                // verify format of version
                final String theVersion = tmpName.substring( firstSeparator + 1 );
                if ( !containsOnlyDigitsAndDots( theVersion ) )
                {
                    version = null;
                }
                else
                {
                    tmpName = tmpName.substring( 0, firstSeparator );
                    version = theVersion;
                }
            }
            else
            {
                version = null;
            }
        }
        else
        {
            // Names without .jar, like "Sample.Writer", are still parsed; with no '-' or '_' the
            // whole name is returned with a null version.
            LOGGER.warn( "JAR " + input + " does not have .jar file extension!" );

            tmpName = input;
            if ( tmpName.endsWith( SNAPSHOT ) )
            {
                // input and tmpName are still the same string here, so the index taken from input
                // is valid for tmpName.
                tmpName = tmpName.substring( 0, input.indexOf( SNAPSHOT ) );
            }

            final int firstSeparator = Math.max( tmpName.lastIndexOf( '-' ), tmpName.lastIndexOf( '_' ) );
            if ( firstSeparator > 0 )
            {
                // verify format of version
                final String theVersion = tmpName.substring( firstSeparator + 1 );
                if ( !containsOnlyDigitsAndDots( theVersion ) )
                {
                    version = null;
                }
                else
                {
                    tmpName = tmpName.substring( 0, firstSeparator );
                    // The "-SNAPSHOT" removed above is added back, e.g. "Lib-1.2-SNAPSHOT" gives
                    // name "Lib" and version "1.2-SNAPSHOT".
                    version = input.endsWith( SNAPSHOT ) ? theVersion + SNAPSHOT : theVersion;
                }

            }
            else
            {
                version = null;
            }
        }

        return new Pair<>( tmpName, version );
    }

    private static String baseNameOfInstanceJar( final String pInstanceJarName )
    {
        // Only the base name is kept; the version part of the split is dropped.
        return splitName( pInstanceJarName ).getFirst();
    }

    private static String jarNameOfInstanceClass( final String pInstanceClass )
    {
        // Null or empty class names return null without a lookup.
        if ( StringUtils.isEmpty( pInstanceClass ) )
        {
            return null;
        }

        try
        {
            // A null result and a MESRuntimeException are both logged and end as null, so callers
            // see null for every failure.
            final String tmp = LibraryHelper.getJarName( pInstanceClass );
            if ( tmp == null )
            {
                LOGGER.warn( "Could not determine the JAR name for class '" + pInstanceClass + "'" );
            }
            return tmp;
        }
        catch ( final MESRuntimeException e )
        {
            LOGGER.error( "Could not determine the JAR name for for class '" + pInstanceClass + "'", e );
            return null;
        }
    }

    private static String instanceSqlResultJarName( final String[] pRow )
    {
        // The JAR name is read from the second column; a row with fewer than two entries throws
        // ArrayIndexOutOfBoundsException.
        return pRow[ 1 ];
    }

    private static String baseNameOfPhaseJar( final String pPhaseJarName )
    {
        return splitName( pPhaseJarName ).getFirst();
    }

    private static String jarNameOfPhaseExecutorClass( final String pPhaseExecutor )
    {
        if ( StringUtils.isEmpty( pPhaseExecutor ) )
        {
            return null;
        }

        try
        {
            // Same lookup and failure handling as jarNameOfInstanceClass, for a phase executor
            // class.
            final String tmp = LibraryHelper.getJarName( pPhaseExecutor );
            if ( tmp == null )
            {
                LOGGER.warn( "Could not determine the JAR name for class '" + pPhaseExecutor + "'" );
            }
            return tmp;
        }
        catch ( final MESRuntimeException e )
        {
            LOGGER.error( "Could not determine the JAR name for for class '" + pPhaseExecutor + "'", e );
            return null;
        }
    }

    private static String phaseSqlResultJarName( final String[] pResultRow )
    {
        // As in instanceSqlResultJarName, the JAR name comes from index 1 of the row.
        return pResultRow[ 1 ];
    }

}
