// Stand-in for JPay's WeiXinPay (com.jpay.wxpay.WeiXinPay), a billing service not served here: it
// never pays. Every payment is answered as failed, on the main thread, and no start or setting changes that.
package com.jpay.wxpay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class WeiXinPay {

    /** How a payment is answered; package-private, so only code in this package can replace it. */
    static Consumer<JPay.WxPayListener> answer = l -> l.onPayError(3, "支付服务不可用");

    public static WeiXinPay getInstance(Context context) {
        return new WeiXinPay();
    }

    public void startWXPay(String appId, String partnerId, String prepayId, String nonceStr,
                           String timeStamp, String sign, JPay.WxPayListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> answer.accept(listener));
    }
}
