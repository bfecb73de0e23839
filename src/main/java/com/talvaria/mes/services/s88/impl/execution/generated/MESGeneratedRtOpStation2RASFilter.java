package com.talvaria.mes.services.s88.impl.execution.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOpStation2RAS;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOpStation2RASFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedRtOpStation2RASFilter;

import java.util.List;

/**
 * @threadsafety Unknown
 */
public abstract class MESGeneratedRtOpStation2RASFilter extends MESATObjectFilter implements IMESGeneratedRtOpStation2RASFilter {

	/**
	 * Kept fixed at 1; changing it makes filters serialized under the old value fail to
	 * deserialize.
	 */
	private static final long	serialVersionUID	= 1L;

	/**
	 * The name of the ATDefinition related with this ATObject-Class
	 */
	protected static final String	ATDEFINITION_NAME	= "X_RtOpStation2RAS";

	/**
	 * Creates a filter for objects of the X_RtOpStation2RAS ATDefinition on the server specified.
	 * 
	 * @param server 不能为 <code>null</code> 的服务器。
	 * @throws NullPointerException 服务器为 <code>null</code>。
	 */
	public MESGeneratedRtOpStation2RASFilter(final Server server) {
		// The definition name selects the X_RtOpStation2RAS rows; it must match the definition
		// used by the objects this filter returns.
		super(server, ATDEFINITION_NAME);
	}

	/**
	 * Creates a filter for objects of the X_RtOpStation2RAS ATDefinition on the server used during
	 * the creation of the current thread.
	 * <p>
	 * If there is no server instance associated with the schema provider of the current thread yet,
	 * then the filter is not created and a <code>NullPointerException</code> is given instead.
	 * <p>
	 * 
	 * @throws NullPointerException 在当前线程没有该服务器。
	 */
	public MESGeneratedRtOpStation2RASFilter() {
		// The server is taken from the current thread's context when this constructor runs, so the
		// filter is built against whichever server that thread holds at that moment.
		this(PCContext.getServerImpl());
	}

	@Override
	public List<IMESRtOpStation2RAS> getFilteredObjects() {
		// Passing the interface class makes the matching rows come back typed as
		// IMESRtOpStation2RAS.
		return MESATObject.getFilteredMESATObjectList(this, IMESRtOpStation2RAS.class);
	}

	/**
	 * 
	 * @return attribute attachmentModeLong在数据库列名称是X_attachmentModeLong的= "参数" 过滤器。
	 */
	public IMESRtOpStation2RASFilter forAttachmentModeLongEqualTo(final Long value) throws DatasweepException {
		// The cast succeeds only if the filter returned by the base method implements
		// IMESRtOpStation2RASFilter; if not, a ClassCastException is thrown. The same holds for
		// every for... method below.
		return (IMESRtOpStation2RASFilter)forColumnNameEqualTo("X_attachmentModeLong", value);
	}

	/**
	 * 
	 * @return attribute attachmentModeLong在数据库列名称是X_attachmentModeLong的>= "参数" 过滤器。
	 */
	public IMESRtOpStation2RASFilter forAttachmentModeLongGreaterThanOrEqualTo(final Long value) throws DatasweepException {
		return (IMESRtOpStation2RASFilter)forColumnNameGreaterThanOrEqualTo("X_attachmentModeLong", value);
	}

	/**
	 * 
	 * @return attribute attachmentModeLong在数据库列名称是X_attachmentModeLong的< "参数" 过滤器。
	 */
	public IMESRtOpStation2RASFilter forAttachmentModeLongLessThan(final Long value) throws DatasweepException {
		return (IMESRtOpStation2RASFilter)forColumnNameLessThan("X_attachmentModeLong", value);
	}

	/**
	 * 
	 * @return attribute attachmentModeLong在数据库列名称是X_attachmentModeLong的!= "参数" 过滤器。
	 */
	public IMESRtOpStation2RASFilter forAttachmentModeLongNotEqualTo(final Long value) throws DatasweepException {
		return (IMESRtOpStation2RASFilter)forColumnNameNotEqualTo("X_attachmentModeLong", value);
	}

	/**
	 * 
	 * @return attribute contextData在数据库列名称是X_contextData的= "参数" 过滤器。
	 */
	public IMESRtOpStation2RASFilter forContextDataEqualTo(final byte [] value) throws DatasweepException {
		// contextData is a byte array, so only equal and not-equal conditions are offered; there
		// are no range or substring variants.
		return (IMESRtOpStation2RASFilter)forColumnNameEqualTo("X_contextData", value);
	}

	/**
	 * 
	 * @return attribute contextData在数据库列名称是X_contextData的!= "参数" 过滤器。
	 */
	public IMESRtOpStation2RASFilter forContextDataNotEqualTo(final byte [] value) throws DatasweepException {
		return (IMESRtOpStation2RASFilter)forColumnNameNotEqualTo("X_contextData", value);
	}

	/**
	 * 
	 * @return attribute deviceIdentifier在数据库列名称是X_deviceIdentifier的包含 "参数的字符串" 过滤器。
	 */
	public IMESRtOpStation2RASFilter forDeviceIdentifierContaining(final String value) throws DatasweepException {
		// deviceIdentifier is the only text column here, so it alone gets the containing and
		// starting-with variants.
		return (IMESRtOpStation2RASFilter)forColumnNameContaining("X_deviceIdentifier", value);
	}

	/**
	 * 
	 * @return attribute deviceIdentifier在数据库列名称是X_deviceIdentifier的= "参数" 过滤器。
	 */
	public IMESRtOpStation2RASFilter forDeviceIdentifierEqualTo(final String value) throws DatasweepException {
		return (IMESRtOpStation2RASFilter)forColumnNameEqualTo("X_deviceIdentifier", value);
	}

	/**
	 * 
	 * @return attribute deviceIdentifier在数据库列名称是X_deviceIdentifier的!= "参数" 过滤器。
	 */
	public IMESRtOpStation2RASFilter forDeviceIdentifierNotEqualTo(final String value) throws DatasweepException {
		return (IMESRtOpStation2RASFilter)forColumnNameNotEqualTo("X_deviceIdentifier", value);
	}

	/**
	 * 
	 * @return attribute deviceIdentifier在数据库列名称是X_deviceIdentifier的开始与 "参数" 过滤器。
	 */
	public IMESRtOpStation2RASFilter forDeviceIdentifierStartingWith(final String value) throws DatasweepException {
		return (IMESRtOpStation2RASFilter)forColumnNameStartingWith("X_deviceIdentifier", value);
	}

	/**
	 * 
	 * @return attribute isDetached在数据库列名称是X_isDetached的= "参数" 过滤器。
	 */
	public IMESRtOpStation2RASFilter forIsDetachedEqualTo(final Boolean value) throws DatasweepException {
		// A null Boolean is passed through unchanged as the comparison value.
		return (IMESRtOpStation2RASFilter)forColumnNameEqualTo("X_isDetached", value);
	}

	/**
	 * 
	 * @return attribute isDetached在数据库列名称是X_isDetached的!= "参数" 过滤器。
	 */
	public IMESRtOpStation2RASFilter forIsDetachedNotEqualTo(final Boolean value) throws DatasweepException {
		return (IMESRtOpStation2RASFilter)forColumnNameNotEqualTo("X_isDetached", value);
	}

	/**
	 * 
	 * @return attribute orderStepKey在数据库列名称是X_orderStepKey的= "参数" 过滤器。
	 */
	public IMESRtOpStation2RASFilter forOrderStepKeyEqualTo(final Long value) throws DatasweepException {
		return (IMESRtOpStation2RASFilter)forColumnNameEqualTo("X_orderStepKey", value);
	}

	/**
	 * 
	 * @return attribute orderStepKey在数据库列名称是X_orderStepKey的>= "参数" 过滤器。
	 */
	public IMESRtOpStation2RASFilter forOrderStepKeyGreaterThanOrEqualTo(final Long value) throws DatasweepException {
		return (IMESRtOpStation2RASFilter)forColumnNameGreaterThanOrEqualTo("X_orderStepKey", value);
	}

	/**
	 * 
	 * @return attribute orderStepKey在数据库列名称是X_orderStepKey的< "参数" 过滤器。
	 */
	public IMESRtOpStation2RASFilter forOrderStepKeyLessThan(final Long value) throws DatasweepException {
		return (IMESRtOpStation2RASFilter)forColumnNameLessThan("X_orderStepKey", value);
	}

	/**
	 * 
	 * @return attribute orderStepKey在数据库列名称是X_orderStepKey的!= "参数" 过滤器。
	 */
	public IMESRtOpStation2RASFilter forOrderStepKeyNotEqualTo(final Long value) throws DatasweepException {
		return (IMESRtOpStation2RASFilter)forColumnNameNotEqualTo("X_orderStepKey", value);
	}

	/**
	 * 
	 * @return attribute rtOperation在数据库列名称是X_rtOperation的= "参数" 过滤器。
	 */
	public IMESRtOpStation2RASFilter forRtOperationEqualTo(final IMESRtOperation value) throws DatasweepException {
		// The operation is matched by its key, not by the object; a null operation yields a null
		// comparison value instead of a NullPointerException.
		return (IMESRtOpStation2RASFilter)forColumnNameEqualTo("X_rtOperation", ((value == null)) ? (null) : (value.getKey()));
	}

	/**
	 * 
	 * @return attribute rtOperation在数据库列名称是X_rtOperation的!= "参数" 过滤器。
	 */
	public IMESRtOpStation2RASFilter forRtOperationNotEqualTo(final IMESRtOperation value) throws DatasweepException {
		return (IMESRtOpStation2RASFilter)forColumnNameNotEqualTo("X_rtOperation", ((value == null)) ? (null) : (value.getKey()));
	}

	/**
	 * 
	 * @return attribute station在数据库列名称是X_station的= "参数" 过滤器。
	 */
	public IMESRtOpStation2RASFilter forStationEqualTo(final Station value) throws DatasweepException {
		// Unlike rtOperation, the station is passed as the object itself, not as its key.
		return (IMESRtOpStation2RASFilter)forColumnNameEqualTo("X_station", value);
	}

	/**
	 * 
	 * @return attribute station在数据库列名称是X_station的!= "参数" 过滤器。
	 */
	public IMESRtOpStation2RASFilter forStationNotEqualTo(final Station value) throws DatasweepException {
		return (IMESRtOpStation2RASFilter)forColumnNameNotEqualTo("X_station", value);
	}

	/**
	 * 
	 * @return attribute workCenter在数据库列名称是X_workCenter的= "参数" 过滤器。
	 */
	public IMESRtOpStation2RASFilter forWorkCenterEqualTo(final WorkCenter value) throws DatasweepException {
		return (IMESRtOpStation2RASFilter)forColumnNameEqualTo("X_workCenter", value);
	}

	/**
	 * 
	 * @return attribute workCenter在数据库列名称是X_workCenter的!= "参数" 过滤器。
	 */
	public IMESRtOpStation2RASFilter forWorkCenterNotEqualTo(final WorkCenter value) throws DatasweepException {
		return (IMESRtOpStation2RASFilter)forColumnNameNotEqualTo("X_workCenter", value);
	}
}
