package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A configuration bean that reads and writes itself as JSON.
 */
public interface JsonConfig extends ConfigBean {

    JSONObject toJson() throws JSONException;

    void parseJson(JSONObject json) throws JSONException;
}
