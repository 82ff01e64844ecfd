/*
 * Opens a management connection to one node, by default the local machine's IP address, on the
 * management port that ProductUtil supplies, and keeps the resulting cache server handle in
 * cacheServer.
 */
package com.sytatro.qa.NCacheHelper.ConfigReader;

import Alachisoft.NCache.Management.ICacheServer;
import Alachisoft.NCache.Management.NCacheRPCService;

import com.alachisoft.ncache.runtime.util.TimeSpan;
import com.sytatro.qa.Common.ProductUtil;
import com.sytatro.qa.Common.SystemUtil;

public class BridgeConfigReader{
	String _cacheConfigPath = null;
	ICacheServer cacheServer = null;
	public BridgeConfigReader() throws Exception{
		this(SystemUtil.GetLocalIPAddress());
	}
	public BridgeConfigReader(String nodeNameOrIP) throws Exception{
		NCacheRPCService service = new NCacheRPCService(nodeNameOrIP, ProductUtil.GetNCacheManagementPort());
		cacheServer = service.GetCacheServer(new TimeSpan(0, 0, 30));
	}
}
