package com.obrotia.momo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenlelin.android.library.base.baserx.Convert;
import com.flyco.tablayout.CommonTabLayout;
import com.obrotia.moju.ui.mould.MoDetatilActivity;
import com.obrotia.momo.view.MainTabActivity;
import com.obrotia.momo.view.im.ConversationActivity;
import com.telnelia.bean.JpushValueBean;
import com.telnelia.dialog.widget.NormalDialog;
import com.telnelia.mine.ui.PersonalInformationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;
import stubserver.Store;

/** IM: connect with the cached login, unread badge, conversation list, chat screen with its cards, push data. */
public class ImTest extends MainScreenBase {

    /**
     * Set by `openConnected`, or by `signIn` in the first test. Always null until then.
     */
    private Store.User me;
    private Store.User seller;

    /** Signed in; a seller with an IM id and an avatar exists; the main screen is open and connected at its start. */
    private MainTabActivity openConnected() throws Exception {
        me = signInCertified("13800138101", "赵六");
        seller = new Store.User();
        seller.UserId = "99";
        seller.RealName = "王五";
        seller.Avatar = "https://file.toolmarket.example/w.png";
        seller.IMUserId = "im99";
        server.store.users.put(seller.UserId, seller);
        MainTabActivity main = openMain();
        waitFor(() -> me.IMUserId.equals(RongIMClient.getInstance().getCurrentUserId()));
        return main;
    }

    /**
     * Arguments alternate key and value. For example, `row("a", 1, "b", 2)` gives {a=1, b=2}, in
     * insertion order. An odd count throws at `pairs[i + 1]`, and a non-String key throws
     * `ClassCastException`.
     */
    private static Map<String, Object> row(Object... pairs) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            row.put((String) pairs[i], pairs[i + 1]);
        }
        return row;
    }

    /** The chat record a detail screen posts (POST /Chat/Add) before it starts the chat. */
    private void chatRecord(int chatType, String foreignId) {
        // The signed-in user is the initiator and the seller the replier. In these tests type 0
        // points at a mould, 1 at a job intention, 3 at a resource, 5 at a mould order and 6 at a
        // job order.
        server.store.table("chats").add(row("ChatId", server.store.nextId(), "UserId", me.UserId, "Title", "t",
                "ChatType", chatType, "ForeignId", foreignId, "InitiatorUserId", me.UserId, "InitiatorIMUserId", me.IMUserId,
                "ReplyUserId", seller.UserId, "ReplyIMUserId", seller.IMUserId, "CreateTime", Store.now()));
    }

    /** As MoDetatilActivity and SupplierDetatilActivity start a chat once the record is added. */
    private ConversationActivity startChat(Activity from) throws Exception {
        // The seller's name and avatar are set before the chat starts, with user info attached to
        // messages.
        RongIM.getInstance().setCurrentUserInfo(new UserInfo(seller.IMUserId, seller.RealName, Uri.parse(seller.Avatar)));
        RongIM.getInstance().setMessageAttachedUserInfo(true);
        RongIM.getInstance().startPrivateChat(from, seller.IMUserId, seller.RealName);
        Intent intent = nextStarted();
        // The started intent is matched through the package manager rather than by `getComponent`.
        // Its target id and title travel as query parameters of its data URI.
        assertEquals(ConversationActivity.class.getName(), intent.resolveActivity(app.getPackageManager()).getClassName());
        return Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Pre-order search: `v` itself is tested first, then each child's subtree in order. It returns
     * the first match, or null when there is none. A view that is not a group ends the loop at
     * once.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Unlike `find`, this clicks every matching `TextView` in the tree and keeps searching after a
     * click.
     */
    private static void clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            v.performClick();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            clickText(((ViewGroup) v).getChildAt(i), text);
        }
    }

    /**
     * Takes child 1 of the fourth tab's view as the unread badge.
     */
    private static TextView badge(MainTabActivity main) {
        CommonTabLayout tabs = main.findViewById(com.fenlelin.android.library.R.id.tab_layout);
        return (TextView) ((ViewGroup) tabs.getChildAt(3)).getChildAt(1);
    }

    /** The rows' texts of the conversation list on tab 3. */
    private static String listed(MainTabActivity main) {
        ((CommonTabLayout) main.findViewById(com.fenlelin.android.library.R.id.tab_layout)).getChildAt(3).performClick();
        // Idling the main looper lets the tab switch attach the conversation list before it is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = find(main.findViewById(android.R.id.tabcontent), ListView.class);
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null `convertView` builds a fresh row. The row's tag must be a `TextView[]`, and
            // only visible entries are appended, each followed by "|". For example, sender, text
            // and unread count give three pieces.
            View row = list.getAdapter().getView(i, null, list);
            for (TextView t : (TextView[]) row.getTag()) {
                all.append(t.getVisibility() == View.VISIBLE ? t.getText() + "|" : "");
            }
        }
        return all.toString();
    }

    /**
     * Uses the first `EditText` and the first `Button` found in the conversation view.
     */
    private void send(ConversationActivity chat, String text) {
        View conversation = chat.findViewById(R.id.conversation);
        find(conversation, EditText.class).setText(text);
        find(conversation, Button.class).performClick();
        // Runs the click's queued work so that the message is stored before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginConnectsOnResumeAndReceivedMessagesShowAsTheBadge() throws Exception {
        // The main screen opens before anyone is signed in; the pause and resume after `signIn`
        // are what lead to the connection.
        ARouter.getInstance().build("/main/MainTabActivity").navigation();
        ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class, nextStarted()).setup();
        MainTabActivity main = controller.get();
        me = signIn("13800138101");
        controller.pause().resume();
        waitFor(() -> me.IMUserId.equals(RongIMClient.getInstance().getCurrentUserId()));
        // No unread messages yet, so the badge is hidden.
        assertEquals(View.GONE, badge(main).getVisibility());
        RongIMClient.getInstance().receiveMessage(Message.obtain("im99", Conversation.ConversationType.PRIVATE, TextMessage.obtain("在吗")));
        RongIMClient.getInstance().receiveMessage(Message.obtain("im99", Conversation.ConversationType.PRIVATE, TextMessage.obtain("还在卖吗")));
        // Two received messages from the same sender give a badge count of "2".
        waitFor(() -> badge(main).getVisibility() == View.VISIBLE && "2".equals(badge(main).getText().toString()));
    }

    @Test
    public void listNamesTheSenderLookedUpByImIdAndOpensTheChat() throws Exception {
        MainTabActivity main = openConnected();
        RongIMClient.getInstance().receiveMessage(Message.obtain(seller.IMUserId, Conversation.ConversationType.PRIVATE, TextMessage.obtain("在吗")));
        // The expected row is the name found for the sender's IM id, the last text and an unread
        // count of 1; the log check confirms the lookup by IM id.
        waitFor(() -> listed(main).equals("王五|在吗|1|"));
        assertTrue(logHas("IMId=im99"));

        ListView list = find(main.findViewById(android.R.id.tabcontent), ListView.class);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent chat = nextStarted();
        assertEquals("im99", chat.getData().getQueryParameter("targetId"));
        Robolectric.buildActivity(ConversationActivity.class, chat).setup();
        // Opening the conversation clears its unread count, which hides the badge.
        waitFor(() -> badge(main).getVisibility() == View.GONE);
    }

    @Test
    public void mouldChatShowsItsCardSendsWithPushAndTheListShowsIt() throws Exception {
        MainTabActivity main = openConnected();
        // The card title joins type, model and the A, B and C thicknesses (5, 6, 7) with two
        // spaces between parts; the price 120 is shown with a currency sign.
        server.store.table("moulds").add(row("MouldId", "m1", "UserId", seller.UserId, "MouldSystemType", "T",
                "MouldSystemModel", "M", "AThick", 5, "BThick", 6, "CThick", 7, "Price", 120, "ImgPath", ""));
        chatRecord(0, "m1");
        ConversationActivity chat = startChat(main);
        assertEquals("王五", chat.getIntent().getData().getQueryParameter("title"));
        // The card is added only after the chat screen has loaded its record, so the test waits
        // until its view exists.
        waitFor(() -> chat.findViewById(R.id.tv_customer_title) != null);
        assertEquals("T  M  A5  B6  C7", text(chat, R.id.tv_customer_title));
        assertEquals("¥ 120", text(chat, R.id.tv_customer_price));
        assertEquals("您正在与王五沟通如下信息", text(chat, R.id.tv_im_chat_info));
        // The mould card hides the `tv_im_no` button, unlike the job card below.
        assertEquals(View.GONE, chat.findViewById(R.id.tv_im_no).getVisibility());

        send(chat, "模具还在吗");
        // Because a chat record exists, sending a message also posts one push row, addressed to
        // the seller's IM id.
        waitFor(() -> server.store.table("chatpushes").size() == 1);
        assertEquals("im99", server.store.table("chatpushes").get(0).get("TargetId"));
        ListView messages = find(chat.findViewById(R.id.conversation), ListView.class);
        TextView row = (TextView) messages.getAdapter().getView(0, null, messages);
        assertEquals("我: 模具还在吗", row.getText().toString());

        // WeChat number known: sent as a message; no e-mail: the dialog leads to the personal info screen
        me.WechatNum = "wx123";
        chat.findViewById(R.id.tv_im_wehat).performClick();
        waitFor(() -> RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "im99").size() == 2);
        assertEquals("赵六的微信号wx123", ((TextMessage) RongIMClient.getInstance()
                .getMessages(Conversation.ConversationType.PRIVATE, "im99").get(1).getContent()).getContent());
        // This user has no e-mail, so the drawing button opens a dialog; confirming it starts the
        // personal information screen.
        chat.findViewById(R.id.tv_im_drawing).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NormalDialog);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals(PersonalInformationActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Tapping the card opens the mould detail with the mould id as `MouldId`.
        chat.findViewById(R.id.rl_content).performClick();
        Intent detail = nextStarted();
        assertEquals(MoDetatilActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("m1", detail.getStringExtra("MouldId"));

        chat.finish();
        // The list now shows the last message without a count; both messages in this chat came
        // from this user.
        assertEquals("王五|赵六的微信号wx123|", listed(main));
    }

    @Test
    public void jobResourceAndOrderChatsShowTheirCards() throws Exception {
        MainTabActivity main = openConnected();
        // `JobNature` 0 with monthly pay 8 to 10 makes the card show a monthly range.
        server.store.table("jobintentions").add(row("JobIntentionId", "ji1", "UserId", seller.UserId, "RealName", "王五",
                "JobType", "钳工", "JobNature", 0, "MinMonthlyPay", 8, "MaxMonthlyPay", 10, "City", "深圳", "Area", "南山", "Address", "科技园"));
        chatRecord(1, "ji1");
        ConversationActivity chat = startChat(main);
        waitFor(() -> chat.findViewById(R.id.tv_personnel_title) != null);
        assertEquals("王五", text(chat, R.id.tv_personnel_title));
        assertEquals("钳工", text(chat, R.id.tv_im_info));
        assertEquals("￥ 8K -10K ", text(chat, R.id.tv_price));
        // The job card shows the `tv_im_no` button with text and the invitation button, unlike the
        // mould card.
        assertEquals("不合适", text(chat, R.id.tv_im_no));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.tv_im_invitation).getVisibility());
        assertEquals("您正在与王五沟通如下职位", text(chat, R.id.tv_im_chat_info));

        server.store.table("resources").add(row("ResourceId", "r1", "UserId", seller.UserId, "ResourceType", "0",
                "Title", "注塑加工", "ImagePath", ""));
        chatRecord(3, "r1");
        ConversationActivity resource = startChat(main);
        waitFor(() -> resource.findViewById(R.id.tv_im_title) != null);
        assertEquals("注塑加工", text(resource, R.id.tv_im_title));
        resource.findViewById(R.id.rl_content).performClick();
        Intent detail = nextStarted();
        // The resource id is sent to the detail as `DemandId`, with its type as a string.
        assertEquals("0", detail.getStringExtra("ResourceType"));
        assertEquals("r1", detail.getStringExtra("DemandId"));

        server.store.table("jobs").add(row("JobId", "j1", "UserId", seller.UserId, "JobTypeTitle", "装配工"));
        server.store.table("jobintentions").add(row("JobIntentionId", "ji2", "UserId", seller.UserId, "JobNature", 1, "HourlyWage", 30));
        // A type-1 order joins a job (for its title) and a job intention with `JobNature` 1. The
        // price text shows `HourlyWage` 30 together with `Count` 4, and status 3 sets the bottom
        // label.
        server.store.table("orders").add(row("OrderId", "o1", "OrderType", 1, "OrderStatus", 3, "UserId", me.UserId, "SellerId", seller.UserId,
                "ForeignId", "j1", "JobIntentionId", "ji2", "Count", "4", "StartTime", 0, "City", "深圳", "Area", "南山", "House", "3栋"));
        chatRecord(6, "o1");
        ConversationActivity order = startChat(main);
        waitFor(() -> order.findViewById(R.id.tv_im_one) != null);
        assertEquals("订单信息：装配工", text(order, R.id.tv_im_one));
        assertEquals("地址信息：深圳南山3栋", text(order, R.id.tv_im_three));
        assertEquals("¥30元／4小时", text(order, R.id.tv_order_list_price));
        assertEquals("待接受", text(order, R.id.rtv_bottom));

        server.store.table("moulds").add(row("MouldId", "m2", "UserId", seller.UserId, "MouldSystemType", "T", "MouldSystemModel", "M"));
        // Mould `m2` has no thickness values, and the card shows each as 0. The `CreateTime` of
        // now puts today's date at the start of the order-time line.
        server.store.table("orders").add(row("OrderId", "o2", "OrderType", 0, "OrderStatus", 1, "UserId", me.UserId, "SellerId", seller.UserId,
                "ForeignId", "m2", "Price", 900, "City", "深圳", "Area", "南山", "House", "5栋", "CreateTime", System.currentTimeMillis()));
        chatRecord(5, "o2");
        ConversationActivity mouldOrder = startChat(main);
        waitFor(() -> mouldOrder.findViewById(R.id.tv_im_one) != null);
        assertEquals("订单信息：T M A0 B0 C0", text(mouldOrder, R.id.tv_im_one));
        assertTrue(text(mouldOrder, R.id.tv_im_two).startsWith("下单时间：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        assertEquals("¥900/元", text(mouldOrder, R.id.tv_order_list_price));
        assertEquals("待发货", text(mouldOrder, R.id.rtv_bottom));
        mouldOrder.findViewById(R.id.rl_content).performClick();
        // The order card passes its id as `orderid`.
        assertEquals("o2", nextStarted().getStringExtra("orderid"));
    }

    @Test
    public void chatWithoutRecordShowsNoCardAndSendsNoPush() throws Exception {
        MainTabActivity main = openConnected();
        ConversationActivity chat = startChat(main);
        // With no chat record, the test waits until the record request appears in the log, then
        // idles so its answer is applied.
        waitFor(() -> logHas("/Chat/ChatDetail"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, chat.findViewById(R.id.ll_im_title).getVisibility());
        assertNull(chat.findViewById(R.id.rl_content));
        send(chat, "你好");
        // The message is still stored locally, but without a record no push row is written.
        assertEquals(1, RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "im99").size());
        assertTrue(server.store.table("chatpushes").isEmpty());
    }

    @Test
    public void pushDataOpensTheChatWithTheSendersName() throws Exception {
        openConnected();
        // The push names the signed-in user's IM id as the receiver and `im99` as the sender, with
        // the title used as the sender's name.
        JpushValueBean push = Convert.fromJson("{\"IMId\":\"" + me.IMUserId + "\",\"SenderIMId\":\"im99\",\"Title\":\"王五\",\"Icon\":\"\"}",
                JpushValueBean.class);
        MainTabActivity.startMainTabActivty(app, push);
        // The push starts the main screen first, and the main screen then starts the chat, so the
        // two `nextStarted` calls come in that order.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, nextStarted()).setup().get();
        Intent intent = nextStarted();
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        // The title from the push is registered as the sender's display name.
        assertEquals("王五", RongIMClient.getInstance().getUserInfo("im99").getName());
        send(chat, "收到");
        chat.finish();
        assertEquals("王五|收到|", listed(main));
    }
}
