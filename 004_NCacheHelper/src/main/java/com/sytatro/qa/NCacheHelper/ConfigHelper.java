package com.sytatro.qa.NCacheHelper;

import com.sytatro.qa.Common.Reflector;
import com.sytatro.qa.Common.SystemUtil;
import com.sytatro.qa.Common.myConsole;
import com.sytatro.qa.NCacheHelper.ConfigReader.CacheConfigReader;
import com.sytatro.qa.NCacheHelper.ConfigReader.ClientConfigReader;
import com.sytatro.qa.NCacheHelper.ConfigReader.SecurityConfigReader;

import java.util.List;

/**
 * Static helpers that try each given source in order, fall back to the default configuration, and
 * let strictMode decide whether failures propagate.
 */
public class ConfigHelper {

	/**
	 * This will try to get the client configuration from the local ip address(es)
	 * @param strictMode
	 * @return ClientConfigReader
	 * @throws Exception
	 */
	public static ClientConfigReader GetClientConfigReader(boolean strictMode)
			throws Exception {

		try {
			
			ClientConfigReader clientConfigReader = null;

			for (String ipAddress : SystemUtil.GetLocalIPAddresses()) {
				try {

					clientConfigReader = new ClientConfigReader(ipAddress,
							strictMode);

					if (clientConfigReader != null)
						break;
				} catch (Exception exp) {
					// Each failed address is logged and skipped, so one bad interface does not
					// stop the search.
					myConsole.WriteErrorLine(Reflector.GetCallingMethodName()
							+ " >> " + ipAddress + " >> " + exp.getMessage());
				}
			}

			// The loop stops at the first reader built, so a reader with null CacheTags ends the
			// search without trying later addresses and is replaced by the default.
			if (clientConfigReader == null
					|| clientConfigReader.CacheTags == null) {

				// Fall back to the default client configuration
				clientConfigReader = new ClientConfigReader(strictMode);

				if (clientConfigReader == null)
					throw new Exception(
							"Oops! I am not able to get the client configurations :(");
			}

			return clientConfigReader;
		} catch (Exception exp) {
			// In non-strict mode any failure gives a freshly built default reader; if that
			// constructor throws too, the exception still escapes.
			if (strictMode)
				throw exp;
			else
				return new ClientConfigReader(strictMode);
		}

	}
	
	public static ClientConfigReader GetClientConfigReader(String nameOrIp,boolean strictMode) throws Exception{
		
		ClientConfigReader clientConfigReader=null;
		
		try{
			clientConfigReader = new ClientConfigReader(nameOrIp,strictMode);

			if (clientConfigReader == null)
				throw new Exception("Oops! I am not able to get the client configurations :(");
		}
		catch(Exception exp){
			// As in the other overloads, non-strict mode falls back to the default reader.
			if(strictMode)
				throw exp;
			else
				return new ClientConfigReader(strictMode);
		}
		
		return clientConfigReader;
	}

	/**
	 * Get the configuration related to cache.
	 * @param servers
	 * @param strictMode
	 * @return CacheConfigReader
	 * @throws Exception
	 */
	public static CacheConfigReader GetCacheConfigReader(List<String> servers,
			boolean strictMode) throws Exception {

		// A null list throws here, outside any strictMode handling.
		String[] serversArray = servers.toArray(new String[servers.size()]);

		return GetCacheConfigReader(serversArray, strictMode);
	}

	/**
	 * Get the configuration related to cache.
	 * @param servers
	 * @param strictMode
	 * @return CacheConfigReader
	 * @throws Exception
	 */
	public static CacheConfigReader GetCacheConfigReader(String[] servers,
			boolean strictMode) throws Exception {

		try {
			
			CacheConfigReader cacheConfigReader = null;
			
			// Servers are tried in array order and the first one that constructs wins; an empty
			// array goes straight to the default.
			for (String server : servers) {
				try {
					cacheConfigReader = new CacheConfigReader(server,
							strictMode);
				} catch (Exception exp) {
					myConsole.WriteErrorLine(Reflector.GetCallingMethodName()
							+ " >> " + server + " >> " + exp.getMessage());
				}

				// A throwing constructor leaves the variable null, so the loop moves on to the
				// next server.
				if (cacheConfigReader != null)
					break;
			}

			if (cacheConfigReader == null) {

				cacheConfigReader = new CacheConfigReader(strictMode);

				if (cacheConfigReader == null) {
					throw new Exception(
							"Oops! I am not able to get the cache configurations :(");
				}
			}

			return cacheConfigReader;
		} catch (Exception exp) {
			if (strictMode) {
				throw exp;
			} else {
				return new CacheConfigReader(strictMode);
			}
		}

	}

	/**
	 * Get the configuration related to security.
	 * @param servers
	 * @param strictMode
	 * @return SecurityConfigReader
	 * @throws Exception
	 */
	public static SecurityConfigReader GetSecurityConfigReader(
			List<String> servers, boolean strictMode) throws Exception {

		String[] serversArray = servers.toArray(new String[servers.size()]);

		return GetSecurityConfigReader(serversArray, strictMode);
	}

	/**
	 * Get the configuration related to security.
	 * @param servers
	 * @param strictMode
	 * @return SecurityConfigReader
	 * @throws Exception
	 */
	public static SecurityConfigReader GetSecurityConfigReader(
			String[] servers, boolean strictMode) throws Exception {

		try {
			
			SecurityConfigReader securityConfigReader = null;
			
			for (String server : servers) {
				try {
					securityConfigReader = new SecurityConfigReader(server,
							strictMode);
				} catch (Exception exp) {
					myConsole.WriteErrorLine(Reflector.GetCallingMethodName()
							+ " >> " + server + " >> " + exp.getMessage());
				}

				if (securityConfigReader != null)
					break;
			}

			if (securityConfigReader == null) {
				
				securityConfigReader = new SecurityConfigReader(strictMode);
				
				if(securityConfigReader==null)
					throw new Exception("Unable to get/read the security configuration!");
			}

			return securityConfigReader;
		} catch (Exception exp) {
			if (strictMode) {
				throw exp;
			} else {
				return new SecurityConfigReader(strictMode);
			}
		}
	}
}
