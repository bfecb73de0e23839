package com.talvaria.mes.phase.showvalues;

import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.IMESBasePropertyChangeSupport;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.apache.commons.lang3.StringUtils;

/**
 * The Class RtPhaseStatTableRowModelShowValues0210.
 */
public class RtPhaseStatTableRowModelShowValues0210 implements IMESBasePropertyChangeSupport
{


  /** The pcs. */
  private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

  /** The statistic type. */
  private RtPhaseModelShowValues0210.StatisticType statisticType;

  /** The bundle1 value as localized string. */
  private String bundle1ValueAsLocalizedString = I18NHelper.getUIMessage("notApplicable_Message");

  /** The bundle2 value as localized string. */
  private String bundle2ValueAsLocalizedString = I18NHelper.getUIMessage("notApplicable_Message");

  /** The bundle3 value as localized string. */
  private String bundle3ValueAsLocalizedString = I18NHelper.getUIMessage("notApplicable_Message");
  
  /** The bundle4 value as localized string. */
  private String bundle4ValueAsLocalizedString = I18NHelper.getUIMessage("notApplicable_Message");
  
  /** The bundle5 value as localized string. */
  private String bundle5ValueAsLocalizedString = I18NHelper.getUIMessage("notApplicable_Message");

  /**
   * Instantiates a new rt phase stat table row model show values 0210.
   *
   * @param theStatisticType the the statistic type
   * @param theBundleValuesAsLocalizedStrings the the bundle values as localized strings
   */
  public RtPhaseStatTableRowModelShowValues0210(final RtPhaseModelShowValues0210.StatisticType theStatisticType, final String... theBundleValuesAsLocalizedStrings)
  {
    // One row of the statistics table: a statistic type plus up to five bundle columns. Columns
    // with no value show the not-applicable message.
    this.statisticType = theStatisticType;
    // Null or empty input leaves all five columns at the not-applicable message.
    if ((theBundleValuesAsLocalizedStrings == null) || (theBundleValuesAsLocalizedStrings.length <= 0))
    {
      return;
    }
    // Values fill the columns in order. Two values set columns 1 and 2 and leave columns 3 to 5 at
    // the not-applicable message.
    this.bundle1ValueAsLocalizedString = theBundleValuesAsLocalizedStrings[0];
    if (theBundleValuesAsLocalizedStrings.length <= 1)
    {
      return;
    }
    this.bundle2ValueAsLocalizedString = theBundleValuesAsLocalizedStrings[1];
    if (theBundleValuesAsLocalizedStrings.length <= 2)
    {
      return;
    }
    this.bundle3ValueAsLocalizedString = theBundleValuesAsLocalizedStrings[2];
    if (theBundleValuesAsLocalizedStrings.length <= 3)
    {
      return;
    }
    this.bundle4ValueAsLocalizedString = theBundleValuesAsLocalizedStrings[3];
    if (theBundleValuesAsLocalizedStrings.length <= 4)
    {
      return;
    }
    this.bundle5ValueAsLocalizedString = theBundleValuesAsLocalizedStrings[4];

    // More than five values throw, even though the first five are already assigned. The object is
    // never returned in that case.
    if (theBundleValuesAsLocalizedStrings.length > 5)
    {
      throw new MESRuntimeException("Maximum 5 bundle values supported.");
    }
  }

  /**
   * Gets the statistic type.
   *
   * @return the statistic type
   */
  public RtPhaseModelShowValues0210.StatisticType getStatisticType()
  {
    return this.statisticType;
  }

  /**
   * Gets the row header.
   *
   * @return the row header
   */
  public String getRowHeader()
  {
    // The header is localized on each call through the statistic type's label.
    return this.statisticType.getLabel();
  }

  /**
   * Gets the bundle1 value.
   *
   * @return the bundle1 value
   */
  public String getBundle1Value()
  {

    // A null or empty value is shown as an empty string, not as the not-applicable message.
    return StringUtils.isNotEmpty(this.bundle1ValueAsLocalizedString) ? this.bundle1ValueAsLocalizedString : "";
  }

  /**
   * Sets the bundle1 value.
   *
   * @param inBundleValue the new bundle1 value
   */
  public void setBundle1Value(final String inBundleValue)
  {
    // Null is accepted here. No property change event is fired.
    this.bundle1ValueAsLocalizedString = inBundleValue;
  }

  /**
   * Gets the bundle2 value.
   *
   * @return the bundle2 value
   */
  public String getBundle2Value()
  {
    return StringUtils.isNotEmpty(this.bundle2ValueAsLocalizedString) ? this.bundle2ValueAsLocalizedString : "";
  }

  /**
   * Sets the bundle2 value.
   *
   * @param inBundleValue the new bundle2 value
   */
  public void setBundle2Value(final String inBundleValue)
  {
    this.bundle2ValueAsLocalizedString = inBundleValue;
  }

  /**
   * Gets the bundle3 value.
   *
   * @return the bundle3 value
   */
  public String getBundle3Value()
  {
    return StringUtils.isNotEmpty(this.bundle3ValueAsLocalizedString) ? this.bundle3ValueAsLocalizedString : "";
  }

  /**
   * Sets the bundle3 value.
   *
   * @param inBundleValue the new bundle3 value
   */
  public void setBundle3Value(final String inBundleValue)
  {
    this.bundle3ValueAsLocalizedString = inBundleValue;
  }

  
  /**
   * Gets the bundle4 value.
   *
   * @return the bundle4 value
   */
  public String getBundle4Value()
  {
    return StringUtils.isNotEmpty(this.bundle4ValueAsLocalizedString) ? this.bundle4ValueAsLocalizedString : "";
  }

  /**
   * Sets the bundle4 value.
   *
   * @param inBundleValue the new bundle4 value
   */
  public void setBundle4Value(final String inBundleValue)
  {
    this.bundle4ValueAsLocalizedString = inBundleValue;
  }

  /**
   * Gets the bundle5 value.
   *
   * @return the bundle5 value
   */
  public String getBundle5Value()
  {
    return StringUtils.isNotEmpty(this.bundle5ValueAsLocalizedString) ? this.bundle5ValueAsLocalizedString : "";
  }

  /**
   * Sets the bundle5 value.
   *
   * @param inBundleValue the new bundle5 value
   */
  public void setBundle5Value(final String inBundleValue)
  {
    this.bundle5ValueAsLocalizedString = inBundleValue;
  }

  /* (non-Javadoc)
   * @see com.talvaria.mes.commons.base.ifc.objects.IMESBasePropertyChangeSupport#addPropertyChangeListener(java.beans.PropertyChangeListener)
   */
  @Override
  public void addPropertyChangeListener(final PropertyChangeListener theListener)
  {
    // Listeners are held by this row's own PropertyChangeSupport.
    this.pcs.addPropertyChangeListener(theListener);
  }

  /* (non-Javadoc)
   * @see com.talvaria.mes.commons.base.ifc.objects.IMESBasePropertyChangeSupport#removePropertyChangeListener(java.beans.PropertyChangeListener)
   */
  @Override
  public void removePropertyChangeListener(final PropertyChangeListener theListener)
  {
    this.pcs.removePropertyChangeListener(theListener);
  }

}
