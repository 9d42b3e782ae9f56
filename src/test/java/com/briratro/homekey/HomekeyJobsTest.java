package com.briratro.homekey;

import static com.briratro.host.AppHost.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briratro.host.AppHost;
import com.dorvovia.R;
import com.dorvovia.activity.AddFeedbackRecordActivity;
import com.dorvovia.activity.ApplyLockActivity;
import com.dorvovia.activity.ApplyLockListActivity;
import com.dorvovia.activity.ApplyOpenDoorActivity;
import com.dorvovia.activity.CityListActivity;
import com.dorvovia.activity.CustomerListActivity;
import com.dorvovia.activity.EditHouseActivity;
import com.dorvovia.activity.HomekeyActivity;
import com.dorvovia.activity.HomekeyMainActivity;
import com.dorvovia.activity.KeyHelpActivity;
import com.dorvovia.activity.MakeBargainActivity;
import com.dorvovia.activity.MakeBargainListActivity;
import com.dorvovia.activity.OpenDoorRecordActivity;
import com.dorvovia.activity.OpenDoorRecordByHouseActivity;
import com.dorvovia.activity.SearchKeyHintActivity;
import com.dorvovia.activity.SelectedCommunityActivity;
import com.dorvovia.activity.SelectedCompanyShopActivity;
import com.dorvovia.activity.SelectedHouseListActivity;
import com.dorvovia.activity.SelectedMakeCompanyActivity;
import com.dorvovia.activity.SetMainCommunityActivity;
import com.dorvovia.activity.StewardJurisdictionActivity;
import com.dorvovia.activity.StoreColleagueActivity;
import com.dorvovia.activity.TakeseeHouseListActivity;
import com.inuker.bluetooth.library.KeyDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The home-key part (J-hk-1..11) from the app's start: a broker logs in, then the home-key screens
 * are opened by their routes or intents (nothing in the tree opens HomekeyMainActivity). Brokers:
 * 13800000071 (store 五一店, steward of 芙蓉华庭), 13800000073 (same store), 13800000072 (another
 * company). The store's Bluetooth key HomeKey-0001 is the stand-in's KeyDevice.
 */
@RunWith(RobolectricTestRunner.class)
public class HomekeyJobsTest {

    static final String LOCK_91001 = "A1B2C3D4E5F6000000000001";
    static final String LOCK_91002 = "A1B2C3D4E5F6000000000002";
    static final String LOCK_91003 = "A1B2C3D4E5F6000000000003";

    private final AppHost host = new AppHost();

    /*============================== jobs ==============================*/

    /** J-hk-1: tab 0 lists the company's and the shared houses, the steward's houses, and the store's keys. */
    @Test
    public void homeListsCompanyAndSharedHousesStewardHousesAndStoreKeys() throws Exception {
        login("13800000071");
        HomekeyMainActivity main = (HomekeyMainActivity) route("/homekey/HomekeyMainActivity");
        HomekeyActivity home = (HomekeyActivity) main.getLocalActivityManager().getActivity("contentActivity0");
        assertTrue(waitUntil(() -> layout(main).contains("芙蓉华庭3栋1201")));
        List<String> texts = layout(main);
        assertTrue(texts.contains("湘江世纪城5栋802"));
        assertTrue(texts.contains("合作房源"));
        assertFalse(texts.toString().contains("梅溪湖壹号"));

        click(home.findViewById(R.id.rb_steward_house));
        assertTrue(waitUntil(() -> !layout(main).contains("湘江世纪城5栋802")));
        assertTrue(layout(main).contains("芙蓉华庭3栋1201"));

        click(home.findViewById(R.id.layout_store_key));
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        TextView idle = ShadowDialog.getLatestDialog().findViewById(R.id.txt_idle_key);
        TextView used = ShadowDialog.getLatestDialog().findViewById(R.id.txt_use_key);
        assertEquals(2, Integer.parseInt(idle.getText().toString()) + Integer.parseInt(used.getText().toString()));
    }

    /**
     * J-hk-2: apply to view a house in the next hour; the app syncs the key's clock (F0 06) and writes
     * the one-hour allowance (F0 02) into it, the server keeps the viewing, and the key then opens
     * that door. A second application while this one is open is refused.
     */
    @Test
    public void applyingForAViewingLoadsTheKeyAndTheKeyOpensTheDoor() throws Exception {
        HomekeyActivity home = homekey("13800000071");
        assertTrue(waitText("芙蓉华庭3栋1201"));
        ApplyOpenDoorActivity apply = (ApplyOpenDoorActivity) openFrom(houseRow("芙蓉华庭3栋1201"), R.id.btn_open_house);
        Activity records = applyWithKey(apply);

        assertEquals(OpenDoorRecordActivity.class, records.getClass());
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        assertTrue(waitText("芙蓉华庭1201"));
        assertTrue(KeyDevice.first().openDoor(LOCK_91001));
        assertFalse(KeyDevice.first().openDoor(LOCK_91003));

        host.current = home;
        ApplyOpenDoorActivity again = (ApplyOpenDoorActivity) openFrom(houseRow("湘江世纪城5栋802"), R.id.btn_open_house);
        click(again.findViewById(R.id.btn_submit));
        click(host.dialog().findViewById(R.id.btn_dialog_confirm));
        assertTrue(waitUntil(() -> "您还有未完成的带看，请先处理。".equals(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * J-hk-3 and J-hk-4: after the viewing the broker connects the key, gives feedback and returns
     * it: the key's door-open log is uploaded, the allowance cleared, and the records show the
     * feedback and the door-open time.
     */
    @Test
    public void feedbackReturnsTheKeyAndTheRecordsShowTheViewing() throws Exception {
        viewHouse("13800000073", "湘江世纪城5栋802");
        assertTrue(KeyDevice.first().openDoor(LOCK_91002));

        AddFeedbackRecordActivity feedback = (AddFeedbackRecordActivity) openFrom(recordRow("湘江世纪城802"), R.id.txt_feedback);
        returnKey(feedback, "客户对房源满意，有意向");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(feedback).getResultCode());
        assertFalse(KeyDevice.first().openDoor(LOCK_91002));

        host.open(new Intent(host.app, OpenDoorRecordActivity.class)
                .putExtra("intent_string", "带看列表"));
        assertTrue(waitText("客户对房源满意，有意向"));
        click(recordRow("湘江世纪城802").findViewById(R.id.txt_open_close_time));
        Dialog times = ShadowDialog.getLatestDialog();
        assertTrue(times.isShowing());
        assertTrue(AppHost.texts(times.getWindow().getDecorView()).stream().anyMatch(t -> t.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")));
    }

    /**
     * J-hk-3: the key must be connected before the feedback is sent; a lender's missing phone is
     * asked for with the progress closed, and once given the feedback goes through.
     */
    @Test
    public void feedbackNeedsTheKeyAndTheLendersDetails() throws Exception {
        viewHouse("13800000073", "湘江世纪城5栋802");
        AddFeedbackRecordActivity feedback = (AddFeedbackRecordActivity) openFrom(recordRow("湘江世纪城802"), R.id.txt_feedback);
        click(feedback.findViewById(R.id.btn_confirm));
        assertEquals("请先连接钥匙", ShadowToast.getTextOfLatestToast());

        connectKey(feedback);
        click(feedback.findViewById(R.id.rb_3));
        ((EditText) feedback.findViewById(R.id.edit_company)).setText("麓山置业");
        ((EditText) feedback.findViewById(R.id.edit_name)).setText("黄磊");
        click(feedback.findViewById(R.id.btn_confirm));
        EditText phone = feedback.findViewById(R.id.edit_phone);
        assertTrue(waitUntil(() -> phone.getHint().toString().equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        phone.setText("13900000002");
        click(feedback.findViewById(R.id.btn_confirm));
        assertTrue(waitUntil(feedback::isFinishing));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    /** J-hk-4 (by house): the screen nothing in the tree opens shows an empty list. */
    @Test
    public void recordsByHouseOpenFromTheirIntent() throws Exception {
        login("13800000071");
        Activity byHouse = host.open(new Intent(host.app, OpenDoorRecordByHouseActivity.class));
        assertNotNull(byHouse.findViewById(R.id.recycler_view));
        assertEquals(0, ((androidx.recyclerview.widget.RecyclerView) byHouse.findViewById(R.id.recycler_view)).getChildCount());
    }

    /** J-hk-5: a smart-lock application typed in shows in the application list. */
    @Test
    public void lockApplicationShowsInTheList() throws Exception {
        HomekeyActivity home = homekey("13800000071");
        ApplyLockActivity apply = (ApplyLockActivity) openFromRelease(home, R.id.btn_apply_lock);
        assertEquals("星城房产-星城房产五一店", ((TextView) apply.findViewById(R.id.txt_company_shop)).getText().toString());
        ((EditText) apply.findViewById(R.id.edit_number)).setText("7");
        click(apply.findViewById(R.id.btn_submit));
        assertTrue(waitUntil(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast())));

        click(apply.findViewById(R.id.txt_right));
        assertEquals(ApplyLockListActivity.class, host.next().getClass());
        assertTrue(waitText("申请数量：7个"));
    }

    /** J-hk-6: the steward edits a house's area and price; the detail and the list read them back. */
    @Test
    public void stewardEditsAHouse() throws Exception {
        EditHouseActivity edit = stewardEdit();
        EditText price = edit.findViewById(R.id.txt_sale_price);
        assertTrue(waitUntil(() -> price.getText().length() > 0));
        price.setText("199");
        ((EditText) edit.findViewById(R.id.txt_house_area)).setText("120");
        click(edit.findViewById(R.id.btn_submit));
        assertTrue(waitUntil(() -> "修改完成".equals(ShadowToast.getTextOfLatestToast())));

        EditHouseActivity reopened = (EditHouseActivity) host.open(new Intent(host.app, EditHouseActivity.class)
                .putExtra("intent_string", "91001"));
        EditText area = reopened.findViewById(R.id.txt_house_area);
        assertTrue(waitUntil(() -> area.getText().toString().startsWith("120")));
        assertTrue(((EditText) reopened.findViewById(R.id.txt_sale_price)).getText().toString().startsWith("199"));
    }

    /** J-hk-6: the steward deletes the server photo, then a picked one; only the add tile stays and the house keeps no photo. */
    @Test
    public void stewardDeletesTheServerPhotoThenAPickedOne() throws Exception {
        EditHouseActivity edit = stewardEdit();
        GridLayout photos = edit.findViewById(R.id.layout_image);
        assertTrue(waitUntil(() -> photos.getChildCount() == 2)); // the server photo and the add tile
        click(photos.getChildAt(1));
        Result pick = forResult(edit);
        Activity picker = pick.open();
        File photo = new File(host.app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(100, 70, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        pick.deliver();
        assertEquals(3, photos.getChildCount());
        click(photos.getChildAt(0)); // the server photo
        click(photos.getChildAt(0)); // the picked one
        assertEquals(1, photos.getChildCount());
        click(edit.findViewById(R.id.btn_submit));
        assertTrue(waitUntil(() -> "修改完成".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(((List<?>) StubServer.get().store().find("hkHouses", "91001").get("imgList")).isEmpty());
    }

    /** J-hk-7: pick a city and a community; it becomes a main community, and can be removed again. */
    @Test
    public void mainCommunityIsAddedFromThePickedCityAndRemoved() throws Exception {
        HomekeyActivity home = homekey("13800000071");
        assertTrue(waitText("芙蓉华庭3栋1201"));
        click(home.findViewById(R.id.txt_set_main_community));
        SetMainCommunityActivity set = (SetMainCommunityActivity) forResult(home).open();

        click(set.findViewById(R.id.txt_selected_community));
        Result pickCommunity = forResult(set);
        SelectedCommunityActivity communities = (SelectedCommunityActivity) pickCommunity.open();
        click(communities.findViewById(R.id.txt_city));
        Result pickCity = forResult(communities);
        assertEquals(CityListActivity.class, pickCity.open().getClass());
        assertTrue(waitText("长沙"));
        host.tap("长沙");
        pickCity.deliver();
        assertTrue(waitText("梅溪湖壹号"));
        host.tap("梅溪湖壹号");
        pickCommunity.deliver();
        assertTrue(waitUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(AppHost.texts(host.screen()).contains("梅溪湖壹号"));

        // removed at once, on the same screen
        click(find(host.screen(), "梅溪湖壹号"));
        click(host.dialog().findViewById(R.id.btn_dialog_confirm));
        assertTrue(waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(AppHost.texts(set.getWindow().getDecorView()).contains("梅溪湖壹号"));

        // the profile read back from the server no longer has it
        homekey(null);
        assertTrue(waitText("芙蓉华庭3栋1201"));
        SetMainCommunityActivity again = (SetMainCommunityActivity) host.open(new Intent(host.app, SetMainCommunityActivity.class));
        assertFalse(AppHost.texts(again.getWindow().getDecorView()).contains("梅溪湖壹号"));
    }

    /** J-hk-8: the steward opens his house to other companies; the list read back shows it shared. */
    @Test
    public void stewardSharesAHouseWithOtherCompanies() throws Exception {
        HomekeyActivity home = homekey("13800000071");
        StewardJurisdictionActivity steward = (StewardJurisdictionActivity) openFromRelease(home, R.id.btn_steward_jurisdiction);
        assertTrue(waitText("芙蓉华庭"));
        SwitchCompat share = steward.findViewById(R.id.switch_share);
        assertFalse(share.isChecked());
        click(share);
        assertTrue(waitUntil(() -> "房屋已开启合作".equals(ShadowToast.getTextOfLatestToast())));

        StewardJurisdictionActivity back = (StewardJurisdictionActivity) host.open(new Intent(host.app, StewardJurisdictionActivity.class));
        assertTrue(waitText("芙蓉华庭"));
        assertTrue(((SwitchCompat) back.findViewById(R.id.switch_share)).isChecked());
    }

    /** J-hk-9: tab 1 of the home-key tab host lists the broker's viewings; its second tab shows the deals panel. */
    @Test
    public void customerTabListsViewings() throws Exception {
        viewHouse("13800000073", "湘江世纪城5栋802");
        returnKey((AddFeedbackRecordActivity) openFrom(recordRow("湘江世纪城802"), R.id.txt_feedback), "客户对房源满意，有意向");
        HomekeyMainActivity main = (HomekeyMainActivity) route("/homekey/HomekeyMainActivity");
        click(main.findViewById(R.id.radio_button1));
        CustomerListActivity customers = (CustomerListActivity) main.getLocalActivityManager().getActivity("contentActivity1");
        assertNotNull(customers);
        assertTrue(waitUntil(() -> layout(main).contains("湘江世纪城802")));
        assertTrue(layout(main).contains("带看客户"));
        click((View) find(host.screen(), "成交客户").getParent().getParent());
        assertTrue(waitUntil(() -> customers.findViewById(R.id.layoutReport).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, customers.findViewById(R.id.layoutBand).getVisibility());
    }

    /** Lays the window out (the tab host adds its pages outside a layout pass) and returns its texts. */
    private static List<String> layout(Activity activity) {
        AppHost.layOut(activity);
        return AppHost.texts(activity.getWindow().getDecorView());
    }

    /** J-hk-10: after a finished viewing, a deal for that house with a picked company shows in the deal list and on tab 2. */
    @Test
    public void dealForAViewedHouseShowsInTheDealList() throws Exception {
        viewHouse("13800000073", "湘江世纪城5栋802");
        returnKey((AddFeedbackRecordActivity) openFrom(recordRow("湘江世纪城802"), R.id.txt_feedback), "客户对房源不满意");

        MakeBargainActivity deal = (MakeBargainActivity) host.open(new Intent(host.app, MakeBargainActivity.class));
        click(deal.findViewById(R.id.txt_house));
        Result pickHouse = forResult(deal);
        assertEquals(SelectedHouseListActivity.class, pickHouse.open().getClass());
        assertTrue(waitText("湘江世纪城5栋802"));
        host.tap("湘江世纪城5栋802");
        pickHouse.deliver();
        click(deal.findViewById(R.id.txt_time));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_select));
        click(deal.findViewById(R.id.txt_company));
        Result pickCompany = forResult(deal);
        assertEquals(SelectedMakeCompanyActivity.class, pickCompany.open().getClass());
        assertTrue(waitText("麓山置业"));
        host.tap("麓山置业");
        pickCompany.deliver();
        ((EditText) deal.findViewById(R.id.edit_price)).setText("130");
        click(deal.findViewById(R.id.btn_submit));

        assertTrue(waitUntil(() -> "报备成功，等待审核。".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(MakeBargainListActivity.class, host.next().getClass());
        assertTrue(waitText("成交公司：麓山置业"));
        assertTrue(AppHost.texts(host.screen()).contains("待确认"));

        // tab 2 of the home-key tab host lists the deal too
        HomekeyMainActivity main = (HomekeyMainActivity) route("/homekey/HomekeyMainActivity");
        click(main.findViewById(R.id.radio_button2));
        assertTrue(waitUntil(() -> layout(main).contains("成交公司：麓山置业")));
    }

    /** J-hk-11: the house's viewings, the key help, the store's colleagues and a company's shops. */
    @Test
    public void houseViewingsKeyHelpColleaguesAndShops() throws Exception {
        login("13800000071");
        TakeseeHouseListActivity viewings = (TakeseeHouseListActivity) host.open(new Intent(host.app, TakeseeHouseListActivity.class)
                .putExtra("intent_string", "91003"));
        assertTrue(AppHost.texts(viewings.getWindow().getDecorView()).contains("带看列表"));

        Activity help = host.open(new Intent(host.app, KeyHelpActivity.class));
        assertEquals(KeyHelpActivity.class, help.getClass());

        host.open(new Intent(host.app, StoreColleagueActivity.class));
        assertTrue(waitText("钱昆"));
        assertTrue(AppHost.texts(host.screen()).contains("张伟"));

        host.open(new Intent(host.app, SelectedCompanyShopActivity.class)
                .putExtra("intent_string", "430100").putExtra("intent_string_2", "85001"));
        assertTrue(waitText("星城房产河西店"));
        assertFalse(AppHost.texts(host.screen()).contains("麓山置业岳麓店"));
    }

    /*============================== rules ==============================*/

    /** An empty contact on the lock application is asked for before anything is sent. */
    @Test
    public void lockApplicationNeedsAContact() throws Exception {
        HomekeyActivity home = homekey("13800000071");
        ApplyLockActivity apply = (ApplyLockActivity) openFromRelease(home, R.id.btn_apply_lock);
        ((EditText) apply.findViewById(R.id.edit_name)).setText("");
        click(apply.findViewById(R.id.btn_submit));
        assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
    }

    /** A deal without a house is asked for first. */
    @Test
    public void dealNeedsAHouse() throws Exception {
        login("13800000071");
        MakeBargainActivity deal = (MakeBargainActivity) host.open(new Intent(host.app, MakeBargainActivity.class));
        click(deal.findViewById(R.id.btn_submit));
        assertEquals("请选择成交的房源", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The key must be in reach, and must be one of the broker's store: with the key away the
     * connection fails; another store's broker gets no key data from the server.
     */
    @Test
    public void keyMustBeInReachAndOfTheBrokersStore() throws Exception {
        HomekeyActivity home = homekey("13800000072");
        assertTrue(waitText("湘江世纪城5栋802"));
        KeyDevice.first().inRange = false;
        try {
            ApplyOpenDoorActivity apply = (ApplyOpenDoorActivity) openFrom(houseRow("湘江世纪城5栋802"), R.id.btn_open_house);
            startApplying(apply);
            assertTrue(waitUntil(() -> "钥匙连接失败".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            KeyDevice.first().inRange = true;
        }
        host.current = home;
        ApplyOpenDoorActivity apply = (ApplyOpenDoorActivity) openFrom(houseRow("湘江世纪城5栋802"), R.id.btn_open_house);
        startApplying(apply);
        assertTrue(waitUntil(() -> "获取钥匙关键信息失败".equals(ShadowToast.getTextOfLatestToast())));
    }

    /*============================== helpers ==============================*/

    /** The steward's edit screen of his house 芙蓉华庭3栋1201, opened from his houses on the home. */
    private EditHouseActivity stewardEdit() throws Exception {
        HomekeyActivity home = homekey("13800000071");
        assertTrue(waitText("芙蓉华庭3栋1201"));
        click(home.findViewById(R.id.rb_steward_house));
        assertTrue(waitText("芙蓉华庭3栋1201"));
        return (EditHouseActivity) openFrom(houseRow("芙蓉华庭3栋1201"), R.id.btn_edit_house);
    }

    /** Logs in (when a phone is given) and opens the home-key home by its route. */
    private HomekeyActivity homekey(String phone) throws Exception {
        if (phone != null) login(phone);
        return (HomekeyActivity) route("/homekey/HomekeyActivity");
    }

    /** The app's start and a login; MainActivity's authorisation then gets the token the home-key requests carry. */
    private void login(String phone) throws Exception {
        host.startAs(phone);
        assertTrue(waitUntil(() -> !com.dorvovia.util.UserUtil.getInstance(host.app).getToken().isEmpty()));
    }

    private Activity route(String path) throws Exception {
        ARouter.getInstance().build(path).navigation(host.current);
        return host.next();
    }

    /** Opens the house's "open door" from the home, applies and returns the records screen. */
    private OpenDoorRecordActivity viewHouse(String phone, String house) throws Exception {
        homekey(phone);
        assertTrue(waitText(house));
        ApplyOpenDoorActivity apply = (ApplyOpenDoorActivity) openFrom(houseRow(house), R.id.btn_open_house);
        Activity records = applyWithKey(apply);
        assertEquals(OpenDoorRecordActivity.class, records.getClass());
        return (OpenDoorRecordActivity) records;
    }

    /** Confirms the application, goes through the key hint and waits for the key to be loaded. */
    private Activity applyWithKey(ApplyOpenDoorActivity apply) throws Exception {
        startApplying(apply);
        Activity next = host.awaitNext(Duration.ofSeconds(30));
        assertNotNull("no screen after applying; toast: " + ShadowToast.getTextOfLatestToast(), next);
        return next;
    }

    private void startApplying(ApplyOpenDoorActivity apply) throws Exception {
        assertTrue(waitUntil(() -> ((TextView) apply.findViewById(R.id.txt_time)).getText().length() > 0));
        click(apply.findViewById(R.id.btn_submit));
        click(host.dialog().findViewById(R.id.btn_dialog_confirm));
        assertTrue("toast: " + ShadowToast.getTextOfLatestToast(), waitUntil(() -> shadowOf(host.app).peekNextStartedActivity() != null));
        Result hint = forResult(apply);
        assertEquals(SearchKeyHintActivity.class, hint.open().getClass());
        click(host.current.findViewById(R.id.btn_next));
        hint.deliver();
    }

    /** Connects the key on the feedback screen, gives the feedback and returns the key. */
    private void returnKey(AddFeedbackRecordActivity feedback, String answer) throws Exception {
        connectKey(feedback);
        click(find(host.screen(), answer));
        click(feedback.findViewById(R.id.btn_confirm));
        assertTrue(waitUntil(feedback::isFinishing));
    }

    private void connectKey(AddFeedbackRecordActivity feedback) throws Exception {
        click(feedback.findViewById(R.id.txt_connect_key));
        Result hint = forResult(feedback);
        hint.open();
        click(host.current.findViewById(R.id.btn_next));
        hint.deliver();
        assertTrue(waitUntil(() -> "钥匙已连接".contentEquals(((TextView) feedback.findViewById(R.id.txt_connect_key)).getText())));
    }

    /** A started-for-result screen, opened as the system would, and its result handed back. */
    private final class Result {
        final Activity caller;
        final ShadowActivity.IntentForResult started;
        Activity callee;

        Result(Activity caller, ShadowActivity.IntentForResult started) {
            this.caller = caller;
            this.started = started;
        }

        Activity open() throws Exception {
            while (shadowOf(host.app).getNextStartedActivity() != null) {
            }
            callee = host.open(started.intent);
            return callee;
        }

        void deliver() throws Exception {
            assertTrue(callee.isFinishing());
            shadowOf(caller).receiveResult(started.intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
            host.current = caller;
            host.settle(Duration.ofMillis(500));
        }
    }

    private Result forResult(Activity caller) {
        // the newest start comes first; the older ones are dropped
        ShadowActivity.IntentForResult newest = shadowOf(caller).getNextStartedActivityForResult();
        while (shadowOf(caller).getNextStartedActivityForResult() != null) {
        }
        assertNotNull("nothing started for a result", newest);
        return new Result(caller, newest);
    }

    private Activity openFrom(View row, int button) throws Exception {
        click(row.findViewById(button));
        Activity next = host.next();
        assertNotNull(next);
        return next;
    }

    private Activity openFromRelease(HomekeyActivity home, int button) throws Exception {
        assertTrue(AppHost.texts(host.screen()).toString(), waitText("芙蓉华庭3栋1201"));
        click(home.findViewById(R.id.img_release_house));
        click(ShadowDialog.getLatestDialog().findViewById(button));
        return host.next();
    }

    /** The list row that shows the house name. */
    private View houseRow(String name) {
        return row(find(host.screen(), name));
    }

    private View recordRow(String name) throws Exception {
        assertTrue(waitText(name));
        return row(find(host.screen(), name));
    }

    private static View row(View view) {
        View v = view;
        while (v != null && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertNotNull(v);
        return v;
    }

    private void click(View view) throws InterruptedException {
        assertNotNull(view);
        view.performClick();
        host.settle(Duration.ofMillis(300));
    }

    private boolean waitText(String text) throws InterruptedException {
        return waitUntil(() -> AppHost.texts(host.screen()).contains(text));
    }

    private boolean waitUntil(BooleanSupplier condition) throws InterruptedException {
        return host.until(condition, Duration.ofSeconds(15));
    }
}
