package com.jpay.alipay;

import java.util.function.Consumer;

/**
 * Test-only: sets the Alipay stand-in to answer paid. It lives among the tests alone; the app and
 * the stand-in have no switch for this.
 */
public final class PaidAlipay {

    private static final Consumer<JPay.AliPayListener> UNPAID = Alipay.answer;

    /** Until reset, each payment runs notice (the provider's notice to the server), then answers paid. */
    public static void pay(Runnable notice) {
        Alipay.answer = l -> {
            notice.run();
            l.onPaySuccess();
        };
    }

    public static void reset() {
        Alipay.answer = UNPAID;
    }

    private PaidAlipay() {
    }
}
