/*
 * Holds one node's security settings parsed from a map the server returns: whether security is
 * enabled, an LDAP server and port, and administrator names. Keys are matched by substring, and
 * names are kept lower-cased so isUserExist ignores case. equals prints the first difference it
 * finds as a stack trace and returns false.
 */
package com.sytatro.qa.NCacheHelper.ConfigReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SecurityConfig {
	private boolean _isEnabled = false;
	private String _ldap;
	private int _port;
	private final List<String> _admins = new ArrayList<>();
	/**
	 * A key containing several of the words sets only the first in the order enabled, ldap, port,
	 * administrators; other keys are skipped. The administrators value must be an ArrayList, or
	 * the cast throws.
	 */
	public SecurityConfig(HashMap map) throws Exception{
		if(map == null || map.size() < 1){
			throw new Exception("Server has not returned security configuration.");
		}
		Iterator iter = map.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			if(entry.getKey().toString().contains("enabled")){
				_isEnabled = Boolean.parseBoolean(entry.getValue().toString());
			}else if(entry.getKey().toString().contains("ldap")){
				this._ldap = entry.getValue().toString();
			}else if(entry.getKey().toString().contains("port")){
				_port = Integer.parseInt(entry.getValue().toString());
			}else if(entry.getKey().toString().contains("administrators")){
				List users = (ArrayList)entry.getValue();
				for(Object user : users){
					_admins.add(user.toString().toLowerCase());
				}
			}
		}
	}
	public boolean isEnabled(){
		return _isEnabled;
	}
	public String getLdap(){
		return this._ldap;
	}
	public int getPort(){
		return _port;
	}
	public List<String> getAdmins(){
		return _admins;
	}
	/**
	 * userName must not be null; it is lower-cased to match the stored names.
	 */
	public boolean isUserExist(String userName){
		return _admins.contains(userName.toLowerCase());
	}
	@Override
	public boolean equals(final Object obj){
		try{
			if(obj == null){
				throw new Exception("Exception: The Object is null...");
			}else if(!(obj instanceof SecurityConfig)){
				throw new Exception(obj.getClass().getSimpleName() + " is returned instead of " + this.getClass().getSimpleName());
			}
			final SecurityConfig obj2 = (SecurityConfig)obj;
			if(_isEnabled != obj2._isEnabled){
				throw new Exception("Security is " + obj2._isEnabled + " instead of " + _isEnabled);
			}else if(!Objects.equals(_ldap, obj2._ldap)){
				throw new Exception("ProductName is " + obj2._ldap + " instead of " + _ldap);
			}else if(_port != obj2._port){
				throw new Exception("Supplier is " + obj2._port + " instead of " + _port);
			}else{
				// Administrators are compared one way: each name here must be in obj's list, so
				// extra names there still compare equal.
				for(String user : _admins){
					if(!obj2.getAdmins().contains(user)){
						throw new Exception(user + " does not exist in compared security config.");
					}
				}
			}
		}catch(Exception exp){
			exp.printStackTrace();
			return false;
		}
		return true;
	}	
	@Override
	public String toString() {
		return "[SecurityConfig: " + ", Enabled = " + _isEnabled + ", LDAP Server = " + _ldap 
				+ ", LDAP Port = " + _port + ", Administrators = " + _admins.size() + "]";
	}
}
