/*
 * Shows a vertical list of placeholder member strings inside a pull-to-refresh layout, and closes
 * itself with a toast when the add button is tapped. initData sets the layout, binds the views,
 * fills the members list, configures the refresh layout, builds the list and adapter, and then
 * wires the button. A pull-to-refresh resets pageNumber and redraws whatever the list already
 * holds. No member data is fetched or saved anywhere in this class.
 */
package com.fendaria.component.ui.mine.tools;

import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.AddMemberAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * AuthorizeActivity navigates to this screen with this exact route string, so changing it here
 * means changing it there too.
 */
@Route(path = "/mine/addMemberActivity")
public class AddMemberActivity extends BaseActivity {

    @BindView(R.id.rv_add_member)
    RecyclerView rvAddMember;
    @BindView(R.id.bt_add_member)
    Button btAddMember;
    @BindView(R.id.authorize_refresh_layout)
    SmartRefreshLayout authorizeRefreshLayout;
    /**
     * Stays null until initRecycler runs; refreshList reads it, but the refresh listener only
     * fires on a pull after initData has returned.
     */
    AddMemberAdapter adapter;
    List<String> members = new ArrayList<>();
    /**
     * Reset to 1 on every refresh but not read anywhere else in this class.
     */
    int pageNumber = 1;

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_add_member);
        // Binding must come after setContentLayout, because each bound id is looked up as a
        // required view and a missing one makes the lookup throw.
        ButterKnife.bind(this);
        setTitleRes(R.string.member_list);
        showContentView();
        // Filling the list before initRecycler means the adapter is built over a list that already
        // holds its six entries.
        loadMembers();
        finishLoadMore();
        initRecycler();
        initListeners();
    }

    /**
     * Despite the name, this sets up the refresh header and footer, turns paging off and installs
     * the pull-to-refresh handler.
     */
    private void finishLoadMore() {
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
        // With load-more off the footer never triggers paging; only pull-to-refresh is active.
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

    private void initListeners() {
        btAddMember.setOnClickListener(view -> onAddClick(view));
    }

    /**
     * Adds nothing: it only shows the confirmation toast and finishes the screen.
     */
    private void onAddClick(View view) {
        //完成之后退出
        showToast("添加完成");
        finish();
    }

    void refreshList() {
        adapter.notifyDataSetChanged();
        // The header closes 300 ms after the redraw is requested.
        authorizeRefreshLayout.finishRefresh(300);
    }


    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAddMember.setLayoutManager(manager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.default_list_divider_grey));
        rvAddMember.addItemDecoration(itemDecoration);
        rvAddMember.setItemAnimator(new DefaultItemAnimator());

        adapter = new AddMemberAdapter(this, members);
        rvAddMember.setAdapter(adapter);
    }

    /**
     * Appends six identical entries on each call, so a second call would give twelve rows.
     */
    private void loadMembers() {
        members.add("ddd");
        members.add("ddd");
        members.add("ddd");
        members.add("ddd");
        members.add("ddd");
        members.add("ddd");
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
