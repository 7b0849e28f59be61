/*
 * Tests the coupon centre and the my-coupons list against the shop server's seeded store.
 * couponCentre signs in the seeded user, opens the centre the way a home banner of type 9 does and
 * waits for its list; position then finds a coupon's row by name. The claim tests tap a row's
 * apply button and check the toast, the user's points and the server's member_coupons table; the
 * last test switches between the list's status tabs.
 */
package com.fendaria.mine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fendaria.R;
import com.fendaria.component.adapter.CouponsAdapter;
import com.fendaria.component.adapter.GetCouponAdapter;
import com.fendaria.model.entity.CouponEntity;
import com.fendaria.utils.ActivityStartUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The coupon centre (claiming with points) and my coupons by status. */
public class CouponTest extends MineTestBase {

    /** Opens the coupon centre as a home banner of type 9 does, and waits for its coupons. */
    private static RecyclerView couponCentre() throws Exception {
        signIn();
        ActivityStartUtils.startHomeActivityView(RuntimeEnvironment.getApplication(), "9", "", "领券", "", "");
        Activity centre = open();
        RecyclerView coupons = centre.findViewById(R.id.get_coupons_introduce_rv);
        // The condition reads the adapter on each idle, so the wait ends once the server's coupons
        // are bound.
        waitFor("the coupons", () -> coupons.getAdapter().getItemCount() > 1);
        return coupons;
    }

    /** The position of the coupon named so in the centre's list. */
    private static int position(RecyclerView coupons, String name) {
        // The casts assume the centre's adapter is a GetCouponAdapter whose data items are
        // CouponEntity.ListBean.
        GetCouponAdapter adapter = (GetCouponAdapter) coupons.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (name.equals(((CouponEntity.ListBean) adapter.getData().get(i)).getCouponname())) {
                return i;
            }
        }
        // Failing here keeps a missing coupon from being looked up at an invalid row.
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void claimingACouponPaysItsPointsAndMakesItMine() throws Exception {
        RecyclerView coupons = couponCentre();
        int at = position(coupons, "无门槛3元券");
        tap(row(coupons, at).findViewById(R.id.item_credit_apply));
        waitFor("the claim", () -> "领取成功".equals(toast()));
        // After the claim the user's credit1 must read 50.00, showing the coupon's points were
        // taken.
        assertEquals("50.00", user().get("credit1"));
        // Exactly one member_coupons row for user 1 and coupon id 2: one claim, no duplicate.
        assertEquals(1, server.store.where("member_coupons", c -> "1".equals(c.get("uid")) && "2".equals(c.get("couponid"))).size());
        // The same row is read again, and its button text must have changed to 去使用.
        assertEquals("去使用", ((TextView) row(coupons, at).findViewById(R.id.item_credit_apply)).getText().toString());
    }

    @Test
    public void claimWithoutEnoughPointsShowsTheServersReason() throws Exception {
        // credit1 is lowered before the centre loads, too little for this coupon, so the server
        // refuses the claim.
        user().put("credit1", "10.00");
        RecyclerView coupons = couponCentre();
        tap(row(coupons, position(coupons, "无门槛3元券")).findViewById(R.id.item_credit_apply));
        waitFor("the server's reason", () -> "积分不足".equals(toast()));
        // No member_coupons row for coupon id 2 exists for any user.
        assertTrue(server.store.where("member_coupons", "couponid", "2").isEmpty());
    }

    @Test
    public void myCouponsAreListedByStatus() throws Exception {
        signIn();
        Activity mine = open("/mine/CouponsActivity");
        RecyclerView list = mine.findViewById(R.id.coupons_recycler_view);
        CouponsAdapter adapter = (CouponsAdapter) list.getAdapter();
        // The first tab lists the seeded user's two usable coupons.
        waitFor("usable coupons", () -> adapter.getData().size() == 2);
        tap(mine.findViewById(R.id.coupons_title2));
        // Waiting on the count means the list must reload to the used tab's single coupon.
        waitFor("used coupons", () -> adapter.getData().size() == 1);
        assertEquals("已使用", ((TextView) row(list, 0).findViewById(R.id.item_coupons_btn)).getText().toString());
        tap(mine.findViewById(R.id.coupons_title3));
        // The name is checked too because the used tab also holds one coupon, so the count alone
        // could pass before the expired list loads.
        waitFor("expired coupons", () -> adapter.getData().size() == 1
                && "满20减2元".equals(((TextView) row(list, 0).findViewById(R.id.item_coupons_name)).getText().toString()));
        assertEquals("已过期", ((TextView) row(list, 0).findViewById(R.id.item_coupons_btn)).getText().toString());
    }
}
