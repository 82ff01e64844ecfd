/*
 * Works out install paths, config and log file locations, and ports for the cache product from
 * environment variables and the app config. Most methods branch on IsNCacheServer, which picks
 * between the NCache server layout and the other layout. The install-based path methods build on
 * GetNCacheHomePath, so they throw if NCHOME is not set.
 */
package com.sytatro.qa.Common;

import com.sytatro.qa.Common.Enums.OperatingSystem;

public class ProductUtil
{
    private static final String NCACHE = "NCACHE";
    private static final String TAYZGRID = "TAZYGRID";
    private static final String NCACHE_HOME = "NCHOME";
    private static final String TAYZGRID_HOME = "TG_HOME";
    
    public static String GetNCacheHomePath() throws Exception
    {
        String verName = NCACHE_HOME;
        OperatingSystem os = SystemUtil.GetCurrentOSName();
        
        if (os == OperatingSystem.Linux || !IsNCacheServer())
            verName = NCACHE_HOME;
        
        if(!SystemUtil.IsEnvironmentVariableExist(verName))
            throw new Exception(verName + " is not set as an environment variable.");

        // Backslashes become forward slashes, so C:\a\b is returned as C:/a/b.
        return System.getenv(verName).replace('\\', '/');
    }
    
    public static String GetNCacheConfigPath() throws Exception
    {
        String confPath = GetNCacheHomePath();
        if(confPath == null)
        {
            myConsole.WriteLine("NCHOME is not found! Searching in current directory ..."); 
           return System.getProperty("user.dir");
        }
        
        // Only the NCache server layout keeps its config files in a config subfolder; for the
        // other layout, the home folder itself is returned.
        if(IsNCacheServer()) confPath = SystemUtil.CombinePaths(confPath, "config");
       
        return confPath.replace('\\', '/');
    }
    
    public static String GetNCacheLogPath() throws Exception
    {
        String path = GetNCacheHomePath();
        // The separator is added here, so the result ends in a slash, such as NCHOME/log-files/
        // for the server layout.
        if(IsNCacheServer())
            path+="/log-files/";
        else
            path+="/log/";
        
        if(path == null || path.isEmpty())
            path=System.getProperty("user.home")+"/log/";
        
        return path;
    }
    
    /**
     * Ports are fixed per layout: 8250 for management and 9800 for the server in the NCache
     * layout, and 8270 and 9600 otherwise.
     */
    public static int GetNCacheManagementPort()
    {
        if(IsNCacheServer()) return 8250;
        return 8270;
    }
            
    public static int GetNCacheServerPort()
    {
        if(IsNCacheServer()) return 9800;
        return 9600;
    }
  
    public static String GetNCacheClientConfigFilePath() throws Exception
    {
       return SystemUtil.CombinePaths(GetNCacheConfigPath(),"client.ncconf");
    }
    
    public static String GetNCacheCacheConfigFilePath() throws Exception
    {
       return SystemUtil.CombinePaths(GetNCacheConfigPath(),"config.ncconf");
    }
    
    public static String GetProviderLogFilePath() throws Exception
    {
        String path = myCommon.ReadFromAppConfig("SHARED_PATH");
        if(StringUtil.IsNullOrEmpty(path)) throw new Exception("SHARED_PATH is not given in App.config");
        if(!myDirectory.Exists(path)) throw new Exception("SHARED_PATH '" +path + "' does not exist.");
        // The file name is simply appended, so SHARED_PATH must end with a separator; "X/share/"
        // gives "X/share/Alachisoft.NCache.QA.Providers.log".
        path += "Alachisoft.NCache.QA.Providers.log";
        return path;
    }
   
    
    public static String GetClientConfigFilePath() throws Exception
    {
        // Both branches look under /config: client.ncconf for the server layout and client.conf
        // otherwise. This differs from GetNCacheClientConfigFilePath, which uses the home folder
        // directly for the other layout.
        if(IsNCacheServer())
            return myCommon.PathCombine(GetNCacheHomePath(), "/config/client.ncconf");
        else
            return myCommon.PathCombine(GetNCacheHomePath(), "/config/client.conf");
    }
    /**
     * Returns true if product version is NCache other false
     * @return isNCache
    */
    public static boolean IsNCacheServer()
    {
        // If NCHOME and TG_HOME are both set, the CACHE_SERVER app setting decides, and an empty
        // setting gives false. If only NCHOME is set, the answer is NCache. Otherwise the TAYZGRID
        // constant stays, so the result is false.
        String cServer = TAYZGRID;
        
        if(SystemUtil.IsEnvironmentVariableExist(NCACHE_HOME) && SystemUtil.IsEnvironmentVariableExist(TAYZGRID_HOME))
            cServer = myCommon.ReadFromAppConfig("CACHE_SERVER");
        else if(SystemUtil.IsEnvironmentVariableExist(NCACHE_HOME))
            cServer = NCACHE;
            
        if(StringUtil.IsNullOrEmpty(cServer)) return false;
        
        return cServer.equalsIgnoreCase(NCACHE);
    }
}
