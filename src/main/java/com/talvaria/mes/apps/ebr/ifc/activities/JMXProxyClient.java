/*
 * Wraps a JMX MBeanServerConnection that the constructor opens once, and passes calls through it
 * to query MBeans, read and write attributes, invoke operations and build typed proxies. Every
 * method uses the shared server field, so the constructor must succeed before any other call, and
 * disconnect closes the remote connector when one was opened. Checked JMX errors for a missing
 * MBean or attribute, or for a reflection failure, are rethrown as AssertionError. IOException and
 * the value or operation exceptions reach the caller. getQueue and browseMessages build an
 * ActiveMQ queue proxy on top of getMBean and flatten the browsed messages into string pairs.
 */
package com.talvaria.mes.apps.ebr.ifc.activities;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.jms.InvalidSelectorException;
import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.IntrospectionException;
import javax.management.InvalidAttributeValueException;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanServerConnection;
import javax.management.MBeanServerInvocationHandler;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.openmbean.CompositeData;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

import org.apache.activemq.broker.jmx.QueueViewMBean;

public class JMXProxyClient {
	private String hostName;
	private int    port;
	/**
	 * Set once by the constructor, either to the in-process platform server or to the connection
	 * behind jmxConnector; all queries go through it.
	 */
	private MBeanServerConnection server;
	/**
	 * Stays null when the local platform server is used, which is how disconnect knows there is
	 * nothing to close.
	 */
	private JMXConnector jmxConnector;

	public String getConnectionName() {
		// Gives "host:port"; for example, host "localhost" and port 0 give "localhost:0", and
		// toString returns the same text.
		return this.hostName + ":" + this.port;
	}

	@Override
	public String toString() {
		return getConnectionName();
	}

	public JMXProxyClient(String serverHostName, int portNum, String usr, String pwd) throws IOException {
		hostName = serverHostName;
		port = portNum;

		String serviceUrl = "/jndi/rmi://" + this.hostName + ":" + portNum + "/jmxrmi";

		Map map = new HashMap();
		String[] credentials = new String[] { usr, pwd };
		// The standard JMX credentials key takes a two-element array of user and password; the map
		// is only used on the remote branch.
		map.put(JMXConnector.CREDENTIALS, credentials);

		try {
			// Only the exact pair "localhost" with port 0 selects the in-process platform
			// MBeanServer and ignores the credentials; "localhost" with any other port still
			// connects through RMI.
			if(this.hostName.equals("localhost") && (portNum == 0)) {//this is case running in JVM that start the MBeanServer (not in the remote as JAVA Application)
				this.server = ManagementFactory.getPlatformMBeanServer();
			}
			else {
				JMXServiceURL url = new JMXServiceURL("rmi", "", 0, serviceUrl);
				// Connects immediately, so an unreachable server surfaces from the constructor as
				// IOException and rejected credentials as SecurityException.
				this.jmxConnector = JMXConnectorFactory.connect(url, map);
				this.server = this.jmxConnector.getMBeanServerConnection();
			}
		} catch (MalformedURLException e) {
			// Only a malformed URL is mapped here; any other IOException from connecting
			// propagates to the caller.
			throw new InternalError("Should not reach here");
		}
	}

	public void disconnect() {
		if (this.jmxConnector != null) {
			try {
				this.jmxConnector.close();
			} catch (IOException e) {
				throw new AssertionError();
			}
		}
	}

	@SuppressWarnings("rawtypes")
	public Map<ObjectName, MBeanInfo> getMBeans(String namespace) throws IOException {
		ObjectName objectName = null;
		// A null namespace leaves the pattern null, which queryNames treats as matching every
		// MBean; otherwise a domain such as "org.apache.activemq" becomes the pattern
		// "org.apache.activemq:*".
		if (namespace != null) {
			try {
				objectName = new ObjectName(namespace + ":*");
			} catch (MalformedObjectNameException e) {
				throw new AssertionError();
			}
		}
		Set names = this.server.queryNames(objectName, null);
		HashMap mbeans = new HashMap(names.size());
		Iterator iter = names.iterator();
		while (iter.hasNext()) {
			Object o = iter.next();
			if ((o instanceof ObjectName)) {
				ObjectName on = (ObjectName) o;
				try {
					// Each name is looked up separately, so an MBean unregistered between the
					// query and this call ends the whole method with AssertionError instead of
					// being skipped.
					mbeans.put(on, this.server.getMBeanInfo(on));
				} catch (IntrospectionException e) {
					throw new AssertionError();
				} catch (InstanceNotFoundException e) {
					throw new AssertionError();
				} catch (ReflectionException e) {
					throw new AssertionError();
				}
			}
		}
		return mbeans;
	}

	public AttributeList getAttributes(ObjectName mbeanName, String[] attributes) throws IOException {
		AttributeList list = null;
		try {
			// Under JMX rules, attributes that cannot be read are left out of the returned list
			// instead of raising an error, so the list may be shorter than the requested names.
			list = this.server.getAttributes(mbeanName, attributes);
		} catch (InstanceNotFoundException e) {
			throw new AssertionError();
		} catch (ReflectionException e) {
			throw new AssertionError();
		}
		return list;
	}

	public void setAttribute(ObjectName name, Attribute attribute) throws InvalidAttributeValueException,
			MBeanException, IOException {
		try {
			// A rejected value and an exception from the MBean's setter reach the caller; an
			// unknown MBean or attribute becomes AssertionError.
			this.server.setAttribute(name, attribute);
		} catch (InstanceNotFoundException e) {
			throw new AssertionError();
		} catch (AttributeNotFoundException e) {
			throw new AssertionError();
		} catch (ReflectionException e) {
			throw new AssertionError();
		}
	}

	public Object invoke(ObjectName name, String operationName, Object[] params, String[] signature) throws IOException,
			MBeanException {
		Object result = null;
		try {
			// params and signature must line up by index, with signature holding the class names
			// of the parameter types; an exception thrown by the operation arrives wrapped in
			// MBeanException.
			result = this.server.invoke(name, operationName, params, signature);
		} catch (InstanceNotFoundException e) {
			throw new AssertionError();
		} catch (ReflectionException e) {
			throw new AssertionError();
		}
		return result;
	}

	public Object getMXBean(ObjectName name, Class mxbeanInterface) throws IOException {
		// The platform proxy factory throws IllegalArgumentException when the name is not a
		// platform MXBean implementing the given interface.
		return ManagementFactory.newPlatformMXBeanProxy(this.server, name.toString(), mxbeanInterface);
	}

	public Object getMBean(ObjectName name, Class mbeanInterface) throws IOException {
		// The proxy does not check that the MBean exists, so errors appear only when its methods
		// are called; the true flag makes it also implement NotificationEmitter.
		return MBeanServerInvocationHandler.newProxyInstance(this.server, name, mbeanInterface, true);
	}

	public boolean isRegistered(ObjectName mxbeanName) throws IOException {
		return this.server.isRegistered(mxbeanName);
	}

	public QueueViewMBean getQueue(String brokerName,  String queueName) {
		ObjectName queueViewMBeanName = null;
		try {
			// The queue name is inserted unquoted, so a name containing a comma, equals sign or
			// colon makes the object name malformed and ends in AssertionError.
			queueViewMBeanName = new ObjectName("org.apache.activemq:Type=Queue" +
					",Destination="+ queueName +
					",BrokerName=localhost");
		}
		catch(MalformedObjectNameException e) {
			throw new AssertionError();
		}

		QueueViewMBean queueViewMBean = null;
		try {
			queueViewMBean = (QueueViewMBean) getMBean(queueViewMBeanName, QueueViewMBean.class);
		}
		catch (IOException ie) {
			throw new AssertionError();
		}

		return queueViewMBean;
	}

	@SuppressWarnings("unchecked")
	public List<String[]> browseMessages(String brokerName, String queueName) throws InvalidSelectorException {
		List<String[]> result = new ArrayList();

		// Each browsed entry is treated as CompositeData; an invalid selector on the queue
		// surfaces as InvalidSelectorException.
		List<CompositeData> compDataList0 = (List<CompositeData>) getQueue(brokerName, queueName).browseMessages();

		for(CompositeData compData : compDataList0) {
			Object msgSendTime = compData.get("JMSTimestamp");
			String messageType = (String) compData.get("PropertiesText");
			// String.valueOf turns a missing timestamp into the text "null"; the properties text
			// is cast directly, so a non-String value raises ClassCastException.
			String[] data = {String.valueOf(msgSendTime), messageType};
			result.add(data);
		}

		return result;
	}

	@SuppressFBWarnings("REC_CATCH_EXCEPTION")
	public static void main(String args[]) {
		try {
			// Does a one-off check against a broker reached over RMI on port 1099: it confirms
			// that the queue is registered, purges it, then reads its name and size; any Exception
			// ends the program without output.
			JMXProxyClient jmxClient = new JMXProxyClient("localhost", 1099, "", "");
			if( !jmxClient.isRegistered(new ObjectName("org.apache.activemq:Type=Queue,Destination=DISTRIBUTED_QUEUE,BrokerName=localhost")) ) throw new AssertionError();
			QueueViewMBean queueViewMBean = jmxClient.getQueue("localhost", "DISTRIBUTED_QUEUE");
			queueViewMBean.purge();
			queueViewMBean.getName();
			queueViewMBean.getQueueSize();
		}
		catch (Exception e) {
			return;
		}
	}

}
