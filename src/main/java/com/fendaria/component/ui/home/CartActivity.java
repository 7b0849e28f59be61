/*
 * Shows a single cart fragment in the R.id.fragment_cart container with the title bar hidden, and
 * finishes when toChildFragment receives a ComponentBeans.StringHolder event. switchFragment looks
 * the fragment up by tag or creates it, detaches whatever else fills the container, attaches or
 * adds the target, and commits. The helpers share the transaction field, which holds the
 * transaction being built until commitTransaction commits it and clears it.
 */
package com.fendaria.component.ui.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.beans.ComponentBeans;
import com.fendaria.component.fragment.CartFragment;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/home/CartActivity")
public class CartActivity extends BaseActivity {

    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;


    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_cart);
        ButterKnife.bind(this);

        titleBar.setVisibility(View.GONE);
        hideTitleLine();

        showContentView();

        fragmentManager=getSupportFragmentManager();
        transaction=fragmentManager.beginTransaction();
        switchFragment("addCart");
    }

    /**
     * 切换fragment
     */
    public void switchFragment(String tag) {
        // Because this always sets the field, the helpers below reuse it, and the fade transition
        // in getOrCreateTransaction is not applied on this path.
        transaction = fragmentManager.beginTransaction();
        Fragment fragment = findOrCreateFragment(tag);
        Fragment current = fragmentManager.findFragmentById(R.id.fragment_cart);
        // If the target were detached here too, attachOrAddFragment would see it as still added
        // and not detached, since those flags change only when the transaction runs, so no attach
        // would be queued and the container would end up empty.
        if (current != fragment) {
            detachFragment(current);
        }
        attachOrAddFragment(R.id.fragment_cart, fragment, tag);
        commitTransaction();
    }

    private void detachFragment(Fragment fragment) {
        if (fragment != null && !fragment.isDetached()) {
            getOrCreateTransaction().detach(fragment);
        }
    }

    private FragmentTransaction getOrCreateTransaction() {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        }
        return transaction;
    }

    private void attachOrAddFragment(int containerId, Fragment fragment, String tag) {
        if (fragment != null) {
            // A fragment that is already added and attached gets no operation, which leaves the
            // transaction empty so commitTransaction skips the commit.
            if (fragment.isDetached()) {
                getOrCreateTransaction().attach(fragment);
            } else if (!fragment.isAdded()) {
                getOrCreateTransaction().add(containerId, fragment, tag);
            }
        }
    }

    private void commitTransaction() {
        if (transaction != null && !transaction.isEmpty()) {
            transaction.commit();
            transaction = null;
        }
    }

    private Fragment findOrCreateFragment(String tag) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // Any tag that is not found yields a CartFragment.newInstance2(1); it is then added under
        // that tag, so later lookups find it.
        if (fragment == null) {
              fragment=CartFragment.newInstance2(1);
        }
        return fragment;
    }

    @Subscribe
    public void toChildFragment(ComponentBeans.StringHolder holder) {
        finish();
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
