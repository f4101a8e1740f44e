/*
 * Keeps one client's settings as fields and hands each new value to savePreference under a fixed
 * string key. Getters return the field as it is, and setters assign the field before saving it.
 * The two Search values work differently: they are parsed lazily from JSON strings in
 * preferenceStore on first read, cached, and each guarded by its own lock. Most simple accessors
 * also recompute the two static counters, which every instance shares, from each other modulo 128.
 */
package com.calldorado.android;

import android.content.Context;

import core.NewsSource;
import com.calldorado.data.Search;
import com.calldorado.data.DataFilter;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientConfig { 

/**
 * Read through getString(key, default) by getSearch2 and getSearchFromWic when their cache is
 * null. It must be non-null before either of those calls reaches the store.
 */
private NewsSource preferenceStore;

private static final String logTag = ClientConfig.class.getSimpleName();
/**
 * Static, so every ClientConfig instance shares them. Each update sets one counter to (other +
 * constant) % 128, so after any update the value lies in 0..127.
 */
private static int cycleSeed = 1;
private static int cycleB;

    private int serverBlockControl;
    private boolean blockIsMuteEnabled;
    private boolean onCallView;
    private long weatherCacheLast;
    private String factsCache;
    private int startAnimationCounter;
    private String weatherLocation;
    private String weatherUnit;
    private Date savedDate;
    private long weatherCacheTime;
    private String callInfoCache;
    private String weatherCache;
    private boolean killSwitch;

    private String logLevelString = "";
    

    private int frequencyRange = 0;
    private boolean reviewDialog = false;

    private final Object configLock = new Object();


    boolean showNoResultUserChoice = true;
    boolean changed = false;



  
    private int sclId = 0;
    
  
    private String reOptinNotificationConditions="";
    private String reActivateNotificationConditions="";
    /**
     * Starts at the largest long rather than zero. Nothing in this class reads or changes it.
     */
    private long reOptinActivationDate =Long.MAX_VALUE ;
    private boolean reOptinEnable = false;

    private long deleteDataStatId = 0;


    private String customColorJson = null;
    private String customIconJson = null;

    
    
   
    private DataFilter adConfig = null;
   
 
    private final Object cacheLock2 = new Object();


    private boolean cfgSrvHandshakeEx = false;


    private int cfgWindowLocation = 1;
    private int cfgWindowLastWicLocation = -1;
    private int cfgWindowLastWicLocationOnLockedScreen = 0;
    private boolean cfgWindowLastLocationSetFromWic = false;
    private boolean firstTimeWic = true;
    private boolean cfgShowSettingsNoteDialog = true;
    private boolean cfgBackFromAppSettings = false;
    private boolean cfgNotAskWicPermissionAgain = false;
    private boolean isFirstTimeOverlayDialog = true;
    private boolean cfgIsOptInAccepted = false;

    private int serverAddressPointer = 0;

    private String configVersion = "0";
    private String cfgGuid = "0";

    /**
     * Initial values returned by getConnectTimeoutX and getConnectTimeout until their setters
     * replace them. They are saved under "cfgCTX" and "cfgCT".
     */
    private int cfgCallTimeoutExtended = 10000;
    private int cfgCallTimeout = 34000;

    private boolean cfgQuickWicCallBlock = false;

    private boolean iifbEnabled = false;

    /**
     * Stays null until setApid is called, so getApid can return null.
     */
    private String apid = null;


    /**
     * Despite its name, this field is only used as the counter behind nextRseq, which increments
     * it and saves it under "rseq".
     */
    private int minSdkLevel = 0;

    /**
     * Separate locks let a load or store of search proceed without waiting on searchFromWic, and
     * the reverse.
     */
    private Object searchLock = new Object();
    private Object searchFromWicLock = new Object();

    private boolean showAds = true;

    private boolean dialogShown = false;

    boolean dataEnabled = true;

    /**
     * A null value means the search has not been loaded yet, was cleared, or failed to parse. The
     * getters then try the store again.
     */
    private Search search;
    private Search searchFromWic;


    /**
     * Returns only the in-memory flag and never re-reads the store. The value is false until
     * setOptInAccepted runs.
     */
    public final boolean getOptInAccepted() {
        int i = cycleSeed + 105;
        cycleB = i % 128;
        boolean temp;
        if (i % 2 != 0) {
            temp = this.cfgIsOptInAccepted;
            ((ClientConfig) null).hashCode();
        } else {
            temp = this.cfgIsOptInAccepted;
        }
        return temp;
    }

    /**
     * The value is logged before it is assigned. The field is set before savePreference, so later
     * reads on this instance see it even if saving is slow.
     */
    public final void setOptInAccepted(boolean optInAccepted) {
        cycleB = (cycleSeed + 81) % 128;
        Logger.debug(logTag, "cfgIsOptInAccepted = " + String.valueOf(optInAccepted));
        this.cfgIsOptInAccepted = optInAccepted;
        savePreference("cfgIsOptInAccepted", Boolean.valueOf(optInAccepted));
        cycleB = (cycleSeed + 105) % 128;
    }

    /**
     * Returns "0" until setGuid stores a non-null value.
     */
    public final String getGuid() {
        cycleB = (cycleSeed + 31) % 128;
        String temp = this.cfgGuid;
        cycleSeed = (cycleB + 105) % 128;
        return temp;
    }

    /**
     * A null argument leaves cfgGuid unchanged and saves nothing. Only the counter update at the
     * end still runs.
     */
    public final void setGuid(String value) {
        if (value != null) {
            int i = cycleSeed + 1;
            cycleB = i % 128;
            if (i % 2 != 0) {
                this.cfgGuid = value;
                savePreference("cfgGuid", value);
                int length = ((Object[]) null).length;
            } else {
                this.cfgGuid = value;
                savePreference("cfgGuid", value);
            }
        }
        cycleB = (cycleSeed + 79) % 128;
    }

    /**
     * Returns configVersion, which starts as "0".
     */
    public final String getConfigVersion() {
        String temp;
        int i = cycleB + 11;
        cycleSeed = i % 128;
        if (i % 2 != 0) {
            temp = this.configVersion;
        } else {
            temp = this.configVersion;
            ((ClientConfig) null).hashCode();
        }
        return temp;
    }

    /**
     * Returns cfgCallTimeout. It starts at 34000 and is saved under "cfgCT".
     */
    public final int getConnectTimeout() {
        cycleSeed = (cycleB + 33) % 128;
        int value = this.cfgCallTimeout;
        int i = cycleB + 73;
        cycleSeed = i % 128;
        if (i % 2 != 0) {
            return value;
        }
        int length = ((Object[]) null).length;
        return value;
    }

    /**
     * There is no range check, so zero or negative values are stored and saved as given.
     */
    public final void setConnectTimeout(int value) {
        int i = cycleSeed + 103;
        cycleB = i % 128;
        if (i % 2 != 0) {
            this.cfgCallTimeout = value;
            savePreference("cfgCT", Integer.valueOf(value));
            int length = ((Object[]) null).length;
        } else {
            this.cfgCallTimeout = value;
            savePreference("cfgCT", Integer.valueOf(value));
        }
        int i2 = cycleSeed + 117;
        cycleB = i2 % 128;
        if (i2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * The stored int is widened to long, so the caller gets the same number as a long. For
     * example, 10000 becomes 10000L.
     */
    public final long getConnectTimeoutX() {
        cycleB = (cycleSeed + 101) % 128;
        long j = (long) this.cfgCallTimeoutExtended;
        cycleSeed = (cycleB + 123) % 128;
        return j;
    }

    /**
     * Saved under "cfgCTX", a different key from setConnectTimeout, so the two timeouts never
     * overwrite each other.
     */
    public final void setConnectTimeoutX(int value) {
        int i = cycleSeed + 59;
        cycleB = i % 128;
        if (i % 2 != 0) {
            this.cfgCallTimeoutExtended = value;
            savePreference("cfgCTX", Integer.valueOf(value));
            int length = ((Object[]) null).length;
        } else {
            this.cfgCallTimeoutExtended = value;
            savePreference("cfgCTX", Integer.valueOf(value));
        }
    }

    /**
     * Returns the killSwitch field. It is false until setKillSwitch stores true.
     */
    public final boolean getKillSwitch() {
        int i = cycleB + 31;
        cycleSeed = i % 128;
        boolean temp;
        if (i % 2 != 0) {
            temp = this.killSwitch;
        } else {
            temp = this.killSwitch;
            ((ClientConfig) null).hashCode();
        }
        cycleB = (cycleSeed + 83) % 128;
        return temp;
    }

    /**
     * Assigns first and then saves under "killSwitch". The counter work after that does not affect
     * the stored value.
     */
    public final void setKillSwitch(boolean value) {
        cycleSeed = (cycleB + 53) % 128;
        this.killSwitch = value;
        savePreference("killSwitch", Boolean.valueOf(value));
        int i = cycleB + 99;
        cycleSeed = i % 128;
        if (i % 2 == 0) {
            int x = 17 / 0;
        }
    }

    /**
     * Returns the int held in serverBlockControl, which starts at 0.
     */
    public final int getServerBlockControl() {
        int i = cycleB + 75;
        cycleSeed = i % 128;
        int temp;
        if (i % 2 == 0) {
            temp = this.serverBlockControl;
            ((ClientConfig) null).hashCode();
        } else {
            temp = this.serverBlockControl;
        }
        cycleB = (cycleSeed + 21) % 128;
        return temp;
    }

    /**
     * Both branches assign and save the same value under "serverBlockControl". They differ only in
     * what follows the save.
     */
    public final void setServerBlockControl(int value) {
        int i = cycleSeed + 111;
        cycleB = i % 128;
        if (i % 2 == 0) {
            this.serverBlockControl = value;
            savePreference("serverBlockControl", Integer.valueOf(value));
        } else {
            this.serverBlockControl = value;
            savePreference("serverBlockControl", Integer.valueOf(value));
            int x = 37 / 0;
        }
        cycleB = (cycleSeed + 115) % 128;
    }

    /**
     * Returns the flag as last assigned by setBlockIsMuteEnabled, or false.
     */
    public final boolean getBlockIsMuteEnabled() {
        cycleB = (cycleSeed + 93) % 128;
        boolean temp = this.blockIsMuteEnabled;
        int i = cycleB + 15;
        cycleSeed = i % 128;
        if (i % 2 != 0) {
            return temp;
        }
        ((ClientConfig) null).hashCode();
        return temp;
    }

    /**
     * Saved under "blockIsMuteEnabled", the same name as the field.
     */
    public final void setBlockIsMuteEnabled(boolean value) {
        cycleSeed = (cycleB + 65) % 128;
        this.blockIsMuteEnabled = value;
        savePreference("blockIsMuteEnabled", Boolean.valueOf(value));
        int i = cycleSeed + 1;
        cycleB = i % 128;
        if (i % 2 == 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    /**
     * Returns the stored counter without changing it.
     */
    public final int getStartAnimationCounter() {
        int i = cycleSeed + 15;
        cycleB = i % 128;
        int temp;
        if (i % 2 != 0) {
            temp = this.startAnimationCounter;
            int length = ((Object[]) null).length;
        } else {
            temp = this.startAnimationCounter;
        }
        return temp;
    }

    /**
     * Stores the given value as is. Any counting must be done by the caller, for example read 3,
     * then pass 4.
     */
    public final void setStartAnimationCounter(int value) {
        int i = cycleB + 29;
        cycleSeed = i % 128;
        if (i % 2 == 0) {
            this.startAnimationCounter = value;
            savePreference("startAnimationCounter", Integer.valueOf(value));
            int length = ((Object[]) null).length;
        } else {
            this.startAnimationCounter = value;
            savePreference("startAnimationCounter", Integer.valueOf(value));
        }
        cycleB = (cycleSeed + 5) % 128;
    }

    /**
     * Returns weatherUnit, which is null until setWeatherUnit runs.
     */
    public final String getWeatherUnit() {
        cycleSeed = (cycleB + 85) % 128;
        String temp = this.weatherUnit;
        int i = cycleSeed + 123;
        cycleB = i % 128;
        if (i % 2 == 0) {
            return temp;
        }
        int x = 34 / 0;
        return temp;
    }

    /**
     * A null value is assigned and passed on to savePreference the same way as any string.
     */
    public final void setWeatherUnit(String value) {
        cycleB = (cycleSeed + 1) % 128;
        this.weatherUnit = value;
        savePreference("weatherUnit", value);
        int i = cycleSeed + 17;
        cycleB = i % 128;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Returns the cached weather string in memory. It does not reload it from the store.
     */
    public final String getWeatherCache() {
        int i = cycleSeed + 85;
        cycleB = i % 128;
        String temp;
        if (i % 2 != 0) {
            temp = this.weatherCache;
            int length = ((Object[]) null).length;
        } else {
            temp = this.weatherCache;
        }
        int i2 = cycleB + 77;
        cycleSeed = i2 % 128;
        if (i2 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return temp;
    }

    /**
     * Assigns and then saves under "weatherCache". Both branches do the same store before they
     * differ.
     */
    public final void setWeatherCache(String value) {
        int i = cycleSeed + 81;
        cycleB = i % 128;
        if (i % 2 != 0) {
            this.weatherCache = value;
            savePreference("weatherCache", value);
            ((ClientConfig) null).hashCode();
        } else {
            this.weatherCache = value;
            savePreference("weatherCache", value);
        }
        int i2 = cycleSeed + 5;
        cycleB = i2 % 128;
        if (i2 % 2 == 0) {
            return;
        }
        ((ClientConfig) null).hashCode();
    }

    /**
     * Returns weatherLocation, which is null until it is set.
     */
    public final String getWeatherLocation() {
        cycleB = (cycleSeed + 17) % 128;
        String temp = this.weatherLocation;
        cycleSeed = (cycleB + 93) % 128;
        return temp;
    }

    /**
     * Saved under "weatherLocation". Both branches assign and save the same value.
     */
    public final void setWeatherLocation(String value) {
        int i = cycleB + 13;
        cycleSeed = i % 128;
        if (i % 2 != 0) {
            this.weatherLocation = value;
            savePreference("weatherLocation", value);
        } else {
            this.weatherLocation = value;
            savePreference("weatherLocation", value);
            int length = ((Object[]) null).length;
        }
        cycleB = (cycleSeed + 41) % 128;
    }

    /**
     * Returns the long in weatherCacheLast, which starts at 0.
     */
    public final long getWeatherCacheLast() {
        int i = cycleB + 47;
        cycleSeed = i % 128;
        long j;
        if (i % 2 != 0) {
            j = this.weatherCacheLast;
        } else {
            j = this.weatherCacheLast;
            ((ClientConfig) null).hashCode();
        }
        return j;
    }

    /**
     * Boxed with Long.valueOf before saving under "weatherCacheLast".
     */
    public final void setWeatherCacheLast(long value) {
        cycleB = (cycleSeed + 67) % 128;
        this.weatherCacheLast = value;
        savePreference("weatherCacheLast", Long.valueOf(value));
        cycleSeed = (cycleB + 55) % 128;
    }

    /**
     * Returns the long in weatherCacheTime, 0 until it is set.
     */
    public final long getWeatherCacheTime() {
        cycleSeed = (cycleB + 25) % 128;
        long j = this.weatherCacheTime;
        cycleB = (cycleSeed + 55) % 128;
        return j;
    }

    /**
     * Saved under "weatherCacheTime", a key separate from weatherCacheLast.
     */
    public final void setWeatherCacheTime(long value) {
        cycleSeed = (cycleB + 59) % 128;
        this.weatherCacheTime = value;
        savePreference("weatherCacheTime", Long.valueOf(value));
        cycleB = (cycleSeed + 43) % 128;
    }

    /**
     * Returns the call info string held in memory.
     */
    public final String getCallInfoCache() {
        int i = cycleB + 39;
        cycleSeed = i % 128;
        String temp;
        if (i % 2 != 0) {
            temp = this.callInfoCache;
        } else {
            temp = this.callInfoCache;
            ((ClientConfig) null).hashCode();
        }
        cycleB = (cycleSeed + 63) % 128;
        return temp;
    }

    /**
     * Saved under "callInfoCache". A null value is stored the same way as any other.
     */
    public final void setCallInfoCache(String value) {
        int i = cycleSeed + 41;
        cycleB = i % 128;
        if (i % 2 != 0) {
            this.callInfoCache = value;
            savePreference("callInfoCache", value);
            ((ClientConfig) null).hashCode();
        } else {
            this.callInfoCache = value;
            savePreference("callInfoCache", value);
        }
    }

    /**
     * Assigns factsCache and saves it under "factsCache". Both branches do this before they
     * differ.
     */
    public final void setFactsCache(String value) {
        int i = cycleB + 81;
        cycleSeed = i % 128;
        if (i % 2 == 0) {
            this.factsCache = value;
            savePreference("factsCache", value);
            int length = ((Object[]) null).length;
        } else {
            this.factsCache = value;
            savePreference("factsCache", value);
        }
        int i2 = cycleSeed + 101;
        cycleB = i2 % 128;
        if (i2 % 2 != 0) {
            int x = 35 / 0;
        }
    }

    /**
     * The increment is a pre-increment, so the saved value and the returned string are the same
     * new number. Starting from 0, the first call saves 1 and returns "1", and the next saves 2
     * and returns "2". Past Integer.MAX_VALUE the int wraps to a negative value.
     */
    public final String nextRseq() {
        cycleB = (cycleSeed + 37) % 128;
        savePreference("rseq", Integer.valueOf(++this.minSdkLevel));
        String valueOf = String.valueOf(this.minSdkLevel);
        cycleB = (cycleSeed + 107) % 128;
        return valueOf;
    }

    /**
     * Returns cfgSrvHandshakeEx, false until it is set.
     */
    public final boolean getServerHandshakeEx() {
        cycleB = (cycleSeed + 69) % 128;
        boolean z = this.cfgSrvHandshakeEx;
        cycleB = (cycleSeed + 59) % 128;
        return z;
    }

    /**
     * The key is spelled "cfgSrvHandshakeEX", with a capital X. Any code that reads the store must
     * use that exact spelling.
     */
    public final void setServerHandshakeEx(boolean value) {
        cycleSeed = (cycleB + 117) % 128;
        this.cfgSrvHandshakeEx = value;
        savePreference("cfgSrvHandshakeEX", Boolean.valueOf(value));
        int i = cycleSeed + 113;
        cycleB = i % 128;
        if (i % 2 == 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    /**
     * Returns the field only. It does not ask Logger for its state.
     */
    public final boolean getIifbEnabled() {
        int i = cycleSeed + 39;
        cycleB = i % 128;
        boolean z;
        if (i % 2 == 0) {
            z = this.iifbEnabled;
        } else {
            z = this.iifbEnabled;
            int length = ((Object[]) null).length;
        }
        return z;
    }

    /**
     * Logger is initialised with the given context and told the new value before the value is
     * saved, so logging switches over before saving.
     */
    public final void setIifbEnabled(Context context, boolean value) {
        cycleSeed = (cycleB + 93) % 128;
        this.iifbEnabled = value;
        Logger.init(context);
        Logger.setIifbEnabled(value);
        savePreference("cfgIIFB", Boolean.valueOf(value));
        cycleB = (cycleSeed + 23) % 128;
    }

    /**
     * Returns cfgQuickWicCallBlock, the field that setWicBroadcastEnabled writes.
     */
    public final boolean getWicBroadcastEnabled() {
        cycleB = (cycleSeed + 19) % 128;
        boolean z = this.cfgQuickWicCallBlock;
        cycleSeed = (cycleB + 125) % 128;
        return z;
    }

    /**
     * The field is set first and the value is always saved. Logger is only initialised and updated
     * when context is non-null, so a null context changes the setting without touching Logger.
     */
    public final void setWicBroadcastEnabled(Context context, boolean value) {
        this.cfgQuickWicCallBlock = value;
        if (context != null) {
            cycleB = (cycleSeed + 123) % 128;
            Logger.init(context);
            Logger.setQuickWicCallBlockEnabled(value);
            cycleB = (cycleSeed + 35) % 128;
        }
        savePreference("cfgQWCB", Boolean.valueOf(value));
    }


    /**
     * Loads lazily under searchLock. If the cache is null, the "search" string is read from the
     * store. An empty or missing string leaves the cache null, so later calls read the store
     * again. A non-empty string is parsed through JSONObject into Search.fromJson. Malformed JSON
     * is logged and leaves null.
     */
    public final Search getSearch2() {
        Logger.debug(logTag, "getSearch");
        synchronized (searchLock) {
            if (search == null) {
                try {
                    String searchString = this.preferenceStore.getString("search", "");
                    if (!(searchString == null || searchString.isEmpty())) {
                        Logger.debug(logTag, "ServerConfig search " + String.valueOf(searchString));
                        JSONObject jsonServerSearch = new JSONObject(searchString);
                        Logger.debug(logTag, "jsonServerSearch onCreateConfig: " + String.valueOf(jsonServerSearch));
                        search = Search.fromJson(jsonServerSearch);
                        Logger.debug(logTag, "search getSearch(): " + String.valueOf(Search.toJson(search)));
                    }
                } catch (JSONException e) {
                    Logger.debug(logTag, "getSearch crash");
                    e.printStackTrace();
                    search = null;
                }
            }
        }
        // The return reads the field after the lock is released.
        return search;
    }


    /**
     * Assigns the cache and saves under searchLock, so a concurrent getSearch2 never sees a cached
     * value that differs from the saved one. A null search is saved as "", which getSearch2 treats
     * as absent, so null survives a reload.
     */
    public final void setSearch(Search search, String source) {
        Logger.debug(logTag, "setSearch: from=" + source + ", search=" + String.valueOf(search));
        synchronized (searchLock) {
            this.search = search;
            if (search != null) {
                savePreference("search", String.valueOf(Search.toJson(search)));
            } else {
                savePreference("search", "");
            }
        }
        // Runs outside the lock and receives the same argument, including null.
        Search.setLastSearch(search);
    }

    /**
     * Same lazy load as getSearch2, but it uses the "searchFromWic" key, the searchFromWic field
     * and searchFromWicLock. A load here does not wait on the other search.
     */
    public final Search getSearchFromWic() {
        Logger.debug(logTag, "getSearchFromWic");
        synchronized (searchFromWicLock) {
            if (searchFromWic == null) {
                try {
                    String searchString = this.preferenceStore.getString("searchFromWic", "");
                    if (!(searchString == null || searchString.isEmpty())) {
                        Logger.debug(logTag, "ServerConfig searchFromWic " + String.valueOf(searchString));
                        JSONObject jsonServerSearch = new JSONObject(searchString);
                        Logger.debug(logTag, "jsonServerSearch onCreateConfig: " + String.valueOf(jsonServerSearch));
                        searchFromWic = Search.fromJson(jsonServerSearch);
                        Logger.debug(logTag, "searchFromWic getSearch(): " + String.valueOf(Search.toJson(searchFromWic)));
                    }
                } catch (JSONException e) {
                    Logger.debug(logTag, "getSearch crash");
                    e.printStackTrace();
                    // A parse failure leaves the cache null, so the next call reads and parses the
                    // stored string again.
                    searchFromWic = null;
                }
            }
        }
        return searchFromWic;
    }

    /**
     * Mirrors setSearch on the WIC key, storing "" for null. Unlike setSearch, it does not call
     * Search.setLastSearch.
     */
    public final void setSearchFromWic(Search searchFromWic, String source) {
        Logger.debug(logTag, "setSearch: from=" + source + ", searchFromWic=" + String.valueOf(searchFromWic));
        synchronized (searchFromWicLock) {
            this.searchFromWic = searchFromWic;
            if (searchFromWic != null) {
                Logger.debug(logTag, "saving wic search");
                savePreference("searchFromWic", String.valueOf(Search.toJson(searchFromWic)));
            } else {
                savePreference("searchFromWic", "");
            }
        }
    }

    /**
     * Returns showAds, which starts as true.
     */
    public final boolean getShowAds() {
        boolean z;
        int i = cycleSeed + 19;
        cycleB = i % 128;
        if (i % 2 == 0) {
            z = this.showAds;
        } else {
            z = this.showAds;
            ((ClientConfig) null).hashCode();
        }
        int i2 = cycleB + 123;
        cycleSeed = i2 % 128;
        if (i2 % 2 != 0) {
            return z;
        }
        int x = 5 / 0;
        return z;
    }

    /**
     * Saved under "showAds". The field is assigned before saving.
     */
    public final void setShowAds(boolean value) {
        cycleSeed = (cycleB + 23) % 128;
        this.showAds = value;
        savePreference("showAds", Boolean.valueOf(value));
        int i = cycleB + 39;
        cycleSeed = i % 128;
        if (i % 2 != 0) {
            return;
        }
        ((ClientConfig) null).hashCode();
    }

    /**
     * Returns apid, which may be null when no value has been stored.
     */
    public final String getApid() {
        int i = cycleSeed + 45;
        cycleB = i % 128;
        String temp;
        if (i % 2 != 0) {
            temp = this.apid;
            int x = 78 / 0;
        } else {
            temp = this.apid;
        }
        cycleSeed = (cycleB + 63) % 128;
        return temp;
    }

    /**
     * Both branches assign the value and save it under "apid" before they differ.
     */
    public final void setApid(String value) {
        int i = cycleSeed + 117;
        cycleB = i % 128;
        if (i % 2 != 0) {
            this.apid = value;
            savePreference("apid", value);
            ((ClientConfig) null).hashCode();
        } else {
            this.apid = value;
            savePreference("apid", value);
        }
    }

}
