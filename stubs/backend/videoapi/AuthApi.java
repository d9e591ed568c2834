package videoapi;

import static videoapi.Backend.db;
import static videoapi.Backend.obj;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import videoapi.Backend.Fail;
import videoapi.Backend.Req;

/** Login by SMS code or device id, and the app config. */
final class AuthApi {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long CODE_TTL_MS = 5 * 60_000;

    static void register() {
        Backend.open("POST", "auth/send-code", AuthApi::sendCode);
        Backend.open("POST", "auth/login", AuthApi::login);
        Backend.open("POST", "auth/login-by-android-id", AuthApi::loginByAndroidId);
        Backend.open("GET", "app/config", r -> db.config);
    }

    private static Object sendCode(Req r) throws Fail {
        String phone = r.phone("phone");
        String code = String.format("%04d", RANDOM.nextInt(10_000));
        db.codes.put(phone, new Db.Code(code, System.currentTimeMillis() + CODE_TTL_MS));
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return "验证码已发送";
    }

    /** Checks and uses up the code sent to this phone. */
    static void checkCode(String phone, String code) throws Fail {
        Db.Code c = db.codes.get(phone);
        if (c == null || c.expires() < System.currentTimeMillis()) throw new Fail(400, "验证码已过期，请重新获取");
        if (!c.code().equals(code)) throw new Fail(400, "验证码错误");
        db.codes.remove(phone);
    }

    private static Object login(Req r) throws Fail {
        String phone = r.phone("phone");
        checkCode(phone, r.need("code"));
        Db.User u = db.users.stream().filter(x -> phone.equals(x.phone)).findFirst().orElse(null);
        if (u == null) {
            u = newUser("用户" + phone.substring(7));
            u.phone = phone;
        }
        return session(u);
    }

    private static Object loginByAndroidId(Req r) throws Fail {
        String androidId = r.need("androidId");
        Db.User u = db.users.stream().filter(x -> androidId.equals(x.androidId)).findFirst().orElse(null);
        if (u == null) {
            u = newUser("游客" + androidId.substring(Math.max(0, androidId.length() - 4)));
            u.phone = "";
            u.androidId = androidId;
        }
        return session(u);
    }

    private static Db.User newUser(String nickname) {
        Db.User u = new Db.User();
        u.userId = String.valueOf(Backend.nextId());
        u.nickname = nickname;
        u.inviteCode = Long.toString(Long.parseLong(u.userId) * 7919, 36).toUpperCase();
        u.joinTime = System.currentTimeMillis();
        db.users.add(u);
        return u;
    }

    private static Map<String, Object> session(Db.User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        db.tokens.put(token, u.userId);
        return obj("token", token, "userId", u.userId, "nickname", u.nickname, "avatarUrl", u.avatarUrl, "phone", u.phone);
    }
}
