/*
 * Collects the options for one test-client run. Each setter marked with
 * ArgumentAttributeAnnontation carries a short and a long flag, such as -c and --cache, and stores
 * its value in a private field that a plain getter returns. A few setters also take typed values
 * for use from code. Comma-separated options for test, cache, key and exclude keep both the whole
 * list and its first entry. Text options for cache mode, event type and data filter become enum
 * values. toString turns the values that are set into aligned lines, and PrintUsage shows help for
 * the common flags.
 */
package com.sytatro.qa.NCacheHelper;

import com.alachisoft.ncache.runtime.events.EventDataFilter;
import com.alachisoft.ncache.web.caching.CacheMode;
import com.sytatro.qa.Common.ArgUtil.ArgumentAttributeAnnontation;
import com.sytatro.qa.Common.ArgUtil.CommandLineParamsBase;
import com.sytatro.qa.Common.EnumUtil;
import com.sytatro.qa.Common.Enums.QAEventType;
import com.sytatro.qa.Common.StringUtil;
import com.sytatro.qa.Common.myCommon;

public class CommandLineParams extends CommandLineParamsBase {

    private String _testScheme = "general";
    private String _testName;
    private String _testNames[];
    private String _cacheName;
    private String _cacheNames[];
    /**
     * Starts at 300 and is stored as given by -z, with no range check, so zero or negative numbers
     * pass through unchanged.
     */
    private int _lifeTimeSec = 300;
    private String _localIp;
    private CacheMode _cacheMode;
    private EventDataFilter _dataFilter;
    private QAEventType _eventType = QAEventType.None;
    private String _key = null;
    private String _keys[] = null;
    private String _view = "basic";
    private boolean _displayMetaInfo = false;
    /**
     * Starts true; the defaultBoolValue = false on the setStrictMode annotation is separate from
     * this starting value.
     */
    private boolean _strictMode = true;
    private String _topology;
    private String _oledbType;
    private String _primaryUser;
    private String _secondaryUser;
    private String _primaryPassword;
    private String _secondaryPassword;
    private String _loaderTestType;
    private String _exclude;
    private String _excludes[];

    /**
     * Gives the two enum fields that have no initializer a value, so toString can call toString on
     * the cache mode and compare the data filter before any option is parsed.
     */
    public CommandLineParams() throws Exception {
        
        _dataFilter = EventDataFilter.None;
        _cacheMode = CacheMode.Default;

    }

    public String getTestScheme() {
        return _testScheme;
    }

    @ArgumentAttributeAnnontation(shortNotation = "-y", fullNotation = "--scheme")
    public void setTestScheme(String value) {
        _testScheme = value;
    }

    public String getTestName() {
        return _testName;
    }

    @ArgumentAttributeAnnontation(shortNotation = "-t", fullNotation = "--test")
    public void setTestName(String value) {
        _testName = value;
        // The raw text stays as the test name only when the split gives null or no parts.
        // Otherwise the first part replaces it, so a split of {BasicTest, BulkTest} leaves
        // getTestName at BasicTest and getTestNames with both.
        _testNames = StringUtil.Split(value, ",");
        if (_testNames != null && _testNames.length > 0) {
            _testName = _testNames[0];
        }
    }

    public String[] getTestNames() {
        return _testNames;
    }

    public String getCacheName() {
        return _cacheName;
    }

    @ArgumentAttributeAnnontation(shortNotation = "-c", fullNotation = "--cache")
    public void setCacheName(String value) {
        _cacheName = value;
        // Same rule as setTestName: getCacheName returns the first cache and getCacheNames returns
        // all of them, so code that handles one cache sees only the first name.
        _cacheNames = StringUtil.Split(value, ",");

        if (_cacheNames != null && _cacheNames.length > 0) {
            _cacheName = _cacheNames[0];
        }
    }

    public String[] getCacheNames() {
        return _cacheNames;
    }

    @ArgumentAttributeAnnontation(shortNotation = "-m", fullNotation = "--cachemode")
    public void setStringCacheMode(String value) {

        // Matching is a case-insensitive substring test with OutProc checked before InProc. A
        // value holding both names picks OutProc, and one holding neither, such as "local", falls
        // back to Default.
        if (StringUtil.ContainsIgnoreCase(value, CacheMode.OutProc.toString())) {
            _cacheMode = CacheMode.OutProc;
        } else if (StringUtil.ContainsIgnoreCase(value, CacheMode.InProc.toString())) {
            _cacheMode = CacheMode.InProc;
        } else {
            _cacheMode = CacheMode.Default;
        }
    }

    public CacheMode getCacheMode() {
        return _cacheMode;
    }

    public void setCacheMode(CacheMode value) {
        _cacheMode = value;
    }

    public int getLifeTime() {
        return _lifeTimeSec;
    }

    @ArgumentAttributeAnnontation(shortNotation = "-z", fullNotation = "--lifetime")
    public void setLifeTime(int value) {
        _lifeTimeSec = value;
    }

    @ArgumentAttributeAnnontation(shortNotation = "-e", fullNotation = "--eventtype")
    public void setStringEventType(String value) {
        // EnumUtil.ParseEnum turns the text into a QAEventType; toString prints the result only
        // when it is not None, the starting value.
        _eventType = EnumUtil.ParseEnum(QAEventType.class, value);
    }

    public QAEventType getEventType() {
        return _eventType;
    }

    public void setEventType(QAEventType value) {
        _eventType = value;
    }

    @ArgumentAttributeAnnontation(shortNotation = "-f", fullNotation = "--datafilter")
    public void setStringEventDataFilter(String value) {
        // Parsed the same way as the event type; None, set in the constructor, is the value
        // toString treats as unset.
        _dataFilter = EnumUtil.ParseEnum(EventDataFilter.class, value);
    }

    public EventDataFilter getEventDataFilter() {
        return _dataFilter;
    }

    public void setEventDataFilter(EventDataFilter value) {
        _dataFilter = value;
    }

    public String getTopology() {
        return _topology;
    }

    @ArgumentAttributeAnnontation(shortNotation = "-tp", fullNotation = "--topology")
    public void setTopology(String value) {
        _topology = value;
    }

    public String getLocalIP() {
        return _localIp;
    }

    @ArgumentAttributeAnnontation(shortNotation = "-l", fullNotation = "--localip")
    public void setLocalIP(String value) {
        _localIp = value;
    }

    public String getKey() {
        return _key;
    }

    /**
     * This getKey overload takes the -k value and handles it like the other list options: the
     * whole comma split goes to getKeys, and the first part becomes getKey.
     */
    @ArgumentAttributeAnnontation(shortNotation = "-k", fullNotation = "--key")
    public void getKey(String value) {
        _key = value;

        _keys = StringUtil.Split(value, ",");
        if (_keys != null && _keys.length > 0) {
            _key = _keys[0];
        }
    }

    public String[] getKeys() {
        return _keys;
    }

    public String getView() {
        return _view;
    }

    @ArgumentAttributeAnnontation(shortNotation = "-v", fullNotation = "--view")
    public void setView(String value) {
        _view = value;
    }

    public boolean getStrictMode() {
        return _strictMode;
    }

    @ArgumentAttributeAnnontation(shortNotation = "-r", fullNotation = "--strictmode", defaultBoolValue = false)
    public void setStrictMode(boolean value) {
        _strictMode = value;
    }

    public boolean getDisplayMetaInfo() {
        return _displayMetaInfo;
    }

    @ArgumentAttributeAnnontation(shortNotation = "-d", fullNotation = "--displaymetainfo")
    public void setDisplayMetaInfo(boolean value) {
        _displayMetaInfo = value;
    }

    public String getOledbType() {
        return _oledbType;
    }

    @ArgumentAttributeAnnontation(shortNotation = "-o", fullNotation = "--oledbtype")
    public void setOledbType(String value) {
        _oledbType = value;
    }

    public String getSecondaryUser() {
        return _secondaryUser;
    }

    @ArgumentAttributeAnnontation(shortNotation = "-su", fullNotation = "--secondaryUser")
    public void setSecondaryUser(String value) {
        _secondaryUser = value;
    }

    public String getSecondaryPassword() {
        return _secondaryPassword;
    }

    @ArgumentAttributeAnnontation(shortNotation = "-sp", fullNotation = "--secondaryPassword")
    public void setSecondaryPassword(String value) {
        _secondaryPassword = value;
    }
  
    public String getLoaderTestType() {
        return _loaderTestType;
    }
    
    @ArgumentAttributeAnnontation(shortNotation = "-L", fullNotation = "--loaderTestType")
    public void setLoaderTestType(String value) {
        _loaderTestType = value;
    }
        
    public String getExclude() {
        return _exclude;
    }
    @ArgumentAttributeAnnontation(shortNotation = "-x", fullNotation = "--exclude")
    public void setExclude(String value) {
        _exclude = value;
        
        // Split as in the other list setters; getExclude holds the first entry and getExcludes the
        // whole list, and toString prints neither.
        _excludes = StringUtil.Split(value, ",");
        if (_excludes != null && _excludes.length > 0) {
            _exclude = _excludes[0];
        }                
    }
    public String [] getExcludes() {
        return _excludes;
    }
    
    @Override
    public String toString() {

        // Starts from the base class text, then adds one "label: value" line per option with the
        // label padded to 25 characters, so "Cache Name" gets 15 trailing spaces before ":
        // mycache". String options are added only when they are not null or empty.
        String value = super.toString() + myCommon.NewLine;
        
        if (!StringUtil.IsNullOrEmpty(getTestName())) {
            value += String.format("%-25s: %s", "Test Name", getTestName()) + myCommon.NewLine;
        }

        if (!StringUtil.IsNullOrEmpty(getCacheName())) {
            value += String.format("%-25s: %s", "Cache Name", getCacheName()) + myCommon.NewLine;
        }

        // Cache Mode is the one option printed without a check, so it needs a non-null value; the
        // constructor's Default covers runs where no -m was given.
        value += String.format("%-25s: %s", "Cache Mode", getCacheMode().toString()) + myCommon.NewLine;

        if (getEventType() != QAEventType.None) {
            value += String.format("%-25s: %s", "Event Type", getEventType().toString()) + myCommon.NewLine;
        }

        if (getEventDataFilter() != EventDataFilter.None) {
            value += String.format("%-25s: %s", "Event DataFilter", getEventDataFilter().toString()) + myCommon.NewLine;
        }

        if (!StringUtil.IsNullOrEmpty(getLocalIP())) {
            value += String.format("%-25s: %s", "Local IP", getLocalIP()) + myCommon.NewLine;
        }
        
        if (!StringUtil.IsNullOrEmpty(getKey())) {
            value += String.format("%-25s: %s", "Key", getKey()) + myCommon.NewLine;
        }
        
        // View starts as "basic", so this line appears unless the view was set to null or an empty
        // string.
        if (!StringUtil.IsNullOrEmpty(getView())) {
            value += String.format("%-25s: %s", "View", getView()) + myCommon.NewLine;
        }
        
        if (!StringUtil.IsNullOrEmpty(getOledbType())) {
            value += String.format("%-25s: %s", "OledbType", getOledbType()) + myCommon.NewLine;
        }
        
        if (!StringUtil.IsNullOrEmpty(getSecondaryUser())) {
            value += String.format("%-25s: %s", "SecondaryUser", getSecondaryUser()) + myCommon.NewLine;
        }
        
        // The password itself is never printed
        if (!StringUtil.IsNullOrEmpty(getSecondaryPassword())) {
            value += String.format("%-25s: %s", "SecondaryPassword", "********") + myCommon.NewLine;
        }
        
        if (!StringUtil.IsNullOrEmpty(getLoaderTestType())) {
            value += String.format("%-25s: %s", "LoaderTestType", getLoaderTestType()) + myCommon.NewLine;
        }
        
        // Scheme, lifetime, topology, strict mode and meta-info display are never part of this
        // text; the trailing newline leaves a blank line after the block.
        value += "\n";

        return value;
    }

    //<editor-fold defaultstate="" desc=" PrintUsage ">
    public static void PrintUsage() {

        // The help covers only -t, -c, -m, -e, -f, -l, -k and -v. The lists of allowed modes,
        // event types and data filters come from EnumUtil.GetNames, so they follow the enums
        // without edits here.
        String usage = "-t --test [OPTIONAL]"
                + "%n\t"
                + "Specifies the TEST which you want to run e.g: BasicTest."
                + myCommon.NewLine
                + "-c --cache [OPTIONAL]"
                + "%n\t"
                + "Specifies the name of the CACHE which you want to use e.g: mycache"
                + myCommon.NewLine
                + "-m --cachemode [OPTIONAL]"
                + "%n\t"
                + "Specifies the CacheMode ("
                + StringUtil.JoinStringsAsCSV(EnumUtil.GetNames(CacheMode.class))
                + "). Deafult mode is CacheMode.Default"
                + myCommon.NewLine
                + "-e --eventtype [OPTIONAL]"
                + "%n\t"
                + "Specifies the name of the cache EventType ("
                + StringUtil.JoinStringsAsCSV(EnumUtil.GetNames(QAEventType.class))
                + "). Default event type is None."
                + myCommon.NewLine
                + "-f --datafilter [OPTIONAL]"
                + "%n\t"
                + "Specifies the name of the event DataFilter ("
                + StringUtil.JoinStringsAsCSV(EnumUtil.GetNames(EventDataFilter.class))
                + "). Default data filter is EventDataFilter.None."
                + myCommon.NewLine
                + "-l --localip [OPTIONAL]"
                + "%n\t"
                + "Specifies the ip-address of client machine which you want to use for client-server communication; Default is auto/any."
                + myCommon.NewLine
                + "-k --key \n\t "
                + "Specifies the cache key for which you want the item details.\n"
                + "-v --view \n\t "
                + "How to view the CacheItem info. Spported views:\n\t\t"
                + " basic\n\t\t"
                + " tree\n";

        // The text is handed over as built, with its %n markers still in place, for
        // CommandLineParamsBase.PrintUsage to output.
        CommandLineParamsBase.PrintUsage(usage);
    }
    //</editor-fold>

}
