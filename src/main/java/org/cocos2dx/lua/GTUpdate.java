/*
 * Downloads an update APK on a background thread and saves it as gtsapp/update.apk on external
 * storage. Each buffer written sends the percent done to a Lua callback on the GL thread. The
 * thread posts success (1) or failure (0) to handler, which runs on the thread that created the
 * object. On 1, handler closes pBar if one is set and opens the saved file in the system package
 * installer. If isSDCardExist is false, nothing is downloaded.
 */
package org.cocos2dx.lua;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class GTUpdate{
	public ProgressDialog pBar = null;  
	private String sSavePath; //文件保存地址
	private String scDownloadUrl ="" ; //远程下载地址
	/**
	 * The Lua function handle passed to Cocos2dxLuaJavaBridge on each progress update.
	 */
	private int scallback = 0 ; // lua回调

	/**
	 * Static, so it is shared by all instances. The GL-thread runnable reads it when it runs, so
	 * it may already hold a newer percentage.
	 */
	public static int uDownLoadedProgress = 0;

	public GTUpdate()
	{
		super();
	}
	
	/**@describe 下载文件线程
	 * @param dstfile 下载地址
	 * @param callback lua进度回调
	 */
	public void downFile(final String dstfile,int callback)
	{  
	    scDownloadUrl = dstfile;
	    scallback = callback ;
		if (AppActivity.isSDCardExist())
		{//查看sd卡
			sSavePath = Environment.getExternalStorageDirectory().getPath();  

	        new Thread()  
	        {  
	            public void run()  
	            {
	            	BasicHttpParams httpParams = new BasicHttpParams(); 
	            	// The connect and read timeouts are both 10 seconds. A timeout ends as an
	            	// IOException, which posts message 0.
	            	HttpConnectionParams.setConnectionTimeout(httpParams, 10000); 
	            	HttpConnectionParams.setSoTimeout(httpParams, 10000); 
	            	HttpClient client = new DefaultHttpClient(httpParams); 
	            	HttpGet get = new HttpGet(dstfile);  

	            	try 
	            	{  
	            		HttpResponse response = client.execute(get);  
	            		HttpEntity entity = response.getEntity();
	            		long length = entity.getContentLength(); 
	            	    Log.e("trace", "length = "+length);
	            	    
	            	    InputStream is = entity.getContent();  
	            	    FileOutputStream fileOutputStream = null;  
	            	    if (is != null)
	            	    {  
	            	        // Makes the gtsapp directory first, because FileOutputStream does not
	            	        // create missing parent directories; an existing update.apk is
	            	        // overwritten.
	            	        File file = new File(sSavePath + "/gtsapp");  
	            	        if(!file.exists()){
	            	        	file.mkdirs();
	            	        }
	            	        file = new File(sSavePath + "/gtsapp/update.apk"); 
	            	        fileOutputStream = new FileOutputStream(file);

	            	        byte[] buf = new byte[1024];  
	            	        int ch = -1;  
	            	        int count = 0;
	            	        while ((ch = is.read(buf)) != -1) {
	            	        	fileOutputStream.write(buf, 0, ch);  
	            	        	count += ch;
	            	        	// Counts in long so count * 100 cannot overflow int; 512000 of
	            	        	// 1024000 bytes gives 50.
	            	        	uDownLoadedProgress = (int)(count * 100L / length);
	            	        	AppActivity.s_instance.runOnGLThread(new Runnable(){
	            					@Override
	            					public void run() {
	            						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(scallback,Integer.toString(uDownLoadedProgress));
	            					}
	            				});
	            	        	// Reading stops at 100 percent, even if the stream still has data.
	            	        	if (uDownLoadedProgress == 100) break;
	            	        }
	            	    } 
	            	       
	            	    if (fileOutputStream != null) 
	            	    {  
	            	    	fileOutputStream.flush();  
	            	    	fileOutputStream.close();  
	            	    }   
	            	    // Reached only when no exception was thrown, after the file has been
	            	    // flushed and closed.
	            	    downloadComplete();//下载完成
	            	} catch (ClientProtocolException e)
	            	{  
	            	    e.printStackTrace();
	            	    Message um = new Message();  
		            	um.what = 0;  
		            	handler.sendMessage(um);  
	            	} catch (IOException e)
	            	{  
	            		e.printStackTrace();
	            	    Message um = new Message();  
		            	um.what = 0;  
		            	handler.sendMessage(um);  
	            	}  
	            } 
	        }.start();
		} 
		else 
		{
			System.out.println("------------ttt----------"+sSavePath);
			Log.e("trace", "sdcard not exist");
			Log.e("trace", "create dialog");
		}  
	}
	  
	/**@describe 下载完成，开始安装 */
	void launchInstall()
	{  
	    Intent intent = new Intent(Intent.ACTION_VIEW);  
	    // Points the installer at the same path the download thread wrote, with the Android
	    // package MIME type.
	    intent.setDataAndType(Uri.fromFile(new File(sSavePath + "/gtsapp/update.apk")), "application/vnd.android.package-archive");  
	    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    AppActivity.s_instance.startActivity(intent);  
	}
	  
	/**
	 * Created during construction, so it binds to the constructing thread's Looper. A GTUpdate
	 * must therefore be built on a thread with a Looper, such as the main thread, or the
	 * constructor throws.
	 */
	private Handler handler = new Handler() 
	{  
		@Override  
		public void handleMessage(Message msg)
		{  
			switch (msg.what) 
			{  
				case 0://下载失败  
		        	showDownloadErrorDialog();
		        	break;  
				case 1://下载完成  
		        	if (pBar != null) 
		        	{  
		        		pBar.cancel();
		        	}  
		        	launchInstall();//安装应用程序  
		        	break;  
				default:  
	        		super.handleMessage(msg);  
			}  
	    }  

	};
	
	/**@describe Error对话框 */
	void showDownloadErrorDialog()
	{
		
	}
	
	//通知下载完成
	void downloadComplete()
	{
		// Message 1 is handled on the handler's thread, where pBar is cancelled and the install
		// starts.
		Message um = new Message();  
    	um.what = 1;  
    	handler.sendMessage(um);
	}
}
