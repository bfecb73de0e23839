/*
 * Asks the current user for an eSignature defined by an AccessPrivilege and saves it with context
 * objects and text attached. requestAndGetSignature does the work: it gets IESignatureService from
 * ServiceFactory, gets an executor by the privilege's name, runs execute(), adds context and info,
 * then calls save(). requestSignature only reports whether a signature came back. The class keeps
 * no state apart from its logger.
 */
package com.talvaria.mes.commons.deviation.ifc;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AbstractClient;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Categorical;
import com.datasweep.compatibility.client.Dependent;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ESignatureUtility {
	private static final Log LOGGER = LogFactory.getLog(ESignatureUtility.class);

	private ESignatureUtility() {
		/* intentionally empty, because all methods are static */
	}

	public static boolean requestSignature(AccessPrivilege accessPrivilege, List<AbstractClient> objects, String text) {
		return null != requestAndGetSignature(accessPrivilege, objects, text);
	}

	public static IMESSignature requestAndGetSignature(AccessPrivilege accessPrivilege, List<AbstractClient> objects, String text) {
		/* if there is no eSignature to perform, assume whatever happens, it is fine  */
		if (null == accessPrivilege) {
			// A null privilege returns null, so requestSignature yields false in this case as
			// well.
			return null;
		}
		/* execute eSignature */
		IESignatureService service = ServiceFactory.getService(IESignatureService.class);
		IESignatureExecutor executor = service.getESignatureExecutor(accessPrivilege.getName());
		// A null executor means this signature may not be performed, and that is thrown as an
		// error rather than returned as a refusal.
		if (null == executor) {
			String msg = ExtendedBeanUtility.getErrorMessage("noAccessRights", new Object[] { accessPrivilege.getName() });
			LOGGER.error(msg);
			throw new MESRuntimeException(msg);
		}
		// When execute() fails, no context or info is added and nothing is saved.
		if (!executor.execute()) {
			return null;
		}
		/* set context */
		for (AbstractClient object : objects) {
			// Elements that match none of the three types, including null elements, are skipped
			// without notice.
			if (object instanceof Categorical) {
				executor.addContext((Categorical) object);
			} else if (object instanceof Dependent) {
				executor.addContext((Dependent) object);
			} else if (object instanceof ATRow) {
				executor.addContext((ATRow) object);
			}
		}
		/* set additional information, in case there is some */
		if (null != text) {
			executor.addInfo(text);
		}

		IMESSignature signature = executor.save();

		return signature;
	}
}
