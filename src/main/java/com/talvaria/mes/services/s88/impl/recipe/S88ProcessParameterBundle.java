package com.talvaria.mes.services.s88.impl.recipe;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Ordered group of process parameters that share a user-defined identifier, plus the internal
 * identifier taken at construction.
 */
public class S88ProcessParameterBundle implements IS88ProcessParameterBundle
{

  private String userDefinedIdentifier;
  private String internalIdentifier;
  private List<IMESProcessParameterInstance> processParameters;

  /**
   * Constructor
   *
   * @param theUserDefinedIdentifier a {@link String}, not null or empty, user defined identifier
   * @param theInternalIdentifier a {@link String}, not null or empty, internal identifier
   */
  S88ProcessParameterBundle(String theUserDefinedIdentifier, String theInternalIdentifier)
  {
    this.userDefinedIdentifier = theUserDefinedIdentifier;
    this.internalIdentifier = theInternalIdentifier;
    this.processParameters = new ArrayList<>();
  }


  /**
   * Getter for the user defined identifier of the bundle.
   *
   * @return a {@link String}, not null or empty, user defined identifier
   */
  public String getUserDefinedIdentifier()
  {
    return userDefinedIdentifier;
  }

  /**
   * Getter for the internal identifier of the bundle.
   *
   * @return a {@link String}, not null or empty, internal bundle identifier
   */
  public String getInternalIdentifier()
  {
    return this.internalIdentifier;
  }

  /**
   * The bundle consists of a list of {@link IMESProcessParameterInstance}, which are stored here
   *
   * @return an unmodifiable {@link List} with the process parameters, not null but could be an empty list
   */
  @Override
  public List<IMESProcessParameterInstance> getProcessParameters()
  {
    // Read-only view backed by the live list, so parameters added later are visible through it.
    return Collections.unmodifiableList(this.processParameters);
  }

  /**
   * Adds a further process parameter to the bundle
   *
   * @param processParameter a {@link IMESProcessParameterInstance}
   */
  void addProcessParameter(IMESProcessParameterInstance processParameter)
  {
    // Package-private, so only code in this package fills a bundle. Duplicates are not checked.
    this.processParameters.add(processParameter);
  }


  /**
   * Iterates over the process parameters of the bundle
   */
  @Override
  public Iterator<IMESProcessParameterInstance> iterator()
  {
    return getProcessParameters().iterator();
  }

  public String getInternalIdentifierOfProcessParameter(String usageIdentifierFromPhaseDefinition)
  {
    // if this "bundle" is 100 percent identical with the S88 parameter, not additional bundle separator will be appended...
    boolean isSlave = true;
    // Exact, case-sensitive comparison. A null internal identifier throws a NullPointerException.
    if (getInternalIdentifier().equals(usageIdentifierFromPhaseDefinition))
    {
      isSlave = false;
    }
    return getInternalIdentifierOfProcessParameter(usageIdentifierFromPhaseDefinition, isSlave, getUserDefinedIdentifier());
  }

  static String getInternalIdentifierOfProcessParameter(String usageIdentifierFromPhaseDefinition, boolean isSlave, String userDefinedIdentifier)
  {
    // if this "bundle" is 100 percent identical with the parameter of a "external" definition, not additional bundle separator will be appended...
    String ret = userDefinedIdentifier;
    if (isSlave)
    {
      String context = usageIdentifierFromPhaseDefinition;
      // The user-defined identifier is passed first and the usage identifier second. The message
      // text decides how they are combined.
      ret = I18nMessageUtility.getLocalizedMessage("srv_s88", "DynamicProcessParameterCompoundIdentifier_Msg", new Object[] { userDefinedIdentifier, context });
    }
    return ret;
  }

}
