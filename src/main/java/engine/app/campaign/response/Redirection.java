package engine.app.campaign.response;

/**
 * One row of the campaign screen, as remote config lists it: an ad slot ("ADS", addId BANNER,
 * N_L, N_M or N_S) or a campaign that opens a URL or a deeplink page, drawn large or small.
 */
public class Redirection {
    public String priority;
    public String type;
    public String addId;
    public boolean is_large;
    public String format;
    public String imageUrl;
    public String clickurl;
    public String pageId;
    public String layout_bgcolor;
    public String header_text;
    public String header_text_color;
    public String footer_text;
    public String footer_text_color;
    public String button_text;
    public String button_color;
    public String button_text_color;
}
