// Stand-in for JPay's Alipay (com.jpay.alipay.Alipay), a billing service not served here: it never
// pays. Every payment is answered as failed, on the main thread, and no start or setting changes that.
package com.jpay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class Alipay {

    /** How a payment is answered; package-private, so only code in this package can replace it. */
    static Consumer<JPay.AliPayListener> answer = l -> l.onPayError(4000, "支付服务不可用");

    public static Alipay getInstance(Activity activity) {
        return new Alipay();
    }

    public void startAliPay(String orderInfo, JPay.AliPayListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> answer.accept(listener));
    }
}
