package videoapi;

import static videoapi.Backend.db;
import static videoapi.Backend.obj;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import videoapi.Backend.Fail;
import videoapi.Backend.Raw;
import videoapi.Backend.Req;

/** Profile, teen mode, real-name identity, face certify, pay password and Alipay binding. */
final class UserApi {
    private static final long FACE_TTL_MS = 10 * 60_000;

    static void register() {
        Backend.route("GET", "user/profile", r -> profile(r.user));
        Backend.route("POST", "user/profile/update", UserApi::update);
        Backend.route("POST", "user/set-password", UserApi::setTeenPassword);
        Backend.route("POST", "user/teen-mode", UserApi::setTeenMode);
        Backend.route("POST", "user/remove-teen-mode", UserApi::removeTeenMode);
        Backend.route("GET", "user/identity", r -> identity(r.user));
        Backend.route("POST", "user/identity/submit", UserApi::submitIdentity);
        Backend.route("POST", "user/face-certify/start", UserApi::startFace);
        Backend.route("GET", "user/face-certify/result", UserApi::faceResult);
        Backend.open("GET", "face/certify", UserApi::facePage);
        Backend.route("GET", "user/pay-password/status", r -> obj("pwdSet", r.user.payPassword != null));
        Backend.route("POST", "user/pay-password/set", UserApi::setPayPassword);
        Backend.route("POST", "user/pay-password/reset", UserApi::resetPayPassword);
        Backend.route("GET", "user/alipay/auth-info", UserApi::alipayAuthInfo);
        Backend.route("POST", "user/alipay/bind", UserApi::bindAlipay);
    }

    static Map<String, Object> profile(Db.User u) {
        return obj("userId", u.userId, "nickname", u.nickname, "avatarUrl", u.avatarUrl, "phone", u.phone,
                "followCount", u.videos.values().stream().filter(v -> v.followed).count(),
                "fansCount", FansApi.fansOf(u).size(),
                "likeCount", u.videos.values().stream().filter(v -> v.liked).count(),
                "hasPassword", u.teenPassword != null, "inviteCode", u.inviteCode, "birthday", u.birthday,
                "gender", u.gender, "isYoungMode", u.isYoungMode);
    }

    private static Object update(Req r) throws Fail {
        Db.User u = r.user;
        String nickname = r.str("nickname", "").trim();
        if (nickname.length() > 20) throw new Fail(400, "昵称不能超过20个字");
        String birthday = r.str("birthday", "").trim();
        if (!birthday.isEmpty() && !birthday.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) throw new Fail(400, "生日格式不正确");
        int gender = r.num("gender", u.gender);
        if (gender < 0 || gender > 2) throw new Fail(400, "性别不正确");
        if (!nickname.isEmpty()) u.nickname = nickname;
        if (r.params.containsKey("avatarUrl")) u.avatarUrl = r.params.get("avatarUrl");
        if (!birthday.isEmpty()) u.birthday = birthday;
        u.gender = gender;
        return profile(u);
    }

    private static Object setTeenPassword(Req r) throws Fail {
        String pwd = r.need("password");
        if (!pwd.matches("\\d{4}")) throw new Fail(400, "请输入4位数字密码");
        if (r.user.isYoungMode) throw new Fail(400, "青少年模式开启中，无法修改密码");
        r.user.teenPassword = pwd;
        return "密码设置成功";
    }

    private static Object setTeenMode(Req r) throws Fail {
        boolean enabled = Boolean.parseBoolean(r.need("enabled"));
        if (enabled && r.user.teenPassword == null) throw new Fail(400, "请先设置青少年模式密码");
        if (!enabled && r.user.isYoungMode) throw new Fail(400, "请输入密码关闭青少年模式");
        r.user.isYoungMode = enabled;
        return enabled ? "青少年模式已开启" : "青少年模式已关闭";
    }

    private static Object removeTeenMode(Req r) throws Fail {
        if (!r.user.isYoungMode) return "青少年模式已关闭";
        if (!r.need("password").equals(r.user.teenPassword)) throw new Fail(400, "密码错误");
        r.user.isYoungMode = false;
        return "青少年模式已关闭";
    }

    // ── real name and face ────────────────────────────────────────────────────

    private static Object identity(Db.User u) {
        String masked = u.idCard == null ? null : u.idCard.substring(0, 3) + "***********" + u.idCard.substring(14);
        return obj("realNameStatus", u.realNameStatus, "verified", u.realNameStatus == 1, "failReason", u.failReason,
                "verifiedAt", u.verifiedAt, "realName", u.realName, "idCard", masked);
    }

    /** Why this name and ID number can't pass, or null. */
    private static String checkPerson(String name, String idCard) {
        if (!name.matches("[\\u4e00-\\u9fa5·]{2,20}")) return "姓名格式不正确";
        if (!idCard.matches("\\d{17}[\\dXx]")) return "身份证号格式不正确";
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (idCard.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17)) ? null : "身份证号校验未通过";
    }

    private static Object startFace(Req r) throws Fail {
        if (r.user.realNameStatus == 1) throw new Fail(400, "已完成实名认证");
        Db.Face f = new Db.Face();
        f.certifyId = UUID.randomUUID().toString().replace("-", "");
        f.userId = r.user.userId;
        f.realName = r.need("realName");
        f.idCard = r.need("idCard").toUpperCase();
        f.created = System.currentTimeMillis();
        db.faces.put(f.certifyId, f);
        return obj("certifyId", f.certifyId, "certifyUrl", r.baseUrl + "face/certify?certifyId=" + f.certifyId);
    }

    /** PASS or FAIL from the session's own name and ID number; EXPIRED after ten minutes. */
    private static Map<String, Object> faceStatus(Db.Face f) {
        if (System.currentTimeMillis() - f.created > FACE_TTL_MS) {
            return obj("status", "EXPIRED", "passed", false, "failReason", "认证已过期，请重新发起");
        }
        String reason = checkPerson(f.realName, f.idCard);
        return obj("status", reason == null ? "PASS" : "FAIL", "passed", reason == null, "failReason", reason);
    }

    private static Object faceResult(Req r) throws Fail {
        Db.Face f = db.faces.get(r.need("certifyId"));
        if (f == null || !f.userId.equals(r.user.userId)) throw new Fail(400, "认证会话无效，请重新发起");
        return faceStatus(f);
    }

    private static Object facePage(Req r) throws Fail {
        Db.Face f = db.faces.get(r.need("certifyId"));
        String text = f == null ? "认证会话无效" : "人脸核身：" + faceStatus(f).get("status");
        return new Raw("text/html; charset=utf-8",
                ("<html><body><h3>" + text + "</h3></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static Object submitIdentity(Req r) throws Fail {
        Db.User u = r.user;
        if (u.realNameStatus == 1) throw new Fail(400, "已完成实名认证");
        String name = r.need("realName");
        String idCard = r.need("idCard").toUpperCase();
        Db.Face f = db.faces.get(r.str("certifyId", ""));
        if (f == null || !f.userId.equals(u.userId) || !f.realName.equals(name) || !f.idCard.equals(idCard)
                || !"PASS".equals(faceStatus(f).get("status"))) {
            u.realNameStatus = 2;
            u.failReason = "人脸核身未通过";
            throw new Fail(400, u.failReason);
        }
        u.realNameStatus = 1;
        u.failReason = null;
        u.realName = name;
        u.idCard = idCard;
        u.verifiedAt = Backend.stamp(System.currentTimeMillis());
        String authCode = r.str("authCode", "").trim();
        if (!authCode.isEmpty()) bind(u, authCode);
        return obj("alipayBound", u.alipayBound, "alipayBindMsg", authCode.isEmpty() ? null : "支付宝绑定成功");
    }

    // ── pay password ──────────────────────────────────────────────────────────

    private static String sixDigits(Req r, String key) throws Fail {
        String pwd = r.need(key);
        if (!pwd.matches("\\d{6}")) throw new Fail(400, "请输入 6 位数字支付密码");
        return pwd;
    }

    private static Object setPayPassword(Req r) throws Fail {
        String pwd = sixDigits(r, "payPassword");
        if (r.user.payPassword != null && !r.user.payPassword.equals(r.str("oldPassword", ""))) {
            throw new Fail(400, "原支付密码错误");
        }
        r.user.payPassword = pwd;
        return "支付密码设置成功";
    }

    private static Object resetPayPassword(Req r) throws Fail {
        String pwd = sixDigits(r, "newPassword");
        String phone = r.phone("phone");
        if (!phone.equals(r.user.phone)) throw new Fail(400, "手机号与账号不符");
        AuthApi.checkCode(phone, r.need("smsCode"));
        r.user.payPassword = pwd;
        return "支付密码已重置";
    }

    // ── Alipay ────────────────────────────────────────────────────────────────

    private static Object alipayAuthInfo(Req r) {
        r.user.alipayTarget = UUID.randomUUID().toString().replace("-", "");
        return obj("auth_info", "apiname=com.alipay.account.auth&app_id=stand-in&biz_type=openservice"
                + "&product_id=APP_FAST_LOGIN&scope=kuaijie&auth_type=AUTHACCOUNT&target_id=" + r.user.alipayTarget);
    }

    private static void bind(Db.User u, String authCode) {
        u.alipayBound = true;
        u.alipayUserId = String.format("2088%012d", Math.floorMod((long) authCode.hashCode() * 31 + u.userId.hashCode(), 1_000_000_000_000L));
    }

    private static Object bindAlipay(Req r) throws Fail {
        if (r.user.alipayTarget == null) throw new Fail(400, "请先获取支付宝授权信息");
        bind(r.user, r.need("authCode"));
        r.user.alipayTarget = null;
        return obj("alipayBound", true, "alipayUserId", r.user.alipayUserId);
    }
}
