/*
 * Jasper report scriptlet for this phase that reads localized texts from the phase's message pack
 * and turns an encoded choice list into ChoiceItem beans. Each bean flags whether its key equals
 * the selected or the expected key.
 */
package com.talvaria.mes.phase.getchoicevalue.report;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.shared.viewhelper.GetChoiceValueHelper0100;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRDefaultScriptlet;

import org.apache.commons.lang3.StringUtils;

public class ReportScriptletGetChoiceValue0100 extends JRDefaultScriptlet {

  public String getLocalizedMessage(String key) {
    return I18nMessageUtility.getLocalizedMessage("PhaseBasicGetChoiceValue0100", key);
  }

  public static class ChoiceItem {

    private final String optionKey;
    private final String optionText;
    private final boolean isSelected;
    private final boolean isExpected;

    public ChoiceItem(String optionKey, String optionText, boolean isSelected, boolean isExpected) {
      this.optionKey = optionKey;
      this.optionText = optionText;
      this.isSelected = isSelected;
      this.isExpected = isExpected;
    }

    public String getOptionKey() {
      return optionKey;
    }

    public String getOptionText() {
      return optionText;
    }

    public boolean isSelected() {
      return isSelected;
    }

    public boolean isExpected() {
      return isExpected;
    }
  }

  /**
   * Items keep the iteration order of the map returned by the parser; the raw Collection is
   * returned for use as report data.
   */
  public static Collection choiceItemsEncoded2Collection(String encodedChoiceItems, String selectedValue, String expectedValue) {
    List list = new ArrayList<>();

    Map<String, String> map = GetChoiceValueHelper0100.parseChoiceItems(encodedChoiceItems);

    for (Map.Entry<String, String> entry : map.entrySet()) {

      String key = entry.getKey();
      String value = entry.getValue();

      // StringUtils.equals compares without failing on null; for example, keys A and B with
      // selected "B" and expected "A" mark B as selected and A as expected.
      ChoiceItem listItem = new ChoiceItem(key, value, StringUtils.equals(key, selectedValue), StringUtils.equals(key, expectedValue));
      list.add(listItem);
    }

    return list;
  }
}
