package com.fendaria.misc;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.R;
import com.fendaria.component.ui.mine.tools.AddMemberActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Property and household screens (local, no server). Nothing in the app opens /mine/authorizeActivity, /mine/editMemberActivity or /mine/visitorCodeActivity. */
public class PropertyTest extends MiscTestBase {

    /** Authorisation lists its members, 编辑 toggles the row boxes, 成员管理 opens the member list, whose 添加成员 confirms and closes. */
    @Test
    public void authorizeToAddMember() throws Exception {
        signIn();
        Activity authorize = open("/mine/authorizeActivity");
        RecyclerView list = authorize.findViewById(R.id.rv_authorize_list);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.cb_authorize).getVisibility());
        tap(find(authorize.getWindow().getDecorView(), "编辑"));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.cb_authorize).getVisibility());
        tap(find(authorize.getWindow().getDecorView(), "取消"));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.cb_authorize).getVisibility());

        tap(authorize.findViewById(R.id.bt_member));
        Activity members = follow();
        assertTrue(members instanceof AddMemberActivity);
        assertEquals(6, ((BaseQuickAdapter<?, ?>) ((RecyclerView) members.findViewById(R.id.rv_add_member)).getAdapter()).getData().size());
        tap(members.findViewById(R.id.bt_add_member));
        assertEquals("添加完成", ShadowToast.getTextOfLatestToast());
        assertTrue(members.isFinishing());
    }

    /** The identity row's picker writes the chosen relation; save and delete answer with their words; the visitor code shares to WeChat. */
    @Test
    public void editMemberRelationAndShareVisitorCode() throws Exception {
        signIn();
        Activity edit = open("/mine/editMemberActivity");
        tap(edit.findViewById(R.id.ll_member_identity));
        pick(4, edit.getString(R.string.member_ok));
        assertEquals("租客", ((EditText) edit.findViewById(R.id.et_select_type)).getText().toString());
        tap(edit.findViewById(R.id.btn_commit_edit));
        assertEquals("保存修改", ShadowToast.getTextOfLatestToast());
        tap(edit.findViewById(R.id.btn_delete_member));
        assertEquals("删除成员", ShadowToast.getTextOfLatestToast());

        Activity visitor = open("/mine/visitorCodeActivity");
        tap(visitor.findViewById(R.id.bt_share_code));
        tap(dialog().findViewById(R.id.share_wx));
        assertEquals("分享到微信", ShadowToast.getTextOfLatestToast());
    }
}
