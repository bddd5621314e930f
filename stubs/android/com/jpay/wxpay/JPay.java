// Stand-in for JPay's com.jpay.wxpay.JPay (not served here): only the listener the app implements.
package com.jpay.wxpay;

public class JPay {

    public interface WxPayListener {
        void onPaySuccess();

        void onPayError(int error_code, String message);

        void onPayCancel();
    }
}
