/*
 * Builds names and keys for statistic outputs: a name joins bundle identifier and statistic with a
 * space, while a key joins a prefix, bundle index and statistic with spaces turned into
 * underscores.
 */
package com.talvaria.mes.phase.showvalues;

public class RtPhaseOutputNameHelper0210
{
  
  private static final String OUTPUT_BUNDLE_PREFIX = "bundle";
  
  // phase output name constants
  public static final String AVERAGE = "Average";
  
  public static final String MIN = "Minimum";
  
  public static final String MAX = "Maximum";
  
  public static final String SUM = "Sum";
  
  public static final String STD_DEV = "Standard deviation";
  
  private RtPhaseOutputNameHelper0210()
  {
  }
  
  public static String createOutputName(String bundleIdent, String outpIdent)
  {
    return bundleIdent + " " + outpIdent;
  }
  
  /**
   * For example, index 2 with STD_DEV gives "bundle2Standard deviation", which becomes
   * "bundle2Standard_deviation".
   */
  public static String createOutputKey(int bundleIdx, String outpIdent)
  {
    return noSpace(OUTPUT_BUNDLE_PREFIX + bundleIdx + outpIdent);
  }
  
  private static String noSpace(String inStr)
  {
    return inStr.replaceAll(" ", "_");
  }
  
}
