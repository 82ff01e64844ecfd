/*
 * Answers questions about named caches by reading each cache's configuration, either through a
 * management connection to a cache server or from the local cache configuration file, and also
 * reads live node lists and statistics and starts or stops caches. The constructors choose the
 * source: the ones without a node name load the file's caches into configuredCaches, and the ones
 * with a node name open a connection into the inherited _cacheServer. GetConfiguration(cacheId) is
 * the hub that most query methods call; it uses the connection when there is one and the file
 * otherwise. Most methods wrap their work in a try block that follows _strictMode: strict mode
 * rethrows the exception, and non-strict mode returns a default such as null, false, 0, an empty
 * list or a local topology. Methods that call _cacheServer directly need the node-based
 * constructors.
 */
package com.sytatro.qa.NCacheHelper.ConfigReader;

import Alachisoft.NCache.Common.Configuration.ConfigurationBuilder;
import Alachisoft.NCache.Common.EncryptionUtil;
import Alachisoft.NCache.Common.Monitoring.CacheNodeStatistics;
import Alachisoft.NCache.Common.Monitoring.Node;
import Alachisoft.NCache.Config.Dom.CacheServerConfig;
import Alachisoft.NCache.Config.NewDom.CompactClass;
import Alachisoft.NCache.Config.NewDom.DomHelper;
import Alachisoft.NCache.Config.NewDom.Provider;
import Alachisoft.NCache.Management.ICacheServer;

import com.alachisoft.ncache.runtime.cachemanagement.CacheTopology;
import com.sytatro.qa.Common.Enums.QACacheTopology;
import com.sytatro.qa.Common.Enums.QAEventType;
import com.sytatro.qa.Common.ProductUtil;
import com.sytatro.qa.Common.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Extends ConfigReaderBase, which supplies _strictMode, _cacheServer and both GetICacheServer
 * overloads used here.
 */
public class CacheConfigReader extends ConfigReaderBase
{
	/**
	 * File configurations, converted to the Dom model that the query methods read. A null or empty
	 * array counts as "not loaded yet", so both file readers load again in that state.
	 */
	protected CacheServerConfig[] configuredCaches;
	
	/**
	 * Strict, file-based reader: any failure to read the configuration file reaches the caller.
	 */
	public CacheConfigReader()
	throws Exception 
	{
		this(true);
	}
	
	/**
	 * File-based reader: this constructor never assigns _cacheServer. In non-strict mode a failed
	 * read leaves configuredCaches unset, and the next file lookup tries again.
	 */
	public CacheConfigReader(boolean strictMode)
	throws Exception 
	{
		try
		{
			// Set before the read because GetConfiguredCachesFromFile checks _strictMode in its
			// own catch; in non-strict mode that catch returns null instead of throwing.
			_strictMode = strictMode;
			
			this.configuredCaches 	= GetConfiguredCachesFromFile();
		}
		catch(Exception exp)
		{
			if(strictMode)
				throw exp;
		}
	}
	
	/**
	 * Connects to the node on management port 8250 in strict mode.
	 */
	public CacheConfigReader(String nodeNameOrIP)
	throws Exception
	{
		this(nodeNameOrIP, 8250, true);
	}
	
	public CacheConfigReader(String nodeNameOrIP, boolean strictMode)
	throws Exception
	{
		this(nodeNameOrIP, 8250, strictMode);
	}
	
	/**
	 * Connection-based reader. The file is not read here; it is read later, and only if
	 * _cacheServer is null when GetConfiguration runs.
	 */
	public CacheConfigReader(String nodeNameOrIP, int managementPort, boolean strictMode)
	throws Exception
	{
		try
		{
			_strictMode = strictMode;
			
			// If the connection fails in non-strict mode, the exception is swallowed and
			// _cacheServer is not assigned by this constructor.
			this._cacheServer = GetICacheServer(nodeNameOrIP, managementPort);
		}
		catch(Exception exp)
		{
			if(_strictMode)
				throw exp;
		}
	}

	/**
	 * Central lookup used by nearly every query below. It returns the server's view of the cache
	 * when connected and the file entry otherwise, or null in non-strict mode on failure.
	 */
	public CacheServerConfig GetConfiguration(String cacheId)
	throws Exception
	{
		try
		{
			// No connection: fall back to the file. That lookup returns null for an unknown name
			// instead of throwing.
			if(_cacheServer == null)
				return GetCacheConfigurationFromFile(cacheId);
			
			return _cacheServer.GetCacheConfiguration(cacheId); 
		}
		catch(Exception exp)
		{
			if(_strictMode)
				throw exp;
		
			return null;
		}
	}
	
	public CacheServerConfig GetConfiguration(String cacheId, String nodeNameOrIP)
	throws Exception
	{
		return GetConfiguration(cacheId, nodeNameOrIP, 8250);
	}
	
	/**
	 * Opens a separate connection for this call only; _cacheServer and the reader's normal source
	 * stay unchanged.
	 */
	public CacheServerConfig GetConfiguration(String cacheId, String nodeNameOrIP, int managementPort)
	throws Exception
	{
		try
		{
			ICacheServer cacheServer = null;
			
			cacheServer = GetICacheServer(nodeNameOrIP, managementPort);
			
			// GetICacheServer may return null; in that case the local file answers, not the named
			// node.
			if(cacheServer != null)
				return cacheServer.GetCacheConfiguration(cacheId);
			else
				return GetCacheConfigurationFromFile(cacheId);
		}
		catch(Exception exp)
		{
			if(_strictMode)
				throw exp;
		
			return null;
		}
	}

	/**
	 * Loads every cache in the configuration file once and keeps the result in configuredCaches.
	 * Later calls return the same array until it is empty again.
	 */
	public CacheServerConfig[] GetConfiguredCachesFromFile()
	throws Exception
	{
		try
		{
			// The check is "empty", not "loaded", so a file with no convertible caches is parsed
			// again on every call.
			if(configuredCaches == null || configuredCaches.length < 1)
			{
				String filePath 												= ProductUtil.GetNCacheCacheConfigFilePath();
				ConfigurationBuilder builder 									= new ConfigurationBuilder(filePath);
																				
				// The root type must be registered before ReadConfiguration, so the builder knows
				// which class to build from each root element.
				builder.RegisterRootConfigurationObject(Alachisoft.NCache.Config.NewDom.CacheServerConfig.class);
				builder.ReadConfiguration();
				
				// The builder's result is copied into an array typed as the NewDom class before
				// each entry is converted.
				Alachisoft.NCache.Config.NewDom.CacheServerConfig[] newCaches 	= new Alachisoft.NCache.Config.NewDom.CacheServerConfig[builder.getConfiguration().length];
				
				System.arraycopy(builder.getConfiguration(), 0, newCaches, 0, builder.getConfiguration().length);
				
				List<CacheServerConfig> oldCacheConfigsList 	= new ArrayList<CacheServerConfig>();
				
				// Configurations that cannot be converted to the old DOM are skipped
				for(Alachisoft.NCache.Config.NewDom.CacheServerConfig newDom : newCaches)
				{
					try
					{
						// Query methods work on the Dom model, so each NewDom entry is converted.
						// One failed conversion drops only that cache; the others are kept.
						oldCacheConfigsList.add(DomHelper.convertToOldDom(newDom));
					}
					catch(Exception exp) { }
				}
				
				// The array is sized from the list, so skipped caches leave no null slots.
				configuredCaches 	= new CacheServerConfig[oldCacheConfigsList.size()];
				
				oldCacheConfigsList.toArray(configuredCaches);
			}
		
			return configuredCaches;
		}
		catch(Exception exp)
		{
			if(_strictMode)
				throw exp;
		
			return null;
		}
	}
	
	/**
	 * Finds one cache in the file by name, ignoring case, so "MyCache" matches an entry named
	 * "mycache". It returns null when no entry matches.
	 */
	public CacheServerConfig GetCacheConfigurationFromFile(String cacheId)
	throws Exception
	{
		try
		{
			if(configuredCaches == null || configuredCaches.length < 1)
			{
				configuredCaches = GetConfiguredCachesFromFile();
				
				// A second empty result means the file could not be read, which is reported as an
				// error. This keeps it apart from a readable file that lacks the cache, which
				// returns null below.
				if(configuredCaches == null || configuredCaches.length < 1)
					throw new Exception("Unable to read configuration from file!");
			}
			
			// If two entries share a name, the first one in file order is returned.
			for(CacheServerConfig cacheConfig : configuredCaches)
			{
				if(StringUtil.EqualsIgnoreCase(cacheConfig.getName(), cacheId))
					return cacheConfig;
			}
		
			return null;
		}
		catch(Exception exp)
		{
			if(_strictMode)
				throw exp;
		
			return null;
		}
	}

	/**
	 * For a clustered cache, lists the names of the nodes the connected server reports for it. For
	 * any other cache, lists that server's bind IP. A failure in non-strict mode returns whatever
	 * was collected before it, often an empty list.
	 */
	public List<String> GetLiveServers(String cacheId)
	throws Exception
	{
		List<String> serverList = new ArrayList<String>();
		
		try
		{
			Node[] nodes;
			
			if(IsClusteredCache(cacheId))
			{
				// This call needs _cacheServer even when IsClusteredCache got its answer from the
				// file.
				nodes = _cacheServer.GetCacheServers(cacheId);
				
				if(nodes != null)
					for(Node node : nodes)
						serverList.add(node.getName());
			}
			else
				serverList.add(_cacheServer.GetBindIP());
		}
		catch(Exception exp)
		{
			if(_strictMode)
				throw exp;
		}
		
		return serverList;
	}
	
	/**
	 * Counts the nodes the connected server reports for the cache, whatever the topology. A null
	 * node array gives 0.
	 */
	public int GetLiveServersCount(String cacheId)
	throws Exception
	{
		int serverCount = 0;
		
		try
		{
			Node[] nodes;
			
			nodes = _cacheServer.GetCacheServers(cacheId);
			
			if(nodes != null)
				for(Node node : nodes)
					serverCount++;
		}
		catch(Exception exp)
		{
			if(_strictMode)
				throw exp;
		}
		
		return serverCount;
	}
	
	/**
	 * Maps the configured cache type and cluster topology to QACacheTopology. Names are matched
	 * exactly, ignoring case. Non-clustered caches, and any failure in non-strict mode, give
	 * Local.
	 */
	public QACacheTopology GetQACacheTopology(String cacheId)
	throws Exception
	{
		QACacheTopology topology = QACacheTopology.Local;
		
		try
		{
			CacheServerConfig csConfig = this.GetConfiguration(cacheId);
			
			if(csConfig == null)
				throw new Exception("CacheServerConfig is NULL!");
			
			if(csConfig.getCacheType() == null)
				throw new Exception("CacheServerConfig.CacheType is NULL!");
			
			// Any cache type other than "clustered-cache" is treated as local, including
			// unfamiliar types.
			if(!csConfig.getCacheType().equalsIgnoreCase("clustered-cache"))
				return topology;
			
			// An unrecognised topology name throws below; in non-strict mode that still ends as
			// Local.
			if(csConfig.getCluster().getTopology().equalsIgnoreCase("mirror-server"))
				return QACacheTopology.Mirror;
			else if(csConfig.getCluster().getTopology().equalsIgnoreCase("replicated-server"))
				return QACacheTopology.Replicated;
			else if(csConfig.getCluster().getTopology().equalsIgnoreCase("partitioned-server"))
				return QACacheTopology.Partitioned;
			else if(csConfig.getCluster().getTopology().equalsIgnoreCase("partitioned-replicas-server"))
			{
				// Only partitioned replicas are split by replication mode. With
				// replicateSynchronous true the result is ParitionedReplicaSync, otherwise
				// PartitionedReplicaAsync.
				if(csConfig.getReplicationStrategy().getReplicateSynchronous())
					return QACacheTopology.ParitionedReplicaSync;
				else
					return QACacheTopology.PartitionedReplicaAsync;
			}
			else
				throw new Exception(csConfig.getCluster().getTopology() + " is not a known topology till now!");
		}
		catch(Exception exp)
		{
			if(_strictMode)
				throw exp;
			else
				return topology;
		}		
	}
	
	/**
	 * Maps the configuration to the runtime CacheTopology enum by case-sensitive prefix. It falls
	 * through to LocalOutproc for non-clustered caches and for failures in non-strict mode.
	 */
	public CacheTopology GetCacheTopology(String cacheId)
	throws Exception
	{
		try
		{
			CacheServerConfig csConfig = this.GetConfiguration(cacheId);
			
			if(csConfig == null)
				throw new Exception("CacheServerConfig is NULL!");
			
			if(csConfig.getCacheType() == null)
				throw new Exception("CacheServerConfig.CacheType is NULL!");
			
			if(csConfig.getCacheType().equalsIgnoreCase("clustered-cache"))
			{
				if(csConfig.getCluster().getTopology().startsWith("replicated"))
					return CacheTopology.Replicated;
				else if (csConfig.getCluster().getTopology().startsWith("mirror"))
					return CacheTopology.Mirrored;
				else if (csConfig.getCluster().getTopology().startsWith("partitioned-replica"))
					return CacheTopology.PartitionReplica;
				else if (csConfig.getCluster().getTopology().startsWith("partitioned"))
					return CacheTopology.Partitioned;
				else
					throw new Exception(csConfig.getCluster().getTopology() + " is not a known topology till now!");
			}
		}
		catch(Exception exp)
		{
			if(_strictMode)
				throw exp;
		}
		
		return CacheTopology.LocalOutproc;
	}
	
	/**
	 * True only when GetConfiguration finds a configuration. A missing name gives false, and
	 * lookup errors give false only in non-strict mode.
	 */
	public boolean IsCacheExists(String cacheId) 
	throws Exception
	{
		boolean isExists = false;
		
		try
		{
			CacheServerConfig csConfig = this.GetConfiguration(cacheId);
			
			if(csConfig == null)
				return isExists;
			else
				return true;
		}
		catch(Exception exp)
		{
			if(_strictMode)
				throw exp;
		}
		
		return isExists;
	}

	/**
	 * True when the cache type equals "clustered-cache", ignoring case. A missing configuration or
	 * type gives false.
	 */
	public boolean IsClusteredCache(String cacheId) 
	throws Exception
	{
		boolean isClustered = false;
		
		try
		{
			CacheServerConfig csConfig = this.GetConfiguration(cacheId);
			
			if(csConfig == null || csConfig.getCacheType() == null)
				return false;
			
			isClustered = csConfig.getCacheType().equalsIgnoreCase("clustered-cache");
		}
		catch(Exception exp)
		{
			if(_strictMode)
				throw exp;
		}
		
		return isClustered;
	}

	/**
	 * Reads the running flag carried in the configuration. A null configuration fails on the
	 * getter call; strict mode rethrows that exception, and non-strict mode returns false.
	 */
	public boolean IsCacheStarted(String cacheId)
	throws Exception
	{
		boolean isRunning = false;
		
		try
		{
			CacheServerConfig csConfig = this.GetConfiguration(cacheId);
			isRunning = csConfig.getIsRunning();
		}
		catch(Exception exp)
		{
			if(_strictMode)
				throw exp;
		}
		
		return isRunning;
	}
	
	/**
	 * Security counts as enabled only when the section exists and its enabled flag is set. A null
	 * configuration ends in the catch, as in IsCacheStarted.
	 */
	public boolean IsSecurityEnabled(String cacheId)
	throws Exception
	{
		boolean isEnabled = false;
		
		try
		{
			CacheServerConfig csConfig = this.GetConfiguration(cacheId);
			
			if(csConfig.getSecurity() == null)
				return false;

			isEnabled = csConfig.getSecurity().getEnabled();
		}
		catch(Exception exp)
		{
			if(_strictMode)
				throw exp;
		}
		
		return isEnabled;
	}
	
	/**
	 * Each missing level (configuration, then loader section) gives false before the enabled flag
	 * is read.
	 */
	public boolean IsCacheLoaderEnabled(String cacheId)
	throws Exception
	{
		boolean isEnabled = false;
		
		try
		{
			CacheServerConfig csConfig = this.GetConfiguration(cacheId);
			
			if(csConfig == null)
				return false;
			
			if(csConfig.getCacheLoader() == null)
				return false;
			
			isEnabled = csConfig.getCacheLoader().getEnabled();
		}
		catch(Exception exp)
		{
			if(_strictMode)
				throw exp;
		}
		
		return isEnabled;
	}

	/**
	 * Walks configuration, then backing source, then read-through; any null level gives false.
	 */
	public boolean IsReadThruEnabled(String cacheId)
	throws Exception
	{
		boolean isEnabled = false;
		
		try
		{
			CacheServerConfig csConfig = this.GetConfiguration(cacheId);
			
			if(csConfig == null)
				return false;
			
			if(csConfig.getBackingSource() == null)
				return false;
			
			if(csConfig.getBackingSource().getReadthru() == null)
				return false;
			
			isEnabled = csConfig.getBackingSource().getReadthru().getEnabled();
		}
		catch(Exception exp)
		{
			if(_strictMode)
				throw exp;
		}
		
		return isEnabled;
	}
	
	/**
	 * Same walk as IsReadThruEnabled, through the write-through section instead.
	 */
	public boolean IsWritethruEnabled(String cacheId)
	throws Exception
	{
		try
		{
			CacheServerConfig csConfig = this.GetConfiguration(cacheId);
			
			if(csConfig == null)
				return false;
			
			if(csConfig.getBackingSource() == null)
				return false;
			
			if(csConfig.getBackingSource().getWritethru() == null)
				return false;
			
			return csConfig.getBackingSource().getWritethru().getEnabled();
		}
		catch(Exception exp)
		{
			if(_strictMode)
				throw exp;
		}
		
		return false;
	}
	
	/**
	 * Enabled means the compact serialization section is present; no flag inside it is checked.
	 */
	public boolean IsCompactSerializationEnabled(String cacheId)
	throws Exception
	{
		boolean isEnabled = false;
		
		try
		{
			CacheServerConfig csConfig = this.GetConfiguration(cacheId);
			
			if(csConfig == null)
				return false;
			
			// A section with an empty class list still counts as enabled.
			isEnabled = csConfig.getCompactSerialization() != null;
		}
		catch(Exception exp)
		{
			if(_strictMode)
				throw exp;
		}
		
		return isEnabled;
	}

	/**
	 * Requires both the compression section and its enabled flag.
	 */
	public boolean IsCompressionEnabled(String cacheId)
	throws Exception
	{
		boolean isEnabled = false;
		
		try
		{
			CacheServerConfig csConfig = this.GetConfiguration(cacheId);
			
			if(csConfig == null)
				return false;
			
			if(csConfig.getCompression() == null)
				return false;
			
			isEnabled = csConfig.getCompression().getEnabled();
		}
		catch(Exception exp)
		{
			if(_strictMode)
				throw exp;
		}
		
		return isEnabled;
	}

	/**
	 * Requires both the eviction policy section and its enabled flag.
	 */
	public boolean IsEvictionEnabled(String cacheId)
	throws Exception
	{
		boolean isEnabled = false;
		
		try
		{
			CacheServerConfig csConfig = this.GetConfiguration(cacheId);
			
			if(csConfig == null)
				return false;
			
			if(csConfig.getEvictionPolicy() == null)
				return false;
			
			isEnabled = csConfig.getEvictionPolicy().getEnabled();
		}
		catch(Exception exp)
		{
			if(_strictMode)
				throw exp;
		}
		
		return isEnabled;
	}

	/**
	 * True only when the query indices section lists at least one class. An absent section or an
	 * empty or null class array gives false.
	 */
	public boolean AreQueryIndicesDefined(String cacheId)
	throws Exception
	{
		boolean isEnabled = false;
		
		try
		{
			CacheServerConfig csConfig = this.GetConfiguration(cacheId);
			
			if(csConfig.getQueryIndices() != null)
			{
				if(csConfig.getQueryIndices().getClasses() != null && 
						csConfig.getQueryIndices().getClasses().length >= 1)
					isEnabled = true;
				else
					isEnabled = false;
			}
		}
		catch(Exception exp)
		{
			if(_strictMode)
				throw exp;
		}
		
		return isEnabled;
	}
	
	/**
	 * True only when add, remove and update notifications are all on; any one off gives false.
	 */
	public boolean AreClusterEventsEnabled(String cacheId) 
	throws Exception
	{
		try
		{
			CacheServerConfig csConfig = this.GetConfiguration(cacheId);
			
			if(csConfig.getNotifications() == null)
				return false;
			
			return 	csConfig.getNotifications().getItemAdd() && 
					csConfig.getNotifications().getItemRemove() && 
					csConfig.getNotifications().getItemUpdate();
		}
		catch(Exception exp)
		{
			if(_strictMode)
				throw exp;
		}
		
		return false;
	}
	
	/**
	 * Checks the notification flags that match the requested event type. Combined types need both
	 * flags, and any other value falls to the default branch, which needs all three.
	 */
	public boolean AreClusterEventsEnabled(String cacheId, QAEventType qaet)
	throws Exception
	{
		try
		{
			CacheServerConfig csConfig = this.GetConfiguration(cacheId);
			
			if(csConfig.getNotifications() == null)
				return false;
			
			switch(qaet)
			{
				// The None case returns false whatever the flags hold.
				case None:
					if(	!csConfig.getNotifications().getItemAdd()		&&
						!csConfig.getNotifications().getItemRemove() 	&&
						!csConfig.getNotifications().getItemUpdate())
						return false;
					
					return false;

				case ItemAdded:
					return csConfig.getNotifications().getItemAdd();
					
				case ItemRemoved:								
					return csConfig.getNotifications().getItemRemove();
					
				case ItemUpdated:
					return csConfig.getNotifications().getItemUpdate();
					
				case ItemAddedRemoved:
					return	csConfig.getNotifications().getItemAdd() 	&&
							csConfig.getNotifications().getItemRemove();
				
				case ItemAddedUpdated:
					return  csConfig.getNotifications().getItemAdd() 	&& 
							csConfig.getNotifications().getItemUpdate();

				case ItemUpdatedRemoved:
					return  csConfig.getNotifications().getItemRemove() && 
							csConfig.getNotifications().getItemUpdate();
					
				default:
					return 	csConfig.getNotifications().getItemAdd() 	&& 
							csConfig.getNotifications().getItemRemove() && 
							csConfig.getNotifications().getItemUpdate();
			}
		}
		catch(Exception exp)
		{
			if(_strictMode)
				throw exp;
		}
		
		return false;
	}

	/**
	 * Cleanup interval as configured, or 0 when the configuration or its cleanup section is
	 * absent.
	 */
	public int GetCleanupInterval(String cacheName)
	throws Exception
	{
		try
		{
			CacheServerConfig csConfig = this.GetConfiguration(cacheName);
			
			if(csConfig == null)
				return 0;
			
			if(csConfig.getCleanup()== null)
				return 0;
			
			return csConfig.getCleanup().getInterval();
		}
		catch(Exception exp)
		{
			if(_strictMode)
				throw exp;
		}
		
		return 0;
	}
	
	/**
	 * Same as the single-argument form, but reads through a connection to the given node on port
	 * 8250.
	 */
	public int GetCleanupInterval(String cacheName, String nodeNameOrIP)
	throws Exception
	{
		try
		{
			CacheServerConfig csConfig = this.GetConfiguration(cacheName, nodeNameOrIP);
			
			if(csConfig == null)
				return 0;
			
			if(csConfig.getCleanup()== null)
				return 0;
			
			return csConfig.getCleanup().getInterval();
		}
		catch(Exception exp)
		{
			if(_strictMode)
				throw exp;
		}
		
		return 0;
	}
	
	/**
	 * Returns the write-behind batch interval only when the mode is "batch", ignoring case. Any
	 * other mode or missing level gives 0.
	 */
	public int GetBatchInterval(String cacheId)
	throws Exception
	{
		try
		{
			CacheServerConfig csConfig = this.GetConfiguration(cacheId);
			
			if(csConfig == null)
				return 0;
			
			if(csConfig.getBackingSource() == null)
				return 0;
			
			if(csConfig.getBackingSource().getWritethru() == null)
				return 0;
			
			if(csConfig.getBackingSource().getWritethru().getWriteBehind() == null)
				return 0;
			
			if(csConfig.getBackingSource().getWritethru().getWriteBehind().getMode() == null ||
					!csConfig.getBackingSource().getWritethru().getWriteBehind().getMode().equalsIgnoreCase("batch"))
				return 0;
			
			if(csConfig.getBackingSource().getWritethru().getWriteBehind().getBatchConfig() == null || 
					csConfig.getBackingSource().getWritethru().getWriteBehind().getBatchConfig().getBatchInterval() == null)
				return 0;
			
			// The interval is stored as text and parsed, so "5" gives 5. Text that is not a number
			// throws NumberFormatException, which non-strict mode turns into 0.
			return Integer.parseInt(csConfig.getBackingSource().getWritethru().getWriteBehind().getBatchConfig().getBatchInterval());
		}
		catch(Exception exp)
		{
			if(_strictMode)
				throw exp;
		}
		
		return 0;
	}

	/**
	 * Node-specific form of GetBatchInterval, using the three-argument lookup with port 8250.
	 */
	public int GetBatchInterval(String cacheId, String nodeNameOrIP)
	throws Exception
	{
		try
		{
			CacheServerConfig csConfig = this.GetConfiguration(cacheId, nodeNameOrIP);
			
			if(csConfig == null)
				return 0;
			
			if(csConfig.getBackingSource() == null)
				return 0;
			
			if(csConfig.getBackingSource().getWritethru() == null)
				return 0;
			
			if(csConfig.getBackingSource().getWritethru().getWriteBehind() == null)
				return 0;
			
			if(csConfig.getBackingSource().getWritethru().getWriteBehind().getMode() == null ||
					!csConfig.getBackingSource().getWritethru().getWriteBehind().getMode().equalsIgnoreCase("batch"))
				return 0;
			
			if(csConfig.getBackingSource().getWritethru().getWriteBehind().getBatchConfig() == null || 
					csConfig.getBackingSource().getWritethru().getWriteBehind().getBatchConfig().getBatchInterval() == null)
				return 0;
			
			return Integer.parseInt(csConfig.getBackingSource().getWritethru().getWriteBehind().getBatchConfig().getBatchInterval());
		}
		catch(Exception exp)
		{
			if(_strictMode)
				throw exp;
		}
		
		return 0;
	}
	
	/**
	 * Polling interval, returned only when the synchronization strategy is "POLLING" in any letter
	 * case; any other strategy gives 0.
	 */
	public int GetPollingInterval(String cacheId)
	throws Exception
	{
		try
		{
			CacheServerConfig cacheConfig = this.GetConfiguration(cacheId);
			
			if(cacheConfig == null)
				return 0;
			else if(cacheConfig.getSynchronizationStrategy() == null ||
					!StringUtil.EqualsIgnoreCase(cacheConfig.getSynchronizationStrategy().getStrategy(), "POLLING"))
				return 0;
				
			return cacheConfig.getSynchronizationStrategy().getInterval();
		}
		catch(Exception exp)
		{
			if(_strictMode)
				throw exp;
		}
		
		return 0;
	}
	
	/**
	 * The node comes before the cache name in this overload. The lookup uses the one-argument
	 * GetICacheServer and falls back to the file when it returns null.
	 */
	public int GetPollingInterval(String nodeNameOrIP, String cacheId)
	throws Exception
	{
		try
		{
			CacheServerConfig cacheConfig = null;
			
			ICacheServer cacheServer = GetICacheServer(nodeNameOrIP);
			
			if(cacheServer != null)
				cacheConfig = cacheServer.GetCacheConfiguration(cacheId);
			else
				cacheConfig = GetCacheConfigurationFromFile(cacheId);
			
			if(cacheConfig == null)
				return 0;
			else if(cacheConfig.getSynchronizationStrategy() == null ||
					!StringUtil.EqualsIgnoreCase(cacheConfig.getSynchronizationStrategy().getStrategy(), "POLLING"))
				return 0;
				
			return cacheConfig.getSynchronizationStrategy().getInterval();
		}
		catch(Exception exp)
		{
			if(_strictMode)
				throw exp;
		}
		
		return 0;
	}
	
	/**
	 * Total data size of a cache across its nodes, summing only non-replica entries. It needs
	 * _cacheServer, and returns 0 without it.
	 */
	public long GetCacheDataSize(String cacheName)
	throws Exception
	{
		long dataSize = 0;
		
		try
		{
			if(_cacheServer != null)
			{
				List<String> servers 				= new ArrayList<String>();
				QACacheTopology topology			= this.GetQACacheTopology(cacheName);
				
				Node[] cacheNodes 				= _cacheServer.GetCacheServers(cacheName);
				
				// Topologies where every node holds the whole data only need one node
				for(Node server : cacheNodes)
				{
					// The node is added before the break, so topologies that copy all data to each
					// node query just the first node.
					servers.add(server.getName());
					
					if(topology == QACacheTopology.Local ||
							topology == QACacheTopology.Replicated ||
							topology == QACacheTopology.Mirror)
						break;
				}
				
				List<CacheNodeStatistics> nodeStatistics 		= new ArrayList<CacheNodeStatistics>();
				CacheNodeStatistics[] stats 					= null;
				
				for(String server : servers)
				{
					// Statistics are fetched through a new connection to each selected node, not
					// through _cacheServer.
					ICacheServer cacheServer = GetICacheServer(server);
					
					stats = cacheServer.GetCacheStatistics(cacheName);
					
					// One node without statistics fails the whole total instead of giving a
					// partial sum.
					if(stats == null)
						throw new Exception("Unable to retrieve the statistics of '" + cacheName);
					
					for(CacheNodeStatistics stat : stats)
						nodeStatistics.add(stat);
				}
				
				// Replica entries hold copies of other nodes' data. For example, a node reporting
				// 100 as active and 80 as a replica adds only 100.
				for(CacheNodeStatistics nodeStat : nodeStatistics)
					if(!nodeStat.getNode().getIsReplica())
						dataSize += nodeStat.getDataSize();
				
				return dataSize;
			}
		}
		catch(Exception exp)
		{
			if(_strictMode)
				throw exp;
		}
		
		return dataSize;
	}
	

	/**
	 * Sums the non-replica data sizes that one node reports for the cache. Other nodes in the
	 * cluster are not queried.
	 */
	public long GetCacheDataSize(String nodeNameOrIP, String cacheName)
	throws Exception
	{
		long dataSize = 0;
		
		try
		{
			ICacheServer cacheServer = this.GetICacheServer(nodeNameOrIP);
			
			CacheNodeStatistics[] stats = cacheServer.GetCacheStatistics(cacheName);
			
			if(stats == null)
				throw new Exception("Unable to retrieve the statistics of '" + cacheName + "' from server: " + nodeNameOrIP);
			
			for(CacheNodeStatistics nodeStats : stats)
				if(!nodeStats.getNode().getIsReplica())
					dataSize += nodeStats.getDataSize();
		}
		catch(Exception exp)
		{
			if(_strictMode)
				throw exp;
		}
		
		return dataSize;
	}
	
	/**
	 * Configured storage size, not current usage; a null configuration or storage section ends in
	 * the catch and gives 0 in non-strict mode.
	 */
	public long GetCacheSize(String cacheName)
	throws Exception
	{
		long size = 0;
		
		try
		{
			CacheServerConfig csConfig = this.GetConfiguration(cacheName);
			
			size = csConfig.getStorage().getSize();
		}
		catch(Exception exp)
		{
			if(_strictMode)
				throw exp;
		}
		
		return size;
	}  
	
	/**
	 * There is no catch here, so strict-mode errors from the lookups go straight to the caller.
	 * With classes defined, the result is the fixed-size list from Arrays.asList, so adding or
	 * removing elements throws UnsupportedOperationException.
	 */
	public List<Alachisoft.NCache.Config.NewDom.Class> GetQueryIndicesList(String cacheId)
	throws Exception
	{
		List<Alachisoft.NCache.Config.NewDom.Class> qiList = new ArrayList<Alachisoft.NCache.Config.NewDom.Class>();
		
		if(AreQueryIndicesDefined(cacheId))
		{
			// The configuration is fetched a second time, after AreQueryIndicesDefined has already
			// read it.
			CacheServerConfig csConfig = this.GetConfiguration(cacheId);

			qiList = Arrays.asList(csConfig.getQueryIndices().getClasses());
		}

		return qiList;
	}
	
	/**
	 * Returns the class list held by the compact serialization section, or an empty list when the
	 * configuration or section is absent.
	 */
	public List<CompactClass> GetCompactSerializationList(String cacheId)
	throws Exception
	{
		List<CompactClass> compactList = new ArrayList<CompactClass>();
		
		try
		{
			CacheServerConfig csConfig = this.GetConfiguration(cacheId);
			
			if(csConfig != null && csConfig.getCompactSerialization() != null)
				compactList = csConfig.getCompactSerialization().getCompactClassList();
		}
		catch(Exception exp)
		{
			if(_strictMode)
				throw exp;
		}
		
		return compactList;
	}

	/**
	 * Compression threshold from the configuration; 0 when the configuration or compression
	 * section is absent.
	 */
	public int GetCompressionThreshold(String cacheId)
	throws Exception
	{
		int threshold = 0;
		
		try
		{
			CacheServerConfig csConfig = this.GetConfiguration(cacheId);
			
			if(csConfig != null && csConfig.getCompression() != null)
				threshold = csConfig.getCompression().getThreshold();
		}
		catch(Exception exp)
		{
			if(_strictMode)
				throw exp;
		}
		
		return threshold;
	}

	/**
	 * Per-node statistics straight from _cacheServer; null in non-strict mode when the call fails
	 * or there is no connection.
	 */
	public CacheNodeStatistics[] GetCacheNodeStatistics(String cacheId)
	throws Exception
	{
		try
		{
			return _cacheServer.GetCacheStatistics(cacheId);
		}
		catch(Exception exp)
		{
			if(_strictMode)
				throw exp;
		}
		
		return null;
	}
	
	/**
	 * Each missing level throws with a message naming that level and the cache. In non-strict mode
	 * the result is null, so callers must check for it.
	 */
	public Provider[] GetReadThruProviders(String cacheName)
	throws Exception
	{
		Provider[] providers = null;
		
		try
		{
			CacheServerConfig csConfig = this.GetConfiguration(cacheName);
			
			if(csConfig == null)
				throw new Exception("CacheServerConfig is NULL for cache: " + cacheName);

			if(csConfig.getBackingSource() == null)
				throw new Exception("BackingSource is NULL for cache: " + cacheName);

			if(csConfig.getBackingSource().getReadthru() == null)
				throw new Exception("BackingSource.ReadThru is NULL for cache: " + cacheName);

			if(csConfig.getBackingSource().getReadthru().getProviders() == null)
				throw new Exception("BackingSource.ReadThru.Providers is NULL for cache: " + cacheName);
			
			providers = csConfig.getBackingSource().getReadthru().getProviders();
		}
		catch(Exception exp)
		{
			if(_strictMode)
				throw exp;
		}
		
		return providers;
	}
	
	/**
	 * Same checks as GetReadThruProviders, but through the write-through section.
	 */
	public Provider[] GetWriteThruProviders(String cacheName)
	throws Exception
	{
		Provider[] providers = null;
		
		try
		{
			CacheServerConfig csConfig = this.GetConfiguration(cacheName);
			
			if(csConfig == null)
				throw new Exception("CacheServerConfig is NULL for cache: " + cacheName);

			if(csConfig.getBackingSource() == null)
				throw new Exception("BackingSource is NULL for cache: " + cacheName);

			if(csConfig.getBackingSource().getWritethru() == null)
				throw new Exception("BackingSource.ReadThru is NULL for cache: " + cacheName);

			if(csConfig.getBackingSource().getWritethru().getProviders() == null)
				throw new Exception("BackingSource.ReadThru.Providers is NULL for cache: " + cacheName);
			
			providers = csConfig.getBackingSource().getWritethru().getProviders();
		}
		catch(Exception exp)
		{
			if(_strictMode)
				throw exp;
		}
		
		return providers;
	}

	/**
	 * Adds up the per-server counts for the cache's live servers. It stops after the first server
	 * for Local, Mirror and Replicated topologies, where one node holds all the data.
	 */
	public long GetMessageCount(String cacheName)
	throws Exception
	{
		long msgCount = 0;
		
		try
		{
			List<String> servers = this.GetLiveServers(cacheName);
			QACacheTopology topology = this.GetQACacheTopology(cacheName);
		
			for(String server : servers)
			{
				msgCount += this.GetMessageCount(cacheName, server, null);
				
				if(topology == QACacheTopology.Local		||
						topology == QACacheTopology.Mirror 		||
						topology == QACacheTopology.Replicated 	)
					return msgCount;
			}
		}
		catch(Exception exp)
		{
			if(_strictMode)
				throw exp;
		}
				
		return msgCount;
	}

	public long GetMessageCount(String cacheName, String nodeNameOrIP)
	throws Exception
	{
		return this.GetMessageCount(cacheName, nodeNameOrIP, null);
	}
	
	public long GetMessageCount(String cacheName, String nodeNameOrIP, String topic)
	throws Exception
	{
		long msgCount = 0;
		
		return msgCount;
	}

	public List<String> GetTopics(String cacheName)
	throws Exception
	{
		List<String> topics = new ArrayList<String>();
		
		return topics;
	}
	
	
	/**
	 * Starts the cache on the given node. An exception whose message reports that the cache is
	 * already running is ignored in both modes; other errors follow strict mode.
	 */
	public void StartCache(String cacheName, String nodeNameOrIP)
	throws Exception
	{
		try
		{
			ICacheServer cacheServer = this.GetICacheServer(nodeNameOrIP);
			cacheServer.StartCache(cacheName);
	
		}
		catch(Exception exp)
		{
			if (!exp.getMessage().contains("Specified cacheId is already running"))
			if(_strictMode)
				throw exp;
		
		}
	}
	
	
	/**
	 * Like the two-argument StartCache, but the user name and password are passed through
	 * EncryptionUtil.Encrypt before they are sent to the server.
	 */
	public void StartCache(String cacheName, String nodeNameOrIP, String userName, String password)
	throws Exception
	{
		try
		{
			ICacheServer cacheServer = this.GetICacheServer(nodeNameOrIP);
			cacheServer.StartCache(cacheName, EncryptionUtil.Encrypt(userName), EncryptionUtil.Encrypt(password));
	
		}
		catch(Exception exp)
		{
			if (!exp.getMessage().contains("Specified cacheId is already running"))
			if(_strictMode)
				throw exp;
		}
	}

	/**
	 * Stops the cache on the given node with encrypted credentials. isGraceful is passed through
	 * as the last argument, and every error follows strict mode.
	 */
	public void StopCache(String cacheName, String nodeNameOrIP, boolean isGraceful, String userName, String password) 
	throws Exception
	{
		try
		{
			ICacheServer cacheServer = this.GetICacheServer(nodeNameOrIP);
			cacheServer.StopCache(cacheName, EncryptionUtil.Encrypt(userName), EncryptionUtil.Encrypt(password), isGraceful);
		}
		catch(Exception exp)
		{
			if(_strictMode)
				throw exp;
		}
	}

}
