/*
 * Shows a list of placeholder members with a title-bar word that toggles an edit mode on the
 * adapter, and a button that opens the add-member screen by route. initData registers the click
 * handlers, adds the members, configures pull-to-refresh and then builds the list and adapter. The
 * handlers read adapter only when they run, not when they are registered, so they can be
 * registered before the adapter exists. The editing flag and the title word's text are kept in
 * step by onEditClick.
 */
package com.fendaria.component.ui.mine.tools;

import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.AuthorizeAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/authorizeActivity")
public class AuthorizeActivity extends BaseActivity {

    @BindView(R.id.rv_authorize_list)
    RecyclerView rvAuthorizeList;
    @BindView(R.id.authorize_refresh_layout)
    SmartRefreshLayout authorizeRefreshLayout;
    @BindView(R.id.bt_member)
    Button btMember;
    AuthorizeAdapter adapter;
    List<String> members = new ArrayList<>();
    /**
     * Reset to 1 on refresh but not read anywhere else in this class.
     */
    int pageNumber = 1;
    /**
     * Starts false to match the initial member_edit label set in initData.
     */
    boolean editing = false;

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_authorize);
        ButterKnife.bind(this);
        setTitleRes(R.string.authorization_management);
        // This label is the text that onEditClick later swaps between member_edit and
        // home_search_cancel.
        setRightWordRes(R.string.member_edit);
        showContentView();
        initListeners();
        // The members must be added before finishLoadMore, so that the adapter is created over a
        // list that already holds the entries.
        addInitialMembers();
        initRefresh();
        finishLoadMore();
    }

    /**
     * Despite its name, this builds the list and creates adapter. onEditClick and
     * refreshList both dereference adapter.
     */
    private void finishLoadMore() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAuthorizeList.setLayoutManager(manager);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip a
        // full relayout.
        rvAuthorizeList.setHasFixedSize(true);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.default_list_divider_grey));
        rvAuthorizeList.addItemDecoration(itemDecoration);

        adapter = new AuthorizeAdapter(this, members);
        rvAuthorizeList.setAdapter(adapter);
        // Rows fade in, and isFirstOnly(true) plays the fade only the first time each position
        // appears, not again on scroll-back.
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);
    }

    private void initRefresh() {
        authorizeRefreshLayout.setRefreshHeader(
                new ClassicsHeader(this)
                        .setTextSizeTitle(12)
                        .setPrimaryColorId(R.color.common_color_white)
                        .setAccentColorId(R.color.common_color_red)
                        .setEnableLastTime(false)
        );
        authorizeRefreshLayout.setRefreshFooter(new ClassicsFooter(this)
                .setTextSizeTitle(12)
                .setPrimaryColorId(R.color.common_color_white)
                .setAccentColorId(R.color.common_color_red));
        // Load-more is off, so the footer never pages; only pull-to-refresh is active.
        authorizeRefreshLayout.setEnableLoadMore(false);
        authorizeRefreshLayout.setEnableOverScrollBounce(true);
        authorizeRefreshLayout.setEnableOverScrollDrag(true);
        authorizeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNumber = 1;
                refreshList();
            }
        });

    }

    /**
     * Two identical placeholder entries; each call appends two more.
     */
    private void addInitialMembers() {
        members.add("ddd");
        members.add("ddd");
    }

    private void initListeners() {
        //添加成员
        btMember.setOnClickListener(view -> onAddMemberClick(view));
        //编辑成员信息
        rightWordView.setOnClickListener(view -> onEditClick(view));
    }

    /**
     * This can be static because it touches no instance state; the route string must match the one
     * on AddMemberActivity.
     */
    private static void onAddMemberClick(View view) {
        ARouter.getInstance().build("/mine/addMemberActivity").navigation();
    }

    private void onEditClick(View view) {
        // The first tap sets editing to true, shows home_search_cancel and makes rows checkable;
        // the second tap sets it back to false and restores member_edit.
        editing = !editing;
        rightWordView.setText(editing ? R.string.home_search_cancel : R.string.member_edit);
        adapter.setCheckable(editing);
    }

    void refreshList() {
        adapter.notifyDataSetChanged();
        // The header closes 300 ms after the redraw is requested.
        authorizeRefreshLayout.finishRefresh(300);
    }

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    protected Class getModelClass() {
        return null;
    }
}
