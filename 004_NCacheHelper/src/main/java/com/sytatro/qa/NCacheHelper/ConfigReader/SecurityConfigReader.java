/*
 * Connects at construction to one node's management service, by default the local IP address on
 * port 8250, and builds a fresh SecurityConfig from that node's security map on each call.
 */
package com.sytatro.qa.NCacheHelper.ConfigReader;

import com.sytatro.qa.Common.SystemUtil;

public class SecurityConfigReader extends ConfigReaderBase{
	public SecurityConfigReader() throws Exception{
		this(SystemUtil.GetLocalIPAddress(), true);
	}
	public SecurityConfigReader(boolean strictMode) throws Exception{
		this(SystemUtil.GetLocalIPAddress(), strictMode);
	}
	public SecurityConfigReader(String nodeNameOrIP) throws Exception{
		this(nodeNameOrIP, true);
	}
	public SecurityConfigReader(String nodeNameOrIP, boolean strictMode) throws Exception{
		_strictMode = strictMode;
		// Outside strict mode a failed connection leaves _cacheServer null.
		this._cacheServer = this.GetICacheServer(nodeNameOrIP);
	}
	public SecurityConfig GetConfiguration(String nodeNameOrIP) throws Exception{
		return new SecurityConfig(_cacheServer.GetSecurityMap());
	}
	public boolean isUserExist(String nodeNameOrIP, String userName) throws Exception{
		return new SecurityConfig(_cacheServer.GetSecurityMap()).isUserExist(userName);
	}
}
