package engine.app.campaign;

import engine.app.campaign.response.Redirection;
import engine.app.server.v2.SlavePrefs;

import java.util.List;

/**
 * The campaign rows remote config hands the app.
 */
public class CampaignHandler {
    private static CampaignHandler instance;

    public static CampaignHandler getInstance() {
        if (instance == null) {
            instance = new CampaignHandler();
        }
        return instance;
    }

    /** The stored rows in their order; empty until remote config stores some. */
    public List<Redirection> getRedirections() {
        return SlavePrefs.getCampaignList();
    }
}
