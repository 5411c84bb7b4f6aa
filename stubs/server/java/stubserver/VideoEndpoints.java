/*
 * Backend stand-in (stubs/server): the videos (VideoApi at account.app.example). The videos are
 * reference data (data.json "videos", in VideoDataBean's fields plus Path and VideoTypeId); likes
 * are kept in the table "praises" {UserId, VideoId}, collects through Store.collect (kind "video").
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class VideoEndpoints {

    static void register(BackendServer s) {
        final Store store = s.store;
        // VideoListBean: the videos, a page of them.
        s.route("/Videos/List", call -> BackendServer.ok(BackendServer.page(videos(store), call)));
        // VideoDetatilBean of "VideoId": the user's collect and like, the other videos as recommended.
        s.route("/Videos/Detail", call -> {
            String id = call.param("VideoId");
            Map<String, Object> video = null;
            List<Map<String, Object>> others = new ArrayList<>();
            for (Map<String, Object> v : videos(store)) {
                if (String.valueOf(v.get("Id")).equals(id)) {
                    video = v;
                } else {
                    others.add(v);
                }
            }
            if (video == null) {
                return BackendServer.fail(1, "视频不存在");
            }
            store.recordView(call.user, "video", id);
            Map<String, Object> detail = new java.util.LinkedHashMap<>();
            detail.put("VideoId", id);
            detail.put("Scover", video.get("VideoScover"));
            detail.put("Path", video.get("Path"));
            detail.put("ReadCount", video.get("ReadCount"));
            detail.put("Title", video.get("Title"));
            detail.put("VideoTypeId", video.get("VideoTypeId"));
            String collectId = store.collectId(call.user, "video", id);
            detail.put("CollectId", collectId);
            detail.put("IsCollect", collectId != null);
            Map<String, Object> praise = praise(store, call.user, id);
            detail.put("PraiseId", praise == null ? null : praise.get("PraiseId"));
            detail.put("IsPraise", praise != null);
            int count = 0;
            for (Map<String, Object> p : store.table("praises")) {
                count += id.equals(p.get("VideoId")) ? 1 : 0;
            }
            detail.put("PraiseCount", String.valueOf(count));
            detail.put("TreadCount", "0");
            detail.put("VideoRecommend", others);
            return BackendServer.ok(detail);
        });
        // Like: PraiseStatus 1 likes the video, 2 takes the like back.
        s.route("/Videos/AddInterest", call -> {
            if (call.user == null) {
                return BackendServer.fail(302, "请登录");
            }
            String id = call.param("VideoId");
            Map<String, Object> praise = praise(store, call.user, id);
            if ("1".equals(call.param("PraiseStatus"))) {
                if (praise == null) {
                    praise = new java.util.LinkedHashMap<>();
                    praise.put("PraiseId", store.nextId());
                    praise.put("UserId", call.user.UserId);
                    praise.put("VideoId", id);
                    store.table("praises").add(praise);
                }
            } else if ("2".equals(call.param("PraiseStatus"))) {
                store.table("praises").remove(praise);
            } else {
                return BackendServer.fail(1, "PraiseStatus 只能是 1 或 2");
            }
            return BackendServer.ok(null);
        });
        s.route("/Videos/AddCollect", call -> call.user == null ? BackendServer.fail(302, "请登录")
                : BackendServer.ok(store.collect(call.user, "video", call.param("VideoId"))));
        s.route("/Videos/DeleteCollect", call -> store.uncollect(call.user, call.param("CollectId"))
                ? BackendServer.ok(null) : BackendServer.fail(1, "没有这条收藏"));
    }

    /** data.json's videos as rows. */
    static List<Map<String, Object>> videos(Store store) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonElement e : store.reference.getAsJsonArray("videos")) {
            rows.add(Store.fields(e));
        }
        return rows;
    }

    private static Map<String, Object> praise(Store store, Store.User user, String videoId) {
        for (Map<String, Object> p : store.rowsOf("praises", user)) {
            if (String.valueOf(videoId).equals(p.get("VideoId"))) {
                return p;
            }
        }
        return null;
    }
}
