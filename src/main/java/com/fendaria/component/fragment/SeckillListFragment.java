/*
 * Shows a paged list of seckill goods for one time slot, room and task, all passed in as fragment
 * arguments. initView reads the arguments and wires up the RecyclerView and adapter, and initData
 * asks the presenter for page 1. The presenter answers through showSeckillList, which replaces or
 * appends rows depending on page. Reaching the end of the list calls loadDataIfNeeded, which
 * either ends loading or advances page and requests the next one. The remind button goes to the
 * presenter, and showSeckillResponse flips that row's remind state.
 */
package com.fendaria.component.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.R;
import com.fendaria.presenter2.SeckillPresenter;
import com.fendaria.view.goods.SeckillListView;
import com.fendaria.common.base.BaseFragment;
import com.fendaria.component.adapter.SeckillListAdapter;
import com.fendaria.component.widget.StaggeredDividerItemDecoration;
import com.fendaria.component.widget.CustomLoadMoreView;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.SeckillList;
import com.fendaria.utils.ActivityStartUtils;

/**
 * the seckill list fragment
 */

public class SeckillListFragment extends BaseFragment<SeckillPresenter, SeckillListView> implements SeckillListView {


    @BindView(R.id.rv_data)
    RecyclerView rvData;
    private SeckillListAdapter adapter;
    /**
     * Pages start at 1. Both paging checks compare total with page * 10, so each page is taken to
     * hold 10 items.
     */
    private int page = 1;
    private String timeId = "";
    private String roomId = "";
    private String taskId = "";
    private long startTime;
    /**
     * Total item count from the latest response. It stays 0 until the first list arrives.
     */
    private int total;

    /**
     * Packs the ids, start time and index into the argument Bundle under the lowercase keys that
     * initView reads back. The index is stored, but initView does not read it.
     */
    public static BaseFragment newInstance9(String timeId, String roomId, String taskId, long starttime, int index) {
        BaseFragment fragment = new SeckillListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("timeid", timeId);
        bundle.putString("roomid", roomId);
        bundle.putString("taskid", taskId);//秒杀活动
        bundle.putInt("index", index);//下标
        bundle.putLong("starttime", starttime);//当前的时间
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, contentView);
        // getArguments() must be non-null here, so the fragment has to be built through
        // newInstance9 or be given the same keys.
        timeId = getArguments().getString("timeid");
        roomId = getArguments().getString("roomid");
        taskId = getArguments().getString("taskid");
        startTime = getArguments().getLong("starttime");

        // A staggered grid with one vertical span lays the items out as a single column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rvData.setLayoutManager(layoutManager);
        rvData.setHasFixedSize(true);
        rvData.addItemDecoration(new StaggeredDividerItemDecoration(getContext(), 10, 1));
        adapter = new SeckillListAdapter(getContext());
        rvData.setAdapter(adapter);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);//滑动多次后 只会在第一次显示
        adapter.setLoadMoreView(new CustomLoadMoreView.Builder(getContext()).setLoadEndText("暂无更多秒杀商品了").build());


        rvData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Makes the staggered layout recompute which span each item sits in whenever the
                // scroll state changes.
                layoutManager.invalidateSpanAssignments();
            }
        });
        //添加监听事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Takes the item from the fragment's own adapter field at the tapped position.
                SeckillList.GoodsBean good = (SeckillList.GoodsBean) SeckillListFragment.this.adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_now_rob://立即抢购
                    case R.id.tv_now_price_buy:
                    case R.id.tv_old_price_buy:
                        // All three buy buttons open the same route, passing the goods id, the
                        // remind flag, the seckill id and the time status.
                        ARouter.getInstance().build("/good/seckill/seckillSoonActivity")
                                .withString("goodsId", good.getGoodsid()).withBoolean("is_remind", good.isIs_remind()).withString("seckill_id", good.getId()).withInt("timestatus", good.getTimestatus()).navigation();
                        break;
                    case R.id.tv_remind://设置提醒

                        // A remind request is sent only if the login check passes. The result
                        // comes back through showSeckillResponse with the same position.
                        if (ActivityStartUtils.isLoginActivity(getActivity()))
                            presenter.setSeckillRemind(taskId, timeId, roomId, good.getGoodsid(), good.getId(), position);

                        break;
                }
            }
        });
        // The listener is tied to rvData, so it fires when that list is scrolled to its end while
        // load-more is enabled.
        adapter.setOnLoadMoreListener(() -> loadDataIfNeeded(), rvData);


    }


    private void loadDataIfNeeded() {
        // Example with total 25: on page 1, 25 > 10, so page becomes 2 and is requested. On page
        // 2, 25 > 20, so page 3 is requested. On page 3, 25 <= 30, so loading is marked complete
        // and ended.
        if (total <= page * 10) {
            adapter.loadMoreComplete();
            adapter.loadMoreEnd();

        } else {
            page++;
            presenter.getSeckillList(page, taskId, timeId, roomId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void initData() {
        // Without a presenter no request is made and the list stays empty.
        if (presenter != null) {
            presenter.getSeckillList(page, taskId, timeId, roomId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_seckill_list;
    }

    @Override
    protected Class getPresenterClass() {
        return SeckillPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return SeckillListView.class;
    }

    @Override
    public void showSeckillList(SeckillList list) {
        total = list.getTotal();
        // Applies the same page * 10 rule as loadDataIfNeeded. With total 10 on page 1, load-more
        // is switched off at once and marked as ended.
        if (total > page * 10) {
            adapter.setEnableLoadMore(true);
        } else {
            adapter.setEnableLoadMore(false);
            adapter.loadMoreEnd();
        }

        // Page 1 replaces any rows already shown, and every later page is appended.
        if (page == 1) {
            adapter.setNewData(list.getGoods());
        } else {
            adapter.addData(list.getGoods());
        }
        adapter.notifyDataSetChanged();
        // Clears the loading state so that the next scroll to the end can trigger another load.
        adapter.loadMoreComplete();
    }

    @Override
    public void showSeckillResponse(ResponseBean bean, int position) {
        // The position is the one captured when the remind button was tapped. The row is toggled
        // whatever the bean contains.
        adapter.toggleRemind(position);
    }
}
