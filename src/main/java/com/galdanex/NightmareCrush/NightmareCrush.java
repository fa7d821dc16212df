/*
 * Hosts the Cocos2d-x game activity and bridges it to payment, analytics and system dialogs.
 * Static helpers post request codes to m_oMainActivity's m_handler, which runs on the UI thread
 * and calls a native method, shows the exit dialog, shows a toast or starts a purchase. A purchase
 * stores a product code in curBuyIndex, and payOperator picks a pay code from the SIM operator and
 * calls SDKCore.pay. A successful result sends a matching *_SUCCESS message that triggers a native
 * accounting call, plus a toast and a TalkingData event. onCreate must run first, because every
 * static helper reaches the activity through m_oMainActivity.
 */
package com.galdanex.NightmareCrush;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.gamesdk.sa.iface.open.ActivityLifeCycle;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

public class NightmareCrush extends Cocos2dxActivity{
    static{
	    // Runs when the class is first loaded, before any instance exists, so the native library
	    // is present before any native method below is called.
	    System.loadLibrary("cocos2dcpp");
	}
	
	/**
	 * Set in onCreate and never cleared. Every static helper posts through this reference, so
	 * calling one before onCreate runs throws a NullPointerException.
	 */
	public static NightmareCrush m_oMainActivity = null;

	/**
	 * The MSG_* values are message codes dispatched by m_handler. They must stay distinct from
	 * BUY_NOTICE (22) and from the 100–109 success codes, because all of them share the same
	 * handler switch.
	 */
	public static final int MSG_EXIT 					= 0;
	public static final int MSG_ADWALL					= 1;

	public static final int MSG_BUY_HEART_MAX 			= 3;

	public static final int MSG_BUY_PACKAGE_FIRST		= 4;
	public static final int MSG_BUY_PACKAGE_NO_FIRST	= 5;

	public static final int MSG_BUY_SPOON_3				= 6;
	public static final int MSG_BUY_HAND_3				= 7;
	
	public static final int MSG_BUY_ENERGY_3			= 8;
	public static final int MSG_BUY_RELIFE				= 9;
	public static final int MSG_BUY_HEART_ONE			= 10;
	public static final int MSG_BUY_RELIFE_DISCOUNT		= 11;
	public static final int MSG_BUY_PACKAGE_DISCOUNT	= 12;
	public static final int MSG_BUY_SPOON_30			= 13;
	public static final int MSG_BUY_HAND_30				= 14;

	public static final int MSG_BUY_ENERGY_30			= 15;
	public static final int MSG_BUY_FOREVER_HEART_1		= 16;
	public static final int MSG_BUY_FOREVER_HEART_3		= 17;
	public static final int MSG_BUY_FOREVER_HEART_7		= 18;
	public static final int MSG_GOOGLE_PLAY_CHECK		= 19;
	public static final int MSG_BUY_SPOON_FOREVER		= 20;
	public static final int MSG_BUY_RELIFE_5			= 21;

	public static final int MSG_GOOGLEBUY			    = 2;
	
	public static final int MSG_BUY_RELIFE_FOREVER		= 40;


	/**
	 * Each MSG_*_SUCCESS value equals the BUY_*_ACCOUNTING code with the same suffix. The success
	 * switches therefore turn curBuyIndex 104 into message 104, which the handler runs as
	 * nativeHeartForeverAccounting.
	 */
	public static final int MSG_SPOON3_SUCCESS			= 100;
	public static final int MSG_HAND3_SUCCESS			= 101;
	public static final int MSG_ENERGY3_SUCCESS			= 102;
	public static final int MSG_STAR3_SUCCESS			= 103;
	
	public static final int MSG_HEART_FOREVER_SUCCESS	= 104;
	public static final int MSG_SHOUCHONG_SUCCESS		= 105;
	public static final int MSG_CHAOZHI_SUCCESS			= 106;
	public static final int MSG_TUHAO_SUCCESS			= 107;
	public static final int MSG_XINSHOU_SUCCESS			= 108;
	public static final int MSG_RELIFE_SUCCESS			= 109;

	
	/**
	 * Of these product numbers, only BUY_NOTICE is used in this class, and it serves as a handler
	 * message code rather than a product.
	 */
	public static final int BUY_HEART_MAX 			    = 0;
	public static final int BUY_PACKAGE_FIRST	        = 1;
	public static final int BUY_PACKAGE_NO_FIRST        = 2;
	public static final int BUY_SPOON_3				    = 3;
	public static final int BUY_HAND_3				    = 4;  
	public static final int BUY_ENERGY_3			    = 5;
	public static final int BUY_RELIFE				    = 6;
	public static final int BUY_HEART_ONE			    = 7;
	public static final int BUY_RELIFE_DISCOUNT		    = 8;
	public static final int BUY_PACKAGE_DISCOUNT	    = 9;
	public static final int BUY_SPOON_30			    = 10;
	public static final int BUY_HAND_30				    = 11;
	public static final int BUY_ENERGY_30			    = 12;
	public static final int BUY_FOREVER_HEART_1		    = 13;
	public static final int BUY_FOREVER_HEART_3		    = 14;
	public static final int BUY_FOREVER_HEART_7		    = 15;
	public static final int BUY_SPOON_FOREVER		    = 17;	
	public static final int BUY_HAND_FOREVER		    = 18;	
	public static final int BUY_ENERGY_FOREVER		    = 19;
	public static final int BUY_RELIFE_5			    = 20;
	public static final int BUY_RELIFE_FOREVER		    = 21;
	public static final int BUY_NOTICE		            = 22;


	/**
	 * These are the only values curBuyIndex may hold. Subtracting 100 gives an index from 0 to 9
	 * into the parallel FEE_ tables. For example, 105 gives index 5, which is FEE_NAME "首充大礼包" and
	 * FEE_AMOUNT "6".
	 */
	public static final int BUY_SPOON3_ACCOUNTING	    = 100;
	public static final int BUY_HAND3_ACCOUNTING	    = 101;
	public static final int BUY_ENERGY3_ACCOUNTING	    = 102;
	public static final int BUY_STAR3_ACCOUNTING	    = 103;
	public static final int BUY_HEART_FOREVER_ACCOUNTING = 104;
	public static final int BUY_SHOUCHONG_ACCOUNTING 	= 105;
	public static final int BUY_CHAOZHI_ACCOUNTING 		= 106;
	public static final int BUY_TUHAO_ACCOUNTING 		= 107;
	public static final int BUY_XINSHOU_ACCOUNTING 		= 108;
	public static final int BUY_RELIFE_ACCOUNTING 	 	= 109;


	public static final int PAY_SUCCESS				    = 0;            
	public static final int PAY_FAIL				    = 1;           
	public static final int PAY_CANCEL				    = 2;  
	
	//兑换码结果：成功/已兑换/错误
	public static final int CODE_OK = 0;
	public static final int CODE_NO = 1;
	public static final int CODE_ERROR = 2;
	
	/**
	 * Indexed by countId in statistics_nightmarecrush, so the order must match its cases 0, 1 and
	 * 2.
	 */
	public static final String[] STATISTICS_SX = {
		"playGameLevelUseProp",
		"playGameWin",
		"rePlayGame"
	};
	
	/**
	 * Passed as the app key to TalkingDataGA.init in onCreate.
	 */
	public static String TalkAppKey = "YOUR_TALKINGDATA_APP_KEY";
	
	public static String ORDER_SUCCESS = "ORDER_SUCCESS";
	/**
	 * One shared map is reused for every successful purchase event. Its single "prop" key is
	 * overwritten each time, so it only ever holds the latest product.
	 */
	public static Map<String, String> hm3 = new HashMap<String, String>();
	
	//全局Context,用于Toast
	private static Context context;
	private static String imsi;
	private static int curFacebookId = 0;

	/**
	 * Sub-channel read in onCreate and passed to TalkingDataGA.init as the channel.
	 */
	String Subid;

	public static Context getContext() {
		return context;
	}

	/**
	 * A Handler built with no Looper binds to the thread that constructs the activity, which is
	 * the main thread. Every case below therefore runs on the UI thread, where dialogs and toasts
	 * can be shown, whatever thread posted the message.
	 */
	public Handler m_handler = new Handler() {
		public void handleMessage(Message msg) {
			switch(msg.what)
			{
				case MSG_EXIT:
					makeExitDialog();
				break;
			
				case MSG_ADWALL:
				break;

				case MSG_BUY_HEART_MAX:
					nativeBuyHeartMax();
				break;

				case MSG_BUY_PACKAGE_FIRST:
					nativeBuyPackageFirst();
				break;
					
				case MSG_BUY_PACKAGE_NO_FIRST:
					nativeBuyPackageNoFirst();
				break;
					
				case MSG_BUY_SPOON_3:
					nativeBuySpoon3();
				break;
					
				case MSG_BUY_HAND_3:
					nativeBuyHand3();
				break;
					
				case MSG_BUY_ENERGY_3:
					nativeBuyEnergy3();
				break;
				case MSG_BUY_RELIFE:
					nativeBuyRelife();
				break;
				case MSG_BUY_HEART_ONE:
					nativeBuyHeartOne();
				break;
				case MSG_BUY_RELIFE_DISCOUNT:
					nativeBuyRelifeDiscount();
				break;
				case MSG_BUY_PACKAGE_DISCOUNT:
					nativeBuyPackageDiscount();
				break;
				case MSG_BUY_SPOON_30:
					nativeBuySpoon30();
				break;
				case MSG_BUY_HAND_30:
					nativeBuyHand30();
				break;
				case MSG_BUY_ENERGY_30:
					nativeBuyEnergy30();
				break;
				case MSG_BUY_FOREVER_HEART_1:
					nativeBuyForeverHeart1();
				break;
				case MSG_BUY_FOREVER_HEART_3:
					nativeBuyForeverHeart3();
				break;
				case MSG_BUY_FOREVER_HEART_7:
					nativeBuyForeverHeart7();
				break;	
				case MSG_BUY_SPOON_FOREVER:
					nativeBuySpoonForever();
				break;
				case MSG_BUY_RELIFE_5:
					nativeBuyRelife5();
				break;
				case MSG_BUY_RELIFE_FOREVER:	
					nativeBuyRelifeForever();
				break;
				
				// Reads result and curBuyIndex when the message is handled, not when it was sent.
				// A purchase started in between changes the product name shown. curBuyIndex must
				// be 100–109 here.
				case BUY_NOTICE:
					Toast.makeText(getContext(), "购买"+FEE_NAME[curBuyIndex-100] + result, Toast.LENGTH_LONG).show();  		
				break;
				
				// arg1 carries the same value that sendGoogleBuyMessage already stored in
				// curBuyIndex. buySupport only logs it, and payment works from curBuyIndex.
				case MSG_GOOGLEBUY:
					m_nPayIndex = curBuyIndex;
					buySupport(msg.arg1);
				break;
				case MSG_SPOON3_SUCCESS:
					nativeSpoon3Accounting();
				break;
				case MSG_HAND3_SUCCESS:
					nativeHand3Accounting();
				break;
				case MSG_ENERGY3_SUCCESS:
					nativeEnergy3Accounting();	
				break;
				case MSG_STAR3_SUCCESS:
					nativeStar3Accounting();	
					
				break;
				case MSG_HEART_FOREVER_SUCCESS:
					nativeHeartForeverAccounting();
				break;
				case MSG_SHOUCHONG_SUCCESS:
					nativeShouChongAccounting();
				break;
				case MSG_CHAOZHI_SUCCESS:
					nativeChaoZhiAccounting();
				break;
				case MSG_TUHAO_SUCCESS:
					nativeTuHaoAccounting();
				break;
				case MSG_XINSHOU_SUCCESS:
					nativeXinShouAccounting();
				break;
				case MSG_RELIFE_SUCCESS:
					nativeRelifeAccounting();
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		// The Cocos2dxActivity setup must run first. It calls onCreateView, defined below, to
		// build the GL surface.
		super.onCreate(savedInstanceState);

		//用于在类静态方法中使用
		m_oMainActivity = this;
		// Both statics are assigned before initSDK, because the SDK callbacks and the static toast
		// helpers read them.
		context = this;
	
		// begin lifeCycle call
		UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_CREATE);
		// Registers the UC callbacks and then initialises the SDK, so the init result has a
		// listener waiting for it.
		initSDK();
		
		System.out.println( "=======onCreate===========================" );
		System.out.println( "=======Subid===========================" + UtilCode.getSubChannel(NightmareCrush.m_oMainActivity) );
		Subid = UtilCode.getSubChannel(NightmareCrush.m_oMainActivity);
		TalkingDataGA.init(this, TalkAppKey, Subid);
		// The analytics account is keyed by the TalkingData device id and marked anonymous on the
		// next line. No login is involved.
		TDGAAccount account = TDGAAccount.setAccount(TalkingDataGA.getDeviceId(this));
		
		//设置账户类型
		account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
	}
    /**
     * Registers two UC listeners, then initialises the SDK. Slot 1 receives init and order results
     * typed by response code, and slot 0 receives purchase status codes. Must run after
     * m_oMainActivity is set, since the slot 0 listener posts through it.
     */
    public void initSDK(){
    	UCGameSdk.defaultSdk().setCallback(1, new SDKCallbackListener() {
			@Override
			public void onSuccessful(int statuscode, Response response) {
				// Response type 100 marks the init result and 101 marks an order result.
				if (response.getType() == 100) {// 初始化回调
					System.out.println("================================初始化成功！");
					Toast.makeText(getContext(), "初始化成功！",  Toast.LENGTH_SHORT);
				} 
				else if (response.getType() == 101) {// 订单回调
					response.setMessage("00");
					// getString throws JSONException when a key is missing. The catch prints the
					// trace and skips the remaining fields, and nothing else in this branch
					// depends on them.
					try {
						// 获取返回信息
						JSONObject json = new JSONObject(response
								.getData());
						String cp_order_id = json.getString("CP_ORDER_ID"); // 订单号
						String trade_id = json.getString("TRADE_ID");
						String pay_money = json.getString("PAY_MONEY"); // 支付金额
						String pay_type = json.getString("PAY_TYPE"); // 支付方式
						String order_status = json
								.getString("ORDER_STATUS"); // 	订单状态
						String order_finish_time = json
								.getString("ORDER_FINISH_TIME");// 订单完成时间
						String pro_name = json.getString("PRO_NAME");// 商品名称
						String ext_info = json.getString("EXT_INFO"); // 透传信息
						String attach_info = json
								.getString("ATTACH_INFO");// 附加信息
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onErrorResponse(SDKError error) {
				System.out.println("================================初始化失败！");
			}
		});
    	     UCGameSdk.defaultSdk().setCallback(
    	        0, new UCCallbackListener<String>(){
    	            // Status 0 counts as success. Every other status, including cancellation,
    	            // falls to the default case and only shows the failure toast.
    	            public void callback(int statuscode,String message){
    	            	Message msg;
	    	            switch(statuscode){
	    	                case 0:
	    	                // 支付成功
	    	                	switch (curBuyIndex) {
								case BUY_SPOON3_ACCOUNTING:
									msg = Message.obtain();
									msg.what = MSG_SPOON3_SUCCESS;
									m_oMainActivity.m_handler.sendMessage(msg);
									System.out.println("________________________________________1");
								break;
								case BUY_HAND3_ACCOUNTING:
									msg = Message.obtain();
									msg.what = MSG_HAND3_SUCCESS;
									m_oMainActivity.m_handler.sendMessage(msg);
									System.out.println("________________________________________2");
								break;
								case BUY_ENERGY3_ACCOUNTING:
									msg = Message.obtain();
									msg.what = MSG_ENERGY3_SUCCESS;
									m_oMainActivity.m_handler.sendMessage(msg);
									System.out.println("________________________________________3");
								break;
								case BUY_STAR3_ACCOUNTING:
									msg = Message.obtain();
									msg.what = MSG_STAR3_SUCCESS;
									m_oMainActivity.m_handler.sendMessage(msg);
									System.out.println("________________________________________4");
								break;
								case BUY_HEART_FOREVER_ACCOUNTING:
		    	                	msg = Message.obtain();
									msg.what = MSG_HEART_FOREVER_SUCCESS;
									m_oMainActivity.m_handler.sendMessage(msg);
									System.out.println("________________________________________5");
								break;
								case BUY_SHOUCHONG_ACCOUNTING:
			    	                msg = Message.obtain();
									msg.what = MSG_SHOUCHONG_SUCCESS;
									m_oMainActivity.m_handler.sendMessage(msg);
									System.out.println("________________________________________6");
								break;
								case BUY_CHAOZHI_ACCOUNTING:
			    	                msg = Message.obtain();
									msg.what = MSG_CHAOZHI_SUCCESS;
									m_oMainActivity.m_handler.sendMessage(msg);
									System.out.println("________________________________________7");
								break;
								case BUY_TUHAO_ACCOUNTING:
			    	                msg = Message.obtain();
									msg.what = MSG_TUHAO_SUCCESS;
									m_oMainActivity.m_handler.sendMessage(msg);
									System.out.println("________________________________________8");
								break;
								case BUY_XINSHOU_ACCOUNTING:
			    	                msg = Message.obtain();
									msg.what = MSG_XINSHOU_SUCCESS;
									m_oMainActivity.m_handler.sendMessage(msg);
									System.out.println("________________________________________9");
								break;
								case BUY_RELIFE_ACCOUNTING:
			    	                msg = Message.obtain();
									msg.what = MSG_RELIFE_SUCCESS;
									m_oMainActivity.m_handler.sendMessage(msg);
									System.out.println("________________________________________10");
								break;
								default:
								break;
							}
	    	                	// The toast and the analytics event both use the product name at
	    	                	// index curBuyIndex-100, for example 109 gives "复活".
	    	                	Toast.makeText(getContext(), "购买"+FEE_NAME[curBuyIndex-100]+"成功！", Toast.LENGTH_LONG).show();  		
		    	                hm3.put("prop","成功购买["+FEE_NAME[curBuyIndex-100] +"]道具");
		    	  				TalkingDataGA.onEvent(ORDER_SUCCESS, hm3);
	    	                break;
	    	              
	    	                default:
	    	                 // 支付过程中断
	    	                 Toast.makeText(NightmareCrush.this, "购买道具失败！", Toast.LENGTH_SHORT).show();
	    	                break;
	    	            }
	    	 
	    	        }
    	  });
        // Builds the init bundle and starts the SDK. Any exception from building the bundle or
        // from init is caught and dropped, so onCreate continues either way.
        try {
			Bundle payInit = new Bundle();
			payInit.putString("app_id", "YOUR_APP_ID");
			payInit.putString("app_key", "YOUR_APP_KEY");
			UCGameSdk.defaultSdk().init(this, payInit);
			System.out.println( "移动mm======================================================我的游戏=" );
	    } catch (Exception e) {
		}
    }
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // The arguments are red, green, blue, alpha, depth and stencil bits. This asks for an
        // RGB565 surface with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }
    
	public static void sendTrackEvent(String category, String action) {
	}
	
	public static void sendTrackEvent(String category) {
	}
	
	public static void showAdWall(){
	}
	
	/**
	 * The override does not call super, so the back key never finishes the activity. The game
	 * leaves through sendCloseAppMessage and the exit dialog instead.
	 */
	public  void onBackPressed() {
	}
	public static void more_game(){
	}
	
	
	
	/**
	 * Shows the redeem-code result. i is a CODE_ value, and any value other than CODE_OK or
	 * CODE_NO shows the error text. curI is read only for CODE_OK and indexes FEE_CODENUM, which
	 * has 20 entries, so it must be 0 to 19.
	 */
	public static void codeTitle(final int i,final int curI){
		// Toast 需要 Looper，交给主线程的 m_handler 显示
		Runnable action = new Runnable() {
			@Override
			public void run() {
				switch(i){
					case CODE_OK:
						Toast.makeText(getContext(), "恭喜你兑换码获得["+FEE_CODENUM[curI]+"]成功！", Toast.LENGTH_LONG).show();  	
					break;
					case CODE_NO:
						Toast.makeText(getContext(), "您已经兑换过一次了！", Toast.LENGTH_LONG).show();  	
					break;
					default:
						Toast.makeText(getContext(), "您输入的兑换码错误！", Toast.LENGTH_LONG).show();  	
					break;
				}
			}
		};
		// Posting the runnable lets callers on threads without a Looper show a Toast, because it
		// runs on the UI thread that owns m_handler.
		m_oMainActivity.m_handler.post(action);
	}
	
	
	/**
	 * Only reached from the MSG_EXIT case, so it already runs on the UI thread. Confirming calls
	 * nativecloseApp and cancelling calls nativecancleCloseApp; each button dismisses the dialog
	 * before handing control to native code.
	 */
	private void makeExitDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this).setTitle(
				"退出");
		dialog.setMessage("您确定退出吗?");

		dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

				nativecloseApp();
			}
		});

		dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				
				nativecancleCloseApp();
			}
		});

		final AlertDialog ad = dialog.create();
		ad.show();
	}
	

	 @Override
	 public void onStart() {
	         super.onStart();
	 }
	
	 @Override
	 public void onStop() {
	         super.onStop();
	 }
	 @Override
	 protected void onDestroy() {
			 // super.onDestroy runs first, then the pay SDK is released and the UC SDK exit is
			 // called with no listener.
			 super.onDestroy();
			 //sdk释放资源
			 SDKCore.exitSDK(this);
		     UCGameSdk.defaultSdk().exit(null);
	 }
	 @Override
	 protected void onResume() {
		         super.onResume();
		         //add statistics 
		         TalkingDataGA.onResume(this);
	 }
	 
	 @Override
	 protected void onPause() {
		         super.onPause();
		         //add statistics
		         TalkingDataGA.onPause(this);
	 }
	 
	/**
	 * Can be called from any thread. The exit dialog itself is built later on the UI thread by the
	 * MSG_EXIT case.
	 */
	public static void sendCloseAppMessage() {
		Message msg = Message.obtain();
		msg.what = MSG_EXIT;
		m_oMainActivity.m_handler.sendMessage(msg);
	}

	/**
	 * These natives are called by m_handler and the exit dialog, so they always run on the UI
	 * thread and not on the GL thread.
	 */
	public static native void nativecloseApp();
	public static native void nativecancleCloseApp();
	public static native void nativeSoundOpen();
	public static native void nativeSoundClose();
	
	public static native void nativeFacebookRelife();
	public static native void nativeFacebookScore();
	public static native void nativeFacebookHeart();
	public static native void nativeFacebookLogin();
	public static native void nativeFacebookLogout();
	//购买相关
	public static native void nativeBuyPackageFirst();
	/**
	 * Each buy native is reached through exactly one MSG_BUY_* case in m_handler.
	 */
	public static native void nativeBuyHeartMax();
	public static native void nativeBuyPackageNoFirst();
	public static native void nativeBuySpoon3();
	public static native void nativeBuyHand3();
	public static native void nativeBuyEnergy3();
	public static native void nativeBuyRelife();
	public static native void nativeBuyHeartOne();
	public static native void nativeBuyRelifeDiscount();
	public static native void nativeBuyPackageDiscount();
	public static native void nativeBuySpoon30();
	public static native void nativeBuyHand30();
	public static native void nativeBuyEnergy30();
	public static native void nativeBuyForeverHeart1();
	public static native void nativeBuyForeverHeart3();
	public static native void nativeBuyForeverHeart7();
	public static native void nativeBuySpoonForever();
	public static native void nativeBuyRelife5();
	public static native void nativeBuyRelifeForever();
	

	
	/**
	 * Each accounting native runs after a success message whose code matches the BUY_*_ACCOUNTING
	 * value in curBuyIndex.
	 */
	public static native void nativeSpoon3Accounting();
	public static native void nativeHand3Accounting();
	public static native void nativeEnergy3Accounting();
	public static native void nativeStar3Accounting();
	
	public static native void nativeHeartForeverAccounting();
	public static native void nativeShouChongAccounting();
	public static native void nativeChaoZhiAccounting();
	public static native void nativeTuHaoAccounting();
	public static native void nativeXinShouAccounting();
	public static native void nativeRelifeAccounting();

	
	private void initGPHandle(){
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only logs the result. Nothing is forwarded to super or to any SDK.
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
	}
	
	/**
	 * i is only logged. payOperator takes the product from curBuyIndex, which sendGoogleBuyMessage
	 * set before posting.
	 */
	public void buySupport(int i){
        Log.d(TAG, "curBuyIndex = " + curBuyIndex);
        Log.d(TAG, "i = " + i);
		payOperator();
	}	
	
	/**
	 * Sends one TalkingData event chosen by countId. A countId outside 0–2 matches no case and
	 * sends nothing. level, endPlay, typePlay and typeProp are only read by the cases that build
	 * text from them.
	 */
	public static void statistics_nightmarecrush(int countId,int level,int endPlay,int typePlay,int typeProp){
		switch(countId){
			case 0:
				Map<String, String> hm = new HashMap<String, String>();
				// typeProp 0 and 1 pick the two named props, and every other value is reported as
				// the third prop.
				if(typeProp==0){
					
				    hm.put("level", "第" + level + "关，点击勺子道具");		
					
					System.out.println("!!!!!!!!!!!!!!!!!点击勺子道具!!!!!!!!level="+level);
				}else if(typeProp==1){

					hm.put("level", "第" + level + "关，点击换位道具");		
					System.out.println("!!!!!!!!!!!!!!!!!点击换位道具!!!!!!!!level="+level);
				}else{
					hm.put("level", "第" + level + "关，点击抽奖币道具");					
					System.out.println("!!!!!!!!!!!!!!!!!点击抽奖币道具!!!!!!!!level="+level);
				}
				TalkingDataGA.onEvent(STATISTICS_SX[countId], hm);
				break;
			case 1:
				Map<String, String> hm1 = new HashMap<String, String>();
				// typePlay 0 reports remaining moves under "level_step_ok", and any other value
				// reports remaining seconds under "level_time_ok". For example, level 12 with
				// endPlay 5 and typePlay 0 records "第12关胜利,剩余5步".
				if(typePlay == 0){
					hm1.put("level_step_ok", "第" + level + "关胜利,剩余"+endPlay+"步");

					System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!level="+level+"胜利剩余步数"+endPlay);
				}else{
					hm1.put("level_time_ok", "第" + level + "关胜利,剩余"+endPlay+"秒");
					
					System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!level="+level+"胜利剩余时间"+endPlay);
				}
				TalkingDataGA.onEvent(STATISTICS_SX[countId], hm1);
				break;
			case 2:
				Map<String, String> hm2 = new HashMap<String, String>();
				hm2.put("level", "第" + level + "关，重新玩了");
				TalkingDataGA.onEvent(STATISTICS_SX[countId], hm2);
				System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!level="+level+"重新玩");
				break;
		}
	}	
	
	/**
	 * Written by sendGoogleBuyMessage on the caller's thread. Read later by payOperator,
	 * getPaycode, both success paths and the BUY_NOTICE toast. It must stay between 100 and 109
	 * for the curBuyIndex-100 lookups.
	 */
	public static int curBuyIndex = 0;
	private String TAG = "GooglePlay";
	private Boolean iap_is_ok = false;
	private String TAG_FB = "FaceBook";
	
	
	//购买道具名称
	public static final String[] FEE_NAME = { 
		"勺子×3",
		"换位×3",
		"抽奖币×3",
		"星星×3",
		"无限红心",
		"首充大礼包",
		"超值大礼包",
		"土豪大礼包",
		"新手礼包",
		"复活"};
	/**
	 * FEE_NAME, FEE_AMOUNT and the three operator pay-code tables are parallel and share the index
	 * curBuyIndex-100, so a product must sit at the same position in all five. Amounts are in yuan
	 * and are sent as order_amount; index 8 sends "0.1".
	 */
	public static final String[] FEE_AMOUNT = { 
		"2", 
		"2", 
		"2", 
		"2", 
		"10",			
		"6",			
		"10",
		"15",
		"0.1",
		"1"
	};	
	
	//移动计费点
	public static final String[] FEE_YD_CODE ={
		"004",
		"005",
		"006",
		"007",
		"003",
		"008",
		"009",
		"001",				
		"002",
		"010"
	};
	
	//联通计费点
	public static final String[] FEE_LT_CODE ={
		"009",
		"010",
		"011",
		"012",
		"008",
		"013",
		"014",
		"006",
		"007",
		"015"
	};
	
	//电信计费点
	public static final String[] FEE_DX_CODE ={
		"TOOL4",			//勺子	
		"TOOL5",			//换位
		"TOOL6",			//抽奖币
		"TOOL7",			//星星
		"TOOL3",			//无限红心
		"TOOL8",			//首充大礼包
		"TOOL9",			//超值大礼包
		"TOOL11",			//土豪大礼包
		"TOOL2",			//新手礼包
		"TOOL10"			//复活
	};
	
	//兑换码奖励内容
	public static  final String[] FEE_CODENUM = {
		"1个勺子，1个抽奖币",
		"1个勺子，1个换位",
		"2个勺子，2个换位",
		"2个换位，2个抽奖币",

		"2个换位，2个星星",						//5
		"5个勺子，5个抽奖币",
		"5个勺子，5个换位",						//7
		"5个勺子，5个星星",
		"5个换位，5个抽奖币",
		"5个抽奖币，5个星星",

		"10个勺子，10个抽奖币",
		"10个换位，10个星星",	
		"10个抽奖币，10个星星",
		"10个勺子，10个换位",
		"10个换位，10个抽奖币",

		"15个勺子，15个抽奖币",
		"15个换位，15个星星",
		"15个抽奖币，15个星星",
		"15个勺子，15个换位",
		"15个换位，15个抽奖币"		
	};

	/**
	 * Set by the SDKCore.pay callbacks just before they post BUY_NOTICE, and read by that handler
	 * case when it builds the toast.
	 */
	public String result;
	
	public void pay(){
	}

   /**
    * Stores the product code before posting, so the handler-side payOperator sees it. Expects a
    * BUY_*_ACCOUNTING value from 100 to 109.
    */
   public static void sendGoogleBuyMessage(int i){
	Log.d("GooglePlay","buyId = " + i);
	curBuyIndex = i;
	Message msg = Message.obtain();
	msg.what = MSG_GOOGLEBUY;
	//传一个i参数
	msg.arg1 = i;
	m_oMainActivity.m_handler.sendMessage(msg);
	}

	public static void sendGooglePlayCheckMessage(){
		Message msg = Message.obtain();
		msg.what = MSG_GOOGLE_PLAY_CHECK;
		m_oMainActivity.m_handler.sendMessage(msg);
	}

	private void complain(String message) {
		Log.e(TAG, "**** TrivialDrive Error: " + message);
	}

	/**
	 * Builds and shows a dialog directly, so it must be called on the UI thread.
	 */
	void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		Log.d(TAG, "Showing alert dialog: " + message);
		bld.create().show();
	}
	

	public static void startFacebook(int facebookId){
		curFacebookId = facebookId;
	}

    //sim卡是否可用
    public static boolean getSimState(Context ctx) {   
    	TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
    	// Only SIM_STATE_READY counts as usable; absent, locked or unknown SIM states all return
    	// false.
    	int simState = telephonyManager.getSimState();
    	if (simState == TelephonyManager.SIM_STATE_READY)
    		return true;
    	else
    		return false;
    }  
    //获取sim卡对应的运营商
    public static String getOperator(Context ctx) {
    	// Returns the SIM operator code string, or an empty string when no SIM is ready or the
    	// operator is null.
    	String type = "";
    	if(getSimState(ctx)){
        	TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            String operator =  telephonyManager.getSimOperator(); 
            if (operator != null)
            	type = operator;
    	}
        return type;
    }

    //根据Mnccode获取运营商信息
    //0为移动 1为联通 2为电信
    public static int getOperatorByMnc(String mccmnc) {
    	
    		// A string that is not a number fails to parse and leaves id at -1. This includes the
    		// empty string getOperator returns without a SIM, and it lands in the default group 0.
    		int id = -1;
    		try {
    		id = Integer.parseInt(mccmnc);
    		} catch (NumberFormatException e) {
    		}
    		int ret = 0;
    		// The group decides which pay-code table getPaycode reads: 0 selects FEE_YD_CODE, 1
    		// selects FEE_LT_CODE and 2 selects FEE_DX_CODE. For example, "46001" parses to 46001,
    		// which gives group 1.
    		switch (id) {
    		case 46000:
    		case 46002: // 中国移动
    		case 46007:
    		case 46020:
    		ret = 0;
    		break;
    		case 46001: //中国联通
    		case 46006:
    		ret = 1;
    		break;
    		case 46003://中国电信
    		case 46005:
    		case 46011:
    		ret = 2;
    		break;
    		default:
    		ret = 0;
    		break;
    		}
    		return ret;
    } 
    
	//根据运营商取当前道具的计费点
	private static String getPaycode(Context ctx) {
        // Combines the operator group with the product index. For example, group 2 with
        // curBuyIndex 103 reads FEE_DX_CODE[3], which is "TOOL7".
        String paycode = "";
        int operatorCode = getOperatorByMnc(getOperator(ctx));
        switch (operatorCode) {
            case 0:
            	//移动的
            	paycode = FEE_YD_CODE[curBuyIndex-100];
            	break;
            case 1:
            	//联通的
            	paycode = FEE_LT_CODE[curBuyIndex-100];
            	break;
            case 2:
            	//电信的
            	paycode = FEE_DX_CODE[curBuyIndex-100];
            	break;
        }
        return paycode;
    }   
	
	private int m_nPayIndex;
	/**
	 * Runs on the UI thread through MSG_GOOGLEBUY. It builds the order Intent from the curBuyIndex
	 * tables, adds an operator pay code, and starts SDKCore.pay. The result arrives later in the
	 * listener, which grants the item and posts BUY_NOTICE.
	 */
	public void payOperator(){
		Intent data = new Intent();
		data.putExtra("app_name", "粉粹坨坨传奇");
		data.putExtra("order_amount", FEE_AMOUNT[curBuyIndex-100]);//券面值，单位元
		data.putExtra("product_name", FEE_NAME[curBuyIndex-100]);
		data.putExtra("attach_info", "info");
		// Uses the application context so the operator lookup does not hold onto the activity.
		String payCode = getPaycode(getApplicationContext());
		if (TextUtils.isEmpty(payCode))
		{
			Toast.makeText(getApplicationContext(), "无法识别SIM卡!不支持使用短信支付!", Toast.LENGTH_SHORT).show();
		}else{
			data.putExtra("pay_code", payCode);
			System.out.println("payCode========================" +payCode );
		}
		try {
			
			/**
			 * 支付结果在 SDKCallbackListener 中处理：
			 * onSuccessful 表示支付成功，onErrorResponse 表示支付失败。
			 */
			System.out.println("测试========================1" );
			System.out.println("data========================1" + data);
			SDKCore.pay(this, data, new SDKCallbackListener() {
				@Override
				public void onSuccessful(int statuscode, Response response) {
					// Only response type 101 is handled. A success callback of any other type
					// grants nothing and posts no notice.
					if (response.getType() == 101) {// 订单回调
						response.setMessage("00");
						// 获取返回信息
						System.out.println("测试========================2" );
						try {
							String dataStr = response.getData();
							// A null data string skips parsing and still grants the item. A
							// present string with a missing required key throws JSONException and
							// jumps to the catch, which skips both the grant and the notice.
							if (dataStr != null) {
								JSONObject json = new JSONObject(response
										.getData());
								String cp_order_id = json
										.getString("CP_ORDER_ID"); // CP订单号
								String trade_id = json.getString("TRADE_ID");
								String pay_money = json.getString("PAY_MONEY"); // 支付金额
								String pay_type = json.getString("PAY_TYPE"); // 支付方式
								String order_status = json
										.getString("ORDER_STATUS"); // 订单状态
								String order_finish_time = json
										.getString("ORDER_FINISH_TIME");// 订单完成时间
								String pro_name = json.getString("PRO_NAME");// 商品名称
								// optString returns an empty string for a missing key, so these
								// two fields never raise the JSONException that the getString
								// calls above can.
								String ext_info = json.optString("EXT_INFO"); // 透传信息
								String attach_info = json.optString("ATTACH_INFO");// 附加信息
								System.out.println("dataStr==================================================" + dataStr);
							}
							System.out.println("测试========================3" );
							Message msg;
						// Same code-to-message mapping as in the initSDK status listener, so each
						// accounting native is reached through m_handler on the UI thread.
						switch (curBuyIndex) {
							case BUY_SPOON3_ACCOUNTING:
									msg = Message.obtain();
									msg.what = MSG_SPOON3_SUCCESS;
									m_oMainActivity.m_handler.sendMessage(msg);
									System.out.println("________________________________________1");
							break;
							case BUY_HAND3_ACCOUNTING:
			    	                msg = Message.obtain();
									msg.what = MSG_HAND3_SUCCESS;
									m_oMainActivity.m_handler.sendMessage(msg);
									System.out.println("________________________________________2");
							break;
							case BUY_ENERGY3_ACCOUNTING:
			    	                msg = Message.obtain();
									msg.what = MSG_ENERGY3_SUCCESS;
									m_oMainActivity.m_handler.sendMessage(msg);
									System.out.println("________________________________________3");
							break;
							case BUY_STAR3_ACCOUNTING:
			    	                msg = Message.obtain();
									msg.what = MSG_STAR3_SUCCESS;
									m_oMainActivity.m_handler.sendMessage(msg);
									System.out.println("________________________________________4");
							break;
							case BUY_HEART_FOREVER_ACCOUNTING:
			    	                msg = Message.obtain();
									msg.what = MSG_HEART_FOREVER_SUCCESS;
									m_oMainActivity.m_handler.sendMessage(msg);
									System.out.println("________________________________________5");
							break;
							case BUY_SHOUCHONG_ACCOUNTING:
			    	                msg = Message.obtain();
									msg.what = MSG_SHOUCHONG_SUCCESS;
									m_oMainActivity.m_handler.sendMessage(msg);
									System.out.println("________________________________________6");
							break;
							case BUY_CHAOZHI_ACCOUNTING:
			    	                msg = Message.obtain();
									msg.what = MSG_CHAOZHI_SUCCESS;
									m_oMainActivity.m_handler.sendMessage(msg);
									System.out.println("________________________________________7");
							break;
							case BUY_TUHAO_ACCOUNTING:
			    	                msg = Message.obtain();
									msg.what = MSG_TUHAO_SUCCESS;
									m_oMainActivity.m_handler.sendMessage(msg);
									System.out.println("________________________________________8");
							break;
							case BUY_XINSHOU_ACCOUNTING:
			    	                msg = Message.obtain();
									msg.what = MSG_XINSHOU_SUCCESS;
									m_oMainActivity.m_handler.sendMessage(msg);
									System.out.println("________________________________________9");
							break;
							case BUY_RELIFE_ACCOUNTING:
			    	                msg = Message.obtain();
									msg.what = MSG_RELIFE_SUCCESS;
									m_oMainActivity.m_handler.sendMessage(msg);
									System.out.println("________________________________________10");
							break;
							default:
							break;
						}
						// result must be set before the message is sent, because the handler reads
						// the field when it builds the toast.
						result="支付成功！";
						msg = Message.obtain();
						msg.what = BUY_NOTICE;
						m_oMainActivity.m_handler.sendMessage(msg);
		    	                // The product name uses the same curBuyIndex-100 index, so this
		    	                // line also needs curBuyIndex from 100 to 109.
		    	                hm3.put("prop","成功购买["+FEE_NAME[curBuyIndex-100]+"]道具");
		    	  				TalkingDataGA.onEvent(ORDER_SUCCESS, hm3);
						} catch (JSONException e) {
							e.printStackTrace();
							System.out.println("测试========================4" );
							System.out.println("JSONException==================================================");
						}
						
					}
				}
				
				@Override
				public void onErrorResponse(SDKError error) {
					String errorMsg = error.getMessage();
					// A failure sends only the notice. No success message is posted, so no
					// accounting native runs.
					result="支付失败！";
					Message msg = Message.obtain();
					msg.what = BUY_NOTICE;
					m_oMainActivity.m_handler.sendMessage(msg);
					
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
				// Runs as soon as SDKCore.pay returns, which can be before either listener method
				// has been called.
				System.out.println("测试========================5" );
	}
	}
