/*
 * Static helpers that Lua calls to get device facts. getVersion reads the app's versionName
 * through AppActivity.s_instance, so that instance must be set first. If the lookup throws, it
 * returns "1".
 */
package org.cocos2dx.lua;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

public class DeviceInfo {
    //lua通过该函数，获得当前操作系统
    public static int getNameType() {
    	// Always returns 0 on this platform.
    	return 0;
    }
    
    //获取android appVersion
    public static String getVersion()
    {
    	String version = "1";
    	
    	try 
    	{
    		PackageManager manager = AppActivity.s_instance.getPackageManager();
    		PackageInfo info = manager.getPackageInfo(AppActivity.s_instance.getPackageName(), 0);
    		version = info.versionName;
    	} 
    	catch (Exception e) 
    	{
    		e.printStackTrace();
    	}
    	
    	return version;
    }

    public static int playVideo(String videoFileName) {
    	Log.d("AAAA",Environment.getExternalStorageDirectory().getPath());
        
    	return 0;
    }
}
