package com.talvaria.mes.apps.masterdata.impl.data;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataProxy;
import com.talvaria.mes.apps.masterdata.ifc.ui.ITileableModel;
import com.talvaria.mes.apps.masterdata.impl.controller.MDTEditorMasterController;

/**
 * This utility class contains some methods, that abstract the operation to
 * search the {@link IMasterDataProxy IMasterDataProxy} of a specific
 * {@link IMasterDataHolder IMasterDataHolder} from the search model, by
 * entering the {@link IMasterDataHolder IMasterDataHolder}.
 * 
 * 
 */
public class TileableModelLookupUtility {

	/**
	 * returns the index of a given {@link IMasterDataHolder}
	 * 
	 * @param masterdataHolder
	 * @return the index of the associated {@link IMasterDataProxy}
	 */
	public static int getIndex(IMasterDataHolder masterdataHolder) {
		// The probe proxy carries only object type and DB key, so the match depends on how the
		// search model compares proxies with it. The holder must be non-null.
		return MDTEditorMasterController.getInstance().getSearchModel()
				.indexOf(new DummyMasterDataProxy(masterdataHolder.getObjectType(), masterdataHolder.getDBKey()));
	}

	/**
	 * returns the {@link IMasterDataProxy} of the given
	 * {@link IMasterDataHolder}
	 * 
	 * @param masterdataHolder
	 * @return the associated {@link IMasterDataProxy}
	 */
	public static IMasterDataProxy getProxy(IMasterDataHolder masterdataHolder) {
		// Null when the holder is not in the search model.
		return getProxy(getIndex(masterdataHolder));
	}

	/**
	 * Return the proxy at specified index.
	 * 
	 * @param index
	 * @return the proxy, or null if the index is -1
	 */
	public static IMasterDataProxy getProxy(int index) {
		ITileableModel model = MDTEditorMasterController.getInstance().getSearchModel();
		// Only -1 counts as not found; any other index goes straight to the model.
		if (index != -1) {
			return (IMasterDataProxy) model.getElementAt(index);
		}
		return null;
	}

}
