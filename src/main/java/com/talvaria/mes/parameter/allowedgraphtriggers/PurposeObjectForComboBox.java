/*
 * Makes a purpose choice element usable as a combo box item: the combo box shows toString, and
 * selection matching uses equals, and both go through the wrapped purpose.
 */
package com.talvaria.mes.parameter.allowedgraphtriggers;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;

import java.util.Objects;

/**
 * Entry of the purpose combo box: wraps a status graph purpose and shows its localized message.
 * Two entries are equal when their purposes are equal, so a new wrapper selects the matching
 * existing entry.
 */
class PurposeObjectForComboBox {

        private final IMESChoiceElement purpose;

        PurposeObjectForComboBox(IMESChoiceElement purpose) {
            this.purpose = purpose;
        }

        public IMESChoiceElement getPurpose() {
            return purpose;
        }

        @Override
        public String toString() {
            return purpose == null ? "" : purpose.getLocalizedMessage();
        }

        @Override
        public boolean equals(Object obj) {
            // Objects.equals makes two wrappers of null equal, and instanceof rejects a null obj.
            return obj instanceof PurposeObjectForComboBox && Objects.equals(purpose, ((PurposeObjectForComboBox) obj).purpose);
        }

        @Override
        public int hashCode() {
            // Objects.hashCode gives 0 for null, which keeps it consistent with equals.
            return Objects.hashCode(purpose);
        }
}
