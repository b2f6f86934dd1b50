/*
 * Drives the address and feedback screens through the app harness, then checks both the screen and
 * the backend's tables afterwards. Tests that need a known address add a row with ownAddress
 * before calling addresses(), so the row is already in the table when the list screen starts. The
 * feedback tests submit text and then look up the stored suggestion by that same text, to check
 * the type and area codes saved with it.
 */
package com.jc.xyk.my;

import com.jc.xyk.AppTest;
import com.jc.xyk.activity.AddAddressActivity;
import com.jc.xyk.activity.AddressEditActivity;
import com.jc.xyk.activity.AddressManageActivity;
import com.jc.xyk.activity.FeedbackActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Area G: addresses and feedback (G26-G29, G32, G33). */
public class AddressFeedbackTest extends AppTest {

    /**
     * The order matters here: the app is launched and logged in first, and only then is the list
     * screen started. The final waitIdle makes the tests' first assertions run after the harness
     * reports idle.
     */
    private void addresses() {
        app.launch();
        login();
        app.start(AddressManageActivity.class.getName(), null).waitIdle();
    }

    /** Gives the seed user one more address in the backend. */
    private void ownAddress(String addressid, String detail) {
        com.google.gson.JsonObject row = new com.google.gson.JsonObject();
        // Each pair is a column name and its value, added as a string property. The userid "1" is
        // the same id the points tests call ME, which is the user whose list must show the row.
        for (String[] kv : new String[][]{{"userid", "1"}, {"addressid", addressid}, {"name", "小张"}, {"phone", "13900000011"},
                {"region", "广东省深圳市罗湖区东门街道"}, {"detailaddress", detail}}) row.addProperty(kv[0], kv[1]);
        // The row stays in the table after the test, because this class never removes it directly.
        // Only deleteAnAddress removes an address, and it does so through the UI.
        backend.table("addresses").add(row);
    }

    // G26
    @Test
    public void addressesAreListed() {
        ownAddress("811", "东门路11号");
        addresses();
        assertShows("地址管理");
        assertShows("东门路11号");
        assertShows("小张");
    }

    @Test
    public void addAnAddressWithTheRegionPicker() {
        addresses();
        assertShows("地址管理");
        app.tap("add_btn");
        assertTrue(app.top() instanceof AddAddressActivity);
        // The empty fields are tried one at a time. With a name and phone but no detail, saving
        // must first prompt for the detail address, and only after that for the region.
        app.type("item_name", "李四").type("item_phone", "13900000000").tap("right_hint");
        assertShows("请输入详细地址");
        app.back().type("item_address", "莲花路9号").tap("right_hint");
        assertShows("请选择地址");
        // The picker is driven one level at a time: province, city, district, street. The text
        // then shown is the four names joined with no separator.
        app.back().tap("ll_city").tap("广东省").tap("深圳市").tap("福田区").tap("华富街道");
        assertShows("广东省深圳市福田区华富街道");
        app.tap("right_hint").waitIdle();
        assertShows("新增地址成功");
        app.tap("确定").waitIdle();
        assertTrue(app.top() instanceof AddressManageActivity);
        // The new row may sit below the visible part of the list, so the list is scrolled before
        // its text is looked for.
        app.scroll("recycler_view");
        assertShows("莲花路9号");
    }

    @Test
    public void editAnAddress() {
        addresses();
        app.tap("item_edit");
        assertTrue(app.top() instanceof AddressEditActivity);
        assertShows("编辑地址");
        // The edit control tapped is the first one found, so the test only checks that the new
        // detail text appears afterwards.
        app.type("item_address", "科技园3号").tap("right_hint").waitIdle().tap("确定").waitIdle();
        assertShows("科技园3号");
    }

    // G29
    @Test
    public void deleteAnAddress() {
        ownAddress("812", "东门路12号");
        addresses();
        // The first row's detail is read before deleting, since the delete tapped is the first one
        // found. That text must then be gone both from the screen and from the addresses table.
        String first = ((android.widget.TextView) app.find("item_detail")).getText().toString();
        app.tap("item_delete").waitIdle();
        assertShows("删除地址成功");
        app.back();
        assertFalse(screen().contains(first));
        assertEquals(null, backend.find("addresses", "detailaddress", first));
    }

    @Test
    public void sendFeedback() {
        app.launch();
        login();
        app.start(FeedbackActivity.class.getName(), null).tap("submit_btn");
        assertShows("请详细描写您的意见");
        app.back().type("edit_text", "页面加载有点慢").tap("submit_btn").waitIdle();
        assertShows("提意见成功,谢谢您提出的宝贵意见");
        // With no type or area chosen, the stored row carries 0 for both codes.
        com.google.gson.JsonObject row = backend.find("suggestions", "describe", "页面加载有点慢");
        assertEquals(0, row.get("questiontype").getAsInt());
        assertEquals(0, row.get("questionrelate").getAsInt());
    }

    // G33
    @Test
    public void chooseAFeedbackTypeAndArea() {
        app.launch();
        login();
        app.start(FeedbackActivity.class.getName(), null).tap("ll_type");
        assertShows("问题分类");
        app.tap("操作优化").tap("ll_correlation");
        assertShows("问题相关");
        app.tap("积分兑换");
        // The type label picked earlier is still shown after an area is chosen, so choosing an
        // area does not reset the type.
        assertShows("操作优化");
        app.type("edit_text", "希望增加夜间模式").tap("submit_btn").waitIdle();
        assertShows("提意见成功,谢谢您提出的宝贵意见");
        com.google.gson.JsonObject row = backend.find("suggestions", "describe", "希望增加夜间模式");
        // The labels picked above must be stored as the codes 2 and 3.
        assertEquals(2, row.get("questiontype").getAsInt());
        assertEquals(3, row.get("questionrelate").getAsInt());
    }
}
