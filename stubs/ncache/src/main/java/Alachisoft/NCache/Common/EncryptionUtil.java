// Stand-in for NCache's EncryptionUtil, written for this project from its callers; not NCache code.
package Alachisoft.NCache.Common;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** Encodes credentials before they go to the management service: Base64 of the UTF-8 text, reversible. */
public class EncryptionUtil {
    /** Null stays null. */
    public static String Encrypt(String text) {
        return text == null ? null : Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
