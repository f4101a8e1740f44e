package engine.app.server.v4;

/**
 * What a page event does (free, limited, rewarded, paid, inhouse, deduction, iap4), as remote config lists it.
 */
public class PageEvents {
    public String pageEvent;
    public String eventType;
    public String eventCount;
    public String limitCount;
    public String inhouse_type;
    public String inhouse_image;
    public String inhouse_url;
    public String inhouse_pageid;
    public String backup_eventType;
    public String backup_limitCount;
    public String deducted_coin;
}
