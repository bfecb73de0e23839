// Stand-in for com.datasweep.compatibility.client.Keyed (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;


import com.datasweep.compatibility.manager.ServerImpl;
import java.util.HashMap;
import java.util.Map;
import com.datasweep.client.event.KeyedStatusListener;

public class Keyed {

    /**
     * Always null in this stub, unlike the platform object, which returns its own name.
     */
    public String getName() {
        return null;
    }

    public String getUniqueName() {
        return null;
    }

    public ServerImpl getServerImpl() {
        return null;
    }

    public boolean isParameterSupported() {
        return false;
    }

    public Parameter[] getParameters() {
        return new Parameter[0];
    }

    public Object getResult() {
        return null;
    }

    private final Map<String, Object> udas = new HashMap<>();

    /**
     * Always 0 for every object in this stub, so keys cannot tell two objects apart. The platform
     * gives each saved object its own key.
     */
    public long getKey() {
        return 0L;
    }

    public String getClassType() {
        return null;
    }

    public boolean isAudit() {
        return false;
    }

    public String getSiteId() {
        return null;
    }

    public boolean isNew() {
        return false;
    }

    public boolean isChanged() {
        return false;
    }

    public boolean isDeleted() {
        return false;
    }

    public boolean isHistorical() {
        return false;
    }

    public Object getUDA(String name) throws DatasweepException {
        return udas.get(name);
    }

    public void setUDA(Object value, String name) throws DatasweepException {
        udas.put(name, value);
    }

    public void addKeyedStatusListener(KeyedStatusListener listener) {
    }

    public void removeKeyedStatusListener(KeyedStatusListener listener) {
    }

    public Server getServer() {
        return null;
    }

    Object innerData;

    public Parameter[] getParameters(String name) {
        return new Parameter[0];
    }

    private final Map<String, Parameter> namedParameters = new HashMap<>();

    public Parameter getParameter(String name) {
        return namedParameters.get(name);
    }

    public Parameter addParameter(String name) {
        Parameter parameter = new StoredParameter(name);
        namedParameters.put(name, parameter);
        return parameter;
    }

    private static final class StoredParameter implements Parameter {
        private final String name;
        private short type;
        private Object value;

        StoredParameter(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return null;
        }

        public Object getValue() {
            return value;
        }

        public void setType(short type) {
            this.type = type;
        }

        public void setValue(Object value) {
            this.value = value;
        }
    }

    public int getSiteNumber() {
        return 0;
    }

    public String getTypeString() {
        return null;
    }

    public boolean isActive() {
        return false;
    }
}
