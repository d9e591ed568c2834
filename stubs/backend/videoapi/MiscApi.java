package videoapi;

import static videoapi.Backend.db;
import static videoapi.Backend.obj;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import videoapi.Backend.Fail;
import videoapi.Backend.Part;
import videoapi.Backend.Raw;
import videoapi.Backend.Req;

/** Messages, feedback and uploads (stored in memory, served back by URL). */
final class MiscApi {
    private static final int MESSAGE_PAGE = 10;
    private static final int MAX_UPLOAD = 10 << 20;

    static void register() {
        Backend.route("GET", "message/list", MiscApi::messages);
        Backend.route("POST", "feedback/submit", MiscApi::feedback);
        Backend.route("POST", "upload/single", r -> store(firstFile(r)));
        Backend.route("POST", "upload/multiple", MiscApi::uploadMany);
        Backend.route("POST", "feedback/upload-image", r -> obj("url", store(firstFile(r)).get("url")));
        Backend.open("GET", "upload/file/", MiscApi::file);
    }

    /** Shared notices and the user's own, newest first; a page, once sent, counts as read. */
    private static Object messages(Req r) throws Fail {
        List<Db.Message> all = new ArrayList<>(db.messages);
        all.addAll(r.user.inbox);
        all.sort(Comparator.comparingLong((Db.Message m) -> m.time).reversed());
        List<Map<String, Object>> items = new ArrayList<>();
        for (Db.Message m : all) {
            items.add(obj("id", m.id, "type", m.type, "title", m.title, "content", m.content, "time", m.time,
                    "isRead", r.user.readMessages.contains(m.id)));
        }
        Object list = Backend.page(items, r.num("page", 1), MESSAGE_PAGE).get("list");
        for (Object o : (List<?>) list) r.user.readMessages.add((String) ((Map<?, ?>) o).get("id"));
        return list;
    }

    private static Object feedback(Req r) throws Fail {
        String content = r.need("content");
        if (content.length() > 500) throw new Fail(400, "反馈内容不能超过500字");
        r.user.feedback.add(obj("type", r.num("type", 0), "phone", r.str("phone", ""), "content", content,
                "images", r.str("images", ""), "time", System.currentTimeMillis()));
        return "提交成功，感谢您的反馈";
    }

    private static Part firstFile(Req r) throws Fail {
        if (r.files.isEmpty()) throw new Fail(400, "未收到文件");
        return r.files.get(0);
    }

    private static Map<String, Object> store(Part f) throws Fail {
        if (f.data().length == 0) throw new Fail(400, "文件为空");
        if (f.data().length > MAX_UPLOAD) throw new Fail(400, "文件不能超过10MB");
        String name = Backend.nextId() + "_" + f.filename().replaceAll("[^\\w.\\-]", "_");
        db.uploads.put(name, new Db.Upload(f.filename(), f.type(), f.data()));
        return obj("url", Backend.PREFIX + "upload/file/" + name,
                "filename", f.filename(), "size", (long) f.data().length);
    }

    private static Object uploadMany(Req r) throws Fail {
        if (r.files.isEmpty()) throw new Fail(400, "未收到文件");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Part f : r.files) out.add(store(f));
        return out;
    }

    /** upload/file/<name>: the file is named by the last segment of the path. */
    private static Object file(Req r) throws Fail {
        Db.Upload u = db.uploads.get(r.path.substring(r.path.lastIndexOf('/') + 1));
        if (u == null) throw new Fail(404, "文件不存在");
        return new Raw(u.type(), u.data());
    }
}
