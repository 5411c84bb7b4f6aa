/*
 * Drives the "mine" tab of the main screen and the screens it opens, against the stub backend's
 * store and request log. openMine() signs in, builds the main screen and, through showMine(),
 * keeps its ten-row list in the field mine. tap() and most tests read that field, so it must run
 * before them. Helper methods find views by their shown text or hint, pick a freshly written
 * picture in the picker and wait for its upload, and fill the working-address form. Each test then
 * checks the toasts, the screens started and the rows the store holds.
 */
package com.telnelia.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperTextView;
import com.fenlelin.android.library.base.view.CommonTitleBar;
import com.luck.picture.lib.PictureSelectorActivity;
import com.obrotia.momo.MainScreenBase;
import com.obrotia.momo.view.MainDialog;
import com.obrotia.momo.view.MainTabActivity;
import com.obrotia.momo.view.RemindsActivity;
import com.telnelia.bean.AddressesListBean;
import com.telnelia.bean.UserInfoBean;
import com.telnelia.mine.ui.AboutActivity;
import com.telnelia.mine.ui.CompanyManageActivity;
import com.telnelia.mine.ui.EnterpriseCertificationActivity;
import com.telnelia.mine.ui.EvaluateActivity;
import com.telnelia.mine.ui.FeedbackActivity;
import com.telnelia.mine.ui.PersonalAuthenticationActivity;
import com.telnelia.mine.ui.PersonalInformationActivity;
import com.telnelia.mine.ui.address.AddressesListActivity;
import com.telnelia.mine.ui.fragment.MineFragment;
import com.telnelia.ui.WorkingAddressActivity;
import com.telnelia.view.map.MapApplication;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.BackendServer;
import stubserver.Store;

/** The "mine" tab and the screens it opens: profile, certifications, company, feedback, addresses. */
@Config(qualifiers = "w360dp-h1400dp")
public class MineTest extends MainScreenBase {

    /**
     * Kept so tests can pause and resume the main screen, which makes it fetch the user again.
     */
    private ActivityController<MainTabActivity> main;
    private RecyclerView mine;

    /**
     * setup() takes the activity through create, start and resume before it is returned.
     */
    private static <T extends Activity> T build(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The first view under root that shows the text (or, for an empty field, the hint). */
    private static View withText(View root, String text) {
        // An EditText matches on its text or on its hint, whichever equals the text. A filled
        // field can therefore still be found by its hint. The search is depth-first, the first
        // match wins, and null means no view matched.
        if (root instanceof TextView && (text.equals(((TextView) root).getText().toString())
                || root instanceof EditText && text.equals(String.valueOf(((EditText) root).getHint())))) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View dialogButton(String text) {
        // Searches only the latest dialog's decor view, so the dialog must be the newest one
        // shown.
        return withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    private static String right(Activity screen, int row) {
        return ((SuperTextView) screen.findViewById(row)).getRightTextView().getText().toString();
    }

    /**
     * Counts the log lines that contain the path, including longer paths that contain it. The lock
     * is the log object itself, since the server appends to it while the test reads.
     */
    private int calls(String path) {
        synchronized (server.log) {
            return (int) server.log.stream().filter(l -> l.contains(path)).count();
        }
    }

    /** The pickers open once the storage permission is granted. */
    @Before
    public void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Picks a new picture in the picker the screen has opened and hands it back; waits for its upload. */
    private void pickPicture(Activity screen) throws Exception {
        int uploads = calls("/ftp/upload");
        // Writes a fresh 60×40 PNG under a nanoTime name to the public pictures folder, so every
        // call adds a new picture for the picker to list.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "p" + System.nanoTime() + ".png"))) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The screen must already have started the picker for a result. This call takes that
        // request off the queue.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        PictureSelectorActivity picker = build(PictureSelectorActivity.class, request.intent);
        // Reaches the picker's ListView as the first child of the first child of its content
        // frame, so it depends on the picker's layout.
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Feeds the picker's result code and intent back to the screen as the answer to the
        // request it sent.
        shadowOf(screen).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Drops anything else the picker started, so a later nextStarted() does not return it.
        shadowOf(app).clearNextStartedActivities();
        // The upload count must rise above the count taken before the pick.
        waitFor(() -> calls("/ftp/upload") > uploads);
    }

    /** Fills the working-address screen the caller opened and confirms it. */
    private WorkingAddressActivity fillWorkingAddress(String contact, String address) throws Exception {
        // Builds the form from the next started intent, so the caller must have just tapped what
        // opens it.
        return fill(build(WorkingAddressActivity.class, nextStarted()), contact, address);
    }

    private static WorkingAddressActivity fill(WorkingAddressActivity form, String contact, String address) {
        // The fields are found by their hints. Because withText also checks the hint of a filled
        // field, the same form can be filled a second time.
        View root = form.findViewById(android.R.id.content);
        ((EditText) withText(root, "城市")).setText("深圳市");
        ((EditText) withText(root, "区县")).setText("南山区");
        ((EditText) withText(root, "详细地址")).setText(address);
        ((EditText) withText(root, "门牌号")).setText("A座");
        ((EditText) withText(root, "联系人")).setText(contact);
        // The outcome of the tap is left to the caller to check: a toast, or the form finishing.
        withText(root, "确定").performClick();
        return form;
    }

    /** Signs in, opens the main screen on its "mine" tab and waits for the user's rows. */
    private Store.User openMine(String phone) throws Exception {
        Store.User user = signIn(phone);
        ARouter.getInstance().build("/main/MainTabActivity").navigation();
        // The controller, not just the activity, is kept so the tests can pause and resume the
        // screen.
        main = Robolectric.buildActivity(MainTabActivity.class, nextStarted()).setup();
        showMine(main.get());
        return user;
    }

    /** Taps the main screen's "mine" tab and waits for the user's rows. */
    private void showMine(MainTabActivity screen) throws Exception {
        ((ViewGroup) screen.findViewById(com.fenlelin.android.library.R.id.tab_layout)).getChildAt(4).performClick();
        // Runs the tab switch's fragment work before the fragment is looked up. get() throws if no
        // MineFragment was added.
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment fragment = (MineFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        mine = fragment.getView().findViewById(com.fenlelin.android.library.R.id.base_list);
        // Ten rows: the header (row 0) and the nine entries that the screens array below indexes
        // as 1–9.
        waitFor(() -> mine.getAdapter() != null && mine.getChildCount() == 10);
    }

    /** A tap on a view of the mine list, as its touch listeners take it. */
    private void tap(View target) {
        tap(mine, target);
    }

    private String opens(View target) throws Exception {
        tap(target);
        // Returns the full class name of the screen the tap started.
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void mineTabShowsTheUserAndOpensEachEntry() throws Exception {
        Store.User user = openMine("13800138101");
        // no real name before the personal certification: the masked phone
        assertEquals("138****8101", ((TextView) mine.getChildAt(0).findViewById(R.id.tv_mine_phone)).getText().toString());
        // Here a tap on the header picture opens personal information, and the setting view opens
        // the reminders screen.
        assertEquals("com.telnelia.mine.ui.PersonalInformationActivity", opens(mine.getChildAt(0).findViewById(R.id.im_mine_header)));
        assertEquals("com.obrotia.momo.view.RemindsActivity", opens(mine.getChildAt(0).findViewById(R.id.tv_mine_setting)));
        // Index i names the screen row i opens. Row 0 is the header, checked above, and null
        // entries are not tapped.
        String[] screens = {null, "ui.release.MineReleaseActivity", "MineCollectionActivity", "MineFootprintActivity",
                "ui.MineOrderActivity", null, "ui.wallet.WalletActivity", "ui.PersonalAuthenticationActivity",
                "ui.EnterpriseCertificationActivity", "ui.FeedbackActivity"};
        for (int i = 1; i < screens.length; i++) {
            if (screens[i] != null) {
                String opened = opens(mine.getChildAt(i));
                assertTrue(i + " opened " + opened, opened.endsWith(screens[i]));
            }
        }
        // certified (or waiting for review): the certification rows open the information screens
        user.RealNameCertifiedStatus = 2;
        user.CompanyCertifiedStatus = 1;
        // Removes the sticky event so the wait below passes only on a UserInfoBean posted after
        // the resume.
        EventBus.getDefault().removeStickyEvent(UserInfoBean.class);
        // Pausing and resuming the main screen makes it fetch the user again.
        main.pause().resume();
        // a later answer is also posted to the rows
        waitFor(() -> EventBus.getDefault().getStickyEvent(UserInfoBean.class) != null);
        // With the new statuses, rows 7 and 8 open the information screens instead of the
        // certification forms.
        assertTrue(opens(mine.getChildAt(7)).endsWith("ui.PersonalInformationActivity"));
        assertTrue(opens(mine.getChildAt(8)).endsWith("ui.CompanyManageActivity"));
    }

    @Test
    public void personalInformationUploadsTheAvatarAndBindsAValidEmail() throws Exception {
        Store.User user = openMine("13800138102");
        tap(mine.getChildAt(0).findViewById(R.id.tv_mine_phone));
        PersonalInformationActivity info = build(PersonalInformationActivity.class, nextStarted());
        // Waits for the user info to load. "请输入" shows while no email is bound.
        waitFor(() -> "请输入".equals(right(info, R.id.stv_mailbox)));
        // no real name before the personal certification: the name row opens it
        assertEquals("", right(info, R.id.stv_name));
        // With no real name yet, a tap on the name row opens the personal certification form.
        info.findViewById(R.id.stv_name).performClick();
        assertEquals(PersonalAuthenticationActivity.class.getName(), nextStarted().getComponent().getClassName());

        info.findViewById(R.id.stv_header_image).performClick();
        pickPicture(info);
        waitFor(() -> logHas("/UserManage/UpdateUserImg"));
        // The part of the saved avatar URL from "/files/" on must be a key of the store's uploaded
        // files.
        assertTrue(server.store.files.containsKey(user.Avatar.substring(user.Avatar.indexOf("/files/"))));

        info.findViewById(R.id.stv_mailbox).performClick();
        EditText email = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ed_detatil);
        // A value without "@" is refused with a toast and the dialog stays open, so the same field
        // is edited again.
        email.setText("zhangsan#example");
        dialogButton("确定").performClick();
        assertEquals("输入邮箱有误请重新输入", ShadowToast.getTextOfLatestToast());
        email.setText("zhangsan@example.com");
        dialogButton("确定").performClick();
        waitFor(() -> "zhangsan@example.com".equals(right(info, R.id.stv_mailbox)));
        // shown again from the user info
        PersonalInformationActivity again = build(PersonalInformationActivity.class, new Intent(app, PersonalInformationActivity.class));
        waitFor(() -> "zhangsan@example.com".equals(right(again, R.id.stv_mailbox)));
    }

    @Test
    public void personalCertificationIsCheckedSentAndLetsThePublishMenuThrough() throws Exception {
        Store.User user = signIn("13800138103");
        MainTabActivity home = openMain();
        // The centre button opens the publish menu. For an uncertified user, its job-wanted entry
        // opens the personal certification form.
        home.findViewById(com.obrotia.momo.R.id.iv_home_center).performClick();
        MainDialog menu = (MainDialog) ShadowDialog.getLatestDialog();
        menu.findViewById(com.obrotia.momo.R.id.tv_mine_job_wanted).performClick();
        PersonalAuthenticationActivity form = build(PersonalAuthenticationActivity.class, nextStarted());
        ((EditText) form.findViewById(R.id.ed_name)).setText("王五");
        ((EditText) form.findViewById(R.id.ed_id_card)).setText("44030519900101123");
        form.findViewById(R.id.rtv_post).performClick();
        // Before both ID pictures are picked, the post is refused with this toast.
        assertEquals("请确认信息是否填写正确", ShadowToast.getTextOfLatestToast());
        // Picks and uploads a picture for the front and then the back. The tag is set only when
        // the upload's answer arrives.
        for (int side : new int[] {R.id.iv_id_just, R.id.iv_id_back}) {
            form.findViewById(side).performClick();
            pickPicture(form);
            // the uploaded picture is shown (and its id kept) when the answer arrives
            waitFor(() -> form.findViewById(side).getTag() != null);
        }
        form.findViewById(R.id.rtv_post).performClick();
        // The 17-character number is refused on the screen, and nothing reaches the server, so the
        // status stays 0.
        assertEquals("身份证填写错误", ShadowToast.getTextOfLatestToast());
        assertEquals(0, user.RealNameCertifiedStatus);

        ((EditText) form.findViewById(R.id.ed_id_card)).setText("44030519900101123X");
        // With 18 characters ending in X the form is sent. The store then holds the name, the
        // number and status 1.
        form.findViewById(R.id.rtv_post).performClick();
        waitFor(form::isFinishing);
        assertEquals("王五", user.RealName);
        assertEquals("44030519900101123X", user.IDCard);
        assertEquals(1, user.RealNameCertifiedStatus);
        // A successful post goes on to the job-wanted release screen.
        assertTrue(nextStarted().getComponent().getClassName().endsWith("ReleasePersonalInfoActivity"));
        // the login info is refreshed with the new name
        waitFor(() -> "王五".equals(MapApplication.getInstance().getLoginInfo().getRealName()));
        // The menu is still the same dialog. Its entry now leads straight to the release screen.
        menu.findViewById(com.obrotia.momo.R.id.tv_mine_job_wanted).performClick();
        assertTrue(nextStarted().getComponent().getClassName().endsWith("ReleasePersonalInfoActivity"));
        // the "mine" header shows the posted name, and a mould's 在线沟通 starts the chat
        showMine(home);
        assertEquals("王五", ((TextView) mine.getChildAt(0).findViewById(R.id.tv_mine_phone)).getText().toString());
        // Gson reads this lenient JSON, with single quotes and unquoted names, into a Map. Its
        // numbers become Doubles.
        server.store.table("moulds").add(new com.google.gson.Gson().fromJson("{MouldId:'70', SellerId:'900', SellerIMId:'im900',"
                + " SellerName:'张三', Price:2500, ImageArr:[], ImgPath:'', ReadCount:'0'}", Map.class));
        ARouter.getInstance().build("/mo/MoDetatilActivity").withString("MouldId", "70").navigation();
        Activity detail = build(com.obrotia.moju.ui.mould.MoDetatilActivity.class, nextStarted());
        waitFor(() -> detail.findViewById(com.obrotia.moju.R.id.tv_mo_price) != null);
        detail.findViewById(com.obrotia.moju.R.id.tv_communicate_chat).performClick();
        // The chat is started with the seller's IM id as the targetId query parameter of the
        // intent's data.
        assertEquals("im900", nextStarted().getData().getQueryParameter("targetId"));
    }

    @Test
    public void enterpriseCertificationIsCheckedSentAndLetsThePublishMenuThrough() throws Exception {
        Store.User user = signIn("13800138104");
        // Personal certification is already passed, so the mould release entry opens the
        // enterprise form with "into" set to 1.
        user.RealNameCertifiedStatus = 2;
        openMain().findViewById(com.obrotia.momo.R.id.iv_home_center).performClick();
        MainDialog menu = (MainDialog) ShadowDialog.getLatestDialog();
        menu.findViewById(com.obrotia.momo.R.id.tv_mo_release).performClick();
        Intent cert = nextStarted();
        assertEquals(1, cert.getIntExtra("into", -1));
        EnterpriseCertificationActivity form = build(EnterpriseCertificationActivity.class, cert);
        ((EditText) form.findViewById(R.id.et_company)).setText("星河模具");
        ((EditText) form.findViewById(R.id.et_position)).setText("经理");
        form.findViewById(R.id.rtv_post).performClick();
        // Without a size and a licence picture, the post is refused with this toast.
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.stv_scale).performClick();
        // Confirming the size picker as it stands picks "小于50人", which is sent as CompanySize "0"
        // (checked below).
        dialogButton("完成").performClick();
        assertEquals("小于50人", right(form, R.id.stv_scale));
        form.findViewById(R.id.iv_enterprise_img).performClick();
        pickPicture(form);
        waitFor(() -> form.findViewById(R.id.iv_enterprise_img).getTag() != null);
        // the follow-up profile fetch fails: the submission stands, and the screen does not freeze
        BackendServer.Handler profile = server.routes.remove("/resumes/obj");
        long start = System.currentTimeMillis();
        try {
            form.findViewById(R.id.rtv_post).performClick();
            waitFor(form::isFinishing);
        } finally {
            server.routes.put("/resumes/obj", profile);
        }
        // The screen must finish within 2.5 seconds even though the profile fetch fails.
        assertTrue(System.currentTimeMillis() - start < 2500);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, user.CompanyCertifiedStatus);
        assertEquals("星河模具", user.Company.get("CompanyName"));
        assertEquals("0", user.Company.get("CompanySize"));
        assertTrue(nextStarted().getComponent().getClassName().endsWith("ReleaseMoAvtivity"));
        // Waits until the app's company bean carries the company id the store gave the submission.
        waitFor(() -> MapApplication.getInstance().getCompanyBean() != null
                && user.Company.get("CompanyId").equals(MapApplication.getInstance().getCompanyBean().getCompanyId()));
        menu.findViewById(com.obrotia.momo.R.id.tv_mo_release).performClick();
        assertTrue(nextStarted().getComponent().getClassName().endsWith("ReleaseMoAvtivity"));
    }

    @Test
    public void companyShowsItsDetailAndTakesANewLogoAndWorkingAddress() throws Exception {
        Store.User user = signIn("13800138105");
        // The company is set on the server's user before signing in again, so the new login info
        // carries it.
        user.CompanyCertifiedStatus = 2;
        user.Company = new LinkedHashMap<>();
        user.Company.put("CompanyId", "77");
        user.Company.put("Name", "星河模具");
        user.Company.put("CompanyName", "星河模具");
        user.Company.put("CompanySize", "1");
        user.Company.put("OperatingPost", "经理");
        // signed in again: the login info holds the company
        openMine("13800138105");
        // With the company certified (status 2), row 8 opens the company management screen.
        tap(mine.getChildAt(8));
        Intent opened = nextStarted();
        assertEquals(CompanyManageActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<CompanyManageActivity> controller = Robolectric.buildActivity(CompanyManageActivity.class, opened).setup();
        CompanyManageActivity company = controller.get();
        waitFor(() -> "星河模具".equals(((TextView) company.findViewById(R.id.tv_company_name)).getText().toString()));
        // CompanySize "1" is shown as "50到150人". The address row shows "待完善" while the company has
        // none.
        assertEquals("50到150人", right(company, R.id.stv_size));
        assertEquals("经理", right(company, R.id.stv_mine_position));
        assertEquals("待完善", right(company, R.id.stv_address));

        company.findViewById(R.id.iv_company).performClick();
        pickPicture(company);
        // The picked logo is stored on the company as CompanyLogoPath once it is uploaded.
        waitFor(() -> user.Company.get("CompanyLogoPath") != null);

        company.findViewById(R.id.stv_address).performClick();
        // A blank detailed address is refused with a toast, and the form stays open.
        WorkingAddressActivity form = fillWorkingAddress("张三", " ");
        assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // The same form is filled again, found by its hints, and this time it finishes.
        assertTrue(fill(form, "张三", "科技园1号").isFinishing());
        // Pausing and resuming brings the company screen back after the form, and the confirm
        // dialog is shown.
        controller.pause().resume();
        // the address is confirmed first
        assertTrue(dialogButton("深圳市南山区A座") != null);
        dialogButton("确定").performClick();
        // The row shows the city followed by the detailed address. The district is kept in the
        // company's separate Area field.
        waitFor(() -> "深圳市科技园1号".equals(right(company, R.id.stv_address)));
        assertEquals("南山区", user.Company.get("Area"));
    }

    @Test
    public void feedbackNeedsATypeOrADescriptionAndSendsTheRowPosition() throws Exception {
        Store.User user = openMine("13800138106");
        tap(mine.getChildAt(9));
        FeedbackActivity feedback = build(FeedbackActivity.class, nextStarted());
        feedback.findViewById(R.id.rtv_post).performClick();
        // An empty description is refused with this toast before any type is checked.
        assertEquals("描述不能为空", ShadowToast.getTextOfLatestToast());
        // The type row answers taps only once its click listener is set, so the test waits for it.
        waitFor(() -> feedback.findViewById(R.id.stv_num).hasOnClickListeners());
        feedback.findViewById(R.id.stv_num).performClick();
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.rec_feed_back);
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog lists five types. Tapping index 2 stores "2" as IssueTypeId, which is the
        // row's position.
        assertEquals(5, types.getAdapter().getItemCount());
        types.getChildAt(2).findViewById(R.id.tv_des).performClick();
        assertEquals("账号与认证", right(feedback, R.id.stv_num));
        ((EditText) feedback.findViewById(R.id.ed_feed)).setText("认证一直在审核");
        feedback.findViewById(R.id.rtv_post).performClick();
        waitFor(feedback::isFinishing);
        Map<String, Object> row = server.store.table("feedbacks").get(0);
        assertEquals("2", row.get("IssueTypeId"));
        assertEquals("认证一直在审核", row.get("Describe"));
        assertEquals(user.UserId, row.get("UserId"));
    }

    @Test
    public void evaluateOffersTheStoreListingAndFeedbackAndAboutShowsTheVersion() throws Exception {
        ARouter.getInstance().build("/main/RemindsActivity").navigation();
        RemindsActivity settings = build(RemindsActivity.class, nextStarted());
        settings.findViewById(com.obrotia.momo.R.id.stv_evaluate).performClick();
        EvaluateActivity evaluate = build(EvaluateActivity.class, nextStarted());
        evaluate.findViewById(R.id.rtv_go_sup).performClick();
        Intent market = nextStarted();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The market intent opens this app's own package in the store listing.
        assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
        evaluate.findViewById(R.id.rtv_feed_back).performClick();
        assertEquals(FeedbackActivity.class.getName(), nextStarted().getComponent().getClassName());
        settings.findViewById(com.obrotia.momo.R.id.stv_about_xm).performClick();
        AboutActivity about = build(AboutActivity.class, nextStarted());
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        // versionName may be null here, and the expected text is then "版本 " with nothing after it.
        assertTrue(withText(about.findViewById(android.R.id.content), "版本 " + (version == null ? "" : version)) != null);
    }

    @Test
    public void addressBookAddsEditsAndDeletesThroughTheWorkingAddressScreen() throws Exception {
        Store.User user = openMine("13800138107");
        tap(mine.getChildAt(0).findViewById(R.id.tv_mine_phone));
        PersonalInformationActivity info = build(PersonalInformationActivity.class, nextStarted());
        info.findViewById(R.id.stv_address).performClick();
        AddressesListActivity book = build(AddressesListActivity.class, nextStarted());
        CommonTitleBar title = book.findViewById(com.fenlelin.android.library.R.id.ll_title);
        RecyclerView list = book.findViewById(com.fenlelin.android.library.R.id.base_list);

        // The title bar's right image starts the working-address screen for a result. peek leaves
        // the intent queued for fillWorkingAddress to take.
        title.getRightImage().performClick();
        ShadowActivity.IntentForResult request = shadowOf(book).peekNextStartedActivityForResult();
        fillWorkingAddress("", "科技园1号");
        // The list screen only acts on the result. An empty contact brings a toast, and no address
        // is stored.
        shadowOf(book).receiveResult(request.intent, Activity.RESULT_OK, null);
        waitFor(() -> "请填写收货人和地址".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store.table("addresses").isEmpty());

        title.getRightImage().performClick();
        request = shadowOf(book).peekNextStartedActivityForResult();
        fillWorkingAddress("李四", "科技园1号");
        shadowOf(book).receiveResult(request.intent, Activity.RESULT_OK, null);
        waitFor(() -> withText(list, "李四") != null);
        Map<String, Object> row = server.store.table("addresses").get(0);
        assertEquals(user.UserId, row.get("UserId"));
        // The stored address joins the detailed address and the house number: "科技园1号" + "A座".
        assertEquals("科技园1号A座", row.get("Address"));

        // A tap on the row opens a dialog offering edit and delete.
        list.getChildAt(0).performClick();
        dialogButton("编辑").performClick();
        request = shadowOf(book).peekNextStartedActivityForResult();
        fillWorkingAddress("李四", "科技园2号");
        shadowOf(book).receiveResult(request.intent, Activity.RESULT_OK, null);
        // row is the same map the store holds, so the wait watches the edit being written into it
        // in place. The table keeps one row.
        waitFor(() -> "科技园2号A座".equals(row.get("Address")));
        assertEquals(1, server.store.table("addresses").size());

        list.getChildAt(0).performClick();
        dialogButton("删除").performClick();
        waitFor(() -> server.store.table("addresses").isEmpty());
    }

    @Test
    public void addressPickerReturnsTheChosenAddressToTheOrderScreen() throws Exception {
        Store.User user = signIn("13800138108");
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("AddressId", "5");
        row.put("Addresser", "李四");
        row.put("City", "深圳市");
        row.put("UserId", user.UserId);
        server.store.table("addresses").add(row);
        // type 1 opens the list as a picker. A tap on a row returns it instead of offering edit or
        // delete.
        ARouter.getInstance().build("/mine/AddressesListActivity").withInt("type", 1).navigation();
        AddressesListActivity picker = build(AddressesListActivity.class, nextStarted());
        RecyclerView list = picker.findViewById(com.fenlelin.android.library.R.id.base_list);
        waitFor(() -> withText(list, "李四") != null);
        list.getChildAt(0).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The chosen address comes back as a serializable DataBean under the "AddressesListBean"
        // extra.
        AddressesListBean.DataBean chosen = (AddressesListBean.DataBean) shadowOf(picker).getResultIntent()
                .getSerializableExtra("AddressesListBean");
        assertEquals("5", chosen.getAddressId());
        assertEquals("李四", chosen.getAddresser());
    }
}
