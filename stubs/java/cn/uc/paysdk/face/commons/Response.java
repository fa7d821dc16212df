// Stand-in for UC's pay SDK: a successful answer, of type 100 (init) or 101 (order).
package cn.uc.paysdk.face.commons;

import android.util.Log;

import cn.uc.paysdk.SDKCore;

public class Response {
    private final int type;
    private final String data;

    public Response(int type, String data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public void setMessage(String message) {
        Log.d(SDKCore.TAG, "setMessage " + message);
    }
}
