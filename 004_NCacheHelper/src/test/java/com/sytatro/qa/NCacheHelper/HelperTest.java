/*
 * Tests Helper's static builders of test data: keys and key ranges, bulk sizes, CacheItem arrays,
 * groups, tags and named tags drawn from LocalDataSource, CacheInitParams built from
 * CommandLineParams, server lists, values read from the app config, shared path checks, generated
 * file and folder names, event type conversion and the title line. The app config is the
 * APP_CONFIG file that CacheHelperTest.WriteAppConfig writes, and it is deleted after every test.
 * CaptureOut reads what Helper prints, which is how the server list, ports and timeout are
 * checked.
 */
package com.sytatro.qa.NCacheHelper;

import com.alachisoft.ncache.runtime.caching.NamedTagsDictionary;
import com.alachisoft.ncache.runtime.caching.Tag;
import com.alachisoft.ncache.runtime.events.EventType;
import com.alachisoft.ncache.web.caching.CacheInitParams;
import com.alachisoft.ncache.web.caching.CacheItem;
import com.alachisoft.ncache.web.caching.CacheMode;
import com.alachisoft.ncache.web.caching.CacheServerInfo;
import com.sytatro.qa.Common.Enums.QAEventType;
import com.sytatro.qa.Common.SystemUtil;
import com.sytatro.qa.Data.Compact.SizeableObject;
import com.sytatro.qa.Data.Product;
import com.sytatro.qa.DataSource.LocalDataSource;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.sytatro.qa.NCacheHelper.CacheHelperTest.APP_CONFIG;
import static com.sytatro.qa.NCacheHelper.CacheHelperTest.WriteAppConfig;
import static org.junit.jupiter.api.Assertions.*;

/** Helper's test data for cache operations. */
class HelperTest {

    @AfterEach
    void CleanUp() throws Exception {
        // Tests write their own settings through WriteAppConfig, and deleting the file keeps one
        // test's keys out of the next.
        Files.deleteIfExists(APP_CONFIG);
    }

    @Test
    void KeysKeyRangesAndBulkSize() {
        assertTrue(Helper.GetKey().startsWith("KEY_"));
        assertNotEquals(Helper.GetKey(), Helper.GetKey());
        // Indexed keys carry a double underscore, and GetKeys(10, 3) gives consecutive indices 10
        // to 12.
        assertEquals("KEY__5", Helper.GetKey(5));
        assertArrayEquals(new String[]{"KEY__10", "KEY__11", "KEY__12"}, Helper.GetKeys(10, 3));

        // With start 0 the bulk of 20 fits inside the total of 100 and comes back as 20; with
        // start 90 a bulk of 20 would pass 100, and the result is 100.
        assertEquals(20, Helper.CalculateBulkSize(100, 0, 20));
        assertEquals(100, Helper.CalculateBulkSize(100, 90, 20));
        // The array is sized to the total of 100; only indices 0 to 9 are filled (KEY__90 to
        // KEY__99) and indices 10 to 99 stay null.
        String[] keys = Helper.GetKeys(90, 20, 100);
        assertEquals(100, keys.length);
        assertEquals("KEY__90", keys[0]);
        assertEquals("KEY__99", keys[9]);
        assertNull(keys[10]);
        // A start of 101, past the total of 100, throws instead of giving an empty range.
        assertThrows(IndexOutOfBoundsException.class, () -> Helper.GetKeys(101, 1, 100));
    }

    @Test
    void CacheItemsOfEachOverload() throws Exception {
        // Three items, each holding a SizeableObject of size 10.
        CacheItem[] sized = Helper.GetCacheItems(10, 3);
        assertEquals(3, sized.length);
        assertEquals(new SizeableObject(10), sized[2].getValue());

        CacheItem proto = new CacheItem("v");
        proto.setGroup("g");
        // Each clone is a separate object that copies the prototype's value and group.
        CacheItem[] clones = Helper.GetCacheItems(proto, 2);
        assertNotSame(proto, clones[1]);
        assertEquals("v", clones[1].getValue());
        assertEquals("g", clones[1].getGroup());

        Helper.class.getConstructor().newInstance(); // public: programs construct it first
        // Same shape as the key range: 100 slots, the first 10 holding the local IP address as
        // their value, the rest null.
        CacheItem[] ipItems = Helper.GetCacheItems(20, 90, 100);
        assertEquals(100, ipItems.length);
        assertEquals(SystemUtil.GetLocalIPAddress(), ipItems[9].getValue());
        assertNull(ipItems[10]);

        // With null as the first argument the items hold Product(i) for i from 0 to 4.
        CacheItem[] products = Helper.GetCacheItems(null, 5, 0, 100);
        assertEquals(5, products.length);
        assertEquals(new Product(4), products[4].getValue());
    }

    @Test
    void GroupsTagsAndNamedTags() throws Exception {
        String[] codes = LocalDataSource.getPoliceCodes(), names = LocalDataSource.getFirstNames();
        // Groups index the police codes modulo their length, so 23 wraps when the array is
        // shorter; GetSubGroup does the same over category names.
        assertEquals(codes[23 % codes.length], Helper.GetGroup(23));
        assertTrue(Arrays.asList(codes).contains(Helper.GetGroup()));
        String[] categories = LocalDataSource.getCategoryNames();
        assertEquals(categories[11 % categories.length], Helper.GetSubGroup(11));

        Tag[] tags = Helper.GetTags(13).toArray(new Tag[0]);
        // GetTags(13) gives three tags: the first name at 13 modulo the name count, then
        // ^^^AllItemsInCache and ^^^SiteInstance_85. The CSV puts ", " after every name, including
        // the last.
        assertEquals(names[13 % names.length] + ", ^^^AllItemsInCache, ^^^SiteInstance_85, ", Helper.GetTagsNamesAsCSV(tags));
        assertEquals(names.length, Helper.GetAllTags().size());

        // TagsComparison matches by name in any order; TagsExistence needs one common name
        Tag[] reversed = {tags[2], tags[1], tags[0]};
        // Same names in reverse order pass; one name fewer, or one different name at equal length,
        // throws; a null array throws IllegalArgumentException.
        Helper.TagsComparison(tags, reversed);
        assertThrows(Exception.class, () -> Helper.TagsComparison(tags, new Tag[]{tags[0], tags[1]}));
        assertThrows(Exception.class, () -> Helper.TagsComparison(tags, new Tag[]{tags[0], tags[1], new Tag("x")}));
        assertThrows(IllegalArgumentException.class, () -> Helper.TagsComparison(null, tags));
        // Existence passes as soon as one name is common to both arrays, here tags[0].
        new Helper().TagsExistence(tags, new Tag[]{new Tag("x"), tags[0]});
        assertThrows(Exception.class, () -> new Helper().TagsExistence(tags, new Tag[]{new Tag("x")}));

        ArrayList<String> list = new ArrayList<String>(List.of("a", "b"));
        assertEquals("a, b, ", Helper.GetTagsNamesAsCSV(Helper.CreateTagsFrom(list).toArray(new Tag[0])));
        // A Product gives 7 tags, the same count as its named tags below.
        assertEquals(7, Helper.CreateTagsFrom(new Product(1)).size());

        Map table = Helper.GetHashtableFromNamedTags(4);
        // The table for 4 uses index 4 directly: Id 4, names[4] and the country at index 4.
        assertEquals(4, table.get("Id"));
        assertEquals(names[4], table.get("Name"));
        assertEquals(LocalDataSource.getCountryNames()[4], table.get("Country"));

        // True only when keys and values all match: a different index differs in its values,
        // otherKeys differs in its keys (City), and a null argument gives false instead of
        // throwing, unlike TagsComparison.
        assertTrue(Helper.NamedTagsComparison(Helper.GetNamedTags(4), Helper.GetNamedTags(4)));
        assertFalse(Helper.NamedTagsComparison(Helper.GetNamedTags(4), Helper.GetNamedTags(5)));
        NamedTagsDictionary otherKeys = new NamedTagsDictionary();
        otherKeys.add("Id", 4);
        otherKeys.add("Name", names[4]);
        otherKeys.add("City", "x");
        assertFalse(Helper.NamedTagsComparison(Helper.GetNamedTags(4), otherKeys));
        assertFalse(Helper.NamedTagsComparison(null, otherKeys));

        NamedTagsDictionary fromProduct = Helper.CreateNamedTagFrom(new Product(3));
        assertEquals(7, fromProduct.getCount());
        assertTrue(Helper.NamedTagsComparison(fromProduct, Helper.CreateNamedTagFrom(new Product(3))));
        assertFalse(Helper.NamedTagsComparison(fromProduct, Helper.CreateNamedTagFrom(new Product(4))));

        // only the fields of the given value's type
        Product seven = new Product(7);
        // The sample value's type picks the fields: two int fields of the Product, one boolean and
        // one long.
        NamedTagsDictionary ints = Helper.CreateNamedTagFrom(seven, 0);
        assertEquals(2, ints.getCount());
        assertEquals(1, Helper.CreateNamedTagFrom(seven, true).getCount());
        assertEquals(1, Helper.CreateNamedTagFrom(seven, 0L).getCount());
    }

    /**
     * Swaps System.out for an autoflushing stream over a buffer, runs the code, and restores the
     * old stream in finally even when run throws, so a failing test can't leave output redirected.
     */
    static String CaptureOut(Executable run) throws Throwable {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            run.execute();
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }

    @Test
    void CacheInitParamsServersAndCredentials() throws Throwable {
        CommandLineParams cmd = new CommandLineParams();
        cmd.setVerbose(true);
        cmd.setCacheMode(CacheMode.InProc);
        cmd.setServer("127.0.0.1:9801,localhost");
        cmd.setPort(9900);
        cmd.setUserName("u");
        cmd.setUserPassword("p");
        cmd.setSecondaryUser("s");
        cmd.setTimeout(30);

        CacheInitParams[] ci = new CacheInitParams[1];
        // the stand-in's CacheInitParams has no getters for servers and timeout: read the verbose lines
        String out = CaptureOut(() -> ci[0] = Helper.GetCacheInitParams(cmd));
        // The first server keeps its own port 9801, and "localhost", which has no port, takes the
        // command line port 9900.
        assertTrue(out.lines().anyMatch(l -> l.endsWith(">>> 127.0.0.1:9801")), out);
        assertTrue(out.contains("CacheServerInfo >>> localhost:9900"), out);
        assertTrue(out.contains("CacheInitParams.Timeout: 30"), out);
        // With a user name set, both the primary and the secondary credentials are built.
        assertNotNull(ci[0].getPrimaryUserCredentials());
        assertNotNull(ci[0].getSecondaryUserCredentials());
        // the mode is kept: an InProc cache needs no start
        CacheHelper.InitializeCache("paramscache-inproc", ci[0]).insert("k", new CacheItem("v"));
        Helper.DisposeCache();

        // keep-alive drops the timeout; no secondary user without a primary one
        cmd.setKeepAlive(true);
        cmd.setUserName(null);
        out = CaptureOut(() -> ci[0] = Helper.GetCacheInitParams(cmd));
        assertFalse(out.contains("Timeout"), out);
        assertNull(ci[0].getPrimaryUserCredentials());
        assertNull(ci[0].getSecondaryUserCredentials());

        // A server without a port gets 9800 and "b:9811" keeps its own; a port that is not a
        // number throws NumberFormatException.
        CacheServerInfo[] list = Helper.GetCacheServerList(new String[]{"a", "b:9811"});
        assertEquals("a:9800", list[0].toString());
        assertEquals("b:9811", list[1].toString());
        assertThrows(NumberFormatException.class, () -> Helper.GetCacheServerList(new String[]{"b:x"}));

        // Writes the pairs U=qa and P=pw; a read with an unknown user key gives null.
        WriteAppConfig("U", "qa", "P", "pw");
        assertNotNull(Helper.ReadSecurityParamsFromAppConfig("U", "P"));
        assertNull(Helper.ReadSecurityParamsFromAppConfig("NO_USER", "P"));
    }

    @Test
    void SharedPathErrorsFileAndFolderNames() throws Exception {
        // The checks run in order: the key is missing, the path does not exist, the path is a
        // file; only an existing folder is returned, unchanged.
        WriteAppConfig("OTHER", "x");
        Exception exp = assertThrows(Exception.class, Helper::GetSharedPath);
        assertTrue(exp.getMessage().contains("'SHARED_PATH' is not given"));
        WriteAppConfig("SHARED_PATH", "/no/such/folder");
        exp = assertThrows(Exception.class, Helper::GetSharedPath);
        assertTrue(exp.getMessage().contains("does not exist"));
        WriteAppConfig("SHARED_PATH", APP_CONFIG.toString());
        exp = assertThrows(Exception.class, Helper::GetSharedPath);
        assertTrue(exp.getMessage().contains("is a file"));
        String folder = APP_CONFIG.toAbsolutePath().getParent().toString();
        WriteAppConfig("SHARED_PATH", folder);
        assertEquals(folder, Helper.GetSharedPath());

        // Names are joined with a backslash whatever the platform, with a number before .txt;
        // RandomFile and RandomFolder are the default prefixes, a count gives an array, and an
        // empty or null base path throws IllegalArgumentException.
        assertTrue(Helper.GenerateFileName("p").matches("p\\\\RandomFile-\\d+\\.txt"));
        assertEquals(3, Helper.GenerateFileName("p", 3).length);
        assertTrue(Helper.GenerateFileName("p", 2, "Log")[1].matches("p\\\\Log-\\d+\\.txt"));
        assertTrue(Helper.GenerateFolderName("p").matches("p\\\\RandomFolder-\\d+"));
        assertTrue(Helper.GenerateFolderName("p", 2)[1].matches("p\\\\RandomFolder-\\d+"));
        assertTrue(Helper.GenerateFolderName("p", 2, "Dir")[0].matches("p\\\\Dir-\\d+"));
        assertThrows(IllegalArgumentException.class, () -> Helper.GenerateFileName(""));
        assertThrows(IllegalArgumentException.class, () -> Helper.GenerateFolderName(null, 1));
    }

    @Test
    void EventTypesAndTitle() throws Throwable {
        // Strings are matched ignoring case; QAEventType.All has no single EventType and throws,
        // and an unknown name throws IllegalArgumentException.
        assertEquals(EventType.ItemAdded, Helper.QAEventTypeToEventType("itemadded"));
        assertEquals(EventType.ItemUpdated, Helper.QAEventTypeToEventType(QAEventType.ItemUpdated));
        assertEquals(EventType.ItemRemoved, Helper.QAEventTypeToEventType("ItemRemoved"));
        assertThrows(Exception.class, () -> Helper.QAEventTypeToEventType(QAEventType.All));
        assertThrows(IllegalArgumentException.class, () -> Helper.QAEventTypeToEventType("NoSuchType"));

        CommandLineParams cmd = new CommandLineParams();
        cmd.setCacheName("c1");
        cmd.setMethodName("M1");
        cmd.setThreadsCount(2);
        cmd.setServer("s1");
        // The parts are joined by " > ": process id, cache, method, the items count (1000, since
        // it is never set here), threads and server.
        assertEquals(SystemUtil.GetProcessId() + " > c1 > M1 > Items:1000 > Threads:2 > s1", CaptureOut(() -> Helper.PrintTitle(cmd)).trim());
    }
}
