// Stand-in for JPay's com.jpay.alipay.JPay (not served here): only the listener the app implements.
package com.jpay.alipay;

public class JPay {

    public interface AliPayListener {
        void onPaySuccess();

        void onPayError(int error_code, String message);

        void onPayCancel();
    }
}
