// Stand-in for Unicom's pay SDK (billing is not rebuilt here): the listener it calls with a result.
package com.unicom.dcLoader;

public class Utils {
    public interface UnipayPayResultListener {
        void PayResult(String code, int paycode, int flag, String message);
    }
}
