package com.sytatro.qa.NCacheHelper.ConfigReader;

import com.sytatro.qa.NCacheHelper.ConfigHelper;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** Security configuration from a node's security.ncconf, and the bridge connection. */
class SecurityConfigReaderTest {

    /**
     * Serves both as the node address and as the LDAP host, so configs built by Map compare equal
     * to the one read from the local node.
     */
    static final String LOCAL = "127.0.0.1";

    /**
     * Every value is a string and the port is parsed later, so "x" gives a NumberFormatException
     * (see EqualsComparesEachFieldAndAdminsOneWay); with no admins the list is empty.
     */
    static HashMap<String, Object> Map(String enabled, String port, String... admins) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("enabled", enabled);
        map.put("ldap", LOCAL);
        map.put("port", port);
        map.put("administrators", new ArrayList<>(List.of(admins)));
        return map;
    }

    @Test
    void ReadsSecurityConfigOfANode() throws Exception {
        SecurityConfigReader reader = new SecurityConfigReader(LOCAL);
        SecurityConfig config = reader.GetConfiguration(LOCAL);
        assertTrue(config.isEnabled());
        assertEquals(LOCAL, config.getLdap());
        assertEquals(389, config.getPort());
        assertEquals(List.of("admin"), config.getAdmins());
        // User lookup ignores case: "ADMIN" and "Admin" both match the stored "admin".
        assertTrue(config.isUserExist("ADMIN"));
        assertFalse(config.isUserExist("guest"));
        assertTrue(reader.isUserExist(LOCAL, "Admin"));

        // A reader built without a node and asked for a null node gives a config equal to the
        // local one, and so does the ConfigHelper reader built for an unknown node.
        assertEquals(config, new SecurityConfigReader().GetConfiguration(null));
        assertEquals(config, ConfigHelper.GetSecurityConfigReader(List.of("no-such-node"), true).GetConfiguration(null));
        // The strict constructor already reaches the node, so the failure surfaces here and not in
        // GetConfiguration.
        assertThrows(Exception.class, () -> new SecurityConfigReader("no-such-node"));
        // lenient: connects, and an unreachable node doesn't throw
        assertEquals(config, new SecurityConfigReader(LOCAL, false).GetConfiguration(null));
        assertDoesNotThrow(() -> new SecurityConfigReader("no-such-node", false));
    }

    @Test
    void EqualsComparesEachFieldAndAdminsOneWay() throws Exception {
        SecurityConfig config = new SecurityConfig(Map("true", "389", "Admin"));
        // Each admin of this config must be found, ignoring case, among the other config's admins:
        // "Admin" is in {"admin", "other"}, but not in {"other"} on the next line, and extra
        // admins on the other side don't matter.
        assertTrue(config.equals(new SecurityConfig(Map("true", "389", "admin", "other"))));
        assertFalse(config.equals(new SecurityConfig(Map("true", "389", "other"))));
        assertFalse(config.equals(new SecurityConfig(Map("false", "389", "admin"))));
        assertFalse(config.equals(new SecurityConfig(Map("true", "390", "admin"))));
        assertFalse(config.equals(null));
        assertFalse(config.equals("admin"));
        HashMap<String, Object> noLdap = Map("true", "389", "admin");
        noLdap.remove("ldap");
        // With no "ldap" entry two configs built from the same map are still equal.
        assertTrue(new SecurityConfig(noLdap).equals(new SecurityConfig(noLdap)));
        assertThrows(Exception.class, () -> new SecurityConfig(new HashMap()));
        assertThrows(NumberFormatException.class, () -> new SecurityConfig(Map("true", "x")));
    }

    @Test
    void BridgeConnectsToThisMachineOnly() throws Exception {
        // The no-argument reader and the loopback reader both construct, while the remote name
        // throws.
        new BridgeConfigReader();
        new BridgeConfigReader(LOCAL);
        assertThrows(Exception.class, () -> new BridgeConfigReader("no-such-node"));
    }
}
