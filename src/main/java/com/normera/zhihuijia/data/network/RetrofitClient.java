/*
 * Lazily builds one shared Retrofit instance for the backend. The nested holder class is
 * initialized only on the first getInstance call, so the OkHttp client and Retrofit object are
 * created once under the JVM's class-initialization rules and then reused. Requests pass through
 * the interceptor, and responses are adapted to RxJava 2 types and parsed with Gson.
 */
package com.normera.zhihuijia.data.network;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private RetrofitClient() {

    }

    public static Retrofit getInstance() {
        return ClientHolder.retrofit;
    }

    private static class ClientHolder {
        private static OkHttpClient.Builder client = new OkHttpClient.Builder()
                .addInterceptor(new LoggingInterceptor())
                .connectTimeout(60, TimeUnit.SECONDS)//设置超时时间
                .retryOnConnectionFailure(true);//设置出现错误进行重新连接

        /**
         * The base URL comes from the "zhj.server" system property when it is set. Retrofit
         * rejects a base URL whose path does not end in "/".
         */
        private static Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("zhj.server", "https://api.backend.example/"))
                .client(client.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    private static class LoggingInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            return chain.proceed(request);
        }
    }
}
