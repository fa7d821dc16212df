// Stand-in for UC's game SDK: the listener that hears the pay status.
package cn.uc.gamesdk.sa.iface.open;

public interface UCCallbackListener<T> {
    void callback(int statuscode, T message);
}
