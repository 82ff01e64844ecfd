/*
 * Loads the NCache client configuration, either from the local client config file or from a node's
 * management service, and answers queries about its node section and cache entries. Each load
 * replaces _clientConfig and copies its node and cache sections into ServerTag and CacheTags.
 * Methods taking a node name fetch again first, while the others read whatever was loaded last.
 * Strict mode decides whether failures throw or give null, false or an empty result.
 */
package com.sytatro.qa.NCacheHelper.ConfigReader;

import Alachisoft.NCache.Common.Configuration.ConfigurationBuilder;
import Alachisoft.NCache.Management.ClientConfiguration.Dom.CacheConfiguration;
import Alachisoft.NCache.Management.ClientConfiguration.Dom.CacheServer;
import Alachisoft.NCache.Management.ClientConfiguration.Dom.ClientConfiguration;
import Alachisoft.NCache.Management.ClientConfiguration.Dom.NodeConfiguration;

import com.sytatro.qa.Common.ProductUtil;
import com.sytatro.qa.Common.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ClientConfigReader extends ConfigReaderBase{
	/**
	 * ServerTag and CacheTags stay null until a load succeeds.
	 */
	public NodeConfiguration ServerTag;
	public CacheConfiguration[] CacheTags;	//expose properties to the world
	private ClientConfiguration _clientConfig;

	public ClientConfigReader() throws Exception{
		this(true);
	}
	/**
	 * Outside strict mode a missing or unreadable file is swallowed and _clientConfig stays null,
	 * so later lookups fail inside their own catch and return defaults.
	 */
	public ClientConfigReader(boolean strictMode) throws Exception{
		_strictMode = strictMode;
		try{
			String cfgFile = ProductUtil.GetNCacheClientConfigFilePath();
			this.GetClientConfigurationFromFile(cfgFile);
		}catch(Exception exp){
			if(_strictMode) throw exp;
		}
	}
	public ClientConfigReader(String nodeNameOrIP) throws Exception{
		this(nodeNameOrIP, true);
	}
	public ClientConfigReader(String nodeNameOrIP, boolean strictMode) throws Exception{
		_strictMode = strictMode;
		try{
			this.GetClientConfigurationFromService(nodeNameOrIP);			
		}catch(Exception exp){
			if(_strictMode) throw exp;
		}
	}
	/**
	 * With nothing loaded the null _clientConfig throws, giving null outside strict mode.
	 */
	public NodeConfiguration GetNodeCofiguration() throws Exception{
		try{
			return _clientConfig.getNodeConfiguration();
		}catch(Exception exp){
			if(_strictMode) throw exp;
			return null;
		}
	}
	public NodeConfiguration GetNodeCofiguration(String nodeNameOrIP) throws Exception{		
		try{
			this.GetClientConfigurationFromService(nodeNameOrIP);
			return _clientConfig.getNodeConfiguration();
		}catch(Exception exp){
			if(_strictMode) throw exp;
			return null;
		}
	}
	/**
	 * Cache ids match ignoring case and the first match wins; an unknown id is raised so strict
	 * callers see why, while others get null.
	 */
	public CacheConfiguration GetCacheConfiguration(String cacheId) throws Exception{		
		try{
			for(CacheConfiguration cConfig : _clientConfig.getCacheConfigurations()){
				if(cConfig.getCacheId().equalsIgnoreCase(cacheId)){
					return cConfig;
				}
			}
			throw new Exception("Unable to find the " + cacheId + " in client.ncconf");
		}catch(Exception exp){
			if(_strictMode) throw exp;
			return null;
		}	
	}
	/**
	 * Runs against configuration just fetched from nodeNameOrIP, and reports an empty cache list
	 * apart from an unknown id.
	 */
	public CacheConfiguration GetCacheConfiguration(String cacheId, String nodeNameOrIP) throws Exception{
		try{
			this.GetClientConfigurationFromService(nodeNameOrIP);
			if(_clientConfig.getCacheConfigurations() == null || _clientConfig.getCacheConfigurations().length < 1){
				throw new Exception("client.ncconf exist but <cache ...> tag does not exist in it.");
			}
			for(CacheConfiguration cConfig : _clientConfig.getCacheConfigurations()){
				if(cConfig.getCacheId().equalsIgnoreCase(cacheId)){
					return cConfig;
				}
			}
			throw new Exception("Unable to find the " + cacheId + " in client.ncconf");
		}catch(Exception exp){
			if(_strictMode) throw exp;
			return null;
		}
	}
	/**
	 * An unknown id gives false in either mode; strict mode only matters for failures such as
	 * nothing having been loaded.
	 */
	public boolean IsCacheExist(String cacheId) throws Exception{
		try{
			for(CacheConfiguration config : _clientConfig.getCacheConfigurations()){
				if(config.getCacheId().equalsIgnoreCase(cacheId)){
					return true;
				}
			}
			return false;
		}catch(Exception exp){
			if(_strictMode) throw exp;
			return false;
		}
	}
	public boolean IsCacheExist(String cacheId, String nodeNameOrIP)  throws Exception{
		try{
			this.GetClientConfigurationFromService(nodeNameOrIP);
			for(CacheConfiguration config : _clientConfig.getCacheConfigurations()){
				if(config.getCacheId().equalsIgnoreCase(cacheId)){
					return true;
				}
			}
			return false;
		}catch(Exception exp){
			if(_strictMode) throw exp;
			return false;
		}
	}
	public boolean IsClientCacheExist(String cacheId) throws Exception{
		try{
			CacheConfiguration cacheconfig = GetCacheConfiguration(cacheId);
			// Outside strict mode GetCacheConfiguration returns null instead of throwing; raising
			// here turns that into false.
			if(cacheconfig == null) throw new Exception("NULL is returned instead of CacheConfiguration");

			// A client cache counts as configured when the entry's client cache id is non-empty.
			if(StringUtil.IsNullOrEmpty(cacheconfig.getClientCacheId()))
				return false;
			else
				return true;
		}catch(Exception exp){
			if(_strictMode) throw exp;
			return false;
		}
	}
	public boolean IsClientCacheIsOptimistic(String cacheId) throws Exception{
		try{
			CacheConfiguration cacheconfig = GetCacheConfiguration(cacheId);
			if(cacheconfig == null) throw new Exception("NULL is returned instead of CacheConfiguration");
			return cacheconfig.getClientCacheIsOptimistic();
		}catch(Exception exp){
			if(_strictMode) throw exp;
			return false;
		}
	}
	private void GetClientConfigurationFromFile(String filePath) throws Exception{
		try{
			ConfigurationBuilder builder = new ConfigurationBuilder(filePath);
			builder.RegisterRootConfigurationObject(ClientConfiguration.class);
			builder.ReadConfiguration();
			// Only the first root object read is used; an empty read counts as failure.
			if(builder.getConfiguration().length == 0)
				throw new Exception("Unable to read configurations from ClientConfiguration >> " + filePath);
			_clientConfig = (ClientConfiguration)builder.getConfiguration()[0];
			ServerTag = _clientConfig.getNodeConfiguration();
			CacheTags = _clientConfig.getCacheConfigurations();
		}catch(Exception exp){
			if(_strictMode) throw exp;
		}
	}
	private void GetClientConfigurationFromService(String nodeNameOrIP) throws Exception{
		try{
			// Handles are reused per node by ConfigReaderBase; outside strict mode it may return
			// null, which is made an exception here.
			_cacheServer = this.GetICacheServer(nodeNameOrIP);
			if(_cacheServer == null) 
				throw new Exception("Unable to get client configuration for node: " + nodeNameOrIP);
			_clientConfig = _cacheServer.GetClientConfiguration(nodeNameOrIP);
			ServerTag = _clientConfig.getNodeConfiguration();
			CacheTags = _clientConfig.getCacheConfigurations();
		}catch(Exception exp){
			// Rethrown in either mode: each caller's own catch decides by strict mode, so a failed
			// fetch is not answered from the configuration held before.
			throw exp;
		}
	}
	public int GetServerPort() throws Exception{
		try{
			// Falls back to 9800 when no node section is loaded or reading it throws, in either
			// mode.
			if(ServerTag == null){
				return 9800;
			}else{
				return ServerTag.getServerPort();
			}
		}catch(Exception e){
			return 9800;
		}
	}
	/**
	 * Outside strict mode an unknown cache or empty server list gives an empty array, and names
	 * gathered before a failure are still returned.
	 */
	public String[] GetServers(String cacheName) throws Exception{
		List<String> servers = new ArrayList<String>();
		try{
			
			CacheConfiguration cacheTag = GetCacheConfiguration(cacheName);
			for(CacheServer server : cacheTag.getServers()){
				servers.add(server.getServerName());
			}

			if(servers == null || servers.size() < 1){
				throw new Exception("Unable to get servers for cache: " + cacheName);
			}
		}catch(Exception exp){
			if(_strictMode) throw exp;
		}
		return servers.toArray(new String[servers.size()]);
	}
}
