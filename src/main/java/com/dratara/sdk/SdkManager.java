/*
 * Bridges native game code to payment, exit and network services through static methods that share
 * the context and handler set by Sdk_Init, which must run first. Native code calls setSMS or
 * QuitGame, which post a message to PayHandler so the billing or exit dialog runs when the handler
 * processes it. Results go back to native code through the native Get* callbacks and ExitApp.
 * chargeSMSId picks the entry from each SmsInfo array for the current purchase. A separate path
 * sends a text message directly, watched by a broadcast receiver and a 20-second timer.
 */
package com.dratara.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.cynelio.drataraRY.cmgame.R;
import com.cynelio.drataraRY.cmgame.dratara;
import com.wz.senddata.cj.Manager;
import com.wz.senddata.cj.ResultInterface;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;

public class SdkManager {

	/**
	 * Message codes dispatched by PayHandler.handleMessage; MSG_TYPE_FAIL_SMS is also posted by
	 * the send timeout task.
	 */
	public static final int MSG_DOBILLING = 0, MSG_EXITGAME = 1,
			MSG_TYPE_FAIL_SMS = 2;
	/**
	 * Created in Sdk_Init; sendHandleMsg throws NullPointerException if it is called before that.
	 */
	public static Handler handler = null;
	public static Context context = null;
	/**
	 * Index into the SmsInfo arrays for the current item, set by setSMS and read later by the
	 * billing, dialog and toast code, so a second setSMS before a result arrives changes which
	 * item name the result shows.
	 */
	public static int chargeSMSId = 0;


	
	/**
	 * Receives the GameInterface billing result: code 1 reports success to native code via GetBuy,
	 * while code 2 and any other value report failure via GetFailure, and each case shows a toast
	 * naming the billing index.
	 */
	static final GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {
		@Override
		public void onResult(int resultCode, String billingIndex, Object obj) {
			Log.e("callback", "购买完毕resultcode=" + resultCode);
			String result = "";
			switch (resultCode) {
			case 1:
				result = "购买道具：[" + billingIndex + "] 成功！";
				GetBuy();
				break;
			case 2:
				result = "购买道具：[" + billingIndex + "] 失败！";
				GetFailure();
				break;

			default:
				result = "购买道具：[" + billingIndex + "] 取消！";
				GetFailure();
				break;
			}
			Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
		}
	};
	

	/**
	 * Every other method reads context or handler, so this must run first; the static activity is
	 * cast to dratara for the handler.
	 */
	public static void Sdk_Init() {
		 context = dratara.activity;
		 handler = new PayHandler((dratara)context);
	}


	public static void showTipDialog(String title, String msg) {

	}
	
	/**
	 * Handles the sent-status broadcast from SendSmsDXADM, first stopping the timeout timer and
	 * the progress dialog so the timeout cannot also report failure. RESULT_OK reports success;
	 * the four listed radio errors and any other code show the failure dialog. The receiver
	 * unregisters itself for RESULT_OK and the four listed errors, but stays registered for any
	 * other code.
	 */
	public static BroadcastReceiver brRec = new BroadcastReceiver() {
		@Override
		public void onReceive(Context ctx, Intent intent) {
			timer.cancel();
			timer = null;
			proDialog.dismiss();
			switch (getResultCode()) {
			case Activity.RESULT_OK:
				GetBuy();
				Toast.makeText(context,
						"购买:\"" + SmsInfo.SmsName[chargeSMSId] + "\"成功!",
						Toast.LENGTH_SHORT).show();
				context.unregisterReceiver(brRec);
				break;
			case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
			case SmsManager.RESULT_ERROR_RADIO_OFF:
			case SmsManager.RESULT_ERROR_NULL_PDU:
			case SmsManager.RESULT_ERROR_NO_SERVICE:
				SendMsgFail();
				context.unregisterReceiver(brRec);
				break;
			default:
				SendMsgFail();
				break;
			}
		}
	};
	/**
	 * Timeout timer started by StartSendSmsSchedule and cancelled by brRec; it is null when no
	 * send is pending.
	 */
	public static Timer timer = null;
	public static ProgressDialog proDialog = null;

	/**
	 * Stores the item index before posting MSG_DOBILLING, so doBilling reads the new index when
	 * PayHandler handles the message.
	 */
	public static void setSMS(int Index) {

		chargeSMSId = Index;
		sendHandleMsg(MSG_DOBILLING);
	}

	public static void vibRate() {
	}

	public static void QuitGame() {
		sendHandleMsg(MSG_EXITGAME);
	}

	public static void MoreGames() {
	}
	
	/**
	 * Parses the ui_tanchuang string resource as an integer; a non-numeric value throws
	 * NumberFormatException.
	 */
	public static int getTanchuang(){
		return Integer
				.parseInt(context.getResources().getString(R.string.ui_tanchuang));
	}
	
	public static int getBuyWinOpen(){
		return 0;
	}
	
	public static int getSmsFree(){
		return 1;
	}
	
	/**
	 * Parses the ui_type string resource the same way; a non-numeric value throws
	 * NumberFormatException.
	 */
	public static int getSmsUIType() {
		return Integer
				.parseInt(context.getResources().getString(R.string.ui_type));
	}

	public static void PauseGame() {
	}

	public static void CocosOnPause() {
	}

	public static void CocosOnResume() {
	}

    /**
     * The reply is a JSON array whose first object holds "result" and second holds "level"; a null
     * reply or parse failure passes 0,0. Example: [{"result":1},{"level":3}] gives
     * GetLotteryResult(1,3).
     */
    public static void SendLottery()
	{
		Manager.sendLotteryRequest(context, "", new ResultInterface(){
			@Override
			public void result(String result) {
				if(result != null)
				{
					try {
						JSONArray jr = new JSONArray(result);
						int resu = jr.getJSONObject(0).getInt("result");
		    			int level = jr.getJSONObject(1).getInt("level");
						GetLotteryResult(resu,level);
					} catch (JSONException e) {
						e.printStackTrace();
						GetLotteryResult(0,0);
					} 
				}
				else
				{
					GetLotteryResult(0,0);
				}
			}
		});
	}
	
    /**
     * Passes "result" from the first object of the reply array to GetInfoResult; a null reply or
     * bad JSON passes 0.
     */
    public static void SendInfo(String phoneNumber)
	{
		Manager.sendContactInfoRequest(context, "", phoneNumber, new ResultInterface(){
			@Override
			public void result(String result) {
				if(result != null)
				{
					try {
						JSONArray jr = new JSONArray(result);
						int resu = jr.getJSONObject(0).getInt("result");
						GetInfoResult(resu);
					} catch (JSONException e) {
						e.printStackTrace();
						GetInfoResult(0);
					} 
				}
				else
				{
					GetInfoResult(0);
				}
			}
		});
	}
	
	/**
	 * Passes "codeID" from the first object of the reply array; bad JSON passes 992 while a null
	 * reply passes 0, so native code can tell the two cases apart.
	 */
	public static void SendRedeemCode(String redeemCode)
	{
		Manager.sendRedeemcodeRequest(context, redeemCode, new ResultInterface(){

			@Override
			public void result(String result) {
				if(result != null)
				{
					try {
						JSONArray jr = new JSONArray(result);
						int resu = jr.getJSONObject(0).getInt("codeID");
						GetRedeemResult(resu);
					} catch (JSONException e) {
						e.printStackTrace();
						GetRedeemResult(992);
					} 
				}
				else
				{
					GetRedeemResult(0);
				}
			}
		});
	}
	/**
	 * Posts the code to the handler created in Sdk_Init.
	 */
	public static void sendHandleMsg(int type) {
		Message msg = new Message();
		msg.what = type;
		handler.sendMessage(msg);
	}

	/**
	 * Native callbacks through which purchase, exit and request results return to game code.
	 */
	public static native void GetFailure();

	public static native void GetBuy();

	public static native void ExitApp();
	
	public static native void GetLotteryResult(int result, int level);
	
	public static native void GetInfoResult(int result);
	
	public static native void GetRedeemResult(int codeID);
	
	public static int GetFree() {
		return 0;
	}

	public static int GetSound() {
		return -1;
	}


	/**
	 * Dispatches the codes posted by sendHandleMsg and by the timeout task; unknown codes are
	 * ignored.
	 */
	public static class PayHandler extends Handler {
		WeakReference<dratara> mActivity;
		PayHandler(dratara activity) {
			this.mActivity = new WeakReference<dratara>(activity);
		}
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_DOBILLING:
				doBilling();
				break;
			case MSG_EXITGAME:
				QuitGameDialog();
				break;
			case MSG_TYPE_FAIL_SMS:
				SendMsgFail();
				break;
			}
		}
	}

	public static void QuitGameDialog() {
		// The flag is fixed to true, so exit goes through GameInterface.exit: confirming calls
		// ExitApp and cancelling does nothing.
		boolean byCMGame = true;

		if(byCMGame){
			GameInterface.exit(context, new GameInterface.GameExitCallback() {
				public void onConfirmExit() {
					ExitApp();
		        }
				public void onCancelExit() {

				}

			});

		}
		else{
			AlertDialog.Builder ab = new AlertDialog.Builder(context);
			ab.setIcon(R.drawable.icon);
			ab.setTitle("退出" + context.getString(R.string.app_name) + "?");
			ab.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					ExitApp();
				}
			});
			ab.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			ab.create();
			ab.setCancelable(false);
			ab.show();
			
		}

	}

	public static void doBilling() {
		cmgameBuy();
	}
	

	public static void cmgameBuy() {
		   // The result arrives in payCallback. Example: chargeSMSId 2 uses the billing code
		   // "003".
		   GameInterface.doBilling(context, true, true, SmsInfo.SmsCode_cmgame[chargeSMSId], null, payCallback);
	}

	public static void ydmmBuy() {
	}

	/**
	 * Only pressing the dialog's button reports GetFailure to native code and shows a toast with
	 * the item name.
	 */
	public static void SendMsgFail() {
		AlertDialog.Builder normalDia = new AlertDialog.Builder(context);
		normalDia.setTitle("提示:");
		normalDia.setMessage("短信发送失败！");
		normalDia.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Toast.makeText(
								context,
								"购买" + SmsInfo.SmsName[chargeSMSId] + "失败！",
								Toast.LENGTH_SHORT).show();
						GetFailure();
					}

				});
		normalDia.create().show();
	}

	/**
	 * Schedules a one-shot task 20 * 1000 ms out that dismisses the progress dialog and posts
	 * MSG_TYPE_FAIL_SMS. brRec cancels the timer when the send status arrives first. The task runs
	 * on the Timer's own thread, so it posts to the handler rather than showing the failure dialog
	 * itself.
	 */
	public static void StartSendSmsSchedule() {
		timer = new Timer();
		TimerTask tt = new TimerTask() {
			@Override
			public void run() {
				proDialog.dismiss();
				Message msg = new Message();
				msg.what = MSG_TYPE_FAIL_SMS;
				handler.sendMessage(msg);
			}
		};
		timer.schedule(tt, 20 * 1000);
	}

	public static void SendSmsDXADM() {
		try {
			SmsManager sms = SmsManager.getDefault();
			 // Registered before sending so the status broadcast for this send is not missed; the
			 // pending intent below fires the same action.
			 context.registerReceiver(brRec, new IntentFilter(
			 "SENT_SMS_ACTION"));// IntentFilter()括号里边的参数，最好自定义成一个常量，后面的BroadcastReceiver用到
			Intent itSend = new Intent("SENT_SMS_ACTION");
			PendingIntent mSendPI = PendingIntent.getBroadcast(
					context, 0, itSend, 0);
			// Sends the item's code to its destination number; exceptions are caught and printed.
			sms.sendTextMessage(SmsInfo.SmsDestNumber[chargeSMSId], null,
					SmsInfo.SmsCode[chargeSMSId], mSendPI, null);
			StartSendSmsSchedule();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the item name and price. The button labeled "取消" is set as the positive button and
	 * reports failure; the button labeled "确定" is the negative button and starts the send behind a
	 * progress dialog. setCancelable(false) means the back key cannot close the dialog.
	 */
	public static void dxadmBuy() {
		AlertDialog.Builder ab = new AlertDialog.Builder(context);
		TextView tview = new TextView(context);
		 ab.setTitle(SmsInfo.SmsName[chargeSMSId]);
		 String message="购买“" + SmsInfo.SmsName[chargeSMSId] + "”,"
						+ "信息费" + SmsInfo.SmsPrice[chargeSMSId]
						+ "元,不含通信费，点击“确定”即认同购买";
		 tview.setText(message);
		ab.setView(tview);

		ab.setPositiveButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				GetFailure();
				Toast.makeText(context,
						"取消购买:[" + SmsInfo.SmsName[chargeSMSId] + "]！",
						Toast.LENGTH_SHORT).show();
			}
		});
		ab.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				proDialog = ProgressDialog.show(context, null, "请稍候...");
				SendSmsDXADM();
			}
		});
		ab.create();
		ab.setCancelable(false);
		ab.show();
	}
	
	/**
	 * Maps the leading digits of the subscriber ID to the codes in the comment below. A null ID or
	 * unmatched prefix returns 0. Example: an ID starting "46001" returns 1.
	 */
	public static int getOperator(){
		//0：未知或移动
		//1：联通
		//2：电信
		TelephonyManager telManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = telManager.getSubscriberId();
		getIMEI();
		if(imsi!=null){
			Log.e("operator", imsi);
			if(imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007")|| imsi.startsWith("46020")){
				
				return 0;
			}else if(imsi.startsWith("46001") || imsi.startsWith("46006")){
				return 1;
			}else if(imsi.startsWith("46003") || imsi.startsWith("46005") || imsi.startsWith("46011")){
				return 2;
			}
		}
		return 0;
	}
	
	/**
	 * Reads the device ID through TelephonyManager, using the context set by Sdk_Init.
	 */
	public static String getIMEI(){
		TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getDeviceId();
	}

}
