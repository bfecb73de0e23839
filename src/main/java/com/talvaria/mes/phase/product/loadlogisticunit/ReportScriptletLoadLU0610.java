package com.talvaria.mes.phase.product.loadlogisticunit;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.shared.product.wd.AbstractPhaseScriptlet0610;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.SerializationUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReportScriptletLoadLU0610 extends AbstractPhaseScriptlet0610 {

  protected final static Log LOGGER = LogFactory.getLog(ReportScriptletLoadLU0610.class);

  /**
   * Positions of the fields inside each stored sublot String[]. Stored rows must keep this order.
   */
  private static final int MATIDENT_COL_INDEX = 0;
  private static final int MATSHORTDESCRIPTION_COL_INDEX = 1;
  private static final int BATCHIDENT_COL_INDEX = 2;
  private static final int SUBLOTIDENT_COL_INDEX = 3;
  private static final int SUBLOTQTY_COL_INDEX = 4;

  /**
   * Only the length of this array is used. Each deserialized row must have exactly five entries.
   */
  private static final int[] TABLE_INDEXES = new int[] {
    MATIDENT_COL_INDEX, MATSHORTDESCRIPTION_COL_INDEX, BATCHIDENT_COL_INDEX, SUBLOTIDENT_COL_INDEX, SUBLOTQTY_COL_INDEX
  };

  /**
   * Get a localized message of the LoadLU0610 message pack.
   * @param msgId the message identifier
   * @return the localized message
   */
  protected String getLocalizedMessage(String msgId) {
    return I18nMessageUtility.getLocalizedMessage("LoadLU0610", msgId);
  }

  /**
   * Get a localized message of the sublot grid table.
   * @param msgId the message identifier
   * @return the localized message
   */
  public String getLocalizedTableMessage(String msgId) {
    return I18nMessageUtility.getLocalizedMessage("DataDictionary_Default_RtPhaseTableRowModelSublotGrid0610", msgId);
  }

  /**
   * Get the localized text of a button.
   * @param name a static name of the button
   * @return the resulting text on the button
   */
  public String getLocalizedButtonMessage(String name) {
    // Labels come from RtPhaseViewLoadLU0610.OptionButton, so the report uses the same button text
    // as the phase view.
    return RtPhaseViewLoadLU0610.OptionButton.getButtonLabelByName(name);
  }

  /**
   * Get the localized text for the label of the sublots we moved to a logistic unit
   * @param logisticUnitCapacity the capacity of the logistic unit
   * @param capacityUoM the unit of measure for the capacity of the logistic unit
   * @param remainingCapacity the remaining capacity of the logistic unit
   * @return the localized text
   */
  public String getLabelSublotsMovedToLogisticUnit(String logisticUnitCapacity, String capacityUoM, String remainingCapacity) {
    // A blank capacity leaves this part empty. Otherwise the unit is appended after a space only
    // when present, and a blank remaining capacity shows the N/A label. Example: "100", "kg", ""
    // gives "100 kg" and the N/A label.
    String resultCapacityInfo = "";
    if (StringUtils.isNotBlank(logisticUnitCapacity)) {
      resultCapacityInfo =
          I18nMessageUtility.getLocalizedMessage("LoadLU0610", "logisticUnitCapacity_Label",
              new Object[] {
                logisticUnitCapacity + (StringUtils.isNotBlank(capacityUoM) ? " " + capacityUoM : ""),
                (StringUtils.isNotBlank(remainingCapacity)) ? remainingCapacity : I18nMessageUtility.getNALabel()
              });
    }
    return I18nMessageUtility.getLocalizedMessage("LoadLU0610", "sublotsMovedToLogisticUnit_Label",
        new String[] {
          resultCapacityInfo
        });
  }

  /**
   * Get the localized text for the label of the logistic unit which has been moved to a logistic unit
   * @param logisticUnitIdentifier the identifier of the logistic unit which has been moved
   * @return the localized text
   */
  public String getLabelLogisticUnitMovedToLogisticUnit(String logisticUnitIdentifier) {
    return I18nMessageUtility.getLocalizedMessage("LoadLU0610", "logisticUnitMovedToLogisticUnit_Label",
        new String[] {
          logisticUnitIdentifier
        });
  }

  /**
   * Rebuilds report rows from the text of MESRtPhaseDataLoadLU0610.getSublotDataBase64. Null or
   * empty input yields an empty list. A row whose length is not five throws MESRuntimeException,
   * and an element that is not a String[] throws ClassCastException.
   */
  public static Collection<SublotReportRow0610> getSublotsFromSerializedRepresentation(String valueBase64) {
    List<SublotReportRow0610> listOfData = new ArrayList<SublotReportRow0610>();

    if (StringUtils.isNotEmpty(valueBase64)) {
      String[] sublotDataArray;
      for (Object oneDataObject : getBlobData(valueBase64)) {
        sublotDataArray = (String[]) oneDataObject;

        if (sublotDataArray.length != TABLE_INDEXES.length) {
          throw new MESRuntimeException("Invalid length of sublotData array.");
        }
        // Example: "!12.5 kg" becomes "12.5 kg". Only one leading "!" is removed.
        String sublotQuantity = sublotDataArray[SUBLOTQTY_COL_INDEX];

        // strip the sort prefix from the stored quantity
        if (sublotQuantity.startsWith("!")) {
          sublotQuantity = sublotQuantity.substring("!".length());
        }

        SublotReportRow0610 sublotReportRow =
            new SublotReportRow0610(sublotDataArray[MATIDENT_COL_INDEX], sublotDataArray[MATSHORTDESCRIPTION_COL_INDEX],
                sublotDataArray[BATCHIDENT_COL_INDEX], sublotDataArray[SUBLOTIDENT_COL_INDEX], sublotQuantity);
        listOfData.add(sublotReportRow);
      }
    }
    return listOfData;
  }

  private static List<String[]> getBlobData(String valueBase64) {
    // Uses the basic Base64 alphabet and throws IllegalArgumentException on invalid characters.
    // The decoded bytes must hold a Java-serialized List of String arrays.
    byte[] listOfData = Base64.getDecoder().decode(valueBase64);
    List<String[]> dataListOfStringArrays;
    if (null != listOfData) {
      @SuppressWarnings("unchecked")
      final List<String[]> tmpList = (List<String[]>) SerializationUtils.deserialize(listOfData);
      dataListOfStringArrays = tmpList;
    }
    else {
      dataListOfStringArrays = Collections.emptyList();
    }
    return dataListOfStringArrays;
  }

  public static class SublotReportRow0610 extends RtPhaseTableRowModelSublotGrid0610 {

    public SublotReportRow0610(String theMaterialIdentifier, String theMaterialShortDescription, String theBatchIdentifier,
        String theSublotIdentifier, String theSublotQuantity) {
      // An empty quantity gives a null measured value, but the text is still passed on. A
      // non-empty quantity is converted by MeasuredValueUtilities.createMV.
      super(theMaterialIdentifier,theMaterialShortDescription, theBatchIdentifier, theSublotIdentifier,
          StringUtils.isNotEmpty(theSublotQuantity) ? MeasuredValueUtilities.createMV(theSublotQuantity) : null, theSublotQuantity);
    }

    public String getSublotQuantityAsString() {
      return getSublotQuantityAsLocalizedString();
    }
  }

}
