/*
 * Every field is filled once in the constructor from RestUtils, GCMPreferences and
 * DataHubConstant, so later changes to the launch count are not seen. device_version holds the SDK
 * level and version holds the version code, both as strings.
 */
package engine.app.rest.request;

import android.content.Context;

import engine.app.fcm.GCMPreferences;
import engine.app.rest.rest_utils.RestUtils;
import engine.app.server.v2.DataHubConstant;

/** The device and app description the engine sends with its feed request. */
public class MasterData {
    public String country;
    public String device_version;
    public String launch_count;
    public String os_version;
    public String package_name;
    public String unique_id;
    public String version;

    public MasterData(Context context) {
        country = RestUtils.getCountryCode(context);
        device_version = RestUtils.getDeviceVersion();
        launch_count = String.valueOf(DataHubConstant.APP_LAUNCH_COUNT);
        os_version = RestUtils.getOSVersion();
        package_name = RestUtils.getAppId(context);
        unique_id = new GCMPreferences(context).getUniqueId();
        version = RestUtils.getVersion(context);
    }
}
