package com.talvaria.mes.phase.getvalues.model;

import com.talvaria.mes.phase.getvalues.RtPhaseModelGetValues0210;

import java.io.Serializable;
import java.util.List;

/**
 * Since we do not want to create a bunch of single values here. This enumerator is used as a key-value pair setter. It
 * uses the context of the phase model to store its values. Included strategy pattern so getter and setter
 * know what kind of value they want to get/set
 */
public enum BundlePropertyEnum0210 implements IContextProperty0210 {

	/**
	 * A list of the bundles that are not editable, stored in the phase context.
	 */
	NON_EDITABLE_BUNDLES {
		@SuppressWarnings("unchecked")
		@Override
		public List<Serializable> getValue(final RtPhaseModelGetValues0210 model) {
			// name() is the context key, so renaming a constant loses values already stored under
			// the old name.
			return model.getContext().getListProperty(name());
		}

		@Override
		public <T> void setValue(final RtPhaseModelGetValues0210 model,
				final T value) {
			// Unchecked cast. A value that is not a List fails with ClassCastException.
			model.getContext().setListProperty(name(), ((List<Serializable>) value));
		}
	},

	/**
	 * {@link Boolean}-value that indicates if the user confirmed his entered values already or not
	 */
	CONFIRM_BUTTON_PRESSED {
		@Override
		public Boolean getValue(final RtPhaseModelGetValues0210 model) {
			return model.getContext().getBooleanProperty(name());
		}

		@Override
		public <T> void setValue(final RtPhaseModelGetValues0210 model,
				final T value) {
			model.getContext().setBooleanProperty(name(), (Boolean) value);
		}
	};
}
