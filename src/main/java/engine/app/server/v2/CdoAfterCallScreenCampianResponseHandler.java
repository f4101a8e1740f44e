/*
 * Holds one shared instance, built in the static initializer, whose public raw campaign list
 * starts empty.
 */
package engine.app.server.v2;

import java.util.ArrayList;

public class CdoAfterCallScreenCampianResponseHandler {
    public static final CdoAfterCallScreenCampianResponseHandler instance;
    public ArrayList campaigns;

    static {
        CdoAfterCallScreenCampianResponseHandler cdoAfterCallScreenCampianResponseHandler = new CdoAfterCallScreenCampianResponseHandler();
        cdoAfterCallScreenCampianResponseHandler.campaigns = new ArrayList();
        instance = cdoAfterCallScreenCampianResponseHandler;
    }
}
