/*
 * Lets the user edit the nickname and returns it to the caller as an activity result, without
 * sending it to the server. The field is prefilled from the stored "user_info". The "保存" right
 * button checks that the trimmed text is not empty, puts it under the extra "nickname" with
 * RESULT_OK and finishes. UserInfoActivity starts this screen with request code 1 and performs the
 * actual update.
 */
package com.normera.zhihuijia.ui.activity.my.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.normera.zhihuijia.R;
import com.normera.zhihuijia.data.entity.UserEntity;
import com.normera.zhihuijia.ui.base.BaseActivity;
import com.normera.zhihuijia.utils.SPUtils;
import com.normera.zhihuijia.utils.StringUtils;

public class EditNickNameActivity extends BaseActivity<EditNickNamePresenter> implements EditNickNameContact.View {


    @BindView(R.id.contentEt)
    TextView contentEt;

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_nickname;
    }

    @Override
    protected void initView() {
        setModuleTitle("编辑昵称");
        setRightTitle("保存");

        UserEntity userEntity = (UserEntity) SPUtils.getObjFromSp(mContext,"user_info");
        // With no stored user, the field keeps whatever the layout gives it.
        if(userEntity != null)
            contentEt.setText(userEntity.getNickName());

    }

    @Override
    protected EditNickNamePresenter initPresenter() {
        return new EditNickNamePresenter(this);
    }

    public String getNickName(){
        // Trimmed, so text made only of spaces counts as empty, and the returned nickname has no
        // leading or trailing spaces.
        return contentEt.getText().toString().trim();
    }

    @Override
    protected void onClickRightTvButton(View v) {

        // For example, "  " trims to "", so the toast shows and the screen stays open with no
        // result set.
        if(StringUtils.isEmpty(getNickName())){
            showtToast("昵称不能为空！");
            return ;
        }

        Intent intent = new Intent();
        intent.putExtra("nickname",getNickName());
        setResult(RESULT_OK,intent);
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JAnalyticsInterface.onPageStart(this,"编辑昵称");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JAnalyticsInterface.onPageEnd(this,"编辑昵称");
    }
}
