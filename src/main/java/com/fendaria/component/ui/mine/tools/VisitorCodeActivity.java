/*
 * Shows a visitor code screen with a spaced-out code text and a share button that opens a share
 * dialog. initData sets the layout, binds views through ButterKnife, sets the title and shows the
 * content before adjusting the code's letter spacing, and the click handler then reacts only to
 * the share button. Neither a presenter nor a model class is declared.
 */
package com.fendaria.component.ui.mine.tools;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.widget.DialogHelper;
import com.fendaria.component.widget.SpacingTextView;

/**
 * @description 游客码
 */
@Route(path = "/mine/visitorCodeActivity")
public class VisitorCodeActivity extends BaseActivity {
    
    @BindView(R.id.stv_code)
    SpacingTextView stvCode;
    @BindView(R.id.bt_share_code)
    Button btShareCode;
    
    @Override
    protected void initData () {
        setContentLayout(R.layout.activity_visitor_code);
        // Binding follows setContentLayout so the views exist; stvCode stays null until this call
        // and is used a few lines down.
        ButterKnife.bind(this);
        setTitleRes(R.string.mine_visitor_code);
        showContentView();
        
        stvCode.setLetterSpacing(15f);
    }
    
    @OnClick(R.id.bt_share_code)
    public void onClick(View view){
        switch (view.getId()){
            case R.id.bt_share_code:
                DialogHelper.showShareWxDialog(this, new DialogHelper.ShareWxListener() {
                    @Override
                    public void onShareWxTarget (int target) {
                        // Only target 4 shows a toast; every other target leaves the callback
                        // without effect.
                        if (target == 4){
                            showToast("分享到微信");
                            return;
                        }
                        
                    }
                });
                break;
        }
    }
    
    @Override
    protected Class getPresenterClass () {
        return null;
    }
    
    @Override
    protected Class getModelClass () {
        return null;
    }
}
