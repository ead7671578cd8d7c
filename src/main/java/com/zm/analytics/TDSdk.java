/*
 * Wraps TalkingData game analytics in static calls that share one set of static fields. Init
 * stores the context and activity, and SetInitInfo then starts the SDK and sets isInit. Every
 * reporting method does nothing until isInit is set. SetGameMission and SetUsetInfo turn game-side
 * codes into the account and mission calls.
 */
package com.zm.analytics;

import android.app.Activity;
import android.content.Context;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

public class TDSdk {
	static Context mainContext;
	static Activity mainActivity;
	static TDGAAccount account;
	static String AccountName;
	static String ChannelName;
	static String curMissionId;
	/**
	 * Set only by SetInitInfo, so any event sent before it is dropped without notice.
	 */
	static boolean isInit = false;
	
	public static void Init(Context myMain, Activity mainAt)
	{
		mainContext = myMain;
		mainActivity = mainAt;
	}
	
	//设置用户账户id，账户名，所在服务器名
	public static void SetAccount(String accountId, String userName, String serverName)
	{
		if(isInit)
		{
			// SetUserLevel writes to this object, so SetAccount must run after initialization
			// first; otherwise account is still null.
			account = TDGAAccount.setAccount(accountId);
			account.setGameServer(serverName);
			// A userName of "-1" marks a guest: the account is anonymous and no name is recorded.
			if("-1".equals(userName))
			{
				account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
			}
			else
			{
				account.setAccountName(userName);
				account.setAccountType(TDGAAccount.AccountType.REGISTERED);
			}			
		}		
	}
	
	//设置用户等级
	public static void SetUserLevel(int level)
	{
		if(isInit)
			account.setLevel(level);
	}	
	
    public static void onPause(Activity activity) {
    	if(isInit)
    		TalkingDataGA.onPause(activity);
    }

    public static void onResume(Activity activity) {
    	if(isInit)
       		TalkingDataGA.onResume(activity);
    }

    public static void onBegin(String missionId) {
    	if(isInit)
    		TDGAMission.onBegin(missionId);
    }
    
    public static void onCompleted(String missionId) {
    	if(isInit)
    		TDGAMission.onCompleted(missionId);
    }
    
    public static void onFailed(String missionId, String cause) {
    	if(isInit)
    		TDGAMission.onFailed(missionId, cause);
    }    
    
    public static void onPurchase(String item, int itemNumber, int priceInVirtualCurrency) {
    	if(isInit)
    		TDGAItem.onPurchase(item, itemNumber, priceInVirtualCurrency);
    }
    
    public static void onUse(String item, int itemNumber) {
    	if(isInit)
    		TDGAItem.onUse(item, itemNumber);
    }
    
    /**
     * The amount comes in hundredths and is divided by 100.0, so 648 is reported as 6.48 CNY;
     * ChannelName is null until SetInitInfo runs.
     */
    public static void ChargeRequest(String orderId, String item, int currencyAmount, int missionNum) {
    	if(isInit)
    		TDGAVirtualCurrency.onChargeRequest(orderId, item, currencyAmount/100.0, "CNY", missionNum, ChannelName);
    }
    
    public static void ChargeSuccess(String orderId) {
    	if(isInit)
    		TDGAVirtualCurrency.onChargeSuccess(orderId);
    }   
  
    //type 1：进入关卡 2：关卡胜利 3：关卡失败
    public static void SetGameMission(int type, String missionId, String cause)
    {
    	// Types 1, 2 and 3 begin, complete and fail the mission; any other type reports nothing. A
    	// failure is sent with the constant cause text below, not the cause argument.
    	if(type == 1)
    	{
    	    curMissionId = missionId;
    		onBegin(missionId);
    	}
    	else if(type == 2)
    	{
    		onCompleted(missionId);
    	}
    	else if(type == 3)
    	{
    		onFailed(missionId, "死亡");
    	}
    }
    
    public static void SetInitInfo(String userName, String channelid){ // 渠道id
    	AccountName = userName;
    	ChannelName = channelid;
        // Reads mainContext, so Init must already have run.
        TalkingDataGA.init(mainContext, "YOUR_TALKINGDATA_APP_ID", channelid);
        isInit = true;
        // The activity's own onResume ran while isInit was still false, so the session is resumed
        // here.
        onResume(mainActivity);
    }    

    //以服务器id作为账户id，并设置角色等级
    public static void SetUsetInfo(String userid, int userlevel, int serverid, String servername)
    {
    	// The server id becomes the account id, so 12 gives "12". The name is the AccountName
    	// stored by SetInitInfo.
    	SetAccount(serverid + "", AccountName, servername);
    	SetUserLevel(userlevel);
    }
}
