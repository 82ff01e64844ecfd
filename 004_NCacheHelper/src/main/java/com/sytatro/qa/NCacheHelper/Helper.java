/*
 * Static utilities for cache test runs that build test data (keys, cache items, tags, named tags,
 * random file and folder paths), compare tag sets, and turn command-line options into connection
 * settings for the cache client. Keys, groups and tags come from fixed prefixes or from
 * LocalDataSource lists picked by a random or wrapped index, so the same index always gives the
 * same value. Creating a Helper instance is what sets the local IP address and fills the list of
 * exception messages. GetCacheItems with a start index and the key batch methods use
 * CalculateBulkSize to cap a batch at an overall limit.
 */
package com.sytatro.qa.NCacheHelper;

import com.alachisoft.ncache.runtime.caching.NamedTagsDictionary;
import com.alachisoft.ncache.runtime.caching.Tag;
import com.alachisoft.ncache.runtime.events.EventType;
import com.alachisoft.ncache.util.DictionaryEntry;
import com.alachisoft.ncache.web.caching.Cache;
import com.alachisoft.ncache.web.caching.CacheInitParams;
import com.alachisoft.ncache.web.caching.CacheItem;
import com.alachisoft.ncache.web.caching.CacheServerInfo;
import com.alachisoft.ncache.web.caching.NCache;
import com.alachisoft.ncache.web.security.SecurityParams;
import com.sytatro.qa.Common.DateTime;
import com.sytatro.qa.Common.EnumUtil;
import com.sytatro.qa.Common.Enums.QAEventType;
import com.sytatro.qa.Common.StringUtil;
import com.sytatro.qa.Common.SystemUtil;
import com.sytatro.qa.Common.myCommon;
import com.sytatro.qa.Common.myConsole;
import com.sytatro.qa.Common.myDirectory;
import com.sytatro.qa.Common.myFile;
import com.sytatro.qa.Data.Compact.SizeableObject;
import com.sytatro.qa.Data.Product;
import com.sytatro.qa.DataSource.LocalDataSource;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class Helper {

    /**
     * One generator shared by the static random helpers, so each call advances the same sequence.
     */
    private static Random random = new Random();
    /**
     * Every generated key starts with this prefix; the numbered forms add an extra underscore
     * after it.
     */
    private static String KEY_PREFIX = "KEY_";
    /**
     * Set only by the constructor and used as the payload of the index-ranged CacheItems; it stays
     * null until a Helper has been created.
     */
    private static String IP_ADDRESS;
    /**
     * Exact exception messages that make PrintException also print a stack trace. The list is
     * static but only the constructor fills it.
     */
    private static ArrayList<String> expList = new ArrayList<String>();

    /**
     * Each construction refreshes the shared IP address and appends the messages to the shared
     * static list.
     */
    public Helper() throws Exception {

        IP_ADDRESS = SystemUtil.GetLocalIPAddress();

        expList.add("Object reference not set to an instance of an object");
        expList.add("Index was out of range.");
        expList.add("Index was outside the bounds of the array");
        expList.add("Value cannot be null");
        expList.add("Unable to cast object of type");
        expList.add("The given key was not present in the dictionary.");
        expList.add("Operation has been interrupted due to loss of connectivity between server and client.");
    }

    public static EventType QAEventTypeToEventType(String eventType) throws Exception {
        // Parses the text into a QAEventType first, so a name that is not in that enum fails
        // inside EnumUtil before the mapping runs.
        return QAEventTypeToEventType(EnumUtil.ParseEnum(QAEventType.class, eventType));
    }

    public static EventType QAEventTypeToEventType(QAEventType eventType) throws Exception {
        // Maps the three item events one to one onto the cache library's EventType.
        switch (eventType) {
            case ItemAdded:
                return EventType.ItemAdded;
            case ItemUpdated:
                return EventType.ItemUpdated;
            case ItemRemoved:
                return EventType.ItemRemoved;
            // Any other QAEventType has no cache counterpart, so it throws instead of returning
            // null.
            default:
                throw new Exception(eventType + " no action is defined for this type.");
        }
    }

    /**
     * Builds a path of the form path\RandomFile-N.txt, where N is a non-negative random int;
     * nothing is created on disk.
     */
    public static String GenerateFileName(String path) {

        if (StringUtil.IsNullOrEmpty(path))
            throw new IllegalArgumentException();

        Random rnd = new Random();
        // The backslash is the separator whatever the platform; N is drawn fresh, so two calls may
        // repeat a name.
        return path + "\\RandomFile-" + rnd.nextInt(Integer.MAX_VALUE) + ".txt";
    }

    /**
     * Returns TotalFiles names from one generator; names are not checked for duplicates.
     */
    public static String[] GenerateFileName(String path, int TotalFiles) {

        if (StringUtil.IsNullOrEmpty(path))
            throw new IllegalArgumentException();

        Random rnd = new Random();
        String[] files = new String[TotalFiles];

        for (int i = 0; i < TotalFiles; i++)
            files[i] = path + "\\RandomFile-" + rnd.nextInt(Integer.MAX_VALUE) + ".txt";

        return files;
    }

    public static String[] GenerateFileName(String path, int TotalFiles, String FilePostFix) {

        if (StringUtil.IsNullOrEmpty(path))
            throw new IllegalArgumentException();

        Random rnd = new Random();
        String[] files = new String[TotalFiles];

        // The caller's FilePostFix replaces "RandomFile"; for example, path C:\t, postfix Log and
        // N 42 give C:\t\Log-42.txt.
        for (int i = 0; i < TotalFiles; i++)
            files[i] = path + "\\" + FilePostFix + "-" + rnd.nextInt(Integer.MAX_VALUE) + ".txt";

        return files;

    }

    /**
     * Same shape as the file names but without the .txt extension, for example
     * path\RandomFolder-17.
     */
    public static String GenerateFolderName(String path) {
        if (StringUtil.IsNullOrEmpty(path))
            throw new IllegalArgumentException();

        Random rnd = new Random();
        return path + "\\RandomFolder-" + rnd.nextInt(Integer.MAX_VALUE);
    }

    public static String[] GenerateFolderName(String path, int TotalFiles) {
        if (StringUtil.IsNullOrEmpty(path))
            throw new IllegalArgumentException();

        Random rnd = new Random();
        String[] files = new String[TotalFiles];

        for (int i = 0; i < TotalFiles; i++)
            files[i] = path + "\\RandomFolder-" + rnd.nextInt(Integer.MAX_VALUE);

        return files;
    }

    /**
     * TotalFiles folder names with a caller-given prefix in place of "RandomFolder".
     */
    public static String[] GenerateFolderName(String path, int TotalFiles, String FilePostFix) {

        if (StringUtil.IsNullOrEmpty(path))
            throw new IllegalArgumentException();

        Random rnd = new Random();
        String[] files = new String[TotalFiles];

        for (int i = 0; i < TotalFiles; i++)
            files[i] = path + "\\" + FilePostFix + "-" + rnd.nextInt(Integer.MAX_VALUE);

        return files;
    }

    /**
     * Reads SHARED_PATH from the app config and returns it only when it names an existing folder;
     * each failed check throws with its own message.
     */
    public static String GetSharedPath() throws Exception {

        String path = myCommon.ReadFromAppConfig("SHARED_PATH");

        if (StringUtil.IsNullOrEmpty(path))
            throw new Exception("'SHARED_PATH' is not given in App.config");

        if (!myDirectory.Exists(new String[]{path}))
            throw new Exception("SHARED_PATH '"+path + "' does not exist.");

        // Rejects a path that is a file, so callers always get a directory.
        if (myFile.Exists(new String[]{path}))
            throw new Exception(path + " is a file but it should be folder path.");

        return path;
    }

    public static void PrintException(Exception exp){
        // Prefers the cause's message, because wrapped exceptions carry the useful text there.
        String expMessage = (exp.getCause() != null)? exp.getCause().getMessage() : exp.getMessage();

        myConsole.WriteLine(DateTime.Now().toString() + " _ " + exp.getClass().getName() + " " + expMessage);

        // The stack trace is printed only for NullPointerException or when the outer message, not
        // the cause's, exactly matches an entry in expList.
        if (    (exp instanceof NullPointerException)
                ||  expList.contains(exp.getMessage())
                )
        {
            exp.printStackTrace();
        }
    }

    /**
     * Prints the process id followed by each given setting joined by " > ", for example 1234 >
     * MyCache > Insert > Items:100.
     */
    public static void PrintTitle(CommandLineParams cmdParams){
        ArrayList<String> list = new ArrayList<String>();

        if (!StringUtil.IsNullOrEmpty(cmdParams.getCacheName()))
            list.add(cmdParams.getCacheName());

        if (!StringUtil.IsNullOrEmpty(cmdParams.getMethodName()))
            list.add(cmdParams.getMethodName());

        // Counts of one or less are left out of the title.
        if (cmdParams.getItemsCount()>1)
            list.add("Items:" + cmdParams.getItemsCount());

        if (cmdParams.getThreadsCount()>1)
            list.add("Threads:" + cmdParams.getThreadsCount());

        if (!StringUtil.IsNullOrEmpty(cmdParams.getServer()))
            list.add(cmdParams.getServer());

        String text = SystemUtil.GetProcessId();
        for (String item:list)
            text += " > " + item;
        myConsole.WriteLine(text);
    }


    /**
     * Returns a value from 0 up to maxValue - 1; maxValue must be positive or nextInt throws.
     */
    public static int Random(int maxValue) {
        return random.nextInt(maxValue);
    }
    /**
     * A UUID makes the key unique across runs, unlike the numbered forms below.
     */
    public static String GetKey() {
        return KEY_PREFIX + UUID.randomUUID().toString();
    }
    /**
     * Deterministic key for an index; 5 gives "KEY__5", with the double underscore that the
     * numbered key methods all share.
     */
    public static String GetKey(int value) {
        return KEY_PREFIX + "_" + value;
    }
    /**
     * Consecutive keys from startIndex; GetKeys(3, 2) yields KEY__3 and KEY__4, the same keys
     * GetKey(3) and GetKey(4) return.
     */
    public static String[] GetKeys(int startIndex, int total) {
        String[] keys = new String[total];

        for (int i = 0; i < total; i++) {
            keys[i] = KEY_PREFIX + "_" + startIndex++;
        }

        return keys;
    }

    /**
     * Builds keys from startIndex up to the capped end index, written from slot 0 onward.
     */
    public static String[] GetKeys(int startIndex, int bulkSize, int maxLimit) {
        // A start beyond the limit is refused before any array is built.
        if (startIndex > maxLimit)
            throw new IndexOutOfBoundsException("StartIndex " + startIndex + " is greater then StopIndex: " + maxLimit);

        // With start 8, bulk 5 and limit 10 the end is 10, so only keys 8 and 9 are written.
        int end = CalculateBulkSize(maxLimit, startIndex, bulkSize);

        // The array has maxLimit slots whatever the batch size.
        String[] keys = new String[maxLimit];

        int index = 0;
        for (int i = startIndex; i < end; i++) {
            keys[index] = KEY_PREFIX + "_" + i;
            index++;
        }

        return keys;
    }

    /**
     * Wraps a SizeableObject of the given size in a new CacheItem.
     */
    public static CacheItem GetCacheItem(int objSize) {
            return new CacheItem(new SizeableObject(objSize));
    }

    /**
     * Each slot gets its own new object, so items share no payload.
     */
    public static CacheItem[] GetCacheItems(int objSize, int totalItems) {
        CacheItem[] cItems = new CacheItem[totalItems];

        for (int i = 0; i < totalItems; i++)
            cItems[i] = new CacheItem(new SizeableObject(objSize));

        return cItems;
    }

    /**
     * Fills the array with clones of one template item, so changes to one result do not reach the
     * template through the array.
     */
    public static CacheItem[] GetCacheItems(CacheItem cItem, int totalItems) {
        CacheItem[] cItems = new CacheItem[totalItems];

        for (int i = 0; i < totalItems; i++)
            cItems[i] = (CacheItem)cItem.Clone();

        return cItems;
    }

    /**
     * Items for the index range startIndex to the capped end, each holding the IP address string
     * as its value.
     */
    public static CacheItem[] GetCacheItems(int totalItems, int startIndex, int maxLimit) {
        // For total 3, start 2 and limit 10 the end index is 5.
        int bulkLimit = CalculateBulkSize(maxLimit, startIndex, totalItems);

        // The array is sized by the end index, not the count, and the loop writes end - start
        // items from slot 0; with the numbers above that is 3 items in 5 slots.
        CacheItem[] items = new CacheItem[bulkLimit];
        int index = 0;

        for (int i=startIndex; i<bulkLimit; i++) {
            items[index] = new CacheItem(IP_ADDRESS);
            index++;
        }

        return items;
    }
    /**
     * Loads test objects of the given class from LocalDataSource for a capped index range.
     */
    public static CacheItem[] GetCacheItems(Class type, int totalItems, int startIndex, int maxLimit) {
        // A null class falls back to Product.
        if (type == null)
            type = Product.class;

        int bulkLimit = CalculateBulkSize(maxLimit, startIndex, totalItems);

        // Sized by totalItems, so a capped batch leaves the later slots empty.
        CacheItem[] items = new CacheItem[totalItems];
        int index = 0;

        for (int i=startIndex; i<bulkLimit; i++) {
            // The object is loaded by the running slot number (0, 1, 2 and so on), not by the
            // range index i.
            items[index] = new CacheItem(LocalDataSource.LoadObject(type.getName(), index));
            index++;
        }

        return items;
    }
    /**
     * A random int from 0 to 49999; no object is built.
     */
    public static int GetObject() {
        return random.nextInt(50000);
    }
    /**
     * Random size from 0 to 49999, the same range used by GetCacheItem().
     */
    public static SizeableObject GetSizableObject() {
        return new SizeableObject(random.nextInt(50000));
    }
    public static CacheItem GetCacheItem() {
        return new CacheItem(new SizeableObject(random.nextInt(50000)));
    }
    /**
     * Picks a random police code; each call reads the list length again.
     */
    public static String GetGroup() {
        return LocalDataSource.getPoliceCodes()[random.nextInt(LocalDataSource.getPoliceCodes().length)];
    }
    /**
     * Wraps the index onto the code list, so index 7 over 5 codes gives code 2; a negative index
     * gives a negative remainder and an out-of-range array access.
     */
    public static String GetGroup(int index) {
        return LocalDataSource.getPoliceCodes()[index % LocalDataSource.getPoliceCodes().length];
    }
    /**
     * Returns what LocalDataSource returns, without copying it here.
     */
    public static String[] GetGroups() {
        return LocalDataSource.getPoliceCodes();
    }
    /**
     * Random category name, used as the subgroup.
     */
    public static String GetSubGroup() {
        return LocalDataSource.getCategoryNames()[random.nextInt(LocalDataSource.getCategoryNames().length)];
    }
    /**
     * Same wrap-around rule as GetGroup(int), over the category names.
     */
    public static String GetSubGroup(int index) {
        return LocalDataSource.getCategoryNames()[index % LocalDataSource.getCategoryNames().length];
    }
    public static String[] GetSubGroups() {
        return LocalDataSource.getCategoryNames();
    }
    /**
     * Picks a random first-name index and delegates, so the result always has three tags.
     */
    public static List<Tag> GetTags() {
        return GetTags(random.nextInt(LocalDataSource.getFirstNames().length));
    }

    /**
     * One first name chosen by wrapped index plus two fixed tags that every item built here
     * shares.
     */
    public static List<Tag> GetTags(int index) {
        List<Tag> tags = new ArrayList<Tag>();

        tags.add(new Tag(LocalDataSource.getFirstNames()[index % LocalDataSource.getFirstNames().length]));
        // The fixed tags let a test find all such items with one tag query.
        tags.add(new Tag("^^^AllItemsInCache"));
        tags.add(new Tag("^^^SiteInstance_85"));

        return tags;
    }

    /**
     * One tag for every first name in the data source, in list order.
     */
    public static List<Tag> GetAllTags() {
        List<Tag> tags = new ArrayList<Tag>();

        for (String item : LocalDataSource.getFirstNames()) {
            tags.add(new Tag(item));
        }

        return tags;
    }

    /**
     * Three named tags for one index: the index itself, a first name and a country, each list
     * wrapped by modulo.
     */
    public static NamedTagsDictionary GetNamedTags(int index) throws Exception {
        NamedTagsDictionary namedTag = new NamedTagsDictionary();

        namedTag.add("Id", index);
        namedTag.add("Name", LocalDataSource.getFirstNames()[index % LocalDataSource.getFirstNames().length]);
        namedTag.add("Country", LocalDataSource.getCountryNames()[index % LocalDataSource.getCountryNames().length]);

        return namedTag;
    }

    /**
     * Copies the named tags for an index into a plain map keyed by tag name, so results can be
     * checked with ordinary map lookups.
     */
    public static Map GetHashtableFromNamedTags(int index) throws Exception {
        Map ht = new HashMap();
        NamedTagsDictionary namedTag = Helper.GetNamedTags(index);

        // Walks the dictionary's entries and stores each key's string form with its value.
        Iterator ie = namedTag.getIterator();
        while (ie.hasNext()) {
            DictionaryEntry entry = (DictionaryEntry) ie.next();
            ht.put(entry.getKey().toString(), entry.getValue());
        }

        return ht;
    }

    /**
     * Prints every declared method of each given type with its position in getDeclaredMethods; the
     * order of that array is not defined by Java.
     */
    public static void ShowAvailableMethods(Class[] types, String providedMethod) {

        String methodsList = "\n\t";

        for (Class type : types) {
            Method[] methods = type.getDeclaredMethods();
            for (int i = 0; i < methods.length; i++) {
                // The index counts from 0 per type.
                methodsList += type.getName() + " [" + i + "] -> " + methods[i].getName() + "\n\t";
            }

            methodsList += "\n\t";
        }

        String errorMessage = "";

        // The "unable to find" line is added only when a method name was supplied; the list is
        // always printed.
        if (!StringUtil.IsNullOrEmpty(providedMethod))
            errorMessage += "\nOops! Unable to find your desired method [" + providedMethod + "] for execution.";

        errorMessage += "\nAvailable methods are:\t" + methodsList;

        myConsole.WriteLine(errorMessage);
    }

    /**
     * Lets callers fail a check in an expression-like style; it always throws.
     */
    public static void ThrowException(String message) throws Exception {
        throw new Exception(message);
    }

    /**
     * Joins tag names, each followed by ", ", so two tags a and b give "a, b, " and an empty array
     * gives "".
     */
    public static String GetTagsNamesAsCSV(Tag[] tags){
        String csv = "";
        for(Tag tag:tags){
            csv += tag.getTagName() + ", ";
        }

        return csv;
    }

    /**
     * Disposes every cache the client library reports, one at a time.
     */
    public static void DisposeCache() {

        for (Cache cache : NCache.getCaches()) {
            try {
                if (cache != null)
                    cache.dispose();
            } catch (Exception exp) {
                // A failure on one cache is logged and the loop goes on to the next.
                myConsole.WriteErrorLine(exp.getMessage());
            }
        }

    }

    /**
     * Builds named tags from the declared fields of obj via reflection, one entry per field of a
     * supported type.
     */
    public static NamedTagsDictionary CreateNamedTagFrom(Object obj) throws Exception {
        NamedTagsDictionary tagDictionary = new NamedTagsDictionary();

        // Only fields declared on the object's own class are read, not inherited ones; static
        // fields are included.
        Field[] fields = obj.getClass().getDeclaredFields();
        for (Field property :fields) {
            // The read happens before the type check, so a field this class may not access throws
            // here even when its type would be skipped.
            Object value = property.get(obj);
            // Supported types are boolean, char, Date, double, float, int, long and String; fields
            // of other types add nothing.
            if (property.getType().equals(boolean.class))
                tagDictionary.add(property.getName(), property.getBoolean(obj));
            else if (property.getType().equals(char.class))
                tagDictionary.add(property.getName(), property.getChar(obj));
            else if (property.getType().equals(Date.class))
                tagDictionary.add(property.getName(), (Date)value);
            else if (property.getType().equals(double.class))
                tagDictionary.add(property.getName(), property.getDouble(obj));
            else if (property.getType().equals(float.class))
                tagDictionary.add(property.getName(), property.getFloat(obj));
            else if (property.getType().equals(int.class))
                tagDictionary.add(property.getName(), property.getInt(obj));
            else if (property.getType().equals(long.class))
                tagDictionary.add(property.getName(), property.getLong(obj));
            else if (property.getType().equals(String.class))
                tagDictionary.add(property.getName(), value.toString());
        }

        // A String field holding null makes value.toString() throw; a null Date is passed on as
        // null.
        return tagDictionary;
    }

    /**
     * Like the one-argument form, but only fields whose type matches the runtime class of the
     * sample value are added; passing 0 keeps only int fields, since it boxes to Integer.
     */
    public static NamedTagsDictionary CreateNamedTagFrom(Object obj, Object type) throws Exception {
        NamedTagsDictionary tagDictionary = new NamedTagsDictionary();

        Field[] fields = obj.getClass().getDeclaredFields();
        for (Field property :fields) {
            Object value = property.get(obj);
            // Primitive field types are paired with their boxed classes because type is always an
            // object.
            if (property.getType().equals(boolean.class) && type.getClass().equals(Boolean.class))
                tagDictionary.add(property.getName(), property.getBoolean(obj));
            else if (property.getType().equals(char.class) && type.getClass().equals(Character.class))
                tagDictionary.add(property.getName(), property.getChar(obj));
            else if (property.getType().equals(Date.class) && type.getClass().equals(Date.class))
                tagDictionary.add(property.getName(), (Date)value);
            else if (property.getType().equals(double.class) && type.getClass().equals(Double.class))
                tagDictionary.add(property.getName(), property.getDouble(obj));
            else if (property.getType().equals(float.class) && type.getClass().equals(Float.class))
                tagDictionary.add(property.getName(), property.getFloat(obj));
            else if (property.getType().equals(int.class) && type.getClass().equals(Integer.class))
                tagDictionary.add(property.getName(), property.getInt(obj));
            else if (property.getType().equals(long.class) && type.getClass().equals(Long.class))
                tagDictionary.add(property.getName(), property.getLong(obj));
            else if (property.getType().equals(String.class) && type.getClass().equals(String.class))
                tagDictionary.add(property.getName(), value.toString());
        }

        // A sample of any other class matches no branch and gives an empty dictionary.
        return tagDictionary;
    }

    /**
     * Returns true when both dictionaries hold the same keys with equal values; every failure,
     * including a null argument, returns false instead of throwing.
     */
    public static boolean NamedTagsComparison(NamedTagsDictionary nTag1, NamedTagsDictionary nTag2) {

        try {
            // The exceptions below only serve to reach the catch; their messages are never shown.
            if (nTag1 == null || nTag2 == null)
                throw new Exception("One of the provided NamedTagsDictionary is null");

            // Equal counts plus every key of the first found in the second means the key sets are
            // equal, assuming keys are unique.
            if (nTag1.getCount() != nTag2.getCount())
                throw new Exception(nTag1.getCount() + " items are in NamedTagsDictionary1 but NamedTagsDictionary2 have " + nTag2.getCount());


            // Nested scans make the check quadratic in the number of tags.
            Iterator iter  = nTag1.getIterator();

            while(iter.hasNext()) {
                boolean isFound =  false;
                DictionaryEntry<String, Object> entry1 = (DictionaryEntry<String, Object>)iter.next();

                // A fresh iterator for each outer entry, so the second dictionary is scanned from
                // the start every time.
                Iterator iter2  = nTag2.getIterator();

                while (iter2.hasNext()) {
                    DictionaryEntry<String , Object> entry2 = (DictionaryEntry<String , Object > )iter2.next();

                    if (entry1.getKey().equals(entry2.getKey())) {
                        isFound = true;

                        // Values are compared with equals, so 1 as an Integer and 1 as a Long
                        // count as different; a null value in the first dictionary also leads to
                        // false.
                        if (entry1.getValue().equals(entry2.getValue()) == false)
                            throw new Exception(entry1.getKey() + " found matching key but both have different values => "
                                    + entry1.getValue() + " != " + entry2.getValue() );

                        break;
                    }
                }

                // A key that is missing from the second dictionary ends the comparison.
                if (isFound == false)
                    throw new Exception(entry1.getKey() + " is not found in NamedTagsDictionary2");

            }

            return true;
        } catch(Exception exp){
            return false;
        }
    }

    /**
     * An ArrayList becomes one tag per element's text; any other object becomes one tag per
     * declared field value.
     */
    public static List<Tag> CreateTagsFrom(Object obj) throws Exception {
        List<Tag> tagList = new ArrayList<Tag>();

        if (obj instanceof ArrayList) {
            ArrayList alist = (ArrayList) obj;

            for (Object item : alist) {
                tagList.add(new Tag(item.toString()));
            }
        } else {
            Field[] properties = obj.getClass().getDeclaredFields();
            for (Field property : properties) {
                Object value = property.get(obj);
                // A null field value or a field this class may not access makes this step throw,
                // and the exception reaches the caller.
                tagList.add(new Tag(value.toString()));
            }
        }

        return tagList;
    }

    /**
     * Throws unless both arrays have the same length and every name in the first appears in the
     * second.
     */
    public static void TagsComparison(Tag[] tagList1, Tag[] tagList2) throws Exception {
        if (tagList1 == null)
            throw new IllegalArgumentException("Provided tags array 'tagList1' is NULL");
        if (tagList2 == null)
            throw new IllegalArgumentException("Provided tags array 'tagList2' is NULL");

        if (tagList1.length != tagList2.length)
            throw new Exception("TagList 1 have " + tagList1.length + " tags but TagList2 have " + tagList2.length);

        // Counts names from the first array that have a match; the break stops one name from being
        // counted twice.
        int tagsExist = 0;

        for(Tag tag1: tagList1) {
            for (Tag tag2:tagList2) {
                if (tag1.getTagName().equals(tag2.getTagName())) {
                    tagsExist++;
                    break;
                }
            }
        }

        // For two arrays of 3, one unmatched name leaves the count at 2 and throws.
        if(tagsExist != tagList1.length)
            throw new Exception("Returned CacheItem have incorrect tags.");
    }

    /**
     * Passes when at least one target tag name appears among the source tags; unlike
     * TagsComparison it ignores lengths and unmatched tags.
     */
    public void TagsExistence(Tag[] srcTagList, Tag[] trgTagList) throws Exception {
        int tagExist = 0;

        for (Tag trgTag : trgTagList) {
            for (Tag srcTag : srcTagList) {
                if (trgTag.getTagName().equals(srcTag.getTagName())) {
                    tagExist++;
                    break;
                }
            }
        }

        // Only a complete lack of matches is treated as failure.
        if (tagExist < 1)
            throw new Exception("Returned CacheItem have incorrect tags.");
    }

    /**
     * Reads the name out of the cache object's string form.
     */
    public static String GetL1CacheName(Cache cache) {
        return GetL1CacheName(cache.toString());
    }

    /**
     * Takes the text after "=" in the first comma-separated part; "a=x,b=y,c=z" gives "x".
     */
    public static String GetL1CacheName(String cacheName) {
        if (!StringUtil.IsNullOrEmpty(cacheName)) {
            // A string with no comma has only one part and returns null.
            String[] parts = StringUtil.Split(cacheName,",");
            if (parts != null && parts.length > 1) {
                String[] names = StringUtil.Split(parts[0], "=");
                if (names != null && names.length > 1) {
                    return names[1];
                }
            }
        }

        return null;
    }

    public static String GetL2CacheName(Cache cache) {
        return GetL2CacheName(cache.toString());
    }

    /**
     * Takes the text after "=" in the third comma-separated part; "a=x,b=y,c=z" gives "z".
     */
    public static String GetL2CacheName(String cacheName) {
        if (!StringUtil.IsNullOrEmpty(cacheName)) {
            String[] parts = StringUtil.Split(cacheName,",");
            if (parts != null && parts.length > 2) {
                String[] names = StringUtil.Split(parts[2], "=");
                if (names != null && names.length > 1) {
                    return names[1];
                }
            }
        }

        // Unlike the L1 form, anything it cannot parse returns the input unchanged, not null.
        return cacheName;
    }


    // Returns the exclusive end index of the bulk, capped at maxLimit
    public static int CalculateBulkSize(int maxLimit, int startIndex, int curBulkSize){
        // Start 8 and bulk 5 give 13; with limit 10 that is capped to 10, while start 2 and bulk 3
        // give 5, under the limit and unchanged.
        int bulkLimit = startIndex + curBulkSize;

        if (bulkLimit > maxLimit) {
            bulkLimit = maxLimit - startIndex ;
            bulkLimit += startIndex ;
        }

        return bulkLimit;
    }
    /**
     * Builds connection settings from the command line: mode, server list, credentials and
     * timeout, each set only when its option is present.
     */
    public static CacheInitParams GetCacheInitParams(CommandLineParams cmdParams) {
        CacheInitParams initParams = new CacheInitParams();

        // Verbose mode echoes each value as it is applied, with passwords masked.
        if (cmdParams.getVerbose())
            myConsole.WriteLine("CacheInitParams.CacheMode " + cmdParams.getCacheMode());
        initParams.setMode(cmdParams.getCacheMode());

        // The list is built only when a server is given, so otherwise the client library's default
        // applies.
        if (!StringUtil.IsNullOrEmpty(cmdParams.getServer())) {
            CacheServerInfo[] csiList = new CacheServerInfo[cmdParams.getServers().length];
            for (int i = 0; i < csiList.length; i++) {
                // The shared port is the default for each server; a host:port entry overrides it
                // for that server only.
                int port = cmdParams.getPort();

                String server = cmdParams.getServers()[i];
                // For "host1:9900" the host becomes host1 and the port 9900; a non-numeric port
                // makes parseInt throw.
                if (server.contains(":")) {
                    String[] parts = StringUtil.Split(server, ":");
                    server = parts[0];
                    if (parts.length > 1)
                        port = Integer.parseInt(parts[1]);
                }

                if (cmdParams.getVerbose())
                    myConsole.WriteLine("CacheInitParams.CacheServerInfo >>> " + server + ":" + port);
                csiList[i] = new CacheServerInfo(server, port);
            }

            initParams.setServerList(csiList);
        }

        // A secondary user is considered only when a primary user name is present.
        if (!StringUtil.IsNullOrEmpty(cmdParams.getUserName())) {
            if (cmdParams.getVerbose())
                myConsole.WriteLine("CacheInitParams.PrimaryUserCredentials >>> Primary UserName: "+ cmdParams.getUserName() + " > Password: ****");

            initParams.setPrimaryUserCredentials(new SecurityParams(cmdParams.getUserName(), cmdParams.getUserPassword()));

            if (!StringUtil.IsNullOrEmpty(cmdParams.getSecondaryUser())) {
                if (cmdParams.getVerbose())
                    myConsole.WriteLine("CacheInitParams.SecondaryUserCredentials >>> Secondary UserName: " + cmdParams.getSecondaryUser() + " > Password: ****");

                initParams.setSecondaryUserCredentials(new SecurityParams(cmdParams.getSecondaryUser(), cmdParams.getSecondaryPassword()));
            }
        }

        // A timeout of -1 means none was given, and with keep-alive on the timeout is not applied
        // at all.
        if (cmdParams.getTimeout() != -1 && cmdParams.getKeepAlive() == false) {
            if (cmdParams.getVerbose())
                myConsole.WriteLine("CacheInitParams.Timeout: " + cmdParams.getTimeout());
            initParams.setConnectionTimeout(cmdParams.getTimeout());
        }

        return initParams;
    }

    /**
     * Builds credentials from two app-config keys and returns null when the user-name setting is
     * empty.
     */
    public static SecurityParams ReadSecurityParamsFromAppConfig( String user, String pwd){
        SecurityParams credentials = null;

        String userName = myCommon.ReadFromAppConfig(user);
        if (!StringUtil.IsNullOrEmpty(userName)) {
            String userPassword = myCommon.ReadFromAppConfig(pwd);

            if (!StringUtil.IsNullOrEmpty(userName)){
                credentials = new SecurityParams((userName), userPassword);
            }
        }

        return credentials;
    }

    /**
     * Turns "host" or "host:port" strings into server entries, using 9800 when no port is given.
     */
    public static CacheServerInfo[] GetCacheServerList(String[] servers){
        CacheServerInfo[] cacheServers = new CacheServerInfo[servers.length];
        for (int i = 0; i<servers.length; i++) {
            int port = 9800;

            String server = servers[i];
            // "srv" stays on 9800 while "srv:9900" becomes srv on port 9900; a non-numeric port
            // throws.
            if (server.contains(":")) {
                String[] parts = StringUtil.Split(server, ":");
                server = parts[0];
                if (parts.length > 1)
                    port = Integer.parseInt(parts[1]);
            }

            cacheServers[i] = new CacheServerInfo(server, port);
        }

        return cacheServers;
    }
}
