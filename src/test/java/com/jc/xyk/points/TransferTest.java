/*
 * Moves 200 points from ME to the user with phone 13800000602 through the transfer screen. It then
 * checks both balances in the backend, the result screen and the sender's statement with its -200
 * entry. Last, it logs in as the receiver to find the matching +200 entry.
 */
package com.jc.xyk.points;

import com.jc.xyk.activity.IntegralBillActivity;
import com.jc.xyk.activity.IntegralTransferActivity;
import com.jc.xyk.activity.TransferResultActivity;
import com.jc.xyk.app.MApplication;
import com.jc.xyk.ui.login.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Area F: moving points to another user (F16, F17). */
public class TransferTest extends PointsAppTest {

    @Test
    public void transferMovesPointsBetweenTwoUsers() {
        int mine = points(ME), theirs = points(OTHER);
        login();
        open(IntegralTransferActivity.class);
        assertShows("您本次可转移出" + mine);
        app.type("phone_edit", "13800000602").type("point_edit", "200").tap("ok_btn").waitIdle();
        assertTrue(app.top() instanceof TransferResultActivity);
        assertShows("您目前的账号积分余额" + (mine - 200) + "积分");
        assertEquals(mine - 200, points(ME));
        assertEquals(theirs + 200, points(OTHER));
        app.tap("to_transfer_record").waitIdle();
        assertTrue(app.top() instanceof IntegralBillActivity);
        assertShows("\"-200\"");

        // Clearing the app's static user makes the login screen start from scratch, so the
        // statement below is fetched as the receiver.
        MApplication.user = null;
        app.start(LoginActivity.class.getName(), null)
                .type("edit_account", "13800000602").type("edit_password", "123456").tap("login_btn").waitIdle();
        open(IntegralBillActivity.class);
        assertShows("积分转入");
        assertShows("\"+200\"");
    }
}
