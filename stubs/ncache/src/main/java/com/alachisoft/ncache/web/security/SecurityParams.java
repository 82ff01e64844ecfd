// Stand-in for NCache's SecurityParams, written for this project from its callers; not NCache code.
package com.alachisoft.ncache.web.security;

/** User credentials; kept, not checked (the stand-in doesn't sign in). */
public class SecurityParams {
    private final String _userName;
    private final String _password;

    public SecurityParams(String userName, String password) {
        _userName = userName;
        _password = password;
    }
}
