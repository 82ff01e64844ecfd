package com.sytatro.qa.NCacheHelper.ConfigReader;

import Alachisoft.NCache.Management.ICacheServer;
import Alachisoft.NCache.Management.NCacheRPCService;

import com.alachisoft.ncache.runtime.util.TimeSpan;
import com.sytatro.qa.Common.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class ConfigReaderBase {
	protected boolean _strictMode = true;	//Throws (true) or returns a default value
	protected ICacheServer _cacheServer = null;
	protected Map<String,ICacheServer> cacheServers = new HashMap<String,ICacheServer>();
	private String _lastServer = null;
	/**
	 * Uses port 8250 when none is given.
	 */
	protected ICacheServer GetICacheServer(String nodeNameOrIP) throws Exception{
		return GetICacheServer(nodeNameOrIP, 8250);
	}
	/**
	 * Handles are cached by node name only, so a later call for the same node with another port
	 * reuses the first handle. Outside strict mode a failed connection gives null.
	 */
	protected ICacheServer GetICacheServer(String nodeNameOrIP, int port) throws Exception{
		try{
			if(_cacheServer != null && !StringUtil.IsNullOrEmpty(_lastServer) && cacheServers.containsKey(nodeNameOrIP)){					
				return cacheServers.get(nodeNameOrIP);
			}else{
				NCacheRPCService service = new NCacheRPCService(nodeNameOrIP, port);
				_cacheServer = service.GetCacheServer(new TimeSpan(0, 0, 30));
				this._lastServer = nodeNameOrIP;
				cacheServers.put(nodeNameOrIP, _cacheServer);
			}
		}catch(Exception exp){
			if(_strictMode) throw exp;
			return null;
		}
		return _cacheServer;
	}
	public String GetServerName(){
		return this._lastServer;
	}
}
