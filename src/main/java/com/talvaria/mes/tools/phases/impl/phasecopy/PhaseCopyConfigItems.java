package com.talvaria.mes.tools.phases.impl.phasecopy;

/**
 * Enum with the possible entries in the configuration file, which are read and
 * used in the PhaseCopy tool.
 */
public enum PhaseCopyConfigItems {

  /**
   * SOURCE THINGS.
   */
  JAVA_DIR_SOURCE( "JavaDirSource" ), DSX_DIR_SOURCE( "DsxDirSource" ), GEN_DESCR_DIR_SOURCE(
                                                                                              "GeneratioDescrDirSource" ),
  PHASE_DESCR_XML_SOURCE( "PhaseDescrFileNameSource" ), PHASE_DATA_XML_SOURCE( "PhaseDataFileNameSource" ),
  PHASE_OUTPUT_XML_SOURCE( "PhaseOutputFileNameSource" ),

  /**
   * DESTINATION THINGS.
   */
  OUTPUT_DIR( "OutputDir" ), PHASE_NAME( "PhaseName" ), PHASE_DESCR( "PhaseDescription" ),
  PACKAGE_NAME( "PackageName" ), PHASE_LIB_BASE_NAME( "PhaseLibBaseName" ), AT_DEF_PREFIX( "ATDefPrefix" ),
  REPORT_DESIGN_NAME( "ReportDesignName" ), RUN_GENERATION( "RunTestPhaseGeneration" ),

  /**
   * ACTUAL OUTPUT
   */
  ACTUAL_OUTPUT_DIR( "ActualOutputDir" ),

  /**
   * Things, which have to be read from generated files.
   */
  SOURCE_PHASE_NAME( "SourcePhaseName" ), SOURCE_PACKAGE_NAME( "SourcePackageName" ),
  /**
   * These are the names searched for in the copied sources. Their target counterparts are
   * PHASE_NAME, PACKAGE_NAME, PHASE_LIB_BASE_NAME and AT_DEF_PREFIX.
   */
  SOURCE_PHASE_LIB_BASE_NAME( "SourcePhaseLibBaseName" ),
  SOURCE_AT_DEF_PREFIX( "SourceAtDefPrefix" ), SOURCE_REPORT_DESIGN_NAME( "SourceReportDesignName" ),

  /**
   * Holds a List of fully qualified class names rather than a string; it is read with
   * getConfigItem and cast.
   */
  DATA_DICTIONARY_CLASSES_LIST( "DataDictionaryClassesList" ),

  /**
   * UPGRADE THINGS: the versions, the root folders, the shared-package flag and the list of
   * SharedPackageConfiguration (read with getConfigItem and cast).
   */
  OLD_VERSION( "OldVersion" ), NEW_VERSION( "NewVersion" ), ROOT_DIR( "RootDir" ),
  SHARED_SRC_ROOT_DIR( "SharedSrcRootDir" ), PHASE_SRC_ROOT_DIR( "PhaseSrcRootDir" ),
  SHARED_PACKAGE_UPGRADE( "SharedPackageUpgrade" ), SHARED_PACKAGES( "SharedPackages" ),
  SOURCE_PHASE_DESCR( "SourcePhaseDescription" );

  private String key;

  /**
   * The key is the entry name used in the configuration file, so it must match that file exactly.
   */
  private PhaseCopyConfigItems( String argKey ) {

    this.key = argKey;
  }

  /**
   * Gets the key.
   *
   * @return the key
   */
  public String getKey() {
    return this.key;
  }
}
