// Stand-in for UC's pay SDK (billing is not rebuilt here). pay answers unpaid; only a test's
// own call to answerPaid makes it answer paid, with an order built from the pay Intent.
package cn.uc.paysdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKCore {
    public static final String TAG = "UCSdk";

    private static boolean paid = false;
    private static int orders = 0;

    /** For tests only: whether pay answers paid. */
    public static void answerPaid(boolean answer) {
        paid = answer;
    }

    public static void pay(Activity activity, Intent data, SDKCallbackListener listener) {
        Log.d(TAG, "pay " + data.getExtras());
        if (!paid) {
            listener.onErrorResponse(new SDKError("unpaid"));
            return;
        }
        String now = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        JSONObject order = new JSONObject();
        try {
            order.put("CP_ORDER_ID", now + (++orders));
            order.put("TRADE_ID", "T" + now + orders);
            order.put("PAY_MONEY", data.getStringExtra("order_amount"));
            order.put("PAY_TYPE", data.getStringExtra("pay_code"));
            order.put("ORDER_STATUS", "S");
            order.put("ORDER_FINISH_TIME", now);
            order.put("PRO_NAME", data.getStringExtra("product_name"));
            order.put("EXT_INFO", data.getStringExtra("app_name"));
            order.put("ATTACH_INFO", data.getStringExtra("attach_info"));
        } catch (JSONException e) {
            listener.onErrorResponse(new SDKError(e.getMessage()));
            return;
        }
        listener.onSuccessful(0, new Response(101, order.toString()));
    }

    public static void exitSDK(Activity activity) {
        Log.d(TAG, "exitSDK");
    }
}
