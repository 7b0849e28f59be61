package com.fendaria.misc;

import android.app.Activity;
import android.content.Intent;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.host.ShopTest;
import org.junit.Test;

public class ProbeTest extends ShopTest {
    static Activity open(String path) throws Exception {
        ARouter.getInstance().build(path).navigation();
        return follow();
    }
    void p(String path) throws Exception {
        try {
            Activity a = open(path);
            System.out.println("PROBE " + path + " -> " + texts(a));
        } catch (Throwable t) {
            System.out.println("PROBE " + path + " FAIL " + t);
            t.printStackTrace(System.out);
        }
    }
    @Test public void all() throws Exception {
        signIn();
        for (String s : new String[]{"/mine/TicketsActivity", "/mine/TicketManagerActivity", "/mine/OpenTicketActivity", "/mine/TicketEditActivity", "/mine/TicketInfoActivity", "/mine/TicketDetailActivity",
                "/mine/propertyActivity", "/mine/buildingUnitRoomActivity", "/mine/authorizeActivity", "/mine/addMemberActivity", "/mine/editMemberActivity", "/mine/HouseholdPassWordActivity", "/mine/visitorCodeActivity",
                "/mine/MoreToolActivity", "/main/settlementActivity", "/mine/VerifyActivity"}) p(s);
        ARouter.getInstance().build("/mine/VerifyDetailActivity").withString("identify", "{\"type\":\"2\",\"name\":\"张三\",\"mobile\":\"13800000001\",\"zongqinName\":\"李四\",\"zongqinMobile\":\"13900000000\",\"status\":\"1\"}").navigation();
        try { System.out.println("PROBE verifydetail " + texts(follow())); } catch (Throwable t) { t.printStackTrace(System.out); }
    }
}
