/*
 * A routed screen that shows a font-size selector above six sample text views and logs each value
 * the selector reports. It supplies no presenter or model class.
 */
package com.fendaria.component.ui.mine.setting;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.widget.FontSizeView;
import com.socks.library.KLog;

@Route(path = "/mine/FontSizeActivity")
public class FontSizeActivity extends BaseActivity {
    @BindView(R.id.font_resize_view)
    FontSizeView sizeView;
    @BindView(R.id.font_text1)
    TextView t1;
    @BindView(R.id.font_text2)
    TextView t2;
    @BindView(R.id.font_text3)
    TextView t3;
    @BindView(R.id.font_text4)
    TextView t4;
    @BindView(R.id.font_text5)
    TextView t5;
    @BindView(R.id.font_text6)
    TextView t6;

    @Override
    protected void initData() {
        // bind must follow setContentLayout because it looks up the ids from the layout set here.
        setContentLayout(R.layout.activity_font_size);
        ButterKnife.bind(this);

        setTitleText("字体大小");
        showContentView();
        sizeView.setOnFontChangeListener(new FontSizeView.OnFontChangeListener() {
            @Override
            public void onFontChange(float progressValue) {
                // The reported value is only logged, and none of the six sample texts is resized
                // here.
                KLog.e(progressValue);
            }
        });
    }

    /**
     * Both class hooks return null, so no presenter or model type is supplied for this screen.
     */
    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    protected Class getModelClass() {
        return null;
    }
}
