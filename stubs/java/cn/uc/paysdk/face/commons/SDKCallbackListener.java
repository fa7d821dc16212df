// Stand-in for UC's pay SDK: the listener that hears init and order results.
package cn.uc.paysdk.face.commons;

public interface SDKCallbackListener {
    void onSuccessful(int statuscode, Response response);

    void onErrorResponse(SDKError error);
}
