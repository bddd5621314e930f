package com.normera.zhihuijia.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.normera.zhihuijia.TestSupport;
import com.normera.zhihuijia.data.entity.BaseEntity;
import com.normera.zhihuijia.data.entity.UserEntity;
import com.normera.zhihuijia.exception.ApiException;
import com.normera.zhihuijia.ui.base.BaseObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

    /** Records what a BaseObserver hands its hooks. */
    private static class Recorder extends BaseObserver<BaseEntity<UserEntity>> {
        /**
         * Every hook appends here, so index order is call order. Each entry is either a hook's
         * argument or the string start or end.
         */
        final List<Object> calls = new ArrayList<>();

        @Override
        protected void onSuccess(BaseEntity<UserEntity> entity) {
            calls.add(entity);
        }

        @Override
        protected void onError(ApiException e) {
            calls.add(e);
        }

        @Override
        protected void onRequestStart() {
            calls.add("start");
        }

        @Override
        protected void onRequestEnd() {
            calls.add("end");
        }
    }

    /**
     * The TypeToken makes Gson keep the generic UserEntity type, so data parses into a UserEntity.
     */
    private static BaseEntity<UserEntity> entity(String json) {
        return new Gson().fromJson(json, new TypeToken<BaseEntity<UserEntity>>() { }.getType());
    }

    @Test
    public void observerSplitsSuccessFromTheServersRefusalAndAlwaysEnds() {
        Recorder ok = new Recorder();
        BaseEntity<UserEntity> success = entity("{\"code\":200,\"data\":{\"id\":\"u9\"}}");
        // Observable.just emits synchronously on subscribe, so calls is complete when subscribe
        // returns. Index 0 is not checked, and index 1 must be the very same entity instance.
        Observable.just(success).subscribe(ok);
        assertEquals(3, ok.calls.size());
        assertSame(success, ok.calls.get(1));
        assertEquals("end", ok.calls.get(2));

        Recorder refused = new Recorder();
        // A code of 400 with a msg reaches onError as an ApiException whose message field and
        // getMessage both equal msg. onRequestEnd still follows.
        Observable.just(entity("{\"code\":400,\"msg\":\"验证码错误\"}")).subscribe(refused);
        ApiException e = (ApiException) refused.calls.get(1);
        assertEquals("验证码错误", e.message);
        assertEquals(e.message, e.getMessage());
        assertEquals("end", refused.calls.get(2));

        Recorder failed = new Recorder();
        // A transport IOException also reaches onError, wrapped in an ApiException, and
        // onRequestEnd is still the last call.
        Observable.<BaseEntity<UserEntity>>error(new IOException("refused")).subscribe(failed);
        assertTrue(failed.calls.get(1) instanceof ApiException);
        assertEquals("end", failed.calls.get(2));
    }

    @Test
    public void everyFormCarriesTheUserIdAndLeavesNullsOut() {
        TestSupport.startServer();
        // Before login, the backend's 401 arrives as the entity's code rather than as an error on
        // the observable.
        BaseEntity<UserEntity> anonymous = DataManager.getDataProvider().requestUserInfo().blockingFirst();
        assertEquals(401, anonymous.getCode());

        UserEntity user = TestSupport.login("13800000001");
        // Each update sets one field and passes null for the others. The read-back shows both
        // values kept and the birthday still null, so a null field leaves the stored value
        // untouched.
        DataManager.getDataProvider().requestUpdateUser("小王", null, null).blockingFirst();
        DataManager.getDataProvider().requestUpdateUser(null, "1", null).blockingFirst();
        UserEntity stored = DataManager.getDataProvider().requestUserInfo().blockingFirst().getData();
        assertEquals(user.getId(), stored.getId());
        assertEquals("小王", stored.getNickName());
        assertEquals("1", stored.getSex());
        assertNull(stored.getBrithday());
    }
}
