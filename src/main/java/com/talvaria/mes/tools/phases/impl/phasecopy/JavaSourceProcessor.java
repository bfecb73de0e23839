package com.talvaria.mes.tools.phases.impl.phasecopy;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.tools.phases.ifc.generated.PhaseOutputDescription;
import com.talvaria.mes.tools.phases.ifc.generated.RtPhaseDataAttributes;
import com.talvaria.mes.tools.phases.impl.fmpphelpers.FMPPConfiguration;
import com.talvaria.mes.tools.phases.impl.shared.CastorXMLHelper;
import com.talvaria.mes.tools.phases.impl.util.FileUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The Class JavaSourceProcessor. Uses regex-es for replacing of standalone Java
 * source files and directories in a given directory.
 * <ul>
 * <li>Reads the configuration and the phase data and output description files.</li>
 * <li>Recursively processes the source directory of the phase.</li>
 * </ul>
 */
public class JavaSourceProcessor {

  /** The log. */
  private static final Log LOGGER = LogFactory.getLog( JavaSourceProcessor.class );

  /**
   * Removed with String.replace, so every occurrence of ".java" in a name is dropped, not only the
   * trailing one.
   */
  private static final String JAVA_EXTENSION = ".java";

  private static final String PHASE_OUTPUT_PREFIX = "PhOut";

  private static final String PHASE_DATA_PREFIX = "PhDat";

  /** The configuration. */
  protected PhaseCopyConfiguration config;

  /** List with the original and the new Java Class/package names */
  private List< JavaSourceReplacementEntry > javaReplacementList;

  private static final String PHASE_DATA_XSD_FILE_NAME = "RtPhaseDataAttributes.xsd";

  private static final String PHASE_OUTPUT_XSD_FILE_NAME = "PhaseOutputDescription.xsd";

  private static final int VERSION_LENGTH = 4;

  /**
   * String.matches must match the whole name, so only names ending in four digits pass. For
   * example, PhaseLib0100 matches, and its last four characters, 0100, are then treated as the
   * version.
   */
  private static final String VERSION_REGEX = ".*[0-9]{" + VERSION_LENGTH + "}";

  /** List of generated files */
  private static List< String > generatedFileNames;

  /**
   * May be null. In that case isFileDataDictionaryClass reports no class as a data dictionary
   * class.
   */
  private List< String > dataDictClasses;

  /**
   * Instantiates a new Java source file processor.
   */
  public JavaSourceProcessor() {
    initGeneratedFileNames();
  }

  /**
   * Built once per JVM and shared by all instances. The method is synchronized so that
   * constructors running at the same time cannot fill the list twice. It holds the template names
   * of the library, data and output configurations, which isSourceFileGenerated compares against.
   */
  private static synchronized void initGeneratedFileNames() {
    if ( null == generatedFileNames ) {

      generatedFileNames = new ArrayList<>();
      generatedFileNames.addAll( FMPPConfiguration.PHASE_LIB_CONF.getTemplaceNames() );
      generatedFileNames.addAll( FMPPConfiguration.PHASE_DATA_CONF.getTemplaceNames() );
      generatedFileNames.addAll( FMPPConfiguration.PHASE_OUTPUT_CONF.getTemplaceNames() );
    }
  }

  /**
   * Processes the java source directory of the phase. If no replacement list is
   * given, it is generated from the configuration.
   *
   */
  @SuppressWarnings( "unchecked" )
  public void
         process( PhaseCopyConfiguration argConfig, List< JavaSourceReplacementEntry > argJavaReplacementList )
                throws PhaseCopyException {

    this.config = argConfig;
    // Unchecked cast: the item must hold a List of fully qualified class names in the form
    // package.ClassName.
    dataDictClasses = (List< String >) config.getConfigItem( PhaseCopyConfigItems.DATA_DICTIONARY_CLASSES_LIST );

    LOGGER
          .info( "Processing " + this.config.getConfigItemAsString( PhaseCopyConfigItems.JAVA_DIR_SOURCE ) );

    // A supplied list is used without copying. initMap below strips its ".java" extensions and
    // appends entries to it, so the caller's list is changed.
    if ( argJavaReplacementList == null ) {
      this.javaReplacementList = generateReplacementList( argConfig );
    }
    else {
      this.javaReplacementList = argJavaReplacementList;
    }

    // generate the javaReplacementList - list of all names which should be
    // replaced
    initMap();

    // Must run after initMap, because new file names and file contents both come from the
    // replacement map that initMap stores in the configuration.
    processJavaSourceFile( new File( this.config.getConfigItemAsString( PhaseCopyConfigItems.JAVA_DIR_SOURCE ) ) );

  }

  /**
   * Preprocessing of the java source directory and subdirecotries for getting
   * the package and file names, which should be replaced.
   */
  public List< JavaSourceReplacementEntry >
         generateReplacementList( PhaseCopyConfiguration argConfig ) throws PhaseCopyException {

    // Sets config as a side effect, so this method can also be called on its own before process.
    this.config = argConfig;

    final List< JavaSourceReplacementEntry > returnList = new ArrayList<>();

    final File sourceFile = new File( this.config.getConfigItemAsString( PhaseCopyConfigItems.JAVA_DIR_SOURCE ) );

    final String root = sourceFile.getPath();

    // include reserved names with version
    Map< String, String > nameReplacementMap = new LinkedHashMap< String, String >();

    // Insertion order matters. The full library name is replaced first, then the bare version
    // digits in whatever remains. For example, PhaseLib0100 to NewLib0200 also adds 0100 to 0200,
    // so Foo0100.java becomes Foo0200.java.
    String srcLibName = this.config.getConfigItemAsString( PhaseCopyConfigItems.SOURCE_PHASE_LIB_BASE_NAME );
    String libName = this.config.getConfigItemAsString( PhaseCopyConfigItems.PHASE_LIB_BASE_NAME );

    nameReplacementMap.put( srcLibName, libName );
    // Both names must end in four digits; otherwise only the whole library name is replaced.
    if ( srcLibName.matches( VERSION_REGEX ) && libName.matches( VERSION_REGEX ) ) {
      nameReplacementMap.put( srcLibName.substring( srcLibName.length() - VERSION_LENGTH ),
                              libName.substring( libName.length() - VERSION_LENGTH ) );
    }

    addToReplacementList( sourceFile, root, returnList, nameReplacementMap );

    // Empty when no .java file exists at any depth, or when the directory cannot be listed.
    if ( returnList.size() == 0 ) {
      throw new PhaseCopyException( "No java source files were found in the folder " + root + " or its subfolders." );
    }

    return returnList;
  }

  /**
   * Builds the replacement map from the configuration for JavaFile content
   * replacement.
   *
   * @throws PhaseCopyException
   *
   */
  private void initMap() throws PhaseCopyException {

    // ".java" extension should be removed for corectly replacement of old file
    // names containing phase name
    for ( JavaSourceReplacementEntry javaSourceReplacementEntry : this.javaReplacementList ) {
      // Names are compared without the extension from here on, matching class names as they appear
      // in source text and in generateNewFileName.
      javaSourceReplacementEntry.setOldName( javaSourceReplacementEntry.getOldName().replace( JAVA_EXTENSION, "" ) );
      javaSourceReplacementEntry.setNewName( javaSourceReplacementEntry.getNewName().replace( JAVA_EXTENSION, "" ) );
    }

    // add Phase name to list
    this.javaReplacementList
          .add( new JavaSourceReplacementEntry( this.config.getConfigItemAsString( PhaseCopyConfigItems.SOURCE_PHASE_NAME ),
                                                this.config.getConfigItemAsString( PhaseCopyConfigItems.PHASE_NAME ) ) );

    // add Phase Lib name to list
    this.javaReplacementList.add( new JavaSourceReplacementEntry(
                                                                 this.config
                                                                       .getConfigItemAsString( PhaseCopyConfigItems.SOURCE_PHASE_LIB_BASE_NAME ),
                                                                 this.config
                                                                       .getConfigItemAsString( PhaseCopyConfigItems.PHASE_LIB_BASE_NAME ) ) );

    // generate phase data constants
    this.javaReplacementList
          .add( new JavaSourceReplacementEntry( this.config.getConfigItemAsString( PhaseCopyConfigItems.SOURCE_AT_DEF_PREFIX )
                                                + PHASE_DATA_PREFIX,
                                                this.config
                                                      .getConfigItemAsString( PhaseCopyConfigItems.AT_DEF_PREFIX )
                                                      + PHASE_DATA_PREFIX ) );

    // generate phase output constants
    this.javaReplacementList
          .add( new JavaSourceReplacementEntry( this.config.getConfigItemAsString( PhaseCopyConfigItems.SOURCE_AT_DEF_PREFIX )
                                                + PHASE_OUTPUT_PREFIX,
                                                this.config
                                                      .getConfigItemAsString( PhaseCopyConfigItems.AT_DEF_PREFIX )
                                                      + PHASE_OUTPUT_PREFIX ) );

    // add PhaseData fields to list
    addDataAttributesToMap();

    // add PhaseOutput fields to list
    addOutputFieldsToMap();

    // names contained in other names are moved to the end of the list
    JavaSourceReplacementEntry.sortList( this.javaReplacementList );

    // LinkedHashMap keeps the sorted order of the list. A repeated old name keeps its first
    // position but takes the last new name.
    Map< String, String > map = new LinkedHashMap< String, String >();

    for ( final JavaSourceReplacementEntry entry : this.javaReplacementList ) {
      map.put( entry.getOldName(), entry.getNewName() );
    }

    // Read back by generateNewFileName and processJavaSourceFile.
    this.config.setReplacementMap( map );
  }

  /**
   * Adds the Phase Data Attributes to the replacement list.
   *
   * @throws PhaseCopyException
   */
  private void addDataAttributesToMap() throws PhaseCopyException {

    // check if it is data path is correctly set
    if ( this.config.getConfigItemAsString( PhaseCopyConfigItems.PHASE_DATA_XML_SOURCE ) != null
         && !this.config.getConfigItemAsString( PhaseCopyConfigItems.PHASE_DATA_XML_SOURCE ).isEmpty() ) {

      String xmlString;

      // Read and parse failures are both wrapped in PhaseCopyException, so callers handle one
      // checked type. The unchecked MESRuntimeException from parsing is caught separately.
      try {
        xmlString = FileUtils.readFile( new File( this.config.getSourcePhaseDataFileName() ) );
      } catch ( IOException e ) {
        final String errMsg = "Error by processing java source folder";
        LOGGER.error( errMsg, e );
        throw new PhaseCopyException( errMsg, e );
      }

      RtPhaseDataAttributes desc;
      try {
        desc = CastorXMLHelper
              .getDesc( RtPhaseDataAttributes.class, xmlString, PHASE_DATA_XSD_FILE_NAME );
      } catch ( MESRuntimeException e ) {
        final String errMsg = "Error by processing java source folder: cannot read the XML data description file.";
        LOGGER.error( errMsg, e );
        throw new PhaseCopyException( errMsg, e );
      }

      // Each attribute name is joined to both prefixes, so the source prefix plus Weight is mapped
      // to the target prefix plus Weight.
      for ( int i = 0; i < desc.getRtPhaseDataAttributeCount(); i++ ) {

        String fieldName = desc.getRtPhaseDataAttribute( i ).getName();
        this.javaReplacementList
              .add( new JavaSourceReplacementEntry( this.config
                    .getConfigItemAsString( PhaseCopyConfigItems.SOURCE_AT_DEF_PREFIX )
                                                    + fieldName,
                                                    this.config
                                                          .getConfigItemAsString( PhaseCopyConfigItems.AT_DEF_PREFIX )
                                                          + fieldName ) );
      }
    }
  }

  /**
   * Adds the Phase Output fields to the replacement list.
   *
   * @throws PhaseCopyException
   */
  private void addOutputFieldsToMap() throws PhaseCopyException {

    // check if it is output path is correctly set
    if ( this.config.getConfigItemAsString( PhaseCopyConfigItems.PHASE_OUTPUT_XML_SOURCE ) != null
         && !this.config.getConfigItemAsString( PhaseCopyConfigItems.PHASE_OUTPUT_XML_SOURCE ).isEmpty() ) {

      String xmlString;

      try {
        xmlString = FileUtils.readFile( new File( this.config.getSourcePhaseOutputFileName() ) );
      } catch ( IOException e ) {
        final String errMsg = "Error by processing java source folder";
        LOGGER.error( errMsg, e );
        throw new PhaseCopyException( errMsg, e );
      }

      PhaseOutputDescription desc;
      try {
        desc = CastorXMLHelper
              .getDesc( PhaseOutputDescription.class, xmlString, PHASE_OUTPUT_XSD_FILE_NAME );
      } catch ( MESRuntimeException e ) {
        final String errMsg = "Error by processing java source folder: cannot read the XML output description file.";
        LOGGER.error( errMsg, e );
        throw new PhaseCopyException( errMsg, e );
      }

      // Same pattern as the data attributes, using the phase output names.
      for ( int i = 0; i < desc.getPhaseOutputCount(); i++ ) {

        String fieldName = desc.getPhaseOutput( i ).getName();
        this.javaReplacementList
              .add( new JavaSourceReplacementEntry( this.config
                    .getConfigItemAsString( PhaseCopyConfigItems.SOURCE_AT_DEF_PREFIX )
                                                    + fieldName,
                                                    this.config
                                                          .getConfigItemAsString( PhaseCopyConfigItems.AT_DEF_PREFIX )
                                                          + fieldName ) );
      }
    }
  }

  /**
   * Processes the Java file from the source file with the replacement map and
   * saving it with the new name to the specified folder.
   *
   * @param source
   * @throws PhaseCopyException
   */
  private void processJavaSourceFile( File source ) throws PhaseCopyException {

    // only directories and java files are processed, other files are skipped

    if ( source.isDirectory() ) {

      // if we have a directory we walk through the content
      FileFilter filter = new FileFilter() {

        @Override
        public boolean accept( File pathname ) {
          if ( pathname.isDirectory() ) {
            return true;
          }
          // accept only java files
          if ( pathname.getName().endsWith( ".java" ) ) {
            return true;
          }
          return false;
        }
      };

      // listFiles returns null when the directory cannot be read; such a directory is skipped
      // without an error.
      File[] files = source.listFiles( filter );

      if ( files != null ) {
        for ( File file : files ) {
          processJavaSourceFile( file );
        }
      }

    } else {

      // a java file

      String newFileName = generateNewFileName( source );
      File newFile = new File( newFileName );

      try {
        // Any I/O failure aborts the whole run. Files copied before it stay in the output
        // directory.
        FileUtils.copyFileAndReplaceStr( source, newFile, this.config.getReplacementMap() );
      } catch ( IOException e ) {
        final String errMsg = "Processing of file " + source.getPath() + " failed. ";
        LOGGER.error( errMsg, e );
        throw new PhaseCopyException( errMsg, e );
      }
    }
  }

  /**
   * Generates the new name of the phase Java file from the old name and the old
   * package by replacing the prefix e.g. Comp.
   *
   * @param oldFile
   *          The old java file
   * @return The name of the new java file.
   * @throws PhaseCopyException
   *           the source exception
   */
  @SuppressWarnings( "unchecked" )
  private String generateNewFileName( File oldFile ) throws PhaseCopyException {

    // get the package in the version of the new phase too

    String oldPackageName = generatePackageFromPath( oldFile,
                                                     this.config
                                                           .getConfigItemAsString( PhaseCopyConfigItems.JAVA_DIR_SOURCE ) );

    String newPackageName;

    Map< String, String > nameReplacementMap = this.config.getReplacementMap();

    // Only an exact package name is renamed. Subpackages need their own entries, which
    // generateReplacementList adds per directory.
    if ( nameReplacementMap.containsKey( oldPackageName ) ) {
      newPackageName = nameReplacementMap.get( oldPackageName );
    } else {
      newPackageName = oldPackageName;
    }

    String newPackagePathName = generatePathFromPackage( newPackageName );

    // for example the name of the lib like PhaseLib0100.java
    String newFileName;
    String oldFileName = oldFile.getName().replace( JAVA_EXTENSION, "" );

    // An exact class-name entry wins. Otherwise the library base name is replaced as a substring,
    // for example PhaseLib0100Helper becomes NewLib0200Helper.
    if ( nameReplacementMap.containsKey( oldFileName ) ) {
      newFileName = nameReplacementMap.get( oldFileName );
    } else if ( oldFileName
          .contains( this.config.getConfigItemAsString( PhaseCopyConfigItems.SOURCE_PHASE_LIB_BASE_NAME ) ) ) {
      newFileName = oldFileName.replace( this.config
            .getConfigItemAsString( PhaseCopyConfigItems.SOURCE_PHASE_LIB_BASE_NAME ),
                                         this.config
                                               .getConfigItemAsString( PhaseCopyConfigItems.PHASE_LIB_BASE_NAME ) );
    } else {
      newFileName = oldFileName;
    }

    // neither the package nor the class name changes
    if ( oldPackageName.equals( newPackageName ) ) {
      if ( oldFileName.equals( newFileName ) ) {
        final String errMsg = "You cannot have a class with the same name and package in the new phase! Class "
                              + oldFileName
                              + " from package "
                              + oldPackageName + " should be renamed. ";
        LOGGER.error( errMsg );
        throw new PhaseCopyException( errMsg );
      }
    }

    // if the file is a datadictionary file - this is not allowed to be copied
    // with the same name
    if ( oldFileName.equals( newFileName ) && isFileDataDictionaryClass( oldPackageName, oldFileName ) ) {
      final String errMsg = " The class " + oldFileName + " is a data dicitonary class. It should be renamed. ";
      LOGGER.error( errMsg );
      throw new PhaseCopyException( errMsg );
    }

    String outputNewPath = this.config.getJavaOutputDir() + File.separator + newPackagePathName;

    File newPathFile = new File( outputNewPath );

    // A failed mkdirs is only logged, and processing continues.
    if ( !newPathFile.exists() ) {
      final boolean mkdirs = newPathFile.mkdirs();
      if ( !mkdirs ) {
        LOGGER.warn( "Creating directory '" + outputNewPath + "' failed" );
      }
    }

    // For example, output dir /out, package com.a and name NewLib0200 give
    // /out/com/a/NewLib0200.java.
    return outputNewPath + File.separator + newFileName + JAVA_EXTENSION;
  }

  /**
   * Generate path like String containing file separators from package.
   *
   * @param pkg
   *          the package
   * @return the path, which corresponds to the package
   */
  private static String generatePathFromPackage( String pkg ) {
    return pkg.replace( ".", File.separator );
  }

  /**
   * Generate the Java package name from the file path.
   *
   * @param file
   *          The Java file
   * @param sourceDir
   *          The source directory
   * @return The package name
   */
  private static String generatePackageFromPath( File file, String sourceDir ) {
    // sourceDir is removed wherever it appears verbatim in the absolute path, so it has to be in
    // the same absolute form. For example, /src with /src/com/a/B.java gives com/a/B.java, then
    // com/a, then com.a.
    String retVal = file.getAbsolutePath().replace( sourceDir, "" );

    if ( retVal.startsWith( File.separator ) ) {
      retVal = retVal.substring( 1 ); // remove the first separator
    }

    // for files the file name it is not included
    if ( !file.isDirectory() ) {
      retVal = retVal.replace( File.separator + file.getName(), "" );
    }

    return retVal.replace( File.separator, "." );
  }

  /**
   * Checks whether the folder contains at least one java file.
   *
   * @param folder
   *          the folder to check
   * @return true, if at least one matching file exist false otherwise
   */
  private static boolean isPackageDir( File folder ) {
    // Only direct children are checked, so a directory holding nothing but subdirectories is not a
    // package.
    FileFilter filter = new FileFilter() {

      @Override
      public boolean accept( File pathname ) {
        return pathname.getName().endsWith( "java" );
      }
    };

    File[] files = folder.listFiles( filter );

    if ( files == null ) {
      return false;
    }

    return files.length > 0;
  }

  /**
   * Decides the read-only flag of a file entry. For example, with source library PhaseLib0100,
   * PhaseLib0100Model.java becomes PHASELIB_NAMEModel.jtpl and is compared with the template
   * names.
   */
  private boolean isSourceFileGenerated( File file ) {

    // first the extension 'java' is mapped to the template extension 'jtpl'
    String baseName = file.getName().replace( ".java", ".jtpl" );

    // second the phase library base name is replaced
    baseName = baseName.replace( config.getConfigItemAsString( PhaseCopyConfigItems.SOURCE_PHASE_LIB_BASE_NAME ),
                                 "PHASELIB_NAME" );

    for ( final String generatedFileName : generatedFileNames ) {
      if ( generatedFileName.equals( baseName ) ) {
        return true;
      }
    }

    return false;
  }

  private boolean isFileDataDictionaryClass( String oldPackageName, String oldFileName ) {

    if ( dataDictClasses == null ) {
      return false;
    }

    // Example: com.talvaria.mes.cus.clientphaselib_0100.DataDicClass
    final String value = oldPackageName + "." + oldFileName;

    return dataDictClasses.contains( value );
  }

  /**
   * Adds the old and new class/directory name to the replacement list. If the
   * folder contains java files.
   *
   * @param file
   *          The class/directory name
   * @param root
   *          The root directory
   * @param replacementImportList
   * @param nameReplacementMap
   */
  private void addToReplacementList( File file, String root, List< JavaSourceReplacementEntry > replacementImportList,
                                     Map< String, String > nameReplacementMap ) {

    // If a folder does not contain one java file, it is not a java package and
    // should not be included in the replacement list

    if ( file.isDirectory() ) {
      // Directories without direct java files get no entry, but are still descended below.
      if ( isPackageDir( file ) ) {

        String oldPackageName = generatePackageFromPath( file, root );
        String newPackageName = oldPackageName;

        // here the version number is not included inside the name, therefore we have
        // to replace always - Phase_name_version with the new Phase name

        newPackageName = newPackageName.replace(
                                                 this.config.getConfigItemAsString( PhaseCopyConfigItems.SOURCE_PACKAGE_NAME ),
                                                 this.config.getConfigItemAsString( PhaseCopyConfigItems.PACKAGE_NAME ) );

        // Only the source package itself is flagged read-only; its subpackages are not.
        replacementImportList
              .add( new JavaSourceReplacementEntry( oldPackageName, newPackageName, oldPackageName
                    .equals( this.config
                          .getConfigItemAsString( PhaseCopyConfigItems.SOURCE_PACKAGE_NAME ) ) ) );
      }

      // Null when the directory cannot be read; its subtree is then left out.
      File[] children = file.listFiles();

      if ( children == null ) {
        return;
      }

      for ( File child : children ) {
        addToReplacementList( child, root, replacementImportList, nameReplacementMap );
      }
    }
    else {
      // string used for replacement
      String oldName;

      // if it is not a java source file we leave the method
      if ( !file.getName().endsWith( ".java" ) ) {
        return;
      }

      oldName = file.getName();

      String newName = oldName;

      for ( final Map.Entry< String, String > entry : nameReplacementMap.entrySet() ) {
        // Keys are used as regular expressions, and each replacement works on the result of the
        // previous one.
        newName = newName.replaceAll( entry.getKey(), entry.getValue() );
      }

      replacementImportList.add( new JavaSourceReplacementEntry( oldName, newName, isSourceFileGenerated( file ) ) );
    }
  }

}
