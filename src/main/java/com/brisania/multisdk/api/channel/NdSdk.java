/*
 * Implements SDKInterface for the NdCommplatform library. The constructor fills a static NdAppInfo
 * from the InitBean. Each login logs out, sets the orientation and re-runs init, after which
 * NdInitListener and NdLoginProcessListener carry the login on. Payment chooses one of three paths
 * by amount and by the InitBean fixed flag.
 */
package com.brisania.multisdk.api.channel;

import android.app.Activity;
import android.content.Context;

import com.brisania.multisdk.net.HttpClient;
import com.brisania.multisdk.net.RequestParams;
import com.brisania.multisdk.api.EEFN_Listener;
import com.brisania.multisdk.api.InitBean;
import com.brisania.multisdk.api.LoginOptions;
import com.brisania.multisdk.api.SDKInterface;
import com.brisania.multisdk.api.SdkPrefs;
import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.entry.NdAppInfo;
import com.sdk8849game.EEFN;

/**
 * 91SDK
 *
 */
public class NdSdk implements SDKInterface {

    /**
     * Because this is static, every instance's login passes the settings of the most recently
     * constructed NdSdk to ndInit.
     */
    private static NdAppInfo appInfo;

    private Context context;

    private InitBean initBean;

    public NdSdk(Context context, InitBean initBean) {
        this.context = context;
        this.initBean = initBean;
        EEFN.sendLog("调用初始化,adkey:"+initBean.getFgAdKey()+" i:"+initBean.getFgAppid());
        EEFN.sendLog("初始化信息：key:"+initBean.getAppid());
        appInfo = new NdAppInfo();
        appInfo.setCtx(context);
        appInfo.setAppId(Integer.parseInt(initBean.getAppid()));
        appInfo.setAppKey(initBean.getAppkey());
        appInfo.setNdVersionCheckStatus(0);
        EEFN.sendLog("初始化完成");
    }

    @Override
    public void login(Context context, EEFN_Listener listener, LoginOptions loginOptions) {

        EEFN.sendLog("调用登录接口");
        // Each login logs out and re-runs ndInit; the actual login starts only from
        // NdInitListener, once init reports 0.
        NdCommplatform.getInstance().ndLogout(1, context);
        // 设置SDK弹出框方向
        NdCommplatform.getInstance().ndSetScreenOrientation(2);
        
        NdInitListener initListener = new NdInitListener(this, context, listener);
        // The cast requires the context given to login to be an Activity; any other Context throws
        // ClassCastException.
        NdCommplatform.getInstance().ndInit((Activity)context, appInfo, initListener);
        
    }

    @Override
    public void logout(Context context) {
        NdCommplatform.getInstance().ndLogout(1, context);
    }

    @Override
    public void pay(final Context context, final String serverId, int money, final String payObject,
            final EEFN_Listener listener) {
        // A zero amount, or an InitBean with isFixed 1, loads the token first through
        // ZeroPayCallback or FixedPayCallback. Otherwise an order is created directly and
        // CreatePayOrderHandler handles the reply.
        if (money == 0) {
        	SdkPrefs.loadToken(context, new ZeroPayCallback(this, context, serverId, payObject, listener));
        } else {
            if (initBean.getIsFixed() == 1) {
                SdkPrefs.loadToken(context, new FixedPayCallback(this, context, payObject, listener, serverId));
            } else {
            	RequestParams params = new RequestParams();
        		params.put("app_id", SdkPrefs.getAppId(context));
        		params.put("token", SdkPrefs.getToken(context));
        		params.put("object", payObject);
        		// Same double-digest sign as EEFNSdk.pay, but no sid is sent; serverId goes to the
        		// handler instead.
        		params.put("sign",SdkPrefs.digest(SdkPrefs.digest(SdkPrefs.getAppKey(context)+"_"+SdkPrefs.getToken(context))));
        		params.put("money", money+"");
        		HttpClient.send("http://app.sdkhost.example:9000/sdk/order/create.php", params, 
        				new CreatePayOrderHandler(this, listener, context, payObject, serverId));
            }
        }
    }

}
