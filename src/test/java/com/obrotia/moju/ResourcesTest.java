/*
 * Drives the resource screens under Robolectric against the test server's store, covering the
 * customer and supplier lists, search, the home sub-tabs, the detail screen, publishing, editing
 * and the publish input check. Helpers seed rows into the store's "resources" table and sign users
 * in before any screen opens, because the screens load their data as they start. Each screen is
 * built from the Intent that nextStarted() takes from the started-activity queue. waitFor then
 * polls until the asynchronous load shows, and asserts read views, store tables, the request log
 * (logHas), the latest toast or the latest dialog. The store, the app's ACache and that queue are
 * shared across each test's steps, so the order of clicks and of nextStarted() calls matters.
 */
package com.obrotia.moju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.ACache;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenlelin.android.library.base.view.CommonTitleBar;
import com.luck.picture.lib.PictureSelectorActivity;
import com.obrotia.loginmodel.view.login.LoginActivity;
import com.obrotia.moju.bean.ImageArrBean;
import com.obrotia.moju.model.ResourceAddModel;
import com.obrotia.moju.model.ResourceInputAuthenticationUtils;
import com.obrotia.moju.ui.resource.CustomListActivity;
import com.obrotia.moju.ui.resource.SupplierDetatilActivity;
import com.obrotia.moju.ui.resource.release.ReleaseResourceAvtivity;
import com.obrotia.momo.MainScreenBase;
import com.obrotia.momo.view.MainDialog;
import com.obrotia.momo.view.MainTabActivity;
import com.obrotia.momo.view.search.SearchActivity;
import com.telnelia.bean.AddressLocationBean;
import com.telnelia.bean.ResourceListBean;
import com.telnelia.impl.PostInfoAuthorInterface;
import com.telnelia.view.share.ShareDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Store;

/** Resources: the customer and supplier lists, the home sub-tabs, the detail, publish and edit. */
public class ResourcesTest extends MainScreenBase {

    /**
     * Id of the RecyclerView that the list screens and the home sub-tab fragments share; titles()
     * and the row clicks in the tests find their rows through it.
     */
    private static final int LIST = com.fenlelin.android.library.R.id.base_list;

    /** A publisher other than the signed-in user. */
    private Store.User seller() {
        // The tests use this user's UserId as the owner of seeded rows. The chat assertions expect
        // ReplyUserId "900" and targetId "im900" for this publisher.
        return otherUser();
    }

    /** A resource in the stand-in's table, in the detail bean's field names. */
    private Map<String, Object> resource(String owner, String type, String title, double price, String deal, String typeName, long time) {
        Map<String, Object> row = new LinkedHashMap<>();
        // Ids come from the store's counter, so seeded rows never collide; tests pass these ids
        // back as the DemandId extra and compare them with what the screens send.
        row.put("ResourceId", server.store.nextId());
        row.put("UserId", owner);
        row.put("ResourceType", type);
        row.put("Title", title);
        row.put("Price", price);
        row.put("DealType", deal);
        // The category id follows the type name: "注塑模" gives "11" and any other name gives "21".
        // For example, "电镀" maps to "21", which matches the id the publish test expects for that
        // pick.
        row.put("ResourcesCategoryId", "注塑模".equals(typeName) ? "11" : "21");
        row.put("ResourcesTypeName", typeName);
        row.put("CompanyName", "华南模具厂");
        row.put("Province", "广东省");
        row.put("City", "深圳市");
        row.put("Area", "南山区");
        row.put("Address", "西丽街道");
        row.put("House", "3栋");
        // Derived from the title, so the detail test can expect "精密模具加工，量大从优" for that title.
        row.put("Describes", title + "，量大从优");
        row.put("ImageArr", new ArrayList<>());
        // The lists sort by this value. With times 100 and 200, the default newest-first order
        // puts the 200 row above the 100 row.
        row.put("CreateTime", time);
        // The same map is stored and returned, so a later change to the store's row shows through
        // the returned reference; the editing test relies on this to read the updated title.
        server.store.table("resources").add(row);
        return row;
    }

    /** Signs in a user whose person and company are certified, the company in the login info. */
    private Store.User signInWithCompany(String phone) throws Exception {
        // The first sign-in yields the user record. The certification statuses and the Company map
        // are set on it, and then the user signs in again so the login info the app keeps carries
        // them.
        Store.User me = signIn(phone);
        me.RealNameCertifiedStatus = 1;
        me.CompanyCertifiedStatus = 2;
        me.Company = new LinkedHashMap<>();
        me.Company.put("CompanyId", "c7");
        me.Company.put("Name", "南山精密");
        return signIn(phone);
    }

    /**
     * Reads the adapter's data rather than the child views, so rows scrolled out of view still
     * count; each item is cast to ResourceListBean.DataBean.
     */
    private static List<String> titles(View screen) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = screen.findViewById(LIST);
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            titles.add(((ResourceListBean.DataBean) row).getTitle());
        }
        return titles;
    }

    private static void expectRows(Activity screen, String... titles) throws Exception {
        // Compares with List.equals, so the wait ends only when both the set of rows and their
        // order match exactly.
        waitFor(() -> titles(screen.getWindow().getDecorView()).equals(Arrays.asList(titles)));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The list screen as the home grid opens it (2 customers, 3 suppliers). */
    private CustomListActivity openList(int gridCell) throws Exception {
        // The grid click only starts an Intent; the list screen is then built from it and taken
        // through setup so it creates, starts and resumes and begins loading.
        RecyclerView grid = openMain().findViewById(com.obrotia.momo.R.id.rcy_home);
        grid.getChildAt(gridCell).performClick();
        return Robolectric.buildActivity(CustomListActivity.class, nextStarted()).setup().get();
    }

    private void tapHead(CustomListActivity list, int tab) {
        // The sort and filter tabs sit inside the header_mo_comsole bar, so the tab id is looked
        // up within it.
        list.findViewById(R.id.header_mo_comsole).findViewById(tab).performClick();
    }

    /** Picks category, then type, in the category pop the screen shows. */
    private static void pickType(int category, int type) throws Exception {
        // Must run right after the pop opens, since it takes the latest dialog.
        Dialog pop = ShadowDialog.getLatestDialog();
        RecyclerView categories = pop.findViewById(R.id.rcy_one);
        RecyclerView types = pop.findViewById(R.id.rcy_two);
        // Waits for both categories to load before tapping.
        waitFor(() -> categories.getChildCount() == 2);
        categories.getChildAt(category).performClick();
        // Idling the main looper lets the category click fill the second column before a type is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // Index 0 of the second column is a header row ("需求类型" or "服务类型"), so type 1 is the first
        // real type.
        types.getChildAt(type).findViewById(R.id.tv_select_chile).performClick();
        // A type pick closes the pop; this guards against the pick being ignored.
        assertFalse(pop.isShowing());
    }

    @Test
    public void supplierListFromTheHomeGridOpensMapAndDetail() throws Exception {
        signIn("13800138100");
        String seller = seller().UserId;
        // Three rows of types "2", "0" and "1"; the supplier list shows types 0 and 2 only, newest
        // first, so the type "1" demand stays out.
        resource(seller, "2", "精密模具加工", 120, "1", "注塑模", 100);
        Map<String, Object> newest = resource(seller, "0", "五金冲压", 80, "0", "冲压模", 200);
        resource(seller, "1", "求购注塑模", 0, "0", "注塑模", 300);
        CustomListActivity list = openList(3);
        expectRows(list, "五金冲压", "精密模具加工");
        assertEquals("附近的供应商", text(list, R.id.tv_title_big));

        ((View) list.findViewById(R.id.tv_title_big).getParent()).performClick();
        Intent map = nextStarted();
        assertEquals("com.shuyu.lbsmap.MapDatilsActivity", map.getComponent().getClassName());
        assertEquals("7", map.getStringExtra("type"));

        ((RecyclerView) list.findViewById(LIST)).getChildAt(1).performClick();
        Intent detail = nextStarted();
        assertEquals(SupplierDetatilActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("0", detail.getStringExtra("ResourceType"));
        assertEquals(newest.get("ResourceId"), detail.getStringExtra("DemandId"));
    }

    @Test
    public void searchRowListsTheMatchingSuppliers() throws Exception {
        signIn("13800138107");
        String seller = seller().UserId;
        resource(seller, "2", "模具抛光", 60, "0", "注塑模", 100);
        resource(seller, "2", "五金冲压", 80, "0", "冲压模", 200);
        resource(seller, "1", "求购抛光", 0, "0", "注塑模", 300);
        openMain().findViewById(com.obrotia.momo.R.id.tv_homepage_search).performClick();
        // The search screen is built from the Intent the home search box starts.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, nextStarted()).setup().get();
        ((EditText) search.findViewById(com.obrotia.momo.R.id.et_products_search_content)).setText("抛光");
        search.findViewById(com.obrotia.momo.R.id.tv_products_search_search).performClick();
        RecyclerView rows = search.findViewById(com.obrotia.momo.R.id.rec_search_list);
        // Waits until the result list holds five rows.
        waitFor(() -> rows.getChildCount() == 5);
        // The fifth row's tv_search opens the list screen for the query. Only the type "2" row
        // matching "抛光" remains, so neither the demand with the same word nor the non-matching row
        // appears.
        rows.getChildAt(4).findViewById(com.obrotia.momo.R.id.tv_search).performClick();
        expectRows(Robolectric.buildActivity(CustomListActivity.class, nextStarted()).setup().get(), "模具抛光");
    }

    @Test
    public void customerListSortsAndFiltersByWhatItSends() throws Exception {
        String seller = seller().UserId;
        // Three demands A, B and C with prices 300, 100 and 200, deal types "0", "1" and "1", and
        // times 100, 200 and 300. The type "2" row checks that services stay out of the customer
        // list.
        resource(seller, "1", "A", 300, "0", "注塑模", 100);
        resource(seller, "1", "B", 100, "1", "电镀", 200);
        resource(seller, "1", "C", 200, "1", "注塑模", 300);
        resource(seller, "2", "服务", 50, "1", "注塑模", 400);
        CustomListActivity list = openList(2);
        // The default order is newest first: C (300), then B (200), then A (100).
        expectRows(list, "C", "B", "A");
        tapHead(list, R.id.layout_products_price);
        // The first price tap sorts ascending: B 100, C 200, A 300. The second tap reverses that
        // to A, C, B.
        expectRows(list, "B", "C", "A");
        tapHead(list, R.id.layout_products_price);
        expectRows(list, "A", "C", "B");
        tapHead(list, R.id.layout_products_general);
        // The general tab sorts by time: the first tap gives newest first (C, B, A), and the
        // second tap gives oldest first (A, B, C).
        expectRows(list, "C", "B", "A");
        tapHead(list, R.id.layout_products_general);
        expectRows(list, "A", "B", "C");

        // filter: deal type 月结 ("1"), kept with the sort
        tapHead(list, R.id.layout_products_screen);
        // The filter pop's radio group; child 1 picks deal type "1".
        RadioGroup deal = ShadowDialog.getLatestDialog().findViewById(R.id.rg_chox);
        deal.getChildAt(1).performClick();
        // Only B and C have deal type "1"; they keep the oldest-first sort set just before, so the
        // result is B, C.
        expectRows(list, "B", "C");
        // category pop: the second column starts with the customer header
        tapHead(list, R.id.layout_products_sales);
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.rcy_two);
        // Three children: the header plus the types of the selected category.
        waitFor(() -> types.getChildCount() == 3);
        assertEquals("需求类型", ((TextView) types.getChildAt(0).findViewById(R.id.tv_select_chile)).getText().toString());
        // The first type of the first category leaves only C; B is dropped because its type name
        // differs.
        pickType(0, 1);
        expectRows(list, "C");
        // not signed in: an item asks for the login
        ((RecyclerView) list.findViewById(LIST)).getChildAt(1).performClick();
        // This test never signs in, so opening an item starts the login screen instead of the
        // detail.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void homeSubTabsListCustomersAndSuppliers() throws Exception {
        String seller = seller().UserId;
        resource(seller, "1", "求购模架", 0, "0", "注塑模", 100);
        Map<String, Object> service = resource(seller, "2", "模架加工", 90, "0", "注塑模", 200);
        MainTabActivity main = openMain();
        ViewPager pager = main.findViewById(com.obrotia.momo.R.id.vp_homepage);
        TabLayout tabs = main.findViewById(com.obrotia.momo.R.id.tab_homepage);
        // Tab 1 is the customer list and tab 2 the supplier list; each tab's fragment view comes
        // from the pager adapter's getItem.
        assertEquals("客户", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        View customers = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        waitFor(() -> titles(customers).equals(Collections.singletonList("求购模架")));
        tabs.getTabAt(2).select();
        View suppliers = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
        waitFor(() -> titles(suppliers).equals(Collections.singletonList("模架加工")));

        RecyclerView rows = suppliers.findViewById(LIST);
        rows.getChildAt(0).performClick();
        // Before sign-in, a supplier row opens the login screen; after signIn the same row opens
        // the detail.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        signIn("13800138101");
        rows.getChildAt(0).performClick();
        Intent detail = nextStarted();
        assertEquals(SupplierDetatilActivity.class.getName(), detail.getComponent().getClassName());
        // The row is a type "2" service, yet the detail still gets ResourceType "0", as in the
        // supplier list test.
        assertEquals("0", detail.getStringExtra("ResourceType"));
        assertEquals(service.get("ResourceId"), detail.getStringExtra("DemandId"));
    }

    /** The detail screen as its route opens it, loaded. */
    private SupplierDetatilActivity openDetail(String type, Object id) throws Exception {
        // Opens the detail the way the app's route does, so the Intent lands in the started queue
        // for nextStarted().
        ARouter.getInstance().build("/mo/SupplierDetatilActivity").withString("ResourceType", type)
                .withString("DemandId", String.valueOf(id)).navigation();
        SupplierDetatilActivity d = Robolectric.buildActivity(SupplierDetatilActivity.class, nextStarted()).setup().get();
        // tv_detatil stays absent until the loaded content is in place, so waiting on it makes the
        // returned screen ready to assert.
        waitFor(() -> d.findViewById(R.id.tv_detatil) != null);
        return d;
    }

    @Test
    public void detailShowsCollectsSharesAndChats() throws Exception {
        Store.User me = signInCertified("13800138102", "李四");
        Object id = resource(seller().UserId, "2", "精密模具加工", 120, "1", "注塑模", 100).get("ResourceId");
        SupplierDetatilActivity d = openDetail("0", id);
        assertEquals("精密模具加工，量大从优", text(d, R.id.tv_detatil));
        // The double price is printed with its decimal, so 120 shows as "120.0". Deal type "1"
        // shows as "月结".
        assertEquals("参考价格 ￥ 120.0", text(d, R.id.tv_price));
        assertEquals("月结", text(d, R.id.tv_settlement_mode));
        // Joins city, area and address with two spaces; province and house are left out.
        assertEquals("深圳市  南山区  西丽街道", text(d, R.id.rtv_address));
        // Viewing the detail alone records a history row for the signed-in user, with the resource
        // id as ForeignId.
        assertEquals(String.valueOf(id), server.store.rowsOf("history", me).get(0).get("ForeignId"));

        RadioButton collect = d.findViewById(R.id.tv_collection);
        collect.performClick();
        // The label switches only after the collect request returns, so the test waits for it
        // before counting the rows.
        waitFor(() -> "已收藏".equals(collect.getText().toString()));
        assertEquals(1, server.store.rowsOf("collects", me).size());
        // opened again, the detail knows the collect and removes it by its id
        RadioButton again = openDetail("0", id).findViewById(R.id.tv_collection);
        // A fresh detail loads the collect state as checked, and unchecking it deletes that
        // collect row.
        assertTrue(again.isChecked());
        again.performClick();
        waitFor(() -> "收藏".equals(again.getText().toString()));
        assertTrue(server.store.rowsOf("collects", me).isEmpty());

        ((CommonTitleBar) d.findViewById(com.fenlelin.android.library.R.id.ll_title)).getRightImage().performClick();
        // The title bar's right image opens the share dialog; it is dismissed before the chat
        // steps.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        ShadowDialog.getLatestDialog().dismiss();

        d.findViewById(R.id.tv_communicate_chat).performClick();
        Intent chat = nextStarted();
        // The chat Intent carries the publisher's chat id as the targetId query parameter.
        assertEquals("im900", chat.getData().getQueryParameter("targetId"));
        Map<String, Object> row = server.store.table("chats").get(0);
        // The stored ChatType is a Double, so it is compared with 3.0; ForeignId, ReplyUserId and
        // InitiatorUserId tie the chat to the resource, its publisher and the signed-in user.
        assertEquals(3.0, row.get("ChatType"));
        assertEquals(String.valueOf(id), row.get("ForeignId"));
        assertEquals("900", row.get("ReplyUserId"));
        assertEquals(me.UserId, row.get("InitiatorUserId"));
    }

    @Test
    public void chatNeedsARealNameAndNotOnesOwnDemand() throws Exception {
        Store.User me = signIn("13800138103");
        Object mine = resource(me.UserId, "1", "求购模架", 0, "0", "注塑模", 100).get("ResourceId");
        // The user's own demand opens with ResourceType "1": the price is hidden and the chat
        // button shows the grey color_e3dede background.
        SupplierDetatilActivity own = openDetail("1", mine);
        assertEquals(View.GONE, own.findViewById(R.id.tv_price).getVisibility());
        View chat = own.findViewById(R.id.tv_communicate_chat);
        assertEquals(own.getResources().getColor(R.color.color_e3dede), ((ColorDrawable) chat.getBackground()).getColor());
        chat.performClick();

        Object other = resource(seller().UserId, "2", "精密模具加工", 120, "0", "注塑模", 100).get("ResourceId");
        // Another user's resource, while this user has no real-name certification.
        openDetail("0", other).findViewById(R.id.tv_communicate_chat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Chat is refused with the "个人未认证" toast, no /Chat/Add request goes out, and no Intent is
        // left queued after either chat click.
        assertEquals("个人未认证", ShadowToast.getTextOfLatestToast());
        assertFalse(logHas("/Chat/Add"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The working address as WorkingAddressActivity leaves it. */
    private void pickAddress() {
        AddressLocationBean address = new AddressLocationBean();
        address.setProvince("广东省");
        address.setCity("深圳市");
        address.setArea("南山区");
        address.setAddress("西丽街道");
        address.setHouse("5栋");
        address.setLatitude("22.58");
        address.setLongitude("113.95");
        // Stored under the "AddressLocationBean" key in the app's ACache, where the publish form
        // reads it; the published row's House "5栋" comes from here.
        ACache.get(app).put("AddressLocationBean", address);
    }

    /** One picture picked in the picker the grid opens, and uploaded. */
    private void pickImage(ReleaseResourceAvtivity r) throws Exception {
        // The permission grant and the 3-byte file in the public Pictures folder give the picker
        // one image to list.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Files.write(new File(pictures, "mould.png").toPath(), new byte[] {1, 2, 3});
        ((RecyclerView) r.findViewById(R.id.rec_mo_imag)).getChildAt(0).performClick();
        Intent ask = nextStarted();
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, ask).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) root.getChildAt(0)).performItemClick(null, 0, 0);
        root.getChildAt(2).performClick();
        // The picker's result is delivered to the publish screen by hand through its shadow.
        shadowOf(r).receiveResult(ask, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Waits until the first grid item's isType() turns false, after which the publish carries
        // one image id.
        waitFor(() -> !((ImageArrBean) ((BaseQuickAdapter<?, ?>) ((RecyclerView) r.findViewById(R.id.rec_mo_imag))
                .getAdapter()).getData().get(0)).isType());
    }

    @Test
    public void publishAServiceFromThePublishMenu() throws Exception {
        Store.User me = signInWithCompany("13800138104");
        pickAddress();
        openMain().findViewById(com.obrotia.momo.R.id.iv_home_center).performClick();
        MainDialog menu = (MainDialog) ShadowDialog.getLatestDialog();
        menu.findViewById(com.obrotia.momo.R.id.tv_release_resources).performClick();
        ReleaseResourceAvtivity r = Robolectric.buildActivity(ReleaseResourceAvtivity.class, nextStarted()).setup().get();
        // The price row shows for this form, which the menu opens as a service.
        assertEquals(View.VISIBLE, r.findViewById(R.id.rl_price).getVisibility());
        r.findViewById(R.id.tv_release_model).performClick();
        // Captured before pickType, because the pick closes this pop.
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.rcy_two);
        pickType(1, 1);
        assertEquals("电镀", ((SuperTextView) r.findViewById(R.id.tv_release_model)).getRightTextView().getText().toString());
        assertEquals("服务类型", ((TextView) types.getChildAt(0).findViewById(R.id.tv_select_chile)).getText().toString());
        ((EditText) r.findViewById(R.id.ed_title)).setText("镀铬加工");
        ((EditText) r.findViewById(R.id.ed_describe)).setText("硬铬，交期三天");
        // The rb_drawing_false choice is what the published row stores as DealType "1".
        r.findViewById(R.id.rb_drawing_false).performClick();
        pickImage(r);
        // a service needs its price
        r.findViewById(R.id.rtv_push).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Without a price, the push only shows a snackbar and sends no /Resource/Add.
        assertEquals("请填写价格", text(r, android.support.design.R.id.snackbar_text));
        assertFalse(logHas("/Resource/Add"));
        ((EditText) r.findViewById(R.id.et_mo_price)).setText("88");
        r.findViewById(R.id.rtv_push).performClick();
        // A successful publish finishes the screen and then shows "发布成功".
        waitFor(r::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        Map<String, Object> row = server.store.table("resources").get(0);
        assertEquals(me.UserId, row.get("UserId"));
        assertEquals("2", row.get("ResourceType"));
        // "21" and "电镀" come from the pick. CompanyId and CompanyName come from the login info set
        // by signInWithCompany, and House comes from the cached address.
        assertEquals("21", row.get("ResourcesCategoryId"));
        assertEquals("电镀", row.get("ResourcesTypeName"));
        assertEquals("镀铬加工", row.get("Title"));
        assertEquals(88.0, row.get("Price"));
        assertEquals("硬铬，交期三天", row.get("Describes"));
        assertEquals("1", row.get("DealType"));
        assertEquals("c7", row.get("CompanyId"));
        assertEquals("南山精密", row.get("CompanyName"));
        assertEquals("5栋", row.get("House"));
        assertEquals(1, ((List<?>) row.get("ImgIds")).size());
        // The single image id points at a file the store holds under "/files/" plus that id.
        assertTrue(server.store.files.containsKey("/files/" + ((List<?>) row.get("ImgIds")).get(0)));
    }

    @Test
    public void editingADemandUpdatesIt() throws Exception {
        Store.User me = signInWithCompany("13800138105");
        Map<String, Object> demand = resource(me.UserId, "1", "求购模架", 0, "1", "注塑模", 100);
        // ImgIds and ImageArr are added so the edit form loads an existing image and sends its id
        // back.
        demand.put("ImgIds", Collections.singletonList("5"));
        Map<String, Object> image = new LinkedHashMap<>();
        image.put("ImageId", "5");
        image.put("Path", "https://file.toolmarket.example/files/5");
        demand.put("ImageArr", Collections.singletonList(image));
        // as the own releases list opens it
        ARouter.getInstance().build("/mo/ReleaseResourceAvtivity").withString("ResourceType", "1")
                .withString("DemandId", (String) demand.get("ResourceId")).navigation();
        ReleaseResourceAvtivity r = Robolectric.buildActivity(ReleaseResourceAvtivity.class, nextStarted()).setup().get();
        waitFor(() -> text(r, R.id.ed_title).equals("求购模架"));
        // A demand hides the price row and checks rb_drawing_false for DealType "1".
        assertEquals(View.GONE, r.findViewById(R.id.rl_price).getVisibility());
        assertTrue(((RadioButton) r.findViewById(R.id.rb_drawing_false)).isChecked());
        assertEquals("注塑模", ((SuperTextView) r.findViewById(R.id.tv_release_model)).getRightTextView().getText().toString());
        // Loading the resource also overwrites the cached address with the resource's own, so
        // House reads "3栋".
        assertEquals("3栋", ((AddressLocationBean) ACache.get(app).getAsObject("AddressLocationBean")).getHouse());

        ((EditText) r.findViewById(R.id.ed_title)).setText("求购大型模架");
        r.findViewById(R.id.rtv_push).performClick();
        waitFor(r::isFinishing);
        // Saving an existing resource sends /Resource/Update instead of adding a row, so the table
        // still holds one row.
        assertTrue(logHas("/Resource/Update"));
        assertEquals(1, server.store.table("resources").size());
        assertEquals("求购大型模架", demand.get("Title"));
        // The title changes while the image id and deal type are kept.
        assertEquals(Collections.singletonList("5"), demand.get("ImgIds"));
        assertEquals("1", demand.get("DealType"));
    }

    @Test
    public void publishIsRefusedUntilTheFormIsComplete() throws Exception {
        signInWithCompany("13800138106");
        // Opened with type "2" and no DemandId, so the form is empty.
        ARouter.getInstance().build("/mo/ReleaseResourceAvtivity").withString("ResourceType", "2").navigation();
        ReleaseResourceAvtivity r = Robolectric.buildActivity(ReleaseResourceAvtivity.class, nextStarted()).setup().get();
        r.findViewById(R.id.rtv_push).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView bar = r.findViewById(android.support.design.R.id.snackbar_text);
        // With nothing filled in, the first refusal is the empty category ("类目选择不能为空"); the screen
        // stays open and no request goes out.
        assertEquals("类目选择不能为空", bar.getText().toString());
        assertFalse(logHas("/Resource/Add"));
        assertFalse(r.isFinishing());
    }

    @Test
    public void priceIsRequiredForAllButDemands() {
        // One-element array so the anonymous callback can record the last refusal message; a
        // success clears it to null.
        final String[] refusal = new String[1];
        PostInfoAuthorInterface answer = new PostInfoAuthorInterface() {
            @Override
            public void onPostInfoFront() {
            }

            @Override
            public void onPostInfoAuthorSuccess() {
                refusal[0] = null;
            }

            @Override
            public void onPostInfoAuthorFail(String strFail) {
                refusal[0] = strFail;
            }
        };
        // Every field is filled except the price, so the price rule alone decides the first
        // checks.
        ResourceAddModel m = new ResourceAddModel();
        m.setResourceType("0");
        m.setUserId("1");
        m.setCompanyId("c7");
        m.setResourcesCategoryId("11");
        m.setDealType("0");
        m.setTitle("模具");
        m.setImgIds(new String[] {"5"});
        m.setDescribes("描述");
        m.setProvince("广东省");
        m.setCity("深圳市");
        m.setArea("南山区");
        m.setAddress("西丽街道");
        assertFalse(ResourceInputAuthenticationUtils.isMoInputUtils(m, answer));
        // Type "0" without a price is refused with "请填写价格".
        assertEquals("请填写价格", refusal[0]);
        m.setResourceType("2");
        // Type "2" is refused as well, while type "1" (a demand) passes without a price.
        assertFalse(ResourceInputAuthenticationUtils.isMoInputUtils(m, answer));
        m.setResourceType("1");
        assertTrue(ResourceInputAuthenticationUtils.isMoInputUtils(m, answer));
        m.setResourceType("0");
        m.setPrice(12);
        // With price 12, type "0" passes.
        assertTrue(ResourceInputAuthenticationUtils.isMoInputUtils(m, answer));
        m.setImgIds(new String[0]);
        // An empty image array is then refused with "请上传至少一张图片".
        assertFalse(ResourceInputAuthenticationUtils.isMoInputUtils(m, answer));
        assertEquals("请上传至少一张图片", refusal[0]);
    }
}
