/*
 * Adapts the outcome of a plugin execution to a login listener. A successful UserParams result is
 * copied into a PYWUser holding the SDK user id and token. The manager is notified first, then the
 * callback. A failure forwards its code and message unchanged.
 */
package com.zalnevex.plugin.excutecallback;

import com.zalnevex.manager.SdkManager;
import com.zalnevex.entity.UserParams;
import com.zalnevex.open.IUserListener;
import com.zalnevex.open.PYWUser;
import com.zalnevex.plugin.PYWPluginExecutor;

public class PYWLoginExcuteCallback implements PYWPluginExecutor.executeCallback
{
    private IUserListener callback;

    private SdkManager mManager;

    protected PYWLoginExcuteCallback(SdkManager manager, IUserListener pCallback)
    {
        mManager = manager;
        callback = pCallback;
    }

    @Override
    public void onExecutionSuccess(Object obj)
    {
        // A null or non-UserParams result is dropped, and neither the manager nor the callback
        // hears of it.
        if (obj != null && obj instanceof UserParams)
        {
            PYWUser user = new PYWUser();
            UserParams userParams = (UserParams) obj;
            user.setUserId(userParams.getSdkUserID());
            user.setToken(userParams.getToken());

            mManager.onLoginSuccess();

            if (callback != null)
                callback.onLoginSuccess(user);
        }
    }

    @Override
    public void onExecutionFailure(int failCode, String msg)
    {
        if (callback != null)
            callback.onLoginFail(failCode, msg);
    }
}
